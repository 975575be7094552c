/*
 * Backs a group member list, where each row shows a member's name and portrait, a role label for
 * roles "2" and "1", and a letter header on the first role-"0" member with that first pinyin. A
 * ban icon and highlighted name color appear only when the viewer's role is not "0", the member's
 * role is "0", and either the whole group or that member is banned. getView calls
 * getPositionForSection to decide each header, and getSectionForPosition maps a row to a letter
 * index. setData replaces the list and group ban flag after construction. Most methods first offer
 * their call to PatchProxy and return the patched result instead when one is supported.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's list itself, so changes the caller makes to that list show up on the next
     * redraw.
     */
    private List<GroupMemberEntity> groupMemberEntityList;
    private Context context;
    /**
     * When true, getView hides the letter, portrait, ban icon and name of every row.
     */
    private boolean isListNull;
    /**
     * Group-wide ban flag: "1" shows the ban icon on every role-"0" member, whatever their own
     * forbidden flag says.
     */
    private String isGroupBan;
    /**
     * Viewer's role: "0" hides every ban marker in the list.
     */
    private String memberRole;
    private LayoutInflater inflater;

    /**
     * Kept in each row's tag so a recycled row reuses its child views instead of looking them up
     * again.
     */
    private class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ProRoundImageView nameIcon;
        ImageView bannedIcon;
        TextView groupRole;
    }

    public GroupMemberAdapter(Context context, List<GroupMemberEntity> groupMemberEntityList, String isGroupBan, boolean isListNull, String memberRole) {
        this.groupMemberEntityList = groupMemberEntityList;
        this.context = context;
        this.isGroupBan = isGroupBan;
        this.isListNull = isListNull;
        this.memberRole = memberRole;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42280, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : this.groupMemberEntityList.size();
    }

    @Override
    public GroupMemberEntity getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42281, new Class[]{Integer.TYPE}, GroupMemberEntity.class);
        return proxyResult.isSupported ? (GroupMemberEntity) proxyResult.result : this.groupMemberEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 42282, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row; a recycled convertView already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_group_member, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_group_member_name);
            holder.nameIcon = (ProRoundImageView) convertView.findViewById(R.id.iv_group_member_icon);
            holder.bannedIcon = (ImageView) convertView.findViewById(R.id.group_member_banned_icon);
            holder.groupRole = (TextView) convertView.findViewById(R.id.group_identity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupMemberEntity groupMemberEntity = groupMemberEntityList.get(position);
        holder.tvName.setText(groupMemberEntity.getName());
        Meteor.with(context).loadImage(groupMemberEntity.getGroupMemberPortraitUrl(),
                holder.nameIcon, R.drawable.icon_default_contact_head);

        // Every branch below sets both the ban icon's visibility and the name color, because a
        // recycled row otherwise keeps the previous member's state.
        if("0".equals(memberRole)){//我不是群主或群管理员,没权限显示禁言
            ViewUtils.setViewVisibility(holder.bannedIcon, View.GONE);
            holder.tvName.setTextColor(0xff333333);
        }else{
            if("0".equals(groupMemberEntity.getGroupMemberRole())){
                if("1".equals(isGroupBan)){//整个群禁言
                    ViewUtils.setViewVisibility(holder.bannedIcon, View.VISIBLE);
                }else{//个人禁言
                    ViewUtils.setViewVisibility(holder.bannedIcon, "1".equals(groupMemberEntity.getIsMemberForbidden()) ? View.VISIBLE : View.GONE);
                }
                // Reads back the visibility just set, so the color follows the icon: e.g.
                // isGroupBan "0" with member forbidden "1" gives a visible icon and the highlight
                // color.
                if(holder.bannedIcon.getVisibility() == View.VISIBLE){//禁言时文字变红色
                    holder.tvName.setTextColor(0xFFFF5500);
                }else {
                    holder.tvName.setTextColor(0xff333333);
                }
            }else{//群主或群管理员设置禁言不变色
                holder.tvName.setTextColor(0xff333333);
                ViewUtils.setViewVisibility(holder.bannedIcon, View.GONE);
            }
        }

        // Any role other than "2" or "1" hides the label, which also clears a label left on a
        // recycled row.
        if("2".equals(groupMemberEntity.groupMemberRole)){
            holder.groupRole.setText("\u7fa4\u4e3b");
            holder.groupRole.setVisibility(View.VISIBLE);
        }else if("1".equals(groupMemberEntity.groupMemberRole)){
            holder.groupRole.setText("\u56e2\u957f");
            holder.groupRole.setVisibility(View.VISIBLE);
        }else{
            holder.groupRole.setVisibility(View.GONE);
        }

        // The header appears only if this row is the first role-"0" row with the same first
        // pinyin; e.g. row 1 role "1" and rows 2 and 3 role "0", all "A", put a header on row 2
        // alone.
        final String currentStr = groupMemberEntityList.get(position).getFirstPinYin();
        final int section = getPositionForSection(currentStr);
        if (position == section) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(currentStr);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        // Runs last so it overrides the visibility set above; the role label is left as set.
        if (isListNull) {
            ViewUtils.setViewVisibility(holder.tvLetter, View.GONE);
            ViewUtils.setViewVisibility(holder.nameIcon, View.GONE);
            ViewUtils.setViewVisibility(holder.bannedIcon, View.GONE);
            ViewUtils.setViewVisibility(holder.tvName, View.GONE);
        }
        return convertView;
    }

    /**
     * Scans in list order and returns the first role-"0" index whose first pinyin equals letter
     * ignoring case, or -501, which matches no row. getView calls this for every row, so cost
     * grows with list size. Headers group correctly only when same-letter members are adjacent, as
     * a sort with PinYinComparator leaves them.
     */
    public int getPositionForSection(String letter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 42283, new Class[]{String.class}, Integer.TYPE);
        if(proxyResult.isSupported)return ((Integer) proxyResult.result).intValue();
        for (int i = 0; i < getCount(); i++) {
            GroupMemberEntity groupMemberEntity = getItem(i);
            String name = groupMemberEntityList.get(i).getFirstPinYin();
            if ("0".equals(groupMemberEntity.getGroupMemberRole()) && letter.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -501;
    }

    public int getSectionForPosition(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42284, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(proxyResult.isSupported)return ((Integer) proxyResult.result).intValue();
        // A null or empty list maps to section 0.
        if (null == groupMemberEntityList || groupMemberEntityList.size() <= 0) {
            return 0;
        }
        // Maps the first character to a letter index: e.g. "C" gives 67 - 65 + 1 = 3, so "A" to
        // "Z" give 1 to 26 and "#" gives 27.
        return !"#".equals(groupMemberEntityList.get(position).getFirstPinYin()) ?
                groupMemberEntityList.get(position).getFirstPinYin().toCharArray()[0] - 65 + 1
                : 27;
    }

    /**
     * Swaps only the list and ban flag; memberRole and isListNull keep their constructor values,
     * and rows redraw once the caller notifies the adapter of the change.
     */
    public void setData(List<GroupMemberEntity> groupMemberEntityList, String isGroupBan){
        this.groupMemberEntityList = groupMemberEntityList;
        this.isGroupBan = isGroupBan;
    }
}
