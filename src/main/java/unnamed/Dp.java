/*
 * Wraps a float dp value and orders, compares and prints it so that NaN behaves as one unspecified
 * value.
 */
package unnamed;

public final class Dp implements Comparable {
   public final float value;

   public Dp(float value) {
      this.value = value;
   }

   // NaN (unspecified) values order after every other value and equal to each other, as in equals.
   public static int compareValues(float first, float second) {
      if (!Float.isNaN(first) && !Float.isNaN(second)) {
         return Float.compare(first, second);
      }

      return Float.isNaN(first) ? (Float.isNaN(second) ? 0 : 1) : -1;
   }

   public static final boolean equalsValue(float first, float second) {
      // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, matching compareValues and
      // Float.hashCode.
      return Float.compare(first, second) == 0;
   }

   public static String formatDp(float value) {
      if (Float.isNaN(value)) {
         return "Dp.Unspecified";
      }

      // A value that is not NaN prints as the float followed by .dp, for example 4.0.dp.
      return value + ".dp";
   }

   @Override
   public final int compareTo(Object other) {
      return compareValues(this.value, ((Dp) other).value);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Dp) {
         if (Float.compare(this.value, ((Dp) other).value) == 0) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return formatDp(this.value);
   }
}
