/*
 * Keeps a byte payload together with a ServiceBinder created from this frame. The static block
 * sets three kind tags from 0, 1 and 2 in base 36, giving "0", "1" and "2".
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class ProtocolFrame {
    public static final String KIND_ZERO;
    public static final String KIND_ONE;
    public static final String KIND_TWO;
    public final ServiceBinder binder;
    public final byte[] payload;
    public FrameSink sink;
    public FrameSource source;

    static {
        String str = Util.DEVICE;
        KIND_ZERO = Integer.toString(0, 36);
        KIND_ONE = Integer.toString(1, 36);
        KIND_TWO = Integer.toString(2, 36);
    }

    public ProtocolFrame(byte[] data) {
        // The array is stored as passed in.
        this.payload = data;
        this.binder = new ServiceBinder(this);
    }
}
