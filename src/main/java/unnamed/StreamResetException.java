/*
 * Keeps the HTTP/2 error code of a reset stream both in the message and in errorCode, where
 * callers can inspect it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** Thrown when a stream is reset. */
public final class StreamResetException extends IOException {
  public final ErrorCode errorCode;

  public StreamResetException(ErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
