/*
 * Defines the contract a recording service exposes, along with the callback, controller,
 * overlay-placement, session and configuration types it hands to callers. A caller reaches
 * recording control, the floating window, event reporting and the configuration through the
 * provider's getters. Floating-window placement is built with a builder that needs an active
 * region before it builds. Configuration comes either from fixed defaults or from a JSON string
 * that must be parsed off the main thread. Time settings are stored in seconds and returned in
 * milliseconds by their getters.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.GravityInt;

import com.didi.sdk.business.api.serving.provider.ServingProvider;
import com.didichuxing.foundation.module.annotation.FeatureModule;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

import session.StatusCallback;

/**
 * This is recording service entry. It includes some business methods and components methods.
 * <p>
 * <ul>
 * <li> RecordController: control audio record's status.
 * <li> FloatingWindowManager: control the floating window's appearance.
 * <li> EventReporter: report business events.
 * </ul>
 */
@FeatureModule
public interface RecordServiceProvider {

    /******************************* parameter interfaces **********************************/

    /**
     * Callback while provider been initialized successfully.
     */
    interface ProviderCallback {
        /**
         * The argument has this same interface type, so the callback receives a full provider.
         */
        void onSuccess(RecordServiceProvider serviceProvider);
    }

    /**
     * Callback while ERROR occurs.
     */
    interface ErrorCallback {
        /**
         * Takes a plain int; ResultCodes below declares int constants of the same type.
         */
        void onError(int resultCode);
    }

    /**
     * Callback while start/pause/stop recording.
     */
    interface StateListener {
        void onStart();
        void onPause();
        void onStop();
        /**
         * Carries no result code, unlike ErrorCallback.onError.
         */
        void onFailure();
    }

    /**
     * Base for a session whose lifecycle comes from six abstract methods in subclasses. The only
     * state held here is an optional StatusCallback.
     */
    abstract class RecordSession {

        /**
         * Protected so subclasses can assign or replace it. It stays null when the no-argument
         * constructor is used.
         */
        protected StatusCallback callback;

        /**
         * Leaves callback null, so a subclass that needs status updates must set the field itself.
         */
        public RecordSession() {

        }
        public RecordSession(StatusCallback callback) {
           this.callback = callback;
        }

        /**
         * Returns null for sessions built with the no-argument constructor unless a subclass
         * assigned callback.
         */
        public StatusCallback getCallback() {
            return callback;
        }

        public abstract void prepare();

        public abstract boolean isStarted();

        public abstract boolean canStop();

        public abstract void start();

        public abstract void stop();

        public abstract void release();
    }

    /**
     * Callback while start recording.
     */
    interface StartListener extends StateListener {
    }

    /**
     * Reports business events.
     */
    interface EventReporter {

        /**
         * Report an event with ways.
         */
        void report(int eventId);

        /**
         * Report an event with ways and value.
         */
        void report(int eventId, String value1);

        /**
         * Report an event with ways and values.
         */
        void report(int eventId, String value1, String value2);

        /**
         * Report an event with ways and values.
         */
        void report(int eventId, String value1, String value2, String value3);
    }

    /**
     * Give us your permission to operate floating window(s)
     */
    interface FloatingWindowManager {

        /**
         * Show floating window with default position.
         * @param activity from which to gain window
         */
        void show(Activity activity);

        /**
         * Show floating window with extra position params.
         * @param activity from which to gain window
         * @param position of main floating
         */
        void show(Activity activity, OverlayPosition position);

        /**
         * Dismiss visible window from target activity.
         * @param activity belongs to
         */
        void dismiss(Activity activity);

        /**
         * Main floating window's position info provider's definition.
         */
        final class OverlayPosition {
            /**
             * Negative mode values. setPosition(x, y) picks DIRECTION_AUTO, while a builder whose
             * setPosition is never called keeps mode 0, which equals neither constant.
             */
            public static final int DIRECTION_AUTO = -1;
            public static final int DIRECTION_FULL = -2;

            /**
             * GravityInt only drives lint checks; any int is accepted at runtime.
             */
            private final @GravityInt int gravity;
            private final int x;
            private final int y;

            /**
             * Area the overlay content may use; with useDefaultRegion it is the full screen in
             * pixels.
             */
            private final Rect activeRegion;

            // for direction
            private int mode;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            /**
             * Returns the held Rect itself, not a copy, so edits made through it show up in this
             * position.
             */
            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" + "mGravity=" + gravity + ", mX=" + x + ", mY=" + y + ", mMode=" + mode + ", mActiveRegion=" + activeRegion + '}';
            }

            /**
             * Private, so instances come only from PositionBuilder.build.
             */
            private OverlayPosition(int gravity, int x, int y, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            /**
             * Each setter returns this so calls can chain. build copies the current values into a
             * new OverlayPosition and leaves the builder's state as it was.
             */
            public static class PositionBuilder {
                private static final Rect DEFAULT_REGION;
                static {
                    // Read once when PositionBuilder first loads, so DEFAULT_REGION keeps that
                    // width and height for the rest of the process; a 1080 by 2340 display gives
                    // Rect(0, 0, 1080, 2340).
                    final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    DEFAULT_REGION = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
                }
                /**
                 * Default anchor is the bottom end corner, which is the bottom right in
                 * left-to-right layouts.
                 */
                private int gravity = Gravity.END | Gravity.BOTTOM;
                private int x;
                private int y;
                private int mode;
                private Rect activeRegion;

                /**
                 * Deprecated, but build still passes the value on.
                 */
                @Deprecated
                public PositionBuilder setGravity(@GravityInt int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * setPosition(10, 20) stores x=10, y=20 and mode=-1 (DIRECTION_AUTO).
                 */
                public PositionBuilder setPosition(int x, int y) {
                    return setPosition(x, y, DIRECTION_AUTO);
                }

                /**
                 * Any int is stored unchanged as mode; the two DIRECTION constants are the named
                 * choices.
                 */
                public PositionBuilder setPosition(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                /**
                 * set content's usage region.
                 * @param activeRegion content's active region.
                 */
                public PositionBuilder setActiveRegion(Rect activeRegion) {
                    // Stores the reference as given. A null argument is accepted here and is
                    // checked only by the assert in build.
                    this.activeRegion = activeRegion;
                    return this;
                }

                // use device's full screen size
                public PositionBuilder useDefaultRegion() {
                    // Every position built this way shares the one DEFAULT_REGION Rect, so
                    // changing the Rect returned by getActiveRegion changes it for all of them.
                    return setActiveRegion(DEFAULT_REGION);
                }

                public OverlayPosition build() {
                    // The assert runs only when assertions are enabled; with them off, a null
                    // region reaches OverlayPosition. Call setActiveRegion or useDefaultRegion
                    // before build.
                    assert activeRegion != null;

                    return new OverlayPosition(
                            gravity,
                            x,
                            y,
                            mode,
                            activeRegion
                    );
                }
            }
        }
    }

    /**
     * Controller for audio record's status control.
     */
    interface RecordController {

        /**
         * Start recording.
         */
        void start();

        /**
         * Pause recording.
         */
        void pause();

        /**
         * Stop recording.
         */
        void stop();

        /**
         * Whether recorder is currently recording.
         */
        boolean isActive();

        /**
         * Add a listener for state change of audio record, such as start/pause.
         */
        void addStateListener(StateListener listener);

        /**
         * Remove a listener for state change of audio record.
         */
        void removeStateListener(StateListener listener);

        /**
         * Add a error-callback for audio record's error.
         */
        void addErrorCallback(ErrorCallback callback);

        /**
         * Remove a listener for error information.
         */
        void removeErrorCallback(ErrorCallback callback);
    }

    interface ResultCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;

        /**
         * Several names share one value; PARAM_1, PARAM_1_2 and PARAM_1_3 are all "1", so code
         * that compares by value cannot tell which name was used. Compare the String constants
         * with equals.
         */
        interface ConfigValues {
            String PARAM_5 = "5";
            String PARAM_6 = "6";
            String PARAM_1 = "1";
            int VALUE_1 = 1;
            int VALUE_2 = 2;
            int VALUE_3 = 3;
            String PARAM_3 = "3";
            int VALUE_MINUS_1 = -1;
            String PARAM_1_2 = "1";
            String PARAM_5_2 = "5";
            String PARAM_6_2 = "6";
            String PARAM_6_3 = "6";
            String PARAM_2 = "2";
            String PARAM_1_3 = "1";
            String PARAM_3_2 = "3";
            String PARAM_0 = "0";
            String PARAM_7 = "7";
            String PARAM_1_4 = "1";
            String PARAM_1_5 = "1";
            String PARAM_0_2 = "0";
            String PARAM_10 = "10";
            String PARAM_8 = "8";
            String PARAM_2_2 = "2";
            String PARAM_4 = "4";
            String PARAM_3_3 = "3";
            String PARAM_5_3 = "5";
            String PARAM_1_6 = "1";
            String PARAM_1_7 = "1";
            String PARAM_1_8 = "1";
            String PARAM_2_3 = "2";
            String PARAM_1_9 = "1";
            String PARAM_0_3 = "0";
            String PARAM_3_4 = "3";
            String PARAM_0_4 = "0";
            String PARAM_0_5 = "0";
            String PARAM_7_2 = "7";
            String PARAM_4_2 = "4";
            String PARAM_0_6 = "0";
            String PARAM_0_7 = "0";
            String PARAM_4_3 = "4";
            String PARAM_2_4 = "2";
            String PARAM_9 = "9";
            String PARAM_4_4 = "4";
            String PARAM_1_10 = "1";
            String PARAM_2_5 = "2";
            String PARAM_1_11 = "1";
            int VALUE_1_3 = 1;
            String PARAM_3_5 = "3";
            String PARAM_2_6 = "2";
            String PARAM_1_12 = "1";
            String PARAM_4_5 = "4";
            String PARAM_3_6 = "3";
            String PARAM_11 = "11";
            String PARAM_2_7 = "2";
            String PARAM_2_8 = "2";
            String PARAM_1_13 = "1";
            int VALUE_4 = 4;
            int VALUE_0 = 0;
            int VALUE_1_2 = 1;
            int VALUE_2_2 = 2;
            int VALUE_3_2 = 3;
            int VALUE_4_2 = 4;
            int VALUE_5 = 5;
            int VALUE_6 = 6;
            int VALUE_7 = 7;
        }
    }

    /**
     * Business config for audio record and files upload.
     */
    class AudioRecordConfig {
        /**
         * These three defaults are read only by createDefault in the code here.
         */
        private static final int DEFAULT_MAX_UPLOAD_RETRY = 5;
        private static final int DEFAULT_AUDIO_EXPIRED_DAY = 14;
        private static final int DEFAULT_GUARD_SPLIT = 30;
        // 3 min
        public static final int DEFAULT_PERMISSION_TIMEOUT = 180;
        public static final int DEFAULT_SEGMENT_LENGTH = 5;
        public static final int DEFAULT_PROLONGED_RECORD_TIME = 600;
        /**
         * Factor the seconds-based getters multiply by; 180 seconds becomes 180000 milliseconds.
         */
        public static final int MILLIS_PER_SECOND = 1000;
        public static final int MAX_SEGMENT_LENGTH = 1800; //半小时

        /**
         * Sets every field except prolonged_duration2 and the microphone block, which stay 0 and
         * null. Both URLs are set to null explicitly.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig defaultConfig = new AudioRecordConfig();
            defaultConfig.setAudioSegmentLen(DEFAULT_SEGMENT_LENGTH);
            defaultConfig.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            defaultConfig.setGuardTravelTimeSplit(DEFAULT_GUARD_SPLIT);
            defaultConfig.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            defaultConfig.setGrantPermisTimeout(DEFAULT_PERMISSION_TIMEOUT);
            defaultConfig.setProlongedRecordTime(DEFAULT_PROLONGED_RECORD_TIME);
            defaultConfig.setUploadUrl(null);
            defaultConfig.setSensitiveWordsUploadUrl(null);
            return defaultConfig;
        }

        /**
         * Besides the declared exceptions, it throws IllegalStateException when called on the main
         * thread.
         */
        public static AudioRecordConfig fromJson(String jsonStr)
                throws NullPointerException, JsonParseException {

            // A thread with no looper gets null from myLooper, which differs from the main looper,
            // so only the main thread is rejected.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, " +
                        "shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for both null and "", and both raise NullPointerException
            // here rather than a parse error. A whitespace-only string passes on to Gson.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, " +
                        "because of empty jsonStr.");
            }

            AudioRecordConfig configInstance = null;
            // Parse failures are logged and thrown on as the declared JsonParseException.
            // JsonSyntaxException is a subclass of JsonParseException and also lands
            // here. Keys missing from the JSON leave ints at 0 and strings null, not at the
            // createDefault values.
            try {
                // Gson matches JSON keys to the SerializedName values, not the field names:
                // {"max_retry":3} sets mMaxUploadRetry to 3, while {"mMaxUploadRetry":3} is
                // ignored.
                configInstance = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException jsonException) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", jsonException);
                // Rethrows the same exception object, so callers get the original type and stack
                // trace.
                throw jsonException;
            }
            return configInstance;
        }

        @SerializedName("upload_url")
        private String mUploadUrl;

        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * Holds seconds as parsed; getGrantPermisTimeout converts them to milliseconds.
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * Has no default in createDefault, so it is 0 unless the JSON or the setter supplies it.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * A nested JSON object. It is null when the key is absent and in the default config, so
         * check getMicrophoneBlock before use.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry) {
            mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            this.mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int guardTravelTime) {
            mGuardTravelTimeSplit = guardTravelTime;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String url) {
            mSensitiveWordsUploadUrl = url;
        }


        /**
         * Built from the microphone_block object. time_arr maps to an int array, so the JSON
         * [5,10] becomes {5, 10}.
         */
        public static class MicrophoneBlock implements Serializable {
            @SerializedName("text")
            private String mText;

            @SerializedName("tts")
            private String mTts;

            @SerializedName("time_arr")
            private int[] mTimeArr;

            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            /**
             * Returns the array itself, so changes to its elements change this object.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the contents, such as [5, 10], or null when no array is
                // set.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

        public int getGrantPermisTimeout() {
            // Multiplies in int arithmetic: 180 seconds gives 180000. A stored value above 2147483
            // would overflow past Integer.MAX_VALUE.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        /**
         * Takes seconds while the getter returns milliseconds, so passing getGrantPermisTimeout()
         * back in would scale the value by 1000 a second time.
         */
        public void setGrantPermisTimeout(int grantPermisTimeout) {
            mGrantPermisTimeout = grantPermisTimeout;
        }

        /**
         * The default of 600 seconds comes back as 600000 milliseconds.
         */
        public int getProlongedRecordTime() {
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            mProlongedRecordTime = prolongedRecordTime;
        }

        public int getProlongedRecordTime2() {
            // Returns 0 for a default config, because createDefault never sets this field.
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongedRecordTime) {
            mProlongedRecordTime2 = prolongedRecordTime;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {
            // Prints the raw stored seconds, not the millisecond values the getters return.
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }
    }

    /********************************* parameter interfaces end ************************************/

    void initialize(Activity refer, String businessIdentifier);

    /**
     * Returns nothing; the provider arrives through ProviderCallback.onSuccess.
     */
    void requestProvider(ProviderCallback callback);

    RecordController getController();

    FloatingWindowManager getFloatingWindowManager();

    EventReporter getEventReporter();

    ServingProvider getServingProvider();

    AudioRecordConfig getConfig();

    RecordSession getSession();

    boolean isRecording();

    void startRecording();
}
