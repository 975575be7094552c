/*
 * Binds a list of display beans to rows that show a combined name, a fixed price label, a part
 * number, a count with minus and plus buttons, and a copy action. The owner fills the list through
 * setData and receives count changes through StandardCallback. A count drop to zero is written
 * straight into the shared list and announced with onProtoChanged. Other counts are only handed to
 * onStandardChanged, so the row keeps its old count until the list is reset. Each method first
 * offers the call to PatchProxy and runs its own body only when no redirect handles it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberChangeListener;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailProtoActivity.StandardCallback;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;

public class ProtoAdapter extends BaseAdapter {
	/**
	 * Redirect handle checked by PatchProxy.proxy at the top of each method; when the returned
	 * result is supported, that result replaces the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final SuningLsyBaseActivity mContext;
	private LayoutInflater mInflater;
	private StandardCallback standardCallback;
	/**
	 * Backing list for all rows; getProtoList exposes this same instance, and the zero-count
	 * branches mutate its beans in place.
	 */
	private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList = new ArrayList<>();

	public ProtoAdapter(SuningLsyBaseActivity context, StandardCallback standardCallback) {
		this.mContext = context;
		this.standardCallback = standardCallback;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list rather than a copy, so callers see the zero-count resets made by the
	 * click handlers.
	 */
	public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getProtoList() {
		return protoList;
	}

	/**
	 * Replaces the contents of the existing list instead of swapping the reference, so any list
	 * already obtained from getProtoList stays current.
	 */
	public void setData(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
		if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11692,
				new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
			protoList.clear();
			protoList.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11693, new Class[0], Integer.TYPE);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		return protoList.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11694, new Class[]{Integer.TYPE}, Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		return protoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id only stays valid until the list changes.
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 11695, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (proxy.isSupported) {
			return (View) proxy.result;
		}
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as a tag, which skips the inflate and view
		// lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cydl_standard_item, null, false);

			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_standard_name);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_standard_price);
			viewHolder.subImage = (ImageView) convertView.findViewById(R.id.tv_standard_sub);
			viewHolder.addImage = (ImageView) convertView.findViewById(R.id.tv_standard_add);
			viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_standard_edit);
			viewHolder.partNumberText = (TextView) convertView.findViewById(R.id.tv_partnumber);
			viewHolder.copyText = (TextView) convertView.findViewById(R.id.tv_copy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Goes through getItem so a PatchProxy redirect of getItem also decides which bean a row
		// shows.
		final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item =
				(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean) getItem(position);

		if (null != item) {
			// Joins color and version with one space when both are present, for example "Red
			// 128G"; otherwise uses whichever one is non-empty, or an empty string.
			if(!TextUtils.isEmpty(item.getColorDispalyName()) && !TextUtils.isEmpty(item.getVersionDisplayName())){
				viewHolder.nameText.setText(item.getColorDispalyName() + " " + item.getVersionDisplayName());
			} else if(!TextUtils.isEmpty(item.getColorDispalyName())){
				viewHolder.nameText.setText(item.getColorDispalyName());
			} else if(!TextUtils.isEmpty(item.getVersionDisplayName())){
				viewHolder.nameText.setText(item.getVersionDisplayName());
			} else {
				viewHolder.nameText.setText("");
			}
			// The price label is always reset to the same placeholder text here, whatever the bean
			// holds.
			viewHolder.priceText.setText("价格待定");
			if(!TextUtils.isEmpty(item.getPartNumber())){
				viewHolder.partNumberText.setText("商品编码:"+ CmmdtyDetailUtils.stripLeadingZeros((item.getPartNumber())));
			} else {
				viewHolder.partNumberText.setText("");
			}
			// A count of exactly "0" shows the disabled minus icon; any other string, including an
			// empty one, shows the normal icon.
			if ("0".equals(item.getNum())) {
				viewHolder.subImage.setImageResource(R.drawable.cydl_stan_sub_no);
			} else {
				viewHolder.subImage.setImageResource(R.drawable.cydl_stan_sub);
			}
			viewHolder.numberText.setText(item.getNum());
			viewHolder.subImage.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;

				@Override
				public void onClick(View view) {
					if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11697, new Class[]{View.class}, Void.TYPE).isSupported) {
						// Reads the count from the row's text, not from the bean, so the on-screen
						// value is the source of truth for each step.
						int number = Integer.parseInt(viewHolder.numberText.getText().toString());
						// Counts above one are only reported, for example 3 sends "2"; at one the
						// row is reset locally to "0" with price 0.0; at zero nothing happens.
						if (number > 1) {
							standardCallback.onStandardChanged(item, (number - 1) + "", position, item.getPartNumber(), item.getDistributorCode());
						} else if (number == 1) {
							viewHolder.numberText.setText("0");
							PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean = protoList.get(position);
							displayBean.setNum("0");
							displayBean.setPrice(0.0);
							standardCallback.onProtoChanged();
							viewHolder.subImage.setImageResource(R.drawable.cydl_stan_sub_no);
						}
					}
				}
			});

			viewHolder.addImage.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;

				@Override
				public void onClick(View view) {
					if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11698, new Class[]{View.class}, Void.TYPE).isSupported) {
						int number = Integer.parseInt(viewHolder.numberText.getText().toString());
						// The plus button caps at 99: 98 sends "99", and 99 shows the limit toast
						// instead of calling back.
						if (number < 99) {
							standardCallback.onStandardChanged(item, (number + 1) + "", position, item.getPartNumber(), item.getDistributorCode());
						} else {
							ToastUtils.showToast(mContext, mContext.getString(R.string.cydl_buy_999_pieces_at_most));
						}
					}
				}
			});

			viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect patchRedirect;

				@Override
				public void onClick(View view) {
					if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11699, new Class[]{View.class}, Void.TYPE).isSupported) {
						// Tapping the count opens the number dialog, passing the row's views so a
						// zero entry can update them directly.
						toEditNumberDialog(viewHolder.numberText, viewHolder.subImage, viewHolder.priceText, item, position, item.getPartNumber());
					}
				}
			});

			viewHolder.copyText.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect instance;

				@Override
				public void onClick(View view) {
					// Nothing is copied when the part number is empty, so the toast only follows
					// an actual copy.
					if (PatchProxy.proxy(new Object[]{view}, this, instance, false, 11700, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(item.getPartNumber())) {
						return;
					}
					// Copies the same text that the part-number label shows after its fixed
					// prefix.
					CmmdtyDetailUtils.copyToClipboard(mContext, CmmdtyDetailUtils.stripLeadingZeros(item.getPartNumber()));
					ProtoAdapter.this.mContext.displayToast(R.string.act_shake_cloudbox_copy_toast);
				}
			});
		}


		return convertView;
	}

	/**
	 * Opens a NumberInputDialog, seeded with the current count text, whose confirmed value follows
	 * the same rules as the buttons, with 99 as the upper bound.
	 */
	private void toEditNumberDialog(final TextView numberText, final ImageView subImage, final TextView priceText, final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item, final int position, final String partNumber) {
		if (!PatchProxy.proxy(new Object[]{numberText, subImage, priceText, item, Integer.valueOf(position), partNumber}, this, changeQuickRedirect, false, 11696, new Class[]{TextView.class, ImageView.class, TextView.class, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			NumberChangeListener numberListener = new NumberChangeListener() {
				public static ChangeQuickRedirect patchRedirect;

				@Override
				public void onNumberConfirmed(String number) {
					if (!PatchProxy.proxy(new Object[]{number}, this, patchRedirect, false, 11701, new Class[]{String.class}, Void.TYPE).isSupported) {
						// Values from 1 to 99 go to onStandardChanged as typed; 0 resets the row
						// and bean locally; 100 or more, and negatives, are ignored.
						int snNum = Integer.valueOf(number);
						if (snNum > 0 && snNum < 100) {
							standardCallback.onStandardChanged(item, number, position, partNumber, item.getDistributorCode());
						} else if (snNum == 0) {
							// Mirrors the minus button's one-to-zero path, and also restores the
							// placeholder price label on this row.
							numberText.setText(number);
							PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean = protoList.get(position);
							displayBean.setNum("0");
							displayBean.setPrice(0.0d);
							standardCallback.onProtoChanged();
							subImage.setImageResource(R.drawable.cydl_stan_sub_no);
							priceText.setText("价格待定");
						}
					}
				}
			};
			NumberInputDialog numberInputDialog = new NumberInputDialog();
			numberInputDialog.setListener(numberListener);
			numberInputDialog.setNumber(numberText.getText().toString());
			// Shown through the activity's framework FragmentManager, so the dialog is expected to
			// be a framework fragment.
			numberInputDialog.show(mContext.getFragmentManager());
		}
	}

	/**
	 * Holds the row's child views so recycled rows need no further lookups; the click handlers
	 * capture it to read and update the same row.
	 */
	class ViewHolder {
		TextView nameText;
		TextView priceText;
		ImageView subImage;
		ImageView addImage;
		TextView numberText;
		TextView partNumberText;
		TextView copyText;
	}
}
