/*
 * Applies the map and navigation side effects of entering the low-accuracy VDR style, then plays
 * one voice prompt.
 */
package app.navi.location;

import android.text.TextUtils;

import com.didi.hawiinav.common.utils.ApolloConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public class VdrLowAccuracyState extends SwitchState {

    public VdrLowAccuracyState(LocationSwitchState locationSwitch) {
        super(locationSwitch);
    }

    @Override
    public void enter() {

        // The listener may be null, so the status update is skipped in that case.
        if (locationSwitch.getNaviListener() != null) {
            locationSwitch.getNaviListener().setNaviStatus(5);
        }

        locationSwitch.getMapProvider().setTrafficEnabled(false);
        locationSwitch.getMapProvider().setMapMode(2);
        // High precision is enabled only when the navi flag value is 1 or 3.
        locationSwitch.getMapProvider().setHighPrecision(locationSwitch.getNaviFlag().getFlagValue() == 1 ||
                locationSwitch.getNaviFlag().getFlagValue() == 3);
        locationSwitch.getNaviController().setFlagEnabled(true);
        // The configured drift-VDR text replaces the built-in prompt only when drift VDR is on and
        // that text is non-empty; the return keeps both from playing.
        if (DIDILocationManager.getInstance(locationSwitch.getNaviController().getContext()).isDriftVdrOpen() && !TextUtils.isEmpty(ApolloConfig.driftVdrBroadcast)) {
            locationSwitch.getNaviController().playTts(1, ApolloConfig.driftVdrBroadcast, 60);
            return;
        }
        locationSwitch.getNaviController().playTts(1, "卫星导航信号弱，示例出行智能定位已开启", 60);
    }
}
