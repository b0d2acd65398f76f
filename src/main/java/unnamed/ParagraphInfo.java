/*
 * Immutable record of one paragraph's place in a larger text: its character range, its line range
 * and its vertical extent. equals and hashCode cover all seven fields, and toLocalIndex maps a
 * global character offset into the paragraph's own offsets.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class ParagraphInfo {
   public final TextParagraph paragraph;
   public final int startIndex;
   public final int endIndex;
   public final int startLineIndex;
   public final int endLineIndex;
   public final float top;
   public final float bottom;

   @Override
   public final String toString() {
      return "ParagraphInfo(paragraph=" + this.paragraph + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", startLineIndex=" + this.startLineIndex + ", endLineIndex=" + this.endLineIndex + ", top=" + this.top + ", bottom=" + this.bottom + ")";
   }

   @Override
   public final int hashCode() {
      // Folds each field in declaration order through RuntimeSupport with 31, using the same
      // fields as equals so that equal objects hash equally.
      int hash = this.paragraph.hashCode() * 31;
      hash = RuntimeSupport.mixInt(this.startIndex, hash, 31);
      hash = RuntimeSupport.mixInt(this.endIndex, hash, 31);
      hash = RuntimeSupport.mixInt(this.startLineIndex, hash, 31);
      hash = RuntimeSupport.mixInt(this.endLineIndex, hash, 31);
      hash = RuntimeSupport.mixFloat(this.top, hash, 31);
      return Float.hashCode(this.bottom) + hash;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ParagraphInfo)) {
         return false;
      } else {
         ParagraphInfo other = (ParagraphInfo) o;
         // The paragraph is compared by reference, not with equals; the floats use Float.compare,
         // so NaN equals NaN and 0.0 differs from -0.0.
         if (this.paragraph != other.paragraph) {
            return false;
         } else if (this.startIndex != other.startIndex) {
            return false;
         } else if (this.endIndex != other.endIndex) {
            return false;
         } else if (this.startLineIndex != other.startLineIndex) {
            return false;
         } else if (this.endLineIndex != other.endLineIndex) {
            return false;
         } else if (Float.compare(this.top, other.top) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, other.bottom) == 0;
         }
      }
   }

   /**
    * Clamps first, so offsets outside the paragraph map to its ends: with startIndex 10 and
    * endIndex 20, offset 5 gives 0, offset 15 gives 5 and offset 25 gives 10.
    */
   public final int toLocalIndex(int offset) {
      return RangesKt.coerceIn(offset, this.startIndex, this.endIndex) - this.startIndex;
   }

   public ParagraphInfo(TextParagraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
      this.paragraph = paragraph;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.startLineIndex = startLineIndex;
      this.endLineIndex = endLineIndex;
      this.top = top;
      this.bottom = bottom;
   }
}
