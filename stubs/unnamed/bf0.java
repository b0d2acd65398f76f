// Stand-in for the media library's Format: sample rate (L), channel mask (K, -1 unknown), channel count (J), sample MIME type (p) and codecs (l).
package unnamed;

public class bf0 {
    public int J = -1;
    public int K = -1;
    public int L = -1;
    public String l;
    public String p;
}
