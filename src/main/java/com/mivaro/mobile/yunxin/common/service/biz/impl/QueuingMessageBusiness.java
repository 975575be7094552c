/*
 * Handles incoming queue-position notices. request reads the customer, channel, rank and message
 * fields from the packet body, and drops the notice when a customer record already exists for its
 * chat. Otherwise it keeps one stored queue record per customer and channel in preferences, and
 * compareAndsaveNewRankMsg replaces that record only with the first notice or a strictly smaller
 * positive rank. That result decides whether a queuing event is posted through EventNotifier.
 * Separately, ranks above 100 within 9:30–20:00 are reported through LogStatisticsUtils, and
 * response does nothing.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.Map;

/**
 * 排队消息处理
 *
 */
public class QueuingMessageBusiness extends AbstractBusiness {
    private static final String TAG = "QueuingMessageBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueuingMessageBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0021";
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        // When PatchProxy reports the call as supported, a patched implementation has already
        // handled it, so the original body is skipped; the same guard opens the other methods
        // here.
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40794, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (packet == null) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }
        Header head = packet.getHead();
        Map<String, ?> body = packet.getBody();
        // Both parts are needed: the header supplies the message id and date, and the body
        // supplies every field; if either is missing, only a warning is logged.
        if (head != null && body != null) {
            // Each value is cast to String, so a body entry of another type would throw
            // ClassCastException; absent keys give null.
            String custNo = (String) body.get("custNo");
            String channelId = (String) body.get("channelId");
            String rank = (String) body.get("rank");
            String chatId = (String) body.get("chatId");
            String rankMsg = (String) body.get("rankMsg");
            String isTransfer = (String) body.get("isTransfer");
            String transferRankMsg = (String) body.get("transferRankMsg");
            String isTransferValidCloseChat = (String) body.get("isTransferValidCloseChat");
            SuningLog.i(TAG, "_fun#request: custNo = " + custNo + " channelId = " + channelId + " rank = " + rank
                    + " chatId = " + chatId + " rankMsg = " + rankMsg
                    + " isTransfer = " + isTransfer + " transferRankMsg=" + transferRankMsg);
            // An existing customer record for this chat ends handling at once, with nothing
            // stored, reported or posted; an empty chatId skips the lookup.
            if (!TextUtils.isEmpty(chatId)) {
                CustomerInfoEntity customerInfoEntity = DataBaseManager.queryCustomerInfoByChatId(context, chatId);
                SuningLog.i(TAG, "_fun#request: exist customer info = " + customerInfoEntity);
                if (customerInfoEntity != null) {
                    return;
                }
            }
            boolean needShowRankMsg = false;
            // The header date becomes the message time, which is saved inside the record but never
            // compared.
            long messageTime = DataUtils.getMessageTime(head.getDate());
            // Transfer notices (isTransfer "1") use transferRankMsg and all others use rankMsg;
            // either way an empty text is replaced by a default that embeds the raw rank string,
            // so a null rank puts the text "null" into it.
            if ("1".equals(isTransfer)) {
                if (TextUtils.isEmpty(transferRankMsg)) {
                    transferRankMsg = "您前面还有" + rank + "个客户等待服务，您可先描述需咨询的问题或使用页面中的自助服务...";
                }
                needShowRankMsg = compareAndsaveNewRankMsg(custNo, channelId, rank, messageTime, transferRankMsg);
            } else {
                if (TextUtils.isEmpty(rankMsg)) {
                    rankMsg = "您前面还有" + rank + "个客户等待服务，您可先描述需咨询的问题或使用页面中的自助服务...";
                }
                needShowRankMsg = compareAndsaveNewRankMsg(custNo, channelId, rank, messageTime, rankMsg);
            }
            // The statistics report needs both a rank above 100 and a current time within 9:30 to
            // 20:00: rank "120" at 10:00 is reported, while rank "100" never is. It runs whether
            // or not the record was updated.
            if (StringUtils.parseIntValue(rank) > 100 && DataUtils.isCurrentInTimeScope(9, 30, 20, 0)) {
                String o2oPosition = "云信会话页面";
                String cpType = "2202";
                String cpURL = "http://chat.example/yunxin-web/chat/appToQueue.do";
                // SuningUrl.ENVIRONMENT picks the reported address: pre and prexg share one, sit
                // has its own, and any other value keeps the default.
                if ("pre".equals(SuningUrl.ENVIRONMENT)) {
                    cpURL = "http://chat-pre.example/yunxin-web/chat/appToQueue.do";
                } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
                    cpURL = "http://chat-pre.example/yunxin-web/chat/appToQueue.do";
                } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
                    cpURL = "http://chat-sit.example/yunxin-web/chat/appToQueue.do";
                }
                LogStatisticsUtils.getInstance(context).
                        doLogStatisticsFail(context, o2oPosition, cpURL, LogStatisticsUtils.getLogCode("apptop100", cpType),
                                "工作期间（9:30-20:00）排队超过100_" + channelId + "_" + rank, this.getClass());
            }
            // The event is posted only when compareAndsaveNewRankMsg stored the notice; it carries
            // the header id, the channel, and a dialog flag that is true only for
            // isTransferValidCloseChat "1".
            if (needShowRankMsg) {
                MessageEvent messageEvent = new MessageEvent(MsgAction.ACTION_IN_QUEUING_MSG, head.getId());
                messageEvent.setChannelId(channelId);
                messageEvent.setNeedShowRobotTransferDialog("1".equals(isTransferValidCloseChat));
                EventNotifier.getInstance().notifyEvent(messageEvent);
            }
        } else {
            SuningLog.w(TAG, "_fun#request:header or body is null!");
        }
    }

    /**
     * @return boolean 新到的数据跟最新版进行比较，rank小才是最新的，应该进行插入
     * @description 判断新的排队数据是不是最新的。
     * 如果是则进行插入消息
     */
    private boolean compareAndsaveNewRankMsg(String accountId, String channelId, String rank, long messageTime, String rankMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountId, channelId, rank, new Long(messageTime), rankMsg}, this, changeQuickRedirect, false, 40795, new Class[]{String.class, String.class, String.class, Long.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Records are stored per customer and channel as "rank,messageTime,rankMsg". Example: with
        // stored "5,…", a new rank "3" is saved and returns true, while "5" or "7" returns false
        // and keeps the old record.
        String msgKey = YunxinPreferenceUtil.getMsgKey(accountId, channelId, "queue");
        String oldMsg = YunxinPreferenceUtil.getQueueMsg(context, msgKey);//rank,messageTime,rankMsg
        String newMsg = new StringBuffer(String.valueOf(rank)).append(",").append(String.valueOf(messageTime)).append(",").append(rankMsg).toString();
        // With no stored record the first notice is always saved and shown, even when its rank is
        // zero or unparsable.
        if (TextUtils.isEmpty(oldMsg)) {
            YunxinPreferenceUtil.saveQueueMsg(context, msgKey, newMsg);
            return true;
        }
        // Only the first field is compared, so commas inside rankMsg do not affect the result; a
        // stored value with fewer than two fields is never replaced and returns false.
        String[] oldValue = oldMsg.split(",");
        if (oldValue != null && oldValue.length >= 2) {
            int oldRank = parseInt(oldValue[0]);
            // A missing or non-numeric new rank parses to 0 and never replaces a record; a stored
            // record without a rank is replaced by any ranked notice.
            int newRank = parseInt(rank);
            if (newRank > 0 && (oldRank <= 0 || newRank < oldRank)) {
                YunxinPreferenceUtil.saveQueueMsg(context, msgKey, newMsg);
                return true;
            }
        }
        return false;
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {

    }

    private int parseInt(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 40796, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Null, empty, non-numeric or out-of-int-range text makes Integer.parseInt throw; the
        // exception is logged and 0 is returned, which callers treat as no rank.
        int result = 0;
        try {
            result = Integer.parseInt(text);
        } catch (Exception exception) {
            SuningLog.e(TAG, "_fun#parseInt:" + exception);
            result = 0;
        }
        return result;
    }
}
