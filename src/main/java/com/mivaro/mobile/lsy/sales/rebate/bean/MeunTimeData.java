package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * One entry of a time menu: its label and its tag (the entry's index), as the order lists' time
 * menu entry holds them.
 */
public class MeunTimeData extends com.mivaro.mobile.lsy.order.bean.MeunTimeData {
}
