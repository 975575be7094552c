/*
 * Lists the goods of an after-sales return request in a ListView-style BaseAdapter, one row per
 * OrderItemBean. getView inflates the row layout only when no recycled view is offered and keeps
 * the row's child views in a ViewHolder stored as the view tag. It then fills name, unit price,
 * quantity, image and a combined spec line from the bean. The list comes in through the
 * constructor and is held as given, so it may be null, in which case getCount reports 0 and
 * getItem returns null.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.lsy.order.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货中-申请售后详情adapter
 */
public class SalesReturnDetailsItemPartAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this default with the caller's own list object, not a copy, so
     * changes made through the caller's reference show here.
     */
    private List<SalesReturnDetailsInfo.DataBean.OrderItemBean> orderItem = new ArrayList<>();

    public SalesReturnDetailsItemPartAdapter(List<SalesReturnDetailsInfo.DataBean.OrderItemBean> orderItem, Context mContext, LayoutInflater mInflater) {
        this.orderItem = orderItem;
        this.mContext = mContext;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15954, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (orderItem != null) {
            return orderItem.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15955, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            return orderItem == null ? null : orderItem.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot, not the goods item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15956, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            ViewHolder holder;

            // On reuse the tag holds the ViewHolder set at inflate time, so the row view's tag
            // must not be used for anything else.
            if (convertView == null) {
                // 加载item布局
                convertView = mInflater.inflate(R.layout.lsy_order_adapter_sales_return_details_item, parent, false);
                holder = new ViewHolder();
                // 获取图片
                holder.goodsImage = (ImageView) convertView.findViewById(R.id.im_goods);
                // 获取商品标题
                holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
                // 获取商品单价
                holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
                // 商品数量
                holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
                // 规格
                holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
                // 售后单状态
                holder.statusDesc = (TextView) convertView.findViewById(R.id.order_statu_desc);
                // 查看售后单详情
                holder.detailButton = (TextView) convertView.findViewById(R.id.tv_detail_order_return);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // item与数据进行绑定
            if (orderItem != null && orderItem.size() > position) {
                // A position past the end or a null bean leaves the row's views untouched.
                SalesReturnDetailsInfo.DataBean.OrderItemBean bean = orderItem.get(position);
                if (bean != null) {
                    // 商品标题
                    holder.goodsName.setText(bean.getCmmdtyName());
                    // 商品单价
                    holder.goodsPrice.setText(OrderUtil.formatPrice(mContext, bean.getUnitPrice()));
                    // 商品数量
                    if (!TextUtils.isEmpty(bean.getCmmdtyQuantity())) {
                        // Quantity shows as a fixed resource label followed by the raw quantity
                        // text; an empty quantity blanks the field so a recycled row does not keep
                        // an old count.
                        holder.goodsNum.setText(mContext.getString(R.string.lsy_order_mining_sales_order_detai_cmmdty_num_x));
                        holder.goodsNum.append(bean.getCmmdtyQuantity());
                    } else {
                        holder.goodsNum.setText("");
                    }
                    // 商品图片
                    if (!TextUtils.isEmpty(bean.getImgUrl())) {
                        // The URL is loaded as given; the product icon is both the loading
                        // placeholder and the image shown when there is no URL.
                        ImageLoader2.getInstance().loadImage(mContext, bean.getImgUrl(), holder.goodsImage, R.mipmap.lsy_order_detail_product_icon);
                    } else {
                        holder.goodsImage.setImageResource(R.mipmap.lsy_order_detail_product_icon);
                    }
                    // 商品描述
                    StringBuilder builder = new StringBuilder();
                    // Spec line is desc1, then tab, bar, tab and desc2 when desc2 is present.
                    // Example: "Red" and "XL" give "Red\t|\tXL", only "XL" gives "\t|\tXL", and
                    // neither gives an empty line.
                    if (!TextUtils.isEmpty(bean.getDesc1())) {
                        builder.append(bean.getDesc1());
                    }
                    if (!TextUtils.isEmpty(bean.getDesc2())) {
                        builder.append("\t");
                        builder.append("|");
                        builder.append("\t");
                        builder.append(bean.getDesc2());
                    }
                    holder.descText.setText(builder.toString());
                }
            }

            return convertView;
        }
    }

    /**
     * Holds the row's child views so that binding a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView goodsImage;
        // 商品标题
        TextView goodsName;
        // 商品价格
        TextView goodsPrice;
        // 商品数量
        TextView goodsNum;
        // 商品描述
        TextView descText;
        // 订单状态描述
        TextView statusDesc;
        // 查看退货详情
        TextView detailButton;
    }
}
