/*
 * Lets the user choose between the two delivery options shown by suningRadioButton and
 * selfRadioButton, and edit the delivery slot or the pickup details before saving. onCreate wires
 * the views and builds one shared InstallTimePickerView, then reads DeliveryInfo and the product
 * flag from the Intent and fills the screen. Checking a radio button runs onCheckedChanged, which
 * switches the visible layouts and records pickupMode as "1" or "2". Save either finishes at once
 * when nothing changed, or builds OrderShippingTimeParams and hands it to ShippingTimePresenter,
 * whose loading callbacks close the page with result code 102. A "prototype" product flag hides
 * the time and address rows.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.SelfPickupInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.TimeList;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.InstallTimePickerView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.ShippingTimePresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.DeliveryWayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式页面
 */
public class PSCDeliveryWayActivity extends SuningLsyBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DeliveryWayView {

    /**
     * Patch hook read by every PatchProxy.proxy guard in this class's methods; when a patch
     * handles the call, isSupported is true and the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RadioButton suningRadioButton;
    private RadioButton selfRadioButton;
    private RadioGroup deliveryRadioGroup;
    private LinearLayout suningDeliveryLayout;
    private TextView arrivalTimeText;
    private TextView reservationText;
    private TextView timeArrowText;
    private LinearLayout selfDeliveryLayout;
    private LinearLayout shipperTimeLayout;
    private LinearLayout shipperAddrLayout;
    private TextView shipperNameText;
    private TextView shipperTelText;
    private TextView shipperTimeText;
    private TextView shipperAddrText;
    private TextView prototypeDeliveryWayText;
    private View line1View;
    private View line2View;
    private LinearLayout selfDeliveryTag;
    private TextView saveText;

    /**
     * Read from the "cart2_product_flag" extra; the value "prototype" changes which rows are shown
     * and which fields are submitted.
     */
    private String productFlag;
    /**
     * Passed in as a Serializable extra and may be null; then the screen keeps its layout defaults
     * and both submit paths stop with a toast.
     */
    private DeliveryInfo deliveryInfo;

    /**
     * Built once and shared by both pickers; each show call replaces its data and its select
     * listener.
     */
    private InstallTimePickerView timePicker;
    /**
     * Set only when the user picks a slot in showDatePicker; an empty selectedDate tells
     * submitShippingTime that no new date was chosen.
     */
    private String selectedDate;
    private String selectedTime;
    /**
     * Rebuilt on every submit rather than reused.
     */
    private OrderShippingTimeParams shippingTimeParams;
    /**
     * "1" or "2", set by the switch methods and null until a radio button is checked; compared
     * with deliveryInfo.getPickupMode() to detect an unchanged choice.
     */
    private String pickupMode;
    /**
     * Copied from the incoming pickup info and sent only for non-prototype self pickup.
     */
    private String warehouseCode;

    /**
     * Returns the ShippingTimePresenter from createCartPresenter; both submit methods cast the
     * inherited presenter field back to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust patch guard, repeated at the top of each method: if a patch takes over the call,
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25060, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart2_delivery_way, true);
        setHeaderTitle(R.string.lsy_transaction_cart2_delivery_mode);
        setSatelliteMenuVisible(false);
        // Order matters: initViews registers the radio group listener before readIntentExtras
        // checks a button, so that check already runs a switch method and sets pickupMode.
        initViews();
        initTimePicker();
        readIntentExtras();
    }

    public ShippingTimePresenter createCartPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25061, new Class[0], ShippingTimePresenter.class);
        if (proxyResult.isSupported) {
            return (ShippingTimePresenter) proxyResult.result;
        }
        return new ShippingTimePresenter(this);
    }

    @Override
    public void onCreateHeader(HeaderBar header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 25062, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Back closes the page without setting a result, unlike the presenter callbacks, which
        // return code 102.
        header.setBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25077, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        suningRadioButton = (RadioButton) findViewById(R.id.cart2_delivery_by_suning);
        selfRadioButton = (RadioButton) findViewById(R.id.cart2_delivery_by_self);
        deliveryRadioGroup = (RadioGroup) findViewById(R.id.cart2_delivery_rg);
        suningDeliveryLayout = (LinearLayout) findViewById(R.id.cart2_delivery_by_suning_ll);
        arrivalTimeText = (TextView) findViewById(R.id.cart2_delivery_arrival_time);
        reservationText = (TextView) findViewById(R.id.cart2_reservation_is_possible);
        timeArrowText = (TextView) findViewById(R.id.cart2_time_arrow);

        selfDeliveryLayout = (LinearLayout) findViewById(R.id.cart2_delivery_by_self_ll);
        shipperTimeLayout = (LinearLayout) findViewById(R.id.ll_cart2_shipper_time);
        shipperAddrLayout = (LinearLayout) findViewById(R.id.ll_cart2_shipper_addr);
        shipperNameText = (TextView) findViewById(R.id.cart2_shipper_name);
        shipperTelText = (TextView) findViewById(R.id.cart2_shipper_tel);
        shipperTimeText = (TextView) findViewById(R.id.cart2_shipper_time);
        shipperAddrText = (TextView) findViewById(R.id.cart2_shipper_addr);

        prototypeDeliveryWayText = (TextView) findViewById(R.id.cart2_prototype_delivery_way);

        line1View = findViewById(R.id.line1);
        line2View = findViewById(R.id.line2);
        selfDeliveryTag = (LinearLayout) findViewById(R.id.delivery_self_tag);
        saveText = (TextView) findViewById(R.id.tv_cart2_delivery_save);
        // Three views share onClick and are told apart by view id; the radio group reports to
        // onCheckedChanged instead.
        saveText.setOnClickListener(this);
        suningDeliveryLayout.setOnClickListener(this);
        deliveryRadioGroup.setOnCheckedChangeListener(this);
        shipperTimeLayout.setOnClickListener(this);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both extras may be missing; showDeliveryInfo runs anyway and copes with a null
        // deliveryInfo.
        if (getIntent() != null) {
            deliveryInfo = (DeliveryInfo) getIntent().getSerializableExtra("deliveryInfo");
            productFlag = getIntent().getStringExtra("cart2_product_flag");
        }
        showDeliveryInfo();
    }

    private void initTimePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        timePicker = new InstallTimePickerView(this);
        timePicker.setCancelable(true);
    }

    /**
     * 样机合约prototype 去除 苏宁配送，配送方式 展示 到店自提
     */

    private void showDeliveryInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The delivery row starts unclickable and becomes clickable only when at least one
        // selectable date exists, so a tap cannot open an empty picker.
        suningDeliveryLayout.setClickable(false);
        if (deliveryInfo == null) {
            return;
        }
        // The pickup option shows when the order supports it ("1") or the product is a prototype;
        // for example, supportSelfPickup "0" with flag "prototype" still shows it.
        if ("1".equals(deliveryInfo.getSupportSelfPickup()) || "prototype".equals(productFlag)) {
            selfRadioButton.setVisibility(View.VISIBLE);
        } else {
            selfRadioButton.setVisibility(View.GONE);
        }

        // Any stored mode other than "2", including null, preselects the first option; when this
        // changes the group's checked id, onCheckedChanged runs and sets pickupMode.
        if ("2".equals(deliveryInfo.getPickupMode())) {
            selfRadioButton.setChecked(true);
        } else {
            suningRadioButton.setChecked(true);
        }

        SelfPickupInfo pickupInfo = deliveryInfo.getSelfPickupInfo();
        if (null != pickupInfo) {
            shipperNameText.setText(pickupInfo.getCustomerName());
            shipperTelText.setText(pickupInfo.getCustomerTel());
            shipperTimeText.setText(pickupInfo.getExpectPickupTime());
            shipperAddrText.setText(pickupInfo.getPickupAddr());
            // Kept for submitSelfPickupInfo, since no view displays it.
            warehouseCode = pickupInfo.getWarehouseCode();
        }

        arrivalTimeText.setText(deliveryInfo.getHopeArriveTime());
        // The reservation hint and arrow appear only with a non-empty date list, the same
        // condition that makes the row clickable.
        if (deliveryInfo.getShippingTimeChangeDTO() != null && CollectionUtils.isNotEmpty(deliveryInfo.getShippingTimeChangeDTO().getDateList())) {
            reservationText.setVisibility(View.VISIBLE);
            timeArrowText.setVisibility(View.VISIBLE);
            suningDeliveryLayout.setClickable(true);
        } else {
            reservationText.setVisibility(View.GONE);
            timeArrowText.setVisibility(View.GONE);
        }
    }

    //    苏宁配送
    private void switchToSuningDelivery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For prototype products even this option hides the delivery row and the pickup time and
        // address rows, and shows prototypeDeliveryWayText instead.
        if ("prototype".equals(productFlag)) {
            //        到店自提
            suningDeliveryLayout.setVisibility(View.GONE);
            shipperTimeLayout.setVisibility(View.GONE);
            shipperAddrLayout.setVisibility(View.GONE);
            prototypeDeliveryWayText.setVisibility(View.VISIBLE);
        } else {
            suningDeliveryLayout.setVisibility(View.VISIBLE);
        }
        // Both branches hide the pickup section and its tag; postInvalidate asks both containers
        // to redraw.
        selfDeliveryTag.setVisibility(View.GONE);
        selfDeliveryLayout.setVisibility(View.GONE);
        suningDeliveryLayout.postInvalidate();
        selfDeliveryLayout.postInvalidate();
        // Recorded for the unchanged check in submitShippingTime; the click report is sent on
        // every switch, including the one made while filling the screen.
        pickupMode = "1";
        StatisticsHelper.reportComClick(TrackingElements.chooseElement01);
    }

    //    到店自提
    private void switchToSelfPickup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Prototype pickup hides the time and address rows and both divider lines, leaving name
        // and phone visible.
        if ("prototype".equals(productFlag)) {
            //        到店自提
            shipperTimeLayout.setVisibility(View.GONE);
            shipperAddrLayout.setVisibility(View.GONE);
            prototypeDeliveryWayText.setVisibility(View.VISIBLE);
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
        } else {
            prototypeDeliveryWayText.setVisibility(View.GONE);
        }
        selfDeliveryTag.setVisibility(View.VISIBLE);
        suningDeliveryLayout.setVisibility(View.GONE);
        selfDeliveryLayout.setVisibility(View.VISIBLE);
        suningDeliveryLayout.postInvalidate();
        selfDeliveryLayout.postInvalidate();
        // Compared in submitSelfPickupInfo against the stored mode.
        pickupMode = "2";
        StatisticsHelper.reportComClick(TrackingElements.chooseElement02);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 25069, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ids that match neither button, such as -1 when the group is cleared, are ignored.
        if (checkedId == R.id.cart2_delivery_by_suning) {
            switchToSuningDelivery();
        } else if (checkedId == R.id.cart2_delivery_by_self) {
            switchToSelfPickup();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25070, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Reachable only after showDeliveryInfo made this row clickable.
        if (id == R.id.cart2_delivery_by_suning_ll) {
            StatisticsHelper.reportComClick(TrackingElements.middleElement0015_01);
            showDatePicker();
        } else if (id == R.id.ll_cart2_shipper_time) {
            StatisticsHelper.reportComClick(TrackingElements.middleElement0015_02);
            showPickupDatePicker();
        } else if (id == R.id.tv_cart2_delivery_save) {
            StatisticsHelper.reportComClick(TrackingElements.saveElement01);
            // The pickup form is checked only when the pickup option is selected: name, then phone
            // presence, then phone format; the first failure shows its toast and nothing is
            // submitted.
            if (suningRadioButton.isChecked()) {
                submitShippingTime();
            } else {
                if (CollectionUtils.isEmpty(shipperNameText.getText().toString())) {
                    ToastUtil2.showToast(this, getString(R.string.lsy_transaction_cart2_shipper_name_input));
                } else if (CollectionUtils.isEmpty(shipperTelText.getText().toString())) {
                    ToastUtil2.showToast(this, getString(R.string.lsy_transaction_cart2_shipper_tel_input));
                } else if (!CollectionUtils.isPhoneNumber(shipperTelText.getText().toString())) {
                    ToastUtil2.showToast(this, getString(R.string.lsy_transaction_cart2_shipper_error_tel_input));
                } else {
                    submitSelfPickupInfo();
                }
            }
        }
    }

    private void submitShippingTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no deliveryInfo there is nothing to compare or send, so it shows an error toast and
        // stays open.
        if (deliveryInfo == null) {
            ToastUtil2.showToast(this, "服务器开小差了，请稍后再试。");
            return;
        }
        // Unchanged check: a prototype finishes when the mode matches the stored one; otherwise no
        // date may have been picked either. For example, stored mode "1" with a newly picked date
        // still submits.
        if ("prototype".equals(productFlag)) {
            if (pickupMode.equals(deliveryInfo.getPickupMode())) {
                finish();
                return;
            }
        } else {
            if (pickupMode.equals(deliveryInfo.getPickupMode()) && CollectionUtils.isEmpty(selectedDate)) {
                finish();
                return;
            }
        }
        shippingTimeParams = new OrderShippingTimeParams();
        // Date and time are set only when chosen, so a mode-only change sends params without them.
        if (CollectionUtils.isNotEmpty(selectedDate)) {
            shippingTimeParams.setDate(selectedDate);
        }
        if (CollectionUtils.isNotEmpty(selectedTime)) {
            shippingTimeParams.setTime(selectedTime);
        }
        // Item numbers come from deliveryInfo itself for prototypes and from the shipping-time DTO
        // otherwise.
        if ("prototype".equals(productFlag)) {
            if (CollectionUtils.isNotEmpty(deliveryInfo.getItemNoList())) {
                shippingTimeParams.setItemNoList(deliveryInfo.getItemNoList());
            }
        } else {
            if (deliveryInfo.getShippingTimeChangeDTO() != null) {
                shippingTimeParams.setItemNoList(deliveryInfo.getShippingTimeChangeDTO().getItemNoList());
            }
        }
        ((ShippingTimePresenter) presenter).updateArrivalDate(shippingTimeParams);
    }

    private void submitSelfPickupInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same missing-data guard as submitShippingTime.
        if (deliveryInfo == null) {
            ToastUtil2.showToast(this, "服务器开小差了，请稍后再试。");
            return;
        }
        // Finishes without a request when the mode, name, phone and pickup time all equal the
        // stored pickup info.
        if (pickupMode.equals(deliveryInfo.getPickupMode())
                && shipperNameText.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getCustomerName())
                && shipperTelText.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getCustomerTel())
                && shipperTimeText.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getExpectPickupTime())) {
            finish();
            return;
        }
        shippingTimeParams = new OrderShippingTimeParams();
        // Name and phone are always sent; time, address and warehouseCode are added only for
        // non-prototype products, matching the rows hidden for prototypes.
        shippingTimeParams.setItemNoList(deliveryInfo.getItemNoList());
        shippingTimeParams.setCustomerName(shipperNameText.getText().toString());
        shippingTimeParams.setCustomerTel(shipperTelText.getText().toString());
        if (!"prototype".equals(productFlag)) {
            shippingTimeParams.setExpectPickupTime(shipperTimeText.getText().toString());
            shippingTimeParams.setPickupAddr(shipperAddrText.getText().toString());
            shippingTimeParams.setWarehouseCode(warehouseCode);
        }
        ((ShippingTimePresenter) presenter).updateSelfPickupInfo(shippingTimeParams);
    }

    //显示苏宁配送时间选取器
    public void showDatePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns silently when there is no DTO or no dates.
        if (deliveryInfo == null || deliveryInfo.getShippingTimeChangeDTO() == null) {
            return;
        }
        List<TimeList> dateList = deliveryInfo.getShippingTimeChangeDTO().getDateList();
        if (CollectionUtils.isEmpty(dateList)) {
            return;
        }
        // Parallel lists: dates[i] pairs with timesList[i]. Null entries are skipped in both lists
        // so the indexes stay aligned; for example, [A, null, B] yields dates [A, B].
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<List<String>> timesList = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            TimeList timeItem = dateList.get(i);
            if (timeItem != null) {
                dates.add(timeItem.getDate());
                timesList.add(timeItem.getTimeList());
            }
        }
        // A picker that is already open is left as is, so a second tap does not reset its data or
        // listener.
        if (timePicker.isPickerShowing()) {
            return;
        }
        InstallTimePickerView.OnTimeSelectListener timeSelectListener = new InstallTimePickerView.OnTimeSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelect(String date, String time) {
                if (PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 25078, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Kept for submitShippingTime; the row shows them joined by a space, so date "D"
                // and time "T" display as "D T".
                selectedDate = date;
                selectedTime = time;
                arrivalTimeText.setText(date + " " + time);
            }
        };
        timePicker.setPickerData(dates, timesList);
        timePicker.setCyclic(false);
        timePicker.setOnTimeSelectListener(timeSelectListener);
        timePicker.showPicker();
    }

    //显示到店自提时间选取器
    public void showPickupDatePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns silently without pickup info or without pickup dates.
        if (deliveryInfo == null || deliveryInfo.getSelfPickupInfo() == null) {
            return;
        }
        ArrayList<String> dateList = (ArrayList<String>) deliveryInfo.getSelfPickupInfo().getDateList();
        if (CollectionUtils.isEmpty(dateList)) {
            return;
        }
        if (timePicker.isPickerShowing()) {
            return;
        }
        InstallTimePickerView.OnTimeSelectListener timeSelectListener = new InstallTimePickerView.OnTimeSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelect(String date, String time) {
                if (PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 25079, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the date is used; it replaces the pickup time text, which
                // submitSelfPickupInfo then compares and sends.
                shipperTimeText.setText(date);
            }
        };
        // A null second list gives a date-only picker with no time column.
        timePicker.setPickerData(dateList, null);
        timePicker.setCyclic(false);
        timePicker.setOnTimeSelectListener(timeSelectListener);
        timePicker.showPicker();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    /**
     * Both this and hideLoading set result code 102 and finish, so whichever the presenter calls
     * first closes the page and the caller receives 102.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(102, new Intent());
        finish();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(102, new Intent());
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        // A fixed string, not built from runtime data.
        return "pageid:lsysh0015_pgcate:10009_pgtitle:购物车2-配送方式_lsyshopid_roleid";
    }
}
