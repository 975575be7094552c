/*
 * Activity that lists distributors matching a name taken from the intent, loading them page by
 * page through DistributorPresenter into a WrapRecyclerView. The presenter reports back through
 * the DistributorView callbacks, and each callback uses pageIndex to decide what to change. On
 * page 1 the whole screen switches between the list, empty and error views; on later pages a
 * failure only stops paging. Scrolling near the end calls loadMore, which advances pageIndex and
 * sets loading so that scrolling does not start another page while one is still loading. A new
 * intent clears the list and starts again at page 1. Taps on items, scan and search log statistics
 * with the name and the last total count.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.DistributorAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.DistributorPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.DistributorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.util.ClickGuard;

public class PSCDistributorListActivity extends SuningLsyBaseActivity implements View.OnClickListener, DistributorView {

    /**
     * Robust hot-patch hook: a loaded patch that supports a method makes it return early or return
     * the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String distributorName;
    /**
     * One-based number of the page most recently requested. loadMore increments it before sending
     * the request, so the callbacks compare against the page in flight.
     */
    private int pageIndex = 1;
    /**
     * Set by showDistributor from the page count. Cleared when a later page fails or comes back
     * empty, which stops further scroll loading.
     */
    private boolean hasMore;
    private WrapRecyclerView distributorList;
    private LinearLayout errorLayout;
    private LinearLayout noGoodsLayout;
    private TextView emptyText;
    /**
     * True from loadMore until showDistributor, onEmpty or onNetworkError clears it. It blocks a
     * second scroll-triggered request.
     */
    private boolean loading;
    private DistributorAdapter adapter;
    /**
     * Total from the latest response, sent with the click statistics.
     */
    private int totalCount;
    private TextView searchText;
    private TextView footerText;

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps this as presenter, which the request methods cast to
        // DistributorPresenter, so this must return that type.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13992, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_search_act_psc_search_distributor_list_result, R.color.white);
        // Order matters: initViews puts distributorName into the search box, and refresh needs the
        // views before any callback shows a result.
        parseIntent();
        initViews();
        refresh();
    }

    private void parseIntent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13993, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (getIntent() != null) {
            distributorName = getIntent().getStringExtra("DISTRIBUTORNAME");
        }
    }

    private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13994, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		searchText = (TextView) findViewById(R.id.product_search);
        errorLayout = (LinearLayout) findViewById(R.id.main_error_ll);
        noGoodsLayout = (LinearLayout) findViewById(R.id.main_no_goods);
        emptyText = (TextView) noGoodsLayout.findViewById(R.id.tv_remark);
        emptyText.setText(getResources().getString(R.string.lsy_search_distributor_list_empty));

        initRecyclerView();

        searchText.setText(distributorName);
        findViewById(R.id.product_back).setOnClickListener(this);
        findViewById(R.id.product_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_scan).setOnClickListener(this);
        searchText.setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
    }

    private void initRecyclerView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13995, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		distributorList = (WrapRecyclerView) findViewById(R.id.recycleview_distributor);

        // Inflated without a parent, so its layout params are set by hand on the next lines.
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.lsy_search_act_psc_distributor_list_footer_view, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_bottom);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        distributorList.setItemAnimator(new DefaultItemAnimator());
        distributorList.addFooterView(footerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        distributorList.setLayoutManager(layoutManager);
        // The setting is read once here; changing it later does not affect this adapter.
        boolean showAssociate = SettingUtil.isAssociateEnabled();
        adapter = new DistributorAdapter(this, showAssociate);
        adapter.setItemListener(new DistributorAdapter.OnDistributorClickListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
            public void onDistributorClick(DistributorBean.Data.DistributorVo distributor, int position, boolean isAssociate) {
				if (PatchProxy.proxy(new Object[]{distributor, new Integer(position), new Byte(isAssociate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14012, new Class[]{DistributorBean.Data.DistributorVo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// A normal tap dispatches route "1011" with the distributor code as shopId. An
				// associate tap opens an associate-distributor search for that code instead.
				if (!isAssociate) {
                    Bundle extrasBundle = new Bundle();
                    extrasBundle.putString("shopId", distributor.getDistributorCode());
                    AppContext.getInstance().getPageRouter().dispatch(PSCDistributorListActivity.this, "1011", extrasBundle);
                } else {
                    SearchNavigator navigator = new SearchNavigator(PSCDistributorListActivity.this);
                    navigator.openSearchResult(EmSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), "",
                            EmZsSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), distributor.getDistributorCode());
                }
                // Logs in both branches, using the totalCount from the latest response.
                SearchStatistics.trackClick(SearchEventCode.DISTRIBUTOR_ITEM, distributor.getDistributorCode(), "distribute", distributorName, totalCount);
            }
        });

        distributorList.setAdapter(adapter);

        distributorList.setOnScrollListener(new RecyclerView.OnScrollListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 14013, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 14014, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				super.onScrolled(recyclerView, dx, dy);
                SuningLog.e(TAG, "onScrolled: dx" + dx + "---dy" + dy);
                // Loads ahead once the last visible item is within 9 of the end and the user
                // scrolls down. With 40 items, position 31 or later triggers it. With 5 items the
                // threshold is -4, so any downward scroll triggers it while hasMore is true.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 9 && dy > 0) {
                    if (!loading && hasMore) {
                        loadMore();
                    }
                }
            }
        });

    }

    private void loadMore() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13996, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Without a network pageIndex is not advanced. Page 1 shows the full-screen error, and any
		// later page shows only a toast.
		if (!isNetworkAvailable()) {
            if (pageIndex == 1) {
                showErrorView();
            }else {
                displayToast(R.string.network_withoutnet);
            }
        } else {
            // Incremented before the request so that showDistributor appends rather than replaces.
            // After page 1 it becomes 2, and the results are added to the end of the list.
            pageIndex++;
            loading = true;
            ((DistributorPresenter) presenter).loadDistributors(distributorName, pageIndex, true);
        }
    }

    private void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13997, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Requests the page at the current pageIndex and does not reset it to 1.
		requestDistributors();
    }

    private void requestDistributors() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13998, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (!isNetworkAvailable()) {
            if (pageIndex == 1) {
                showErrorView();
            }else {
                displayToast(R.string.network_withoutnet);
            }
        } else {
            ((DistributorPresenter) presenter).loadDistributors(distributorName, pageIndex, pageIndex == 1);
        }
    }

    public DistributorPresenter newPresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13999, new Class[0], DistributorPresenter.class);
		if (result.isSupported) {
			return (DistributorPresenter) result.result;
		}
		return new DistributorPresenter(this);
	}



    @Override
    public void onNewIntent(Intent intent) {
		if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14000, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null intent keeps the previous name and text, but the list is still reloaded.
		if (intent != null) {
            distributorName = intent.getStringExtra("DISTRIBUTORNAME");
            searchText.setText(distributorName);
        }
        // Resets state before requesting, because requestDistributors reads pageIndex and must see
        // 1 to request the first page.
        adapter.clearDistributors();
        stopLoadMore();
        loading = hasMore = false;
        pageIndex = 1;
        requestDistributors();
        super.onNewIntent(intent);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void onNetworkError() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14001, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A failure on page 1 replaces the screen with the error view. A failure on a later page
		// keeps the loaded items and stops paging.
		if (pageIndex == 1) {
            showErrorView();
        } else {
            hasMore = false;
            stopLoadMore();
        }
        // Clears the flag so the next scroll or refresh is not blocked.
        if (loading) {
            loading = false;
        }
    }

    @Override
    public void onEmpty() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14002, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (pageIndex == 1) {
            showEmptyView();
            emptyText.setText(getResources().getString(R.string.lsy_search_distributor_list_empty));
        } else {
            hasMore = false;
            stopLoadMore();
        }
        if (loading) {
            loading = false;
        }
    }

    @Override
    public void showDistributor(DistributorBean distributor) {
		if (PatchProxy.proxy(new Object[]{distributor}, this, changeQuickRedirect, false, 14003, new Class[]{DistributorBean.class}, Void.TYPE).isSupported) {
			return;
		}
		DistributorBean.Data data = distributor.getData();
        showListView();
        int pageCount = data.getTotalPageCount();
        totalCount = data.getTotalCount();
        // Page 1 replaces the adapter's items, so a reload after a new intent drops the old
        // results. Later pages are appended.
        if (pageIndex == 1) {
            adapter.replaceDistributors(data.getDataList());
        } else {
            adapter.addDistributors(data.getDataList());
        }

        // With pageIndex 2 and pageCount 3, hasMore becomes true. With pageIndex 3 and pageCount 3
        // it becomes false, and updateFooter shows the end footer.
        if (pageIndex < pageCount) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        updateFooter(hasMore);
        if (loading) {
            loading = false;
        }
    }

    @Override
    public void showDistributorError(String tips) {
		if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 14004, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (pageIndex == 1) {
            showEmptyView();
            // Uses the presenter's tip when it is non-empty, otherwise the default empty-list
            // text.
            if (!TextUtils.isEmpty(tips)) {
                emptyText.setText(tips);
            } else {
                emptyText.setText(getResources().getString(R.string.lsy_search_distributor_list_empty));
            }
        } else {
            hasMore = false;
            stopLoadMore();
        }
    }

    private void showErrorView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14005, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The list, empty and error views are exclusive: each of these three helpers shows one of
		// them and hides the other two.
		distributorList.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14006, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		distributorList.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showListView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14007, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		distributorList.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void stopLoadMore() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14008, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		distributorList.setFootersVisible(false);
    }

    private void updateFooter(boolean hasMore) {
		if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14009, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The footer and its text are hidden while more pages exist and shown only once the last
		// page has loaded.
		if (hasMore) {
            distributorList.setFootersVisible(false);
            footerText.setVisibility(View.GONE);
        } else {
            distributorList.setFootersVisible(true);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14010, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		if (view.getId() == R.id.product_back) {
            finish();
        } else if (view.getId() == R.id.iv_scan) {
            // Only the scan button goes through ClickGuard, so quick repeated taps there are
            // dropped.
            if (!ClickGuard.isFastClick()) {
                SearchNavigator navigator = new SearchNavigator(this);
                navigator.openPage1015();
                SearchStatistics.trackClick(SearchEventCode.DISTRIBUTOR_SCAN, "distribute", distributorName, totalCount);
            }
        } else if (view.getId() == R.id.product_search) {
            SearchNavigator navigator = new SearchNavigator(this);
            // Opens the keyword search with the text currently shown, which is the distributor
            // name.
            navigator.openGoSearchWithKeyword(String.valueOf(searchText.getText()));
            SearchStatistics.trackClick(SearchEventCode.DISTRIBUTOR_SEARCH, "distribute", distributorName, totalCount);
        } else if (view.getId() == R.id.tv_refresh) {
            refresh();
        }
    }

    @Override
    public String getStatisticsTitle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14011, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// %1$s receives distributorName.
		return SearchStatistics.formatMessage("pageid:lsysh0019_pgcate:10007_pgtitle:商户列表页_lsyshopid_roleid_lsysrctp:distribute_keyword:%1$s", new Object[]{distributorName});
    }
}
