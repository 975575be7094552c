/*
 * Handles a conversation-close packet. request copies three body fields into a
 * ConversationInfoEntity and broadcasts a conversation-close event through EventNotifier, using
 * the header's id as the event id. No database or preference state is touched here, so any cleanup
 * is left to the event's listeners.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.ConversationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.Map;

/**
 * 客服关闭会话
 * 
 */
public class ConversationCloseBusiness extends AbstractBusiness {

	/*************************************************************
	 * 
	 * Member variable definition area
	 * 
	 ************************************************************/

	/** 业务标签 **/
	private static final String TAG = "ConversationCloseBusiness";

	/*************************************************************
	 * 
	 * Constructor definition area
	 * 
	 ************************************************************/
	public ConversationCloseBusiness(Context context) {
		super(context);
	}

	/*************************************************************
	 * 
	 * Inherits the parent method to achieve function definition
	 * 
	 ************************************************************/
	/**
	 * Gets the business type
	 */
	@Override
	public String getBizType() {
		// Fixed business type code for conversation-close packets.
		return "0013";
	}

	/**
	 * The aggregation resolves the received server response message.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void request(Packet<Map<String, ?>> packet) {
		// A null packet or body stops processing, and no event is sent.
		if(packet == null) {
			SuningLog.w(TAG,"_fun#response: packet is null!");
			return ;
		}
		
		final Header header = packet.getHead();
		final Map<String, ?> body = (Map<String, ?>) packet.getBody();
		
		if(body == null) {
			SuningLog.w(TAG,"_fun#response: body is null!");
			return ;
		}
		
		final ConversationInfoEntity conversationInfo = new ConversationInfoEntity();
		// Body keys here are "chatID" and "userID", spelled differently from the "chatId" and
		// "userId" keys read for conversation creation; a missing key leaves the field null.
		conversationInfo.setChatId((String) body.get("chatID"));
		conversationInfo.setUserId((String) body.get("userID"));
		conversationInfo.setCustNo((String) body.get("custNo"));
		
		SuningLog.i(TAG, "_fun#response: conversationInfo = "+ conversationInfo);
		
		// Only chat id, user id and customer number are set in the event payload; other
		// conversation fields stay unset.
		ConversationEvent conversationEvent = new ConversationEvent(MsgAction.ACTION_IN_CONVERSATION_CLOSE,header.getId(),conversationInfo);
		EventNotifier.getInstance().notifyEvent(conversationEvent);
	}

}
