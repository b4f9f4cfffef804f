/*
 * Declares the recommendpsg card view: an IBaseView that shows a RecommendPsgPopupViewBean and is
 * linked to a RecommendPsgCardPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

interface IRecommendPsgCardView : IBaseView {


    /**
     * The context may be null, but info is always required.
     */
    fun showCard(context: Context?, info: RecommendPsgPopupViewBean)

    fun setPresenter(presenter: RecommendPsgCardPresenter)
}
