/*
 * Drives the wait-for-return list of mining sales. setDataInfo copies return orders into the
 * adapter's own list and refreshes it, and getView binds each order's image, order number, time,
 * name, rounded unit price, quantity and status text. Two per-row flags decide which of the
 * apply-return and view-details buttons appear and whether the bottom bar holding them is shown.
 * Apply taps go to the ReturnOrderListener given at construction, and the details button opens the
 * sales return details for the order item number. A tap on the row itself opens the commodity page
 * for the wholesaler and commodity codes.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ReturnOrderListener;

import java.util.ArrayList;
import java.util.List;

/**挖掘售卖待退货ListView适配器
 *
 * */
public class WaitReturnAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Owned by the adapter and never swapped out; setDataInfo refills it in place.
     */
    private List<WaitReturnInfo.PaginationVo.ReturnOrderVo> infos = new ArrayList<>();
    /**
     * May be null; the apply-return tap checks it before calling.
     */
    private ReturnOrderListener itemClick;
    private ImageLoader mImageLoader;

    public WaitReturnAdapter(Context context, ImageLoader imaLoader, ReturnOrderListener listener){
        this.mContext = context;
        this.mImageLoader = imaLoader;
        this.itemClick = listener;
    }

    @Override
    public int getCount() {
        return !GeneralUtils.isNotNullOrZeroSize(infos) ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the return order at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            //加载布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wait_return,null);
            //注册控件
            viewHolder.goodsImage = (ImageView)convertView.findViewById(R.id.iv_pic);
            viewHolder.orderNo = (TextView)convertView.findViewById(R.id.tv_order_id_value);
            viewHolder.orderTime = (TextView)convertView.findViewById(R.id.tv_order_time);
            viewHolder.goodsName = (TextView)convertView.findViewById(R.id.tv_order_name);
            viewHolder.goodsPrice = (TextView)convertView.findViewById(R.id.tv_good_price);
            viewHolder.goodsNum = (TextView)convertView.findViewById(R.id.tv_good_num);
            viewHolder.orderStatus = (TextView)convertView.findViewById(R.id.tv_order_statu);
            viewHolder.firstButton = (TextView)convertView.findViewById(R.id.tv_btn_one);
            viewHolder.secondButton = (TextView)convertView.findViewById(R.id.tv_btn_two);
            viewHolder.bottomBar = (LinearLayout)convertView.findViewById(R.id.ll_btn_bottom);
            //添加标签
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // There is no range check here: the position must be below infos.size(), which holds as
        // long as getCount reports that size.
        final WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrder = infos.get(position);
        if (returnOrder != null) {
            try {
                // 商品图片
                String goodsImage = returnOrder.getCmmdtyImg();
                if (goodsImage != null && !goodsImage.isEmpty()) {
                    // 400 * 400的图片
                    String url = ImageURIBuilder.getSpellImageUrl(goodsImage, "400", "400");
                    mImageLoader.loadImage(url, viewHolder.goodsImage, R.mipmap.order_detail_product_icon);
                } else {
                    viewHolder.goodsImage.setImageResource(R.mipmap.order_detail_product_icon);
                }
                viewHolder.orderNo.setText(returnOrder.getOmsOrderNo());
                viewHolder.orderTime.setText(returnOrder.getSendOmsTime());
                viewHolder.goodsName.setText(returnOrder.getCmmdtyName());
                //单价四舍五入
                if(!TextUtils.isEmpty(returnOrder.getUnitPrice())) {
                    // The unit price string goes through GeneralUtils.retained2SignificantFigures
                    // and is then placed into the mining_sales_order_item_price format string; an
                    // empty price clears the field.
                    String rounding = GeneralUtils.retained2SignificantFigures(returnOrder.getUnitPrice());
                    viewHolder.goodsPrice.setText(mContext.getString(R.string.mining_sales_order_item_price, rounding));
                }else{
                    viewHolder.goodsPrice.setText("");
                }
                if(!TextUtils.isEmpty(returnOrder.getQuantity())) {
                    // The quantity is placed into the mining_sales_order_item_quantity format
                    // string; an empty one clears the text.
                    viewHolder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_item_quantity, returnOrder.getQuantity()));
                }else{
                    viewHolder.goodsNum.setText("");
                }
                viewHolder.orderStatus.setText(returnOrder.getSaleOrderStatusMsg());
                // 底部有无按钮
                boolean isShowBottom = false;
                // 根据这两个标志判断显示哪个按钮以及底部是否需要显示，"0"代表显示
                //第一个根据ApplyOrderReturnButton 是否显示申请退货
                //第二个根据saleOrderReturnDetailButton 是否显示查看详情
                if("0".equals(returnOrder.getSaleOrderReturnDetailButton()))
                {
                    isShowBottom = true;
                    viewHolder.secondButton.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.secondButton.setVisibility(View.GONE);
                }
                if ("0".equals(returnOrder.getApplyOrderReturnButton())) {
                    isShowBottom = true;
                    viewHolder.firstButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.firstButton.setVisibility(View.GONE);
                }
                // The bar is shown when at least one button is. A details flag of "0" with an
                // apply flag of "1" gives the details button alone with the bar visible, and when
                // neither flag is "0" the bar is hidden too.
                if(isShowBottom){
                    viewHolder.bottomBar.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.bottomBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A row that fails to bind is shown empty rather than with a recycled row's values.
                viewHolder.goodsImage.setImageResource(R.mipmap.order_detail_product_icon);
                viewHolder.orderNo.setText("");
                viewHolder.orderTime.setText("");
                viewHolder.goodsName.setText("");
                viewHolder.goodsPrice.setText("");
                viewHolder.goodsNum.setText("");
                viewHolder.orderStatus.setText("");
                viewHolder.firstButton.setVisibility(View.GONE);
                viewHolder.secondButton.setVisibility(View.GONE);
                viewHolder.bottomBar.setVisibility(View.GONE);
            }
            //申请退货监听
            viewHolder.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners are set outside the try, so even a row whose bind failed gets
                    // them. Each one captures this row's returnOrder and replaces the previous
                    // row's listener on a reused view.
                    try {
                        // 防止重复点击
                        if (!TimesUtils.isFastDoubleClick()) {
                            if(itemClick != null){
                                // The whole selected order is handed to the listener; nothing
                                // happens if there is none.
                                itemClick.onReturnOrderSelected(returnOrder);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //查看详情
            viewHolder.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // 防止重复点击
                        if (!TimesUtils.isFastDoubleClick()) {
                            AppNavigator navigator = new AppNavigator(mContext);
                            // Details open by the order item number, not the OMS order number
                            // shown in the row.
                            navigator.openSalesReturnDetails(returnOrder.getOrderItemNo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap records the WAIT_RETURN_ITEM_CLICK event before opening the
                    // commodity page for this order's wholesaler and commodity codes; fast repeat
                    // taps do neither.
                    if (!TimesUtils.isFastDoubleClick()) {
                        StatisticsReporter.trackClick(StatisticsIds.WAIT_RETURN_ITEM_CLICK);
                        AppNavigator navigator = new AppNavigator(mContext);
                        navigator.openCommodityDetailWithStore(returnOrder.getWholesalerCode(), returnOrder.getCmmdtyCode());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Copies the given entries into infos, so later changes to the caller's list don't show until
     * this is called again. A null list throws NullPointerException from addAll, and an empty one
     * empties the view.
     */
    public void setDataInfo(List<WaitReturnInfo.PaginationVo.ReturnOrderVo> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views so they are looked up once per inflated row.
     */
    public class ViewHolder{
        private ImageView goodsImage;//商品图片
        private TextView orderNo;//订单编号
        private TextView orderTime; //下单时间
        private TextView goodsName;//商品名称
        private TextView goodsPrice;//商品价格
        private TextView goodsNum;//商品个数
        private TextView orderStatus;//订单状态
        private TextView firstButton;//第一个按钮：申请退货
        private TextView secondButton;//第二个按钮：查看详情
        private LinearLayout bottomBar;//底部按钮
    }
}
