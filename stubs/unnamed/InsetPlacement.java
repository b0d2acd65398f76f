// Stand-in for the UI library's padding placement block: mode 0 places the node inset from the
// left, mode 1 inset from the top.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsetPlacement implements Function1 {
    public final BaseLayoutNode node;
    public final int inset;
    public final byte mode;

    public InsetPlacement(BaseLayoutNode node, int inset, byte mode) {
        this.node = node;
        this.inset = inset;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object scope) {
        long x = this.mode == 0 ? this.inset : 0;
        long y = this.mode == 0 ? 0 : this.inset;
        Payload.place((Payload) scope, this.node, x << 32 | y);
        return Unit.INSTANCE;
    }
}
