// Stand-in for a library singleton that PlatformSupport's no-argument constructor reads as cu1.a.
package unnamed;

public final class cu1 {
    public static final cu1 a = new cu1();

    private cu1() {
    }
}
