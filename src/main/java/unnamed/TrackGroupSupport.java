/*
 * Immutable snapshot of one track group with each track's format support value and selected flag;
 * both arrays are cloned in, so later changes by the caller do not affect it. The FIELD_ constants
 * are fixed strings set in the static initializer.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class TrackGroupSupport {
   public static final String FIELD_TRACK_GROUP;
   public static final String FIELD_TRACK_SUPPORTED;
   public static final String FIELD_TRACK_OVERRIDE;
   public static final String FIELD_TRACK_SELECTED;
   public final int length;
   public final MediaTrackGroup trackGroup;
   public final boolean adaptive;
   public final int[] formatSupport;
   public final boolean[] trackSelected;

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && TrackGroupSupport.class == o.getClass()) {
         TrackGroupSupport other = (TrackGroupSupport) o;
         return this.adaptive == other.adaptive && this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.formatSupport, other.formatSupport) && Arrays.equals(this.trackSelected, other.trackSelected);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same fields as equals, with array contents hashed, so equal snapshots hash
      // equally.
      int hash = (this.trackGroup.hashCode() * 31 + (this.adaptive ? 1 : 0)) * 31;
      return (hash + Arrays.hashCode(this.formatSupport)) * 31 + Arrays.hashCode(this.trackSelected);
   }

   /**
    * Both arrays must have one entry per track in the group, or checkArgument throws.
    */
   public TrackGroupSupport(MediaTrackGroup trackGroup, boolean adaptiveRequested, int[] formatSupport, boolean[] trackSelected) {
      this.length = trackGroup.length;
      Assertions.checkArgument(this.length == formatSupport.length && this.length == trackSelected.length);
      this.trackGroup = trackGroup;
      // A group is adaptive only when this is requested and it has at least two tracks, so a
      // single-track group never is.
      this.adaptive = adaptiveRequested && this.length > 1;
      this.formatSupport = formatSupport.clone();
      this.trackSelected = trackSelected.clone();
   }

   static {
      String deviceDescription = Util.DEVICE_DEBUG_INFO;
      FIELD_TRACK_GROUP = "0";
      FIELD_TRACK_SUPPORTED = "1";
      FIELD_TRACK_OVERRIDE = "3";
      FIELD_TRACK_SELECTED = "4";
   }
}
