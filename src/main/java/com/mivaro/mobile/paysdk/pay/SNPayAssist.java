package com.mivaro.mobile.paysdk.pay;

/**
 * The single-click pay assistant's entry: the cashier's SNPay under the name its pages use for
 * their results (SNPayAssist.SDKResult is SNPay's).
 */
public class SNPayAssist extends SNPay {
}
