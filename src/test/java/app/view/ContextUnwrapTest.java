/*
 * Checks unwrapBaseContext, which strips one theme wrapper from a context and returns other
 * contexts unchanged.
 */
package app.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextUnwrapTest {
    @Test
    public void unwrapsOneThemeWrapperLevel() {
        Application app = RuntimeEnvironment.getApplication();
        ContextThemeWrapper inner = new ContextThemeWrapper(app, 0);
        assertSame(app, ContextUnwrapKt.unwrapBaseContext(inner));
        // Only one level comes off: the outer wrapper yields inner, not the application.
        assertSame(inner, ContextUnwrapKt.unwrapBaseContext(new ContextThemeWrapper(inner, 0)));
        // The AndroidX ContextThemeWrapper is unwrapped as well, not only the platform class.
        assertSame(app, ContextUnwrapKt.unwrapBaseContext(new androidx.appcompat.view.ContextThemeWrapper(app, 0)));
        // A context without a theme wrapper comes back unchanged.
        assertSame(app, ContextUnwrapKt.unwrapBaseContext(app));
    }

    @Test
    public void activityIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Activity extends ContextThemeWrapper, yet it is returned itself rather than its base
        // context.
        assertSame(activity, ContextUnwrapKt.unwrapBaseContext(activity));
    }
}
