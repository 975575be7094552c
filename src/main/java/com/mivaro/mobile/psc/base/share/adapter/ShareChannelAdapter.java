/*
 * Shows a list of share channels in a RecyclerView, one row per entry, with an icon and a name
 * each. Rows are inflated once by onCreateViewHolder and refilled by onBindViewHolder from the
 * channel at each position. A tap on either the icon or the title hands that row's channel to the
 * listener set through setClickListener.
 */
package com.mivaro.mobile.psc.base.share.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.share.bean.ShareChannel;

import java.util.List;

public class ShareChannelAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by position, and getItemCount calls size on it, so it must not
     * be null.
     */
    private List<ShareChannel> channels;
    /**
     * Stays null until setClickListener is called, and taps are ignored while it is null.
     */
    private OnChannelClickListener clickListener;

    public ShareChannelAdapter(List<ShareChannel> channels) {
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contextView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.choose_share_channel_item_layout, parent, false);
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        return new ChannelViewHolder(contextView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns a ChannelViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            // Declared final so the listeners below report the channel bound now; binding a
            // recycled row again replaces both listeners.
            final ShareChannel channel = channels.get(position);
            channelViewHolder.iconView.setImageResource(channel.getChannelIcon());
            channelViewHolder.titleView.setText(channel.getChannelName());
            channelViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(channel);
                    }
                }
            });
            channelViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(channel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Returns this so it can be chained, as in new
     * ShareChannelAdapter(list).setClickListener(listener).
     */
    public ShareChannelAdapter setClickListener(OnChannelClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public interface OnChannelClickListener {
        void onClick(ShareChannel channel);
    }

    /**
     * Looks up the icon and title views once per inflated row, so later binds reuse them without
     * another findViewById.
     */
    private static class ChannelViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.share_channel_icon);
            titleView = (TextView) itemView.findViewById(R.id.share_channel_title);
        }
    }
}
