/*
 * Feeds brand names into a grid of checkboxes and writes each tick back to the brand bean's
 * selected flag. getCount shows at most six brands while collapsed and all of them when
 * isBrandOpen is set. setBrandOpen and setBrandList both refresh the grid, and setBrandList also
 * collapses it again. getView reuses rows through a holder and rebinds the checkbox's state and
 * listener each time.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class PSCBrandGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * These are the brand beans shown by the grid, and their selected flags are the only place a
     * tick is stored.
     */
    private List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList;

    public List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> getBrandList() {
        return brandList;
    }

    /**
     * A new list always starts collapsed.
     */
    public void setBrandList(ArrayList<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList) {
        this.brandList = brandList;
        isBrandOpen = false;
        notifyDataSetChanged();
    }

    private boolean isBrandOpen = false;

    public boolean isBrandOpen() {
        return isBrandOpen;
    }

    public void setBrandOpen(boolean brandOpen) {
        isBrandOpen = brandOpen;
        notifyDataSetChanged();
    }

    public PSCBrandGridAdapter(Context context, LayoutInflater layoutInflater, List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandModel) {
        mContext = context;
        mInflater = layoutInflater;
        brandList = brandModel;
    }

    @Override
    public int getCount() {
        // Example: 10 brands give 6 while collapsed and 10 when open, 4 brands give 4 either way,
        // and a null or empty list gives 0.
        if (brandList != null && brandList.size() > 0) {
            if (brandList.size() > 6) {
                if (isBrandOpen) {
                    return brandList.size();
                } else {
                    return 6;
                }
            } else {
                return brandList.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A null list or a position past its end gives null instead of throwing.
        if (brandList != null && position < brandList.size()) {
            return brandList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new BrandViewHolder();
            convertView = mInflater.inflate(R.layout.item_brand, parent, false);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }
        // position is below getCount, which never exceeds the list size, so this lookup stays in
        // range.
        final PSCGoodsModel.DataBean.DataListBean.BrandListBean brand = brandList.get(position);
        // Clearing the listener first stops setChecked on a reused row from firing the previous
        // brand's listener and changing that brand's flag.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (brand != null && !TextUtils.isEmpty(brand.getBrandName())) {
            viewHolder.checkBox.setText(brand.getBrandName());
            if (brand.isSeleted()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            // A null bean or a blank name still shows an unchecked, empty checkbox.
            viewHolder.checkBox.setText("");
            viewHolder.checkBox.setChecked(false);
        }


        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a check, not an uncheck, sends the tracking click event.
                if (isChecked) {
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterType2Click);
                    brand.setSeleted(true);
                } else {
                    brand.setSeleted(false);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the checkbox found in item_brand so reused rows skip findViewById.
     */
    class BrandViewHolder {
        CheckBox checkBox;
    }
}
