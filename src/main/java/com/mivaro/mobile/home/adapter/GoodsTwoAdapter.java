package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro_mobile.R;

import java.util.List;

/**
 * A goods page of the mall, two goods a row: name, picture, price (for a user who may see
 * prices) and how many were bought; a tap opens the goods' detail (route 1021).
 */
public class GoodsTwoAdapter extends BaseAdapter {
    private final Context context;
    private List<PSCFloorModelNew.DataBean.TagBean> dataList;

    public GoodsTwoAdapter(Context context, List<PSCFloorModelNew.DataBean.TagBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setmDataList(List<PSCFloorModelNew.DataBean.TagBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.act_psc_commdty_item_2, parent, false);
        final PSCFloorModelNew.DataBean.TagBean tag = dataList.get(position);
        ((TextView) view.findViewById(R.id.goods_name)).setText(tag.getCommdityName() == null ? "" : tag.getCommdityName());
        if (!TextUtils.isEmpty(tag.getPicUrl1())) {
            ImageLoader2.getInstance().loadImage(context, ImageUrlProvider.getImageHost() + tag.getPicUrl1(),
                    (ImageView) view.findViewById(R.id.goods_pic), R.mipmap.lsy_home_default_backgroud);
        }
        TextView priceText = (TextView) view.findViewById(R.id.tv_sale_price);
        if (UserService2.canViewPrice()) {
            DeviceUtils2.showPrice(context, priceText, tag.getFindSourceCode(), tag.getPrice());
        } else {
            priceText.setText(R.string.lsy_home_no_price);
        }
        TextView saleOutText = (TextView) view.findViewById(R.id.tv_sale_out);
        saleOutText.setText(TextUtils.isEmpty(tag.getSaleOut()) ? "" : Html.fromHtml("<font color='#ffb300'>" + tag.getSaleOut() + "</font>件已采购"));
        view.findViewById(R.id.item_grid_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("cmmdtyCode", tag.getPartnumber());
                bundle.putString("distributorCode", tag.getVendorCode());
                AppContext.getInstance().getPageRouter().startPage(context, "1021", bundle);
            }
        });
        return view;
    }
}
