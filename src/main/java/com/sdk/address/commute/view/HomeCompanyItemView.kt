/*
 * Inflates a settings row and binds it to home or company by itemType. A row with a saved POI
 * shows the POI's name and its menu; an unset row shows the matching hint with the menu hidden.
 * Taps report the bound itemType to the listener.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The home (3) or company (4) row of the commute settings: a tap on an unset row sets it, the
 * menu of a set row revises or deletes it.
 */
class HomeCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val titleView: TextView
    private val contentView: TextView
    private val menuView: View
    private var itemType = 0
    private var poi: RpcCommonPoi? = null
    private var listener: HomeCompanyItemListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.commute_home_company_item, this)
        titleView = findViewById(R.id.home_company_item_title)
        contentView = findViewById(R.id.home_company_item_content)
        menuView = findViewById(R.id.home_company_item_menu)
        setOnClickListener {
            // Once a POI is set, taps on the row itself do nothing and only its menu acts.
            if (poi == null) listener?.onClickToSet(itemType)
        }
        menuView.setOnClickListener { listener?.onClickMenu(itemType) }
    }

    fun bind(itemType: Int, listener: HomeCompanyItemListener) {
        this.itemType = itemType
        this.listener = listener
        titleView.setText(if (itemType == 3) R.string.commute_home else R.string.commute_company)
        // Redraws the current POI, because the hint text depends on the itemType just set.
        updatePoi(poi)
    }

    fun updatePoi(poi: RpcCommonPoi?) {
        this.poi = poi
        if (poi == null) {
            // Before bind, itemType is 0, so an unset row shows the company hint.
            contentView.setText(if (itemType == 3) R.string.poi_one_address_home_hint else R.string.poi_one_address_company_hint)
        } else {
            contentView.text = poi.displayName
        }
        menuView.visibility = if (poi == null) View.GONE else View.VISIBLE
    }

    interface HomeCompanyItemListener {
        fun onClickMenu(itemType: Int)

        fun onClickToSet(itemType: Int)
    }
}
