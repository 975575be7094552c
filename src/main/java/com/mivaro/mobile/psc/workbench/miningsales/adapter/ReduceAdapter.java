/*
 * Lists discount entries as name and value pairs, with each value formatted by
 * MiningSalesUtil.formatYuanPrice, for display in order_view_alertdialog_item rows.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class ReduceAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The empty-list initializer is overwritten by the constructor, which may store null, and
	 * getCount tolerates that null.
	 */
	private List<MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean> infos = new ArrayList<>();

	public ReduceAdapter(Context mContext, List<MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean> infos) {
		this.mContext = mContext;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the discount bean, so callers of getItem get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReduceViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ReduceViewHolder();
			// Inflating with a null root means the row layout's own layout_* attributes on its
			// root are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_view_alertdialog_item, null);
			viewHolder.typeIdText = (TextView) convertView.findViewById(R.id.tv_type_id);
			viewHolder.typeValueText = (TextView) convertView.findViewById(R.id.tv_type_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder =(ReduceViewHolder) convertView.getTag();
		}

		// An empty or null list leaves the row unbound, and a null entry at a position is skipped
		// the same way.
		if(GeneralUtils.isNotNullOrZeroSize(infos)){
			MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean infoBean = infos.get(position);
			if (infoBean != null ) {
				viewHolder.typeIdText.setText(infoBean.getName());
				viewHolder.typeValueText.setText(
						MiningSalesUtil.formatYuanPrice(mContext, infoBean.getValue()));
			}
		}

		return convertView;
	}

	public class ReduceViewHolder{
		private TextView typeIdText;
		private TextView typeValueText;
	}
}
