// Stand-in for the media library's AudioOffloadSupport: format (a), gapless (b) and speed change (c) supported; d is "not supported".
package unnamed;

public final class AudioOffloadSupport {
    public static final AudioOffloadSupport d = new AudioOffloadSupport(new AudioOffloadSupportBuilder());

    public final boolean a;
    public final boolean b;
    public final boolean c;

    public AudioOffloadSupport(AudioOffloadSupportBuilder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c_2;
    }
}
