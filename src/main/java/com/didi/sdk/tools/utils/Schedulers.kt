/*
 * Gives the app lazily created shared threads (a main-looper handler, a cached io pool, a
 * four-thread background pool, a single-thread executor and a two-thread scheduled pool) and
 * extension functions that hand Runnables, Callables and Kotlin lambdas to them. Submit variants
 * return a Future, execute variants return nothing, and most nullable receivers yield null instead
 * of being queued. Main-thread posts can be cancelled later: Runnables by instance, lambdas by
 * using the lambda itself as the message token. Posting and cancelling must therefore use the same
 * object.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The app's shared threads: the main-thread handler and the io, background, single and scheduled
 * executors that the functions below post to.
 */
object Schedulers {
    /**
     * Each field is built on first access, so a pool's threads start only when a function below
     * first uses that pool.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val io by lazy { Executors.newCachedThreadPool() }
    /**
     * Caps background work at four concurrent tasks; extra tasks wait in the pool's queue.
     */
    private val background by lazy { Executors.newFixedThreadPool(4) }
    /**
     * One thread, so tasks given here run one at a time in the order they were queued.
     */
    private val single by lazy { Executors.newSingleThreadExecutor() }
    private val scheduled by lazy { Executors.newScheduledThreadPool(2) }

    @JvmStatic
    fun mainHandler(): Handler = mainHandler

    @JvmStatic
    fun ioExecutor(): ExecutorService = io

    @JvmStatic
    fun backgroundExecutor(): ExecutorService = background

    @JvmStatic
    fun singleExecutor(): ExecutorService = single

    @JvmStatic
    fun scheduledExecutor(): ScheduledExecutorService = scheduled

    /** Runs [block] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(block: () -> Unit, delayMillis: Long) = mainHandler.postDelayed(block, delayMillis)

    @JvmStatic
    fun runOnBackground(task: () -> Unit) = background.execute(task)

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) = mainHandler.removeCallbacks(runnable)

    /** Runs [block] on an io thread. */
    @JvmStatic
    fun onIO(block: () -> Unit) = io.execute(block)

    /** Runs [block] on the main thread: now when called there, else posted. */
    @JvmStatic
    fun onUI(block: () -> Unit) {
        // Comparing loopers tells whether the caller is on the main thread; in that case block
        // runs synchronously before onUI returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}

/**
 * Runnable(this) wraps the lambda, so the returned Future's get() yields null once the lambda has
 * finished.
 */
fun (() -> Unit).submitFunctionToIo() = Schedulers.ioExecutor().submit(Runnable(this))

fun Runnable?.submitToIo() = this?.let { Schedulers.ioExecutor().submit(this) }

fun <T> Callable<T>?.submitToIo() = this?.let { Schedulers.ioExecutor().submit(this) }

fun (() -> Unit).submitFunctionToBackground() = Schedulers.backgroundExecutor().submit(Runnable(this))

fun Runnable?.submitToBackground() = this?.let { Schedulers.backgroundExecutor().submit(this) }

fun <T> Callable<T>?.submitToBackground() = this?.let { Schedulers.backgroundExecutor().submit(this) }

fun (() -> Unit).executeFunctionOnIo() = Schedulers.ioExecutor().execute {
    this()
}

fun Runnable?.executeOnIo() = this?.let { Schedulers.ioExecutor().execute(this) }

fun (() -> Unit).executeFunctionOnBackground() = Schedulers.backgroundExecutor().execute {
    this()
}

fun Runnable?.executeOnBackground() = this?.let { Schedulers.backgroundExecutor().execute(this) }

fun (() -> Unit).executeFunctionOnSingle() = Schedulers.singleExecutor().execute {
    this()
}

fun Runnable?.executeOnSingle() = this?.let { Schedulers.singleExecutor().execute(this) }

fun (() -> Unit).submitFunctionToSingle() = Schedulers.singleExecutor().submit(Runnable(this))

fun Runnable?.submitToSingle() = this?.let { Schedulers.singleExecutor().submit(this) }

fun <T> Callable<T>?.submitToSingle() = this?.let { Schedulers.singleExecutor().submit(this) }

@JvmOverloads
fun Runnable?.postDelayed(delay: Long? = 0L): Boolean? = this?.let { Schedulers.mainHandler().postDelayed(this, delay ?: 0L) }

// The function itself is the post's token, so that cancelFunction can remove it.
@JvmOverloads
fun (() -> Unit).postFunctionDelayed(delay: Long? = 0L): Boolean =
    HandlerCompat.postDelayed(Schedulers.mainHandler(), Runnable(this), this, delay ?: 0L)

@JvmOverloads
fun Runnable?.postDelayedAndRemovePrevious(delay: Long? = 0L): Boolean? = this?.let {
    // Dropping pending posts of the same Runnable first keeps at most one queued: calling twice
    // 200 ms apart with delay 500 runs it once, 700 ms after the first call.
    Schedulers.mainHandler().removeCallbacks(this)
    Schedulers.mainHandler().postDelayed(this, delay ?: 0L)
}

@JvmOverloads
fun (() -> Unit).postFunctionDelayedAndRemovePrevious(delay: Long? = 0L): Boolean? {
    // Removes only posts whose token is this same function object, then posts again, so repeated
    // calls with one stored lambda behave like postDelayedAndRemovePrevious.
    cancelFunction()
    return postFunctionDelayed(delay)
}

@JvmOverloads
fun Runnable?.cancel() = this?.let { Schedulers.mainHandler().removeCallbacks(this) }

@JvmOverloads
fun (() -> Unit).cancelFunction() = Schedulers.mainHandler().removeCallbacksAndMessages(this)

fun (() -> Unit)?.scheduleFunction(delayInMillis: Long) =
    Schedulers.scheduledExecutor().schedule(this?.let { Runnable { it() } }, delayInMillis, TimeUnit.MILLISECONDS)

fun Runnable?.scheduleExecution(delayInMillis: Long) = this?.let { Schedulers.scheduledExecutor().schedule(this, delayInMillis, TimeUnit.MILLISECONDS) }

fun <V> Callable<V>?.scheduleExecution(delayInMillis: Long) = Schedulers.scheduledExecutor().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)

fun Runnable?.scheduleFixedRateExecution(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
    // Runs start at fixed times: with 100 and 1000 they start at 100, 1100 and 2100 ms, whatever
    // each run takes; a run that throws stops later runs.
    Schedulers.scheduledExecutor().scheduleAtFixedRate(this, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

fun (() -> Unit)?.scheduleFunctionForFixedRateExecution(initialDelayInMillis: Long, periodInMillis: Long) =
    Schedulers.scheduledExecutor().scheduleAtFixedRate(this?.let { Runnable { it() } }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

fun Runnable?.scheduleFixedDelayExecution(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
    // Here each period counts from the end of the previous run: with 100 and 1000 and runs of 300
    // ms, starts fall at 100, 1400 and 2700 ms.
    Schedulers.scheduledExecutor().scheduleWithFixedDelay(this, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

fun (() -> Unit)?.scheduleFunctionForFixedDelayExecution(initialDelayInMillis: Long, periodInMillis: Long) =
    Schedulers.scheduledExecutor().scheduleWithFixedDelay(this?.let { Runnable { it() } }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
