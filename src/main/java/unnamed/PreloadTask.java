/*
 * Runnable that applies one action to its PreloadMediaSource according to mode: 0 preloads, 1
 * clears, and any other value releases.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadTask implements Runnable {
	
	public final byte mode;
	public final PreloadMediaSource source;
	
	public PreloadTask(PreloadMediaSource source, byte mode) {
		this.mode = mode;
		this.source = source;
	}
	
    @Override
    public void run() {
        switch(mode) {
            case 0:
                PreloadMediaSource.preload(source);
            break;
            case 1:
                PreloadMediaSource.clear(source);
            break;
            default:
                PreloadMediaSource.release(source);
            break;
        }
    }
}
