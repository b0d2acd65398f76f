// Stand-in for the media-compat session implementation of newer platforms (see u21).
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class v21 extends u21 {
    public v21(Context context, String tag, Bundle sessionInfo) {
        super(context, tag, sessionInfo);
    }
}
