/*
 * Orders group members for an alphabetic list: members whose first pinyin is "#" go after all
 * others, while the rest, and pairs of "#" members, compare by hump pinyin ignoring case.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.Comparator;

public class PinYinComparator implements Comparator<GroupMemberEntity> {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public int compare(GroupMemberEntity lhs, GroupMemberEntity rhs) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lhs,rhs}, this, changeQuickRedirect, false, 42295, new Class[]{GroupMemberEntity.class,GroupMemberEntity.class}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		// A "#" entry against a lettered one always sorts last: "#" vs "B" gives 1, and "B" vs "#"
		// gives -1.
		if(lhs.getFirstPinYin().equals("#") && !rhs.getFirstPinYin().equals("#")){
			return 1;
		}else if(!lhs.getFirstPinYin().equals("#") && rhs.getFirstPinYin().equals("#")){
			return -1;
		}
		
		return lhs.getHumpPinyin().compareToIgnoreCase(rhs.getHumpPinyin());
	}
}
