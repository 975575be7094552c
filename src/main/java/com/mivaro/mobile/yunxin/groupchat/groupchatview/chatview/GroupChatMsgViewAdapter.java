/*
 * Turns a list of MsgEntity group-chat messages into row views for an Android list.
 * getItemViewType maps each message's msgType string, and as a last check its isShowTip flag, to
 * one of ten IMsgViewType codes. getView then dispatches on that code to a create…View builder.
 * Each builder reuses convertView only when it already has the exact Left (received) or Right
 * (own) class needed, otherwise builds one from ctx, gives it the presenter and member data, and
 * calls its showMessage with the activity, conversation, whole list and position. Group members
 * and the current member arrive later through putExtraInfo, and the list, conversation and gif map
 * can be replaced through setters.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.BaseCommodityCardMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.LeftCommodityCardMessage;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.RightCommodityCardMessage;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.BaseCouponGetMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.GroupCouponLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.GroupCouponRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage.BaseExpandRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage.LeftExpandRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage.RightExpandRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.BaseGroupImageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.GroupImageLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.GroupImageRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.BaseGroupTextMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupTextLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupTextRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupUnrecognizedMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage.BaseRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage.LeftRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage.rightRedPackageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip.GroupChatNoticeMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip.GroupHideMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.BaseGroupVideoMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.GroupVideoLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.GroupVideoRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.BaseGroupVoiceMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.GroupVoiceLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.GroupVoiceRightMessageView;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatMsgViewAdapter  extends BaseChatMsgAdapter{
	

	/**
	 * Static and passed to every PatchProxy.proxy call below. When the returned result reports
	 * isSupported, the method returns that result and skips its own body, which is why nearly
	 * every method opens with the same check.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Starts as an empty map so text and unrecognised views receive a non-null map even if
	 * setGifresMap is never called; setGifresMap replaces the reference rather than merging.
	 */
	private HashMap<String,GifResourseEntity> gifresMap=new HashMap<>();
	private Context ctx;
	/**
	 * Held by reference, not copied; positions index straight into it, and the whole list is also
	 * handed to each view's showMessage.
	 */
	private List<MsgEntity> coll; 
	private ConversationEntity mCurConversation;
	private SuningBaseActivity mActivity;
	private YXChatPresenter mPresenter;
	
	/**
	 * Stays null until putExtraInfo receives a Map, and is passed to the views as it is, so views
	 * bound earlier receive null.
	 */
	private Map<String, GroupMemberEntity> gruopMembers;
	/**
	 * Stays null until putExtraInfo receives a GroupMemberEntity; it is given to most builders but
	 * not to the coupon, notice or hide views.
	 */
	private GroupMemberEntity currentMember;
	
	/**
	 * The codes run contiguously from 0 to 9, matching getViewTypeCount's 10. An Android list
	 * needs every type to lie in 0..count-1 so it can recycle rows per type, so a new code also
	 * needs the count raised.
	 */
	public interface IMsgViewType
	{
		int IMVT_TEXT=0;// 文本消息
		int IMVT_IMAGE=1;// 图片消息
		int IMVT_GROUP_NOTICE_MSG=2;//群公告消息
		int IMVT_GROUP_COUPON=3;//优惠券
		int IMVT_GROUP_VIDEO = 4;//视频消息
		int IMVT_GROUP_VOICE = 5;//语音消息
		int IMVT_COMMODITY_CARD = 6;//商详卡片消息
		int IMVT_NOT_RECOGNIZE = 7;//无法识别的消息
		int IMVT_RED_PACKAGE=8;//音信红包消息
		int IMVT_EXPEND_RED_PACKAGE=9;//音信红包消息
	}

	
	/**
	 * The activity, list, conversation and presenter are stored as given. ctx is read from the
	 * activity's that field and is the Context used to construct every new message view.
	 */
	public GroupChatMsgViewAdapter(SuningBaseActivity mActivity,
			List<MsgEntity> coll, ConversationEntity mCurConversation,YXChatPresenter mPresenter) {
		this.mActivity = mActivity;
		ctx = mActivity.that;
		this.coll = coll;
		this.mCurConversation = mCurConversation;
		this.mPresenter=mPresenter;
	}

	@Override public int getCount() {
		// The numeric argument to proxy differs per method; the body runs only when no proxy
		// result is supported.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41758, new Class[0], Integer.TYPE
		);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// A null list counts as empty, so no positions are requested and the other methods, which
		// index coll without a null check, are not reached.
		return coll != null ? coll.size() : 0;
	}

	@Override public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41759, new Class[]{Integer.TYPE}, Object.class
		);
		if (result.isSupported) {
			return result.result;
		}
		// No bounds check; the list only asks for positions below getCount.
		return coll.get(position);
	}
	
	
	
	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable when messages are inserted
		// or removed.
		return position;
	}
	
	@Override public int getItemViewType(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41760, new Class[]{Integer.TYPE}, Integer.TYPE
		);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		MsgEntity mMsgEntity = coll.get(position);
		// A null entry is treated as text; createTextMessageView then returns a blank View for it,
		// so null never reaches the builders that call data.isReceiveMsg.
		if(mMsgEntity==null ||
				"100".equals(mMsgEntity.getMsgType())||
				"123".equals(mMsgEntity.getMsgType())){
			return IMsgViewType.IMVT_TEXT;
		}
		else if("101".equals(mMsgEntity.getMsgType())){
			return IMsgViewType.IMVT_IMAGE;
		}
		else if("400".equals(mMsgEntity.getMsgType()) || "10008".equals(mMsgEntity.getMsgType()) || "10009".equals(mMsgEntity.getMsgType())){
			return IMsgViewType.IMVT_GROUP_NOTICE_MSG;
		}
		else if("401".equals(mMsgEntity.getMsgType())){
			return IMsgViewType.IMVT_GROUP_COUPON;
		}else if ("122".equals(mMsgEntity.getMsgType())) {
			return IMsgViewType.IMVT_GROUP_VIDEO;
		}else if ("121".equals(mMsgEntity.getMsgType())) {
			return IMsgViewType.IMVT_GROUP_VOICE;
		}else if ("405".equals(mMsgEntity.getMsgType())) {
			return IMsgViewType.IMVT_COMMODITY_CARD;
		}
		else if ("407".equals(mMsgEntity.getMsgType())) {
			return IMsgViewType.IMVT_RED_PACKAGE;
		}
		else if ("408".equals(mMsgEntity.getMsgType())) {
			return IMsgViewType.IMVT_EXPEND_RED_PACKAGE;
		}else if (1==mMsgEntity.getIsShowTip()) {//提示消息单独放置
			return IMsgViewType.IMVT_NOT_RECOGNIZE;
		}
		return IMsgViewType.IMVT_TEXT;
		
	}
	/**
	 * 删除提示后无法撤回的消息的显示方式
	 * 消息是本人发送且为删除提示‘10008’消息
	 * @param resultJson 消息报文内容
	 */
	@SuppressWarnings("unused")
	private boolean isDeleteDisplayMsg(MsgEntity resultJson)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41761, new Class[]{MsgEntity.class}, Boolean.TYPE
		);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Matches on either subBiz or msgType equal to "10008", then keeps the result only for
		// messages this user sent: subBiz "10008" with isReceiveMsg false gives true, and with
		// isReceiveMsg true gives false.
		boolean rslt = "10008".equals(resultJson.getSubBiz())
				|| "10008".equals(resultJson.getMsgType());
		if(rslt){
			//消息是自己发出的
			rslt = !resultJson.isReceiveMsg();
		}
		
		return rslt;
	}
	
	/**
	 *  已经被删除的隐藏详情消息显示方式
	 * 消息不是由自己发出的并且为删除提示消息 ‘10008’ 消息
	 * @param resultJson 消息报文内容
	 */
	@SuppressWarnings("unused")
	private boolean isDeleteHideMsg(MsgEntity resultJson)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41762, new Class[]{MsgEntity.class}, Boolean.TYPE
		);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Same "10008" test as isDeleteDisplayMsg but keeps only received messages, so for any one
		// message at most one of the two methods returns true.
		boolean rslt = "10008".equals(resultJson.getSubBiz())
				|| "10008".equals(resultJson.getMsgType());
		if(rslt){
			//消息不是自己发出的，表示是收对方消息
			rslt = resultJson.isReceiveMsg();
		}
		
		return rslt;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of IMsgViewType codes; a smaller value would let getItemViewType
		// return a type the list cannot recycle for.
		return 10;
	}
	
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 41763, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Null-safe only indirectly: a null entry maps to the default branch, whose builder checks
		// for null.
		MsgEntity data = coll.get(position);
		// The type is recomputed from the same entity the list used when choosing convertView, so
		// convertView normally belongs to the same type family, though it may be the opposite
		// side.
		switch (getItemViewType(position)) {
			case IMsgViewType.IMVT_IMAGE:
				convertView = createImageMessageView(convertView, data, position);  
				break;
			case IMsgViewType.IMVT_GROUP_NOTICE_MSG:
					convertView=createGroupNoticeMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_GROUP_COUPON:
				convertView=createCouponView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_GROUP_VIDEO:
				convertView=createVideoMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_GROUP_VOICE:
				convertView=createVoiceMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_COMMODITY_CARD:
				convertView=createCommodityCardMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_NOT_RECOGNIZE:
				convertView=createNotRecognizeMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_RED_PACKAGE://对于音信红包
				convertView=createRedPackageMessageView(convertView, data, position);
				break;
			case IMsgViewType.IMVT_EXPEND_RED_PACKAGE://对于音信红包
				convertView=createExpandRedPackageMessageView(convertView, data, position);
				break;
			// Covers IMVT_TEXT and any other code, including the null-entry case.
			default://文本消息
				convertView=createTextMessageView(convertView, data, position);
				break;
		} 
		return convertView;
	} 


	
	private View createCouponView(View convertView, MsgEntity data, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41764, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Coupon views get only the presenter; group members go straight into showMessage as an
		// argument, and the current member is not passed at all.
		BaseCouponGetMessageView unit = null;
		if(data.isReceiveMsg()){
			// Recycling is by type only, so a recycled Right coupon view offered for a received
			// coupon fails this instanceof test and a new Left view is built instead.
			if(convertView != null&&convertView instanceof GroupCouponLeftMessageView){
				unit = (GroupCouponLeftMessageView)convertView;
			}else{
				unit = new GroupCouponLeftMessageView(ctx);
			}
		}else{
			if(convertView != null&&convertView instanceof GroupCouponRightMessageView){
				unit = (GroupCouponRightMessageView)convertView;
			}else{
				unit = new GroupCouponRightMessageView(ctx);
			}
		}
		// Set on reused views as well as new ones, so a recycled view always holds this adapter's
		// presenter before showMessage runs.
		unit.setPresenter(mPresenter);
		unit.showMessage(mActivity, gruopMembers, data, mCurConversation,coll, position);
		return unit;
	}


	/**
	 * 创建删除文本消息后的显示界面
	 * @param data 消息报文实体
	 * @param position 消息的位置顺序号
	 * @return 删除文本消息后的显示界面
	 */
	@SuppressWarnings("unused")
	private View createHideMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41765, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// One view class serves both sides, and it receives no presenter or member data, only the
		// showMessage arguments.
		GroupHideMessageView unit = null;
			if(convertView != null&&convertView instanceof GroupHideMessageView){
				unit = (GroupHideMessageView)convertView;
			}else{
				unit = new GroupHideMessageView(ctx);
			}
		unit.showMessage(mActivity, data, mCurConversation,coll, position);
		return unit;
	}
	
	/**
	 * 创建消息显示项View
	 * @param data 消息报文
	 * @param position 消息的位置顺序号
	 * @return 消息显示项View
	 */
	private View createTextMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41766, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Reached for null list entries, which getItemViewType maps to text; an empty View keeps
		// the row from failing on data.isReceiveMsg.
		if(data==null){
			return new View(ctx);
		}
		
		BaseGroupTextMessageView unit = null;
		// isReceiveMsg true means another member sent it and selects the Left class; false selects
		// the Right class for the user's own message.
		if(data.isReceiveMsg()){//对方发出来的消息
			if(convertView != null&&convertView instanceof GroupTextLeftMessageView){
				unit = (GroupTextLeftMessageView)convertView;
			}else{
				unit = new GroupTextLeftMessageView(ctx);
			}
		}
		else{//本人发出的消息
			if(convertView != null&&convertView instanceof GroupTextRightMessageView){
				unit = (GroupTextRightMessageView)convertView;
			}else{
				unit = new GroupTextRightMessageView(ctx);
			}
		}
		// Presenter, members and current member are pushed before showMessage so the view has them
		// during rendering, including when a recycled view last showed a different message.
		unit.setPresenter(mPresenter);
		unit.setGroupMembers(gruopMembers);
		unit.setCurrentMember(currentMember);
		// The text view's showMessage takes the message first and, unlike the image builder, also
		// receives the gif resource map.
		unit.showMessage(data, mActivity,gifresMap,mCurConversation,coll, position);
		return unit;
	}
	
	/**
	 * 创建消息显示项View
	 * @param data 消息报文
	 * @param position 消息的位置顺序号
	 * @return 消息显示项View
	 */
	private View createImageMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41767, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Same Left/Right selection and reuse rule as text, but showMessage receives no gif map.
		BaseGroupImageMessageView unit = null;
		if(data.isReceiveMsg()){//对方发出来的消息
			if(convertView != null&&convertView instanceof GroupImageLeftMessageView){
				unit = (GroupImageLeftMessageView)convertView;
			}else{
				unit = new GroupImageLeftMessageView(ctx);
			}
		}
		else{//本人发出的消息
			if(convertView != null&&convertView instanceof GroupImageRightMessageView){
				unit = (GroupImageRightMessageView)convertView;
			}else{
				unit = new GroupImageRightMessageView(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setGroupMembers(gruopMembers);
		unit.setCurrentMember(currentMember);
		unit.showMessage(mActivity, data, mCurConversation,coll, position);
		return unit;
	}

	
	/**
	 * 群公告消息
	 */
	private View createGroupNoticeMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41768, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// A single class serves both senders, so any recycled notice view is reused; it receives
		// group members but neither the presenter nor the current member.
		GroupChatNoticeMessageView unit = null;
		if(convertView != null&&convertView instanceof GroupChatNoticeMessageView){
			unit = (GroupChatNoticeMessageView)convertView;
		}else{
			unit = new GroupChatNoticeMessageView(ctx);
		}	
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation,coll, position);
		return unit;
		
	}
	
	private View createVideoMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41769, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Received videos use the Left class and own videos the Right class; a recycled view from
		// the other side is replaced.
		BaseGroupVideoMessageView unit = null;
		if(data.isReceiveMsg()){//对方发出来的消息
			if(convertView != null&&convertView instanceof GroupVideoLeftMessageView){
				unit = (GroupVideoLeftMessageView)convertView;
			}else{
				unit = new GroupVideoLeftMessageView(ctx);
			}
		}
		else{//本人发出的消息
			if(convertView != null&&convertView instanceof GroupVideoRightMessageView){
				unit = (GroupVideoRightMessageView)convertView;
			}else{
				unit = new GroupVideoRightMessageView(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setCurrentMember(currentMember);
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation,coll, position);
		return unit;
	}
	
	
	private View createVoiceMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41770, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Same side selection as video; the three setters run before showMessage on both reused
		// and new views.
		BaseGroupVoiceMessageView unit = null;
		if(data.isReceiveMsg()){//对方发出来的消息
			if(convertView != null&&convertView instanceof GroupVoiceLeftMessageView){
				unit = (GroupVoiceLeftMessageView)convertView;
			}else{
				unit = new GroupVoiceLeftMessageView(ctx);
			}
		}else{
			if(convertView != null&&convertView instanceof GroupVoiceRightMessageView){
				unit = (GroupVoiceRightMessageView)convertView;
			}else{
				unit = new GroupVoiceRightMessageView(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setCurrentMember(currentMember);
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation, coll, position);
		return unit;
		
	}
	

	private View createCommodityCardMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41771, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		BaseCommodityCardMessageView unit = null;
		if(data.isReceiveMsg()){
			//商品卡片消息
			if(convertView instanceof LeftCommodityCardMessage){
				unit = (LeftCommodityCardMessage) convertView;
			}else{
				unit = new LeftCommodityCardMessage(ctx);
			}
		}else{
			if(convertView instanceof RightCommodityCardMessage){
				unit = (RightCommodityCardMessage) convertView;
			}else{
				unit = new RightCommodityCardMessage(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setCurrentMember(currentMember);
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation, coll, position);
		return unit;
		
	}
	
	

	private View createRedPackageMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41772, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Only a convertView that is already the matching Left or Right red packet class is
		// reused; a null or other-side view leads to a new one built from ctx.
		BaseRedPackageMessageView unit = null;
		if(data.isReceiveMsg()){
			if(convertView instanceof LeftRedPackageMessageView){
				unit = (LeftRedPackageMessageView) convertView;
			}else{
				unit = new LeftRedPackageMessageView(ctx);
			}
		}else{
			if(convertView instanceof rightRedPackageMessageView){
				unit = (rightRedPackageMessageView) convertView;
			}else{
				unit = new rightRedPackageMessageView(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setCurrentMember(currentMember);
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation, coll, position);
		return unit;
		
	}
	
	/**
	 * 创建口令红包消息显示项View
	 * @param data 消息报文
	 * @param position 消息的位置顺序号
	 * @return 消息显示项View
	 */
	private View createExpandRedPackageMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41773, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Handles msgType "408"; side selection and setter order match the red packet builder.
		BaseExpandRedPackageMessageView unit = null;
		if(data.isReceiveMsg()){
			if(convertView instanceof LeftExpandRedPackageMessageView){
				unit = (LeftExpandRedPackageMessageView) convertView;
			}else{
				unit = new LeftExpandRedPackageMessageView(ctx);
			}
		}else{
			if(convertView instanceof RightExpandRedPackageMessageView){
				unit = (RightExpandRedPackageMessageView) convertView;
			}else{
				unit = new RightExpandRedPackageMessageView(ctx);
			}
		}
		unit.setPresenter(mPresenter);
		unit.setCurrentMember(currentMember);
		unit.setGroupMembers(gruopMembers);
		unit.showMessage(mActivity, data, mCurConversation, coll, position);
		return unit;
		
	}
	
	
	/**
	 * 创建消息显示项View
	 * @param data 消息报文
	 * @param position 消息的位置顺序号
	 * @return 消息显示项View
	 */
	private View createNotRecognizeMessageView(View convertView, MsgEntity data, int position)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, data, new Integer(position)}, this, changeQuickRedirect, false, 41774, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class
		);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Guards against null data like the text builder, returning an empty View.
		if(data==null){
			return new View(ctx);
		}
		
		// One class for both sides, selected when no known msgType matched and isShowTip is 1; it
		// receives the gif map like text views.
		GroupUnrecognizedMessageView unit = null;
		if(convertView != null&&convertView instanceof GroupUnrecognizedMessageView){
			unit = (GroupUnrecognizedMessageView)convertView;
		}else{
			unit = new GroupUnrecognizedMessageView(ctx);
		}
		unit.setPresenter(mPresenter);
		unit.setGroupMembers(gruopMembers);
		unit.setCurrentMember(currentMember);
		unit.showMessage(data, mActivity,gifresMap,mCurConversation,coll, position);
		return unit;
	}
	
	@Override
	public void setCurConversation(ConversationEntity conversation) {
		// Only rows bound after this call receive the new conversation through showMessage.
		this.mCurConversation=conversation;
	}
	@Override
	public void setGifresMap(HashMap<String, GifResourseEntity> GifresMap) {
		 // Replaces the map reference, so passing null means later text and unrecognised rows
		 // receive null instead of the initial empty map.
		 this.gifresMap=GifresMap;
	}
	@Override
	public void setMsgList(List<MsgEntity> msgList) {
		// Replaces the list reference; the next getCount, getItem and getView calls read the new
		// list.
		this.coll=msgList;
	}
	@Override
	public void putExtraInfo(Object paramenter) {
		// Dispatches on the runtime type: any Map becomes the group member map and a
		// GroupMemberEntity becomes the current member, while null and every other type are
		// ignored. The Map cast is unchecked, so key and value types are not verified here.
		if(paramenter instanceof Map<?, ?>){
			this.gruopMembers=(Map<String, GroupMemberEntity>)paramenter;
		}else if(paramenter instanceof GroupMemberEntity){
			this.currentMember=(GroupMemberEntity) paramenter;
		}
	}
}
