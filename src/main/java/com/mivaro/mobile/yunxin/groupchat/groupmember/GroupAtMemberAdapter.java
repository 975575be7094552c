/*
 * Binds the shared member list to rows that show a check mark, role label, name, avatar, banned
 * marker and an alphabet header. Both the headers and the activity's side bar rely on
 * getPositionForSection and getSectionForPosition, and getPositionForSection only counts role "0"
 * members as starting a letter section. The list is held by reference, so the owner changes it and
 * then calls notifyDataSetChanged.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

public class GroupAtMemberAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<GroupMemberEntity> groupMemberEntityList;
    /** 群里禁用所有人说话的状态 */
    private String isGroupBan;
    /** 是否为空的列表 */
    private boolean isListNull = false;
    /** 登录人在当前群的群角色 */
    private String memberRole;

    /**
     * memberRole is the viewer's own role, and isGroupBan is the group-wide ban flag; both are
     * compared against "0" and "1" in getView.
     */
    public GroupAtMemberAdapter(Context context, List<GroupMemberEntity> groupMemberEntityList, String isGroupBan,boolean isListNull,String memberRole) {
        this.groupMemberEntityList = groupMemberEntityList;
        this.context = context;
        this.isGroupBan = isGroupBan;
        this.isListNull = isListNull;
        this.memberRole = memberRole;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groupMemberEntityList.size();
    }

    @Override
    public GroupMemberEntity getItem(int position) {
        return groupMemberEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled, and the holder caches the child views so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member_at, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_group_member_name);
            holder.nameIcon = (ProRoundImageView) convertView.findViewById(R.id.iv_group_member_icon);
            holder.bannedIcon = (ImageView) convertView.findViewById(R.id.group_member_banned_icon);
            holder.atSelectedView = (ImageView) convertView.findViewById(R.id.img_check);
            holder.groupRole = (TextView) convertView.findViewById(R.id.group_identity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupMemberEntity entity = groupMemberEntityList.get(position);
        if(entity.isAtSelected()){//用来显示该成员AT是否勾选
            holder.atSelectedView.setImageResource(R.drawable.album_photo_selected);
        }else{
            holder.atSelectedView.setImageResource(R.drawable.cart1_checkbox_normal);
        }
        // Roles "2" and "1" get a label; any other role hides it, which also clears a label left
        // on a recycled row.
        if ("2".equals(entity.groupMemberRole)) {
            holder.groupRole.setText("群主");
            holder.groupRole.setVisibility(View.VISIBLE);
        } else if ("1".equals(entity.groupMemberRole)) {
            holder.groupRole.setText("团长");
            holder.groupRole.setVisibility(View.VISIBLE);
        } else {
            holder.groupRole.setVisibility(View.GONE);
        }

        holder.tvName.setText(groupMemberEntityList.get(position).getName());

        Meteor.with(context).loadImage(groupMemberEntityList.get(position).getGroupMemberPortraitUrl(), holder.nameIcon, R.drawable.icon_default_contact_head);

        // Banned markers are hidden when the viewer's role is "0". Otherwise a row shows one if
        // the whole group is banned ("1") or the member is, and the name is recoloured to match.
        if ("0".equals(memberRole)) {
            ViewUtils.setViewVisibility(holder.bannedIcon, View.GONE);
        } else {
            if ("1".equals(isGroupBan)) {
                ViewUtils.setViewVisibility(holder.bannedIcon, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(holder.bannedIcon, ("1".equals(groupMemberEntityList.get(position).getIsMemberForbidden()) ? View.VISIBLE : View.GONE));
            }
            if (holder.bannedIcon.getVisibility() == View.VISIBLE) {
                holder.tvName.setTextColor(0xffff5500);
            } else {
                holder.tvName.setTextColor(0xff333333);
            }
        }

        String letter = groupMemberEntityList.get(position).getFirstPinYin();
        int section = position;
        // A header letter shows only on the first ordinary member with that letter; for example,
        // if role-"0" rows 5 and 6 are both under B, only row 5 shows "B". Manager rows never
        // match, so they never get a header.
        if (section == getPositionForSection(letter)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        // Hides the row contents for a placeholder list; the activity passes false.
        if (isListNull) {
            ViewUtils.setViewVisibility(holder.tvLetter, View.GONE);
            ViewUtils.setViewVisibility(holder.nameIcon, View.GONE);
            ViewUtils.setViewVisibility(holder.bannedIcon, View.GONE);
            ViewUtils.setViewVisibility(holder.tvName, View.GONE);
        }
        return convertView;
    }

    public int getPositionForSection(String str) {
        // A linear scan over role "0" rows only, comparing case-insensitively; returns -501 when
        // no row matches.
        for (int i = 0; i < getCount(); i++) {
            if ("0".equals(getItem(i).getGroupMemberRole())) {
                String sortStr = groupMemberEntityList.get(i).getFirstPinYin();
                if (str.equalsIgnoreCase(sortStr)) {
                    return i;
                }
            }

        }
        return -501;
    }

    /** 获取指定位置成员对应的字母索引 */
    public int getSectionForPosition(int position) {
        int count = 0;
        if (groupMemberEntityList != null && groupMemberEntityList.size() > 0) {
            // "#" maps to 27, and any other first letter maps by character code; for example, "C"
            // gives 67 - 65 + 1 = 3, which lines up with the activity's letter string. An empty
            // list gives 0.
            if ("#".equals(groupMemberEntityList.get(position).getFirstPinYin())) {
                return 27;
            }
            return (groupMemberEntityList.get(position).getFirstPinYin().toCharArray())[0] - 65 + 1;
        }
        return count;
    }

    public void setData(List<GroupMemberEntity> groupMemberEntityList, String isGroupBan) {
        // Nothing is redrawn here; notifyDataSetChanged is still needed after the swap.
        this.groupMemberEntityList = groupMemberEntityList;
        this.isGroupBan = isGroupBan;
    }

    private class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView groupRole;
        ProRoundImageView nameIcon;
        ImageView bannedIcon;
        ImageView atSelectedView;
    }

}
