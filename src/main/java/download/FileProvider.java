/*
 * Resolves temp, download, output and APK files keyed by MD5 and checks storage; DownloadTask
 * calls rename after all threads finish to get the final file.
 */
package download;

import java.io.File;
import java.io.IOException;

public interface FileProvider {
    String APK = ".apk";
    String SUFFIX = ".temp";

    File getDownloadFile(String md5);

    File getTempFile(String md5);

    File getOutputFile(String md5)throws IOException;

    boolean hasEnoughSpace(long totalSize);

    boolean isStorageReady();

    File getApkFile(String md5);

    File rename(String md5) throws IOException;
}
