// Stand-in for a library Handler serving several owners by kind on a given looper; kind 3 is the media-compat session callback's handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class KindHandler extends Handler {
    public final Object owner;
    public final byte kind;

    public KindHandler(Object owner, Looper looper, byte kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }
}
