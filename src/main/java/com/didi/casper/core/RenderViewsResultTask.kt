/*
 * Renders the cards that are not null and that pass the render filter at the same time, each on
 * the main dispatcher, and suspends until every render has finished.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * ============================================
 * description：任务渲染
 *
 * ============================================
 */
internal suspend fun CoroutineScope.renderViewsResultTask(
    manager: CACasperManager,
    cards: List<CACasperCardModel?>?,
    logFormatter: String?,
    renderStartTime: Ref.LongRef,
    maxRenderTime: Ref.LongRef,
    sdkRenderDurationParams: Map<String, Any>
): List<Unit?>? {
    // A null card list returns null, not an empty list; toList launches every async before
    // awaitAll suspends, so the renders overlap instead of running one after another.
    return cards?.filterNotNull()
        ?.asSequence()
        ?.filter(CARenderResultTask.renderFilter)
        ?.map { card ->
            async(Dispatchers.Main) {
                CARenderResultTask.renderCard(this, card)
            }
        }?.toList()?.awaitAll()
}
