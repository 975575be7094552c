/*
 * Builds the swipeable reward-card strip for MyRewardActivity, with one card per RewardItem and a
 * CircleIndicator below it. createPartView must run first: it creates the pager, adapter and
 * indicator, and stores the highlight flag that bindData reads. bindData then rebuilds the shared
 * pages list, sizes the pager from the first card and refreshes the adapter. The adapter serves
 * views directly from pages, and cards are hidden rather than removed while they stay in the list.
 * A negative page margin makes neighbouring cards overlap, and CPAPageTransformer shrinks the
 * off-centre cards by adding vertical margins.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.util.CPAPageTransformer;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.util.CircleIndicator;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推客奖励视图
 * 
 */
class RewardPagerView {

	private MyRewardActivity activity;
	private LayoutInflater inflater;

	private ViewPager viewPager;
	private PagerAdapter adapter;
	private CircleIndicator indicator;

	/**
	 * Read only by createSubView, so it takes effect for cards built after createPartView sets it.
	 */
	private boolean highlighted;

	/**
	 * The adapter's sole data source. Each view in it is both the page and its key.
	 */
	private List<View> pages = new ArrayList<View>();

	public RewardPagerView(MyRewardActivity activity) {
		super();
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * 创建奖励分页视图
	 * 
	 * @param highlighted
	 *            是否使用高亮样式
	 */

	public View createPartView(boolean highlighted) {

		final View partView = inflater.inflate(
				R.layout.myebuy_act_my_reward_part1, null);

		indicator = (CircleIndicator) partView.findViewById(R.id.ind_myreward);
		viewPager = (ViewPager) partView.findViewById(R.id.viewpager_myreward);

		// A page margin of minus 32 dp pulls adjacent pages that far together, so the edges of
		// neighbouring cards show beside the centred one.
		int m = DimenUtils.dip2px(activity, 32);
		viewPager.setPageMargin(-m);
		adapter = new RewardPagerAdapter();
		viewPager.setAdapter(adapter);

		// The true argument reverses the drawing order, so pages further to the left are drawn on
		// top.
		viewPager.setPageTransformer(true,
				new CPAPageTransformer(AppServiceLocator.getInstance().getContext()));

		this.highlighted = highlighted;

		return partView;
	}

	/**
	 * 传入真正的数据 RewardInfo
	 * 
	 * @param rewardInfo
	 */

	public void bindData(RewardInfo rewardInfo) {

		// rewardInfo must be non-null. When items is null or empty the old pages stay in place,
		// but the adapter is still notified and the indicator is re-bound.
		List<RewardItem> items = rewardInfo.getItems();

		if (items != null && items.size() > 0) {

			// 为了防止数据重复，每次进行调用时，先移除 pages 中已有的 View
			pages.clear();

			View subView;
			for (int i = 0; i < items.size(); ++i) {
				subView = createSubView(items.get(i));

				// 调整第一个 View 的位置，并按其高度设置 ViewPager 的高度
				if (i == 0) {
					View layout = subView
							.findViewById(R.id.layout_sub);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout
							.getLayoutParams();
					// The first card starts centred at position 0, where the transformer sets both
					// margins to 0, so clearing them here makes the measured height match what is
					// displayed.
					params.topMargin = 0;
					params.bottomMargin = 0;
					layout.setLayoutParams(params);

					LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) viewPager
							.getLayoutParams();

					// MeasureSpec 0 means UNSPECIFIED, so the card reports its natural height.
					// Only the first card sets the pager height, even if later cards are taller.
					subView.measure(0, 0);
					pagerParams.height = subView.getMeasuredHeight();
					viewPager.setLayoutParams(pagerParams);
				}

				pages.add(subView);
			}
		}

		// This triggers getItemPosition; views dropped from pages get POSITION_NONE and are
		// removed in destroyItem.
		adapter.notifyDataSetChanged();

		// 将指示器绑定到 ViewPager
		indicator.setViewPager(viewPager);

		viewPager.invalidate();
		indicator.invalidate();
	}

	// 创建子项页面

	private View createSubView(RewardItem rewardItem) {

		View subView = inflater.inflate(R.layout.myebuy_act_my_reward_part1_sub,
				null);

		TextView rewardInfoView = (TextView) subView
				.findViewById(R.id.tv_reward_info);
		TextView monthTotalView = (TextView) subView
				.findViewById(R.id.txt_intro);
		TextView ruleSetView = (TextView) subView
				.findViewById(R.id.txt_earn_method);
		TextView totalRewardView = (TextView) subView
				.findViewById(R.id.txt_total_reward);
		TextView inviteTotalMoneyView = (TextView) subView
				.findViewById(R.id.tv_invite_total_money);
		TextView inviteShoppingMoneyView = (TextView) subView
				.findViewById(R.id.tv_invite_shopping_money);
		TextView firstBuyMoneyView = (TextView) subView
				.findViewById(R.id.txt_first_buy_money);

		RelativeLayout subTopLayout =
				(RelativeLayout) subView.findViewById(R.id.layout_sub_top);
		LinearLayout subBottomLayout =
				(LinearLayout) subView.findViewById(R.id.layout_sub_bottom);

		// A value that fails to parse leaves the total at 0, so the card shows the "no reward"
		// text.
		float totalValue = 0;
		try {
			totalValue = Float.parseFloat(rewardItem.getTotalReward());
		} catch (NumberFormatException e) {
			SuningLog.e("NumberFormatException " + rewardItem.getTotalReward());
		}
		monthTotalView.setText(String.format(activity
				.getString(R.string.myebuy_act_myreward_recent_month_total),
				rewardItem.getMonth()));

		// Scales to hundredths and truncates: "12.34" gives 1234 and the raw string is shown,
		// while "0.004" gives 0 and shows the "no reward" text.
		int integral = (int) (totalValue * 100);
		if (integral == 0) {
			totalRewardView.setText(R.string.myebuy_act_myreward_no_reward);
		} else {
			totalRewardView.setText(rewardItem.getTotalReward());
		}

		// Each amount is set only when it is non-empty; otherwise the layout's default text stays.
		if (!TextUtils.isEmpty(rewardItem.getInviteTotalMoney())) {
			inviteTotalMoneyView.setText(this.activity.getString(R.string.myebuy_group_price,
					rewardItem.getInviteTotalMoney()));
		}

		if (!TextUtils.isEmpty(rewardItem.getInviteShoppingMoney())) {
			inviteShoppingMoneyView.setText(this.activity.getString(R.string.myebuy_group_price,
					rewardItem.getInviteShoppingMoney()));
		}

		if (!TextUtils.isEmpty(rewardItem.getFirstBuyMoney())) {
			firstBuyMoneyView.setText(this.activity.getString(R.string.myebuy_group_price,
					rewardItem.getFirstBuyMoney()));
		}

		ruleSetView.setOnClickListener(ruleClickListener);

		// The highlight style recolours the card, and it also sets the indicator drawables once
		// for every card built.
		if (highlighted) {
			rewardInfoView.setTextColor(Color.parseColor("#ad968e"));
			subTopLayout.setBackgroundResource(R.drawable.my_reward_bg_11_top);
			subBottomLayout
					.setBackgroundResource(R.drawable.my_reward_bg_11_bottom);

			indicator.setIndicatorDrawables(R.drawable.reward_indicator_11_selected,
					R.drawable.reward_indicator_11_unselect);
		}

		return subView;
	}

	// 查看奖励规则
	private View.OnClickListener ruleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The event is recorded before the rules page is opened.
			activity.setClickEvent("740506");
			String url = "http://sale.mall.example/syb/hdgzzqfa50/index.html";
			if (!TextUtils.isEmpty(url)) {
				new PageNavigator(activity).openAdPage(url);
			}
		}
	};

	/**
	 * Current pages are never removed from the container. Each page view is added the first time
	 * it is instantiated, and later calls only make it visible again. Views replaced by bindData
	 * are removed.
	 */
	private class RewardPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Stays in step with pages, which bindData replaces in full before calling
			// notifyDataSetChanged.
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// A card is attached only the first time; after that it already has a parent and is
			// only made visible again, which undoes the hiding done in destroyItem.
			if (pages.get(position).getParent() == null) {

				container.addView(pages.get(position));

			} else {
				pages.get(position).setVisibility(View.VISIBLE);
			}

			return pages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// 页面不移除，只隐藏
			if (pages.contains(object)) {
				((View) object).setVisibility(View.INVISIBLE);
			} else {
				((ViewGroup) container).removeView((View) object);
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// Unchanged cards keep their index, so the pager keeps them. Any card missing from the
			// list gets POSITION_NONE and is destroyed.
			int index = pages.indexOf(object);
			return index >= 0 ? index : POSITION_NONE;
		}
	}

}
