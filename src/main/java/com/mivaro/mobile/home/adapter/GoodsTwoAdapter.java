/*
 * Binds tag beans to a two-column goods item layout and fills every field on each call, since list
 * rows are recycled. The list is held by reference and replaced by setmDataList. A click routes to
 * the goods page with the vendor code and part number of the row's tag.
 */
package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro_mobile.R;

import java.util.List;

/**
 * A tab page's goods in two columns: picture, name, price (for a signed-in user on a network, else
 * "no price") and how many were bought; a click opens the goods page.
 */
public class GoodsTwoAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * May be null, which counts as empty.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> mDataList;

    public GoodsTwoAdapter(Context context, List<PSCFloorModelNew.DataBean.TagBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /** Shows this list (the same tags once their prices are in) and redraws. */
    public void setmDataList(List<PSCFloorModelNew.DataBean.TagBean> dataList) {
        // The list is stored, not copied, so later changes to it show on the next redraw.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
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
        // A recycled view keeps the previous row's texts and listener, so every one is set again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.act_psc_commdty_item_2, parent, false);
        }
        final PSCFloorModelNew.DataBean.TagBean tag = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(
                TextUtils.isEmpty(tag.getCommdityName()) ? "" : tag.getCommdityName());
        ImageView picture = (ImageView) convertView.findViewById(R.id.goods_pic);
        // Without a picture address the default background is shown, which also replaces a
        // recycled row's picture.
        if (TextUtils.isEmpty(tag.getPicUrl1())) {
            picture.setImageResource(R.mipmap.lsy_home_def_bg);
        } else {
            // The picture is requested at 200 by 200.
            ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(tag.getPicUrl1(), "200", "200"),
                    picture, R.mipmap.lsy_home_def_bg);
        }
        TextView priceView = (TextView) convertView.findViewById(R.id.tv_sale_price);
        // Checked each time a row is bound, so a change of network or sign-in shows once rows are
        // redrawn.
        if (DeviceUtils2.isNetworkAvailable(mContext) && UserService2.isLogin()) {
            DeviceUtils2.showPrice(mContext, priceView, tag.getFindSourceCode(), tag.getPrice());
        } else {
            priceView.setText(R.string.lsy_home_no_price);
        }
        ((TextView) convertView.findViewById(R.id.tv_sale_out)).setText(TextUtils.isEmpty(tag.getSaleOut()) ? ""
                : mContext.getString(R.string.lsy_home_goods_bought, tag.getSaleOut()));
        // Set anew on each bind, so a recycled view opens the goods of its current tag and not
        // those of the row it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("distributorCode", tag.getVendorCode());
                bundle.putString("cmmdtyCode", tag.getPartnumber());
                // The goods are named to the router by distributorCode and cmmdtyCode only.
                AppContext.getInstance().getPageRouter().dispatch(mContext, "1013", bundle);
            }
        });
        return convertView;
    }
}
