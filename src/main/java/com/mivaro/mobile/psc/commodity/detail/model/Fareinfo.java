/*
 * Serializable row holding one freight fare, keyed by part number and vendor code, with each
 * value, the fare included, kept as a String.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

import java.io.Serializable;

public class Fareinfo implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * partNumber : 0000000000_0000000000_1
     * vendorCode : 0000000000
     * fare : 6.0
     * snslt : R1
     */
    public String partNumber;
    public String vendorCode;
    public String fare;
    public String snslt;

}
