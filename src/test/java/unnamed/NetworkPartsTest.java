/*
 * Tests for HTTP networking parts: a socket timeout that closes its socket from a watchdog thread,
 * an HTTP/2 ping timeout that resets a stream and keeps at most one ping unanswered, and a
 * response holder that delivers its holder's current payload.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.net.Socket;
import java.util.*;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.http2.ErrorCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkPartsTest {
  @Test
  public void socketTimeoutClosesTheSocketOnTheWatchdog() throws Exception {
    Socket socket = new Socket();
    SocketTimeoutTask timeout = new SocketTimeoutTask(socket);
    timeout.timeout(20, TimeUnit.MILLISECONDS);
    timeout.enter();
    // Polls for up to five seconds so the watchdog has time to close the socket.
    for (int i = 0; i < 500 && !socket.isClosed(); i++) Thread.sleep(10);
    assertTrue(timeout.exit());
    assertTrue(socket.isClosed());
    IOException cause = new IOException("read");
    assertSame(cause, timeout.newTimeoutException(cause).getCause());
  }

  @Test
  public void pingTimeoutResetsTheStreamAndPingsOnceUntilAnswered() throws Exception {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    // Runnable::run executes work on the calling thread, so the frames are on the wire when
    // timedOut returns.
    Http2Connection connection = new Http2Connection("conn", wire, Runnable::run);
    PingTimeout timeout = new PingTimeout(new Http2Stream(3, connection));
    long before = System.nanoTime();
    timeout.timedOut();
    assertTrue(connection.degradedPongDeadlineNs >= before + 1_000_000_000L);
    byte[] frames = wire.toByteArray();
    // Byte 3 of each 9-byte HTTP/2 frame header is the type. RST_STREAM is type 3 and its 4-byte
    // error code ends at byte 12, so PING starts at 13, and its 8-byte payload makes 17 bytes, 30
    // in all.
    assertEquals("RST_STREAM first", 3, frames[3]);
    assertEquals(ErrorCode.CANCEL.getHttpCode(), frames[12]);
    assertEquals("then PING", 6, frames[13 + 3]);
    assertEquals(30, frames.length);
    timeout.timedOut();
    assertEquals("no pong yet: no ping; the stream resets once", 30, wire.size());
    connection.degradedPongsReceived = 1L;
    // Once a pong has come back, a second ping is sent and adds 17 bytes: 30 + 17 = 47.
    timeout.timedOut();
    assertEquals(2L, connection.degradedPingsSent);
    assertEquals(47, wire.size());
  }

  @Test
  public void responseHolderCompletesWithItsHoldersPayload() {
    List<Object> delivered = new ArrayList<>();
    Holder holder = new Holder(new Payload(), 0);
    ResponseHolder response = new ResponseHolder(200, 1, Map.of(), p -> delivered.add(p), holder);
    // The payload is replaced after construction and complete delivers the new one, so the holder
    // is read at completion.
    holder.payload = new Payload();
    response.complete();
    assertEquals(List.of(holder.payload), delivered);
  }
}
