/*
 * Only string constants live here; as compile-time constants their literals are copied into
 * callers, so changing a value needs those callers rebuilt.
 */
package com.mivaro.mobile.lsy.transaction.constants;

/**
 * 分期付款（HSR）页的点击埋点：勾选协议、确认支付、前两种支付方式与选择银行
 */
public final class StatisticsConstants {
    public static final String HSR_AGREEMENT_CHECKED = "hsr_agreement_checked";
    public static final String HSR_CONFIRM_PAY = "hsr_confirm_pay";
    public static final String HSR_PAY_TYPE_FIRST = "hsr_pay_type_first";
    public static final String HSR_PAY_TYPE_SECOND = "hsr_pay_type_second";
    public static final String HSR_SELECT_BANK = "hsr_select_bank";

    /**
     * Private, so the class is never instantiated.
     */
    private StatisticsConstants() {
    }
}
