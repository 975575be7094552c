/*
 * Builds one review record for the pending and already-reviewed lists from a server JSON object.
 * All parsing happens in the constructor, which reads in turn the order info, voice clip, short
 * video, tags, replies, product, images, follow-up review and shop. The private helpers turn image
 * ids into sized URLs and label and reply arrays into lists. Each image id yields a 640 and a 100
 * pixel URL, added in pairs so the big and small lists stay index-aligned. The class is
 * Serializable, but the raw video JSON is transient, so only the video fields copied out of it
 * survive serialization.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [商品详情待评列表和已评页面]
 */
public class WaitHasDetailEvaInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String commodityReviewId;// 评论id
    public final String bestTag;//优质评价的标签
    public String orderId;
    public String orderType;
    public String orderItemId;
    public String omsOrderId;
    public String omsOrderItemId;
    public String publishTime;
    public String orderTime;
    /**
     * Voice fields start as empty strings and are filled only when voiceFlag is true.
     */
    public String voiceId = "";
    /**
     * Starts at -1, and the constructor never changes it.
     */
    public int voiceState = -1;
    public String voiceUrl = "";//语音部分：云服务器URL
    public String voicePath = "";//语音部分：本地存放路径
    public final boolean smallVideoFlag;
    /**
     * Transient, so it is null after deserialization. The scalar video fields below keep their
     * copied values.
     */
    public final transient JSONObject mVideoJson;
    // --smallVideo
    public String channelWebId;
    public int playNumber;
    public String auditStatus;
    public String screenShot;
    public int operateStatus;
    public int cloudDiamondFlag;
    public boolean pointOutDisplay;
    public String duration;
    public String transCode;
    // --smallVideo

    public final ArrayList<EvaluateTagItem> evaluateTagItemList;
    /**
     * Null when "replyInfoDTO" is absent. Otherwise it is a list, possibly empty.
     */
    public ArrayList<EvaluateHasReplyItem> evaluateHasReplyItems; //晒单回复
    public final String commodityCode;
    public final String commodityName;
    public String shopName = "";
    public String shopId;
    public String shopType = "";
    public final int qualityStar;
    public final String contentStr;
    /**
     * Null unless "picVideInfo" has both "imgCount" and "imageInfo". When built, it has the same
     * length as imageUrlSmall.
     */
    public ArrayList<String> imageUrlBig;//大图
    public ArrayList<String> imageUrlSmall;//小图
    public final String auditStat;
    public String againReviewContent;//追评内容
    public String againReviewTime;//追评时间
    /**
     * Null unless againFlag is true and "againReview" is an object.
     */
    public ArrayList<String> againUrlSmall;//追评小图
    public ArrayList<String> againUrlBig;//追评大图

    /**
     * 返回获取到的imageURL
     */
    private String getURL(String imageId, int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageId, new Integer(size)}, this, changeQuickRedirect, false, 12343, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (imageId == null || "".equals(imageId)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(SuningUrl.IMAGE_SUNING_CN_EVA).append("uimg/ZR/share_order/").append(imageId).append("_")
                    .append(size).append("x").append(size).append(".jpg?from=mobile");
            return builder.toString();
        }
    }


    /**
     * Turns an array of {labelId, labelName} objects into tag items. A null array gives an empty
     * list, a missing labelId becomes 0, and an element that is not an object is logged and
     * skipped without ending the loop.
     */
    private ArrayList<EvaluateTagItem> jiexiLabel(JSONArray jsonArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 12344, new Class[]{JSONArray.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            ArrayList<EvaluateTagItem> labels = new ArrayList<>();
            int length = null != jsonArray ? jsonArray.length() : 0;
            for (int j = 0; j < length; j++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    EvaluateTagItem tagItem = new EvaluateTagItem(jsonObject.optInt("labelId"), jsonObject.optString("labelName"));
                    labels.add(tagItem);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
            }
            return labels;
        }
    }

    /**
     * 解析回复数据
     */
    private ArrayList<EvaluateHasReplyItem> jiexiReply(JSONArray jsonArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 12345, new Class[]{JSONArray.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            ArrayList<EvaluateHasReplyItem> reply = new ArrayList<>();
            int length = null != jsonArray ? jsonArray.length() : 0;
            for (int j = 0; j < length; j++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    EvaluateHasReplyItem tagItem = new EvaluateHasReplyItem(jsonObject.optString("replyId"),
                            jsonObject.optString("commodityReviewId"),
                            jsonObject.optString("replyContent"),
                            jsonObject.optString("replyUserType"),
                            jsonObject.optString("replyCustNum"),
                            jsonObject.optString("parentNickName"),
                            jsonObject.optString("parentUserType"),
                            jsonObject.optString("replyUserNickName"),
                            jsonObject.optString("parentCustNum"),
                            jsonObject.optString("replyTime"),
                            jsonObject.optString("replyUserLogonId"));
                    reply.add(tagItem);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
            }
            return reply;
        }
    }

    /**
     * Final fields are assigned exactly once on every path here. Optional sections left out of the
     * JSON leave their non-final fields null or at their initial values.
     */
    public WaitHasDetailEvaInfo(JSONObject jo) {
        commodityReviewId = jo.optString("commodityReviewId");
        bestTag = jo.optString("bestTag");// 晒单的优质评价的标签
        // Order fields stay null when "reviewOrderDTO" is absent.
        JSONObject reviewOrderDTO = jo.optJSONObject("reviewOrderDTO");
        if (reviewOrderDTO != null) {
            orderId = reviewOrderDTO.optString("orderId");
            orderType = reviewOrderDTO.optString("orderType");
            orderItemId = reviewOrderDTO.optString("orderItemId");
            omsOrderId = reviewOrderDTO.optString("omsOrderId");
            omsOrderItemId = reviewOrderDTO.optString("omsOrderItemId");
            publishTime = reviewOrderDTO.optString("publishTime");
            orderTime = reviewOrderDTO.optString("orderTime");
        }

        // ++语音部分
        boolean voiceFlag = jo.optBoolean("voiceFlag");//语音部分：是否有语音
        // Both the remote URL and the local path are derived from voiceId: base +
        // "uimg/review/voice/" + id + ".mp3" on the server, and an audio folder under external
        // storage with the same file name locally.
        if (voiceFlag) {
            JSONObject reviewVoice = jo.optJSONObject("reviewVoice");//语音部分：
            voiceId = reviewVoice.optString("voiceId");//语音部分：获取云服务器对应评论的语音的id
            voiceUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/review/voice/" + voiceId + ".mp3";
            voicePath = Environment.getExternalStorageDirectory().getPath() + "/suning/audio/" + voiceId + ".mp3";
        }
        // --语音部分

        // ++小视频部分
        smallVideoFlag = jo.optBoolean("smallVideoFlag");//是否有小视频
        mVideoJson = jo.optJSONObject("smallVideo");//小视频json

        if (mVideoJson != null) {
            channelWebId = mVideoJson.optString("channelWebId");
            playNumber = mVideoJson.optInt("playNumber");
            auditStatus = mVideoJson.optString("auditStatus");
            screenShot = mVideoJson.optString("screenShot");
            operateStatus = mVideoJson.optInt("operateStatus");
            cloudDiamondFlag = mVideoJson.optInt("cloudDiamondFlag");
            pointOutDisplay = mVideoJson.optBoolean("pointOutDisplay");

            duration = mVideoJson.optString("duration");
            transCode = mVideoJson.optString("transCode");
        }
        // --小视频部分

        evaluateTagItemList = jiexiLabel(jo.optJSONArray("labelNames"));
        // ++ 晒单回复
        JSONObject jb = jo.optJSONObject("replyInfoDTO");
        if (jb != null) {
            evaluateHasReplyItems = jiexiReply(jb.optJSONArray("replyList"));// 晒单回复
        }
        JSONObject commodityInfo = jo.optJSONObject("commodityInfo");
        commodityCode = commodityInfo.optString("commodityCode");
        commodityName = commodityInfo.optString("commodityName");
        qualityStar = jo.optInt("qualityStar");
        contentStr = jo.optString("content");// 晒单的评论内容
        auditStat = jo.optString("auditStat");// 审核状态
        JSONObject picVideInfo = jo.optJSONObject("picVideInfo");
        // Loops imgCount times rather than over the array length. An index past the end throws a
        // JSONException, which is logged, and that slot is skipped. Entries without a non-empty
        // "url" are also skipped, so the lists can be shorter than imgCount.
        if (null != picVideInfo && picVideInfo.has("imgCount") && picVideInfo.has("imageInfo")) {
            int imgCount = picVideInfo.optInt("imgCount");
            JSONArray jsonArray = picVideInfo.optJSONArray("imageInfo");
            imageUrlBig = new ArrayList<>();
            imageUrlSmall = new ArrayList<>();
            for (int i = 0; i < imgCount; i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) jsonArray.get(i);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
                if (null != jsonObject) {
                    if (jsonObject.has("url")) {
                        String url = jsonObject.optString("url");// 图片imageId
                        if (url != null && !"".equals(url)) {
                            // Big and small are added together for each accepted id, which keeps
                            // the two lists aligned by index.
                            imageUrlBig.add(getURL(url, 640));
                            imageUrlSmall.add(getURL(url, 100));
                        }
                    }
                }
            }
        }

        boolean againFlag = jo.optBoolean("againFlag");// 是否有追评
        if (againFlag) {
            JSONObject againReview = jo.optJSONObject("againReview");
            if (againReview != null) {
                againReviewContent = againReview.optString("againContent");// 晒单的追评内容
                againReviewTime = againReview.optString("publishTimeStr");// 晒单的追评时间
                // The image list is read from the top-level object, not from inside "againReview".
                JSONArray jsonArray = jo.optJSONArray("againReviewImgList");
                int size = jsonArray == null ? 0 : jsonArray.length();
                againUrlSmall = new ArrayList<>();
                againUrlBig = new ArrayList<>();
                for (int j = 0; j < size; j++) {
                    // A missing "imgId" becomes "", which getURL turns into "". An empty entry is
                    // still added to both lists, so they stay aligned.
                    againUrlSmall.add(getURL(jsonArray.optJSONObject(j).optString("imgId"), 100));
                    againUrlBig.add(getURL(jsonArray.optJSONObject(j).optString("imgId"), 640));
                }

            }
        }
        // shopName and shopType keep "" when their keys are absent, while shopId stays null.
        JSONObject shopInfo = jo.optJSONObject("shopInfo");
        if (shopInfo != null) {
            if (shopInfo.has("shopId")) {
                shopId = shopInfo.optString("shopId");
            }
            if (shopInfo.has("shopName")) {
                shopName = shopInfo.optString("shopName");
            }
            if (shopInfo.has("shopType")) {
                shopType = shopInfo.optString("shopType");
            }
        }
    }
}
