/*
 * Holds the second-step cart payload as plain fields: text amounts and flags, delivery and
 * self-pickup details, the priced and failed product lists, payment models, discounts and rebates.
 * Every field is filled and read only through its getter and setter, with no checks or defaults,
 * so each starts null until set. The one derived value, isAllSelected, reads the discounts list
 * and tells whether each discount entry is selected. Like the other beans here, it carries a
 * static changeQuickRedirect hook that the Robust PatchProxy call consults before running the
 * method body.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, Java serialization writes every non-static field, including
 * the nested beans and lists; the static hook belongs to the class, not to an instance, and is
 * never written.
 */
public class PSCShopCart2Data implements Serializable {

    /**
     * Shared by all instances; isAllSelected passes it to PatchProxy.proxy, and the body is
     * skipped only when the returned result is marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Money values are kept as Strings exactly as received; nothing in this class parses, adds or
     * rounds them, so totals such as totalOrderAmt are not checked against the item amounts.
     */
    private String totalProductAmt;
    private PSCCart2DeliveryDTO cart2DeliveryDTO;
    private String hopeArriveTime;
    private String deliveryWay;
    private String newDeliveryWayShow;
    private String pickupMode;
    private String supportSelfPickup;
    private SelfPickupInfo selfPickupInfo;
    private String selfSupportDistribution;
    private ActivityInfoVO activityInfoVO;
    private List<PSCCart2Products> cart2Products;
    private List<PSCCart2FailedProds> cart2FailedProds;
    private String cloudStorage;
    /**
     * Flag-like fields such as isSuccess, isDeleteFlag and supportSelfPickup are Strings too; the
     * class gives their values no meaning, so callers must compare the text themselves.
     */
    private String isSuccess;

    private PSCCart2PayModelDTO cart2PayModelDTO;
    private String isDeleteFlag;
    private List<PSCCart2PayModels> cart2PayModels;
    private ShippingTimeChangeDTO shippingTimeChangeDTO;
    /**
     * The only field read by code in this class: isAllSelected counts the selected entries of this
     * list.
     */
    private List<DisCount> discounts;
    private String totalOrderAmt;
    private String totalFreight;
    private String submitType;
    private List<RebateAmt> rebateAmts;
    private String totalRebateAmts;
    private String totalDiscountsAmts;
    private String freightShow;
    private String allDiscountFreight;
    /**
     * Top-level list of item numbers; ShippingTimeChangeDTO carries its own itemNoList, and this
     * class does not link the two.
     */
    private List<String> itemNoList;
    private Cart2DiscountMessageVO cart2DiscountMessageVO;
    //失效商品
    private List<PSCSettleFailedProductData> failList;
    private String totalOriginalProductAmt;
    //价格变化提示文案
    private String priceChangeShow;

    public String getCloudStorage() {
        return cloudStorage;
    }

    public List<PSCSettleFailedProductData> getFailList() {
        return failList;
    }

    /**
     * Setters store the reference they are given, not a copy, so later changes to a caller's list
     * show through the matching getter.
     */
    public void setFailList(List<PSCSettleFailedProductData> failList) {
        this.failList = failList;
    }

    public void setCart2DeliveryDTO(PSCCart2DeliveryDTO cart2DeliveryDTO) {
        this.cart2DeliveryDTO = cart2DeliveryDTO;
    }

    public PSCCart2DeliveryDTO getCart2DeliveryDTO() {
        return cart2DeliveryDTO;
    }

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

    public String getNewDeliveryWayShow() {
        return newDeliveryWayShow;
    }

    public void setNewDeliveryWayShow(String newDeliveryWayShow) {
        this.newDeliveryWayShow = newDeliveryWayShow;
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

    public String getSelfSupportDistribution() {
        return selfSupportDistribution;
    }

    public void setSelfSupportDistribution(String selfSupportDistribution) {
        this.selfSupportDistribution = selfSupportDistribution;
    }

    /**
     * 是否全部选中
     */
    public boolean isAllSelected(){
        // If the hook supplies a supported result for this call, that Boolean is unboxed and
        // returned, and the counting below is skipped.
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24723,new Class[0],Boolean.TYPE);
        if(proxyResult.isSupported){
            return ((Boolean)proxyResult.result).booleanValue();
        }
        // Starts false and changes only inside the isNotEmpty branch, so any list that check
        // rejects yields false.
        boolean isAllSelected=false;
        if(CollectionUtils.isNotEmpty(discounts)){
            int count=0;
            for(int i=0;i<discounts.size();i++){
                DisCount discount=discounts.get(i);
                // A null entry is skipped without being counted, so one null among the discounts
                // is enough to make the result false.
                if(discount!=null&&discount.isSelected()){
                    count++;
                }
            }
            // True only when every entry was counted. With three discounts of which two are
            // selected, count is 2 against a size of 3 and the result stays false; with all three
            // selected, 3 equals 3 and it becomes true.
            if(count==discounts.size()){
                isAllSelected=true;
            }
        }
        return isAllSelected;
    }
}
