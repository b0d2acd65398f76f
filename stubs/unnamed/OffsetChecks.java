// Stand-in for okio's checkOffsetAndCount, which okio keeps internal to Kotlin callers: h fails when the range is outside size.
package unnamed;

public final class OffsetChecks {
    private OffsetChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
