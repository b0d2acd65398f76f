package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlacementFunction implements Function1 {

    public final AlignmentNode node;
    public final int containerWidth;
    public final BaseLayoutNode placeable;
    public final int containerHeight;
    public final Holder scope;

    public PlacementFunction(AlignmentNode node, int containerWidth, BaseLayoutNode placeable, int containerHeight, Holder scope) {
        this.node = node;
        this.containerWidth = containerWidth;
        this.placeable = placeable;
        this.containerHeight = containerHeight;
        this.scope = scope;
    }

	@Override public Object invoke(Object arg) {
        var arg2 = (Payload) arg;
        var function2 = node.alignment;
        // The offset is what remains after the placeable's size. For example, width 100
        // with placeable.width 40 gives 60.
        int width = containerWidth - placeable.width;
        int height = containerHeight - placeable.height;
        // y is masked to its low 32 bits so a negative value cannot set the upper half. For
        // example, x 60 and y -5 pack to 0x0000003CFFFFFFFB.
        long x = width;
        long y = height;
        // x in the upper 32 bits, y in the lower 32 bits
        var offset = (y & 0xFFFFFFFFL) | x << 32;
        // The alignment adjusts the packed offset for layout direction before placement.
        IntOffset position = (IntOffset) function2.invoke(new IntSize(offset), scope.getLayoutDirection());
        long packedPosition = position.packedValue;
        Payload.place(arg2, placeable, packedPosition);
        return Unit.INSTANCE;
    }
}
