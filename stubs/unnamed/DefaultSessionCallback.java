// Stand-in for the media-compat session's default callback, which adds nothing to SessionCallback.
package unnamed;

public class DefaultSessionCallback extends SessionCallback {
}
