// Stand-in for the media library's AudioOffloadSupport: format, gapless and speed change supported; DEFAULT_UNSUPPORTED is "not supported".
package unnamed;

public final class AudioOffloadSupport {
    public static final AudioOffloadSupport DEFAULT_UNSUPPORTED = new AudioOffloadSupport(new AudioOffloadSupportBuilder());

    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;
    public final boolean isSpeedChangeSupported;

    public AudioOffloadSupport(AudioOffloadSupportBuilder builder) {
        this.isFormatSupported = builder.isFormatSupported;
        this.isGaplessSupported = builder.isGaplessSupported;
        this.isSpeedChangeSupported = builder.isSpeedChangeSupported;
    }
}
