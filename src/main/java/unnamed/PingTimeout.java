/*
 * Timeout for an HTTP/2 stream: when it fires it cancels the stream and may start a
 * degraded-connection ping, and throwIfTimedOut turns an expired exit into SocketTimeoutException.
 */
package unnamed;

import java.net.SocketTimeoutException;

import okhttp3.internal.http2.ErrorCode;
import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
	public final Http2Stream stream;

	public PingTimeout(Http2Stream stream) {
	  this.stream = stream;
	}

	@Override
	public final void timedOut() {
	  stream.closeLater(ErrorCode.CANCEL);
	  Http2Connection connection = stream.connection;
	  synchronized (connection) {
		// While fewer pongs than pings came back, no new ping is sent.
		if (connection.degradedPongsReceived < connection.degradedPingsSent) {
		  return;
		}
		connection.degradedPingsSent++;
		// The pong deadline is one second, 1000000000 ns, after the ping is counted.
		connection.degradedPongDeadlineNs = System.nanoTime() + 1000000000L;
	  }
	  // The counter and deadline change under the connection lock; the ping task is queued on
	  // writerQueue after the lock is released.
	  TaskQueue.execute(connection.writerQueue, connection.connectionName + " ping", new ConnectionTasks(connection, (byte)10));
	}

	/**
	 * exit() being true means the deadline passed before the guarded operation finished.
	 */
	public final void throwIfTimedOut() throws SocketTimeoutException {
	  if (exit()) {
		throw new SocketTimeoutException("timeout");
	  }
	}
}
