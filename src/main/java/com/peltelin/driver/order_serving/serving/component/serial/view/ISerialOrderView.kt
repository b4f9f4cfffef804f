/*
 * Declares the contract a serial-order view must meet: lifecycle hooks, refreshing, showing,
 * updating and hiding a BroadOrder, and receiving its SerialOrderPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

interface ISerialOrderView : IBaseView {

    fun onCreate()

    fun onDestroy()

    fun refreshOrder()

    fun updateBroadOrder(broadOrder: BroadOrder)

    fun showBroadOrder(broadOrder: BroadOrder)

    fun hideOrder()

    fun setPresenter(presenter: SerialOrderPresenter)
}
