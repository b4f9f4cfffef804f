/*
 * Each PoiDataManager setter calls one of these, chosen by which addresses changed and whether
 * they became null.
 */
package gf0

import com.sdk.poibase.model.RpcPoi

/**
 * Hears changes of the saved home and company addresses.
 */
interface PoiListener {
    fun onPoiChanged(home: RpcPoi?, company: RpcPoi?)

    fun onHomeChanged(home: RpcPoi?)

    fun onCompanyChanged(company: RpcPoi?)

    fun onAllCleared()

    fun onHomeCleared()

    fun onCompanyCleared()
}
