/*
 * Requests the details of one push message category and turns the reply into a
 * PushCategoryInfoEntity wrapped in a successful CommonNetResult. The caller builds the task with
 * a context and the isUpdate flag and supplies the session and category codes through setParams
 * before the request body is built. getMethod, getUrl and getRequestBody describe the request, and
 * onNetResponse fills the entity from the reply's data object. When that object holds a parent
 * object, parsePushCategoryParent attaches a second entity as its parent. A null reply, a code
 * other than "100", a missing data object, a parse exception or a network error all give null.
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
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPushCategoryInfoTask extends SuningJsonTask {

    private static final String TAG = "GetPushCategoryInfoTask";

    private Context context;

    /**
     * Empty by default, so a body built before setParams sends empty categoryCode and sessionId
     * values.
     */
    private String categoryCode = "";

    /**
     * Read from the shared config once, when the task object is constructed, not on each request.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();

    private String sessionId = "";

    /**
     * Decides whether isLeafNode from the reply is used; when false the leaf flag is fixed, at 1
     * for the category and 0 for its parent.
     */
    private boolean isUpdate = false;

    public GetPushCategoryInfoTask(Context context , boolean isUpdate){
        this.context = context;
        this.isUpdate = isUpdate;
    }

    /**
     * Values are stored as given, with no empty-to-"" normalisation, so a null argument goes into
     * the request body as null.
     */
    public void setParams(String sessionId , String categoryCode){
        this.sessionId = sessionId;
        this.categoryCode = categoryCode;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetPushCategoryInfoUrl();
        SuningLog.i(TAG , "_fun#getUrl url = " + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Three pairs in fixed order: categoryCode, appCode, sessionId.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("categoryCode", categoryCode));
        params.add(new BasicNameValuePair("appCode", appCode));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG , "_fun#onNetResponse jsonObject = " + jsonObject);
        if(null == jsonObject){
            SuningLog.w(TAG , "_fun#onNetResponse:response is null");
            return null;
        }

        // optString yields "" when code is missing, so a missing code fails the check below like
        // any other value that is not "100".
        String code = jsonObject.optString("code");
        SuningLog.i(TAG , "_fun#onNetResponse:request success code = " + code);

        if(!"100".equals(code)){
            return null;
        }

        // optJSONObject gives null both when data is absent and when it holds a non-object value,
        // and either case ends in null.
        JSONObject jsonResult = jsonObject.optJSONObject("data");
        if(null == jsonResult){
            SuningLog.w(TAG , "_fun#onNetResponse:request success but result is null ");
            return null;
        }
        try{
            PushCategoryInfoEntity categoryInfo = new PushCategoryInfoEntity();
            String categoryCode = jsonResult.optString("categoryCode");
            // A missing or empty value is stored as "", which keeps the entity's text fields
            // non-null.
            categoryCode = TextUtils.isEmpty(categoryCode)?"":categoryCode;
            categoryInfo.setCategoryCode(categoryCode);

            String headImage = jsonResult.optString("headImage");
            headImage = TextUtils.isEmpty(headImage)?"":headImage;
            categoryInfo.setHeadImage(headImage);

            String name = jsonResult.optString("name");
            name = TextUtils.isEmpty(name)?"":name;
            categoryInfo.setName(name);

            String description = jsonResult.optString("categoryDesc");
            description = TextUtils.isEmpty(description)?"":description;
            categoryInfo.setDescription(description);
            // optInt yields 0 when level or silentStatus is missing or not numeric.
            int level = jsonResult.optInt("level");
            categoryInfo.setLevel(level);

            int silentStatus = jsonResult.optInt("silentStatus");
            categoryInfo.setSilentStatus(silentStatus);

            // has() lets an absent key get its own default: showNum 0 and showUp 1. For showSpan
            // this matters, because optInt alone would give 0. A reply without showSpan gives
            // showUp 1, while "showSpan":0 gives 0.
            if(jsonResult.has("msgIdentification")){
                categoryInfo.setShowNum(jsonResult.optInt("msgIdentification"));
            }else{
                categoryInfo.setShowNum(0);
            }

            if(jsonResult.has("showSpan")){
                categoryInfo.setShowUp(jsonResult.optInt("showSpan"));
            }else{
                categoryInfo.setShowUp(1);
            }

            // Example: with isUpdate false, a reply containing "isLeafNode":0 still yields isLeaf
            // 1. With isUpdate true and the key absent, the default is also 1.
            if(isUpdate){
                if(jsonResult.has("isLeafNode")){
                    categoryInfo.setIsLeaf(jsonResult.optInt("isLeafNode"));
                }else{
                    categoryInfo.setIsLeaf(1);
                }
            }else{
                categoryInfo.setIsLeaf(1);
            }


            // A parent key holding something other than a JSON object is ignored without error,
            // and the entity is returned without a parent.
            if(jsonResult.has("parent")){
                JSONObject parentFloorBlockObj = jsonResult.optJSONObject("parent");
                if( null != parentFloorBlockObj){
                    parsePushCategoryParent(categoryInfo, parentFloorBlockObj);
                }
            }

            SuningLog.i(TAG , "_fun#onNetResponse:request success categoryInfo =  " + categoryInfo);
            return new CommonNetResult<PushCategoryInfoEntity>(true, categoryInfo);
        }catch (Exception ex){
            SuningLog.i(TAG , "_fun#onNetResponse:parse exception" );
            return null;
        }
    }

    private PushCategoryInfoEntity parsePushCategoryFloor(PushCategoryInfoEntity parent , JSONObject jsonResult ){
        if(null == parent || null == jsonResult){
            return parent;
        }

        MsgBlockEntity blockEntity = new MsgBlockEntity();
        blockEntity.setBlockId(jsonResult.optString("floorId"));
        blockEntity.setBlockName(jsonResult.optString("floorName"));
        blockEntity.setBlockImage(jsonResult.optString("floorImage"));
        blockEntity.setBlockType(jsonResult.optString("floorType"));
        blockEntity.setBlockFlag(jsonResult.optString("floorFlag"));
        blockEntity.setBlockSort(jsonResult.optString("floorSort"));
        blockEntity.setBlockAttr(jsonResult.optString("floorAttr"));
        blockEntity.setIsSub(jsonResult.optString("isTopDir"));

        parent.setBlockEntity(blockEntity);

        return parent;

    }

    /**
     * Builds a second entity from the parent JSON using the same field rules as the main category,
     * except that the leaf flag defaults to 0 instead of 1. It stores that entity through
     * setParent on the entity it was given and returns the given entity, which onNetResponse
     * ignores. A parent nested inside this object is not read, so only one level is parsed. With a
     * null argument, it returns parent unchanged.
     */
    private PushCategoryInfoEntity parsePushCategoryParent(PushCategoryInfoEntity parent , JSONObject jsonResult ){
        if(null == parent || null == jsonResult){
            return parent;
        }

        PushCategoryInfoEntity categoryInfo = new PushCategoryInfoEntity();
        String categoryCode = jsonResult.optString("categoryCode");
        categoryCode = TextUtils.isEmpty(categoryCode)?"":categoryCode;
        categoryInfo.setCategoryCode(categoryCode);

        String headImage = jsonResult.optString("headImage");
        headImage = TextUtils.isEmpty(headImage)?"":headImage;
        categoryInfo.setHeadImage(headImage);

        String name = jsonResult.optString("name");
        name = TextUtils.isEmpty(name)?"":name;
        categoryInfo.setName(name);

        String description = jsonResult.optString("categoryDesc");
        description = TextUtils.isEmpty(description)?"":description;
        categoryInfo.setDescription(description);
        int level = jsonResult.optInt("level");
        categoryInfo.setLevel(level);

        int silentStatus = jsonResult.optInt("silentStatus");
        categoryInfo.setSilentStatus(silentStatus);

        if(jsonResult.has("msgIdentification")){
            categoryInfo.setShowNum(jsonResult.optInt("msgIdentification"));
        }else{
            categoryInfo.setShowNum(0);
        }

        if(jsonResult.has("showSpan")){
            categoryInfo.setShowUp(jsonResult.optInt("showSpan"));
        }else{
            categoryInfo.setShowUp(1);
        }

        // Example: with isUpdate true and no isLeafNode key, the parent gets 0, whereas the main
        // category in the same case gets 1.
        if(isUpdate){
            if(jsonResult.has("isLeafNode")){
                categoryInfo.setIsLeaf(jsonResult.optInt("isLeafNode"));
            }else{
                categoryInfo.setIsLeaf(0);
            }
        }else{
            categoryInfo.setIsLeaf(0);
        }

        parent.setParent(categoryInfo);
        return parent;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG , "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "GetPushCategoryInfoTask{" +
                "categoryCode='" + categoryCode + '\'' +
                ", appCode='" + appCode + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
