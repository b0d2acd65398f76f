// Stand-in for okio's ByteString, whose constructor and cached UTF-8 form okio keeps internal: bytes, i the UTF-8 text, j the empty one.
package unnamed;

public final class ByteStringData {
    public static final ByteStringData j = new ByteStringData(new byte[0]);

    public final byte[] bytes;
    public String i;

    public ByteStringData(byte[] bytes) {
        this.bytes = bytes;
    }
}
