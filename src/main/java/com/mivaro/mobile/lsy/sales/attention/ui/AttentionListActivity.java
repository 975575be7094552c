/*
 * Hosts the favourites screen as a tab activity with goods and followed-store tabs, plus an
 * arrival-notice tab when the FIND_REMIND_OF_ARRIVAL permission is granted. On creation it checks
 * login and binds the header. For non-purchase users it also shows the current store name and a
 * store switch arrow. Tapping the title opens a store list seeded with storeIndex. Choosing
 * another store updates storeIndex and the title, pushes the store code and city code to every tab
 * fragment, and posts a store event. Dismissing the list restores the arrow and lets each fragment
 * close its category window or refresh.
 */
package com.mivaro.mobile.lsy.sales.attention.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.WatermarkHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.base.BaseTitlesTabActivity;
import com.mivaro.mobile.lsy.sales.attention.listener.ShopSelectListener;
import com.mivaro.mobile.lsy.sales.attention.view.OrderShopNewPopWindow;
import com.mivaro.mobile.lsy.sales.common.constant.PSCConstant;
import com.mivaro.mobile.lsy.sales.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.lsy.sales.rebate.util.PopupPositioner;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;

/**
 * 收藏夹商品
 *
 */

public class AttentionListActivity extends BaseTitlesTabActivity{

    private LinearLayout headBackLayout;
    private TextView titleText;
    private ImageView cutIcon;
    private ImageView searchIcon;

    /**
     * Created only for non-purchase users; onClick treats a non-null value as permission to open
     * the store popup.
     */
    private PSCGetStoreUtil storeUtil;
    /**
     * Position of the active store in StoreUtil.getStoreInfoList(), set in onCreate and by a popup
     * selection, and handed to the popup as its starting position.
     */
    private int storeIndex;//当前选中的门店index

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A user who is not logged in is sent to login and this activity finishes at once, so no
        // views are bound in that case.
        if (!isLogin()) {
            gotoLogin();
            finish();
        } else {

            headBackLayout = (LinearLayout) findViewById(R.id.ll_head_back);
            titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
            cutIcon = (ImageView) findViewById(R.id.mining_sales_iv_cut);
            searchIcon = (ImageView) findViewById(R.id.head_iv_search);
            searchIcon.setVisibility(View.GONE);

            headBackLayout.setOnClickListener(this);
            titleText.setOnClickListener(this);

            // Purchase users get a fixed title with no switch arrow, and storeUtil stays null,
            // which keeps title taps from opening the store popup.
            if(getPSCUserService().isPurchaseUser()){
                titleText.setText(R.string.lsy_sales_attention_activity_title);
                cutIcon.setVisibility(View.GONE);
            }else{
                storeUtil = new PSCGetStoreUtil(this, false, isMainUser());
                if (StoreUtil.getStoreInfo() != null) {
                    titleText.setText(StoreUtil.getStoreInfo().getStoreName());
                }
                cutIcon.setVisibility(View.VISIBLE);
            }
            // find the position of the current store in the store list
            ArrayList<StoreInfo> storeList = StoreUtil.getStoreInfoList();
            // Scans the whole list without breaking, so with duplicate store codes the last match
            // wins; if nothing matches, storeIndex keeps its default of 0. Example: codes [A, B,
            // A] with current store A give storeIndex 2.
            if (CollectionUtils.isNotEmpty(storeList)) {
                StoreInfo currentStore;
                for (int i = 0; i < storeList.size(); i++) {
                    currentStore = storeList.get(i);
                    if (currentStore != null && StoreUtil.getStoreInfo() != null
                            && TextUtils.equals(currentStore.getStoreCode(),
                            StoreUtil.getStoreInfo().getStoreCode())) {
                        storeIndex = i;
                    }
                }
            }

        }

    }

    @Override
    public String goodsTabTitle() {
        return getString(R.string.lsy_sales_myinfo_goods_attention);
    }

    @Override
    public String storeTabTitle() {
        return getString(R.string.lsy_sales_myinfo_store_attention);
    }

    @Override
    public String arrivalTabTitle() {
        // Returns null when the permission is missing; createTabFragment checks the same
        // permission for index 2.
        return FeatureSwitch.hasPermission("FIND_REMIND_OF_ARRIVAL") ? getString(R.string.lsy_sales_myinfo_arrival_notice) : null;
    }

    @Override
    public BaseFragment createTabFragment(int i) {
        // Index 0 is goods, 1 is followed stores, and 2 is arrival notices only with the
        // permission; any other index, or 2 without the permission, falls back to a goods
        // fragment.
        if (i == 0) {
            return new AttentionListFragment();
        } else if (i == 1) {
            return new AttentionStoreListFragment();
        } else if (i == 2 && FeatureSwitch.hasPermission("FIND_REMIND_OF_ARRIVAL")) {
            return new ArrivalNoticeFragment();
        }
        return new AttentionListFragment();
    }

    @Override
    public TabType tabType() {
        return TabType.TabTwo;
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        if (position == 1) {
            WatermarkHelper.addWatermark(this);
        } else {
            WatermarkHelper.addWatermark(this);
        }
        // 统计
        if (tabType() == TabType.TabOne) {
            if (position == 0) {
                StatisticsHelper.clickEventByName(PSCConstant.LSY0047_BUENA0123_NAME);
            } else {
                StatisticsHelper.clickEventByName(PSCConstant.LSY0047_BUNB0126_NAME);
            }
        } else if (tabType() == TabType.TabTwo) {
            // tabType() returns TabTwo, so this is the branch taken: positions 0, 1 and 2 each log
            // their own click event.
            if (position == 0) {
                StatisticsHelper.clickEventByName(PSCConstant.LSY0047_BUENA0123_NAME);
            } else if (position == 1) {
                StatisticsHelper.clickEventByName(PSCConstant.LSY0047_BUNC0127_NAME);
            } else if (position == 2) {
                StatisticsHelper.clickEventByName(PSCConstant.LSY0047_BUNB0126_NAME);
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0047_pgcate:10009_pgtitle:\u4e2a\u4eba\u4e2d\u5fc3-\u6536\u85cf\u5939_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_head_back) {
            finish();
        } else if (v.getId() == R.id.mining_sales_result_tv_title) {
            StatisticsHelper.clickEventByName(PSCConstant.LSY0047_LSYBUF0149_NAME);
            // storeUtil is non-null only for non-purchase users, so only they get the store popup.
            if (storeUtil != null) {
                showStorePopup(v, cutIcon);
            }
        }
    }

    public void showStorePopup(View v, final ImageView arrowView) {
        final ArrayList<StoreInfo> stores = StoreUtil.getStoreInfoList();
        // With no stores nothing is shown and the arrow keeps its image.
        if (CollectionUtils.isNotEmpty(stores)) {
            // The arrow image changes while the popup is open and is set back in onDismiss.
            arrowView.setImageResource(R.drawable.lsy_sales_order_list_title_arrow_bottom);
            OrderShopNewPopWindow popWindow = new OrderShopNewPopWindow(this, stores, storeIndex);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowView.setImageResource(R.drawable.lsy_sales_order_list_title_arrow_top);
                    // On dismiss each tab fragment gets its own hook: the goods list closes its
                    // category window, the store list reloads, and the arrival list hides its
                    // category window.
                    if (tabList == null || tabList.size() <= 0) {
                        return;
                    }
                    int size = tabList.size();
                    for (int i = 0; i < size; i++) {
                        BaseFragment fragment = getTabFragment(i);
                        if (fragment instanceof AttentionListFragment) {
                            ((AttentionListFragment)fragment).dismissCategoryWindow();
                        } else if (fragment instanceof AttentionStoreListFragment) {
                            ((AttentionStoreListFragment)fragment).onDataRefresh();
                        }else if (fragment instanceof ArrivalNoticeFragment) {
                            ((ArrivalNoticeFragment) fragment).hideCategoryWindow();
                        }
                    }
                }
            });
            popWindow.setListener(new ShopSelectListener() {
                @Override
                public void onShopSelected(int position) {
                    // Picking the already active store does nothing, so no reload or event is
                    // sent.
                    if (storeIndex != position) {
                        storeIndex = position;
                        StoreInfo storeInfo = stores.get(storeIndex);
                        if (storeInfo != null) {
                            titleText.setText(storeInfo.getStoreName());//门店
                            String storeId = storeInfo.getStoreCode();
                            String cityCode = storeInfo.getCityCode();
                            // Every created tab receives the new store code and city code through
                            // its own method.
                            if (tabList != null && tabList.size() > 0) {
                                int size = tabList.size();
                                for (int i = 0; i < size; i++) {
                                    BaseFragment fragment = getTabFragment(i);
                                    if (fragment instanceof AttentionListFragment) {
                                        ((AttentionListFragment) fragment).filterByStoreAndCity(storeId, cityCode);
                                    } else if (fragment instanceof AttentionStoreListFragment) {
                                        ((AttentionStoreListFragment) fragment).onExtraChanged(storeId, cityCode);
                                    } else if(fragment instanceof ArrivalNoticeFragment){
                                        ((ArrivalNoticeFragment) fragment).onStoreChanged(storeId, cityCode);
                                    }
                                }
                            }
                        }
                        // Posted whenever the index changes, even when the selected entry is null.
                        EventBusProvider.postEvent(new PSCStoreEvent("event_store_id", storeInfo, false));
                    }
                }
            });
            // Anchored to the tapped title view with zero x and y offsets.
            PopupPositioner.showDropDownFullHeight(popWindow, v, 0, 0);
        }
    }
}
