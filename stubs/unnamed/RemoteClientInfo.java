// Stand-in for media-compat's remote user info: package name (a), pid (b) and uid (c).
package unnamed;

public final class RemoteClientInfo {
    public final String a;
    public final int b;
    public final int c;

    public RemoteClientInfo(int pid, int uid, String packageName) {
        this.a = packageName;
        this.b = pid;
        this.c = uid;
    }
}
