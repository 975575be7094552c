/*
 * Holds a list of stores and the index of the selected one, and announces the chosen store as a
 * StoreChangeEvent on the event bus. The constructor loads the cached store list and posts a
 * first-load event straight away. onResult later replaces that list with fresh query results,
 * caches them in the session, resets the selection to the first store and posts another first-load
 * event. Each of the three show methods opens a store picker over the same list and current index.
 * Picking a different position updates the index and posts an event marked as not a first load. A
 * 0.4 background dim, a flipped arrow icon and optional saves through UserService2 differ between
 * the pickers.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.listener.MainTabChangeListener;
import com.mivaro.mobile.lsy.sales.common.view.generalview.OrderShopNewPopWindow;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCShopSelectPopupWindow;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;
import com.mivaro.mobile.lsy.sales.rebate.util.PopupPositioner;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取店铺信息的
 */

public class PSCGetStoreUtil implements SuningNetTask.OnResultListener {
    /**
     * Key passed to every StoreChangeEvent this class posts.
     */
    public static final String EVENT_STORE_ID = "event_store_id";
    /**
     * onResult reacts only to tasks with this id. Results from tasks with any other id are
     * dropped.
     */
    private static final int TASK_ID_QUERY_STORE_INFO = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, a user pick of a new store is also saved as the channel template. It defaults to
     * false.
     */
    boolean isUpdataChannel = false;
    /**
     * When true, every pick in showShopPopWindow saves the store, and the popup is told about this
     * mode.
     */
    boolean isUpdataChooceStore = false;
    boolean isHasAllTag = false;
    /**
     * Cleared and refilled in place by dealStores, never reassigned, so every popup reads this
     * same list object.
     */
    private List<StoreInfo> mStoreList = new ArrayList<>();
    private Context mContext;

    /**
     * Position in mStoreList of the selected store. Popups use it as the preselected row, and it
     * goes back to 0 whenever a fresh list arrives.
     */
    private int oldindex = 0;

    /**
     * getCacheData runs inside the constructor, so an event is posted before the caller holds the
     * instance. Subscribers must already be registered to receive it.
     */
    public PSCGetStoreUtil(Context context, boolean isNeedDefault, boolean isHasAllTag) {
        this.mContext = context;
        this.isHasAllTag = isHasAllTag;
        getCacheData();
    }


    private void getCacheData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<StoreInfo> addressList = null;
        // An exception from the cache lookup is caught and leaves addressList null, which is then
        // handled like an empty cache.
        try {
            addressList = StoreUtil.getStoreInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (GeneralUtils.isNotNullOrZeroSize(addressList)) {
            // 处理集合中数据
            dealStores(addressList);
            // dealStores has just copied a non-empty list, so index 0 exists.
            postEvent(mStoreList.get(0), true);
        } else {
            // With no cached stores, subscribers still get a first-load event, but its store is
            // null.
            postEvent(null, true);
        }
    }

    /**
     * 处理集合中数据
     */
    public void dealStores(List<StoreInfo> addressList) {
        if (PatchProxy.proxy(new Object[]{addressList}, this, changeQuickRedirect, false, 19743, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means the list exactly mirrors addressList. If addressList is mStoreList
        // itself, the clear also empties the source and the result is an empty list.
        this.mStoreList.clear();
        this.mStoreList.addAll(addressList);
    }


    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 19744, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null task or result is ignored without posting anything.
        if (task != null && result != null) {
            switch (task.getId()) {
                case TASK_ID_QUERY_STORE_INFO:
                    // A failed result, a null payload or an empty list leaves the current stores
                    // and selection unchanged, and no event is posted.
                    if (result.isSuccess() && result.getData() != null) {
                        ArrayList<StoreInfo> addressList = (ArrayList<StoreInfo>) result.getData();
                        if (GeneralUtils.isNotNullOrZeroSize(addressList)) {
                            // 将查询到的结果放到缓存中
                            AppContext.getInstance().getSession().getStoreStorage().setStoreInfoList(addressList);
                            // 处理集合中数据
                            dealStores(addressList);
                            // The old index pointed into the replaced list, so the selection goes
                            // back to the first new store. This matches the event posted next.
                            oldindex = 0;
                            // 发出Event
                            postEvent(addressList.get(0), true);
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * isFirstLoad is true for events driven by loading data and false for events driven by a user
     * pick.
     */
    private void postEvent(StoreInfo storeInfo, boolean isFirstLoad) {
        if (PatchProxy.proxy(new Object[]{storeInfo, new Byte(isFirstLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19745, new Class[]{StoreInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StoreChangeEvent event = new StoreChangeEvent(EVENT_STORE_ID, storeInfo, isFirstLoad);
        EventBusProvider.postEvent(event);
    }

    public void showShopPopWindow(View view) {
        // Opens nothing when the store list is empty.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19746, new Class[]{View.class}, Void.TYPE).isSupported && GeneralUtils.isNotNullOrZeroSize(this.mStoreList)) {
            PSCShopSelectPopupWindow shopPop = new PSCShopSelectPopupWindow(this.mContext, this.mStoreList, this.oldindex, this.isUpdataChooceStore);
            shopPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDismiss() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19749, new Class[0], Void.TYPE).isSupported) {
                        // Undoes the 0.4 dimming applied before showing. The cast requires
                        // mContext to be an Activity.
                        Util.backgroundAlpha(((Activity) PSCGetStoreUtil.this.mContext).getWindow(), 1.0f);
                    }
                }
            });
            shopPop.setOnShopChange(new PSCShopSelectPopupWindow.shopChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void shopChange(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19750, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        SuningLog.e("oldindex", "" + PSCGetStoreUtil.this.oldindex);
                        // The store is saved before the change check, so picking the already
                        // selected store saves it again.
                        if (PSCGetStoreUtil.this.isUpdataChooceStore) {
                            UserService2.saveStoreInfo(PSCGetStoreUtil.this.mStoreList.get(position));
                        }
                        // Only a different position moves the selection, posts an event and saves
                        // the channel template.
                        if (PSCGetStoreUtil.this.oldindex != position) {
                            PSCGetStoreUtil.this.oldindex = position;
                            PSCGetStoreUtil.this.postEvent(PSCGetStoreUtil.this.mStoreList.get(position), false);
                            if (PSCGetStoreUtil.this.isUpdataChannel) {
                                UserService2.saveChannelTemplet(PSCGetStoreUtil.this.mStoreList.get(position));
                            }
                        }
                        // Dismissing triggers the listener above, which restores the window alpha.
                        shopPop.dismiss();
                    }
                }
            });
            Util.backgroundAlpha(((Activity) this.mContext).getWindow(), 0.4f);
            // Gravity 81 is BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the picker sits at
            // the bottom centre of the screen.
            shopPop.showAtLocation(view, 81, 0, 0);
        }
    }

    /**
     * Same selection flow without dimming or any UserService2 saves. The popup is placed below
     * menuId.
     */
    public void showShopPopWindowNew(View menuId) {
        if (!PatchProxy.proxy(new Object[]{menuId}, this, changeQuickRedirect, false, 19747, new Class[]{View.class}, Void.TYPE).isSupported && GeneralUtils.isNotNullOrZeroSize(this.mStoreList)) {
            OrderShopNewPopWindow mShopPop = new OrderShopNewPopWindow(this.mContext, this.mStoreList, this.oldindex);
            mShopPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDismiss() {
                }
            });
            mShopPop.setOnMainTabListChange(new MainTabChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void mainListViewTabChange(int position) {
                    // Picking the current position again does nothing. This listener does not
                    // close the popup.
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && PSCGetStoreUtil.this.oldindex != position) {
                        PSCGetStoreUtil.this.oldindex = position;
                        PSCGetStoreUtil.this.postEvent(PSCGetStoreUtil.this.mStoreList.get(position), false);
                    }
                }

                public void cancelDialog() {
                }
            });
            PopupPositioner.showPopupBelow(mShopPop, menuId, 0, 0);
        }
    }

    /**
     * Same as showShopPopWindowNew, but it shows the down-arrow image while the picker is open and
     * shows the up arrow when it closes. The picker opens as a full-height dropdown.
     */
    public void showShopPopWindowNew2(View menuId, final ImageView ivCut) {
        if (!PatchProxy.proxy(new Object[]{menuId, ivCut}, this, changeQuickRedirect, false, 19748, new Class[]{View.class, ImageView.class}, Void.TYPE).isSupported && GeneralUtils.isNotNullOrZeroSize(this.mStoreList)) {
            ivCut.setImageResource(R.drawable.lsy_sales_order_list_title_arrow_bottom);
            OrderShopNewPopWindow mShopPop = new OrderShopNewPopWindow(this.mContext, this.mStoreList, this.oldindex);
            mShopPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDismiss() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19752, new Class[0], Void.TYPE).isSupported) {
                        ivCut.setImageResource(R.drawable.lsy_sales_order_list_title_arrow_top);
                    }
                }
            });
            mShopPop.setOnMainTabListChange(new MainTabChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void mainListViewTabChange(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19753, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && PSCGetStoreUtil.this.oldindex != position) {
                        PSCGetStoreUtil.this.oldindex = position;
                        PSCGetStoreUtil.this.postEvent(PSCGetStoreUtil.this.mStoreList.get(position), false);
                    }
                }

                public void cancelDialog() {
                }
            });
            PopupPositioner.showDropDownFullHeight(mShopPop, menuId, 0, 0);
        }
    }
}
