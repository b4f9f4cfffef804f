/*
 * Declares a suspend extension on CoroutineScope whose body is empty, so calling it does nothing.
 */
package com.lorretro.libdynamic.casper.init

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onActivityChanged() {
}
