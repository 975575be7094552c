/*
 * Binds rows of OrderLogisticsTobeEvaluatedRespBean.DataListRespBean, each showing the order
 * number, creation time, an optional evaluate button and a nested vertical list of the order's
 * goods. onBindItem reads the row's bean from the inherited items list and reports button clicks
 * through the inherited listener. It sets up the nested RecyclerView only once, then hands it the
 * order's goods on every bind. The private OrderItemAdapter renders each goods line as a name plus
 * a price-times-quantity string.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;

public class LogisticsToBeEvaluatedAdapter extends BaseItemAdapter<OrderLogisticsTobeEvaluatedRespBean.DataListRespBean> {
    public static ChangeQuickRedirect changeQuickRedirect6;

    public LogisticsToBeEvaluatedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.lsy_order_item_to_be_evaluated_logistics;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position, final int index) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(index)}, this, changeQuickRedirect6, false, 15960, new Class[]{BaseViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final OrderLogisticsTobeEvaluatedRespBean.DataListRespBean item = items.get(position);
        // A null entry keeps its slot but hides the container. Rows are recycled, so this branch
        // must set ll_container back to VISIBLE.
        if (item != null) {
            holder.setViewVisibility(R.id.ll_container, View.VISIBLE);

            // order_no
            String omsOrderNo = item.getOmsOrderNo();
            // String concatenation turns a null order number into the text "null" after the
            // prefix.
            holder.setViewText(R.id.tv_order_no, "订单号 " + omsOrderNo);
            holder.setViewText(R.id.tv_evaluate_time, item.getOmsCreateTime());
            // TextUtils.equals is null-safe, so the button shows only for the exact value "0", and
            // null or any other value hides it. Both branches set visibility, so a recycled row
            // never keeps the previous order's button state.
            if (TextUtils.equals("0", item.getShowEvaluateBtn())) {
                holder.setViewVisibility(R.id.tv_evaluatr, View.VISIBLE);
                // position, index and item are captured as finals at bind time. The listener field
                // is read only when the click happens, so a listener set after binding still
                // receives the click.
                holder.setViewClickListener(R.id.tv_evaluatr, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15961, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 立即评价
                        if (listener != null) {
                            // The clicked view's id is passed as the action argument, together
                            // with the row's bean.
                            listener.onItemAction(position, index, R.id.tv_evaluatr, item);
                        }
                    }
                });
            } else {
                holder.setViewVisibility(R.id.tv_evaluatr, View.GONE);
            }

            RecyclerView rvOrder = (RecyclerView) holder.findView(R.id.rv_order);
            // A null layout manager marks a nested list that has not been set up yet. This check
            // adds the decoration once per RecyclerView; rebinding the same recycled view would
            // otherwise stack another decoration and widen the gaps.
            if (rvOrder.getLayoutManager() == null) {
                rvOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.public_space_1px);
                rvOrder.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                               RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 15962, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the first child gets no offset, and each later child gets a top gap
                        // of public_space_1px's pixel size. For example, three goods lines get top
                        // offsets 0, d, d, which puts gaps only between lines.
                        int childAdapterPosition = parent.getChildAdapterPosition(view);
                        if (childAdapterPosition == 0) {
                            outRect.set(0, 0, 0, 0);
                        } else {
                            outRect.set(0, dimensionPixelSize, 0, 0);
                        }
                    }
                });
            }
            // The adapter is created on the first bind and reused afterwards; each later bind
            // replaces only its items with the current order's goods list.
            OrderItemAdapter itemAdapter = (OrderItemAdapter) rvOrder.getAdapter();
            if (itemAdapter == null) {
                itemAdapter = new OrderItemAdapter(context);
                rvOrder.setAdapter(itemAdapter);
            }
            itemAdapter.setItems(item.getOrderItemList());
        } else {
            holder.setViewVisibility(R.id.ll_container, View.GONE);
        }
    }


    // 商品信息适配器
    private static class OrderItemAdapter extends BaseItemAdapter<OrderLogisticsTobeEvaluatedRespBean.OrderItemListRespBean> {
        public static ChangeQuickRedirect changeQuickRedirect7;
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.lsy_order_item_evaluation_order_desc;
        }

        public OrderItemAdapter(Context context) {
            super(context);
        }

        /**
         * Renders one goods line. A null entry hides its container, the same way the outer adapter
         * handles a null order.
         */
        @Override
        public void onBindItem(BaseViewHolder holder, int position, int index) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(index)}, this, changeQuickRedirect7, false, 15963, new Class[]{BaseViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            OrderLogisticsTobeEvaluatedRespBean.OrderItemListRespBean orderItemListBean = items.get(position);
            if (orderItemListBean != null) {
                holder.setViewVisibility(R.id.ll_container, View.VISIBLE);
                holder.setViewText(R.id.tv_goods_name, orderItemListBean.getCmmdtyName());
                String unitPrice = orderItemListBean.getUnitPrice();
                String quantity = orderItemListBean.getQuantity();

                // Price and quantity are joined as strings with no formatting. For example,
                // unitPrice "12.50" and quantity "3" give "¥ 12.50x3".
                holder.setViewText(R.id.tv_goods_detail, "¥ " + unitPrice + "x" + quantity);
            } else {
                holder.setViewVisibility(R.id.ll_container, View.GONE);
            }
        }

    }
}
