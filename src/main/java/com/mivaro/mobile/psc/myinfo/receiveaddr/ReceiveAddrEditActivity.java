/*
 * Lets the user add a new shipping address or edit an existing one, chosen by the intent's "type"
 * extra. onCreate sets the layout and runs initView to bind widgets and listeners, then initData
 * fills the form and decides which controls show. initView must come first because initData writes
 * into those widgets. The chosen area is kept in two forms: as text in areaEdit, and as
 * pscAddress, which seeds the area picker and goes to the presenter on add. Each text change and
 * area pick rechecks whether all four fields are filled, and the presenter reports save and delete
 * results through the view callbacks.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog2;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.myinfo.receiveaddr.presenter.ReceiveAddrEditPresenter;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.myinfo.receiveaddr.view.ReceiveAddressEditView;
import com.mivaro.service.ebuy.view.DelImgView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddrEditActivity extends SuningActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReceiveAddressEditView {
    private Context context;
    private ImageView backButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailAddressEdit;
    private EditText areaEdit;
    private TextView deleteText;
    private TextView titleText;
    private DelImgView nameDeleteView;
    private DelImgView phoneDeleteView;
    private DelImgView detailAddressDeleteView;
    private Button saveButton;
    private String addressType;
    private LinearLayout defaultLayout;
    private CheckBox defaultCheckBox;
    private ReceiveAddressModel.DataBean addressData;
    //选择的收货地址
    private PSCAddress pscAddress;


    /**
     * saveAddress and confirmDelete cast presenter to ReceiveAddrEditPresenter, which matches the
     * type built by newPresenter.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr_edit);
        // Kept for getString calls, including those made from inside anonymous listeners.
        this.context = this;

        initView();
        initData();
    }

    public ReceiveAddrEditPresenter newPresenter() {
        return new ReceiveAddrEditPresenter(this);
    }

    private void initData() {
        // With no network the screen asks to finish and hands a message to AddressStorage with an
        // 800 ms delay. finish does not end this method, so the toast call still runs.
        if (!isNetworkAvailable()) {
            finish();
            AddressStorage.showDelayedToast(this, context.getString(R.string.commit_audit_pass_fail), 800L);
        } else {
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle closes the screen the same way, with an empty-data message.
            if (null == bundle) {
                finish();
                AddressStorage.showDelayedToast(this, context.getString(R.string.get_data_empty), 800L);
            } else {
                addressType = bundle.getString("type");
                // Add mode: nothing to load, delete hidden, default row shown.
                // resolveAddress(null) may seed pscAddress from the default store.
                if ("add".equals(addressType)) {
                    deleteText.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                    focusNameEdit();
                    titleText.setText(R.string.myinfo_add_shipping_address);
                    resolveAddress(null);
                } else {
                    // Any other type, including a missing one, is treated as edit and reads a
                    // Parcelable under "address_data". If that extra is absent, the form stays
                    // empty and resolveAddress still falls back to the default store.
                    addressData = bundle.getParcelable("address_data");
                    if (addressData != null) {
                        nameEdit.setText(TextUtils.isEmpty(addressData.getContactPerson()) ? "" : addressData.getContactPerson());

                        if (!TextUtils.isEmpty(addressData.getContactPerson())) {
                            // The cursor goes to the end of the shown name, capped at 12 to match
                            // the name limit set in initView; the name filter may have shortened or
                            // emptied it, and setSelection past the text length throws
                            // IndexOutOfBoundsException.
                            nameEdit.setSelection(Math.min(12, nameEdit.getText().length()));
                            focusNameEdit();
                        }
                        phoneEdit.setText(TextUtils.isEmpty(addressData.getContactPhone()) ? "" : addressData.getContactPhone());
                        detailAddressEdit.setText(TextUtils.isEmpty(addressData.getDetailAddress()) ? "" : addressData.getDetailAddress());
                        // Joins province, city, district and town with no separator and skips
                        // empty parts; for example, names A, B, empty and D give "ABD".
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(addressData.getProvName())) {
                            sb.append(addressData.getProvName());
                        } else {
                            sb.append("");
                        }
                        if (!TextUtils.isEmpty(addressData.getCityName())) {
                            sb.append(addressData.getCityName());
                        } else {
                            sb.append("");
                        }
                        if (!TextUtils.isEmpty(addressData.getDistrictName())) {
                            sb.append(addressData.getDistrictName());
                        } else {
                            sb.append("");
                        }
                        if (!TextUtils.isEmpty(addressData.getTownName())) {
                            sb.append(addressData.getTownName());
                        } else {
                            sb.append("");
                        }
                        areaEdit.setText(sb.toString());
                        // A default address ("1") can be neither deleted nor unset here. The
                        // delete link and the default row are both hidden, and the checkbox stays
                        // checked, so saving keeps it default.
                        if ("1".equals(addressData.getIsDefault())) {
                            defaultCheckBox.setChecked(true);
                            deleteText.setVisibility(View.GONE);
                            defaultLayout.setVisibility(View.GONE);
                        } else {
                            defaultCheckBox.setChecked(false);
                            deleteText.setVisibility(View.VISIBLE);
                            defaultLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    resolveAddress(addressData);
                }

            }

        }
    }

    /**
     * Builds pscAddress from an address bean, falling back to the default store converted by
     * AddressStorage.toDataBean when the bean is null. The pscAddress == null check stops an area
     * already picked from being replaced. The district code is not put into the JSON. A
     * JSONException is printed and leaves pscAddress null, so the picker then opens with no
     * preset.
     */
    private void resolveAddress(ReceiveAddressModel.DataBean addressData) {
        //新增时从默认门店信息获取地址
        if (addressData == null && AddressStorage.getDefaultStoreInfo() != null) {
            addressData = AddressStorage.toDataBean(AddressStorage.getDefaultStoreInfo());
        }
        if (addressData != null && pscAddress == null) {
            JSONObject objAddress = new JSONObject();
            try {
                objAddress.put("provinceName", addressData.getProvName());
                objAddress.put("provCode", addressData.getProvCode());

                objAddress.put("cityName", addressData.getCityName());
                objAddress.put("cityCode", addressData.getCityCode());

                objAddress.put("districtName", addressData.getDistrictName());
                objAddress.put("townName", addressData.getTownName());
                objAddress.put("townCode", addressData.getTownCode());
                pscAddress = PSCAddress.getPSCAddress(objAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each of the four edits reports changes to this activity, whose afterTextChanged re-evaluates
     * the save button.
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        deleteText = (TextView) findViewById(R.id.tv_address_delete);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        areaEdit = (EditText) findViewById(R.id.et_select_area);
        nameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        detailAddressEdit.addTextChangedListener(this);
        areaEdit.addTextChangedListener(this);
        defaultLayout = (LinearLayout) findViewById(R.id.lin_default_address);
        defaultCheckBox = (CheckBox) findViewById(R.id.ck_address_default_select);
        defaultCheckBox.setOnCheckedChangeListener(this);
        nameDeleteView = (DelImgView) findViewById(R.id.iv_name_delete);
        phoneDeleteView = (DelImgView) findViewById(R.id.iv_phone_delete);
        detailAddressDeleteView = (DelImgView) findViewById(R.id.iv_detail_address_delete);
        // Each DelImgView is tied to its own edit; the area edit gets none.
        nameDeleteView.setOperEditText(nameEdit);
        phoneDeleteView.setOperEditText(phoneEdit);
        detailAddressDeleteView.setOperEditText(detailAddressEdit);

        saveButton = (Button) findViewById(R.id.btn_save);
        // Clicks on the area edit open the picker rather than typing.
        areaEdit.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);

        //输入限制
        StringUtil.setEtFilter2(nameEdit, 12);
        // The name limit of 12 set just above is the same bound initData uses when placing the
        // cursor; the detail address is capped at 50 characters.
        StringUtil.setEtFilter(detailAddressEdit, 50);


    }


    /**
     * The keyboard opens 500 ms later through delayShowKeyboad.
     */
    private void focusNameEdit() {
        // Focusable in touch mode is needed for requestFocus to take effect while the device is in
        // touch mode.
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        delayShowKeyboad(nameEdit);
    }

    @Override
    public void onClick(View v) {
        // Routes the four clickable views by id; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_select_area:
                openAreaPicker();
                break;
            case R.id.tv_address_delete:
                confirmDelete();
                break;
            case R.id.btn_save:
                saveAddress();
                break;
        }
    }

    /**
     * 打开省份选择弹窗
     */
    public void openAreaPicker() {
        // With a known address, the location service first fills in its codes. The picker then
        // opens on the completed address, or on the current one if the callback gives null. With
        // no address, it opens with no preset.
        if (pscAddress != null) {
            getLocationService().fillAddressCodes(pscAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address != null) {
                        showAreaPicker(address);
                    } else {
                        showAreaPicker(pscAddress);
                    }
                }
            });
        } else {
            showAreaPicker((PSCAddress)null);
        }

    }

    private void showAreaPicker(PSCAddress pscAddress) {
        // 唤起省市区三级联动选择列表
        SelectAreaDialog2.SelectAreaDialogBuilder selectAreaDialog2Builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        selectAreaDialog2Builder.setAreaType(3).setAddress(pscAddress).setTitleRadioEnableFrom(2).setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address) {
                // Picked names are joined with no separator, matching the text initData builds for
                // an existing address.
                StringBuffer sbbAddress = new StringBuffer();
                sbbAddress.append(address.getProvinceName()).append(address.getCityName())
                        .append(address.getDistrictName()).append(address.getTownName());
                areaEdit.setText(String.format("%s", sbbAddress.toString()));

                // In edit mode the pick is copied into addressData so editAddress sends it. In add
                // mode addressData is null and the area reaches the presenter only through
                // pscAddress. The district code comes from GeneralUtils.compileDistrictAddress
                // rather than a field of the address.
                if (addressData != null) {
                    addressData.setCityName(address.getCityName());
                    addressData.setCityCode(address.getCityCode());
                    addressData.setDistrictName(address.getDistrictName());
                    addressData.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
                    addressData.setProvName(address.getProvinceName());
                    addressData.setProvCode(address.getProvCode());
                    addressData.setTownName(address.getTownName());
                    addressData.setTownCode(address.getTownCode());
                }
                // Storing the pick makes the next picker open on it and keeps resolveAddress from
                // replacing it.
                ReceiveAddrEditActivity.this.pscAddress = address;
                updateSaveButton();
            }
        });
        selectAreaDialog2Builder.show(getFragmentManager());
    }

    /**
     * Save is enabled only when all four fields hold at least one character, whitespace included;
     * the phone format is checked only when saving.
     */
    private void updateSaveButton() {
        if (!TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                !TextUtils.isEmpty(detailAddressEdit.getText().toString()) && !TextUtils.isEmpty(areaEdit.getText().toString())) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    private void confirmDelete() {
        // The listener given with the "确定" label sends a delete only when a stored address with an
        // id exists; otherwise it shows an error toast.
        displayDialog(null, "确定删除该地址？", "取消", null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressData == null || TextUtils.isEmpty(addressData.getAddressId())) {
                    AddressStorage.showDelayedToast(ReceiveAddrEditActivity.this,
                            context.getString(R.string.act_register_error_13), 800L);
                } else {
                    ((ReceiveAddrEditPresenter) presenter).deleteAddress(addressData.getAddressId());
                }


            }
        });

    }

    private void saveAddress() {
        // The phone is checked first; a bad number only shows a toast and nothing is sent.
        if (!StringUtil.isPhone(phoneEdit.getText().toString())) {
            displayToast(R.string.phone_format_error);
        } else if ("add".equals(addressType)) {
            // Add builds a fresh bean with contact, detail address and default flag only. The area
            // travels separately as pscAddress, which is null if there was neither a default store
            // nor a pick.
            ReceiveAddressModel.DataBean addAddress = new ReceiveAddressModel.DataBean();
            addAddress.setContactPerson(nameEdit.getText().toString());
            addAddress.setContactPhone(phoneEdit.getText().toString());
            addAddress.setDetailAddress(detailAddressEdit.getText().toString());
            if (defaultCheckBox.isChecked()) {
                addAddress.setIsDefault("1");
            } else {
                addAddress.setIsDefault("0");
            }
            ((ReceiveAddrEditPresenter) presenter).saveAddress(addAddress,pscAddress);
        } else {
            // Edit changes the received addressData in place. It already carries the area from
            // initData or the picker, and the whole bean is sent.
            addressData.setContactPerson(nameEdit.getText().toString());
            addressData.setContactPhone(phoneEdit.getText().toString());
            addressData.setDetailAddress(detailAddressEdit.getText().toString());
            if (defaultCheckBox.isChecked()) {
                addressData.setIsDefault("1");
            } else {
                addressData.setIsDefault("0");
            }
            ((ReceiveAddrEditPresenter) presenter).editAddress(addressData);
        }


    }

    /**
     * Loading and network errors show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only afterTextChanged acts. It fires for edits to any of the four fields, including the
     * setText calls in initData and in the picker.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButton();
    }

    /**
     * Checkbox changes do nothing immediately; its state is read only when saving.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Save and delete both return RESULT_OK, so the caller learns that something changed but not
     * which action it was.
     */
    @Override
    public void onSaveSuccess() {
        setResult(RESULT_OK);
        finish();

    }


    /**
     * A failed save or delete leaves the screen open with the form as entered.
     */
    @Override
    public void onSaveFailure() {

    }

    @Override
    public void onDeleteSuccess() {
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onDeleteFailure() {

    }
}
