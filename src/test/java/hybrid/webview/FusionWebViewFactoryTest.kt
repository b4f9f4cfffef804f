/*
 * Checks that FusionWebViewFactory.create takes a web view from WebViewPool when one is waiting
 * and otherwise builds a new one, and that either way the view ends up tied to the calling
 * activity. The pooled view is created on a MutableContextWrapper around the application, so its
 * base context can be switched to the activity on reuse.
 */
package hybrid.webview

import android.content.MutableContextWrapper
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.android.core.FusionBaseWebView
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import va.WebViewPool

@RunWith(RobolectricTestRunner::class)
class FusionWebViewFactoryTest {
    @Test
    fun reusesPooledPageInCallersContextElseBuildsOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pooled = FusionBaseWebView(MutableContextWrapper(RuntimeEnvironment.getApplication()))
        WebViewPool.recycle(pooled)
        val factory = FusionWebViewFactory()

        val reused = factory.create(activity)
        assertSame(pooled, reused)
        assertSame(activity, reused.getActivity())

        // The pool held only one view, so the second call must build a fresh one. Its
        // MutableContextWrapper already has the activity as its base context.
        val fresh = factory.create(activity)
        assertNotSame(pooled, fresh)
        assertSame(activity, (fresh.getView().context as MutableContextWrapper).baseContext)
    }
}
