/*
 * Holds the standard Base64 alphabet as bytes, built once from a UTF-8 encoding of its sixty-four
 * characters when the class loads.
 */
package unnamed;

public abstract class Base64Tables {
   // The standard Base64 alphabet as bytes.
   public static final byte[] standardAlphabet;

   static {
      standardAlphabet = PlatformSupport.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
      PlatformSupport.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
