// Stand-in for the media library's DRM request task: load id, whether it may retry, start time and the request.
package unnamed;

public final class DrmRequestTask {
    public final long a;
    public final boolean b;
    public final long c;
    public final Object d;

    public DrmRequestTask(long taskId, boolean allowRetry, long startTimeMs, Object request) {
        this.a = taskId;
        this.b = allowRetry;
        this.c = startTimeMs;
        this.d = request;
    }
}
