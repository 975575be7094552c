/*
 * Shows a list of mining sales orders for one store, with a drop-down to switch stores. onCreate
 * reads an optional storeId from the intent extras, binds views, shows a right-hand title area
 * only when isPscUser is true, wires the back and store listeners, then loads the store list.
 * applyStores fills stores, picks selectedIndex and storeCode and sets the title text, and only
 * after that does showStoreFragment add a MiningOrderListFragment built from storeCode. A later
 * pick from the drop-down updates the title and storeCode and posts a GetStoreEvent instead of
 * adding a fragment. The presenter callbacks showStores and hideStores follow the same
 * apply-then-add path.
 */
package com.mivaro.mobile.lsy.order.ui;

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
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.OnIndexChangedListener;
import com.mivaro.mobile.lsy.order.custom.StockQueryTitleListWindow;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter2;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.PopupUtil;
import com.mivaro.mobile.lsy.order.view.OrderFilterView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesActivity extends SuningLsyBaseActivity implements OrderFilterView {

    /**
     * When a patch is registered here, the PatchProxy checks below return its result and skip each
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /*当前选中门店 */
    private int selectedIndex = 0;
    /*门店集合 */
    private List<StoreInfo> stores = new ArrayList<StoreInfo>();
    /**
     * Holds the "storeId" extra. "all" keeps the first list entry, and any other non-null value is
     * used as the store code to preselect.
     */
    private String storeId = "";
    /*门店代号 */
    private String storeCode = "";

    /**
     * Holds the fragment added most recently. Each showStoreFragment call overwrites this
     * reference.
     */
    private MiningOrderListFragment storeFragment;
    private ImageView backButton;
    private TextView resultTitle;
    private LinearLayout storeLayout;

    private TextView titleRightText;
    /**
     * 右侧筛选相关
     */
    public LinearLayout titleRightLayout;
    public RelativeLayout titleLayout;
    /**
     * Loaded from a string-array resource only in setupTitleRight, so it stays null for users that
     * get no right-hand area.
     */
    private String[] filterMenus;

    /**
     * Returns the store presenter, built with this activity as its OrderFilterView.
     */
    @Override
    public BasePresenter createPresenter() {
        return createStorePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17687, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales_type, R.color.pub_color_FFFFFF);
        // Order matters here. storeId must be read and resultTitle bound before loadStores reaches
        // applyStores, which reads both.
        readStoreId();
        bindViews();
        initStoreFilter();
        bindListeners();
        loadStores();
    }
    private void initStoreFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only users for whom isPscUser is true get the right-hand title area. For all other users
        // titleRightLayout and titleLayout stay null.
        if (getPSCUserService().isPscUser()) {
            setupTitleRight();
        }
    }
    private void setupTitleRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        filterMenus = OrderUtil.getStringArrayRes(R.array.lsy_order_filter_menus, MiningSalesActivity.this);
        titleRightLayout = (LinearLayout) findViewById(R.id.ll_mining_sales_title_right);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_mining_sales_title);
        titleRightText = (TextView) findViewById(R.id.tv_mining_sales_title_right);
        titleRightLayout.setVisibility(View.VISIBLE);
        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,17708,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                computePopupHeight();
            }
        });
    }
    private void computePopupHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int top = OrderUtil.getStatusBarHeight(MiningSalesActivity.this);
        int height = titleLayout.getHeight() + top;
    }
    private void readStoreId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without extras, storeId keeps its initial value. With extras but no "storeId" key it
        // becomes null, which applyStores treats as no preselection.
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getString("storeId");
        }
    }
    private void loadStores() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<StoreInfo> data = null;
        // A failing store lookup is printed and then handled like an empty result, so the order
        // list is still shown.
        try {
            data = StoreUtil.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no stores, the fragment is built with the initial storeCode and stores stays empty.
        // In that case the store drop-down never opens.
        if (data == null || data.isEmpty()) {
            showStoreFragment();
        } else {
            applyStores(data);
            showStoreFragment();
        }
    }
    public void showStoreFragment(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17693,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Builds the list from the current storeCode, so applyStores must run first for the
        // fragment to match the chosen store. Using add rather than replace puts a new fragment
        // into ll_main_body on every call.
        storeFragment = MiningOrderListFragment.newInstance(storeCode, "1", "", "");
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, storeFragment).commit();
    }
    public void addAllStoreOption() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All-stores entry, named from a string resource and given the current storeCode, which
        // applyStores has just reset. Inserting it at 0 shifts every real store up by one index.
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setStoreName(getString(R.string.lsy_order_mining_sales_tab_all_store_name));
        storeInfo.setStoreCode(storeCode);
        stores.add(0, storeInfo);
    }
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView)findViewById(R.id.head_iv_back);
        resultTitle = (TextView)findViewById(R.id.mining_sales_result_tv_title);
        storeLayout = (LinearLayout)findViewById(R.id.mining_sales_ll_layout);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,false,17709,new Class[]{View.class},Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17710, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the drop-down only when stores has entries. selectedIndex is passed so the
                // window starts at the current pick.
                if (stores != null && stores.size() > 0) {
                    StockQueryTitleListWindow storeWindow = new StockQueryTitleListWindow(MiningSalesActivity.this, stores, selectedIndex);
                    storeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17711, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Restores full opacity on dismiss, undoing the 0.4 dim applied before
                            // the window is shown.
                            PopupUtil.setWindowAlpha(getWindow(), 1.0f);
                        }
                    });
                    storeWindow.setTitleSelectListener(new OnIndexChangedListener() {
                        @Override
                        public void onIndexChanged(int index) {
                            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17712, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Picking the entry that is already selected does nothing. A new pick
                            // updates the title and storeCode and posts a GetStoreEvent with that
                            // code.
                            if (selectedIndex != index) {
                                selectedIndex = index;
                                resultTitle.setText(stores.get(selectedIndex).getStoreName());
                                storeCode = stores.get(selectedIndex).getStoreCode();
                                EventBusProvider.postEvent(new GetStoreEvent("1", storeCode));
                            }
                        }
                    });

                    PopupUtil.setWindowAlpha(MiningSalesActivity.this.getWindow(), 0.4f);
                    // Drops the window below the tapped store bar, offset 10 dp down after
                    // conversion to pixels.
                    storeWindow.showAsDropDown(view, 0, DimenUtils.dip2px(MiningSalesActivity.this, 10.0f));
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /*创建门店选择的到presenter*/
    public MiningSalesDetailPresenter2 createStorePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17699, new Class[0], MiningSalesDetailPresenter2.class);
        if (result.isSupported) {
            return (MiningSalesDetailPresenter2) result.result;
        }
        return new MiningSalesDetailPresenter2(this);
    }

    /**
     * The list that reaches stores.get(selectedIndex) must not be empty. For users without the
     * all-stores entry, data therefore needs at least one store, and loadStores only passes
     * non-empty data.
     */
    private void applyStores(List<StoreInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17700, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        stores.clear();
        stores.addAll(data);
        selectedIndex = 0; //第一家门店被选中
        // Main users get the all-stores entry at index 0, so the default title and selection are
        // that entry rather than the first real store.
        if (isMainUser()) {
            storeCode = "";
            addAllStoreOption();
        }
        String resultText = stores.get(selectedIndex).getStoreName(); //门店的名称展示
        // Example: a main user with stores A (code 11) and B (code 22) gets [all, A, B]. storeId
        // 22 then sets storeCode 22, selectedIndex 2 and title B. If no code matches, storeCode
        // still becomes storeId while the index and title stay on entry 0.
        if (storeId != null) {
            // "all" keeps entry 0 and takes its code. For main users, entry 0 is the all-stores
            // entry.
            if (storeId.equals("all")) {
                storeCode = stores.get(selectedIndex).getStoreCode();
                resultText = stores.get(selectedIndex).getStoreName();
            } else {
                storeCode = storeId;
                for (int i = 0; i < stores.size(); i++) {
                    StoreInfo storeInfo = stores.get(i);
                    // The first store whose code equals storeId wins, and break stops the search
                    // there even if later entries share that code.
                    if (storeInfo.getStoreCode().equals(storeCode)) {
                        resultText = storeInfo.getStoreName();
                        selectedIndex = i;
                        break;
                    }
                }
            }

        }
        resultTitle.setText(resultText);
    }
    @Override
    public void showLoading(){

    }
    @Override
    public void hideLoading(){

    }
    @Override
    public void hideStores(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the list with whatever storeCode is current and leaves stores untouched.
        showStoreFragment();
    }
    @Override
    public void showStores(ArrayList<StoreInfo> stores){
        if (PatchProxy.proxy(new Object[]{stores}, this, changeQuickRedirect, false, 17702, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs the same apply-then-add path that loadStores uses for a non-empty list.
        applyStores(stores);
        showStoreFragment();
    }

}
