package executor.task

import java.util.concurrent.Callable

/**
 * Adds no members to Callable; it only marks the type.
 */
interface ResultCallable<T> : Callable<T>
