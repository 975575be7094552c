/*
 * A RecyclerView adapter that shows group members as rows, each with a name and a portrait taken
 * from a list of GroupMemberEntity. Each overridden adapter method first calls PatchProxy.proxy
 * with its arguments and the static changeQuickRedirect. If the returned result reports
 * isSupported, that result replaces the method's own body. setData only swaps the list reference,
 * so the RecyclerView is not notified.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

public class GroupManagerAdapter extends RecyclerView.Adapter<GroupManagerAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, so changes made through this field or getData
     * appear on the next bind.
     */
    public List<GroupMemberEntity> groupMemberEntityList;

    public GroupManagerAdapter(Context context, List<GroupMemberEntity> groupMemberEntityList) {
        this.groupMemberEntityList = groupMemberEntityList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupManagerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The arguments, their types and the return type are handed to PatchProxy; only when it
        // reports isSupported is its holder returned instead of one inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42027, new Class[]{ViewGroup.class, Integer.TYPE}, GroupManagerAdapter.MyViewHolder.class);
        if (result.isSupported) {
            return (GroupManagerAdapter.MyViewHolder) result.result;
        } else {
            View view = inflater.inflate(R.layout.item_group_manager,
                    parent, false);
            GroupManagerAdapter.MyViewHolder myViewHolder = new GroupManagerAdapter.MyViewHolder(view);
            // Child views are looked up once per holder, so binding does no findViewById calls.
            myViewHolder.mGroupMemberIcon = (ProRoundImageView) view.findViewById(R.id.group_member_icon_im);
            myViewHolder.mGroupMemberName = (TextView) view.findViewById(R.id.group_member_name_tv);
            return myViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(GroupManagerAdapter.MyViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 42028, new Class[]{GroupManagerAdapter.MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // position indexes the list directly, so the list must not shrink without notifying
            // the RecyclerView.
            holder.mGroupMemberName.setText(groupMemberEntityList.get(position).getName());
            // The default head drawable is passed to Meteor along with the member's portrait URL.
            Meteor.with(context).loadImage(groupMemberEntityList.get(position).getGroupMemberPortraitUrl(), holder.mGroupMemberIcon, R.drawable.icon_default_contact_head);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42029, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Without a patch the row count is exactly the list size.
            return groupMemberEntityList.size();
        }
    }

    public void setData(List<GroupMemberEntity> groupMemberEntityList) {
        // Only the reference changes; the caller must notify the RecyclerView for rows to refresh.
        this.groupMemberEntityList = groupMemberEntityList;
    }

    public List<GroupMemberEntity> getData() {
        return this.groupMemberEntityList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ProRoundImageView mGroupMemberIcon;
        TextView mGroupMemberName;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This is the static hook read by every PatchProxy call in this class, shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
