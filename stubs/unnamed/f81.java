// Stand-in for a UI library value type (passed through only).
package unnamed;

public class f81 {
}
