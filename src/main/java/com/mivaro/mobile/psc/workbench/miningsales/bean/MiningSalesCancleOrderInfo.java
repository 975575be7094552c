/*
 * Declares no members, so it carries only what MiningSalesBaseHead defines.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

public class MiningSalesCancleOrderInfo extends MiningSalesBaseHead {

}
