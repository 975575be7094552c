/*
 * Binds each channel entry from a robot message to a row showing its name and image, and falls
 * back to a default icon when no image URL is given. Tapping a row passes that channel and the
 * stored message to SxyRobotMessageView.sxyTransferOtherChannel, so the view, not this adapter,
 * handles the transfer. Each method first consults PatchProxy through the static
 * changeQuickRedirect and returns early when the proxy reports the call as supported.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public class SxyChannelListAdapter extends RecyclerView.Adapter<SxyChannelListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference from the caller; a null list gives zero rows.
     */
    private List<RobotMsgTemplate.ChannelObj> mChannelList;
    private Context context;
    /**
     * Not used for display; it is only passed along with the clicked channel.
     */
    private MsgEntity msgEntity;
    private SxyRobotMessageView mView;

    public SxyChannelListAdapter(@NonNull Context context, @NonNull List<RobotMsgTemplate.ChannelObj> list, MsgEntity msgEntity, @NonNull SxyRobotMessageView view) {
        this.mChannelList = list;
        this.context = context;
        this.msgEntity = msgEntity;
        this.mView = view;
    }

    /**
     * Its views are looked up in onCreateViewHolder after inflation, not in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView channelIV;
        TextView channelTV;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43639, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The count is the channel list size, or 0 for a null list, with no extra rows.
        return this.mChannelList == null ? 0 : this.mChannelList.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 43640, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_sxy_channel_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.channelIV = (ImageView) view.findViewById(R.id.channel_iv);
        viewHolder.channelTV = (TextView) view.findViewById(R.id.channel_tv);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 43641, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            final RobotMsgTemplate.ChannelObj channelObj = this.mChannelList.get(i);
            if (channelObj != null) {
                ViewUtils.setViewText(viewHolder.channelTV, channelObj.getName());
                // A recycled row may still hold an earlier channel's image, so the empty-URL case
                // sets the default icon instead of leaving the image unchanged.
                if (!TextUtils.isEmpty(channelObj.getImage()) && viewHolder.channelIV != null) {
                    Meteor.with(this.context).loadImage(channelObj.getImage(), viewHolder.channelIV, R.drawable.icon_channel_item_default);
                } else if (viewHolder.channelIV != null) {
                    viewHolder.channelIV.setImageResource(R.drawable.icon_channel_item_default);
                }
                // The listener is set again on every bind, so it captures the channel at this
                // position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43642, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The transfer runs only when a message view was supplied.
                            if (mView != null) {
                                mView.sxyTransferOtherChannel(channelObj, msgEntity);
                            }
                        }
                    }
                });
            }
        }
    }
}
