// Stand-in for the media library's MediaCodecBufferEnqueuer type; no member of it is called.
package unnamed;

public interface CodecHandler {
}
