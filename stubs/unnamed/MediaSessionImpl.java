// Stand-in for the media-compat session implementation over android.media.session.MediaSession: the platform session, its lock, the registered controller callbacks, and the last playback state, queue, metadata and session callback.
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import java.util.List;

public class MediaSessionImpl {
    public final MediaSession session;
    public final Object lock = new Object();
    public final RemoteCallbackList<MediaControllerCallback> controllerCallbacks = new RemoteCallbackList<>();
    public PlaybackStateParcel playbackState;
    public List queue;
    public MediaMetadataCompat metadata;
    public SessionCallback callback;

    public MediaSessionImpl(Context context, String tag, Bundle sessionInfo) {
        // The constructor with session info is there from API 29 on.
        this.session = Build.VERSION.SDK_INT >= 29 ? new MediaSession(context, tag, sessionInfo) : new MediaSession(context, tag);
    }
}
