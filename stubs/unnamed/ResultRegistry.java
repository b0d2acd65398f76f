// Stand-in for androidx.activity's ActivityResultRegistry of an Activity: request codes per key, callbacks, contracts, kept results.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class ResultRegistry {
    public final Activity activity;
    public final LinkedHashMap<String, Integer> keyToCode = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, String> codeToKey = new LinkedHashMap<>();
    public final LinkedHashMap<String, Function1<Object, ?>> keyToCallback = new LinkedHashMap<>();
    public final LinkedHashMap<String, ActivityLauncher> keyToContract = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final LinkedHashMap<String, Object> pendingResults = new LinkedHashMap<>();
    public final Bundle savedResults = new Bundle();
    private int nextCode = 1;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Gives key a request code (once) and the contract and callback that its results go to. */
    public RegisteredLauncher register(String key, ActivityLauncher contract, Function1<Object, ?> callback) {
        if (!keyToCode.containsKey(key)) {
            int code = nextCode++;
            keyToCode.put(key, code);
            codeToKey.put(code, key);
        }
        keyToCallback.put(key, callback);
        keyToContract.put(key, contract);
        return new RegisteredLauncher(this, key, contract);
    }

    public void launch(int requestCode, ActivityLauncher contract) {
        contract.launch(activity, requestCode);
    }

    /**
     * Hands a result to the callback of its request code, parsed by the contract; without a
     * callback the raw result is kept in savedResults. False when the code is not registered.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = codeToKey.get(requestCode);
        if (key == null) return false;
        launchedKeys.remove(key);
        Function1<Object, ?> callback = keyToCallback.get(key);
        ActivityLauncher contract = keyToContract.get(key);
        if (callback != null && contract != null) {
            callback.invoke(contract.parseResult(resultCode, data));
        } else {
            pendingResults.remove(key);
            savedResults.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
