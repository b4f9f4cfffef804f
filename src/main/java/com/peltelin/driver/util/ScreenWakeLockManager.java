/*
 * Keeps the screen lit and the keyguard dismissed for several independent features through one
 * shared instance. Each feature owns one bit in flags. acquireWakeLock sets bits and holds the
 * single wake lock, and releaseWakeLock clears bits and frees the lock only once no bit remains.
 * disableKeyguard suspends the keyguard and registers activity callbacks, so the next resumed
 * activity calls reenableKeyguard, which restores the keyguard and unregisters those callbacks.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.didi.sdk.business.api.ServiceLocator;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * 统一管理WakeLock,多类型控制确保不互相影响
 */
public final class ScreenWakeLockManager {

    /**
     * Each constant is a distinct bit, so features can be combined in flags without clearing one
     * another.
     */
    public static final int FLAG_SCREEN_LIGHT_ONLINE_STATUS = 1 << 2;
    public static final int FLAG_SCREEN_LIGHT_FAST_ORDER = 1 << 1;
    public static final int FLAG_SCREEN_LIGHT_ORDER_SERVING = 1;// 订单服务前程保持屏幕常亮

    public static final int FLAG_SCREEN_LIGHT_SIGN_SITE_LIST = 1 << 3;// 常亮轮询收集员签到间点
    public static final int FLAG_SCREEN_LIGHT_BROAD_ORDER = 1 << 4;// 常亮聚合单广播单轮询



    public final static int UNSET_FLAGS = -1;
    public final PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Bitmask of features that currently want the screen on. For example, acquiring 4 and then 2
     * gives 6; releasing 4 leaves 2, so the lock stays held.
     */
    public int flags;
    public static ScreenWakeLockManager instance;

    /**
     * Lazily creates the shared instance on first call; synchronized so concurrent first callers
     * get the same object.
     */
    public static synchronized ScreenWakeLockManager getInstance() {
        if (instance == null) {
            instance = new ScreenWakeLockManager();
        }
        return instance;
    }

    public ScreenWakeLockManager() {
        flags = 0;
        PowerManager power = (PowerManager) HHDriverApplication.getInstance().getSystemService(
                Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it lit briefly after release.
        wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
    }

    /**
     * @see PowerManager#isScreenOn()
     */
    public boolean isScreenOn() {
        PowerManager powerMgr = (PowerManager) HHDriverApplication.getInstance()
                .getSystemService(Context.POWER_SERVICE);
        return powerMgr.isScreenOn();
    }

    /**
     * 解锁键盘
     */
    public final void disableKeyguard() {
        // A non-null lock means the keyguard is already disabled; returning here avoids
        // registering the callbacks a second time.
        if (null != keyguardLock) {
            return;
        }

        KeyguardManager km = (KeyguardManager) HHDriverApplication.getInstance()
                .getSystemService(Context.KEYGUARD_SERVICE);
        if (null == km) {
            return;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String keyguardTag = "Tag For Debug";
        if (manufacturer.startsWith("moto") || manufacturer.startsWith("samsung")) {
            keyguardTag = "Charge";
        }
        // Registered before disabling, so the next activity resume restores the keyguard.
        HHDriverApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        keyguardLock = km.newKeyguardLock(keyguardTag);
        keyguardLock.disableKeyguard();
    }

    /**
     * 加入flags并持有wakeLock锁
     */
    public void acquireWakeLock(int newFlags) {
        ServiceLocator.log().d("WakeLock.acquire()" + newFlags);
        ServiceLocator.log().f("WakeLock.acquire()" + newFlags);
        // 每次调用acquire，如果已挂起先释放一次再挂新的
        if (wakeLock.isHeld()) {
            // The wake lock is reference counted by default, so dropping the previous hold keeps
            // the count at one and lets the single release in releaseWakeLock free it.
            wakeLock.release();
            ServiceLocator.log().d("WakeLock.release.acquire");
            ServiceLocator.log().f("WakeLock.release.acquire");
        }
        flags |= newFlags;
        wakeLock.acquire();
        ServiceLocator.log().d("WakeLock.acquire()");
        ServiceLocator.log().f("WakeLock.acquire()");
        ServiceLocator.log().d("acquireWakeLock WakeLock.mFlags" + flags);
        ServiceLocator.log().f("acquireWakeLock WakeLock.mFlags" + flags);
    }

    /**
     * @see #disableKeyguard()
     */
    public void disableKeyguardIfScreenOff() {
        // Unlocks only while the screen is off; with the screen on, the keyguard is left as it is.
        if (isScreenOn()) {
            return;
        }
        disableKeyguard();
    }

    /**
     * 恢复键盘锁
     */
    public final void reenableKeyguard() {
        if (null != keyguardLock) {
            HHDriverApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            keyguardLock.reenableKeyguard();
            // Clearing the field lets disableKeyguard create a new lock later.
            keyguardLock = null;
        }
    }

    /**
     * 释放wakeLock锁，
     */
    public void releaseWakeLock(int newFlags) {
        ServiceLocator.log().d("WakeLock.release()" + newFlags);
        // Clears only the given bits, so other features' bits survive; clearing bits that were
        // never set changes nothing.
        flags = flags & (~newFlags);
        // isHeld prevents releasing an unheld lock when flags is already zero on repeated calls.
        if (flags == 0 && wakeLock.isHeld()) {
            wakeLock.release();
            ServiceLocator.log().d("WakeLock.release()");
            ServiceLocator.log().f("WakeLock.release()");
        }
        ServiceLocator.log().d("releaseWakeLock WakeLock.mFlags" + flags);
        ServiceLocator.log().f("releaseWakeLock WakeLock.mFlags" + flags);
    }

    /**
     * 锁键盘的Callback
     */
    public static class KeyguardActivityCallbacks implements
            Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming any activity restores the keyguard and, through reenableKeyguard,
            // unregisters these callbacks, so they act once per disableKeyguard.
            ScreenWakeLockManager.getInstance().reenableKeyguard();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Kept in a field so the same object registered in disableKeyguard can be unregistered in
     * reenableKeyguard.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new KeyguardActivityCallbacks();
}
