/*
 * A media clock that advances with elapsed realtime while started: it adds the time since start,
 * scaled by playback speed, to a base position. Changing the parameters first folds the time so
 * far into the base, so earlier time keeps the old rate.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.Util;

public final class StopwatchClock implements MediaClockSource {
   public boolean started;
   public long baseTimeMs;
   public long startTimeMs;
   // Starts at normal speed.
   public PlaybackParams playbackParameters = new PlaybackParams(1.0F, 1.0F);

   public final void setBaseTimeMs(long baseTimeMs) {
      this.baseTimeMs = baseTimeMs;
      // Resetting the start point stops the new base from being added to time that has already
      // elapsed.
      if (this.started) {
         this.startTimeMs = SystemClock.elapsedRealtime();
      }

   }

   @Override
   public final PlaybackParams getPlaybackParameters() {
      return this.playbackParameters;
   }

   @Override
   public final void setPlaybackParameters(PlaybackParams params) {
      if (this.started) {
         this.setBaseTimeMs(this.getPositionUs());
      }

      this.playbackParameters = params;
   }

   public final void start() {
      // A second call to start keeps the first start time.
      if (!this.started) {
         this.startTimeMs = SystemClock.elapsedRealtime();
         this.started = true;
      }

   }

   @Override
   public final long getPositionUs() {
      long base = this.baseTimeMs;
      if (this.started) {
         // At speed 1, for example, 250 ms elapsed adds 250000 us to the base.
         long elapsed = SystemClock.elapsedRealtime() - this.startTimeMs;
         PlaybackParams params = this.playbackParameters;
         // At normal speed the elapsed time converts directly; otherwise it is scaled.
         return (params.speed == 1.0F ? Util.msToUs(elapsed) : elapsed * params.microsPerMs) + base;
      }

      return base;
   }
}
