// Stand-in for androidx.activity's ActivityResultLauncher as ActivityResultRegistry.register returns it: registry, key, contract.
package unnamed;

public final class RegisteredLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityLauncher contract;

    public RegisteredLauncher(ResultRegistry registry, String key, ActivityLauncher contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
