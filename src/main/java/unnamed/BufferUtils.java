/*
 * Reads lines and matches option prefixes straight from an okio Buffer's segments. readUtf8Line
 * takes the index of a known line feed and drops a carriage return placed just before it.
 * selectOption only reads bytes: it walks a flattened int trie across the buffer's ring of
 * segments and returns a matched option, the longest prefix option seen, or a code for input that
 * ran out. The static tables hold lowercase hex digit bytes and the largest value for each count
 * of decimal digits.
 */
package unnamed;

import java.io.EOFException;

import kotlin.text.Charsets;
import okio.Buffer;
import okio.Segment;

public abstract class BufferUtils {
    /**
     * ASCII bytes of the sixteen lowercase hex digits, so index d gives the character for digit
     * value d.
     */
    public static final byte[] hexDigits;
    /**
     * Entry i is 10^i - 1, the largest value with i decimal digits, for i from 1 to 18; entry 0 is
     * -1 and entry 19 is Long.MAX_VALUE.
     */
    public static final long[] nines;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        bytes.getClass();
        hexDigits = bytes;
        nines = new long[]{-1, 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};
    }

    /**
     * j is the index of the line feed that ends the line. For the bytes a, b, CR, LF with j = 3,
     * the byte at 2 is 13, so "ab" is read and two bytes are skipped. Without a CR, j bytes are
     * read and one is skipped; with j = 0 the result is an empty string.
     */
    public static final String readUtf8Line(Buffer bufferSource, long j) throws EOFException {
        if (j > 0 && bufferSource.getByte(j - 1) == 13) {
            String readString = bufferSource.readString(j - 1, Charsets.UTF_8);
            bufferSource.skip(2L);
            return readString;
        }
        String readString2 = bufferSource.readString(j, Charsets.UTF_8);
        bufferSource.skip(1L);
        return readString2;
    }

    // Walks the option trie over the buffered bytes; returns the matched option index,
    // -1 if none matched, or -2 if the buffer ended too early and truncation was requested.
    public static final int selectOption(Buffer bufferSource, SelectOptions options, boolean selectTruncated) {
        // An empty buffer has no head and yields -1, or -2 when truncation was requested.
        Segment head = bufferSource.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            Segment segment = head;
            // Last option whose bytes fully matched so far; it is returned when a later byte
            // mismatches.
            int prefixIndex = -1;
            int triePos = 0;
            navigate:
            while (true) {
                // Each node begins with a count and the option ending at that node, or -1. A
                // negative count is a scan of that many bytes, and a positive count is that many
                // select branches.
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null segment means every buffered byte was used before the trie reached a
                // result.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // Scan: a run of bytes that must all match.
                    int scanEnd = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int value = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        if (value != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == scanEnd;
                        // Segments form a ring, so arriving back at head means the buffer has run
                        // out.
                        if (nextPos == limit) {
                            segment.getClass();
                            segment = segment.next;
                            segment.getClass();
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                // The scan ended exactly on the last byte, so the next pass
                                // records any prefix option and then stops.
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // Select: pick the branch matching the next byte.
                    nextPos = pos + 1;
                    int value = data[pos] & 0xff;
                    // Branch bytes occupy trie[triePos..selectEnd-1], and each branch's next step
                    // sits scanOrSelect entries later; the search is linear.
                    int selectEnd = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectEnd) {
                            return prefixIndex;
                        }
                        if (value == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                segment.getClass();
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is the matched option index; a negative one is the negated
                // trie position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Input ended before the trie produced a result.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
