/*
 * Builds the log line for a card task that is starting, which is only the card id.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

/**
 * ============================================
 * description：任务开始日志信息
 *
 * ============================================
 */
internal object TaskStartLogInfo {
    fun describeTaskStart(card: CACasperCardModel?): String {
        // The nullable toString gives the text null when the card or its id is null.
        return card?.cardId.toString()
    }

}
