/*
 * Shows the receive addresses of one store and lets the caller pick, add, edit or delete one.
 * onCreate reads the intent extras, resolving the store code and the selected address id from each
 * other through ReceiveAddressCache, then builds the list and asks AddressListPresenter to load;
 * results come back through the view callbacks showAddressList, showEmptyState, showNetworkError
 * and reloadAfterModify. A callerType of "my_info" makes this a management page where a tap opens
 * the editor; any other caller gets a picker that returns the tapped address id with RESULT_OK.
 * Once addressModified is set, later loads refresh the cache and post a PSCStoreEvent, and the
 * flag is returned to the caller on exit.
 */
package com.mivaro.mobile.user.receiveaddr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.base.widget.PSCCart1ErrorView;
import com.mivaro.mobile.user.receiveaddr.adapter.AddressAdapter;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;
import com.mivaro.mobile.user.receiveaddr.view.AddressListView;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;
import com.mivaro.mobile.user.receiveaddr.presenter.AddressListPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.List;

public class ReceiveAddrListActivity extends SuningLsyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AddressListView {
    /**
     * Robust patch hook: most methods first pass it to PatchProxy.proxy and return early, or
     * return the patched result, when the proxy reports isSupported.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    private ListView addressListView;
    private LinearLayout emptyLayout;
    private AddressAdapter adapter;
    private PSCCart1ErrorView errorView;
    private TextView addAddressView;
    private TextView addButton;
    private ImageView backView;
    private TextView titleView;

    private String callerType; //调用的源类型，例如来自我的信息传过来的就是"my_info"
    /**
     * Address id of the current selection. The adapter gets it at creation and on every list
     * update, and it is returned to callers other than "my_info". A loaded list that does not
     * contain it replaces it with the default address.
     */
    private String selectedAddressCode;
    /**
     * Store whose addresses the presenter loads. It comes from the intent, from the cache through
     * the selected address id, or from the address_bean extra, in that order.
     */
    private String storeCode;
    private boolean addressModified = false;//判断地址有没有被修改

    /**
     * Passed as the data argument whenever the add-address editor is opened. It is built from the
     * address_bean extra, or else from the cached store info for storeCode.
     */
    private ReceiveAddressModel.DataBean selectedAddress;

    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter to AddressListPresenter elsewhere in this class rely on this
        // being the presenter in use.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 37832, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters. readIntentParams must come before initViews, because the title and the
        // adapter read callerType and selectedAddressCode. initViews must come before
        // loadAddressList, because the no-network path writes to the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_receive_addr_list, R.color.white);
        context = this;
        readIntentParams();
        initViews();
        loadAddressList();
    }

    private void readIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            callerType = intent.getStringExtra("type");
            selectedAddressCode = intent.getStringExtra("address_selected_addresscode");
            storeCode = intent.getStringExtra("store_code");
            // Each lookup fills whichever of address id and store code is missing, using the other
            // one. If both are empty, neither lookup runs. If both were passed, the intent values
            // stand.
            if(!TextUtils.isEmpty(selectedAddressCode) && TextUtils.isEmpty(storeCode)) {
                storeCode = ReceiveAddressCache.getStoreCodeByAddressId(selectedAddressCode);
            }
            if(!TextUtils.isEmpty(storeCode) && TextUtils.isEmpty(selectedAddressCode)) {
                selectedAddressCode = ReceiveAddressCache.getAddressIdByStoreCode(storeCode);
            }

            // An address_bean extra takes priority over the cache for selectedAddress. Its store
            // code is used only if storeCode is still empty after the lookups above.
            ReceiveAddressStoreModel.DataBean dataBean = (ReceiveAddressStoreModel.DataBean) intent.getParcelableExtra("address_bean");
            if(dataBean != null) {
                selectedAddress = ReceiveAddressCache.convertFromStoreModel(dataBean);
                if(TextUtils.isEmpty(storeCode)) {
                    storeCode = selectedAddress.getStoreCode();
                }
            } else {
                selectedAddress = ReceiveAddressCache.convertToDataBean(ReceiveAddressCache.getStoreInfoByStoreCode(storeCode));
            }
        }
    }

    public AddressListPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37834, new Class[0], AddressListPresenter.class);
        if (result.isSupported) return (AddressListPresenter) result.result;
        // Only reached when no patch supplies the presenter.
        return new AddressListPresenter(this);
    }

    private void loadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without network the presenter is never called and the failure view is shown directly.
        // Its retry button comes back here and checks the network again.
        if (isNetworkAvailable()) {
            ((AddressListPresenter) presenter).loadAddressList(storeCode);
        } else {
            showLoadFailed();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_view);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_address_empty);
        addButton = (TextView) findViewById(R.id.btn_add_address);
        backView = (ImageView) findViewById(R.id.iv_back);
        addAddressView = (TextView) findViewById(R.id.tv_address_add);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Only the exact "my_info" type gets the management title. Any other value, including
        // null, gets the selection title.
        if ("my_info".equals(callerType)) {
            // 来自于我的信息的“收货地址管理”
            titleView.setText("收货地址管理");
        } else {
            titleView.setText("选择收货地址");
        }

        addressListView = (ListView) findViewById(R.id.lv_address);
        // The adapter receives the caller type and the initial selection. showAddressList later
        // replaces the selection through setDataBeanList.
        adapter = new AddressAdapter(context, callerType, selectedAddressCode);
        addressListView.setAdapter(adapter);

        addressListView.setOnItemClickListener(this);
        addressListView.setOnItemLongClickListener(this);
        backView.setOnClickListener(this);
        addAddressView.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37837, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (v.getId() == R.id.iv_back) {
            // The back icon shares finishWithResult with the system back key, so both return the
            // same extras.
            finishWithResult();
        } else if (v.getId() == R.id.tv_address_add) {
            // Both add controls open the editor the same way. They pass 0, the value
            // onActivityResult checks before it reloads.
            openAddressEdit("add", 0, selectedAddress);
        } else if (v.getId() == R.id.btn_add_address) {
            openAddressEdit("add", 0, selectedAddress);
        }
    }

    /**
     * 进入修改收获地址页面
     *
     * @param type 来源或操作
     * @param position 打开页面的请求码
     * @param data 需要改的地址的原始数据
     */
    private void openAddressEdit(String type, int position, ReceiveAddressModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{type, Integer.valueOf(position), data}, this, patchRedirect, false, 37838, new Class[]{String.class, Integer.TYPE, ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(TrackingIds.ADDRESS_ADD);
        // type and data are forwarded to UrlOpener, together with position as its last argument.
        new UrlOpener(context).openAddressEdit(type, data, position);
    }

    @Override
    public void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoadFailed();
    }

    @Override
    public void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEmptyView();
    }

    /**
     * 显示加载失败的页面
     */
    private void showLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the list, the empty layout and the add link so that only the error view shows.
        errorView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        addressListView.setVisibility(View.GONE);
        addAddressView.setVisibility(View.GONE);
        errorView.setStatus(3);
        errorView.setErrorText(context.getString(R.string.user_act_cart1_load_fail));
        errorView.setRetryText(context.getString(R.string.user_act_cart1_load_retry));
        // Setting a new listener replaces the one from any earlier failure. A retry reruns
        // loadAddressList, which checks the network again.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37853, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadAddressList();
            }
        });

    }

    /**
     * 显示空地址的页面
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike showAddressList, this also hides the add link. The empty layout holds
        // btn_add_address, whose clicks initViews wires up.
        errorView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        addressListView.setVisibility(View.GONE);
        addAddressView.setVisibility(View.GONE);

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showAddressList(List<ReceiveAddressModel.DataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 37843, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with selectedAddressCode "A9" and a list [A1 isDefault "1", A2], no id matches,
        // so the selection becomes A1. With "A2", it stays A2. If nothing matches and no item is
        // marked "1", defaultCode keeps the old value and the selection is unchanged.
        boolean defaultFound = false;
        String defaultCode = selectedAddressCode;

        errorView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        addressListView.setVisibility(View.VISIBLE);
        addAddressView.setVisibility(View.VISIBLE);

        // The loop runs only when GeneralUtils.isNotNullOrZeroSize accepts the list. Otherwise
        // defaultFound stays false and the selection is reassigned to itself.
        if (GeneralUtils.isNotNullOrZeroSize(data)) {
            for (int i = 0; i < data.size(); i++) {
                ReceiveAddressModel.DataBean itemBean = data.get(i);
                if (itemBean != null && GeneralUtils.isNotNullOrZeroLenght(itemBean.getAddressId()) && itemBean.getAddressId().equals(selectedAddressCode)) {
                    defaultFound = true;
                }
                // If several items carry isDefault "1", the last one in the list wins.
                if (itemBean != null && "1".equals(itemBean.getIsDefault())) {
                    defaultCode = itemBean.getAddressId();
                }
            }

        }

        if (!defaultFound) {
            selectedAddressCode = defaultCode;
        }

        // The list and the final selection go to the adapter together, so the marked row matches
        // selectedAddressCode.
        adapter.setDataBeanList(data, selectedAddressCode);

        // Writes to the cache and notifies other screens through the event bus only after a
        // modification. Plain loads leave the cache alone.
        if(addressModified) {
            ReceiveAddressCache.saveAddressList(data);
            ReceiveAddressCache.syncAddressList(data);
            EventBusProvider.postEvent(new PSCStoreEvent("store_code", ReceiveAddressCache.getStoreInfo(), false));
        }
    }

    @Override
    public void reloadAfterModify() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing in this class clears the flag, so every later load here also saves the cache and
        // posts the store event.
        addressModified = true;
        loadAddressList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, patchRedirect, false, 37846, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ReceiveAddressModel.DataBean itemData = (ReceiveAddressModel.DataBean) parent.getItemAtPosition(position);
        if (itemData != null) {
            // In management mode a tap only opens the editor with 0, so a successful edit comes
            // back through onActivityResult and triggers a reload.
            if ("my_info".equals(callerType)) {
                // 来自于我的信息的“收货地址管理”
                StatisticsHelper.clickEventByName(TrackingIds.ADDRESS_EDIT);
                new UrlOpener(context).openAddressEdit("edit", itemData, 0);
            } else {
                // Items without an address id are ignored, and the page stays open.
                if(GeneralUtils.isNotNullOrZeroLenght(itemData.getAddressId())) {
                    selectedAddressCode = itemData.getAddressId();
                    adapter.onStoreSelected(selectedAddressCode);
                    // The tapped address is cached before the result is set. The result carries
                    // the id and the modification flag, the same extras as back navigation.
                    ReceiveAddressCache.saveAddress(itemData);

                    Intent data = new Intent();
                    data.putExtra("address_selected_addresscode", selectedAddressCode);
                    data.putExtra("address_modify", addressModified);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, patchRedirect, false, 37847, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) return ((Boolean) result.result).booleanValue();
        // Null items, and items whose isDefault is "1", get no dialog.
        ReceiveAddressModel.DataBean dataBean = (ReceiveAddressModel.DataBean) parent.getItemAtPosition(position);
        if (dataBean != null) {
            if (!"1".equals(dataBean.getIsDefault())) { // 默认地址不允许删除
                confirmDelete(dataBean);
            }
        }
        // Returns true even when nothing happens, so the long press is consumed and no item click
        // follows it.
        return true;
    }

    private void confirmDelete(final ReceiveAddressModel.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 37848, new Class[]{ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener confirmListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37854, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(TrackingIds.ADDRESS_DELETE_CONFIRM);
                // Deletion needs an address id. Without one a toast is shown and the presenter is
                // not called.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getAddressId())) {
                    ((AddressListPresenter) presenter).removeAddress(dataBean.getAddressId());
                } else {
                    ReceiveAddressCache.showToast(ReceiveAddrListActivity.this, context.getString(R.string.user_act_register_error_13), 800L);
                }
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37855, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(TrackingIds.ADDRESS_DELETE_CANCEL);
            }
        };
        // Cancel only logs its tracking event. Confirm logs, then removes the address or shows the
        // toast.
        displayDialog(null, "确定删除该地址？", "取消", cancelListener, "确定", confirmListener);
    }

    private void finishWithResult() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both branches return RESULT_OK with the modification flag. Only the picker branch adds
        // the selected address id.
        if ("my_info".equals(callerType)) {
            StatisticsHelper.clickEventByName(TrackingIds.ADDRESS_BACK_MY_INFO);
            Intent data = new Intent();
            data.putExtra("address_modify", addressModified);
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("address_selected_addresscode", selectedAddressCode);
            data.putExtra("address_modify", addressModified);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishWithResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false, 37851, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 0 is the value every openAddressEdit call in this class passes. An OK result marks
            // the list as modified and reloads it.
            if (requestCode == 0) {
                addressModified = true;
                loadAddressList();
            }
        }

    }

    @Override public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37852, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        // Only the management mode reports this page identifier. Other callers get an empty title.
        if ("my_info".equals(callerType)) {
            return "pageid:aie0COAaAa_pgcate:100013_pgtitle:会员商单店收货地址列表_lsyshopid_roleid";
        }
        return "";
    }

}
