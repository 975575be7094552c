/*
 * Queries one chat channel's details by channel ID and turns the reply into a ChannelInfoEntity.
 * The caller first calls setParams, which fills the request fields with their defaults applied,
 * and then runs the task. getRequestBody then sends every one of those fields as a form pair.
 * onNetResponse returns null when the JSON is null or meta.result is not "success". It returns a
 * successful CommonNetResult with a null entity when data or data.channelInfo is missing.
 * Otherwise it returns the mapped entity, including any navList items, and logs each bad case to
 * the log statistics with the requested channelId.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 依据通道ID查询通道信息
 */
public class NewChannelInfoQueryByIDTask extends SuningJsonTask {
    private static final String TAG = NewChannelInfoQueryByIDTask.class.getSimpleName();
    /**
     * Static hook handed to PatchProxy.proxy by every guarded method; when a Robust patch is
     * installed for a method, isSupported is true and the patched result is returned in place of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request fields start as empty strings, so getRequestBody sends an empty value rather than
     * null for anything setParams does not overwrite.
     */
    private String channelId = "";
    private String custNo = "";
    private String b2cGroupId = "";
    private String groupmember = "";
    private String brand = "";
    private String sc = "";
    private String classCode = "";
    private String prodNo = "";
    /**
     * setParams copies its chatResource argument over this default as given, with no empty check,
     * so this "-1" is sent only if setParams is never called.
     */
    private String chatResource = "-1";
    private String orderNo = "";
    private String navServerCode = "";
    private String commodityCategory = "";
    private String deliveryType = "";
    private String installType = "";
    private String routeModel = "";
    private String businessCode = "";
    private String terminalType = "";

    /**
     * These values come only from the setParams arguments, which turn empty input into their own
     * defaults.
     */
    private String pageSource = "";
    private String enterCode = "";
    private String memberSwitch = "";
    private String orderFp = "";
    private String specialService ="";

    /**
     * Used to reach the chat config for the URL and the log statistics for failure reports.
     */
    private Context context;

    /**
     * The constructor only keeps the context; the request carries real values only after
     * setParams.
     */
    public NewChannelInfoQueryByIDTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // Same method code, 1, as NoticePushInfoTask and PushAckCountTask.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40486, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The URL is read on every call from the chat config obtained with the application
        // context; onNetResponse also calls getUrl when it logs a failure.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelInfoQueryByIDUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40487, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        // Every pair is always added, even when empty, so the server always receives the full key
        // set in this order.
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("channelId", channelId));
        mParams.add(new BasicNameValuePair("custNo", custNo));
        mParams.add(new BasicNameValuePair("groupId", b2cGroupId));
        mParams.add(new BasicNameValuePair("groupMember", groupmember));
        mParams.add(new BasicNameValuePair("brandId", brand));
        mParams.add(new BasicNameValuePair("sc", sc));
        mParams.add(new BasicNameValuePair("classCode", classCode));
        mParams.add(new BasicNameValuePair("prodNo", prodNo));
        // The app code is read from YunXinConfig when the body is built, not stored on the task.
        mParams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        mParams.add(new BasicNameValuePair("chatResource", chatResource));
        mParams.add(new BasicNameValuePair("orderNo", orderNo));
        mParams.add(new BasicNameValuePair("navServerCode", navServerCode));
        mParams.add(new BasicNameValuePair("commodityCategory", commodityCategory));
        mParams.add(new BasicNameValuePair("deliveryType", deliveryType));
        mParams.add(new BasicNameValuePair("installType", installType));
        mParams.add(new BasicNameValuePair("routeModel", routeModel));
        // deviceType is always "android"; the h5-or-native distinction travels separately in
        // terminalType, set by setParams.
        mParams.add(new BasicNameValuePair("deviceType", "android"));
        mParams.add(new BasicNameValuePair("businessCode", businessCode));
        // productPosition carries the same app code value as appCode.
        mParams.add(new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode()));
        mParams.add(new BasicNameValuePair("terminalType", terminalType));

        // pageSource 来源渠道, enterCode 商品入口, memberSwitch 大店开关, orderFp 订单指纹, specialService 服务项
        mParams.add(new BasicNameValuePair("pageSource", pageSource));
        mParams.add(new BasicNameValuePair("enterCode", enterCode));
        mParams.add(new BasicNameValuePair("memberSwitch", memberSwitch));
        mParams.add(new BasicNameValuePair("orderFp", orderFp));
        mParams.add(new BasicNameValuePair("specialService", specialService));
        return mParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40488, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body is logged under "appcsinfo"/"2103" and yields null, the same return as a
        // network error.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,Invalid Data channelId = " + channelId, getClass());
            return null;
        }
        JSONObject metaObj = jsonObject.optJSONObject("meta");
        // A missing meta object gives an empty result string, which then fails the success check
        // below.
        String functionResult = metaObj != null ? metaObj.optString("result") : "";
        // The match is exact and case-sensitive: "Success" or an empty meta both return null,
        // logged under "appchannel"/"2102".
        if (!"success".equals(functionResult)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"), "接口成功数据为空,Invalid Data channelId = " + channelId, getClass());
            return null;
        }
        JSONObject dataObj = jsonObject.optJSONObject("data");
        // Unlike the two checks above, a missing data object still counts as success: it is logged
        // but returns a result whose payload is null.
        if (dataObj == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,Invalid Data channelId = " + channelId, getClass());
            return new CommonNetResult<>(true, null);
        }
        JSONObject channelInfoObj = dataObj.optJSONObject("channelInfo");
        ChannelInfoEntity entity = null;
        // If data has no channelInfo object, entity stays null and the method still returns a
        // successful result with a null payload.
        if (channelInfoObj != null) {
            entity = new ChannelInfoEntity();

            // This local shadows the requested channelId field, so the empty-name log message
            // below reports the ID from the response, not the one sent.
            String channelId = channelInfoObj.optString("channelId");
            entity.setChannelId(channelId);

            String channelShortName = channelInfoObj.optString("channelShowName");
            // An empty display name is only logged; parsing continues and the empty name is still
            // stored.
            if (TextUtils.isEmpty(channelShortName)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannelname", "2103"), "通道名称为空,Invalid Data channelId = " + channelId, getClass());
            }
            entity.setChannelName(channelShortName);

            // channelMark is read from the data object, not from channelInfo; an empty value
            // becomes channel type "1".
            String channelCategory = dataObj.optString("channelMark");
            entity.setChannelType(TextUtils.isEmpty(channelCategory) ? "1" : channelCategory);

            entity.setCompanyType(channelInfoObj.optString("companyType"));
            entity.setChannelStatus(channelInfoObj.optString("channelStatus"));
            entity.setTransferChannelId(channelInfoObj.optString("disableTransBusiness"));
            entity.setChannelLogo(channelInfoObj.optString("channeLogo"));
            entity.setChannelTitleAnim(channelInfoObj.optString("animation"));
            entity.setWelcomeMsg(channelInfoObj.optString("welcomeTip"));
            entity.setOfflineMsg(channelInfoObj.optString("offlineTip"));

            // 取companyCode为supplierCode
            String supplierCode = channelInfoObj.optString("companyCode");
            // The same companyCode value fills both the company code and the supplier code.
            entity.setCompanyCode(supplierCode);
            entity.setSupplierCode(supplierCode);

            String channelChildType = channelInfoObj.optString("businessType");
            // An empty businessType becomes child type "1".
            entity.setChannelChildType(TextUtils.isEmpty(channelChildType) ? "1" : channelChildType);
            String channelCompanyId = channelInfoObj.optString("companyId");
            entity.setCompanyId(TextUtils.isEmpty(channelCompanyId) ? "" : channelCompanyId);
            entity.setBusinessNavSwitch(channelInfoObj.optString("businessNavSwitch"));

            String associateFlag = channelInfoObj.optString("isAssociate");
            // An empty isAssociate becomes "0".
            entity.setIntelligenceAssociate(TextUtils.isEmpty(associateFlag) ? "0" : associateFlag);

            JSONArray navList = channelInfoObj.optJSONArray("navList");
            // Without a navList array the entity's item list is left unset, while an empty array
            // sets an empty list.
            if (navList != null) {
                List<ChannelItemEntity> channelItemList = new ArrayList<>();
                int size = navList.length();
                // Items keep the server's order; several keys are renamed on the way, for example
                // "name" to channel name, "d" to statistics, "model" to nav model and "logo" to
                // nav logo.
                for (int index = 0; index < size; index++) {
                    JSONObject itemObj = navList.optJSONObject(index);
                    ChannelItemEntity channelItem = new ChannelItemEntity();
                    channelItem.setChannelId(itemObj.optString("channelId"));
                    channelItem.setChannelName(itemObj.optString("name"));
                    channelItem.setChannelStatistics(itemObj.optString("d"));
                    channelItem.setPageCode(itemObj.optString("pageCode"));
                    channelItem.setBlockCode(itemObj.optString("blockCode"));
                    channelItem.setElementCode(itemObj.optString("elementCode"));
                    channelItem.setNavModel(itemObj.optString("model"));
                    channelItem.setNavOpenSelect(itemObj.optString("navOpenSelect"));
                    channelItem.setNavServiceCode(itemObj.optString("navServerCode"));
                    channelItem.setNavLogo(itemObj.optString("logo"));
                    channelItemList.add(channelItem);
                }
                entity.setChannelItemList(channelItemList);
            }
        }
        return new CommonNetResult<>(true, entity);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40489, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors are only logged, and null is returned as the result.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * @param chId               通道id
     * @param customerNo         会员id
     * @param chatResource       商城标识
     * @param productsInfoEntity b2c群组信息实体类
     */
    public void setParams(String chId, String customerNo, String chatResource, ProductsInfoEntity productsInfoEntity, String businessCode,
                          String terminalFlag, String pageSource, String enterCode, String memberSwitch, String specialService) {
        if (PatchProxy.proxy(new Object[]{chId, customerNo, chatResource, productsInfoEntity, businessCode,
                terminalFlag, pageSource, enterCode, memberSwitch, specialService}, this, changeQuickRedirect, false, 40490, new Class[]{String.class, String.class, String.class, ProductsInfoEntity.class, String.class,
                String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Null or empty IDs are stored as "", so the request body never carries null for them.
        this.channelId = TextUtils.isEmpty(chId) ? "" : chId;
        this.custNo = TextUtils.isEmpty(customerNo) ? "" : customerNo;
        this.chatResource = chatResource;
        this.businessCode = TextUtils.isEmpty(businessCode) ? "" : businessCode;
        // Only the exact string "1" selects "androidh5"; anything else, including null, sends
        // "androidnative".
        this.terminalType = "1".equals(terminalFlag) ? "androidh5" : "androidnative";

        this.pageSource = TextUtils.isEmpty(pageSource) ? "" : pageSource;
        // An empty enterCode is sent as "01" and an empty memberSwitch as "1"; the other empty
        // inputs become "".
        this.enterCode = TextUtils.isEmpty(enterCode) ? "01" : enterCode;
        this.memberSwitch = TextUtils.isEmpty(memberSwitch) ? "1" : memberSwitch;
        this.specialService = TextUtils.isEmpty(specialService) ? "" : specialService;

        // With a null product entity the product fields are left as they were: "" on a fresh task,
        // or the previous values if setParams is called again on the same task.
        if (productsInfoEntity != null) {
            // 商品sc
            this.sc = TextUtils.isEmpty(productsInfoEntity.getSc()) ? "" : productsInfoEntity.getSc();
            // groupmember字段
            this.groupmember = TextUtils.isEmpty(productsInfoEntity.getGroupmember()) ? "" : productsInfoEntity.getGroupmember();
            // 品牌ID
            this.brand = TextUtils.isEmpty(productsInfoEntity.getBrand()) ? "" : productsInfoEntity.getBrand();
            // B2C商品群组ID
            this.b2cGroupId = TextUtils.isEmpty(productsInfoEntity.getB2cGroupId()) ? "" : productsInfoEntity.getB2cGroupId();
            this.classCode = TextUtils.isEmpty(productsInfoEntity.getClassCode()) ? "" : productsInfoEntity.getClassCode();
            // 商品编码
            this.prodNo = TextUtils.isEmpty(productsInfoEntity.getPno()) ? "" : productsInfoEntity.getPno();
            // 订单信息
            this.orderNo = TextUtils.isEmpty(productsInfoEntity.getOr()) ? "" : productsInfoEntity.getOr();
            // 导航栏模块跳转通道唯一标识码
            this.navServerCode = TextUtils.isEmpty(productsInfoEntity.getNavServiceCode()) ? "" : productsInfoEntity.getNavServiceCode();
            //商品品类
            this.commodityCategory = TextUtils.isEmpty(productsInfoEntity.getCommodityCategory()) ? "" : productsInfoEntity.getCommodityCategory();
            //配送类型
            this.deliveryType = TextUtils.isEmpty(productsInfoEntity.getDeliveryType()) ? "" : productsInfoEntity.getDeliveryType();
            //安装类型
            this.installType = TextUtils.isEmpty(productsInfoEntity.getInstallType()) ? "" : productsInfoEntity.getInstallType();
            //路由模式
            this.routeModel = TextUtils.isEmpty(productsInfoEntity.getRouteModel()) ? "" : productsInfoEntity.getRouteModel();
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40491, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only the channel ID is printed, which is enough to tell tasks apart in logs.
        return "NewChannelInfoQueryByIDTask [channelId=" + channelId + "]";
    }
}
