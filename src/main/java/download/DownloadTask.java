/*
 * Coordinates a download split over several threads: callers report progress, errors and finished
 * threads here, and each event is handed to the listener on the Android main thread through a
 * Handler-backed executor. A LogSink set with setQueue supplies the downloaded byte count and
 * receives per-request reports. errorNotified keeps later failures from reaching onFailure,
 * canceled stops repeat onCancel posts, and both silence progress. completedThreads counts
 * finished threads so success is signalled once their number reaches threadSize.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {

    public FileProvider fileProvider;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public long fileSize;

    public DownloadRequest request;//下载请求,创建的时候被赋值
    public LogSink queue;//提供已下载的字节数
    public volatile boolean errorNotified;//是否已经报错,默认为false,报错后会被设置成true
    public volatile boolean canceled;//是否下载取消了,默认值为false

    public Executor executor; //执行器
    public DownloadListener listener;//相应的监听器
    public long totalBytes;
    public AtomicInteger completedThreads = new AtomicInteger();//完全下载的线程数量
    public int threadSize;//下载的线程数目

    public DownloadTask(DownloadRequest request, int threadSize, long fileSize, FileProvider fileProvider) {
        listener = request.getListener();
        this.request = request;
        this.threadSize = threadSize;
        this.fileSize = fileSize;
        this.fileProvider = fileProvider;
        // Every listener callback goes through this executor, so onProgress, onFailure, onCancel
        // and onDownloadSuccess all run on the main looper in the order they were posted.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };

    }

    /**
     * 通知出错,保证只有一个错误被报告
     */
    public synchronized void notifyError(DownloadRequest request, final Throwable throwable, final int code) {
        // The request is reported to the sink before the flag check, so a failing request is still
        // recorded even after an error was already notified.
        reportRequest(request);
        if (errorNotified) {//上报过了就不反复上报了
            return;
        }

        errorNotified = true;
        // 回到主线程
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(throwable, code);
            }
        });
    }

    public void reportRequest(DownloadRequest request) {
        LogSink queue = this.queue;//this.queue默认为空
        if (queue != null) {
            queue.report(request);
        }
    }

    /**
     * 更新下载进度
     */
    public synchronized void updateProgress() {
        if (canceled || errorNotified) {
            return;
        }
        // queue must have been set with setQueue before this runs, because it is used here without
        // a null check.
        long downloadedBytes = queue.getDownloadedBytes();
        int percent;
        // A fileSize below 1 counts as complete, giving 100; otherwise, for example, 512 of 2048
        // bytes gives 25.
        if (fileSize < 1) {
            percent = 100;
        } else {
            percent = (int) ((downloadedBytes * 100.0) / fileSize);
        }
        // Drops 0 percent, for example 10 of 2048 bytes, and values over 100, which appear if the
        // sink counts more bytes than fileSize.
        if (request == null || percent < 1 || percent > 100) {
            return;
        }
        postProgress(percent);
    }

    /**
     * 将获得到的下载进度通知listener
     *
     * @param percent 百分比进度
     */
    public final void postProgress(final int percent) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(percent);
            }
        });
    }

    /**
     * 处理完成一个线程的处理,即线程完成之后需要处理的操作
     */
    public void onThreadCompleted(final DownloadRequest request) {
        reportRequest(request);
        // The count is raised and compared on the calling thread, so only the thread that brings it
        // to threadSize queues the rename and success.
        final boolean allCompleted = completedThreads.incrementAndGet() == threadSize;//完成的线程数量+1
        // Each finishing thread posts 100 percent, not only the last, so the listener can see it
        // several times before success.
        postProgress(100);//上报一个进度100%
        // 回到主线程
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (allCompleted) {
                    try {
                        // rename produces the final file for this MD5 that is handed to
                        // onDownloadSuccess; if it throws, onFailure gets CREATE_FILE_FAIL
                        // directly, without going through notifyError or errorNotified.
                        listener.onDownloadSuccess(fileProvider.rename(request.getMd5()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onFailure(e, DownloadListener.CREATE_FILE_FAIL);
                    }
                }
            }
        });
    }

    /**
     * 记录进度
     *
     * @param queue
     */
    public void setQueue(LogSink queue) {
        this.queue = queue;
    }

    /**
     * 结束下载任务
     */
    public void cancel() {
        // After the first call, repeat calls return here without posting a second onCancel, and
        // updateProgress stops posting progress.
        if (canceled) {
            return;
        }

        canceled = true;

        // 回到主线程
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
