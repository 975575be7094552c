/*
 * Fills the order-detail screen's views, held by a MiningSalesDetailViewHolder, from a single
 * OrderDetailBean. The constructor stores the holder, context, bean and helpers. bindAll then runs
 * the private binders in a fixed order: the subclass hook bindExtra comes near the end, and the
 * stage-layout visibility pass runs last, so it decides that layout's final visibility. Status
 * code and submit type strings choose which time, logistics, booking-stage and price views appear,
 * and two countdown views are parsed from colon-separated hour:minute:second strings and started.
 * Many fields are written only when their value is non-empty, so a view keeps its earlier text
 * when the bean has nothing for it.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.OrderDetailOrderitemAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

public abstract class OrderDetailRenderer {
    private Context context;
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private ItemClickListener actionListener;
    private MiningSalesDetailViewHolder viewHolder;
    private OrderDetailOrderitemAdapter orderItemAdapter;
    /**
     * Order number last bound by bindOrderInfo, read later by the copy button's click handler;
     * starts empty so the button stays hidden until a number is found.
     */
    private String orderId = "";
    private String cityCode;

    /**
     * Only stores the arguments and reads the current city id from the location service reached
     * through the BridgeHub singleton; no view is touched until bindAll is called.
     */
    public OrderDetailRenderer(MiningSalesDetailViewHolder viewHolder, Context context,
                               MiningSalesOrderDeatils.OrderDetailBean orderDetail,
                               LayoutInflater inflater, ImageLoader imageLoader,
                               ItemClickListener actionListener) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.orderDetail = orderDetail;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.actionListener = actionListener;
        cityCode = BridgeHub.getInstance().getServiceBridge().getLocationService().getCityId();
    }

    /**
     * Binders that share views depend on this order. bindExtra runs after the shared binders, so a
     * subclass can overwrite what they set, and bindStageLayoutVisibility runs after bindBookOrder
     * and bindExtra, so its choice of ll_stage_layout visibility is the one that remains.
     */
    public void bindAll() {
        bindOrderStatus();
        bindStatusView();
        bindWaitReceiveMsg();
        bindContactAndAddress();
        bindRemark();
        bindWholesaler();
        bindBookOrder();
        bindPrices();
        bindOrderInfo();
        bindOrderItems();
        bindExtra(viewHolder, context, orderDetail, inflater, imageLoader, actionListener);
        bindStageLayoutVisibility();
    }

    /**
     * A null or empty item list leaves the list view and any existing adapter untouched, so
     * earlier items stay on screen.
     */
    private void bindOrderItems() {
        if (orderDetail.getOrderItemList() != null && orderDetail.getOrderItemList().size() != 0) {
            // The adapter is built once, with the status code, return flag and wholesaler code of
            // that first bind. Later calls only swap its data source, so those three values are
            // not refreshed.
            if (orderItemAdapter == null) {
                orderItemAdapter = new OrderDetailOrderitemAdapter(orderDetail.getOrderItemList(), context,
                        imageLoader, inflater, orderDetail.getOrderStatusCode(),
                        orderDetail.getReturnFlag(), actionListener, orderDetail.getWholesalerCode());
                viewHolder.vListView.setAdapter(orderItemAdapter);
            } else {
                orderItemAdapter.setDateSource(orderDetail.getOrderItemList());
            }
        }
    }

    private void bindWaitReceiveMsg() {
        viewHolder.tvSureCountdown.setText(orderDetail.getWaitReceiveMsg());
    }

    private void bindRemark() {
        //订单备注
        if (!TextUtils.isEmpty(orderDetail.getRemark())) {
            viewHolder.ebuy_order_name_ll.setVisibility(View.VISIBLE);
            viewHolder.ebuy_order_content_tv.setText(orderDetail.getRemark());
        } else {
            viewHolder.ebuy_order_name_ll.setVisibility(View.GONE);
        }
    }

    private void bindOrderStatus() {
        viewHolder.vOrderStatu.setText(orderDetail.getOrderStatusDesc());
    }

    /**
     * Picks one of three layouts from the status code. "1" hides the logistics line and starts
     * both countdowns. "30", "31", "32", or isCancelled being true, hide the logistics line and
     * show the time-left message as static text. Every other code hides all countdown and
     * lock-time views and shows the logistics line instead.
     */
    private void bindStatusView() {
        String status = orderDetail.getOrderStatusCode();
        if ("1".equals(status)) {
            viewHolder.vNewestlogisic.setVisibility(View.GONE);
            bindTimeLeftCountdown();
            bindInventoryLockCountdown();
        } else if ("30".equals(status) || "31".equals(status) || "32".equals(status)
                || isCancelled()) {
            viewHolder.vNewestlogisic.setVisibility(View.GONE);
            bindTimeLeftMsg();
        } else {
            hideAllTimeViews();
            bindLogistics();
        }
    }

    /**
     * In this branch the logistics line shows the time-left message text. Only a flag of exactly
     * "0" keeps the line's compound drawables; any other value, null included, clears all four.
     */
    private void bindLogistics() {
        viewHolder.vNewestlogisic.setVisibility(View.VISIBLE);
        viewHolder.vNewestlogisic.setText(orderDetail.getTimeLeftMsg());
        if (!"0".equals(orderDetail.getLogisticsFlag())) {
            viewHolder.vNewestlogisic.setCompoundDrawables(null, null, null, null);
        }
    }

    private void showCountdownViews() {
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.VISIBLE);
        viewHolder.mining_sales_order_time.setVisibility(View.VISIBLE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.VISIBLE);
    }

    private void hideCountdownViews() {
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        viewHolder.mining_sales_order_time.setVisibility(View.GONE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.GONE);
    }

    private void showLockTimeViews() {
        viewHolder.tvLockTimeStart.setVisibility(View.VISIBLE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.VISIBLE);
        viewHolder.tvLockTimeEnd.setVisibility(View.VISIBLE);
    }

    private void hideLockTimeViews() {
        viewHolder.tvLockTimeStart.setVisibility(View.GONE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.GONE);
        viewHolder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * Hides both the countdown group and the lock-time group together; used by the logistics
     * branch of bindStatusView.
     */
    private void hideAllTimeViews() {
        viewHolder.rushBuyCountDownTimerView.setVisibility(View.GONE);
        viewHolder.mining_sales_order_time.setVisibility(View.GONE);
        viewHolder.tvOrderTimeMsg.setVisibility(View.GONE);
        viewHolder.tvLockTimeStart.setVisibility(View.GONE);
        viewHolder.tvLockTimeMiddle.setVisibility(View.GONE);
        viewHolder.tvLockTimeEnd.setVisibility(View.GONE);
    }

    /**
     * Parses getTimeLeft as up to three colon-separated integers. Missing or empty parts count as
     * 0, so "1:30" gives 1 h 30 min 0 s and starts the timer. A string with no colon, such as
     * "90", hides the countdown, as does a total of zero.
     */
    private void bindTimeLeftCountdown() {
        String timeLeft = orderDetail.getTimeLeft();
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        if (!TextUtils.isEmpty(timeLeft)) {
            if (timeLeft.contains(":")) {
                // Trailing empty parts are dropped by split, so ":" or "::" produce an empty array
                // and take the hide branch below.
                String[] timesStr = timeLeft.split(":");
                if (timesStr != null && timesStr.length > 0) {
                    try {
                        hours = !TextUtils.isEmpty(timesStr[0]) ? Integer.parseInt(timesStr[0]) : 0;
                        minutes = timesStr.length > 1 && !TextUtils.isEmpty(timesStr[1]) ? Integer.parseInt(timesStr[1]) : 0;
                        seconds = timesStr.length > 2 && !TextUtils.isEmpty(timesStr[2]) ? Integer.parseInt(timesStr[2]) : 0;

                    } catch (NumberFormatException e) {
                        hideCountdownViews();
                        e.printStackTrace();
                    }
                } else {
                    hideCountdownViews();
                }
            } else {
                hideCountdownViews();
            }

            // The timer is started only when at least one part is positive, and the split message
            // text is bound only in that case.
            if (hours > 0 || minutes > 0 || seconds > 0) {
                showCountdownViews();
                viewHolder.rushBuyCountDownTimerView.setTime(hours, minutes, seconds);
                viewHolder.rushBuyCountDownTimerView.setStoreId(0);
                viewHolder.rushBuyCountDownTimerView.start();
                bindOrderTimeText();
            } else {
                hideCountdownViews();
            }

        } else {
            hideCountdownViews();
        }
    }


    /**
     * Same parsing as bindTimeLeftCountdown, applied to getInventoryLockTime, but it drives the
     * lock-time group (start text, timer, end text) and its empty check uses StringUtil rather
     * than TextUtils.
     */
    private void bindInventoryLockCountdown() {
        String timeLeft = orderDetail.getInventoryLockTime();
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        if (!StringUtil.isEmpty(timeLeft)) {

            if (timeLeft.contains(":")) {
                String[] timesStr = timeLeft.split(":");
                if (timesStr != null && timesStr.length > 0) {
                    try {
                        hours = !TextUtils.isEmpty(timesStr[0]) ? Integer.parseInt(timesStr[0]) : 0;
                        minutes = timesStr.length > 1 && !TextUtils.isEmpty(timesStr[1]) ? Integer.parseInt(timesStr[1]) : 0;
                        seconds = timesStr.length > 2 && !TextUtils.isEmpty(timesStr[2]) ? Integer.parseInt(timesStr[2]) : 0;

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    hideLockTimeViews();
                }
            } else {
                hideLockTimeViews();
            }

            if (hours > 0 || minutes > 0 || seconds > 0) {
                showLockTimeViews();
                // The timer is the middle view of the lock-time group; bindLockTimeText fills the
                // texts on either side of it.
                viewHolder.tvLockTimeMiddle.setTime(hours, minutes, seconds);
                viewHolder.tvLockTimeMiddle.setStoreId(1);
                viewHolder.tvLockTimeMiddle.start();
                bindLockTimeText();
            } else {
                hideLockTimeViews();
            }

        } else {
            hideLockTimeViews();
        }
    }

    /**
     * Used for the static-status branch: the order-time view shows the whole message, or is hidden
     * and blanked when the message is empty.
     */
    private void bindTimeLeftMsg() {
        String timeleftMsg = orderDetail.getTimeLeftMsg();
        if (TextUtils.isEmpty(timeleftMsg)) {
            viewHolder.mining_sales_order_time.setVisibility(View.GONE);
            viewHolder.mining_sales_order_time.setText("");
        } else {
            viewHolder.mining_sales_order_time.setVisibility(View.VISIBLE);
            viewHolder.mining_sales_order_time.setText(timeleftMsg);
        }
    }

    /**
     * Splits the time-left message on "-": the first piece goes into the order-time view and the
     * second into tvOrderTimeMsg. For "A-B-C", the views show "A" and "B" and "C" is dropped. An
     * empty message leaves both views' text unchanged.
     */
    private void bindOrderTimeText() {
        String timeleftMsg = orderDetail.getTimeLeftMsg();
        String[] msgArr = null;
        try {
            if (!TextUtils.isEmpty(timeleftMsg)) {
                if (timeleftMsg.contains("-")) {
                    msgArr = timeleftMsg.split("-");
                } else {
                    msgArr = new String[]{timeleftMsg};
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (msgArr != null && msgArr.length > 0) {
            try {
                viewHolder.mining_sales_order_time.setText(msgArr[0]);
                if (msgArr.length > 1) {
                    viewHolder.tvOrderTimeMsg.setText(msgArr[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same split rule as bindOrderTimeText, but for the inventory-lock message. Piece one goes
     * before the lock timer and piece two after it.
     */
    private void bindLockTimeText() {
        String timeleftMsg = orderDetail.getInventoryLockTimeMsg();
        String[] msgArr = null;
        try {
            if (!TextUtils.isEmpty(timeleftMsg)) {
                if (timeleftMsg.contains("-")) {
                    msgArr = timeleftMsg.split("-");
                } else {
                    msgArr = new String[]{timeleftMsg};
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (msgArr != null && msgArr.length > 0) {
            try {
                viewHolder.tvLockTimeStart.setText(msgArr[0]);
                if (msgArr.length > 1) {
                    viewHolder.tvLockTimeEnd.setText(msgArr[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when either the status code or the submit type is "4". Both bindStatusView and
     * bindBookOrder use it to send the order to the static time-message and stage-detail branches.
     */
    private boolean isCancelled() {
        String status = orderDetail.getOrderStatusCode();
        String submitType = orderDetail.getSubmitType();
        return "4".equals(status) || "4".equals(submitType);
    }

    /**
     * Fills the two payment-stage rows and the freight text only when a booking entity exists and
     * the status is "30", "31" or "32", or isCancelled is true. The visibility set here is later
     * replaced by bindStageLayoutVisibility: with status "30", submit type "1" and an entity, the
     * rows are filled but end up hidden.
     */
    private void bindBookOrder() {
        String status = orderDetail.getOrderStatusCode();
        MiningSalesOrderDeatils.OrderDetailBean.BookOrderEntity bookEntity = orderDetail.getBookOrderEntity();

        if (bookEntity == null) {
            viewHolder.ll_stage_layout.setVisibility(View.GONE);
        } else {
            if ("30".equals(status) || "31".equals(status) || "32".equals(status) || isCancelled()) {
                viewHolder.ll_stage_layout.setVisibility(View.VISIBLE);
                //阶段一
                viewHolder.tv_book_value.setText(MiningSalesUtil.formatYuanPrice(context, bookEntity.getBookDeposit()));
                viewHolder.tv_stage_statu.setText(bookEntity.getDepositStatusMsg());

                //阶段二
                viewHolder.tv_book_value2.setText(MiningSalesUtil.formatYuanPrice(context, bookEntity.getBookBalance()));
                viewHolder.tv_stage2_statu.setText(bookEntity.getBalanceStatusMsg());
                //运费
                viewHolder.tv_book_fare_key_value.setText(orderDetail.getFreightMsg());

                bindStageOneStatus(bookEntity.getDepositStatus());
                bindStageTwoStatus(bookEntity.getBalanceStatus());

            } else {
                viewHolder.ll_stage_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stage one colors by deposit status. "0" makes the labels dark and the status text red; "2"
     * greys the whole row; "1", "3", "4" and an empty status use the dark default. Any other value
     * leaves the colors as they were.
     */
    private void bindStageOneStatus(final String status) {
        if (TextUtils.isEmpty(status)) {
            setStageOneDefaultColor();
        } else {
            switch (status) {
                case "0":
                    viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                    viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
                    break;
                case "1":
                    setStageOneDefaultColor();
                    break;
                case "2":
                    viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "3":
                    setStageOneDefaultColor();
                    break;
                case "4":
                    setStageOneDefaultColor();
                    break;
                default:
                    break;
            }
        }
    }

    private void setStageOneDefaultColor() {
        viewHolder.tv_stage_one.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_book_key.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_book_value.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
        viewHolder.tv_stage_statu.setTextColor(context.getResources().getColor(R.color.pub_color_333333));

    }

    /**
     * Stage two colors by balance status, including the freight row. "1" makes the labels dark and
     * the status text red, and "2" makes the whole row dark. Every other value, empty included,
     * falls to the grey default, the reverse of stage one's dark default.
     */
    private void bindStageTwoStatus(final String status) {
        if (TextUtils.isEmpty(status)) {
            setStageTwoDefaultColor();
        } else {
            switch (status) {
                case "0":
                    setStageTwoDefaultColor();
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
                    setStageTwoDefaultColor();
                    break;
                default:
                    setStageTwoDefaultColor();
                    break;
            }
        }
    }

    private void setStageTwoDefaultColor() {
        viewHolder.tv_stage_two.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_key2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_value2.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_stage2_statu.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_fare_key.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        viewHolder.tv_book_fare_key_value.setTextColor(context.getResources().getColor(R.color.pub_color_999999));

    }

    /**
     * Only the icon depends on the wholesaler code: one exact code gets the first icon and any
     * other code, null included, gets the store icon. The name text is set the same way in both
     * branches.
     */
    private void bindWholesaler() {
        String wholesalerCode = orderDetail.getWholesalerCode();
        String wholesalerName = orderDetail.getWholesalerName();

        if ("0000000000".equals(wholesalerCode)) {
            viewHolder.order_detail_name_iv.setImageResource(R.mipmap.icon_suning_lion);
            viewHolder.order_detail_name_tv.setText(wholesalerName);
        } else {
            viewHolder.order_detail_name_iv.setImageResource(R.mipmap.order_cstore);
            viewHolder.order_detail_name_tv.setText(wholesalerName);
        }
        // The channel label is hidden when the channel message is empty; otherwise it shows the
        // message.
        if (TextUtils.isEmpty(orderDetail.getOrderChannelMsg())) {
            viewHolder.iv_order_detail_channel.setVisibility(View.GONE);
        } else {
            viewHolder.iv_order_detail_channel.setText(orderDetail.getOrderChannelMsg());
            viewHolder.iv_order_detail_channel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds "name / mobile" with null or empty parts replaced by "", so an order with neither
     * shows just " / ".
     */
    private void bindContactAndAddress() {
        StringBuilder contactInfo = new StringBuilder();
        contactInfo.append(TextUtils.isEmpty(orderDetail.getLinkerName()) ? "" : orderDetail.getLinkerName());
        contactInfo.append(" / ");
        contactInfo.append(TextUtils.isEmpty(orderDetail.getLinkerMobile()) ? "" : orderDetail.getLinkerMobile());
        viewHolder.vContact.setText(contactInfo.toString());

        // Only a self-pickup flag of exactly "1" gives the pickup layout: the pickup prefix plus
        // the detail address, and the pickup badge text and background. Any other value gives the
        // delivery layout, where province, city, district, town and detail are joined with no
        // separators after the delivery prefix.
        if ("1".equals(orderDetail.getSelfPickup())) {
            StringBuilder address = new StringBuilder();
            address.append(context.getString(R.string.mining_sales_order_self_address));
            address.append(TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail());
            viewHolder.vAddress.setText(address.toString());
            viewHolder.tvAddressWay.setText(context.getString(R.string.mining_sales_order_take_lifting));
            viewHolder.tvAddressWay.setBackgroundResource(R.drawable.order_btn_address_bg);
        } else {
            StringBuilder address = new StringBuilder();
            address.append(context.getString(R.string.mining_sales_order_bottom_address));
            address.append(TextUtils.isEmpty(orderDetail.getProvName()) ? "" : orderDetail.getProvName());
            address.append(TextUtils.isEmpty(orderDetail.getCityName()) ? "" : orderDetail.getCityName());
            address.append(TextUtils.isEmpty(orderDetail.getDistName()) ? "" : orderDetail.getDistName());
            address.append(TextUtils.isEmpty(orderDetail.getTownName()) ? "" : orderDetail.getTownName());
            address.append(TextUtils.isEmpty(orderDetail.getAddrDetail()) ? "" : orderDetail.getAddrDetail());
            viewHolder.vAddress.setText(address.toString());
            viewHolder.tvAddressWay.setText(context.getString(R.string.mining_sales_order_take_distribution));
            viewHolder.tvAddressWay.setBackgroundResource(R.drawable.order_btn_address_send_bg);
        }
    }

    /**
     * Status "9" or "10" puts the same placeholder string into all four price rows and skips
     * everything else. In the else branch each amount is written only when present, so missing
     * values keep the row's previous right-hand text.
     */
    private void bindPrices() {
        if ("9".equals(orderDetail.getOrderStatusCode())
                || "10".equals(orderDetail.getOrderStatusCode())) {
            viewHolder.vProductTotalPrice.setRightText(context.getString(R.string.mining_sales_order_item_price_x));
            viewHolder.vProductFreight.setRightText(context.getString(R.string.mining_sales_order_item_price_x));
            viewHolder.vActPayed.setRightText(context.getString(R.string.mining_sales_order_item_price_x));
            viewHolder.vProductRebate.setRightText(context.getString(R.string.mining_sales_order_item_price_x));
        } else {
            // 商品价格
            if (!StringUtil.isEmpty(orderDetail.getTotalOriginalPrice())) {
                viewHolder.vProductTotalPrice.setRightText(MiningSalesUtil.formatYuanPrice(context, orderDetail.getTotalOriginalPrice()));
            }
            // 运费
            if (!TextUtils.isEmpty(orderDetail.getDiscountFreight()) && !"0".equals(orderDetail.getDiscountFreight())) {
                String discountMsg =
                        context.getResources().getString(R.string.mining_sales_order_detail_total_freight)
                                + "(已优惠￥" + orderDetail.getDiscountFreight() + ")";
                viewHolder.vProductFreight.setLeftText(discountMsg);
            } else {
                viewHolder
                        .vProductFreight
                        .setLeftText(context.getResources().getString(R.string.mining_sales_order_detail_total_freight));
            }
            if (!TextUtils.isEmpty(orderDetail.getFreightMsg())) {
                viewHolder.vProductFreight.setRightText(orderDetail.getFreightMsg());
            }
            // 实付款
            if (!StringUtil.isEmpty(orderDetail.getTotalPay())) {
                viewHolder.vActPayed.setRightText(MiningSalesUtil.formatYuanPrice(context, orderDetail.getTotalPay()));
            }
            // 优惠抵金
            if ("1".equals(orderDetail.getDiscountAmountFlag())) {
                //是1表示有抵金  显示
                viewHolder.rlReduction.setVisibility(View.VISIBLE);
                viewHolder.tvReduction.setText(MiningSalesUtil.formatNegativePrice(context, orderDetail.getDiscountAmount()));
            } else {
                viewHolder.rlReduction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds store, creation time, pay way, creator, order number and the cancel note. Pay way is
     * blanked when missing, while creation time is left as it was.
     */
    private void bindOrderInfo() {
        viewHolder.tv_detail_store.setRightText(orderDetail.getShopName());
        if (!StringUtil.isEmpty(orderDetail.getCreateTime())) {
            viewHolder.vTakeOrdertime.setRightText(orderDetail.getCreateTime());
        }
        if (!StringUtil.isEmpty(orderDetail.getPayWayDesc())) {
            viewHolder.vPayWay.setRightText(orderDetail.getPayWayDesc());
        } else {
            viewHolder.vPayWay.setRightText("");
        }
        // Business type "2" always hides the creator row. For other types the row is shown only
        // when a creator is present; otherwise its visibility is left as before.
        if ("2".equals(orderDetail.getStoreBusinessType())) {
            viewHolder.tvOrderCreatot.setVisibility(View.GONE);
        } else {
            if (!StringUtil.isEmpty(orderDetail.getCreator())) {
                viewHolder.tvOrderCreatot.setVisibility(View.VISIBLE);
                viewHolder.tvOrderCreatot.setRightText(orderDetail.getCreator());
            }
        }
        // The OMS order number is preferred and the plain order number is the fallback. When both
        // are empty, orderId keeps its earlier value.
        if (!StringUtil.isEmpty(orderDetail.getOmsOrderNo())) {
            orderId = orderDetail.getOmsOrderNo();
            viewHolder.vOrderId.setRightText(orderDetail.getOmsOrderNo());
        } else if (!StringUtil.isEmpty(orderDetail.getOrderNo())) {
            orderId = orderDetail.getOrderNo();
            viewHolder.vOrderId.setRightText(orderDetail.getOrderNo());
        }
        if (!TextUtils.isEmpty(orderId)) {
            viewHolder.vCopy.setVisibility(View.VISIBLE);
            // The handler reads the orderId field when clicked rather than capturing a copy, and
            // checks it again. It shows the failure toast when the number is empty or when
            // clipboard access throws.
            viewHolder.vCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsReporter.trackClick(StatisticsIds.COPY_ORDER_ID_CLICK);
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtil.showMessage(context, context.getResources().getString(R.string.copy_order_id_fail));
                    } else {
                        try {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("orderId", orderId);
                            cmb.setPrimaryClip(clipData);
                            ToastUtil.showMessage(context,
                                    context.getResources().getString(R.string.copy_order_id_success));
                        } catch (Exception e) {
                            ToastUtil.showMessage(context, context.getResources().getString(R.string.copy_order_id_fail));
                        }
                    }
                }
            });
        }

        // The cancel-suggestion row is hidden first, so it shows only for status "4" with a
        // non-empty cancel message. Cancel type "03" also switches on the row's reduction mark.
        viewHolder.tvCheckSuggestion.setVisibility(View.GONE);
        if ("4".equals(orderDetail.getOrderStatusCode())) {
            viewHolder.tvCheckSuggestion.setRightText("");
            if (!StringUtil.isEmpty(orderDetail.getCancelOrderMsg())) {
                viewHolder.tvCheckSuggestion.setVisibility(View.VISIBLE);
                viewHolder.tvCheckSuggestion.setRightText(orderDetail.getCancelOrderMsg());
            }
            if ("03".equals(orderDetail.getCancelOrderType())) {
                viewHolder.tvCheckSuggestion.showReduction();
            } else {
                viewHolder.tvCheckSuggestion.hideReduction();
            }
        }
    }

    /**
     * Decides the final visibility of the stage layout, overriding bindBookOrder. The layout is
     * visible only when the submit type is "4" and the status is "4", "30", "31" or "32"; any
     * missing value hides it. For submit type "4" and status "30" with no booking entity, it shows
     * with unfilled stage rows.
     */
    private void bindStageLayoutVisibility() {
        if (!TextUtils.isEmpty(orderDetail.getSubmitType()) && !TextUtils.isEmpty(orderDetail.getOrderStatusCode())) {
            if ("4".equals(orderDetail.getSubmitType()) &&
                    ("4".equals(orderDetail.getOrderStatusCode()) || "30".equals(orderDetail.getOrderStatusCode()) || "31".equals(orderDetail.getOrderStatusCode()) || "32".equals(orderDetail.getOrderStatusCode()))) {
                viewHolder.ll_stage_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_stage_layout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ll_stage_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hook called from bindAll after the shared binders. It receives the constructor's
     * objects directly because the fields holding them are private to this class.
     */
    abstract void bindExtra(MiningSalesDetailViewHolder viewHolder,
                            Context context,
                            MiningSalesOrderDeatils.OrderDetailBean orderDetail,
                            LayoutInflater inflater,
                            ImageLoader imageLoader,
                            ItemClickListener actionListener
    );
}
