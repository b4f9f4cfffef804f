/*
 * Drives one streaming speech synthesis over a WebSocketClient. startSynthesize opens or reuses a
 * connection for a task id, and appendText and finishSynthesizer feed that connection. The
 * socketListener callbacks send audio to audioOutput and report outcomes to the SynthesisListener
 * and FinishListener. A callback is dropped once canceled is set, or when its task id is neither 0
 * nor the current taskId. The client is shared state: it is closed and nulled on a task change, on
 * audio finish and before a retry, so the next start builds a new connection. A "Session not
 * active" socket error triggers up to MAX_RETRY_COUNT delayed restarts before the error is
 * reported.
 */
package app.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.StreamConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.atomic.AtomicInteger;

import tracking.EventTracker;
import synth.DataListener;
import speech.synth.EngineProxy;
import websocket.WebSocketClient;
import websocket.WebSocketListener;

public class StreamController {

    /**
     * Initial value of state, and the value onClose sets again when the socket closes for the
     * current task.
     */
    public final int STATE_PENDING = 100;

    public StreamController(Context context, StreamConfig streamConfig, DataListener audioOutput) {
        this.context = context;
        this.config = streamConfig;
        this.audioOutput = audioOutput;
    }

    /**
     * canceled is set before the socket is closed, so the canceled checks in socketListener
     * discard any callback the close produces; the finish listener fires here instead.
     */
    public void cancel() {
        canceled = true;
        setState(STATE_CANCELED);
        notifyFinish();
        cancelSynthesize();
    }

    public void appendText(String text, int taskId) {
        EventTracker.track("appendText", "taskId=" + taskId + " text=" + text);
        // With no connection, for example after onAudioFinish has nulled the client, the text is
        // dropped with only a log line; the task id is updated on the client before the text is
        // sent.
        if (client != null) {
            client.setTaskId(taskId);
            client.sendText(text);
        } else {
            SpeechLogger.logD("tts stream appendText: client is null, skip");
        }
    }

    public void finishSynthesizer(int taskId) {
        if (client != null) {
            client.sendFinishSession(taskId);
        } else {
            SpeechLogger.logD("tts stream finishSynthesizer: client is null, skip sendFinishSession");
        }
    }

    /**
     * Returns the engine's result, or -1 when the native call fails to link.
     */
    public int refreshModel(String speaker) {
        int result = -1;
        try {
            result = EngineProxy.getInstance().refresh(nativeHandle[0], speaker, "");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return result;
    }

    public void startSynthesize(String text, int taskId, String sessionId, String uid) {
        SpeechLogger.logD("tts stream start Synthesize controller");
        EventTracker.track("startSynthesize", "taskId=" + taskId + " text=" + text + " sessionId=" + sessionId);
        this.canceled = false;
        // A fresh start clears the retry budget; restartSynthesize restores the old count
        // afterwards.
        retryCount.set(0);
        
        // 如果 taskId 不同（新合成任务），关闭旧连接并创建新的 WebSocketClient
        if (this.taskId != taskId && client != null) {
            SpeechLogger.logD("tts stream taskId changed from " + this.taskId + " to " + taskId + ", close old connection and create new client");
            client.close();
            client = null;
        }
        
        // Null or empty arguments keep the stored session id and uid, which is how
        // restartSynthesize reuses them.
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
        }
        // The value must be a decimal string, or Long.parseLong throws; without the key, the
        // previous timeout stays, and it starts at 0.
        if (!TextUtils.isEmpty((CharSequence) config.getParams().get("timeout"))) {
            timeout = Long.parseLong((String) config.getParams().get("timeout"));
        }
        
        String speaker = (String) config.getParams().get("tts_speaker_type");
        if (TextUtils.isEmpty(speaker)) {
            speaker = "京京";  // 默认发音人
        }
        SpeechLogger.logD("tts stream speaker=" + speaker + ", sessionId=" + this.sessionId + ", uid=" + this.uid);
        
        setState(STATE_IDLE);
        this.text = text;
        this.taskId = taskId;

        // 从 config 中读取 wsUrl
        String wsUrl = (String) config.getParams().get("tts_ws_url");
        SpeechLogger.logD("tts stream wsUrl from config: " + wsUrl + ", streamConfig=" + config.getParams());
        SpeechLogger.logD("tts stream start Synthesize with taskId: " + taskId);
        // Three cases: with no client, one is built and the session started; a client without a
        // session id starts again with the text; a client with a session has the text appended.
        if (client == null) {
            client = new WebSocketClient(socketListener, timeout, taskId, wsUrl);
            client.startWithText(text, speaker, this.sessionId, this.uid);
            SpeechLogger.logD("tts stream start Synthesize first connect sessionId=" + this.sessionId + " mUid=" + uid);
        } else {
            client.setTaskId(taskId);
            if (client.getSessionId() == null) {
                client.startWithText(text, speaker, this.sessionId, this.uid);
                SpeechLogger.logD("tts stream start Synthesize reconnect=" + this.sessionId + " mUid=" + uid);
            } else {
                client.appendText(text);
                SpeechLogger.logD("tts stream start Synthesize append text");
            }
        }
    }

    /**
     * Passes null sessionId and uid, so the stored values are kept. The retry count is kept too,
     * so the retries stay bounded.
     */
    public void restartSynthesize(String text, int taskId) {
        int retries = retryCount.get();
        startSynthesize(text, taskId, null, null);
        retryCount.set(retries);
    }

    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * 通知完成
     */
    public final void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public final int STATE_IDLE = 10;
    public final int STATE_FINISHED = 11;
    public final int STATE_ERROR = 12;
    public final int STATE_CANCELED = 13;
    /**
     * Wall-clock time of the last socket close for the current task.
     */
    public long lastDataTime = 0;

    public final void cancelSynthesize() {
        SpeechLogger.logD("tts stream cancel close");
        EventTracker.track("cancel", "taskId=" + taskId);

        if (client != null) {
            client.close();
        } else {
            SpeechLogger.logD("tts stream cancel: client is null, skip closeWebSocket");
        }
    }

    public final void onError(int errorCode, String text) {
        SpeechLogger.logE("   onError  errorCode =  " + errorCode + "  text = " + text);
        setState(STATE_ERROR);
        if (listener != null) {
            listener.onError(null, errorCode, text);
        }

        notifyFinish();
    }

    public WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onAudioData(byte[] data, int taskId) {
            // Audio is forwarded only while not canceled and when the id is 0 or matches; for
            // example, data for task 7 while taskId is 8 is logged and dropped.
            if (canceled) {
                SpeechLogger.logD("tts stream discard audio data due to canceled, taskId=" + taskId);
                return;
            }
            // taskId 为 0 时不做校验
            if (taskId == 0 || taskId == StreamController.this.taskId) {
                audioOutput.onData(data, taskId);
            } else {
                SpeechLogger.logD("tts stream discard audio data due to taskId mismatch: received=" + taskId + ", current=" + StreamController.this.taskId);
            }
        }

        @Override
        public void onAudioFinish(int taskId) {
            if (canceled) {
                SpeechLogger.logD("tts stream discard audio finish due to canceled, taskId=" + taskId);
                return;
            }
            if (taskId == 0 || taskId == StreamController.this.taskId) {
                SpeechLogger.logD("TtsStreamController onAudioFinish, taskId=" + taskId + ", 准备调用 onSynthesizeSuccess");
                // Success is reported before the connection is closed.
                onSynthesizeSuccess(0, text);
                
                if (client != null) {
                    client.close();
                    client = null;  // 清空引用，确保每次都能正确创建新的连接
                } else {
                    SpeechLogger.logD("tts stream onAudioFinish: client is null, skip closeWebSocket");
                }
            } else {
                SpeechLogger.logD("tts stream discard audio finish due to taskId mismatch: received=" + taskId + ", current=" + StreamController.this.taskId);
            }
        }

        @Override
        public void onClose(int code, String reason, int taskId) {
            if (canceled) {
                SpeechLogger.logD("tts stream discard socket close due to canceled, taskId=" + taskId);
                return;
            }
            if (taskId == 0 || taskId == StreamController.this.taskId) {
                // A close for the current task records the time and returns state to STATE_PENDING
                // without notifying any listener.
                lastDataTime = System.currentTimeMillis();
                setState(STATE_PENDING);
            } else {
                SpeechLogger.logD("tts stream discard socket close due to taskId mismatch: received=" + taskId + ", current=" + StreamController.this.taskId);
            }
        }

        @Override
        public void onError(int errorCode, String error, int taskId) {
            if (canceled) {
                SpeechLogger.logD("tts stream discard socket error due to canceled, taskId=" + taskId);
                return;
            }
            if (taskId == 0 || taskId == StreamController.this.taskId) {
                // 检查是否是 "Session not active" 错误
                if (error != null && error.contains("Session not active")) {
                    // With MAX_RETRY_COUNT 2 the counter goes from 0 to 1, then from 1 to 2; a
                    // third such error finds 2 < 2 false and falls through to onError.
                    if (retryCount.get() < MAX_RETRY_COUNT) {
                        int currentRetry = retryCount.incrementAndGet();
                        SpeechLogger.logD("tts stream Session not active error, retry " + currentRetry + "/" + MAX_RETRY_COUNT + ", taskId=" + taskId);
                        // 先关闭旧的连接
                        if (client != null) {
                            client.close();
                            client = null;
                        }
                        // 延迟一点再重试
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!canceled) {
                                    SpeechLogger.logD("tts stream retry startSynthesize after Session not active error");
                                    restartSynthesize(text, StreamController.this.taskId);
                                }
                            }
                        }, 100);
                        // Returning here keeps the error away from the listeners while a retry is
                        // pending.
                        return;
                    }
                }
                StreamController.this.onError(errorCode, error);
            } else {
                SpeechLogger.logD("tts stream discard socket error due to taskId mismatch: received=" + taskId + ", current=" + StreamController.this.taskId);
            }
        }
    };

    public final void onSynthesizeSuccess(int code, String text) {
        SpeechLogger.logD("TtsStreamController onSynthesizeSuccess, code=" + code + ", text=" + text + ", 准备调用 mListener.onFinish");
        setState(STATE_FINISHED);
        if (listener != null) {
            // Completion is delivered through the listener's onError with the given code, which is
            // 0 when the call comes from onAudioFinish.
            listener.onError(null, code, text);
        }
        notifyFinish();
    }


    public final void setState(int state) {
        this.state = state;
    }

    public String text;
    public StreamConfig config;

    public DataListener audioOutput;
    public Context context;
    public FinishListener finishListener;
    public int state = STATE_PENDING;
    public String cachedSession;
    public String pendingText;
    public String sessionId;
    public String uid;
    public WebSocketClient client;
    public SynthesisListener listener;
    /**
     * Volatile so that writes from cancel and startSynthesize are seen by the socket callbacks and
     * by the delayed retry.
     */
    public volatile boolean canceled = false;
    /**
     * Counts retries of the current start; startSynthesize resets it and restartSynthesize carries
     * it across.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Its single slot is passed as the engine handle in refreshModel.
     */
    public long[] nativeHandle = new long[1];

    /**
     * Current task id; callbacks carrying a different nonzero id are ignored.
     */
    public volatile int taskId;
    public long timeout;
    public interface FinishListener {
        void onFinish();
    }

}
