/*
 * Wraps a native embedded speech synthesizer: it checks and loads text and speech model files into
 * a native handle, then turns text into audio on a background executor. speak resets per-run state
 * and submits a task that initializes the engine through getState, sends volume and speed only
 * when they changed, and then synthesizes GBK-encoded text. The native side hands each audio chunk
 * to onData, which relays it to the listener and, when streaming, stores it as an indexed stream;
 * onSynthesisFinished closes the run. The synthesizer, handle, readiness flags and model paths are
 * static and shared across instances. The instance lock keeps native parameter and synthesis calls
 * apart from pause, which uninitializes the handle.
 */
package app.speech;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;

import callback.AudioCallback;
import threading.TaskExecutor;
import tracking.EventTracker;

@Deprecated
public class TtsEngine extends SynthesisBase implements AudioCallback {
    /**
     * Cancellation result code: onSynthesisFinished does not pass this code to the listener as an
     * error.
     */
    public static final int SYNTHESIZE_CANCELED = 5;
    /**
     * pause sets this to null and initEngine recreates it; the synthesis task checks it under the
     * instance lock to detect a released engine.
     */
    public static volatile EmbeddedSynthesizerEngine synthesizer = new EmbeddedSynthesizerEngine();
    /**
     * Set for the duration of getState; a caller arriving meanwhile gets 1007 instead of starting
     * a second initialization.
     */
    public static volatile boolean initializing = false;
    /**
     * Set only after getState completes a successful initEngine, and cleared by pause.
     */
    public static volatile boolean engineReady = false;// Ready for avoiding re-init
    /**
     * Empty or null means initEngine uses its built-in default path; onSynthesisFinished may
     * overwrite both paths after error 1004.
     */
    public static String textFilePath;
    public static String speechFilePath;
    /**
     * One-element array so native init can write the new handle out; every later native call reads
     * element 0.
     */
    public static long[] handleHolder = new long[1];
    public boolean dataStarted = false;
    /**
     * Read by onData, whose -1 return tells the native side to stop, and checked before and after
     * synthesis; reset clears it.
     */
    public volatile boolean cancelRequested = false;
    /**
     * Set when the synthesis task starts and cleared in onSynthesisFinished; cancel spins until it
     * goes false.
     */
    public volatile boolean working = false;
    /**
     * 1-based index given to the next streamed chunk; reset sets it back to 1.
     */
    public int chunkIndex;
    public int progress;
    /**
     * Volume and speed hold the last values sent to the native engine, so unchanged settings are
     * not sent again.
     */
    public int volume;
    public int speed;
    public Runnable synthesizeTask;
    /**
     * Captured at construction and passed into every native synthesis call made by this instance.
     */
    public long startTime = System.currentTimeMillis();

    public TtsEngine(Context context, SynthesizerConfig config) {
        super(context, config);
        // Registers this instance with the engine so native audio output arrives in onData.
        EmbeddedSynthesizerEngine.setCallback(this);
    }

    public static void setTextFilePath(String path) {
        textFilePath = path;
    }

    public static void setSpeechFilePath(String path) {
        speechFilePath = path;
    }

    /**
     * The tracking helpers each report a named event, most with the failing native code attached;
     * the stop helper drops its code.
     */
    private void onEventAddTTSEngineParamFailed(int paramCode) {
        EventTracker.track(new ProviderListener.Builder().setName("event_tts_param_error").put("code", paramCode).build());
    }

    private void onEventStopTTSEngineFailed(int uninitCode) {
        EventTracker.track("event_tts_stop_error");
    }

    private void onEventTTSEngineErrorMD5(int checkModelMd5) {
        EventTracker.track(new ProviderListener.Builder().setName("event_tts_start_error_MD5").put("code", checkModelMd5).build());
    }

    private void onEventTTSEngineInitFailed(int bdTTSEngineInitCode) {
        EventTracker.track(new ProviderListener.Builder().setName("event_tts_start_error").put("code", bdTTSEngineInitCode).build());
    }

    @Override
    public int refresh(String data) {
        // A missing native library is only printed, and 0 is returned whatever happens.
        try {
            EmbeddedSynthesizerEngine.refresh(handleHolder[0], data);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void cancel() {
        // Raises the flag and then polls every 20 ms until the worker clears working; an interrupt
        // ends the wait early and leaves the engine as it is.
        SpeechLogger.logD("cancel engine...");
        cancelRequested = true;
        while (working) {
            try {
                Thread.sleep(20);
                SpeechLogger.logD("wait engine...");
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            SpeechLogger.logD("isWorking: " + (working ? "true" : "false"));
        }
        SpeechLogger.logD("engine canceled!");
    }

    @Override
    public void pause() {
        // Running synthesis is cancelled before the handle is torn down, and the lock below is the
        // same one the synthesis task holds around its native calls.
        cancel();
        if (engineReady) {
            synchronized (this) {
                long start = System.currentTimeMillis();
                try {
                    // A nonzero result is tracked and logged, but the engine state below is
                    // cleared either way.
                    int ret = EmbeddedSynthesizerEngine.ddTTSEngineUninit(handleHolder[0]);
                    if (ret != 0) {
                        onEventStopTTSEngineFailed(ret);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + ret);
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
                SpeechLogger.logD("UnInit time is: " + (System.currentTimeMillis() - start) + "ms");
                engineReady = false;
                // Dropping the synthesizer makes a pending synthesis task abort with
                // SYNTHESIZE_CANCELED when it next takes the lock.
                synthesizer = null;
                // A new engine starts from its defaults, so speak sends volume and speed again.
                volume = 0;
                speed = 0;
                // Persists a zero handle so the stored value no longer points at the released
                // engine.
                SharePreferencesUtils.setTTsHandle(context, 0L);
            }
        }
    }

    @Override
    public int getProgressStep() {
        return 1;
    }

    @Override
    public void finishSession(int sessionId) {
    }

    /**
     * Null becomes empty, so null gives {0}; "ab" gives {'a', 'b', 0} in the platform default
     * charset.
     */
    public final byte[] toNulTerminatedBytes(String orig) {
        String str = orig;
        if (str == null) {
            str = "";
        }
        byte[] first = str.getBytes();
        byte[] nul = new byte[]{0};
        byte[] total = new byte[(first.length + 1)];
        System.arraycopy(first, 0, total, 0, first.length);
        System.arraycopy(nul, 0, total, first.length, 1);
        return total;
    }

    public final int initEngine() {
        String textPath;
        String speechPath;
        // Needed after pause, which leaves the shared synthesizer null.
        if (synthesizer == null) {
            synthesizer = new EmbeddedSynthesizerEngine();
        }
        try {
            byte[] useTextData;
            byte[] useSpeechData;
            if (TextUtils.isEmpty(textFilePath)) {
                textPath = "/tts/text_hts_acme.dat";
                useTextData = toNulTerminatedBytes(textPath);
            } else {
                textPath = textFilePath;
                useTextData = toNulTerminatedBytes(textPath);
                SpeechLogger.logD("mTTSTextDataFilePath==" + textPath);
            }
            if (TextUtils.isEmpty(speechFilePath)) {
                speechPath = "/tts/speech_chn_acme";
                useSpeechData = toNulTerminatedBytes(speechPath);
                SpeechConstants.TTS_SPEECH_PATH = "/tts/speech_chn_acme";
            } else {
                speechPath = speechFilePath;
                useSpeechData = toNulTerminatedBytes(speechPath);
                SpeechConstants.TTS_SPEECH_PATH = speechFilePath;
                SpeechLogger.logD("mTTSSpeechDataFilePath==" + speechPath);
            }
            // Both models must pass the MD5 check with result 0; otherwise native init is never
            // attempted and 2010 is returned.
            int md5TextResult = EmbeddedSynthesizerEngine.checkModelMd5(textPath);
            int md5SpeechResult = EmbeddedSynthesizerEngine.checkModelMd5(speechPath);
            if ((md5TextResult == 0) && (md5SpeechResult == 0)) {
                SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
                long start = System.currentTimeMillis();
                int ret = EmbeddedSynthesizerEngine.ddTTSEngineInit(useTextData, useSpeechData, handleHolder);
                // The handle is persisted before ret is checked, so a failed init still stores
                // whatever value native init wrote.
                SharePreferencesUtils.setTTsHandle(context, handleHolder[0]);
                SpeechLogger.logD("Init time is: " + (System.currentTimeMillis() - start) + "ms");
                if (ret != 0) {
                    SpeechLogger.logE("bdTTSEngineInit failed!");
                    onEventTTSEngineInitFailed(ret);
                    return EmbeddedSynthesizerEngine.mapErrorCode(ret);
                }
                // Parameter 0 is set to 0 right after init; if that fails, the new handle is
                // uninitialized and the mapped code is returned.
                ret = EmbeddedSynthesizerEngine.ddTTSSetParam(handleHolder[0], 0, 0L);
                if (ret != 0) {
                    onEventAddTTSEngineParamFailed(ret);
                    EmbeddedSynthesizerEngine.ddTTSEngineUninit(handleHolder[0]);
                    return EmbeddedSynthesizerEngine.mapErrorCode(ret);
                }
                return 0;
            }
            onEventTTSEngineErrorMD5(2010);
            return 2010;
        } catch (UnsatisfiedLinkError e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            onEventTTSEngineInitFailed(2014);
            return 2014;
        } catch (Throwable t) {
            SpeechLogger.logE("Error : " + t.getMessage());
            t.printStackTrace();
            onEventTTSEngineInitFailed(1007);
            return 1007;
        }
    }

    public final void onEventTtsStartOk() {
        EventTracker.track("event_tts_start_ok");
    }

    @Override
    public int getState(boolean needReset) {
        // Example: on the first call engineReady is false, so initEngine runs; a later call with
        // needReset false returns 0 at once, while needReset true runs pause and then a fresh
        // initEngine.
        if (initializing) {
            SpeechLogger.logE("some one other is initializing engine!");
            return 1007;
        }
        initializing = true;
        if (!engineReady) {
            int ret = initEngine();
            // The initializing flag is cleared on each return path after it is set, so a failed
            // init does not block later calls.
            if (ret != 0) {
                initializing = false;
                return ret;
            }
            engineReady = true;
            onEventTtsStartOk();
        } else if (needReset) {
            pause();
            int ret = initEngine();
            if (ret != 0) {
                initializing = false;
                return ret;
            }
            engineReady = true;
            onEventTtsStartOk();
        }
        initializing = false;
        return 0;
    }

    @Override
    public void startWithText(String text, boolean streaming, String voiceName) {
    }

    public void putStream(SynthesisStream stream) {
        synchronized (streams) {
            // Chunks are keyed by absolute index, starting at 1, so nextStream can fetch them in
            // order.
            streams.put(Math.abs(stream.index), stream);
            SpeechLogger.logV("received data length: " + stream.audioData.length);
        }
    }

    @Override
    public SynthesisStream nextStream() {
        synchronized (streams) {
            if (hasStream()) {
                // With taskCounter at 0 this returns chunk 1 and advances the counter to 1, so
                // each stored chunk is handed out once in index order.
                SynthesisStream stream = streams.get(taskCounter + 1);
                taskCounter++;
                return stream;
            }
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // Ready once synthesis has stopped and the consumer has taken at least as many streams as
        // are stored.
        return stopped && taskCounter >= streams.size();
    }

    @Override
    public void reset() {
        dataStarted = false;
        cancelRequested = false;
        chunkIndex = 1;
        progress = 0;
        super.reset();
    }

    @Override
    public void speak(final String text, final String voiceName) {
        // Resetting before the task is built means a new run starts at chunk 1 with the cancel
        // flag cleared.
        reset();
        synthesizeTask = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                SpeechLogger.logD("synthesizeThread priority is: " + Thread.currentThread().getPriority());
                working = true;
                // Initializes the engine only if it is not ready yet; a failure ends the run with
                // that code.
                int ret = getState(false);
                if (ret != 0) {
                    TtsEngine.this.onSynthesisFinished(ret, text);
                    return;
                }
                synchronized (TtsEngine.this) {
                    if (TtsEngine.synthesizer == null) {
                        SpeechLogger.logE("mSOSynthesizer released!");
                        TtsEngine.this.onSynthesisFinished(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                    try {
                        int paramVolumeCode;
                        int paramSpeedCode;
                        if (TtsEngine.this.config != null) {
                            // Example: config vol "5" while volume is 0 sends parameter 1 with 5;
                            // a later speak with "5" skips the call and logs -1.
                            int vol = Integer.parseInt((String) TtsEngine.this.config.getParams().get("vol"));
                            paramVolumeCode = -1;
                            if (vol != TtsEngine.this.volume) {
                                TtsEngine.this.volume = vol;
                                paramVolumeCode = EmbeddedSynthesizerEngine.ddTTSSetParam(TtsEngine.handleHolder[0], 1, TtsEngine.this.volume);
                            }
                            // Speed follows the same rule as volume but uses native parameter 2.
                            int spd = Integer.parseInt((String) TtsEngine.this.config.getParams().get("spd"));
                            paramSpeedCode = -1;
                            if (spd != TtsEngine.this.speed) {
                                TtsEngine.this.speed = spd;
                                paramSpeedCode = EmbeddedSynthesizerEngine.ddTTSSetParam(TtsEngine.handleHolder[0], 2, TtsEngine.this.speed);
                            }
                            SpeechLogger.logD("bdTTSSetParam:  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramSpeedCode);
                        }
                    } catch (UnsatisfiedLinkError e) {
                        SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
                    }
                }
                try {
                    // A cancel that arrives before synthesis starts ends the run without calling
                    // the native engine.
                    if (TtsEngine.this.cancelRequested) {
                        TtsEngine.this.onSynthesisFinished(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                    SpeechLogger.logD("engine start synthesis text: " + text);
                    synchronized (TtsEngine.this) {
                        if (TtsEngine.synthesizer == null) {
                            SpeechLogger.logE("mSOSynthesizer released!");
                            TtsEngine.this.onSynthesisFinished(SYNTHESIZE_CANCELED, text);
                            return;
                        }
                        if (!TextUtils.isEmpty(voiceName)) {
                            // A non-empty voice name switches the engine's voice data to a path
                            // built from it before synthesis.
                            TtsEngine.this.refresh("/.tts/" + voiceName);
                        }
                        // The text is sent as GBK bytes together with their byte length.
                        ret = EmbeddedSynthesizerEngine.ddTTSSynthesis(TtsEngine.handleHolder[0], text.getBytes("gbk"), text.getBytes("gbk").length, TtsEngine.this.startTime);
                    }
                    if (ret != 0) {
                        SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                        TtsEngine.this.onSynthesisFinished(EmbeddedSynthesizerEngine.mapErrorCode(ret), text);
                        return;
                    } else if (!TtsEngine.this.cancelRequested) {
                        TtsEngine.this.onSynthesisFinished(0, text);
                        return;
                    } else {
                        TtsEngine.this.onSynthesisFinished(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // An unsupported GBK charset is reported as 2013 and a missing native library
                    // as 2014.
                    e.printStackTrace();
                    TtsEngine.this.onSynthesisFinished(2013, text);
                    return;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    TtsEngine.this.onSynthesisFinished(2014, text);
                    return;
                }
            }
        };
        try {
            // If submission throws, it is only logged: onSynthesisFinished never runs and the
            // listener hears nothing.
            TaskExecutor.executor.execute(synthesizeTask);
        } catch (Exception t) {
            SpeechLogger.logE("setPriority should in [1, 10]");
            t.printStackTrace();
        }
    }

    public int initMainDict(String path) {
        // Passes the dictionary path to the native engine with the current handle, which is only
        // meaningful after initEngine.
        return EmbeddedSynthesizerEngine.ddDoMaininit(path, handleHolder[0]);
    }

    @Override
    public int onData(byte[] audio, int request) {
        if (!dataStarted) {
            dataStarted = true;
        }
        if (listener == null) {
            // Without a listener, -1 goes back to the native side, the same value it gets on
            // cancel.
            return -1;
        }
        listener.onAudioData(this, audio, false, request);
        if (streaming) {
            SynthesisStream stream = new SynthesisStream();
            stream.audioData = audio;
            stream.index = chunkIndex;
            stream.progress = progress;
            if (chunkIndex == 1) {
                stream.totalLength = audio.length;
            } else {
                // totalLength is cumulative: chunks of 100 and 80 bytes get 100 and 180, read from
                // the previous chunk still held in streams.
                stream.totalLength = streams.get(chunkIndex - 1).totalLength + audio.length;
            }
            putStream(stream);
            chunkIndex++;
        }
        // -1 asks the native side to stop producing audio once cancel has been requested.
        return cancelRequested ? -1 : 0;
    }

    /**
     * @description: 文字合成音频完成后回调此函数
     */
    public final void onSynthesisFinished(int errCode, String text) {
        // Clearing working first releases any cancel call that is waiting; setStopped(true) lets
        // isReady report completion.
        working = false;
        SpeechLogger.logD("isWorking: " + (working ? "true" : "false"));
        setStopped(true);
        SpeechLogger.logD("engine exit with error: " + errCode);
        if (errCode != SYNTHESIZE_CANCELED) {
            if (listener != null) listener.onError(this, errCode, text);
        }
        // On error 1004 with the remote toggle on, both model paths are replaced by file names
        // resolved from the context; initEngine uses them the next time it runs.
        if (errCode == 1004) {
            boolean  switchOn = Apollo.getToggle("Android_tts_handle").allow();
            if (switchOn) {
                speechFilePath = Utils.getFileName(context, SpeechConstants.TTS_SPEECH_MODLE);
                textFilePath = Utils.getFileName(context, SpeechConstants.TTS_TEXT_MODLE);
            }
        }
    }
}
