/*
 * One shared instance holds the saved addresses; every setter stores its value first and then
 * notifies, so listeners that read the manager see the new values.
 */
package gf0

import android.content.Context
import com.sdk.poibase.model.RpcPoi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The saved home and company addresses and the backup-sync switch, with the listeners told of
 * each change.
 */
class PoiDataManager private constructor() {
    val poiRegistry = PoiRegistry()

    var home: RpcPoi? = null
        private set
    var company: RpcPoi? = null
        private set
    var isBackupOpen: Boolean = false

    fun setHome(poi: RpcPoi?) {
        home = poi
        // A null poi means cleared; for example, setHome(null) calls onHomeCleared and never
        // onHomeChanged.
        if (poi == null) poiRegistry.each { it.onHomeCleared() } else poiRegistry.each { it.onHomeChanged(poi) }
    }

    fun setCompany(poi: RpcPoi?) {
        company = poi
        if (poi == null) poiRegistry.each { it.onCompanyCleared() } else poiRegistry.each { it.onCompanyChanged(poi) }
    }

    fun setAll(home: RpcPoi?, company: RpcPoi?) {
        this.home = home
        this.company = company
        // onAllCleared fires only when both are null; if one is null, onPoiChanged still runs,
        // with that side null.
        if (home == null && company == null) {
            poiRegistry.each { it.onAllCleared() }
        } else {
            poiRegistry.each { it.onPoiChanged(home, company) }
        }
    }

    class PoiRegistry {
        /**
         * A copy-on-write list lets listeners add or remove themselves during a notification;
         * those changes apply from the next round.
         */
        private val listeners = CopyOnWriteArrayList<PoiListener>()

        fun addListener(listener: PoiListener?) {
            // Null listeners and listeners already registered, by equals, are ignored.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        fun removeListener(listener: PoiListener?) {
            listeners.remove(listener)
        }

        internal fun each(action: (PoiListener) -> Unit) {
            listeners.forEach(action)
        }
    }

    companion object {
        private val INSTANCE = PoiDataManager()

        @JvmStatic
        fun getInstance(context: Context): PoiDataManager = INSTANCE
    }
}
