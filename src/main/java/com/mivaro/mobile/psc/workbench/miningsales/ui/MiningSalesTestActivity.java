/*
 * Hosts a five-page order pager filtered by store, with a status tab strip and a drop-down store
 * picker. onCreate builds the tab holder, wires the click handlers, then reads the cached store
 * list; when one exists, setStores settles the title and store code before setupPager builds the
 * adapter with that code. The StoreListView callbacks showStores and showEmptyView rebuild the
 * pager the same way. Store picks and status-tab clicks post a GetStoreEvent through the
 * application instead of rebuilding anything. The intent extra "fromFlag" picks the starting page,
 * both on create and again in onNewIntent.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesPagerAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.custom.TitleSelectListener;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderItemListPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.ListViewHelper;
import com.mivaro.mobile.psc.workbench.miningsales.util.OrderStatusTabHolder;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderStockQueryTitleListWindow;
import com.mivaro.mobile.psc.workbench.miningsales.view.StoreListView;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesTestActivity extends SuningActivity implements StoreListView {

    /**
     * Picker entries; after addAllStoresOption, index 0 is a synthetic "all stores" entry, so
     * selectedStoreIndex 0 then means all stores.
     */
    private List<StoreInfo> stores = new ArrayList<>();
    /**
     * Index into stores of the picked entry; setStores resets it to 0.
     */
    private int selectedStoreIndex = 0;
    /**
     * Store code given to the pager adapter: empty for main users, a comma-joined list for
     * multi-store users with more than one store, otherwise the single store's code. The adapter
     * only sees the value current when setupPager runs; a later pick updates this field and posts
     * an event.
     */
    private String storeCode = "";
    /**
     * Read from the "source_from" extra; only the exact value "" sends back navigation to the main
     * order tab, so a missing extra (null) makes back finish the activity.
     */
    private String sourceFrom;
    /**
     * Every view is reached through this holder, so it must exist before bindClickListeners,
     * setupPager or setStores run.
     */
    private OrderStatusTabHolder viewHolder;

    /**
     * Only page selection matters: swiping to a page moves the tab highlight to match.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewHolder.selectTab(position);
        }
    };

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the holder below looks up its views.
        setContentView(R.layout.activity_mining_sales_test2);

        initPresenter();
        bindClickListeners();
        // Runs last because it can call setStores and setupPager, which both need the holder and
        // its views.
        loadStoresFromCache();
    }

    private void loadStoresFromCache() {
        ArrayList<StoreInfo> cachedStores = null;
        // Any exception from the storage read is printed and treated like an empty cache, so the
        // pager is still built.
        try {
            cachedStores = AddressStorage.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches build the pager; only the cached branch first fills stores and storeCode,
        // otherwise the adapter gets the initial empty code.
        if (cachedStores != null && !cachedStores.isEmpty()) {
            setStores(cachedStores);
            setupPager();
        } else {
            setupPager();
        }
    }

    private void initPresenter() {
        // Despite the method name, this builds the tab holder and highlights the first tab; no
        // presenter is made here.
        viewHolder = new OrderStatusTabHolder(this);
        viewHolder.selectTab(0);
    }

    public OrderItemListPresenter newPresenter() {
        return new OrderItemListPresenter(this);
    }

    private void setupPager() {
        // A new adapter is made on every call, so each rebuild picks up the storeCode of that
        // moment.
        MiningSalesPagerAdapter adapter = new MiningSalesPagerAdapter(this, getFragmentManager(), storeCode);
        viewHolder.viewPager.setAdapter(adapter);
        viewHolder.viewPager.setOnPageChangeListener(pageChangeListener);
        // The start page is applied after the adapter is set, since setCurrentItem needs pages to
        // move to.
        selectTabFromIntent();
    }

    private void selectTabFromIntent() {
        // Both extras are read as Serializable and cast to String. The flag is matched against
        // localized tab names: all orders → 0, not paid → 1, not sent → 2, not received → 3,
        // cancelled → 4; a missing or unmatched flag leaves the page unchanged.
        String fromFlag = (String) getIntent().getSerializableExtra("fromFlag");
        sourceFrom = (String) getIntent().getSerializableExtra("source_from");

        if (getString(R.string.mining_sales_tab_all_order).equals(fromFlag)) {
            viewHolder.viewPager.setCurrentItem(0, false);
        } else if (getString(R.string.mining_sales_tab_not_pay).equals(fromFlag)) {
            viewHolder.viewPager.setCurrentItem(1, false);
        } else if (getString(R.string.mining_sales_tab_not_send).equals(fromFlag)) {
            viewHolder.viewPager.setCurrentItem(2, false);
        } else if (getString(R.string.mining_sales_tab_not_recive).equals(fromFlag)) {
            viewHolder.viewPager.setCurrentItem(3, false);
        } else if (getString(R.string.mining_sales_tab_cancle).equals(fromFlag)) {
            viewHolder.viewPager.setCurrentItem(4, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets selectTabFromIntent read the new "fromFlag" and
        // "source_from" values.
        setIntent(intent);
        selectTabFromIntent();
    }

    private void bindClickListeners() {
        // Tapping the title bar opens the store picker; with no stores the tap is ignored.
        viewHolder.tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MiningSalesTestActivity.this.stores == null || MiningSalesTestActivity.this.stores.size() <= 0) {
                    return;
                }
                // The window receives the current index so it can mark the selected store.
                OrderStockQueryTitleListWindow window = new OrderStockQueryTitleListWindow(
                        MiningSalesTestActivity.this,
                        MiningSalesTestActivity.this.stores,
                        selectedStoreIndex);

                // Restores full opacity on dismiss, undoing the 0.4 dim applied before showing.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ListViewHelper.setWindowAlpha(
                                MiningSalesTestActivity.this.getWindow(),
                                1.0f);
                    }
                });

                window.setListener(new TitleSelectListener() {
                    @Override
                    public void onTitleSelected(int index) {
                        // Picking the already selected index does nothing. Example: with [All, A,
                        // B], picking 2 shows B's name, sets storeCode to B's code and posts
                        // GetStoreEvent("1", that code).
                        if (MiningSalesTestActivity.this.selectedStoreIndex != index) {
                            MiningSalesTestActivity.this.selectedStoreIndex = index;
                            viewHolder.titleView.setText(
                                    MiningSalesTestActivity.this.stores.get(MiningSalesTestActivity.this.selectedStoreIndex).getStoreName());
                            MiningSalesTestActivity.this.storeCode =
                                    MiningSalesTestActivity.this.stores.get(MiningSalesTestActivity.this.selectedStoreIndex).getStoreCode();
                            SuningApplication.getInstance().postEvent(
                                    new GetStoreEvent("1", MiningSalesTestActivity.this.storeCode));
                        }
                    }
                });

                // Dim the window while the store list is shown
                ListViewHelper.setWindowAlpha(
                        MiningSalesTestActivity.this.getWindow(),
                        0.4f);

                // The drop-down sits 10 dp below the tapped view, converted to pixels for the
                // device.
                window.showAsDropDown(v, 0, DimenUtils.dip2px(MiningSalesTestActivity.this, 10.0f));
            }
        });

        viewHolder.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiningSalesTestActivity.this.exitOrBack();
            }
        });

        // Each of the five status tabs jumps to its page without animation and posts
        // GetStoreEvent("0", "0000000"); the handlers differ only in the page index.
        viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.viewPager.setCurrentItem(0, false);
                SuningApplication.getInstance().postEvent(
                        new GetStoreEvent("0", "0000000"));
            }
        });

        viewHolder.payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.viewPager.setCurrentItem(1, false);
                SuningApplication.getInstance().postEvent(
                        new GetStoreEvent("0", "0000000"));
            }
        });

        viewHolder.receiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.viewPager.setCurrentItem(2, false);
                SuningApplication.getInstance().postEvent(
                        new GetStoreEvent("0", "0000000"));
            }
        });

        viewHolder.finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.viewPager.setCurrentItem(3, false);
                SuningApplication.getInstance().postEvent(
                        new GetStoreEvent("0", "0000000"));
            }
        });

        viewHolder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.viewPager.setCurrentItem(4, false);
                SuningApplication.getInstance().postEvent(
                        new GetStoreEvent("0", "0000000"));
            }
        });
    }

    /**
     * Same rule as the back key: an empty source opens the main order tab, any other value, null
     * included, finishes.
     */
    private void exitOrBack() {
        if ("".equals(sourceFrom)) {
            new AppNavigator(this).openMainTabOrder();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Callers must pass a non-empty list, because stores.get(0) is read. Example for a multi-store
     * user with stores a1 and b1: storeCode becomes "a1,b1", an "all stores" entry with that code
     * is put at index 0, and the title shows the all-stores name.
     */
    private void setStores(List<StoreInfo> storeList) {
        stores.clear();
        stores.addAll(storeList);
        selectedStoreIndex = 0;

        // Main users get an empty code and an "all stores" entry carrying that empty code.
        if (isMainUser()) {
            storeCode = "";
            addAllStoresOption();
        } else if (getPSCUserService().getMultiStoreFlag() != null &&
                getPSCUserService().getMultiStoreFlag().equals("1")) {
            // The joined codes must be built before addAllStoresOption, since the new entry copies
            // the current storeCode.
            if (stores.size() > 1) {
                joinStoreCodes(stores);
                addAllStoresOption();
            } else {
                storeCode = stores.get(selectedStoreIndex).getStoreCode();
            }
        } else {
            storeCode = stores.get(selectedStoreIndex).getStoreCode();
        }

        // Index 0 is the "all stores" entry when one was added, otherwise the first store.
        viewHolder.titleView.setText(stores.get(selectedStoreIndex).getStoreName());
    }

    // Inserts an "all stores" entry at the top of the list
    public void addAllStoresOption() {
        // The entry takes whatever storeCode holds at call time, so storeCode must be set first.
        StoreInfo allOption = new StoreInfo();
        allOption.setStoreName(getString(R.string.mining_sales_tab_all_store_name));
        allOption.setStoreCode(storeCode);
        stores.add(0, allOption);
    }

    // Builds a comma-separated list of all store codes
    public void joinStoreCodes(List<StoreInfo> storeInfoList) {
        // Example: codes "a", "b", "c" build "a,b,c," and the final character is cut, giving
        // "a,b,c". setStores only calls this with more than one store.
        storeCode = "";
        for (int i = 0; i < storeInfoList.size(); i++) {
            storeCode = storeCode + storeInfoList.get(i).getStoreCode() + ",";
        }
        storeCode = storeCode.substring(0, storeCode.length() - 1);
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Returns true after opening the main order tab when the source is "", and false for any
        // other source.
        if ("".equals(sourceFrom)) {
            new AppNavigator(this).openMainTabOrder();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void showEmptyView() {
        // Builds the pager with the current storeCode and leaves the store list as it is.
        setupPager();
    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeInfoList) {
        // The store list is set before the pager is built, so the adapter gets the new storeCode.
        setStores(storeInfoList);
        setupPager();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showLoading() {
    }
}
