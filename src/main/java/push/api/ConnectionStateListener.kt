/*
 * Callback that takes a single boolean reporting the new offline state.
 */
package push.api

interface ConnectionStateListener {
    fun onOfflineChanged(isOffline: Boolean)
}
