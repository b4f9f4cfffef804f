/*
 * Inflates the backup-sync row and exposes its switch only through reads and explicit sets.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.sdk.address.R

/**
 * The backup-sync row. A tap does not flip the switch: it goes to the listener, which reads the
 * current state, and the switch shows what [setBackupServerSwitch] sets.
 */
class CommonAddressBackupServerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val switchView: CompoundButton

    init {
        LayoutInflater.from(context).inflate(R.layout.commute_backup_server_layout, this)
        switchView = findViewById(R.id.backup_server_switch)
    }

    /**
     * The listener is set on the whole row, not on the switch, so a tap anywhere on the row
     * reaches it. The caller then decides whether to call setBackupServerSwitch.
     */
    fun setOnSwitchClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    fun isSwitchChecked(): Boolean = switchView.isChecked

    fun setBackupServerSwitch(open: Boolean) {
        switchView.isChecked = open
    }
}
