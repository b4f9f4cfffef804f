/*
 * Collects class names traced at runtime and reports only those not sent before, keeping a
 * persistent set of already-sent names in MMKV. reportTracedClasses filters the incoming list
 * against that set and splits a large remainder into batches. Each batch goes to reportBatch,
 * which compresses, Base64-encodes and sends it, then adds it to the set and saves it.
 * trackClassInfo separately times the loaded-class lookup.
 */
package coverage

import android.util.Base64

import app.abi.LogService
import app.codec.DataCodec
import app.jvmti.JvmtiCore
import app.resource.ResourceInstaller
import app.track.EventReporter

import com.tencent.mmkv.MMKV

import kotlin.math.ceil
import kotlin.math.min

object CoverageReporter {
    private const val TAG = "jvmti_coverage"
    private const val REPORTED_CACHE_KEY = "reported_cache_key"
    /**
     * Batch ceiling: exactly 2000 pending names still go in one call, while 2001 become two
     * batches.
     */
    private const val MAX_REPORT_COUNT = 2000

    private fun reportBatch(
        data: HashSet<String>,
        mmkv: MMKV,
        reportedClassCache: MutableSet<String>
    ) {
        if (data.isEmpty()) return
        LogService.getInstance().info(
            TAG,
            "needReportData count: ${data.size}"
        )
        val reportData = DataCodec.compress(
            DataCodec.serialize(data)
        )
        // Names are serialized and then compressed before encoding, and NO_WRAP keeps the Base64
        // text on a single line.
        val base64String =
            Base64.encodeToString(reportData, Base64.NO_WRAP)
        LogService.getInstance().info(TAG, "reportData（base64String） size: ${base64String.length / 1024F} KB")
        // The size field is the Base64 length divided by 1024 characters, so 3072 characters gives
        // "3.0 KB".
        val params = mapOf(
            "ability_coverage_class_info" to base64String,
            "ability_coverage_compress_size" to "${base64String.length / 1024F} KB",
            "ability_coverage_version" to ResourceInstaller.getVersion()
        )
        // 调用接口上报
        EventReporter.report(params)
        // 更新已上报缓存并持久化
        reportedClassCache.addAll(data)
        // The set is saved after every batch, so batches sent before a later failure stay marked
        // as reported.
        mmkv.encode(REPORTED_CACHE_KEY, reportedClassCache)
    }

    private fun partition(
        classSet: HashSet<String>,
        limitSize: Int
    ): List<HashSet<String>> {
        val subSetList = ArrayList<HashSet<String>>()
        // The count rounds up, so 4500 names with a limit of 2000 gives ceil(2.25) = 3 batches
        // over ranges 0–2000, 2000–4000 and 4000–4500.
        val times =
            ceil(classSet.size.toDouble() / limitSize.toDouble()).toInt()
        for (i in 0 until times) {
            val fromIndex = i * limitSize
            // min clamps the last batch to the set size so that subList stays in range.
            val toIndex = min(i * limitSize + limitSize, classSet.size)
            // Each pass takes a fresh list of the unmodified set, so the iteration order matches
            // across passes and the slices do not overlap.
            val subList = classSet.toList().subList(fromIndex, toIndex)
            val subSet = HashSet<String>(subList)
            subSetList.add(subSet)
        }
        return subSetList
    }

    fun reportTracedClasses(
        dataList: List<String>,
        mmkv: MMKV
    ) {
        val start = System.currentTimeMillis()
        LogService.getInstance().info(
            TAG,
            "trace class size: ${dataList.size}"
        )
        // 从缓存中取出已经上报过的类列表
        val reportedClassCache =
            mmkv.decodeStringSet(REPORTED_CACHE_KEY, LinkedHashSet())
        // Using a HashSet also drops duplicate names from dataList, so each unsent name is sent
        // once.
        val needReportData = HashSet<String>()
        for (data in dataList) {
            if (!reportedClassCache.contains(data)) {
                // 取出需要上报的数据
                needReportData.add(data)
            }
        }
        LogService.getInstance().info(
            TAG,
            "needReportData size: ${needReportData.size}"
        )
        if (needReportData.isNotEmpty()) {
            if (needReportData.size > MAX_REPORT_COUNT) {
                // 分批次上传，每次上传的数据量是 MAX_REPORT_COUNT
                val batches: List<HashSet<String>> =
                    partition(needReportData, MAX_REPORT_COUNT)
                batches.forEachIndexed { index: Int, subSet ->
                    LogService.getInstance().info(
                        TAG,
                        "分片上传 ---> index: ${index + 1} total: ${batches.size}"
                    )
                    reportBatch(subSet, mmkv, reportedClassCache)
                }
            } else {
                reportBatch(needReportData, mmkv, reportedClassCache)
            }
        }
        val end = System.currentTimeMillis()
        LogService.getInstance().info(
            TAG,
            "handle and report class info cost: ${end - start} ms"
        )
    }

    fun trackClassInfo(dataList: List<String>) {
        val start = System.currentTimeMillis()
        // Only the duration of this call is measured here.
        JvmtiCore.getLoadedClasses(dataList)
        val end = System.currentTimeMillis()
        LogService.getInstance().info(
            TAG,
            "track class info total cost ${end - start} ms"
        )
    }
}
