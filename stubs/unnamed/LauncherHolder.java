// Stand-in for androidx.activity-compose's ActivityResultLauncherHolder: the launcher once registered, null before.
package unnamed;

public final class LauncherHolder {
    public RegisteredLauncher launcher;
}
