/*
 * Exposes a single shared instance through a private constructor and a JVM-static INSTANCE.
 */
package app.core

import annotations.StaticProperty
import holder.HolderBase

class SingletonHolder private constructor() : HolderBase {

    companion object {
        @StaticProperty
        @JvmStatic
        val INSTANCE = SingletonHolder()
    }
}
