/*
 * Treats a null collection the same as an empty one.
 */
package com.sdk.address.fastframe

object FastFrameUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
