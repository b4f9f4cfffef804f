/*
 * Maps each update package to a file under one of two directories, cache or temp, at type/key, or
 * at key alone when type is empty. Each directory is resolved once from the Context that
 * DownloadMgr.fortysevenighrqinx() returns, preferring external app storage and falling back to
 * filesDir, then kept in a field. Every path goes through resolveInDir, so a key cannot point
 * outside its directory.
 */
package app.download

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object DownloadCachePaths {

    /**
     * An empty value means the directory has not been resolved yet; once set, later calls ignore
     * the context they are passed.
     */
    private var sTempCacheDir = ""
    private var sCacheDir = ""

    internal fun getTempDataFile(dataBean: UpdateBean.PkgsBean): File {
        return when {
            !TextUtils.isEmpty(dataBean.type) -> getTempFile(dataBean.type + File.separator + dataBean.key)
            else -> getTempFile(dataBean.key)
        }
    }

    internal fun getCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sCacheDir)) {
            sCacheDir = (context.getExternalFilesDir("pkgdownload")
                ?: File(context.filesDir, "pkgdownload")).absolutePath
        }
        return sCacheDir
    }

    internal fun getTempZipFile(pkgsBean: UpdateBean.PkgsBean): File {
        return File(getTempDataFile(pkgsBean), "pkgs.zip")
    }

    private fun getCacheFile(pkgPath: String): File {
        val context = DownloadMgr.fortysevenighrqinx()
        return resolveInDir(getCacheDir(context), pkgPath)
    }

    private fun resolveInDir(baseDir: String, pkgPath: String): File {
        val file = File(baseDir, pkgPath)
        val base = File(baseDir).canonicalFile
        val target = file.canonicalFile
        // Canonical paths resolve ".." and links: base /d/pkgdownload with path a/../../b becomes
        // /d/b and throws. The added separator stops /d/pkgdownload2 from passing as a prefix
        // match.
        if (target != base && !target.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("Package path outside of directory: $pkgPath")
        }
        return file
    }

    fun getCacheDataFile(dataBean: UpdateBean.PkgsBean): File {
        return when {
            !TextUtils.isEmpty(dataBean.type) -> getCacheFile(dataBean.type + File.separator + dataBean.key)
            else -> getCacheFile(dataBean.key)
        }
    }

    private fun getTempFile(pkgPath: String): File {
        val context = DownloadMgr.fortysevenighrqinx()
        return resolveInDir(getTempCacheDir(context), pkgPath)
    }

    internal fun getTempCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sTempCacheDir)) {
            sTempCacheDir = (context.getExternalFilesDir("pkgsdownload_temp")
                ?: File(context.filesDir, "pkgsdownload_temp")).absolutePath
        }
        return sTempCacheDir
    }
}
