/*
 * Lists rebate activities as cards in a RecyclerView and reports taps on a card's price label or
 * arrow through OnBeanClickListener. The list given to the constructor is the one all methods
 * share. replaceData and appendData change it and notify, getItemCount sizes from it,
 * bindItemHolder reads an entry by bind position, and the click handlers read one by the holder's
 * current adapter position. stageMode is read at bind time to choose what the month and cycle rows
 * show. createItemHolder, bindItemHolder, getItemCount, the data setters and both click handlers
 * first pass their arguments to PatchProxy.proxy; when the result reports isSupported, they return
 * it and skip their own body.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateActionInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 补贴活动列表
 */
@SuppressWarnings("unused")
public class RebateActionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backing list for every row. The constructor replaces this initial empty list with its
     * argument, so the adapter works on the caller's list itself.
     */
    private List<RebateActionRespBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private OnBeanClickListener listener;
    /**
     * Read only while binding. setStageMode does not notify, so rows already on screen keep their
     * old month and cycle display until they are rebound.
     */
    private boolean stageMode;

    /**
     * Keeps the given list by reference. replaceData and appendData later clear and add to it, so
     * it must be non-null and mutable, and the caller sees those changes.
     */
    public RebateActionAdapter(Context context, List<RebateActionRespBean.DataBean.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public boolean getStageMode() {
        return stageMode;
    }

    public void setStageMode(boolean stageMode) {
        this.stageMode = stageMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only hands out what createItemHolder returns,
        // which is an ActionViewHolder on both its paths.
        bindItemHolder((ActionViewHolder) holder, position);
    }

    public ActionViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21898, new Class[]{ViewGroup.class, int.class}, ActionViewHolder.class);
        if (result.isSupported) {
            return (ActionViewHolder) result.result;
        }
        // Inflated without a parent, so the item root's own layout_width and layout_height are not
        // applied, and RecyclerView gives the item default layout params.
        View itemView = View.inflate(context, R.layout.lsy_sales_item_rebate_action_list, null);
        ActionViewHolder viewHolder = new ActionViewHolder(itemView);
        // Listeners are set once per holder, and holders are reused across positions. So the bean
        // is looked up at click time from the holder's current adapter position, which follows
        // data changes before relayout, not captured when the holder is made.
        viewHolder.usePrice.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A tap with no rows or no listener does nothing. The listener field is read here
                // at tap time, so setOnBeanClickListener works whether it is called before or
                // after rows exist.
                if (GeneralUtils.isNullOrZeroSize(dataList) || listener == null) {
                    return;
                }

                int pos = viewHolder.getAdapterPosition();
                // getAdapterPosition gives -1 (NO_POSITION) while a notifyDataSetChanged is
                // waiting for layout or the holder is being removed. That case, and any index past
                // a list that has since shrunk, is dropped instead of letting get throw.
                if (pos < 0 || pos >= dataList.size()) {
                    return;
                }
                RebateActionRespBean.DataBean.DataListBean bean = dataList.get(pos);
                listener.onBeanClick(bean);

            }
        });

        // Same handler as the price label, so a tap on either view reports the same bean.
        viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21904, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (GeneralUtils.isNullOrZeroSize(dataList) || listener == null) {
                    return;
                }

                int pos = viewHolder.getAdapterPosition();
                if (pos < 0 || pos >= dataList.size()) {
                    return;
                }
                RebateActionRespBean.DataBean.DataListBean bean = dataList.get(pos);
                listener.onBeanClick(bean);
            }
        });

        return viewHolder;
    }

    public void bindItemHolder(ActionViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21899, new Class[]{ActionViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // position comes from RecyclerView and stays below getItemCount as long as dataList
        // changes only through replaceData or appendData, which both notify.
        RebateActionRespBean.DataBean.DataListBean bean = dataList.get(position);
        // A null entry skips every setter below, so a reused holder keeps the texts it showed for
        // its previous bean.
        if (bean != null) {
            // Concatenating with "" turns a null name into the text "null". The same happens for
            // endDate, stageName, settleDate and code below.
            String storeName = bean.getDistributorName() + "";
            holder.storeName.setText(storeName);

            // An empty or null start date gives "". Otherwise a start S shows as S followed by the
            // lsy_sales_bgm_to text, which leads into the end date row.
            String startDate = TextUtils.isEmpty(bean.getStartDate()) ? "" : bean.getStartDate() + context.getString(R.string.lsy_sales_bgm_to);
            holder.startDate.setValue(startDate);

            String endDate = bean.getEndDate() + "";
            holder.endDate.setValue(endDate);

            // Visibility is set on every branch because holders are reused: a month row hidden for
            // one bean must be shown again for the next bean that has a month.
            if (getStageMode()) {
                String month = bean.getMonth();
                if (!TextUtils.isEmpty(month)) {
                    holder.month.setValue(month);
                    holder.month.setVisibility(View.VISIBLE);
                } else {
                    holder.month.setVisibility(View.GONE);
                }
            } else {
                holder.month.setVisibility(View.GONE);
            }

            // Brand and business unit share one row. For example, brand "A" and unit "B" show as
            // "A/B".
            String brand = bean.getBrandName() + "/" + bean.getBuName();
            holder.brand.setValue(brand);

            String rules = bean.getRebateRuleName();
            holder.rebateClass.setValue(rules);

            // The cycle row doubles as the stage row. In stage mode its title becomes the state
            // string and its value the stage name; otherwise it shows the mapped settle cycle.
            if (getStageMode()) {
                holder.cycle.setTitle(context.getString(R.string.lsy_sales_rebate_expect_action_action_state));

                String stageName = bean.getStageName() + "";
                holder.cycle.setValue(stageName);
            } else {
                holder.cycle.setTitle(context.getString(R.string.lsy_sales_rebate_expect_action_action_cycle));

                String cycleType = bean.getSettleCycle() + "";
                // Settle cycle is compared as text. "1" and "2" map to their strings; any other
                // value, including a null cycle read as "null", gets empty cycle text.
                switch (cycleType) {
                    case "1":
                        holder.cycle.setValue(context.getString(R.string.lsy_sales_rebate_expect_action_action_cycle_1));
                        break;

                    case "2":
                        holder.cycle.setValue(context.getString(R.string.lsy_sales_rebate_expect_action_action_cycle_2));
                        break;

                    default:
                        holder.cycle.setValue("");
                        break;
                }
            }

            String settleDate = bean.getSettleDateDesc() + "";
            holder.day.setValue(settleDate);

            String code = bean.getActivityId() + "";
            holder.code.setValue(code);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21900, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null or empty list counts as zero rows.
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            return dataList.size();
        }
        return 0;
    }

    public void replaceData(List<RebateActionRespBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21901, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears before adding, so newDatas must be non-null. A null would leave the list empty
        // and then throw from addAll.
        dataList.clear();
        dataList.addAll(newDatas);
        // Rebinds every visible row. Adapter positions stay pending until the next layout, which
        // the click handlers' range check allows for.
        notifyDataSetChanged();
    }

    public void appendData(List<RebateActionRespBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21902, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds after the existing rows, but the whole list is announced as changed, so every
        // visible row rebinds, not only the new ones.
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. null makes taps do nothing.
     */
    public void setOnBeanClickListener(OnBeanClickListener listener) {
        this.listener = listener;
    }

    public interface OnBeanClickListener {
        void onBeanClick(RebateActionRespBean.DataBean.DataListBean bean);
    }

    /**
     * Looks up each child view once when the holder is made, so binding only sets values. The
     * fields are package-private so the adapter can reach them directly.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {

        TextView storeName;
        TextView usePrice;
        ImageView arrow;
        RebateActionInfoItem startDate;
        RebateActionInfoItem endDate;
        RebateActionInfoItem month;
        RebateActionInfoItem brand;
        RebateActionInfoItem rebateClass;
        RebateActionInfoItem cycle;
        RebateActionInfoItem day;
        RebateActionInfoItem code;

        public ActionViewHolder(View itemView) {
            super(itemView);

            storeName = itemView.findViewById(R.id.tv_store_name);
            usePrice = itemView.findViewById(R.id.tv_use_price);
            arrow = itemView.findViewById(R.id.iv_arrow);
            startDate = itemView.findViewById(R.id.tv_action_time_start);
            endDate = itemView.findViewById(R.id.tv_action_time_end);
            month = itemView.findViewById(R.id.tv_action_time_month);
            brand = itemView.findViewById(R.id.tv_action_time_brand);
            rebateClass = itemView.findViewById(R.id.tv_action_time_class);
            cycle = itemView.findViewById(R.id.tv_action_time_cycle);
            day = itemView.findViewById(R.id.tv_action_time_day);
            code = itemView.findViewById(R.id.tv_action_time_code);

        }
    }

    /**
     * Static field passed to every PatchProxy.proxy call in the adapter's own methods; each
     * anonymous click handler declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
