/*
 * Robolectric tests for byte and platform helpers: reading lines from buffers and selecting
 * options, hex and UTF-8 decoding, copying arrays, cipher suite name lookup, socket matching,
 * permission result parsing, equality policies, placing children along a line, and window metrics.
 * Each test builds its own inputs and checks the returned values directly. The helpers options and
 * select turn plain strings into trie-backed options and a fresh buffer.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import java.util.Arrays;
import javax.net.ssl.*;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BytesPlatformTest {
  /**
   * Each string is UTF-8 encoded before okio builds its trie, and a match reports the string's
   * index in values.
   */
  private static SelectOptions options(String... values) {
    ByteString[] strings = new ByteString[values.length];
    for (int i = 0; i < values.length; i++) strings[i] = ByteString.encodeUtf8(values[i]);
    return new SelectOptions(okio.Options.of(strings).getTrie$okio());
  }

  /**
   * A new Buffer is built on every call, so bytes consumed in one selection never affect the next.
   */
  private static int select(String text, SelectOptions options, boolean truncated) {
    return BufferUtils.selectOption(new Buffer().writeUtf8(text), options, truncated);
  }

  @Test
  public void readsLinesAndSelectsOptionsFromBuffers() throws Exception {
    // With a limit of 3, the first read gives "ab" and drops the CRLF. The second gives "a\rb",
    // because a lone CR is kept as data. A limit of 0 still reads the empty line before the next
    // LF, and the final "z" has no terminator, so it stays unread.
    Buffer lines = new Buffer().writeUtf8("ab\r\na\rb\n\nz");
    assertEquals("ab", BufferUtils.readUtf8Line(lines, 3));
    assertEquals("a\rb", BufferUtils.readUtf8Line(lines, 3));
    assertEquals("", BufferUtils.readUtf8Line(lines, 0));
    assertEquals("z", lines.readUtf8());

    SelectOptions options = options("abc", "abd", "b");
    // A match ignores the bytes after it, as with "abd" here. -1 means no option can match. -2,
    // which comes only when truncated is true, means the input ran out while it could still be an
    // option's prefix. So "ab" gives -2 when truncated and -1 when not.
    assertEquals(1, select("abdxyz", options, false));
    assertEquals(2, select("b", options, false));
    assertEquals(-1, select("zz", options, true));
    assertEquals(-2, select("ab", options, true));
    assertEquals(-1, select("ab", options, false));
    assertEquals(-2, select("", options, true));
    // "abc" fails at the x, so the shorter "a", already matched, wins with index 0.
    assertEquals("the longest matched prefix", 0, select("abx", options("a", "abc"), false));
    // The 8191 x's plus "a" fill one 8192-byte okio segment, so "bd" starts a second segment.
    // After the skip, "abd" spans the boundary.
    Buffer split = new Buffer().writeUtf8("x".repeat(8191) + "a").writeUtf8("bd");
    split.skip(8191);
    assertEquals("across segments", 1, BufferUtils.selectOption(split, options, false));
  }

  @Test
  public void hexUtf8CopiesBase64AndCipherSuites() {
    // Mixed-case hex digits are accepted, and an odd number of digits returns null.
    assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, PlatformSupport.decodeHex("0aFf").bytes);
    assertNull(PlatformSupport.decodeHex("abc"));
    ByteStringData utf8 = PlatformSupport.encodeUtf8("é!");
    assertArrayEquals(new byte[] {(byte) 0xc3, (byte) 0xa9, '!'}, utf8.bytes);
    assertEquals("é!", utf8.utf8);
    // The later write to source leaves copy unchanged, which shows copyOf copies the array instead
    // of sharing it.
    byte[] source = {1, 2};
    ByteStringData copy = PlatformSupport.copyOf(source);
    source[0] = 9;
    assertArrayEquals(new byte[] {1, 2}, copy.bytes);

    PlatformSupport support = new PlatformSupport();
    // The table is static, so it is shared by every PlatformSupport. A name registered with the
    // SSL_ prefix is returned for its TLS_ spelling. An unknown name gets a new entry, keyed by
    // the queried name, and that entry is reused. Registering the same name again replaces it.
    CipherSuiteTable ssl = PlatformSupport.register("SSL_T4_WITH_X");
    assertSame(ssl, support.lookup("TLS_T4_WITH_X"));
    CipherSuiteTable fresh = support.lookup("TLS_T4_ONLY");
    assertEquals("TLS_T4_ONLY", fresh.javaName);
    assertSame(fresh, support.lookup("TLS_T4_ONLY"));
    CipherSuiteTable replaced = PlatformSupport.register("TLS_T4_ONLY");
    assertNotSame(fresh, replaced);
    assertSame(replaced, support.lookup("TLS_T4_ONLY"));
  }

  @Test
  public void socketPermissionsPoliciesArrangementsAndMetrics() throws Exception {
    PlatformSupport support = new PlatformSupport((byte) 3);
    SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    assertFalse(support.matchesSocket(socket));
    // Only the instance returned by create for this socket reports a match, while a fresh instance
    // does not.
    assertTrue(support.create(socket).matchesSocket(socket));

    String key = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    // Code -1 with grants {-1, 0} gives true. Code -1 with only a -1 grant gives false, code 0
    // gives false even with a 0 grant, and a null intent gives false.
    assertEquals(true, support.parseResult(new Intent().putExtra(key, new int[] {-1, 0}), -1));
    assertEquals(false, support.parseResult(new Intent().putExtra(key, new int[] {-1}), -1));
    assertEquals(false, support.parseResult(new Intent().putExtra(key, new int[] {0}), 0));
    assertEquals(false, support.parseResult(null, -1));

    // new String makes two distinct objects with equal contents, which tells the two policies
    // apart.
    String a = new String("a"), b = new String("a");
    assertFalse(PlatformSupport.REFERENTIAL_EQUALITY.equivalent(a, b));
    assertTrue(PlatformSupport.STRUCTURAL_EQUALITY.equivalent(a, b));

    PlatformSupport center = new PlatformSupport((byte) 21), spaced = new PlatformSupport((byte) 22);
    int[] sizes = {10, 20}, at = new int[2];
    // The children are 10 and 20 wide in 100, so they use 30 and leave 70. Centred LTR, the first
    // starts at 35 and the second at 45. A null direction gives the mirrored values: 100 - 35 - 10
    // = 55 and 100 - 45 - 20 = 35.
    center.arrange(null, 100, sizes, LayoutDirection.Ltr, at);
    assertEquals("[35, 45]", Arrays.toString(at));
    center.arrange(null, 100, sizes, null, at);
    assertEquals("[55, 35]", Arrays.toString(at));
    // Variant 22 puts the first child at 0 and the last at 100 - 20 = 80, as the four-argument
    // call shows. RTL mirrors these to 100 - 0 - 10 = 90 and 0.
    spaced.arrange(null, 100, sizes, LayoutDirection.Rtl, at);
    assertEquals("[90, 0]", Arrays.toString(at));
    spaced.arrange(null, 100, sizes, at);
    assertEquals("[0, 80]", Arrays.toString(at));

    Application app = RuntimeEnvironment.getApplication();
    // Width and density must match the application's display metrics.
    WindowMetricsInfo metrics = support.computeMetrics(app, new WindowCalcParams());
    assertEquals(app.getResources().getDisplayMetrics().widthPixels, metrics.bounds.width());
    assertEquals(app.getResources().getDisplayMetrics().density, metrics.density, 0f);
  }
}
