// Stand-in for the UI library's delegating modifier node: v is its first delegate.
package unnamed;

public class g00 extends j61 {
    public j61 v;
}
