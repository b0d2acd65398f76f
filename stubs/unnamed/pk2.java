// Stand-in for the core library's window-insets implementation over platform insets c: keeps the
// root window insets, root view bounds and system UI visibility, and copies them into copies.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class pk2 extends xk2 {
    public final WindowInsets c;
    public al2 rootInsets;
    public Rect rootViewBounds;
    public int systemUiVisibility;

    public pk2(al2 host, WindowInsets insets) {
        super(host);
        this.c = insets;
    }

    public pk2(al2 host, pk2 other) {
        this(host, new WindowInsets(other.c));
    }

    @Override
    public void e(al2 other) {
        other.a.y(this.rootInsets);
        other.a.z(this.systemUiVisibility);
        if (other.a instanceof pk2) {
            ((pk2) other.a).rootViewBounds = this.rootViewBounds;
        }
    }

    @Override
    public void y(al2 rootInsets) {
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
        return other instanceof pk2 && Objects.equals(this.c, ((pk2) other).c)
                && Objects.equals(this.rootViewBounds, ((pk2) other).rootViewBounds)
                && this.systemUiVisibility == ((pk2) other).systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.c);
    }
}
