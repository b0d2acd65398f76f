// Stand-in for the media-compat session implementation of newer platforms (see MediaSessionImpl).
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class NewerMediaSessionImpl extends MediaSessionImpl {
    public NewerMediaSessionImpl(Context context, String tag, Bundle sessionInfo) {
        super(context, tag, sessionInfo);
    }
}
