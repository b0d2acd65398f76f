// Stand-in for the media UI's immutable player state (seven values, speed among them) with its
// copy function.
package unnamed;

public final class PlayerUiState {
    public final Object b;
    public final boolean c;
    public final int d;
    public final int e;
    public final Object f;
    public final float speed;
    public final long h;

    public PlayerUiState(Object b, boolean c, int d, int e, Object f, float speed, long h) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.speed = speed;
        this.h = h;
    }

    /** Copies state; a set bit i of keep (from the lowest) keeps the state's value i. */
    public static PlayerUiState copy(PlayerUiState state, Object b, boolean c, int d, int e, Object f, float speed, long h, int keep) {
        return new PlayerUiState((keep & 1) != 0 ? state.b : b, (keep & 2) != 0 ? state.c : c, (keep & 4) != 0 ? state.d : d,
                (keep & 8) != 0 ? state.e : e, (keep & 16) != 0 ? state.f : f, (keep & 32) != 0 ? state.speed : speed,
                (keep & 64) != 0 ? state.h : h);
    }
}
