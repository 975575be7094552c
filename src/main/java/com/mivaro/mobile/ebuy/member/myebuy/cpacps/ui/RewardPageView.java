/*
 * Shows the member's monthly reward summaries as a swipeable carousel of cards with a dot
 * indicator. createRewardView must run first: it inflates the frame and gives the ViewPager a
 * negative page margin and a CPAPageTransformer. It also records the theme flag. bindData then
 * rebuilds one card per RewardItem through createSubView and sizes the pager to the first card's
 * measured height. The inner adapter serves views straight from pageViews, adding each view to the
 * pager once and afterwards only toggling its visibility.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ShareNavigator;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.util.CircleIndicator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.util.CPAPageTransformer;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * viewPager, adapter and indicator stay null until createRewardView runs, and bindData uses all
 * three without checks.
 */
public class RewardPageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyRewardActivity activity;
    private PagerAdapter adapter;
    private CircleIndicator indicator;
    private LayoutInflater inflater;
    /**
     * Card views indexed by pager position; the adapter reads this list directly, so its size is
     * the page count.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Read by createSubView, so it only affects cards that bindData builds after createRewardView
     * has stored it.
     */
    private boolean useAltTheme;
    private ViewPager viewPager;

    /**
     * Serves the page views themselves as both the views and their keys, and never removes a view
     * from the container.
     */
    private class RewardPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Marks positions whose view has already been added to the container. bindData clears it
         * on every rebuild, because those positions then refer to new views.
         */
        private SparseBooleanArray createdPages = new SparseBooleanArray();

        private RewardPagerAdapter() {
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4297, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            return RewardPageView.this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 4298, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // instantiateItem returns the page view itself as the key, so a view matches only its
            // own key.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 4299, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // Pages are added once and then only shown or hidden
            if (this.createdPages.get(position)) {
                // A revisited position is shown again rather than re-added, since adding a view
                // that already has a parent throws.
                RewardPageView.this.pageViews.get(position).setVisibility(View.VISIBLE);
            } else {
                container.addView(RewardPageView.this.pageViews.get(position));
                this.createdPages.put(position, true);
            }
            return RewardPageView.this.pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 4300, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The view stays attached and is only hidden, so every visited card remains a child of
            // the pager until the adapter is replaced.
            RewardPageView.this.pageViews.get(position).setVisibility(View.INVISIBLE);
        }
    }

    public RewardPageView(MyRewardActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public View createRewardView(boolean useAltTheme) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(useAltTheme ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4293, new Class[]{Boolean.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = this.inflater.inflate(R.layout.myebuy_act_my_reward_part1, null);
        this.indicator = (CircleIndicator) view.findViewById(R.id.ind_myreward);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager_myreward);
        // A negative margin of 32dp makes neighbouring cards overlap the current one, for example
        // about -64px at a density of 2.
        this.viewPager.setPageMargin(-DimenUtils.dip2px(this.activity, 32.0f));
        this.adapter = new RewardPagerAdapter();
        this.viewPager.setAdapter(this.adapter);
        // The true argument makes ViewPager draw pages in reverse order, which decides which
        // overlapping card ends up on top while the transformer runs.
        this.viewPager.setPageTransformer(true, new CPAPageTransformer(AppServiceLocator.getInstance().getContext()));
        // Stored before any bindData call, which is where createSubView reads it for each card.
        this.useAltTheme = useAltTheme;
        return view;
    }

    public void bindData(RewardInfo rewardInfo) {
        // With a null or empty item list the old cards stay in place, and only the adapter
        // notification and indicator refresh below run.
        if (!PatchProxy.proxy(new Object[]{rewardInfo}, this, changeQuickRedirect, false, 4294, new Class[]{RewardInfo.class}, Void.TYPE).isSupported) {
            List<RewardItem> list = rewardInfo.getRewardItems();
            if (list != null && list.size() > 0) {
                // Detaching first lets the pager release its current pages while pageViews still
                // holds them; clearing the list before this would leave destroyItem indexing an
                // empty list.
                this.viewPager.setAdapter(null);
                ((RewardPagerAdapter) this.adapter).createdPages.clear();
                this.pageViews.clear();
                for (int i = 0; i < list.size(); i++) {
                    View subView = createSubView(list.get(i));
                    // Only the first card sets the size. Its layout_sub margins are zeroed and it
                    // is measured with both specs 0, which means unspecified, so the pager takes
                    // that card's natural height. Later cards are laid out at that same height.
                    if (i == 0) {
                        View layoutSub = subView.findViewById(R.id.layout_sub);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutSub.getLayoutParams();
                        layoutParams.topMargin = 0;
                        layoutParams.bottomMargin = 0;
                        layoutSub.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParam2 = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
                        subView.measure(0, 0);
                        layoutParam2.height = subView.getMeasuredHeight();
                        this.viewPager.setLayoutParams(layoutParam2);
                    }
                    this.pageViews.add(subView);
                }
                // The adapter is reattached only after the list is full and createdPages has been
                // cleared, so the pager adds every new card fresh.
                this.viewPager.setAdapter(this.adapter);
            }
            this.adapter.notifyDataSetChanged();
            this.indicator.setViewPager(this.viewPager);
            this.viewPager.invalidate();
            this.indicator.invalidate();
        }
    }

    /**
     * Builds one card from a RewardItem. The total is parsed only to choose between showing the
     * original string and the no-reward text.
     */
    private View createSubView(RewardItem rewardItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rewardItem}, this, changeQuickRedirect, false, 4295, new Class[]{RewardItem.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = this.inflater.inflate(R.layout.myebuy_act_my_reward_part1_sub, null);
        TextView txtRewardInfo = (TextView) view.findViewById(R.id.tv_reward_info);
        TextView txtIntro = (TextView) view.findViewById(R.id.txt_intro);
        TextView txtEarnMethod = (TextView) view.findViewById(R.id.txt_earn_method);
        TextView txtTotalReward = (TextView) view.findViewById(R.id.txt_total_reward);
        TextView txtInviteTotalMoney = (TextView) view.findViewById(R.id.tv_invite_total_money);
        TextView txtInviteShoppingMoney = (TextView) view.findViewById(R.id.tv_invite_shopping_money);
        TextView txtFirstBuyMoney = (TextView) view.findViewById(R.id.txt_first_buy_money);
        RelativeLayout layoutSubTop = (RelativeLayout) view.findViewById(R.id.layout_sub_top);
        LinearLayout layoutSubBottom = (LinearLayout) view.findViewById(R.id.layout_sub_bottom);
        // Stays 0 when parsing fails, which makes the card show the no-reward text.
        float rewardVal = 0.0f;
        try {
            rewardVal = Float.parseFloat(rewardItem.getTotalReward());
        } catch (NumberFormatException e) {
            SuningLog.e("NumberFormatException " + rewardItem.getTotalReward());
        }
        String strInfo = this.activity.getString(R.string.myebuy_act_myreward_recent_month_total);
        String month = rewardItem.getMonth();
        txtIntro.setText(String.format(strInfo, new Object[]{month}));
        // Scaling by 100 and truncating treats any magnitude below 0.01 as zero. For example,
        // "0.004" gives 0.4, which truncates to 0, so the no-reward text shows. "12.5" gives 1250,
        // so the original string "12.5" is displayed unchanged.
        if (((int) (100.0f * rewardVal)) == 0) {
            txtTotalReward.setText(R.string.myebuy_act_myreward_no_reward);
        } else {
            txtTotalReward.setText(rewardItem.getTotalReward());
        }
        // The variable month is reused for the three money strings. An empty value leaves that
        // field with its layout text; otherwise the amount is formatted through
        // myebuy_group_price.
        month = rewardItem.getInviteTotalMoney();
        if (!TextUtils.isEmpty(month)) {
            txtInviteTotalMoney.setText(this.activity.getString(R.string.myebuy_group_price, new Object[]{month}));
        }
        month = rewardItem.getInviteShoppingMoney();
        if (!TextUtils.isEmpty(month)) {
            txtInviteShoppingMoney.setText(this.activity.getString(R.string.myebuy_group_price, new Object[]{month}));
        }
        month = rewardItem.getFirstBuyMoney();
        if (!TextUtils.isEmpty(month)) {
            txtFirstBuyMoney.setText(this.activity.getString(R.string.myebuy_group_price, new Object[]{month}));
        }
        // Every card shares the same help listener instance.
        txtEarnMethod.setOnClickListener(this.helpClickListener);
        // Besides the card's colours and backgrounds, the theme swaps the shared indicator's
        // drawables, and this is repeated for each card built.
        if (this.useAltTheme) {
            txtRewardInfo.setTextColor(Color.parseColor("#ad968e"));
            layoutSubTop.setBackgroundResource(R.drawable.my_reward_bg_11_top);
            layoutSubBottom.setBackgroundResource(R.drawable.my_reward_bg_11_bottom);
            this.indicator.setIndicatorDrawables(R.drawable.reward_indicator_11_selected, R.drawable.reward_indicator_11_unselect);
        }
        return view;
    }

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4296, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The click is recorded through the activity before the help page opens.
            RewardPageView.this.activity.setClickEvent("740506");
            if (!TextUtils.isEmpty("http://sale.shop.example/syb/hdgzzqfa50/index.html")) {
                new ShareNavigator(RewardPageView.this.activity).openAd("http://sale.shop.example/syb/hdgzzqfa50/index.html");
            }
        }
    };
}
