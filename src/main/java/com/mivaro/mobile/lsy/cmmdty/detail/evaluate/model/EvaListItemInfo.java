/*
 * Builds the display model for one product review from a JSON item: reviewer, stars, text, voice
 * and small-video data, a combined colour/version/shop line, original and follow-up image URLs,
 * and a reply. Original images are gathered first and follow-up images after them into one id
 * list, which becomes eachImageList so a viewer can page through both with one index;
 * againMinPosition marks where follow-ups begin. getURL turns an image id into a sized URL and
 * checkString tests for non-empty text; each first asks PatchProxy.proxy and returns its result
 * when isSupported is set.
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

public class EvaListItemInfo implements Serializable {

    /**
     * Static hook passed to PatchProxy.proxy by getURL and checkString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * 商品评论Id
     **/
    public int commodityReviewId;
    /**
     * 昵称
     **/
    public String nickName;
    /**
     * 等级Name
     **/
    public String levelName;
    /**
     * 是否Vip
     **/
    public String isVip;
    /**
     * 头像url
     */
    public String imgUrl;
    /**
     * 星级
     **/
    public int score;
    /**
     * 发布时间
     **/
    public String publishTime;
    /**
     * 评论内容
     **/
    public String contentStr;
    /**
     * 评价标签
     **/
    public String bestTag;
    /**
     * 商品编码
     */
    private String commodityCode;
    /**
     * 小视频的 channelWebId
     */
    public String channelWebId;
    /**
     * 播放数量
     */
    public int playNumber;

    /**
     * screenShot
     */
    public String screenShot;
    /**
     * duration
     */
    public String duration;
    /**
     * color_version_supplier_Name
     **/
    public String color_version_supplier_Name;
    /**
     * 大图 Url
     **/
    public ArrayList<String> imageUrlBig;
    /**
     * 小图 Url
     **/
    public ArrayList<String> imageUrlSmall;
    /**
     * 追加评论内容
     */
    public String againReviewContent;
    /**
     * 追加评论时间
     */
    public String againReviewTime;
    /**
     * 追加评论小图 Url
     **/
    public ArrayList<String> againUrlSmall;
    /**
     * 追加评论大图 Url
     **/
    public ArrayList<String> againUrlBig;
    /**
     * 回复内容
     **/
    public String replyListText;
    /**
     * 回复用户名
     **/
    public String replyListUserName;
    /**
     * 回复原作者
     */
    public String parentNickname;

    /**
     * 每张图片的信息对象
     **/
    public ArrayList<EvaEachImageInfo> eachImageList;
    /**
     * 语音评论对应的VoiceId
     */
    public String voiceId = "";
    /**
     * 语音评论播放状态
     */
    public int voiceState = 266;
    /**
     * 语音评论URL
     */
    public String voiceUrl = "";
    /**
     * 语音评论存储路径
     */
    public String voicePath = "";

    /**
     * 用于在适配器中设置图片初始索引位置
     */
    public int picTotalPosition = 0;
    /**
     * 追加评论开始的索引位置
     */
    public int againMinPosition = 0;

    /**
     * 是否有小视频
     */
    public boolean smallVideoFlag;

    /**
     * The JSON constructor never fills this; it is set only through setEvaInstallListItemInfo.
     */
    private EvaInstallListItemInfo evaInstallListItemInfo;//安装

    /**
     * Leaves every field at its default, including the voice strings "" and voiceState 266.
     */
    public EvaListItemInfo() {
    }

    public EvaListItemInfo(JSONObject item) {
        // If voiceFlag is set but reviewVoice is missing, the voice fields keep their "" defaults.
        if (item.optBoolean("voiceFlag")) {//语音评价
            JSONObject reviewVoice = item.optJSONObject("reviewVoice");
            if (null != reviewVoice) {
                this.voiceId = reviewVoice.optString("voiceId");
                // The remote URL and the local file path are both keyed by voiceId, so one id
                // names both the download and the stored file.
                this.voiceUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/review/voice/" + voiceId + ".mp3";
                String sdPath = Environment.getExternalStorageDirectory().getPath();
                this.voicePath = sdPath + "/vendorapp/audio/" + voiceId + ".mp3";// 语音存储路径
            }

        }

        this.smallVideoFlag = item.optBoolean("smallVideoFlag");
        // Video fields are read only when the flag is set; otherwise the strings stay null and
        // playNumber 0.
        if (item.optBoolean("smallVideoFlag")) {
            JSONObject smallVideo = item.optJSONObject("smallVideo");
            channelWebId = smallVideo.optString("channelWebId");
            playNumber = smallVideo.optInt("playNumber");
            screenShot = smallVideo.optString("screenShot");
            duration = smallVideo.optString("duration");
        }

        bestTag = item.optString("bestTag");
        //评论内容
        contentStr = item.optString("content");
        //发布时间
        publishTime = item.optString("publishTime");
        //评论Id
        commodityReviewId = item.optInt("commodityReviewId");
        //Ratingbar 星级
        score = item.optInt("qualityStar");

        //用户信息
        JSONObject jsonUserInfo = item.optJSONObject("userInfo");
        if (null != jsonUserInfo) {
            nickName = jsonUserInfo.optString("nickName");
            levelName = jsonUserInfo.optString("levelName");
            isVip = jsonUserInfo.optString("isVip");
            imgUrl = jsonUserInfo.optString("imgUrl");
        }

        //商品信息
        JSONObject commodityInfo = item.optJSONObject("commodityInfo");
        if (null != commodityInfo) {
            // commodityCode is private and used here only to pass into each EvaEachImageInfo.
            commodityCode = commodityInfo.optString("commodityCode");
        }


        /************************ 颜色 版本 供应商 ************************************/
        color_version_supplier_Name = "";
        //获取颜色
        JSONObject jsonDescInfo = item.optJSONObject("commodityInfo");
        if (null != jsonDescInfo) {
            if (jsonDescInfo.has("charaterDesc1")) {
                color_version_supplier_Name = jsonDescInfo.optString("charaterDesc1");
            }
            if (jsonDescInfo.has("charaterDesc2")) {

                // The comma goes in only when both parts are non-empty; with desc1 empty and desc2
                // "128G" the result is just "128G".
                if (checkString(color_version_supplier_Name) && checkString(jsonDescInfo.optString("charaterDesc2"))) {
                    color_version_supplier_Name += ",";
                    color_version_supplier_Name += jsonDescInfo.optString("charaterDesc2");
                } else {
                    color_version_supplier_Name += jsonDescInfo.optString("charaterDesc2");
                }
            }
        }

        //获取供应商
        JSONObject jsonShopInfo = item.optJSONObject("shopInfo");
        if (null != jsonShopInfo) {
            String shopName = jsonShopInfo.optString("shopName");
            // Empty shop names are ignored; with no descriptors the shop name alone becomes the
            // whole line.
            if (checkString(shopName)) {
                if (checkString(color_version_supplier_Name)) {
                    color_version_supplier_Name += ", " + shopName;
                } else {
                    color_version_supplier_Name = shopName;
                }
            }
        }
        //图片或视频评价标示
        boolean booleanShow = item.optBoolean("picVideoFlag");
        //原评显示图片的数量
        int initialPicCount = 0;
        //用于将原追评中的图片合并在一起的集合
        ArrayList<String> allImageIds = new ArrayList<>();
        // Original images are read only when picVideoFlag is set and picVideInfo has both imgCount
        // and imageInfo; otherwise imageUrlBig and imageUrlSmall stay null.
        if (booleanShow) {
            JSONObject jsonImage = item.optJSONObject("picVideInfo");
            if (null != jsonImage && jsonImage.has("imgCount") && jsonImage.has("imageInfo")) {
                int amount = jsonImage.optInt("imgCount");
                JSONArray imageInfo = jsonImage.optJSONArray("imageInfo");
                imageUrlBig = new ArrayList<>();
                imageUrlSmall = new ArrayList<>();

                String itemImgUrlPath;// 图片的URL
                // 评论列表Item里评论图片
                JSONObject json_itemImg;
                // The loop runs to imgCount, not the array length; an index past the array end
                // makes get throw JSONException, which is logged and that slot skipped.
                for (int j = 0; j < amount; j++) {//界面显示原评图片，取url
                    try {
                        json_itemImg = (JSONObject) imageInfo.get(j);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                        json_itemImg = null;
                    }
                    if (null != json_itemImg && json_itemImg.has("url")) {
                        itemImgUrlPath = json_itemImg.optString("url");
                        // Entries with an empty url are dropped from all three lists together, so
                        // big, small and id lists stay index-aligned.
                        if (itemImgUrlPath != null && !"".equals(itemImgUrlPath)) {
                            // The same id yields a 640 px big URL and a 400 px small URL; the raw
                            // id is kept for the merged image list.
                            final String url = getURL(itemImgUrlPath, 640);
                            imageUrlBig.add(url);
                            imageUrlSmall.add(getURL(itemImgUrlPath, 400));
                            allImageIds.add(itemImgUrlPath);
                        }
                    }
                }
            }
        }
        // With no original images imageUrlBig is null and the count stays 0.
        if (imageUrlBig != null) {
            initialPicCount = imageUrlBig.size();
        }
        // With 3 original images, follow-up images start at index 3 of eachImageList.
        this.againMinPosition = initialPicCount;

        JSONObject mAgainReview;
        //追加评论标识
        boolean booleanAgain = item.optBoolean("againFlag");
        // Follow-up text needs both againFlag and an againReview object, but its images come from
        // the top-level againReviewImgList key.
        if (booleanAgain) {
            mAgainReview = item.optJSONObject("againReview");
            if (null != mAgainReview) {
                //追加内容
                againReviewContent = mAgainReview.optString("againContent");
                //追加时间
                againReviewTime = mAgainReview.optString("publishTimeStr");

                //追加图片信息
                JSONArray jsonAgainImgArr = item.optJSONArray("againReviewImgList");
                // A missing image array gives size 0, yet the two follow-up URL lists are still
                // created, just empty.
                int againReviewImgArraySize = jsonAgainImgArr == null ? 0 : jsonAgainImgArr.length();
                againUrlSmall = new ArrayList<>();
                againUrlBig = new ArrayList<>();
                for (int n = 0; n < againReviewImgArraySize; n++) {//界面显示追加评论图片，取url
                    final JSONObject mAgainReviewImg = jsonAgainImgArr.optJSONObject(n);
                    final String imgId = mAgainReviewImg.optString("imgId");
                    // Follow-up thumbnails use 100 px, and big images 640 px.
                    againUrlSmall.add(getURL(imgId, 100));
                    againUrlBig.add(getURL(imgId, 640));
                    allImageIds.add(imgId);
                }
            }
        }

        //回复信息 replyUserNickName
        JSONObject jsonSuning = item.optJSONObject("replyInfo");
        if (null != jsonSuning) {
            int replayUserType = jsonSuning.optInt("replyUserType");
            // Only reply types 2, 3 and 4 are kept; any other type leaves the three reply fields
            // null.
            if (replayUserType == 3 || replayUserType == 2 || replayUserType == 4) {
                replyListText = jsonSuning.optString("replyContent");
                replyListUserName = jsonSuning.optString("replyUserNickName");
                parentNickname = jsonSuning.optString("parentNickName");
            }
        }


        //填充缓存每一个图片的信息
        final int size = allImageIds.size();
        this.eachImageList = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            String imageId = allImageIds.get(i);
            // With 2 original ids and 1 follow-up id, the labels are "1/3", "2/3" and "3/3", and
            // each big URL is rebuilt at 640 px from the id.
            EvaEachImageInfo eachImageInfo = new EvaEachImageInfo(this.nickName, this.commodityReviewId, this.score, this.contentStr, this.commodityCode, getURL(imageId, 640), imageId, ((i + 1) + "/" + size));
            this.eachImageList.add(eachImageInfo);
        }
    }

    public EvaInstallListItemInfo getEvaInstallListItemInfo() {
        return evaInstallListItemInfo;
    }

    public void setEvaInstallListItemInfo(EvaInstallListItemInfo evaInstallListItemInfo) {
        this.evaInstallListItemInfo = evaInstallListItemInfo;
    }

    /**
     * 获取图片的地址
     *
     * @param string 字段
     * @return 返回结果
     */
    private String getURL(String string, int size) {
        // When the PatchProxy result is supported, its value replaces the computed URL.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string, new Integer(size)}, this, changeQuickRedirect, false, 12335, new Class[]{String.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty id gives "" instead of a URL.
        if (string == null || "".equals(string)) {
            return "";
        }
        // E.g. id "abc" and size 400 give IMAGE_SUNING_CN_EVA +
        // "uimg/ZR/share_order/abc_400x400.jpg?from=mobile".
        return SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/" + string + "_" + size + "x" + size + ".jpg?from=mobile";
    }

    /**
     * 验证字符串的空
     *
     * @param string 判断的当前数据
     * @return 返回boolean
     */
    private boolean checkString(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 12336, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only null and "" count as empty; a string of spaces returns true.
        if (string == null || "".equals(string)) {
            return false;
        } else {
            return true;
        }
    }
}
