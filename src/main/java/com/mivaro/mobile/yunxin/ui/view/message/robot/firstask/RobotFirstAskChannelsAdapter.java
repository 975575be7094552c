/*
 * Supplies the horizontal row of self-help channel cards shown in the robot's first welcome
 * message. RobotFirstAskMsgView builds it from the template's icon list. Each card shows an icon
 * and a label, and a tap passes that list entry back to the view's handleSelfHelpClick. Card width
 * is worked out once in the constructor and reused for every card created.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

public class RobotFirstAskChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The PatchProxy library sets this. When a call through PatchProxy.proxy reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private List<RobotMsgTemplate.IconList> mList;
    private RobotFirstAskMsgView mView;
    private SuningBaseActivity mActivity;
    /**
     * Pixel width shared by all cards and fixed in the constructor. A value of zero or less means
     * the fallback width is used.
     */
    private int mRootWidth;


    public RobotFirstAskChannelsAdapter(Context mContext, List<RobotMsgTemplate.IconList> mList, RobotFirstAskMsgView view, SuningBaseActivity activity) {
        this.mContext = mContext;
        this.mList = mList;
        mView = view;
        mActivity = activity;
        // Three cards share the screen width that is left after 137dp is taken out. Example: a
        // 1080px screen at density 3 turns 137dp into 411px, so (1080 - 411) / 3 = 223px per card.
        // Integer division drops any remainder.
        mRootWidth = (YXSystemUIUtils.getRealWidth(mActivity.that) - DimenUtils.dip2px(mContext, 135f + 2f)) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 43671, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_self_help, parent, false);
        ItemHolder holder = new ItemHolder(view);
        holder.rootLL = view.findViewById(R.id.rootLL);
        // On a narrow screen the subtraction can reach zero or below, so a fixed 82dp width is
        // used instead. Height is 100dp in either case, with a 4dp right gap after each card.
        int width = (mRootWidth <= 0) ? DimenUtils.dip2px(mContext, 82f) : mRootWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DimenUtils.dip2px(mContext, 100f));
        params.rightMargin = DimenUtils.dip2px(mContext, 4);
        holder.rootLL.setLayoutParams(params);

        holder.channelIV = view.findViewById(R.id.channel_iv);
        holder.channelTV = view.findViewById(R.id.channel_tv);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bounds check makes a position past the end of the list return without binding
        // anything.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 43672, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && getItemCount() > position) {
            ItemHolder itemHolder = (ItemHolder) holder;

            // The icon is fetched only when the image view has no tag yet or holds a different
            // URL, so rebinding a recycled card with the same icon does not load it again. The
            // robot_self_help_new drawable shows until the load finishes.
            if (mList.get(position) != null && (YXImageUtils.isTagNull(itemHolder.channelIV) ||
                    YXImageUtils.isImageUrlChanged(itemHolder.channelIV, mList.get(position).getIcon()))) {
                YXImageUtils.loadImage(mContext, itemHolder.channelIV, mList.get(position).getIcon(),
                        R.drawable.robot_self_help_new, mList.get(position).getIcon(), 104, 104);
            }

            // A null entry leaves the text and click listener as they were from the holder's
            // previous use.
            if (mList.get(position) != null) {
                itemHolder.channelTV.setText(mList.get(position).getText());

                // The listener keeps the bind-time position and looks up the entry again when
                // tapped.
                itemHolder.rootLL.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43674, new Class[]{View.class}, Void.TYPE).isSupported && mView != null) {
                            mView.handleSelfHelpClick(mList.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43673, new Class[0], Integer.TYPE);
        // The count comes straight from mList, so the constructor must get a non-null list.
        return result.isSupported ? ((Integer) result.result).intValue() : mList.size();
    }

    /**
     * Its views are looked up and stored in onCreateViewHolder, not in its constructor.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLL;
        ImageView channelIV;
        TextView channelTV;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
