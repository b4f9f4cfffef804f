package download;

import java.io.File;

/**
 * 下载监听
 */
public interface DownloadListener {

    /**
     * 失败原因： 网络连接未连接上/ 打开网络链接 / 技术连接出错
     */
    int CONNECTION_FAIL = 1;

    /**
     * 失败原因： 服务器返回的内容长度错误
     */
    int CONTENT_LENGTH_FAIL = 2;

    /**
     * 失败原因：读写数据或写入数据出错
     */
    int NETWORK_IO_FAIL = 3;

    /**
     * 失败原因：临时文件 / 目标文件创建失败
     */
    int CREATE_FILE_FAIL = 4;

    /**
     * 失败原因：磁盘空间不足
     */
    int NO_SPACE_FAIL = 5;

    /**
     * 失败原因：补丁 MD5 校验不通过
     */
    int PATCH_MD5_CHECK_FAIL = 6;


    /**
     * 失败原因：文件 MD5 校验不通过
     */
    int MD5_CHECK_FAIL = 7;

    /**
     * 失败原因：合并新包失败
     */
    int PATCH_FAIL = 8;

    /**
     * 失败原因：目标文件创建失败
     */
    int PATCH_CREATE_FILE_FAIL = 9;

    /**
     * 失败原因：创建下载任务，链接数据库失败。
     */
    int CONNECT_DB_FAILED = 10;

    /**
     * 下载进度回调，在主线程里回调
     *
     * @param progress 1%-100%
     */
    void onProgress(int progress);

    /**
     * 下载成功回调
     *
     * @param file 下载完成的文件
     */
    void onDownloadSuccess(File file);

    /**
     * 下载失败
     *
     * @param throwable 异常
     * @param code      错误码
     */
    void onFailure(Throwable throwable, int code);

    /**
     * 下载被取消
     */
    void onCancel();
}
