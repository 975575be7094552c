/*
 * Orders group members by role number, highest first; members with equal roles compare as 0, so a
 * stable sort keeps their existing order.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.Comparator;

public class YXNumComparator implements Comparator<GroupMemberEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public int compare(GroupMemberEntity lhs, GroupMemberEntity rhs) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lhs,rhs}, this, changeQuickRedirect, false, 42296, new Class[]{GroupMemberEntity.class,GroupMemberEntity.class}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		int result = 0;
		// The result is rhs minus lhs, so higher roles sort first: lhs "0" and rhs "2" give 2 - 0
		// = 2, placing rhs ahead. A non-numeric role makes parseInt throw NumberFormatException.
		if (lhs.getGroupMemberRole() != rhs.getGroupMemberRole()) {
			result = Integer.parseInt(rhs.getGroupMemberRole()) - Integer.parseInt(lhs.getGroupMemberRole());
		}
		return result;
	}
}
