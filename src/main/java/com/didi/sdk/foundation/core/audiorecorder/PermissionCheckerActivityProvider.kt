/*
 * Supplies the FragmentActivity from the provider's serviceConfig on each call, and returns null
 * while serviceConfig is null.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionCheckerActivityProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<FragmentActivity?> {

    override fun invoke(): FragmentActivity? {
        return provider.serviceConfig?.activity
    }
}
