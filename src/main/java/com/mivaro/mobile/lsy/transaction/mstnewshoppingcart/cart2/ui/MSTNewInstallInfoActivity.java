/*
 * Lets the user book delivery and installation times for the items in the current cart, which are
 * shown in an always-expanded grouped list. onCreate sets up the header and views, then asks the
 * CartOperationPresenter to reload the cart. The presenter answers through the ShoppingCartView
 * callbacks: showItemList fills installGroups, and showCartInfo merges single updated items back
 * into it. Date and time pickers share one DeliveryTimeDialog, which is created only once a
 * non-empty list has arrived. The confirm button turns installGroups into a JSON array and sends
 * it with the cart code to the presenter. Each method first offers the call to Robust's PatchProxy
 * and runs its own body only when no patch reports the call as supported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.MSTCartStatistics;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter.InstallInfoAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryDateBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryTimeBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallGroupBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.InstallItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.DeliveryTimeDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter.CartOperationPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * @file com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui
 * @class 填写安装信息页面
 */
public class MSTNewInstallInfoActivity extends SuningLsyBaseActivity implements ShoppingCartView {
    private ExpandableListView installListView;
    private InstallInfoAdapter adapter;
    /**
     * Working copy of the groups the screen shows; submitInstallInfo reads it and showCartInfo
     * updates it in place, so it must hold the same item objects the adapter displays.
     */
    private List<InstallGroupBean> installGroups = new ArrayList<>();
    /**
     * Created in showTimeDialog after the first non-empty list; the picker methods call isShowing
     * on it, so they depend on that having happened.
     */
    private DeliveryTimeDialog timeDialog;
    private TextView confirmButton;
    /**
     * Written only by saveInstallTime, and within this class never read back.
     */
    private String selectedDeliveryDate;
    private String selectedDeliveryTime;
    private MSTCart1ErrorView errorView;

    /**
     * Robust hot-patch hook passed to every PatchProxy.proxy call in this class; the number in
     * each call identifies the method being offered for patching.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter, so the inherited presenter field holds a
        // CartOperationPresenter and the casts later in this class rely on that.
        return buildPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 23733,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Layout must be set before initViews, since initViews looks up its views by id.
            setContentView(R.layout.lsy_transaction_mst_new_install_info, true);
            setHeaderTitle("配送&安装时间预约");
            setSatelliteMenuVisible(false);
            //头部颜色
            setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
            //状态栏颜色
            setStatusBarColor(R.color.pub_color_545266);
            initBar(false);
            setHeaderTitleTextColor(getResources().getColor(R.color.white));
            setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
            initViews();
            // Runs last, after errorView and the list exist, because the presenter's callbacks
            // write to them.
            loadInstallInfo();
        }
    }

    public CartOperationPresenter buildPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23734,
                new Class[0], CartOperationPresenter.class);
        if (proxyResult.isSupported) {
            return (CartOperationPresenter) proxyResult.result;
        } else {
            return new CartOperationPresenter(this);
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23735,
                new Class[0], Void.TYPE).isSupported) {
            installListView = (ExpandableListView) findViewById(R.id.lv_install);
            // Returning true consumes every group click, so groups cannot be collapsed by tapping
            // and stay expanded as showItemList and showCartInfo leave them.
            installListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                    return true;
                }
            });
            confirmButton = (TextView) findViewById(R.id.tv_confirm);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                // Each anonymous class carries its own static patch hook, separate from the
                // activity's.
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false,
                            23749, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The click is logged to statistics before the submission starts.
                        StatisticsHelper.clickEventByName(MSTCartStatistics.CLICK_INSTALL_CONFIRM);
                        submitInstallInfo();
                    }
                }
            });
            errorView = (MSTCart1ErrorView) findViewById(R.id.empty_cart);
            // Retrying repeats the same reload that onCreate starts, whatever error type the view
            // reports.
            errorView.setRetryListener(new MSTCart1ErrorView.OnRetryListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onRetry(int type) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this,
                            patchRedirect, false, 23750, new Class[]{int.class}, Void.TYPE)
                            .isSupported) {
                        loadInstallInfo();
                    }
                }
            });
        }
    }

    private void submitInstallInfo() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23736,
                new Class[0], Void.TYPE).isSupported) {
            JsonArray jsonArray = new JsonArray();
            // Flattens all groups into one array with one object per item, so two groups holding
            // one and two items give three objects; an empty installGroups gives "[]".
            for (InstallGroupBean group : installGroups) {
                for (InstallItemBean item : group.getItems()) {
                    // getTimeInfo() is dereferenced for every item, so each item must carry both
                    // item info and time info when confirm is pressed.
                    SuningLog.d(item.getItemInfo().getTimeInfo());
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("cartItemCode", item.getItemInfo().getCartItemCode());
                    jsonObject.addProperty("deliveryTime", item.getItemInfo().getTimeInfo().getDeliveryTime());
                    jsonObject.addProperty("deliveryDate", item.getItemInfo().getTimeInfo().getDeliveryDate());
                    jsonObject.addProperty("installDate", item.getItemInfo().getTimeInfo().getInstallDate());
                    jsonObject.addProperty("installTime", item.getItemInfo().getTimeInfo().getInstallTime());
                    jsonObject.addProperty("pickDate", item.getItemInfo().getTimeInfo().getPickDate());
                    jsonArray.add(jsonObject);
                }
            }
            List<NameValuePair> paramList = new ArrayList<>();
            // The whole array travels as one JSON string under "content", next to the cart code.
            paramList.add(new BasicNameValuePair("content", jsonArray.toString()));
            paramList.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperationPresenter) presenter).removeItems(paramList);
        }
    }

    private void loadInstallInfo() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23737,
                new Class[0], Void.TYPE).isSupported) {
            ((CartOperationPresenter) presenter).reloadCart();
        }
    }

    private void showTimeDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23738,
                new Class[0], Void.TYPE).isSupported) {
            // A new dialog replaces any earlier one each time a list is loaded; closing it by
            // touching outside is allowed.
            timeDialog = new DeliveryTimeDialog(this);
            timeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 显示配送日期选择器
     */
    public void showDatePicker(DeliveryTimeDialog.OnSelectListener listener, List<DeliveryDateBean> dates, String date, String time) {
        // When a patch handles the call the empty branch does nothing; otherwise the real work is
        // in the else branch.
        if (PatchProxy.proxy(new Object[]{listener, dates, date, time}, this, patchRedirect, false,
                23739, new Class[]{DeliveryTimeDialog.OnSelectListener.class, List.class, String.class, String.class},
                Void.TYPE).isSupported) {
        } else {
            StatisticsHelper.clickEventByName(MSTCartStatistics.CLICK_INSTALL_DATE);
            // Does nothing if the dialog is already open or there are no dates, so a second tap
            // cannot restack the picker; the dialog is kept open after a selection and the
            // listener decides what to do next.
            if (!timeDialog.isShowing() && CollectionUtils.isNotEmpty(dates)) {
                timeDialog.setDates(dates, date, time);
                timeDialog.setAutoDismiss(false);
                timeDialog.setOnSelectListener(listener);
                //显示弹窗
                timeDialog.showDialog();
            }
        }
    }

    /**
     * 显示配送时间选择器
     */
    public void showTimePicker(DeliveryTimeDialog.OnSelectListener listener, List<DeliveryTimeBean> times, String date, String time) {
        // Same flow as showDatePicker, but fills the shared dialog with time slots and logs a
        // separate statistics event.
        if (PatchProxy.proxy(new Object[]{listener, times, date, time}, this, patchRedirect, false,
                23740, new Class[]{DeliveryTimeDialog.OnSelectListener.class, List.class, String.class, String.class},
                Void.TYPE).isSupported) {
        } else {
            StatisticsHelper.clickEventByName(MSTCartStatistics.CLICK_INSTALL_TIME);
            if (!timeDialog.isShowing() && CollectionUtils.isNotEmpty(times)) {
                timeDialog.setTimes(times, date, time);
                timeDialog.setAutoDismiss(false);
                timeDialog.setOnSelectListener(listener);
                //显示弹窗
                timeDialog.showDialog();
            }
        }
    }

    @Override
    public void onCreateHeader(HeaderBar builder) {
        if (!PatchProxy.proxy(new Object[]{builder}, this, patchRedirect, false, 23741,
                new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            super.onCreateHeader(builder);
            // Replaces the header's back action so that the press is logged before the screen
            // closes.
            builder.setBackClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 23751,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.clickEventByName(MSTCartStatistics.CLICK_INSTALL_BACK);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Page identifier reported to statistics for this screen.
        return "pageid:lsypos00019_pgcate:10009_pgtitle:配送安装选择_lsyshopid_roleid";
    }

    //保存选择的配送&安装时间
    public void saveInstallTime(String code, String date, String time) {
        if (PatchProxy.proxy(new Object[]{code, date, time}, this, patchRedirect, false,
                23742, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a network only a toast appears, and the selected date and time are not recorded.
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else {
            selectedDeliveryDate = date;
            selectedDeliveryTime = time;
            // The update request names the item, the chosen date and time, the store and the cart;
            // the presenter's reply is expected to come back through showCartInfo.
            List<NameValuePair> paramList = new ArrayList<>();
            paramList.add(new BasicNameValuePair("itemCode", code));
            paramList.add(new BasicNameValuePair("deliveryDate", date));
            paramList.add(new BasicNameValuePair("deliveryTime", time));
            paramList.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
            paramList.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperationPresenter) presenter).updateItems(paramList);
        }
    }

    /**
     * Left empty: this screen shows no loading state of its own.
     */
    public void showLoading() {

    }

    public void hideContent() {

    }

    @Override
    public void showItemList(List<InstallGroupBean> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 23743,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            // An empty or missing list shows error type 3 and leaves installGroups unchanged, so
            // groups loaded earlier stay behind the error view.
            if (CollectionUtils.isNotEmpty(data)) {
                errorView.setVisibility(View.GONE);
                installGroups.clear();
                installGroups.addAll(data);
                //初始化
                adapter = new InstallInfoAdapter(data, MSTNewInstallInfoActivity.this);
                installListView.setAdapter(adapter);
                //展开全部
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    installListView.expandGroup(i);
                }
                // The picker dialog is created only here, once there are items to book.
                showTimeDialog();
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorView.setErrorType(3);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23744,
                new Class[0], Void.TYPE).isSupported && !CollectionUtils.isNotEmpty(installGroups)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(3);
        }
    }

    @Override
    public void showCartInfo(InstallItemBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 23745,
                new Class[]{InstallItemBean.class}, Void.TYPE).isSupported) {
            // A null update or an empty screen is ignored; otherwise the matching item is updated
            // in place rather than the whole list being reloaded.
            if (data != null && CollectionUtils.isNotEmpty(installGroups)) {
                for (InstallGroupBean group : installGroups) {

                    for (InstallItemBean item : group.getItems()) {
                        // Items are matched by cart item code, and the delivery, install and item
                        // info are copied across. For example, an update for code A touches only
                        // the item whose code is A.
                        if (item.getItemInfo() != null && data.getItemInfo() != null
                                && item.getItemInfo().getCartItemCode().equals(data.getItemInfo().getCartItemCode())) {
                            item.setDeliveryInfo(data.getDeliveryInfo());
                            item.setInstallInfo(data.getInstallInfo());
                            item.setItemInfo(data.getItemInfo());
                            // This break leaves only the inner loop, so the remaining groups are
                            // still searched.
                            break;
                        }
                    }
                }
                // The list is handed back to the adapter, and every group is expanded again so
                // none of them shows collapsed after the update.
                adapter.setGroups(installGroups);
                //展开全部
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    installListView.expandGroup(i);
                }
            }
        }
    }

    @Override
    public void showResult(BaseRespBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 23746,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            // Both success results and errors go to the shared ErrorHandler; this screen adds no
            // handling of its own.
            ErrorHandler.handle(data);
        }
    }

    @Override
    public void showEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23747,
                new Class[0], Void.TYPE).isSupported) {
            // An empty cart closes the screen with result code 5 for the activity that opened it.
            setResult(5);
            finish();
        }
    }

    @Override
    public void showError(BaseRespBean errorData) {
        if (!PatchProxy.proxy(new Object[]{errorData}, this, patchRedirect, false, 23748,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(errorData);
        }
    }
}
