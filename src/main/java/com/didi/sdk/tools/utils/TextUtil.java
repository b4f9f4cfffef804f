/*
 * String helpers for filling templates, comparing text and styling prices. They are all static and
 * share no state apart from the compiled number pattern. formatContent goes through formatText,
 * which falls back to the raw template instead of throwing. formatPrice finds the first number
 * with that pattern and styles only that number.
 */
package com.didi.sdk.tools.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers shared by the business modules.
 */
public final class TextUtil {
    /**
     * Matches digits with an optional fraction part: in "¥12.50 up" it matches "12.50", and in
     * "1.2.3" it matches "1.2". It is compiled once and shared, since a Pattern is immutable.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private TextUtil() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Fills the format specifiers of {@code text} (such as %1$s) with {@code args}. Text that is no
     * valid template for them is returned as it is; null gives "".
     */
    public static String formatText(String text, Object[] args) {
        if (text == null) {
            return "";
        }
        try {
            // Extra arguments are ignored. A template such as "100%" ends in a lone percent sign,
            // which String.format rejects, so the catch returns "100%" unchanged.
            return String.format(text, args);
        } catch (java.util.IllegalFormatException e) {
            return text;
        }
    }

    /** Fills a template whose one argument is the app name. */
    public static String formatContent(String content, String appName) {
        return formatText(content, new Object[]{appName});
    }

    /** True when both are null or hold the same characters. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /**
     * The price as given, its first number set in bold at {@code size} (dp when {@code isDp}, else
     * px) and in {@code color}. Null gives an empty text.
     */
    public static SpannableString formatPrice(String price, int size, @ColorInt int color, boolean isDp) {
        SpannableString text = new SpannableString(price == null ? "" : price);
        Matcher matcher = NUMBER.matcher(text);
        // Only the first match is styled, so in "3 km for 20" only "3" changes. All three spans
        // share the same range, and without a match the plain text is returned.
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            text.setSpan(new AbsoluteSizeSpan(size, isDp), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
