/*
 * Builds the rows of a RecyclerView that shows one header followed by one card per
 * RobotFirstAskQuestionEntity, each card holding up to four tappable question tabs. Position 0
 * always gets the header layout, and every later position p shows the entity at list index p-1, so
 * the item count is the list size plus one. The card width is worked out once in the constructor
 * from the screen width and applied to each card root when its holder is created. Tapping a tab
 * hands that tab's object to the RobotFirstAskMsgView given at construction. onCreateViewHolder,
 * onBindViewHolder, getItemCount and the tab listeners first offer the call to PatchProxy and
 * return its result when it reports support.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import java.util.List;

public class RobotFirstAskQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared static hook passed to every PatchProxy.proxy call here; the returned isSupported flag
     * decides whether the normal method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = RobotFirstAskQuestionsAdapter.class.getSimpleName();

    private SuningBaseActivity mActivity;
    private Context mContext;
    /**
     * Kept by reference, not copied, so getItemCount and binding always reflect the caller's
     * current list contents.
     */
    private List<RobotFirstAskQuestionEntity> mList;
    /**
     * Set to 1 so it differs from the 0 that RecyclerView.Adapter's default getItemViewType
     * returns, which is what card rows get.
     */
    private int ITEM_TYPE_HEADER = 1;
    /**
     * Receives every tab tap through handleQuestionsClick.
     */
    private RobotFirstAskMsgView mView;

    /**
     * Card width in pixels; if it comes out zero or negative, onCreateViewHolder uses 195dp
     * instead.
     */
    private int mRootWidth;

    /**
     * Needs a non-null activity, since its real screen width is read right away to size all cards.
     */
    public RobotFirstAskQuestionsAdapter(Context context, List<RobotFirstAskQuestionEntity> list, RobotFirstAskMsgView view, SuningBaseActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mView = view;
        this.mActivity = activity;
        int root_width = YXSystemUIUtils.getRealWidth(this.mActivity.that);
        // item width is the screen width minus a fixed 173dp
        mRootWidth = root_width - DimenUtils.dip2px(mContext, 12 + 161);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports support, its result replaces the whole inflation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 43686, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecyclerView.ViewHolder holder;
        // Only position 0 has this type, so exactly one header holder is needed while the list is
        // shown.
        if (viewType == ITEM_TYPE_HEADER) {
            View root_view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_questions_header, parent, false);
            holder = new HeaderHolder(root_view);
            ((HeaderHolder) holder).headIV = (ImageView) root_view.findViewById(R.id.head_IV);
        } else {
            // Card holders are reused across positions, so only layout and view lookups happen
            // here; text, visibility and listeners are set per position in onBindViewHolder.
            View root_view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_questions, parent, false);
            holder = new ItemHolder(root_view);
            ((ItemHolder) holder).mRootLL = (LinearLayout) root_view.findViewById(R.id.rootLL);
            // Example: on a 1080px-wide screen where dip2px(173) gives 519px, each card is 561px
            // wide and 144dp tall; a screen narrower than 173dp falls back to 195dp.
            LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(mRootWidth > 0 ? mRootWidth : DimenUtils.dip2px(mContext, 195), DimenUtils.dip2px(mContext, 144));
            // The 4dp right margin spaces neighbouring cards, and the 2dp top padding below is
            // applied to the card root itself.
            rootParam.rightMargin = DimenUtils.dip2px(mContext, 4);
            ((ItemHolder) holder).mRootLL.setPadding(0, DimenUtils.dip2px(mContext, 2), 0, 0);
            ((ItemHolder) holder).mRootLL.setLayoutParams(rootParam);
            ((ItemHolder) holder).oneRL = (RelativeLayout) root_view.findViewById(R.id.one_RL);
            ((ItemHolder) holder).twoRL = (RelativeLayout) root_view.findViewById(R.id.two_RL);
            ((ItemHolder) holder).threeRL = (RelativeLayout) root_view.findViewById(R.id.three_RL);
            ((ItemHolder) holder).fourRL = (RelativeLayout) root_view.findViewById(R.id.four_RL);
            ((ItemHolder) holder).oneV = root_view.findViewById(R.id.one_line_V);
            ((ItemHolder) holder).twoV = root_view.findViewById(R.id.two_line_V);
            ((ItemHolder) holder).threeV = root_view.findViewById(R.id.three_line_V);
            ((ItemHolder) holder).oneTV = (TextView) root_view.findViewById(R.id.one_TV);
            ((ItemHolder) holder).twoTV = (TextView) root_view.findViewById(R.id.two_TV);
            ((ItemHolder) holder).threeTV = (TextView) root_view.findViewById(R.id.three_TV);
            ((ItemHolder) holder).fourTV = (TextView) root_view.findViewById(R.id.four_TV);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // If the patch handles binding, none of the visibility or listener resets below happen.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 43687, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The header holder needs no binding; its image comes from the inflated layout.
        if (holder instanceof ItemHolder) {
            final ItemHolder cHolder = (ItemHolder) holder;
            if (getItemCount() > position - 1) {
                // Position 1 is the first card after the header and gets its own background; every
                // later card shares the other drawable.
                if (position == 1) {
                    cHolder.mRootLL.setBackgroundResource(R.drawable.bg_chat_robot_first_filter_first_item);
                } else {
                    cHolder.mRootLL.setBackgroundResource(R.drawable.bg_chat_sxy_robot_filter_item);
                }
                // Shift by one because the header occupies position 0; for a list of three,
                // positions 1 to 3 read indices 0 to 2.
                final RobotFirstAskQuestionEntity entity = mList.get(position - 1);
                // A null entry keeps the background just set but leaves the four tabs as they were
                // before this call.
                if (entity == null) {
                    return;
                }
                // Each tab is either fully shown with fresh text and listener or set to GONE, so a
                // recycled holder never keeps a tab from an earlier entity.
                if (entity.getOneTab() != null) {
                    ViewUtils.setViewVisibility(cHolder.oneRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(cHolder.oneV, View.VISIBLE);
                    cHolder.oneTV.setText(entity.getOneTab().getText());
                    // The listener captures this bind's entity, and setting a new one replaces the
                    // previous listener on the reused TextView.
                    cHolder.oneTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43689, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mView.handleQuestionsClick(entity.getOneTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(cHolder.oneRL, View.GONE);
                    ViewUtils.setViewVisibility(cHolder.oneV, View.GONE);
                }
                // Same show-or-hide handling as the first tab, with its own divider line twoV.
                if (entity.getTwoTab() != null) {
                    ViewUtils.setViewVisibility(cHolder.twoRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(cHolder.twoV, View.VISIBLE);
                    cHolder.twoTV.setText(entity.getTwoTab().getText());
                    cHolder.twoTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43690, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mView.handleQuestionsClick(entity.getTwoTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(cHolder.twoRL, View.GONE);
                    ViewUtils.setViewVisibility(cHolder.twoV, View.GONE);
                }
                if (entity.getThreeTab() != null) {
                    ViewUtils.setViewVisibility(cHolder.threeRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(cHolder.threeV, View.VISIBLE);
                    cHolder.threeTV.setText(entity.getThreeTab().getText());
                    cHolder.threeTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43691, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mView.handleQuestionsClick(entity.getThreeTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(cHolder.threeRL, View.GONE);
                    ViewUtils.setViewVisibility(cHolder.threeV, View.GONE);
                }
                // The fourth tab has no divider view, so only its container and text are toggled.
                if (entity.getFourTab() != null) {
                    ViewUtils.setViewVisibility(cHolder.fourRL, View.VISIBLE);
                    cHolder.fourTV.setText(entity.getFourTab().getText());
                    cHolder.fourTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43692, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mView.handleQuestionsClick(entity.getFourTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(cHolder.fourRL, View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43688, new Class[0], Integer.TYPE);
        // One extra item for the header; an empty list still yields a count of 1, showing just the
        // header.
        return result.isSupported ? ((Integer) result.result).intValue() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tied to position 0, not to any list entry.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        }
        // Every non-header position falls through to the adapter default, which onCreateViewHolder
        // treats as a card.
        return super.getItemViewType(position);
    }

    /**
     * Holds only the header image, set in onCreateViewHolder.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView headIV;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The view fields are filled once in onCreateViewHolder and reused for each entity bound to
     * this holder.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout mRootLL;
        private RelativeLayout oneRL, twoRL, threeRL, fourRL;
        private TextView oneTV, twoTV, threeTV, fourTV;
        /**
         * Divider lines shown and hidden together with the first three tabs.
         */
        private View oneV, twoV, threeV;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

}
