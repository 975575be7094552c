/*
 * Backs a grid of brand checkboxes whose selection is written straight into the brand beans. When
 * there are more than six brands, only the first six show until setBrandOpen(true); setBrandList
 * swaps the list and collapses it again. Both setters call notifyDataSetChanged so the grid
 * rebinds. Checking a box also reports a brand click statistic.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class PSCBrandGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; selection flags are set on these objects, so getBrandList
     * returns the list with the current selection.
     */
    private List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList;
    /**
     * Only affects getCount when the list holds more than six brands.
     */
    private boolean isBrandOpen = false;

    public PSCBrandGridAdapter(Context context, LayoutInflater inflater, List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList) {
        mContext = context;
        mInflater = inflater;
        this.brandList = brandList;
    }

    public List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(ArrayList<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList) {
        this.brandList = brandList;
        // A new list always starts collapsed.
        isBrandOpen = false;
        notifyDataSetChanged();
    }

    public boolean isBrandOpen() {
        return isBrandOpen;
    }

    public void setBrandOpen(boolean brandOpen) {
        isBrandOpen = brandOpen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: null or empty gives 0, 4 brands give 4, and 10 brands give 6 while collapsed
        // and 10 once opened.
        int MAX_NUM = 6;
        if (brandList == null || brandList.size() <= 0) {
            MAX_NUM = 0;
        } else if (brandList.size() > 6) {
            if (isBrandOpen)
                MAX_NUM = brandList.size();
        } else {
            MAX_NUM = brandList.size();
        }
        return MAX_NUM;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position past the end instead of throwing.
        return brandList == null || position >= brandList.size() ? null : brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BrandViewHolder holder;
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_item_brand, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        // The grid only asks for positions below getCount, which never exceeds the list size.
        final PSCGoodsModel.DataBean.DataListBean.BrandListBean brand = brandList.get(position);
        // The old listener is removed first so that setChecked on a recycled view does not fire
        // the previous row's listener and change another brand's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (brand != null && !TextUtils.isEmpty(brand.getBrandName())) {
            holder.checkBox.setText(brand.getBrandName());
            if (brand.isSeleted()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setText("");
            holder.checkBox.setChecked(false);
        }

        // This listener captures this row's brand, so only later user taps reach it. Checking
        // reports brandClick and sets the flag; unchecking only clears it. No refresh is needed
        // because the checkbox already shows its new state.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    StatisticsReporter.trackClick(RouteConfig.getInstance().brandClick);
                    brand.setSeleted(true);
                } else {
                    brand.setSeleted(false);
                }

            }
        });
        return convertView;
    }

    class BrandViewHolder {
        CheckBox checkBox;
    }
}
