/*
 * Event-bus message; the key picks the action and value carries its data.
 */
package com.mivaro.mobile.epa.purchaseloan.home

class PurcHomeEvent(
        val key: String,
        val value: Any
) {

    companion object
}
