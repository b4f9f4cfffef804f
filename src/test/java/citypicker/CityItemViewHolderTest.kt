/*
 * Checks that tapping a city row ends the picker activity with the chosen Address as its result. A
 * hand-written adapter feeds one item to a CityItemViewHolder. The list is set as the content
 * view, then measured and laid out by hand, so the row view exists before the test reads and taps
 * it.
 */
package citypicker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import city.CityItem
import com.sdk.address.address.model.old.Address
import databinding.ItemCityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityItemViewHolderTest {

    @Test
    fun tapReturnsTheCityToTheCaller() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val lisbon = Address().apply { cityName = "Lisbon" }
        // The row's item wraps an Address that carries only a city name.
        val items = listOf(CityBaseViewHolder.Item(CityItem(lisbon)))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The adapter is typed on the base holder and calls bind with the item and its position,
        // which is the only binding the row receives.
        list.adapter = object : RecyclerView.Adapter<CityBaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CityItemViewHolder(ItemCityBinding.inflate(activity.layoutInflater, parent, false))

            override fun onBindViewHolder(holder: CityBaseViewHolder, position: Int) =
                holder.bind(items[position], position)

            override fun getItemCount() = items.size
        }
        activity.setContentView(list)
        // An exact size of 1080 by 1920 lets layout attach the first child without waiting for a
        // frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Child 0 is the only row; bind() gives typed access to its views.
        val row = ItemCityBinding.bind(list.getChildAt(0))
        assertEquals("Lisbon", row.tvCityName.text.toString())

        row.root.performClick()
        // The tap finishes the activity that hosts the list.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result extra holds the Address as a Serializable, so it is read back and cast.
        val city = shadowOf(activity).resultIntent.getSerializableExtra("result_city_data") as Address
        assertEquals("Lisbon", city.cityName)
    }
}
