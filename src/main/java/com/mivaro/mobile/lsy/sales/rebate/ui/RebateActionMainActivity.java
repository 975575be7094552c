/*
 * Shows a store's rebate actions in two tabs, a today list and a joined list. Each tab is a
 * pull-to-refresh RecyclerView with its own paging params, adapter and has-more flag, and
 * isJoinAction records which tab shows. Starting the screen or clicking a tab calls reloadList,
 * which either reuses a loaded adapter or calls loadData; loadData builds or resets that tab's
 * params and advances the page, then fetchActions hands them to the presenter. The presenter's
 * callbacks all meet in onDataLoaded, which uses isJoinAnswer to find the tab the answer belongs
 * to, and showItems then fills that tab's adapter. Search runs through a second activity and
 * onActivityResult, item taps open a detail activity, and each patchable method first offers its
 * call to PatchProxy and skips its own body when a patch reports it handled.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnRefreshListener;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateActionAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateActionPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, refresh, load-more, item-click and view callback, so every event from the
 * lists, buttons and presenter lands in a method of this class.
 */
public class RebateActionMainActivity extends SuningLsyBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, RebateActionAdapter.OnBeanClickListener, RebateActionView {
    /**
     * Patch hook handed to each PatchProxy.proxy call here; when the returned result reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private TextView orderInvoice;
    private TextView serverInvoice;
    /**
     * Request params for the today tab: null until the first load, and reset to null on each
     * initial load so paging starts over.
     */
    private RebateActionParams todayParams;
    /**
     * Params for the joined tab; they carry the join flag and, when the search box holds text, the
     * keyword.
     */
    private RebateActionParams joinParams;
    /**
     * Which tab shows; read from the launching intent and changed afterwards only by the two tab
     * buttons.
     */
    private boolean isJoinAction = false;
    /**
     * Scratch result of the latest answer, set in updateHasMore or cleared in onDataLoaded, then
     * copied into the answering tab's own flag.
     */
    private boolean hasMore = false;
    /**
     * Per-tab copies read by loadMoreItems, so one tab's paging state survives a switch to the
     * other tab.
     */
    private boolean todayHasMore = false;
    private boolean joinHasMore = false;
    private PullToRefreshRecyclerView rvToday;
    private PullToRefreshRecyclerView rvJoin;
    private CustomsEmptyView emptyView;
    /**
     * Created on the first non-empty page of its tab; reloadList treats a non-null adapter as a
     * tab that was already loaded.
     */
    private RebateActionAdapter todayAdapter;
    private RebateActionAdapter joinAdapter;
    private ImageView backIcon;
    private RelativeLayout searchLayout;
    private EditText searchView;
    private ImageView clearKeywordIcon;
    /**
     * Store code from the intent; put into each new params object and passed on to the detail
     * screen.
     */
    private String storeId;

    @Override
    public void onRefresh(Object o) {
        // The listener argument is cast to RecyclerView and forwarded; refreshItems reloads page
        // one of the shown tab.
        this.refreshItems((RecyclerView) o);
    }

    @Override
    public void onLoadMore(Object o) {
        // Same cast as onRefresh; loadMoreItems decides from the shown tab's flag whether another
        // page is requested.
        this.loadMoreItems((RecyclerView) o);
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, so the presenter instance comes from one patchable method.
        return this.newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are found before listeners are bound, and readIntentExtras runs
        // last because it sets the tab and starts the first load, which touches the views.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 22413, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.lsy_sales_activity_today_action_main, R.color.pub_color_FFFFFF);
            this.initViews();
            this.bindClickListeners();
            this.readIntentExtras();
        }
    }

    public RebateActionPresenter newPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22414, new Class[0], RebateActionPresenter.class);
        // A patch's result is returned when it handles the call; otherwise a new
        // RebateActionPresenter bound to this activity as its view.
        return proxyResult.isSupported ? (RebateActionPresenter) proxyResult.result : new RebateActionPresenter(this);
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22415, new Class[0], Void.TYPE).isSupported) {
            this.orderInvoice = (TextView) this.findViewById(R.id.order_invoice);
            this.serverInvoice = (TextView) this.findViewById(R.id.server_invoice);
            this.backIcon = (ImageView) this.findViewById(R.id.back_icon);
            this.rvToday = (PullToRefreshRecyclerView) this.findViewById(R.id.rv_today);
            this.rvJoin = (PullToRefreshRecyclerView) this.findViewById(R.id.rv_join);
            this.searchLayout = (RelativeLayout) this.findViewById(R.id.rl_search);
            this.searchView = this.findViewById(R.id.search_view);
            this.clearKeywordIcon = this.findViewById(R.id.mining_clear_keyword);
            this.emptyView = (CustomsEmptyView) this.findViewById(R.id.empty_view);
            // Both lists get the same pull setup; which one is visible is decided later by
            // toggleEmptyView.
            this.setupPullRefresh(this.rvToday);
            this.setupPullRefresh(this.rvJoin);
        }
    }

    private void setupPullRefresh(PullToRefreshRecyclerView refreshRecyclerView) {
        if (!PatchProxy.proxy(new Object[]{refreshRecyclerView}, this, quickRedirect, false, 22416, new Class[]{PullToRefreshRecyclerView.class}, Void.TYPE).isSupported) {
            refreshRecyclerView.setPullRefreshEnabled(true);
            refreshRecyclerView.setPullLoadEnabled(true);
            // Only a pull-up gesture asks for the next page; scrolling to the end does not.
            // loadMoreItems still checks whether the current tab has more pages.
            refreshRecyclerView.setScrollLoadEnabled(false);
            // Both lists report to this activity, which tells them apart only by isJoinAction and
            // not by the source view.
            refreshRecyclerView.setOnLoadMoreListener((OnLoadMoreListener) this);
            refreshRecyclerView.setOnRefreshListener((OnRefreshListener) this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
            recyclerView.setLayoutManager(linearLayoutManager);
            // With no item animator, rows replaced or appended by the adapter appear without
            // change animations.
            recyclerView.setItemAnimator(null);
        }
    }

    private void bindClickListeners() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22417, new Class[0], Void.TYPE).isSupported) {
            // All five views share onClick, which branches on the view id.
            this.orderInvoice.setOnClickListener(this);
            this.serverInvoice.setOnClickListener(this);
            this.backIcon.setOnClickListener(this);
            this.searchView.setOnClickListener(this);
            this.clearKeywordIcon.setOnClickListener(this);
        }
    }

    private void readIntentExtras() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22418, new Class[0], Void.TYPE).isSupported) {
            Intent intent = this.getIntent();
            // A missing extra selects the today tab; a missing storeId leaves the store code null
            // in new params.
            this.isJoinAction = intent.getBooleanExtra("isjoinaction", false);
            this.storeId = intent.getStringExtra("storeId");
            // Both adapters are still null at this point, so reloadList requests the first page of
            // the chosen tab.
            this.reloadList();
        }
    }

    /**
     * Builds the params for the shown tab and sends one page request. With isInitial the old
     * params are dropped, so prepareParams makes new ones. In both cases the page number is raised
     * before sending: after three pages a load-more asks for page 4, while a refresh starts again
     * from a new object whose raised number is the page showItems treats as 1.
     */
    private void loadData(boolean isInitial) {
        if (!PatchProxy.proxy(new Object[]{isInitial ? (byte) 1 : (byte) 0}, this, quickRedirect, false, 22419, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!this.isJoinAction) {
                if (isInitial) {
                    this.todayParams = null;
                }

                this.prepareParams();
                // Raising the number before the request means it already names the page the answer
                // carries, which showItems and onDataLoaded rely on.
                this.todayParams.setPageNum(this.todayParams.getPageNum() + 1);
            } else {
                if (isInitial) {
                    this.joinParams = null;
                }

                this.prepareParams();
                this.joinParams.setPageNum(this.joinParams.getPageNum() + 1);
                // The keyword is added only when the trimmed text is non-empty; after a reset the
                // new params carry none, so clearing the box and reloading drops the filter.
                if (!TextUtils.isEmpty(this.searchView.getText().toString().trim())) {
                    this.joinParams.setKeywords(this.searchView.getText().toString().trim());
                }
            }

            this.fetchActions();
        }
    }

    private void prepareParams() {
        // Params are created only when the shown tab has none, so page and keyword persist across
        // load-more calls; only the joined tab's params get the join flag.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22420, new Class[0], Void.TYPE).isSupported) {
            if (!this.isJoinAction) {
                if (this.todayParams == null) {
                    this.todayParams = new RebateActionParams();
                    this.todayParams.setStoreCode(this.storeId);
                }
            } else if (this.joinParams == null) {
                this.joinParams = new RebateActionParams();
                this.joinParams.setJoinAction(true);
                this.joinParams.setStoreCode(this.storeId);
            }

        }
    }

    /**
     * Called on start and on each tab switch. A tab with an adapter already holds rows from an
     * earlier load, so only the views are toggled; otherwise page one is requested. A tab whose
     * loads returned nothing has no adapter, so it is requested again each time it is shown.
     */
    private void reloadList() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22421, new Class[0], Void.TYPE).isSupported) {
            if (!this.isJoinAction) {
                this.switchTabStyle();
                if (this.todayAdapter != null) {
                    if (this.todayAdapter.getItemCount() > 0) {
                        this.toggleEmptyView(true);
                    } else {
                        this.toggleEmptyView(false);
                    }
                } else {
                    this.loadData(true);
                }
            } else {
                this.switchTabStyle();
                if (this.joinAdapter != null) {
                    if (this.joinAdapter.getItemCount() > 0) {
                        this.toggleEmptyView(true);
                    } else {
                        this.toggleEmptyView(false);
                    }
                } else {
                    this.loadData(true);
                }
            }

        }
    }

    /**
     * The tab is read when the request is sent. The response goes to the tab whose request it
     * answers (isJoinAnswer), whichever tab shows when it arrives.
     */
    private void fetchActions() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22422, new Class[0], Void.TYPE).isSupported) {
            // The presenter method chosen here decides which list is fetched; isJoinAnswer later
            // reports which tab an answer belongs to.
            if (!this.isJoinAction) {
                ((RebateActionPresenter) this.presenter).loadTodayActionList(this.todayParams);
            } else {
                ((RebateActionPresenter) this.presenter).loadJoinActionList(this.joinParams);
            }

        }
    }

    private void switchTabStyle() {
        // A solid background and white text mark the chosen tab; the search bar shows only on the
        // joined tab, matching loadData, which applies the keyword there alone.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22423, new Class[0], Void.TYPE).isSupported) {
            if (!this.isJoinAction) {
                this.orderInvoice.setTextColor(this.getResources().getColor(R.color.white));
                this.orderInvoice.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_solid_radius_10px_ffc400);
                this.serverInvoice.setTextColor(this.getResources().getColor(R.color.pub_color_ff8a00));
                this.serverInvoice.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_empty_radius_10px_ffc400);
                this.searchLayout.setVisibility(View.GONE);
            } else {
                this.orderInvoice.setTextColor(this.getResources().getColor(R.color.pub_color_ff8a00));
                this.orderInvoice.setBackgroundResource(R.drawable.lsy_sales_bg_btn_left_empty_radius_10px_ffc400);
                this.serverInvoice.setTextColor(this.getResources().getColor(R.color.white));
                this.serverInvoice.setBackgroundResource(R.drawable.lsy_sales_bg_btn_right_solid_radius_10px_ffc400);
                this.searchLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * result is false for errors, failed or empty requests and a null payload. Both that case and
     * an empty list clear hasMore. hasMore stays true only when a page is at least getPageSize()
     * long. Example: page size 10 and 10 items gives true; 7 items gives false. The answer's tab
     * takes it; the lists' visibility changes only when that tab shows.
     */
    public void onDataLoaded(boolean result, List<RebateActionRespBean.DataBean.DataListBean> dataList) {
        if (!PatchProxy.proxy(new Object[]{result ? (byte) 1 : (byte) 0, dataList}, this, quickRedirect, false, 22424, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            // Read once, so every branch below and the flags at the end use the answer's tab, even
            // if the user switched tabs meanwhile.
            boolean join = this.isJoinAnswer();
            if (result && !GeneralUtils.isNullOrZeroSize(dataList)) {
                this.updateHasMore(dataList);
                // Lists are revealed only when the answer's tab is the one showing; an answer for
                // the hidden tab only updates that tab's flags here.
                if (join == this.isJoinAction) {
                    this.toggleEmptyView(true);
                }
            } else {
                this.hasMore = false;

                // Keep the list visible when a later page comes back empty
                if (join != this.isJoinAction) {
                    // the shown tab stays as it is
                } else if (!join) {
                    // A page number above 1 means a load-more came back empty or failed, so the
                    // rows already shown stay; on page 1 the empty view replaces both lists.
                    if (this.todayParams.getPageNum() > 1) {
                        this.toggleEmptyView(true);
                    } else {
                        this.toggleEmptyView(false);
                    }
                } else if (this.joinParams.getPageNum() > 1) {
                    this.toggleEmptyView(true);
                } else {
                    this.toggleEmptyView(false);
                }
            }

            // Load-more is enabled only on the list of the answer's tab.
            if (!join) {
                // The per-tab flag drives loadMoreItems, while setHasMoreData and
                // setLoadMoreEnabled tell that list whether a pull-up may load more.
                this.todayHasMore = this.hasMore;
                this.rvToday.setHasMoreData(this.hasMore);
                this.rvToday.setLoadMoreEnabled(this.hasMore);
            } else {
                this.joinHasMore = this.hasMore;
                this.rvJoin.setHasMoreData(this.hasMore);
                this.rvJoin.setLoadMoreEnabled(this.hasMore);
            }

        }
    }

    /**
     * Whether the list answer now handled is the joined tab's, whichever tab shows.
     */
    private boolean isJoinAnswer() {
        // Delegates to the presenter; onDataLoaded, showItems and updateHasMore each call it for
        // the same answer.
        return ((RebateActionPresenter) this.presenter).isJoinAnswer();
    }

    private void toggleEmptyView(boolean hasData) {
        if (!PatchProxy.proxy(new Object[]{hasData ? (byte) 1 : (byte) 0}, this, quickRedirect, false, 22425, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // With false, both lists are hidden and the empty view shows; with true, the empty
            // view hides and only the shown tab's list appears, so the two lists are never visible
            // together.
            if (!hasData) {
                this.rvToday.setVisibility(View.GONE);
                this.rvJoin.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
                if (!this.isJoinAction) {
                    this.rvToday.setVisibility(View.VISIBLE);
                    this.rvJoin.setVisibility(View.GONE);
                } else {
                    this.rvJoin.setVisibility(View.VISIBLE);
                    this.rvToday.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, 22426, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the one the search view uses to open the search activity; a result
            // code of 1 with data carries the chosen keyword, which is written into the box before
            // page one of the shown tab reloads.
            if (requestCode == 1 && resultCode == 1 && data != null) {
                String keyWord = data.getStringExtra("key_word");
                this.searchView.setText(keyWord);
                this.loadData(true);
            }

        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22427, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Android delivers onActivityResult before onResume, so on return from search the
            // clear icon already reflects the new keyword.
            if (this.searchView != null && !TextUtils.isEmpty(this.searchView.getText().toString().trim())) {
                this.clearKeywordIcon.setVisibility(View.VISIBLE);
            } else {
                this.clearKeywordIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onActionDataLoaded(RebateActionRespBean.DataBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 22428, new Class[]{RebateActionRespBean.DataBean.class}, Void.TYPE).isSupported) {
            // A null payload takes the failure path. Otherwise onDataLoaded runs first to set the
            // paging flags and visibility, then showItems fills the adapter; a null or empty list
            // inside the payload gets the failure treatment in onDataLoaded and is ignored by
            // showItems.
            if (data == null) {
                this.onDataLoaded(false, (List) null);
            } else {
                List<RebateActionRespBean.DataBean.DataListBean> list = data.getDataList();
                this.onDataLoaded(true, list);
                this.showItems(list);
            }

        }
    }

    @Override
    public void onLoadError(String errorType, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorType, errorMsg}, this, quickRedirect, false, 22429, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Error type and message are not shown; errors, failed requests and empty answers all
            // take the same path as an empty page.
            this.onDataLoaded(false, (List) null);
        }
    }

    @Override
    public void onActionDetailLoaded(RebateActionDetailRespBean.DataBean data) {
    }

    @Override
    public void onDetailError(String errorType, String errorMsg) {
    }

    @Override
    public void onRequestFailed() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22430, new Class[0], Void.TYPE).isSupported) {
            // Routed like onLoadError, so a failed request on page 1 shows the empty view and
            // disables load-more for that tab.
            this.onDataLoaded(false, (List) null);
        }
    }

    @Override
    public void onRequestEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 22431, new Class[0], Void.TYPE).isSupported) {
            // An empty answer is treated like a failure: no rows are added and that tab's has-more
            // flag is cleared.
            this.onDataLoaded(false, (List) null);
        }
    }

    private void showItems(List<RebateActionRespBean.DataBean.DataListBean> list) {
        // An empty or null list leaves the adapter as it was. The adapter is created lazily on the
        // first non-empty page. Its stage mode is fixed from the answer's tab at creation time.
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 22432, new Class[]{List.class}, Void.TYPE).isSupported && !GeneralUtils.isNullOrZeroSize(list)) {
            boolean join = this.isJoinAnswer();
            if (!join) {
                RecyclerView recyclerView = this.rvToday.getRefreshableView();
                if (this.todayAdapter == null) {
                    this.todayAdapter = new RebateActionAdapter(this, new ArrayList());
                    this.todayAdapter.setOnBeanClickListener(this);
                    this.todayAdapter.setStageMode(join);
                    recyclerView.setAdapter(this.todayAdapter);
                }

                // pageNum was raised before sending, so 1 here means a fresh or refreshed load
                // whose rows replace the old ones; any later page is appended.
                if (this.todayParams.getPageNum() == 1) {
                    this.todayAdapter.replaceData(list);
                } else {
                    this.todayAdapter.appendData(list);
                }
            } else {
                RecyclerView recyclerView = this.rvJoin.getRefreshableView();
                if (this.joinAdapter == null) {
                    this.joinAdapter = new RebateActionAdapter(this, new ArrayList());
                    this.joinAdapter.setOnBeanClickListener(this);
                    this.joinAdapter.setStageMode(join);
                    recyclerView.setAdapter(this.joinAdapter);
                }

                // Same replace-or-append rule for the joined tab, keyed on its own page number.
                if (this.joinParams.getPageNum() == 1) {
                    this.joinAdapter.replaceData(list);
                } else {
                    this.joinAdapter.appendData(list);
                }
            }

        }
    }

    public void updateHasMore(List<RebateActionRespBean.DataBean.DataListBean> dataList) {
        if (!PatchProxy.proxy(new Object[]{dataList}, this, quickRedirect, false, 22433, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Compares the page length with the page size of the answer's tab; that tab's params
            // exist by then, since loadData creates them before sending.
            if (!this.isJoinAnswer()) {
                if (dataList.size() < this.todayParams.getPageSize()) {
                    this.hasMore = false;
                } else {
                    this.hasMore = true;
                }
            } else if (dataList.size() < this.joinParams.getPageSize()) {
                this.hasMore = false;
            } else {
                this.hasMore = true;
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 22434, new Class[]{View.class}, Void.TYPE).isSupported) {
            Intent intent;
            // The tab buttons act only when they change the tab, so tapping the tab already shown
            // neither restyles nor reloads.
            if (view.getId() == R.id.order_invoice) {
                if (this.isJoinAction) {
                    this.isJoinAction = false;
                    this.reloadList();
                }
            } else if (view.getId() == R.id.server_invoice) {
                if (!this.isJoinAction) {
                    this.isJoinAction = true;
                    this.reloadList();
                }
            } else if (view.getId() == R.id.back_icon) {
                this.finish();
            } else if (view.getId() == R.id.search_view) {
                // The current keyword goes to the search activity under request code 1, the code
                // onActivityResult checks for.
                intent = new Intent(this, RebateActionSearchActivity.class);
                intent.putExtra("search_history_key", "rebateactionsearch");
                intent.putExtra("key_word", this.searchView.getText().toString().trim());
                this.startActivityForResult(intent, 1);
            } else if (view.getId() == R.id.mining_clear_keyword) {
                // Clearing empties the box, hides the icon and reloads page one; the new params
                // carry no keyword.
                if (this.searchView != null) {
                    this.searchView.setText("");
                }

                this.clearKeywordIcon.setVisibility(View.GONE);
                this.loadData(true);
            }

        }
    }

    public void loadMoreItems(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, quickRedirect, false, 22435, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            // Reads the shown tab's own flag rather than the shared hasMore, which may hold the
            // other tab's last answer.
            if (this.isJoinAction ? this.joinHasMore : this.todayHasMore) {
                this.loadData(false);
            }

        }
    }

    public void refreshItems(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, quickRedirect, false, 22436, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            // Always a reset: new params, page one, and on the joined tab the keyword from the box
            // applied again.
            this.loadData(true);
        }
    }

    @Override
    public void onBeanClick(RebateActionRespBean.DataBean.DataListBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 22437, new Class[]{RebateActionRespBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            // The detail screen gets the item's activity id, the shown tab as a boolean under
            // actionatype, and the store id.
            if (bean != null) {
                String actionActivityId = bean.getActivityId();
                Intent intent = new Intent(this, RebateActionDetailActivity.class);
                intent.putExtra("actionactivitykey", actionActivityId);
                if (!this.isJoinAction) {
                    intent.putExtra("actionatype", false);
                } else {
                    intent.putExtra("actionatype", true);
                }

                intent.putExtra("storeId", this.storeId);
                this.startActivity(intent);
            }

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
