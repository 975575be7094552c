package com.mivaro.mobile.lsy.sales.common.constants;

/**
 * Paths of the rebate action goods, goods types, invoice mailing, rebate details and rebate logistics interfaces, put after the configured base URL.
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    public static final String ACTION_GOODS_URL = "activity/rebate/getRebateActivityGoodsList.tk";
    public static final String ACTION_JOINED_GOODS_URL = "activity/rebate/getJoinedActivityGoodsList.tk";
    public static final String GOODS_TYPE_URL = "activity/rebate/getGoodsTypeList.tk";
    public static final String MAILING_INVOICES_URL = "rebate/invoice/queryMailingInvoice.tk";
    public static final String REBATE_DETAILS_URL = "rebate/getRebateDetailList.tk";
    public static final String REBATE_LOGISTICS_URL = "rebate/getRebateLogistics.tk";
}
