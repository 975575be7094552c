package com.zalnera.sdk.carrieroperator.status;

/**
 * The user is asked whether to go on playing over mobile data.
 */
public class ConfirmChoiceStatus extends ConfirmStatus {
}
