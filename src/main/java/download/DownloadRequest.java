/*
 * Holds the settings of one download: URL, listener, MD5 and progress interval from the Builder,
 * plus the byte range, task, info record and target file set later through setters. The Builder's
 * build step turns a progress interval of 0 into 100. copy() gives a new request that shares the
 * listener and task but starts with its own range, file and cancel flag.
 */
package download;

import java.io.File;

import model.DownloadInfo;

public class DownloadRequest implements Comparable<DownloadRequest>{
    public String url;
    public DownloadListener listener;
    public DownloadTask task;
    public int progressInterval;
    public String md5;
    /**
     * Volatile so that a cancel() on one thread is seen by isCanceled() on any other thread
     * without locking.
     */
    public volatile boolean canceled = false;
    public File file;

    /**
     * Takes only the Builder's four fields; task, range, file and download info stay at their
     * defaults until their setters run.
     */
    public DownloadRequest (Builder builder) {
        this.url = builder.url;
        this.listener = builder.listener;
        this.progressInterval = builder.progressInterval;
        this.md5 = builder.md5;
    }

    // 复制一个下载请求，保存下载的url，listener，task，progressInterval，md5
    public DownloadRequest(DownloadRequest other) {
        url = other.url;
        listener = other.listener;
        task = other.task;
        progressInterval = other.progressInterval;
        md5 = other.md5;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Neither constructor sets these, so a fresh request or copy starts with the range 0 to 0
     * until a caller sets it.
     */
    public long startPosition;
    public long endPosition;

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }


    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * 设置通知进度的间隔
     *
     * @param progressInterval 间隔
     */
    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public String getUrl() {
        return url;
    }

    public DownloadRequest copy() {
        return new DownloadRequest(this);
    }

    public DownloadInfo downloadInfo;


    public int getProgressInterval() {
        return progressInterval;
    }

    public static class Builder {
        public String url;
        public DownloadListener listener;
        public int progressInterval;
        public String md5;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setProgressInterval(int progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /**
         * 构建下载请求,未设置进度间隔时默认为100
         *
         * @return DownloadRequest的对象
         */
        public DownloadRequest build() {
            // Zero means the interval was never set or was set to 0, so it becomes 100; a negative
            // value is passed through unchanged.
            if (progressInterval == 0) {
                progressInterval = 100;
            }
            return new DownloadRequest(this);//创建下载对象
        }
    }

    public DownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * 是否被取消了下载
     *
     * @return 是否已取消
     */
    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }


    public File getFile() {
        return file;
    }

    public void setFile(File file){
        this.file = file;
    }

    @Override
    public int compareTo(DownloadRequest downloadRequest) {
        return 1;
    }
}
