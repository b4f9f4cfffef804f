/*
 * Implements SelfDrivingApi, marked with @ServiceProvider for that interface; its one method tears
 * down SelfDrivingManager and logs failures instead of throwing them.
 */
package galroto;

import api.SelfDrivingApi;
import manager.SelfDrivingManager;
import navi.util.NaviLog;
import spi.ServiceProvider;

/**
 * 接口实现
 */
@ServiceProvider(SelfDrivingApi.class)
public class GalroToApiImpl implements SelfDrivingApi {
    public static final String TAG = "GalroToAPIImpl";

    @Override
    public void destroyGalroTo() {
        NaviLog.i(TAG, "destroyGalroTo");
        // Exceptions thrown by destroy are logged here and not rethrown to the caller.
        try {
            SelfDrivingManager.destroy();
        } catch (Exception e) {
            NaviLog.e(TAG, "onOrderServingStart ");
        }
    }
}
