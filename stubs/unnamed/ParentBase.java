// Stand-in for the UI library's base of index-keyed nodes: keeps the index it was made with.
package unnamed;

public abstract class ParentBase {
    public final int index;

    public ParentBase(int index) {
        this.index = index;
    }
}
