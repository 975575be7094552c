/*
 * Builds a row of review-category tab titles above a pager of review list pages, with one page for
 * each title. setData stores the product, labels, price, starting index and list items. On the
 * first call it requests the review counts; the response fills the per-tab counts and the
 * good-review percentage, then selects the starting tab. Later calls select the tab directly.
 * Title taps, taps forwarded from inside a page and setData all go through
 * viewPager.setCurrentItem, and the page-change callback then runs selectPage, which restyles the
 * titles, binds that page's data and notifies the TabSelectListener.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.view;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.PSCStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.presenter.EvaluatePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ViewPagerAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.TabTitleHolder;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaluateNumberTask;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.manager.vi.ViScaler;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论tab页
 */
public class EvaluateTabView extends LinearLayout implements SuningNetTask.OnResultListener {

    private final SuningLsyBaseActivity activity;
    private List<EvaListItemInfo> listItems;
    private HorizontalScrollView titleScroll;
    private LinearLayout titleLayout;
    private NoScrollViewPager viewPager;
    private ImageView unreadVideoIcon;
    private ViewPagerAdapter pagerAdapter;
    private PageChangeListener pageChangeListener;
    private final List<EvaluateListView> pages = new ArrayList<>();
    /**
     * The length of this array decides how many titles and pages initTitles creates, three here,
     * so the tab indexes run 0 to 2; the statisticsCodes and counts arrays are read with the same
     * index.
     */
    private final int[] titleResIds = {R.string.cydl_eval_total_eva, R.string.cydl_eval_good_eva, R.string.cydl_eval_pic_eva};
    /**
     * Click-event code for each tab index; updateTitleStyle sends no event for an empty entry.
     */
    private final String[] statisticsCodes = {"1210301", "1210305", "1210302", "1210303", "1210304", "", "1221228", ""};
    /**
     * Filled by showEvaluateInfo in a fixed order (total, good, order-show, normal, bad,
     * again-review, small video, install), so counts[i] is the figure shown on tab i and passed to
     * page i. Entries stay 0 until the count response arrives.
     */
    private final int[] counts = new int[8];
    private EvaluatePresenter infoCallback;
    private List<EveLuateToplabel> labels;
    private double price;
    private int currentIndex;
    private final ArrayList<TabTitleHolder> titleItems = new ArrayList<>();
    private EvaluateProduct product = null;
    /**
     * Set after the first count response, whether it succeeded or failed; until then setData
     * requests counts instead of switching pages.
     */
    private boolean dataLoaded = false;
    public TextView goodRateText;
    public View placeholderView;

    public EvaluateTabView(SuningLsyBaseActivity activity, EvaluatePresenter mInfoCallback) {
        super(activity);
        this.activity = activity;
        this.infoCallback = mInfoCallback;
        initView(false);
    }

    /**
     * The constructor passes false, so the placeholder view starts hidden.
     */
    private void initView(boolean visibility) {
        View mainView = LayoutInflater.from(activity).inflate(R.layout.cydl_commodity_evaluate_main_layout, this, false);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        titleScroll = (HorizontalScrollView) mainView.findViewById(R.id.hscll_evaluate_pagetitle_whole);
        placeholderView = mainView.findViewById(R.id.tv_event_zanwei);
        titleLayout = (LinearLayout) mainView.findViewById(R.id.hscll_evaluate_pagetitle_layout);
        goodRateText = (TextView) mainView.findViewById(R.id.goodRate_tv);
        viewPager = (NoScrollViewPager) mainView.findViewById(R.id.vpg_evaluate_context);
        // Swiping is off, so pages change only through setCurrentItem calls made from code.
        viewPager.setScrollEnabled(false);
        // Must run before initPager, because it fills the pages list that the adapter is built
        // from.
        initTitles();
        addView(mainView,mainParams);
        initPager();
        if (visibility) {
            placeholderView.setVisibility(VISIBLE);
        } else {
            placeholderView.setVisibility(GONE);
        }
    }

    private void initTitles() {
        int titleCount = titleResIds == null ? 0 : titleResIds.length;
        for (int index = 0; index < titleCount; index++) {
            View titleView = LayoutInflater.from(activity).inflate(R.layout.cydl_commodity_evaluate_title_child_layout, titleLayout, false);
            TabTitleHolder titleHolder = new TabTitleHolder();
            titleHolder.bottomLine = (ImageView) titleView.findViewById(R.id.pagetitle_whole_bottom_line);
            titleHolder.unreadVideo = (ImageView) titleView.findViewById(R.id.unread_video);
            // Keeps the unread-video icon of the tab at index 6 so that selectPage can hide it
            // when that tab is selected.
            if (index == 6) {
                unreadVideoIcon = titleHolder.unreadVideo;
            }
            titleHolder.count = (TextView) titleView.findViewById(R.id.pagetitle_count_whole);
            titleHolder.title = (TextView) titleView.findViewById(R.id.pagetitle_whole_name);
            titleHolder.title.setText(activity.getString(titleResIds[index]));
            // Guards against a title having no matching code; the holder then keeps its own
            // default code.
            if (statisticsCodes != null && statisticsCodes.length > index) {
                titleHolder.statisticsCode = statisticsCodes[index];
            }
            titleView.setOnClickListener(new TabClickListener(index));
            titleItems.add(titleHolder);
            pages.add(createPage(index));
            // Each title gets a fixed width of 130 units scaled by ViScaler, and the scroll view
            // pans if the titles overflow.
            titleLayout.addView(titleView, new LayoutParams((int) ViScaler.getInstance(activity).scaleWidth(130.0), LayoutParams.WRAP_CONTENT));
        }
    }

    private void initPager() {
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private EvaluateListView createPage(int index) {
        return new EvaluateListView(activity, index);
    }

    /**
     * On the first call this only starts the count request, and the starting tab is shown when the
     * response arrives. Later calls jump straight to currentIndex.
     */
    public void setData(EvaluateProduct product, List<EveLuateToplabel> labels, double price, int currentIndex, List<EvaListItemInfo> listItems) {
        this.product = product;
        this.labels = labels;
        this.price = price;
        this.currentIndex = currentIndex;
        this.listItems = listItems;
        if (dataLoaded) {
            viewPager.setCurrentItem(this.currentIndex,false);
            // Page 0 is already the pager's current page, so setCurrentItem(0) raises no
            // page-selected callback and selectPage must be called by hand to bind it.
            if (this.currentIndex == 0) {
                selectPage(this.currentIndex);
            }
        } else {
            loadEvaluateNumber();
        }
    }

    private void loadEvaluateNumber() {
        // Without a product no request is sent, no loading view is shown and dataLoaded stays
        // false, so the next setData call tries again.
        if (product != null) {
            GetEvaluateNumberTask task = new GetEvaluateNumberTask();
            task.setParams(product);
            // onResult recognises this response by id 1001.
            task.setId(1001);
            task.setLoadingType(1);
            task.setOnResultListener(this);
            task.execute();
            // The loading view stays up until onResult hides it.
            activity.showLoadingView(true);
        }
    }

    private void showEvaluateInfo(EveluateInfo evaData) {
        if (evaData != null) {
            counts[0] = evaData.getTotalCount();
            counts[1] = evaData.getGoodCount();
            counts[2] = evaData.getOrderShowCount();
            counts[3] = evaData.getNormalCount();
            counts[4] = evaData.getBadCount();
            counts[5] = evaData.getAgainReviewCount();
            counts[6] = evaData.getSmallVideoCount();
            counts[7] = evaData.getInstallCount();
            // Integer percentage: 45 good out of 60 total gives 45*100/60 = 75, and 2 of 3 gives
            // 66 because the division truncates. A zero total shows 100 and avoids dividing by
            // zero.
            String rate = MessageFormat.format(activity.getResources().getString(R.string.cydl_eva_percent),
                    evaData.getTotalCount() == 0 ? 100 : evaData.getGoodCount() * 100 / evaData.getTotalCount());
            goodRateText.setText(rate);
            // Tab i shows counts[i]; only the first titleItems.size() slots are displayed.
            int titleCount = titleItems == null ? 0 : titleItems.size();
            for (int index = 0; index < titleCount; index++) {
                TabTitleHolder item = titleItems.get(index);
                if (item != null && item.count != null) {
                    item.count.setText(String.valueOf(counts[index]));
                }
            }
        }
        // Runs even when evaData is null, so the presenter may receive null, and the starting page
        // is still selected.
        infoCallback.updateInfo(evaData);
        viewPager.setCurrentItem(currentIndex,false);
        if (currentIndex == 0) {
            selectPage(currentIndex);
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Responses arriving while the activity is finishing are dropped without touching the
        // views, and the loading view is not hidden.
        if (activity.isFinishing()) {
            return;
        }
        switch (task.getId()) {
            case 1001:
                activity.hideLoadingView();
                if (result.isSuccess()) {
                    showEvaluateInfo((EveluateInfo) result.getData());
                } else {
                    // A failed request still goes through showEvaluateInfo with an empty info
                    // object, so the pager is positioned and the starting page is bound.
                    showEvaluateInfo(new EveluateInfo());
                }
                // Set after the display step, so later setData calls switch tabs without fetching
                // the counts again.
                dataLoaded = true;
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every selection ends here, whether it came from a title tap, setData or a tag tap
            // inside a page.
            selectPage(position);
        }
    }

    /**
     * Resets every title to 13dip text in the default colour with its underline hidden, then draws
     * the selected title at 15dip in blue with its underline. The click event is sent here, so it
     * fires on selections made from code as well as on taps.
     */
    private void updateTitleStyle(int index) {
        int titleCount = titleItems == null ? 0 : titleItems.size();
        for (int i = 0; i < titleCount; i++) {
            titleItems.get(i).title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleItems.get(i).count.setTextColor(ContextCompat.getColor(activity, R.color.pub_color_eighteen));
            titleItems.get(i).title.setTextColor(ContextCompat.getColor(activity, R.color.pub_color_eighteen));
            titleItems.get(i).bottomLine.setVisibility(View.GONE);
        }
        if (titleItems != null && titleItems.size() > index) {
            titleItems.get(index).title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            titleItems.get(index).title.setTextColor(Color.parseColor("#1f86ed"));
            titleItems.get(index).count.setTextColor(Color.parseColor("#1f86ed"));
            titleItems.get(index).bottomLine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(titleItems.get(index).statisticsCode)) {
                StatisticsTools.setClickEvent(titleItems.get(index).statisticsCode);
            }
        }
    }

    /**
     * Rebinds the page's tag row and data each time it is selected. The listener captures index,
     * so a tap on the tab that is already shown does nothing.
     */
    private void loadPageContent(final int index) {
        if (pages != null && pages.size() > index) {
            pages.get(index).setTags(titleItems, index, new EvaluateListView.OnTagClickListener() {
                @Override
                public void onClick(int tappedIndex) {
                    if (index != tappedIndex) {
                        // 切换时提示loading
                        if (!pages.get(tappedIndex).isNeedLoad()) {
                            // 第一次时自动获取loading，不用手动显示
                            activity.showLoadingViewDelayed(300L);
                        }
                        // tab的埋点打点
                        switch (tappedIndex) {
                            // Only tabs 1 and 2 send a tracking event here, with the product code
                            // and shop id, and only when a product is set.
                            case 1:
                                if (product != null) {
                                    DetailTrackUtils.trackClick(PSCStsCfg.CMMDTY_DETAIL_CHOICE_GOOD_RATE_EVA,
                                            new String[]{product.productCode, product.shopId});
                                }
                                break;
                            case 2:
                                if (product != null) {
                                    DetailTrackUtils.trackClick(PSCStsCfg.CMMDTY_DETAIL_CHOICE_PIC_EVA,
                                            new String[]{product.productCode, product.shopId});
                                }
                                break;
                        }
                        // Moves the pager without animation; the page-change callback then runs
                        // selectPage for the tapped page.
                        viewPager.setCurrentItem(tappedIndex,false);
                    }
                }
            });
            // Passes this tab's own count. Before the count response arrives this is 0, because
            // int arrays start zeroed.
            pages.get(index).setData(labels, price, product, counts[index], listItems);
        }
    }

    /**
     * Restyles the titles first, then binds the page, then tells the listener, so the listener
     * sees the new page already bound.
     */
    private void selectPage(int position) {
        updateTitleStyle(position);
        loadPageContent(position);
        if (tabListener != null) {
            tabListener.onSelected(position);
        }
        if (position == 6) {
            unreadVideoIcon.setVisibility(GONE);
        }
    }

    /**
     * Told the position after each selection; when it is null nobody is notified.
     */
    private TabSelectListener tabListener;

    public interface TabSelectListener {
        public void onSelected(int position);
    }

    /**
     * Each title gets its own listener holding its tab index. A tap moves the pager there without
     * animation, and the page-change callback takes care of restyling and binding.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex,false);
        }
    }

}
