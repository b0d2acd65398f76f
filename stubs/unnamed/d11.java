// Stand-in for the media-compat controller of a session: a platform MediaController on the session's token.
package unnamed;

import android.content.Context;
import android.media.session.MediaController;

public final class d11 {
    public final MediaController a;

    public d11(Context context, MediaSessionBridge session) {
        this.a = new MediaController(context, ((u21) session.primary).a.getSessionToken());
    }
}
