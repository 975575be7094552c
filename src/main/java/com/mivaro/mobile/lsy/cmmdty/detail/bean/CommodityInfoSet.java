/*
 * Holds the data gathered for one commodity detail page, such as product info, server and freight
 * info, cart count, evaluations, standards and addresses, and derives display decisions from it.
 * The derived getters mostly read mProductInfo or mServerInfo and answer false, null or empty when
 * those are absent, so they can be called before every response is stored. Each computed method
 * first calls PatchProxy.proxy with changeQuickRedirect and returns the redirect's result when it
 * reports isSupported; otherwise it runs its own body. setmProductInfo also refreshes focus and
 * fxPrice, and clearDataAttache drops most held responses.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.PhoneScoreInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ColorSizeSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 存放商品详情页请求接口数据的bean
 */

public class CommodityInfoSet {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method returns proxy.result (or just returns, for void methods) and
     * skips its own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int currentDetailTabIndex;
    /**
     * Public field kept apart from getFreightInfo(), which rebuilds its text from mServerInfo on
     * each call and never reads or writes this field.
     */
    public CharSequence freightInfo;

    public String getFreightMsg() {
        return freightMsg;
    }

    public void setFreightMsg(String freightMsg) {
        this.freightMsg = freightMsg;
    }

    /**
     * Reached only through setFreightMsg and getFreightMsg; getFreightInfo uses the freight
     * message inside mServerInfo's data, not this field.
     */
    private String freightMsg;
    public String cmmdtyCode;
    public String distributorCode;
    public String[] stsValue;
    /**
     * Written by setmProductInfo: true only when the product's collected flag equals "1".
     */
    public boolean focus;
    public String prototypeFlag;
    /**
     * Copied from the product info in setmProductInfo, so it reflects the last product passed
     * there.
     */
    public String fxPrice;
    private EveluateInfo eveluateInfo;
    private List<EvaListItemInfo> homeEvaList;
    private PSCGoodStandard mStandard;
    private String currentStandard;
    private String originStan;
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList;
    private boolean enableStandardClick;
    private boolean cShopSwitchOpen;
    public String cartNum;
    public boolean showProto;

    public PSCWebInfo getmWebInfo() {
        return mWebInfo;
    }

    public void setmWebInfo(PSCWebInfo mWebInfo) {
        this.mWebInfo = mWebInfo;
    }

    public PSCWebInfo mWebInfo;
    public GoodsDetailBean mGoodsDetailBean;
    public PSCGoodServer mServerInfo;
    public PSCShopCartNumResp mShopCartNum;
    public ItemDetailVOBean mItemDetailVOBean;
    private ArrayList<AddressBean> mAddressBeanList;
    private AddressBean mCurrentAddress;
    private String shownAddress;
    public String findSourceFailCode;
    public String findSourceFailMessage;
    public String searchText;
    public String shipOffSetText;
    private String shipOffSetMsg;
    public List<QueryPageMsgResult.DescriptionBean> descriptionBeanList;
    private JSONArray mShopList;

    public ItemInfoBean mProductInfo;
    private List<PhoneScoreInfo> mList;
    public String factorySend;
    /**
     * Starts at 1 rather than 0, so callers reading it before any setAddToCartBtnStatus call get
     * 1.
     */
    private int addToCartBtnStatus = 1; //加入购物车按钮状态

    public EveluateInfo getEveluateInfo() {
        return eveluateInfo;
    }

    public void setEveluateInfo(EveluateInfo eveluateInfo) {
        this.eveluateInfo = eveluateInfo;
    }

    public List<EvaListItemInfo> getHomeEvaList() {
        return homeEvaList;
    }

    public void setHomeEvaList(List<EvaListItemInfo> homeEvaList) {
        this.homeEvaList = homeEvaList;
    }

    public CommodityInfoSet() {
    }

    /**
     * Seeds only the commodity and distributor codes; every response field stays null until its
     * own setter runs.
     */
    public CommodityInfoSet(String cmmdtyCode, String distributorCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.distributorCode = distributorCode;
    }

    public PSCGoodStandard getStandard() {
        return mStandard;
    }

    public void setStandard(PSCGoodStandard standard) {
        mStandard = standard;
    }


    public String getCurrentStandard() {
        return currentStandard;
    }

    public void setCurrentStandard(String currentStandard) {
        this.currentStandard = currentStandard;
    }

    public String getOriginStan() {
        return originStan;
    }

    public void setOriginStan(String originStan) {
        this.originStan = originStan;
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    public void setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getProtoList() {
        return protoList;
    }

    public void setProtoList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList) {
        this.protoList = protoList;
    }

    public ArrayList<AddressBean> getAddressBeanList() {
        return mAddressBeanList;
    }

    public void setAddressBeanList(ArrayList<AddressBean> addressBeanList) {
        mAddressBeanList = addressBeanList;
    }

    public AddressBean getCurrentAddress() {
        return mCurrentAddress;
    }

    public void setCurrentAddress(AddressBean currentAddressBean) {
        this.mCurrentAddress = currentAddressBean;
    }

    public String getShownAddress() {
        return shownAddress;
    }

    public void setShownAddress(String shownAddress) {
        this.shownAddress = shownAddress;
    }

    public ItemInfoBean getmProductInfo() {
        return mProductInfo;
    }

    /**
     * Besides storing the product, derives focus and fxPrice from it. The argument must be
     * non-null, because its getters are called right after it is stored.
     */
    public void setmProductInfo(ItemInfoBean mProductInfo) {
        if (PatchProxy.proxy(new Object[]{mProductInfo}, this, changeQuickRedirect, false, 11761, new Class[]{ItemInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mProductInfo = mProductInfo;
        // Example: a collected flag of "1" gives focus true; "0", null or any other value gives
        // false.
        focus = "1".equals(mProductInfo.getIsCmmdtyCollected());
        fxPrice = mProductInfo.getFxPrice();
    }

    /**
     * Returns the freight help message from the server data, or "" when mServerInfo or its data is
     * missing. getFreightInfo returns null in that same case.
     */
    public String getFreightTip() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11762, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (mServerInfo != null && mServerInfo.getData() != null) {
            return mServerInfo.getData().getFreightHelpMsg();
        }

        return "";
    }

    public List<PhoneScoreInfo> getmList() {
        return mList;
    }

    public void setmList(List<PhoneScoreInfo> mList) {
        this.mList = mList;
    }


    /**
     * True only when product info exists and its combination flag is exactly "1"; getFreightInfo
     * and hasPackageList both build on this.
     */
    public boolean isPackage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11768, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !"1".equals(mProductInfo.getCombinationFlag())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the product's tag list exists and its rule tags are non-empty; a missing product
     * or tag list gives false.
     */
    public boolean hasRuls() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11769, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || mProductInfo.getTagList() == null || !CollectionUtils.isNotEmpty(mProductInfo.getTagList().getRuleTags())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the freight line. A package gets a fixed text; otherwise the text comes from
     * mServerInfo and is null when that response or its data is missing, when the freight flag is
     * not "1", or when nothing was appended.
     */
    public CharSequence getFreightInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11770, new Class[0], CharSequence.class);
        // Stays null until something is appended, so callers must handle a null result as well as
        // styled text.
        SpannableStringBuilder charStr = null;
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        } else if (isPackage()) {
            // The package check runs before the server data check, so packages get this text even
            // when no server response has been stored.
            return "以订单结算页为准";
        } else {
            if (mServerInfo == null || mServerInfo.getData() == null) {
                return charStr;
            }
            PSCGoodServer.DataBean data = mServerInfo.getData();
            String freightFlag = data.getFreightFlag();
            String freightMsg = data.getFreightMsg();
            if ("1".equals(freightFlag)) {
                // A missing product simply skips the activity part; the freight message can still
                // be appended below.
                List<ActivityVO> activityList = mProductInfo != null ? mProductInfo.getActivityList() : null;
                if (CollectionUtils.isNotEmpty(activityList)) {
                    for (int i = 0; i < activityList.size(); i++) {
                        // Only activities whose type equals "3" contribute text; activities of
                        // every other type are skipped.
                        if (activityList.get(i).getActivityType().equals("3")) {
                            String activityMsg = activityList.get(i).getActivityMsg();
                            if (!TextUtils.isEmpty(activityMsg)) {
                                if (charStr == null) {
                                    charStr = new SpannableStringBuilder();
                                }
                                charStr.append(activityMsg);
                                // The span starts at the new length minus the message length, so
                                // it covers just the message appended above. Flag 17 is
                                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and the space is appended
                                // afterwards, so the space is not styled.
                                charStr.setSpan(new ColorSizeSpan(Color.parseColor("#ff6600"), 50), charStr.length() - activityMsg.length(), charStr.length(), 17);
                                charStr.append(" ");
                            }
                        }
                    }
                }
                // Example: type "3" messages "A" and "B" plus freight message "F" give "A B F"
                // with only A and B styled; with no freight message the result is "A B " with a
                // trailing space.
                if (!TextUtils.isEmpty(freightMsg)) {
                    if (charStr == null) {
                        charStr = new SpannableStringBuilder();
                    }
                    charStr.append(freightMsg);
                }
            }
            return charStr;
        }

    }

    /**
     * True as soon as one activity's type is in CommodityDetailConstants.SHOWN_PROMOTION_LIST.
     * filterPromotionActivityList uses the same membership test but returns the matching
     * activities instead.
     */
    public boolean hasPromotions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11771, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || mProductInfo.getActivityList() == null) {
            return false;
        } else {
            List<ActivityVO> activityList = mProductInfo.getActivityList();
            for (int i = 0; i < activityList.size(); i++) {
                if (CommodityDetailConstants.SHOWN_PROMOTION_LIST.contains(activityList.get(i).getActivityType())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否有服务描述
     */
    public boolean hasServerTag() {
        // True only when the product has a non-empty service tag list; a missing product gives
        // false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11772, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getServiceTagListVO())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否有评论信息
     */
    public boolean hasEvaInfo() {
        // Needs both setEveluateInfo and a non-empty setHomeEvaList; either one alone gives false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11773, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (eveluateInfo == null || !CollectionUtils.isNotEmpty(homeEvaList)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否包含更多品牌
     */
    public boolean hasBrandList() {
        // False when no product info has been set or its brand list is empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11774, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getBrandList())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否包含更多类型
     */
    public boolean hasTypeList() {
        // False when no product info has been set or its category list is empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11775, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getCategoryList())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否为套餐且包含子商品
     */
    public boolean hasPackageList() {
        // Builds on isPackage(), so the combination flag must be "1" and the sub-commodity list
        // must be non-empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11776, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isPackage() || mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getSubCmmdtyList())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否展示可见参数
     */
    public boolean showVisibleParams() {
        // True when the product carries any visual parameter entries; showCoreParams checks this
        // first.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11777, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getCmmdtyVisualParameterVOList())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否展示核心参数（不含可见参数）
     */
    public boolean showCoreParams() {
        // The two parameter sections exclude each other: whenever showVisibleParams() is true this
        // returns false, even if core params exist. Example: visual list [v] with core list [c]
        // gives false; an empty visual list with core list [c] gives true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11778, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (showVisibleParams() || mProductInfo == null || !CollectionUtils.isNotEmpty(mProductInfo.getSnCmmdtyParamList())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Trims the display name. When the result is non-empty and CmmdtyDetailUtils.isZeroCode
     * accepts the supplier code, the name is passed to prependSelfSupportIcon with the context.
     * mProductInfo must be set before this is called, because it is read directly.
     */
    public CharSequence getShownCmmdtyName(Context context) {
        CharSequence itemNameStr;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11779, new Class[]{Context.class}, CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        if (CollectionUtils.isNotEmpty(mProductInfo.getItemDisplayName())) {
            String itemDisplayName = mProductInfo.getItemDisplayName();
            itemNameStr = itemDisplayName.trim();
        } else {
            itemNameStr = "";
        }
        String supplierCode = mProductInfo.getSupplierCode();
        // An empty name is returned as "" without the icon, whatever the supplier code.
        if (!TextUtils.isEmpty(itemNameStr) && CmmdtyDetailUtils.isZeroCode(supplierCode)) {
            return CmmdtyDetailUtils.prependSelfSupportIcon(itemNameStr, context);
        }
        return itemNameStr;
    }

    /**
     * Returns null, not "", when there is no product or no show price; otherwise the raw show
     * price is passed through CollectionUtils.formatPrice.
     */
    public String getFormattedShownPrice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11780, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (mProductInfo == null || TextUtils.isEmpty(mProductInfo.getShowPrice())) {
            return null;
        } else {
            return CollectionUtils.formatPrice(mProductInfo.getShowPrice());
        }
    }

    /**
     * A missing product gives false. Otherwise the result is false only when there is no fail code
     * and a show price exists. Example: fail code "" with price "9.9" gives false; any fail code,
     * or an empty price, gives true.
     */
    public boolean showCmmdtyCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11781, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null) {
            return false;
        } else {
            // This local reads the product's fail code and shadows the public findSourceFailCode
            // field, which is not consulted here.
            String findSourceFailCode = mProductInfo.getFindSourceFailCode();
            String showPrice = mProductInfo.getShowPrice();
            if (TextUtils.isEmpty(findSourceFailCode) && !TextUtils.isEmpty(showPrice)) {
                return false;
            }
            return true;
        }
    }

    public int getCurrentDetailTabIndex() {
        return currentDetailTabIndex;
    }

    public void setCurrentDetailTabIndex(int currentDetailTabIndex) {
        this.currentDetailTabIndex = currentDetailTabIndex;
    }

    public void setAddToCartBtnStatus(int addToCartBtnStatus) {
        this.addToCartBtnStatus = addToCartBtnStatus;
    }

    public int getAddToCartBtnStatus() {
        return addToCartBtnStatus;
    }

    public boolean isEnableStandardClick() {
        return enableStandardClick;
    }

    public void setEnableStandardClick(boolean enableStandardClick) {
        this.enableStandardClick = enableStandardClick;
    }

    public boolean isCShopSwitchOpen() {
        return cShopSwitchOpen;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters in this class.
     */
    public CommodityInfoSet setCShopSwitchOpen(boolean cShopSwitchOpen) {
        this.cShopSwitchOpen = cShopSwitchOpen;
        return this;
    }

    /**
     * 预约活动
     *
     * @return：null 或者预约活动
     */
    public ActivityVO getBookActivityVo() {
        // Scans the list in order and returns the first activity whose type is "6", ignoring any
        // later match. It does not consult isBook(), which reads a separate flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11763, new Class[0], ActivityVO.class);
        if (proxy.isSupported) {
            return (ActivityVO) proxy.result;
        }
        if (mProductInfo == null || CollectionUtils.isEmpty(mProductInfo.getActivityList())) {
            return null;
        }
        List<ActivityVO> activityList = mProductInfo.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            ActivityVO activityVO = activityList.get(i);
            String activityType = activityVO.getActivityType();
            if ("6".equals(activityType)) {
                return activityVO;
            }
        }
        return null;
    }

    /**
     * 预约活动标识
     */
    public boolean isBook() {
        // Reads only the product's book-activity flag, which must equal "1". It does not look at
        // the activity list, so it can disagree with getBookActivityVo().
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11764, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || !"1".equals(mProductInfo.getBookActivityFlag())) {
            return false;
        } else {
            return true;
        }
    }

    public PSCGoodServer getmServerInfo() {
        return mServerInfo;
    }

    public void setmServerInfo(PSCGoodServer mServerInfo) {
        this.mServerInfo = mServerInfo;
    }

    public PSCShopCartNumResp getmShopCartNum() {
        return mShopCartNum;
    }

    public void setmShopCartNum(PSCShopCartNumResp mShopCartNum) {
        this.mShopCartNum = mShopCartNum;
    }

    public ItemDetailVOBean getmItemDetailVOBean() {
        return mItemDetailVOBean;
    }

    public void setmItemDetailVOBean(ItemDetailVOBean mItemDetailVOBean) {
        this.mItemDetailVOBean = mItemDetailVOBean;
    }

    /**
     * Returns a new empty list when no product is set. Otherwise it returns the product's activity
     * list exactly as getActivityList gives it, with no filtering.
     */
    public List<ActivityVO> getAllActivityList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11765, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<ActivityVO> list = new ArrayList<>();
        if (mProductInfo != null) {
            list = mProductInfo.getActivityList();
        }
        return list;
    }

    /**
     * 判断活动标记列表中 是否含有更多商品的活动
     */
    public boolean hasActivityInMoreGoodsList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11766, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null-checked because getAllActivityList passes the product's list through unchanged.
        List<ActivityVO> allActivityList = getAllActivityList();
        if (allActivityList != null) {
            Iterator<ActivityVO> it = allActivityList.iterator();
            while (it.hasNext()) {
                // One activity whose type is in MORE_GOODS_LIST is enough, wherever it sits in the
                // list.
                if (CommodityDetailConstants.MORE_GOODS_LIST.contains(it.next().getActivityType())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Works on the list passed in, not on mProductInfo. It keeps non-null activities whose type is
     * in SHOWN_PROMOTION_LIST, in input order, in a new list. Null or empty input gives an empty
     * list, never null.
     */
    public List<ActivityVO> filterPromotionActivityList(List<ActivityVO> activityList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activityList}, this, changeQuickRedirect, false, 11767, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<ActivityVO> promotionActivityList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(activityList)) {
            for (int i = 0; i < activityList.size(); i++) {
                ActivityVO activityVO = activityList.get(i);
                if (activityVO != null && CommodityDetailConstants.SHOWN_PROMOTION_LIST.contains(activityVO.getActivityType())) {
                    promotionActivityList.add(activityList.get(i));
                }
            }
        }
        return promotionActivityList;
    }

    /**
     * Nulls the product, server, cart-count, item-detail, web and shop-list references.
     * Evaluations, standards, addresses, focus and fxPrice keep their values, so afterwards the
     * derived getters report absent product data while those fields remain set.
     */
    public void clearDataAttache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductInfo != null) {
            mProductInfo = null;
        }
        if (mServerInfo != null) {
            mServerInfo = null;
        }
        if (mShopCartNum != null) {
            mShopCartNum = null;
        }
        if (mItemDetailVOBean != null) {
            mItemDetailVOBean = null;
        }
        if (mWebInfo != null) {
            mWebInfo = null;
        }
        if (mShopList != null) {
            mShopList = null;
        }
        // mList is emptied before it is dropped, so any other holder of the same list object also
        // sees it empty.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    public String getShipOffSetMsg() {
        return shipOffSetMsg;
    }

    public void setShipOffSetMsg(String shipOffSetMsg) {
        this.shipOffSetMsg = shipOffSetMsg;
    }

    /**
     * True only when product info exists and its volume text is non-empty.
     */
    public boolean showVolume() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11783, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mProductInfo == null || TextUtils.isEmpty(mProductInfo.getVolume())) {
            return false;
        } else {
            return true;
        }
    }
}
