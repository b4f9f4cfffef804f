package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.KvStorage
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object KvStorageInit: ValueProvider<KvStorage> {
    override fun invoke(): KvStorage = KvStorage.getInstance()
}
