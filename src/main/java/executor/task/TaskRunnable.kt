package executor.task

/**
 * 任务回调
 */
interface TaskRunnable : Runnable {
}
