package unnamed;

public final class SharedFocusProperties implements FocusProperties {
    public static Boolean b;
    public static final SharedFocusProperties a;

    static {
        SharedFocusProperties instance = new SharedFocusProperties();
        a = instance;
    }

    @Override // unnamed.FocusProperties
    public final boolean d() {
        // The flag is static and shared by every user. Reading it before e has run throws.
        Boolean bool = b;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw OutlinedHelpers.i("canFocus is read before it is written");
    }

    @Override // unnamed.FocusProperties
    public final void e(boolean z) {
        b = Boolean.valueOf(z);
    }
}
