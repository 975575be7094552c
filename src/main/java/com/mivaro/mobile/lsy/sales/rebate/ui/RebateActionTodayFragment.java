/*
 * Shows the current rebate activities of one store as a paged list, with a tip line that is
 * visible only while rows are shown. loadData sends storeId, pageIndex, the start time and goods
 * type code set by onSuningEvent, and the trimmed search text under task id 33; onTaskResult
 * handles only that id. Refresh, filter changes and keyword changes restart at page 1, load-more
 * moves one page ahead, and showError moves back one page when a later page fails or is empty.
 * Both showContent and showError set the load-more switch from totalPageCount.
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
import android.widget.TextView;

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
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateTodayAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionToadyBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateChooseParamsBean;
import com.mivaro.mobile.lsy.sales.rebate.event.RebateChooseEvent;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateCurrentActivityGoodsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 活动管理当前活动
 */
public class RebateActionTodayFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener<RecyclerView>, OnRefreshListener<RecyclerView> {

    /**
     * Context from getActivity, set in onCreateView before initView uses it for the layout
     * manager, adapter, toasts and the search intent.
     */
    private Context activity;
    /**
     * Tip line above the list. showContent makes it visible, and showError hides it together with
     * the list on page 1.
     */
    private TextView tipView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RelativeLayout searchBar;
    private EditText searchView;
    private ImageView clearKeywordButton;
    private CustomsEmptyView emptyView;
    private RebateTodayAdapter adapter;
    /**
     * totalPageCount comes from the newest accepted response. pageIndex is the page last
     * requested, and showError steps it back if that page brings no rows.
     */
    private int totalPageCount, pageIndex = 1;//初始索引为1
    private String storeId;//门店ID
    private String startTime;//开始时间
    /**
     * Unlike the joined list, no end time is kept. startTime and goodsTypeCode remain null until a
     * RebateChooseEvent of type "2" arrives.
     */
    private String goodsTypeCode;//商品展示类型

    /**
     * Rows from every page loaded so far; the list is reset when page 1 arrives.
     */
    private List<RebateActionToadyBean.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.lsy_sales_fragment_rebate_action_today, container, false);
        activity = getActivity();

        initView(mView);
        return mView;
    }

    private void initView(View view) {
        if (getArguments() != null) {//获取Acitivty传过来的值
            // Read once. A missing argument leaves storeId null, and it is still sent with every
            // request.
            storeId = getArguments().getString("storeId");
        }
        //活动列表框
        tipView = (TextView) view.findViewById(R.id.tv_rebate_tip);
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_today);
        searchBar = (RelativeLayout) view.findViewById(R.id.rl_search);
        searchView = (EditText) view.findViewById(R.id.search_view);
        clearKeywordButton = (ImageView) view.findViewById(R.id.mining_clear_keyword);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.empty_view);
        clearKeywordButton.setOnClickListener(this);
        // Tapping the search field opens a separate search screen; see onClick.
        searchView.setOnClickListener(this);

        refreshRecyclerView.setPullRefreshEnabled(true);
        refreshRecyclerView.setPullLoadEnabled(true);
        refreshRecyclerView.setOnLoadMoreListener(this);
        refreshRecyclerView.setScrollLoadEnabled(false);
        refreshRecyclerView.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        adapter = new RebateTodayAdapter(activity);
        RecyclerView recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Loads page 1 as soon as the list is wired up.
        loadData();
    }


    /**
     * 网络请求
     */
    private void loadData() {
        RebateCurrentActivityGoodsRequest request = new RebateCurrentActivityGoodsRequest(storeId, pageIndex, startTime, goodsTypeCode, searchView.getText().toString().trim());
        // Id 33 lets onTaskResult tell this response apart from other tasks.
        request.setId(33);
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
        // Moves to the next page before requesting it. A failed or empty answer makes showError
        // undo this, so the next pull-up requests the same page again.
        pageIndex++;
        loadData();
    }

    /**
     * 活动列表更新订单参与参数
     *
     * @param mEvent
     */
    public void onSuningEvent(RebateChooseEvent mEvent) {
        // Events of other types are ignored. Null params reset the start time and goods type to
        // empty strings; in both cases the list restarts at page 1.
        if (!"2".equals(mEvent.getType())) {
            return;
        }
        if (mEvent.getParams() != null) {
            RebateChooseParamsBean rebateChooseBean = mEvent.getParams();
            startTime = rebateChooseBean.getStartTime();
            goodsTypeCode = rebateChooseBean.getGoodsTypeCode();
        } else {
            startTime = "";
            goodsTypeCode = "";
        }
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // A null result, another task id, an unsuccessful result or null data all end in showError
        // with no message.
        if (result != null && task.getId() == 33 && result.isSuccess() && result.getData() != null) {
            RebateActionToadyBean bean = (RebateActionToadyBean) result.getData();
            if (!GeneralUtils.isNull(bean) && bean.isSuccess() && !GeneralUtils.isNull(bean.getData())) {
                // Updated first so the page-count check in showContent or showError uses this
                // response's total.
                totalPageCount = StringUtil.parseIntByString(bean.getData().getTotalPageCount());
                if (GeneralUtils.isNullOrZeroSize(bean.getData().getDataList())) {
                    showError(bean.getMsg());
                } else {
                    showContent();
                    // Page 1 clears and refills dataList and replaces the adapter contents. Later
                    // pages append only the new rows to the adapter and add them to dataList.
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
                // A payload that reports failure or has no data passes its own message on when the
                // payload exists.
                showError(GeneralUtils.isNotNull(bean) ? bean.getMsg() : "");
            }
        } else {
            showError("");
        }
    }

    /**
     * 加载失败
     *
     * @param message
     */
    private void showError(String message) {
        // Example: an empty page 1 hides the list and the tip and shows the empty view, with no
        // toast. With 4 pages in total, a failed page 4 sets pageIndex back to 3 and toasts the
        // message, or the no-more-data text if it is blank; 4 > 3 keeps load-more on.
        if (pageIndex == 1) {
            refreshRecyclerView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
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
        tipView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Example: with 2 pages in total, after page 1, 2 > 1 keeps pull-up loading on; after page
        // 2 it is switched off.
        if (totalPageCount > pageIndex) {
            refreshRecyclerView.setHasMoreData(true);
            refreshRecyclerView.setLoadMoreEnabled(true);
        } else {
            refreshRecyclerView.setHasMoreData(false);
            refreshRecyclerView.setLoadMoreEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.search_view) {
            intent = new Intent(activity, RebateActionSearchActivity.class);
            // The history key differs from the one the joined list passes. The current keyword and
            // hint are passed along.
            intent.putExtra("search_history_key", "rebateactionsearchtoday");
            intent.putExtra("key_word", searchView.getText().toString().trim());
            intent.putExtra("hint_word", searchView.getHint().toString().trim());
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(intent, 1);
        } else if (id == R.id.mining_clear_keyword) {
            if (searchView != null)
                searchView.setText("");
            clearKeywordButton.setVisibility(View.GONE);
            // Clearing reloads page 1 with an empty keyword.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data is handled.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String key_word = data.getStringExtra("key_word");
            searchView.setText(key_word);
            // A non-empty keyword shows the clear button and reloads page 1. An empty keyword
            // hides the button without reloading.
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
