package com.kf.universal.pay.onecar.view.onecar

/**
 * A card view that the payment page attaches to the fee row of its channel.
 */
interface ICardView
