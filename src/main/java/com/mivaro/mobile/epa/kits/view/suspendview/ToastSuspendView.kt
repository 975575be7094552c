/*
 * Inflates a toast-style layout and sets the given message, unchanged, as the text of its content
 * view.
 */
package com.mivaro.mobile.epa.kits.view.suspendview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.R

class ToastSuspendView(context: Context,msg : String?) : LinearLayout(context) {

    init {
        inflate(context,R.layout.kits_view_count_down_toast, this)
        val toastMsg: TextView = findViewById(R.id.tv_toast_content)
        toastMsg.setText(msg)
    }

}
