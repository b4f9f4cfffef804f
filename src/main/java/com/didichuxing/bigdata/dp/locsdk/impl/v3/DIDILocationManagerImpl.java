/*
 * Acts as the process-wide singleton front end of the location SDK. Public request, remove and
 * navigation calls are checked on the caller's thread and then posted to the main thread. There
 * each listener is wrapped with its option and handed to a LocCenter, which is created on the
 * first request and torn down when no listener remains. Tag-based requests share one internal
 * listener and one accumulated option; that listener passes each fix or error to them and then
 * unregisters them all. Recovery collects the current wrappers, stops the service, buffers new
 * requests while pending, and after a delay replays them, optionally in degrade mode.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvevan.common.tracesdk.TraceFlpHelper;
import com.telvevan.common.tracesdk.TraceSdkStorage;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import appinfo.ErrorMessages;

import flpscene.FlpAllSceneConfig;

/**
 * SDK 管理类
 */
public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.AppStateListener {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static DIDILocationManagerImpl instance;
    /**
     * Overwritten with the application context on every non-null getInstance call, so a static
     * reference never holds an activity.
     */
    private static Context appContext;
    public static String sdkTag = "test";
    private final Object lock = new Object();
    /**
     * 是否启动了SDK
     */
    private boolean running = false;
    /**
     * 是否启动了LocService服务
     */
    private boolean locServiceStarted = false;
    /**
     * 启动定位SDK的时间
     */
    private volatile static long lastStartTime;
    /**
     * Created by startLocService and set to null by stopLocService or by a DEGRADE recovery;
     * running together with a non-null value means new requests are added to it rather than
     * starting the service.
     */
    private LocCenter locCenter = null;
    /**
     * 是否模拟定位
     */
    private static boolean mockLocationEnabled = false;
    private TraceFlpHelper flpHelper = null;

    /**
     * Passed only to the first LocCenter built; cleared right after, so a LocCenter rebuilt after
     * a stop gets false.
     */
    private boolean firstInit = true;
    /**
     * flpStarted and navLocating are checked against each other when fused positioning is turned
     * off: it is disabled only when the other flag is also false.
     */
    private boolean flpStarted = false;
    private boolean navLocating = false;

    private final int locateMode = 1;
    /**
     * 是否降级
     */
    private boolean inDegrade;
    public static boolean driftEnabled = false;
    /**
     * Cache for isDriftAndLowConfidence: the elapsedRealtime of the last evaluation and its
     * result, starting at 0 and false.
     */
    private long lastDriftCheckTime = 0;
    private boolean driftLowConfidence = false;

    /**
     * 判断当前是否获取到安全位置
     */
    @Override
    public boolean isLowConfidence(){
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    /**
     * Shared option for all tag-based requests; its module key collects tags joined by "|" and is
     * reset to null by clearListeners.
     */
    private DIDILocationUpdateOption updateOption;
    /**
     * Listeners added through requestLocationUpdatesWithTag; emptied after every fix or error that
     * the internal listener passes on.
     */
    private HashSet<DIDILocationListener> listeners;
    /**
     * Registered with the LocCenter on behalf of all tagged listeners, so they share one
     * registration.
     */
    private DIDILocationListener internalListener;

    /**
     * 暂存的定位请求
     */
    private List<LocationListenerWrapper> listenerWrappers = new LinkedList<>();
  
    /**
     * 是否在恢复定位中
     */
    private boolean pendingRecovery;

    /**
     * Cache and logging are initialised first so the final log call and later requests find them
     * ready; registering this instance with AppStateMonitor makes onAppStateChanged run on app
     * state changes.
     */
    private DIDILocationManagerImpl(@NonNull Context context) {
        appContext = context.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        listeners = new HashSet<>();
        // Forwards to every tagged listener and then clears them, so each tagged request gets one
        // callback.
        internalListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(final DIDILocation location) {
                notifyLocationChanged(location);
                clearListeners();
            }

            @Override
            public void onLocationError(final int errno, final ErrInfo errInfo) {
                notifyLocationError(errno, errInfo);
                clearListeners();
            }

            @Override
            public void onStatusUpdate(final String provider, final int status, final
            String extras) {
            }
        };
        // Defaults for the shared option: high-frequency interval and app-side locating, matching
        // what startNavLocate sets for navigation.
        updateOption = createUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setAppSideLocate(true);

        // 初始化业务相关的数据获取
        BizManager.getInstance().init(context);
        // 初始化AppState监测
        AppStateMonitor.getInstance().init(context);
        // 初始化公共库，用来公共模块的获取
        SystemUtil.init(context.getApplicationContext());
        AppStateMonitor.getInstance().addListener(this);

        // 初始化业务相关的工具
        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().start();
        // 初始化flp进程监测
        com.didi.flp.v3.FlpProcessMonitor.INSTANCE.init(context);
        log("DIDILocationManager single instance constructed!!");
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null for a null context without touching the instance; otherwise builds the
     * singleton once under the class lock, re-checking inside the lock so two racing threads don't
     * both construct it.
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (instance == null) {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Snapshots the live wrappers through collectWrapperList, which also clears tagged listeners
     * and stops the service, then marks recovery pending. While pending, requestUpdatesWrapper
     * buffers and removeListenerInternal edits the buffer. After delay ms the buffer is replayed
     * with the strategy name as refer. Calls made off the main thread collect nothing, because
     * collectWrapperList returns an empty list there.
     */
    @MainThread
    public void tryRecovery(final LocRecoveryManager.RecoveryStrategy strategy, String refer, int delay) {

        log("LocManager::try2Recovery: " + strategy + ", refer:" + refer);
        // A recovery already pending keeps its buffered requests and replays them itself.
        if (pendingRecovery) {
            return;
        }
        // Cleared first so wrappers replayed by an earlier recovery are not replayed again.
        listenerWrappers.clear();
        listenerWrappers.addAll(collectWrapperList());
        // The removal of the internal listener posted by clearListeners runs after this flag is
        // set, so it only searches the buffer.
        pendingRecovery = true;
        ThreadDispatcher.getMain().postDelayed(new Runnable() {
            @Override
            public void run() {
                log("LocManager::" + strategy + ": do try2Recovery");
                // Cleared before the replay loop, otherwise requestUpdatesWrapper would put each
                // wrapper straight back into the buffer.
                pendingRecovery = false;
                // DEGRADE drops the current LocCenter and marks degrade, so the first replayed
                // request builds a new LocCenter with inDegrade true. Any other strategy leaves
                // degrade mode.
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                } else {
                    inDegrade = false;
                }
                for (LocationListenerWrapper w : listenerWrappers) {
                    requestUpdatesWrapper(w, strategy.name());
                }
            }
        }, delay);
    }

    /**
     * 提供给startNavi内部调用
     */
    @Override
    public void startFlp() {
        // Does nothing unless the all-scene config is enabled; setting flpStarted keeps fused
        // positioning on when navigation later stops.
        if (!FlpAllSceneConfig.isEnabled()) {
            log("LocManager::startFlp,no all scene");
            return;
        }
        log("LocManager::startFlp");
        flpStarted = true;
        setUseFlp(true);
        logFlpState("全场景开启融合定位");
    }

    /**
     * 提供给stopNavi内部调用
     */
    @Override
    public void stopFlp() {
        if (!FlpAllSceneConfig.isEnabled()) {
            log("LocManager::stopFlp,no all scene");
            return;
        }
        // The flag is cleared even while navigating; fused positioning is switched off only when
        // navigation is not running.
        flpStarted = false;
        if (!navLocating) {
            log("LocManager::stopFlp");
            setUseFlp(false);
            logFlpState("全场景结束\n关闭融合定位");
        } else {
            log("LocManager::stopFlp,but isStartNavLocateForFlp true");
            logFlpState("全场景结束\n不关闭融合定位");
        }
    }

    @Nullable
    @Override
    public ReverseGeoResult getPoiResult() {
        return LocationStorage.getInstance().getReverseGeoResult();
    }

    @Override
    public String getLocCenterStatus() {
        // Returns an empty string rather than null when no LocCenter exists.
        return locCenter != null ? locCenter.getStatus() : "";
    }

    @Override
    public synchronized int startNavLocate(DIDILocationListener naviLocListener, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        log("LocManager::startNavLocate");
        Config.mNaviLocListener = naviLocListener;
        DIDIGpsStuckStatHelper.getInstance().onNavStart();
        navLocating = true;
        setUseFlp(true);
        logFlpState("开启导航\n开启融合定位");
        DIDILocationUpdateOption option = createUpdateOption();
        option.setModuleKey(tag);
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setAppSideLocate(true);
        return requestLocationUpdates(naviLocListener, option);
    }

    /**
     * Checks run on the caller's thread and may modify the caller's option in place. A return of 0
     * means only that the request was posted, not that locating started.
     */
    @Override
    public int requestLocationUpdates(final DIDILocationListener listener, final DIDILocationUpdateOption
            option) {
        Utils.logInfo("locMagrImpl requestLocationUpdates, " + listener + ", " + option);
        if (listener == null || option == null) {
            return -1;
        }
        /**
         * 如果未定义是否开启包体端，则默认开启包体端定位
         */
        if (!option.isAppSideLocateDefined()) {
            // An option that never set app-side locating gets true.
            option.setAppSideLocate(true);
        }
        // Super-high frequency is lowered to high frequency when Utils does not allow it for this
        // context.
        if (option.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY) {
            if (!Utils.isSuperHighFrequencyAllowed(appContext)) {
                option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            }
        }
        // A missing module key fails with error 202, delivered on the main thread even though -1
        // is also returned at once.
        if (TextUtils.isEmpty(option.getModuleKey())) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMain().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }
        // Posted so that all listener bookkeeping happens on the main thread, as the @MainThread
        // methods expect.
        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                requestUpdatesInternal(listener, option);
            }
        });
        return 0;
    }

    @Override
    public int requestLocationUpdatesWithTag(final DIDILocationListener listener, final String tag) {
        if (listener == null){
            return -1;
        }
        if (TextUtils.isEmpty(tag)) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getMain().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }
        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                addListenerWithTag(listener, tag);
            }
        });
        return 0;
    }

    @Override
    public int removeLocationUpdates(final DIDILocationListener listener) {
        if (listener == null) {
            return -1;
        }
        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(listener);
            }
        });
        return 0;
    }

    @Override
    public synchronized void stopNavLocate() {
        log("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().onNavStop();
        navLocating = false;
        if (!flpStarted) {
            setUseFlp(false);
        } else {
            log("LocManager::stopNavLocate::isStartFlp is true");
        }
        removeLocationUpdates(Config.mNaviLocListener);
        Config.mNaviLocListener = null;

        if (FlpAllSceneConfig.isEnabled()) {
            // Informs FLPManager of the navigation state only when the all-scene config is
            // enabled.
            FLPManager.getInstance().updateNavState(1);
        }
        // 将导航结束后一段时间内垫片策略状态的统计，上报给数据组
        if (ThreadDispatcher.getWorker() != null && ThreadDispatcher.getWorker().isAlive()) {
            ThreadDispatcher.getWorker().post(new Runnable() {
                @Override
                public void run() {
                    LocOutToNavOmegaUtils.reportStats();
                    LocOutToNavOmegaUtils.clearStats();
                }
            });
        }
    }

    @Override
    public int getPermissionFlags() {
        int flag = 0;
        if (!SensorMonitor.getInstance(appContext).isGpsEnabled()) {
            flag |= 0x00000010;
        }

        if (!Utils.isLocationPermissionGranted(appContext)) {
            flag |= 0x00000020;
        }


        if (Utils.isLocationLimited(appContext)) {
            flag |= 0x00000040;
        }
        return flag;
    }

    @Override
    public int getPermissionFlagsExt() {
        int flag = 0;
        if (!SensorMonitor.getInstance(appContext).isSensorReady()) {
            flag |= 0x00000100;
        }

        if (Utils.checkPermission(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            flag |= 0x00000200;
        }
        return flag;
    }

    @Override
    public boolean hasLocationPermission() {
        return Utils.isLocationPermissionGranted(appContext);
    }

    @Override
    public DIDILocation getLastLocation() {
        return LocationStorage.getInstance().getLastLocation();
    }

    @Nullable
    @Override
    public Location getLocationByProvider(@NonNull String provider) {
        return LocationStorage.getInstance().getLocationByProvider(provider);
    }

    @Override
    public boolean isRunning() {
        return running;
    }


    /**
     * Emptying listeners first matters: the posted removal of internalListener is skipped while
     * listeners is non-empty. Resetting the module key makes the next tag start a fresh key.
     */
    private void clearListeners() {
        listeners.clear();
        updateOption.setModuleKey(null);
        removeLocationUpdates(internalListener);
    }

    private void log(String s) {
        LogHelper.write(s);
        Utils.logInfo(s);
    }

    /**
     * Only reached from internalListener; the set is cleared right after by clearListeners.
     */
    private void notifyLocationError(int errNo, ErrInfo errInfo) {
        if (listeners != null) {
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                listener.onLocationError(errNo, errInfo);
            }
        }
    }

    private void notifyLocationChanged(DIDILocation location) {
        if (listeners != null) {
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * The collected list is discarded, so when running the effect is clearing tagged listeners and
     * stopping the service on the main thread.
     */
    public void collectWrappers() {
        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                collectWrapperList();
            }
        });
    }

    /**
     * 收集本次的定位信息
     */
    @MainThread
    private List<LocationListenerWrapper> collectWrapperList() {
        List<LocationListenerWrapper> list = new ArrayList<>();
        // Off the main thread it returns an empty list and stops nothing.
        if (!ThreadDispatcher.getMain().isCurrentThread()) {
            return list;
        }

        // The wrappers are read before stopLocService sets locCenter to null.
        if (running && locCenter != null) {
            // 停止之前，先移除外部的LocListener
            clearListeners();
            list.addAll(locCenter.getListenerWrappers());
            stopLocService();
        }
        return list;
    }

    @MainThread
    private void removeListenerInternal(DIDILocationListener listener) {
        if (pendingRecovery) {
            for (LocationListenerWrapper lw : listenerWrappers) {
                if (lw.getListener() == listener) {
                    listenerWrappers.remove(lw);
                    break;
                }
            }
            return;
        }

        if (!running || locCenter == null) {
            return;
        }
        // Removing the shared internal listener while tagged listeners still wait would leave them
        // without a result.
        if (listener == internalListener && listeners.size() > 0) {
            /**
             * 如果内部Listener还在，说明还有其它的Listener在使用，不能直接删除内部的Listener
             */
            return;
        }
        locCenter.removeListener(listener);
        if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
            // 无定位请求，摧毁定位对象
            stopLocService();
        }

    }

    @MainThread
    private void addListenerWithTag(DIDILocationListener listener, String tag) {
        listeners.add(listener);
        String oldTag = updateOption.getModuleKey();
        String newTag = !TextUtils.isEmpty(oldTag) ? oldTag + "|" + tag : tag;
        updateOption.setModuleKey(newTag);
        requestUpdatesInternal(internalListener, updateOption);
    }

    @MainThread
    private void requestUpdatesInternal(@NonNull DIDILocationListener listener,
                                        @NonNull DIDILocationUpdateOption option) {
        // Direct requests are logged with refer "normal"; recovery replays pass the strategy name.
        requestUpdatesWrapper(new LocationListenerWrapper(listener, option), "normal");
    }

    @MainThread
    private void requestUpdatesWrapper(@NonNull LocationListenerWrapper wrapper, String refer) {
        if (pendingRecovery) {
            listenerWrappers.add(wrapper);
            return;
        }
        Utils.logInfo("locMagrImpl requestLocationUpdatesInternal, refer: " + refer + ", isRunning:" + 
                running +
                ",mLocCenter: " + locCenter + ", " +
                "listeners: " + wrapper.getListener() + "" + ", " + wrapper.getOption());
        if (running && locCenter != null) {
            DIDILocation currLocation = LocationStorage.getInstance().getLastLocation();
            if (currLocation != null && currLocation.isEffective()
                    && (locCenter.getLastDispatched() == null || locCenter.getLastDispatched().getDispatchTime()
                    <=
                    currLocation.getLocalTime())) {
                wrapper.getListener().onLocationChanged(currLocation);
            }
            locCenter.addListener(wrapper);
        } else {
            startLocService(wrapper);
        }
    }

    /**
     * No-op when the remote FLP switch is off or the value is unchanged.
     */
    private void setUseFlp(boolean useFlp) {
        log("set useFlp:" + useFlp);
        if (!ApolloProxy.getInstance().isFlpSwitchEnabled()) {
            return;
        }
        if (Config.isUseFlp() == useFlp) {
            return;
        }
        Config.setUseFlp(useFlp);
    }

    private void logFlpState(String reason) {
    }

    /**
     * Records the start time and reuses an existing LocCenter. LocInitializer runs at most once
     * per instance, because stopLocService never resets locServiceStarted. Always returns 0.
     */
    private synchronized int startLocService(LocationListenerWrapper wrapper) {

        lastStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        // Guarded so repeated start/stop cycles initialise LocInitializer only once.
        if (!locServiceStarted) {
            locinit.LocInitializer.getInstance().init(appContext);
            locServiceStarted = true;
        }
        log("LocManager # startLocService called, " + "locListener hash " + wrapper.hashCode() + ", " 
                + ""
                + "mIsInDegrade:" + inDegrade);
        log("SDK VER : 4.0.2.81-northwind, BUILD : 202510291714, "
                + ""
                + "mIsInDegrade:" + inDegrade + ", " +
                "app_version_code:" + ErrorMessages.getVersionCode(appContext));

        if (locCenter == null) {
            locCenter = new LocCenter(appContext, firstInit, inDegrade);
            firstInit = false;
        }
        locCenter.start(wrapper);
        this.running = true;
        log("-startLocService- : success!");
        return 0;
    }

    private void stopLocService() {
        // Returns early only when both the running flag and the LocCenter are absent, so a stale
        // LocCenter is still stopped.
        if (!running && locCenter == null) {
            return;
        }
        if (locCenter != null) {
            locCenter.stop();
        }
        locCenter = null;
        // Also closes the log; the next startLocService reopens it through LogHelper.init.
        DIDILocBusinessHelper.getInstance().destroy();
        LogHelper.close();
        this.running = false;
    }

    @Override
    public String getVersion() {
        return "4.0.2.81-northwind";
    }

    @Override
    public String getBuildTime() {
        return "202510291714";
    }

    @Override
    @Deprecated
    public void setLegacyObject(Object o) {
    }

    @Deprecated
    @Override
    public void setApolloTag(String apolloTag) {
        ApolloProxy.getInstance().setApolloTag(apolloTag);
    }

    @Override
    public void setLogEnabled(final boolean logEnabled) {
        // Ignored while the service is running.
        if (running) {
            return;
        }
        Utils.setLogEnabled(logEnabled);
    }

    @Override
    public void setSdkTag(String tag) {
        this.sdkTag = tag;
    }

    @Override
    @Deprecated
    public void setLegacyString(String s) {
    }

    @Override
    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        log("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);
        // Ignored while running or when strategy is null.
        if (!running && strategy != null) {
            Config.sPermissionStrategy = strategy;
        }
    }

    @Override
    public boolean isFusedOnlyMode() {
        // True only with location permission granted and location mode 3.
        boolean fusedOnlyMode = Utils.isLocationPermissionGranted(getAppContext()) && Utils.getLocationMode(getAppContext()) == 3;

        return fusedOnlyMode;
    }

    @Override
    public boolean isFusedOrGpsMode() {
        // True with permission and location mode 3 or 1; isGpsOrFusedMode computes the same
        // result.
        boolean fusedOrGpsMode = false;
        if (!Utils.isLocationPermissionGranted(getAppContext())) {
            return fusedOrGpsMode;
        }

        int mode = Utils.getLocationMode(getAppContext());

        fusedOrGpsMode = mode == 3 || mode == 1;

        return fusedOrGpsMode;
    }

    @Override
    public void setLocateMode(Config.LocateMode mode) {
        // No-op when the remote switch is off or the mode is unchanged; choosing SAVE_GPS_POWER
        // logs the caller's stack trace.
        if (!ApolloProxy.getInstance().isLocateModeSwitchEnabled()) {
            return;
        }
        if (Config.getLocateMode() == mode) {
            return;
        }
        Config.setLocateMode(mode);
        if (mode == Config.LocateMode.SAVE_GPS_POWER) {
            log("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    public boolean isJammerFilterEnabled(){
        // False when no context has been set yet.
        if (appContext != null){
            return FilterJammerLocationStrategyInterceptor.getInstance(appContext).isJammed();
        }
        return false;
    }

    @Override
    public boolean isGpsOrFusedMode() {
        boolean result = false;
        if (!Utils.isLocationPermissionGranted(getAppContext())) {
            return result;
        }
        int mode = Utils.getLocationMode(getAppContext());
        result = mode == 3 || mode == 1;
        return result;
    }

    @Override
    public void updatePoiInfo(String tpoiId, RpcPoiBaseInfo fromPoiBaseinfo, RpcPoiBaseInfo toPoiBaseinfo, List<RpcPoiBaseInfo> recPoiInfos) {
        LocationStorage.getInstance().updatePoiInfo(tpoiId,
                fromPoiBaseinfo, toPoiBaseinfo, recPoiInfos);
    }

    @Override
    public String getExtraInfo() {
        return "";
    }


    @Override
    public void onAppStateChanged(AppStateMonitor.AppState appState) {
        if (appState == AppStateMonitor.AppState.FOREGROUND) {
            Utils.refreshPermissionState();
            log("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.isLocationPermissionGranted(appContext));
        }
    }

    @Override
    public void enableLocDrift(boolean enable) {
        log("enableLocDrift: " + enable);
        driftEnabled = enable;
    }

    /**
     * 用户处于干扰环境且获取不到可信定位时返回true，否则返回false；结果在间隔内缓存
     */
    @Override
    public boolean isDriftAndLowConfidence(){
        // Recomputed at most once per drift-check interval. Example: with an interval of 5000 ms
        // and a last check at 10000, a call at 12000 returns the cached value and one at 16000
        // recomputes.
        long currTime = SystemClock.elapsedRealtime();
        if (currTime - lastDriftCheckTime < ApolloProxy.getDriftCheckInterval()){
            return driftLowConfidence;
        }
        driftLowConfidence = isJammerFilterEnabled() && isLowConfidence();
        log("isDriftAndLowConfidenceStatus=" + driftLowConfidence);
        lastDriftCheckTime = currTime;
        return driftLowConfidence;
    }

    @Override
    public void setMockLocationEnabled(boolean isEnabled) {
        // Enabling logs the caller's stack trace; disabling logs nothing.
        mockLocationEnabled = isEnabled;
        if (isEnabled) {
            log("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    @Deprecated
    public void setLegacyFlag(boolean flag) {

    }

    @Override
    public void setDeviceTag(String tag) {
        Utils.saveDeviceTag(appContext, tag);
    }

    @Override
    public void setLogFile(File file) {
        LogHelper.setLogFile(file);
    }

    @Override
    public void setSaveDir(String saveDir) {
        TraceSdkStorage.setSaveDir(appContext, saveDir);
    }

    @Override
    public DIDILocationUpdateOption createUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    @Override
    public void setPoiResult(@NonNull ReverseGeoResult result, @NonNull String tfromTraceQueryBooking) {
        LocationStorage.getInstance().setReverseGeoResult(result, tfromTraceQueryBooking);
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        if (!FlpAllSceneConfig.isEnabled()) {
            log("LocManager::getFlpAllSceneDelayTime,no all scene");
            return 0;
        }
        int delayTime = FlpAllSceneConfig.getDelayTime();
        log("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
        return delayTime;
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.setScene(scene);
    }

    @Override
    public void setLocationCacheEnabled(boolean enabled) {
        Utils.setCacheEnabled(enabled);
    }

    @Override
    public int getSimStatusFlags() {
        // Bit 0x1 when the SIM state is unknown or absent, 0x2 when location permission is
        // missing; both give 0x3.
        int flag = 0;
        int simState = ((TelephonyManager) com.peltelin.driver.util.SystemServiceHelper.getSystemService(appContext,
                Context.TELEPHONY_SERVICE)).getSimState();
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) {
            //没有SIM卡！！
            flag |= 0x00000001;
        }
        if (!Utils.isLocationPermissionGranted(appContext)) {
            //用户关闭定位权限；
            flag |= 0x00000002;
        }

        return flag;
    }

    @Override
    public void setFlpMode(int flpHelperMode) {
        // Ignored while running; only 0 and 1 are accepted, and other values are dropped silently.
        if (running) {
            return;
        }
        if (flpHelperMode != 1 && flpHelperMode != 0) {
            return;
        }
        Utils.setFlpMode(flpHelperMode);
    }
}
