/*
 * A single shared click listener whose click handler does nothing.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
