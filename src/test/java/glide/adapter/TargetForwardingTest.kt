package glide.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import target.TargetCallback

@RunWith(RobolectricTestRunner::class)
class TargetForwardingTest {
    private class Recorder : TargetCallback<String> {
        val calls = mutableListOf<String>()
        override fun onStart() { calls += "start" }
        override fun onStop() { calls += "stop" }
        override fun onDestroy() { calls += "destroy" }
        override fun onLoadStarted(placeholder: Drawable?) { calls += "started" }
        override fun onLoadFailed(errorDrawable: Drawable?) { calls += "failed" }
        override fun onLoadCleared(placeholder: Drawable?) { calls += "cleared" }
        override fun onResourceReady(resource: String) { calls += "ready $resource" }
    }

    @Test
    fun bothTargetsForwardEveryCallback() {
        val placeholder = ColorDrawable()
        for (make in listOf<(Recorder) -> com.bumptech.glide.request.target.Target<String>>(
            { SimpleTargetWrapper(it) }, { SizedCustomTarget(it, 40, 30) })) {
            val recorder = Recorder()
            val target = make(recorder)
            target.onStart()
            target.onLoadStarted(placeholder)
            target.onLoadFailed(placeholder)
            target.onResourceReady("img", null)
            target.onLoadCleared(placeholder)
            target.onStop()
            target.onDestroy()
            assertEquals(listOf("start", "started", "failed", "ready img", "cleared", "stop", "destroy"), recorder.calls)
        }
    }
}
