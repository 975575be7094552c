package com.zalnera.sdk.carrieroperator.status;

/**
 * Where the carrier's mobile-data prompt stands for the current play.
 */
public abstract class ConfirmStatus {
}
