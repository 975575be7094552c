/*
 * Fills an order-detail screen from one order bean by writing each field of the bean into the
 * views of a shared view holder. bindView is the entry point and runs a fixed sequence of bind
 * steps. Each step reads orderDetail, then shows, hides, colors or sets text on holder views.
 * Order matters in three places: the status text is set before the status icon, all countdowns are
 * hidden before the cancelled-order message is shown, and bindStageLayoutVisibility runs last, so
 * it decides whether the staged-payment block stays visible. The orderId field and the lazily
 * built item adapter carry state between steps and later clicks.
 */
package com.mivaro.mobile.lsy.order.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.HnbcOrderDetailOrderitemAdapter;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.bean.HnbcMiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.ui.HnbcMiningSalesOrderDetailActivity;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;

public class OrderDetailBinder {

    /**
     * Static redirect that every PatchProxy.proxy guard in this class receives; when a guard
     * reports isSupported, the patched code has handled the call and the body below it is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created on the first bind that has items; later binds only swap its data source, so
     * constructor-only arguments such as status code and return flag keep their first values.
     */
    private HnbcOrderDetailOrderitemAdapter adapter;
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    private HnbcMiningSalesDetailViewHolder viewHolder;
    private Context context;
    /**
     * Written by bindOtherInfo and read again when the copy button is clicked, so the clipboard
     * gets whatever value the field holds at click time rather than at bind time.
     */
    private String orderId = "";
    private String userIdentity;
    private LayoutInflater inflater;
    private OrderActionListener actionListener;

    /**
     * Only stores its arguments; nothing is drawn until bindView is called.
     */
    public OrderDetailBinder(HnbcMiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, OrderActionListener actionListener) {
        this.viewHolder = holder;
        this.context = context;
        this.orderDetail = orderDetailBean;
        this.inflater = inflater;
        this.actionListener = actionListener;
        // Reads the signed-in user's identity once, when the binder is built.
        userIdentity = AppContext.getInstance().getUserService().getUserInfo().getUserIdentity();
    }

    /**
     * 根据订单的状态展示响应的图标
     */
    void applyStatusDrawable(HnbcMiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetail, LayoutInflater inflater, OrderActionListener listener) {
        // The guard passes all five arguments plus their classes, so a patch sees the same inputs
        // as the body; a supported result ends the call with no icon change.
        if (PatchProxy.proxy(new Object[]{holder, context, orderDetail, inflater, listener}, this, patchRedirect, false, 16750, new Class[]{HnbcMiningSalesDetailViewHolder.class, Context.class, MiningSalesOrderDeatils.OrderDetailBean.class, LayoutInflater.class, OrderActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only this branch and nothing else in the chain sets the status text here; every other
        // branch changes only the left drawable and relies on bindOrderStatusText having already
        // set the text.
        if ("3".equals(orderDetail.getOrderStatusCode())) {//已完成
            holder.vOrderStatu.setText(orderDetail.getOrderStatusDesc());
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
        } else if ("4".equals(orderDetail.getOrderStatusCode())) {//已取消
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
        } else if ("1".equals(orderDetail.getOrderStatusCode())) {//待付款
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);
        } else if ("2".equals(orderDetail.getOrderStatusCode())) {//待收货
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_reveice, 0, 0, 0);
        } else if ("5".equals(orderDetail.getOrderStatusCode())) {//已完成
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
        } else if ("9".equals(orderDetail.getOrderStatusCode())) {//原型机订单图标
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("10".equals(orderDetail.getOrderStatusCode())) {//已取消图标
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
        } else if ("8".equals(orderDetail.getOrderStatusCode())) {//原型机订单图标
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("11".equals(orderDetail.getOrderStatusCode())) {//待发货

            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
        } else if ("12".equals(orderDetail.getOrderStatusCode())) {//待发货
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
        } else if ("13".equals(orderDetail.getOrderStatusCode())) {//换货中
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_exchangeing, 0, 0, 0);
        } else if ("14".equals(orderDetail.getOrderStatusCode())) {
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
        } else if ("30".equals(orderDetail.getOrderStatusCode()) ||
                "31".equals(orderDetail.getOrderStatusCode()) ||
                "32".equals(orderDetail.getOrderStatusCode())) {
            // Inside the 30/31/32 group, 30 and 32 share the unpaid icon, while 31 takes the
            // prototype-order icon, e.g. code "31" reaches the else branch.
            if ("30".equals(orderDetail.getOrderStatusCode()) ||
                    "32".equals(orderDetail.getOrderStatusCode())) {
                //待付款
                holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);
            } else {
                holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            }
        } else if ("40".equals(orderDetail.getOrderStatusCode())) {//已取消图标
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
        } else {
            // Any code not matched above, including null or empty, clears all four compound
            // drawables so an icon from an earlier bind does not remain.
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Entry point: each step below overwrites only its own views, but several steps touch the same
     * views, so their order is part of the result.
     */
    public void bindView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the status text first; applyStatusDrawable later adds the icon beside this same
        // text view.
        bindOrderStatusText();//订单状态
        bindLogisticsAndCountdown();//最新物流及倒计时
        bindWaitReceiveMsg();//待收货提示
        bindContactAndAddress();//客户信息
        bindRemark();//备注
        bindWholesaler();//商家信息
        // Shows or hides the staged-payment block from the order status and book-order data;
        // bindStageLayoutVisibility at the end may reverse that visibility.
        bindStagePayment();//分阶段缴款
        bindAmounts();//订单金额
        bindOtherInfo();//其他信息
        bindOrderItems();//产品信息
        // Uses the fields of this binder as arguments, so it draws the icon for the same order as
        // every other step.
        applyStatusDrawable(viewHolder, context, orderDetail, inflater, actionListener);//顶部订单状态
        // Runs last and sets ll_stage_layout again, so its submit-type rule wins over the
        // visibility bindStagePayment chose; e.g. a book order with status "30" but submit type
        // "1" ends up hidden.
        bindStageLayoutVisibility();//分阶段缴款区域
    }

    /**
     * Binds the product list; when the list is null or empty nothing changes, so an existing
     * adapter keeps showing its previous items.
     */
    private void bindOrderItems() {
        //订单商品信息
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderDetail.getOrderItemList() != null && orderDetail.getOrderItemList().size() != 0) {
            // The first non-empty bind builds the adapter with the item list and order flags and
            // attaches it to the list view.
            if (adapter == null) {
                adapter = new HnbcOrderDetailOrderitemAdapter(orderDetail.getOrderItemList(), context, inflater, orderDetail.getOrderStatusCode(), orderDetail.getReturnFlag(), actionListener, orderDetail.getWholesalerCode(), orderDetail.getPrototypeFlag());
                viewHolder.vListView.setAdapter(adapter);
            } else {
                // Later binds pass only the new list, leaving status, return flag, wholesaler code
                // and prototype flag as they were when the adapter was created.
                adapter.setDateSource(orderDetail.getOrderItemList());
            }
        }

    }

    private void bindWaitReceiveMsg() {
        //待收货提示
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the text unconditionally, so a null or empty message clears the view's text without
        // changing its visibility.
        viewHolder.tvSureCountdown.setText(orderDetail.getWaitReceiveMsg());
    }

    private void bindRemark() {
        //备注
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or null remark hides the whole remark row instead of showing a blank line.
        if (!TextUtils.isEmpty(orderDetail.getRemark())) {
            viewHolder.ebuy_order_name_ll.setVisibility(View.VISIBLE);
            viewHolder.ebuy_order_content_tv.setText(orderDetail.getRemark());
        } else {
            viewHolder.ebuy_order_name_ll.setVisibility(View.GONE);
        }

    }

    private void bindOrderStatusText() {
        //订单状态
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Text only; the matching icon is added later by applyStatusDrawable.
        viewHolder.vOrderStatu.setText(orderDetail.getOrderStatusDesc());
    }

    /**
     * Chooses one of three layouts for the top strip: status "1" shows the pay and stock-lock
     * countdowns; statuses 30/31/32 or a cancel-related order hide the countdowns and show the
     * time-left message; everything else hides the countdowns and shows the logistics line. Status
     * "1" is checked first, so an unpaid order with submit type "4" still gets countdowns.
     */
    private void bindLogisticsAndCountdown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String status = orderDetail.getOrderStatusCode();
        if ("1".equals(status)) {//等待付款
            viewHolder.vNewestlogisic.setVisibility(View.GONE);
            bindPayCountdown();
            bindLockCountdown();
        } else if ("30".equals(status) || "31".equals(status) || "32".equals(status) || isCancelRelated()) {//订单已取消
            viewHolder.vNewestlogisic.setVisibility(View.GONE);
            // Hiding every countdown view first is needed because bindTimeLeftMsg then re-shows
            // only mining_sales_order_time, which is one of the views hidden here.
            hideAllCountdowns();
            bindTimeLeftMsg();
        } else {
            // Countdown views are hidden before the logistics line is shown, so none stay visible
            // from an earlier unpaid-state bind.
            hideAllCountdowns();
            showNewestLogistics();
        }
    }

    private void showNewestLogistics() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.vNewestlogisic.setVisibility(View.VISIBLE);
        viewHolder.vNewestlogisic.setText(orderDetail.getTimeLeftMsg());
        // When the logistics flag is "0" the compound drawables are left as they already are; any
        // other value, null included, removes them.
        if (!"0".equals(orderDetail.getLogisticsFlag())) {
            viewHolder.vNewestlogisic.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Shows the timer together with its two message views; the texts are filled afterwards by
     * bindPayCountdownMsg.
     */
    private void showPayCountdown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.VISIBLE);
        viewHolder.mining_sales_order_time.setVisibility(View.VISIBLE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.VISIBLE);
    }

    private void hidePayCountdown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        viewHolder.mining_sales_order_time.setVisibility(View.GONE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.GONE);
    }

    private void showLockCountdown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.tvLockTimeStart.setVisibility(View.VISIBLE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.VISIBLE);
        viewHolder.tvLockTimeEnd.setVisibility(View.VISIBLE);
    }

    private void hideLockCountdown() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.tvLockTimeStart.setVisibility(View.GONE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.GONE);
        viewHolder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * Hides both the pay group and the lock group in one call, matching hidePayCountdown plus
     * hideLockCountdown.
     */
    private void hideAllCountdowns() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        viewHolder.mining_sales_order_time.setVisibility(View.GONE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.GONE);

        viewHolder.tvLockTimeStart.setVisibility(View.GONE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.GONE);
        viewHolder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * 待付款-支付倒计时
     */
    private void bindPayCountdown() {
        // Parses timeLeft as "h:m:s" and starts the pay timer only when some part is positive,
        // e.g. "01:05:30" gives 1 h 5 min 30 s and starts the timer, while "00:00:00" hides it.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int hour = 0;
        int min = 0;
        int sec = 0;

        String leftMsg = orderDetail.getTimeLeft();
        // An empty or null value skips parsing and goes straight to the final else, which hides
        // the pay views.
        if (!TextUtils.isEmpty(leftMsg)) {
            if (leftMsg.contains(":")) {
                // Missing trailing parts count as zero, e.g. "12:30" gives hour 12, min 30, sec 0;
                // "::" splits to a zero-length array and takes the else branch below.
                String[] leftTime = leftMsg.split(":");
                if (leftTime != null && leftTime.length > 0) {
                    // Parts are read left to right, so a failure on one part leaves the parts
                    // after it at their initial zero.
                    try {
                        hour = !TextUtils.isEmpty(leftTime[0]) ? Integer.parseInt(leftTime[0]) : 0;
                        min = leftTime.length > 1 && !TextUtils.isEmpty(leftTime[1]) ? Integer.parseInt(leftTime[1]) : 0;
                        sec = leftTime.length > 2 && !TextUtils.isEmpty(leftTime[2]) ? Integer.parseInt(leftTime[2]) : 0;
                    } catch (NumberFormatException e) {
                        // A non-numeric part, e.g. "ab:10", throws on the hour; the handler zeroes
                        // the seconds and hides the pay views.
                        sec = 0;
                        hidePayCountdown();
                        e.printStackTrace();
                    }
                } else {
                    hour = min = sec = 0;
                    hidePayCountdown();
                }
            } else {
                hour = min = sec = 0;
                hidePayCountdown();
            }

            // A value without a colon, e.g. "90", reaches this check with all parts zero and is
            // hidden here as well.
            if (hour <= 0 && min <= 0 && sec <= 0) {
                hidePayCountdown();
            } else {
                showPayCountdown();
                // The timer receives the parsed parts, is tagged with store id 0 and started, and
                // only then is its message text filled.
                viewHolder.rushBuyCountDownTimerView.setTime(hour, min, sec);
                viewHolder.rushBuyCountDownTimerView.setStoreId(0);//0---待付款倒计时
                viewHolder.rushBuyCountDownTimerView.start();
                bindPayCountdownMsg();
            }
        } else {
            hidePayCountdown();
        }

    }

    /**
     * 库存锁定倒计时
     */
    private void bindLockCountdown() {
        // Same parsing as bindPayCountdown, applied to the inventory lock time and the three lock
        // views; a lock value of "00:10:00" shows the lock countdown for 10 minutes with store id
        // 1.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int hour = 0;
        int min = 0;
        int sec = 0;

        String leftMsg = orderDetail.getInventoryLockTime();
        if (!ParseUtil.isEmptyOrNull(leftMsg)) {
            if (leftMsg.contains(":")) {
                String[] leftTime = leftMsg.split(":");
                if (leftTime != null && leftTime.length > 0) {
                    try {
                        hour = !TextUtils.isEmpty(leftTime[0]) ? Integer.parseInt(leftTime[0]) : 0;
                        min = leftTime.length > 1 && !TextUtils.isEmpty(leftTime[1]) ? Integer.parseInt(leftTime[1]) : 0;
                        sec = leftTime.length > 2 && !TextUtils.isEmpty(leftTime[2]) ? Integer.parseInt(leftTime[2]) : 0;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    hour = min = sec = 0;
                    hideLockCountdown();
                }
            } else {
                hour = min = sec = 0;
                hideLockCountdown();
            }

            // This check decides visibility after parsing, e.g. "0:0" hides the lock views and
            // "0:0:5" shows them.
            if (hour <= 0 && min <= 0 && sec <= 0) {
                hideLockCountdown();
            } else {
                showLockCountdown();
                // The middle lock view is the timer itself; the start and end views around it hold
                // the message parts set by bindLockCountdownMsg.
                viewHolder.tvLockTimeMiddle.setTime(hour, min, sec);
                viewHolder.tvLockTimeMiddle.setStoreId(1);//1---库存锁定倒计时
                viewHolder.tvLockTimeMiddle.start();
                bindLockCountdownMsg();
            }
        } else {
            hideLockCountdown();
        }

    }

    /**
     * Used only for the cancelled or staged branch: an empty message both hides the view and
     * clears its text, so no countdown text from an earlier bind remains.
     */
    private void bindTimeLeftMsg() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String currentMsg = orderDetail.getTimeLeftMsg();
        if (TextUtils.isEmpty(currentMsg)) {
            viewHolder.mining_sales_order_time.setVisibility(View.GONE);
            viewHolder.mining_sales_order_time.setText("");
        } else {
            viewHolder.mining_sales_order_time.setVisibility(View.VISIBLE);
            viewHolder.mining_sales_order_time.setText(currentMsg);
        }
    }

    /**
     * Splits timeLeftMsg on "-" into a leading and trailing text around the pay timer, e.g. "A-B"
     * puts A in mining_sales_order_time and B in tvOrderTimeMsg; "A-B-C" drops C.
     */
    private void bindPayCountdownMsg() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String currentMsg = orderDetail.getTimeLeftMsg();
        String[] orderMsgs = null;
        try {
            if (!TextUtils.isEmpty(currentMsg)) {
                // A message with no dash becomes a one-element array, so only the leading view is
                // set and tvOrderTimeMsg keeps its previous text.
                if (currentMsg.contains("-")) {
                    orderMsgs = currentMsg.split("-");
                } else {
                    orderMsgs = new String[]{currentMsg};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty message leaves orderMsgs null, so neither view is touched.
        if (orderMsgs != null && orderMsgs.length > 0) {
            try {
                viewHolder.mining_sales_order_time.setText(orderMsgs[0]);
                if (orderMsgs.length > 1) {
                    viewHolder.tvOrderTimeMsg.setText(orderMsgs[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 库存锁定时间文案
     */
    private void bindLockCountdownMsg() {
        // Same split-on-dash rule as bindPayCountdownMsg, writing the inventory lock message into
        // the views before and after the lock timer.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String currentMsg = orderDetail.getInventoryLockTimeMsg();
        String[] orderMsgs = null;
        try {
            if (!TextUtils.isEmpty(currentMsg)) {
                if (currentMsg.contains("-")) {
                    orderMsgs = currentMsg.split("-");
                } else {
                    orderMsgs = new String[]{currentMsg};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderMsgs != null && orderMsgs.length > 0) {
            try {
                viewHolder.tvLockTimeStart.setText(orderMsgs[0]);
                if (orderMsgs.length > 1) {
                    viewHolder.tvLockTimeEnd.setText(orderMsgs[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the order status or the submit type equals "4"; bindLogisticsAndCountdown and
     * bindStagePayment both use it.
     */
    private boolean isCancelRelated() {
        // This guard returns a boolean, so a supported patch result is unboxed and returned in
        // place of the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16768, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String status = orderDetail.getOrderStatusCode();
        String submitType = orderDetail.getSubmitType();
        // Both comparisons are null-safe because the literal is the receiver, so a missing status
        // or submit type just counts as false.
        return "4".equals(status) || "4".equals(submitType);
    }

    /**
     * Fills the deposit and balance rows only when a book-order entity exists and the order is in
     * 30/31/32 or is cancel-related; otherwise the block is hidden. bindStageLayoutVisibility
     * later sets this block's visibility again.
     */
    private void bindStagePayment() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String status = orderDetail.getOrderStatusCode();
        MiningSalesOrderDeatils.OrderDetailBean.BookOrderEntity bookOrderEntity = orderDetail.getBookOrderEntity();
        // A null entity is tested first, so the getters inside the next branch never run on null.
        if (bookOrderEntity == null) {
            viewHolder.ll_stage_layout.setVisibility(View.GONE);
        } else if ("30".equals(status) ||
                "31".equals(status) ||
                "32".equals(status) || isCancelRelated()) {
            viewHolder.ll_stage_layout.setVisibility(View.VISIBLE);

            // Deposit and balance amounts go through OrderUtil.formatPrice with the context, while
            // the freight line reuses the order's freight message as is.
            viewHolder.tv_book_value.setText(OrderUtil.formatPrice(context, bookOrderEntity.getBookDeposit()));
            viewHolder.tv_stage_statu.setText(bookOrderEntity.getDepositStatusMsg());

            viewHolder.tv_book_value2.setText(OrderUtil.formatPrice(context, bookOrderEntity.getBookBalance()));
            viewHolder.tv_stage2_statu.setText(bookOrderEntity.getBalanceStatusMsg());

            viewHolder.tv_book_fare_key_value.setText(orderDetail.getFreightMsg());

            // Colors are applied after the texts; each helper recolors its own row's label, amount
            // and status views.
            applyDepositStatusColor(bookOrderEntity.getDepositStatus());
            applyBalanceStatusColor(bookOrderEntity.getBalanceStatus());
        } else {
            viewHolder.ll_stage_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 定金阶段支付状态对应的文字颜色
     *
     * @param status 定金支付状态
     */
    private void applyDepositStatusColor(String status) {
        // Maps the deposit status to text colors: "0" keeps the row dark with a red status, "2"
        // greys the whole row, "1", "3", "4" and empty reset all to dark.
        if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 16770, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(status)) {
            resetDepositColor();
        } else {
            switch (status) {
                case "0":
                    viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
                    break;
                case "1":
                    resetDepositColor();
                    break;
                case "2":
                    viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "3":
                    resetDepositColor();
                    break;
                case "4":
                    resetDepositColor();
                    break;
                // An unrecognized status leaves the deposit colors as they were before this call.
                default:
                    break;
            }
        }
    }

    /**
     * Paints the deposit label, key, amount and status all in the dark color.
     */
    private void resetDepositColor() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
    }

    /**
     * 尾款阶段支付状态对应的文字颜色
     *
     * @param status 尾款支付状态
     */
    private void applyBalanceStatusColor(String status) {
        // Maps the balance status to text colors: "1" makes the row and freight dark with a red
        // status, "2" makes all of them dark, and "0", "3", empty or any other value grey them.
        if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 16772, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(status)) {
            greyBalanceColor();
        } else {
            switch (status) {
                case "0":
                    greyBalanceColor();
                    break;
                case "1":
                    viewHolder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));

                    viewHolder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    break;
                case "2":
                    viewHolder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

                    viewHolder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    break;
                case "3":
                    greyBalanceColor();
                    break;
                // Unlike the deposit helper, unknown values here are greyed rather than left
                // unchanged.
                default:
                    greyBalanceColor();
                    break;
            }
        }

    }

    /**
     * Greys the balance label, key, amount and status plus both freight views.
     */
    private void greyBalanceColor() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
    }

    /**
     * Chooses the merchant icon by comparing the wholesaler code with a fixed ten-digit literal;
     * both branches show the same name text.
     */
    private void bindWholesaler() {
        //商家信息及下单渠道
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String wholesalerCode = orderDetail.getWholesalerCode();
        String wholesalerName = orderDetail.getWholesalerName();
        // The literal is the receiver, so a null code goes to the else branch and gets the other
        // icon.
        if ("0000000000".equals(wholesalerCode)) {
            viewHolder.order_detail_name_iv.setImageResource(R.mipmap.lsy_order_icon_suning_lion);
            viewHolder.order_detail_name_tv.setText(wholesalerName);
        } else {
            viewHolder.order_detail_name_iv.setImageResource(R.mipmap.lsy_order_cstore);
            viewHolder.order_detail_name_tv.setText(wholesalerName);
        }

        // The channel tag is shown only when the channel message is non-empty, and its text is set
        // before it becomes visible.
        if (TextUtils.isEmpty(orderDetail.getOrderChannelMsg())) {
            viewHolder.iv_order_detail_channel.setVisibility(View.GONE);
        } else {
            viewHolder.iv_order_detail_channel.setText(orderDetail.getOrderChannelMsg());
            viewHolder.iv_order_detail_channel.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds the contact line as "name / mobile" with missing parts shown as empty, e.g. only a
     * mobile of "123" gives " / 123"; then builds the address and wires the call button.
     */
    private void bindContactAndAddress() {
        //客户信息
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder contact = new StringBuilder((TextUtils.isEmpty(orderDetail.getLinkerName()) ? "" : orderDetail.getLinkerName())).append
                (" / ").append((TextUtils.isEmpty(orderDetail.getLinkerMobile()) ? "" : orderDetail.getLinkerMobile()));
        viewHolder.vContact.setText(contact.toString());

        StringBuilder address = null;
        //是否自提
        if ("1".equals(orderDetail.getSelfPickup())) {
            // Self-pickup orders show the pickup prefix string followed only by the address
            // detail, plus the pickup label and its background.
            address = new StringBuilder(context.getString(R.string.lsy_order_mining_sales_order_self_address)).append((TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail()));
            viewHolder.vAddress.setText(address.toString());
            viewHolder.tvAddressWay.setText(context.getString(R.string.lsy_order_mining_sales_order_take_lifting));
            viewHolder.tvAddressWay.setBackgroundResource(R.drawable.lsy_order_btn_address_bg);
        } else {
            // Delivery orders join province, city, district, town and detail with no separators
            // after the delivery prefix, skipping empty parts.
            address = new StringBuilder(context.getString(R.string.lsy_order_mining_sales_order_bottom_address))
                    .append((TextUtils.isEmpty(orderDetail.getProvName()) ? "" : orderDetail.getProvName()))
                    .append((TextUtils.isEmpty(orderDetail.getCityName()) ? "" : orderDetail.getCityName()))
                    .append((TextUtils.isEmpty(orderDetail.getDistName()) ? "" : orderDetail.getDistName()))
                    .append((TextUtils.isEmpty(orderDetail.getTownName()) ? "" : orderDetail.getTownName()))
                    .append((TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail()));
            viewHolder.vAddress.setText(address.toString());
            viewHolder.tvAddressWay.setText(context.getString(R.string.lsy_order_mining_sales_order_take_distribution));
            viewHolder.tvAddressWay.setBackgroundResource(R.drawable.lsy_order_btn_address_send_bg);
        }

        // The listener is attached on every bind, replacing any previous one on the same layout.
        viewHolder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16779, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks do nothing unless the context is the order-detail activity, which is also
                // needed for the permission request cast below.
                if (context instanceof HnbcMiningSalesOrderDetailActivity) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CALL_CUSTOMER_CLICK);
                    // The permission request is made only when the permission is missing and the
                    // device runs Android M or later; otherwise the dial dialog opens.
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Uses request code 40; this click shows no dialog, so the user must tap
                        // again after the permission is granted.
                        ActivityCompat.requestPermissions((HnbcMiningSalesOrderDetailActivity) context,
                                new String[]{Manifest.permission.CALL_PHONE}, 40);
                    } else {
                        // The dialog gets the raw linker mobile, not the empty-string fallback
                        // used in the contact line.
                        new DialNumberDialog(context, orderDetail.getLinkerMobile()).show();
                    }

                }
            }
        });
    }

    /**
     * Fills the totals section: prototype orders in status 9 or 10 show one masked string in all
     * four amount fields, other orders show their formatted amounts.
     */
    private void bindAmounts() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All three conditions must hold, e.g. prototype flag "1" with status "10" masks; flag "1"
        // with status "3" shows real amounts.
        if (!TextUtils.isEmpty(orderDetail.getPrototypeFlag()) && "1".equals(orderDetail.getPrototypeFlag()) && ("9".equals(orderDetail.getOrderStatusCode()) || "10".equals(orderDetail.getOrderStatusCode()))) {
            // The masked branch does not touch the freight label or the reduction row, so those
            // keep whatever an earlier bind set.
            viewHolder.vProductTotalPrice.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            viewHolder.vProductFreight.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            viewHolder.vActPayed.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
            viewHolder.vProductRebate.setRightText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
        } else {
            //商品总额
            if (!ParseUtil.isEmptyOrNull(orderDetail.getTotalOriginalPrice())) {
                viewHolder.vProductTotalPrice.setRightText(OrderUtil.formatPrice(context, orderDetail.getTotalOriginalPrice()));
            }
            // A freight discount other than empty or "0" is added to the label, e.g. "5" gives the
            // freight label followed by "(已优惠￥5)".
            if (!TextUtils.isEmpty(orderDetail.getDiscountFreight()) && !"0".equals(orderDetail.getDiscountFreight())) {
                String textFreight = context.getResources().getString(R.string.lsy_order_mining_sales_order_detail_total_freight) + "(已优惠￥" + orderDetail.getDiscountFreight() + ")";
                viewHolder.vProductFreight.setLeftText(textFreight);
            } else {
                viewHolder.vProductFreight.setLeftText(context.getResources().getString(R.string.lsy_order_mining_sales_order_detail_total_freight));
            }

            // An empty total, freight message or paid amount leaves that field's previous
            // right-hand text in place.
            if (!TextUtils.isEmpty(orderDetail.getFreightMsg())) {
                viewHolder.vProductFreight.setRightText(orderDetail.getFreightMsg());
            }
            //实付
            if (!ParseUtil.isEmptyOrNull(orderDetail.getTotalPay())) {
                viewHolder.vActPayed.setRightText(OrderUtil.formatPrice(context, orderDetail.getTotalPay()));
            }
            //是否有优惠金额
            if ("1".equals(orderDetail.getDiscountAmountFlag())) {
                // The reduction row appears only when the discount flag is exactly "1", and its
                // amount is formatted as a negative price.
                viewHolder.rlReduction.setVisibility(View.VISIBLE);
                viewHolder.tvReduction.setText(OrderUtil.formatNegativePrice(context, orderDetail.getDiscountAmount()));
            } else {
                viewHolder.rlReduction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the misc-info rows, records the order number for copying, styles the cancel reason
     * and, when allowed, places a modify-record button after the lowest visible row.
     */
    private void bindOtherInfo() {
        //其他信息
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The store name is set as is, unlike the rows below that skip empty values.
        viewHolder.tv_detail_store.setRightText(orderDetail.getShopName());
        // An empty create time leaves the previous text and does not change visibility, unlike the
        // OMS time row below, which is hidden.
        if (!ParseUtil.isEmptyOrNull(orderDetail.getCreateTime())) {
            viewHolder.vTakeOrdertime.setRightText(orderDetail.getCreateTime());
        }
        if (!ParseUtil.isEmptyOrNull(orderDetail.getOmsCreateTime())) {
            viewHolder.vPlaceOrdertime.setRightText(orderDetail.getOmsCreateTime());
            viewHolder.vPlaceOrdertime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vPlaceOrdertime.setVisibility(View.GONE);
        }
        if (!ParseUtil.isEmptyOrNull(orderDetail.getPrototypeAuditRemark())) {
            viewHolder.vAuditIdea.setRightText(orderDetail.getPrototypeAuditRemark());
            viewHolder.vAuditIdea.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vAuditIdea.setVisibility(View.GONE);
        }
        //支付方式
        if (!ParseUtil.isEmptyOrNull(orderDetail.getPayWayDesc())) {
            viewHolder.vPayWay.setRightText(orderDetail.getPayWayDesc());
        } else {
            viewHolder.vPayWay.setRightText("");
        }
        //业务类型为 2 时隐藏创建人
        if ("2".equals(orderDetail.getStoreBusinessType())) {
            // Business type "2" hides the creator row; otherwise the row is shown only when a
            // creator exists and is left unchanged when it does not.
            viewHolder.tvOrderCreatot.setVisibility(View.GONE);
        } else {
            if (!ParseUtil.isEmptyOrNull(orderDetail.getCreator())) {
                viewHolder.tvOrderCreatot.setVisibility(View.VISIBLE);
                viewHolder.tvOrderCreatot.setRightText(orderDetail.getCreator());
            }
        }

        // The OMS order number is preferred over the plain order number; if both are empty neither
        // orderId nor the view text is changed.
        if (!ParseUtil.isEmptyOrNull(orderDetail.getOmsOrderNo())) {
            orderId = orderDetail.getOmsOrderNo();
            viewHolder.vOrderId.setRightText(orderDetail.getOmsOrderNo());
        } else if (!ParseUtil.isEmptyOrNull(orderDetail.getOrderNo())) {
            orderId = orderDetail.getOrderNo();
            viewHolder.vOrderId.setRightText(orderDetail.getOrderNo());
        }
        // The copy button is shown and wired only when orderId is non-empty; an empty orderId
        // leaves its visibility as it was.
        if (!TextUtils.isEmpty(orderId)) {
            viewHolder.vCopy.setVisibility(View.VISIBLE);
            viewHolder.vCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16780, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsHelper.clickEventByName(OrderTrackIds.COPY_ORDER_ID_CLICK);
                    // Re-checks orderId at click time; a failure to get the clipboard or set the
                    // clip shows the failure toast instead of crashing.
                    if (!TextUtils.isEmpty(orderId)) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("orderId", orderId);
                            clipboard.setPrimaryClip(clip);
                            ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_success));
                        } catch (Exception e) {
                            ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                        }
                    } else {
                        ToastUtil2.show(context, context.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                    }
                }
            });
        }
        // Hidden first on every bind so the cancel reason appears only for status "4" with a
        // message.
        viewHolder.tvCheckSuggestion.setVisibility(View.GONE);
        // For cancelled orders the style is reset before the highlight or normal style is applied,
        // so a style from an earlier bind does not carry over.
        if ("4".equals(orderDetail.getOrderStatusCode())) {
            viewHolder.tvCheckSuggestion.resetStyle();
            if (!ParseUtil.isEmptyOrNull(orderDetail.getCancelOrderMsg())) {
                viewHolder.tvCheckSuggestion.setVisibility(View.VISIBLE);
                viewHolder.tvCheckSuggestion.setRightText(orderDetail.getCancelOrderMsg());
            }
            // Cancel type "03" gets the highlight style and every other type the normal one, even
            // when no message is shown.
            if ("03".equals(orderDetail.getCancelOrderType())) {
                viewHolder.tvCheckSuggestion.setHighlightStyle();
            } else {
                viewHolder.tvCheckSuggestion.setNormalStyle();
            }
        }
        // The modify-record button is added only when the audit flag is "1" and the context is an
        // Activity, which the findViewById calls below need.
        if ("1".equals(orderDetail.getAuditModifyFlag()) && context instanceof Activity) {
            if (viewHolder.llModify != null) {
                // Removes the child at index 1 of the row chosen on an earlier bind before a new
                // row is picked.
                viewHolder.llModify.removeViewAt(1);
            }

            // Rows are checked from the bottom (8) up to the top (1); the first visible one
            // decides where the button goes, e.g. a hidden audit row with a visible pay-way row
            // picks row 7. If none is visible, the row chosen on an earlier bind is kept.
            if (viewHolder.vAuditIdea.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_8);
            } else if (viewHolder.vPayWay.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_7);
            } else if (viewHolder.tvCheckSuggestion.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_6);
            } else if (viewHolder.tvCheckTime.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_5);
            } else if (viewHolder.vPlaceOrdertime.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_4);
            } else if (viewHolder.vTakeOrdertime.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_3);
            } else if (viewHolder.tvOrderCreatot.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_2);
            } else if (viewHolder.tv_detail_store.getVisibility() == View.VISIBLE) {
                viewHolder.llModify = (LinearLayout) ((Activity) context).findViewById(R.id.ll_modify_1);
            }

            if (viewHolder.llModify != null) {
                //修改记录按钮
                View viewStub = inflater.inflate(R.layout.lsy_order_hnbc_view_stub_btn_modify_record, null, false);
                // The button is inflated without a parent and then added as the last child of the
                // chosen row.
                viewHolder.llModify.addView(viewStub);
                // Looked up through the whole activity, so it returns the first view in the layout
                // with that id.
                View btnModifyRecord = ((Activity) context).findViewById(R.id.btn_modify_record);
                btnModifyRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16781, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Passes four empty strings and the modify-records label to the listener,
                        // which decides what that action opens.
                        actionListener.notifyAction("", "", "", "", context.getString(R.string.lsy_order_modify_records));
                    }
                });
            }
        }

    }

    /**
     * Shows the staged-payment block only when the submit type is "4" and the status is 4, 30, 31
     * or 32, e.g. submit type "4" with status "31" shows it; any other case hides it.
     */
    private void bindStageLayoutVisibility() {
        //分阶段缴款区域
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Because bindView calls this last, this rule overrides the visibility bindStagePayment
        // set, including when no book-order entity exists.
        if (!TextUtils.isEmpty(orderDetail.getSubmitType()) && !TextUtils.isEmpty(orderDetail.getOrderStatusCode()) &&
                "4".equals(orderDetail.getSubmitType()) &&
                ("4".equals(orderDetail.getOrderStatusCode()) || "30".equals(orderDetail.getOrderStatusCode()) ||
                        "31".equals(orderDetail.getOrderStatusCode()) ||
                        "32".equals(orderDetail.getOrderStatusCode()))) {
            viewHolder.ll_stage_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_stage_layout.setVisibility(View.GONE);
        }
    }
}
