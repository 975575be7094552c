/*
 * Holds a store list for a screen and publishes the selected store as a PSCStoreEvent through
 * SuningApplication. The constructor reads the cached list right away and posts its first store,
 * or posts null when the cache gives nothing. onResult later replaces the list from a successful
 * network task and posts its first store again. The three popup methods show this same list.
 * mStoreList and oldindex are shared by all of these paths: oldindex marks the selected entry, and
 * a pick in a popup posts an event only when it differs from that entry.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.customview.shopselectview.PSCShopSelectPopupWindow;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;
import com.mivaro.mobile.lsy.order.util.PopupUtil;
import com.mivaro.mobile.lsy.order.view.OrderShopNewPopWindow;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;

import java.util.ArrayList;
import java.util.List;

public class PSCGetStoreUtil implements SuningNetTask.OnResultListener {
    /**
     * Tag given to every PSCStoreEvent this class posts.
     */
    public static final String EVENT_STORE_ID = "event_store_id";

    private Context mContext;
    //当切换门店时，是否更新频道。
    boolean isUpdataChannel = false;
    //当切换门店时,是否更新当前选择的门店id
    boolean isUpdataChooceStore = false;
    /**
     * 是否添加所有门店的tab标签
     */
    boolean isHasAllTag;
    /**
     * 门店数据
     */
    private List<StoreInfo> mStoreList = new ArrayList<>();
    /**
     * Index into mStoreList of the selected store; it starts at 0, goes back to 0 when a network
     * list arrives, and is handed to each popup as the initial selection. Example: with oldindex
     * 0, picking index 2 sets it to 2 and posts store 2, and picking 2 again posts nothing.
     */
    private int oldindex = 0;

    private static final int TASK_ID_QUERY_STORE_INFO = 0;//查询门店信息

    /**
     * isNoPerceptUpdataChannel becomes isUpdataChannel, which only showShopPopWindow reads;
     * isHasAllStoreTag is kept in isHasAllTag.
     */
    public PSCGetStoreUtil(Context context, boolean isNoPerceptUpdataChannel, boolean isHasAllStoreTag){
        this.mContext = context;
        this.isHasAllTag = isHasAllStoreTag;
        this.isUpdataChannel = isNoPerceptUpdataChannel;
        // Runs after the fields are set, so an event is already posted before the constructor
        // returns.
        getCacheData();
    }

    //读取缓存的门店数据
    private void getCacheData(){
        List<StoreInfo> storeInfoList = null;
        // Any exception from the cache read leaves storeInfoList null, which takes the same path
        // as an empty cache and posts a null store.
        try{
            storeInfoList = StoreUtil.getStoreInfoList();

        }catch (Exception e){
            e.printStackTrace();
        }

        if(GeneralUtils.isNotNullOrZeroSize(storeInfoList)){
            dealStores(storeInfoList);
            postEvent(mStoreList.get(0), true);
        }else{
            postEvent(null, true);
        }
    }

    /**
     * 处理数据。
     * @param store
     */
    public void dealStores(List<StoreInfo> store){
        // Refills the same list object instead of replacing it, so mStoreList is never null and
        // its order is the order the indices in oldindex refer to.
        mStoreList.clear();
        mStoreList.addAll(store);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_ID_QUERY_STORE_INFO:
                // Failed results, null data and empty lists are ignored, which leaves the current
                // list, the selection and the store service as they were.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // The result data must be an ArrayList of StoreInfo for this cast to succeed.
                    ArrayList<StoreInfo> list = (ArrayList<StoreInfo>) result.getData();
                    if(GeneralUtils.isNotNullOrZeroSize(list)){
                        AppContext.getInstance().getServices().getStoreService().setStoreInfoList(list);
                        dealStores(list);
                        // Reset so the selection points at the first store, the one posted next.
                        oldindex = 0;
                        postEvent(list.get(0), true);
                    }

                }
                break;
            default:
                break;
        }
    }

    private void postEvent(StoreInfo store, boolean isHome){
        // isHome is true for cache and network loads and false for picks made in a popup.
        SuningApplication.getInstance().postEvent(new PSCStoreEvent(EVENT_STORE_ID, store, isHome));
    }

    public void showShopPopWindow(View view){
        // With no stores, no popup opens.
        if(!GeneralUtils.isNotNullOrZeroSize(mStoreList)){
            return;
        }
        final PSCShopSelectPopupWindow shopPopupWindow = new PSCShopSelectPopupWindow(mContext, mStoreList, oldindex,isUpdataChooceStore);
        shopPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dimming applied before showing; mContext must be an Activity for
                // this cast.
                PopupUtil.setWindowAlpha(((Activity)mContext).getWindow(), 1f);
            }
        });
        shopPopupWindow.setOnShopChangeListener(new PSCShopSelectPopupWindow.OnShopChangeListener() {
            @Override
            public void shopChange(int index) {
                SuningLog.e("oldindex",""+oldindex);
                if(isUpdataChooceStore){
                    // Saving happens on every pick, including a pick of the store already
                    // selected, and before the change check.
                    UserService2.saveStoreInfo(mStoreList.get(index));
                }
                if(oldindex!=index){
                    oldindex = index;
                    postEvent(mStoreList.get(index), false);
                    // The current store is updated only on a real change and only when the
                    // constructor's isNoPerceptUpdataChannel was true.
                    if(isUpdataChannel){
                        UserService2.updateCurrentStore(mStoreList.get(index));
                    }
                }
                // The popup closes after any pick, changed or not.
                shopPopupWindow.dismiss();
            }
        });
        // Dims the host window while the popup is up; the dismiss listener restores full alpha.
        PopupUtil.setWindowAlpha(((Activity)mContext).getWindow(), 0.4f);
        shopPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示门店的选择列表
     * @param parent
     */
    public void showShopPopWindowNew(View parent){
        if(!GeneralUtils.isNotNullOrZeroSize(mStoreList)){
            return;
        }
        // Unlike showShopPopWindow, this variant does not dim the window and does not save or
        // update the store; a pick only moves oldindex and posts the event.
        final OrderShopNewPopWindow shopPopupWindow = new OrderShopNewPopWindow(mContext, mStoreList, oldindex);
        shopPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        shopPopupWindow.setTabChangeListener(new OrderTabChangeListener() {
            @Override
            public void mainListViewTabChange(int index) {
                if(oldindex!=index){
                    oldindex = index;
                    postEvent(mStoreList.get(index), false);
                }

            }

            public void cancelDialog() {

            }
        });
        ViewUtil.showMyAsDropDown(shopPopupWindow, parent, 0, 0);
    }

    public void showShopPopWindowNew2(View view, final ImageView ivCut){
        if(!GeneralUtils.isNotNullOrZeroSize(mStoreList)){
            return;
        }
        // The arrow shows the bottom image while the list is open and switches back to the top
        // image when it closes.
        ivCut.setImageResource(R.drawable.order_list_title_arrow_bottom);
        final OrderShopNewPopWindow shopPopupWindow = new OrderShopNewPopWindow(mContext, mStoreList, oldindex);
        shopPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivCut.setImageResource(R.drawable.order_list_title_arrow_top);
            }
        });
        shopPopupWindow.setTabChangeListener(new OrderTabChangeListener() {
            @Override
            public void mainListViewTabChange(int index) {
                if(oldindex!=index){
                    oldindex = index;
                    postEvent(mStoreList.get(index), false);
                }

            }

            public void cancelDialog() {

            }
        });
        // Selection handling matches showShopPopWindowNew, but the popup is shown through
        // ViewUtil.showAsDropDownMe anchored to view.
        ViewUtil.showAsDropDownMe(shopPopupWindow, view, 0, 0);
    }
}
