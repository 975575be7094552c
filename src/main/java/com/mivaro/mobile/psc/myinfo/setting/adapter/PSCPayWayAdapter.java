/*
 * ListView adapter that shows one row per payment-way bean, each row holding an icon and a name.
 * It uses the view-holder pattern so that recycled rows skip findViewById. The backing list is
 * held by reference: updateShowList swaps in a new one, and clearData empties it in place, which
 * also empties the caller's list object. Both call notifyDataSetChanged so the list redraws.
 */
package com.mivaro.mobile.psc.myinfo.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.setting.bean.PSCPayWayBean;

import java.util.List;

/**
 * 类说明：支付方式选择列表适配器
 *
 */
public class PSCPayWayAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is a raw List, so getView casts each element. A null list counts as zero rows.
     */
    private List pscPayWayBeanList;

    public PSCPayWayAdapter(Context context, List<PSCPayWayBean> list) {
        super();
        this.context = context;
        this.pscPayWayBeanList = list;
    }

    @Override
    public int getCount() {
        return pscPayWayBeanList == null ? 0 : pscPayWayBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return pscPayWayBeanList == null ? null : pscPayWayBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row XML's layout params without
            // adding the row to the ListView itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.psc_list_item_default_pay_way, parent, false);// 布局
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(pscPayWayBeanList != null) {
            setItemData(holder, (PSCPayWayBean) pscPayWayBeanList.get(position));
        }

        return convertView;
    }

    private void setItemData(ViewHolder holder, PSCPayWayBean pscPayWayBean) {
        if(pscPayWayBean != null){
            // A failure while setting the icon is only logged, so the name below is still filled
            // in.
            try {
                holder.iconView.setImageResource(pscPayWayBean.getIconRes());
            }catch(Exception ex){
                SuningLog.e("PSCPayWayAdapter", "setItemData: "+ex.getMessage());
            }
            holder.nameView.setText(pscPayWayBean.getPayWayName());
        }
    }

    private class ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView detailView;

        public ViewHolder(View root) {
            iconView = (ImageView) root.findViewById(R.id.img_pay_way);
            nameView = (TextView) root.findViewById(R.id.tv_pay_way);
            detailView = (TextView) root.findViewById(R.id.tv_pay_way_detail);
        }
    }

    /**
     * 更新显示数据列表
     * @param list
     */
    public void updateShowList(List<PSCPayWayBean> list){
        this.pscPayWayBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * 清除显示列表数据
     */
    public void clearData(){
        // A null or empty list returns without notifying, so no redraw is triggered.
        if(GeneralUtils.isNotNullOrZeroSize(pscPayWayBeanList)) {
            pscPayWayBeanList.clear();
            notifyDataSetChanged();
        }
    }
}
