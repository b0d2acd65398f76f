// Stand-in for the media library's media metadata: its artwork bytes (k) and artwork Uri (n).
package unnamed;

import android.net.Uri;

public class c21 {
    public byte[] k;
    public Uri n;
}
