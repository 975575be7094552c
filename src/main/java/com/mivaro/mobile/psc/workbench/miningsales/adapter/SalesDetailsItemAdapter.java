/*
 * Shows sales detail groups, each row with a store icon, an optional supplier name and channel
 * tag, and a nested ListView of that group's order items. The nested list is driven by a new
 * SalesDetailsItemPartAdapter built on every bind, and its height is then adjusted through
 * SystemUtils so it can sit inside the outer list.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsItemInfo;
import com.mivaro.mobile.psc.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailsItemAdapter extends BaseAdapter {
	private Context mContext;
	private ImageLoader mLoader;
	private List<SalesDetailsItemInfo> salesDetailsItemList = new ArrayList<>();
	private LayoutInflater mInflater;

	/**
	 * The caller's list replaces the empty initializer and may be null, which getCount handles.
	 */
	public SalesDetailsItemAdapter(List<SalesDetailsItemInfo> salesDetailsItemList, Context context, ImageLoader loader, LayoutInflater inflater) {
		this.salesDetailsItemList = salesDetailsItemList;
		this.mContext = context;
		this.mLoader = loader;
		this.mInflater = inflater;
	}

	@Override
	public int getCount() {
		return salesDetailsItemList == null ? 0 : salesDetailsItemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the SalesDetailsItemInfo at the position, or null for a null list.
		return salesDetailsItemList == null ? null : salesDetailsItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SalesDetailsItemViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_item_sales_details, parent, false);
			holder = new SalesDetailsItemViewHolder();
			holder.storeImage = (ImageView) convertView.findViewById(R.id.order_list_top_store_iv);
			holder.storeNameText = (TextView) convertView.findViewById(R.id.order_list_top_store_name_tv);
			holder.channelButton = (Button) convertView.findViewById(R.id.iv_order_list_top_channel);
			holder.commodityList = (ListView) convertView.findViewById(R.id.lv_order_detail_commodities_list);
			convertView.setTag(holder);
		} else {
			holder = (SalesDetailsItemViewHolder) convertView.getTag();
		}
		// The list is indexed without a null check, which relies on the list view asking only for
		// positions below getCount.
		SalesDetailsItemInfo info = salesDetailsItemList.get(position);
		if (info != null) {
			// The supplier code compared here only chooses the icon for non-"0" order types: the
			// lion mipmap when it matches and the cstore mipmap otherwise. Name and channel text
			// are set the same way in both branches.
			if ("0000000000".equals(info.getSupplierCode())) {
				// Order type "0" shows the store drawable and hides the name and channel tag in
				// both supplier branches.
				if ("0".equals(info.getOrderType())) {
					holder.storeImage.setImageResource(R.drawable.sales_details_mendian);
					holder.storeNameText.setVisibility(View.GONE);
					holder.channelButton.setVisibility(View.GONE);
				} else {
					holder.storeNameText.setVisibility(View.VISIBLE);
					holder.channelButton.setVisibility(View.VISIBLE);
					holder.storeImage.setImageResource(R.mipmap.icon_suning_lion);
					holder.storeNameText.setText(info.getSupplierName());
					holder.channelButton.setText(R.string.order_sale_suning_tag);
				}
			} else {
				if ("0".equals(info.getOrderType())) {
					holder.storeImage.setImageResource(R.drawable.sales_details_mendian);
					holder.storeNameText.setVisibility(View.GONE);
					holder.channelButton.setVisibility(View.GONE);
				} else {
					holder.storeNameText.setVisibility(View.VISIBLE);
					holder.channelButton.setVisibility(View.VISIBLE);
					holder.storeImage.setImageResource(R.mipmap.order_cstore);
					holder.storeNameText.setText(info.getSupplierName());
					holder.channelButton.setText(R.string.order_sale_suning_tag);
				}
			}
			// The inner adapter shares the outer context, loader and inflater, and it receives
			// this group's order items.
			SalesDetailsItemPartAdapter adapter = new SalesDetailsItemPartAdapter(salesDetailsItemList.get(
					position).getOrderItem(), mContext, mLoader, mInflater);
			holder.commodityList.setAdapter(adapter);
			// Called after setAdapter so the height adjustment works on the rows of the new inner
			// adapter.
			SystemUtils.setListViewHeightBasedOnChildren(holder.commodityList);
		}
		return convertView;
	}

	class SalesDetailsItemViewHolder {
		ImageView storeImage;
		TextView storeNameText;
		Button channelButton;
		ListView commodityList;
	}
}
