package unnamed;

public final class SharedFocusProperties implements FocusProperties {
    public static Boolean canFocus;
    public static final SharedFocusProperties INSTANCE = new SharedFocusProperties();

    @Override // unnamed.FocusProperties
    public final boolean getCanFocus() {
        // The flag is static and shared by every user. Reading it before setCanFocus has run throws.
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw new IllegalStateException("canFocus is read before it is written");
    }

    @Override // unnamed.FocusProperties
    public final void setCanFocus(boolean z) {
        canFocus = Boolean.valueOf(z);
    }
}
