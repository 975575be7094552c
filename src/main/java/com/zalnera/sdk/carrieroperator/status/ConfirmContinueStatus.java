package com.zalnera.sdk.carrieroperator.status;

/**
 * The user chose to go on playing over mobile data.
 */
public class ConfirmContinueStatus extends ConfirmStatus {
}
