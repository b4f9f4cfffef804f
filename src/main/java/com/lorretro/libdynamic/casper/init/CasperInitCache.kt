/*
 * A suspend extension on CoroutineScope that calls CasperCacheLoader.load() and ignores any result
 * it returns.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.loader.cache.CasperCacheLoader
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.casperInitCache() {
    CasperCacheLoader.load()
}
