// Stand-in for androidx.activity's RequestPermission contract: launching asks the Activity for the permission; the result tells if it was granted.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
    public final String permission;

    public ActivityLauncher(String permission) {
        this.permission = permission;
    }

    public void launch(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    public Boolean parseResult(int resultCode, Intent intent) {
        return PlatformSupport.KIND_ONE.parseResult(intent, resultCode);
    }

    @Override
    public String toString() {
        return "RequestPermission(" + permission + ")";
    }
}
