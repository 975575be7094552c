package com.mivaro.mobile.epa.fingerprintsdk.model;

/** What the host reads of the fingerprint-pay status: whether it is open, and the failure's code. */
public interface IFpStatusBean {
    boolean isOpen();

    String getErrorCode();
}
