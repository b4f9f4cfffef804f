package job.api

/**
 * The invoke operator lets callers write provider() to get a value.
 */
interface ValueProvider<R> : Function<R> {
    operator fun invoke(): R
}
