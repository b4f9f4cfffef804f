/*
 * Function object whose every call returns KvStorage.getInstance(), caching nothing itself.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.KvStorage

object KvStorageProvider : () -> KvStorage {

    override fun invoke(): KvStorage {
        return KvStorage.getInstance()
    }

}
