/*
 * Initializes speaker verification in the native engine once per instance, reporting each outcome
 * through InitReporter and returning a status code. It resolves the model path, reads a threshold
 * with a 0.35 default, then calls the engine. Only a true result from the engine sets the
 * initialized flag, which isInit reads and unInit clears. hasEmbeddingFile separately checks
 * whether an embedding file exists in the app's files directory.
 */
package com.weltetor.didispeech.init.voiceprint;

import android.content.Context;

import com.weltetor.didispeech.client.InitReporter;
import com.weltetor.didispeech.framework.utils.FileUtils;
import com.weltetor.didispeech.init.KwsEngineJni;

import java.io.File;

import common.DebugLogger;
import common.NaviLogger;

public class VoiceprintInitImpl implements VoiceprintInit {

    public static final String TAG = "VoiceprintInitImpl";

    /**
     * Set only after the engine reports success. unInit clears it without calling the engine, so a
     * later initVoiceprint runs the engine setup again.
     */
    public boolean initialized = false;

    public static final String MODEL_FILE_NAME = "voiceprint.mnn";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ALREADY_INIT = 2;
    /**
     * Negative codes mark failures; positive codes mark success or an already-initialized call.
     */
    public static final int ERROR_MODEL_PATH_MISSING = -3001;
    public static final int ERROR_INIT_FAILED = -3002;
    public static final int ERROR_INIT_EXCEPTION = -3003;

    public static final String EMBEDDING_FILE_NAME = "voiceprint_embedding.dat";


    @Override
    public int initVoiceprint(final Context context) {

        // A repeat call after success reports and returns 2 without calling the engine again.
        if (initialized) {
            InitReporter.report(STATUS_ALREADY_INIT, "init voiceprint already init", "Voiceprint already initialized");
            return STATUS_ALREADY_INIT;
        }

        try {
            // 获取模型文件路径
            String modelPath = FileUtils.getModelPath(context, MODEL_FILE_NAME);
            // A null path stops before the engine is called and returns -3001.
            if (null == modelPath) {
                InitReporter.report(ERROR_MODEL_PATH_MISSING, "init voiceprint fail", "no model file path");
                return ERROR_MODEL_PATH_MISSING;
            }

            // Uses 0.35 when no number is found under this key and field.
            double apolloThreshold = NaviLogger.getNumber("Android_assistant_voiceprint_threshold", "threshold", 0.35).doubleValue();
            DebugLogger.log(TAG+" apollo threshold="+apolloThreshold);
            // 使用安全的初始化方式
            boolean success = KwsEngineJni.getInstance()
                    .safeInitializeSpeakerVerification(modelPath, apolloThreshold);

            if (success) {
                initialized = true;
                InitReporter.report(STATUS_SUCCESS, "init voiceprint suc", "init voiceprint suc");
                return STATUS_SUCCESS;
            } else {
                InitReporter.report(ERROR_INIT_FAILED, "init voiceprint fail", "Failed to initialize voiceprint verification");
                return ERROR_INIT_FAILED;
            }
        } catch (Exception e) {
            InitReporter.report(ERROR_INIT_EXCEPTION, "init voiceprint fail", e.getMessage());
            return ERROR_INIT_EXCEPTION;
        }
    }

    @Override
    public boolean isInit() {
        return initialized;
    }

    @Override
    public void unInit() {
        initialized = false;
    }

    public final boolean hasEmbeddingFile(Context context) {
        try {
            // Looks only in the app's internal files directory; any error while checking counts as
            // no file.
            File file = new File(context.getFilesDir(), EMBEDDING_FILE_NAME);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
