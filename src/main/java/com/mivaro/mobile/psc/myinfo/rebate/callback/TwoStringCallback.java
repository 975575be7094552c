/*
 * Callback that delivers two strings together to its implementer through onResult2.
 */
package com.mivaro.mobile.psc.myinfo.rebate.callback;

/**
 * 描述: TwoStringCallback
 */

public interface TwoStringCallback {

    public void onResult2(String text1, String text2);
}
