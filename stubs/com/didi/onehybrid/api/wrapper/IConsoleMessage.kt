/*
 * Stand-in for the web container SDK (outside code): a page's console line, as the container hands
 * it to its callbacks.
 */
package com.didi.onehybrid.api.wrapper

interface IConsoleMessage {
    fun message(): String?

    fun sourceId(): String?

    fun lineNumber(): Int
}
