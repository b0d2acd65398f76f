// Stand-in for the media-compat session callback: its lock (a), the platform callback it hands to the session (b), the session it serves (c_2) and the handler of its messages (d).
package unnamed;

import android.media.session.MediaSession;
import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class SessionCallback {
    public final Object a = new Object();
    public final MediaSession.Callback b = new MediaSession.Callback() {
    };
    public WeakReference<MediaSessionImpl> c_2;
    public Handler d;
}
