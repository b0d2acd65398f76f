// Stand-in for the UI library's measure result with alignment lines.
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MappedCanvasResult extends CanvasResult {
    public final Map alignmentLines;

    public MappedCanvasResult(int width, int height, Map alignmentLines, CanvasFactory factory, Function1 placement) {
        super(width, height, factory, placement);
        this.alignmentLines = alignmentLines;
    }
}
