/*
 * Shared helpers for the list tests. They show an adapter on a RecyclerView that fills an activity
 * and force a layout at a fixed 1080 by 4000 pixel size, so rows get holders without a real
 * screen. They also fetch a holder by adapter position and slice the recorded analytics events.
 * holderAt only sees holders from the most recent layout, which is why tests lay the list out
 * again after a click.
 */
package rows

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.omega.sdk.Omega
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A started FragmentActivity to hold a list. */
fun startActivity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

/** Shows [adapter] on a RecyclerView as the page of [activity], laid out. */
fun showList(activity: FragmentActivity, adapter: RecyclerView.Adapter<*>): RecyclerView {
    val list = RecyclerView(activity)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = adapter
    activity.setContentView(list)
    relayout(list)
    return list
}

/** Runs the posted work and lays [list] out again, as after a change of its items. */
fun relayout(list: RecyclerView) {
    shadowOf(Looper.getMainLooper()).idle()
    // EXACTLY specs fix the list at 1080 by 4000 pixels whatever the activity's window is, so the
    // short test lists fit in one layout.
    list.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
    )
    list.layout(0, 0, 1080, 4000)
}

@Suppress("UNCHECKED_CAST")
fun <T : RecyclerView.ViewHolder> RecyclerView.holderAt(position: Int): T = findViewHolderForAdapterPosition(position) as T

/** The analytics events recorded after the first [count]. */
fun eventsAfter(count: Int): List<Omega.Event> = Omega.getEvents().drop(count)
