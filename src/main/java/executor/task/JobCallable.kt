/*
 * Wraps either a Kotlin lambda or a Callable so that callers get a result through one call()
 * method, whichever form was supplied.
 */
package executor.task

import app.reflect.ExecutorLogger
import java.util.concurrent.Callable

class JobCallable<T> {
    @JvmField
    val job: (() -> T)?
    @JvmField
    val task: Callable<T>?

    constructor(job: () -> T) {
        this.job = job
        this.task = null
    }
    constructor(task: Callable<T>) {
        this.task = task
        this.job = null
    }

    /**
     * Runs whichever of the two is set; null comes back either when the log branch is taken or
     * when the wrapped code itself returns null.
     */
    fun call(): T? {
        return if (task == null && job != null) {
            job()
        } else if (task != null && job == null) {
            task.call()
        } else {
            ExecutorLogger.log("you must set job or task on Call.")
            null
        }
    }
}
