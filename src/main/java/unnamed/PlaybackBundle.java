/*
 * Reads a nested bundle and three boolean flags from a Bundle under short fixed keys, then returns
 * a new PlaybackBundle.
 */
package unnamed;

import android.os.Bundle;

public final class PlaybackBundle {
   public static final String innerBundleKey;
   public static final String firstFlagKey;
   public static final String secondFlagKey;
   public static final String thirdFlagKey;

   static {
      innerBundleKey = "0";
      firstFlagKey = "1";
      secondFlagKey = "2";
      thirdFlagKey = "3";
   }

   public static PlaybackBundle fromBundle(Bundle bundle) {
      Bundle inner = MediaUtil.normalizeBundle(bundle.getBundle(innerBundleKey));
      bundle.getBoolean(firstFlagKey, false);
      bundle.getBoolean(secondFlagKey, false);
      bundle.getBoolean(thirdFlagKey, false);
      // When normalizeBundle yields null, Bundle.EMPTY is used in its place.
      Bundle hints = inner == null ? Bundle.EMPTY : inner;
      PlaybackBundle result = new PlaybackBundle();
      new Bundle(hints);
      return result;
   }
}
