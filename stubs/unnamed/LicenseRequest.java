// Stand-in for the media library's HttpMediaDrmCallback: license URL, its override flag, data source and headers.
package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;

import java.util.HashMap;

public final class LicenseRequest {
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final DefaultHttpDataSource.Factory dataSourceFactory;
    public final HashMap headers = new HashMap();

    public LicenseRequest(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, DefaultHttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
