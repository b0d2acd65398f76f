/*
 * Mutable record for one period, tied to one TrackFormat; it starts with no selection, no period
 * id and the empty timeline.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class PeriodHolder {
   public final TrackFormat source;
   public SelectionInfo trackSelection;
   public PeriodTimeline timeline;
   public MediaSource.MediaPeriodId periodId;

   public PeriodHolder(TrackFormat source) {
      this.source = source;
      this.trackSelection = null;
      this.timeline = PeriodTimeline.EMPTY;
      this.periodId = null;
   }
}
