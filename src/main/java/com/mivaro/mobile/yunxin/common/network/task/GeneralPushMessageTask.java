/*
 * Fetches pending push messages for a device token and turns two JSON arrays, "getPushV1Msg" and
 * "getPushV2Msg", into one list of PushMsgEntity objects, with v1 entries first. The two arrays
 * use different layouts, so two loops map their own fields onto the same entity. Each loop skips
 * elements that lack head, body or content, or whose time to live PushUtils reports as reached.
 * Templet values outside "1" to "8" fall back to "1". Labels and marks longer than 20 bytes are
 * blanked. Expiry details are packed into a JSON string by getExpiredJsonString. A null response,
 * or a response with neither array, is logged as a failure and gives null; otherwise a success
 * result wraps the list.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用push消息内容
 */
public class GeneralPushMessageTask extends SuningJsonTask {
    private static final String TAG = "GeneralPushMessageTask";
    private Context context;

    /**
     * Starts as "" and is replaced by setParams. It is the only value in the request body that the
     * caller supplies.
     */
    private String otherDeviceToken = "";

    public GeneralPushMessageTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        //获取云信通用push消息
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGeneralPushMessageUrl();
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // deviceToken is always sent empty. The token given to setParams is sent as
        // otherDeviceToken instead.
        pairs.add(new BasicNameValuePair("deviceToken", ""));
        pairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        pairs.add(new BasicNameValuePair("otherDeviceToken", otherDeviceToken));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        SuningNetResult result = null;
        // A null response is logged to statistics with the same module text, log code and message
        // as an empty result, and null is returned.
        if (null == response) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode("apppushall", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
        } else {
            // optJSONArray returns null when the key is missing or its value is not an array, so
            // either version may be absent on its own.
            JSONArray v1array = response.optJSONArray("getPushV1Msg");
            JSONArray v2array = response.optJSONArray("getPushV2Msg");

            // The call counts as empty only when both arrays are absent. One present array, even
            // an empty one, leads to a success result.
            if(null == v1array && null == v2array) {
                SuningLog.w(TAG, "_fun#onNetResponse:request success but result is null ");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode("apppushall", "2102"),
                        "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            } else {
                // Both loops add to this one list, so every v1 entry comes before every v2 entry.
                List<PushMsgEntity> list = new ArrayList<PushMsgEntity>();
                // One try block covers both loops. An exception stops all further parsing, but
                // entries already added stay in the list and are still returned in the success
                // result.
                try {
                    if (null != v1array && v1array.length() > 0) {
                        int size = v1array.length();
                        for (int i = 0; i < size; i++) {
                            // Each element gets a new entity. When an element is skipped with
                            // continue, its entity is simply discarded.
                            PushMsgEntity pushMsgEntity = new PushMsgEntity();
                            JSONObject tempResponse = v1array.optJSONObject(i);

                            // An element that is not a JSON object is skipped, and so is one
                            // without "body" or "head".
                            if (null == tempResponse) {
                                continue;
                            }

                            JSONObject bodyObj = tempResponse.optJSONObject("body");
                            if (bodyObj == null) {
                                continue;
                            }

                            JSONObject headObject = tempResponse.optJSONObject("head");
                            if (headObject == null) {
                                continue;
                            }

                            pushMsgEntity.setMsgId(headObject.optString("id"));
                            pushMsgEntity.setMsgType(bodyObj.optString("category"));
                            // The channel id is derived from the category, so the message type has
                            // to be set before this line.
                            pushMsgEntity.setChannelId(PushUtils.prefixPushChannelId(pushMsgEntity.getMsgType()));

                            // When the head date gives 0, DataUtils.getStepMessageTime() is used
                            // as the message time instead.
                            long time = DataUtils.getMessageTime(headObject.optString("date"));
                            if (time == 0) {
                                time = DataUtils.getStepMessageTime();
                            }
                            pushMsgEntity.setMsgTime(time);
                            pushMsgEntity.setMsgTimeToLive(bodyObj.optString("timeToLive"));
                            // A message whose time to live has been reached is dropped before any
                            // of its content is read.
                            if (PushUtils.isTimeToLive(pushMsgEntity.getMsgTimeToLive())){
                                SuningLog.w(TAG, "_fun#onNetResponse: the push msg is time to live");
                                continue;
                            }
                            pushMsgEntity.setIsSilent(bodyObj.optInt("silent"));

                            JSONObject contentobj = bodyObj.optJSONObject("content");
                            if (null == contentobj) {
                                SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                                continue;
                            }

                            pushMsgEntity.setMsgTitle(contentobj.optString("title"));
                            pushMsgEntity.setMsgContent(contentobj.optString("details"));

                            // Image URLs are joined with commas, so ["a","b","c"] becomes "a,b,c".
                            // A missing or empty array leaves msgImgs unset.
                            JSONArray array = contentobj.optJSONArray("imgs");

                            if (null != array && array.length() > 0) {

                                String images = "";
                                int lenght = array.length();
                                for (int j = 0; j < lenght; ++j) {
                                    if (j == 0) {
                                        images = array.optString(0);
                                    } else {
                                        images += ("," + array.optString(j));
                                    }
                                }

                                pushMsgEntity.setMsgImgs(images);
                            }
                            pushMsgEntity.setMsgAction(contentobj.optString("action"));
                            // If "args" is an object, it is stored as JSON text. Otherwise its
                            // string form is stored, which is "" when the key is absent.
                            pushMsgEntity.setMsgParams(contentobj.optJSONObject("args") != null ?
                                    contentobj.optJSONObject("args").toString() : contentobj.optString("args"));
                            pushMsgEntity.setExpireTime(contentobj.optString("deadline"));
                            pushMsgEntity.setIsDisplay(contentobj.optString("display"));
                            pushMsgEntity.setPushContent(contentobj.optString("pushContent"));
                            JSONObject styleObj = contentobj.optJSONObject("style");
                            if (null != styleObj) {
                                pushMsgEntity.setMsgTemplet(styleObj.optString("templet"));
                                // Any templet outside "1" to "8" becomes "1". This includes ""
                                // when the style object has no "templet".
                                if (!("1".equals(pushMsgEntity.getMsgTemplet()) || "2".equals(pushMsgEntity.getMsgTemplet()) || "3".equals(pushMsgEntity.getMsgTemplet()) || "4".equals(pushMsgEntity.getMsgTemplet()) ||
                                        "5".equals(pushMsgEntity.getMsgTemplet()) || "6".equals(pushMsgEntity.getMsgTemplet()) || "7".equals(pushMsgEntity.getMsgTemplet()) || "8".equals(pushMsgEntity.getMsgTemplet()))) {
                                    pushMsgEntity.setMsgTemplet("1");
                                }
                                // For templet "6", a positive category type switches the templet
                                // to "102". In both cases the content is replaced by the title.
                                if ("6".equals(pushMsgEntity.getMsgTemplet())){
                                    if (pushMsgEntity.getCategoryType() > 0){
                                        pushMsgEntity.setMsgTemplet("102");
                                    }
                                    pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                                }
                                String markContent = styleObj.optString("expiredMark");
                                // The mark is blanked, not cut short, when
                                // StringUtils.getContentByteLength reports more than 20. The
                                // detail and expired labels below follow the same rule.
                                if (StringUtils.getContentByteLength(markContent) > 20){
                                    markContent = "";
                                }
                                pushMsgEntity.setMsgExpiredMark(markContent);
                            }

                            JSONObject linkObj = contentobj.optJSONObject("link");
                            // This stays null when there is no "link" object, and
                            // getExpiredJsonString then stores "" for expireHref.
                            String expireHref = null;
                            if (null != linkObj) {
                                pushMsgEntity.setMsgPath(linkObj.optString("href"));
                                String detailLabel = linkObj.optString("label");
                                if (StringUtils.getContentByteLength(detailLabel) > 20){
                                    detailLabel = "";
                                }
                                pushMsgEntity.setMsgDetailLabel(detailLabel);
                                String expiredLabel = linkObj.optString("alt");
                                if (StringUtils.getContentByteLength(expiredLabel) > 20){
                                    expiredLabel = "";
                                }
                                pushMsgEntity.setMsgExpiredLabel(expiredLabel);
                                pushMsgEntity.setMsgExpiredDetailFlag(linkObj.optString("expired"));
                                expireHref = linkObj.optString("expireHref");
                            }
                            // The v1 expand data comes from the content's expireAction and
                            // skipType, the link's expireHref, the head's "from" and the body's
                            // msgId.
                            pushMsgEntity.setMsgExpand(getExpiredJsonString(contentobj.optString("expireAction"), expireHref, contentobj.optString("skipType"), headObject.optString("from"),bodyObj.optString("msgId")));

                            // Both loops give every entry these same fixed values, whatever the
                            // message holds.
                            pushMsgEntity.setIsExpired("1");
                            pushMsgEntity.setReadState(0);

                            pushMsgEntity.setMsgRemark(contentobj.optString("remark"));

                            // In v1, items are stored as the raw JSON text of the array. v2
                            // rebuilds each item under new keys.
                            JSONArray jsonItems = contentobj.optJSONArray("items");
                            if (jsonItems != null){
                                pushMsgEntity.setMsgItems(jsonItems.toString());
                            }

                            SuningLog.i(TAG, "_fun#onNetResponse:request success pushMag =  "+ pushMsgEntity);
                            list.add(pushMsgEntity);
                        }
                    }

                    // In the v2 layout, timing and display rules sit under content.policy and the
                    // text and actions sit under content.msgContent.
                    if (null != v2array && v2array.length() > 0) {
                        int size = v2array.length();
                        for (int i = 0; i < size; ++i) {

                            PushMsgEntity pushMsgEntity = new PushMsgEntity();
                            JSONObject tempResponse = v2array.optJSONObject(i);

                            if (null == tempResponse) {
                                continue;
                            }

                            JSONObject bodyObj = tempResponse.optJSONObject("body");
                            if (bodyObj == null) {
                                continue;
                            }

                            JSONObject headObject = tempResponse.optJSONObject("head");
                            if (headObject == null){
                                continue;
                            }

                            pushMsgEntity.setMsgId(headObject.optString("id"));
                            // If the date gives 0, the same fallback time is used as in v1.
                            long time  = DataUtils.getMessageTime(headObject.optString("date"));
                            if (time == 0){
                                time = DataUtils.getStepMessageTime();
                            }
                            pushMsgEntity.setMsgTime(time);
                            // Unlike v1, the message type and channel id are set only inside the
                            // msgContent block. An entry without that block never gets them set
                            // here.
                            pushMsgEntity.setIsSilent(bodyObj.optInt("silent"));

                            JSONObject contentobj = bodyObj.optJSONObject("content");
                            if (null == contentobj) {
                                SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                                continue;
                            }

                            // Without a "policy" object, the time-to-live check is skipped and the
                            // entry is kept.
                            JSONObject policy = contentobj.optJSONObject("policy");
                            if (null != policy){
                                pushMsgEntity.setPushType(policy.optString("pushType"));
                                pushMsgEntity.setIsDisplay(policy.optString("display"));
                                pushMsgEntity.setMsgTimeToLive(policy.optString("destroyTime"));//生命周期
                                if (PushUtils.isTimeToLive(pushMsgEntity.getMsgTimeToLive())){
                                    SuningLog.w(TAG, "_fun#onNetResponse: the push msg is time to live");
                                    continue;
                                }
                                pushMsgEntity.setExpireTime(policy.optString("expireTime"));
                                pushMsgEntity.setPushExpireTime(policy.optString("pushExpireTime"));
                            }

                            JSONObject obj = contentobj.optJSONObject("msgContent");
                            if (null != obj){
                                pushMsgEntity.setMsgTitle(obj.optString("title"));
                                pushMsgEntity.setMsgContent(obj.optString("content"));
                                pushMsgEntity.setMsgType(obj.optString("category"));
                                // The channel id is derived from the category set on the line
                                // before, the same as in v1.
                                pushMsgEntity.setChannelId(PushUtils.prefixPushChannelId(pushMsgEntity.getMsgType()));
                                JSONArray imgArray = obj.optJSONArray("imgs");

                                if (null != imgArray && imgArray.length() > 0) {

                                    String images = "";
                                    int lenght = imgArray.length();
                                    for (int j = 0; j < lenght; ++j) {
                                        if (j == 0) {
                                            images = imgArray.optString(0);
                                        } else {
                                            images += ("," + imgArray.optString(j));
                                        }
                                    }

                                    pushMsgEntity.setMsgImgs(images);
                                }
                                String detailLabel = obj.optString("detailLabel");
                                if (StringUtils.getContentByteLength(detailLabel) > 20){
                                    detailLabel = "";
                                }
                                pushMsgEntity.setMsgDetailLabel(detailLabel);
                                pushMsgEntity.setMsgRemark(obj.optString("remark"));
                                pushMsgEntity.setMsgTemplet(obj.optString("templet"));
                                if (!("1".equals(pushMsgEntity.getMsgTemplet()) || "2".equals(pushMsgEntity.getMsgTemplet()) || "3".equals(pushMsgEntity.getMsgTemplet()) || "4".equals(pushMsgEntity.getMsgTemplet()) ||
                                        "5".equals(pushMsgEntity.getMsgTemplet()) || "6".equals(pushMsgEntity.getMsgTemplet()) || "7".equals(pushMsgEntity.getMsgTemplet()) || "8".equals(pushMsgEntity.getMsgTemplet()))) {
                                    pushMsgEntity.setMsgTemplet("1");
                                }
                                if ("6".equals(pushMsgEntity.getMsgTemplet())){
                                    if (pushMsgEntity.getCategoryType() > 0){
                                        pushMsgEntity.setMsgTemplet("102");
                                    }
                                    pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                                }
                                // Text over 20 bytes is blanked here, the same as the v1 expired
                                // mark.
                                String markContent = obj.optString("expireMask");
                                if (StringUtils.getContentByteLength(markContent) > 20){
                                    markContent = "";
                                }
                                pushMsgEntity.setMsgExpiredMark(markContent);
                                // In v2, "actionType" goes to msgAction and "action" goes to
                                // msgPath, which is the reverse of what the key names might
                                // suggest.
                                pushMsgEntity.setMsgAction(obj.optString("actionType"));
                                pushMsgEntity.setMsgPath(obj.optString("action"));
                                pushMsgEntity.setMsgParams(obj.optJSONObject("actionParam") != null ?
                                        obj.optJSONObject("actionParam").toString() : obj.optString("actionParam"));
                                // getPushMsgAction() values "1" and "2" map to "2". Every other
                                // value, including "0", maps to "-1".
                                String skipType = "0".equals(pushMsgEntity.getPushMsgAction()) ? "-1" :
                                        ("1".equals(pushMsgEntity.getPushMsgAction()) || "2".equals(pushMsgEntity.getPushMsgAction())) ?
                                        "2" : "-1";
                                // Unlike v1, the expire action and href come from the message's
                                // own action fields, and bodyId takes the head id.
                                pushMsgEntity.setMsgExpand(getExpiredJsonString(pushMsgEntity.getMsgAction(), pushMsgEntity.getPushMsgPath(), skipType, headObject.optString("from"),pushMsgEntity.getMsgId()));

                                JSONArray itemsArray = obj.optJSONArray("items");
                                JSONArray jsonItems = null;
                                // Each item is rebuilt with renamed keys: actionType→action,
                                // actionParam→adId, action→href, images→itemImgs and
                                // title→itemTitle. An element that is not an object makes the cast
                                // throw, and the outer catch then ends all parsing.
                                if (itemsArray != null && itemsArray.length() > 0){
                                    int itemsLenth = itemsArray.length();
                                    jsonItems = new JSONArray();
                                    for (int d = 0; d < itemsLenth; d++){
                                        JSONObject itemsObject = new JSONObject();
                                        JSONObject pObj = (JSONObject)itemsArray.get(d);
                                        itemsObject.put("action",pObj.opt("actionType"));
                                        itemsObject.put("adId", pObj.opt("actionParam"));
                                        itemsObject.put("href",pObj.opt("action"));
                                        itemsObject.put("itemImgs",pObj.optString("images"));
                                        itemsObject.put("itemTitle",pObj.opt("title"));
                                        jsonItems.put(itemsObject);
                                    }
                                }

                                // If the items array is missing or empty, msgItems is left unset.
                                if (jsonItems != null){
                                    pushMsgEntity.setMsgItems(jsonItems.toString());
                                }
                                String expiredLabel = obj.optString("alt");
                                if (StringUtils.getContentByteLength(expiredLabel) > 20){
                                    expiredLabel = "";
                                }
                                pushMsgEntity.setMsgExpiredLabel(expiredLabel);
                            }

                            // These are the same fixed values as in v1.
                            pushMsgEntity.setIsExpired("1");
                            pushMsgEntity.setReadState(0);

                            SuningLog.i(TAG, "_fun#onNetResponse:request success pushMag =  " + pushMsgEntity);
                            list.add(pushMsgEntity);

                        }
                    }
                } catch (Exception ex) {
                    // The same failure statistics are logged as for an empty response. The result
                    // below is still built from whatever entries were added before the exception.
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode("apppushall", "2102"),
                            "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                    SuningLog.i(TAG, "_fun#onNetResponse: Exception ex=  " + ex);
                }
                // The list can be empty, for example when every element was skipped, and it is
                // still wrapped as a success.
                result = new CommonNetResult(true, list);
            }
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * The token is stored as given, with no null or empty check.
     */
    public void setParams(String deviceToken) {
        this.otherDeviceToken = deviceToken;
    }


    @Override
    public String toString() {
        return TAG + " [deviceToken="
                + ",otherDeviceToken = " + otherDeviceToken + "]";
    }

    /**
     * Builds a JSON object with five string keys and turns null or empty values into "". For
     * example, ("1", null, "2", "sys", "") gives
     * {"expireAction":"1","expireHref":"","skipType":"2","from":"sys","bodyId":""}. If building
     * fails, an error is logged and null is returned.
     */
    private String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from,String msgId){
        try {
            JSONObject object = new JSONObject();
            object.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            object.put("expireHref",TextUtils.isEmpty(expireHref) ? "" : expireHref);
            object.put("skipType",TextUtils.isEmpty(skipType) ? "" : skipType);
            object.put("from",TextUtils.isEmpty(from) ? "" : from);
            object.put("bodyId", TextUtils.isEmpty(msgId) ? "" : msgId);
            SuningLog.i(TAG, "_fun#getExpiredJsonString:" + object.toString());
            return object.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getExpiredJsonString:"+ e);
            return null;
        }
    }
}
