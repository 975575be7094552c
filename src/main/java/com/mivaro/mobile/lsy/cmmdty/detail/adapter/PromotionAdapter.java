/*
 * Lists promotion entries in one shared row layout and binds a PromotionGroup differently from a
 * plain entry. getItemViewType returns 2 for a PromotionGroup and 1 for anything else, and
 * onBindViewHolder sends type 2 to bindRebateItem and all others to bindNormalItem. A plain row
 * shows its tag and content with the rule text hidden. A group row also joins the title to the
 * content, adds extra title/value rows, and shows rule text whose expanded flag is stored on the
 * group. Taps on the arrow, on the more-goods text, or on the title area when isShowMore is true
 * go to the RuleToggleListener by position, while the rule expand click is handled here by
 * flipping the group's flag and rebinding the row.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.promotion.PromotionEntry;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.promotion.PromotionGroup;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.RuleDetailView;

import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Kept as given and read directly by getItemCount and getItemViewType, so it must not be null.
     */
    private List<PromotionEntry> items;
    /**
     * Optional; while it is null, taps routed through toggleRule do nothing.
     */
    private RuleToggleListener toggleListener;

    public PromotionAdapter(Context context, List<PromotionEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 11676, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Both view types inflate this same layout, so viewType is not read, and either bind
        // method can work on any holder.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cydl_layout_promotion_dialog_new, parent, false);
        return new PromotionViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 11677, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The type comes from the entry at this position, through the same getItemViewType that
        // chose the holder.
        int itemViewType = getItemViewType(position);
        PromotionEntry entry = items.get(position);
        if (itemViewType == 2) {
            bindRebateItem(entry, holder, position);
        } else {
            bindNormalItem(entry, holder, position);
        }
    }

    private void bindNormalItem(PromotionEntry entry, final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{entry, holder, new Integer(position)}, this, patchRedirect, false, 11678, new Class[]{PromotionEntry.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!(holder instanceof PromotionViewHolder)) {
            return;
        }

        final PromotionViewHolder viewHolder = (PromotionViewHolder) holder;

        String tag = entry.getTag();
        String title = entry.getTitle();
        String goodsList = entry.getContent();
        if (!TextUtils.isEmpty(tag)) {
            viewHolder.tagView.setText(tag);
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        // A plain entry shows only its content text, with no title prefix.
        viewHolder.titleView.setText(goodsList);
        // Hidden on every bind because the holder may have just shown a group's rule text.
        viewHolder.ruleDetailView.setVisibility(View.GONE);

        // isShowMore controls whether the arrow and more-goods text are shown and whether the
        // title area takes taps.
        boolean hasMoreGoods = entry.isShowMore();
        viewHolder.arrowView.setVisibility(hasMoreGoods ? View.VISIBLE : View.GONE);
        viewHolder.moreGoodsView.setVisibility(hasMoreGoods ? View.VISIBLE : View.GONE);

        // Listeners are reset on every bind, replacing those left by the holder's previous row,
        // and read the position when tapped instead of using the bind-time position.
        viewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11685, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toggleRule(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.moreGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11686, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toggleRule(viewHolder.getAdapterPosition());
            }
        });


        if (hasMoreGoods) {
            viewHolder.promotionTitleArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11687, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toggleRule(viewHolder.getAdapterPosition());
                }
            });
        } else {
            // The listener is cleared because the holder may be reused from a row whose title area
            // was clickable.
            viewHolder.promotionTitleArea.setOnClickListener(null);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindRebateItem(PromotionEntry entry, final RecyclerView.ViewHolder viewHolderBase,
                                int position) {
        if (PatchProxy.proxy(new Object[]{entry, viewHolderBase, new Integer(position)}, this, patchRedirect, false, 11679, new Class[]{PromotionEntry.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Leaves the row unbound unless both the holder and the entry have the expected types.
        if (!(viewHolderBase instanceof PromotionViewHolder) || !(entry instanceof PromotionGroup)) {
            return;
        }

        final PromotionGroup group = (PromotionGroup) entry;
        String tag = group.getTag();
        String title = group.getTitle();
        String goodsList = group.getContent();

        final PromotionViewHolder viewHolder = (PromotionViewHolder) viewHolderBase;

        if (!TextUtils.isEmpty(tag)) {
            viewHolder.tagView.setText(tag);
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        // Joined with a full-width colon only when both parts exist: title "Rebate" with content
        // "5 items" shows "Rebate：5 items". If either part is empty, the text is cleared.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(goodsList)) {
            viewHolder.titleView.setText(title + "：" + goodsList);
        } else {
            viewHolder.titleView.setText("");
        }

        boolean hasMoreGoods = group.isShowMore();
        viewHolder.arrowView.setVisibility(hasMoreGoods ? View.VISIBLE : View.GONE);
        viewHolder.moreGoodsView.setVisibility(hasMoreGoods ? View.VISIBLE : View.GONE);

        viewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11688, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toggleRule(viewHolder.getAdapterPosition());
            }
        });

        viewHolder.moreGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11689, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toggleRule(viewHolder.getAdapterPosition());
            }
        });


        if (hasMoreGoods) {
            viewHolder.promotionTitleArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11690, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toggleRule(viewHolder.getAdapterPosition());
                }
            });
        } else {
            viewHolder.promotionTitleArea.setOnClickListener(null);
        }

        // Old rows are removed first so a recycled holder's extras from its previous group do not
        // pile up.
        viewHolder.appendLayout.removeAllViews();
        List<PromotionEntry> extras = group.getExtraEntries();
        // Extras are added in list order; addExtraRow drops any with an empty title or content.
        if (CollectionUtils.isNotEmpty(extras)) {
            for (PromotionEntry extra : extras) {
                addExtraRow(extra.getTitle(), extra.getContent(), viewHolder.appendLayout);
            }
        }

        String ruleDetail = group.getRuleDetail();
        // Empty rule text hides the view; otherwise the view shows the text in the expanded or
        // collapsed state stored on the group.
        if (!TextUtils.isEmpty(ruleDetail)) {
            viewHolder.ruleDetailView.setVisibility(View.VISIBLE);
            viewHolder.ruleDetailView.setRuleDetail(ruleDetail, group.isRuleExpanded());

        } else {
            viewHolder.ruleDetailView.setVisibility(View.GONE);
        }

        // The flag lives on the group rather than the view, so it survives recycling.
        // notifyItemChanged reruns this bind, which passes the new state to setRuleDetail.
        viewHolder.ruleDetailView.setOnExpandListener(new RuleDetailView.OnExpandListener() {
            @Override
            public void onExpandClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11691, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean isExpand = group.isRuleExpanded();
                group.setRuleExpanded(!isExpand);
                // The position is read at click time, so it refers to wherever the row is now.
                notifyItemChanged(viewHolderBase.getAdapterPosition());

            }
        });
    }

    /**
     * Returns this for chaining.
     */
    public PromotionAdapter setToggleListener(RuleToggleListener toggleListener) {
        this.toggleListener = toggleListener;
        return this;
    }

    /**
     * The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1); it is
     * forwarded unchanged.
     */
    private void toggleRule(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 11680, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != toggleListener) {
            toggleListener.onToggle(position);
        }
    }

    private void addExtraRow(String tag, String value, View extraLayout) {
        if (PatchProxy.proxy(new Object[]{tag, value, extraLayout}, this, patchRedirect, false, 11681, new Class[]{String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows can only be added to a LinearLayout; for any other view this does nothing.
        if (!(extraLayout instanceof LinearLayout)) {
            return;
        }
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(value)) {
            return;
        }

        LinearLayout layout = (LinearLayout) extraLayout;
        // Inserts after the current last child, so extras keep their list order.
        int appendCount = layout.getChildCount();
        LayoutInflater inflater = LayoutInflater.from(extraLayout.getContext());
        // Inflated with no parent, so the root's XML layout params are dropped and the
        // LinearLayout's defaults apply when it is added.
        View itemView = inflater.inflate(R.layout.cydl_item_rebate_extra_layout, null, false);
        TextView tagTV = itemView.findViewById(R.id.tv_rebate_extra_title);
        tagTV.setText(tag);
        TextView valueTV = itemView.findViewById(R.id.tv_rebate_extra_detail);
        valueTV.setText(value);
        layout.addView(itemView, appendCount);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11683, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Throws if items is null, since the constructor stores it without a check.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 11684, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        PromotionEntry entry = items.get(position);
        // A null entry fails instanceof, so it gets type 1 and goes to bindNormalItem.
        if (entry instanceof PromotionGroup) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Receives the adapter position of the tapped row; the adapter itself changes nothing on a
     * toggle.
     */
    public interface RuleToggleListener {
        void onToggle(int position);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    private static class PromotionViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView titleView;
        ImageView arrowView;
        TextView moreGoodsView;
        LinearLayout appendLayout;
        RuleDetailView ruleDetailView;
        View promotionTitleArea;

        /**
         * Looks up every view once per inflated row; both bind methods rely on all of them
         * existing in the shared layout.
         */
        PromotionViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow_right);
            moreGoodsView = itemView.findViewById(R.id.tv_more_goods);
            appendLayout = itemView.findViewById(R.id.ll_append);
            ruleDetailView = itemView.findViewById(R.id.rdv_rule_detail);
            promotionTitleArea = itemView.findViewById(R.id.rl_promotion_title_area);
        }
    }
}
