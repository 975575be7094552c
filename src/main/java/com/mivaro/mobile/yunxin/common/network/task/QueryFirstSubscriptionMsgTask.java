/*
 * Requests the first-level subscription message list for one category and turns each returned
 * record into a PushMsgEntity. setParams supplies the category code and type, and the
 * SuningJsonTask framework drives getUrl, getRequestBody and then onNetResponse. For code "1000",
 * onNetResponse parses each data entry with Gson into a Map, parses that entry's JSON-string
 * content field into a second Map, and copies fields from both into the entity, normalising the
 * template, blanking overlong labels and packing expiry details and item lists into JSON strings.
 * Entities that pass MessageUtils.checkPushMsgInvalid are returned in a successful
 * CommonNetResult. Another code gives a failed result, and a null response, missing data, a null
 * record or content, or an exception gives null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云信服务-查询一级分类数据请求任务类
 * 该任务主体分为3个步骤：
 * 1、拼装请求地址，获取站内信配置链接地址；
 * 2、设置请求body体的参数；
 * 3、请求该接口，成功则返回数据，否则返回为失败。
 */
public class QueryFirstSubscriptionMsgTask extends SuningJsonTask {
    private static final String TAG = "QueryFirstSubscriptionMsgTask";
    /**
     * Robust patch hook shared by all instances. When PatchProxy reports a call as supported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Sent as the categoryCode parameter, and stays null until setParams is called.
     */
    private String subscriptionCode;
    /**
     * Sent as a decimal string, and is 0 when setParams is never called.
     */
    private int categoryType;
    /**
     * Read once when the task is constructed, so later changes to YunXinConfig do not reach this
     * task's request.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();

    public QueryFirstSubscriptionMsgTask(Context context) {
        this.context = context;
    }

    public void setParams(String subscriptionCode, int categoryType) {
        this.subscriptionCode = subscriptionCode;
        this.categoryType = categoryType;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40535,
            new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            List<NameValuePair> parameters = new ArrayList<>();
            // For example, setParams("A01", 2) sends categoryCode=A01, categoryType=2 and the
            // captured appCode.
            parameters.add(new BasicNameValuePair("categoryCode", subscriptionCode));
            parameters.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
            parameters.add(new BasicNameValuePair("appCode", appCode));
            return parameters;
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40536,
            new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // The address comes from YunxinChatConfig for the context given at construction.
            return YunxinChatConfig.getInstance(context)
                .getChatTimelyYunXinQueryFirstSubscriptionMsgUrl();
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40537, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String code = jsonObject.optString("code");
            // Only code "1000" is parsed. Any other value yields CommonNetResult(false, null)
            // rather than null, so callers can tell a rejected request from a parse failure.
            if ("1000".equals(code)) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (null == dataArray) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response data is null");
                    return null;
                }
                // Gson turns each record into a Map in which JSON numbers are Doubles, which is
                // why id, categoryFrom, categoryType and silent are cast to Double and converted
                // with intValue.
                Gson gson = new Gson();
                List<PushMsgEntity> msgEntityList = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataItemObject = dataArray.getJSONObject(i);
                    String dataItemString = dataItemObject.toString();
                    Map bodyMap = gson.fromJson(dataItemString, Map.class);
                    // One null record, or later one null content, makes the whole response return
                    // null, and records already parsed are discarded.
                    if (bodyMap == null) {
                        SuningLog.w(TAG, "_fun#onNetResponse: bodyMap is null");
                        return null;
                    }

                    PushMsgEntity msgEntity = new PushMsgEntity();

                    Double tempId = (Double) MessageUtils.getValue(bodyMap, "id");
                    // Missing numeric fields default to 0, and fractions are truncated: 3.0
                    // becomes 3 and 2.7 becomes 2.
                    int mId = tempId == null ? 0 : tempId.intValue();
                    msgEntity.setId(mId);
                    String categoryCode = (String) MessageUtils.getValue(bodyMap, "categoryCode");
                    // The record's categoryCode is stored as the channel id, and categoryFrom
                    // below becomes the subscription type.
                    msgEntity.setChannelId(categoryCode);

                    Double tempCategoryFrom = (Double) MessageUtils.getValue(bodyMap, "categoryFrom");
                    int mSubscriptionType = tempCategoryFrom == null ? 0 : tempCategoryFrom.intValue();
                    msgEntity.setSubscriptionType(mSubscriptionType);

                    Double tempCategoryType = (Double) MessageUtils.getValue(bodyMap, "categoryType");
                    int mCategoryType = tempCategoryType == null ? 0 : tempCategoryType.intValue();
                    msgEntity.setCategoryType(mCategoryType);

                    String createDate = (String) MessageUtils.getValue(bodyMap, "createDate");
                    // When DataUtils.getMessageTime gives 0 for createDate, the time from
                    // DataUtils.getStepMessageTime is used instead.
                    long mMsgTime = DataUtils.getMessageTime(createDate);
                    if (mMsgTime == 0) {
                        mMsgTime = DataUtils.getStepMessageTime();
                    }
                    msgEntity.setMsgTime(mMsgTime);

                    String mTimeToLive = (String) MessageUtils.getValue(bodyMap, "timeToLive");
                    msgEntity.setMsgTimeToLive(mTimeToLive);

                    String mAppCode = (String) MessageUtils.getValue(bodyMap, "appCode");
                    msgEntity.setAppCode(mAppCode);

                    Double tempSilent = (Double) MessageUtils.getValue(bodyMap, "silent");
                    int mIsSilent = tempSilent == null ? 0 : tempSilent.intValue();
                    msgEntity.setIsSilent(mIsSilent);

                    String content = (String) MessageUtils.getValue(bodyMap, "content");
                    if (content == null) {
                        SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                        return null;
                    }
                    // content holds a JSON document as a string, so it is parsed a second time to
                    // reach title, details, action and the other display fields.
                    Map bodyContentMap = gson.fromJson(content, Map.class);

                    String mMsgTitle = (String) MessageUtils.getValue(bodyContentMap, "title");
                    msgEntity.setMsgTitle(mMsgTitle);

                    String mMsgContent = (String) MessageUtils.getValue(bodyContentMap, "details");
                    msgEntity.setMsgContent(mMsgContent);

                    String mMsgAction = (String) MessageUtils.getValue(bodyContentMap, "action");
                    msgEntity.setMsgAction(mMsgAction);

                    String mPushContent = (String) MessageUtils.getValue(bodyContentMap, "pushContent");
                    msgEntity.setPushContent(mPushContent);

                    String mExpiredTime = (String) MessageUtils.getValue(bodyContentMap, "deadline");
                    msgEntity.setExpireTime(mExpiredTime);

                    String mIsDisplay = (String) MessageUtils.getValue(bodyContentMap, "display");
                    msgEntity.setIsDisplay(mIsDisplay);

                    // Optional blocks such as imgs, args, style, link, remark and items are read
                    // only when their key is present. Absent keys leave the entity's field unset.
                    if (bodyContentMap.containsKey("imgs")) {
                        String mImgs = MessageUtils.getImagesFromPushContent((List) MessageUtils.getValue(bodyContentMap, "imgs"));
                        msgEntity.setMsgImgs(mImgs);
                    }

                    if (bodyContentMap.containsKey("args")) {
                        String mParams = MessageUtils.getArgsFromPushContent((Map)bodyContentMap.get("args"));
                        msgEntity.setMsgParams(mParams);
                    }

                    if (bodyContentMap.containsKey("style")) {
                        Map styleObj = (Map) bodyContentMap.get("style");
                        if (styleObj != null) {
                            String mMsgTemplet = (String) styleObj.get("templet");
                            msgEntity.setMsgTemplet(mMsgTemplet);

                            // Templates "1" to "8" are kept, and any other value, including a
                            // missing templet, becomes "1". For example, "9" or null becomes "1".
                            if (!("1".equals(msgEntity.getMsgTemplet())
                                    || "2".equals(msgEntity.getMsgTemplet())
                                    || "3".equals(msgEntity.getMsgTemplet())
                                    || "4".equals(msgEntity.getMsgTemplet())
                                    || "5".equals(msgEntity.getMsgTemplet())
                                    || "6".equals(msgEntity.getMsgTemplet())
                                    || "7".equals(msgEntity.getMsgTemplet())
                                    || "8".equals(msgEntity.getMsgTemplet()))) {
                                msgEntity.setMsgTemplet("1");
                            }

                            // 模板6以标题作为内容，categoryType大于0时改用模板102
                            if ("6".equals(msgEntity.getMsgTemplet())) {
                                // This compares the categoryType parsed from the record, not the
                                // value passed to setParams.
                                if (msgEntity.getCategoryType() > 0) {
                                    msgEntity.setMsgTemplet("102");
                                }

                                msgEntity.setMsgContent(msgEntity.getMsgTitle());
                            }

                            String mExpiredMark = (String) styleObj.get("expiredMark");
                            // A mark longer than 20 bytes, as measured by
                            // StringUtils.getContentByteLength, is replaced with "", so it is
                            // dropped rather than shortened.
                            if (StringUtils.getContentByteLength(mExpiredMark) > 20) {
                                mExpiredMark = "";
                            }
                            msgEntity.setMsgExpiredMark(mExpiredMark);
                        }
                    }

                    String mExpiredDetailUrl = null;
                    if (bodyContentMap.containsKey("link")) {
                        Map linkList = (Map) bodyContentMap.get("link");
                        if (linkList != null) {
                            String mPath = (String) linkList.get("href");
                            msgEntity.setMsgPath(mPath);

                            String mLabel = (String) linkList.get("label");
                            // The label and alt text follow the same 20-byte rule as the expired
                            // mark: overlong text is blanked.
                            if (StringUtils.getContentByteLength(mLabel) > 20) {
                                mLabel = "";
                            }
                            msgEntity.setMsgDetailLabel(mLabel);

                            String mAlt = (String) linkList.get("alt");
                            if (StringUtils.getContentByteLength(mAlt) > 20) {
                                mAlt = "";
                            }
                            msgEntity.setMsgExpiredLabel(mAlt);

                            String mExpired = (String) linkList.get("expired");
                            msgEntity.setMsgExpiredDetailFlag(mExpired);

                            String mExpireHref = (String) linkList.get("expireHref");
                            // expireHref is not stored on the entity directly. It is carried into
                            // the expand string built below, and stays null when there is no link
                            // block.
                            mExpiredDetailUrl = mExpireHref;
                        }
                    }

                    String mExpireAction = (String) MessageUtils.getValue(bodyContentMap, "expireAction");
                    String mSkipType = (String) MessageUtils.getValue(bodyContentMap, "skipType");
                    // contentFrom is read from the outer record, not from the content document.
                    String mContentFrom = (String) MessageUtils.getValue(bodyMap, "contentFrom");
                    // The expire action, expire link, skip type and content source are packed into
                    // one string by MessageUtils.getExpiredJsonString and stored as the message's
                    // expand data.
                    String expandDetail = MessageUtils.getExpiredJsonString(mExpireAction, mExpiredDetailUrl,
                            mSkipType, mContentFrom, "");
                    msgEntity.setMsgExpand(expandDetail);
                    // Every parsed message gets isExpired "1" and read state 1, whatever the
                    // server sent.
                    msgEntity.setIsExpired("1");
                    msgEntity.setReadState(1);

                    if (bodyContentMap.containsKey("remark")) {
                        String mMsgRemark = (String) MessageUtils.getValue(bodyContentMap, "remark");
                        msgEntity.setMsgRemark(mMsgRemark);
                    }

                    if (bodyContentMap.containsKey("items")) {
                        String mItems = "";
                        List itemItems = (List) bodyContentMap.get("items");
                        // Each items entry is rebuilt as a JSONObject with action, adId, href,
                        // itemTitle and itemImgs, where itemImgs is flattened through
                        // getImagesFromPushContent. The array is stored as a JSON string, "[]"
                        // when the list is null or empty.
                        JSONArray items = new JSONArray();
                        if (itemItems != null && itemItems.size() > 0) {
                            for (int j = 0; j < itemItems.size(); j++) {
                                JSONObject item = new JSONObject();
                                // An entry that is not a JSON object makes the Map cast throw, and
                                // the whole response then returns null through the catch block.
                                item.put("action", ((Map) itemItems.get(j)).get("action"));
                                item.put("adId", ((Map) itemItems.get(j)).get("adId"));
                                item.put("href", ((Map) itemItems.get(j)).get("href"));
                                String itemImgs = MessageUtils.getImagesFromPushContent((List) ((Map) itemItems.get(j)).get("itemImgs"));
                                item.put("itemImgs", itemImgs);
                                item.put("itemTitle", ((Map) itemItems.get(j)).get("itemTitle"));
                                items.put(item);
                            }
                        }
                        if (items != null) {
                            mItems = items.toString();
                        }
                        msgEntity.setMsgItems(mItems);
                    }

                    String mSound = (String) MessageUtils.getValue(bodyContentMap, "sound");
                    msgEntity.setMsgSound(mSound);

                    // Only entities for which MessageUtils.checkPushMsgInvalid returns true are
                    // kept. Others are skipped without ending the loop.
                    if (MessageUtils.checkPushMsgInvalid(msgEntity)) {
                        msgEntityList.add(msgEntity);
                    }
                }
                // An empty data array gives a successful result with an empty list.
                return new CommonNetResult<>(true, msgEntityList);
            } else {
                return new CommonNetResult<>(false, null);
            }
        } catch (Exception e) {
            // Any exception, such as a field of an unexpected type failing its cast, is logged,
            // and the method then returns null.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40538, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors are only logged, and the caller receives null.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40539, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Lists the request parameters: category code, category type and the app code captured
            // at construction.
            return "QueryFirstSubscriptionMsgTask{" +
                    ", categoryCode='" + subscriptionCode + '\'' +
                    ", categoryType='" + categoryType + '\'' +
                    ", appCode='" + appCode + '\'' +
                    '}';
        }
    }
}
