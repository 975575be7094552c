/*
 * Shows the contact details of one store's shipping address and lets the user change the receiver
 * name and phone before saving. The shop code and name arrive as intent extras. The shop code
 * drives a presenter load whose result comes back through showStoreAddress, which keeps the
 * StoreAddress and fills the form. A save click checks the phone, then the receiver, writes both
 * into that same StoreAddress and hands it to the presenter. onSaveSuccess then copies the contact
 * into AddressStorage under the shop code and closes the page.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;
import com.mivaro.mobile.psc.myinfo.shippingaddress.presenter.ShippingAddressEditPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.view.EditShippingAddressView;

/**
 * Title:地址编辑修改
 * 修改收货人信息界面
 */
public class EditShippingAddressActivity extends SuningActivity implements View.OnClickListener,EditShippingAddressView{
    //页面传参
    private static final String EXTRA_SHOP_CODE = "EXTRA_SHOP_CODE";
    /**
     * Callers must put the shop code and name under these exact keys, or readIntentExtras leaves
     * both fields null.
     */
    private static final String EXTRA_SHOP_NAME = "EXTRA_SHOP_NAME";
    //门店信息
    private String shopCode;
    private String shopName;
    //页面控件
    private EditText shopNameEdit;
    private EditText receiverEdit;//收货人
    private EditText phoneEdit;//收货人手机号
    private TextView areaText;//地区
    private EditText detailAddressEdit;//详细地址

    private Button saveButton;//保存按钮
    private ImageView deletePhoneIcon;//删除手机号按钮
    /**
     * Null until showStoreAddress runs, so save clicks are ignored before the load returns; after
     * that it is edited in place, the same object goes to modifyAddress, and onSaveSuccess reads
     * the contact from it.
     */
    private StoreAddress storeAddress;
    @Override
    public BaseActivityPresenter createPresenter() {
        // Always returns a ShippingAddressEditPresenter, which the casts on presenter elsewhere in
        // this class depend on.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the extras must be read
        // before fillShopName and loadStoreAddress use shopName and shopCode.
        setContentView(R.layout.activity_edit_shipping_address, true);
        //标题栏
        setHeaderTitle(getResources().getString(R.string.myinfo_edit_shipping_address));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        //读取上一页面传递的数据
        readIntentExtras();
        //初始化控件
        initViews();
        //添加监听
        bindListeners();
        //门店名称
        fillShopName();
        //加载门店地址
        loadStoreAddress();
    }
    /**
     * Without an intent or extras both values stay null, so no name is shown and no address is
     * loaded.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            shopCode = intent.getStringExtra(EXTRA_SHOP_CODE);
            shopName = intent.getStringExtra(EXTRA_SHOP_NAME);
        }
    }
    /**
     * With the network up but an empty shop code nothing is requested, so the form stays blank and
     * save does nothing.
     */
    private void loadStoreAddress() {
        if (isNetworkAvailable()) {
            //如果网络没断
            //shopCode不为空，调用接口加载并显示门店地址信息
            if (!TextUtils.isEmpty(shopCode)) {
                ((ShippingAddressEditPresenter) presenter).loadAddressDetail(shopCode);
            }
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }
    private void initViews() {
        shopNameEdit = (EditText) findViewById(R.id.shop_name);
        receiverEdit = (EditText) findViewById(R.id.receiver);
        phoneEdit = (EditText) findViewById(R.id.phone);
        areaText = (TextView) findViewById(R.id.area);
        detailAddressEdit = (EditText) findViewById(R.id.detail_address);
        saveButton = (Button) findViewById(R.id.btn_save);
        deletePhoneIcon = (ImageView) findViewById(R.id.iv_delete_phone);
        StringUtil.setEtFilter2(receiverEdit,12);
    }
    private void bindListeners() {
        saveButton.setOnClickListener(this);
        deletePhoneIcon.setOnClickListener(this);
    }
    private void fillShopName() {
        if (!TextUtils.isEmpty(shopName)) {//如果门店名称有数据，直接显示
            shopNameEdit.setText(shopName);
        }
    }
    public ShippingAddressEditPresenter newPresenter() {
        return new ShippingAddressEditPresenter(this);
    }
    @Override
    public void onClick(View view) {
        // A null view is ignored, as are clicks from any view other than the save button and the
        // delete icon.
        if (view != null) {
            switch (view.getId()) {
                case R.id.btn_save://保存收货地址
                    submitAddress();
                    break;
                case R.id.iv_delete_phone://删除收货人手机号
                    // Only the text field is cleared; storeAddress keeps its old phone until a
                    // save passes the checks.
                    phoneEdit.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存收货地址
     */
    private void submitAddress(){
        // The phone is checked before the receiver and stored into storeAddress first, so an empty
        // receiver leaves the new phone in the object although nothing is sent.
        if(storeAddress != null) {
            //校验并获取手机号码
            String phone = phoneEdit.getText().toString();
            if (!StringUtil.isPhone(phone)) {
                displayToast(R.string.phone_format_error);
            } else {
                //通过校验，分别设置手机号码，收件人，保存数据
                storeAddress.setContactPhone(phone);//手机号码
                String receiver = receiverEdit.getText().toString();
                if (TextUtils.isEmpty(receiver)) {
                    displayToast(R.string.myinfo_edit_receiver_not_empty);
                } else {
                    storeAddress.setContactPerson(receiver);//收件人
                     ((ShippingAddressEditPresenter) presenter).modifyAddress(storeAddress);
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void showNetworkError() {
        displayToast(R.string.network_withoutnet);
    }
    /**
     * 填充收货信息
     *
     * @param databean 收货信息
     */
    @Override
    public void showStoreAddress(StoreAddress databean) {
        //保存数据，后续修改了部分数据，在上面直接修改
        this.storeAddress = databean;
        //收货人姓名
        if(!TextUtils.isEmpty(databean.getContactPerson())){
            // Empty values from the bean leave the field's current text untouched instead of
            // clearing it; the detail address is shown here but never read back on save.
            receiverEdit.setText(databean.getContactPerson());
        }
        //收货人手机号
        if(!TextUtils.isEmpty(databean.getContactPhone())){
            phoneEdit.setText(databean.getContactPhone());
        }
        //收货地址
        showArea(databean);
        //详细地址
        if(!TextUtils.isEmpty(databean.getDetailAddress())){
            detailAddressEdit.setText(databean.getDetailAddress());
        }
    }
    /**
     * 调用接口失败
     * @param errorMessage 信息
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        displayToast(errorMessage);
    }
    /**
     *  显示地址
     *
     * @param databean 收货信息
     */
    private void showArea(StoreAddress databean) {
        // Joins province, city, district and town with no separator, skipping empty parts; for
        // example province "A", city "B", an empty district and town "C" give "ABC".
        StringBuilder builder = new StringBuilder();

        if(!TextUtils.isEmpty(databean.getProvName())){
            builder.append(databean.getProvName());
        }else{
            builder.append("");
        }
        if(!TextUtils.isEmpty(databean.getCityName())){
            builder.append(databean.getCityName());
        }else{
            builder.append("");
        }
        if(!TextUtils.isEmpty(databean.getDistrictName())){
            builder.append(databean.getDistrictName());
        }else{
            builder.append("");
        }
        if(!TextUtils.isEmpty(databean.getTownName())){
            builder.append(databean.getTownName());
        }else{
            builder.append("");
        }
        areaText.setText(builder.toString());
    }

    /**
     * 保存收货信息成功
     */
    @Override
    public void onSaveSuccess() {
        //更新本地数据
        AddressStorage.updateContactInfo(shopCode, storeAddress.getContactPerson(), storeAddress.getContactPhone());
        // Closes the page only after the local copy is updated with the contact held in
        // storeAddress.
        finish();
    }
}
