/*
 * Shared constants plus small extensions that replace negative numbers with a default and wrap
 * lambdas, Callables and Runnables into JobCallable or JobRunnable.
 */
package com.didi.sdk.the_one_executors

import executor.task.JobCallable
import executor.task.JobRunnable
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"
const val TRACE_SESSION_ADD = 1
const val TRACE_SESSION_START = 2
const val TRACE_SESSION_END = 3
const val TYPE_CPU = 1
const val TYPE_IO = 2
const val TYPE_BACKUP = 3

// 值为负数时返回 default。
fun Int.safeNumLargeThan0(default: Int): Int {
    // Zero passes through unchanged and only negatives are replaced: -3.safeNumLargeThan0(5) gives
    // 5, while 0 gives 0.
    return selectIntIf({ it < 0 }, default)
}

// 值为负数时返回 default。
fun Long.safeNumLargeThan0(default: Long): Long {
    return selectLongIf({ it < 0L }, default)
}

fun Int.selectIntIf(pre: (n: Int) -> Boolean, default: Int): Int {
    return if (pre(this)) default else this
}

fun Long.selectLongIf(pre: (n: Long) -> Boolean, default: Long): Long {
    return if (pre(this)) default else this
}

/**
 * The two toCall overloads let both Kotlin lambdas and Java Callables become a JobCallable.
 */
fun <T> (() -> T).toCall(): JobCallable<T> {
    return JobCallable(this)
}

fun <T> Callable<T>.toCall(): JobCallable<T> {
    return JobCallable(this)
}

fun Runnable.toJob(): JobRunnable {
    return JobRunnable(this)
}

fun (() -> Unit).toJob(): JobRunnable {
    return JobRunnable(this)
}
