/*
 * Static helpers that find, test and remove group members in a list, look one up in the group chat
 * database, and check roles and ids. The list helpers match a member only when both its friend id
 * and app code equal the given values. They end early with false, null or no change on a blank id
 * or app code or a null list. The database lookup hands matching to YXGroupChatDataBaseManager,
 * and memberEquals compares ids alone.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.List;

public class GroupMemberCheckHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static boolean checkMemberExistByIdAndAppCode(String temId, String appCode, List<GroupMemberEntity> groupMemberEntities) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{temId,appCode,groupMemberEntities}, null, changeQuickRedirect, true, 42285, new Class[]{String.class,String.class,List.class}, Boolean.TYPE);
		if(proxyResult.isSupported)return ((Boolean) proxyResult.result).booleanValue();
		// A blank id or app code gives false rather than matching members whose fields are empty.
		if(TextUtils.isEmpty(temId) || TextUtils.isEmpty(appCode) || groupMemberEntities == null){
			return false;
		}
		for (GroupMemberEntity entity : groupMemberEntities) {
			if(temId.equals(entity.getFriendId()) && appCode.equals(entity.getAppCode())){
				return true;
			}
		}
		return false;
	}

	public static void removeMember(String memberId, String appCode, List<GroupMemberEntity> groupMemberEntities) {
		if(PatchProxy.proxy(new Object[]{memberId,appCode,groupMemberEntities}, null, changeQuickRedirect, true, 42286, new Class[]{String.class,String.class,List.class}, Void.TYPE).isSupported)return;
		if(TextUtils.isEmpty(memberId) || TextUtils.isEmpty(appCode) || groupMemberEntities == null){
			return;
		}

		// Walks backwards so that removing an index leaves the indices still to visit unchanged.
		// Every match is removed, not just the first: duplicates at 1 and 3 go as 3, then 1.
		for(int index = groupMemberEntities.size()-1;index >= 0;index--){
			GroupMemberEntity memberEntity =  groupMemberEntities.get(index);
			if(memberId.equals(memberEntity.getFriendId()) && appCode.equals(memberEntity.getAppCode())){
				groupMemberEntities.remove(index);
			}
		}
	}

	public static GroupMemberEntity queryGroupMemberByIdAndAppCode(String memberId, String appCode, String groupId, Context context){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{memberId,appCode,groupId,context}, null, changeQuickRedirect, true, 42287, new Class[]{String.class,String.class,String.class,Context.class}, GroupMemberEntity.class);
		if(proxyResult.isSupported)return (GroupMemberEntity) proxyResult.result;
		// Unlike the list helpers, appCode is not checked here; it goes to the query as given,
		// which takes it before memberId.
		if(TextUtils.isEmpty(memberId) || TextUtils.isEmpty(groupId) || context == null){
			return null;
		}
		return YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context,appCode,memberId,groupId);
	}

	public static GroupMemberEntity getMemberByIdAndAppCode(String temId, String appCode, List<GroupMemberEntity> groupMemberEntities){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{temId,appCode,groupMemberEntities}, null, changeQuickRedirect, true, 42288, new Class[]{String.class,String.class,List.class}, GroupMemberEntity.class);
		if(proxyResult.isSupported)return (GroupMemberEntity) proxyResult.result;
		// Returns the first match in list order, or null when nothing matches or an input is
		// empty.
		if(groupMemberEntities == null || groupMemberEntities.isEmpty() || TextUtils.isEmpty(temId) || TextUtils.isEmpty(appCode)){
			return null;
		}
		for (GroupMemberEntity entity : groupMemberEntities) {
			if(temId.equals(entity.getFriendId()) && appCode.equals(entity.getAppCode())){
				return entity;
			}
		}
		return null;
	}

	public static boolean userIsManager(GroupMemberEntity groupMemberEntity){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupMemberEntity}, null, changeQuickRedirect, true, 42289, new Class[]{GroupMemberEntity.class}, Boolean.TYPE);
		if(proxyResult.isSupported)return ((Boolean) proxyResult.result).booleanValue();
		if(groupMemberEntity == null){
			return false;
		}
		// Only role "1" counts; role "2" and every other value give false.
		return "1".equals(groupMemberEntity.getGroupMemberRole());
	}

	public static boolean memberEquals(String memberId1, String appCode1, String memberId2, String appCode2) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{memberId1,appCode1, memberId2, appCode2}, null, changeQuickRedirect, true, 42290, new Class[]{String.class,String.class,String.class,String.class}, Boolean.TYPE);
		if(proxyResult.isSupported)return ((Boolean) proxyResult.result).booleanValue();
		// Two blank ids never compare equal, even to each other.
		if (!TextUtils.isEmpty(memberId1) && !TextUtils.isEmpty(memberId2)) {
			return memberId1.equals(memberId2);
		}
		return false;
	}
}
