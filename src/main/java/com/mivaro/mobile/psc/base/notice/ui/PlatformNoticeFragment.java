/*
 * Shows a paged, pull-to-refresh list of notices and opens a tapped notice as an HTML page. Once
 * views are bound, resetPaging asks the NoticePresenter for page 1. Pulling down restarts at page
 * 1, and pulling up advances pageNum and requests the next page. The presenter answers through the
 * NoticeListView callbacks. showNoticeList replaces or extends noticeList depending on pageNum and
 * enables pull-up only while pages remain, while showError empties the list. pageNum, totalPages
 * and noticeList are shared across these calls, and both callbacks end the refresh animation.
 */
package com.mivaro.mobile.psc.base.notice.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.base.notice.listener.ItemClickListener;
import com.mivaro.mobile.psc.base.notice.adapter.PlatformNoticeListAdapter;
import com.mivaro.mobile.psc.base.notice.bean.PlatformNoticeData;
import com.mivaro.mobile.psc.base.notice.presenter.NoticePresenter;
import com.mivaro.mobile.psc.base.notice.view.NoticeListView;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台公告
 *
 */

public class PlatformNoticeFragment extends BaseEntranceFragment implements ItemClickListener, NoticeListView,
        PullToRefreshBase.OnRefreshListener2 {

    private Context context;
    public PullToRefreshListView listView;
    private ImageLoader imageLoader;
    private LayoutInflater layoutInflater;
    private PlatformNoticeListAdapter noticeAdapter;
    private CustomsEmptyView emptyView;
    /**
     * The server-reported page count; 0 until a reply supplies one and after each reset.
     */
    private int totalPages;
    /**
     * Items accumulated across loaded pages; the same list instance is handed to the adapter on
     * every update.
     */
    private List<PlatformNoticeData.DataBean.ItemBean> noticeList = new ArrayList<>();
    /**
     * One-based page index; page 1 replaces the list and higher pages append to it.
     */
    private int pageNum = 1;
    private String pageSize = "10";

    @Override
    public BaseFragmentPresenter createPresenter() {
        // The base class's presenter field is later cast back to NoticePresenter in
        // requestNoticeList, so this must return that type.
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_platform, container,false);
        imageLoader = new ImageLoader(getActivity());
        context = getActivity();
        layoutInflater = LayoutInflater.from(context);
        // initViews runs before resetPaging, so listView and noticeAdapter exist before any
        // callback touches them.
        initViews(view);
        resetPaging();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static PlatformNoticeFragment newInstance(String params) {
        PlatformNoticeFragment fragment = new PlatformNoticeFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public NoticePresenter buildPresenter() {
        NoticePresenter presenter = new NoticePresenter(this);
        return presenter;
    }

    private void resetPaging() {
        pageNum = 1;
        // Zeroing the count means a reply without a page count leaves pull-up disabled instead of
        // reusing a stale total.
        totalPages = 0;
        requestNoticeList();
    }

    /**
     * The channel is the fixed value "2", and pageNum is turned into text by concatenation, e.g. 3
     * becomes "3".
     */
    private void requestNoticeList() {
        ((NoticePresenter) presenter).fetchNotices("2", pageNum + "", pageSize);
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.plaatform_notice_list);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.empty_view);

        // The flags (false, true) select only the bottom loading layout, which the from-bottom
        // labels below configure.
        ILoadingLayout layoutProxy = listView.getLoadingLayoutProxy(false, true);
        layoutProxy.setLoadingDrawable((Drawable) null);
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));

        noticeAdapter = new PlatformNoticeListAdapter(context, layoutInflater, this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setAdapter(noticeAdapter);
    }

    /**
     * After an error the list is emptied and only pull-down stays enabled; pageNum is left as is
     * until the next pull-down resets it.
     */
    private void resetListAfterError() {
        noticeList.clear();
        noticeAdapter.setDataInfo(noticeList);
        if (listView != null) {
            listView.onRefreshComplete();
        }
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        resetPaging();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNum is advanced before the reply arrives, so showNoticeList sees a value above 1 and
        // appends.
        pageNum++;
        requestNoticeList();
    }

    @Override
    public void onItemClick(int position, String transactionNo, String params) {
        // Items with empty params are ignored; otherwise params is handed to the navigator as the
        // page to open.
        if (!TextUtils.isEmpty(params)) {
            new AppNavigator(getActivity()).openHtmlPage(params);
        }
    }

    @Override
    public void showNoticeList(PlatformNoticeData noticeData) {
        if (noticeData != null && noticeData.getData() != null) {
            // The count updates only when the text is non-empty, otherwise the previous value
            // stays; non-numeric text makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(noticeData.getData().getTotalPageCount())) {
                totalPages = Integer.parseInt(noticeData.getData().getTotalPageCount());
            }

            // Example: with totalPages 3, page 1 or 2 allows both pulls, while page 3 allows only
            // pull-down and hides the footer; totalPages 1 or 0 never allows pull-up.
            if (totalPages > 1 && pageNum < totalPages) {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if(null!=listView.getFooterLayout()){
                    (listView.getFooterLayout()).setVisibility(View.GONE);
                }
            }

            List<PlatformNoticeData.DataBean.ItemBean> data = noticeData.getData().getDataList();
            // A non-empty page 1 replaces the list and a later page appends to it. An empty page 1
            // clears the list, and an empty later page leaves it unchanged.
            if (GeneralUtils.isNotNullOrZeroSize(data)) {
                if (pageNum > 1) {
                    noticeList.addAll(data);
                } else {
                    noticeList.clear();
                    noticeList.addAll(data);
                }
                noticeAdapter.setDataInfo(noticeList);
            } else if (pageNum <= 1) {
                noticeList.clear();
                noticeAdapter.setDataInfo(noticeList);
            }
        }
        // Refresh is ended even when the reply or its data is null, so the spinner never stays
        // visible.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // The server code and message are passed along with a fixed fallback text about failing to
        // load the notice list.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, "获取公告列表失败");
        resetListAfterError();
    }
}
