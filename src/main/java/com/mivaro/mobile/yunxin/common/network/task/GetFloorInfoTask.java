/*
 * Fetches the message-centre floor list for the app code and turns it into MsgBlockEntity objects
 * plus a map from channel id to block id. It then replaces both the stored block tables and the
 * in-memory YXBlockInfo with them. getUrl and getPostBody build the request. onNetResponse hands
 * parsing and storage to a TaskManager runnable and itself returns null, so callers get nothing
 * from its return value. Inside the runnable, the database delete runs before the inserts, and the
 * last-refresh time is saved only after every write has finished without an exception.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息中心楼层信息，并写入本地数据库
 */
public class GetFloorInfoTask extends FormJsonBaseTask {

    private final static String TAG = "GetFloorInfoTask";
    /**
     * Every PatchProxy.proxy call in this class passes this static redirect, including the call
     * inside the anonymous runnable; when the returned result reports isSupported, that result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once when the task is constructed, so a later change to the configured app code does
     * not reach an existing task's request body.
     */
    private String mAppCode = YunXinConfig.getInstance().getAppCode();
    private Context mContext;

    public GetFloorInfoTask(Context context) {
        mContext = context;
    }

    @Override
    public int getMethod() {
        // Method code handed to the base task; this task sends its parameter through getPostBody,
        // while the two tasks returning 0 supply name-value pairs.
        return 1;
    }

    @Override
    public String getUrl() {
        String url;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40438, new Class[0], String.class);
        if (proxyResult.isSupported) {
            url = (String) proxyResult.result;
        } else {
            // The URL comes from the chat config bound to the constructor's context and is logged
            // on every call.
            url = YunxinChatConfig.getInstance(mContext).getChatTimelyYunXinFloorInfoUrl();
            SuningLog.w(TAG, "_fun#getUrl url = " + url);
        }
        return url;
    }

    @Override
    public String getPostBody() {
        String postBody;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40439, new Class[0], String.class);
        if (proxyResult.isSupported) {
            postBody = (String) proxyResult.result;
        } else {
            // The body holds a single field: app code "A1" gives {"appCode":"A1"}. If put throws,
            // "{}" is still sent.
            JSONObject object = new JSONObject();
            try {
                object.put("appCode", mAppCode);
            } catch (JSONException e) {
                SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
            }
            postBody = object.toString();
        }
        return postBody;
    }

    @Override
    public SuningNetResult onNetResponse(final JSONObject jsonObject) {
        SuningNetResult result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40440, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            result = (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
            // Parsing and the database work run on TaskManager, not on the calling thread; the
            // runnable captures jsonObject, which is why the parameter is final.
            TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40441, new Class[0], Void.TYPE).isSupported) {
                        try {
                            // A null body is reported with log code 2102, while a non-"100" code
                            // below uses 2101, so the two failures stay apart in statistics.
                            if (jsonObject == null) {
                                LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcclass", "2102"), "接口成功数据为空", getClass());
                                SuningLog.w(TAG, "_fun#onNetResponse:response jsonObject is null");
                                return;
                            }

                            String code = jsonObject.optString("code");
                            if (!"100".equals(code)) {
                                LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcclass", "2101"), "接口成功返回异常，code =" + code, getClass());
                                return;
                            }

                            // If data is absent, optJSONObject returns null and the next line
                            // throws; the catch block then reports a 2102 failure and the stored
                            // blocks stay as they were.
                            final JSONObject data = jsonObject.optJSONObject("data");
                            final JSONArray floorArray = data.optJSONArray("floorList");
                            // A missing floorList leaves the stored blocks untouched, whereas an
                            // empty one clears them.
                            if (floorArray == null) {
                                SuningLog.e(TAG, "_fun#onNetResponse:floorArray is null");
                                return;
                            }
                            // The table is cleared and YXBlockInfo gets empty collections, but the
                            // last-refresh time is not saved on this path.
                            if (floorArray.length() <= 0) {
                                DataBaseManager.deleteBlocksInfo(mContext);
                                YXBlockInfo.getInstance().setBlockInfo(mContext, new ArrayList<MsgBlockEntity>(), new HashMap<String, String>());
                                return;
                            }

                            SuningLog.w(TAG, "_fun#onNetResponse:floorArray = " + floorArray);

                            JSONObject floorObject;
                            JSONArray categoryArray;
                            MsgBlockEntity msgBlockEntity;

                            String blockId;
                            String blockType;
                            String categoryCode;
                            List<MsgBlockEntity> blockList = new ArrayList<>();
                            HashMap<String, String> map = new HashMap<>();

                            // Each floor's floorType applies to every block in its "floor" array;
                            // null floors and floors without that array are skipped.
                            for (int i = 0; i < floorArray.length(); i++) {
                                floorObject = (JSONObject) floorArray.opt(i);
                                if (floorObject == null) {
                                    continue;
                                }
                                blockType = floorObject.optString("floorType");
                                JSONArray blockArray = floorObject.optJSONArray("floor");
                                if (blockArray == null) {
                                    continue;
                                }
                                // 普通分组下只有一个楼层时按类型"2"处理
                                boolean isSpecial = "0".equals(blockType) && blockArray.length() == 1;
                                for (int j = 0; j < blockArray.length(); j++) {
                                    msgBlockEntity = new MsgBlockEntity();
                                    JSONObject blockObject = blockArray.optJSONObject(j);
                                    if (blockObject == null) continue;
                                    // optInt also parses numeric strings, so floorId 12 or "12"
                                    // both become "12", and a missing or non-numeric id becomes
                                    // "0".
                                    blockId = String.valueOf(blockObject.optInt("floorId"));
                                    msgBlockEntity.setBlockId(blockId);
                                    msgBlockEntity.setBlockName(blockObject.optString("floorName"));
                                    msgBlockEntity.setBlockImage(blockObject.optString("floorImage"));
                                    msgBlockEntity.setBlockSort(blockObject.optString("floorSort"));
                                    String isTopDir = blockObject.optString("isTopDir");
                                    if (null == isTopDir) {
                                        isTopDir = "0";
                                    }
                                    msgBlockEntity.setIsSub(isTopDir);
                                    // isTopDir "1" forces both attribute and flag to "1" and picks
                                    // the subscription prefix for category codes below; any other
                                    // value takes floorAttr and floorFlag from the response and
                                    // uses the push prefix.
                                    if ("1".equals(isTopDir)) {
                                        msgBlockEntity.setBlockAttr("1");
                                    } else {
                                        msgBlockEntity.setBlockAttr(blockObject.optString("floorAttr"));
                                    }
                                    if ("1".equals(isTopDir)) {
                                        msgBlockEntity.setBlockFlag("1");
                                    } else {
                                        msgBlockEntity.setBlockFlag(blockObject.optString("floorFlag"));
                                    }
                                    // Example: a floor of type "0" with one block stores that
                                    // block as type "2"; the same floor with two blocks stores
                                    // both as "0". Other types are copied unchanged.
                                    if (isSpecial) {
                                        msgBlockEntity.setBlockType("2");
                                    } else {
                                        msgBlockEntity.setBlockType(blockType);
                                    }

                                    // Blocks enter blockList only inside this loop, so a block
                                    // with a missing or empty categoryCode array is neither stored
                                    // nor mapped.
                                    categoryArray = blockObject.optJSONArray("categoryCode");
                                    if (null != categoryArray) {
                                        for (int k = 0; k < categoryArray.length(); k++) {
                                            categoryCode = (String) categoryArray.opt(k);
                                            String channelId;
                                            if ("1".equals(isTopDir)) {
                                                channelId = PushUtils.prefixSubscriptionChannelId(categoryCode);
                                            } else {
                                                channelId = PushUtils.prefixPushChannelId(categoryCode);
                                            }

                                            // The list is created on the first code, and the
                                            // contains check keeps each prefixed channel id once
                                            // per block even if the response repeats a code.
                                            if (msgBlockEntity.getCategoryIdList() == null) {
                                                msgBlockEntity.setCategoryIdList(new ArrayList<String>());
                                            }
                                            if (!msgBlockEntity.getCategoryIdList().contains(channelId)) {
                                                msgBlockEntity.getCategoryIdList().add(channelId);
                                            }

                                            // When two blocks yield the same prefixed channel id,
                                            // the block processed later wins the mapping.
                                            map.put(channelId, msgBlockEntity.getBlockId());
                                            // The entity is added on its first category code; the
                                            // check stops the same block's later codes from adding
                                            // it again.
                                            if (!blockList.contains(msgBlockEntity)) {
                                                blockList.add(msgBlockEntity);
                                            }
                                        }
                                    }
                                }
                            }
                            SuningLog.i(TAG, "_fun#GetFloorInfoTask onNetResponse blockList = " + blockList);

                            // Old rows are removed before the in-memory info and the new rows are
                            // written, so the tables end up holding only this response's blocks
                            // and category mappings.
                            DataBaseManager.deleteBlocksInfo(mContext);
                            YXBlockInfo.getInstance().setBlockInfo(mContext, blockList, map);
                            DataBaseManager.insertBlocks(mContext, blockList);
                            DataBaseManager.insertCategoryWithBlocks(mContext, map);
                            YunxinPreferenceUtil.saveLastFloorInfoTime(mContext);
                        } catch (Exception e) {
                            // Any exception during parsing or storage is reported with code 2102
                            // and the same message as a null body.
                            LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcclass", "2102"), "接口成功数据为空", getClass());
                            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
                        }
                    }
                }
            });

            // Always null when no patch applies, because the outcome goes into storage
            // asynchronously rather than back to the caller.
            result = null;
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors produce no result, no logging and no patch lookup, and the stored blocks
        // stay unchanged.
        return null;
    }
}
