package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public final class InsetsCompat {
    public static InsetsCompat CONSUMED;
    public final InsetsImpl impl;

    /**
     * Clones the implementation of other. Checks run in order and the first match wins. InsetsImpl35 and
     * InsetsImpl34 need SDK 35 and 34. A null other gets a plain InsetsImpl.
     */
    public InsetsCompat(InsetsCompat other) {
        if (other != null) {
            InsetsImpl source = other.impl;
            InsetsImpl impl;
            if (Build.VERSION.SDK_INT >= 35 && (source instanceof InsetsImpl35)) {
                impl = new InsetsImpl35(this, (InsetsImpl35) source);
            } else if (Build.VERSION.SDK_INT >= 34 && (source instanceof InsetsImpl34)) {
                impl = new InsetsImpl34(this, (InsetsImpl34) source);
            } else if (source instanceof InsetsImpl31) {
                impl = new InsetsImpl31(this, (InsetsImpl31) source);
            } else if (source instanceof InsetsImpl30) {
                impl = new InsetsImpl30(this, (InsetsImpl30) source);
            } else if (source instanceof InsetsImpl29) {
                impl = new InsetsImpl29(this, (InsetsImpl29) source);
            } else if (source instanceof InsetsImpl28) {
                impl = new InsetsImpl28(this, (InsetsImpl28) source);
            } else if (source instanceof InsetsImpl21) {
                impl = new InsetsImpl21(this, (InsetsImpl21) source);
            } else if (source instanceof InsetsImpl20) {
                impl = new InsetsImpl20(this, (InsetsImpl20) source);
            } else {
                impl = new InsetsImpl(this);
            }
            this.impl = impl;
            // Runs only after this.impl is assigned, so source sees a complete copy.
            source.copyWindowDataInto(this);
        } else {
            this.impl = new InsetsImpl(this);
        }
    }

    /**
     * Subtracts each side and clamps it at zero, e.g. (10,20,0,5) minus (4,30,0,0) gives
     * (6,0,0,5).
     */
    public static Insets insetInsets(Insets insets, int left, int top, int right, int bottom) {
        int maxLeft = Math.max(0, insets.left - left);
        int maxTop = Math.max(0, insets.top - top);
        int maxRight = Math.max(0, insets.right - right);
        int maxBottom = Math.max(0, insets.bottom - bottom);
        return (maxLeft == insets.left && maxTop == insets.top && maxRight == insets.right && maxBottom == insets.bottom) ? insets : Insets.of(maxLeft, maxTop, maxRight, maxBottom);
    }

    public static InsetsCompat toInsetsCompat(View view, WindowInsets windowInsets) {
        // A null windowInsets throws NullPointerException here.
        InsetsCompat insets = new InsetsCompat(Objects.requireNonNull(windowInsets));
        // View-derived state is applied only while the view is attached. Otherwise the insets
        // carry only the window data.
        if (view != null && view.isAttachedToWindow()) {
            insets.impl.setRootWindowInsets(RootInsetsHelper.getRootWindowInsets(view));
            InsetsImpl impl = insets.impl;
            View rootView = view.getRootView();
            impl.setRootViewBounds(rootView);
            impl.setRootViewData(rootView);
            insets.impl.applyRootViewData();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return insets;
    }

    public final WindowInsets toWindowInsets() {
        InsetsImpl impl = this.impl;
        // Only InsetsImpl20 implementations hold a platform WindowInsets. Any other implementation returns
        // null.
        if (impl instanceof InsetsImpl20) {
            return ((InsetsImpl20) impl).platformInsets;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat other = (InsetsCompat) obj;
        return Objects.equals(this.impl, other.impl);
    }

    public final int hashCode() {
        InsetsImpl impl = this.impl;
        // A null implementation hashes to 0, matching Objects.equals treating two nulls as equal.
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    static {
        // The shared default comes from InsetsImpl34 on SDK 34 and later, else from InsetsImpl30.
        if (Build.VERSION.SDK_INT >= 34) {
            CONSUMED = InsetsImpl34.CONSUMED;
        } else {
            CONSUMED = InsetsImpl30.CONSUMED;
        }
    }

    public InsetsCompat(WindowInsets windowInsets) {
        // The implementation is chosen by SDK: 35+ InsetsImpl35, 34 InsetsImpl34, older InsetsImpl31.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new InsetsImpl35(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new InsetsImpl34(this, windowInsets);
        } else {
            this.impl = new InsetsImpl31(this, windowInsets);
        }
    }
}
