// Stand-in for the UI library's modifier element: creates its node, and updates a reused one.
package unnamed;

public abstract class o61 {
    public abstract j61 e();

    public abstract void f(j61 node);
}
