/*
 * Exposes KvStorage.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.KvStorage

internal object KvStorageInit: Function0<KvStorage> {
    override fun invoke(): KvStorage = KvStorage.getInstance()
}
