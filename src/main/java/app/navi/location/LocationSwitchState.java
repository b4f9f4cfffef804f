/*
 * Picks one of six vehicle display styles from location-quality signals: a GPS-weak flag, two
 * tunnel flags, and runs of consecutive VDR-sourced fixes. updateLocation, setGpsWeak, setInTunnel
 * and setInTunnel100 update these shared fields, then call selectState. selectState picks a style
 * by fixed priority and hands the side effects to one SwitchState object per style. Switches from
 * updateLocation and setGpsWeak wait until the current style has been held for timeThreshold
 * seconds. While they wait, one delayed task on the main looper retries after the remaining time.
 * Entering either tunnel skips that wait.
 */
package app.navi.location;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import navigation.GpsLocation;
import navigation.LocationCallbackHost;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.ApolloConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import j3.MapProvider;
import navicore.NaviController;
import naviflag.NaviFlag;

public class LocationSwitchState {

    public static final String TAG = "LocationSwitchState";


    public static final int VEHICLE_STYLE_NORMAL = 0;
    public static final int VEHICLE_STYLE_VDR = 1;
    public static final int VEHICLE_STYLE_GPSWEAK = 2;
    public static final int VEHICLE_STYLE_NORMAL_BEIDOU = 3;

    public static final int VEHICLE_STYLE_TUNNEL_100 = 4;
    public static final int VEHICLE_STYLE_VDR_LOW_ACCURACY = 5;

    public final NaviController naviController;
    public final MapProvider mapProvider;

    public LocationCallbackHost.Listener naviListener;


    /**
     * -1 matches no style constant, so the first enterState after construction or reset always
     * runs.
     */
    public int state = -1;
    /**
     * Both thresholds come from initConfig (defaults 5 fixes and 3 seconds); timeThreshold is in
     * seconds, not milliseconds.
     */
    public int vdrCountThreshold;
    public int timeThreshold;

    public boolean lowAccuracyMode = false;
    public int accuracyThreshold = 50;

    /**
     * Zero means no style has been entered yet, and canSwitch then returns true whatever the clock
     * says.
     */
    public long stateEnterTime = 0L;
    /**
     * Counts consecutive VDR fixes; updateLocation updates only one of this and
     * vdrLowAccuracyCount, chosen by lowAccuracyMode.
     */
    public int vdrCount;
    public long lastLocationTime;
    public boolean inTunnel = false;
    public boolean inTunnel100 = false;
    public boolean gpsWeak = false;
    public int vdrLowAccuracyCount;

    public final SwitchState gpsWeakState;
    public final SwitchState normalState;
    public final SwitchState beidouState;
    public final SwitchState tunnelState;
    public final SwitchState tunnel100State;
    public final SwitchState vdrLowAccuracyState;

    public LocationSwitchState(MapProvider provider,
                               NaviController naviController,
                               LocationCallbackHost.Listener listener) {
        this.mapProvider = provider;
        this.naviController = naviController;
        this.naviListener = listener;
        initConfig();
        this.normalState = new NormalState(this);
        this.beidouState = new BeidouState(this);
        this.gpsWeakState = new GpsWeakState(this);
        this.tunnelState = new TunnelState(this);
        this.tunnel100State = new Tunnel100State(this);
        this.vdrLowAccuracyState = new VdrLowAccuracyState(this);
    }

    /**
     * Bound to the main looper, so delayedSwitchTask and the selectState it calls run on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps at most one retry posted, so many fixes during the wait do not stack callbacks.
     */
    public boolean delayPending = false;
    // Re-evaluates the state once the minimum stay time of the current state has passed
    public Runnable delayedSwitchTask = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            // Cleared before selecting, so a later blocked update can schedule a fresh retry.
            delayPending = false;
            selectState();
        }
    };

    public final long getRetryDelay() {
        // With timeThreshold 3 and the style entered 1200 ms ago, this gives 3000 - 1200 = 1800
        // ms; past the deadline it clamps to 0.
        long remaining = timeThreshold * 1000 - (HWSystem.currentTime() - stateEnterTime);
        return remaining <= 0 ? 0 : remaining;
    }

    public final boolean canSwitch() {
        // Integer division truncates, so 2999 ms elapsed counts as 2 s and still blocks a 3 s
        // threshold.
        return stateEnterTime <= 0 || (HWSystem.currentTime() - stateEnterTime) / 1000 >= timeThreshold;
    }

    public int getState() {
        return state;
    }

    public void setGpsWeak(boolean openGpsWeakBroadcast) {
        log("setGpsWeak:" + openGpsWeakBroadcast + " isCanSwitch:" + canSwitch());
        // The flag is stored even when switching is blocked, so the pending retry's selectState
        // sees it.
        this.gpsWeak = openGpsWeakBroadcast;
        if (canSwitch()) {
            cancelDelayedSwitch();
            selectState();
        } else {
            if (!delayPending) {
                scheduleDelayedSwitch(getRetryDelay());
            }
        }
    }

    public void setInTunnel(boolean isTunnel) {
        log("setInTunnel:" + isTunnel + " current:" + inTunnel + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        // Repeated reports of the same tunnel state are ignored.
        if (inTunnel == isTunnel) {
            return;
        }

        this.inTunnel = isTunnel;
        // While inTunnel100 is set, the change is only recorded, because inTunnel100 outranks
        // inTunnel in selectState.
        if (inTunnel100) {
            return;
        }

        // Entering a tunnel switches at once, skipping the dwell time; leaving one only clears the
        // flag until the next update or retry reselects.
        if (isTunnel) {
            cancelDelayedSwitch();
            selectState();
        }

    }

    public final void clearLastVoice() {
        // Called from enterState before state is overwritten, so this tests the style being left,
        // not the one being entered.
        if (VEHICLE_STYLE_VDR == state || VEHICLE_STYLE_TUNNEL_100 == state || VEHICLE_STYLE_VDR_LOW_ACCURACY == state) {
            log("clearLastVoice vdr");
            getNaviController().setVolume(1);
        }
    }

    public NaviFlag getNaviFlag() {
        return naviController.getNaviFlag();
    }

    public void setNaviListener(LocationCallbackHost.Listener naviListener) {
        this.naviListener = naviListener;
    }


    public final void resetVdrCount() {
        vdrCount = 0;
    }

    public final void cancelDelayedSwitch() {
        delayPending = false;
        handler.removeCallbacks(delayedSwitchTask);
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrCountThreshold;
    }

    public NaviController getNaviController() {
        return naviController;
    }

    public final boolean isLowAccuracyCountReached() {
        return vdrLowAccuracyCount >= vdrCountThreshold;
    }

    public MapProvider getMapProvider() {
        return mapProvider;
    }

    public void setInTunnel100(boolean intoTunnel100) {
        log("setInTunnel100:" + intoTunnel100 + " current:" + inTunnel100 + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);

        if (inTunnel100 == intoTunnel100) {
            return;
        }

        this.inTunnel100 = intoTunnel100;

        // Leaving the 100 m tunnel only clears the flag; the style is reselected by a later update
        // or retry.
        if (intoTunnel100) {
            cancelDelayedSwitch();
            selectState();
        }
    }

    /**
     * Tunnel flags, lastLocation and stateEnterTime are kept; only the style, GPS-weak flag,
     * counters and any pending retry are cleared.
     */
    public void reset() {
        log("exit");
        cancelDelayedSwitch();
        this.state = -1;
        this.gpsWeak = false;
        this.vdrCount = 0;
        this.vdrLowAccuracyCount = 0;
    }

    public final void log(String msg) {
        HWLog.info(TAG, msg);
    }

    public final void scheduleDelayedSwitch(long delayMs) {
        delayPending = true;
        handler.postDelayed(delayedSwitchTask, delayMs);
    }

    public LocationCallbackHost.Listener getNaviListener() {
        return naviListener;
    }

    /**
     * In low-accuracy mode, inTunnel and vdrCount are ignored, so an ordinary tunnel never selects
     * the plain VDR style there.
     */
    public final void selectState() {

        // GPS信号弱优先级最高
        if (gpsWeak) {
            enterState(VEHICLE_STYLE_GPSWEAK, gpsWeakState);
            return;
        }

        // 隧道100m优先级高于低精VDR
        if (inTunnel100) {
            enterState(VEHICLE_STYLE_TUNNEL_100, tunnel100State);
            return;
        }

        // 低精VDR优先级高于 隧道VDR 与 普通VDR
        if (lowAccuracyMode) {
            if (isLowAccuracyCountReached()) {
                enterState(VEHICLE_STYLE_VDR_LOW_ACCURACY, vdrLowAccuracyState);
                return;
            }
        } else {
            // Example: outside low-accuracy mode with vdrCountThreshold 5, the fifth consecutive
            // VDR fix makes vdrCount 5 and selects the VDR style.
            if (inTunnel || isVdrCountReached()) {
                enterState(VEHICLE_STYLE_VDR, tunnelState);
                return;
            }
        }

        // Before any fix arrives, lastLocation is null and the normal style is chosen.
        if (lastLocation != null && lastLocation.isBeiDou) {
            enterState(VEHICLE_STYLE_NORMAL_BEIDOU, beidouState);
        } else {
            enterState(VEHICLE_STYLE_NORMAL, normalState);
        }
    }

    public final void enterState(int state, @NonNull SwitchState toState) {
        // Reselecting the current style does nothing, so stateEnterTime is not refreshed and the
        // dwell time is not extended.
        if (state != this.state) {
            log("enterSwitch--state:" + state);
            clearLastVoice();
            toState.enter();
            this.state = state;
            // The dwell clock starts only after the new state's enter side effects have run.
            stateEnterTime = HWSystem.currentTime();
        }
    }

    public final void initConfig() {
        vdrCountThreshold = ApolloConfig.getVdrCountThreshold(5);
        timeThreshold = ApolloConfig.getSwitchIntervalSeconds(3);
        lowAccuracyMode = ApolloConfig.isLowAccuracyVdrEnabled();
        accuracyThreshold = ApolloConfig.getLowAccuracyThreshold();
        log("apollo--:" + vdrCountThreshold + " " + timeThreshold + " " + lowAccuracyMode + " " + accuracyThreshold);
    }

    public final boolean isVdrSource(String source) {
        return source.equals(DIDILocation.SOURCE_FLP_VDR) ||
                source.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    public final boolean isLowAccuracyVdrLocation(GpsLocation location) {
        boolean isVDR = isVdrSource(location.getSource());
        // With accuracyThreshold 50, a VDR fix with accuracy 50 counts as low accuracy and one
        // with 49.9 does not.
        return isVDR && location.getAccuracy() >= accuracyThreshold;
    }

    public GpsLocation lastLocation;

    public void updateLocation(@NonNull GpsLocation gpsLocation) {
        lastLocationTime = HWSystem.currentTime();
        this.lastLocation = gpsLocation;
        log(gpsLocation.toString());
        // Each fix either increments the active counter or zeroes it, so the counter holds the
        // length of the current unbroken run.
        if (lowAccuracyMode) {
            if (isLowAccuracyVdrLocation(gpsLocation)) {
                vdrLowAccuracyCount++;
            } else {
                vdrLowAccuracyCount = 0;
            }
        } else {
            if (isVdrSource(gpsLocation.source)) {
                vdrCount++;
            } else {
                resetVdrCount();
            }
        }
        log("updateLocation:" + canSwitch() + " isGPSWeak:" + gpsWeak + " mIsTunnel:" + inTunnel + " mIsTunnel100:" + inTunnel100 + " VDRCount:" + vdrCount + ", isBedou:" + gpsLocation.isBeiDou + ", vdrLowCount:" + vdrLowAccuracyCount);
        // Same dwell gate as setGpsWeak: switch now if allowed, otherwise post a single retry for
        // the remaining time.
        if (canSwitch()) {
            cancelDelayedSwitch();
            selectState();
        } else {
            if (!delayPending) {
                scheduleDelayedSwitch(getRetryDelay());
            }
        }
    }

}
