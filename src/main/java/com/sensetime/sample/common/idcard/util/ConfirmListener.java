/*
 * One-method callback; STIDManager stores it when a scan starts.
 */
package com.sensetime.sample.common.idcard.util;

public interface ConfirmListener{
   void confirm();
}
