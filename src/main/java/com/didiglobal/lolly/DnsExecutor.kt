/*
 * Runs DNS work on one background thread, created on first use. Each task is wrapped so that a
 * thrown error sets HttpDnsManager.threadError and is then logged and tracked, together with the
 * time since HttpDnsManager.initTimeMillis. Without the wrapper, the error would stay silently
 * inside the Future that submit returns.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import httpdns.HttpDnsLogger
import java.util.concurrent.Executors

/**
 * Single thread, so submitted tasks run one at a time in submission order.
 */
private val dnsExecutor by lazy { Executors.newSingleThreadExecutor() }

private const val tag = "manager"

internal fun runOnDnsExecutor(task: () -> Unit) {
    dnsExecutor.submit {
        try {
            task.invoke()
        } catch (t: Throwable) {
            // Set before any reporting, so the flag holds even if reporting fails.
            HttpDnsManager.threadError = true
            // Reporting is guarded too, so a failing logger or tracker cannot escape the task.
            try {
                HttpDnsLogger.logError(tag, "thread error", t)
                Omega.trackEvent(
                    "tech_lolly_dns_thread_error", hashMapOf(
                        Pair("thread_error", t.message),
                        Pair("after_init", System.currentTimeMillis() - HttpDnsManager.initTimeMillis)
                    )
                )
            } catch (t: Throwable) {
            }
        }
    }
}
