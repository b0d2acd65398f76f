// Stand-in for the builder of the media library's AudioOffloadSupport.
package unnamed;

public final class AudioOffloadSupportBuilder {
    public boolean isFormatSupported;
    public boolean isGaplessSupported;
    public boolean isSpeedChangeSupported;

    public AudioOffloadSupport build() {
        return new AudioOffloadSupport(this);
    }
}
