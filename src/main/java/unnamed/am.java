package unnamed;

public final class am implements gd0 {
    public static Boolean b;
    public static final am a;

    static {
        am instance = new am();
        a = instance;
    }

    @Override // unnamed.gd0
    public final boolean d() {
        // The flag is static and shared by every user. Reading it before e has run throws.
        Boolean bool = b;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw sa0.i("canFocus is read before it is written");
    }

    @Override // unnamed.gd0
    public final void e(boolean z) {
        b = Boolean.valueOf(z);
    }
}
