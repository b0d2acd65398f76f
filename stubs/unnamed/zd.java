// Stand-in for the media library's AudioOffloadSupport: format (a), gapless (b) and speed change (c) supported; d is "not supported".
package unnamed;

public final class zd {
    public static final zd d = new zd(new yd());

    public final boolean a;
    public final boolean b;
    public final boolean c;

    public zd(yd builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c_2;
    }
}
