// Stand-in for the media-compat session callback: its lock, the platform callback it hands to the session, the session it serves and the handler of its messages.
package unnamed;

import android.media.session.MediaSession;
import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class SessionCallback {
    public final Object lock = new Object();
    public final MediaSession.Callback platformCallback = new MediaSession.Callback() {
    };
    public WeakReference<MediaSessionImpl> session;
    public Handler handler;
}
