/*
 * Decides whether an ABI-specific download is needed. It first checks the device's ABI list and
 * SDK level against a required ABI and an inclusive SDK range. It then requires the installer to
 * be ready and not to offer the ABI that ErrorMessages.getAbi reports.
 */
package app.abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import installer.ResourceInstaller
import messages.ErrorMessages

fun getSupportedAbis(): Array<String> {
    val supportedAbis = Build.SUPPORTED_ABIS
    if (supportedAbis.isNotEmpty()) {
        return supportedAbis
    }
    if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        return arrayOf<String>(Build.CPU_ABI, Build.CPU_ABI2)
    }
    return arrayOf<String>(Build.CPU_ABI)
}

fun isAbiCompatible(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    val currentVersion = Build.VERSION.SDK_INT
    // Both bounds are inclusive: with range 21 to 28, SDK 28 passes and SDK 29 returns false.
    if (currentVersion < minSdk || currentVersion > maxSdk) {
        return false
    }
    return getSupportedAbis().contains(requireAbi)
}

fun needsAbiDownload(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    if (!isAbiCompatible(minSdk, maxSdk, requireAbi)) {
        return false
    }
    if (!ResourceInstaller.isReady()) {
        return false
    }
    if (ResourceInstaller.getAvailableAbis().contains(ErrorMessages.getAbi(context))) {
        return false
    }
    return true
}
