/*
 * Turns a conversation-creation packet into stored conversation, message and customer records and
 * into UI events. request copies the body into a ConversationInfoEntity and computes a message
 * time that never falls below the channel's last stored message. If the channel already has a
 * conversation row, it updates that row and runs the shared creation steps on the calling thread.
 * Otherwise a new thread first fetches channel and customer info, inserts the conversation, and
 * then runs the same steps. Both paths end by fetching robot chat labels, whose results replace
 * the stored labels and trigger a label refresh event.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.RobotFirstLoadProcessor;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.ConversationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.RefreshChatLabelEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 会话创建业务
 * 
 */
public class ConversationBusiness extends AbstractBusiness {

	/*************************************************************
	 * 
	 * Member variable definition area
	 * 
	 ************************************************************/

	/** 业务标签 **/
	private static final String TAG = "ConversationBusiness";

	/*************************************************************
	 * 
	 * Constructor definition area
	 * 
	 ************************************************************/
	public ConversationBusiness(Context context) {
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
		// Fixed business type code for conversation-creation packets.
		return "0004";
	}

	/**
	 * The aggregation resolves the received server response message.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void request(Packet<Map<String, ?>> packet) {
		// A null packet, header or body stops processing before anything is read or stored.
		if(packet == null) {
			SuningLog.w(TAG,"_fun#response:packet is empty");
			return ;
		}
				
		Header header = packet.getHead();
		// Unchecked cast; body values are read below with String casts, so a non-String value
		// under any of these keys throws ClassCastException.
		Map<String, ?> body = (Map<String, ?>) packet.getBody();
		if(header == null || body == null) {
			SuningLog.w(TAG,"_fun#response:header or body is empty");
			return ;
		}
		
		// All fields come straight from the body map; a missing key leaves the field null.
		final ConversationInfoEntity conversationInfo = new ConversationInfoEntity();
		
		conversationInfo.setCompanyId((String) body.get("companyId"));
		conversationInfo.setChannelId((String) body.get("channelId"));
		conversationInfo.setChatId((String) body.get("chatId"));
		conversationInfo.setCustNo((String) body.get("custNo"));
		conversationInfo.setCustNike((String) body.get("custNike"));
		conversationInfo.setChatFlag((String) body.get("chatFlag"));
		conversationInfo.setCustIP((String) body.get("custIP"));
		conversationInfo.setCustArea((String) body.get("custArea"));
		conversationInfo.setAccessSource((String) body.get("accessSource"));
		conversationInfo.setOrderNo((String) body.get("orderNo"));
		conversationInfo.setProductNo((String) body.get("productNo"));
		conversationInfo.setCustType((String) body.get("custType"));
		conversationInfo.setUserId((String) body.get("userId"));
		conversationInfo.setUserPIC((String) body.get("userPIC"));
		
		final String userWelcome = (String) body.get("userWelcome");
		final String userNick = (String) body.get("userNick");
				
		SuningLog.i(TAG, "_fun#response:conversation create entity = " + conversationInfo);
		SuningLog.i(TAG, "_fun#response:userWelcome  = " + userWelcome);
		SuningLog.i(TAG, "_fun#response:userNick  = " + userNick);
		
		// The base time comes from the header date and may be raised below so that the new
		// messages sort after existing ones.
		long msgTime = DataUtils.getMessageTime(header.getDate());
		
		if(context != null) {
			// Example: header time 1000 and last stored time 1005 give msgTime 1006; a last time
			// of 900 leaves 1000. The check is skipped when the inherited context is null.
			long lastMsgTime = DataBaseManager.queryLastMessageTime(context,conversationInfo.getChannelId());
			if(lastMsgTime > msgTime) {
				// if this time less last msg time then set this time is last msg time plus 1
				msgTime = lastMsgTime+1;
			}
		}
		
		final String id = header.getId();
		final String to = header.getTo();
	
		// The stored conversation is looked up by the channel id taken from the packet body.
		ConversationEntity conversationEntity = DataBaseManager.queryConversationByChannelId(context,conversationInfo.getChannelId());
		
		// For a known channel, the conversation row is refreshed with the new chat id, and the
		// contact id and number are both set to the body's userId. Old evaluation messages for the
		// channel are deleted, and creation and label loading run synchronously.
		if (conversationEntity != null) {// If the dialog exists, operate on the session. do not query channel info
			
			conversationEntity.setChatId(conversationInfo.getChatId());
			conversationEntity.setContactId(conversationInfo.getUserId());  
			conversationEntity.setContactNo(conversationInfo.getUserId());
			conversationEntity.setCompanyID(conversationInfo.getCompanyId());
			DataBaseManager.updateConversation(context,conversationEntity);
			
			DataBaseManager.deleteEvaluationMsgByChannelId(context,conversationInfo.getChannelId());
			doConversationCreateBusiness(conversationEntity,conversationInfo,id,to,userNick,userWelcome,msgTime);
			pullChatLabel(context, conversationInfo,conversationEntity.getContactType());
		} else {// If the conversation does not exist, it is necessary to query the channel information before the conversation operation is performed.
			// A new thread is started for each such packet; the runnable carries the msgTime
			// computed above, so the later insert uses the same adjusted time.
			Thread queryChannelInfoThread = new Thread(new QueryChannelInfoRunnable(conversationInfo, id, to, userNick, userWelcome, msgTime));
			queryChannelInfoThread.start();
		}
	}

	/**
	 * Entry point for label loading from both creation paths; a null context or entity returns at
	 * once. The chat flag is logged at error level only for tracing.
	 */
	public void pullChatLabel(final Context context,final ConversationInfoEntity conversationInfoEntity,final String contactType) {
		if(context == null || conversationInfoEntity == null) {
			return ;
		}
		SuningLog.e(TAG, "fun#pullChatLabel flag :"+conversationInfoEntity.getChatFlag());
		doQueryRobotLabels(context,conversationInfoEntity,contactType);
	}
	
	/**
	 * Nothing is posted and no refresh event fires when context or entity is missing, the channel
	 * id is empty, or the new-robot switch is closed.
	 */
	public void doQueryRobotLabels(final Context context,final ConversationInfoEntity conversationInfoEntity,final String contactType) {
		if(context == null || conversationInfoEntity == null || TextUtils.isEmpty(conversationInfoEntity.getChannelId()) || YxSwitchManager.getInstance().isNewRobotSwitchClosed(context)) {
			SuningLog.w(TAG,"_class#QueryChannelInfoRunnable:invalid params");
			return ;
		}
		// map the conversation contact type to the type sent with the robot label request
		String contactTypeStr = "0";
		// Mapping: empty or "1" gives "0", "2" gives "1", "3" gives "2", and any other value keeps
		// the default "0".
		if(TextUtils.isEmpty(contactType)) {
			contactTypeStr = "0";
		} else if("1".equals(contactType)) {
			contactTypeStr = "0";
		} else if("2".equals(contactType)) {
			contactTypeStr = "1";
		} else if("3".equals(contactType)) {
			contactTypeStr = "2";
		}
		// The request is posted with an empty first argument, followed by channel id, customer
		// number, company id and the mapped contact type.
		new RobotFirstLoadProcessor(context,new RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
		
			@Override
			public void onResult(final RobotFirstLoadResult result, final boolean isOperation, final MsgEntity msgEntity) {
				// Stored labels for the channel are deleted before the result is checked, so an
				// empty or null result clears them and still sends a refresh.
				DataBaseManager.deleteChatLabel(context,conversationInfoEntity.getChannelId());
				
				if(result == null || result.getLabelEntityList() == null || result.getLabelEntityList().isEmpty()) {
					notifyChat();
					return ;
				}
				
				// Inserting and notifying run through TaskManager instead of the callback thread;
				// an exception thrown during the loop ends it silently, and no refresh event is
				// sent.
				TaskManager.execute(new Runnable(){
					@Override
					public void run() {
						try {
							List<ChatLabelEntity> labelEntityList = result.getLabelEntityList();
							SuningLog.w(TAG,"_class#getLabelEntityList:"+labelEntityList);
							
							for(ChatLabelEntity chatLabelEntity:labelEntityList) {
								DataBaseManager.insertChatLabel(context,conversationInfoEntity.getCustNo(),chatLabelEntity);
							}
							notifyChat();
						} catch (Exception e) {
						}
					}
				});
				
			}
			
		}).post("",conversationInfoEntity.getChannelId(), conversationInfoEntity.getCustNo(), conversationInfoEntity.getCompanyId(), contactTypeStr);
	}
	
	/**
	 * Broadcasts a label refresh with chat type "1" and an empty id; it is called once per label
	 * load, on both the empty and the filled path.
	 */
	private void notifyChat() {
		RefreshChatLabelEvent chatLabelEvent = new RefreshChatLabelEvent(MsgAction.ACTION_REFRESH_CHAT_LABEL,"");
		chatLabelEvent.setChatType("1");
		EventNotifier.getInstance().notifyEvent(chatLabelEvent);
	}
	
	/**
	 * Query the channel information runnable.
	 * 
	 * 
	 */
	public class QueryChannelInfoRunnable implements Runnable {

		/*************************************************************
		 * 
		 * Member variable definition area
		 * 
		 ************************************************************/
		private ConversationInfoEntity conversationInfoEntity;
		/**
		 * Header id, later used as the id of the conversation-create event.
		 */
		private String id;
		private String to;
		private String userNick;
		private String userWelcome;
		/**
		 * Message time already adjusted against the last stored message when the runnable was
		 * built.
		 */
		private long msgTime;
		/*************************************************************
		 * 
		 * Constructor definition area
		 * 
		 ************************************************************/

		public QueryChannelInfoRunnable(ConversationInfoEntity conversationInfoEntity, String id, String to, String userNick, String userWelcome, long msgTime) {
			// Only stores the values; the query starts when run is called on the new thread.
			super();
			this.conversationInfoEntity = conversationInfoEntity;
			this.id = id;
			this.userNick = userNick;
			this.to = to;
			this.userWelcome = userWelcome;
			this.msgTime = msgTime;
		}

		/*************************************************************
		 * 
		 * The query channel information function definition area
		 * 
		 ************************************************************/

		/**
		 * Query channel information post request.
		 */
		public void doQueryChannelAndCustomerInfo(final ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener resultCallBack) {
			// Without an entity or channel id the query is not posted, the callback never fires,
			// and no conversation is created.
			if(conversationInfoEntity == null || TextUtils.isEmpty(conversationInfoEntity.getChannelId())) {
				SuningLog.w(TAG,"_class#QueryChannelInfoRunnable:invalid params");
				return ;
			}
			ChannelAndCustomerInfoQueryProcessor channelAndCustomerInfoQueryProcessor = new ChannelAndCustomerInfoQueryProcessor(context,resultCallBack);
			// Only the channel id is sent; the second argument is null.
			channelAndCustomerInfoQueryProcessor.post(conversationInfoEntity.getChannelId(),null);
		}

		/*************************************************************
		 * 
		 * Rewrite parent method to implement functionality
		 * 
		 ************************************************************/

		/**
		 * Query channel information logic.
		 */
		@Override
		public void run() {
			// The callback does all the work of the no-conversation path; run itself only posts
			// the query.
			doQueryChannelAndCustomerInfo(new ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener() {

				@Override
				public void onSuccess(ChannelInfoEntity channelInfo, CustomerInfoEntity customerInfo) {
					// A success callback with null channel info only logs, and no conversation is
					// stored.
					SuningLog.i(TAG, "_class#QueryChannelInfoRunnable:query channel info :" + channelInfo);
					SuningLog.i(TAG, "_class#QueryChannelInfoRunnable:query customer info :" + customerInfo);

					// If the channel information is inquired, the session is about to be created, and the session information is saved
					if (channelInfo != null) {

						// The new row combines channel data (state, name, logo, company, types,
						// switches, supplier code) with the chat id and user id taken from the
						// packet. Contact type is derived from the channel's company type.
						ConversationEntity conversationEntity = new ConversationEntity();
						conversationEntity.setChannelId(channelInfo.getChannelId());
						conversationEntity.setChannelState(channelInfo.getDirect());
						conversationEntity.setContactName(channelInfo.getChannelName());
						conversationEntity.setContactUrl(channelInfo.getChannelLogo());
						conversationEntity.setCompanyID(channelInfo.getCompanyId());
						conversationEntity.setContactType(ChatUtils.getConversationContactType(channelInfo.getCompanyType()));
						conversationEntity.setChannelType(channelInfo.getChannelType());
						conversationEntity.setChannelChildType(channelInfo.getChannelChildType());
						conversationEntity.setIntelligenceAssociate(channelInfo.getIntelligenceAssociate());
						conversationEntity.setChannelTitleAnim(channelInfo.getChannelTitleAnim());
						conversationEntity.setBusinessNavSwitch(channelInfo.getBusinessNavSwitch());
						conversationEntity.setChatId(conversationInfoEntity.getChatId());
						conversationEntity.setContactId(conversationInfoEntity.getUserId());
						conversationEntity.setContactNo(conversationInfoEntity.getUserId());
						conversationEntity.setShopCode(channelInfo.getSupplierCode());
						// The conversation is added with a false flag, then the channel's
						// last-update marker is saved in preferences.
						DataBaseManager.addConversation(context,conversationEntity,false);
						YunxinPreferenceUtil.saveLastupdate(context, conversationEntity.getChannelId());

						// Same creation steps as the existing-conversation branch, but no
						// evaluation messages are deleted here, because the conversation is new.
						doConversationCreateBusiness(conversationEntity,conversationInfoEntity,id,to,userNick,userWelcome,msgTime);
						pullChatLabel(context,conversationInfoEntity,conversationEntity.getContactType());						
					}
				}

				@Override
				public void onFailed(int errorCode) {
					SuningLog.e(TAG, "_class#QueryChannelInfoRunnable:query channel info failed errorCode = " + errorCode);
				}
			});
		}
	}
	
	/**
	 * Shared creation steps, run in this order: clear queue prefs, write the greeting messages
	 * once per chat, upsert the customer, then notify evaluation and conversation listeners.
	 */
	private void doConversationCreateBusiness(ConversationEntity conversationEntity,ConversationInfoEntity conversationInfoEntity,String id,String to,String userNick,String userWelcome,long msgTime) {
		// Unless chatFlag is "3", the stored queue message and queue notice for this customer and
		// channel are cleared from preferences, using keys built from custNo and channelId.
		if(!"3".equals(conversationInfoEntity.getChatFlag())) {
				String msgStr = YunxinPreferenceUtil.getMsgKey(conversationInfoEntity.getCustNo(),conversationInfoEntity.getChannelId(),"queue");
				String notifyStr = YunxinPreferenceUtil.getQueueMsgKey(conversationInfoEntity.getCustNo(),conversationInfoEntity.getChannelId(),"chat_lineup");
				YunxinPreferenceUtil.clearQueueMsg(context,msgStr,notifyStr);
			}
			
		
			// A null or empty contact name becomes "".
			String contactName = TextUtils.isEmpty(conversationEntity.getContactName()) ? "" : conversationEntity.getContactName();
			
			String msgHeaderUrl = null;
			// Example: a userPIC of "a.png" gives the configured head-image prefix followed by
			// "a.png"; an empty userPIC gives "".
			if(!TextUtils.isEmpty(conversationInfoEntity.getUserPIC())) {
				msgHeaderUrl = YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() + conversationInfoEntity.getUserPIC();
			} else {
				msgHeaderUrl = "";
			}
			
			// making msg table conversation header data
			if(!DataBaseManager.existMessageTypeByChatId(context,conversationInfoEntity.getChatId(),"211")) {
				// The nickname becomes "" only inside this branch; when the branch is skipped, a
				// null nickname is stored unchanged in the customer record below.
				if(TextUtils.isEmpty(userNick)) {
					userNick = "";
				}
				MsgEntity msgEntity = buildConversationCreateMsg(conversationInfoEntity.getChannelId(),conversationInfoEntity.getChatId(),conversationInfoEntity.getCompanyId(),conversationInfoEntity.getUserId(),to,contactName,userNick+"为您服务","211",msgHeaderUrl,msgTime);
				// When a "104" message already exists for the chat, the header message is not
				// inserted and is marked as not in the database, but the new-message event is
				// still sent.
				if(!DataBaseManager.existMessageTypeByChatId(context,conversationInfoEntity.getChatId(),"104")) {
					DataBaseManager.insertMessage(context,msgEntity);
				} else {
					msgEntity.setExistDbFlag(0);
				}
				
				ReceiveMsgEvent msgEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG,msgEntity.getMsgId());
				msgEvent.setChatType("1");
				msgEvent.setMsgEntity(msgEntity);
				EventNotifier.getInstance().notifyEvent(msgEvent);
				
				// The welcome message uses msgTime + 2, so it sorts after the header message; for
				// example, header 1006 and welcome 1008. It has no second content field.
				if(!TextUtils.isEmpty(userWelcome)) {
					MsgEntity welcomeMessage = buildConversationCreateMsg(conversationInfoEntity.getChannelId(),conversationInfoEntity.getChatId(),conversationInfoEntity.getCompanyId(),conversationInfoEntity.getUserId(),to,userWelcome,null,"100",msgHeaderUrl,msgTime+2);
					DataBaseManager.insertMessage(context,welcomeMessage);
					
					ReceiveMsgEvent welcomeMsgEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG,welcomeMessage.getMsgId());
					welcomeMsgEvent.setMsgEntity(welcomeMessage);
					welcomeMsgEvent.setChatType("1");
					EventNotifier.getInstance().notifyEvent(welcomeMsgEvent);
				}
			}
			

			// Customer records are keyed by channel id and user id; either path sets canEvaluation
			// to "1" and refreshes the nickname and card image.
			CustomerInfoEntity existCustomerInfo = DataBaseManager.queryCustomerByUserId(context,conversationInfoEntity.getChannelId(),conversationInfoEntity.getUserId());
			SuningLog.i(TAG, "_fun#response:existCustomerInfo  = " + existCustomerInfo);
			
			if(existCustomerInfo == null) {
				CustomerInfoEntity customerInfoEntity = new CustomerInfoEntity();
				customerInfoEntity.setLoginId(conversationInfoEntity.getCustNo());
				customerInfoEntity.setChannelId(conversationInfoEntity.getChannelId());
				customerInfoEntity.setUserId(conversationInfoEntity.getUserId());
				customerInfoEntity.setChatId(conversationInfoEntity.getChatId());
				customerInfoEntity.setNickName(userNick);
				customerInfoEntity.setCanEvaluation("1");
				customerInfoEntity.setCompanyId(conversationInfoEntity.getCompanyId());
				customerInfoEntity.setCustomerCardImg(msgHeaderUrl);
				DataBaseManager.insertCustomerInfo(context, customerInfoEntity);
			} else {	
				existCustomerInfo.setLoginId(conversationInfoEntity.getCustNo());
				existCustomerInfo.setChannelId(conversationInfoEntity.getChannelId());
				existCustomerInfo.setChatId(conversationInfoEntity.getChatId());
				existCustomerInfo.setCanEvaluation("1");
				existCustomerInfo.setUserId(conversationInfoEntity.getUserId());
				existCustomerInfo.setNickName(userNick);
				existCustomerInfo.setCustomerCardImg(msgHeaderUrl);
				DataBaseManager.updateCustomerInfo(context, existCustomerInfo);
			}
			
			// The evaluation event gets a random UUID as its id and marks the channel as open for
			// evaluation.
			EvaluationEvent evaluationEvent = new EvaluationEvent(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,UUID.randomUUID().toString());
			evaluationEvent.setCanEvaluation(true);
			evaluationEvent.setChannelId(conversationInfoEntity.getChannelId());
			EventNotifier.getInstance().notifyEvent(evaluationEvent);
			
			// Sent last, after all database writes, with the header id and the packet's
			// conversation info.
			EventNotifier.getInstance().notifyEvent(new ConversationEvent(MsgAction.ACTION_IN_CONVERSATION_CREATE,id,conversationInfoEntity));
	}
	
	/**
	 * Builds an unread incoming message with chat type "1", status 3 and direction 1. Sender and
	 * contact are the user id, and the recipient is the header's "to" value.
	 */
	private MsgEntity buildConversationCreateMsg(String channelId,String chatId,String companyId,String userId,String to,String msgContent,String msgContent1,String msgType,String msgHeaderUrl,long msgTime) {
		MsgEntity msgEntity = new MsgEntity();
		msgEntity.setMsgTime(msgTime);
		msgEntity.setMsgContent(msgContent);
		msgEntity.setMsgContent1(msgContent1);
		msgEntity.setChatId(chatId);
		msgEntity.setContactNo(userId);
		msgEntity.setChannelId(channelId);
		msgEntity.setChatType("1");
		msgEntity.setFrom(userId);
		msgEntity.setTo(to);

		msgEntity.setMsgType(msgType);
		msgEntity.setReadState(0);
		msgEntity.setMsgStatus(3);
		msgEntity.setCompanyId(companyId);
		
		msgEntity.setMsgDirect(1);
		msgEntity.setMsgHeaderUrl(msgHeaderUrl);
		
		return msgEntity;
	}
}
