/*
 * Checks that GlideLoader.managerFromContext returns a request manager for a running activity and
 * null once that activity is destroyed. Glide is torn down after each test, so its singleton
 * carries no state into the next.
 */
package imageloader

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlideLoaderTest {
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun aLiveActivityGetsAManagerAndADestroyedOneNone() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertNotNull(GlideLoader.managerFromContext(controller.get()))
        // The activity is moved through pause and stop before destroy, the order the lifecycle
        // requires.
        controller.pause().stop().destroy()
        assertNull(GlideLoader.managerFromContext(controller.get()))
    }
}
