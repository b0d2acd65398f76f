// Stand-in for the builder of the media library's AudioOffloadSupport.
package unnamed;

public final class AudioOffloadSupportBuilder {
    public boolean a;
    public boolean b;
    public boolean c_2;

    public AudioOffloadSupport a() {
        return new AudioOffloadSupport(this);
    }
}
