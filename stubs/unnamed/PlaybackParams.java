// Stand-in for the media library's PlaybackParameters: speed, pitch, and media microseconds per playout millisecond.
// Kept: media3-common's PlaybackParameters keeps that scaled speed (microsPerMs here) private.
package unnamed;

public final class PlaybackParams {
    public final float speed;
    public final float pitch;
    public final int microsPerMs;

    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
        this.microsPerMs = Math.round(speed * 1000f);
    }
}
