package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlacementFunction implements Function1 {

    public final AlignmentNode this$0;
    public final int k;
    public final BaseLayoutNode placeable;
    public final int contentPaddingRight;
    public final Holder getDrawBoundTracker;

    public PlacementFunction(AlignmentNode this$0, int k, BaseLayoutNode placeable, int contentPaddingRight, Holder getDrawBoundTracker) {
        this.this$0 = this$0;
        this.k = k;
        this.placeable = placeable;
        this.contentPaddingRight = contentPaddingRight;
        this.getDrawBoundTracker = getDrawBoundTracker;
    }

	@Override public Object invoke(Object arg) {
        var arg2 = (Payload) arg;
        var function2 = this$0.v;
        // The offset is what remains after the placeable's size. For example, k 100 with
        // placeable.width 40 gives 60.
        int width = k - placeable.width;
        int height = contentPaddingRight - placeable.height;
        // y is masked to its low 32 bits so a negative value cannot set the upper half. For
        // example, x 60 and y -5 pack to 0x0000003CFFFFFFFB.
        long x = width;
        long y = height;
        // x in the upper 32 bits, y in the lower 32 bits
        var offset = (y & 0xFFFFFFFFL) | x << 32;
        // Function v adjusts the packed offset for layout direction before placement.
        IntOffset position = (IntOffset) function2.invoke(new IntSize(offset), getDrawBoundTracker.getLayoutDirection());
        long packedPosition = position.packedValue;
        Payload.place(arg2, placeable, packedPosition);
        return Unit.INSTANCE;
    }
}
