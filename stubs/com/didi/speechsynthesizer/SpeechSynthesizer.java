/*
 * Stand-in for the speech engine (outside code): it makes no sound. speak() reports, on the main
 * thread, start, one progress step carrying the text's bytes, then finish; cancel() reports cancel.
 * Empty text is reported as an error.
 */
package com.didi.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.nio.charset.StandardCharsets;

public class SpeechSynthesizer {
    public static final int ERROR_EMPTY_TEXT = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;
    private Runnable pending;
    private SpeechSynthesizerListener pendingListener;
    private boolean speaking;

    public SpeechSynthesizer(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int speak(String text) {
        cancel();
        final SpeechSynthesizerListener l = listener;
        if (text == null || text.isEmpty()) {
            handler.post(() -> {
                if (l != null) {
                    l.onError(this, new SpeechError(ERROR_EMPTY_TEXT, "empty text"));
                }
            });
            return ERROR_EMPTY_TEXT;
        }
        speaking = true;
        pendingListener = l;
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        pending = () -> {
            pending = null;
            speaking = false;
            if (l != null) {
                l.onStartWorking(this);
                l.onSpeechStart(this);
                l.onSpeechProgressChanged(this, bytes, bytes.length);
                l.onSynthesizeFinish(this);
                l.onSpeechFinish(this);
            }
        };
        handler.post(pending);
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
            speaking = false;
            if (pendingListener != null) {
                pendingListener.onCancel(this);
            }
        }
    }

    public void release() {
        cancel();
        listener = null;
    }
}
