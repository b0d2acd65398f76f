// Stand-in for media-compat's remote user info holder: a is the calling client.
package unnamed;

public final class RemoteUserInfoHolder {
    public RemoteClientInfo a;
}
