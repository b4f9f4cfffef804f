/*
 * Provides one process-wide logger that hands each logging call, argument for argument, to a
 * single underlying LogApi instance. Callers get it with getInstance, which builds the holder
 * object on first use, and JVM class initialization makes that happen once even under concurrent
 * access. init checks the configuration's context before applying it, while applyConfig skips that
 * check. The constructor is private and the holder uses its default argument, so the wrapped
 * logger is always a fresh DefaultLogger, and no method here adds filtering, formatting or state
 * of its own.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Logger that forwards every call to the wrapped [slave] logger.
 */
internal class DelegatingLogger private constructor(private val slave: LogApi = DefaultLogger()) : LogApi {
    companion object {
        @JvmStatic
        fun getInstance(): DelegatingLogger {
            // Reading SingletonHolder.logger is what initializes the holder, so the instance is
            // not built until the first call here, and every later call returns that same object.
            return SingletonHolder.logger
        }
    }

    /**
     * Initialization-on-demand holder: a nested object is initialized only when first referenced,
     * and the JVM serializes class initialization, so concurrent first callers cannot create two
     * loggers even without explicit locking.
     */
    private object SingletonHolder {
        /**
         * Uses the constructor's default argument, so the wrapped logger is a DefaultLogger; no
         * other instance can be made because the constructor is private.
         */
        val logger = DelegatingLogger()
    }

    /**
     * Setup entry that fails fast before anything reaches the slave. For example, if getContext()
     * returns null, NullPointerException is thrown with the message below, applyConfig is never
     * reached, and the slave keeps whatever configuration it had.
     */
    fun init(config: LogConfig) {
        // requireNonNull returns its argument, but the result is discarded here; the call exists
        // only for the check.
        Objects.requireNonNull(config.getContext(), "The context of logger shouldn't be null.")
        applyConfig(config)
    }

    /**
     * Public through LogApi, so callers can pass a config to the slave without the context check
     * that init performs; use init when the context must be present.
     */
    override fun applyConfig(config: LogConfig) {
        slave.applyConfig(config)
    }

    /**
     * Tag and message are nullable and passed on unchanged; any null handling is left to the
     * slave, as in each forwarding method below.
     */
    override fun notifyTagged(tag: String?, message: String?) {
        slave.notifyTagged(tag, message)
    }

    override fun noticeTagged(tag: String?, message: String?) {
        slave.noticeTagged(tag, message)
    }

    override fun error(message: String?) {
        slave.error(message)
    }

    /**
     * Both message and throwable may be null; the wrapper neither prints the stack trace nor
     * rethrows, and leaves both to the slave.
     */
    override fun markThrowable(message: String?, throwable: Throwable?) {
        slave.markThrowable(message, throwable)
    }

    override fun recordThrowable(message: String?, throwable: Throwable?) {
        slave.recordThrowable(message, throwable)
    }

    override fun debugTagged(tag: String?, message: String?) {
        slave.debugTagged(tag, message)
    }

    override fun errorTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.errorTaggedThrowable(tag, message, throwable)
    }

    override fun reportTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.reportTaggedThrowable(tag, message, throwable)
    }

    override fun record(message: String?) {
        slave.record(message)
    }

    override fun noticeThrowable(message: String?, throwable: Throwable?) {
        slave.noticeThrowable(message, throwable)
    }

    override fun debugThrowable(message: String?, throwable: Throwable?) {
        slave.debugThrowable(message, throwable)
    }

    override fun trace(message: String?) {
        slave.trace(message)
    }

    override fun fatalThrowable(message: String?, throwable: Throwable?) {
        slave.fatalThrowable(message, throwable)
    }

    override fun criticalTagged(tag: String?, message: String?) {
        slave.criticalTagged(tag, message)
    }

    /**
     * This wrapper holds no buffer of its own, so nothing is written before the call; whether
     * pending output goes anywhere is decided by the slave.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logThrowable(message: String?, throwable: Throwable?) {
        slave.logThrowable(message, throwable)
    }

    override fun verboseMessage(message: String?) {
        slave.verboseMessage(message)
    }

    override fun wtf(message: String?) {
        slave.wtf(message)
    }

    override fun panicThrowable(message: String?, throwable: Throwable?) {
        slave.panicThrowable(message, throwable)
    }

    override fun traceThrowable(message: String?, throwable: Throwable?) {
        slave.traceThrowable(message, throwable)
    }

    override fun alertTagged(tag: String?, message: String?) {
        slave.alertTagged(tag, message)
    }

    override fun verboseThrowable(message: String?, throwable: Throwable?) {
        slave.verboseThrowable(message, throwable)
    }

    override fun warnTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.warnTaggedThrowable(tag, message, throwable)
    }

    override fun emitTagged(tag: String?, message: String?) {
        slave.emitTagged(tag, message)
    }

    override fun recordTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.recordTaggedThrowable(tag, message, throwable)
    }

    override fun logTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.logTaggedThrowable(tag, message, throwable)
    }

    override fun panicTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.panicTaggedThrowable(tag, message, throwable)
    }

    override fun debugTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.debugTaggedThrowable(tag, message, throwable)
    }

    override fun emitTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.emitTaggedThrowable(tag, message, throwable)
    }

    override fun emit(message: String?) {
        slave.emit(message)
    }

    override fun alert(message: String?) {
        slave.alert(message)
    }

    override fun verbose(message: String?) {
        slave.verbose(message)
    }

    override fun reportTagged(tag: String?, message: String?) {
        slave.reportTagged(tag, message)
    }

    override fun verboseTagged(tag: String?, message: String?) {
        slave.verboseTagged(tag, message)
    }

    override fun logInfoTagged(tag: String?, message: String?) {
        slave.logInfoTagged(tag, message)
    }

    override fun report(message: String?) {
        slave.report(message)
    }

    override fun critical(message: String?) {
        slave.critical(message)
    }

    override fun panic(message: String?) {
        slave.panic(message)
    }

    override fun fatal(message: String?) {
        slave.fatal(message)
    }

    override fun printTagged(tag: String?, message: String?) {
        slave.printTagged(tag, message)
    }

    override fun infoTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.infoTaggedThrowable(tag, message, throwable)
    }

    override fun printTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.printTaggedThrowable(tag, message, throwable)
    }

    override fun traceTagged(tag: String?, message: String?) {
        slave.traceTagged(tag, message)
    }

    override fun debug(message: String?) {
        slave.debug(message)
    }

    override fun emitThrowable(message: String?, throwable: Throwable?) {
        slave.emitThrowable(message, throwable)
    }

    override fun flushMessage(message: String?) {
        slave.flushMessage(message)
    }

    override fun notice(message: String?) {
        slave.notice(message)
    }

    override fun notifyThrowable(message: String?, throwable: Throwable?) {
        slave.notifyThrowable(message, throwable)
    }

    override fun warnTagged(tag: String?, message: String?) {
        slave.warnTagged(tag, message)
    }

    override fun printDebugTagged(tag: String?, message: String?) {
        slave.printDebugTagged(tag, message)
    }

    override fun alertThrowable(message: String?, throwable: Throwable?) {
        slave.alertThrowable(message, throwable)
    }

    override fun debugTaggedPair(tag: String?, message: String?) {
        slave.debugTaggedPair(tag, message)
    }

    override fun logTagged(tag: String?, message: String?) {
        slave.logTagged(tag, message)
    }

    override fun write(message: String?) {
        slave.write(message)
    }

    override fun infoThrowable(message: String?, throwable: Throwable?) {
        slave.infoThrowable(message, throwable)
    }

    override fun wtfThrowable(message: String?, throwable: Throwable?) {
        slave.wtfThrowable(message, throwable)
    }

    override fun assertThrowable(message: String?, throwable: Throwable?) {
        slave.assertThrowable(message, throwable)
    }

    override fun verboseTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.verboseTaggedThrowable(tag, message, throwable)
    }

    override fun warnThrowable(message: String?, throwable: Throwable?) {
        slave.warnThrowable(message, throwable)
    }

    override fun noticeTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.noticeTaggedThrowable(tag, message, throwable)
    }

    override fun errorThrowable(message: String?, throwable: Throwable?) {
        slave.errorThrowable(message, throwable)
    }

    override fun criticalTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.criticalTaggedThrowable(tag, message, throwable)
    }

    override fun traceTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.traceTaggedThrowable(tag, message, throwable)
    }

    override fun printDebugTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.printDebugTaggedThrowable(tag, message, throwable)
    }

    override fun errorTagged(tag: String?, message: String?) {
        slave.errorTagged(tag, message)
    }

    override fun warn(message: String?) {
        slave.warn(message)
    }

    override fun info(message: String?) {
        slave.info(message)
    }

    override fun dumpTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.dumpTaggedThrowable(tag, message, throwable)
    }

    override fun assertTaggedThrowable(tag: String?, message: String?, throwable: Throwable?) {
        slave.assertTaggedThrowable(tag, message, throwable)
    }

    /**
     * This three-argument overload of reportTagged goes to the slave's matching three-argument
     * overload, not to reportTaggedThrowable; keep that pairing if either signature changes.
     */
    override fun reportTagged(tag: String?, message: String?, throwable: Throwable?) {
        slave.reportTagged(tag, message, throwable)
    }

    override fun flushThrowable(message: String?, throwable: Throwable?) {
        slave.flushThrowable(message, throwable)
    }

    override fun infoTagged(tag: String?, message: String?) {
        slave.infoTagged(tag, message)
    }

    /**
     * The class implements LogApi directly rather than through Kotlin's by-delegation, so a method
     * added to LogApi needs a matching override here. If LogApi gives that method a default body,
     * calls would use the default and never reach the slave.
     */
    override fun flushTagged(tag: String?, message: String?) {
        slave.flushTagged(tag, message)
    }
}
