// Stand-in for the UI library's measurable child: measured under packed constraints it gives its node.
package unnamed;

public interface MeasurableChild {
    BaseLayoutNode measure(long constraints);
}
