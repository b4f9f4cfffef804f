/*
 * Wraps either a Kotlin lambda or a Runnable so that callers start work through one run() method,
 * like JobCallable but with no result.
 */
package executor.task

import app.reflect.ExecutorLogger

class JobRunnable {

    @JvmField
    val job: (() -> Unit)?
    @JvmField
    val task: Runnable?

    constructor(job: () -> Unit) {
        this.job = job
        this.task = null
    }

    constructor(task: Runnable) {
        this.task = task
        this.job = null
    }

    /**
     * Runs only when exactly one of the two fields is set, and logs otherwise.
     */
    fun run() {
        if (task == null && job != null) {
            job.invoke()
        } else if (task != null && job == null) {
            task.run()
        } else {
            ExecutorLogger.log("you must set job or task.")
        }
    }
}
