/*
 * Feeds a grid of shortcut tiles from a list of TagItem entries, showing eight, four or no tiles
 * depending on how many entries exist. getView reuses rows through FloorViewHolder, initViews
 * looks up the child views once per inflated row, and bindItem fills them and wires a click that
 * records a statistics event before openLink navigates. setTags replaces the list and triggers a
 * redraw, so it is the entry point for new data.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.loginb.model.TagItem;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.util.TextTrimmer;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends BaseAdapter {

	private final Context context;
	private List<TagItem> tags;

	public FloorAdapter(Context context) {
		this.context = context;
		tags = new ArrayList<TagItem>();
	}

	/**
	 * Falls back to the application context, after touching the MemberModule instance, only when
	 * the adapter was built with a null context; only inflation uses this fallback.
	 */
	private Context getContext() {
		if (context != null) {
			return context;
		}
		MemberModule.getInstance();
		return BaseModule.getApplication();
	}

	/**
	 * A null list is ignored so the previous tiles stay; a non-null list is kept by reference, not
	 * copied.
	 */
	public void setTags(List<TagItem> tags) {
		if(tags!=null) {
			this.tags = tags;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Rounds the count down to a full set: 8 or more tags show 8, 4 to 7 show 4 (for example 6
		// tags give 4), and fewer than 4 show nothing at all.
		if(tags!=null){
			if(tags.size()>=8) {
				return 8;
			}else if(tags.size()>=4) {
				return 4;
			}else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return getTagItem(position);
	}

	public TagItem getTagItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FloorViewHolder holder = null;
		if (convertView == null) {
			holder = new FloorViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.myebuy_fragment_floors_item, parent, false);
			initViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FloorViewHolder) convertView.getTag();
		}

		final TagItem item = getTagItem(position);
		bindItem(holder, item,position);
		return convertView;
	}

	/**
	 * 初始化
	 * 
	 * @param holder
	 *            viewholder
	 */
	private void initViews(FloorViewHolder holder, View convertView) {
	    holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_floor_item);
		holder.icon = (ImageView) convertView.findViewById(R.id.img_floor_icon);
		holder.nameView = (TextView) convertView.findViewById(R.id.txt_floor_name);
		holder.countView = (TextView) convertView.findViewById(R.id.tv_floor_count);
		holder.specialView = (TextView) convertView.findViewById(R.id.txt_special);
	}

	public void bindItem(FloorViewHolder holder, final TagItem item, final int position) {
		holder.nameView.setText(TextTrimmer.trim(item.getElementName(), 8));
		// Visibility is reset on each bind because recycled rows may still carry the previous
		// tile's state.
		holder.specialView.setVisibility(View.INVISIBLE);
		holder.countView.setVisibility(View.GONE);
		holder.icon.setVisibility(View.VISIBLE);
		Meteor.with(context).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + item.getPicUrl(), holder.icon);
		holder.container.setContentDescription(item.getElementName());
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prefer the tag's own tracking point; otherwise the event ID is derived from the
				// position, so position 3 sends "1390504".
				if (!TextUtils.isEmpty(item.getTrickPoint()))  {
					StatisticsTools.setClickEvent(item.getTrickPoint());
				}else {
					String ID = Integer.toString(1390501 + position);
					StatisticsTools.setClickEvent(ID);
					StatisticsTools.setSPMClick("", "", ID, null, null);
				}
				openLink(context, item);
			}
		});
		// 合并特殊标识到底部显示
		String productSpecialFlag = item.getProductSpecialFlag();
		// The description wins over the special flag; it must be non-null since it is trimmed
		// before the check.
		if (!TextUtils.isEmpty(item.getElementDesc().trim())) {
			holder.specialView.setVisibility(View.VISIBLE);
			holder.specialView.setText(TextTrimmer.trim(item.getElementDesc(), 8));
		} else if (productSpecialFlag != null && !"".equals(productSpecialFlag.trim())) {
			if ("".equals(productSpecialFlag)) {
				holder.specialView.setText(R.string.myebuy_act_myebuy_special_hot);
				holder.specialView.setVisibility(View.VISIBLE);
			} else if ("".equals(productSpecialFlag)) {
				holder.specialView.setText(R.string.myebuy_act_myebuy_special_new);
				holder.specialView.setVisibility(View.VISIBLE);
			} else if ("".equals(productSpecialFlag)) {
				holder.specialView.setText(R.string.myebuy_act_myebuy_special_sale);
				holder.specialView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.specialView.setVisibility(View.INVISIBLE);
		}
	}

	private void openLink(Context mContext, TagItem item) {
		// When ErrorReporter.check returns false the click is dropped and no navigation happens.
		if(!ErrorReporter.check(item.getLinkUrl(), item.getElementName(), "", this)){
			return;
		}
		MemberModule.homeBtnForward(mContext, item.getLinkUrl());
	}

	/**
	 * Caches the child views of one inflated row so getView avoids repeated findViewById calls on
	 * recycled rows.
	 */
	class FloorViewHolder {
		private RelativeLayout container;
		private ImageView icon;
		private TextView nameView;
		private TextView countView;
		private TextView specialView;
	}
}
