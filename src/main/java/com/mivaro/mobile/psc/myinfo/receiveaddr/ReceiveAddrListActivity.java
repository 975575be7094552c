/*
 * Shows the user's receiving addresses in a list and, depending on the "type" extra, either opens
 * a tapped address for editing ("my_info") or returns it as the chosen address. onCreate reads the
 * extras, builds the views and asks ReceiveAddrListPresenter to load. The presenter answers
 * through the ReceiveAddressListView callbacks, which switch between the error panel, the empty
 * panel and the list. selectedCode and addressModified persist across reloads and are handed back
 * to the caller when the screen closes outside "my_info" mode.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr;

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

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.receiveaddr.presenter.ReceiveAddrListPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.myinfo.receiveaddr.adapter.AddressAdapter;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.myinfo.receiveaddr.view.ReceiveAddressListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.List;

/**
 * Title:地址列表
 */
public class ReceiveAddrListActivity extends SuningActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ReceiveAddressListView {
    private Context context;
    private ListView listView;
    private TextView addAddressView;
    private LinearLayout emptyView;
    private TextView addButton;
    private ImageView backButton;
    private TextView titleView;
    private PSCCart1ErrorView errorView;
    /**
     * 来源类型（intent type值）
     */
    private String addressType;
    private AddressAdapter adapter;
    /**
     * Id of the address drawn as selected: it starts from the intent extra, showAddressList may
     * replace it with the default address, and it is returned to the caller.
     */
    private String selectedCode;
    //地址变化后，回退时携带参数提示哪边调用接口判断是否收货地址有变
    private boolean addressModified = false;

    @Override
    public BaseActivityPresenter createPresenter() {
        // loadAddresses and confirmDelete cast the presenter to ReceiveAddrListPresenter, so this
        // must keep returning that type.
        return createListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr_list);
        context = this;
        // readIntentExtras must run before initViews, because the title and the adapter are built
        // from addressType and selectedCode; loading comes last because its callbacks touch the
        // views.
        readIntentExtras();
        initViews();
        loadAddresses();
    }

    //读取intent携带的参数
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            addressType = intent.getStringExtra("type");
            // Either extra may be absent and stay null; a null addressType takes the selection
            // branch wherever "my_info" is compared.
            selectedCode = intent.getStringExtra("address_selected_addresscode");
        }
    }

    public ReceiveAddrListPresenter createListPresenter() {
        return new ReceiveAddrListPresenter(this);
    }

    private void loadAddresses() {
        // When isNetworkAvailable returns false, no request is made and the error panel with its
        // retry button is shown instead.
        if (isNetworkAvailable()) {
            ((ReceiveAddrListPresenter) presenter).loadAddresses();
        } else {
            showErrorView();
        }
    }

    private void initViews() {
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_view);
        emptyView = (LinearLayout) findViewById(R.id.lin_address_empty);
        addButton = (TextView) findViewById(R.id.btn_add_address);
        backButton = (ImageView) findViewById(R.id.iv_back);
        addAddressView = (TextView) findViewById(R.id.tv_address_add);
        titleView = (TextView) findViewById(R.id.tv_title);
        if ("my_info".equals(addressType)) {
            titleView.setText("收货地址管理");
        } else {
            titleView.setText("选择收货地址");
        }
        listView = (ListView) findViewById(R.id.lv_address);
        // The adapter starts from the initial selectedCode; later selections reach it through
        // setDataBeanList and onStoreSelected.
        adapter = new AddressAdapter(context, addressType, selectedCode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        backButton.setOnClickListener(this);
        addAddressView.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            // Both add controls open the editor in "add" mode with 0 as the position argument.
            case R.id.btn_add_address:
            case R.id.tv_address_add:
                startEdit("add", 0);
                break;
        }
    }

    private void startEdit(String type, int position) {
        new AppNavigator(context).openReceiveAddrEdit(type, position);
    }

    @Override
    public void showLoading() {
        showErrorView();
    }

    @Override
    public void hideLoading() {
        loadAddresses();
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showNetworkError() {
        showEmptyView();
    }

    private void showErrorView() {
        // Only the error panel stays visible. Retry calls loadAddresses again, which comes back
        // here while offline, and each call replaces the retry listener set before.
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        addAddressView.setVisibility(View.GONE);
        errorView.setState(3);
        errorView.setErrorText(context.getString(R.string.act_cart1_load_fail));
        errorView.setRetryText(context.getString(R.string.act_cart1_load_retry));
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddresses();
            }
        });
    }

    private void showEmptyView() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        addAddressView.setVisibility(View.GONE);
    }

    @Override
    public void showAddressList(List<ReceiveAddressModel.DataBean> addressList) {
        // If some item's id equals selectedCode, the selection stays. Otherwise it becomes the id
        // of the last item whose isDefault is "1", or keeps its old value if no item is default.
        // Example: selected "B" with items A (default) and C gives "A"; items A (default) and B
        // keep "B".
        String newSelectedCode = selectedCode;
        boolean isSelectedCodeInList = false;
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        addAddressView.setVisibility(View.VISIBLE);
        //从地址列表获取包含当前选中地址并根据地址更新新地址的code
        if (GeneralUtils.isNotNullOrZeroSize(addressList)) {
            for (int i = 0; i < addressList.size(); i++) {
                ReceiveAddressModel.DataBean item = addressList.get(i);
                if (item != null) {
                    //地址列表中包含了当前被选中的地址（通过Id区分）
                    if (GeneralUtils.isNotNullOrZeroLenght(item.getAddressId()) && item.getAddressId().equals(selectedCode)) {
                        // A match does not stop the loop, so newSelectedCode can still change, but
                        // it is then ignored.
                        isSelectedCodeInList = true;
                    }
                    //记录默认地址的code
                    if ("1".equals(item.getIsDefault())) {
                        newSelectedCode = item.getAddressId();
                    }
                }
            }
        }

        //如果地址列表中不包含选中地址，则选中默认收货地址。
        if (!isSelectedCodeInList) {
            selectedCode = newSelectedCode;
        }

        // The adapter gets the whole list, null items included, together with the resolved
        // selection.
        adapter.setDataBeanList(addressList, selectedCode);

        //存储地址列表
        AddressStorage.saveAddressList(addressList);
        //将地址列表更新到当前地址
        AddressStorage.refreshCurrentAddress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the adapter; a null item is ignored.
        ReceiveAddressModel.DataBean item = (ReceiveAddressModel.DataBean) parent.getItemAtPosition(position);
        if (null != item) {
            //从我的收货地址（管理处）进入，点击条目编辑地址
            if ("my_info".equals(addressType)) {
                // Editing in management mode reloads this list only if onActivityResult later gets
                // RESULT_OK with request code 0.
                new AppNavigator(context).openReceiveAddrEditWithData("edit", item, 0);
            } else {
                // In selection mode an item without an id is ignored and the screen stays open.
                // Otherwise the choice is saved and returned with RESULT_OK, along with whether an
                // edit happened earlier on this screen.
                if (GeneralUtils.isNotNullOrZeroLenght(item.getAddressId())) {
                    selectedCode = item.getAddressId();
                    adapter.onStoreSelected(selectedCode);
                    //保存选中的地址
                    AddressStorage.saveDefaultAddress(item);
                    //返回选中结果
                    Intent intent = new Intent();
                    intent.putExtra("address_selected_addresscode", selectedCode);
                    intent.putExtra("address_modify", addressModified);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ReceiveAddressModel.DataBean item = (ReceiveAddressModel.DataBean) parent.getItemAtPosition(position);
        if (null != item) {
            // A default address cannot be deleted here. True is returned in every case, so the
            // long press is consumed and no item click follows.
            if ("1".equals(item.getIsDefault())) {
                return true;
            }
            confirmDelete(item);
        }
        return true;
    }

    private void confirmDelete(final ReceiveAddressModel.DataBean address) {
        // Deletion runs only after the user confirms. An item without an id shows an error toast
        // through showDelayedToast with 800 ms instead of calling the presenter.
        displayDialog(null, "确定删除该地址？", "取消", null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != address && !TextUtils.isEmpty(address.getAddressId())) {
                    ((ReceiveAddrListPresenter) presenter).deleteAddress(address.getAddressId());
                } else {
                    AddressStorage.showDelayedToast(ReceiveAddrListActivity.this, context.getString(R.string.act_register_error_13),
                            800L);
                }
            }
        });
    }

    private void finishWithResult() {
        // In "my_info" mode the screen closes without a result. Otherwise it always returns
        // RESULT_OK with the current selectedCode, even when that is null or unchanged.
        if ("my_info".equals(addressType)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("address_selected_addresscode", selectedCode);
            intent.putExtra("address_modify", addressModified);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The hardware back key takes the same path as the back icon, so the caller gets the same
        // result either way.
        finishWithResult();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 counts as a change. addressModified is set so the
        // caller learns of it, and the reload may move the selection to the default address if the
        // selected one is gone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                addressModified = true;
                loadAddresses();
            }
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0006_pgcate:10009_pgtitle:购物车4_lsyshopid_roleid";
    }
}
