/*
 * Stand-in for the web container SDK (outside code): the runtime record of a container, kept in
 * memory: which request URLs were answered locally, which went to the network, and the blank-page
 * checks run.
 */
package com.didi.onehybrid.devmode

import java.util.Collections

class FusionRuntimeInfo {
    val interceptedUrls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val notInterceptedUrls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val whiteChecks: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun recordIntercepted(url: String) {
        interceptedUrls.add(url)
    }

    fun recordNotIntercepted(url: String) {
        notInterceptedUrls.add(url)
    }

    /** One blank-page check, kept as "scene url". */
    fun recordWhiteCheck(scene: String, url: String) {
        whiteChecks.add("$scene $url")
    }
}
