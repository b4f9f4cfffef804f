/*
 * Wraps a Kotlin lambda as a Runnable whose run simply invokes it.
 */
package com.didiglobal.teemo

class InvokeRunnable(val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
