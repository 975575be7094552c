/*
 * Backs a list of price rows, each showing a price and a remark. PSCSuggestionPrice items show a
 * min–max suggested price under a fixed title. Other items show their tier price and a quantity
 * range built from this row's low amount and the next row's. Prices appear only when the activity
 * reports both login and price display; otherwise "***" is shown.
 */
package com.mivaro.mobile.psc.commodity.detail.adapter;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.StepPriceItemListBean;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.psc.commodity.detail.model.PSCSuggestionPrice;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PriceAdapter extends BaseAdapter {
    private List<StepPriceItemListBean> mDataList = new ArrayList<>();
    private GoodsDetailActivity mActivity;
    private LayoutInflater mInflater;

    public List<StepPriceItemListBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<StepPriceItemListBean> mDataList) {
        // The given list is kept as-is, not copied. It must not be null, since getCount calls size
        // on it.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public PriceAdapter(GoodsDetailActivity activity) {

        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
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

        if (convertView == null) {
            holder = new ViewHolder();

            // Each row is inflated once and its two text views cached in a ViewHolder tag, so
            // recycled rows skip the lookups.
            convertView = mInflater.inflate(R.layout.act_psc_price_item, null);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.remarkText = (TextView) convertView.findViewById(R.id.tv_price_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StepPriceItemListBean item = (StepPriceItemListBean) getItem(position);
        if (item != null) {
            // The subtype check comes first, so suggestion prices never take the tier-range path.
            if (item instanceof PSCSuggestionPrice) {
                PSCSuggestionPrice suggestionPrice = (PSCSuggestionPrice) item;
                if (mActivity.isLogin() && mActivity.isShowPrice()) {
                    holder.priceText.setText(mActivity.getString(R.string.suggestion_price_value, "" + suggestionPrice.getMinPrice(),
                            "" + suggestionPrice.getMaxPrice()));
                } else {
                    holder.priceText.setText("***");
                }
                holder.remarkText.setText(mActivity.getResources().getString(R.string.suggestion_price_title));
            } else {
                // Both login and price display must be true for the tier price to show; either one
                // false gives "***".
                if (mActivity.isLogin()) {
                    if (mActivity.isShowPrice()) {
                        holder.priceText.setText(item.getFxPrice() + "");
                    } else {
                        holder.priceText.setText("***");
                    }
                } else {
                    holder.priceText.setText("***");
                }
                String txt = "";
                // Remark by position: low amounts 1, 10, 50 give "1台起批", "10-50台" and "≥50台". A
                // single-item list only produces the first form.
                if (position == 0) {
                    txt = item.getLowAmout() + "台起批";
                } else {
                    if (position < mDataList.size() - 1) {
                        txt = mDataList.get(position).getLowAmout() + "-" + mDataList.get(position + 1).getLowAmout() + "台";
                    } else {
                        if (position == mDataList.size() - 1) {
                            txt = "≥" + mDataList.get(position).getLowAmout() + "台";
                        }
                    }
                }
                holder.remarkText.setText(txt);
            }

        }
        return convertView;
    }

    class ViewHolder{
        TextView priceText;
        TextView remarkText;
    }
}
