/*
 * Shows a list of goods-type options and highlights the one whose code matches the current
 * selection. setList supplies the options and setCurrentType sets the selection, and both call
 * notifyDataSetChanged so visible rows redraw. getView reuses each row's TextView, which is kept
 * in the view tag.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionGoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利活动-选择商品类型适配器
 */
public class RebateActionGoodsTypeAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before setList is called. setList assigns the caller's
     * list directly, so that list object is the one shown.
     */
    private List<RebateActionGoodsTypeBean.DateBean> list = new ArrayList<>();

    //当前选择的类型
    private String currentType;

    public RebateActionGoodsTypeAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the option list and redraws all rows.
     */
    public void setList(List<RebateActionGoodsTypeBean.DateBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * The type is compared with each item's code in getView. A null or empty value leaves every
     * row unselected.
     */
    public void setCurrentType(String type){
        this.currentType = type;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // The row's only child TextView is stored as the tag, so a reused row skips findViewById.
        if (convertView ==null){
            convertView= View.inflate(mContext, R.layout.lsy_sales_item_rebate_goods_type,null);
            tv= (TextView) convertView.findViewById(R.id.tv_ordertype);
            convertView.setTag(tv);
        }else{
            tv= (TextView) convertView.getTag();
        }
        // With an empty list or a null element, the row is returned without new text or colors
        // being set.
        if (!GeneralUtils.isNotNullOrZeroSize(list) || !GeneralUtils.isNotNull(list.get(position))){
            return convertView;
        }
        tv.setText(list.get(position).getName());
        // Selected only when currentType is non-empty and equal to the item's code. For example,
        // with currentType "A" an item with code "A" gets the checked color and background, and
        // every other item gets the unchecked pair. Both branches set both values, so a reused row
        // always loses its old state.
        if (GeneralUtils.isNotNullOrZeroLenght(currentType) && TextUtils.equals(currentType, list.get(position).getCode())){
            tv.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
            tv.setBackgroundResource(R.drawable.lsy_sales_type_filter_checked_bg);
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            tv.setBackgroundResource(R.drawable.lsy_sales_type_filter_unchecked_bg);
        }
        return convertView;
    }

}
