// Stand-in for media-compat's remote user info: package name, pid and uid.
package unnamed;

public final class RemoteClientInfo {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteClientInfo(int pid, int uid, String packageName) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
