/*
 * Runs a native VDR fusion engine on a dispatcher thread and fans the fused locations it returns
 * out to registered listeners and status callbacks. start() reads remote fusion config,
 * initialises and starts the native engine, then installs a native listener whose locations pass
 * through locationOutPutStrategy; stop() queues the native stop. isRunning makes repeated start or
 * stop calls no-ops. Listeners and callbacks live in copy-on-write sets, so they can be added or
 * removed while a location is being delivered.
 */
package com.didi.flp.v3

import androidx.annotation.Keep

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isFuseLocCorrect
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

import report.FuseReportUtils

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

import spi.ServiceProvider
import eskf.EskfConfig

@ServiceProvider(
    value = DLocationPlugin::class,
    alias = "alias_didi_vdr"
)
@Keep
open class VDRLocationPlugin : DLocationPlugin {
    companion object {
        /**
         * Created eagerly, so getInstance always returns this same object; any other instance
         * built through the open constructor has its own sets and running flag.
         */
        private val vdrLocationPlugin: VDRLocationPlugin = VDRLocationPlugin()

        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    /**
     * Set on the calling thread as soon as work is queued, not when the native engine has actually
     * started or stopped.
     */
    val isRunning by lazy {
        AtomicBoolean(false)
    }

    /**
     * Being a set, registering the same listener twice delivers to it only once; iteration walks a
     * snapshot, so concurrent add or remove never disturbs a delivery in progress.
     */
    private val mDLocationListenerList by lazy {
        CopyOnWriteArraySet<DLocationListener>()
    }
    private val mSlopeStatusCallBackList by lazy {
        CopyOnWriteArraySet<SlopeStatusCallBack>()
    }
    private val mLowConfidenceStatusCallBackList by lazy {
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    }
    private val mGnssCalResultCallBackList by lazy {
        CopyOnWriteArraySet<GnssCalResultCallBack>()
    }

    /**
     * A location flagged as NaN or as an incorrect fuse result is reported and dropped, and nobody
     * is notified. A null location reaches the else branch but produces no calls, because the
     * listener loop skips it and every extra lookup yields null.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        if (location != null && location.isNaNError) {
            LogHelper.i("[ESKF] --> DLocation isNaNError")
            FuseReportUtils.report("Nan", location)
        } else if (location != null && !location.isFuseLocCorrect) {
            LogHelper.i("[ESKF] --> DLocation locCorrect")
            FuseReportUtils.report("Correct", location)
        } else {
            mDLocationListenerList.forEach {
                if (location != null) {
                    it.onLocationChanged(location)
                }
            }
            mSlopeStatusCallBackList.forEach {
                val extra = location?.getDLocationExtra(
                    DLocationExtraVDRInfo::class.java
                )
                if (extra != null) {
                    // Only raw values 0 and 1 are mapped; any other value sends no callback. For
                    // example, a status of 1 becomes TUNNEL_IN.
                    when (extra.getSlopeStatus()) {
                        0 -> it.onSlopeStatus(SlopeStatusEnum.TUNNEL_OUT)
                        1 -> it.onSlopeStatus(SlopeStatusEnum.TUNNEL_IN)
                    }
                }
            }
            mLowConfidenceStatusCallBackList.forEach {
                val extra = location?.getDLocationExtra(
                    DLocationExtraVDRInfo::class.java
                )
                if (extra != null) {
                    // The mapping is inverted relative to enum order: 0 gives HIGH and 1 gives
                    // LOW.
                    when (extra.getLowConfidenceStatus()) {
                        0 -> it.onLowConfidenceStatus(LowConfidenceStatusEnum.HIGH)
                        1 -> it.onLowConfidenceStatus(LowConfidenceStatusEnum.LOW)
                    }
                }
            }
            mGnssCalResultCallBackList.forEach {
                // The GNSS extra is looked up by class name, and the safe cast skips a missing
                // entry or one of another type.
                val extra = location?.dLocationExtraMap?.get(
                    DLocationExtraGNSSCalInfo::class.java.name
                ) as? DLocationExtraGNSSCalInfo
                if (extra != null) {
                    it.onGnssCalResult(extra)
                }
            }
        }
    }

    /**
     * Only clears the flag; no native stop is queued here, so a later start() runs the full
     * initialisation again.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    override fun getServiceProvider(): ServiceProvider? {
        return super.getServiceProvider()
    }

    /**
     * stop() clears the flag synchronously, so the following start() always gets past its guard.
     */
    override fun reStart() {
        stop()
        start()
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.remove(gnssCalResultCallBack)
    }

    /**
     * The superclass also gets the call, but deliveries here come only from the local set, so it
     * must be updated as well.
     */
    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.add(gnssCalResultCallBack)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    override fun start() {
        if (isRunning.get()) {
            return
        }
        // Config reads, native init and listener setup all happen on the dispatcher; a second
        // start() made before this task runs still returns early because the flag is already set
        // below.
        vdrThreadDispatcher().execute {
            val isUseGnss =
                ApolloProxy.getApolloProxyInner().getFseGeneralConfig().isUseGnss
            val fusionVersion =
                ApolloProxy.getApolloProxyInner().getFseGeneralConfig().fusionVersion
            val is84 = ApolloProxy.getApolloProxyInner().getFseGeneralConfig().is84
            LogHelper.i("ESKF start isMinSystem=${EskfConfig.isNeedUseEskfMinSystem}, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")
            // The first two arguments are fixed; the rest come from EskfConfig and the remote
            // config read above.
            JniUtils.initWrapper(
                -2,
                false,
                EskfConfig.isNeedUseEskfMinSystem,
                isUseGnss,
                fusionVersion,
                is84
            )
            JniUtils.startVDR()
            // The ephemeris path is passed only after a successful earlier download has recorded a
            // non-empty path; otherwise the engine starts without one.
            if (EphemerisUtils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(EphemerisUtils.sLastSuccessEphemerisFilePath)
            }
            // Installed after startVDR, so fused locations flow back through this callback into
            // locationOutPutStrategy on whatever thread the native side uses.
            NativeUtils.setFuseLocNativeListener(object :
                NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }

        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        // The native stop runs asynchronously, so the flag is already false before stopVDR
        // executes.
        vdrThreadDispatcher().execute {
            LogHelper.i("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }


    /**
     * 坡道状态回调
     */
    interface SlopeStatusCallBack {

        /**
         * 坡道回调
         * @param slopeStatus SlopeStatusEnum
         */
        fun onSlopeStatus(slopeStatus: SlopeStatusEnum)
    }

    /**
     * 坡道状态
     */
    enum class SlopeStatusEnum {
        /**
         * 隧道出/地面
         */
        TUNNEL_OUT,

        /**
         * 隧道内
         */
        TUNNEL_IN
    }

    /**
     * 位置置信度回调
     */
    interface LowConfidenceStatusCallBack {

        /**
         * 位置置信度回调
         */
        fun onLowConfidenceStatus(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    /**
     * 位置置信度
     */
    enum class LowConfidenceStatusEnum {
        LOW,
        HIGH
    }

    /**
     * Gnss标定结果
     */
    interface GnssCalResultCallBack {
        /**
         * Invoked only when a location carries a GNSS calibration extra and that location passed
         * the NaN and correctness checks.
         */
        fun onGnssCalResult(
            dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo
        )
    }

}
