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
	  // The stream is cancelled before any ping is considered.
	  stream.e(ErrorCode.CANCEL);
	  Http2Connection connection = stream.h;
	  synchronized (connection) {
		// While t is below s, no new ping is sent.
		if (connection.t < connection.s) {
		  return;
		}
		connection.s++;
		// 1,000,000,000 ns puts u one second ahead.
		connection.u = System.nanoTime() + 1000000000L;
	  }
	  TaskQueue.b(connection.n, connection.i + " ping", new ConnectionTasks(connection, (byte)10));
	}

	public final void throwIfTimedOut() throws SocketTimeoutException {
	  if (exit()) {
		throw new SocketTimeoutException("timeout");
	  }
	}
}
