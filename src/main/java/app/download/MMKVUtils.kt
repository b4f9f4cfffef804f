/*
 * Stores download package records in MMKV as Gson JSON, keyed by each record's key, and moves
 * records once from a legacy Parcelable store. initMmkv must run first: it sets up MMKV, opens the
 * JSON store, migrates, then opens the debug store. Until then every accessor sees a null store
 * and does nothing or returns null.
 */
package app.download

import android.text.TextUtils
import app.logging.LogHelper2
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object MMKVUtils {
    private const val TAG = "MMKVUtils"

    @Deprecated(
        message = "由于老的存储Parcelable方式MMKV存在兼容性问题",
        replaceWith = ReplaceWith("MMKVUtils#mmkvPkgJson")
    )
    private var mmkvPkg: MMKV? = null

    private var mmkvPkgJson: MMKV? = null

    var mmkvPkgDebug: MMKV? = null

    /**
     * Returns null on success or the error message on failure; stores not yet opened when the
     * failure hits stay null.
     */
    fun initMmkv(): String? {
        return try {
            MMKV.initialize(DownloadMgr.getContext())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            // Runs after mmkvPkgJson is assigned because migration writes through putPkg into that
            // store.
            migrateLegacyPkgs()

            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")

            null
        } catch (e: Throwable) {
            e.printStackTrace()
            e.localizedMessage
        }
    }

    fun clearAll() {
        mmkvPkgJson?.clearAll()
        // mmkvPkg is null unless migrateLegacyPkgs has run, and then nothing is cleared there.
        mmkvPkg?.clearAll()
    }

    private fun migrateLegacyPkgs() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")

        //查询数据，如果downloadpkg-json没有数据，则进行迁移

        val allKeysJson = mmkvPkgJson?.allKeys()
        val allKeys = mmkvPkg?.allKeys()
        // Any key in the JSON store counts as already migrated, so the legacy store is read only
        // while the JSON store is empty.
        if (allKeysJson != null && allKeysJson.isNotEmpty()) {
            //已经迁移过了
            return
        }
        if (allKeys == null || allKeys.isEmpty()) {
            //本来就没有数据直接返回
            return
        }
        //解析已经存入的数据进行迁移
        allKeys.forEach {
            // Entries that throw or decode to null are skipped; the whole legacy store is cleared
            // after the loop.
            var pkgsBean: UpdateBean.PkgsBean? = null
            try {
                pkgsBean = mmkvPkg?.decodeParcelable(it, UpdateBean.PkgsBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (pkgsBean == null) {
                return@forEach
            }
            putPkg(pkgsBean)
            LogHelper2.info("transfer迁移成功：$pkgsBean")
        }
        //解析完毕

        //移除掉原有的包
        mmkvPkg?.clearAll()
    }

    fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        val allKeys = mmkvPkgJson?.allKeys()
        // Null means the JSON store is not open; an open but empty store gives an empty map.
        if (null == allKeys) return null
        val map = HashMap<String, UpdateBean.PkgsBean>()
        // Records getPkg cannot parse come back null and are left out; an exception here returns
        // the entries gathered so far.
        try {
            allKeys.forEach {
                val pkgsBean = getPkg(it)
                pkgsBean?.let { bean ->
                    map.put(it, bean)
                }
            }
        } catch (e: Exception) {
            LogHelper2.error("MMKVUtils getAllPkg 失败：", e)
        }
        return map
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }

    }

    private fun getPkg(key: String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                val json = mmkvPkgJson?.decodeString(key)
                // An absent key gives a null string, which Gson turns into a null result.
                return Gson().fromJson(
                    json,
                    UpdateBean.PkgsBean::class.java
                )
            }
        } catch (e: Exception) {
            LogHelper2.error("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            // Records with an empty key are not stored, and a stored record overwrites any earlier
            // one with the same key.
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val json = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(pkgsBean.key, json)
            }
        } catch (exception: Exception) {
            LogHelper2.error("MMKVUtils putPkg 失败：", exception)
        }
    }
}
