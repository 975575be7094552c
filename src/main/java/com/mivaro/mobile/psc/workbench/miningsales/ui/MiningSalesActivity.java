/*
 * Shows an order list scoped to one store. It reads a preselected store from the launching intent
 * and fills a store list either from local storage or from the presenter callback. It then picks
 * the selected store and title text, and adds the order list fragment built with that store code.
 * Tapping the title area opens a dropdown of stores; choosing a different store updates the title
 * and storeCode and posts a store-change event through the application. The store list,
 * selectedIndex and storeCode are shared state that applyStores resets and the dropdown listener
 * changes.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.workbench.miningsales.custom.StockQueryTitleListWindow;
import com.mivaro.mobile.psc.workbench.miningsales.custom.TitleSelectListener;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderItemListPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.ListViewHelper;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.StoreListView;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesActivity extends SuningActivity implements StoreListView {


    /**
     * Backs the dropdown; for main users index 0 is a synthetic all-stores entry.
     */
    private List<StoreInfo> storeList = new ArrayList<>();
    /**
     * Index into storeList of the current store; reset to 0 each time stores are applied.
     */
    private int selectedIndex = 0;

    private ImageView backButton;

    private TextView titleText;

    private LinearLayout storeSelectLayout;

    private MiningSalesOrderListFragment contentFragment;

    /**
     * Code passed to each new fragment and to the store event; an empty value marks no specific
     * store unless storeId replaces it.
     */
    private String storeCode = "";

    /**
     * Preselection from the launching intent: "all" takes the first entry's code, and any other
     * value is tried as a store code.
     */
    private String storeId = "";

    public LinearLayout titleRightLayout;
    private TextView titleRightText;
    public RelativeLayout titleLayout;
    private String[] filterMenus;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_sales_type);
        // The intent is read and header views bound before loadStores, since applyStores consults
        // storeId and writes into titleText.
        initStoreIdFromIntent();
        initHeaderViews();
        initStoreFilter();
        bindListeners();
        loadStores();
    }

    private void initStoreFilter() {
        // Only PSC users get the right-hand title area; for other users titleLayout and
        // titleRightLayout stay null.
        if (getPSCUserService().isPscUser()) {
            initTitleViews();
        }
    }

    private void initTitleViews() {
        filterMenus = MiningSalesUtil.getStringArrayRes(R.array.order_filter_menus);

        titleRightLayout = (LinearLayout) findViewById(R.id.ll_mining_sales_title_right);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_mining_sales_title);

        titleRightText = (TextView) findViewById(R.id.tv_mining_sales_title_right);

        titleRightLayout.setVisibility(View.VISIBLE);

        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcPopupOffset();
            }
        });

    }

    // The computed offset is not used further.
    private void calcPopupOffset() {
        int yPopupOffset = titleLayout.getHeight() + MiningSalesUtil.getStatusBarHeight();
    }

    private void initStoreIdFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getString returns null when the key is absent, so storeId can become null
            // here.
            storeId = getIntent().getExtras().getString("storeId");
        }
    }

    private void loadStores() {
        ArrayList<StoreInfo> storeInfos = null;
        // A failed read is printed and then handled like an empty list.
        try {
            storeInfos = AddressStorage.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cached stores the fragment still appears with the current, initially empty,
        // storeCode, and the dropdown stays inert because storeList is empty.
        if (storeInfos == null || storeInfos.isEmpty()) {
            showStoreFragment();
        } else {
            applyStores(storeInfos);
            showStoreFragment();
        }
    }

    public void showStoreFragment() {
        // Each call adds a new fragment into ll_main_body rather than replacing one, and the store
        // code is fixed when the fragment is created.
        contentFragment = MiningSalesOrderListFragment.newInstance(storeCode, "", "");
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, contentFragment).commit();
    }

    public void addAllStoreOption() {
        // Inserted at position 0 with the current storeCode, which applyStores has just set to "",
        // so the all-stores entry carries an empty code.
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setStoreName(getString(R.string.mining_sales_tab_all_store_name));
        storeInfo.setStoreCode(storeCode);
        storeList.add(0, storeInfo);
    }

    private void initHeaderViews() {
        backButton = (ImageView) findViewById(R.id.head_iv_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        storeSelectLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        storeSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty list so the popup never opens without entries.
                if (storeList != null && storeList.size() > 0) {
                    StockQueryTitleListWindow stockQueryTitleListWindow = new StockQueryTitleListWindow(MiningSalesActivity.this, storeList, selectedIndex);
                    stockQueryTitleListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the full opacity that was dimmed to 0.4 just before the
                            // popup was shown.
                            ListViewHelper.setWindowAlpha(getWindow(),
                                    1.0f);
                        }
                    });
                    stockQueryTitleListWindow.setListener(new TitleSelectListener() {
                        @Override
                        public void onTitleSelected(int position) {
                            // Re-selecting the current entry is ignored, so no duplicate event is
                            // posted.
                            if (selectedIndex != position) {
                                selectedIndex = position;
                                titleText.setText(storeList.get(selectedIndex).getStoreName());
                                storeCode = storeList.get(selectedIndex).getStoreCode();
                                SuningApplication.getInstance().postEvent(new GetStoreEvent("1",storeCode));
                            }
                        }
                    });
                    ListViewHelper.setWindowAlpha(getWindow(), 0.4f);
                    // The popup drops below the clicked layout, shifted down by 10dp converted to
                    // pixels.
                    stockQueryTitleListWindow.showAsDropDown(v, 0, DimenUtils.dip2px(MiningSalesActivity.this, 10F));
                }
            }
        });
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
     * Called by createPresenter; the presenter receives this activity as its StoreListView.
     */
    public OrderItemListPresenter newPresenter() {
        return new OrderItemListPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeList) {
        // Presenter callback path; it follows the same steps as the cached path in loadStores.
        applyStores(storeList);
        showStoreFragment();
    }

    /**
     * Needs a non-empty list unless the user is a main user, because the first entry is read.
     * Example: a main user with stores coded 101 and 102 and storeId "102" gets [All(""), 101,
     * 102]; the loop matches index 2, which sets the title and storeCode 102. With storeId "all",
     * index 0's code "" is used. An unmatched storeId still becomes storeCode while index 0 stays
     * selected.
     */
    private void applyStores(List<StoreInfo> storeInfos) {
        this.storeList.clear();
        this.storeList.addAll(storeInfos);
        this.selectedIndex = 0;
        if(isMainUser()){
            this.storeCode = "";
            addAllStoreOption();
        }
        String storeName = this.storeList.get(selectedIndex).getStoreName();
        // When storeId is null, storeCode keeps "" for main users and otherwise its previous
        // value.
        if (storeId != null) {
            if (!storeId.equals("all")) {
                this.storeCode = storeId;
                for (int i = 0; i < this.storeList.size(); i++) {
                    StoreInfo storeInfo = this.storeList.get(i);
                    if (storeInfo.getStoreCode().equals(this.storeCode)) {
                        storeName = storeInfo.getStoreName();
                        this.selectedIndex = i;
                        break;
                    }
                }
            } else {
                this.storeCode = storeList.get(selectedIndex).getStoreCode();
                storeName = this.storeList.get(selectedIndex).getStoreName();
            }
        }
        titleText.setText(storeName);
    }

    @Override
    public void showEmptyView() {
        // An empty result still shows the fragment with the current storeCode.
        showStoreFragment();
    }
}
