package com.didi.sdk.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
