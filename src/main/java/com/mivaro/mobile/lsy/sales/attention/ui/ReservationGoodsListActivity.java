/*
 * Shows the goods of one reservation activity, identified by the soaNo intent extra, together with
 * its time range and city names. onCreate binds the views, then loadGoods checks the extra and the
 * network before asking the presenter for data. The presenter answers through
 * showReservationGoods, which fills the header and adapter or falls back to the empty state. Item
 * taps and spec taps dispatch to page routes with the goods code, distributor code and current
 * search keyword. The search box opens a separate search screen whose result returns through
 * onActivityResult, sets the keyword and reloads.
 */
package com.mivaro.mobile.lsy.sales.attention.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.adapter.ReservationGoodsListAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.ReservationGoodsListBean;
import com.mivaro.mobile.lsy.sales.attention.bean.StandardParams;
import com.mivaro.mobile.lsy.sales.attention.presenter.ReservationGoodsListPresenter;
import com.mivaro.mobile.lsy.sales.attention.view.EmptyOrErrorView;
import com.mivaro.mobile.lsy.sales.attention.view.ReservationGoodsView;
import com.mivaro.mobile.lsy.sales.attention.view.SearchView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCheckNetworkActivity;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.SwipeListView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshDeleteListView;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateActionSearchActivity;

import java.util.List;

/**
 * 可预约商品
 */

public class ReservationGoodsListActivity extends SuningLsyBaseActivity implements View.OnClickListener, ReservationGoodsListAdapter.OnItemActionListener, EmptyOrErrorView.EmptyOrErrorListener, SearchView.SearchListener,ReservationGoodsView, PullToRefreshBase.OnRefreshListener2<SwipeListView> {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView timeText;
    private TextView addressText;
    private EmptyOrErrorView errorView;

    private PullToRefreshDeleteListView listView;
    private ReservationGoodsListAdapter goodsAdapter;

    private RelativeLayout cartLayout;
    private TextView cartCountText;
    private ImageView cartIcon;

    private SearchView searchView;

    /**
     * Chooses what the error view's first retry handler does; loadGoods clears it before each
     * request.
     */
    private boolean networkFailed = false;
    private boolean storeMode;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the views must exist before
        // loadGoods so presenter responses have targets.
        setContentView(R.layout.lsy_sales_activity_reservation_goods_list, true);
        setHeaderTitle(R.string.lsy_sales_supplier_reback_details_title);
        setSatelliteMenuVisible(false);
        setHeaderActionVisible(false);
        initViews();
        loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cast relies on createPresenter having supplied a ReservationGoodsListPresenter through
     * buildPresenter.
     */
    private void requestGoods(String soaNo){
        ((ReservationGoodsListPresenter)presenter).requestReservationGoods(soaNo);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        cartLayout = (RelativeLayout) findViewById(R.id.rl_goods_cart);
        cartLayout.setOnClickListener(this);
        // The cart entry starts hidden.
        cartLayout.setVisibility(View.GONE);
        cartCountText = (TextView) findViewById(R.id.tv_cart_nums);
        cartIcon = (ImageView) findViewById(R.id.iv_cart_nums);
        // Keeps the badge in step with the count text: empty text or "0" hides both badge views;
        // otherwise the badge image is chosen by digit count.
        cartCountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text) || "0".equals(text)) {
                    cartCountText.setVisibility(View.GONE);
                    cartIcon.setVisibility(View.GONE);
                } else {
                    cartCountText.setVisibility(View.VISIBLE);
                    cartIcon.setVisibility(View.VISIBLE);

                    // One digit uses the single image, two digits the double image and three the
                    // wide one. Four or more are capped by rewriting the text to 999, which fires
                    // this watcher again with length 3 and so stops there. Example: "1234" becomes
                    // "999" with the wide image.
                    int length = text.length();
                    if (length < 2) {
                        cartIcon.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_one));
                    } else if (length < 3) {
                        cartIcon.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_two));
                    } else if (length < 4) {
                        cartIcon.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_more));
                    } else {
                        cartCountText.setText("999");
                        cartIcon.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_more));
                    }
                }
            }
        });

        searchView = (SearchView) findViewById(R.id.sv_search);
        searchView.setHint(getString(R.string.lsy_sales_attention_action_search_hint));
        searchView.setListener(this);
        searchView.setVisibility(View.GONE);

        listView = (PullToRefreshDeleteListView) findViewById(R.id.lv_list);
        // Refresh gestures are disabled, though the refresh listener is still registered below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        goodsAdapter = new ReservationGoodsListAdapter(this, this, storeMode);
        if (goodsAdapter != null) {
            listView.getRefreshableView().setAdapter(goodsAdapter);
        }
        listView.setOnRefreshListener(this);

        errorView = (EmptyOrErrorView) findViewById(R.id.v_error);
        // Initial retry handler; once showError or showEmpty runs it is replaced by this activity,
        // and retry then calls onRetry(int) instead.
        errorView.setListener(new EmptyOrErrorView.EmptyOrErrorListener() {
            @Override
            public void onRetry(int emptyType) {
                // With networkFailed set, retry opens the network check screen; otherwise only
                // empty type 5 reloads.
                if (networkFailed) {
                    startActivity(new Intent(ReservationGoodsListActivity.this, PSCCheckNetworkActivity.class));
                } else {
                    if (5 == emptyType) {
                        loadGoods();
                    }
                }
            }
        });
        // State 1 is the same state showList sets when data is present.
        errorView.setState(1);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        addressText = (TextView) findViewById(R.id.tv_address);
    }

    /**
     * Each call re-reads soaNo from the launching intent, so search, clear and pull refresh all
     * reload the same activity's goods. A missing intent, blank soaNo or no network shows a toast
     * and sends no request.
     */
    private void loadGoods() {
        if (getIntent() == null) {
            displayToast(R.string.lsy_sales_fail_to_get_data);
            return;
        }
        String soaNo = getIntent().getStringExtra("soaNo");
        if (TextUtils.isEmpty(soaNo)) {
            displayToast(R.string.lsy_sales_fail_to_get_data);
            return;
        }else {
            if (!isNetworkAvailable()) {
                displayToast(R.string.lsy_sales_network_withoutnet);
                return;
            }
            // Cleared before each request, so the first retry handler reloads rather than opening
            // the network check screen.
            networkFailed = false;
            requestGoods(soaNo);
        }
    }

    public ReservationGoodsListPresenter buildPresenter() {
        return new ReservationGoodsListPresenter(this);
    }

    /**
     * Clears the list and puts the empty-or-error view into state 5.
     */
    @Override
    public void onRetry() {
        showError();
    }

    private void showError() {
        listView.onRefreshComplete();
        goodsAdapter.setData(null);
        errorView.setState(5);
        // Swapping the listener to this activity makes the next retry tap go to onRetry(int),
        // which leaves for the home tab.
        errorView.setListener(this);
        // The time and address header is hidden whenever there is no list to go with it.
        titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        showEmpty();
    }

    private void showEmpty() {
        listView.onRefreshComplete();
        goodsAdapter.setData(null);
        errorView.setState(5);
        errorView.setListener(this);
        titleLayout.setVisibility(View.GONE);
    }

    private void showList(int dataSize) {
        listView.onRefreshComplete();
        // State 1 clears the error view, and the header becomes visible alongside the list.
        errorView.setState(1);
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ReservationGoodsListBean.DataBean.DataListBean dataBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", dataBean.getDistributorCode());
        bundle.putString("cmmdtyCode", dataBean.getCmmdtyCode());
        // The search keyword is passed on only when non-empty.
        if (!TextUtils.isEmpty(searchView.getKeyword())) {
            bundle.putString("searchText", searchView.getKeyword());
        }
        AppContext.getInstance().getPageRouter().dispatch(this, "1013", bundle);
    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onStandardClick(ReservationGoodsListBean.DataBean.DataListBean dataBean, int position) {
        StandardParams params = new StandardParams();
        // The goods position, both codes and the keyword identify the row, and request code 2
        // travels inside the parcel to route "1010".
        params.setPositionForGoods(position)
                .setCmmdtyCode(dataBean.getCmmdtyCode())
                .setDistributorCode(dataBean.getDistributorCode())
                .setSearchText(searchView.getKeyword())
                .setStanList(null)
                .setFromWhere("1")
                .setRequestCode(2);

        Bundle bundle = new Bundle();
        bundle.putParcelable("STANDARD_KEY_PARAMS", params);
        AppContext.getInstance().getPageRouter().dispatch(this, "1010", bundle);
    }

    /**
     * Called by the empty-or-error view after showError or showEmpty set this activity as its
     * listener; whatever the type, it opens the home tab and closes this screen.
     */
    @Override
    public void onRetry(int retryType) {
        SuningIntent suningIntent = new SuningIntent(ReservationGoodsListActivity.this);
        suningIntent.toTabHome();
        finish();
    }

    @Override
    public void onSearchBoxClick(EditText editText) {
        // Request code 1 is matched in onActivityResult, and the box's current trimmed text is
        // prefilled as the keyword.
        Intent intent = new Intent(this, RebateActionSearchActivity.class);
        intent.putExtra("hint_word", getString(R.string.lsy_sales_attention_action_search_hint));
        intent.putExtra("search_history_key", "attentiongoods");
        intent.putExtra("key_word", editText.getText().toString().trim());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts as a finished search; any other result leaves the
        // keyword unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            search(data.getStringExtra("key_word"));
        }
    }

    @Override
    public void onClear() {
        loadGoods();
    }

    public void search(String searchText) {
        // The keyword is set first so later item taps carry it, then the list reloads.
        searchView.setKeyword(searchText);
        loadGoods();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_goods_cart) {
            AppContext.getInstance().getPageRouter().dispatch(this, "1006", (Bundle) null);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        loadGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {

    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showReservationGoods(ReservationGoodsListBean.DataBean responseJson) {

        // A null response goes straight to the empty state.
        if(responseJson != null){
            //活动时间
            timeText.setText(getString(R.string.lsy_sales_arrival_goods_time,responseJson.getBeginTime()
                    + "-" + responseJson.getEndTime()));

            // City names are joined with 、 between entries and the result is trimmed; a separator
            // is skipped if the text already ends with one. Example: ["A", "B", "C"] gives
            // "A、B、C".
            List<String> cityNameList = responseJson.getCityNameList();
            StringBuilder sb = new StringBuilder();
            for(String s:cityNameList){
                if(!TextUtils.isEmpty(sb.toString().trim()) && !sb.toString().trim().endsWith("、")){
                    sb.append("、");
                }
                sb.append(s);
            }
            addressText.setText(getString(R.string.lsy_sales_arrival_goods_address,sb.toString().trim()));
            List<ReservationGoodsListBean.DataBean.DataListBean> dataList = responseJson.getBookActNoticeCmmdtyList();
            // A list with items fills the adapter and shows it. An empty or missing list takes the
            // same empty path as a null response, leaving the time and address text already set.
            if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
                if (goodsAdapter == null) {
                    goodsAdapter = new ReservationGoodsListAdapter(this, this, storeMode);
                }
                goodsAdapter.setData(dataList);
                showList(dataList.size());
            }else{
                onLoadFailed();
            }
        }else{
            onLoadFailed();
        }

    }
}
