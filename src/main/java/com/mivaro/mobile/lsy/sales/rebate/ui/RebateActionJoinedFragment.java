/*
 * Shows the joined rebate activities of one store as a paged list with pull-to-refresh and
 * load-more. Every reload goes through loadData, which builds a request from storeId, pageIndex,
 * the filter fields set by onSuningEvent and the trimmed search text, and tags it with id 34.
 * onTaskResult accepts only that id and either replaces or appends rows. pageIndex is shared
 * state: refresh, a filter change and a keyword change reset it to 1, load-more increments it, and
 * showError steps it back when a later page fails or comes back empty. Both showContent and
 * showError use totalPageCount to decide whether more pages may be loaded.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnRefreshListener;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateJoinedAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionJoinedBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateChooseParamsBean;
import com.mivaro.mobile.lsy.sales.rebate.event.RebateChooseEvent;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateActivityGoodsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 返利管理活动已参与
 */
public class RebateActionJoinedFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener<RecyclerView>, OnRefreshListener<RecyclerView> {
    /**
     * Context from getActivity, set in onCreateView before initView, so the layout manager,
     * adapter, toasts and intents all use it.
     */
    private Context activity;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RelativeLayout searchBar;
    private EditText searchView;
    private ImageView clearKeywordButton;
    private CustomsEmptyView emptyView;
    private RebateJoinedAdapter adapter;
    /**
     * totalPageCount is taken from the last accepted response and is only compared with pageIndex.
     * pageIndex is the page last requested; showError rolls it back on failure, which keeps it in
     * step with what is displayed.
     */
    private int totalPageCount, pageIndex = 1;//初始索引为1
    private String storeId;//门店ID
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * startTime, endTime and goodsTypeCode stay null until the first RebateChooseEvent of type "3"
     * arrives, and are passed to the request as they are.
     */
    private String goodsTypeCode;//商品展示类型

    /**
     * Holds all rows shown so far, across pages. On page 1 it is emptied and refilled; on later
     * pages each new page is added to the end.
     */
    private List<RebateActionJoinedBean.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.lsy_sales_fragment_rebate_action_joined, container, false);
        activity = getActivity();

        initView(mView);
        return mView;
    }

    private void initView(View view) {
        // storeId is read once here. Without arguments it stays null and is still sent with every
        // request.
        if (getArguments() != null) {//获取Acitivty传过来的值
            storeId = getArguments().getString("storeId");
        }

        //活动列表框
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_join);
        searchBar = (RelativeLayout) view.findViewById(R.id.rl_search);
        searchView = (EditText) view.findViewById(R.id.search_view);
        clearKeywordButton = (ImageView) view.findViewById(R.id.mining_clear_keyword);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.empty_view);

        clearKeywordButton.setOnClickListener(this);
        // The search field opens the search screen on click instead of filtering as the user
        // types; see onClick.
        searchView.setOnClickListener(this);

        refreshRecyclerView.setPullRefreshEnabled(true);
        refreshRecyclerView.setPullLoadEnabled(true);
        refreshRecyclerView.setOnLoadMoreListener(this);
        refreshRecyclerView.setScrollLoadEnabled(false);
        refreshRecyclerView.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        adapter = new RebateJoinedAdapter(activity);
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the views exist, with the current storeId and the
        // search text.
        loadData();
    }


    /**
     * 网络请求
     */
    private void loadData() {
        RebateActivityGoodsRequest request = new RebateActivityGoodsRequest(storeId, pageIndex, startTime, endTime, goodsTypeCode, searchView.getText().toString().trim());
        // Id 34 is what onTaskResult checks to pick out this fragment's response from other tasks
        // delivered to it.
        request.setId(34);
        executeNetTask(request);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RecyclerView view) {
        pageIndex = 1;
        loadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RecyclerView view) {
        // Incremented before the request so loadData asks for the next page. If that page fails or
        // is empty, showError decrements it again, so a retry asks for the same page.
        pageIndex++;
        loadData();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // A null result, a different task id, an unsuccessful result or a null payload all go to
        // showError with an empty message. On page 1 that shows the empty view; on later pages it
        // shows the default no-more-data toast.
        if (result != null && task.getId() == 34 && result.isSuccess() && result.getData() != null) {
            RebateActionJoinedBean bean = (RebateActionJoinedBean) result.getData();
            if (!GeneralUtils.isNull(bean) && bean.isSuccess() && !GeneralUtils.isNull(bean.getData())) {
                // The page count is updated before the empty check, so showError and showContent
                // compare pageIndex against the newest total.
                totalPageCount = StringUtil.parseIntByString(bean.getData().getTotalPageCount());
                if (GeneralUtils.isNullOrZeroSize(bean.getData().getDataList())) {
                    showError(bean.getMsg());
                } else {
                    showContent();
                    // Page 1 rebuilds the list from scratch, so a refresh or new filter leaves no
                    // old rows. Later pages hand only the new rows to appendData, while dataList
                    // keeps the full set.
                    if (pageIndex == 1) {
                        dataList.clear();
                        dataList.addAll(bean.getData().getDataList());
                        adapter.replaceData(dataList);
                    } else {
                        dataList.addAll(bean.getData().getDataList());
                        adapter.appendData(bean.getData().getDataList());
                    }
                }
            } else {
                showError(GeneralUtils.isNotNull(bean) ? bean.getMsg() : "");
            }
        } else {
            showError("");
        }
    }

    /**
     * 活动列表更新订单参与参数
     *
     * @param mEvent
     */
    public void onSuningEvent(RebateChooseEvent mEvent) {
        // Only type "3" events apply here; all others are ignored. Null params clear all three
        // filters to empty strings, and either way the list is reloaded from page 1.
        if (!"3".equals(mEvent.getType())) {
            return;
        }
        if (mEvent.getParams() != null) {
            RebateChooseParamsBean rebateChooseBean = mEvent.getParams();
            startTime = rebateChooseBean.getStartTime();
            endTime = rebateChooseBean.getEndTime();
            goodsTypeCode = rebateChooseBean.getGoodsTypeCode();
        } else {
            startTime = "";
            endTime = "";
            goodsTypeCode = "";
        }
        pageIndex = 1;
        loadData();
    }

    /**
     * 加载失败
     *
     * @param message
     */
    private void showError(String message) {
        // Example: with 3 pages in total, load-more asks for page 2 and it comes back empty.
        // pageIndex returns to 1 and the toast shows the server message, or the default text if
        // that is blank; since 3 > 1, load-more stays enabled. A failure on page 1 instead hides
        // the list and shows the empty view without a toast.
        if (pageIndex == 1) {
            refreshRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            pageIndex--;
            ToastUtil2.show(!GeneralUtils.isNotNullOrZeroLenght(message) ? activity.getString(R.string.lsy_sales_mining_sales_activity_no_more_data) : message);
        }
        if (totalPageCount > pageIndex) {
            refreshRecyclerView.setHasMoreData(true);
            refreshRecyclerView.setLoadMoreEnabled(true);
        } else {
            refreshRecyclerView.setHasMoreData(false);
            refreshRecyclerView.setLoadMoreEnabled(false);
        }
    }

    /***
     * 加载成功
     */
    private void showContent() {
        // Example: with 3 pages in total, after page 3 loads, 3 > 3 is false, so pull-up loading
        // is turned off; after page 2 it stays on.
        if (totalPageCount > pageIndex) {
            refreshRecyclerView.setHasMoreData(true);
            refreshRecyclerView.setLoadMoreEnabled(true);
        } else {
            refreshRecyclerView.setHasMoreData(false);
            refreshRecyclerView.setLoadMoreEnabled(false);
        }
        refreshRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.search_view) {
            intent = new Intent(activity, RebateActionSearchActivity.class);
            intent.putExtra("search_history_key", "rebateactionsearchjoined");
            // The current keyword and hint are passed along. The history key differs from the one
            // RebateActionTodayFragment passes.
            intent.putExtra("key_word", searchView.getText().toString().trim());
            intent.putExtra("hint_word", searchView.getHint().toString().trim());
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        } else if (id == R.id.mining_clear_keyword) {
            if (searchView != null)
                searchView.setText("");
            clearKeywordButton.setVisibility(View.GONE);
            // Clearing the keyword reloads from page 1 with empty search text.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data is handled; any other result
        // leaves the keyword and the list as they were.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String key_word = data.getStringExtra("key_word");
            searchView.setText(key_word);
            // A non-empty keyword shows the clear button and reloads from page 1. An empty one
            // only hides the button and sends no new request.
            if (searchView != null && !TextUtils.isEmpty(searchView.getText().toString().trim())) {
                clearKeywordButton.setVisibility(View.VISIBLE);
                pageIndex = 1;
                loadData();
            } else {
                clearKeywordButton.setVisibility(View.GONE);
            }
        }
    }
}
