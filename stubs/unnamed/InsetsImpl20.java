// Stand-in for the core library's window-insets implementation over platform insets c: keeps the
// root window insets, root view bounds and system UI visibility, and copies them into copies.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class InsetsImpl20 extends InsetsImpl {
    public final WindowInsets c;
    public InsetsCompat rootInsets;
    public Rect rootViewBounds;
    public int systemUiVisibility;

    public InsetsImpl20(InsetsCompat host, WindowInsets insets) {
        super(host);
        this.c = insets;
    }

    public InsetsImpl20(InsetsCompat host, InsetsImpl20 other) {
        this(host, new WindowInsets(other.c));
    }

    @Override
    public void e(InsetsCompat other) {
        other.a.y(this.rootInsets);
        other.a.z(this.systemUiVisibility);
        if (other.a instanceof InsetsImpl20) {
            ((InsetsImpl20) other.a).rootViewBounds = this.rootViewBounds;
        }
    }

    @Override
    public void y(InsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    @Override
    public void d(View rootView) {
        this.rootViewBounds = new Rect(0, 0, rootView.getWidth(), rootView.getHeight());
    }

    @Override
    public void z(int visibility) {
        this.systemUiVisibility = visibility;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsImpl20 && Objects.equals(this.c, ((InsetsImpl20) other).c)
                && Objects.equals(this.rootViewBounds, ((InsetsImpl20) other).rootViewBounds)
                && this.systemUiVisibility == ((InsetsImpl20) other).systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.c);
    }
}
