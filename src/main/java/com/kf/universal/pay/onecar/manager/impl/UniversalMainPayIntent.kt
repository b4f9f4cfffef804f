package com.kf.universal.pay.onecar.manager.impl

/**
 * What the payment page's views ask its pay manager to do.
 */
sealed class UniversalMainPayIntent {

    /** The deduction checkbox of a channel was set ([select]) or cleared. */
    data class CheckBoxClick(val channelId: Int, val select: Boolean) : UniversalMainPayIntent()

    /** Open the deduction page at [url]. */
    data class DeductionClick(val url: String) : UniversalMainPayIntent()

    /** Pay with this channel too. */
    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()

    /** Stop paying with this channel. */
    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()

    /** Use this times card; an empty id uses none. */
    data class TimesCardID(val id: String) : UniversalMainPayIntent()
}
