/*
 * Tests ask url() for an address on the running server and hand it to Glide. They then poll with
 * await or awaitDrawable, which drain the main looper between checks, until the result appears.
 * The dispatcher is set before start(), so every request gets the PNG body rather than the
 * server's default queued responses.
 */
package images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** A local server answering every path with a small PNG; Glide is torn down after the test. */
class ImageServer : ExternalResource() {
    val server = MockWebServer()

    fun url(path: String): String = server.url(path).toString()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(png())
        }
        server.start()
    }

    override fun after() {
        // Tearing Glide down resets its singleton, so the next test does not start with this
        // server's cached images.
        Glide.tearDown()
        server.shutdown()
    }

    companion object {
        /** A 4x4 PNG. */
        private fun png(): Buffer = Buffer().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream())
        }

        /** Runs the main looper until [check] gives a value, for ten seconds at most: Glide decodes off the main thread. */
        @JvmStatic
        fun <T> await(check: () -> T?): T {
            // 500 rounds with a 20 ms sleep give the ten-second bound. Idling the main looper
            // before each check lets results that Glide posted there arrive.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                check()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("no image arrived")
        }

        /** The drawable Glide puts on [view]. */
        @JvmStatic
        fun awaitDrawable(view: ImageView): Drawable = await { view.drawable }
    }
}
