/*
 * Selects which card side or sides startScan configures.
 */
package com.sensetime.sample.common.idcard.util;

public enum STIDType {
  TYPE_FRONT,
  TYPE_BACK,
  TYPE_ALL;
}
