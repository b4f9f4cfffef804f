/*
 * Requests Android runtime permissions through a headless CheckFragment attached to a
 * FragmentActivity, and checks grants with checkSelfPermission. The companion requestPermission
 * finds or adds the fragment by tag, stores the Permission and callback under its requestCode, and
 * calls Fragment.requestPermissions; onRequestPermissionsResult later looks them up by that code,
 * calls onGranted or onDenied, and removes them. checkPermissionOnStart instead stores the pair in
 * a second set of arrays, which are re-checked on the next onStart after the foreground monitor
 * reports state 2, then cleared. A grant via the request path drops any deferred entry with the
 * same code.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppForegroundState
import com.didi.sdk.business.api.ForegroundStateMonitor
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission

class SystemPermissionChecker {

  class CheckFragment : Fragment(), AppForegroundState.Listener {
    /**
     * permissions and callbacks share requestCode keys and hold an entry from request until its
     * result; a second request with the same code replaces the earlier callback.
     */
    private val permissions = SparseArray<Permission>()
    private val callbacks = SparseArray<Callback>()
    /**
     * Deferred pair, emptied on a grant for the same code or after the next flagged onStart.
     */
    private val permissionsToCheckOnStart = SparseArray<Permission>()
    private val callbacksToCheckOnStart = SparseArray<Callback>()
    /**
     * Set by the foreground listener and consumed by onStart, so deferred checks run only after
     * that state change.
     */
    private var foregroundStateChangedFlag = false

    private fun registerCallbacks(permission: Permission, callback: Callback?) {
      val requestCode = permission.requestCode
      permissions.append(requestCode, permission)
      callbacks.append(requestCode, callback)
    }

    /**
     * Any exception while opening the camera or writing its parameters back is reported as a
     * denial; release is attempted either way and its own errors are swallowed.
     */
    private fun probeCamera(permission: Permission, callback: Callback?) {
      var camera: Camera? = null

      try {
        camera = Camera.open()
        val parameters = camera.parameters
        // Round-trip the parameters to verify the camera is actually usable
        camera.parameters = parameters

        callback?.onGranted(permission)
      } catch (e: Exception) {
        callback?.onDenied(permission)
      } finally {
        runCatching { camera?.release() }
      }
    }

    fun deferCheckOnStart(permission: Permission, callback: Callback?) {
      permissionsToCheckOnStart.append(permission.requestCode, permission)
      callbacksToCheckOnStart.append(permission.requestCode, callback)
    }

    private fun requestPermissionsNow(permission: Permission, callback: Callback?, checkOnPageStart: Boolean = false) {
      registerCallbacks(permission, callback)

      // The outcome arrives asynchronously in onRequestPermissionsResult under the same
      // requestCode.
      requestPermissions(permission.string, permission.requestCode)
    }

    @JvmOverloads
    fun requestPermission(permission: Permission, callback: Callback?) {
      val permissionNames = permission.string
      if (permissionNames.size == 1 && permissionNames.contains(Manifest.permission.CAMERA)) {
        requestPermissionsNow(permission, callback)
      } else {
        requestPermissionsNow(permission, callback)
      }
    }

    override fun onForegroundStateChanged(state: Int) {
      if (state == 2) {
        foregroundStateChangedFlag = true
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      ForegroundStateMonitor.getInstance().registerForegroundStateChangeListener(this)
    }

    override fun onDestroy() {
      ForegroundStateMonitor.getInstance().unregisterForegroundStateChangeListener(this)
      LogService.getLogger().log(TAG, "onDestroy, unregisterForegroundStateChangeListener")
      super.onDestroy()
    }

    override fun onRequestPermissionsResult(
      requestCode: Int,
      requestedPermissions: Array<String>,
      grantResults: IntArray
    ) {
      super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults)

      // Only the first name and first result decide the outcome, so names [CAMERA, RECORD_AUDIO]
      // with results [GRANTED, DENIED] give onGranted; empty arrays call nothing and leave the
      // registration in place.
      val permission = requestedPermissions.getOrNull(0)
      val result = grantResults.getOrNull(0)
      if (permission != null && result != null) {
        // takeIf also requires the stored Permission's own requestCode to match the key it was
        // found under.
        val permissionRequest = permissions.get(requestCode)?.takeIf { requestCode == it.requestCode }
        if (permissionRequest != null) {
          val callback = callbacks.get(requestCode)
          if (result == PackageManager.PERMISSION_GRANTED) {
            callback?.onGranted(permissionRequest)

            // Removing the deferred entry keeps the next onStart from calling the same callback
            // again.
            permissionsToCheckOnStart.remove(requestCode)
            callbacksToCheckOnStart.remove(requestCode)
          } else {
            PermissionDenialTracker.onPermissionDenied(permissionRequest)
            callback?.onDenied(permissionRequest)
          }
        }

        // Cleanup runs even when no matching registration was found.
        permissions.remove(requestCode)
        callbacks.remove(requestCode)
      }
    }

    override fun onStart() {
      super.onStart()
      if (!foregroundStateChangedFlag) {
        return
      }

      foregroundStateChangedFlag = false
      for (i in 0 until permissionsToCheckOnStart.size()) {
        val requestCode = permissionsToCheckOnStart.keyAt(i)
        val permission = permissionsToCheckOnStart.valueAt(i)

        // All names of the Permission must be granted for onGranted.
        if (SystemPermissionChecker.hasPermissions(requireActivity(), permission.string)) {
          callbacksToCheckOnStart.get(requestCode)?.onGranted(permission)
        } else {
          callbacksToCheckOnStart.get(requestCode)?.onDenied(permission)
        }
      }

      // Cleared only after the loop, so each deferred callback fires at most once.
      permissionsToCheckOnStart.clear()
      callbacksToCheckOnStart.clear()
    }

    companion object {
      private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"
      private const val TAG = "CheckFragment"

      fun getInstance(activity: FragmentActivity): CheckFragment {
        val fragmentManager = activity.supportFragmentManager
        // Reusing the fragment by tag keeps one instance per activity, so its registrations
        // persist across calls.
        var fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
        if (fragment == null) {
          fragment = CheckFragment()
          val transaction = fragmentManager.beginTransaction()
              .add(fragment, PERMISSION_FRAGMENT_TAG)

          // commitNow adds the fragment synchronously so requestPermissions can be called on it at
          // once; the state-loss variant lets this proceed even after the activity saved its
          // state.
          transaction.commitNowAllowingStateLoss()
        }

        return fragment as CheckFragment
      }
    }
  }

  companion object {
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
      return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    @JvmStatic
    @JvmOverloads
    fun hasPermission(context: Context? = null, permission: String): Boolean {
      // A null context falls back to the application context.
      val checkContext = context ?: AppContextHolder.getInstance().appContext
      return checkContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    @JvmOverloads
    fun hasPermissions(context: Context? = null, permissions: Array<String>): Boolean {
      // Stops at the first missing permission; an empty array returns true.
      for (permission in permissions) {
        if (!hasPermission(context, permission)) {
          return false
        }
      }

      return true
    }

    @Throws(Exception::class)
    fun requestPermission(activity: FragmentActivity, permission: Permission, callback: Callback?) {
      CheckFragment.getInstance(activity).requestPermission(permission, callback)
    }

    fun checkPermissionOnStart(activity: FragmentActivity, permission: Permission, callback: Callback?) {
      // Nothing is shown to the user here; the result comes only from the later onStart check or a
      // grant through requestPermission.
      CheckFragment.getInstance(activity).deferCheckOnStart(permission, callback)
    }
  }
}
