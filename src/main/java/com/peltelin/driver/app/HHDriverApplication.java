/*
 * Process start-up and teardown for the app. `onCreate` stores the instance for `getInstance` and
 * hands the context to `AppContextHolder`. It then adds activity watching and the broad order
 * recovery listener, and after that initialises the SDK, `OmegaSetup`, the fusion logger and URL
 * policy, push, the ride status callback and Apollo's log delegate, in that order. The single
 * `broadOrderRecovery` object is shared by `onCreate`'s add and `onTerminate`'s remove.
 * `getInstance` returns null until `onCreate` has run.
 */
package com.peltelin.driver.app;

import android.app.Application;

import com.didi.sdk.business.api.AppStatusListener;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.HostConfig;

import apollo.log.ApolloLogReporter;
import app.bootstrap.SdkInitializer;
import app.core2.AppContextHolder;
import app.omega.OmegaSetup;
import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.business.api.ServiceLocator;
import com.didi.sdk.business.core.broadorder.BroadOrderRecovery;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import emergency.OnlineStatusCheck;
import guard.RideStatusGuard;
import ic.FusionLogger;

/**
 * The app's Application: keeps itself for {@link #getInstance()} and runs the start code.
 */
public class HHDriverApplication extends Application {
    /**
     * Set in `onCreate` and never cleared, so it is null before the first `onCreate`.
     */
    private static HHDriverApplication instance;
    /**
     * Kept in a field so that `onTerminate` removes the very object `onCreate` added.
     */
    private final BroadOrderRecovery broadOrderRecovery = new BroadOrderRecovery();

    public static HHDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after `super`, so the start code below can already reach `getInstance`.
        instance = this;
        AppContextHolder.setAppContext(this);
        BusinessApi.get().watchActivities(this);
        AppStatusListener.getInstance().addListener(broadOrderRecovery);
        SdkInitializer.init(this);
        OmegaSetup.init(this);
        // Fusion log messages are routed to `ServiceLocator`'s logger at debug level.
        FusionLogger.INSTANCE.setLogger(message -> ServiceLocator.log().d(message));
        FusionEngine.getInstance().getUrlPolicy().addHost(HostConfig.getInstance().getWebHost());
        DiPushCenter.INSTANCE.init(this);
        // `init` runs before `startPush` on the same object, and `onTerminate` later calls
        // `destroy` on it.
        DiPushCenter.INSTANCE.startPush();
        RideStatusGuard.INSTANCE.setCallback(new OnlineStatusCheck());
        // Both kinds of Apollo log, normal and error, go to `ApolloLogReporter`, one method each.
        Apollo.setLogDelegate(new ILogDelegate() {
            @Override
            public void reportLog(ApolloLog log) {
                ApolloLogReporter.reportLog(log);
            }

            @Override
            public void reportErrorLog(ApolloErrorLog log) {
                ApolloLogReporter.reportErrorLog(log);
            }
        });
    }

    /** The process ends (an emulated one; a device never calls this): the start's listeners let go. */
    @Override
    public void onTerminate() {
        // Teardown runs before `super.onTerminate`: push is destroyed first, then the listener
        // added in `onCreate` is removed.
        DiPushCenter.INSTANCE.destroy();
        AppStatusListener.getInstance().removeListener(broadOrderRecovery);
        super.onTerminate();
    }
}
