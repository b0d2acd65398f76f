/*
 * Robolectric test of WindowInsetsHelper.setupWindowInsets and InsetsCompat.insetInsets. A view
 * tagged with tag_compat_insets_dispatch keeps its own listener, and a null listener falls back to
 * the listener stored under the animation-callback tag. insetInsets subtracts the given amount
 * from each side.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import gallery.artcanvas.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which listener a view's insets reach after setupWindowInsets, by its R.id tags. */
@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {
    @Test
    public void taggedViewKeepsItsListenerAndNullFallsBackToTheAnimationCallbackTag() {
        List<String> calls = new ArrayList<>();
        WindowInsets insets = new WindowInsets.Builder().build();

        View tagged = new View(RuntimeEnvironment.getApplication());
        tagged.setOnApplyWindowInsetsListener((v, i) -> { calls.add("old"); return i; });
        // With this tag set, setup must leave the old listener in place, so "new" is never
        // recorded.
        tagged.setTag(R.id.tag_compat_insets_dispatch, true);
        WindowInsetsHelper.setupWindowInsets(tagged, (v, i) -> { calls.add("new"); return i; });
        tagged.dispatchApplyWindowInsets(insets);

        View plain = new View(RuntimeEnvironment.getApplication());
        View.OnApplyWindowInsetsListener callback = (v, i) -> { calls.add("callback"); return i; };
        plain.setTag(R.id.tag_window_insets_animation_callback, callback);
        WindowInsetsHelper.setupWindowInsets(plain, null);
        // The fallback callback returns its input, so dispatch hands back the same instance.
        assertSame(insets, plain.dispatchApplyWindowInsets(insets));

        assertEquals(List.of("old", "callback"), calls);
        // The left side is 10 inset by 5, which gives 5; the other sides stay 0.
        assertEquals(Insets.of(5, 0, 0, 0), InsetsCompat.insetInsets(Insets.of(10, 0, 0, 0), 5, 0, 0, 0));
    }
}
