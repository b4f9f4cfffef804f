/*
 * Base for presenters that hold one wake scene. enterScene stores the scene and its key and
 * subscribes to a VoicePresenter, whose voice events are forwarded to the subclass's onVoiceEvent.
 * destroy marks the object dead and drops the scene. The VoicePresenter is held only weakly, and
 * getPresenter hides it once it is collected or destroyed. A HostSceneState, bound separately,
 * supplies the remaining time.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import voice.HostSceneState;
import voice.VoicePresenter;
import voice.VoiceEvent;
import scene.SceneEnterHelper.SceneEnterParams;
import logging.AppLogger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 唤醒Scene Presenter
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseWakeScenePresenter {

    public static final String TAG = "WakeScenePresenter";

    /**
     * Set by destroy and never cleared in this class; from then on getActiveWakeScene returns
     * null.
     */
    public boolean destroyed;
    public WakeScene wakeScene;
    public WeakReference<VoicePresenter> presenterRef;
    public String sceneId;
    public HostSceneState hostState;

    public void bindHostState(HostSceneState state) {
        hostState = state;
    }

    /**
     * Returns the host's remaining time only when both a scene and a host state are set; -1 means
     * either one is missing.
     */
    public long getWakeSceneRetainTime() {
        if (wakeScene != null && hostState != null) {
            long time = hostState.getRemainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + time);
            return time;
        }
        return -1;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void log(String msg) {
        AppLogger.getInstance().log(TAG, msg);
    }

    public void bindPresenter(VoicePresenter presenter) {
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }

        // A weak reference, so this object alone does not keep the presenter reachable.
        presenterRef = new WeakReference<>(presenter);

        // The anonymous listener holds this object through BaseWakeScenePresenter.this; only voice
        // events are forwarded, and the start, cancel and stop callbacks do nothing.
        presenter.addVoiceListener(new VoicePresenter.VoiceListener() {
            @Override
            public void onVoiceStart(VoiceEvent e) {
            }

            @Override
            public void onVoiceEvent(VoiceEvent e, int source) {
                BaseWakeScenePresenter.this.onVoiceEvent(e, source);
            }

            @Override
            public void onVoiceCancel(VoiceEvent e) {
            }

            @Override
            public void onVoiceStop(VoiceEvent e) {
            }
        });
    }

    public abstract void onVoiceEvent(VoiceEvent event, int source);

    /**
     * The default is null; getSceneId, not this method, returns the key stored by enterScene.
     */
    public String getSceneKey() {
        return null;
    }

    public WakeScene getActiveWakeScene() {
        // 不判断hostState 是否active
        return destroyed ? null : wakeScene;
    }

    /**
     * Overrides must call super so that destroyed is set and the scene is released.
     */
    @CallSuper
    public void destroy() {
        destroyed = true;
        wakeScene = null;
    }

    /**
     * Overrides must call super, because the scene, the key and the presenter binding are all set
     * here; a null presenter only logs and leaves any earlier presenterRef in place.
     */
    @CallSuper
    public void enterScene(Context ctx, String sceneKey, WakeScene scene, SceneEnterParams param, VoicePresenter presenter) {
        log("enterScene " + scene);
        wakeScene = scene;
        sceneId = sceneKey;
        bindPresenter(presenter);
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public abstract void onActionResult(ActionResult event);

    public VoicePresenter getPresenter() {
        // Null when no presenter was bound, when it has been collected, or when it reports itself
        // destroyed.
        VoicePresenter presenter = (presenterRef == null) ? null : presenterRef.get();
        return (presenter != null && !presenter.isDestroyed()) ? presenter : null;
    }

    public int getPresenterType() {
        return 0;
    }
}
