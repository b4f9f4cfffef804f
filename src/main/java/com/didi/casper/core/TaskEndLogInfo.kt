/*
 * Builds the log line for a finished card task, giving the card id and whether the card has a
 * view.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

/**
 * ============================================
 * description：任务结束日志信息
 *
 * ============================================
 */
internal object TaskEndLogInfo {
    fun describeTaskEnd(card: CACasperCardModel?): String {
        // A null card logs null for the id and false for the view check.
        return "${card?.cardId} view is not null: ${card?.view != null}"
    }
}
