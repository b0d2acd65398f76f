package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public final class al2 {
    public static al2 b;
    public final xk2 a;

    /**
     * Clones the implementation of other. Checks run in order and the first match wins. wk2 and
     * vk2 need SDK 35 and 34. A null other gets a plain xk2.
     */
    public al2(al2 other) {
        if (other != null) {
            xk2 source = other.a;
            xk2 impl;
            if (Build.VERSION.SDK_INT >= 35 && (source instanceof wk2)) {
                impl = new wk2(this, (wk2) source);
            } else if (Build.VERSION.SDK_INT >= 34 && (source instanceof vk2)) {
                impl = new vk2(this, (vk2) source);
            } else if (source instanceof uk2) {
                impl = new uk2(this, (uk2) source);
            } else if (source instanceof tk2) {
                impl = new tk2(this, (tk2) source);
            } else if (source instanceof sk2) {
                impl = new sk2(this, (sk2) source);
            } else if (source instanceof rk2) {
                impl = new rk2(this, (rk2) source);
            } else if (source instanceof qk2) {
                impl = new qk2(this, (qk2) source);
            } else if (source instanceof pk2) {
                impl = new pk2(this, (pk2) source);
            } else {
                impl = new xk2(this);
            }
            this.a = impl;
            // Runs only after this.a is assigned, so source sees a complete copy.
            source.e(this);
        } else {
            this.a = new xk2(this);
        }
    }

    /**
     * Subtracts each side and clamps it at zero, e.g. (10,20,0,5) minus (4,30,0,0) gives
     * (6,0,0,5).
     */
    public static Insets a(Insets insets, int left, int top, int right, int bottom) {
        int maxLeft = Math.max(0, insets.left - left);
        int maxTop = Math.max(0, insets.top - top);
        int maxRight = Math.max(0, insets.right - right);
        int maxBottom = Math.max(0, insets.bottom - bottom);
        return (maxLeft == insets.left && maxTop == insets.top && maxRight == insets.right && maxBottom == insets.bottom) ? insets : Insets.of(maxLeft, maxTop, maxRight, maxBottom);
    }

    public static al2 c(View view, WindowInsets windowInsets) {
        // A null windowInsets throws NullPointerException here.
        al2 insets = new al2((WindowInsets) Objects.requireNonNull(windowInsets));
        // View-derived state is applied only while the view is attached. Otherwise the insets
        // carry only the window data.
        if (view != null && view.isAttachedToWindow()) {
            int i = cj2.a;
            insets.a.y(zi2.a(view));
            xk2 impl = insets.a;
            View rootView = view.getRootView();
            impl.d(rootView);
            impl.p(rootView);
            insets.a.q();
            impl.z(view.getWindowSystemUiVisibility());
        }
        return insets;
    }

    public final WindowInsets b() {
        xk2 impl = this.a;
        // Only pk2 implementations hold a platform WindowInsets. Any other implementation returns
        // null.
        if (impl instanceof pk2) {
            return ((pk2) impl).c;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof al2)) {
            return false;
        }
        al2 other = (al2) obj;
        return Objects.equals(this.a, other.a);
    }

    public final int hashCode() {
        xk2 impl = this.a;
        // A null implementation hashes to 0, matching Objects.equals treating two nulls as equal.
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    static {
        // The shared default comes from vk2 on SDK 34 and later, else from tk2.
        if (Build.VERSION.SDK_INT >= 34) {
            b = vk2.s;
        } else {
            b = tk2.r;
        }
    }

    public al2(WindowInsets windowInsets) {
        // The implementation is chosen by SDK: 35+ wk2, 34 vk2, older uk2.
        if (Build.VERSION.SDK_INT >= 35) {
            this.a = new wk2(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            this.a = new vk2(this, windowInsets);
        } else {
            this.a = new uk2(this, windowInsets);
        }
    }
}
