/*
 * Contract for an uploader: start, stop, submit builders, status source, running check.
 */
package upload;

/**
 * 上报数据接口
 */
public interface Uploader {

    void start();

    void stop();

    void setStatusSource(DriverStatusSource statusSource);

    void submit(final UploadInfo.Builder builder);

    boolean isRunning();
}
