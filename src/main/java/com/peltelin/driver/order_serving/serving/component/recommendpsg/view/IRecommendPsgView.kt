/*
 * Declares what a recommendpsg view exposes: visibility, response data, a timed text display,
 * dismissal and a presenter link, all through IBaseView.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IBaseView {

    fun setViewVisible(visibility: Int)

    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * Takes a nullable presenter, so null is also accepted.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * Both the text and its display duration come from the caller.
     */
    fun showText(text: String?, contentShowDuration: Int)

    fun dismiss()
}
