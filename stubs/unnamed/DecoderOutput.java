// Stand-in for the media library's DecoderOutputBuffer: the output's timestamp.
package unnamed;

public abstract class DecoderOutput {
    public long timeUs;
}
