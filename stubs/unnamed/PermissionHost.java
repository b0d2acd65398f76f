// Stand-in for androidx.activity-compose's ManagedActivityResultLauncher: it launches through its launcher holder.
package unnamed;

public final class PermissionHost {
    public final LauncherHolder launcherHolder;

    public PermissionHost(LauncherHolder launcherHolder) {
        this.launcherHolder = launcherHolder;
    }
}
