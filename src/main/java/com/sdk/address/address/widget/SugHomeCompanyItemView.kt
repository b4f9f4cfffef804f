/*
 * Inflates one home or company shortcut. Taps on its text go to onClickItem and taps on its more
 * button go to onClickMore; taps made before a listener is set do nothing.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

/**
 * One shortcut of the home/company row: its saved address (or "not set") and a "more" button.
 */
class SugHomeCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val contentView: TextView
    private var itemClickListener: ItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_sug_home_company_item, this)
        contentView = findViewById(R.id.sug_home_company_content)
        contentView.setOnClickListener { itemClickListener?.onClickItem() }
        findViewById<TextView>(R.id.sug_home_company_more).setOnClickListener { itemClickListener?.onClickMore() }
        // The row starts on the not-set text, so it never shows an empty label.
        setContent(null)
    }

    fun setContent(content: String?) {
        // Both null and an empty string show the not-set string; any other text is shown as given.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(R.string.poi_one_address_not_set)
        } else {
            contentView.text = content
        }
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    interface ItemClickListener {
        fun onClickItem()

        fun onClickMore()
    }
}
