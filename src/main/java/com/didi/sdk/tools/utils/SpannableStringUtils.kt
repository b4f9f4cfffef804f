/*
 * Chainable SpannableString extensions each attach one span (size, bold, symbol scale or color)
 * over a start-inclusive, end-exclusive range with SPAN_INCLUSIVE_EXCLUSIVE, then return the
 * receiver. The isEmpty extension for a nullable CharSequence forwards to TextUtil.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import span.SymbolScaleSpan

/**
 * 根据起始位置设置字体大小
 */
fun SpannableString.setRelativeSize(startIndex :Int,endIndex:Int,scale: Float):SpannableString{
    // With indices 0 and 3 and scale 1.5, the first three characters are drawn half again as
    // large.
    setSpan(RelativeSizeSpan(scale),
            startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 根据起始位置设置粗体
 */
fun SpannableString.setBold(startIndex :Int,endIndex:Int):SpannableString{
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 根据起始位置设置符号
 */
fun SpannableString.setSymbolScale(startIndex :Int,endIndex:Int,symbolFontSizeInPx: Float):SpannableString{
    setSpan(SymbolScaleSpan(symbolFontSizeInPx),
            startIndex, endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 根据起始位置设置字体大小
 */
fun SpannableString.setAbsoluteSize(startIndex :Int,endIndex:Int,symbolFontSize:Int,isDp:Boolean=false):SpannableString{
    // When isDp is false, symbolFontSize is read as pixels; when true, it is read as
    // density-independent pixels.
    setSpan(AbsoluteSizeSpan(symbolFontSize, isDp),
            startIndex, endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}


/**
 * 设置字体颜色
 */
fun SpannableString.setColor(startIndex: Int, endIndex: Int, @ColorInt color: Int):SpannableString {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * This is only chosen for a nullable-typed receiver, because CharSequence's own isEmpty member
 * wins over extensions for non-null types.
 */
fun CharSequence?.isEmpty(): Boolean{
    return TextUtil.isEmpty(this)
}
