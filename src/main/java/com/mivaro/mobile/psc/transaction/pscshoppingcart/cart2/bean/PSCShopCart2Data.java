/*
 * Carries the computed second cart step: strings for amounts, flags and display text, lists for
 * products, discounts, rebates, failed items, pay modes and pick-up item numbers, and nested
 * objects for payment, pick-up, shipping time, discount messages, delivery and activity data.
 * Every accessor stores or returns the reference as given, so setters share the caller's lists
 * rather than copying them. The one derived answer is isAllSelected, which reads only the
 * discounts list and tells whether every entry is non-null and selected. Being Serializable,
 * writing it with Java serialization also needs each non-null nested value to be serializable.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.io.Serializable;
import java.util.List;

public class PSCShopCart2Data implements Serializable {
    /**
     * All money values are strings, so sums or comparisons need parsing by the reader, which fails
     * on empty or non-numeric text; no field is derived from another, so a total and its parts can
     * disagree if set separately.
     */
    private String totalOrderAmt;//合计总金额
    private String totalProductAmt;//商品总金额
    private String totalFreight;//总运费
    /**
     * A string rather than a boolean; callers compare the text, and null means it was never set.
     */
    private String isSuccess;//计算是否成功
    private String hopeArriveTime;//期望送达时间
    private String deliveryWay;//送货时间
    private String totalRebateAmts;//返现总金额
    /**
     * Like isSuccess this flag stays text, and nothing here keeps it consistent with
     * cart2FailedProds.
     */
    private String isDeleteFlag;//分拣失败商品是否有需要删除的
    private String freightShow;//总运费展示
    private String totalDiscountsAmts;//补贴总金额
    private String totalOriginalProductAmt;//原始商品总金额
    private String allDiscountFreight;//全部互斥满减后运费
    private String deliveryWayShow;//送货时间展示
    private String pickupMode;//自提方式
    private String supportSelfPickup;//是否支持自提
    private String priceChangeShow;//改价提示
    private String submitType;//购物车下单类型

    /**
     * Plain item-number strings; nothing checks that they match entries in cart2Products or the
     * pick-up fields.
     */
    private List<String> itemNoList;//自提商品列表
    private List<PSCCart2Products> cart2Products;
    /**
     * The only list read inside this class: isAllSelected counts its non-null, selected entries.
     */
    private List<DisCount> discounts;//互斥优惠活动集合
    private List<RebateAmt> rebateAmts;//返现活动
    private List<PSCCart2FailedProds> cart2FailedProds;//分拣失败商品
    /**
     * This list and cart2PayModelDTO are independent; setting one does not update the other.
     */
    private List<PSCCart2PayModels> cart2PayModels;//服务端返回的支付方式列表

    /**
     * Nested objects are null until set and their getters then return null, so readers need null
     * checks.
     */
    private PSCCart2PayModelDTO cart2PayModelDTO;
    private SelfPickupInfo selfPickupInfo;//自提信息
    private ShippingTimeChangeDTO shippingTimeChangeDTO;

    private Cart2DiscountMessageVO cart2DiscountMessageVO;
    private PSCCart2DeliveryDTO cart2DeliveryDTO;

    private ActivityInfoVO activityInfoVO;

    public void setCart2DeliveryDTO(PSCCart2DeliveryDTO cart2DeliveryDTO) {
        this.cart2DeliveryDTO = cart2DeliveryDTO;
    }

    public PSCCart2DeliveryDTO getCart2DeliveryDTO() {
        return cart2DeliveryDTO;
    }

    /**
     * Stores the list reference itself; later changes made through the caller's list show through
     * getCart2Products.
     */
    public void setCart2Products(List<PSCCart2Products> cart2Products) {
        this.cart2Products = cart2Products;
    }

    public List<PSCCart2Products> getCart2Products() {
        return cart2Products;
    }

    public void setCart2FailedProds(List<PSCCart2FailedProds> cart2FailedProds) {
        this.cart2FailedProds = cart2FailedProds;
    }

    public List<PSCCart2FailedProds> getCart2FailedProds() {
        return cart2FailedProds;
    }

    public void setCart2PayModelDTO(PSCCart2PayModelDTO cart2PayModelDTO) {
        this.cart2PayModelDTO = cart2PayModelDTO;
    }

    public PSCCart2PayModelDTO getCart2PayModelDTO() {
        return cart2PayModelDTO;
    }

    public void setHopeArriveTime(String hopeArriveTime) {
        this.hopeArriveTime = hopeArriveTime;
    }

    public String getHopeArriveTime() {
        return hopeArriveTime;
    }

    public void setTotalOrderAmt(String totalOrderAmt) {
        this.totalOrderAmt = totalOrderAmt;
    }

    public String getTotalOrderAmt() {
        return totalOrderAmt;
    }

    public void setTotalProductAmt(String totalProductAmt) {
        this.totalProductAmt = totalProductAmt;
    }

    public String getTotalProductAmt() {
        return totalProductAmt;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalFreight() {
        return totalFreight;
    }


    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getTotalRebateAmts() {
        return totalRebateAmts;
    }

    public void setTotalRebateAmts(String totalRebateAmts) {
        this.totalRebateAmts = totalRebateAmts;
    }

    public List<RebateAmt> getRebateAmts() {
        return rebateAmts;
    }

    public void setRebateAmts(List<RebateAmt> rebateAmts) {
        this.rebateAmts = rebateAmts;
    }

    public String getIsDeleteFlag() {
        return isDeleteFlag;
    }

    public void setIsDeleteFlag(String isDeleteFlag) {
        this.isDeleteFlag = isDeleteFlag;
    }

    public String getFreightShow() {
        return freightShow;
    }

    public void setFreightShow(String freightShow) {
        this.freightShow = freightShow;
    }

    public ShippingTimeChangeDTO getShippingTimeChangeDTO() {
        return shippingTimeChangeDTO;
    }

    public void setShippingTimeChangeDTO(ShippingTimeChangeDTO shippingTimeChangeDTO) {
        this.shippingTimeChangeDTO = shippingTimeChangeDTO;
    }

    public String getTotalDiscountsAmts() {
        return totalDiscountsAmts;
    }

    public void setTotalDiscountsAmts(String totalDiscountsAmts) {
        this.totalDiscountsAmts = totalDiscountsAmts;
    }

    public List<DisCount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DisCount> discounts) {
        this.discounts = discounts;
    }

    public String getPickupMode() {
        return pickupMode;
    }

    public void setPickupMode(String pickupMode) {
        this.pickupMode = pickupMode;
    }

    public String getSupportSelfPickup() {
        return supportSelfPickup;
    }

    public void setSupportSelfPickup(String supportSelfPickup) {
        this.supportSelfPickup = supportSelfPickup;
    }

    public SelfPickupInfo getSelfPickupInfo() {
        return selfPickupInfo;
    }

    public void setSelfPickupInfo(SelfPickupInfo selfPickupInfo) {
        this.selfPickupInfo = selfPickupInfo;
    }

    public List<String> getItemNoList() {
        return itemNoList;
    }

    public void setItemNoList(List<String> itemNoList) {
        this.itemNoList = itemNoList;
    }

    public List<PSCCart2PayModels> getCart2PayModels() {
        return cart2PayModels;
    }

    public void setCart2PayModels(List<PSCCart2PayModels> cart2PayModels) {
        this.cart2PayModels = cart2PayModels;
    }

    public String getDeliveryWayShow() {
        return deliveryWayShow;
    }

    public void setDeliveryWayShow(String deliveryWayShow) {
        this.deliveryWayShow = deliveryWayShow;
    }

    public String getAllDiscountFreight() {
        return allDiscountFreight;
    }

    public void setAllDiscountFreight(String allDiscountFreight) {
        this.allDiscountFreight = allDiscountFreight;
    }

    public Cart2DiscountMessageVO getCart2DiscountMessageVO() {
        return cart2DiscountMessageVO;
    }

    public void setCart2DiscountMessageVO(Cart2DiscountMessageVO cart2DiscountMessageVO) {
        this.cart2DiscountMessageVO = cart2DiscountMessageVO;
    }

    public String getTotalOriginalProductAmt() {
        return totalOriginalProductAmt;
    }

    public void setTotalOriginalProductAmt(String totalOriginalProductAmt) {
        this.totalOriginalProductAmt = totalOriginalProductAmt;
    }

    public String getPriceChangeShow() {
        return priceChangeShow;
    }

    public void setPriceChangeShow(String priceChangeShow) {
        this.priceChangeShow = priceChangeShow;
    }

    public ActivityInfoVO getActivityInfoVO() {
        return activityInfoVO;
    }

    public void setActivityInfoVO(ActivityInfoVO activityInfoVO) {
        this.activityInfoVO = activityInfoVO;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    /**
     * Counts entries that are non-null and whose isSelected is true, and returns true only when
     * that count equals the list size; returns false when discounts does not pass the GeneralUtils
     * size check. Three discounts with two selected give 2 != 3, so false; a null entry is never
     * counted, so any null entry makes the result false.
     */
    public boolean isAllSelected(){
        boolean isSelected = false;
        if(GeneralUtils.isNotNullOrZeroSize(discounts)){
            int selectedNum = 0;

            for(int i=0;i<discounts.size();i++){
                DisCount discount = discounts.get(i);
                // The null check avoids a NullPointerException on null entries while they still
                // count in size(), which is why one null forces false.
                if(discount!=null&&discount.isSelected())
                    selectedNum++;
            }
            // The same DisCount object at two positions is counted once per position, so the
            // comparison is against positions, not distinct discounts.
            if(selectedNum==discounts.size()){
                isSelected = true;
            }
        }
        return isSelected;
    }

}
