/*
 * Extends the base chat service with group chat: it adds the group-chat business handlers after
 * the base ones and hands conversation-list and switch queries to a YXIGroupChat instance. It also
 * reads pending group sends from the group database and applies a send failure to a group message
 * across the database, the send monitors, the conversation row and the event bus. Every method
 * first asks PatchProxy whether a patch handles the call and, if so, returns the patch's result
 * instead of running its own body.
 */
package com.mivaro.mobile.yunxin.service;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.manager.GroupSendMessageMonitor;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeNoticeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupInfoChangeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.msgbiz.YXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.msgbiz.YXGroupMessageListBusiness;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.YXGroupChatMsgReadBusiness;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.YXGroupChatImpl;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.YXIGroupChat;

import java.util.List;

public class ChatService extends YXBaseChatService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the conversation-list and switch queries; it is assigned once here and never
     * reassigned in this class.
     */
    private YXIGroupChat groupChatConversationImpl = new YXGroupChatImpl();

    @Override
    public void addBusiness() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base set is registered first, and the six group-chat businesses below are then added
        // to the same provider, each given the inherited context that.
        super.addBusiness();
        mBussinessProvider.addBusiness(new YXGroupChatGroupChangeNoticeBusiness(that));
        mBussinessProvider.addBusiness(new YXGroupBusiness(that, YXUserService.getInstance()));
        mBussinessProvider.addBusiness(new YXGroupMessageListBusiness(that));
        mBussinessProvider.addBusiness(new YXGroupChatGroupChangeBusiness(that));
        mBussinessProvider.addBusiness(new YXGroupChatGroupInfoChangeBusiness(that));
        mBussinessProvider.addBusiness(new YXGroupChatMsgReadBusiness(that));
    }

    @Override
    public void queryGroupConversationList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42483, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        //开关开启
        if (!YxSwitchManager.getInstance().getGroupChatSwitch(context)) {
            // An off switch makes the call a no-op, so no group conversation list is requested for
            // this context.
            return;
        }
        if (groupChatConversationImpl != null) {
            SuningLog.i("ChatService", "_fun#queryGroupConversationList: MSG_QUERY_GROUP_CONVERSATION_LIST");
            groupChatConversationImpl.queryGroupConversationList(context);
        }

    }

    @Override
    public List<MsgEntity> queryGroupMessageAllSending(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42484, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The list comes straight from the group database helper; this method adds no filtering or
        // caching.
        return YXGroupChatDataBaseManager.queryGroupMessageAllSending(context);
    }

	@Override
    public void doSendFailedGroupMsg(MsgEntity failedMsg) {
		if(PatchProxy.proxy(new Object[] { failedMsg }, this, changeQuickRedirect, false, 42485, new Class[] { MsgEntity.class }, Void.TYPE).isSupported){
			return;
		}
		// A null message is ignored. Otherwise status code 2 is written to the in-memory entity,
		// to the stored row matched by msgId and to the outgoing event, so all three hold the same
		// value.
		if(failedMsg != null){
			failedMsg.setMsgStatus(2);
			DataBaseManager.updateGroupMessageSendStatus(that,
					2, failedMsg.getMsgId());
			// Tracking for this msgId is cancelled in both SendMessageMonitor and
			// GroupSendMessageMonitor.
			SendMessageMonitor.getInstance().cancelTrack(failedMsg.getMsgId());
			GroupSendMessageMonitor.getInstance().cancelTrack(failedMsg.getMsgId());
			// 设置会话内容
			ConversationEntity entity = YXGroupChatDataBaseManager.queryGroupConversationByGroupId(that, failedMsg.getGroupId());
			// The conversation preview is rewritten only when this message is the group's latest:
			// with lastMsgId "a" and failed msgId "b" the row is left untouched, and an empty
			// lastMsgId or a missing conversation also skips it.
			if (entity != null && !TextUtils.isEmpty(entity.getLastMsgId())
					&& entity.getLastMsgId().equals(failedMsg.getMsgId())) {
				YXGroupChatDataBaseManager.updateGroupConversationLastMsg(that, failedMsg,
						failedMsg.getGroupId());
			}
			// Listeners of ACTION_OUT_MSG_STATUS_CHANGED get the msgId, the new status and the
			// full entity, after the database has already been updated.
			SendMsgEvent statusEvent = new SendMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED,
					failedMsg.getMsgId());
			statusEvent.setMsgStatus(2);
			statusEvent.setEntity(failedMsg);
			EventNotifier.getInstance().notifyEvent(statusEvent);
		}
	}

    @Override
    public void getGroupSwitch(Context context) {
    	if(PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 42486, new Class[] { Context.class }, Void.TYPE).isSupported){
    		return;
    	}
        // Unlike queryGroupConversationList, this call is not gated by the group chat switch and
        // goes straight to the implementation.
        groupChatConversationImpl.getGroupSwitch(context);
    }
}
