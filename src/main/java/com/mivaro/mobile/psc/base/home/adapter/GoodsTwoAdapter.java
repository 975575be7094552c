/*
 * Binds a list of floor goods items into two-column grid cells. Each cell shows the name, with an
 * inline icon for one vendor code, and a 200x200 picture loaded by the shared ImageLoader. It
 * shows a price or a no-price notice, depending on the hosting activity's login and price flags,
 * and a purchased count, and it opens the goods detail when tapped. Cells are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.ui.PSCMallActivity;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.base.home.view.RatioImageView;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页楼层商品两列模式
 */

public class GoodsTwoAdapter extends BaseAdapter {
    /**
     * Replaced whole by the constructor or setmDataList; getCount, getItem and getView read it
     * directly, so it must not be null.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> mDataList = new ArrayList<>();
    private final ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    private Context mContext;

    public List<PSCFloorModelNew.DataBean.TagBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<PSCFloorModelNew.DataBean.TagBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public GoodsTwoAdapter(Context context, ImageLoader imageLoader, List<PSCFloorModelNew.DataBean.TagBean> dataList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = imageLoader;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated once, and its child views are found and stored in a ViewHolder
        // tag; recycled cells reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.act_psc_commdty_item_2, null);
            holder.itemGridView = (RelativeLayout) convertView.findViewById(R.id.item_grid_view);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPic = (RatioImageView) convertView.findViewById(R.id.goods_pic);
            holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            holder.saleOutView = (TextView) convertView.findViewById(R.id.tv_sale_out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PSCFloorModelNew.DataBean.TagBean tag = (PSCFloorModelNew.DataBean.TagBean) getItem(position);
        if (tag != null) {
            if (TextUtils.isEmpty(tag.getCommdityName())) {
                holder.goodsName.setText("");
            } else {
                // Items whose vendor code is exactly "0000000000" get the self-support icon in
                // front of the name; all others show the plain name.
                if (tag.getVendorCode().equals("0000000000")) {
                    showProductTitle(holder.goodsName, tag.getCommdityName(), R.drawable.icon_self_support);
                } else {
                    holder.goodsName.setText(tag.getCommdityName());
                }
            }
            if (!TextUtils.isEmpty(tag.getPicUrl1())) {
                // The picture URL is rewritten for a 200 by 200 size; without a URL the picture is
                // cleared, so a recycled cell does not keep the previous item's image.
                String url = ImageURIBuilder.getSpellImageUrl(tag.getPicUrl1(), "200", "200");
                mImageLoader.loadImage(url, holder.goodsPic);
            } else {
                holder.goodsPic.setImageDrawable(null);
            }
            // The context is cast to PSCMallActivity, so this adapter must be created with that
            // activity; the price shows only when it reports both logged in and price visible.
            PSCMallActivity pscMallActivity = (PSCMallActivity) mContext;
            if (pscMallActivity.isLogin() && pscMallActivity.isShowPrice()) {
                DeviceUtils2.showPrice(mContext, holder.salePrice, tag.getFindSourceCode(), tag.getPrice());
            } else {
                holder.salePrice.setText(mContext.getString(R.string.no_price));
                holder.salePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_EB2102));
            }

            if (!TextUtils.isEmpty(tag.getSaleOut())) {
                // The purchased count is wrapped in an amber font tag and followed by a fixed
                // suffix; an empty value clears the text for recycled cells.
                holder.saleOutView.setText(Html.fromHtml("<font color='#ffb300'>" + tag.getSaleOut() + "</font>" + "件已采购"));
            } else {
                holder.saleOutView.setText("");
            }

            // A fresh listener is set on every bind, so a tap always uses this item's vendor code
            // and part number.
            holder.itemGridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppNavigator(mContext).openCommodityDetailWithStore(tag.getVendorCode(), tag.getPartnumber());
                }
            });

        }
        return convertView;
    }

    /**
     * 小图标
     *
     * @param textView
     * @param productTitle
     * @param imageID
     */
    public void showProductTitle(TextView textView, String productTitle, int imageID) {

        // The resource id goes into the HTML as a quoted src: for example, id 42 gives <img
        // src="42"> before the title. The ImageGetter below parses it back to an int and loads
        // that drawable.
        String img = "\"" + imageID + "\"";
        Html.ImageGetter imgGet = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int sourceID = Integer.parseInt(source);
                Drawable drawable = mContext.getResources().getDrawable(sourceID);
                if (drawable != null) {
                    // Without bounds the drawable has zero size and takes no room in the text.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                }

                return drawable;
            }
        };
        // An imageID of -1 means no icon, and the title is shown as plain text.
        if (-1 != imageID) {
            textView.setText(Html.fromHtml("<img src=" + img + "> "
                    + productTitle, imgGet, null));
        } else {
            textView.setText(productTitle);
        }
    }

    class ViewHolder {
        /**
         * 商品布局
         */
        RelativeLayout itemGridView;
        /**
         * 商品名
         */
        TextView goodsName;
        /**
         * 售价
         */
        TextView salePrice;
        /**
         * 商品图片
         */
        RatioImageView goodsPic;
        /**
         * 采购
         */
        TextView saleOutView;
    }
}
