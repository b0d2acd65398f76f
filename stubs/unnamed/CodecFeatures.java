// Stand-in for the media library's loudness codec controller type; no member of it is called.
package unnamed;

public class CodecFeatures {
}
