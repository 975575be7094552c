/*
 * RecyclerView adapter that shows a list of group chats, each row with the group's portrait,
 * loaded through Meteor with a default head drawable, and its nickname. The caller hands in the
 * list with setData, which replaces the reference and redraws all rows, and registers an
 * onItemClickListener that receives the position of a tapped row. Most methods first check
 * PatchProxy and return a patch's result when one handles the call.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

/**
 * 群聊联系人
 */

public class GroupContactAdapter extends RecyclerView.Adapter<GroupContactAdapter.MyViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference, not copied; null until setData is called, which getItemCount treats as an
     * empty list.
     */
    private List<GroupInfoEntity> mGroupInfoEntities;
    private onItemClickListener mListener;
    private LayoutInflater inflater;

    public GroupContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], GroupContactAdapter.this, changeQuickRedirect, false, 39237, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (mGroupInfoEntities != null)
            return mGroupInfoEntities.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{myViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 39238, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry in the list skips all binding for that row.
        final GroupInfoEntity groupInfo = mGroupInfoEntities.get(position);
        if (null != groupInfo) {
            Meteor.with(context)
                    .loadImage(groupInfo.getGroupPortraitUrl(), myViewHolder.groupIcon, R.drawable.icon_default_contact_head);
            myViewHolder.groupName.setText(groupInfo.getGroupNickName());
            // The listener captures the position passed to this bind, so a tap reports the index
            // the row had when last bound; setOnItemClickListener must have been called before any
            // tap, since mListener is used directly.
            myViewHolder.groupItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39241, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mListener.click(position);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, GroupContactAdapter.this, changeQuickRedirect, false, 39239, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (proxyResult.isSupported) {
            return (MyViewHolder) proxyResult.result;
        }
        // Inflated against the RecyclerView without attaching, so the item layout keeps its own
        // layout params while RecyclerView does the adding.
        View view = inflater.inflate(R.layout.item_group_contact, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.groupIcon = (ProRoundImageView) view.findViewById(R.id.group_contact_icon_im);
        viewHolder.groupName = (TextView) view.findViewById(R.id.group_contact_name_tv);
        // The whole item view is the click target wired in onBindViewHolder.
        viewHolder.groupItem = view.findViewById(R.id.item_view);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView groupIcon;
        TextView groupName;
        View groupItem;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Swaps in the new list and triggers a full rebind; passing null empties the list.
     */
    public void setData(List<GroupInfoEntity> groupInfoEntities) {
        if (PatchProxy.proxy(new Object[]{groupInfoEntities}, GroupContactAdapter.this, changeQuickRedirect, false, 39240, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mGroupInfoEntities = groupInfoEntities;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter reads, so changes made through it show only after a notify
     * call.
     */
    public List<GroupInfoEntity> getData() {
        return mGroupInfoEntities;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for row taps; click receives the position bound to the tapped row.
     */
    public interface onItemClickListener {
        void click(int position);
    }
}
