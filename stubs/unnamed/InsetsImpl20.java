// Stand-in for the core library's window-insets implementation over platform insets: keeps the
// root window insets, root view bounds and system UI visibility, and copies them into copies.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class InsetsImpl20 extends InsetsImpl {
    public final WindowInsets platformInsets;
    public InsetsCompat rootInsets;
    public Rect rootViewBounds;
    public int systemUiVisibility;

    public InsetsImpl20(InsetsCompat host, WindowInsets insets) {
        super(host);
        this.platformInsets = insets;
    }

    public InsetsImpl20(InsetsCompat host, InsetsImpl20 other) {
        this(host, new WindowInsets(other.platformInsets));
    }

    @Override
    public void copyWindowDataInto(InsetsCompat other) {
        // Root view data is not passed on here, unlike androidx, whose copy also hands over the
        // root view's visible insets.
        other.impl.setRootWindowInsets(this.rootInsets);
        other.impl.setSystemUiVisibility(this.systemUiVisibility);
        if (other.impl instanceof InsetsImpl20) {
            ((InsetsImpl20) other.impl).rootViewBounds = this.rootViewBounds;
        }
    }

    @Override
    public void setRootWindowInsets(InsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    @Override
    public void setRootViewBounds(View rootView) {
        this.rootViewBounds = new Rect(0, 0, rootView.getWidth(), rootView.getHeight());
    }

    @Override
    public void setSystemUiVisibility(int visibility) {
        this.systemUiVisibility = visibility;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsImpl20 && Objects.equals(this.platformInsets, ((InsetsImpl20) other).platformInsets)
                && Objects.equals(this.rootViewBounds, ((InsetsImpl20) other).rootViewBounds)
                && this.systemUiVisibility == ((InsetsImpl20) other).systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.platformInsets);
    }
}
