/*
 * Binds the product rows of a sales detail screen. Each row shows the name, formatted sell price
 * and quantity, an image whose placeholder depends on the item's target type, and its property
 * values joined into one line. Rows reuse inflated views through a ViewHolder kept in the view's
 * tag. Each row's return button opens the sales return details for that row's B2B order item code,
 * and fast repeat taps are ignored.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖掘售卖查看售卖详情中的商品适配器
 */
public class SalesDetailsItemPartAdapter extends BaseAdapter {
    private List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem = new ArrayList<>();

    private Context mContext;
    private ImageLoader mLoader;
    private LayoutInflater mInflater;

    public SalesDetailsItemPartAdapter(List<SalesDetailsInfo.DataBean.OrderItemBean> data, Context context, ImageLoader loader, LayoutInflater inflater) {
        // The passed list replaces the empty default and may be null; getCount and getView both
        // check for that.
        orderItem = data;
        mContext = context;
        mLoader = loader;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return orderItem == null ? 0 : orderItem.size();
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, an out-of-range position throws IndexOutOfBoundsException rather
        // than returning null.
        return orderItem == null ? null : orderItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // 加载布局
            convertView = mInflater.inflate(R.layout.adapter_sales_details_product_item, parent, false);
            holder = new ViewHolder();
            // 找到各个控件，并存到holder
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.returnButton = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
            // 把holder存到convertView的标签里，方便重用时拿取
            convertView.setTag(holder);
        } else {
            // 不为空，则重用convertView，取出被放在convertView里的holder对象（标签盒子），holder是一个对象
            holder = (ViewHolder) convertView.getTag();
        }
        // The size check keeps a stale position from reading past the end; in that case the row
        // keeps whatever values the recycled view had.
        if (orderItem != null && orderItem.size() > position) {
            // 根据position会传过来各个内容
            final SalesDetailsInfo.DataBean.OrderItemBean item = orderItem.get(position);
            if (item != null) {
                holder.goodsName.setText(item.getCmmdtyName());
                String price = MiningSalesUtil.formatYuanPrice(mContext, item.getSellPrice());
                holder.goodsPrice.setText(price);
                // The count line is the label string followed by the raw quantity, so a quantity
                // of "3" shows as the label plus "3". An empty quantity clears the text so a
                // recycled row doesn't show the previous item's count.
                if (!TextUtils.isEmpty(item.getQuantity())){
                    holder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_detai_cmmdty_num_x));
                    holder.goodsNum.append(item.getQuantity());
                }else{
                    holder.goodsNum.setText("");
                }
                // Items whose target type is "2" use the insurance image as placeholder and
                // fallback; every other type, null included, uses the generic product icon.
                if("2".equals(item.getItemTargetType())){
                    if (!StringUtil.isEmpty(item.getImageUrl())) {
                        mLoader.loadImage(item.getImageUrl(), holder.goodsImage, R.mipmap.insurance_new_img);
                    } else {
                        holder.goodsImage.setImageResource(R.mipmap.insurance_new_img);
                    }
                }else {
                    if (!StringUtil.isEmpty(item.getImageUrl())) {
                        mLoader.loadImage(item.getImageUrl(), holder.goodsImage, R.mipmap.order_detail_product_icon);
                    } else {
                        holder.goodsImage.setImageResource(R.mipmap.order_detail_product_icon);
                    }
                }
                // Property values are joined with a tab, bar and tab between them and a tab after
                // each, so values Red and XL give "Red<tab>|<tab>XL<tab>". When
                // GeneralUtils.isNotNullOrZeroSize rejects the list, the description is cleared.
                if (GeneralUtils.isNotNullOrZeroSize(item.getProperty())) {
                    StringBuilder builder = new StringBuilder();
                    // i counts the values already written, so the separator goes before every
                    // value but the first.
                    int i = 0;
                    for (SalesDetailsInfo.DataBean.OrderItemBean.OrderItemPropertyBean o : item.getProperty()) {
                        if(i>0) {
                            builder.append("|");
                            builder.append("\t");
                        }
                        i++;
                        builder.append(o.getValue());
                        builder.append("\t");
                    }
                    holder.descText.setText(builder.toString());
                } else {
                    holder.descText.setText("");
                }
                // Only the exact string "0" shows the button; null or any other value hides it.
                if("0".equals(item.getReturnDetailButton())){
                    // 显示
                    holder.returnButton.setVisibility(View.VISIBLE);
                }else{
                    // 隐藏
                    holder.returnButton.setVisibility(View.GONE);
                }
                // The listener is set on every bind, so a recycled button opens the code of the
                // item now shown, captured through the final item.
                holder.returnButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // 防止重复点击
                            if (!TimesUtils.isFastDoubleClick()) {
                                AppNavigator navigator = new AppNavigator(mContext);
                                navigator.openSalesReturnDetails(item.getB2bOrderItemCode());
                            }
                        } catch (Exception e) {
                            // An exception from navigation is only printed, so a failed open
                            // leaves the screen as it is.
                            e.printStackTrace();
                        }


                    }
                });
            }
        }
        return convertView;
    }


    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        ImageView goodsImage;//商品图片
        TextView goodsName;//商品名称
        TextView goodsPrice;//商品价格
        TextView goodsNum;//商品个数
        TextView descText;//商品描述
        TextView returnButton;//查看退货详情
    }

}
