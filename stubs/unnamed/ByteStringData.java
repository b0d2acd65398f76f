// Stand-in for okio's ByteString, whose constructor and cached UTF-8 form okio keeps internal: bytes, the UTF-8 text and the empty one.
package unnamed;

public final class ByteStringData {
    public static final ByteStringData EMPTY = new ByteStringData(new byte[0]);

    public final byte[] bytes;
    public String utf8;

    public ByteStringData(byte[] bytes) {
        this.bytes = bytes;
    }
}
