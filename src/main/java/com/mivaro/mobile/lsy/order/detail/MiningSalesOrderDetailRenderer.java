package com.mivaro.mobile.lsy.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ppupload.upload.util.StringUtil;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.LabelAdapter;
import com.mivaro.mobile.lsy.order.adapter.OrderDetailOrderitemAdapter;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.util.BoldColorSpan;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderDetailActivity;

/**
 * Not tied to a view lifecycle: it only holds references, so calling bind() again after updating
 * the fields' views reuses the item and label adapters already attached to the holder.
 */
public class MiningSalesOrderDetailRenderer {

    /**
     * Static hook that PatchProxy inspects on every call; while it holds no patch, each proxy
     * result reports unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MiningSalesDetailViewHolder holder;
    private Context context;
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    private OrderDetailOrderitemAdapter orderItemAdapter;
    private LayoutInflater inflater;
    private OrderActionListener listener;
    /**
     * Order number shown in the order-id row and copied by the copy button; starts empty and is
     * only overwritten when the bean has a number, so a rebind with no number keeps the previous
     * value.
     */
    private String orderId = "";
    /**
     * Read once from the current user's info at construction; later changes to the user info are
     * not picked up by this instance.
     */
    private String sourceCode;

    /**
     * The holder's views must already be inflated, since every bind step writes into them without
     * null checks on the views.
     */
    public MiningSalesOrderDetailRenderer(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetail,
                                          LayoutInflater inflater, OrderActionListener listener) {
        this.holder = holder;
        this.context = context;
        this.orderDetail = orderDetail;
        this.inflater = inflater;
        this.listener = listener;
        sourceCode = AppContext.getInstance().getServices().getUserInfo().getSourceCode();
    }

    /**
     * Takes its inputs as parameters rather than reading the fields; bind() passes the stored
     * fields. Each status code picks one left drawable for the status view; codes that match no
     * branch clear the drawable, and only code "3" also rewrites the status text.
     */
    void bindStatusIcon(MiningSalesDetailViewHolder holder, Context context,
                        MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, OrderActionListener listener) {
        // Returns early when a hot patch has taken over this call.
        if (PatchProxy.proxy(new Object[]{holder, context, data, inflater, listener}, this, changeQuickRedirect, false, 16783,
                new Class[]{MiningSalesDetailViewHolder.class, Context.class,
                        MiningSalesOrderDeatils.OrderDetailBean.class, LayoutInflater.class, OrderActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Comparisons use the literal first, so a null status code falls through every branch to
        // the final else and clears the icon.
        if ("3".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setText(data.getOrderStatusDesc());
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
        } else if ("4".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
        } else if ("1".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);
        } else if ("2".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_reveice, 0, 0, 0);
        } else if ("5".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
        } else if ("9".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("10".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
        } else if ("8".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("11".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
        } else if ("12".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
        } else if ("13".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_exchangeing, 0, 0, 0);
        } else if ("14".equals(data.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("30".equals(data.getOrderStatusCode())
                || "31".equals(data.getOrderStatusCode())
                || "32".equals(data.getOrderStatusCode())) {
            // Codes "30" and "32" share the lsy_order_statu_notpay icon, while "31" gets
            // lsy_order_prototype_order_statu.
            if ("30".equals(data.getOrderStatusCode())
                    || "32".equals(data.getOrderStatusCode())) {
                holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);

            } else {
                holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            }
        } else {
            // Passing 0 for all four sides removes any icon left from a previous bind.
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Entry point that renders the whole screen; the step order matters because some steps
     * overwrite views set by earlier ones.
     */
    public void bind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the status text first; bindStatusIcon below sets it again for status "3" only.
        bindOrderStatusText();
        bindLogisticsStatus();
        bindWaitReceiveMsg();
        bindContactAndAddress();
        bindRemark();
        bindWholesaler();
        bindStagePayment();
        bindPriceInfo();
        bindStoreInfo();
        bindOrderItems();
        // Runs after the status text step and the logistics step so its icon is the one that
        // remains on the status view.
        bindStatusIcon(holder, context, orderDetail, inflater, listener);
        // Runs after bindStagePayment, which already set ll_stage_layout visibility; the decision
        // made here is the one that stays visible on screen.
        bindStagePanelVisibility();
        // Runs after bindLogisticsStatus so a pickup code, when present, replaces whatever text
        // the logistics step put in vNewestlogisic.
        bindSelfPickupCode();
        bindCreditGrade();
    }

    /**
     * Creates the item adapter on the first bind and attaches it to the list; later binds only
     * push a new order number and item list into the same adapter, so the status, return flag,
     * listener and seller code it was built with stay from the first bind.
     */
    private void bindOrderItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a null or empty item list nothing is touched, so a list from an earlier bind stays
        // on screen.
        if (orderDetail.getOrderItemList() == null || orderDetail.getOrderItemList().size() == 0) {
            return;
        }
        if (orderItemAdapter == null) {
            orderItemAdapter = new OrderDetailOrderitemAdapter(orderDetail.getOrderNo(), orderDetail.getOrderItemList(), context, inflater, orderDetail.getOrderStatusCode(),
                    orderDetail.getReturnFlag(), listener, orderDetail.getWholesalerCode());
            holder.vListView.setAdapter(orderItemAdapter);
        } else {
            orderItemAdapter.setDateSource(orderDetail.getOrderNo(), orderDetail.getOrderItemList());
        }
    }

    /**
     * Shows the bean's wait-receive message in the countdown text view as given, including null or
     * empty text.
     */
    private void bindWaitReceiveMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tvSureCountdown.setText(orderDetail.getWaitReceiveMsg());
    }

    /**
     * Shows the remark row only when the remark is non-empty; a null or empty remark hides the
     * whole row.
     */
    private void bindRemark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(orderDetail.getRemark())) {
            holder.ebuy_order_name_ll.setVisibility(View.VISIBLE);
            holder.ebuy_order_content_tv.setText(orderDetail.getRemark());
        } else {
            holder.ebuy_order_name_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the status description into the status view; bindStatusIcon adds its icon afterwards.
     */
    private void bindOrderStatusText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.vOrderStatu.setText(orderDetail.getOrderStatusDesc());
    }

    /**
     * Chooses one of three layouts for the countdown and logistics area from the status code: code
     * "1" shows the two countdowns, codes "30" to "32" or an order matching isCancelledOrder show
     * only the time-left message, and all others show the logistics line instead.
     */
    private void bindLogisticsStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String orderStatusCode = orderDetail.getOrderStatusCode();
        // Code "1" starts both the time-left timer and the inventory-lock timer; each hides itself
        // when its time string does not parse to a positive time.
        if ("1".equals(orderStatusCode)) {
            holder.vNewestlogisic.setVisibility(View.GONE);
            bindTimeLeftCountdown();
            bindInventoryLockCountdown();
        } else if ("30".equals(orderStatusCode)
                || "31".equals(orderStatusCode)
                || "32".equals(orderStatusCode)
                || isCancelledOrder()) {
            // Clears the countdown views before showing the plain time-left message, so timers
            // from an earlier bind do not stay visible.
            holder.vNewestlogisic.setVisibility(View.GONE);
            hideCountdownAndLockTimes();
            bindTimeLeftMsg();
        } else {
            // Any other status, including null, hides every countdown view and uses the logistics
            // line.
            hideAllCountdowns();
            showLogisticsMsg();
        }
    }

    /**
     * Shows the time-left message in the logistics line; the drawables are removed only when the
     * logistics flag is anything other than "0", including null, and are left as they are for "0".
     */
    private void showLogisticsMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.vNewestlogisic.setVisibility(View.VISIBLE);
        holder.vNewestlogisic.setText(orderDetail.getTimeLeftMsg());
        if (!"0".equals(orderDetail.getLogisticsFlag())) {
            holder.vNewestlogisic.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Shows the three views that make up the time-left countdown: the timer, the first message
     * part and the second message part.
     */
    private void showRushBuyCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.rushBuyCountDownTimerView.setVisibility(View.VISIBLE);
        holder.mining_sales_order_time.setVisibility(View.VISIBLE);
        holder.tvOrderTimeMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the same three views that showRushBuyCountdown shows.
     */
    private void hideRushBuyCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        holder.mining_sales_order_time.setVisibility(View.GONE);
        holder.tvOrderTimeMsg.setVisibility(View.GONE);
    }

    /**
     * Used for the message-only layout: hides the timer, its second message view and two of the
     * lock views, and empties the first message view instead of hiding it because bindTimeLeftMsg
     * decides its visibility right after.
     */
    private void hideCountdownAndLockTimes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        holder.mining_sales_order_time.setText("");
        holder.tvOrderTimeMsg.setVisibility(View.GONE);
        holder.tvLockTimeStart.setVisibility(View.GONE);
        holder.tvLockTimeMiddle.setVisibility(View.GONE);
    }

    /**
     * Shows the three views that make up the inventory-lock countdown.
     */
    private void showLockCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tvLockTimeStart.setVisibility(View.VISIBLE);
        holder.tvLockTimeMiddle.setVisibility(View.VISIBLE);
        holder.tvLockTimeEnd.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the three views that showLockCountdown shows.
     */
    private void hideLockCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tvLockTimeStart.setVisibility(View.GONE);
        holder.tvLockTimeMiddle.setVisibility(View.GONE);
        holder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * Hides the views of both countdowns at once for the logistics layout.
     */
    private void hideAllCountdowns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        holder.mining_sales_order_time.setVisibility(View.GONE);
        holder.tvOrderTimeMsg.setVisibility(View.GONE);
        holder.tvLockTimeStart.setVisibility(View.GONE);
        holder.tvLockTimeMiddle.setVisibility(View.GONE);
        holder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * Parses getTimeLeft as hours, minutes and seconds separated by colons and starts the timer
     * only when some part is positive. For "01:20:05" the timer gets 1, 20 and 5; "00:00:00" or
     * text without a colon leaves all parts at 0 and the countdown stays hidden.
     */
    private void bindTimeLeftCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String timeLeft = orderDetail.getTimeLeft();
        // A null or empty time string hides the countdown and skips the parsing below.
        if (TextUtils.isEmpty(timeLeft)) {
            hideRushBuyCountdown();
            return;
        }

        int hour = 0;
        int minute = 0;
        int second = 0;

        // Text with no colon is not parsed at all, so a value like "45" counts as zero time.
        if (timeLeft.contains(":")) {
            String[] split = timeLeft.split(":");
            // String.split drops trailing empty strings, so "5:" yields one part and is read as 5
            // hours, 0 minutes and 0 seconds.
            if (split != null && split.length > 0) {
                try {
                    hour = !TextUtils.isEmpty(split[0]) ? Integer.parseInt(split[0]) : 0;
                    // Missing or empty later parts default to 0, so "2:" and "2::" both give 2
                    // hours; a part that is not a number raises NumberFormatException and is
                    // handled below.
                    minute = split.length > 1 && !TextUtils.isEmpty(split[1]) ? Integer.parseInt(split[1]) : 0;
                    second = split.length > 2 && !TextUtils.isEmpty(split[2]) ? Integer.parseInt(split[2]) : 0;
                } catch (NumberFormatException e) {
                    hideRushBuyCountdown();
                    e.printStackTrace();
                }

            } else {
                hideRushBuyCountdown();
            }
        } else {
            hideRushBuyCountdown();
        }

        // Visible only when at least one part is positive; negative parts such as "-1:00:00" count
        // as no time left.
        if (hour <= 0 && minute <= 0 && second <= 0) {
            hideRushBuyCountdown();
        } else {
            showRushBuyCountdown();
            holder.rushBuyCountDownTimerView.setTime(hour, minute, second);
            // Store id 0 marks this timer, while the inventory-lock timer uses 1.
            holder.rushBuyCountDownTimerView.setStoreId(0);
            holder.rushBuyCountDownTimerView.start();
            // Splits the time-left message across the two message views next to the running timer.
            bindTimeLeftSplit();
        }
    }

    /**
     * Same parsing as bindTimeLeftCountdown, applied to the inventory-lock time and driving the
     * lock countdown views; "00:30:00" gives 0 hours, 30 minutes and 0 seconds and shows the lock
     * countdown.
     */
    private void bindInventoryLockCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String inventoryLockTime = orderDetail.getInventoryLockTime();
        if (StringUtil.isEmpty(inventoryLockTime)) {
            hideLockCountdown();
            return;
        }
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Text with no colon hides the lock countdown and leaves all parts at 0.
        if (inventoryLockTime.contains(":")) {
            String[] split = inventoryLockTime.split(":");
            if (split != null && split.length > 0) {
                try {
                    hour = !TextUtils.isEmpty(split[0]) ? Integer.parseInt(split[0]) : hour;
                    minute = split.length > 1 && !TextUtils.isEmpty(split[1]) ? Integer.parseInt(split[1]) : minute;
                    second = split.length > 2 && !TextUtils.isEmpty(split[2]) ? Integer.parseInt(split[2]) : second;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                hideLockCountdown();
            }
        } else {
            hideLockCountdown();
        }

        // All parts at zero or below hides the lock views; otherwise they are shown and the timer
        // starts with store id 1.
        if (hour <= 0 && minute <= 0 && second <= 0) {
            hideLockCountdown();
        } else {
            showLockCountdown();
            holder.tvLockTimeMiddle.setTime(hour, minute, second);
            holder.tvLockTimeMiddle.setStoreId(1);
            holder.tvLockTimeMiddle.start();
            bindInventoryLockMsg();
        }
    }


    /**
     * Shows the whole time-left message in one view for the message-only layout, or hides and
     * empties that view when the message is null or empty.
     */
    private void bindTimeLeftMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String timeLeftMsg = orderDetail.getTimeLeftMsg();
        if (TextUtils.isEmpty(timeLeftMsg)) {
            holder.mining_sales_order_time.setVisibility(View.GONE);
            holder.mining_sales_order_time.setText("");
            return;
        }
        holder.mining_sales_order_time.setVisibility(View.VISIBLE);
        holder.mining_sales_order_time.setText(timeLeftMsg);
    }

    /**
     * Splits the time-left message on "-" into the two views around the running timer: "a-b" puts
     * "a" in the first view and "b" in the second. Text with no dash fills only the first, and
     * parts after the second are ignored.
     */
    private void bindTimeLeftSplit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String timeLeftMsg = orderDetail.getTimeLeftMsg();
        String[] split = null;
        try {
            if (!TextUtils.isEmpty(timeLeftMsg)) {
                // A message such as "-b" splits into an empty first part and "b", so the first
                // view becomes empty.
                if (timeLeftMsg.contains("-")) {
                    split = timeLeftMsg.split("-");
                } else {
                    split = new String[]{timeLeftMsg};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null message leaves both views with whatever text they already had.
        if (split == null || split.length <= 0) {
            return;
        }

        try {
            holder.mining_sales_order_time.setText(split[0]);
            if (split.length > 1) {
                holder.tvOrderTimeMsg.setText(split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same split as bindTimeLeftSplit, for the inventory-lock message: the part before the first
     * "-" goes to the start view and the second part goes to the end view.
     */
    private void bindInventoryLockMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String timeLeftMsg = orderDetail.getInventoryLockTimeMsg();
        String[] split = null;
        try {
            if (!TextUtils.isEmpty(timeLeftMsg)) {
                if (timeLeftMsg.contains("-")) {
                    split = timeLeftMsg.split("-");
                } else {
                    split = new String[]{timeLeftMsg};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (split == null || split.length <= 0) {
            return;
        }

        try {
            holder.tvLockTimeStart.setText(split[0]);
            if (split.length > 1) {
                holder.tvLockTimeEnd.setText(split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when either the status code or the submit type equals "4"; a null in either field
     * counts as not matching.
     */
    private boolean isCancelledOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16802, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String orderStatusCode = orderDetail.getOrderStatusCode();
        String submitType = orderDetail.getSubmitType();
        if ("4".equals(orderStatusCode) || "4".equals(submitType)) {
            return true;
        }
        return false;
    }


    /**
     * Fills the two-stage payment panel (deposit, balance, freight, and their status texts and
     * colors) only when the bean has a booking entity and the status is "30", "31", "32" or
     * isCancelledOrder holds; every other case hides the panel.
     */
    private void bindStagePayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String orderStatusCode = orderDetail.getOrderStatusCode();
        MiningSalesOrderDeatils.OrderDetailBean.BookOrderEntity bookOrderEntity = orderDetail.getBookOrderEntity();

        // Without a booking entity there is nothing to show, so the panel is hidden whatever the
        // status.
        if (bookOrderEntity == null) {
            holder.ll_stage_layout.setVisibility(View.GONE);
        } else if ("30".equals(orderStatusCode)
                || "31".equals(orderStatusCode)
                || "32".equals(orderStatusCode)
                || isCancelledOrder()) {
            // Both amounts are formatted by OrderUtil.formatPrice, and the freight row reuses the
            // order's freight message.
            holder.ll_stage_layout.setVisibility(View.VISIBLE);
            holder.tv_book_value.setText(OrderUtil.formatPrice(context, bookOrderEntity.getBookDeposit()));
            holder.tv_stage_statu.setText(bookOrderEntity.getDepositStatusMsg());
            holder.tv_book_value2.setText(OrderUtil.formatPrice(context, bookOrderEntity.getBookBalance()));
            holder.tv_stage2_statu.setText(bookOrderEntity.getBalanceStatusMsg());
            holder.tv_book_fare_key_value.setText(orderDetail.getFreightMsg());
            setDepositStatusColor(bookOrderEntity.getDepositStatus());
            setBalanceStatusColor(bookOrderEntity.getBalanceStatus());
        } else {
            holder.ll_stage_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the deposit row from its status: "0" gives dark text with a pub_color_FF3300 status
     * label, "2" greys out all four views, and "1", "3", "4" and empty reset them to dark.
     */
    private void setDepositStatusColor(String depositStatus) {
        if (PatchProxy.proxy(new Object[]{depositStatus}, this, changeQuickRedirect, false, 16804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(depositStatus)) {
            resetDepositColors();
            return;
        }

        // There is no default branch, so any other status value leaves the deposit colors from the
        // previous bind unchanged.
        switch (depositStatus) {
            case "0":
                holder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
                break;
            case "1":
                resetDepositColors();
                break;
            case "2":
                holder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                holder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                holder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                holder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                break;
            case "3":
                resetDepositColors();
                break;
            case "4":
                resetDepositColors();
                break;

        }
    }

    /**
     * Sets all four deposit views to pub_color_333333.
     */
    private void resetDepositColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        holder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        holder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        holder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
    }

    /**
     * Colors the balance and freight rows from the balance status: "1" gives dark text with a
     * pub_color_FF3300 status label, "2" makes all six views dark, and "0", "3", empty or any
     * other value greys them out.
     */
    private void setBalanceStatusColor(String balanceStatus) {
        if (PatchProxy.proxy(new Object[]{balanceStatus}, this, changeQuickRedirect, false, 16806, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(balanceStatus)) {
            resetBalanceColors();
            return;
        }

        switch (balanceStatus) {
            case "0":
                resetBalanceColors();
                break;
            case "1":
                holder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));

                holder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                break;
            case "2":
                holder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

                holder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                break;
            case "3":
                resetBalanceColors();
                break;
            default:
                resetBalanceColors();
                break;
        }
    }

    /**
     * Sets the four balance views and the two freight views to pub_color_999999.
     */
    private void resetBalanceColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        holder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        holder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        holder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));

        holder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        holder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
    }

    /**
     * Shows the seller name with an icon chosen by seller code, fills the order label strip when
     * labels exist, and shows and positions the cloud tip when the bean has a description for it.
     */
    private void bindWholesaler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String wholesalerCode = orderDetail.getWholesalerCode();
        String wholesalerName = orderDetail.getWholesalerName();

        // Only the exact code "0000000000" gets the lsy_order_icon_suning_lion icon; every other
        // code, including null, gets lsy_order_cstore. The name is set the same way in both cases.
        if ("0000000000".equals(wholesalerCode)) {
            holder.order_detail_name_iv.setImageResource(R.mipmap.lsy_order_icon_suning_lion);
            holder.order_detail_name_tv.setText(wholesalerName);
        } else {
            holder.order_detail_name_iv.setImageResource(R.mipmap.lsy_order_cstore);
            holder.order_detail_name_tv.setText(wholesalerName);
        }

        // Labels are shown only for a non-empty list; an empty or null list hides the strip.
        if (CollectionUtils.isNotEmpty(orderDetail.getOrderLabelNames())) {
            holder.fgLabelName.setVisibility(View.VISIBLE);
            // Reuses the adapter already attached to the strip so a rebind replaces its data
            // instead of creating a new adapter.
            LabelAdapter labelAdapter = (LabelAdapter) this.holder.fgLabelName.getAdapter();
            if (labelAdapter == null) {
                labelAdapter = new LabelAdapter(orderDetail.getOrderLabelNames());
                this.holder.fgLabelName.setAdapter(labelAdapter);
            } else {
                labelAdapter.setData(orderDetail.getOrderLabelNames());
            }
        } else {
            holder.fgLabelName.setVisibility(View.GONE);
        }

        // The description text itself is not set here; this step only controls whether the tip is
        // shown and where it sits.
        if (!TextUtils.isEmpty(orderDetail.getCloudHouseDesc())) {
            holder.tvCloudTip.setVisibility(View.VISIBLE);
            // Posted to the view's queue so it runs after layout, when getWidth() returns measured
            // sizes instead of 0.
            holder.tvCloudTip.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16815, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvCloudTip.getLayoutParams();
                    // Places the tip against the contact block: with the contact block 300 px wide
                    // and the tip 120 px wide the right margin is 300 - 60 plus public_space_10px;
                    // the halving is integer division, so a 121 px tip also gives 60.
                    layoutParams.rightMargin = holder.llContactClient.getWidth() - holder.tvCloudTip.getWidth() / 2 +
                            context.getResources().getDimensionPixelSize(R.dimen.public_space_10px);
                    holder.tvCloudTip.setLayoutParams(layoutParams);
                }
            });
        } else {
            holder.tvCloudTip.setVisibility(View.GONE);
        }
    }

    /**
     * Writes "name / mobile" as the contact line, an address line whose prefix and icon depend on
     * whether the order is self-pickup, and a click handler on the call row.
     */
    private void bindContactAndAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder contact = new StringBuilder();
        // Null or empty parts become empty strings, so with neither name nor mobile the line reads
        // " / ".
        contact.append(TextUtils.isEmpty(orderDetail.getLinkerName()) ? "" : orderDetail.getLinkerName());
        contact.append(" / ");
        contact.append(TextUtils.isEmpty(orderDetail.getLinkerMobile()) ? "" : orderDetail.getLinkerMobile());
        holder.vContact.setText(contact.toString());

        // Self-pickup ("1") shows only the detail address after its prefix string and puts
        // lsy_order_icon_self_pick on the right of the contact line.
        if ("1".equals(orderDetail.getSelfPickup())) {
            StringBuilder address = new StringBuilder(context.getString(R.string.lsy_order_mining_sales_order_self_address));
            address.append(TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail());
            holder.vAddress.setText(address.toString());
            holder.vContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lsy_order_icon_self_pick, 0);
        } else {
            // Delivery joins province, city, district, town and detail address with no separators,
            // skipping null or empty parts, and uses the lsy_order_icon_pei_song icon.
            StringBuilder address = new StringBuilder(context.getString(R.string.lsy_order_mining_sales_order_bottom_address));
            address.append(TextUtils.isEmpty(orderDetail.getProvName()) ? "" : orderDetail.getProvName());
            address.append(TextUtils.isEmpty(orderDetail.getCityName()) ? "" : orderDetail.getCityName());
            address.append(TextUtils.isEmpty(orderDetail.getDistName()) ? "" : orderDetail.getDistName());
            address.append(TextUtils.isEmpty(orderDetail.getTownName()) ? "" : orderDetail.getTownName());
            address.append(TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail());
            holder.vAddress.setText(address.toString());
            holder.vContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lsy_order_icon_pei_song, 0);
        }

        // Replaces any previous click handler on the call row, so rebinding does not stack
        // handlers.
        holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16816, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Acts only when the context is the detail activity: it logs the call click event
                // and, when a listener was given, sends a fixed action label with four empty
                // arguments.
                if (context instanceof MiningSalesOrderDetailActivity) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CALL);
                    if (listener != null) {
                        listener.notifyAction("", "", "", "", "电话");
                    }
                }
            }
        });
    }

    /**
     * Fills the total, freight, paid and rebate rows and the reduction row, or shows a placeholder
     * in the first four for statuses "9" and "10".
     */
    private void bindPriceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For "9" and "10" all four amount rows get the same placeholder string and the method
        // returns, leaving the freight label and the reduction row as they were.
        if ("9".equals(orderDetail.getOrderStatusCode()) ||
                "10".equals(orderDetail.getOrderStatusCode())) {
            holder.vProductTotalPrice.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            holder.vProductFreight.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            holder.vActPayed.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            holder.vProductRebate.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            return;
        }

        // Amounts that are empty in the bean are skipped, so the row keeps its earlier text
        // instead of being cleared.
        if (!StringUtil.isEmpty(orderDetail.getTotalOriginalPrice())) {
            holder.vProductTotalPrice.setRightText(OrderUtil.formatPrice(context, orderDetail.getTotalOriginalPrice()));
        }

        // 商品运费
        if (!TextUtils.isEmpty(orderDetail.getDiscountFreight()) && !"0".equals(orderDetail.getDiscountFreight())) {
            // Any non-empty value other than the exact string "0" adds the discount suffix, so
            // "0.00" still shows a suffix with that value.
            String freightCase = context.getResources().getString(R.string.lsy_order_mining_sales_order_detail_total_freight) + "(已优惠￥" + orderDetail.getDiscountFreight() + ")";
            holder.vProductFreight.setLeftText(freightCase);
        } else {
            holder.vProductFreight.setLeftText(context.getResources().getString(R.string.lsy_order_mining_sales_order_detail_total_freight));
        }
        // 订单运费的值
        if (!TextUtils.isEmpty(orderDetail.getFreightMsg())) {
            holder.vProductFreight.setRightText(orderDetail.getFreightMsg());
        }

        // 合计支付
        if (!StringUtil.isEmpty(orderDetail.getTotalPay())) {
            holder.vActPayed.setRightText(OrderUtil.formatPrice(context, orderDetail.getTotalPay()));
        }

        // The reduction row appears only when the flag is "1" and shows the discount through
        // formatNegativePrice.
        if ("1".equals(orderDetail.getDiscountAmountFlag())) {
            holder.rlReduction.setVisibility(View.VISIBLE);
            holder.tvReduction.setText(OrderUtil.formatNegativePrice(context, orderDetail.getDiscountAmount()));
        } else {
            holder.rlReduction.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the store, creation time, payment method, creator and order-number rows, wires the
     * copy button, and shows the check-suggestion row for status "4".
     */
    private void bindStoreInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.tv_detail_store.setRightText(orderDetail.getShopName());

        // An empty creation time leaves the row's earlier text in place.
        if (!StringUtil.isEmpty(orderDetail.getCreateTime())) {
            holder.vTakeOrdertime.setRightText(orderDetail.getCreateTime());

        }
        if (!TextUtils.isEmpty(orderDetail.getAppPayWayDesc())) {
            // Each ";" in the payment description becomes a line break, so "A;B" shows on two
            // lines.
            String replace = orderDetail.getAppPayWayDesc().replace(";", "\n");
            holder.vPayWay.setRightText(replace);
        } else {
            holder.vPayWay.setRightText("");
        }

        // Business type "2" always hides the creator row; for other types the row is shown only
        // when a creator exists, and with no creator its visibility is left unchanged.
        if ("2".equals(orderDetail.getStoreBusinessType())) {
            holder.tvOrderCreatot.setVisibility(View.GONE);
        } else if (!StringUtil.isEmpty(orderDetail.getCreator())) {
            holder.tvOrderCreatot.setVisibility(View.VISIBLE);
            holder.tvOrderCreatot.setRightText(orderDetail.getCreator());
        }

        // The OMS order number wins over the plain order number; the one chosen is also stored in
        // orderId for the copy button.
        if (!StringUtil.isEmpty(orderDetail.getOmsOrderNo())) {
            orderId = orderDetail.getOmsOrderNo();
            holder.vOrderId.setRightText(orderDetail.getOmsOrderNo());
        } else if (!StringUtil.isEmpty(orderDetail.getOrderNo())) {
            orderId = orderDetail.getOrderNo();
            holder.vOrderId.setRightText(orderDetail.getOrderNo());
        }

        // The button is wired only when an order number exists; with none, it keeps its earlier
        // visibility and handler.
        if (!TextUtils.isEmpty(orderId)) {
            holder.vCopy.setVisibility(View.VISIBLE);
            holder.vCopy.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16817, new Class[]{View.class}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_COPY_ORDER_ID);
                    // Reads orderId when clicked, not when bound, so it copies the number from the
                    // latest bind.
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                    } else {
                        try {
                            // Any exception from the clipboard service or setPrimaryClip is caught
                            // and reported with the failure toast instead of ending the click.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData cData = ClipData.newPlainText("orderId", orderId);
                            cm.setPrimaryClip(cData);
                            ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_success));
                        } catch (Exception e) {
                            ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                        }
                    }
                }
            });
        }
        // Hidden first so that every status other than "4", and a "4" without a cancel message,
        // leaves the row hidden.
        holder.tvCheckSuggestion.setVisibility(View.GONE);
        if ("4".equals(orderDetail.getOrderStatusCode())) {
            holder.tvCheckSuggestion.resetStyle();
            if (!StringUtil.isEmpty(orderDetail.getCancelOrderMsg())) {
                holder.tvCheckSuggestion.setVisibility(View.VISIBLE);
                holder.tvCheckSuggestion.setRightText(orderDetail.getCancelOrderMsg());
            }
            // Cancel type "03" gets the highlight style and any other type gets the normal style,
            // after resetStyle cleared the previous one.
            if ("03".equals(orderDetail.getCancelOrderType())) {
                holder.tvCheckSuggestion.setHighlightStyle();
            } else {
                holder.tvCheckSuggestion.setNormalStyle();
            }
        }
    }

    /**
     * Final say on the staged-payment panel: visible only when the submit type is "4" and the
     * status is "4", "30", "31" or "32"; an empty submit type or status hides it. This can hide a
     * panel that bindStagePayment showed, for example status "30" with a submit type other than
     * "4".
     */
    private void bindStagePanelVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(orderDetail.getSubmitType()) || TextUtils.isEmpty(orderDetail.getOrderStatusCode())) {
            holder.ll_stage_layout.setVisibility(View.GONE);
        } else {
            if ("4".equals(orderDetail.getSubmitType()) &&
                    ("4".equals(orderDetail.getOrderStatusCode()) ||
                            "30".equals(orderDetail.getOrderStatusCode()) ||
                            "31".equals(orderDetail.getOrderStatusCode()) ||
                            "32".equals(orderDetail.getOrderStatusCode()))) {
                holder.ll_stage_layout.setVisibility(View.VISIBLE);
            } else {
                holder.ll_stage_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When a pickup code exists, replaces the logistics line text with the pickup message followed
     * by the code, drawing only the code with a white BoldColorSpan.
     */
    public void bindSelfPickupCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(orderDetail.getSelfPickupCode())) {
            BoldColorSpan boldColorStpan = new BoldColorSpan(Color.parseColor("#FFFFFF"));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(orderDetail.getSelfPickupMsg() + orderDetail.getSelfPickupCode());
            // The span starts at the end of the message and covers exactly the code: a 6-character
            // message and a 4-character code span indices 6 to 10; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the span.
            builder.setSpan(boldColorStpan, orderDetail.getSelfPickupMsg().length(),
                    orderDetail.getSelfPickupMsg().length() + orderDetail.getSelfPickupCode().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.vNewestlogisic.setText(builder);
        }
    }

    /**
     * Shows the credit grade view only for status "1" with credit grade "2"; it is hidden first,
     * so every other combination, including nulls, leaves it hidden.
     */
    public void bindCreditGrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        holder.mTvCreditGrade.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getOrderStatusCode()) &&
                "2".equals(orderDetail.getCreditGrade())) {
            holder.mTvCreditGrade.setVisibility(View.VISIBLE);
        }
    }

}
