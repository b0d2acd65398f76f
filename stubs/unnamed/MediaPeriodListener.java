// Stand-in for the media library's media-period listener type named in BasePlayer's abstract methods.
package unnamed;

public class MediaPeriodListener {
}
