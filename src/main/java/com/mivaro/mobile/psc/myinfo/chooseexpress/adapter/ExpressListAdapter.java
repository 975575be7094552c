/*
 * Backs an alphabetical list of logistics companies whose first row is a grid of popular
 * companies. Row 0 builds that grid from hotList, and every later row shows one ExpressBean from
 * list, with a letter header on the first row of each letter group. Group boundaries come from
 * getSectionForPosition and getPositionForSection, both keyed on the first sort letter. Taps in
 * the grid and the rows both go to OnExpressClickListener.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.MyGridView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;

import java.util.List;

public class ExpressListAdapter extends BaseAdapter implements SectionIndexer{
	private static final int VIEW_TYPE_COUNT = 2;
	private List<ExpressBean> list = null;
	private List<ExpressBean> hotList;
	private Context mContext;
	private OnExpressClickListener onItemClickShow;

	public interface OnExpressClickListener{
		void onExpressSelected(String name,String expressNo);
	}
	public ExpressListAdapter(Context mContext, List<ExpressBean> list,OnExpressClickListener onItemClickShow) {
		this.mContext = mContext;
		this.list = list;
		this.onItemClickShow = onItemClickShow;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<ExpressBean> list, List<ExpressBean> hotList) {
		// hotList is read only when row 0 is built, and the constructor leaves it null, so it is
		// supplied here.
		this.list = list;
		this.hotList = hotList;
		notifyDataSetChanged();
	}

	public int getCount() {
		// Row positions map straight to list indices; row 0 shows the grid in place of list entry
		// 0.
		return GeneralUtils.isNotNullOrZeroSize(list)?list.size():0;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		//列表个数
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 maps to type 0 and every other position to type 1: 0 gives 0, 5 gives 1.
		return position >= 1 ? 1 : position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		switch (getItemViewType(position)) {
			case 0://热门物流


				// The header row ignores the recycled view and builds a new grid on each call, so
				// it always shows the current hotList.
				view = LayoutInflater.from(mContext).inflate(R.layout.item_express_hot, null);
				MyGridView gridView = (MyGridView) view.findViewById(R.id.gridview_hot_city);
				gridView.setAdapter(new HotExpressGridAdapter(mContext, hotList));

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
											long id) {


						// position here is the tapped grid cell, used as an index into hotList.
						if (GeneralUtils.isNotNullOrZeroSize(hotList)&&hotList.get(position)!=null){
							onItemClickShow.onExpressSelected(hotList.get(position).getExpressName(),hotList.get(position).getExpressNo());
						}
					}
				});


				break;
			case 1:
				final ViewHolder viewHolder;
				final ExpressBean expressBean;
				if (view == null) {
					viewHolder = new ViewHolder();
					LayoutInflater inflater = LayoutInflater.from(mContext);
					view = inflater.inflate(R.layout.item_choose_express, null);
					viewHolder.titleView = (TextView) view.findViewById(R.id.title);
					viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
					viewHolder.subheadView = (TextView) view.findViewById(R.id.subhead);
					viewHolder.dividerView = view.findViewById(R.id.it_choose_view);
					view.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) view.getTag();
				}

				if (position>=1){
					if (GeneralUtils.isNotNullOrZeroSize(list)&&list.get(position)!=null) {
						expressBean = list.get(position);
						int section = getSectionForPosition(position);

						// A row shows its letter only when it is the first index of its group:
						// with sort letters A, B, B, C at 0 to 3, position 1 shows B and position
						// 2 hides it.
						if (position == getPositionForSection(section)) {
							viewHolder.catalogView.setVisibility(View.VISIBLE);
							viewHolder.catalogView.setText(expressBean.getSortLetters());
						} else {
							viewHolder.catalogView.setVisibility(View.GONE);
						}
						// The last row has no next row, so its divider keeps its existing
						// visibility. Otherwise it hides before a new group: with A, B, B, C,
						// position 2 hides it because 3 starts C.
						if (position < list.size() - 1) {
							int sectionNext = getSectionForPosition(position + 1);
							if (position + 1 == getPositionForSection(sectionNext)) {
								viewHolder.dividerView.setVisibility(View.GONE);
							} else {
								viewHolder.dividerView.setVisibility(View.VISIBLE);
							}
						}

						viewHolder.titleView.setText(this.list.get(position).getExpressName());
						// The listener captures this row's bean, so a recycled view reports the
						// company now bound to it.
						viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onItemClickShow.onExpressSelected(expressBean.getExpressName(),expressBean.getExpressNo());
							}
						});
					}
				}
				break;
		}

		return view;

	}

	static final class ViewHolder {
		TextView titleView;
		TextView catalogView;
		TextView subheadView;
		View dividerView;
	}

	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, e.g. 66 for B, or -1 when the list
		// is empty or the entry or its letters are null.
		return GeneralUtils.isNotNullOrZeroSize(list)&&list.get(position)!=null&&list.get(position).getSortLetters()!=null?list.get(position).getSortLetters().charAt(0):-1;

	}

	public int getPositionForSection(int section) {
		// Linear scan returning the first index whose upper-cased first sort letter equals the
		// given code, or -1 when none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}

	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
