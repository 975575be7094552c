/*
 * Shows return records as rows with image, ids, time, status texts, optional amounts and a detail
 * button. Data arrives through setDataInfo, which copies it into the adapter's own list. A tap on
 * the detail button passes the order ids to the OrderOperationListener, while a tap on the row
 * opens the commodity detail page through AppNavigator. Both taps are filtered by
 * TimesUtils.isFastDoubleClick and tracked through StatisticsReporter.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordInfo;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.OrderOperationListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundsRecordAdapter extends BaseAdapter {
	private ImageLoader mImageLoader;
	private Context mContext;
	/**
	 * An adapter-owned list, filled only by copying in setDataInfo, so changes to the caller's
	 * list later do not affect the rows.
	 */
	private List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> infos = new ArrayList<>();
	private OrderOperationListener itemClick;

	public RefundsRecordAdapter(Context mContext, ImageLoader mImageLoader,
                                OrderOperationListener itemClick) {
		this.mContext = mContext;
		this.mImageLoader = mImageLoader;
		this.itemClick = itemClick;
	}

	@Override
	public int getCount() {
		// Zero rows for a null or empty list, otherwise the list size.
		return !GeneralUtils.isNotNullOrZeroSize(infos) ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundsRecordViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new RefundsRecordViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refunds_record, null);
			viewHolder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id_value);
			viewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.orderNameText = (TextView) convertView.findViewById(R.id.tv_order_name);
			viewHolder.returnStatusText = (TextView) convertView.findViewById(R.id.tv_return_statu);
			viewHolder.orderStatusText = (TextView) convertView.findViewById(R.id.tv_order_statu);
			viewHolder.applyMoneyKeyText = (TextView) convertView.findViewById(R.id.tv_apply_money_key);
			viewHolder.applyMoneyValueText = (TextView) convertView.findViewById(R.id.tv_apply_money_value);
			viewHolder.actualMoneyValueText = (TextView) convertView.findViewById(R.id.tv_actual_money_value);
			viewHolder.actualMoneyKeyText = (TextView) convertView.findViewById(R.id.tv_actual_money_key);
			viewHolder.returnButton = (TextView) convertView.findViewById(R.id.tv_btn_one);
			viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_btn_bottom);
			viewHolder.moneyLayout = (LinearLayout) convertView.findViewById(R.id.ll_money_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder =(RefundsRecordViewHolder) convertView.getTag();
		}

		// No bounds or emptiness check is made here, because the list view asks only for positions
		// below getCount.
		final RefundsRecordInfo.PaginationVo.ReturnOrderVo returnOrder = infos.get(position);
		if (returnOrder != null) {
			try {
				String goodsImage = returnOrder.getGoodsImage();
				if (goodsImage != null && !goodsImage.isEmpty()) {
					// A non-empty image URL is loaded at 400 by 400 with the product icon as the
					// fallback resource, and with no URL the icon is set directly.
					mImageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(goodsImage, "400", "400"),
							viewHolder.picImage, R.mipmap.order_detail_product_icon);
				} else {
					viewHolder.picImage.setImageResource(R.mipmap.order_detail_product_icon);
				}
				viewHolder.orderIdText.setText(returnOrder.getOmsOrderId());
				viewHolder.orderTimeText.setText(returnOrder.getRequestTime());
				viewHolder.orderNameText.setText(returnOrder.getGoodsName());
                // The return-type label is hidden when it has no text and shown again otherwise,
                // because a recycled row may have hidden it.
                if(TextUtils.isEmpty(returnOrder.getRequestTypeMsg())){
                    viewHolder.returnStatusText.setVisibility(View.GONE);
                }else{
                    viewHolder.returnStatusText.setText(returnOrder.getRequestTypeMsg());
                    viewHolder.returnStatusText.setVisibility(View.VISIBLE);
                }
				viewHolder.orderStatusText.setText(returnOrder.getRequestStatusMsg());
				// The money block is shown when either amount is non-empty and not the string "0",
				// and each pair is then toggled on its own. For example, pay "12.5" with return
				// "0" shows the applied pair and hides the actual pair. The comparison is on text,
				// so "0.00" counts as non-zero.
				if((!TextUtils.isEmpty(returnOrder.getPayAmount())
						&& !"0".equals(returnOrder.getPayAmount()))
						|| (!TextUtils.isEmpty(returnOrder.getReturnAmount())
						&& !"0".equals(returnOrder.getReturnAmount()))){
					viewHolder.moneyLayout.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(returnOrder.getPayAmount())
							&& !"0".equals(returnOrder.getPayAmount())){
						viewHolder.applyMoneyKeyText.setVisibility(View.VISIBLE);
						viewHolder.applyMoneyValueText.setVisibility(View.VISIBLE);
						viewHolder.applyMoneyValueText.setText(MiningSalesUtil.formatYuanPrice(mContext, returnOrder.getPayAmount()));
					}else{
						viewHolder.applyMoneyKeyText.setVisibility(View.GONE);
						viewHolder.applyMoneyValueText.setVisibility(View.GONE);
					}
					if(!TextUtils.isEmpty(returnOrder.getReturnAmount())
							&& !"0".equals(returnOrder.getReturnAmount())){
						viewHolder.actualMoneyKeyText.setVisibility(View.VISIBLE);
						viewHolder.actualMoneyValueText.setVisibility(View.VISIBLE);
						viewHolder.actualMoneyValueText.setText(MiningSalesUtil.formatYuanPrice(mContext, returnOrder.getReturnAmount()));
					}else{
						viewHolder.actualMoneyKeyText.setVisibility(View.GONE);
						viewHolder.actualMoneyValueText.setVisibility(View.GONE);
					}
				}else{
					viewHolder.moneyLayout.setVisibility(View.GONE);
				}
				// The bottom button bar is shown only when returnDetailBtnFlag equals "0".
				if("0".equals(returnOrder.getReturnDetailBtnFlag())){
					viewHolder.bottomLayout.setVisibility(View.VISIBLE);
				}else{
					viewHolder.bottomLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			// Listeners are reattached on every bind so that they capture the record for this
			// position and not one from a recycled row.
			viewHolder.returnButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (!TimesUtils.isFastDoubleClick()) {
							StatisticsReporter.trackClick(StatisticsIds.REFUNDS_RECORD_DETAIL_BUTTON);
							if (itemClick != null) {
								// Passes the OMS order id, the B2C order id and the OMS order item
								// id in that order, and the call is skipped when no listener was
								// supplied.
								itemClick.onOrderAction(returnOrder.getOmsOrderId(),
										returnOrder.getB2cOrderId(), returnOrder.getOmsOrderItemId());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TimesUtils.isFastDoubleClick()) {
						StatisticsReporter.trackClick(StatisticsIds.REFUNDS_RECORD_ITEM);
						// Opens the product page from the wholesaler code and the goods code of
						// this record.
						new AppNavigator(mContext).openCommodityDetailWithStore(returnOrder.getWholesalerCode(), returnOrder.getGoodsCode());
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Replaces the contents of the owned list and then redraws. A null argument throws from addAll
	 * after the list has already been cleared.
	 */
	public void setDataInfo(List<RefundsRecordInfo.PaginationVo.ReturnOrderVo> orderInfo) {
		infos.clear();
		infos.addAll(orderInfo);
		notifyDataSetChanged();
	}

	public class RefundsRecordViewHolder {
		private ImageView picImage;
		private TextView orderIdText;
		private TextView orderTimeText;
		private TextView orderNameText;
		private TextView returnStatusText;
		private TextView orderStatusText;
		private TextView applyMoneyKeyText;
		private TextView applyMoneyValueText;
		private TextView actualMoneyKeyText;
		private TextView actualMoneyValueText;
		private TextView returnButton;
		private LinearLayout bottomLayout;
		private LinearLayout moneyLayout;
	}
}
