/*
 * Shows a list of goods awaiting repayment; each row has a selection toggle, a quantity stepper
 * capped by the item's pending quantity, and a bookable delivery or pickup time. setRepayList
 * supplies the items, and onBindViewHolder fills each row and wires its click handlers, which
 * write straight into the WaitRepay objects (selected, editCount, selectPreTime). Selected items
 * are also gathered in selectedRepays. After each selection toggle, notifySelectionChanged tells
 * the RepayActionListener whether every selected item has a chosen time. Choosing a time is left
 * to the listener through onPreTimeClick, and clearPreTimes wipes all chosen times and redraws.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.view.QuantityDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 还款商品列表适配器
 */
public class OrderRepayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing items, held by reference, so edits made by the row handlers are also seen by whoever
     * passed the list in and by getRepayList callers.
     */
    private List<OrderRepayInfo.WaitRepay> repayList;
    /**
     * Receives the time-click and selection callbacks; while it is null, both are skipped.
     */
    private RepayActionListener listener;
    /**
     * Used to inflate rows, read colours, scope Glide loads and supply the fragment manager for
     * the quantity dialog.
     */
    private Activity activity;
    /**
     * Items toggled on by a row tap, added and removed together with each item's selected flag;
     * setRepayList and clearPreTimes leave this set as it is.
     */
    private Set<OrderRepayInfo.WaitRepay> selectedRepays;

    public OrderRepayAdapter(Activity activity) {
        this.activity = activity;
        this.selectedRepays = new HashSet<>();
    }

    /**
     * 设置商品列表
     *
     * @param itemDetailsList 商品列表
     */
    public void setRepayList(List<OrderRepayInfo.WaitRepay> itemDetailsList) {
        // Replaces the list and redraws every row; a null list shows no rows because getItemCount
        // then returns 0.
        this.repayList = itemDetailsList;
        notifyDataSetChanged();
    }

    public void setRepayActionListener(RepayActionListener listener) {
        this.listener = listener;
    }

    public Set<OrderRepayInfo.WaitRepay> getSelectedRepays() {
        return selectedRepays;
    }

    public List<OrderRepayInfo.WaitRepay> getRepayList() {
        return repayList;
    }

    /**
     * Resets the chosen time of every non-null item so each row shows the bookable placeholder
     * again; it does not call notifySelectionChanged, so the listener keeps its last enable state
     * until the next selection toggle.
     */
    public void clearPreTimes() {
        if (repayList == null) return;
        for (OrderRepayInfo.WaitRepay repay : repayList) {
            if (repay != null && repay.selectPreTime != null) {
                repay.selectPreTime = null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return repayList == null ? 0 : repayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lsy_order_repay_list_item, parent, false);
        return new RepayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final RepayViewHolder viewHolder = (RepayViewHolder) holder;
        // A position outside the list returns without binding anything.
        if (repayList == null || repayList.size() <= position) return;

        final OrderRepayInfo.WaitRepay repay = repayList.get(position);
        // Rows need the commodity info for name, price, image and the quantity ceiling, so items
        // without it are not bound.
        if (repay == null || repay.getCmmdtyItemInfo() == null) return;
        viewHolder.selectIcon.setSelected(repay.selected);
        viewHolder.productNumText.setText(repay.editCount + "");
        // The ceiling is compared as text: with quantity "3" and editCount 3, plus is disabled;
        // with editCount 2, it stays enabled.
        if (String.valueOf(repay.editCount).equals(repay.getCmmdtyItemInfo().getQuantity())) {
            viewHolder.addButton.setEnabled(false);
        } else {
            viewHolder.addButton.setEnabled(true);
        }
        // editCount 1 is the floor, so minus is disabled there.
        if (repay.editCount == 1) {
            viewHolder.subButton.setEnabled(false);
        } else {
            viewHolder.subButton.setEnabled(true);
        }
        /*送达或自提*/
        if ("1".equals(repay.getDeliveryMode())) {
            // Delivery mode "1" titles the row as expected delivery time; any other value, null
            // included, titles it as expected self-pickup time.
            viewHolder.timeTitleText.setText("预计送达时间");
        } else {
            viewHolder.timeTitleText.setText("预计自提时间");
        }
        /*显示已选预约时间*/
        if (repay.selectPreTime != null && repay.selectPreTime.selectDuration != null) {
            // A time counts as chosen only when both the day and its duration are set; the row
            // then shows the two names joined by a space in the highlight colour, and otherwise
            // shows the bookable placeholder in grey.
            viewHolder.timeText.setText(repay.selectPreTime.getName()
                    + " " + repay.selectPreTime.selectDuration.getName());
            viewHolder.timeText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
        } else {
            viewHolder.timeText.setText("可预约");
            viewHolder.timeText.setTextColor(activity.getResources().getColor(R.color.pub_color_999999));
        }
        viewHolder.goodsNameText.setText(repay.getCmmdtyItemInfo().getCmmdtyName());
        viewHolder.goodsPriceText.setText("¥" + repay.getCmmdtyItemInfo().getUnitPrice());
        // Shows the pending quantity, which is also the ceiling for editCount, followed by the
        // items-awaiting-repayment label.
        viewHolder.goodsCountText.setText(repay.getCmmdtyItemInfo().getQuantity() + "件待还款");
        if (TextUtils.isEmpty(repay.getCmmdtyItemInfo().receiverModifyMsg)) {
            // The modify-message area is shown only when receiverModifyMsg has text.
            viewHolder.modifyContainer.setVisibility(View.GONE);
        } else {
            viewHolder.modifyContainer.setVisibility(View.VISIBLE);
            viewHolder.modifyMsgText.setText(repay.getCmmdtyItemInfo().receiverModifyMsg);
        }
        if (!ParseUtil.isEmptyOrNull(repay.getCmmdtyItemInfo().getImageUrl())) {
            Glide.with(activity).load(repay.getCmmdtyItemInfo().getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.wp_order_default))
                    .into(viewHolder.goodsImage);
        } else {
            // Clearing the Glide target drops any load started earlier for this recycled view, so
            // that load cannot later overwrite the default image.
            Glide.with(activity).clear(viewHolder.goodsImage);
            viewHolder.goodsImage.setImageResource(R.drawable.wp_order_default);
        }

        //选择预约时间
        viewHolder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the item and its time text view; choosing and storing the
                    // time is up to the listener.
                    listener.onPreTimeClick(repay, viewHolder.timeText);
                }
            }
        });
        // Handlers are set again on every bind, so a recycled holder acts on the item it now
        // shows, captured as the final repay.
        viewHolder.goodsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the flag and redraws only the icon, without a full rebind. The
                // click is tracked only when the item becomes selected. The change is mirrored in
                // selectedRepays, and then the enable state is evaluated again.
                repay.selected = !repay.selected;
                viewHolder.selectIcon.setSelected(repay.selected);
                if (repay.selected) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.REPAY_SELECT_GOODS);
                }
                if (repay.selected) {
                    selectedRepays.add(repay);
                } else {
                    if (selectedRepays.contains(repay)) {
                        selectedRepays.remove(repay);
                    }
                }
                notifySelectionChanged();
            }
        });
        viewHolder.productNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the quantity dialog, prefilled with the number currently shown in the row.
                StatisticsHelper.clickEventByName(OrderTrackIds.REPAY_EDIT_COUNT);
                QuantityDialog.OnQuantityConfirmListener listener = new QuantityDialog.OnQuantityConfirmListener() {
                    @Override
                    public void onConfirm(String number) {
                        // An empty entry, or an item without a quantity text, leaves editCount
                        // unchanged.
                        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(repay.getCmmdtyItemInfo().getQuantity())) {
                            return;
                        }
                        int no = CollectionUtils.parseInt(number);
                        int totalCount = CollectionUtils.parseInt(repay.getCmmdtyItemInfo().getQuantity());
                        // With a pending quantity of 5, entry "7" only shows a toast that it
                        // exceeds the quantity awaiting repayment and keeps the old count; "0" is
                        // raised to 1, and "3" is stored as 3.
                        if (no > totalCount) {
                            ToastUtil2.showToast("超过待还款商品数量");
                        } else if (no < 1) {
                            viewHolder.productNumText.setText("1");
                            repay.editCount = 1;
                        } else {
                            viewHolder.productNumText.setText(number);
                            repay.editCount = no;
                        }
                        // The button states follow the stored editCount.
                        if (repay.editCount <= 1) {
                            viewHolder.subButton.setEnabled(false);
                        } else {
                            viewHolder.subButton.setEnabled(true);
                        }
                        if (repay.editCount >= totalCount) {
                            viewHolder.addButton.setEnabled(false);
                        } else {
                            viewHolder.addButton.setEnabled(true);
                        }
                    }
                };
                QuantityDialog.Builder bu = new QuantityDialog.Builder();
                bu.setListener(listener);
                bu.setNumberText(viewHolder.productNumText.getText().toString());
                bu.show(activity.getFragmentManager());
            }
        });
        viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.REPAY_SUB_COUNT);
                // Minus stops at 1.
                if (repay.editCount <= 1) return;
                repay.editCount--;
                viewHolder.productNumText.setText(repay.editCount + "");
                // Reaching 1 disables minus.
                if (repay.editCount == 1) {
                    viewHolder.subButton.setEnabled(false);
                }
                // Stepping down from the ceiling enables plus again: with quantity "4" and
                // editCount going from 4 to 3, editCount + 1 gives "4", which matches.
                if (String.valueOf(repay.editCount + 1).equals(repay.getCmmdtyItemInfo().getQuantity())) {
                    viewHolder.addButton.setEnabled(true);
                }
            }
        });
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.REPAY_ADD_COUNT);
                // The ceiling is kept by the button state alone: plus is disabled as soon as
                // editCount matches the quantity text.
                repay.editCount++;
                viewHolder.productNumText.setText(repay.editCount + "");
                // Leaving the floor of 1 enables minus again.
                if (repay.editCount == 2) {
                    viewHolder.subButton.setEnabled(true);
                }
                if (String.valueOf(repay.editCount).equals(repay.getCmmdtyItemInfo().getQuantity())) {
                    viewHolder.addButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sends exactly one onSelectionChanged per call. It sends false when nothing is selected or
     * when any selected item lacks a selectPreTime, and true only when every selected item has
     * one. Only selectPreTime is checked, not its duration. With no listener, nothing is sent.
     */
    public void notifySelectionChanged() {
        if (listener == null) return;
        if (!selectedRepays.isEmpty()) {
            boolean canClick = true;
            for (OrderRepayInfo.WaitRepay goods : selectedRepays) {
                if (goods.selectPreTime == null) {
                    canClick = false;
                    listener.onSelectionChanged(canClick);
                    break;
                }
            }
            if (canClick) {
                listener.onSelectionChanged(canClick);
            }
        } else {
            listener.onSelectionChanged(false);
        }
    }


    /**
     * Looks up every row view once per inflated row, so binding does not search the view hierarchy
     * again.
     */
    class RepayViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        View timeContainer;
        View goodsContainer;
        TextView timeTitleText;
        TextView timeText;
        ImageView selectIcon;
        ImageView goodsImage;
        TextView goodsNameText;
        TextView goodsPriceText;
        TextView goodsCountText;
        TextView productNumText;
        ImageView addButton;
        ImageView subButton;
        View modifyContainer;
        TextView modifyMsgText;

        public RepayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeContainer = itemView.findViewById(R.id.rl_time_container);
            goodsContainer = itemView.findViewById(R.id.ll_goods_container);
            timeTitleText = (TextView) itemView.findViewById(R.id.tv_time_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select_icon);
            goodsImage = (ImageView) itemView.findViewById(R.id.img_goods_url);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            goodsPriceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
            goodsCountText = (TextView) itemView.findViewById(R.id.tv_goods_count);
            productNumText = (TextView) itemView.findViewById(R.id.edit_product_num);
            addButton = (ImageView) itemView.findViewById(R.id.edit_add_bt);
            subButton = (ImageView) itemView.findViewById(R.id.edit_sub_bt);
            modifyContainer = itemView.findViewById(R.id.ll_modify_container);
            modifyMsgText = (TextView) itemView.findViewById(R.id.tv_modify_msg);
        }
    }


    /**
     * Callbacks to the adapter's owner: onPreTimeClick on a tap of a row's time text, and
     * onSelectionChanged with whether every selected item has a chosen time (false when none is
     * selected).
     */
    public interface RepayActionListener {
        void onPreTimeClick(OrderRepayInfo.WaitRepay repays, TextView timeText);

        void onSelectionChanged(boolean enable);
    }
}
