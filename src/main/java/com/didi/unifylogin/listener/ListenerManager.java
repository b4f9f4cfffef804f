/*
 * A process-wide registry that holds callbacks and delegates for the login flow in static fields,
 * so any code can publish a handler and any other code can read it without passing references
 * around. There are two kinds of slot: single-holder fields, where each setter replaces the
 * previous value, and ConcurrentLinkedQueue collections, where many listeners of one kind
 * accumulate through add and leave through remove. Nothing is initialised for the single slots, so
 * a getter returns null until its setter has run, and readers must check for that before invoking.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerManager {

    /**
     * Single-holder slots start as null and hold at most one object each; the fields are public,
     * so assigning one directly has the same effect as calling its setter, and passing null to a
     * setter clears the slot.
     */
    public static LoginListeners.PrivacyListener privacyListener;
    public static LoginListeners.LocationListener locationListener;
    public static LoginListeners.GlobalizationListener globalizationListener;
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    /**
     * The multi-listener collections are created once when the class loads and are never
     * reassigned, so a reference obtained from a getter stays valid for the life of the process.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    public static LoginListeners.SetCellListener setCellListener;
    public static LoginListeners.GetParamsListener paramsListener;
    public static LoginListeners.WhatsAppListener whatsAppListener;
    public static LoginListeners.ExtraInfoListener extraInfoListener;
    public static LoginListeners.ModifyEmailListener modifyEmailListener;
    public static LoginListeners.WebViewListener webViewListener;
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;//修改密码
    public static LoginListeners.CustomStateFragment customStateFragment;
    public static LoginListeners.LoadingViewListener loadingViewListener;
    public static LoginListeners.FaceListener faceListener;
    public static LoginListeners.VerifyCodeListener verifyCodeListener;
    public static LoginListeners.MultiFactorListener multiFactorListener;
    public static LoginListeners.LoginInterceptor loginInterceptor;
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    /**
     * The queue keeps registration order, so iteration visits listeners first-in first-out; adding
     * the same instance twice stores it twice, and adding null throws NullPointerException because
     * ConcurrentLinkedQueue rejects null elements.
     */
    public static void addLoginListener(LoginListeners.LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    /**
     * Removes only one occurrence, matched with equals, so a listener added twice needs two
     * removals; removing an instance that was never added, or null, leaves the queue unchanged.
     */
    public static void removeLoginListener(LoginListeners.LoginListener loginListener) {
        loginListeners.remove(loginListener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        loginJumpListeners.add(loginJumpListener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        loginJumpListeners.remove(loginJumpListener);
    }

    /**
     * Follows the same add and remove rules as the login listener queue, including duplicates and
     * the null rejection.
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        loginOutListeners.remove(loginOutListener);
    }

    /**
     * Token listeners share the queue semantics above: FIFO order, duplicates kept, and one
     * removal per call.
     */
    public static void addTokenListener(LoginListeners.TokenListener tokenListener) {
        tokenListeners.add(tokenListener);
    }

    /**
     * Replaces any earlier password-change handler rather than adding to it, so only the last
     * caller's handler is kept.
     */
    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        tokenListeners.remove(tokenListener);
    }

    /**
     * The method shares its name with the static field; Java keeps method and field names apart,
     * and the matching getter is getCellListener, not getSetCellListener.
     */
    public static void setCellListener(LoginListeners.SetCellListener cellListener) {
        ListenerManager.setCellListener = cellListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    /**
     * Business-level login listeners are queued like the other multi-listener kinds, so several
     * modules can observe at once and each must remove its own instance.
     */
    public static void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        bizLoginListeners.add(bizLoginListener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        bizLoginListeners.remove(bizLoginListener);
    }

    /**
     * Returns the live queue itself, not a snapshot, so a caller that adds or removes through it
     * changes what every other reader sees; iterating while another thread registers is allowed,
     * because the queue's iterator is weakly consistent and never throws
     * ConcurrentModificationException.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    /**
     * Same live-queue rule as getLoginListeners: the returned collection is the shared one.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    /**
     * At most one interceptor is held; a second call drops the first, so modules that need to
     * intercept cannot stack.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    /**
     * Returns null when no interceptor has been set, which callers must treat as the
     * no-interception case.
     */
    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static LoginListeners.GetParamsListener getParamsListener() {
        return paramsListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    /**
     * Stores a single custom-state provider; the last setter call wins.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setParamsListener(LoginListeners.GetParamsListener paramsListener) {
        ListenerManager.paramsListener = paramsListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * Like the other single slots, this is a plain static write with no locking, so concurrent
     * setters leave whichever write happened last.
     */
    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }
    /**
     * Reads the field named setCellListener, which is the value stored by the setCellListener
     * method above.
     */
    public static LoginListeners.SetCellListener getCellListener() {
        return setCellListener;
    }

    /**
     * Replaces any earlier cancel-account completion handler; passing null clears the slot.
     */
    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }
}
