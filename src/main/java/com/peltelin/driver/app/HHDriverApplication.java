package com.peltelin.driver.app;

import android.app.Application;

import com.didi.sdk.business.api.BusinessApi;

import app.bootstrap.SdkInitializer;
import app.core2.AppContextHolder;
import app.omega.OmegaSetup;
import com.didi.sdk.business.api.ServiceLocator;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import ic.FusionLogger;

/**
 * The app's Application: keeps itself for {@link #getInstance()} and runs the start code.
 */
public class HHDriverApplication extends Application {
    private static HHDriverApplication instance;

    public static HHDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.setAppContext(this);
        BusinessApi.get().watchActivities(this);
        SdkInitializer.init(this);
        OmegaSetup.init(this);
        FusionLogger.INSTANCE.setLogger(message -> ServiceLocator.log().d(message));
        DiPushCenter.INSTANCE.init(this);
    }

    /** The process ends (an emulated one; a device never calls this): the push hub lets go. */
    @Override
    public void onTerminate() {
        DiPushCenter.INSTANCE.destroy();
        super.onTerminate();
    }
}
