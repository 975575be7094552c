/*
 * Copies a SwitchDate's module fields into a flat model at construction. It also sets isOpen,
 * which is true only when moduleStatus equals "open" exactly, so "OPEN" or null gives false. With
 * a null SwitchDate every field keeps its default.
 */
package com.mivaro.mobile.epa.purchaseloan.model

import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate

data class PurcSwitchModel(val switchDate: SwitchDate? = null) {

    var moduleKey: String? = null

    private var moduleStatus: String? = null

    var moduleDesc: String? = null

    var moduleUrl: String? = null

    var moduleData: String? = null

    var isOpen: Boolean = false

    /**
     * Placed below the property declarations so their defaults are set before binding overwrites
     * them.
     */
    init {
        bindSwitchDate(switchDate)
    }

    private fun bindSwitchDate(switchDate: SwitchDate?) {
        switchDate?.apply {
            this@PurcSwitchModel.moduleKey = this.moduleKey
            this@PurcSwitchModel.moduleStatus = this.moduleStatus
            this@PurcSwitchModel.moduleDesc = this.moduleDesc
            this@PurcSwitchModel.moduleUrl = this.moduleURL
            this@PurcSwitchModel.moduleData = this.moduleData
            this@PurcSwitchModel.isOpen = "open" == this@PurcSwitchModel.moduleStatus
        }
    }
}
