/*
 * Shows an order's items as rows of item_in_storage, each with name, amount, two descriptions and
 * a product image. The list can be swapped through setDateSource, which also triggers a redraw,
 * and every bind fills the row straight from the bean at that position.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean;

import java.util.List;

/**
 * 挖矿销售商品入库列表adapter
 */

public class ProductInStorageAdapter extends BaseAdapter {
    private Context mContext;
    private ImageLoader mLoader;
    /**
     * Replaced as a whole by setDateSource, and never modified item by item here.
     */
    private List<OrderItemListBean> mDataList;
    private LayoutInflater mInflater;

    public ProductInStorageAdapter(List<OrderItemListBean> dataList, Context context, ImageLoader loader, LayoutInflater inflater) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mLoader = loader;
        this.mInflater = inflater;
    }

    /**设置列表数据源*/
    public void setDateSource(List<OrderItemListBean> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list returns null, but a position out of range on a non-null list still throws.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductInStorageViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_in_storage, parent, false);
            holder = new ProductInStorageViewHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.goodsNameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.amountText = (TextView) convertView.findViewById(R.id.product_amount);
            holder.desc1Text = (TextView) convertView.findViewById(R.id.desc1_value);
            holder.desc2Text = (TextView) convertView.findViewById(R.id.desc2_value);

            convertView.setTag(holder);
        } else {
            holder = (ProductInStorageViewHolder) convertView.getTag();
        }

        // The size check skips binding when the position lies past the end of the current list,
        // for example right after setDateSource supplies a shorter list, and leaves the row as it
        // was.
        if (mDataList != null && mDataList.size() > position) {
            OrderItemListBean itemInfo = mDataList.get(position);
            holder.goodsNameText.setText(itemInfo.getCommdtyName());
            holder.amountText.setText(itemInfo.getAmount());
            holder.desc1Text.setText(itemInfo.getDesc1());
            holder.desc2Text.setText(itemInfo.getDesc2());
            // Loads the first image URL at 400 by 400. Otherwise it clears both the drawable and
            // the tag so a recycled row shows no old picture.
            if (GeneralUtils.isNotNullOrZeroSize(itemInfo.getImageUrlList())) {
                mLoader.loadImage(ImageURIBuilder.getSpellImageUrl(itemInfo.getImageUrlList().get(0), "400", "400"),
                        holder.productImage);
            } else {
                holder.productImage.setImageDrawable(null);
                holder.productImage.setTag(null);
            }
        }
        return convertView;
    }

    class ProductInStorageViewHolder {
        ImageView productImage;
        TextView goodsNameText;
        TextView amountText;
        TextView desc1Text;
        TextView desc2Text;
    }
}
