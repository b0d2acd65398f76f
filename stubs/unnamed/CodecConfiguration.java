// Stand-in for the media library's MediaCodecAdapter.Configuration: codec info, format, surface, crypto and features.
package unnamed;

public final class CodecConfiguration {
    public final Object codecInfo;
    public final Object format;
    public final Object surface;
    public final Object crypto;
    public final Object features;

    public CodecConfiguration(CodecInfo codecInfo, Object format, Object surface, Object crypto, CodecFeatures features) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
        this.features = features;
    }
}
