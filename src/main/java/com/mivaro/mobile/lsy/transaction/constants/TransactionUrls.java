/*
 * Names the relative service paths that the transaction screens request, grouped by cart stage
 * (cart1, cart2, cart4) and by pay and rebate endpoints. Each value is a path with no scheme or
 * host, so a caller has to join it to a base address before requesting it.
 */
package com.mivaro.mobile.lsy.transaction.constants;

/**
 * The fields are public static but not final, so any code can reassign a path at runtime, and
 * every later reader sees the change.
 */
public class TransactionUrls {
    public static String cartOneShow = "cart1/showCartOne.tk";
    public static String cartOneDelete = "cart1/deleteItems.tk";
    public static String cartOneQuickClear = "cart1/quickClear.tk";
    /**
     * Some paths carry a version segment such as v1, v2 or v3, and the path text must match the
     * server exactly.
     */
    public static String cartOneUpdateQuantity = "cart1/v2/updateQuantity.tk";
    public static String cartOneSelectItems = "cart1/selectItems.tk";
    public static String cartOneCount = "cart1/getCartOneCount.tk";
    public static String cartOneSettlement = "cart1/v1/goSettlement.tk";
    public static String cartOneAddItem = "cart1/addToCartOneNew.tk";
    /**
     * The mall-specific cart2 endpoints sit under the extra "mall" segment.
     */
    public static String mallCartTwoShow = "cart2/mall/v2/showMallCartTwo.tk";
    public static String cartTwoListProducts = "cart2/listProds.tk";
    public static String cartTwoDeliveryInfoList = "cart2/getDeliveryInfoList.tk";
    public static String cartTwoPrototypeList = "cart2/getPrototypeListProds.tk";
    public static String cartTwoPrototypeShow = "cart2/mall/v2/prototypeShow.tk";
    public static String cartTwoIsDeleteFlag = "cart2/isDeleteFlag.tk";
    public static String cartTwoQueryPay = "cart2/v3/queryPay.tk";
    public static String cartTwoStoreList = "cart2/getCart2StoreList.tk";
    public static String cartTwoUpdateArrivalDate = "cart2/updateArrivalDate.tk";
    public static String cartTwoSubmitOrder = "cart2/submitOrder.tk";
    public static String cartTwoUpdateSelfPickup = "cart2/updateSelfPickupInfo.tk";
    public static String cartTwoUpdatePayModel = "cart2/v1/updatePayModel.tk";

    //返利
    public static String rebateCurrentActivityList = "activity/rebate/getRebateCurrentActivityList.tk";
    public static String rebateActivityList = "activity/rebate/getRebateActivityList.tk";
    public static String rebateCurrentActivityDetail = "activity/rebate/getRebateCurrentActivityDetail.tk";
    public static String rebateActivityDetail = "activity/rebate/getRebateActivityDetail.tk";

    //支付方式
    public static String paymentInfo = "pay/getPaymentInfo.tk";

    /**
     * A cart2 endpoint listed apart from the other cart2 paths.
     */
    public static String cartTwoUpdateDelivery = "cart2/updateDelivery.tk";

    /**
     * Cart4 paths serve the screen shown after an order is placed.
     */
    public static String cartFourShow = "cart4/cartFourShow.tk";
    public static String cartFourUpdatePaySuccessTime = "cart4/updateCustPaySuccessTime.tk";

    //定金预付
    public static String preDepositPay = "pay/getPreDepositPay.tk";
    /**
     * Paths in the pay group share the "pay/" prefix with paymentInfo.
     */
    public static String sendSmsCode = "pay/sendSmsCode.tk";
    public static String confirmPayDeposit = "pay/confirmPayDeposit.tk";

    /**
     * There is no space before the equals sign here; it makes no difference to the value.
     */
    public static String enterpriseWithhold= "pay/getEnterpriseWithhold.tk";
    public static String confirmEnterpriseWithhold= "pay/confirmEnterpriseWithhold.tk";

}
