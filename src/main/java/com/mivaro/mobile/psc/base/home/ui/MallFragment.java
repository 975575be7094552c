/*
 * Shows a scrollable list of floors for the mall page, with a search bar, a back-to-top arrow and
 * pull-to-refresh. When the view is created, initViews wires the widgets and listeners.
 * loadCachedData then puts any cached floors and cached hot word on screen before refreshData
 * sends a floor request and a hot-word request. Both requests name this fragment as their result
 * listener, so onResult tells them apart by the task id each was given, then updates the adapter,
 * footer, search hint and caches. Pull-to-refresh, the refresh text and a type-1 user event all
 * lead back to refreshData.
 */
package com.mivaro.mobile.psc.base.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.base.home.adapter.PSCHomeAdapter;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.cache.HotWordCache;
import com.mivaro.mobile.psc.base.home.request.FloorDataRequest;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.view.FloorListView;
import com.mivaro.mobile.psc.base.home.view.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;

public class MallFragment extends BaseEntranceFragment implements View.OnClickListener, SuningNetTask.OnResultListener {

    private ImageView upImage, scanImage, telImage;
    private ImageLoader imageLoader;
    private PullToRefreshListView pullRefreshListView;
    private FloorListView floorListView;
    private RelativeLayout searchBar;
    private TextView refreshText, searchText, bottomText;
    private PSCHomeAdapter floorAdapter;
    private FloorViewManager floorController;
    /**
     * Passed to both FloorViewManager and PSCHomeAdapter as the page title.
     */
    private String title = "商城";
    /**
     * Set from getActivity() in onCreateView and used by the click handlers for navigation and the
     * phone dialog.
     */
    private Context context;
    private LinearLayout loadingView,errorLayout;
    private View footerView;

    /**
     * Drives the pull-to-refresh gesture. The header is closed at once, or one second later, or,
     * when a request is sent, by finishRefresh at the start of the floor branch in onResult.
     */
    private final RefreshListeners.OnRefreshListener refreshListener = new RefreshListeners.OnRefreshListener() {
        @Override
        public void onRefresh(Object target) {
            handleRefresh((ListView) target);
        }

        @SuppressWarnings("unused")
        public void handleRefresh(ListView listView) {
            // An offline pull closes the header straight away without sending anything.
            if (!isNetworkAvailable()) {
                finishRefresh();
            } else {
                // Throttles refreshes using the time of the last one, stored under the key
                // psc_mall and defaulting to 0, so the first pull always refreshes. Example: a
                // last refresh at 10000 ms and a pull at 13000 ms give 3000, which is not over
                // 5000, so nothing is sent. A pull at 16000 ms gives 6000 and refreshes.
                long oldTime = SuningSP.getInstance().getPreferencesVal("psc_mall", 0l);
                long curTime = System.currentTimeMillis();
                if (curTime - oldTime > 5000l) {
                    refreshData();
                    // The time is written after the requests are started, so a request that fails
                    // still counts toward the five-second window.
                    SuningSP.getInstance().putPreferencesVal("psc_mall", curTime);
                } else {
                    // Inside the window no request is sent, and the header is closed one second
                    // later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishRefresh();
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * Handles no messages. It is used only to post the delayed header close, and releaseHandler
     * sets it to null in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Keeps the search bar colour in step with the list position, and shows the back-to-top arrow
     * once the first row has scrolled off.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    SuningLog.i("======2===seven  onScrollStateChanged " + scrollState);
                    // The colour is recomputed once scrolling stops as well as on each scroll
                    // callback, with the same colour value.
                    SuningFunctionUtils.updateSearchBar1(absListView, searchBar, "#ffce0a");
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {

            // first is the index of the first visible row, so the arrow is hidden only while the
            // top row is showing.
            if (first == 0) {
                upImage.setVisibility(View.GONE);
            } else {
                upImage.setVisibility(View.VISIBLE);
            }
            SuningFunctionUtils.updateSearchBar1(absListView, searchBar, "#ffce0a");
        }
    };


    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        // The task ids match those set in refreshData (66048, floor data) and requestHotWords (10,
        // hot words). Any other id is ignored.
        switch (task.getId()) {
            case 66048:
                // The pull header is closed before the result is checked, so a failed request does
                // not leave it open.
                finishRefresh();
                // On failure, the floors already shown, whether cached or from an earlier
                // response, stay as they are and only a log line is written.
                if (result.isSuccess() && result.getData() != null) {
                    errorLayout.setVisibility(View.GONE);
                    PSCFloorModelNew model = (PSCFloorModelNew) result.getData();
                    // A response with null inner data hides the error layout but leaves the list,
                    // footer and cache unchanged.
                    if (model.getData() != null) {
                        floorAdapter.setFloorData(model.getData());
                        bottomText.setVisibility(View.VISIBLE);
                        // Saving the model lets loadCachedData show these floors straight away the
                        // next time the view is created.
                        FloorViewManager.saveMallFloorData(model);
                    }
                } else {
                    SuningLog.e("get floor data error");
                }
                break;
            case 10:
                if (result.isSuccess()) {
                    PSCHotWordModel hotWordModel = (PSCHotWordModel) result.getData();
                    // The hint comes only from the first data entry, and only if its model code
                    // equals HOTWORD_MODELFULLCODE and it has at least one tag. The first tag's
                    // element name becomes the search hint. loadCachedData applies the same test
                    // to the cached model, so the two checks must change together.
                    if (hotWordModel != null
                            && hotWordModel.getData() != null
                            && hotWordModel.getData().size() > 0
                            && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(hotWordModel.getData().get(0).getModelFullCode())
                            && hotWordModel.getData().get(0).getTag() != null
                            && hotWordModel.getData().get(0).getTag().size() > 0
                            ) {
                        String hotWord = hotWordModel.getData().get(0).getTag().get(0).getElementName();
                        searchText.setText(hotWord);
                        // Cached only when no user is signed in (an empty user id); otherwise the word is shown
                        // but not kept.
                        if("".equals(getUserService().getUserId())){
                            HotWordCache.saveHotWord(hotWordModel);
                        }
                    }

                }
                break;
        }

    }

    public void onSuningEvent(SrcUserEvent srcUserEvent) {
        // Type 1 triggers a full reload of floors and hot word. Other event types are ignored.
        switch (srcUserEvent.getEventType()) {
            case 1:
                refreshData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.psc_fragment_mall, container, false);
        // The context is set here, before any click handler that uses it can run.
        context = getActivity();
        // initViews must run before loadCachedData, which writes to floorAdapter, bottomText and
        // searchText created there.
        initViews(contentView);
        loadCachedData();
        return contentView;
    }

    private void initViews(final View contentView) {
        // The loader is kept if the view is recreated, so each fragment instance creates only one.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity());
        }
        pullRefreshListView = (PullToRefreshListView) contentView.findViewById(R.id.home_floor_listview);

        upImage = (ImageView) contentView.findViewById(R.id.iv_up);

        upImage.setOnClickListener(this);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.main_error_ll);
        refreshText = (TextView) contentView.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);

        searchBar = (RelativeLayout) contentView.findViewById(R.id.rel_search);
        searchText = (TextView) contentView.findViewById(R.id.tv_search);
        scanImage = (ImageView) contentView.findViewById(R.id.iv_scan);
        telImage = (ImageView) contentView.findViewById(R.id.iv_tel);
        scanImage.setOnClickListener(this);
        searchText.setOnClickListener(this);
        telImage.setOnClickListener(this);

        // Only pull-down refresh is enabled; there is no pull-up loading at the bottom.
        pullRefreshListView.setPullLoadEnabled(false);
        pullRefreshListView.setPullRefreshEnabled(true);
        // This inner list, not the pull wrapper, receives the adapter, the footer and the scroll
        // listener.
        floorListView = (FloorListView) pullRefreshListView.getContentView();
        floorController = new FloorViewManager(getSuningActivity(), title, getFragmentManager());
        floorAdapter = new PSCHomeAdapter(getSuningActivity(), imageLoader, title, getFragmentManager(), floorController);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.psc_footerview, null);
        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        // The footer stays hidden until floor data is shown, either from the cache or from a
        // successful response.
        bottomText.setVisibility(View.GONE);
        // The footer is added before setAdapter because older Android versions throw when
        // addFooterView is called after an adapter is set.
        floorListView.addFooterView(footerView);
        floorListView.setAdapter(floorAdapter);

        floorListView.setOnScrollListener(scrollListener);
        pullRefreshListView.setOnRefreshListener(refreshListener);
        pullRefreshListView.setHeaderText(getResources().getString(R.string.pull_to_refresh_footer_hint_ready));

        loadingView = (LinearLayout) contentView.findViewById(R.id.loadingview);
        pullRefreshListView
                .setScrollDirectionListener(new PullToRefreshListView.ScrollDirectionListener() {
                    @Override
                    public void onDirection(int directionType) {
                        // Direction 2 hides the search bar. Any other direction value shows it.
                        if (directionType == 2) {
                            searchBar.setVisibility(View.GONE);
                        } else {
                            searchBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
        ((ImageView) contentView.findViewById(R.id.back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 完成下拉或上拉刷新
     */
    private void finishRefresh() {
        // The null check lets this run before initViews has set the list.
        if (pullRefreshListView != null) {
            pullRefreshListView.onPullRefreshCompleted();
        }
    }

    private void loadCachedData() {
        // Cached floors are shown only if a model was saved earlier. The cached hot word is
        // applied only inside this branch, so with no cached floors the hint stays as laid out
        // until the hot-word response arrives.
        PSCFloorModelNew mallFloorData = FloorViewManager.getMallFloorData();
        if (mallFloorData != null) {
            floorAdapter.setFloorData(mallFloorData.getData());
            bottomText.setVisibility(View.VISIBLE);
            PSCHotWordModel pscHotWordModel = HotWordCache.getHotWord();
            if (pscHotWordModel != null
                    && pscHotWordModel.getData() != null
                    && pscHotWordModel.getData().size() > 0
                    && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(pscHotWordModel.getData().get(0).getModelFullCode())
                    && pscHotWordModel.getData().get(0).getTag() != null
                    && pscHotWordModel.getData().get(0).getTag().size() > 0
                    ) {
                String hotWord = pscHotWordModel.getData().get(0).getTag().get(0).getElementName();
                searchText.setText(hotWord);
            }

        }
        // A network refresh is always started, whether or not cached data was found.
        refreshData();
    }

    private void requestHotWords() {
        HotWordRequest request = new HotWordRequest();
        // Id 10 routes the response to the hot-word branch of onResult.
        request.setId(10);
        request.setOnResultListener(this);
        request.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Scan, search and back-to-top ignore taps that TimesUtils.isFastDoubleClick
                // reports as too soon after the previous one. The phone and refresh buttons have
                // no such check.
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                AppNavigator navigator = new AppNavigator(context);
                navigator.openCommonScanForResult();
                break;
            case R.id.iv_tel:
                FunctionUtil.telDialog(context, "4000-000-000", "4000-000-000",
                        context.getString(R.string.app_dialog_cancel),
                        context.getString(R.string.app_dialog_confirm),
                        "askShop");
                break;
            case R.id.tv_search:
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                new AppNavigator(context).openGoSearch();
                break;
            case R.id.iv_up:
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                // Jumps straight to the first row without animating. onScroll then hides the
                // arrow.
                floorListView.setSelection(0);
                break;
            case R.id.tv_refresh:
                // Sends the floor and hot-word requests again. The error layout is hidden only if
                // the floor response succeeds.
                refreshData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void releaseHandler() {
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandler();
        // floorController is set to null after release, so a second pass here does not release it
        // again.
        if (floorController != null) {
            floorController.release();
            floorController = null;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "商城-10X";
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

    }

    public void refreshData() {
        // The loading view is hidden and the list and search bar are shown before the requests go
        // out, so they appear even if the requests fail.
        hideLoading();
        pullRefreshListView.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.VISIBLE);
        FloorDataRequest floorRequest = new FloorDataRequest();
        floorRequest.setChannel("商城");
        // Id 66048 routes the response to the floor branch of onResult.
        floorRequest.setId(66048);
        floorRequest.setOnResultListener(this);
        floorRequest.execute();
        // The hot-word request is sent on every refresh alongside the floor request, and the two
        // may complete in either order.
        requestHotWords();
    }
}
