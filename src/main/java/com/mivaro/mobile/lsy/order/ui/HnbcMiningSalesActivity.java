/*
 * Shows mining-sales results for one store or for all stores, with a tappable header that switches
 * between them. On create it reads the requested store id from the intent, wires the header views,
 * and loads the cached store list through StoreUtil. It then resolves the selected index, store
 * code and title in applyStoreList, and adds a MiningSalesListFragment built from the resolved
 * store code. Later store changes made in the dropdown popup update the title and storeCode and
 * are broadcast as a GetStoreEvent, not by rebuilding the fragment. showStores and hideStores, the
 * OrderFilterView callbacks, run the same apply-then-add sequence as loadStores.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.OnIndexChangedListener;
import com.mivaro.mobile.lsy.order.custom.StockQueryTitleListWindow;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.PopupUtil;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class HnbcMiningSalesActivity extends SuningLsyBaseActivity implements OrderFilterView {
    public static ChangeQuickRedirect quickRedirect;
    public LinearLayout titleRightLayout;
    public RelativeLayout titleLayout;
    private String[] filterMenus;
    private TextView titleRightText;
    /**
     * Backs the dropdown popup; the header click does nothing while it is empty, and for main
     * users index 0 holds the synthetic all-store entry.
     */
    private List<StoreInfo> storeList = new ArrayList();
    private ImageView backView;
    private TextView titleText;
    private LinearLayout resultLayout;
    /**
     * Position in storeList of the store currently shown in the title; applyStoreList resets it to
     * 0 before resolving storeId.
     */
    private int selectedIndex = 0;
    /**
     * Store code handed to the fragment when it is created and posted with GetStoreEvent whenever
     * the popup selection changes.
     */
    private String storeCode = "";
    /**
     * Overwritten by the intent's "storeId" extra, which Bundle.getString returns as null when
     * absent; applyStoreList skips its storeId matching in that case.
     */
    private String storeId = "";
    private MiningSalesListFragment storeFragment;


    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so the redirect guard there can also substitute the presenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here starts with this guard: when the redirect reports the call as
        // supported, the body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 17248, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lsy_order_hnbc_activity_mining_sales_type, R.color.pub_color_FFFFFF);
        // Must run before loadStores, because applyStoreList reads storeId to pick the initial
        // store.
        readStoreId();
        // Header views are bound before setClickListeners and loadStores, which both dereference
        // them.
        findHeaderViews();
        checkMainUser();
        setClickListeners();
        loadStores();
    }


    private void checkMainUser() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The right-hand title menu is set up only when this check passes; otherwise
        // titleRightLayout and its related fields stay null.
        if (getPSCUserService().p()) {
            initTitleRight();
        }
    }

    private void initTitleRight() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        filterMenus = OrderUtil.getStringArrayRes(R.array.lsy_order_filter_menus, this);
        titleRightLayout = (LinearLayout) findViewById(R.id.ll_mining_sales_title_right);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_mining_sales_title);
        titleRightText = (TextView) findViewById(R.id.tv_mining_sales_title_right);

        // The right title area starts hidden in the layout and is revealed here only for users who
        // pass the check above.
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 17269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                calcPopupOffset();
            }
        });

    }


    private void calcPopupOffset() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int offsetY = titleLayout.getHeight() + OrderUtil.getStatusBarHeight(this);
    }


    private void readStoreId() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Guards both a missing intent and an intent without extras, leaving storeId at its
        // initial value.
        if (null != intent && intent.getExtras() != null) {
            storeId = intent.getExtras().getString("storeId");
        }
    }


    private void loadStores() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17253, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ArrayList<StoreInfo> storeInfos = null;
        try {
            // A failure reading the cached stores is logged and treated the same as an empty list.
            storeInfos = StoreUtil.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches add the fragment; with stores present the list is applied first so the
        // fragment is created with the resolved storeCode.
        if (storeInfos != null && !storeInfos.isEmpty()) {
            applyStoreList(storeInfos);
            addBodyFragment();

        } else {
            addBodyFragment();
        }
    }

    public void addBodyFragment() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment receives the store code at creation time; each call adds another fragment
        // to ll_main_body rather than replacing one.
        storeFragment = MiningSalesListFragment.newInstance(storeCode, "", "", "");
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, storeFragment).commit();
    }


    public void insertAllStoreOption() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setStoreName(getString(R.string.lsy_order_mining_sales_tab_all_store_name));
        // Uses whatever storeCode holds at call time; applyStoreList clears it just before
        // calling, so the all-store entry carries the cleared code.
        storeInfo.setStoreCode(storeCode);
        // Inserted at index 0, so every real store shifts up by one position.
        storeList.add(0, storeInfo);
    }


    private void findHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backView = (ImageView) findViewById(R.id.head_iv_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        resultLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
    }

    private void setClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 17270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        resultLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 17271, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // No popup is shown until a store list has been applied.
                if (storeList == null || storeList.size() <= 0) {
                    return;
                }
                final StockQueryTitleListWindow titleListWindow = new StockQueryTitleListWindow(HnbcMiningSalesActivity.this, storeList, selectedIndex);
                titleListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17272, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Restores full opacity on dismiss, undoing the 0.4 dimming applied before
                        // the popup is shown.
                        PopupUtil.setWindowAlpha(getWindow(), 1f);
                    }
                });
                titleListWindow.setTitleSelectListener(new OnIndexChangedListener() {

                    @Override
                    public void onIndexChanged(int index) {
                        if (PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 17273, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Re-selecting the current store is ignored, so no duplicate GetStoreEvent
                        // is posted.
                        if (selectedIndex != index) {
                            selectedIndex = index;
                            titleText.setText(storeList.get(selectedIndex).getStoreName());
                            storeCode = storeList.get(selectedIndex).getStoreCode();
                            // The existing fragment is told about the new store through the event
                            // bus rather than being recreated.
                            EventBusProvider.postEvent(new GetStoreEvent("1", storeCode));
                        }
                    }
                });
                PopupUtil.setWindowAlpha(getWindow(), 0.4f);
                // Drops the popup below the tapped header with a 10dp vertical gap, converted to
                // pixels for the current density.
                titleListWindow.showAsDropDown(v, 0, DimenUtils.dip2px(HnbcMiningSalesActivity.this, 10));
            }
        });

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

    }

    public MiningSalesDetailPresenter2 newPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17260, new Class[0], MiningSalesDetailPresenter2.class);
        // Returns the redirect's result when supported; otherwise a new presenter bound to this
        // view.
        return proxy.isSupported ? (MiningSalesDetailPresenter2) proxy.result : new MiningSalesDetailPresenter2(this);
    }

    private void applyStoreList(List<StoreInfo> storeInfos) {
        if (PatchProxy.proxy(new Object[]{storeInfos}, this, quickRedirect, false, 17261, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the contents rather than the list instance, so the reference captured by the
        // popup click handler stays valid.
        storeList.clear();
        storeList.addAll(storeInfos);
        selectedIndex = 0;
        if (isMainUser()) {
            this.storeCode = "";
            insertAllStoreOption();
        }

        // Default title is the first entry, which is the all-store option for main users.
        String titleStr = storeList.get(selectedIndex).getStoreName();
        if (storeId != null) {
            // Example: stores [A "a1", B "b2"] for a main user become [All, A, B]; storeId "b2"
            // sets storeCode "b2", selectedIndex 2 and title B. If no store matches, storeCode
            // still becomes storeId while index and title stay at entry 0.
            if (!storeId.equals("all")) {
                this.storeCode = storeId;
                for (int i = 0; i < storeList.size(); i++) {
                    StoreInfo selectStoreInfo = storeList.get(i);
                    if (selectStoreInfo.getStoreCode().equals(this.storeCode)) {
                        titleStr = selectStoreInfo.getStoreName();
                        selectedIndex = i;
                        break;
                    }
                }
            } else {
                // For "all", the code and title come from entry 0: the all-store entry for main
                // users, otherwise the first real store.
                this.storeCode = storeList.get(selectedIndex).getStoreCode();
                titleStr = storeList.get(selectedIndex).getStoreName();
            }
        }
        titleText.setText(titleStr);


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideStores() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no stores to show, the fragment is added using the current storeCode.
        addBodyFragment();
    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeInfos) {
        if (PatchProxy.proxy(new Object[]{storeInfos}, this, quickRedirect, false, 17263, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same sequence as loadStores when stores exist: resolve the selection first, then create
        // the fragment.
        applyStoreList(storeInfos);
        addBodyFragment();
    }

}
