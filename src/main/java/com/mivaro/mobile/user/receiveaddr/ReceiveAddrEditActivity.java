/*
 * Screen for adding a delivery address or editing an existing one; the "type" extra picks the
 * mode. onCreate binds the views, then loadIntentData fills them from the parcelled address, and
 * initPscAddress seeds the region used by the picker. Text watchers on all four fields keep the
 * save button enabled only while every field is non-empty. The region dialog writes its choice
 * into the shown text, addressData and pscAddress. Saving checks the phone, then passes a new bean
 * or the changed addressData to AddressEditPresenter, whose success callbacks return RESULT_OK and
 * close the screen.
 */
package com.mivaro.mobile.user.receiveaddr;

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

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;
import com.mivaro.mobile.user.receiveaddr.view.ReceiveAddrView;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.user.receiveaddr.presenter.AddressEditPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.StringUtil;
import com.mivaro.mobile.user.utils.TimesUtils;
import com.mivaro.service.ebuy.view.DelImgView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddrEditActivity extends SuningLsyBaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReceiveAddrView {

    private TextView titleText, deleteText;
    private DelImgView nameDeleteView, phoneDeleteView, detailAddressDeleteView;
    private EditText nameEdit, phoneEdit, detailAddressEdit, selectAreaEdit;
    private ImageView backIcon;
    private Button saveButton;
    private CheckBox defaultCheckBox;
    private LinearLayout defaultAddressLayout;
    /**
     * "add" selects the add mode; any other value, including null, is treated as editing
     * addressData.
     */
    private String type;
    /**
     * Record being edited; the region picker and saveAddress change it in place before it goes to
     * updateAddress.
     */
    private ReceiveAddressModel.DataBean addressData;
    /**
     * Current region choice. It seeds the picker, is replaced by each selection, and is passed
     * separately to addAddress.
     */
    private PSCAddress pscAddress;
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        // Later code casts presenter to AddressEditPresenter, so this must keep returning that
        // type.
        return newPresenter();
    }

    public AddressEditPresenter newPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_receive_addr_edit, R.color.white);
        // Set before loadIntentData, whose toasts read strings through context.
        context = this;
        // Views must be bound and their listeners attached before loadIntentData writes into them.
        initViews();
        loadIntentData();
    }

    private void loadIntentData() {
        // The checks run in order: missing intent, then no network, then missing extras; each one
        // closes the screen.
        if (null == getIntent()) {
            finish();
            return;
        }
        if (!isNetworkAvailable()) {
            finish();
            ReceiveAddressCache.showToast(ReceiveAddrEditActivity.this, context.getString(R.string.user_commit_audit_pass_fail), 800L);
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            ReceiveAddressCache.showToast(ReceiveAddrEditActivity.this, context.getString(R.string.user_get_data_empty), 800L);
            return;
        }
        type = bundle.getString("type");
        addressData = bundle.getParcelable("address_data");
        // Add mode starts with empty fields and shows the default-address row, so a new address
        // can be made the default.
        if ("add".equals(type)) {
            deleteText.setVisibility(View.GONE);
            defaultAddressLayout.setVisibility(View.VISIBLE);
            focusNameField();
            titleText.setText(R.string.user_myinfo_add_shipping_address);
        } else {
            if (null != addressData) {
                String name = TextUtils.isEmpty(addressData.getContactPerson()) ? "" : addressData.getContactPerson().replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
                nameEdit.setText(name);
                if (!TextUtils.isEmpty(addressData.getContactPerson())) {
                    // The cursor goes to the end of the shown name, capped at 12 when the stored
                    // name is longer. 12 is the limit given to setEtFilter2 in initViews; the
                    // shown name may be shorter once symbols are stripped.
                    nameEdit.setSelection(Math.min(12, nameEdit.getText().length()));
                    focusNameField();
                }

                String phone = addressData.getContactPhone();
                if (!TextUtils.isEmpty(phone)) {
                    // Spaces and line breaks are stripped so that a stored value such as "138
                    // 0000\n0000" reaches the field, and later isPhone, as digits only.
                    phone = phone.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "").replaceAll("\r\n", "");
                }
                phoneEdit.setText(TextUtils.isEmpty(phone) ? "" : phone);
                detailAddressEdit.setText(TextUtils.isEmpty(addressData.getDetailAddress()) ? "" : addressData.getDetailAddress());
                // Province, city, district and town are joined with no separator; an empty part
                // adds nothing, so only the filled levels appear.
                StringBuilder addressMsg = new StringBuilder();
                if (!TextUtils.isEmpty(addressData.getProvName())) {
                    addressMsg.append(addressData.getProvName());
                } else {
                    addressMsg.append("");
                }
                if (!TextUtils.isEmpty(addressData.getCityName())) {
                    addressMsg.append(addressData.getCityName());
                } else {
                    addressMsg.append("");
                }

                if (!TextUtils.isEmpty(addressData.getDistrictName())) {
                    addressMsg.append(addressData.getDistrictName());
                } else {
                    addressMsg.append("");
                }

                if (!TextUtils.isEmpty(addressData.getTownName())) {
                    addressMsg.append(addressData.getTownName());
                } else {
                    addressMsg.append("");
                }
                selectAreaEdit.setText(addressMsg.toString());
                // For the default address both the delete action and the default row are hidden,
                // so that address can be neither deleted nor un-defaulted here.
                if ("1".equals(addressData.getIsDefault())) {
                    defaultCheckBox.setChecked(true);
                    deleteText.setVisibility(View.GONE);
                    defaultAddressLayout.setVisibility(View.GONE);
                } else {
                    defaultCheckBox.setChecked(false);
                    deleteText.setVisibility(View.VISIBLE);
                    defaultAddressLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs in both modes, so add mode can still start from the default store's region.
        initPscAddress(addressData);
    }

    private void initPscAddress(ReceiveAddressModel.DataBean addressData) {
        // Only the parameter is reassigned here; the addressData field stays null in add mode, and
        // only pscAddress is seeded.
        if (null == addressData && null != ReceiveAddressCache.getDefaultStoreInfo()) {
            addressData = ReceiveAddressCache.convertToDataBean(ReceiveAddressCache.getDefaultStoreInfo());
        }
        // The region is built only once, while pscAddress is still null, so a choice made in the
        // picker is not overwritten.
        if (addressData != null && null == pscAddress) {
            JSONObject object = new JSONObject();
            try {
                object.put("provinceName", addressData.getProvName());
                object.put("provCode", addressData.getProvCode());
                object.put("cityName", addressData.getCityName());
                object.put("cityCode", addressData.getCityCode());
                object.put("districtName", addressData.getDistrictName());
                object.put("townName", addressData.getTownName());
                object.put("townCode", addressData.getTownCode());
                pscAddress = PSCAddress.getPSCAddress(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        deleteText = (TextView) findViewById(R.id.tv_address_delete);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        selectAreaEdit = (EditText) findViewById(R.id.et_select_area);
        // Because the watchers are attached before loadIntentData calls setText, filling the
        // fields also runs updateSaveButton through afterTextChanged.
        nameEdit.addTextChangedListener(this);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_NAME);
                }
            }
        });
        phoneEdit.addTextChangedListener(this);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_PHONE);
                }
            }
        });
        detailAddressEdit.addTextChangedListener(this);
        detailAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_DETAIL);
                }
            }
        });
        selectAreaEdit.addTextChangedListener(this);
        defaultAddressLayout = (LinearLayout) findViewById(R.id.lin_default_address);
        defaultCheckBox = (CheckBox) findViewById(R.id.ck_address_default_select);
        defaultCheckBox.setOnCheckedChangeListener(this);

        nameDeleteView = (DelImgView) findViewById(R.id.iv_name_delete);
        phoneDeleteView = (DelImgView) findViewById(R.id.iv_phone_delete);
        detailAddressDeleteView = (DelImgView) findViewById(R.id.iv_detail_address_delete);
        nameDeleteView.setOperEditText(nameEdit);
        phoneDeleteView.setOperEditText(phoneEdit);
        detailAddressDeleteView.setOperEditText(detailAddressEdit);
        saveButton = (Button) findViewById(R.id.btn_save);
        selectAreaEdit.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        // The name is limited to 12 characters and the detail address to 50; the cursor cap in
        // loadIntentData uses the same 12.
        StringUtil.setEtFilter2(nameEdit, 12);
        StringUtil.setEtFilter(detailAddressEdit, 50);
    }

    /**
     * 让姓名输入框获取焦点，并延迟弹出键盘
     */
    private void focusNameField() {
        // Both focusable flags are set so requestFocus can succeed while the device is in touch
        // mode.
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        delayShowKeyboad(nameEdit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_BACK);
            // Back closes without setResult, so the caller receives no RESULT_OK.
            finish();
        } else if (v.getId() == R.id.tv_address_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.btn_save) { // 保存编辑后或者新增的收地地址
            StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_SAVE);
            // The save event is logged on every tap, but a fast second tap does not reach
            // saveAddress.
            if (!TimesUtils.isFastDoubleClick()) {
                saveAddress();
            }
        } else if (v.getId() == R.id.et_select_area) { // 打开地址选择器
            StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_AREA);
            openLocationPicker();
        }

    }

    public void openLocationPicker() {
        // A known region is first resolved through the location service, and the picker opens in
        // the callback; with no region the picker opens right away, empty.
        if (pscAddress != null) {
            getPSCLocationService().resolveAddress(pscAddress, new AddressManager2.AddressCallback() {
                @Override
                public void onAddressResolved(PSCAddress pscAddress) {
                    if (pscAddress != null) {
                        showAddressPicker(pscAddress);
                    } else {
                        // If resolution yields null, the picker falls back to the region held in
                        // the field.
                        showAddressPicker(ReceiveAddrEditActivity.this.pscAddress);
                    }
                }
            });
        } else {
            showAddressPicker((PSCAddress) null);
        }
    }

    private void showAddressPicker(PSCAddress addr) {
        SelectAreaDialog.Builder dialogBuilder = new SelectAreaDialog.Builder();
        dialogBuilder
                .setAreaType(3)
                .setSnAddress(addr)
                .setTitleRadioEnableFrom(2)
                .setSelectListener(new SelectAreaDialog.SelectListener() {
                    @Override
                    public void onAddressSelected(PSCAddress selectedAddr) {
                        // The four names are concatenated with no separator, as in loadIntentData,
                        // so the text matches the format of a loaded address.
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(selectedAddr.getProvinceName()).append(selectedAddr.getCityName()).append(selectedAddr.getDistrictName()).append(selectedAddr.getTownName());
                        selectAreaEdit.setText(String.format("%s", buffer.toString()));
                        if (null != addressData) {
                            addressData.setCityName(selectedAddr.getCityName());
                            addressData.setCityCode(selectedAddr.getCityCode());
                            addressData.setDistrictName(selectedAddr.getDistrictName());
                            // The district code is derived from the whole selected address by
                            // GeneralUtils, not copied from a single getter.
                            addressData.setDistrictCode(GeneralUtils.compileDistrictAddress(selectedAddr));
                            addressData.setProvName(selectedAddr.getProvinceName());
                            addressData.setProvCode(selectedAddr.getProvCode());
                            addressData.setTownName(selectedAddr.getTownName());
                            addressData.setTownCode(selectedAddr.getTownCode());
                        }
                        // Storing the selection means the next opening of the picker starts from
                        // this choice.
                        pscAddress = selectedAddr;
                        // Re-evaluates the save button now that the area field has text.
                        updateSaveButton();
                    }
                });
        dialogBuilder.show(getFragmentManager());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Enabled only when all four fields hold text; for example, with name and phone filled but
        // the detail address empty, the button stays disabled.
        if (!TextUtils.isEmpty(nameEdit.getText().toString())
                && !TextUtils.isEmpty(phoneEdit.getText().toString())
                && !TextUtils.isEmpty(detailAddressEdit.getText().toString())
                && !TextUtils.isEmpty(selectAreaEdit.getText().toString())) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    private void showDeleteDialog() {
        displayDialog(null, "确定删除该地址？", "取消", null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a server-side addressId; without one, only an error toast is
                // shown and the presenter is not called.
                if (null == addressData || TextUtils.isEmpty(addressData.getAddressId())) {
                    ReceiveAddressCache.showToast(ReceiveAddrEditActivity.this, ReceiveAddrEditActivity.this.context.getString(R.string.user_act_register_error_13), 800L);
                } else {
                    ((AddressEditPresenter) presenter).deleteAddress(addressData.getAddressId());
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only records a tracking event; the checked state is read at save time. It also fires for
        // programmatic changes, such as setChecked(true) in loadIntentData for a default address.
        StatisticsHelper.clickEventByName(TrackingIds.ADDR_EDIT_DEFAULT);
    }

    private void saveAddress() {
        String phone = phoneEdit.getText().toString();
        // The phone is validated before either path, so an invalid number never reaches the
        // presenter.
        if (!StringUtil.isPhone(phone)) {
            displayToast(R.string.user_phone_format_error);
            return;
        }
        if ("add".equals(type)) {
            // A new bean carries only the typed fields, the store code and the default flag; its
            // region travels to addAddress as pscAddress.
            ReceiveAddressModel.DataBean bean = new ReceiveAddressModel.DataBean();
            bean.setContactPerson(nameEdit.getText().toString());
            bean.setContactPhone(phoneEdit.getText().toString());
            bean.setDetailAddress(detailAddressEdit.getText().toString());
            if (null != addressData) {
                bean.setStoreCode(addressData.getStoreCode());
            }
            if (defaultCheckBox.isChecked()) {
                // "1" and "0" are the same values loadIntentData reads back through getIsDefault.
                bean.setIsDefault("1");
            } else {
                bean.setIsDefault("0");
            }
            ((AddressEditPresenter) presenter).addAddress(bean, pscAddress);
        } else {
            // The edit path reuses addressData, whose region fields the picker may already have
            // updated, and overwrites only the typed fields and the default flag.
            addressData.setContactPerson(nameEdit.getText().toString());
            addressData.setContactPhone(phoneEdit.getText().toString());
            addressData.setDetailAddress(detailAddressEdit.getText().toString());
            if (defaultCheckBox.isChecked()) {
                addressData.setIsDefault("1");
            } else {
                addressData.setIsDefault("0");
            }
            ((AddressEditPresenter) presenter).updateAddress(addressData);
        }
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK tells the starting activity that the address changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailed() {

    }

    @Override
    public void onDeleteSuccess() {
        // Deletion reports the same RESULT_OK as saving before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public String getStatisticsTitle() {
        // Page identifier string returned to the base activity for statistics.
        return "pageid:AIe1cnaaaA_pgcate:100013_pgtitle:会员商编辑收货地址页_lsyshopid_roleid";
    }
}
