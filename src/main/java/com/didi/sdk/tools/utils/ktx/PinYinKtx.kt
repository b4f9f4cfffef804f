/*
 * Turns a string into toneless lowercase pinyin with pinyin4j, one syllable per character, keeping
 * characters without a reading as they are.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 获取文字的全拼拼音（allChars 为 false 时只转换第一个字）
 */
fun String?.fullSpell(allChars: Boolean) : String? {
    // Blank or null input returns null.
    val trim = this?.trim()
    if(trim.isNullOrEmpty())
        return null

    // 拼音转换格式
    val pinyinFormat = HanyuPinyinOutputFormat()
    // The letter ü is written as v.
    pinyinFormat.vCharType = HanyuPinyinVCharType.WITH_V
    pinyinFormat.caseType = HanyuPinyinCaseType.LOWERCASE
    pinyinFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE;

    val sb = StringBuffer()
    if(this == null)
        return null

    for(index in 0 until trim.length) {
        val charValue = trim[index]
        var fullSpellArr : Array<String>? = null
        try{
            // Any failure is swallowed, so the character falls back to itself below.
            fullSpellArr = PinyinHelper.toHanyuPinyinStringArray(charValue, pinyinFormat)
        }catch (e: Throwable) {
        }
        if( fullSpellArr == null || fullSpellArr.isEmpty() ) {
            // Non-Chinese characters keep their original case, so "Ab" gives "Ab".
            sb.append(charValue)
        }else {
            sb.append(fullSpellArr[0])
        }
        // Stops after the first character, so "ab" with allChars false gives "a".
        if(!allChars) {
            break
        }
    }
    return sb.toString()
}
