// Stand-in for the media library's AudioAttributes: b gives the platform form.
package unnamed;

public final class jd {
    public final android.media.AudioAttributes a;

    public jd(android.media.AudioAttributes a) {
        this.a = a;
    }

    public android.media.AudioAttributes b() {
        return a;
    }
}
