// Stand-in for the media library's MimeTypes: b gives the platform audio encoding of a MIME type (AudioFormat.ENCODING_INVALID, 0, when it has none).
package unnamed;

import android.media.AudioFormat;

public final class c61 {
    private c61() {
    }

    public static int b(String mimeType, String codecs) {
        switch (mimeType) {
            case "audio/mpeg":
                return AudioFormat.ENCODING_MP3;
            case "audio/mp4a-latm":
                // AAC: the object type after "mp4a.40." picks the profile; LC when absent.
                if (codecs != null && codecs.startsWith("mp4a.40.")) {
                    switch (codecs.substring(8)) {
                        case "5":
                            return AudioFormat.ENCODING_AAC_HE_V1;
                        case "29":
                            return AudioFormat.ENCODING_AAC_HE_V2;
                        case "23":
                            return AudioFormat.ENCODING_AAC_ELD;
                        case "39":
                            return AudioFormat.ENCODING_AAC_XHE;
                        default:
                            break;
                    }
                }
                return AudioFormat.ENCODING_AAC_LC;
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/eac3-joc":
                return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/ac4":
                return AudioFormat.ENCODING_AC4;
            case "audio/vnd.dts":
                return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd":
                return AudioFormat.ENCODING_DTS_HD;
            case "audio/true-hd":
                return AudioFormat.ENCODING_DOLBY_TRUEHD;
            case "audio/opus":
                return AudioFormat.ENCODING_OPUS;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }
}
