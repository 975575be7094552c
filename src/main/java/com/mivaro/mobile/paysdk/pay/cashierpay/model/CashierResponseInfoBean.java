/*
 * Carries the whole show-cashier answer between screens as nested beans, lists of beans, strings
 * and flags, and every field has a plain getter and setter. writeToParcel and the Parcel
 * constructor walk the fields in declaration order. They use writeParcelable for single nested
 * beans, writeTypedList for lists of beans, writeString for strings and one byte for each boolean.
 * A Parcel carries no field names, so the two methods must stay in step. Nested beans are rebuilt
 * through their own CREATORs, so each of those types must parcel itself correctly as well.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;

import java.util.ArrayList;

/**
 * The cashier's answer to the show-cashier request (parsed by fastjson from the response JSON): the order,
 * the pay channels, the account, the security settings and the single-click and result scenes.
 */
public class CashierResponseInfoBean implements Parcelable {
    /**
     * Single nested beans; each may be null, and readParcelable returns null for a null that
     * writeParcelable wrote.
     */
    private OrderInfoBean orderInfo;
    private CashierSecurityInfoBean security;
    /**
     * Lists of nested beans. A null list is parcelled as a negative count and comes back as null,
     * while an empty list comes back empty.
     */
    private ArrayList<PayChannelInfoBean> payModeStamp;
    private ArrayList<SalesModeBean> salesModeStamp;
    /**
     * Has the same element type as salesModeStamp, so both lists are rebuilt through
     * SalesModeBean.CREATOR.
     */
    private ArrayList<SalesModeBean> channelSalesModeOutCardStamp;
    /**
     * Account entries; each is parcelled by AccountInfoBean with its strings and two flags.
     */
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;
    private ArrayList<PayAddCardSaleInfos> bindCardDocList;
    private OrderRandomSales orderRandomSales;
    private DirectPayModeBean currentPayMode;
    private ArrayList<VirtualTicketBean> selectedCoupons;
    private ArrayList<EppCombPayInfo> eppCombPayInfo;
    private SingleClickPayNewLeadInfo singleClickPayBackLeadInfo;
    private SingleClickPayInfo singleClickPayInfo;
    private SingleClickPayResult singleClickPayResult;
    private PreSingleClickPayInfo preSingleClickPayResult;
    private ChangePwdInfo changePwdInfo;
    /**
     * The add-card stamp, which nests its own list of card activities, is parcelled as a single
     * bean.
     */
    private CardShowCashierStamp addCardShowCashierStamp;
    /**
     * String values are stored as received and never parsed here; a null stays null through the
     * Parcel.
     */
    private String payModeKey;
    private String simplePass;
    private String cardType;
    private String helpLink;
    private String redPointFlag;
    /**
     * One of the four boolean fields. All of them are false unless a setter or the Parcel sets
     * them, and each is parcelled as a byte of 1 or 0.
     */
    private boolean fingerprint;
    private String fingerPrintToken;
    /**
     * Kept as an opaque string; nothing in this bean reads or checks it.
     */
    private String ifaaServerResponse;
    private String notice;
    private String noticeList;
    private boolean needChooseChannel;
    private String operationTokenNo;
    private String payResultScene;
    private String paySuccessUrl;
    private String instalments;
    private String signTypeFlag;
    private boolean showResetPayPwd;
    private boolean singleClickPayFail;
    private String singleClickPayScene;
    private String addCardTipsLabel;
    private String securityTipsLink;
    private String useCopper;

    /**
     * Public no-argument constructor, so the JSON parser named above can create the bean and fill
     * it through the setters.
     */
    public CashierResponseInfoBean() {
    }

    /**
     * Rebuilds the bean in exactly the order writeToParcel writes it; a nested bean's class loader
     * is passed so its CREATOR can be found.
     */
    protected CashierResponseInfoBean(Parcel in) {
        // Passing the declared type's class loader lets readParcelable find classes from this SDK
        // and not only framework classes.
        orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        security = in.readParcelable(CashierSecurityInfoBean.class.getClassLoader());
        // createTypedArrayList needs each element type's CREATOR, and these reads must match the
        // writeTypedList calls one for one.
        payModeStamp = in.createTypedArrayList(PayChannelInfoBean.CREATOR);
        salesModeStamp = in.createTypedArrayList(SalesModeBean.CREATOR);
        channelSalesModeOutCardStamp = in.createTypedArrayList(SalesModeBean.CREATOR);
        eppAccountUserInfoList = in.createTypedArrayList(AccountInfoBean.CREATOR);
        bindCardDocList = in.createTypedArrayList(PayAddCardSaleInfos.CREATOR);
        orderRandomSales = in.readParcelable(OrderRandomSales.class.getClassLoader());
        currentPayMode = in.readParcelable(DirectPayModeBean.class.getClassLoader());
        selectedCoupons = in.createTypedArrayList(VirtualTicketBean.CREATOR);
        eppCombPayInfo = in.createTypedArrayList(EppCombPayInfo.CREATOR);
        singleClickPayBackLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        singleClickPayInfo = in.readParcelable(SingleClickPayInfo.class.getClassLoader());
        singleClickPayResult = in.readParcelable(SingleClickPayResult.class.getClassLoader());
        preSingleClickPayResult = in.readParcelable(PreSingleClickPayInfo.class.getClassLoader());
        changePwdInfo = in.readParcelable(ChangePwdInfo.class.getClassLoader());
        // The stamp's own constructor then reads its card activities, so that nested order is also
        // part of this bean's layout.
        addCardShowCashierStamp = in.readParcelable(CardShowCashierStamp.class.getClassLoader());
        payModeKey = in.readString();
        simplePass = in.readString();
        cardType = in.readString();
        helpLink = in.readString();
        redPointFlag = in.readString();
        // Any non-zero byte reads as true.
        fingerprint = in.readByte() != 0;
        fingerPrintToken = in.readString();
        ifaaServerResponse = in.readString();
        notice = in.readString();
        noticeList = in.readString();
        needChooseChannel = in.readByte() != 0;
        operationTokenNo = in.readString();
        payResultScene = in.readString();
        paySuccessUrl = in.readString();
        instalments = in.readString();
        signTypeFlag = in.readString();
        showResetPayPwd = in.readByte() != 0;
        singleClickPayFail = in.readByte() != 0;
        singleClickPayScene = in.readString();
        addCardTipsLabel = in.readString();
        securityTipsLink = in.readString();
        // The last field read. A new field goes after this one here and after useCopper at the end
        // of writeToParcel.
        useCopper = in.readString();
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CashierSecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(CashierSecurityInfoBean security) {
        this.security = security;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it appear in this bean.
     */
    public ArrayList<PayChannelInfoBean> getPayModeStamp() {
        return payModeStamp;
    }

    /**
     * Stores the given list as it is, so later changes by the caller also change this bean.
     */
    public void setPayModeStamp(ArrayList<PayChannelInfoBean> payModeStamp) {
        this.payModeStamp = payModeStamp;
    }

    public ArrayList<SalesModeBean> getSalesModeStamp() {
        return salesModeStamp;
    }

    public void setSalesModeStamp(ArrayList<SalesModeBean> salesModeStamp) {
        this.salesModeStamp = salesModeStamp;
    }

    public ArrayList<SalesModeBean> getChannelSalesModeOutCardStamp() {
        return channelSalesModeOutCardStamp;
    }

    public void setChannelSalesModeOutCardStamp(ArrayList<SalesModeBean> channelSalesModeOutCardStamp) {
        this.channelSalesModeOutCardStamp = channelSalesModeOutCardStamp;
    }

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    /**
     * Stores the list as it is; no copy is made.
     */
    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public ArrayList<PayAddCardSaleInfos> getBindCardDocList() {
        return bindCardDocList;
    }

    public void setBindCardDocList(ArrayList<PayAddCardSaleInfos> bindCardDocList) {
        this.bindCardDocList = bindCardDocList;
    }

    public OrderRandomSales getOrderRandomSales() {
        return orderRandomSales;
    }

    public void setOrderRandomSales(OrderRandomSales orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    /**
     * Null until it is set or read from a Parcel, so callers must check before use.
     */
    public DirectPayModeBean getCurrentPayMode() {
        return currentPayMode;
    }

    public void setCurrentPayMode(DirectPayModeBean currentPayMode) {
        this.currentPayMode = currentPayMode;
    }

    public ArrayList<VirtualTicketBean> getSelectedCoupons() {
        return selectedCoupons;
    }

    public void setSelectedCoupons(ArrayList<VirtualTicketBean> selectedCoupons) {
        this.selectedCoupons = selectedCoupons;
    }

    public ArrayList<EppCombPayInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<EppCombPayInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayBackLeadInfo() {
        return singleClickPayBackLeadInfo;
    }

    public void setSingleClickPayBackLeadInfo(SingleClickPayNewLeadInfo singleClickPayBackLeadInfo) {
        this.singleClickPayBackLeadInfo = singleClickPayBackLeadInfo;
    }

    public SingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public void setSingleClickPayInfo(SingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public PreSingleClickPayInfo getPreSingleClickPayResult() {
        return preSingleClickPayResult;
    }

    public void setPreSingleClickPayResult(PreSingleClickPayInfo preSingleClickPayResult) {
        this.preSingleClickPayResult = preSingleClickPayResult;
    }

    public ChangePwdInfo getChangePwdInfo() {
        return changePwdInfo;
    }

    public void setChangePwdInfo(ChangePwdInfo changePwdInfo) {
        this.changePwdInfo = changePwdInfo;
    }

    /**
     * Returns the stamp itself, so its activity list is shared with callers, not copied.
     */
    public CardShowCashierStamp getAddCardShowCashierStamp() {
        return addCardShowCashierStamp;
    }

    public void setAddCardShowCashierStamp(CardShowCashierStamp addCardShowCashierStamp) {
        this.addCardShowCashierStamp = addCardShowCashierStamp;
    }

    /**
     * A string key kept as received; nothing here checks it against payModeStamp.
     */
    public String getPayModeKey() {
        return payModeKey;
    }

    public void setPayModeKey(String payModeKey) {
        this.payModeKey = payModeKey;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
    }

    public String getRedPointFlag() {
        return redPointFlag;
    }

    public void setRedPointFlag(String redPointFlag) {
        this.redPointFlag = redPointFlag;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(String noticeList) {
        this.noticeList = noticeList;
    }

    public boolean isNeedChooseChannel() {
        return needChooseChannel;
    }

    public void setNeedChooseChannel(boolean needChooseChannel) {
        this.needChooseChannel = needChooseChannel;
    }

    public String getOperationTokenNo() {
        return operationTokenNo;
    }

    public void setOperationTokenNo(String operationTokenNo) {
        this.operationTokenNo = operationTokenNo;
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    /**
     * Stored as given; it is not checked to be a valid address here.
     */
    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    /**
     * Kept as a string; a caller that needs a number must parse it and handle null.
     */
    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    /**
     * False unless it is set or read back from the Parcel as a non-zero byte.
     */
    public boolean isSingleClickPayFail() {
        return singleClickPayFail;
    }

    public void setSingleClickPayFail(boolean singleClickPayFail) {
        this.singleClickPayFail = singleClickPayFail;
    }

    public String getSingleClickPayScene() {
        return singleClickPayScene;
    }

    public void setSingleClickPayScene(String singleClickPayScene) {
        this.singleClickPayScene = singleClickPayScene;
    }

    public String getAddCardTipsLabel() {
        return addCardTipsLabel;
    }

    public void setAddCardTipsLabel(String addCardTipsLabel) {
        this.addCardTipsLabel = addCardTipsLabel;
    }

    public String getSecurityTipsLink() {
        return securityTipsLink;
    }

    public void setSecurityTipsLink(String securityTipsLink) {
        this.securityTipsLink = securityTipsLink;
    }

    /**
     * The last property; it is stored and parcelled exactly as received.
     */
    public String getUseCopper() {
        return useCopper;
    }

    public void setUseCopper(String useCopper) {
        this.useCopper = useCopper;
    }

    /**
     * Writes every field in declaration order; flags is passed on to each nested bean's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, with orderInfo and security null and payModeStamp empty, this writes a null
        // for each of the two beans and then a count of 0, and the constructor reads back two
        // nulls and an empty list in the same order.
        dest.writeParcelable(orderInfo, flags);
        dest.writeParcelable(security, flags);
        // writeTypedList writes the count and then each element without its class name, so the
        // reader must know the element type; the constructor supplies it through CREATOR.
        dest.writeTypedList(payModeStamp);
        dest.writeTypedList(salesModeStamp);
        dest.writeTypedList(channelSalesModeOutCardStamp);
        dest.writeTypedList(eppAccountUserInfoList);
        dest.writeTypedList(bindCardDocList);
        // Single beans are written with their class name so readParcelable can rebuild them; a
        // null is written as a null name.
        dest.writeParcelable(orderRandomSales, flags);
        dest.writeParcelable(currentPayMode, flags);
        dest.writeTypedList(selectedCoupons);
        dest.writeTypedList(eppCombPayInfo);
        dest.writeParcelable(singleClickPayBackLeadInfo, flags);
        dest.writeParcelable(singleClickPayInfo, flags);
        dest.writeParcelable(singleClickPayResult, flags);
        dest.writeParcelable(preSingleClickPayResult, flags);
        dest.writeParcelable(changePwdInfo, flags);
        dest.writeParcelable(addCardShowCashierStamp, flags);
        dest.writeString(payModeKey);
        dest.writeString(simplePass);
        dest.writeString(cardType);
        dest.writeString(helpLink);
        dest.writeString(redPointFlag);
        // Each boolean is written as one byte at its declared position among the strings.
        dest.writeByte((byte) (fingerprint ? 1 : 0));
        dest.writeString(fingerPrintToken);
        dest.writeString(ifaaServerResponse);
        dest.writeString(notice);
        dest.writeString(noticeList);
        // If this byte were moved in writeToParcel alone, every later read in the constructor
        // would be out of place.
        dest.writeByte((byte) (needChooseChannel ? 1 : 0));
        dest.writeString(operationTokenNo);
        dest.writeString(payResultScene);
        dest.writeString(paySuccessUrl);
        dest.writeString(instalments);
        dest.writeString(signTypeFlag);
        dest.writeByte((byte) (showResetPayPwd ? 1 : 0));
        dest.writeByte((byte) (singleClickPayFail ? 1 : 0));
        dest.writeString(singleClickPayScene);
        dest.writeString(addCardTipsLabel);
        dest.writeString(securityTipsLink);
        // Must stay the last write so it matches the constructor's last read.
        dest.writeString(useCopper);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so this is zero.
        return 0;
    }

    /**
     * Rebuilds the bean from a Parcel through the protected constructor, so screens can pass it in
     * a Bundle or an Intent extra.
     */
    public static final Creator<CashierResponseInfoBean> CREATOR = new Creator<CashierResponseInfoBean>() {
        @Override
        public CashierResponseInfoBean createFromParcel(Parcel in) {
            return new CashierResponseInfoBean(in);
        }

        @Override
        public CashierResponseInfoBean[] newArray(int size) {
            // Returns an array of nulls of the given size for Parcel to fill.
            return new CashierResponseInfoBean[size];
        }
    };
}
