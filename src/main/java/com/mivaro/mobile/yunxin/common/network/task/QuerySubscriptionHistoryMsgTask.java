/*
 * Fetches a page of history messages for one subscription category and turns each item of the
 * reply's data array into a PushMsgEntity. setPamars supplies the category code, the category type
 * and the last message id; the page size stays at "10", and the app code is captured when the task
 * is created. onNetResponse decodes each item with Gson into maps and copies its numeric and text
 * fields. It then parses the nested content JSON string for title, images, arguments, style, link
 * and item lists, and normalises templates and labels. Each entity is marked read and expired, and
 * only entities that pass MessageUtils.checkPushMsgInvalid go into the returned list.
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

public class QuerySubscriptionHistoryMsgTask extends SuningJsonTask {
    private static final String TAG = "QuerySubscriptionHistoryMsgTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String subscriptionCode;//	订阅号
    private int categoryType;//	订阅号分类类型
    /**
     * lastId starts at "0" for the first page. No method changes pageSize, so every request sends
     * "10".
     */
    private String lastId = "0";//	消息id
    /**
     * appCode is read once, when the task is constructed, so a later change in YunXinConfig does
     * not reach a task that already exists.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String pageSize = "10";   //查询消息数量
    private Context context;

    public QuerySubscriptionHistoryMsgTask(Context context) {
        this.context = context;
    }

    /**
     * The values are stored as given, with no null or empty checks; a null lastId replaces the "0"
     * default. Call this before the request body is built.
     */
    public void setPamars(String subscriptionCode, int categoryType, String lastId) {
        this.subscriptionCode = subscriptionCode;
        this.categoryType = categoryType;
        this.lastId = lastId;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40551, new Class[]{}, List.class);
        if (proxy.isSupported)
            return (List<NameValuePair>) proxy.result;
        // categoryType is sent as its decimal text, so 3 becomes "3". The page size goes under the
        // key "PageSize".
        List<NameValuePair> requestBodyParams = new ArrayList<NameValuePair>();
        requestBodyParams.add(new BasicNameValuePair("categoryCode", subscriptionCode));
        requestBodyParams.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        requestBodyParams.add(new BasicNameValuePair("appCode", appCode));
        requestBodyParams.add(new BasicNameValuePair("lastId", lastId));
        requestBodyParams.add(new BasicNameValuePair("PageSize", pageSize));
        return requestBodyParams;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40552, new Class[]{}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // The URL is looked up through YunxinChatConfig on every call.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQuerySubscriptionHistoryMsgUrl();
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40553, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // Any code other than "1000" gives a failed CommonNetResult with null data. That
            // differs from the plain null returned for a null reply, a missing data array, a bad
            // item or an exception.
            String resultCode = jsonObject.optString("code");
            if (!"1000".equals(resultCode)) {
                return new CommonNetResult<List<PushMsgEntity>>(false, null);
            }

            // Without a data array the result is null, not an empty list.
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray == null) {
                SuningLog.w(TAG, "_fun#onNetResponse:response data is null");
                return null;
            }

            Gson gson = new Gson();
            List<PushMsgEntity> dataList = new ArrayList<PushMsgEntity>();
            // If one item has no decodable map or no content string, the whole method returns null
            // and drops the items already converted. JSON or cast exceptions in any item reach the
            // catch below with the same outcome.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bodyJsonObject = jsonArray.getJSONObject(i);
                SuningLog.i(TAG, "bodyJsonObject=" + bodyJsonObject);
                // Gson decodes JSON numbers in an untyped Map as Double, which is why the casts
                // below use Double. A missing number becomes 0, and a value such as 12345.0
                // becomes 12345 through intValue.
                Map<String, Object> bodyMap = gson.fromJson(bodyJsonObject.toString(), Map.class);
                if (bodyMap == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse: bodyMap is null");
                    return null;
                }
                PushMsgEntity msgBody = new PushMsgEntity();

                Double idDbl = (Double) MessageUtils.getValue(bodyMap, "id");
                int idInt = idDbl == null ? 0 : idDbl.intValue();
                msgBody.setId(idInt);
                // The channel id is taken from the item's categoryCode, the same key the request
                // uses for the subscription code.
                msgBody.setChannelId((String) MessageUtils.getValue(bodyMap, "categoryCode"));

                Double subscriptionTypeDoub = (Double) MessageUtils.getValue(bodyMap, "categoryFrom");
                int subscriptionTypeInt = subscriptionTypeDoub == null ? 0 : subscriptionTypeDoub.intValue();
                msgBody.setSubscriptionType(subscriptionTypeInt);
                Double categoryTypeput = (Double) MessageUtils.getValue(bodyMap, "categoryType");
                int categoryTypeInt = categoryTypeput == null ? 0 : categoryTypeput.intValue();
                // This categoryType comes from the item, not from the request field, and the
                // template-6 rule below depends on it.
                msgBody.setCategoryType(categoryTypeInt);

                // When DataUtils.getMessageTime returns 0 for createDate, the time from
                // DataUtils.getStepMessageTime is used instead.
                long msgTime = DataUtils.getMessageTime((String) MessageUtils.getValue(bodyMap, "createDate"));
                if (msgTime == 0) {
                    msgTime = DataUtils.getStepMessageTime();
                }
                msgBody.setMsgTime(msgTime);
                msgBody.setMsgTimeToLive((String) MessageUtils.getValue(bodyMap, "timeToLive"));
                msgBody.setAppCode((String) MessageUtils.getValue(bodyMap, "appCode"));

                Double isSilent = (Double) MessageUtils.getValue(bodyMap, "silent");
                // A missing silent flag counts as 0.
                msgBody.setIsSilent(isSilent == null ? 0 : isSilent.intValue());

                //内容部分
                String content = (String) MessageUtils.getValue(bodyMap, "content");
                // content is itself a JSON string and is parsed again below into contentMap. If it
                // is missing, the whole page ends with null.
                if (content == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                    return null;
                }

                Map<String, Object> contentMap = gson.fromJson(content, Map.class);
                // title, details, action, pushContent, deadline and display are copied as strings;
                // a key that is absent is passed on as whatever MessageUtils.getValue returns for
                // it.
                msgBody.setMsgTitle((String) MessageUtils.getValue(contentMap, "title"));
                msgBody.setMsgContent((String) MessageUtils.getValue(contentMap, "details"));
                msgBody.setMsgAction((String) MessageUtils.getValue(contentMap, "action"));
                msgBody.setPushContent((String) MessageUtils.getValue(contentMap, "pushContent"));
                msgBody.setExpireTime((String) MessageUtils.getValue(contentMap, "deadline"));
                msgBody.setIsDisplay((String) MessageUtils.getValue(contentMap, "display"));

                // imgs and args are converted only when their keys exist; otherwise their setters
                // are not called at all.
                if (contentMap.containsKey("imgs")) {
                    List<Map<String, String>> imgList = (List<Map<String, String>>) MessageUtils.getValue(contentMap, "imgs");
                    msgBody.setMsgImgs(MessageUtils.getImagesFromPushContent(imgList));
                }

                if (contentMap.containsKey("args")) {
                    Map<String, Object> argsMap = (Map<String, Object>) contentMap.get("args");
                    msgBody.setMsgParams(MessageUtils.getArgsFromPushContent(argsMap));
                }

                //style
                if (contentMap.containsKey("style")) {
                    // The style value is cast straight to a map of strings; a null style is
                    // skipped.
                    Map<String, String> styleMap = (Map<String, String>) contentMap.get("style");
                    if (styleMap != null) {
                        msgBody.setMsgTemplet(styleMap.get("templet"));
                        // Any templet outside "1" to "8", including a missing one, is reset to
                        // "1". For example, "9" or null becomes "1".
                        if (!"1".equals(msgBody.getMsgTemplet()) &&
                                !"2".equals(msgBody.getMsgTemplet()) &&
                                !"3".equals(msgBody.getMsgTemplet()) &&
                                !"4".equals(msgBody.getMsgTemplet()) &&
                                !"5".equals(msgBody.getMsgTemplet()) &&
                                !"6".equals(msgBody.getMsgTemplet()) &&
                                !"7".equals(msgBody.getMsgTemplet()) &&
                                !"8".equals(msgBody.getMsgTemplet())) {
                            msgBody.setMsgTemplet("1");
                        }

                        //模板6：内容取标题
                        if ("6".equals(msgBody.getMsgTemplet())) {
                            if (msgBody.getCategoryType() > 0) {
                                msgBody.setMsgTemplet("102");
                            }
                            msgBody.setMsgContent(msgBody.getMsgTitle());
                        }

                        // A label whose StringUtils.getContentByteLength exceeds 20 is replaced by
                        // "". The same limit applies to the link label and alt below.
                        String expiredMark = styleMap.get("expiredMark");
                        if (StringUtils.getContentByteLength(expiredMark) > 20) {
                            expiredMark = "";
                        }
                        msgBody.setMsgExpiredMark(expiredMark);
                    }
                }

                //link
                String jumpUrl = null;
                // jumpUrl stays null unless the link map is present; its expireHref is passed to
                // getExpiredJsonString below.
                if (contentMap.containsKey("link")) {
                    Map<String, String> linkMap = (Map<String, String>) contentMap.get("link");
                    if (linkMap != null) {
                        // href becomes the message path, and expired is stored unchanged as the
                        // expired-detail flag.
                        msgBody.setMsgPath(linkMap.get("href"));
                        String detailLabel = linkMap.get("label");
                        if (StringUtils.getContentByteLength(detailLabel) > 20) {
                            detailLabel = "";
                        }
                        msgBody.setMsgDetailLabel(detailLabel);

                        String expiredLabel = linkMap.get("alt");
                        if (StringUtils.getContentByteLength(expiredLabel) > 20) {
                            expiredLabel = "";
                        }
                        msgBody.setMsgExpiredLabel(expiredLabel);
                        msgBody.setMsgExpiredDetailFlag(linkMap.get("expired"));
                        jumpUrl = linkMap.get("expireHref");
                    }
                }

                //expand
                String expiredJsonString = MessageUtils.getExpiredJsonString((String) MessageUtils.getValue(contentMap, "expireAction"),
                        jumpUrl, (String) MessageUtils.getValue(contentMap, "skipType"),
                        (String) MessageUtils.getValue(bodyMap, "contentFrom"), "");
                // The expand string combines expireAction, jumpUrl, skipType, the item's
                // contentFrom and a trailing "" through MessageUtils.getExpiredJsonString.
                msgBody.setMsgExpand(expiredJsonString);
                // Every history message is marked expired with "1" and given read state 1,
                // whatever its content.
                msgBody.setIsExpired("1");

                //已读状态置为已读
                msgBody.setReadState(1);

                if (contentMap.containsKey("remark")) {
                    // The remark is set only when the key exists.
                    msgBody.setMsgRemark((String) MessageUtils.getValue(contentMap, "remark"));
                }

                // Each entry of items is copied into a JSONObject with action, adId, href,
                // converted itemImgs and itemTitle; org.json's put leaves out a key whose value is
                // null. A present but null or empty items list still stores "[]".
                if (contentMap.containsKey("items")) {
                    List<Map<String, Object>> items = (List<Map<String, Object>>) contentMap.get("items");
                    JSONArray jsonArray1 = new JSONArray();
                    if (items != null && items.size() > 0) {
                        for (int imtesIndex = 0; imtesIndex < items.size(); imtesIndex++) {
                            JSONObject json = new JSONObject();
                            json.put("action", items.get(imtesIndex).get("action"));
                            json.put("adId", items.get(imtesIndex).get("adId"));
                            json.put("href", items.get(imtesIndex).get("href"));
                            json.put("itemImgs", MessageUtils.getImagesFromPushContent((List<Map<String, String>>) items.get(imtesIndex).get("itemImgs")));
                            json.put("itemTitle", items.get(imtesIndex).get("itemTitle"));
                            jsonArray1.put(json);
                        }
                    }
                    msgBody.setMsgItems(jsonArray1.toString());
                }

                msgBody.setMsgSound((String) MessageUtils.getValue(contentMap, "sound"));

                // Only entities for which MessageUtils.checkPushMsgInvalid returns true are added.
                // The rest are dropped without logging, and the remaining list is still returned
                // as a success.
                if (MessageUtils.checkPushMsgInvalid(msgBody)) {
                    dataList.add(msgBody);
                }
            }
            // An empty data array gives a successful result with an empty list.
            return new CommonNetResult<List<PushMsgEntity>>(true, dataList);
        } catch (Exception e) {
            // Exceptions are logged and fall through to the null return below.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40554, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported)
            return (SuningNetResult) proxy.result;
        // Network errors are only logged and give null, the same value as most failure paths of
        // onNetResponse.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40555, new Class[]{}, String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // subscriptionCode is labelled categoryCode here to match the key it is sent under in the
        // request body.
        return "QuerySubscriptionHistoryMsgTask{" +
                ", categoryCode='" + subscriptionCode + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", appCode='" + appCode + '\'' +
                ", lastId='" + lastId + '\'' +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }
}
