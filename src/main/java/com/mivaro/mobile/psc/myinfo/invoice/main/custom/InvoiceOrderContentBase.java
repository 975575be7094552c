/*
 * An empty LinearLayout subclass whose only constructor hands the superclass a null Context.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.custom;

import android.widget.LinearLayout;

public class InvoiceOrderContentBase extends LinearLayout {

    protected InvoiceOrderContentBase() {
        super(null);
    }
}
