/*
 * Shows the goods of one rebate activity as a paged list, with a cart summary bar and an
 * expandable cart popup. onCreate reads the activity from the intent, builds the views and
 * requests page 1. Every request goes through the RebateGoodsPresenter made in newPresenter, and
 * results come back through the ShopCartView methods at the end of the class. Cart totals arrive
 * in showCartData, are kept in four fields and are pushed to the bar and popup; onResume queries
 * them again each time the screen returns.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter.GoodsDividerItemDecoration;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter.RebateGoodsListAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.SmartShopCartLineData;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.UiBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.RebateCartDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.RebateListBottomView;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart2.RebateGoodsPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.view.ShopCartView;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.components.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利商品清单
 */

public class RebateGoodsListActivity extends SuningLsyBaseActivity implements ShopCartView {

    /**
     * Read from the "activityVO" intent extra; stays null if the extra is missing or reading it
     * throws, in which case initViews leaves the header texts alone and goToShopcart skips the
     * pre-check.
     */
    ActivityVO activityVO;
    private RecyclerView recyclerView;
    private RebateGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The same list instance goes to the presenter in newPresenter and to the adapter in
     * initViews, and setEditable refreshes the adapter from it.
     */
    private List<UiBean> uiBeans = new ArrayList<>();
    /**
     * Last page requested; it starts at 0 and is pre-incremented in requestGoodsList, so the first
     * request asks for page 1 and each load-more asks for the next one.
     */
    private int pageNum = 0;//当前列表第几页
    private RebateListBottomView bottomView;
    private RebateCartDialog popup;
    /**
     * Cart snapshot from the last showCartData call, all null when that call got null data;
     * showFilterPopup opens the popup with these values.
     */
    private List<SmartShopCartLineData> cartLines;
    private String payAmount;
    private String discountAmount;
    /**
     * Kept as the server string; getTotalQuantityValue turns it into an int and counts null or
     * non-numeric text as 0.
     */
    private String totalQuantity;


    /**
     * Every cast of presenter to RebateGoodsPresenter in this class relies on this returning the
     * object built by newPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ActivityVO getActivityVO() {
        return activityVO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_rebate_goods_list);
        // A failed read is only logged, leaving activityVO null.
        try {
            activityVO = getIntent().getParcelableExtra("activityVO");
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
        // initViews runs before the first request so that the adapter and bottom bar already exist
        // when setEditable and showCartData update them.
        initViews();
        requestGoodsList();

    }

    /**
     * Asks for the next page of 10 goods for the current activity and store; called once from
     * onCreate and again from each load-more callback. Example: the onCreate call sends page 1,
     * the first load-more sends page 2 and the second sends page 3.
     */
    private void requestGoodsList() {
        QueryRebateGoodsListParams params = new QueryRebateGoodsListParams();
        StoreInfo currentStoreInfo = StoreUtil.getCurrentStoreInfo();
        // Only the store, district and city codes are sent here, while goToShopcart also sends the
        // province and town codes.
        params
                .setPageNum(++pageNum)
                .setPageSize(10)
                .setActivityCode(activityVO.getActivityId())
                .setActivityType(activityVO.getActivityType())
                .setStoreCode(currentStoreInfo.getStoreCode())
                .setDistrictCode(currentStoreInfo.getDistrictCode())
                .setCityCode(currentStoreInfo.getCityCode())
        ;
        ((RebateGoodsPresenter) presenter).queryGoodsList(params);
    }

    private void initViews() {
        findViewById(R.id.ll_rebate_goods_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateGoodsListActivity.this.finish();
            }
        });

        TextView tips = (TextView) findViewById(R.id.tv_rebate_goods_list_tips);
        TextView title = (TextView) findViewById(R.id.tv_rebate_goods_list_title);
        // Without an activity the tips and title keep their layout text.
        if (activityVO != null ) {
            // Type "13" gets a fixed mixed purchase-limit title and tip; any other type shows the
            // activity's own message under the rebate-goods title.
            if ("13".equals(activityVO.getActivityType())) {
                tips.setText("以下商品参与混合限购，数量有限！");
                title.setText("混合限购商品");
            } else {
                tips.setText(activityVO.getActivityMsg());
                title.setText("达量返商品");
            }
        }
        //bottomView
        bottomView = (RebateListBottomView) findViewById(R.id.shopcart_bottom_area);
        // Expanding toggles the cart popup, and the cart button runs the same flow as the popup's
        // submit.
        bottomView.setBottomActionListener(new RebateListBottomView.BottomActionListener() {
            @Override
            public void onExpand() {
                showFilterPopup();
            }

            @Override
            public void onToShopcart() {
                goToShopcart();
            }
        });


        //list view
        recyclerView = (RecyclerView) findViewById(R.id.rv_rebate_goods_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 初始化adapter
        adapter = new RebateGoodsListAdapter(this, R.layout.cydl_rebate_good_list_item, uiBeans);
        // A tap on an item opens commodity detail by distributor and commodity code; the add
        // button puts one unit of that item in the cart.
        adapter.setCallBack(new RebateGoodsListAdapter.CallBack() {
            @Override
            public void toCmmdtyDetail(UiBean uiBean) {
                String partnumber = uiBean.getListBean().getCmmdtyCode();
                String distributor = uiBean.getListBean().getDistributorCode();
                SuningIntent toCommodityDetail = new SuningIntent(RebateGoodsListActivity.this);
                toCommodityDetail.toCommodityDetail(distributor, partnumber);
            }

            @Override
            public void addToShopcart(UiBean uiBean) {
                addGoodsToCart(uiBean);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GoodsDividerItemDecoration(this, RecyclerView.VERTICAL));
        //加载更多
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(true);
        // Each a() call from the load-more listener fetches the next page through
        // requestGoodsList.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.e() {
            @Override
            public void a() {
                SuningLog.e("onLoadMoreRequested");
                requestGoodsList();
            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * For activity type "13" this sends the pre-check with the activity and the current store's
     * location. Any other type, or a null activity, goes straight to openLoginPage.
     */
    private void goToShopcart() {
        if (activityVO != null && "13".equals(activityVO.getActivityType())) {
            String activityId = activityVO.getActivityId();
            String activityType = activityVO.getActivityType();
            String townCode = null, districtCode = null;
            String cityCode = null;
            String provCode = null;
            String storeCode = null;
            // When there is no current store, the pre-check still goes out, with all location
            // codes null.
            StoreInfo currentStoreInfo = StoreUtil.getCurrentStoreInfo();
            if (currentStoreInfo != null) {
                provCode = currentStoreInfo.getProvCode();
                cityCode = currentStoreInfo.getCityCode();
                districtCode = currentStoreInfo.getDistrictCode();
                townCode = currentStoreInfo.getTownCode();
                storeCode = currentStoreInfo.getStoreCode();
            }
            CheckBeforeGoToShopcartParams params = new CheckBeforeGoToShopcartParams();
            params.setActivityCode(activityId)
                    .setActivityType(activityType)
                    .setStoreCode(storeCode)
                    .setProvCode(provCode)
                    .setTownCode(townCode)
                    .setDistrictCode(districtCode)
                    .setCityCode(cityCode);
            ((RebateGoodsPresenter) presenter).checkBeforeGoToShopcart(params);
            // Returns here so that the route is not dispatched while the pre-check request is
            // still pending.
            return;
        }
        openLoginPage();
    }

    /**
     * Closes the cart popup if it is open, then dispatches route "1006" through the app router. It
     * is reached from goToShopcart, from showDiscount's continue button and from hideEmptyCart.
     */
    private void openLoginPage() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        AppContext.getInstance().getRouter().dispatch(RebateGoodsListActivity.this, "1006", null);
    }

    /**
     * Wraps one list item as a single cluster entry with quantity "1" and its combination flag,
     * then sends it with empty province, city and district codes.
     */
    private void addGoodsToCart(UiBean uiBean) {
        UiBean.ListBean listBean = uiBean.getListBean();
        final List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = new ArrayList<>();
        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = new PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean();
        bean.setPartNumber(listBean.getCmmdtyCode());
        bean.setDistributorCode(listBean.getDistributorCode());
        bean.setNum("1");
        bean.setCombinationFlag(listBean.getCombinationFlag());
        list.add(bean);
        ((RebateGoodsPresenter) presenter).addGoodsToCart(list, "", "", "");
    }

    /**
     * Toggles the cart popup. The dialog is created once and reused, but its listener is set again
     * on every call. Opening is skipped while the cart quantity is 0 or cannot be parsed.
     */
    private void showFilterPopup() {
        if (popup == null) {
            popup = new RebateCartDialog(RebateGoodsListActivity.this);
        }
        // Quantity changes and line deletes go to the presenter, using params it builds from the
        // line number; submit runs goToShopcart.
        popup.setListener(new RebateCartDialog.CartActionListener() {
            @Override
            public void onCartChanged(int position, int value, String lineNum) {
                ((RebateGoodsPresenter) presenter).updateGoodsNum(
                        ((RebateGoodsPresenter) presenter).buildUpdateShopcartGoodsNumParams(String.valueOf(value), lineNum));
            }

            @Override
            public void onDeleteLine2(String lineNum) {
                ((RebateGoodsPresenter) presenter).deleteShopcartLine(
                        ((RebateGoodsPresenter) presenter).buildDeleteShopcartLineParams(lineNum));
            }

            @Override
            public void onSubmit() {
                goToShopcart();
            }
        });
        boolean showing = popup.isShowing();//原本就是展开状态
        if (showing) {
            popup.hide();
        } else {
            if (getTotalQuantityValue() > 0) {
                popup.showCart(cartLines, payAmount, discountAmount, totalQuantity);
            }
        }
        // The arrow follows the state before toggling: true after an open popup is closed, false
        // otherwise, including when an empty cart kept the popup closed.
        updateBottomView(showing);
    }

    /**
     * Returns 0 when totalQuantity is null or not an integer, because parseInt throws and the
     * exception is swallowed. Example: "3" gives 3, and null gives 0.
     */
    private int getTotalQuantityValue() {
        int i = 0;
        try {
            i = Integer.parseInt(totalQuantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    private void updateBottomView(boolean expand) {
        bottomView.setArrowDown(expand);
    }

    public RebateGoodsPresenter newPresenter() {
        return new RebateGoodsPresenter(this, uiBeans);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Queries the cart on every resume, so the bar and popup are refilled from the server each
     * time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            ((RebateGoodsPresenter) presenter).querySmartShopcart(((RebateGoodsPresenter) presenter).buildSmartShopcartParams());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resources are released only when the activity is finishing, not when it is merely
        // stopped.
        if (isFinishing()) {
            releaseResources();
        }
    }

    private void releaseResources() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    public void onLoadStart() {

    }

    public void onLoadFinish() {

    }

    /**
     * Refreshes the adapter from uiBeans, then removes all footers when editAble is true or adds
     * the footer view at index 0 when it is false. Does nothing until initViews has created the
     * adapter.
     */
    @Override
    public void setEditable(boolean editAble) {
        if (adapter != null) {
            adapter.refresh(uiBeans);
            if (editAble) {
                adapter.removeAllFooterView();
            } else {
                adapter.addFooterView(createFooterView(), 0, 1);
            }
        }
    }

    private View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.cydl_rebate_goods_list_footer_view, null);
    }

    /**
     * Null cart data clears all four fields, so the bar and popup get nulls and showFilterPopup
     * will not open the popup until a quantity above 0 arrives.
     */
    @Override
    public void showCartData(QuerySmartShopcartResult.DataBean cartData) {
        if (cartData == null) {
            payAmount = null;
            discountAmount = null;
            totalQuantity = null;
            cartLines = null;
        } else {
            payAmount = cartData.getPayAmount();// 购物车售价的总额
            discountAmount = cartData.getDiscountAmount();//优惠金额
            totalQuantity = cartData.getAllCmmdtyQuantity();//购物车商品的数量
            cartLines = cartData.getCmmdtys();// 购物车中商品的具体信息
        }
        //刷新主界面
        if (bottomView != null) {
            bottomView.setTotalPrice(payAmount);
            bottomView.setOfferText(discountAmount);
            bottomView.setSelectedCount(totalQuantity);
        }
        //刷新弹窗
        if (popup != null) {
            // The popup is null until the bar is first expanded, so before that only the bar is
            // updated.
            popup.updateCart(cartLines, payAmount, discountAmount, totalQuantity);
        }

    }

    /**
     * Shows the add-to-cart success toast.
     */
    @Override
    public void showEmptyCart() {
        ToastUtils.show("加入购物车成功");
    }

    /**
     * Shows the given text as a toast.
     */
    @Override
    public void showPayAmount(String payAmount) {
        ToastUtils.show(payAmount);
    }

    /**
     * Shows text v in a two-button dialog; the listener of "返回修改" is empty, and "继续前往" runs
     * openLoginPage.
     */
    @Override
    public void showDiscount(String v) {
        displayDialog(null, v, "返回修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, "继续前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLoginPage();
            }
        });
    }

    /**
     * Goes straight to openLoginPage.
     */
    @Override
    public void hideEmptyCart() {
        openLoginPage();
    }
}
