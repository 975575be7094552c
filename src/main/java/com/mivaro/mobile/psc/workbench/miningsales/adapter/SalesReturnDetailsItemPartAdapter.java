/*
 * Binds the product rows of a sales return details list. Each row shows the name, the unit price
 * formatted with MiningSalesUtil.formatYuanPrice, the commodity quantity, an image with the
 * product icon as placeholder and fallback, and a description built from two text fields. Inflated
 * views are reused through a ViewHolder stored in the view's tag.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖掘售卖退货详情ListView商品item适配器
 */
public class SalesReturnDetailsItemPartAdapter extends BaseAdapter {
    private List<SalesReturnDetailsInfo.DataBean.OrderItemBean> orderItem = new ArrayList<>();

    private Context mContext;
    private ImageLoader mLoader;

    private LayoutInflater mInflater;

    public SalesReturnDetailsItemPartAdapter(List<SalesReturnDetailsInfo.DataBean.OrderItemBean> data, Context context, ImageLoader loader, LayoutInflater inflater) {
        // The list given here replaces the empty default and may be null, which getCount and
        // getView both handle.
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
        // A non-null list with an out-of-range position throws IndexOutOfBoundsException.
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
            convertView = mInflater.inflate(R.layout.adapter_sales_return_details_item, parent, false);
            holder = new ViewHolder();

            holder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.statusText = (TextView) convertView.findViewById(R.id.order_statu_desc);
            holder.returnButton = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows whose position is past the list, or whose item is null, are left with the recycled
        // view's values.
        if (orderItem != null && orderItem.size() > position) {
            final SalesReturnDetailsInfo.DataBean.OrderItemBean item = orderItem.get(position);
            if (item != null) {
                holder.goodsName.setText(item.getCmmdtyName());
                String price = MiningSalesUtil.formatYuanPrice(mContext, item.getUnitPrice());
                holder.goodsPrice.setText(price);
                // The quantity is appended after the label string; an empty value clears the line
                // so a reused row doesn't keep another item's count.
                if (!TextUtils.isEmpty(item.getCmmdtyQuantity())){
                    holder.goodsNum.setText(mContext.getString(R.string.mining_sales_order_detai_cmmdty_num_x));
                    holder.goodsNum.append(item.getCmmdtyQuantity());
                }else{
                    holder.goodsNum.setText("");
                }
                // Unlike the sales detail product rows, every row here uses the same product icon
                // whatever the item's type.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    mLoader.loadImage(item.getImgUrl(), holder.goodsImage, R.mipmap.order_detail_product_icon);
                } else {
                    holder.goodsImage.setImageResource(R.mipmap.order_detail_product_icon);
                }
                // The description is desc1, then a tab, bar and tab, then desc2, with each part
                // added only when non-empty. Red and XL give "Red<tab>|<tab>XL", desc2 alone gives
                // "<tab>|<tab>XL", and two empty fields leave the text blank.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(item.getDesc1())){
                    builder.append(item.getDesc1());
                }
                if (!TextUtils.isEmpty(item.getDesc2())){
                    builder.append("\t");
                    builder.append("|");
                    builder.append("\t");
                    builder.append(item.getDesc2());
                }
                holder.descText.setText(builder.toString());
            }
        }
        return convertView;
    }


    /**
     * Caches the child views that are looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView descText;
        TextView statusText;
        TextView returnButton;
    }

}
