// Stand-in for the media library's MediaCodecAdapter.Factory.
package unnamed;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter create(CodecConfiguration request) throws IOException;
}
