/*
 * Passes the provider object itself, not a built model, to CasperPreviewService.requestPreview,
 * which asks for card previews.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.business.CasperPreviewService
import kotlinx.coroutines.CoroutineScope

// 预下载卡片
internal suspend fun CoroutineScope.casperCardsPreviewDownload() {
    CasperPreviewService.requestPreview(CasperPreviewRequestProvider)
}
