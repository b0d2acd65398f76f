// Stand-in for an owner of an Android Handler on which callbacks are posted.
package unnamed;

import android.os.Handler;

public class CallbackHost {
    public final Handler handler;

    public CallbackHost(Handler handler) {
        this.handler = handler;
    }
}
