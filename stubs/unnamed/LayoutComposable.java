// Stand-in for the UI library's composable layout function: composes one call into the composer.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutComposable {
    private LayoutComposable() {
    }

    public static void layout(MeasurePolicy measurePolicy, LayoutModifier modifier, long constraints, long size, int clip, float alpha,
            Function1 colorFilter, ProcessState composer, int changed) {
        composer.calls.add(new Object[] {measurePolicy, modifier, constraints, size, clip != 0, alpha, colorFilter, changed});
    }
}
