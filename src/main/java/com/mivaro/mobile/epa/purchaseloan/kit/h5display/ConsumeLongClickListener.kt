/*
 * Consumes every long press on a view by returning true, so default handling never runs.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.h5display

import android.view.View

internal object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
