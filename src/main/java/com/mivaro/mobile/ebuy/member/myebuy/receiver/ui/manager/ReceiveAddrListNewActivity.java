/*
 * Manages the user's shipping addresses with per-row actions that the adapter reports through
 * onAddressAction: edit, toggle the default flag, or delete after a confirm dialog. A long press
 * on a row also offers delete, and the add buttons open the edit screen for a new address. Three
 * tasks share onNetResult and are told apart by id: 1000 loads the list into the shared receivers
 * list, 1001 deletes an address, and 1002 sends a signed default-flag update and then reloads the
 * list. selectedPosition, set in onAddressAction, ties the reply from the default update back to
 * the row it concerns. initData must run before any task executes.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.DialogHelper;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.DeleteAddressTask;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.QueryAddressListTask;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.UpdateAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReceiveAddrListNewActivity extends SuningBaseActivity implements ReceiverAddressNewAdapter.AddressItemListener {
    /**
     * Backing list handed to the adapter in initData. It is only changed in place, so
     * notifyDataSetChanged redraws from the same instance.
     */
    private List<SNReceiver> receivers = new ArrayList<SNReceiver>();
    private ListView addressListView;
    private Button addAddressButton;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private Button noDataAddButton;
    private ReceiverAddressNewAdapter addressAdapter;// 收货地址适配器
    private QueryAddressListTask listTask;
    private DeleteAddressTask deleteTask;// 删除地址
    private UpdateAddressTask setDefaultTask;
    /**
     * Row index of the last action accepted by onAddressAction. It is read when the 1002 reply
     * arrives, to pick the address number passed to updateReceiver.
     */
    private int selectedPosition;
    private boolean hasAddresses = false; // 是否有收货地址
    /**
     * Whether the row chosen for the default toggle already carries preferFlag 100000000010. It is
     * written and read only in onAddressAction.
     */
    private boolean isDefaultAddress ; //当前地址是否是默认地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_address_base_new, true);
        setHeaderTitle(R.string.myebuy_address_manage_title);
        setSatelliteMenuVisible(true);
        initViews();
        setListeners();
        // 初始化数据
        initData();
        if (isLogin()) {
            executeNetTask(listTask);
        } else {
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (result == 1) {
                        executeNetTask(listTask);
                    }
                }
            });
        }
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_address));
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.myebuy_shoppingcart_address_list_title);
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        addAddressButton = (Button) findViewById(R.id.btn_add_address);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata_add);
        noDataText = (TextView) findViewById(R.id.txt_address_nodata_msg);
        noDataAddButton = (Button) findViewById(R.id.btn_nodata_add);
        addressListView = (ListView) findViewById(R.id.order_listview);
    }

    /**
     * Only the long press and the two add buttons are wired here. Row button taps reach this
     * activity through the adapter listener set in initData.
     */
    private void setListeners() {
        addressListView.setOnItemLongClickListener(itemLongClickListener);
        addAddressButton.setOnClickListener(addClickListener); // 添加新的收货地址
        noDataAddButton.setOnClickListener(addClickListener);// 添加新的收货地址
    }

    @Override
    public boolean onBackKeyPressed() {
        if (hasAddresses) {
            StatisticsTools.setClickEvent("1190509");
        } else {
            StatisticsTools.setClickEvent("1190502");
        }
        return super.onBackKeyPressed();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        addressAdapter = new ReceiverAddressNewAdapter(this, receivers);
        // Registering this activity as the item listener routes row button taps to
        // onAddressAction.
        addressAdapter.setAddressItemListener(this);
        addressListView.setAdapter(addressAdapter);
        listTask = new QueryAddressListTask();
        listTask.setId(1000);
        deleteTask = new DeleteAddressTask();
        deleteTask.setId(1001);
        setDefaultTask = new UpdateAddressTask();
        // onNetResult recognises the default-flag update by the id 1002.
        setDefaultTask.setId(1002);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        int taskId = -1;
        if (task != null) {
            taskId = task.getId();
        }
        if (taskId == 1000) {
            if (result != null) {
                if (result.isSuccess()) {
                    List<SNReceiver> addrList = (List<SNReceiver>) result.getData();
                    if (addrList == null || addrList.size() < 1) {
                        showEmptyView();
                        return;
                    }
                    receivers.clear();
                    receivers.addAll(addrList);
                    showListView();
                } else if (result.getErrorCode() == 4099) {// 没有数据
                    showEmptyView();
                    // On error 4099 the server's message, if there is one, is shown as a toast in
                    // addition to the empty page.
                    String msg = result.getErrorMessage();
                    if(!TextUtils.isEmpty(msg)){
                        displayToast(msg);
                    }
                }
            }
        } else if (taskId == 1001) {
            if (result != null) {
                if (result.isSuccess()) {
                    String addr = (String) result.getData();
                    removeAddress(addr);// 从当前页面中刷新
                    displayToast(R.string.myebuy_shoppingcart_delete_address_success);
                    getUserService().updateReceiver(addr);
                } else if (result.getErrorCode() == 4353) { // 用户注销情况
                    gotoLogin();
                } else if (result.getErrorCode() == 4103) {// 删除失败
                    displayToast(R.string.myebuy_shoppingcart_delete_address_fail);
                }
            }
        }else if(taskId == 1002){
            if (result != null) {
                if (result.isSuccess()) {
                    // A successful default update reloads the whole list instead of editing the
                    // one row locally.
                    executeNetTask(listTask);
                    // The address number comes from receivers at selectedPosition, the row chosen
                    // in onAddressAction. It is passed to updateReceiver only when it is not
                    // empty.
                    if (!TextUtils.isEmpty(receivers.get(selectedPosition).getAddressNo())) {
                        getUserService().updateReceiver(receivers.get(selectedPosition).getAddressNo());
                    }
                } else {
                    //用户注销情况重新登录
                    if (result.getErrorCode() == 4353) {
                        gotoLogin();
                    } else {
                        // Any failure other than 4353 shows the server's error message.
                        displayToast(result.getErrorMessage());
                    }
                }
            }
        }
    }

    // 长按删除地址
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            View.OnClickListener btnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1190507");
                    if (isNetworkAvailable()) {
                        // The index captured when the dialog opened is read again only when
                        // confirm is pressed.
                        deleteTask.setAddrNum(receivers.get(position).getAddressNo());
                        executeNetTask(deleteTask);
                    } else {
                        displayToast(R.string.myebuy_network_withoutnet);
                    }
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            DialogHelper.showDialog(
                    ReceiveAddrListNewActivity.this,
                    "",
                    getString(R.string.myebuy_shoppingcart_delete_address_or_not), false, getString(R.string.myebuy_pub_cancel),
                    cancelListener,
                    getString(R.string.myebuy_pub_confirm), btnListener);
            return true;
        }
    };

    // 添加收货地址
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both add buttons share this listener. The view id only selects the click event;
            // either way the edit screen opens with edit_state 0 under request code 60.
            int id = v.getId();
            if (id == R.id.btn_add_address) {
                StatisticsTools.setClickEvent("1190504"); // 地址管理页点击添加地址按钮
            } else if (id == R.id.btn_nodata_add) {
                StatisticsTools.setClickEvent("1190501"); // 空地址管理页中点击添加按钮
            }
            Intent intent = new Intent();
            intent.setClass(ReceiveAddrListNewActivity.this, ReceiveAddrEditActivity.class);
            intent.putExtra("edit_state", 0);
            startActivityForResult(intent, 60);
        }
    };

    // 从地址列表中去除选择的地址
    private void removeAddress(String deletedId) {
        // An empty id skips removal but still refreshes the adapter and checks whether the list is
        // now empty.
        if (!TextUtils.isEmpty(deletedId)) {
            removeFromUserCache(deletedId);
            int size = receivers.size();
            for (int i = 0; i < size; i++) {
                // Breaking right after the remove matters because size was read before the loop,
                // and going on would index past the shortened list.
                if (deletedId.equals(receivers.get(i).getAddressNo().trim())) {
                    receivers.remove(i);
                    break;
                }
            }
        }
        addressAdapter.notifyDataSetChanged();
        if (receivers == null || receivers.size() == 0) {
            showEmptyView();
        }
    }

    // 从缓存中删除当前地址
    private void removeFromUserCache(String deletedId) {
        if (TextUtils.isEmpty(deletedId)) {
            return;
        }
        // This local name shadows the field, so the loop works on the list returned by
        // getReceiverList and not on the page list.
        List<SNReceiver> receivers = getUserService().getReceiverList();
        if (receivers == null || receivers.size() <= 0) {
            return;
        }
        for (int i = 0; i < receivers.size(); i++) {
            SNReceiver temp = receivers.get(i);
            if (temp != null && deletedId.equals(temp.getAddressNo())) {
                receivers.remove(temp);
                break;
            }
        }
        return;
    }

    /**
     * 空的地址
     */
    private void showEmptyView() {
        // The empty state also hides the main add button, which leaves the empty layout's own add
        // button as the way to add an address.
        hasAddresses = false;
        addressListView.setVisibility(View.GONE);
        noDataText.setText(R.string.myebuy_no_address_list);
        noDataLayout.setVisibility(View.VISIBLE);
        addAddressButton.setVisibility(View.GONE);
    }

    /**
     * 地址列表
     */
    private void showListView() {
        hasAddresses = true;
        addressListView.setVisibility(View.VISIBLE);
        addressAdapter.notifyDataSetChanged();
        noDataLayout.setVisibility(View.GONE);
        // The main add button is shown again whenever the list has entries.
        addAddressButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 60 comes from the add flow and 10 from the edit flow. A RESULT_OK from
        // either reloads the whole list.
        if (resultCode == Activity.RESULT_OK && (requestCode == 60 || requestCode == 10)) {
            executeNetTask(listTask);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StatisticsTools.setClickEvent("1190506");// 地址管理页点击一条地址跳转到编辑界面
            // Ignores a position at or past the end of receivers.
            if (receivers != null && receivers.size() > position) {
                SNReceiver receiver = receivers.get(position);
                Intent intent = new Intent();
                intent.putExtra("editing_receiver", receiver);
                intent.putExtra("edit_state", 1);
                intent.setClass(ReceiveAddrListNewActivity.this, ReceiveAddrEditActivity.class);
                startActivityForResult(intent, 10);
            }
        }
    };

    @Override
    public void onAddressAction(int actionId, int position) {
        if(receivers == null || receivers.size()<=position){
            return ;
        }
        selectedPosition = position;
        final SNReceiver receiver = receivers.get(position);
        // Taps on the row body itself do nothing.
        if(actionId == R.id.layout_address_main){
            return;
        }else if(actionId == R.id.myebuy_address_edit){
            StatisticsTools.setClickEvent("1190506");// 地址管理页点击一条地址跳转到编辑界面
            Intent intent = new Intent();
            intent.putExtra("editing_receiver", receiver);
            intent.putExtra("edit_state", 1);
            intent.setClass(this, ReceiveAddrEditActivity.class);
            startActivityForResult(intent, 10);
        }else if(actionId == R.id.myebuy_address_set_default){
            // The flag is toggled. If preferFlag equals 100000000010, the request sends
            // 100000000020; otherwise it sends 100000000010. For example, a null preferFlag gives
            // isDefaultAddress false and calls setDefaultAddress(receiver, true).
            isDefaultAddress = "100000000010".equals(receiver.getPreferFlag());
            setDefaultAddress(receiver,!isDefaultAddress);
        }else if(actionId == R.id.myebuy_address_delete){
            View.OnClickListener btnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1190507");
                    if (isNetworkAvailable()) {
                        // The receiver object captured when the dialog opened is used here instead
                        // of a position, so the delete targets that address even if the list
                        // changes before confirm is pressed.
                        deleteTask.setAddrNum(receiver.getAddressNo());
                        executeNetTask(deleteTask);
                    } else {
                        displayToast(R.string.myebuy_network_withoutnet);
                    }
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            DialogHelper.showDialog(
                    this,
                    "",
                    getString(R.string.myebuy_shoppingcart_delete_address_or_not), false, getString(R.string.myebuy_pub_cancel),
                    cancelListener,
                    getString(R.string.myebuy_pub_confirm), btnListener);
        }
    }

    /**
     * 设为默认地址
     *
     * @param receiver        //地址详情
     * @param isDefaultaddres //是否设为默认地址:是意味着不是默认地址
     */
    private void setDefaultAddress(SNReceiver receiver, boolean isDefaultaddres) {
        // Builds four parameters: the address number, a fixed contact point type, the type
        // "default", and a preferFlag chosen from the boolean, where true sends 100000000010 and
        // false sends 100000000020.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("addrNum", receiver.getAddressNo()));
        nvps.add(new BasicNameValuePair("cntctPointType", "143000000030"));
        nvps.add(new BasicNameValuePair("type", "default"));
        String preferFlag;
        preferFlag = isDefaultaddres ? "100000000010" : "100000000020";
        nvps.add(new BasicNameValuePair("preferFlag", preferFlag));

        // 按参数名排序后拼接，加签名密钥做MD5
        Collections.sort(nvps, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair entry1, NameValuePair entry2) {
                // Sorting by name makes the signed string independent of insertion order; the
                // result is addrNum, cntctPointType, preferFlag, type.
                return entry1.getName().compareTo(entry2.getName());
            }
        });
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < nvps.size(); i++) {
            // Each pair adds its name and then its value with no separator. For address A1 with
            // flag 100000000010 the string is
            // addrNumA1cntctPointType143000000030preferFlag100000000010typedefault.
            buff.append(nvps.get(i).getName()).append(nvps.get(i).getValue());
        }
        // The MD5 of that string with a fixed key appended becomes the sign parameter. It is added
        // after the loop, so it is not part of what it signs.
        String sign = SNEncryptionUtil.getMD5Str(String.valueOf(buff) + "YOUR_SIGN_SECRET");
        nvps.add(new BasicNameValuePair("sign", sign));

        // The parameters are set on the one shared setDefaultTask before it runs; its reply
        // reaches onNetResult under id 1002.
        setDefaultTask.setRequestParams(nvps);
        executeNetTask(setDefaultTask);

    }
}
