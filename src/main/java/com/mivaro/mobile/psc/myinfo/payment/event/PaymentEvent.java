package com.mivaro.mobile.psc.myinfo.payment.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 缴费相关模块的基本event
 */
public class PaymentEvent extends SuningEvent {
}
