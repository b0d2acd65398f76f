// Stand-in for the UI library's measure result with options and rulers.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RuledCanvasResult extends CanvasResult {
    public final CanvasConfig config;
    public final CanvasRules rules;

    public RuledCanvasResult(int width, int height, CanvasConfig config, CanvasRules rules, CanvasFactory factory, Function1 placement) {
        super(width, height, factory, placement);
        this.config = config;
        this.rules = rules;
    }
}
