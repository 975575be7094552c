/*
 * Shows mining-sales orders in a five-page pager with a tab strip and a store picker above it.
 * onCreate builds the views, wires the click handlers, then loads stores from StoreUtil. The
 * resolved storeCode goes into a new OrderPagerAdapter, and the first page comes from the intent's
 * "fromFlag" extra. Picking a store in the popup updates storeIndex, storeCode and the shown name,
 * then posts a GetStoreEvent. Tab clicks move the pager and post a fixed GetStoreEvent. The
 * presenter can also push stores through showStores or skip them through hideStores, and both
 * rebuild the adapter.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.OrderPagerAdapter;
import com.mivaro.mobile.lsy.order.custom.OnIndexChangedListener;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.util.MiningSalesViews;
import com.mivaro.mobile.lsy.order.util.PopupUtil;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;
import com.mivaro.mobile.lsy.order.view.OrderStockQueryTitleListWindow;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesTestActivity extends SuningLsyBaseActivity implements OrderFilterView {
    private MiningSalesViews views;
    private String sourceFrom;
    /**
     * Stores listed in the picker. For some users setStores puts an extra "all stores" entry at
     * index 0, so indices here can be one off from StoreUtil's list.
     */
    private List<StoreInfo> storeList = new ArrayList<>();
    /**
     * Index into storeList of the current selection; setStores resets it to 0.
     */
    private int storeIndex = 0;
    /**
     * Store code passed to each new adapter and to store events: empty, a single code, or a
     * comma-joined list, depending on the branch setStores takes.
     */
    private String storeCode = "";
    /**
     * Only onPageSelected does work, keeping the tab strip's highlight in step when the user
     * swipes between pages.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 更新tab的选中状态
            views.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales_test2, R.color.pub_color_FFFFFF);
        initViews();
        bindClickListeners();
        // Must run after initViews, because setStores writes views.storeNameText and setupAdapter
        // uses views.viewPager.
        loadStores();
    }

    /**
     * The local storeList shadows the field. A thrown exception is logged and treated like an
     * empty result, and the adapter is built either way, with storeCode still empty when no stores
     * came back.
     */
    private void loadStores() {
        List<StoreInfo> storeList = null;
        try {
            storeList = StoreUtil.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storeList != null && !storeList.isEmpty()) {
            setStores(storeList);
            setupAdapter();
        } else {
            setupAdapter();
        }
    }

    private void initViews() {
        views = new MiningSalesViews(this);
        // Highlights the first tab before any adapter exists; later page changes update it through
        // pageChangeListener.
        views.selectTab(0);
    }


    public MiningSalesDetailPresenter2 newPresenter() {
        return new MiningSalesDetailPresenter2(this);
    }

    /**
     * Creates a fresh adapter that captures the current storeCode. Picking a store in the popup
     * does not call this; it only posts an event.
     */
    private void setupAdapter() {
        OrderPagerAdapter adapter = new OrderPagerAdapter(this, getFragmentManager(), storeCode);
        views.viewPager.setAdapter(adapter);
        // The listener is attached before selectTabFromIntent, so the tab strip follows that jump.
        views.viewPager.setOnPageChangeListener(pageChangeListener);
        selectTabFromIntent();
    }

    /**
     * Compares the "fromFlag" extra with the five tab label strings and jumps to the matching
     * page; for example, the not-pay label selects page 1. A missing or unmatched value leaves the
     * pager where it is. Also refreshes sourceFrom, which both back handlers read.
     */
    private void selectTabFromIntent() {
        // 获取之前的tab
        String from = (String) getIntent().getSerializableExtra("fromFlag");
        sourceFrom = (String) getIntent().getSerializableExtra("source_from");
        if (getString(R.string.lsy_order_mining_sales_tab_all_order).equals(from)) {
            views.viewPager.setCurrentItem(0, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_pay).equals(from)) {
            views.viewPager.setCurrentItem(1, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_send).equals(from)) {
            views.viewPager.setCurrentItem(2, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_not_recive).equals(from)) {
            views.viewPager.setCurrentItem(3, false);
        } else if (getString(R.string.lsy_order_mining_sales_tab_cancle).equals(from)) {
            views.viewPager.setCurrentItem(4, false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent();
    }

    private void bindClickListeners() {
        views.storeSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup opens until at least one store has been loaded.
                if (storeList == null || storeList.size() <= 0) {
                    return;
                }
                final OrderStockQueryTitleListWindow window = new OrderStockQueryTitleListWindow(MiningSalesTestActivity.this, storeList, storeIndex);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity after the dimming applied before the popup is
                        // shown.
                        PopupUtil.setWindowAlpha(getWindow(), 1f);
                    }
                });
                window.setSelectListener(new OnIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        // Re-picking the current entry does nothing. Otherwise index, name and
                        // code change together and the event carries the new code; for the "all"
                        // entry that is the code setStores built.
                        if (storeIndex != index) {
                            storeIndex = index;
                            views.storeNameText.setText(storeList.get(storeIndex).getStoreName());
                            storeCode = storeList.get(storeIndex).getStoreCode();
                            EventBusProvider.postEvent(new GetStoreEvent("1", storeCode));
                        }
                    }
                });
                // Dims the activity window to 0.4 alpha while the popup is open; the dismiss
                // listener undoes this.
                PopupUtil.setWindowAlpha(getWindow(), 0.4f);
                // Drops the list 10dp below the store selector, converted to pixels for the
                // device.
                window.showAsDropDown(v, 0, DimenUtils.dip2px(MiningSalesTestActivity.this, 10f));
            }
        });
        views.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
        // Each tab handler jumps without animation to its page, using the same indices 0 to 4 as
        // selectTabFromIntent, and posts the same fixed GetStoreEvent.
        views.tabAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.viewPager.setCurrentItem(0, false);
                EventBusProvider.postEvent(new GetStoreEvent("0", "0000000"));
            }
        });

        views.tabNotPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.viewPager.setCurrentItem(1, false);
                EventBusProvider.postEvent(new GetStoreEvent("0", "0000000"));
            }
        });

        views.tabNotSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.viewPager.setCurrentItem(2, false);
                EventBusProvider.postEvent(new GetStoreEvent("0", "0000000"));
            }
        });

        views.tabNotReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.viewPager.setCurrentItem(3, false);
                EventBusProvider.postEvent(new GetStoreEvent("0", "0000000"));
            }
        });

        views.tabCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.viewPager.setCurrentItem(4, false);
                EventBusProvider.postEvent(new GetStoreEvent("0", "0000000"));
            }
        });
    }

    /**
     * When sourceFrom equals the fixed marker string, opens the order home through OrderNavigator
     * instead of closing.
     */
    private void handleBackClick() {
        if ("\u8d2d\u7269\u8f66".equals(sourceFrom)) {
            new OrderNavigator(this).openOrderHome();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Requires a non-empty list, since the name is read from index 0. Example: a non-main user
     * with multi-store flag "1" and stores A and B ends with storeCode "A,B" and list [all(A,B),
     * A, B]. A user with one store or no flag gets that store's code.
     */
    private void setStores(List<StoreInfo> storeList) {
        this.storeList.clear();
        this.storeList.addAll(storeList);
        storeIndex = 0;
        if (isMainUser()) {
            storeCode = "";
            // Main users get an "all" entry whose code is the empty string just set.
            addAllStoreOption();
        } else {
            if (getPSCUserService().getMultiStoreFlag() != null && getPSCUserService().getMultiStoreFlag().equals("1")) {
                if (this.storeList.size() > 1) {
                    joinStoreCodes(this.storeList);
                    addAllStoreOption();
                } else {
                    storeCode = this.storeList.get(storeIndex).getStoreCode();
                }
            } else {
                storeCode = this.storeList.get(storeIndex).getStoreCode();
            }
        }
        // In the "all" branches index 0 is the added entry, so the header shows the all-stores
        // label.
        views.storeNameText.setText(this.storeList.get(storeIndex).getStoreName());
    }

    /**
     * Must run after storeCode is set, because the new entry copies storeCode as it is at that
     * moment.
     */
    public void addAllStoreOption() {
        StoreInfo all = new StoreInfo();
        all.setStoreName(getString(R.string.lsy_order_mining_sales_tab_all_store_name));
        all.setStoreCode(storeCode);
        storeList.add(0, all);
    }

    /**
     * Codes "A" and "B" build "A,B," and the last comma is cut to give "A,B". An empty list would
     * make substring(0, -1) throw; the only caller passes more than one store.
     */
    public void joinStoreCodes(List<StoreInfo> storeInfoList) {
        storeCode = "";
        for (int i = 0; i < storeInfoList.size(); i++) {
            storeCode = storeCode + storeInfoList.get(i).getStoreCode() + ",";
        }
        storeCode = storeCode.substring(0, storeCode.length() - 1);
    }

    /**
     * Hardware back uses the same marker check as handleBackClick; returning true marks the press
     * as consumed here.
     */
    @Override
    public boolean onBackKeyPressed() {
        if ("\u8d2d\u7269\u8f66".equals(sourceFrom)) {
            new OrderNavigator(this).openOrderHome();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the adapter with the current storeCode, which is empty if no stores were set before.
     */
    @Override
    public void hideStores() {
        setupAdapter();
    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeInfos) {
        setStores(storeInfos);
        setupAdapter();
    }
}
