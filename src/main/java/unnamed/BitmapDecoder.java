/*
 * Decodes an input buffer's byte array into a bitmap on an output buffer, capping the decoded size
 * with a limit derived from the current display. The decoder is built with one input and one
 * output buffer slot. decode fills the output's bitmap and time, and returns an error object
 * instead of throwing when decoding fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BitmapUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapDecoder extends BufferedDecoder {
   public final Context context;
   public final int maxDimension;

   @Override
   public final DecoderOutput createOutputBuffer() {
      return new BitmapOutputBuffer(this);
   }

   @Override
   public final DecoderError decode(InputBuffer inputBuffer, DecoderOutput output, boolean reset) {
      BitmapOutputBuffer outputBuffer = (BitmapOutputBuffer) output;
      ByteBuffer data = inputBuffer.data;
      // The whole backing array is handed to the bitmap decoder, so the buffer must expose an
      // array that starts at offset zero.
      Assertions.checkState(data.hasArray());
      Assertions.checkArgument(data.arrayOffset() == 0);

      try {
         int finalMaxDimension = this.maxDimension;
         // -1 means no fixed limit: with a context the limit follows the display size, scaled by
         // the format's tile counts; without one it is 4096.
         if (finalMaxDimension == -1) {
            Context contextValue = this.context;
            if (contextValue != null) {
               Point screenSize = Util.getCurrentDisplayModeSize(contextValue);
               int width = screenSize.x;
               int height = screenSize.y;
               TrackFormat inputFormat = inputBuffer.format;
               if (inputFormat != null) {
                  int horizontalTiles = inputFormat.tileCountHorizontal;
                  if (horizontalTiles != -1) {
                     width *= horizontalTiles;
                  }

                  int verticalTiles = inputFormat.tileCountVertical;
                  if (verticalTiles != -1) {
                     height *= verticalTiles;
                  }
               }

               // For a 1080x2400 display with no tiling, the limit is 2400 * 2 - 1 = 4799.
               finalMaxDimension = (Math.max(width, height) << 1) - 1;
            } else {
               finalMaxDimension = 4096;
            }
         }

         outputBuffer.bitmap = BitmapUtil.decode(data.array(), data.remaining(), null, finalMaxDimension);
      } catch (ParserException e) {
         return new ImageDecodeError("Could not decode image data with BitmapFactory.", e);
      } catch (IOException e) {
         return new ImageDecodeError(e);
      }

      outputBuffer.timeUs = inputBuffer.timeUs;
      return null;
   }

   public BitmapDecoder(Context context) {
      super(new InputBuffer[1], new BitmapOutputBuffer[1]);
      this.context = context;
      this.maxDimension = -1;
   }
}
