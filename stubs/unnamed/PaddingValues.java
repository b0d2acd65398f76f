// Stand-in for the UI library's padding values (passed through only).
package unnamed;

public class PaddingValues {
}
