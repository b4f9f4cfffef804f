package notification;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sender.NotificationSender;

/**
 * 灌点状提醒
 */

public class NotificationHelper {
    /**
     * Read when each send runs, not when it is queued. A later setBuilder call also changes sends
     * that are still waiting, and the value may be null if it is never set.
     */
    public NotificationCompat.CompatBuilder builder;

    public Executor executor;

    /**
     * SingletonHolder creates the instance once, when the holder class is initialised.
     */
    public static NotificationHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public NotificationHelper setBuilder(NotificationCompat.CompatBuilder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * 点状提醒
     *
     * @param customizer
     */
    public void sendNotification(final NotificationCustomizer customizer) {
        // Runs synchronously on the caller's thread.
        NotificationSender.getInstance().send(builder, customizer);
    }

    /**
     * 通过单线程池异步发送点状提醒
     *
     * @param customizer
     */
    public synchronized void sendNotificationAsync(final NotificationCustomizer customizer) {
        if (executor == null) {
            // One worker thread with room for at most 16 waiting tasks. DiscardPolicy silently
            // drops any send past that limit, with no error.
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(16), new ThreadPoolExecutor.DiscardPolicy());
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().send(builder, customizer);
            }
        });
    }

    public static class SingletonHolder {
        public static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }
}
