/*
 * Reports changes in feed card visibility through the bridge, and reloads card data before
 * rendering. Each call to handleDisplayStateChanged cancels the previous visibility pass, waits,
 * then launches a new pass over cardModels on the main thread. Cards whose wrapper already holds
 * the computed state are skipped. reloadAllCardsByRequestAgent awaits the request agent and then
 * calls renderCards on the main thread.
 */
package com.didi.casper.core.business

import android.graphics.Rect
import android.view.View
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.base.protocol.CasperLogger
import com.didi.casper.core.base.protocol.CasperBridge
import com.didi.casper.core.base.protocol.CasperDisplayListener
import com.didi.casper.core.base.util.CasperUtil
import com.didi.casper.core.business.view.CAFeedCardWrapperView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CACasperFeedContainer(
    private val containerView: View,
    private val bridge: CasperBridge
) {

    /**
     * The latest visibility pass, cancelled when the next call begins.
     */
    private var job: Job? = null
    private val requestAgent = CasperRequestAgent()
    private val cardModels: List<CACasperCardModel> = listOf()
    private var displayListener: CasperDisplayListener? = null

    suspend fun handleDisplayStateChanged(pageDisplay: Boolean) {
        withContext(Dispatchers.Main) {
            // Drop the pending pass and re-evaluate card visibility after a short delay
            job?.cancel()
            // The launched job is a child of this withContext scope, so the caller stays suspended
            // until the pass ends.
            delay(200)
            job = launch {
                val containerRect = Rect()
                // When the page is hidden the rect stays empty, and every card is computed as
                // hidden.
                if (pageDisplay) {
                    containerView.getGlobalVisibleRect(containerRect)
                }
                // An exception from any card ends the whole pass, leaving the remaining cards
                // unprocessed, and is logged at the failure handler.
                runCatching {
                    cardModels
                        .asSequence()
                        .filter { CasperUtil.isNotEmpty(it.view) && CasperUtil.isNotEmpty(it.id) }
                        .forEach {
                            // With pageDisplay true and a card partly inside the container's
                            // on-screen area, getLocalVisibleRect returns true, so the card counts
                            // as shown.
                            val isShowInWindow = pageDisplay && (it.view?.getLocalVisibleRect(containerRect) ?: false)
                            val cardWrapperView = getCardWrapper(it.id ?: "")
                            // A null wrapper gives null here, which never equals a Boolean, so
                            // such cards are notified on every pass.
                            if (cardWrapperView?.isShow() == isShowInWindow) {
                                return@forEach
                            }
                            cardWrapperView?.setShow(isShowInWindow)
                            val params = mapOf<String, Any>("onDisplay" to isShowInWindow)

                            if (isShowInWindow) {
                                displayListener?.onCardShow(cardWrapperView)
                            }
                            withContext(Dispatchers.Main) {
                                CasperLogger.log("${this@CACasperFeedContainer.javaClass.simpleName} displayStatusDidChange id:${it.id} show: $isShowInWindow")
                                bridge.notify(it, "displayStatusDidChange", params)
                            }
                        }
                }.onFailure {
                    CasperLogger.log(it)
                }
            }
        }
    }

    suspend fun reloadAllCardsByRequestAgent() {
        // renderCards runs only after this suspending request returns.
        requestAgent.requestFeedData()
        withContext(Dispatchers.Main) {
            renderCards()
        }
    }

    fun getCardWrapper(id: String): CAFeedCardWrapperView? {
        return null
    }

    fun renderCards() {

    }
}
