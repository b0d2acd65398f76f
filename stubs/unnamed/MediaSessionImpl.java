// Stand-in for the media-compat session implementation over android.media.session.MediaSession: the platform session (a), its lock (d), the registered controller callbacks (f), and the last playback state (g), queue (h), metadata (i) and session callback (l) it was given.
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import java.util.List;

public class MediaSessionImpl {
    public final MediaSession a;
    public final Object d = new Object();
    public final RemoteCallbackList<MediaControllerCallback> f = new RemoteCallbackList<>();
    public PlaybackStateParcel g;
    public List h;
    public MediaMetadataCompat i;
    public SessionCallback l;

    public MediaSessionImpl(Context context, String tag, Bundle sessionInfo) {
        // The constructor with session info is there from API 29 on.
        this.a = Build.VERSION.SDK_INT >= 29 ? new MediaSession(context, tag, sessionInfo) : new MediaSession(context, tag);
    }
}
