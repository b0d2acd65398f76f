// Stand-in for the builder of the media library's AudioOffloadSupport (zd).
package unnamed;

public final class yd {
    public boolean a;
    public boolean b;
    public boolean c_2;

    public zd a() {
        return new zd(this);
    }
}
