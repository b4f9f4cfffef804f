// Stand-in for the map SDK's navigation launcher: it starts no navigation and draws nothing; it
// keeps the last navigation target and page it was given.
package ej

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.MapServiceProvider

class MapNavigator private constructor() {
    var activity: FragmentActivity? = null
        private set
    var navInfo: MapServiceProvider.NavInfo? = null
        private set

    fun navigate(activity: FragmentActivity?, navInfo: MapServiceProvider.NavInfo?) {
        this.activity = activity
        this.navInfo = navInfo
    }

    companion object {
        private val INSTANCE = MapNavigator()

        @JvmStatic
        fun getInstance(): MapNavigator = INSTANCE
    }
}
