/*
 * Runs a task repeatedly on one background-priority thread, waiting on the shared lock between
 * runs. startThread creates the thread only when none exists; wakeLoop and cancel notify the lock
 * to end a wait early. Pausing skips the task but keeps the loop ticking. stopLoop cancels the
 * thread and clears the reference so a later start creates a new one.
 */
package upload;

import android.os.Process;

/**
 * 上报数据引擎
 */
public class UploadLoopEngine {
    public static final String TAG = "fortyseventqndrbwcs";
    public static final int DEFAULT_INTERVAL_MS = 3000;//上报间隔时间
    public Runnable task;
    public boolean paused;            // 是否暂停
    public long intervalMs = DEFAULT_INTERVAL_MS;
    public boolean stopped;            // 是否停止
    public boolean terminated = false; // 由 terminate() 置位，stopLoop() 和 resetFlags() 清除
    public LoopThread loopThread;
    public final Object lock = new Object();

    public UploadLoopEngine(Runnable task) {
        this.task = task;
    }

    /**
     * 设置间隔毫秒数
     */
    public void setIntervalMs(long ms) {
        this.intervalMs = ms;
    }

    /**
     * 暂停和继续
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 置位标记、取消暂停并启动循环线程
     */
    public void terminate() {
        this.terminated = true;
        this.paused = false;
        // Starts a thread only if none exists; the loop itself never reads the terminated flag.
        startThread();
    }

    /**
     * 停止相关
     */
    public void stopLoop() {
        this.stopped = true;
        this.terminated = false;
        if (loopThread != null) {
            loopThread.cancel();
        }
        // With the reference cleared, the old thread also exits at its identity check, and
        // startThread may create a fresh one.
        loopThread = null;
    }

    /**
     * 重置标记
     */
    public void resetFlags() {
        stopped = false;
        terminated = false;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * 启动线程
     */
    public final synchronized void startThread() {
        if (loopThread == null) {
            loopThread = new LoopThread();
            loopThread.start();
        }
    }

    /**
     * 唤醒循环
     */
    public void wakeLoop() {
        if (loopThread != null) {
            loopThread.wakeUp();
        }
    }

    public class LoopThread extends Thread {
        public boolean cancelled;

        public LoopThread() {
            super("UploadLoopEngineThread");
            this.cancelled = false;
        }

        /**
         * 线程被阻塞的时候，唤醒他
         */
        public void wakeUp() {
            synchronized (lock) {
                lock.notify();
            }
        }

        public void cancel() {
            this.cancelled = true;
            wakeUp();
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (!cancelled) {
                // Ends a thread that has been replaced or detached, even if it was never
                // cancelled.
                if (loopThread != this) {
                    break;
                }
                // The task runs immediately on start, before the first wait.
                if (!paused && task != null) {
                    task.run();
                }
                try {
                    synchronized (lock) {
                        // Waits up to intervalMs, 3000 by default. A value of 0 waits until
                        // notified, and a negative value throws IllegalArgumentException, ending
                        // the thread.
                        lock.wait(intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
