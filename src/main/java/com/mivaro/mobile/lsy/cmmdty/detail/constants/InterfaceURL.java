/*
 * Holds the relative endpoint paths of the detail page's requests as public static strings. All
 * sit under fourthPage except the two under cart1.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

/**
 * @classname：InterfaceURL
 * @description：InterfaceURL
 */
public class InterfaceURL {
    public static String PSC_FOURTHPAGE_GET_ITME_FOURPAGE = "fourthPage/getItemFourPage.tk";
    public static String PSC_FOURTHPAGE_GET_FREIGHT_AND_LOGISTICS = "fourthPage/getFreightAndLogistics.tk";
    public static String PSC_FOURTHPAGE_GET_ITME_PARMETER_INFO = "fourthPage/getServiceAndSpec.tk";
    public static String PSC_FOURTHPAGE_ADD_SHOPPING_CART_NUMBER = "fourthPage/addShoppingCartNumber.tk";
    public static String PSC_FOURTHPAGE_GET_ITEM_CLUSTER = "fourthPage/getItemCluster.tk";
    public static String PSC_CART1_ADD_CART_ONE = "cart1/addToCartOneNew.tk";

    /**
     * Like the others, this path has no host and no leading slash, and ends in .tk.
     */
    public static String POST_ARRIVAL_NOTICE = "fourthPage/cmmdtyNotice.tk";
    /**
     * 支付定金
     */
    public static String PAY_FRONT_MONEY = "cart1/payEarnestMoney.tk";




}
