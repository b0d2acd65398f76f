// Stand-in for media-compat's remote user info holder: the calling client.
package unnamed;

public final class RemoteUserInfoHolder {
    public RemoteClientInfo currentClient;
}
