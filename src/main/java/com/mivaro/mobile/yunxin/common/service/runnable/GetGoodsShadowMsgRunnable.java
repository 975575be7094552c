/*
 * Turns a received message that refers to products into a product-projection message. run posts
 * one GetCommodityProjectionProcessor request per entry in the list. Every success or failure
 * callback reruns checkAllResultIsReturn, which does its work only when every entry is marked as
 * requested and at least one succeeded. It then cuts the message text at each entry's start and
 * end offsets into top and bottom tips and builds a JSON array of the successful products. It
 * rewrites the message in memory and in the database and notifies receivers through EventNotifier.
 * Its state is read from the same entry objects that were handed to the processors.
 */
package com.mivaro.mobile.yunxin.common.service.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.base.SuningBaseService;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GetCommodityProjectionProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 接收商品投影消息线程
 */
public class GetGoodsShadowMsgRunnable implements Runnable {
    private static final String TAG = "GetGoodsShadowMsgRunnable";
    private MsgEntity msgEntity = null;
    private Context context;
    /**
     * Entries are indexed by position and their start/end offsets point into msgContent. They must
     * be in ascending text order for the substring ranges to be valid. Otherwise substring throws
     * and the catch below only logs it.
     */
    private List<GoodsShadowResultEntity> mRequestGoodList = new ArrayList<>();

    public GetGoodsShadowMsgRunnable(Context context, List<GoodsShadowResultEntity> requestGoodList, MsgEntity msg) {
        this.context = context;
        this.msgEntity = msg;
        this.mRequestGoodList = requestGoodList;
    }

    private void checkAllResultIsReturn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequestGoodList == null && mRequestGoodList.isEmpty()) {
            return;
        }
        try {
            // requestAll ANDs every isRequest flag and requestResult ORs every success flag. For
            // example, three entries all requested with one success go on, while one entry still
            // pending returns here and a later callback checks again.
            boolean requestAll = true;
            boolean requestResult = false;
            for (GoodsShadowResultEntity requestGood : mRequestGoodList) {
                requestAll = requestAll && requestGood.isRequest;
                requestResult = requestResult || requestGood.requestResult;
            }
            // 所有请求都返回且至少一个成功时才处理
            if (!requestAll || !requestResult) {
                return;
            }
            String content = msgEntity.getMsgContent();
            int length = mRequestGoodList.size();
            for (int i = 0; i < length; i++) {
                GoodsShadowResultEntity pre = null;
                GoodsShadowResultEntity nex = null;
                if (i - 1 >= 0) {
                    pre = mRequestGoodList.get(i - 1);
                }
                GoodsShadowResultEntity cur = mRequestGoodList.get(i);
                if (length > i + 1) {
                    nex = mRequestGoodList.get(i + 1);
                }
                // Example with content of length 30 and successful entries [5,10) and [20,25): the
                // first gets topTip [0,5) and bottomTip [10,20), and the last gets bottomTip
                // [25,30). Only the first entry ever receives a topTip here.
                if (cur.requestResult && cur.resultEntity != null) {
                    if (i == 0) {
                        cur.resultEntity.setTopTip(content.substring(0, cur.start));
                        if (nex == null) {
                            cur.resultEntity.setBottomTip(content.substring(cur.end, content.length()));
                        } else {
                            cur.resultEntity.setBottomTip(content.substring(cur.end, nex.start));
                        }
                    } else if (i == length - 1) {
                        cur.resultEntity.setBottomTip(content.substring(cur.end, content.length()));
                    } else {
                        if (nex == null) {
                            cur.resultEntity.setBottomTip(content.substring(cur.end, content.length()));
                        } else {
                            cur.resultEntity.setBottomTip(content.substring(cur.end, nex.start));
                        }
                    }
                } else {
                    // A failed entry's surrounding text goes to a neighbour instead. For the first
                    // entry the next one's topTip starts at 0. For the last, the previous one's
                    // bottomTip runs to the end. For a middle entry, the previous one's bottomTip
                    // runs to nex.start. Example: previous ending at 5, failed [10,15) and next
                    // starting at 20 gives the previous entry bottomTip [5,20).
                    if (i == 0) {
                        if (nex != null && nex.resultEntity != null) {
                            nex.resultEntity.setTopTip(content.substring(0, nex.start));
                        }
                    } else if (i == length - 1) {
                        if (pre != null && pre.resultEntity != null) {
                            pre.resultEntity.setBottomTip(content.substring(pre.end, content.length()));
                        }
                    } else {
                        if (pre != null && pre.resultEntity != null) {
                            pre.resultEntity.setBottomTip(content.substring(pre.end, nex.start));
                        }
                    }
                }
            }
            // Joins the JSON of each successful product with commas, then trims the trailing comma
            // and wraps the text in brackets to form an array.
            StringBuilder sb = new StringBuilder();
            for (GoodsShadowResultEntity item : mRequestGoodList) {
                if (item.requestResult && item.resultEntity != null) {
                    sb.append(listObjectToJsonString(item.resultEntity));
                    sb.append(",");
                }
                SuningLog.i(TAG, "checkAllResultIsReturn item = " + item);
            }
            String result = sb.toString();
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
            result = "["+result+"]";
            SuningLog.w(TAG, "_class#checkAllResultIsReturn content = " + result);
            // The in-memory message and the database row are updated before the event fires, so
            // receivers that reload from the database see the new type and content1.
            msgEntity.setMsgType("226");
            msgEntity.setMsgContent1(result);
            DataBaseManager.updateMessageTypeAndContent(context, "226", msgEntity.getMsgContent(), msgEntity.getMsgContent1(), msgEntity.getMsgId());
            doReciveMsgNotify(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, msgEntity.getMsgId(), msgEntity);
        } catch (Exception e) {
            // Any failure, such as an out-of-range substring or null content, ends here with a log
            // only. The message keeps its old type and content.
            SuningLog.w(TAG, "_class#checkAllResultIsReturn:" + "occurred exception");
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With an empty list or no message, no request is posted and no callback will ever run the
        // check.
        if (null == mRequestGoodList || mRequestGoodList.size() == 0 || msgEntity == null) {
            SuningLog.w(TAG, "_class#" + TAG + ":invalid urls msg");

            return;
        }

        // The fixed default is kept whenever the context is not a SuningBaseService or getCityCode
        // gives an empty value.
        String cityCode = "025";
        if (context != null && context instanceof SuningBaseService) {
            cityCode = getCityCode((SuningBaseService)context);
            if (TextUtils.isEmpty(cityCode)) {
                cityCode = "025";
            }
        }

        for (int i = 0; i < mRequestGoodList.size(); i++) {

            // Every processor shares the single listener field, so each completion leads back to
            // checkAllResultIsReturn.
            GetCommodityProjectionProcessor processor = new GetCommodityProjectionProcessor(context, listener);

            processor.post(mRequestGoodList.get(i), cityCode);
        }
    }

    /**
     * 获取城市编码，当前始终返回空串
     */
    public static String getCityCode(SuningBaseService context) {
        String cityCode = "";
        return cityCode;
    }

    /**
     * 商品投影 回调
     */
    private GetCommodityProjectionProcessor.OnGetCommodityProjectionListener listener = new GetCommodityProjectionProcessor.OnGetCommodityProjectionListener() {

        // The result argument is only logged. The check reads completion state from the entries in
        // mRequestGoodList instead.
        @Override
        public void onSuccess(GoodsShadowResultEntity result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40989, new Class[]{GoodsShadowResultEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.i(TAG, "_class#GetGoodsShadowMsgRunnable:" + "onSuccess = " + result);
            checkAllResultIsReturn();
        }

        @Override
        public void onFailed(GoodsShadowResultEntity result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40990, new Class[]{GoodsShadowResultEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.i(TAG, "_class#GetGoodsShadowMsgRunnable:" + "onFailed = " + result);
            checkAllResultIsReturn();
        }
    };

    /**
     * 发送会话更新消息通知
     */
    private void doReciveMsgNotify(MsgAction action, String key, MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{action, key, msgEntity}, this, changeQuickRedirect, false, 40987, new Class[]{MsgAction.class, String.class, MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event is keyed by the message id, and it carries the updated entity and its chat
        // type.
        ReceiveMsgEvent event = new ReceiveMsgEvent(action, key);
        event.setMsgEntity(msgEntity);
        event.setChatType(msgEntity.getChatType());
        // notify
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Builds one product object with the keys used in the projection array. If a put fails, the
     * exception is logged and the object is returned with the keys added before the failure.
     */
    private String listObjectToJsonString(ProductEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 40988, new Class[]{ProductEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imageUrl", entity.getImageUrl());
            jsonObject.put("gName", entity.getGName());
            jsonObject.put("hot", entity.getHot());
            jsonObject.put("qualityStar", entity.getQualityStar());
            jsonObject.put("price", entity.getPrice());
            jsonObject.put("gUrl", entity.getGUrl());
            jsonObject.put("topTip", entity.getTopTip());
            jsonObject.put("bottomTip", entity.getBottomTip());
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#listObjectToJsonString:" + e);
        }
        return jsonObject.toString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
