/*
 * Copies the touch position, progress, swipe edge and frame time out of a BackEventSource into an
 * immutable value whose toString lists all five.
 */
package unnamed;

public final class BackEventData {
   public final float touchX;
   public final float touchY;
   public final float progress;
   public final int swipeEdge;
   public final long frameTimeMillis;

   /**
    * Each source field is read once at construction, so later changes to the source do not reach
    * this object.
    */
   public BackEventData(BackEventSource backEvent) {
      float touchX = backEvent.touchX;
      float touchY = backEvent.touchY;
      float progress = backEvent.progress;
      int swipeEdge = backEvent.swipeEdge;
      long frameTimeMillis = backEvent.frameTimeMillis;
      this.touchX = touchX;
      this.touchY = touchY;
      this.progress = progress;
      this.swipeEdge = swipeEdge;
      this.frameTimeMillis = frameTimeMillis;
   }

   @Override
   public final String toString() {
      return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
   }
}
