/*
 * Builds one request that looks up a chat channel's business information, and turns the JSON reply
 * into a ChannelBizInfoEntity wrapped in a CommonNetResult. A caller constructs the task with a
 * Context and fills the request fields through setParams. getUrl, getMethod and getRequestBody
 * then describe the request, and onNetResponse or onNetErrorResponse turns the reply or error into
 * a result. The fields start as empty strings, except chatResource, so getRequestBody sends all 25
 * keys even if setParams never ran. Each method except the constructor and getMethod first asks
 * PatchProxy.proxy, and returns the proxy's result instead of its own body whenever isSupported is
 * true.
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
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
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
 * Holds the query as mutable string fields, so one instance carries the state of one lookup.
 * setParams overwrites that state, and getRequestBody, the failure logs in onNetResponse and
 * toString all read it.
 */
public class ChannelBizInfoQueryTask extends SuningJsonTask {
    private static final String TAG = ChannelBizInfoQueryTask.class.getSimpleName();
    /**
     * One static handle is passed to every PatchProxy.proxy call below; since it is public and
     * static, assigning it affects all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for the URL lookup through its application context and for the statistics logger, so it
     * must be non-null before getUrl or any failure branch of onNetResponse runs.
     */
    private Context context;
    private String channelId;
    private String custNo;
    private String b2cGroupId;
    private String groupmember;
    private String brand;
    private String sc;
    private String classCode;
    private String prodNo;
    /**
     * Unlike every other request field, this starts as "-1" rather than empty, and setParams
     * copies the caller's value without the empty check the other fields get.
     */
    private String chatResource;
    private String orderNo;
    private String navServerCode;
    private String commodityCategory;
    private String installType;
    private String deliveryType;
    private String routeModel;
    private String businessCode;
    private String terminalType;
    private String pageSource;
    private String enterCode;
    private String memberSwitch;
    private String orderFp;
    private String specialService;

    /**
     * Seeds every request field before setParams runs, so a task built and sent right away still
     * produces a body with no null values; only chatResource and the context differ from the empty
     * string.
     */
    public ChannelBizInfoQueryTask(Context context){
        this.channelId = "";
        this.custNo = "";
        this.b2cGroupId = "";
        this.groupmember = "";
        this.brand = "";
        this.sc = "";
        this.classCode = "";
        this.prodNo = "";
        this.chatResource = "-1";
        this.orderNo = "";
        this.navServerCode = "";
        this.commodityCategory = "";
        this.deliveryType = "";
        this.installType = "";
        this.routeModel = "";
        this.businessCode = "";
        this.terminalType = "";
        this.pageSource = "";
        this.enterCode = "";
        this.memberSwitch = "";
        this.orderFp = "";
        this.specialService = "";
        this.context = context;
    }

    @Override
    public String getUrl() {
        // The proxied result wins when supported; otherwise the URL comes from the chat config
        // singleton looked up with the application context, so it is read fresh on every call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40355, new Class[0], String.class);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            return YunxinChatConfig.getInstance(this.context.getApplicationContext()).getChatTimelyYunXinChannelBizInfoQueryUrl();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40356, new Class[0], List.class);
        if(proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            // A new list is built on each call in a fixed order of 25 pairs. Some keys differ from
            // the field names: b2cGroupId goes out as groupId, groupmember as groupMember and
            // brand as brandId.
            ArrayList postParams = new ArrayList();
            BasicNameValuePair getParams = new BasicNameValuePair("channelId", this.channelId);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("custNo", this.custNo);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("groupId", this.b2cGroupId);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("groupMember", this.groupmember);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("brandId", this.brand);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("sc", this.sc);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("classCode", this.classCode);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("prodNo", this.prodNo);
            postParams.add(getParams);
            // appCode and productPosition both take the app code from the shared config at call
            // time, not from any field of this task, so both keys always carry the same value.
            getParams = new BasicNameValuePair("appCode",YunXinConfig.getInstance().getAppCode());
            postParams.add(getParams);
            getParams = new BasicNameValuePair("chatResource", this.chatResource);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("orderNo", this.orderNo);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("navServerCode", this.navServerCode);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("commodityCategory", this.commodityCategory);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("deliveryType", this.deliveryType);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("installType", this.installType);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("routeModel", this.routeModel);
            postParams.add(getParams);
            // deviceType is the fixed literal android for every request; the h5 or native
            // distinction travels separately in terminalType, which setParams derives.
            getParams = new BasicNameValuePair("deviceType", "android");
            postParams.add(getParams);
            getParams = new BasicNameValuePair("businessCode", this.businessCode);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode());
            postParams.add(getParams);
            getParams = new BasicNameValuePair("terminalType", this.terminalType);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("pageSource", this.pageSource);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("enterCode", this.enterCode);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("memberSwitch", this.memberSwitch);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("orderFp", this.orderFp);
            postParams.add(getParams);
            getParams = new BasicNameValuePair("specialService", this.specialService);
            postParams.add(getParams);

            return postParams;
        }
    }

    /**
     * This override does not consult PatchProxy; it always returns the constant 0 as the request
     * method code.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40357, new Class[]{JSONObject.class}, SuningNetResult.class);
        if(proxyResult.isSupported) {
            return (SuningNetResult)proxyResult.result;
        } else {
            // The reply is validated in three stages: a null reply, then the meta result, then the
            // data object. Each rejected stage logs the key request fields before returning.
            SuningLog.i("ChannelBizInfoQueryTask", "_fun#onNetResponse");
            // A null reply is logged with the channel and product fields and yields null, the same
            // value onNetErrorResponse gives for a network error.
            if(response == null) {
                SuningLog.w("ChannelBizInfoQueryTask", "_fun#onNetResponse:response is null");
                // The log text carries channelId, b2cGroupId, groupmember, brand, sc, classCode
                // and custNo so the failing query can be told apart; getUrl is called again to
                // record the URL.
                LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "云信会话页面", this.getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"), "接口成功数据为空,Invalid Data channelId = " + this.channelId + ",b2cGroupId = " + this.b2cGroupId + ",groupmember = " + this.groupmember + ",brand = " + this.brand + ",sc = " + this.sc + ",classCode = " + this.classCode + ",custNo = " + this.custNo, this.getClass());
                return null;
            } else {
                JSONObject metaJson = response.optJSONObject("meta");
                // A missing meta object becomes an empty result string, so it fails the next check
                // just like an explicit failure value.
                String result = metaJson != null?metaJson.optString("result"):"";
                // Only the exact string success counts; for example {"meta":{"result":"fail"}} or
                // {"meta":{}} both log and return null.
                if(!"success".equals(result)) {
                    LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "云信会话页面", this.getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"), "接口成功数据为空,Invalid Data channelId = " + this.channelId + ",b2cGroupId = " + this.b2cGroupId + ",groupmember = " + this.groupmember + ",brand = " + this.brand + ",sc = " + this.sc + ",classCode = " + this.classCode + ",custNo = " + this.custNo, this.getClass());
                    return null;
                } else {
                    JSONObject dataJosn = response.optJSONObject("data");
                    if(dataJosn != null) {
                        ChannelBizInfoEntity channelInfo = new ChannelBizInfoEntity();
                        // chatId is set on the entity before anything else is checked, but it is
                        // lost if the channelId check below rejects the reply.
                        String chatId = dataJosn.optString("chatId");
                        channelInfo.setChatId(chatId);
                        JSONObject custInfoJson = dataJosn.optJSONObject("custInfo");
                        CustomerInfoEntity customerInfo;
                        // custInfo is optional: without it the customer info setter is never
                        // called, and the result is still returned as a success.
                        if(custInfoJson != null) {
                            customerInfo = new CustomerInfoEntity();
                            customerInfo.setCustomerCardImg(custInfoJson.optString("headerPicUrl"));
                            customerInfo.setNickName(custInfoJson.optString("nickName"));
                            customerInfo.setUserName(custInfoJson.optString("custName"));
                            customerInfo.setLevelId(custInfoJson.optString("levelId"));
                            customerInfo.setCustLevel(custInfoJson.optString("custLevel"));
                            customerInfo.setSuperStats(custInfoJson.optString("superStats"));
                            customerInfo.setProbationSuperStats(custInfoJson.optString("probationSuperStats"));
                            customerInfo.setCattleSuperStats(custInfoJson.optString("cattleSuperStats"));
                            customerInfo.setVipStats(custInfoJson.optString("vipStats"));
                            customerInfo.setBlackStats(custInfoJson.optString("blackStats"));
                            channelInfo.setCustomerInfoEntity(customerInfo);
                        }

                        JSONObject channelInfoJson = dataJosn.optJSONObject("channelInfo");
                        if(channelInfoJson != null) {
                            // has() tests only whether the key exists, so a channelInfo with
                            // channelId "" passes. A channelInfo without the key abandons the
                            // whole parse with null, even though chatId and customer info were
                            // already read. Unlike the other failure logs, this one uses its own
                            // message text.
                            if(!channelInfoJson.has("channelId")) {
                                LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "云信会话页面", this.getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"), "接口成功没有找到通道,Invalid Data channelId = " + this.channelId + ",b2cGroupId = " + this.b2cGroupId + ",groupmember = " + this.groupmember + ",brand = " + this.brand + ",sc = " + this.sc + ",classCode = " + this.classCode + ",custNo = " + this.custNo, this.getClass());
                                return null;
                            }

                            ChannelInfoEntity channelInfoEntity = new ChannelInfoEntity();
                            channelInfoEntity.setChannelId(channelInfoJson.optString("channelId"));
                            // superChannelId and the channel type come from the data object
                            // itself, not from channelInfo; optString gives an empty string when
                            // either key is absent.
                            channelInfoEntity.setSuperChannelId(dataJosn.optString("superChannelId"));
                            channelInfoEntity.setChannelName(channelInfoJson.optString("channelShowName"));
                            String channelBizType = dataJosn.optString("channelMark");
                            SuningLog.i("ChannelBizInfoQueryTask","_fun#onNetResponse : channelType = " + dataJosn.optString("channelMark"));
                            channelInfoEntity.setChannelType(channelBizType);
                            // read but not used
                            channelInfoJson.optString("channelBizType");
                            channelInfoJson.optString("channelTag");
                            channelInfoEntity.setChannelStatus(channelInfoJson.optString("channelStatus"));
                            // The value of disableTransBusiness is stored as the transfer channel
                            // id; the local variable is then reused for welcomeTip.
                            String tags = channelInfoJson.optString("disableTransBusiness");
                            channelInfoEntity.setTransferChannelId(tags);
                            channelInfoEntity.setChannelLogo(channelInfoJson.optString("channeLogo"));
                            channelInfoJson.optString("queueTip");
                            channelInfoJson.optString("channelModel");
                            channelInfoJson.optString("queueTopTip");
                            channelInfoJson.optString("channelAccessLevel");
                            channelInfoJson.optString("channelModelLevel");
                            channelInfoJson.optString("bizServiceType");
                            channelInfoEntity.setChannelTitleAnim(channelInfoJson.optString("animation"));
                            tags = channelInfoJson.optString("welcomeTip");
                            channelInfoEntity.setWelcomeMsg(tags);
                            String offlineTip = channelInfoJson.optString("offlineTip");
                            channelInfoEntity.setOfflineMsg(offlineTip);
                            channelInfoJson.optString("unReadMsgCount");
                            channelInfoJson.optString("lastMsgContent");
                            channelInfoJson.optString("lastMsgTime");
                            channelInfoJson.optString("lastMsgType");
                            channelInfoJson.optString("currChatId");
                            channelInfoEntity.setCompanyType(channelInfoJson.optString("companyType"));
                            String companyCode = channelInfoJson.optString("companyCode");
                            channelInfoEntity.setCompanyCode(companyCode);
                            // companyCode fills both the company code and the supplier code, so
                            // the two always hold the same value after parsing.
                            channelInfoEntity.setSupplierCode(companyCode);
                            String golableParam = channelInfoJson.optString("businessType");
                            // The server's businessType becomes the entity's channel child type.
                            channelInfoEntity.setChannelChildType(golableParam);
                            String companyId = channelInfoJson.optString("companyId");
                            // TextUtils.isEmpty also covers null, so a missing or empty companyId
                            // is stored as an empty string.
                            channelInfoEntity.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);
                            String businessNavSwitchstr = channelInfoJson.optString("businessNavSwitch");
                            channelInfoEntity.setBusinessNavSwitch(businessNavSwitchstr);
                            channelInfoEntity.setIntelligenceAssociate(channelInfoJson.optString("isAssociate"));
                            channelInfoJson.optString("businessNav");
                            channelInfoJson.optString("labelSwitch");
                            channelInfoEntity.setIsTalk(channelInfoJson.optString("isTalk"));
                            JSONArray navListArray = channelInfoJson.optJSONArray("navList");
                            // The item list is set only when navList is a non-empty array; a
                            // missing key, a non-array value or [] leaves setChannelItemList
                            // uncalled.
                            if(navListArray != null && navListArray.length() > 0) {
                                ArrayList channelList = new ArrayList();
                                int navListArrayCount = navListArray.length();

                                // Each array element becomes one ChannelItemEntity in array order.
                                // Several keys map to differently named setters: name feeds the
                                // channel name, d the statistics, appPageCode the page code, model
                                // the nav model and logo the nav logo.
                                for(int index = 0; index < navListArrayCount; ++index) {
                                    JSONObject navObj = navListArray.optJSONObject(index);
                                    ChannelItemEntity channelEntity = new ChannelItemEntity();
                                    String temp = navObj.optString("channelId");
                                    channelEntity.setChannelId(temp);
                                    temp = navObj.optString("name");
                                    channelEntity.setChannelName(temp);
                                    temp = navObj.optString("d");
                                    channelEntity.setChannelStatistics(temp);
                                    temp = navObj.optString("appPageCode");
                                    channelEntity.setPageCode(temp);
                                    temp = navObj.optString("blockCode");
                                    channelEntity.setBlockCode(temp);
                                    temp = navObj.optString("elementCode");
                                    channelEntity.setElementCode(temp);
                                    temp = navObj.optString("model");
                                    channelEntity.setNavModel(temp);
                                    temp = navObj.optString("navOpenSelect");
                                    channelEntity.setNavOpenSelect(temp);
                                    temp = navObj.optString("navServerCode");
                                    channelEntity.setNavServiceCode(temp);
                                    temp = navObj.optString("logo");
                                    channelEntity.setNavLogo(temp);
                                    temp = navObj.optString("navServiceData");
                                    channelEntity.setNavServiceData(temp);
                                    temp = navObj.optString("isDis");
                                    channelEntity.setIsDis(temp);
                                    temp = navObj.optString("groupId");
                                    channelEntity.setGroupId(temp);
                                    temp = navObj.optString("navShowStatus");
                                    channelEntity.setNavShowStatus(temp);
                                    channelList.add(channelEntity);
                                }

                                channelInfoEntity.setChannelItemList(channelList);
                            }

                            // The channel entity is attached only after all its fields and the
                            // item list are filled, so the result never holds a half-built
                            // channel.
                            channelInfo.setChannelInfoEntity(channelInfoEntity);
                        }

                        // The log uses the entity's own string form.
                        SuningLog.i("ChannelBizInfoQueryTask", "_fun#onNetResponse : query channel info = " + channelInfo);
                        // The success flag is true even if both custInfo and channelInfo were
                        // absent, in which case only chatId is set on the returned entity.
                        return new CommonNetResult(true, channelInfo);
                    } else {
                        // A missing data object is logged as a failure but still returns a success
                        // flag with a null payload. This differs from the bare null returned for a
                        // bad meta result, so callers need to check both the result and its
                        // payload.
                        LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "云信会话页面", this.getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"), "接口成功数据为空,Invalid Data channelId = " + this.channelId + ",b2cGroupId = " + this.b2cGroupId + ",groupmember = " + this.groupmember + ",brand = " + this.brand + ",sc = " + this.sc + ",classCode = " + this.classCode + ",custNo = " + this.custNo, this.getClass());
                        return new CommonNetResult(true, null);
                    }
                }
            }
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40358, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if(proxyResult.isSupported) {
            return (SuningNetResult)proxyResult.result;
        } else {
            // Network errors are only written to the log and give null; no statistics entry is
            // recorded, unlike the reply failures in onNetResponse.
            SuningLog.w("ChannelBizInfoQueryTask", "_fun#onNetErrorResponse");
            return null;
        }
    }

    /**
     * Replaces the constructor defaults before the request is built. Every string except
     * chatResource is normalized so that null or empty becomes a fallback, and the product fields
     * are copied only from a non-null productsInfoEntity.
     */
    public void setParams(String channelId, String custNo, String chatResource, ProductsInfoEntity productsInfoEntity, String businessCode, String terminalType, String pageSource, String enterCode, String memberSwitch, String specialService) {
        if(!PatchProxy.proxy(new Object[]{channelId, custNo, chatResource, productsInfoEntity, businessCode, terminalType, pageSource, enterCode, memberSwitch, specialService}, this, changeQuickRedirect, false, 40359, new Class[]{String.class, String.class, String.class, ProductsInfoEntity.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
            this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
            // Copied as given, so a null argument replaces the "-1" default and goes into the
            // request body and toString as null.
            this.chatResource = chatResource;
            this.businessCode = TextUtils.isEmpty(businessCode)?"":businessCode;
            // "1" marks an H5 terminal
            this.terminalType = "1".equals(terminalType) ? "androidh5" : "androidnative";
            this.pageSource = TextUtils.isEmpty(pageSource)?"":pageSource;
            // Empty or null enterCode falls back to 01 and memberSwitch to 1. For example, null
            // and "" for these two send enterCode=01 and memberSwitch=1.
            this.enterCode = TextUtils.isEmpty(enterCode) ? "01" : enterCode;
            this.memberSwitch = TextUtils.isEmpty(memberSwitch) ? "1" : memberSwitch;
            this.specialService = TextUtils.isEmpty(specialService) ? "" : specialService;
            // With a null productsInfoEntity these twelve fields keep their earlier values: empty
            // strings on a fresh task, or whatever an earlier setParams call stored.
            if(productsInfoEntity != null) {
                this.sc = TextUtils.isEmpty(productsInfoEntity.getSc()) ? "" : productsInfoEntity.getSc();
                this.groupmember = TextUtils.isEmpty(productsInfoEntity.getGroupmember()) ? "" : productsInfoEntity.getGroupmember();
                this.brand = TextUtils.isEmpty(productsInfoEntity.getBrand()) ? "" : productsInfoEntity.getBrand();
                this.b2cGroupId = TextUtils.isEmpty(productsInfoEntity.getB2cGroupId()) ? "" : productsInfoEntity.getB2cGroupId();
                this.classCode = TextUtils.isEmpty(productsInfoEntity.getClassCode()) ? "" : productsInfoEntity.getClassCode();
                // Getter names differ from the fields they fill: getPno feeds prodNo, getOr feeds
                // orderNo and getNavServiceCode feeds navServerCode.
                this.prodNo = TextUtils.isEmpty(productsInfoEntity.getPno()) ? "" : productsInfoEntity.getPno();
                this.orderNo = TextUtils.isEmpty(productsInfoEntity.getOr()) ? "" : productsInfoEntity.getOr();
                this.navServerCode = TextUtils.isEmpty(productsInfoEntity.getNavServiceCode()) ? "" : productsInfoEntity.getNavServiceCode();
                this.commodityCategory = TextUtils.isEmpty(productsInfoEntity.getCommodityCategory()) ? "" : productsInfoEntity.getCommodityCategory();
                this.deliveryType = TextUtils.isEmpty(productsInfoEntity.getDeliveryType()) ? "" : productsInfoEntity.getDeliveryType();
                this.installType = TextUtils.isEmpty(productsInfoEntity.getInstallType()) ? "" : productsInfoEntity.getInstallType();
                this.routeModel = TextUtils.isEmpty(productsInfoEntity.getRouteModel()) ? "" : productsInfoEntity.getRouteModel();
            }

        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40360, new Class[0], String.class);
        // Lists every request field except the context, in declaration order apart from
        // installType before deliveryType. chatResource prints as null if setParams stored null,
        // and the proxied string replaces the whole text when supported.
        return proxyResult.isSupported?(String)proxyResult.result:"ChannelBizInfoQueryTask{channelId=\'" + this.channelId + '\'' + ", custNo=\'" + this.custNo + '\'' + ", b2cGroupId=\'" + this.b2cGroupId + '\'' + ", groupmember=\'" + this.groupmember + '\'' + ", brand=\'" + this.brand + '\'' + ", sc=\'" + this.sc + '\'' + ", classCode=\'" + this.classCode + '\'' + ", prodNo=\'" + this.prodNo + '\'' + ", chatResource=\'" + this.chatResource + '\'' + ", orderNo=\'" + this.orderNo + '\'' + ", navServerCode=\'" + this.navServerCode + '\'' + ", commodityCategory=\'" + this.commodityCategory + '\'' + ", installType=\'" + this.installType + '\'' + ", deliveryType=\'" + this.deliveryType + '\'' + ", routeModel=\'" + this.routeModel + '\'' + ", businessCode=\'" + this.businessCode + '\'' + ", terminalType=\'" + this.terminalType + '\'' + ", pageSource=\'" + this.pageSource + '\'' + ", enterCode=\'" + this.enterCode + '\'' + ", memberSwitch=\'" + this.memberSwitch + '\'' + ", specialService=\'" + this.specialService + '\'' + '}';
    }
}
