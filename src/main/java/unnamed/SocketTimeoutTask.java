/*
 * An Okio async timeout tied to one socket. When the timeout fires the socket is closed, and
 * timeouts surface as SocketTimeoutException with the original cause attached.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.AsyncTimeout;

public final class SocketTimeoutTask extends AsyncTimeout {
   public final Socket socket;

   public SocketTimeoutTask(Socket socket) {
      this.socket = socket;
   }

   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException timeout = new SocketTimeoutException("timeout");
      if (cause != null) {
         timeout.initCause(cause);
      }

      return timeout;
   }

   @Override
   public final void timedOut() {
      Socket socket = this.socket;

      try {
         socket.close();
      } catch (AssertionError e) {
         if (!SocketSupport.isIgnorable(e)) {
            throw e;
         }

         SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } catch (Exception e) {
         SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      }

   }
}
