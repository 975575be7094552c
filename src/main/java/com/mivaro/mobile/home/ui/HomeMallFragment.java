/*
 * Shows a home "mall" page: a pull-to-refresh list of floors plus a search bar whose hint text is
 * a hot word. onCreateView inflates the layout, initViews wires the widgets, listeners and
 * adapter, and then loadCachedData shows any cached floors and hot word before calling
 * requestFloorData. requestFloorData starts a floor task (id 66048) and a hot-word request (id
 * 10). Both report to the one onResult, which picks the branch by task id, updates the adapter or
 * search text and writes the results back to the static caches. initViews must run before any
 * request, because the request and result paths use the views and adapter it sets.
 */
package com.mivaro.mobile.home.ui;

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

import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.adapter.PSCHomeAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.psc.base.home.cache.HotWordCache;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.home.network.PscFloorTask;
import com.mivaro.mobile.home.utils.CalendarUtils2;
import com.mivaro.mobile.home.utils.DialogUtils;
import com.mivaro.mobile.home.utils.ListScrollHelper;
import com.mivaro.mobile.psc.base.home.view.FloorListView;
import com.mivaro.mobile.psc.base.home.view.PullToRefreshListView;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro_mobile.R;

/**
 * Acts as the click listener for its own header buttons and as the result listener for both
 * network requests, so onResult must tell the two apart by task id.
 */
public class HomeMallFragment
        extends BaseFragment
        implements View.OnClickListener, SuningNetTask.OnResultListener
{
    private Context context;

    private PullToRefreshListView homeListView;
    private FloorListView floorListView;

    private PSCHomeAdapter floorAdapter;
    private LinearLayout loadingView, errorLayout;
    private TextView refreshText;

    private ImageView upButton;
    private ImageView scanButton;
    private ImageView telButton;
    private TextView searchText;
    private TextView bottomText;



    /**
     * Never reassigned here; initViews passes it as is to both the FloorDataCache and the
     * PSCHomeAdapter constructors.
     */
    private String pageSource = "";

    //首页头部搜索容器
    private RelativeLayout searchLayout;

    /**
     * Created in initViews and handed to the adapter, then released and nulled in onDestroy;
     * loading and saving floor data go through FloorDataCache's static methods, not this instance.
     */
    private FloorDataCache floorDataCache;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A null result ends the method before the switch, so a failed call leaves the
        // pull-to-refresh header open.
        if(task == null || result == null)
            return;

        switch (task.getId()) {
            case 66048:
                // Runs before the success check, so the refresh header closes on failure as well
                // as on success.
                stopRefresh();
                // On failure the error layout and the floors already shown, such as cached ones,
                // are left as they are.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    SuningLog.e("get floor data error");
                    return;
                }
                errorLayout.setVisibility(View.GONE);
                PSCFloorModelNew floorModel = (PSCFloorModelNew) result.getData();
                // The adapter and cache are updated only when the inner list is non-null;
                // otherwise the earlier content stays and the footer text keeps its state.
                if(floorModel.getData() != null) {
                    floorAdapter.setFloorData(floorModel.getData());
                    bottomText.setVisibility(View.VISIBLE);
                    FloorDataCache.saveFloorData(floorModel);
                }

                break;

            case 10:
                if (result.isSuccess()) {
                    PSCHotWordModel pscHotWordModel = (PSCHotWordModel) result.getData();
                    // The first entry must carry the expected model code and a non-empty tag list;
                    // the first tag's element name becomes the search hint.
                    if (pscHotWordModel != null && pscHotWordModel.getData() != null
                            && pscHotWordModel.getData().size() > 0
                            && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(pscHotWordModel.getData().get(0).getModelFullCode())
                            && pscHotWordModel.getData().get(0).getTag() != null
                            && pscHotWordModel.getData().get(0).getTag().size() > 0) {
                        String word = pscHotWordModel.getData().get(0).getTag().get(0).getElementName();
                        searchText.setText(word);

                        // The hot word is cached only when getUserId returns the empty string; for
                        // any other id the hint is shown but not stored.
                        if("".equals(getUserService().getUserId())){
                            HotWordCache.saveHotWord(pscHotWordModel);
                        }
                    }
                }
                break;
        }
    }

    public void onSuningEvent(SrcUserEvent userEvent) {
        // Event type 1 reloads floors and hot word; every other type is ignored.
        if(userEvent.getEventType() == 1) {
            requestFloorData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;

        contentView = inflater.inflate(R.layout.lsy_home_psc_fragment_mall, container, false);

        context = getActivity();
        // Must precede loadCachedData, which uses floorAdapter, bottomText and searchText set up
        // here.
        initViews(contentView);
        loadCachedData();
        return contentView;
    }

    private void initViews(View v) {
        homeListView = (PullToRefreshListView) v.findViewById(R.id.home_floor_listview);
        upButton = (ImageView) v.findViewById(R.id.iv_up);
        upButton.setOnClickListener(this);

        errorLayout = (LinearLayout) v.findViewById(R.id.main_error_ll);
        refreshText = (TextView) v.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);

        searchLayout = (RelativeLayout) v.findViewById(R.id.rel_search);
        searchText = (TextView) v.findViewById(R.id.tv_search);
        scanButton = (ImageView) v.findViewById(R.id.iv_scan);
        telButton = (ImageView) v.findViewById(R.id.iv_tel);

        scanButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        telButton.setOnClickListener(this);

        // Pull-down refresh only; pulling up to load more is turned off.
        homeListView.setPullLoadEnabled(false);
        homeListView.setPullRefreshEnabled(true);
        // The footer, adapter and scroll listener attach to this inner list, not to the
        // pull-to-refresh wrapper.
        floorListView = (FloorListView) homeListView.getContentView();
        floorDataCache=new FloorDataCache(getBaseActivity(),pageSource,getFragmentManager());
        floorAdapter = new PSCHomeAdapter(getBaseActivity(),pageSource,getFragmentManager(),floorDataCache);

        View footerView = getActivity().getLayoutInflater().inflate(R.layout.lsy_home_psc_footerview, null);
        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        // Kept hidden until floor data has been given to the adapter, from the cache or the
        // network.
        bottomText.setVisibility(View.GONE);

        floorListView.addFooterView(footerView);
        floorListView.setAdapter(floorAdapter);
        floorListView.setOnScrollListener(scrollListener);
        homeListView.setOnRefreshListener(refreshListener);
        homeListView.setHeaderText(getResources().getString(R.string.lsy_home_pull_to_refresh_footer_hint_ready));

        loadingView = (LinearLayout) v.findViewById(R.id.loadingview);

        homeListView.setScrollDirectionListener(new PullToRefreshListView.ScrollDirectionListener() {
            @Override
            public void onDirection(int state) {
                // State 2 hides the search bar and any other state shows it.
                if (state == 2) {
                    searchLayout.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        ImageView backIcon=(ImageView)v.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    private void stopRefresh() {
        // Guards against a call before initViews has set the list.
        if(homeListView != null) {
            homeListView.onPullRefreshCompleted();
        }
    }

    private void loadCachedData(){
        PSCFloorModelNew floorModel= FloorDataCache.getFloorData();

        // The cached hot word is applied only when cached floors exist, yet requestFloorData runs
        // in every case, so cached content shows at once and is replaced when fresh results
        // arrive.
        if(floorModel!=null){
            floorAdapter.setFloorData(floorModel.getData());
            bottomText.setVisibility(View.VISIBLE);

            PSCHotWordModel pscHotWordModel = HotWordCache.getHotWord();
            if (pscHotWordModel != null && pscHotWordModel.getData() != null
                    && pscHotWordModel.getData().size() > 0
                    && PSCHotWordModel.HOTWORD_MODELFULLCODE.equals(pscHotWordModel.getData().get(0).getModelFullCode())
                    && pscHotWordModel.getData().get(0).getTag() != null
                    && pscHotWordModel.getData().get(0).getTag().size() > 0) {
                String word = pscHotWordModel.getData().get(0).getTag().get(0).getElementName();
                searchText.setText(word);
            }
        }
        requestFloorData();
    }

    private void requestHotWords() {
        HotWordRequest hotWordRequest = new HotWordRequest();
        // Id 10 is the case onResult uses for hot words.
        hotWordRequest.setId(10);
        hotWordRequest.setOnResultListener(HomeMallFragment.this);
        hotWordRequest.execute();
    }

    private final OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(Object o) {
            handleRefresh((ListView) o);
        }

        public void handleRefresh(ListView view) {
            // Without a network the header is closed at once and nothing is requested.
            if (!isNetworkAvailable3()) {
                stopRefresh();
                return;
            }

            // Throttles refreshes using the last request time stored under an empty key; the
            // default 0 lets the first refresh through.
            long lastRefreshTime= SuningSP.getInstance().getPreferencesVal("",0L);
            long currentTime=System.currentTimeMillis();

            // With a stored 10000 ms and now 14000 ms, the gap 4000 is not over 5000, so no
            // request is sent and the header closes after one second; at 16000 ms the gap is 6000,
            // so data is requested and 16000 is stored.
            if((currentTime-lastRefreshTime)>5*1000){
                requestFloorData();
                SuningSP.getInstance().putPreferencesVal("",currentTime);
            }else{
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh();
                    }
                },1000);
            }
        }
    };


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Up, scan and search ignore fast double clicks; the phone dialog and the retry text do
        // not check for them.
        if (viewId == R.id.iv_up) {
            if(!CalendarUtils2.isFastDoubleClick()) {
                floorListView.setSelection(0);
            }
        } else if (viewId == R.id.iv_scan) {
            if(!CalendarUtils2.isFastDoubleClick()) {
                // Opens another page through the app page router with a route code.
                AppContext.getInstance().getPageRouter().dispatch(context, "1015", null);
            }
        } else if (viewId == R.id.tv_search) {
            if(!CalendarUtils2.isFastDoubleClick()) {
                AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1077", null);
            }
        } else if (viewId == R.id.iv_tel) {
            DialogUtils.showDialog(context, "", "", context.getString(R.string.app_dialog_cancel), context.getString(R.string.app_dialog_confirm), "");
        } else if (viewId == R.id.tv_refresh) {
            // The retry text reloads both floors and hot word.
            requestFloorData();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // 0 is AbsListView's idle state, so the search bar is also updated once scrolling
                // stops.
                case 0:
                    SuningLog.i("======2===seven  onScrollStateChanged " + scrollState);
                    ListScrollHelper.updateSearchBar(view, searchLayout, "");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The up button shows only after the first item has left the top position.
            if(firstVisibleItem == 0) {
                upButton.setVisibility(View.GONE);
            } else {
                upButton.setVisibility(View.VISIBLE);
            }

            // Runs on every scroll callback, so the search bar follows the list as it moves.
            ListScrollHelper.updateSearchBar(view, searchLayout, "");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //释放资源
    public void releaseHandler() {
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Handles no messages; it is used only to post the delayed stopRefresh in the refresh
     * throttle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandler();
        // Nulling the field after release means a second onDestroy does not release the cache
        // again.
        if (floorDataCache != null) {
            floorDataCache.release();
            floorDataCache = null;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取楼层信息
     */
    private void requestFloorData() {
        // Hides the loading view and shows the list and search bar before the network call, so
        // results land in visible views.
        hideLoading();
        homeListView.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        PscFloorTask pscTask = new PscFloorTask();
        pscTask.setPageName("");
        // Id 66048 is the case onResult uses for floor data.
        pscTask.setId(66048);
        pscTask.setOnResultListener(this);
        pscTask.execute();
        // Every floor request also asks for the hot word, so the user event, pull refresh and
        // retry all refresh the search hint.
        requestHotWords();
    }

}
