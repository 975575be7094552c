/*
 * Binds a list of subscription entries to a RecyclerView. Each row shows a round avatar, a name,
 * an optional follower-count hint and, on the first row only, an extra leading view.
 * onCreateViewHolder inflates a row and looks up its child views once; onBindViewHolder fills them
 * for a position and installs a click handler whose target screen depends on the entry's source
 * type. The hosting SubscriptionListActivity serves both as the inflation context and as the
 * starting point for navigation.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.SubscriptionListActivity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.List;

public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<SubscriptionListEntity> mArrays;
    private SubscriptionListActivity mActivity;

    public SubscriptionListAdapter(SubscriptionListActivity activity, @NonNull List<SubscriptionListEntity> strings) {
        mArrays = strings;
        mActivity = activity;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39339, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mArrays != null ? mArrays.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 39340, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflating with the parent but with attachToRoot false gives the row layout params from
        // the parent without attaching it, which RecyclerView requires.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subscription_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.item_subscription_layout);
        viewHolder.imgAvatar = (RoundImageView) view.findViewById(R.id.item_subscription_image);
        viewHolder.title = (TextView) view.findViewById(R.id.item_subscription_title);
        viewHolder.hint = (TextView) view.findViewById(R.id.item_subscription_hint);
        viewHolder.line = view.findViewById(R.id.first_left_blank_v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 39341, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final SubscriptionListEntity obj = mArrays.get(position);
        // For a null entry nothing on the holder is bound or changed.
        if (obj != null) {
            // A new listener is set on every bind, so a click always refers to the entry currently
            // shown in this recycled holder.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39342, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Source type 1 goes through gotoDaRen and type 3 through gotoShop, both with
                    // getShopId(); any other type does nothing on click.
                    if (obj.getSourceFrom() == 1) {
                        ActivityJumpUtils.gotoDaRen(mActivity, obj.getShopId());
                    } else if (obj.getSourceFrom() == 3) {
                        ActivityJumpUtils.gotoShop(mActivity, obj.getShopId());
                    }
                }
            });

            String nickName = obj.getName();
            ViewUtils.setViewText(holder.title, nickName);
            // The hint shows the prefixed follower count for any source type other than 1. For
            // type 1 it is INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
            if (obj.getSourceFrom() != 1) {
                //关注商户
                ViewUtils.setViewVisibility(holder.hint, View.VISIBLE);
                String fansText = "粉丝数：" + obj.getShopCustCnt();
                ViewUtils.setViewText(holder.hint, fansText);
            } else {
                ViewUtils.setViewVisibility(holder.hint, View.INVISIBLE);
            }

            // Loads getImage() into the avatar, passing the default subscription drawable. It is
            // skipped when no activity was given.
            if (mActivity != null){
                YXImageUtils.loadImage(mActivity,holder.imgAvatar, obj.getImage(),R.drawable.ic_subscription_defult);
            }

            // Only position 0 shows the extra view. Setting GONE on the other positions matters
            // because holders are recycled between positions.
            if (position == 0) {
                ViewUtils.setViewVisibility(holder.line, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(holder.line, View.GONE);
            }

        }
    }


    /**
     * Non-static inner class; onCreateViewHolder fills its fields right after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imgAvatar;
        TextView title;
        TextView hint;
        RelativeLayout layout;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
