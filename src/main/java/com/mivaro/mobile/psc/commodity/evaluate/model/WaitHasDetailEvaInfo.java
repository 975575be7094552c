/*
 * Turns one review record from a JSON response into a serializable holder of display data: order
 * details, an optional voice clip, a short video, tags, replies, product info, images, a follow-up
 * review and shop info. The constructor reads each section in turn, and a section missing from the
 * JSON leaves its fields null or at their defaults. Image ids become full URLs through getURL at
 * two square sizes, 640 for large images and 100 for thumbnails. The tag and reply arrays are
 * parsed by helper methods that log and skip any element that fails to parse.
 */
package com.mivaro.mobile.psc.commodity.evaluate.model;

import android.os.Environment;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitHasDetailEvaInfo implements Serializable {

    // commodityReviewId	String	评价Id
    public final String commodityReviewId;

    // smallVideoFlag	boolean	是否有视频
    public final boolean smallVideoFlag;

    //bestTag String 优质晒单标识
    public final String bestTag;
	
    // commodityCode	String	商品code
    public final String commodityCode;

    //  commodityName	String	商品名称
    public final String commodityName;

    // qualityStar	int 商品质量评分
    public final int qualityStar;

    // content	String	评价内容
    public final String contentStr;

    //auditStat 评价来源状态
    public final String auditStat;

    // voiceFlag	boolean	是否有声音
    public String voiceId = "";
    /**
     * The constructor never assigns this, so it stays -1 until it is set through the public field.
     */
    public int voiceState = -1;
    public String voiceUrl = "";
    public String voicePath = "";

    // reviewOrderDTO	Map<String,Object>	评价订单对象
    public String orderId;// orderId	String	订单号
    public String orderType;//orderType	String	订单类型标识
    public String orderItemId;//orderItemId	String	订单的商品编号
    public String omsOrderId;//omsOrderId	String	OMS订单号
    public String omsOrderItemId;//omsOrderItemId	String	OMS订单的商品编号
    public String publishTime;//publishTime	String	发布时间

    public String orderTime;//orderTime	String	下单时间


    //smallVideo	Map<String,Object>	晒单视频
    public final transient JSONObject mVideoJson;

    public String channelWebId;//channelWebId	String 	视频的id

    public int playNumber;//playNumber	int	播放次数

    public String auditStatus;//auditStatus	String 	视频状态

    public String screenShot;//screenShot	String	图片url 地址

    public int operateStatus;//operateStatus	int 	视频截图封面设置状态
    public int cloudDiamondFlag;//cloudDiamondFlag	int 	是否是正钻视频
    public boolean pointOutDisplay;//pointOutDisplay	boolean 	视频截图 时分秒显示
    public String duration;//duration	String 	视频时长
    public String transCode;//transCode	String 	视频转码文件编号

    /**
     * Always non-null, because jiexiLabel returns an empty list when there are no labels.
     */
    public final ArrayList<EvaluateTagItem> evaluateTagItemList;

    /**
     * Stays null when the record has no replyInfoDTO, so readers must check it for null.
     */
    public ArrayList<EvaluateHasReplyItem> evaluateHasReplyItems;

    //picVideInfo	Map<String,Object>	图片列表
    public ArrayList<String> imageUrlBig;
    public ArrayList<String> imageUrlSmall;

    //againReview	Map<String,Object>	追评内容
    public String againReviewContent;//againContent	String	追评内容
    public String againReviewTime;//publishTimeStr	String 	追评时间
    //againReviewImgList	List<Map<String,Object>>	追评图片列表
    public ArrayList<String> againUrlSmall;
    public ArrayList<String> againUrlBig;

    //[购买店铺信息]
    public String shopId;
    /**
     * The shop name and type start as "" while shopId starts as null, and each keeps that value
     * when its key is absent.
     */
    public String shopName = "";
    public String shopType = "";

    public WaitHasDetailEvaInfo(JSONObject obj) {
        commodityReviewId = obj.optString("commodityReviewId");

        bestTag = obj.optString("bestTag");

        //[订单]
        JSONObject jsonOrder = obj.optJSONObject("reviewOrderDTO");
        if (jsonOrder != null) {
            orderId = jsonOrder.optString("orderId");
            orderType = jsonOrder.optString("orderType");
            orderItemId = jsonOrder.optString("orderItemId");
            omsOrderId = jsonOrder.optString("omsOrderId");
            omsOrderItemId = jsonOrder.optString("omsOrderItemId");
            publishTime = jsonOrder.optString("publishTime");
			orderTime = jsonOrder.optString("orderTime");
        }
		
        //[声音]
        if (obj.optBoolean("voiceFlag")) {
            voiceId = obj.optJSONObject("reviewVoice").optString("voiceId");
            voiceUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/review/voice/" + voiceId + ".mp3";
            voicePath = Environment.getExternalStorageDirectory().getPath() + "/examplemall/" + "audio" + "/" + voiceId + ".mp3";
        }

        //[视频]
        smallVideoFlag = obj.optBoolean("smallVideoFlag");
        mVideoJson = obj.optJSONObject("smallVideo");
        if (null != mVideoJson) {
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

        // [懒人标签]
        evaluateTagItemList = jiexiLabel(obj.optJSONArray("labelNames"));

        //[追评回复]
        JSONObject jsonReplyInfo = obj.optJSONObject("replyInfoDTO");
        if (jsonReplyInfo != null) {
            evaluateHasReplyItems = jiexiReply(jsonReplyInfo.optJSONArray("replyList"));
        }

        //commodityInfo	Map<String,Object>	商品信息
        JSONObject jsonComment = obj.optJSONObject("commodityInfo");

        commodityCode = jsonComment.optString("commodityCode");
        commodityName = jsonComment.optString("commodityName");

        qualityStar = obj.optInt("qualityStar");

        contentStr = obj.optString("content");
        auditStat = obj.optString("auditStat");

        //picVideInfo	Map<String,Object>	图片列表
        JSONObject jsonPicture = obj.optJSONObject("picVideInfo");
        // Both keys must be present before the lists are created; otherwise imageUrlBig and
        // imageUrlSmall stay null.
        if (jsonPicture != null && jsonPicture.has("imgCount") && jsonPicture.has("imageInfo")) {
            int imgCount = jsonPicture.optInt("imgCount");
            JSONArray pictures = jsonPicture.optJSONArray("imageInfo");
			imageUrlBig = new ArrayList<String>();
            imageUrlSmall = new ArrayList<String>();
            // The loop runs imgCount times, not the array length. An index past the end throws
            // JSONException, which is logged and leaves picItem null, so that entry is skipped.
            // For example, imgCount 3 with two entries gives two URLs per list.
            for (int i = 0; i < imgCount; i++) {
                JSONObject picItem = null;
                try {
                    picItem = (JSONObject) pictures.get(i);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
                if(picItem == null) {
                	continue;
                }
				if(picItem.has("url")){
					String url = picItem.optString("url");
					// Empty urls are skipped before either list is touched, which keeps the big
					// and small lists the same length.
					if (url == null || "".equals(url))
						continue;
					// The url "abc" becomes the base plus
					// "uimg/ZR/share_order/abc_640x640.jpg?from=mobile" here and
					// "..._100x100.jpg?from=mobile" on the next line.
					imageUrlBig.add(getURL(url, 640));
					imageUrlSmall.add(getURL(url, 100));
				}
			}
		}

        //有无追评状态
        if (obj.optBoolean("againFlag")) {
            JSONObject jsonAgainReview = obj.optJSONObject("againReview");
            if (jsonAgainReview != null) {
                againReviewContent = jsonAgainReview.optString("againContent");
                againReviewTime = jsonAgainReview.optString("publishTimeStr");

                // The image list is read from the top-level record, not from inside againReview.
                JSONArray arrayAgainPic = obj.optJSONArray("againReviewImgList");
                int count = arrayAgainPic == null ? 0 : arrayAgainPic.length();
                // Both lists are created even when there are zero images, so they are non-null
                // whenever againReview was parsed.
                againUrlSmall = new ArrayList<String>();
                againUrlBig = new ArrayList<String>();
                for (int i = 0; i < count; i++) {
                    // Unlike the main images, an empty imgId is not skipped: getURL turns it into
                    // an "" entry, so both lists still get one item per array element.
                    againUrlSmall.add(getURL(arrayAgainPic.optJSONObject(i).optString("imgId"), 100));
                    againUrlBig.add(getURL(arrayAgainPic.optJSONObject(i).optString("imgId"), 640));
                }
            }
        }

        //[店铺信息]
        JSONObject jsonShopInfo = obj.optJSONObject("shopInfo");
        // Each shop key is copied only if present, so absent keys leave the defaults set at the
        // field declarations.
        if (jsonShopInfo != null) {
            if (jsonShopInfo.has("shopId")) {
                shopId = jsonShopInfo.optString("shopId");
            }
            if (jsonShopInfo.has("shopName")) {
                shopName = jsonShopInfo.optString("shopName");
            }
            if (jsonShopInfo.has("shopType")) {
                shopType = jsonShopInfo.optString("shopType");
            }
        }
    }

    /**
     * A null or empty id returns "" instead of a URL; otherwise the result is the base, the
     * share_order path, the id, and "_<size>x<size>.jpg?from=mobile".
     */
    private String getURL(String url, int size) {
        return (url == null || "".equals(url)) ? "" : SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/" + url + "_" + size + "x" + size + ".jpg?from=mobile";
    }

    // labelNames	List<Map<String,String>>	评价标签list
    private ArrayList<EvaluateTagItem> jiexiLabel(JSONArray labels) {

        // A null array gives an empty list. Elements that are not JSON objects throw
        // JSONException, which is logged and skipped, and a missing labelId becomes 0 through
        // optInt.
        ArrayList<EvaluateTagItem> items = new ArrayList<EvaluateTagItem>();
        int length = labels == null ? 0 : labels.length();

        for (int i = 0; i < length; i++) {

            try {
                JSONObject item = labels.getJSONObject(i);
                items.add(new EvaluateTagItem(item.optInt("labelId"), item.optString("labelName")));
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
        return items;
    }


    //replyList	List<Map<String,Object>>	追评回复列表
    private ArrayList<EvaluateHasReplyItem> jiexiReply(JSONArray replys) {

        // A null array gives an empty list, and an element that is not an object is logged and
        // skipped, just as in jiexiLabel.
        ArrayList<EvaluateHasReplyItem> items = new ArrayList<EvaluateHasReplyItem>();
        int length = replys == null ? 0 : replys.length();

        for (int i = 0; i < length; i++) {

            try {
                JSONObject item = replys.getJSONObject(i);
                // The eleven strings are passed by position, so their order must match the
                // parameter order of the EvaluateHasReplyItem constructor.
                EvaluateHasReplyItem replyItem = new EvaluateHasReplyItem(
                        item.optString("replyId"),
                        item.optString("commodityReviewId"),
                        item.optString("replyContent"),
                        item.optString("replyUserType"),
                        item.optString("replyCustNum"),
                        item.optString("parentNickName"),
                        item.optString("parentUserType"),
                        item.optString("replyUserNickName"),
                        item.optString("parentCustNum"),
                        item.optString("replyTime"),
                        item.optString("replyUserLogonId")
                );
                items.add(replyItem);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
        return items;
    }


}
