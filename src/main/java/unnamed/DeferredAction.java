/*
 * Runs one of three deferred clean-up actions on the target object, chosen by kind. Kind 0
 * unregisters a result launcher's key from its registry, kind 1 dismisses a dialog and notifies
 * its listener, and every other kind disposes a DisposableHandle.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.core.os.BundleCompat;

import java.util.LinkedHashMap;

import kotlinx.coroutines.DisposableHandle;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run and fixes how target is cast; a target of the wrong type fails
     * with a ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DeferredAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    RegisteredLauncher holder = ((LauncherHolder) target).launcher;
                    if (holder != null) {
                        ResultRegistry resultRegistry = holder.registry;
                        String str = holder.key;
                        Bundle bundle = resultRegistry.savedResults;
                        LinkedHashMap linkedHashMap = resultRegistry.pendingResults;
                        // The request-code mapping is kept while the key is still in launchedKeys,
                        // so a launch that is awaiting its result can still be matched; otherwise
                        // both keyToCode and codeToKey lose it.
                        if (!resultRegistry.launchedKeys.contains(str)) {
                            Integer num = resultRegistry.keyToCode.remove(str);
                            if (num != null) {
                                resultRegistry.codeToKey.remove(num);
                            }
                        }
                        resultRegistry.keyToCallback.remove(str);
                        // Results that arrived for the key but were never delivered, whether in
                        // memory or in the saved bundle, are logged and discarded.
                        if (linkedHashMap.containsKey(str)) {
                            Log.w("ActivityResultRegistry",
                                    "Dropping pending result for request " + str + ": " + linkedHashMap.get(str));
                            linkedHashMap.remove(str);
                        }
                        if (bundle.containsKey(str)) {
                            Log.w("ActivityResultRegistry",
                                    "Dropping pending result for request " + str + ": "
                                            + BundleCompat.getParcelable(bundle, str, ActivityResult.class));
                            bundle.remove(str);
                        }
                        if (resultRegistry.keyToContract.get(str) != null) {
                            resultRegistry.keyToContract.remove(str);
                        }
                    } else {
                        Logger.warn("Launcher has not been initialized");
                    }
                    return;
                }
            case 1:
                {
                    DismissibleDialog dialog = (DismissibleDialog) target;
                    dialog.dismiss();
                    // The listener is told only after dismiss returns.
                    dialog.listener.onDismissed();
                    return;
                }
            default:
                ((DisposableHandle) target).dispose();
                return;
        }
    }
}
