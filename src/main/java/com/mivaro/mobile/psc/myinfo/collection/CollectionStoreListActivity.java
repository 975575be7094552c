/*
 * Shows the user's collected stores as a paged list loaded through CollectionPresenter. Page 1 is
 * reloaded on every resume and on a new intent, and later pages load when scrolling down near the
 * end. The presenter answers through showStore, showLoading, showNetworkError and
 * showLoading(boolean), which share pageNo, hasMore and loadingMore to decide between replacing
 * rows, appending rows, or ending paging. A single PSCCart1ErrorView covers the no-network, retry
 * and empty states, and its retry listener is swapped between the network-check listener and the
 * activity. A long press confirms cancelling a collection, and the row is removed when the
 * presenter reports success. A tap opens the store in one of two ways, chosen by a switch read
 * once at startup.
 */
package com.mivaro.mobile.psc.myinfo.collection;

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

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.PSCCheckNetworkActivity;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.collection.adapter.DistributorAdapter;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.psc.myinfo.collection.customerview.WrapRecyclerView;
import com.mivaro.mobile.psc.myinfo.collection.presenter.CollectionPresenter;
import com.mivaro.mobile.psc.myinfo.collection.view.CollectionView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.List;

public class CollectionStoreListActivity extends SuningActivity implements DistributorAdapter.DistributorListener
        , CollectionView, PSCCart1ErrorView.RetryListener {

    //包装的RecyclerView
    private WrapRecyclerView recyclerView;
    /**
     * Footer text is visible only once no more pages remain.
     */
    private TextView footerText;
    private PSCCart1ErrorView errorView;
    private DistributorAdapter adapter;
    /**
     * pageNo is 1-based. pageSize is fixed at 10 by loadFirstPage. deletePosition holds the
     * confirmed position until showLoading(boolean) removes that row.
     */
    private int pageNo, pageSize, totalCount, totalPages, deletePosition;
    /**
     * hasMore is set from showStore by comparing pageNo with totalPages. loadingMore stops the
     * scroll listener from sending a second request for a page already in flight. localMode comes
     * from the switch read in initViews and picks both the adapter mode and the tap navigation.
     */
    private boolean hasMore, loadingMore, localMode;
    //是否网络异常
    private boolean networkError = false;
    /**
     * Kept in a field so showNoNetwork can reinstall it after showRetryError or showEmptyError put
     * the activity in its place.
     */
    private PSCCart1ErrorView.RetryListener networkRetryListener;
    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_store_list, true);
        setHeaderTitle(getResources().getString(R.string.myinfo_collection));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so the list is replaced rather than appended, for
        // example after returning from a store.
        loadFirstPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clears the rows and paging flags before reloading, so the old list is not shown while
        // the first page loads.
        adapter.setData(null);
        finishLoadMore();
        hasMore = false;
        loadingMore = false;
        pageNo = 1;
        loadFirstPage();
        super.onNewIntent(intent);
    }

    private  void loadFirstPage(){
        pageNo = 1;
        pageSize = 10;
        // Clearing hasMore keeps the scroll listener from asking for page 2 until page 1's result
        // sets it again. Without network no request is sent.
        hasMore = false;
        loadingMore = false;
        if(isNetworkAvailable()){
            ((CollectionPresenter)presenter).loadStores(pageNo, pageSize);
        }else{
            showNoNetwork();
        }
    }

    private void showNoNetwork(){
        errorView.setVisibility(View.VISIBLE);
        // State 3 together with networkError makes the retry button open the network check screen.
        errorView.setState(3);
        errorView.setErrorText(getString(R.string.store_list_no_network));
        errorView.setRetryText(getString(R.string.btn_check_network));
        errorView.setRetryListener(networkRetryListener);
        networkError = true;
    }

    private void initViews(){
        recyclerView = (WrapRecyclerView) findViewById(R.id.recycleview_distributor);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without a parent, so its layout params are set explicitly below.
        LinearLayout footerView = (LinearLayout) inflater.inflate(R.layout.act_psc_distributor_list_footer_view, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_bottom);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        localMode = SwitchHelper.isCStorePageEnabled();
        adapter = new DistributorAdapter(this, this, localMode);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                SuningLog.e(TAG, "onScrolled: dx" + dx + "---dy" + dy);
                // With 11 items, scrolling down loads more once the last visible position is at
                // least 9. Upward or sideways scrolls (dy <= 0) never trigger it.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager
                        .getItemCount() - 2 && dy > 0) {
                    // onScrolled fires many times per gesture. Without loadingMore, each call
                    // would advance pageNo and send another request.
                    if (!loadingMore && hasMore) {
                        loadNextPage();
                    }
                }
            }
        });
        errorView = (PSCCart1ErrorView) findViewById(R.id.shipping_address_error);
        networkRetryListener = new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int state) {
                // After a no-network display, retry opens the network check screen. showRetryError
                // and showEmptyError replace this listener with the activity, whose retry goes
                // home, until showNoNetwork sets it back.
                if (networkError){
                    startActivity(new Intent(CollectionStoreListActivity.this, PSCCheckNetworkActivity.class));
                }else if(3 == state){
                    ((CollectionPresenter)presenter).loadStores(pageNo, pageSize);
                }
            }
        };
        errorView.setRetryListener(networkRetryListener);
        // State 1 is the starting state before any load result arrives.
        errorView.setState(1);
    }

    //加载下一页
    private void loadNextPage(){
        // Without network pageNo is not advanced, so the next downward scroll tries the same page
        // again. A full-screen notice is shown on page 1, and only a toast on later pages.
        if(!isNetworkAvailable()){
            if(pageNo==1){
                showNoNetwork();
            }else{
                displayToast(R.string.network_withoutnet);
            }
        }else{
            // pageNo must be advanced before the request, because showStore reads it to choose
            // between replacing and appending rows.
            pageNo++;
            loadingMore = true;
            ((CollectionPresenter)presenter).loadStores(pageNo, pageSize);
        }

    }



    public CollectionPresenter buildPresenter() {
        return new CollectionPresenter(this);
    }

    private void finishLoadMore() {
        recyclerView.setNoMore(false);
    }

    /**
     * Any result that reaches the footer also shows the list and hides the error view. Passing
     * false marks the list as finished and shows the footer text.
     */
    private void updateFooter(boolean hasMore) {
        showListView();
        if (hasMore) {
            recyclerView.setNoMore(false);
            footerText.setVisibility(View.GONE);
        } else {
            recyclerView.setNoMore(true);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // On page 1 this replaces the list with the retry screen. On later pages it only ends
        // paging and keeps the rows already loaded. loadingMore is cleared in both cases so
        // scrolling can react again.
        if(pageNo==1){
            showRetryError();
        }else{
            hasMore = false;
            finishLoadMore();
        }
        if(loadingMore){
            loadingMore = false;
        }
    }

    private void showRetryError() {
        adapter.setData(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(3);
        // The orange styling and the activity as listener make retry go home rather than reload.
        errorView.retryButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
        errorView.retryButton.setBackgroundResource(R.drawable.bg_btn_radius_4px_shape_ff8a00);
        errorView.setErrorText(getString(R.string.page_error_please_retry));
        errorView.setRetryText(getString(R.string.btn_to_browse));
        errorView.setRetryListener(this);
    }

    @Override
    public void showNetworkError() {
        // Like showLoading, but a page-1 failure shows the empty-collection screen.
        if(pageNo==1){
            showEmptyError();
        }else{
            hasMore = false;
            finishLoadMore();
        }
        if(loadingMore){
            loadingMore = false;
        }
    }

    @Override
    public void showStore(CollectionStoreBean.DataBean data) {
       if (data != null){
           // Totals are stored only when data is non-null. A null data object leaves loadingMore
           // set.
           totalCount = data.getTotalCount();
           totalPages = data.getTotalPageCount();
           List<CollectionStoreBean.DataBean.DataListBean> storeList = data.getDataList();
           if(GeneralUtils.isNotNullOrZeroSize(storeList)){
               if(adapter == null){
                   adapter = new DistributorAdapter(this, this, localMode);
               }
               // Page 1 replaces all rows, and later pages append.
               if(pageNo ==1){
                   adapter.setData(storeList);
               } else{
                   adapter.appendData(storeList);
               }
               // With totalPages 3, pages 1 and 2 keep hasMore true, and page 3 sets it false and
               // shows the footer text.
               if(pageNo<totalPages){
                   hasMore = true;
               }else {
                   hasMore = false;
               }
               updateFooter(hasMore);
           }else{
               // An empty first page clears the adapter and shows the empty view. An empty later
               // page only ends paging.
               hasMore = false;
               if(pageNo==1){
                   showEmptyError();
               }else{
                   updateFooter(false);
               }
           }
           if(loadingMore){
               loadingMore = false;
           }
       }
    }

    private void showEmptyError(){
        // Clearing the adapter makes sure no stale rows remain behind the empty view. Retry here
        // also goes home.
        adapter.setData(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(2);
        errorView.setErrorImage(R.drawable.collection_no);
        errorView.retryButton.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
        errorView.retryButton.setBackgroundResource(R.drawable.bg_btn_radius_4px_shape_ff8a00);
        errorView.setErrorText(getString(R.string.collection_store_list_no_data));
        errorView.setRetryText(getString(R.string.btn_to_browse));
        errorView.setRetryListener(this);
    }


    private void showListView(){
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }


    @Override
    public void showLoading(boolean isSuccess) {
        //true 删除成功
        //false 删除失败
        if (isSuccess && adapter!= null){
            adapter.removeItem(deletePosition);
        }else {
            displayAlertMessag(getString(R.string.store_info_del_fail));
        }
        if(adapter!=null&& adapter.getDataSize()==0){
            showEmptyError();
        }
    }

    @Override
    public void onItemClick(CollectionStoreBean.DataBean.DataListBean data, int position) {
        if (data != null){
            // Local mode opens a search list filtered by the distributor code. Otherwise the code
            // is sent as shopId through the module bridge under route "1011".
            if (localMode) {
                AppNavigator navigator = new AppNavigator(this);
                navigator.openSearchList(EmSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), "", EmZsSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), data.getDistributorCode());
            } else {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", data.getDistributorCode());
            BridgeHub.getInstance().getModuleBridge().dispatch(this, "1011", bundle);
            }
        }
    }

    @Override
    public void onItemLongClick(final int position) {
        // Saved on the confirm click for showLoading(boolean). A new confirmed delete before the
        // result arrives changes which row is removed.
        displayCancelableDialog("",  getString(R.string.comfirm_delete_store),true
                , getString(R.string.cancel) , null, getString(R.string.btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePosition = position;
                if (adapter != null){
                    // The code is read by row position. An empty code sends no request, so no
                    // delete result will arrive.
                    String distributorCode = adapter.getDistributorCode(deletePosition);
                    if(presenter !=null && !TextUtils.isEmpty(distributorCode)){
                        ((CollectionPresenter)presenter).cancelCollection(distributorCode);
                    }
                }

            }
        });
    }


    @Override
    public void onRetryClick(int state) {
        AppNavigator navigator = new AppNavigator(this);
        navigator.openMainTabHome();
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return  "pageid:lsysh0047_pgcate:10009_pgtitle:个人中心-收藏夹_lsyshopid_roleid";
    }
}
