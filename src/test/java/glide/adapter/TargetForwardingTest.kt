/*
 * Loads a real PNG from the ImageServer rule through Glide into SimpleTargetWrapper and into
 * SizedCustomTarget. It checks that each forwards Glide's load callbacks and the lifecycle calls
 * to a TargetCallback in the order they arrive. Recorder logs each callback by name, so the whole
 * sequence can be compared as one list.
 */
package glide.adapter

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import images.ImageServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import target.TargetCallback

@RunWith(RobolectricTestRunner::class)
class TargetForwardingTest {
    @get:Rule
    val images = ImageServer()

    private class Recorder : TargetCallback<Bitmap> {
        val calls = mutableListOf<String>()
        override fun onStart() { calls += "start" }
        override fun onStop() { calls += "stop" }
        override fun onDestroy() { calls += "destroy" }
        override fun onLoadStarted(placeholder: Drawable?) { calls += "started" }
        override fun onLoadFailed(errorDrawable: Drawable?) { calls += "failed" }
        override fun onLoadCleared(placeholder: Drawable?) { calls += "cleared" }
        override fun onResourceReady(resource: Bitmap) { calls += "ready" }
    }

    @Test
    fun bothTargetsReceiveTheImageAndForwardEveryCallback() {
        val placeholder = ColorDrawable()
        // Each factory wraps a fresh Recorder, so the two targets are checked against separate
        // call lists. SizedCustomTarget is given a fixed size of 40 by 30.
        for (make in listOf<(Recorder) -> com.bumptech.glide.request.target.Target<Bitmap>>(
            { SimpleTargetWrapper(it) }, { SizedCustomTarget(it, 40, 30) })) {
            val recorder = Recorder()
            val target = make(recorder)
            Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(images.url("/icon.png")).into(target)
            // Glide decodes off the main thread, so the test waits until "ready" is recorded
            // before driving the remaining callbacks by hand.
            ImageServer.await { recorder.calls.takeIf { "ready" in it } }
            target.onStart()
            target.onLoadFailed(placeholder)
            target.onLoadCleared(placeholder)
            target.onStop()
            target.onDestroy()
            // "started" and "ready" come from Glide's own load. The other five follow the manual
            // calls one for one.
            assertEquals(listOf("started", "ready", "start", "failed", "cleared", "stop", "destroy"), recorder.calls)
        }
    }
}
