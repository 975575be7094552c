/*
 * Collects a customer's contact details for the shopping cart and submits them through
 * CartListPresenter. The details are a mobile number and a name, plus a receiver phone, a
 * four-level region and a street address when delivery rows are shown. Start-up reads the mobile
 * and a cloud-store flag from the intent, and a mobile of exactly 11 characters triggers a lookup
 * whose reply reaches showCouponList, which fills the form and chooses which rows appear.
 * showCouponInfo separately supplies the region tree the area picker needs. Text edits, the
 * receive-method toggle, the picker and the form fill all end in refreshSubmitState, and a
 * successful showMessage closes the screen with result code 3.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ClearEditText;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.GuestInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTSeletedAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.DistrictSelectDialog.DistrictDialogBuilder;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.DistrictSelectDialog.DistrictSelectListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter.CartListPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartCouponView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the ShoppingCartCouponView for its CartListPresenter, so guest data and region data
 * come back through showCouponList and showCouponInfo. Most methods first ask PatchProxy.proxy
 * whether the call is redirected and run their own body only when it is not; createPresenter,
 * getStatisticsTitle, onGuestInfoEmpty and hideLoading have no such guard.
 */
public class MSTNewGuestInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener, ShoppingCartCouponView {
    private ClearEditText mobileEdit, receiverPhoneEdit;
    private EditText contactNameEdit, detailAddressEdit;
    private GuestInfo guestInfo;
    private HashMap<String, String> requestParams = new HashMap<>();
    private HashMap<String, String> extraParams = new HashMap<>();
    private TextView areaText, saveButton;
    private ImageView selfImage, sendImage;
    private LinearLayout receiveTypeLayout;

    /**
     * Holds the int default 0 until toggleReceiveMethod flips it. showCouponList reads it to
     * choose which rows to show, and submitGuestInfo sends it as receivingMethod when the server
     * flag asks for it.
     */
    private int receiveMethod;//自提 0，配送 1
    private RelativeLayout deliveryAreaLayout;
    private View detailAddressLayout, receiveMobileLayout;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The region names and codes are filled either by fillGuestInfo or by the picker callback.
     * Empty names are turned into "", while codes keep whatever value arrived. showReceivingMethod
     * stores the flag from the last showCouponList call and decides whether the request gets a
     * receivingMethod entry.
     */
    private String provinceName, provinceCode, cityName, cityCode, districtName, districtCode, townName, townCode, detailAddress, showReceivingMethod, receiveTypeName;
    /**
     * Region tree stored by showCouponInfo. Until it arrives, opening the area picker does
     * nothing.
     */
    private MSTAreaBean areaBean;
    /**
     * Created on the first picker open and then reused; every selection empties it before building
     * the new text.
     */
    private StringBuffer addressBuilder;
    /**
     * Read from the HAS_CLOUD extra, defaulting to false. When true, the picker shows its info
     * part and starts from the store's province and city.
     */
    private boolean hasCloudStore;

    /**
     * In the shown code this array is set only on the contact name field, which it limits with an
     * EmojiLengthFilter built with 15.
     */
    private InputFilter[] mobileFilters = {new EmojiLengthFilter(15)};
    /**
     * Set on the detail address field, with an EmojiLengthFilter built with 50.
     */
    private InputFilter[] addressFilters = {new EmojiLengthFilter(50)};

    /**
     * Delegates to newPresenter so that presenter creation goes through the same redirect check as
     * the other methods.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before initViews looks up views, and
        // loadGuestInfo needs those views to exist because it writes into the mobile field.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23702, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_transaction_mst_new_guest_info, true);
            setHeaderTitle("顾客信息");
            setSatelliteMenuVisible(false);
            setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
            setStatusBarColor(R.color.pub_color_545266);
            setHeaderTitleTextColor(getResources().getColor(R.color.white));
            setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
            initBar(false);
            initViews();
            loadGuestInfo();
        }
    }

    private void initViews() {
        // Listeners are attached here, before loadGuestInfo runs. Because of that, the mobile text
        // set from the intent already reaches the mobile watcher and can start a lookup.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23703, new Class[0], Void.TYPE).isSupported) {
            saveButton = (TextView) findViewById(R.id.tv_save);
            saveButton.setOnClickListener(this);
            // Enabling the button here is overridden at the end of this method, when
            // refreshSubmitState sets the real state from the fields and rows.
            saveButton.setEnabled(true);
            mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile_num);
            bindMobileListeners();
            receiverPhoneEdit = (ClearEditText) findViewById(R.id.edit_contact_num);
            bindContactListeners();
            contactNameEdit = (EditText) findViewById(R.id.edit_contact_name);
            contactNameEdit.setFilters(mobileFilters);
            bindNameListeners();
            areaText = (TextView) findViewById(R.id.tv_area);
            detailAddressEdit = (EditText) findViewById(R.id.edit_area_detail);
            detailAddressEdit.setFilters(addressFilters);
            bindAddressListeners();
            deliveryAreaLayout = (RelativeLayout) findViewById(R.id.ll_delivery_area);
            deliveryAreaLayout.setOnClickListener(this);
            detailAddressLayout = findViewById(R.id.ll_detail_address_click);
            receiveMobileLayout = findViewById(R.id.ll_receive_mobile_click);
            selfImage = (ImageView) findViewById(R.id.iv_self);
            sendImage = (ImageView) findViewById(R.id.iv_send);
            selfImage.setOnClickListener(this);
            sendImage.setOnClickListener(this);
            receiveTypeLayout = (LinearLayout) findViewById(R.id.ll_receive_type);
            // At this point every field is still empty, so the button ends up disabled whichever
            // branch of the check applies.
            refreshSubmitState();
        }
    }

    private void bindContactListeners() {
        // Gaining focus sends a tracking event, and each finished edit recomputes whether saving
        // is allowed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23704, new Class[0], Void.TYPE).isSupported) {
            receiverPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View view, boolean focused) {
                    // The boolean is boxed as a Byte for the proxy's argument array. The tracking
                    // event fires only when focus is gained, not when it is lost.
                    if (!PatchProxy.proxy(new Object[]{view, new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23724, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && focused) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170103);
                    }
                }
            });
            receiverPhoneEdit.addTextChangedListener(new TextWatcher() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 23725, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        refreshSubmitState();
                    }
                }
            });
        }
    }

    /**
     * The mobile field differs from the others: its edits run onMobileEntered as well as
     * refreshSubmitState.
     */
    private void bindMobileListeners() {
        // The lookup check runs before the button state is recomputed, on every edit, including
        // the setText call made in loadGuestInfo.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23705, new Class[0], Void.TYPE).isSupported) {
            mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View view, boolean focused) {
                    if (!PatchProxy.proxy(new Object[]{view, new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23726, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && focused) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170101);
                    }
                }
            });
            mobileEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 23727, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        onMobileEntered();
                        refreshSubmitState();
                    }
                }
            });
        }
    }

    private void bindNameListeners() {
        // Uses the same pattern as the contact phone field, with its own tracking event for
        // gaining focus.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23706, new Class[0], Void.TYPE).isSupported) {
            contactNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View view, boolean focused) {
                    if (!PatchProxy.proxy(new Object[]{view, new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23728, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && focused) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170102);
                    }
                }
            });
            contactNameEdit.addTextChangedListener(new TextWatcher() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 23729, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        refreshSubmitState();
                    }
                }
            });
        }
    }

    private void bindAddressListeners() {
        // Same focus-tracking and save-state pattern for the street address field.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23707, new Class[0], Void.TYPE).isSupported) {

            detailAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View view, boolean focused) {
                    if (!PatchProxy.proxy(new Object[]{view, new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23730, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && focused) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170105);
                    }
                }
            });

            detailAddressEdit.addTextChangedListener(new TextWatcher() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 23731, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        refreshSubmitState();
                    }
                }
            });
        }
    }

    private void loadGuestInfo() {
        // Runs once from onCreate after the views and listeners are ready.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23708, new Class[0], Void.TYPE).isSupported) {
            // Setting this text fires the mobile watcher. An 11-character mobile from the caller
            // therefore hides the keyboard and requests the guest lookup straight away.
            mobileEdit.setText(getIntent().getStringExtra("GUEST_MOBILE"));
            hasCloudStore = getIntent().getBooleanExtra("HAS_CLOUD", false);
            // When CartUtils holds store info, the presenter's deleteItem is called with that
            // store's code before anything else is requested.
            StoreInfo storeInfo = CartUtils.getStoreInfo();
            if (storeInfo != null) {
                ((CartListPresenter) presenter).deleteItem(storeInfo.getStoreCode());
            }
            // With no mobile in the intent, a first loadRecommendList request is still made with
            // storeCode and cartCode but no custPhone. The phone lookup in queryGuestByMobile adds
            // custPhone to the same call.
            if (CollectionUtils.isEmpty(getIntent().getStringExtra("GUEST_MOBILE"))) {
                List<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                ((CartListPresenter) presenter).loadRecommendList(list);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Both receive icons lead to the same toggle, so tapping the icon
        // that is already selected also switches the method.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23709, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getId() == R.id.tv_save) {
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170107);
                submitGuestInfo();
            } else if (view.getId() == R.id.ll_delivery_area) {
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170104);
                openAreaPicker();
            } else if (view.getId() == R.id.iv_self || view.getId() == R.id.iv_send) {
                toggleReceiveMethod();
            }
        }
    }

    private void toggleReceiveMethod() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23710, new Class[0], Void.TYPE).isSupported) {
            // With the default 0 (the first branch), a tap moves to 1 and shows the street
            // address, receiver phone and area rows. A second tap goes back to 0 and hides all
            // three.
            if (receiveMethod == 0) {
                selfImage.setImageResource(R.mipmap.lsy_transaction_receive_unselect);
                sendImage.setImageResource(R.mipmap.lsy_transaction_receive_select);
                receiveMethod = 1;
                detailAddressLayout.setVisibility(View.VISIBLE);
                receiveMobileLayout.setVisibility(View.VISIBLE);
                deliveryAreaLayout.setVisibility(View.VISIBLE);
            } else {
                receiveMethod = 0;
                selfImage.setImageResource(R.mipmap.lsy_transaction_receive_select);
                sendImage.setImageResource(R.mipmap.lsy_transaction_receive_unselect);
                detailAddressLayout.setVisibility(View.GONE);
                receiveMobileLayout.setVisibility(View.GONE);
                deliveryAreaLayout.setVisibility(View.GONE);
            }
            // Row visibility changes which fields are required, so the button state must be
            // recomputed after every switch.
            refreshSubmitState();
        }
    }

    private void openAreaPicker() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23711, new Class[0], Void.TYPE).isSupported) {
            // The builder is created before the early return, so the selection callback below
            // always finds it once a dialog has been shown.
            if (addressBuilder == null) {
                addressBuilder = new StringBuffer();
            }
            // Returns silently, with no toast, when the region tree from showCouponInfo has not
            // arrived or is empty.
            if (areaBean == null || CollectionUtils.isEmpty((Collection) areaBean.getAreaList())) {
                return;
            }
            DistrictDialogBuilder dialogBuilder = new DistrictDialogBuilder();
            dialogBuilder.setArea(areaBean);
            // The previous choice is preselected only when all four codes are present.
            // fillGuestInfo clears every code if any one is missing, so a partial address never
            // gets preselected.
            if (CollectionUtils.isNotEmpty(provinceCode) && CollectionUtils.isNotEmpty(cityCode) && CollectionUtils.isNotEmpty(districtCode) && CollectionUtils.isNotEmpty(townCode)) {
                // This local variable shadows the areaBean field; the field keeps the region tree.
                MSTSeletedAreaBean areaBean = new MSTSeletedAreaBean();
                areaBean.setProvinceCode(provinceCode);
                areaBean.setProvinceName(provinceName);
                areaBean.setCityCode(cityCode);
                areaBean.setCityName(cityName);
                areaBean.setDistrictCode(districtCode);
                areaBean.setDistrictName(districtName);
                areaBean.setTownCode(townCode);
                areaBean.setTownName(townName);
                dialogBuilder.setSelectedArea(areaBean);
            }
            // Only for cloud stores: the dialog shows its info part and, when store info exists,
            // starts from the store's province and city codes.
            if (hasCloudStore) {
                dialogBuilder.setInfoVisible(true);
                StoreInfo storeInfo = CartUtils.getStoreInfo();
                if (storeInfo != null) {
                    dialogBuilder.presetProvinceCity(storeInfo.getProvCode(), storeInfo.getCityCode());
                }
            }
            dialogBuilder.setListener(new DistrictSelectListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAreaSelected(String provinceCodeStr, String provinceStr, String cityCodeStr, String cityStr, String districtCodeStr, String districtStr, String townCodeStr, String townStr) {
                    // The selection overwrites all eight region fields at once with whatever the
                    // dialog passes back.
                    if (!PatchProxy.proxy(new Object[]{provinceCodeStr, provinceStr, cityCodeStr, cityStr, districtCodeStr, districtStr, townCodeStr, townStr}, this, changeQuickRedirect, false, 23732, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        provinceName = provinceStr;
                        provinceCode = provinceCodeStr;
                        cityName = cityStr;
                        cityCode = cityCodeStr;
                        districtCode = districtCodeStr;
                        districtName = districtStr;
                        townCode = townCodeStr;
                        townName = townStr;
                        // The builder is shared across selections, so it is emptied before
                        // appending; otherwise each selection would add to the previous text.
                        addressBuilder.setLength(0);
                        // Empty names become "" because StringBuffer.append writes the word "null"
                        // for a null String.
                        if (TextUtils.isEmpty(provinceName)) {
                            provinceName = "";
                        }
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = "";
                        }
                        if (TextUtils.isEmpty(districtName)) {
                            districtName = "";
                        }
                        if (TextUtils.isEmpty(townName)) {
                            townName = "";
                        }
                        // The four names are joined with no separator. For example, province "P",
                        // city "C", district "D" and an empty town give "PCD".
                        String addressText = addressBuilder.append(provinceName).append(cityName).append(districtName).append(townName).toString();
                        areaText.setText(String.format("%s", addressText));
                        // Switches the area text to the dark colour used for a chosen value.
                        areaText.setTextColor(Color.parseColor("#333333"));
                        // The area text is now non-empty, which satisfies one of the five checks
                        // needed while delivery rows are shown.
                        refreshSubmitState();
                    }
                }
            });
            dialogBuilder.show(getFragmentManager());
        }
    }

    private void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23712, new Class[0], Void.TYPE).isSupported) {
            // The caller receives result code 3 and no data Intent.
            setResult(3);
            finish();
        }
    }

    public CartListPresenter newPresenter() {
        // Returns the redirected result when the proxy supports the call; otherwise it returns a
        // new CartListPresenter bound to this activity as its view.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23713, new Class[0], CartListPresenter.class);
        return proxyResult.isSupported ? (CartListPresenter) proxyResult.result : new CartListPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page descriptor passed to the statistics code for this screen.
        return "pageid:lsypos00017_pgcate:10009_pgtitle:顾客信息_lsyshopid_roleid";
    }


    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23714, new Class[0], Void.TYPE).isSupported) {
            // Sends a tracking event on every destroy, before the base class teardown runs.
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage17Ele170106);
            super.onDestroy();
        }
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast: the mobile, then
     * (delivery rows only) province, city, then district and town together, then the mobile's
     * format and, while its row shows, the receiver phone's, then the store code.
     */
    private void submitGuestInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23715, new Class[0], Void.TYPE).isSupported) {
            // An empty mobile is reported first, before any region or format check runs.
            if(CollectionUtils.isEmpty(mobileEdit.getText().toString())){
                ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_empty_num_hint));
                return;
            }
            // The region checks apply only while the street address row is visible, which
            // showCouponList and toggleReceiveMethod control. In pickup mode they are skipped.
            if (detailAddressLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(provinceCode)) {
                    ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_province_hint));
                    return;
                }
                if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityCode)) {
                    ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_city_hint));
                    return;
                }
                // District and town share one message, so a missing town produces the same toast
                // as a missing district.
                if (TextUtils.isEmpty(districtName) || TextUtils.isEmpty(districtCode) || TextUtils.isEmpty(townName) || TextUtils.isEmpty(townCode)) {
                    ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_district_hint));
                    return;
                }
            }
            // The mobile must pass, and the receiver phone too while its row is shown. && skips the
            // receiver check when the mobile fails.
            boolean submitState = CartUtils.checkPhoneNumber(mobileEdit.getText().toString(), this, true)
                    && (receiveMobileLayout.getVisibility() != View.VISIBLE
                    || CartUtils.checkPhoneNumber(receiverPhoneEdit.getText().toString(), this, true));
            // The store code is checked only after both phones pass, so a missing store is
            // reported only for otherwise valid input.
            if (submitState) {
                if (CollectionUtils.isNotEmpty(CartUtils.getStoreCode3())) {
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    // Every field is sent whatever rows are visible. In pickup mode the region and
                    // address entries carry whatever values they last held, possibly ones never
                    // set.
                    list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                    list.add(new BasicNameValuePair("custPhone", mobileEdit.getText().toString()));
                    list.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                    list.add(new BasicNameValuePair("custName", contactNameEdit.getText().toString()));
                    list.add(new BasicNameValuePair("receiverPhone", receiverPhoneEdit.getText().toString()));
                    list.add(new BasicNameValuePair("channel", "01"));
                    list.add(new BasicNameValuePair("provinceName", provinceName));
                    list.add(new BasicNameValuePair("provinceCode", provinceCode));
                    list.add(new BasicNameValuePair("cityCode", cityCode));
                    list.add(new BasicNameValuePair("cityName", cityName));
                    list.add(new BasicNameValuePair("districtCode", districtCode));
                    list.add(new BasicNameValuePair("districtName", districtName));
                    list.add(new BasicNameValuePair("townCode", townCode));
                    list.add(new BasicNameValuePair("townName", townName));
                    list.add(new BasicNameValuePair("detailAddress", detailAddressEdit.getText().toString()));
                    list.add(new BasicNameValuePair("showReceivingMethod", showReceivingMethod));
                    // receivingMethod is added only when the server flag is "1", as the text of
                    // the int; for example, delivery sends "1".
                    if ("1".equals(showReceivingMethod)) {
                        list.add(new BasicNameValuePair("receivingMethod", receiveMethod + ""));
                    }
                    ((CartListPresenter) presenter).loadCartList(list);
                } else {
                    ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_no_store_info));
                }
            }
        }
    }

    private void onMobileEntered() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23716, new Class[0], Void.TYPE).isSupported) {
            // Only an exact length of 11 triggers anything: 10 or 12 characters do nothing. The
            // soft keyboard is then toggled with HIDE_NOT_ALWAYS before the lookup is requested.
            if (!TextUtils.isEmpty(mobileEdit.getText().toString()) && mobileEdit.getText().toString().length() == 11) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                queryGuestByMobile();
            }
        }
    }

    private void refreshSubmitState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23717, new Class[0], Void.TYPE).isSupported) {
            // With the street address row visible, five fields must be non-empty: mobile, receiver
            // phone, name, street address and area text. Otherwise only mobile and name are
            // needed. For example, a mobile plus a name, with no address, enables saving only in
            // pickup mode.
            if((detailAddressLayout.getVisibility() == View.VISIBLE
                    ?
                    !TextUtils.isEmpty(mobileEdit.getText().toString()) && !TextUtils.isEmpty(receiverPhoneEdit.getText().toString())
                            && !TextUtils.isEmpty(contactNameEdit.getText().toString()) && !TextUtils.isEmpty(detailAddressEdit.getText().toString())
                            && !TextUtils.isEmpty(areaText.getText())
                    : !TextUtils.isEmpty(mobileEdit.getText().toString()) && !TextUtils.isEmpty(contactNameEdit.getText().toString()))){
                saveButton.setEnabled(true);
            }else{
                saveButton.setEnabled(false);
            }
        }
    }

    public void onSubmitFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23718, new Class[0], Void.TYPE).isSupported) {
            // Shows the generic submit-failure toast and leaves the form as it is.
            ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_submit_failed));
        }
    }

    public void onGuestInfoEmpty() {
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; any call closes the screen with result code 3.
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 23719, new Class[]{String.class}, Void.TYPE).isSupported) {
            finishWithResult();
        }
    }

    private void queryGuestByMobile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23720, new Class[0], Void.TYPE).isSupported) {
            // The number is validated again here even though onMobileEntered already checked its
            // length. The lookup is sent only if CartUtils accepts it.
            if (CartUtils.checkPhoneNumber(mobileEdit.getText().toString(), this, true)) {
                List<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("custPhone", mobileEdit.getText().toString()));
                list.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                ((CartListPresenter) presenter).loadRecommendList(list);
            }
        }
    }

    @Override
    public void showCouponList(GuestInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 23721, new Class[]{GuestInfo.class}, Void.TYPE).isSupported) {
            // A null result only drops the stored guest info and leaves the form as it is.
            if (info != null) {
                // The fields are filled before the visibility and button refresh below, so
                // refreshSubmitState sees the new text.
                fillGuestInfo(info);
                guestInfo = info;
                // When the flag is "1", the pickup/delivery switch appears and the current
                // receiveMethod decides the rows. Any other value hides the switch and always
                // shows the delivery rows.
                if ("1".equals(info.getShowReceivingMethod())) {
                    receiveTypeLayout.setVisibility(View.VISIBLE);
                    if (receiveMethod == 0) {
                        detailAddressLayout.setVisibility(View.GONE);
                        receiveMobileLayout.setVisibility(View.GONE);
                        deliveryAreaLayout.setVisibility(View.GONE);
                    } else {
                        detailAddressLayout.setVisibility(View.VISIBLE);
                        receiveMobileLayout.setVisibility(View.VISIBLE);
                        deliveryAreaLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    receiveTypeLayout.setVisibility(View.GONE);
                    detailAddressLayout.setVisibility(View.VISIBLE);
                    receiveMobileLayout.setVisibility(View.VISIBLE);
                    deliveryAreaLayout.setVisibility(View.VISIBLE);
                }
                refreshSubmitState();
                // The flag is stored after the refresh; submitGuestInfo reads it later to decide
                // on receivingMethod.
                showReceivingMethod = info.getShowReceivingMethod();
                receiveTypeName = info.getReceiveTypeName();
            } else {
                guestInfo = null;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void fillGuestInfo(GuestInfo info) {
        // A null info skips the body, in the same way a redirected call does.
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 23722, new Class[]{GuestInfo.class}, Void.TYPE).isSupported && info != null) {
            contactNameEdit.setText(info.getCustName());
            // setText on these fields fires their watchers, so the save state is recomputed while
            // the form is being filled.
            receiverPhoneEdit.setText(info.getReceiverPhone());
            detailAddress = info.getDetailAddress();
            provinceName = info.getProvinceName();
            provinceCode = info.getProvinceCode();
            cityName = info.getCityName();
            cityCode = info.getCityCode();
            districtName = info.getDistrictName();
            districtCode = info.getDistrictCode();
            townName = info.getTownName();
            townCode = info.getTownCode();
            // Empty names become "" so the concatenation below never shows "null".
            if (TextUtils.isEmpty(provinceName)) {
                provinceName = "";
            }
            if (TextUtils.isEmpty(cityName)) {
                cityName = "";
            }
            if (TextUtils.isEmpty(districtName)) {
                districtName = "";
            }
            if (TextUtils.isEmpty(townName)) {
                townName = "";
            }
            // All-or-nothing rule: if any one of the four codes is empty, all eight names and
            // codes are cleared. For example, province, city and district codes present but an
            // empty town code give an empty area text.
            if (CollectionUtils.isEmpty(provinceCode) || CollectionUtils.isEmpty(cityCode) || CollectionUtils.isEmpty(districtCode) || CollectionUtils.isEmpty(townCode)) {
                provinceName = "";
                provinceCode = "";
                cityName = "";
                cityCode = "";
                districtName = "";
                districtCode = "";
                townName = "";
                townCode = "";
            }
            // The names are joined with no separator, matching the picker's own text.
            areaText.setText(provinceName + cityName + districtName + townName);
            // The dark colour is set only when some area text exists; an empty area keeps its
            // current colour.
            if(CollectionUtils.isNotEmpty(areaText.getText().toString())){
                areaText.setTextColor(Color.parseColor("#333333"));
            }
            // The street address is written last, and its watcher recomputes the save state once
            // more.
            detailAddressEdit.setText(detailAddress);
        }
    }

    @Override
    public void hideLoading() {
        // Clears the stored guest info and changes no views.
        guestInfo = null;
    }

    @Override
    public void showCouponInfo(AreaResultBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 23723, new Class[]{AreaResultBean.class}, Void.TYPE).isSupported) {
            // Expects a non-null bean. The region tree stored here is what openAreaPicker checks
            // before it opens a dialog.
            areaBean = bean.getAreaBean();
        }
    }

}
