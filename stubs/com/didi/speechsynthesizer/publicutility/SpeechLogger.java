/*
 * Stand-in for the speech engine's log (outside code, a speech engine): each line goes to the
 * platform log under one tag.
 */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    private SpeechLogger() {
    }

    public static void logV(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logW(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
