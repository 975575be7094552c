package com.mivaro.mobile.paysdk.kernel.view;

/** The one-button error notice under the name the certificate and bank SMS pages use (ErrorDialog holds it). */
public class AlertDialogUtil extends ErrorDialog {
}
