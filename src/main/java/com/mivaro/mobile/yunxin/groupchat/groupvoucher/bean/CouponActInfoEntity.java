/*
 * Holds one coupon activity as string fields and moves it between screens both as a Parcelable and
 * as Gson JSON. couponState drives three status checks, and couponType is mapped to a display name
 * by getCouponName. getCouponType returns that display name rather than the stored code.
 * writeToParcel and the Parcel constructor write and read the same twenty fields in one fixed
 * order, which CREATOR relies on when rebuilding instances. The status checks, the name lookups
 * and writeToParcel first let PatchProxy supply a replacement result.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 活动信息
 */

public class CouponActInfoEntity implements Parcelable {
    /**
     * Used by the outer class's PatchProxy.proxy calls; the CREATOR keeps its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠券状态
     */
    public static final String COUPON_STATE_CAN_GET = "0";
    /**
     * Only COUPON_STATE_HAVE_GET and COUPON_STATE_FINISHED are compared against couponState below.
     * COUPON_STATE_CAN_GET is never tested, so any other value, including null, counts as
     * claimable.
     */
    public static final String COUPON_STATE_HAVE_GET = "1";
    public static final String COUPON_STATE_FINISHED = "2";

    private String activityName;
    private String verifyStartTime;
    private String verifyEndTime;
    /**
     * Raw type code. getCouponName maps it to a label, and getCouponType returns that label
     * instead of this code.
     */
    private String  couponType;//*券类型编码
    private String couponValue;
    private String couponRuleName;
    private String promotionLabel;
    private String couponStartTime;
    private String couponEndTime;
    private String appCode;
    private String activityId;//*券活动id
    /**
     * Read only by isCanCoupon, hasGetCoupon and hasNoCoupon, each through equals on the constant,
     * so a null state never throws.
     */
    private String couponState;    // 优惠券状态，0: 去领取 1：已领取 2：已抢完
    /**
     * Set only through its setter, the Parcel constructor or JSON. The nine-argument constructor
     * leaves it null.
     */
    private String activitySecretKey;//*券活动密钥
    private String cityId;//城市id
    private String dynamicDistanceTimeDelay;
    private String dynamicTime;
    private String couponRuleId;
    private String activityInitiator;
    private String companyCode;
    private String companyName;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getDynamicDistanceTimeDelay() {
        return dynamicDistanceTimeDelay;
    }

    public void setDynamicDistanceTimeDelay(String dynamicDistanceTimeDelay) {
        this.dynamicDistanceTimeDelay = dynamicDistanceTimeDelay;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public String getActivityInitiator() {
        return activityInitiator;
    }

    public void setActivityInitiator(String activityInitiator) {
        this.activityInitiator = activityInitiator;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVerifyEndTime() {
        return verifyEndTime;
    }

    public void setVerifyEndTime(String verifyEndTime) {
        this.verifyEndTime = verifyEndTime;
    }

    public String getVerifyStartTime() {
        return verifyStartTime;
    }

    public void setVerifyStartTime(String verifyStartTime) {
        this.verifyStartTime = verifyStartTime;
    }

    /**
     * Fills nine fields. The rest, including appCode, activitySecretKey, cityId and both verify
     * times, stay null until their setters run or a Parcel supplies them.
     */
    public CouponActInfoEntity(String activityId, String activityName, String couponType, String couponValue, String couponRuleName,
                               String promotionLabel, String couponStartTime, String couponEndTime, String couponState) {
        this.activityId = activityId;
        this.activityName = activityName;
        this.couponType = couponType;
        this.couponValue = couponValue;
        this.couponRuleName = couponRuleName;
        this.promotionLabel = promotionLabel;
        this.couponStartTime = couponStartTime;
        this.couponEndTime = couponEndTime;
        this.couponState = couponState;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySecretKey() {
        return activitySecretKey;
    }

    public void setActivitySecretKey(String activitySecretKey) {
        this.activitySecretKey = activitySecretKey;
    }

    /**
     * Returns the display name from getCouponName, not the stored couponType code, so callers of
     * this getter never see the raw code. For example, a stored 10004 yields 易券.
     */
    public String getCouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42420, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCouponName();
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * 优惠券是否可领
     *
     * @return
     */
    public boolean isCanCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42421, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for 0, for null and for any unknown state, and false only for 1 or 2. isCanCoupon
        // is therefore false exactly when hasGetCoupon or hasNoCoupon is true.
        return !(COUPON_STATE_HAVE_GET.equals(couponState) || COUPON_STATE_FINISHED.equals(couponState));
    }

    /**
     * 用户是否已领取优惠券
     *
     * @return
     */
    public boolean hasGetCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42422, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when couponState equals 1. A null state gives false.
        return COUPON_STATE_HAVE_GET.equals(couponState);
    }

    /**
     * 优惠券已抢完或活动结束
     *
     * @return
     */
    public boolean hasNoCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42423, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when couponState equals 2.
        return COUPON_STATE_FINISHED.equals(couponState);
    }

    public String getCouponName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42424, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty couponType gives an empty name. The known codes map to fixed labels, and
        // 10002 maps to an empty name. Any other non-empty code falls back to 易券. For example,
        // 10012 gives SIM卡券, and an unlisted 99999 gives 易券.
        String  name = "";
        if (!TextUtils.isEmpty(couponType)) {
            if ("10001".equals(couponType)) {//云券
                name = "云券";
            } else if ("10002".equals(couponType)) {
                name = "";
            } else if ("10003".equals(couponType)) {//店铺云券
                name = "店铺云券";
            } else if ("10004".equals(couponType)) {//易券
                name = "易券";
            } else if ("10005".equals(couponType)) {//限品类易券
                name = "限品类易券";
            } else if ("10006".equals(couponType)) {//店铺易券
                name = "店铺易券";
            } else if ("10007".equals(couponType)) {//易付宝通用券
                name = "易付宝通用券";
            } else if ("10008".equals(couponType)) {//易付宝专用券
                name = "易付宝专用券";
            } else if ("10009".equals(couponType)) {//无敌券
                name = "无敌券";
            } else if ("10010".equals(couponType)) {//免运费券
                name = "免运费券";
            } else if ("10011".equals(couponType)) {//店铺免运费券
                name = "店铺免运费券";
            } else if ("10012".equals(couponType)) {//SIM卡券
                name = "SIM卡券";
            } else if ("10013".equals(couponType)) {//自营无敌券
                name = "自营无敌券";
            } else {
                name = "易券";
            }
        }
        return name;
    }

    @Override
    public int describeContents() {
        // Nothing written contains a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 42425, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order here is the read order in CouponActInfoEntity(Parcel). Adding, removing
        // or reordering a field on only one side shifts every later field into the wrong slot,
        // with no error raised.
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        dest.writeString(this.activitySecretKey);
        dest.writeString(this.couponType);
        dest.writeString(this.couponValue);
        dest.writeString(this.couponRuleName);
        dest.writeString(this.promotionLabel);
        dest.writeString(this.couponStartTime);
        dest.writeString(this.couponEndTime);
        dest.writeString(this.appCode);
        dest.writeString(this.couponState);
        dest.writeString(dynamicDistanceTimeDelay);
        dest.writeString(dynamicTime);
        dest.writeString(couponRuleId);
        dest.writeString(activityInitiator);
        dest.writeString(companyCode);
        dest.writeString(companyName);
        dest.writeString(verifyEndTime);
        dest.writeString(verifyStartTime);
        dest.writeString(cityId);
    }

    /**
     * Reads the twenty strings in exactly the order writeToParcel wrote them. CREATOR uses this
     * constructor to rebuild instances, including the one read by getParcelableExtra.
     */
    public CouponActInfoEntity(Parcel in) {
        this.activityId = in.readString();
        this.activityName = in.readString();
        this.activitySecretKey = in.readString();
        this.couponType = in.readString();
        this.couponValue = in.readString();
        this.couponRuleName = in.readString();
        this.promotionLabel = in.readString();
        this.couponStartTime = in.readString();
        this.couponEndTime = in.readString();
        this.appCode = in.readString();
        this.couponState = in.readString();
        this.dynamicDistanceTimeDelay = in.readString();
        this.dynamicTime = in.readString();
        this.couponRuleId = in.readString();
        this.activityInitiator = in.readString();
        this.companyCode = in.readString();
        this.companyName = in.readString();
        this.verifyEndTime = in.readString();
        this.verifyStartTime = in.readString();
        this.cityId = in.readString();
    }

    /**
     * Parcelable requires this factory to recreate instances. createFromParcel delegates to the
     * Parcel constructor unless PatchProxy supplies an instance.
     */
    public static final Creator<CouponActInfoEntity> CREATOR = new Creator<CouponActInfoEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CouponActInfoEntity createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 42426, new Class[]{Parcel.class}, CouponActInfoEntity.class);
            if (result.isSupported) {
                return (CouponActInfoEntity) result.result;
            }
            return new CouponActInfoEntity(source);
        }

        @Override
        public CouponActInfoEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new CouponActInfoEntity[size];
        }
    };

}
