// Stand-in for the media-compat controller of a session: a platform MediaController on the session's token.
package unnamed;

import android.content.Context;
import android.media.session.MediaController;

public final class MediaControllerCompat {
    public final MediaController controller;

    public MediaControllerCompat(Context context, MediaSessionBridge session) {
        this.controller = new MediaController(context, ((MediaSessionImpl) session.primary).session.getSessionToken());
    }
}
