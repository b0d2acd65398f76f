// Stand-in for the UI library's pointer input change: a pointer id and whether it is down.
package unnamed;

public final class PointerInfo {
    public final long id;
    public final boolean active;

    public PointerInfo(long id, boolean active) {
        this.id = id;
        this.active = active;
    }
}
