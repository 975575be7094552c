/*
 * Holds the stores a user can pick from, announces the current choice on the event bus, and shows
 * a popup for changing it. The constructor fills the list synchronously from StoreUtil and posts
 * an initial event at once. A later network result with task id 0 can replace the list, save it in
 * the session's store storage and post a new initial event. showPopup marks the current index, and
 * picking a different row posts a non-initial event for that store. Every method first hands its
 * arguments to PatchProxy and skips its body when the proxy reports isSupported.
 */
package com.mivaro.mobile.lsy.order.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.lsy.order.view.OrderShopNewPopWindow;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：店铺选择的弹出框及逻辑处理
 */
public class StoreSelector implements SuningNetTask.OnResultListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    boolean isRequesting = false;
    boolean isLoaded = false;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 店铺列表
     */
    private List<StoreInfo> storeList = new ArrayList<>();
    /**
     * 被选中的下标
     */
    private int selectedIndex = 0;
    /**
     * When true, setStores puts an entry named by the all-stores string resource, with an empty
     * store code, at index 0, so storeList.get(0) is then that entry rather than a real store.
     */
    boolean showAllOption;

    /**
     * 构造器
     * @param context
     * @param showMeOption 未使用
     * @param showAllOption 是否在列表首位添加“全部店铺”选项
     */
    public StoreSelector(Context context, boolean showMeOption, boolean showAllOption) {
        this.context = context;
        this.showAllOption = showAllOption;
        loadStores();
    }

    /**
     * 获取店铺列表
     */
    private void loadStores(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18451,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<StoreInfo> localStores = null;
        // Any exception from StoreUtil is printed and handled like an empty list.
        try{
            localStores = StoreUtil.getStoreInfoList();
        } catch (Exception e){
            e.printStackTrace();
        }
        // With local stores [A, B] and showAllOption set, the list becomes [All, A, B] and the
        // event carries All; with no stores, an event with a null store is still posted.
        if(CollectionUtils.isNotEmpty(localStores)){
            setStores(localStores);
            postStoreEvent(storeList.get(0), true);
        } else{
            postStoreEvent(null, true);
        }

    }

    /**
     * 设置店铺列表.
     *
     * @param storeList 店铺列表
     */
    public void setStores(List<StoreInfo> storeList) {
        if (PatchProxy.proxy(new Object[]{storeList}, this, changeQuickRedirect, false, 18452,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared and refilled in place rather than replaced, and selectedIndex keeps
        // its value.
        this.storeList.clear();
        this.storeList.addAll(storeList);
        if(showAllOption){
            StoreInfo option = new StoreInfo();
            option.setStoreName(context.getString(R.string.lsy_order_mining_sales_tab_all_store_name));
            option.setStoreCode("");
            this.storeList.add(0, option);
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 18453,
                new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if(task == null || result == null){
            return;
        }
        // Only task id 0 is handled; its data is cast unchecked to ArrayList<StoreInfo>, and a
        // failed or empty result leaves the list and session storage as they were.
        switch (task.getId()){
            case 0:
                if(result != null && result.isSuccess() && result.getData() != null){
                    ArrayList<StoreInfo> _data = (ArrayList<StoreInfo>) result.getData();
                    if(CollectionUtils.isNotEmpty(_data)){
                        AppContext.getInstance().getSession().getStoreStorage().setStoreInfoList(_data);
                        setStores(_data);
                        postStoreEvent(storeList.get(0), true);
                    }
                }
                break;
        }
    }

    /**
     * 发布店铺被选中的消息
     * @param storeInfo
     * @param isInitEvent
     */
    private void postStoreEvent(StoreInfo storeInfo, boolean isInitEvent){
        if (PatchProxy.proxy(new Object[]{storeInfo, new Byte(isInitEvent ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 18454,
                new Class[]{StoreInfo.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every event uses the key "event_store_id"; isInitEvent separates the choice made on load
        // from one made by the user in the popup.
        PSCStoreEvent event = new PSCStoreEvent("event_store_id", storeInfo, isInitEvent);
        EventBusProvider.postEvent(event);
    }

    public void showPopup(final View anchor, final ImageView arrow) {
        if (PatchProxy.proxy(new Object[] { anchor, arrow }, this, changeQuickRedirect, false, 18457,
                new Class[] { View.class, ImageView.class }, Void.TYPE).isSupported) {
            return;
        }
        // With an empty list no popup is shown and the arrow image is not changed.
        if (CollectionUtils.isNotEmpty(storeList)) {
            // 改变角标朝向
            arrow.setImageResource(R.drawable.lsy_order_list_title_arrow_bottom);
            OrderShopNewPopWindow window = new OrderShopNewPopWindow(context, storeList, selectedIndex);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18461,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // However the popup is dismissed, the arrow image is put back.
                    arrow.setImageResource(R.drawable.lsy_order_list_title_arrow_top);
                }
            });
            // 监听tab切换
            window.setTabChangeListener(new OrderTabChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void mainListViewTabChange(int position) {
                    if (PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 18462,
                            new Class[] { int.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    // 通知上层
                    if (selectedIndex != position) {
                        // Reselecting the current row posts nothing; otherwise the index is stored
                        // first, so the next popup opens with this row marked, and the event
                        // carries that row's store, which with showAllOption may be the all-stores
                        // entry.
                        selectedIndex = position;
                        postStoreEvent(storeList.get(selectedIndex), false);
                    }
                }
            });
            PopupUtil2.showPopupWindow(window, anchor, 0, 0);
        }
    }
}
