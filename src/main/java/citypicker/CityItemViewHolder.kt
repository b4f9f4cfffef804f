/*
 * Shows a city row's name and, on tap, returns its address to the host Activity under
 * result_city_data with RESULT_OK, then finishes that Activity.
 */
package citypicker

import android.app.Activity
import android.content.Intent
import city.CityItem
import databinding.ItemCityBinding

/**
 * 城市列表Item控制器
 */
class CityItemViewHolder(
    private val binding: ItemCityBinding
) : CityBaseViewHolder(binding.root) {

    override fun bind(itemData: CityBaseViewHolder.Item?, position: Int) {
        // Null or non-CityItem data leaves the name blank, and a tap still returns OK with a null
        // address.
        val cityItem = itemData?.data as? CityItem
        binding.tvCityName.text = cityItem?.address?.cityName
        binding.root.setOnClickListener {
            val activity = binding.root.context as? Activity
            if (activity != null) {
                val intent = Intent()
                intent.putExtra("result_city_data",
                    cityItem?.address
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
