/*
 * Holds only relative path strings, grouped by their first path segment: activity/, collection/,
 * fourthPage/ and rebate/.
 */
package com.mivaro.mobile.lsy.sales.common.config;

/**
 * Paths of the sales interfaces (discount activities, favourites, rebate actions, store rebates, coupon usage), put after the configured base or favourite domain.
 */
public final class SalesUrlConstants {

    /**
     * Private, so the class is never made.
     */
    private SalesUrlConstants() {
    }

    /**
     * The eight discount activity paths share the activity/discount/ prefix.
     */
    public static final String ACTIVITY_DATA_PATH = "activity/discount/queryActivityData.tk";
    public static final String ACTIVITY_DETAIL_PATH = "activity/discount/queryActivityDetail.tk";
    public static final String ACTIVITY_LIST_PATH = "activity/discount/queryActivityList.tk";
    public static final String ACTIVITY_RULE_PATH = "activity/discount/queryActivityRule.tk";
    public static final String ACTIVITY_SEARCH_PATH = "activity/discount/searchActivityGoods.tk";
    public static final String ACTIVITY_USER_ACTION_PATH = "activity/discount/userAction.tk";
    public static final String ACTIVITY_USER_UPDATE_PATH = "activity/discount/userUpdate.tk";
    public static final String STORE_ACTIVITY_PATH = "activity/discount/queryStoreActivity.tk";
    /**
     * Favourite goods go under collection/goods/, and favourite stores under
     * collection/distributor/.
     */
    public static final String FAVORITE_GOODS_LIST_PATH = "collection/goods/getList.tk";
    public static final String FAVORITE_GOODS_CATEGORY_PATH = "collection/goods/getCategoryList.tk";
    public static final String FAVORITE_GOODS_CANCEL_PATH = "collection/goods/cancel.tk";
    public static final String FAVORITE_STORE_CANCEL_PATH = "collection/distributor/cancel.tk";
    /**
     * Arrival notice paths sit under fourthPage/.
     */
    public static final String ARRIVAL_NOTICE_LIST_PATH = "fourthPage/cmmdtyNoticeList.tk";
    public static final String ARRIVAL_NOTICE_CATEGORY_PATH = "fourthPage/cmmdtyNoticeCategory.tk";
    public static final String ARRIVAL_NOTICE_CANCEL_PATH = "fourthPage/cancelCmmdtyNotice.tk";
    /**
     * Despite the _URL suffix, these and STORE_REBATE_URL are relative paths under
     * activity/rebate/, not full URLs.
     */
    public static final String REBATE_ACTION_URL = "activity/rebate/getRebateActivityList.tk";
    public static final String JOIN_REBATE_ACTION_URL = "activity/rebate/getJoinedRebateActivityList.tk";
    public static final String RETURN_ORDER_REBATE_DETAILS_URL = "activity/rebate/getReturnOrderRebateDetail.tk";
    /**
     * The coupon usage paths are under rebate/coupon/, not activity/.
     */
    public static final String COUPON_USAGE_PATH = "rebate/coupon/queryCouponUsage.tk";
    public static final String COUPON_USAGE_RECORD_PATH = "rebate/coupon/queryCouponUsageRecord.tk";
    /**
     * Another activity/rebate/ path, placed after the coupon ones.
     */
    public static final String STORE_REBATE_URL = "activity/rebate/getStoreRebate.tk";
}
