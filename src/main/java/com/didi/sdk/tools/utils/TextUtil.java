package com.didi.sdk.tools.utils;

import android.text.TextUtils;

/**
 * Text checks: empty means null or of length 0; equal also holds for two nulls.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
