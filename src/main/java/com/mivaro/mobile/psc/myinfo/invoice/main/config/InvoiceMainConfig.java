/*
 * Holds one mutable static int flag, shared process-wide, starting at zero.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.config;

public class InvoiceMainConfig {

    public static int flag = 0;

}
