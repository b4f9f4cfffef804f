/*
 * Checks fullSpell, which turns Chinese characters into pinyin without tones and passes other
 * characters through unchanged.
 */
package com.didi.sdk.tools.utils.ktx;

import static org.junit.Assert.*;

import org.junit.Test;

public class PinYinKtxTest {
    @Test
    public void spellsHanziWithoutTonesAndKeepsOtherChars() {
        assertEquals("zhongguo", PinYinKtxKt.fullSpell("中国", true));
        assertEquals("lva1", PinYinKtxKt.fullSpell("绿a1", true));
    }

    @Test
    public void firstCharOnlyAfterTrimming() {
        // With the flag false, only the first character is spelled, after leading whitespace is
        // trimmed.
        assertEquals("zhong", PinYinKtxKt.fullSpell("中国", false));
        assertEquals("zhong", PinYinKtxKt.fullSpell(" 中国", false));
    }

    @Test
    public void blankOrNullGivesNull() {
        assertNull(PinYinKtxKt.fullSpell(null, true));
        assertNull(PinYinKtxKt.fullSpell("  ", true));
    }
}
