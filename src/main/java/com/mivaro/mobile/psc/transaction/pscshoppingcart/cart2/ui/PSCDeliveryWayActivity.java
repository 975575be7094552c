/*
 * Lets the user choose between suningRadio delivery and self pickup for a cart, and change the
 * arrival date or the pickup details. readIntent takes a serialized DeliveryInfo and a product
 * flag from the intent, and showDeliveryInfo fills the views from them. Checking a radio runs
 * showSuningDelivery or showSelfDelivery, which set pickupMode and switch the layouts. On save,
 * the user's choices are compared with the received DeliveryInfo. If nothing changed the screen
 * just finishes; otherwise a request goes to the ShippingTimeTaskCallback presenter. The
 * presenter's finishDelivery or onSaveDone then return result 102 and close the screen.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.SelfPickupInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.TimeList;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.ArrivalTimePickerDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.ShippingTimeTaskCallback;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryWayView;

import java.util.ArrayList;
import java.util.List;

public class PSCDeliveryWayActivity extends SuningActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DeliveryWayView {

    private RadioGroup deliveryGroup;
    private RadioButton suningRadio, selfRadio;
    private LinearLayout suningLayout, selfLayout;
    private TextView arrivalTimeView;
    private TextView reservationView, timeArrowView;
    private TextView shipperNameView, shipperTelView;
    private TextView shipperTimeView;
    private TextView saveView;
    private LinearLayout shipperTimeLayout;
    private ArrivalTimePickerDialog dateTimePicker;
    private DeliveryInfo deliveryInfo;
    /**
     * Both stay null until the arrival picker reports a choice. A null or empty selectedDate lets
     * an unchanged non-prototype save finish without a request.
     */
    private String selectedDate, selectedTime;
    private OrderShippingTimeParams shippingParams;
    /**
     * Either "1" or "2", set only by showSuningDelivery and showSelfDelivery. On save it is
     * compared with deliveryInfo.getPickupMode() to tell whether the mode changed.
     */
    private String pickupMode;
    /**
     * Copied from the received pickup info. It is sent back only on a non-prototype self-pickup
     * save.
     */
    private String warehouseCode;
    private LinearLayout selfTagLayout;
    private LinearLayout shipperAddrLayout;
    private TextView shipperAddrView;
    private View line1, line2;
    private TextView prototypeWayView;
    /**
     * The value "prototype" changes which rows are shown, which radio is offered and which fields
     * a save sends.
     */
    private String productFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_cart2_delivery_way, true);
        setHeaderTitle(R.string.cart2_delivery_mode);
        setSatelliteMenuVisible(false);
        // Order matters here. initViews registers the check listener before readIntent runs, so
        // the setChecked calls in showDeliveryInfo already go through onCheckedChanged. That call
        // sets pickupMode and the layouts.
        initViews();
        initDateTimePicker();
        readIntent();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    public ShippingTimeTaskCallback newPresenter() {
        return new ShippingTimeTaskCallback(this);
    }

    @Override
    protected void onCreateHeader(HeaderView mHeaderView) {
        // Unlike a save, the right header button finishes with no result, so any picked date or
        // edited pickup details are dropped.
        mHeaderView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        suningRadio = (RadioButton) findViewById(R.id.cart2_delivery_by_suning);
        selfRadio = (RadioButton) findViewById(R.id.cart2_delivery_by_self);
        deliveryGroup = (RadioGroup) findViewById(R.id.cart2_delivery_rg);
        suningLayout = (LinearLayout) findViewById(R.id.cart2_delivery_by_suning_ll);
        arrivalTimeView = (TextView) findViewById(R.id.cart2_delivery_arrival_time);
        reservationView = (TextView) findViewById(R.id.cart2_reservation_is_possible);
        timeArrowView = (TextView) findViewById(R.id.cart2_time_arrow);
        selfLayout = (LinearLayout) findViewById(R.id.cart2_delivery_by_self_ll);
        shipperTimeLayout = (LinearLayout) findViewById(R.id.ll_cart2_shipper_time);
        shipperAddrLayout = (LinearLayout) findViewById(R.id.ll_cart2_shipper_addr);
        shipperNameView = (TextView) findViewById(R.id.cart2_shipper_name);
        shipperTelView = (TextView) findViewById(R.id.cart2_shipper_tel);
        shipperTimeView = (TextView) findViewById(R.id.cart2_shipper_time);
        shipperAddrView = (TextView) findViewById(R.id.cart2_shipper_addr);
        prototypeWayView = (TextView) findViewById(R.id.cart2_prototype_delivery_way);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        selfTagLayout = (LinearLayout) findViewById(R.id.delivery_self_tag);
        saveView = (TextView) findViewById(R.id.tv_cart2_delivery_save);
        saveView.setOnClickListener(this);
        suningLayout.setOnClickListener(this);
        deliveryGroup.setOnCheckedChangeListener(this);
        shipperTimeLayout.setOnClickListener(this);
    }

    private void readIntent() {
        if (getIntent() != null) {
            deliveryInfo = (DeliveryInfo) getIntent().getSerializableExtra("deliveryInfo");
            productFlag = getIntent().getStringExtra("cart2_product_flag");
        }
        showDeliveryInfo();
    }

    private void initDateTimePicker() {
        dateTimePicker = new ArrivalTimePickerDialog(this);
    }

    private void showDeliveryInfo() {
        // The arrival-time row starts not clickable, and only the date-list check below turns it
        // on. With a null deliveryInfo it stays off and no radio is checked.
        suningLayout.setClickable(false);
        if (deliveryInfo != null) {
            // The self-pickup radio is offered when the server marks support as "1", or always for
            // prototype products.
            if ("1".equals(deliveryInfo.getSupportSelfPickup()) || "prototype".equals(productFlag)) {
                selfRadio.setVisibility(View.VISIBLE);
            } else {
                selfRadio.setVisibility(View.GONE);
            }
            // Mode "2" checks self pickup, and any other value, null included, checks suningRadio.
            // Because the listener is already set, this also fires the matching click statistic.
            if ("2".equals(deliveryInfo.getPickupMode())) {
                selfRadio.setChecked(true);
            } else {
                suningRadio.setChecked(true);
            }
            SelfPickupInfo pickupInfo = deliveryInfo.getSelfPickupInfo();
            if (pickupInfo != null) {
                shipperNameView.setText(pickupInfo.getCustomerName());
                shipperTelView.setText(pickupInfo.getCustomerTel());
                shipperTimeView.setText(pickupInfo.getExpectPickupTime());
                shipperAddrView.setText(pickupInfo.getPickupAddr());
                warehouseCode = pickupInfo.getWarehouseCode();
            }
            arrivalTimeView.setText(deliveryInfo.getHopeArriveTime());
            // The arrival time can only be changed when the server offers dates
            if (deliveryInfo.getShippingTimeChangeDTO() != null
                    && GeneralUtils.isNotNullOrZeroSize(deliveryInfo.getShippingTimeChangeDTO().getDateList())) {
                reservationView.setVisibility(View.VISIBLE);
                timeArrowView.setVisibility(View.VISIBLE);
                suningLayout.setClickable(true);
            } else {
                reservationView.setVisibility(View.GONE);
                timeArrowView.setVisibility(View.GONE);
            }
        }
    }

    private void showSuningDelivery() {
        // For prototype products the arrival-time, pickup-time and pickup-address rows are hidden.
        // prototypeWayView is shown in their place.
        if ("prototype".equals(productFlag)) {
            suningLayout.setVisibility(View.GONE);
            shipperTimeLayout.setVisibility(View.GONE);
            shipperAddrLayout.setVisibility(View.GONE);
            prototypeWayView.setVisibility(View.VISIBLE);
        } else {
            suningLayout.setVisibility(View.VISIBLE);
        }
        selfTagLayout.setVisibility(View.GONE);
        selfLayout.setVisibility(View.GONE);
        suningLayout.postInvalidate();
        selfLayout.postInvalidate();
        // Marks the delivery mode for submitSuningDelivery to compare against the received pickup
        // mode.
        pickupMode = "1";
        StatisticsReporter.trackClick(StatisticsIds.DELIVERY_BY_SUNING);
    }

    private void showSelfDelivery() {
        if ("prototype".equals(productFlag)) {
            shipperTimeLayout.setVisibility(View.GONE);
            shipperAddrLayout.setVisibility(View.GONE);
            prototypeWayView.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            prototypeWayView.setVisibility(View.GONE);
        }
        selfTagLayout.setVisibility(View.VISIBLE);
        suningLayout.setVisibility(View.GONE);
        selfLayout.setVisibility(View.VISIBLE);
        suningLayout.postInvalidate();
        selfLayout.postInvalidate();
        // Marks self pickup, which submitSelfDelivery compares against the received pickup mode.
        pickupMode = "2";
        StatisticsReporter.trackClick(StatisticsIds.DELIVERY_BY_SELF);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        // Only the two radio ids are handled. The selected id decides which layout set and
        // pickupMode value apply.
        switch (selectedId) {
            case R.id.cart2_delivery_by_suning:
                showSuningDelivery();
                break;
            case R.id.cart2_delivery_by_self:
                showSelfDelivery();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart2_delivery_by_suning_ll:
                StatisticsReporter.trackClick(StatisticsIds.DELIVERY_ARRIVAL_TIME);
                showDatePicker();
                break;
            case R.id.ll_cart2_shipper_time:
                StatisticsReporter.trackClick(StatisticsIds.SHIPPER_TIME);
                showShipperTimePicker();
                break;
            case R.id.tv_cart2_delivery_save:
                StatisticsReporter.trackClick(StatisticsIds.DELIVERY_SAVE);
                // For self pickup the checks run in order: the name must not be empty, the phone
                // must not be empty, and the phone must pass GeneralUtils.isValidPhoneNum. The
                // first failing check shows its toast and nothing is submitted.
                if (suningRadio.isChecked()) {
                    submitSuningDelivery();
                } else {
                    if (GeneralUtils.isNullOrZeroLenght(shipperNameView.getText().toString())) {
                        ToastUtil.showMessage(this, getString(R.string.cart2_shipper_name_input));
                    } else {
                        if (GeneralUtils.isNullOrZeroLenght(shipperTelView.getText().toString())) {
                            ToastUtil.showMessage(this, getString(R.string.cart2_shipper_tel_input));
                        } else {
                            if (GeneralUtils.isValidPhoneNum(shipperTelView.getText().toString())) {
                                submitSelfDelivery();
                            } else {
                                ToastUtil.showMessage(this, getString(R.string.cart2_shipper_error_tel_input));
                            }
                        }
                    }
                }
                break;
        }
    }

    private void submitSuningDelivery() {
        if (deliveryInfo != null) {
            if ("prototype".equals(productFlag)) {
                // For prototype products only the mode matters. If it equals the received mode the
                // screen finishes; otherwise a request is built with the date and time if set and
                // the item numbers from deliveryInfo itself.
                if (pickupMode.equals(deliveryInfo.getPickupMode())) {
                    finish();
                } else {
                    shippingParams = new OrderShippingTimeParams();
                    if (GeneralUtils.isNotNullOrZeroLenght(selectedDate)) {
                        shippingParams.setDate(selectedDate);
                    }
                    if (GeneralUtils.isNotNullOrZeroLenght(selectedTime)) {
                        shippingParams.setTime(selectedTime);
                    }
                    if (GeneralUtils.isNotNullOrZeroSize(deliveryInfo.getItemNoList())) {
                        shippingParams.setItemNoList(deliveryInfo.getItemNoList());
                    }
                    ((ShippingTimeTaskCallback) presenter).updateArrivalDate(shippingParams);
                }

            } else {
                // The screen finishes only if the mode is unchanged and no date was picked.
                // Example: received mode "1", the user keeps suningRadio but picks a date, so
                // selectedDate is not empty and a request is sent.
                if (pickupMode.equals(deliveryInfo.getPickupMode()) && GeneralUtils.isNullOrZeroLenght(selectedDate)) {
                    finish();
                } else {
                    shippingParams = new OrderShippingTimeParams();
                    if (GeneralUtils.isNotNullOrZeroLenght(selectedDate)) {
                        shippingParams.setDate(selectedDate);
                    }
                    if (GeneralUtils.isNotNullOrZeroLenght(selectedTime)) {
                        shippingParams.setTime(selectedTime);
                    }

                    // Here the item numbers come from the shipping-time change data, not from
                    // deliveryInfo as in the prototype branch. If that data is absent, no item
                    // list is set.
                    if (deliveryInfo.getShippingTimeChangeDTO() != null) {
                        shippingParams.setItemNoList(deliveryInfo.getShippingTimeChangeDTO().getItemNoList());
                    }
                    ((ShippingTimeTaskCallback) presenter).updateArrivalDate(shippingParams);
                }
            }
        } else {
            ToastUtil.showMessage(this, "服务器开小差了，请稍后再试。");
        }
    }

    private void submitSelfDelivery() {
        if (deliveryInfo != null) {
            // Nothing is sent when the mode and the name, phone and pickup time shown all equal
            // the received pickup info. The address is not compared.
            if (pickupMode.equals(deliveryInfo.getPickupMode())
                    && shipperNameView.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getCustomerName())
                    && shipperTelView.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getCustomerTel())
                    && shipperTimeView.getText().toString().equals(deliveryInfo.getSelfPickupInfo().getExpectPickupTime())) {
                finish();
            } else {
                shippingParams = new OrderShippingTimeParams();
                shippingParams.setItemNoList(deliveryInfo.getItemNoList());
                shippingParams.setCustomerName(shipperNameView.getText().toString());
                shippingParams.setCustomerTel(shipperTelView.getText().toString());
                // For prototype products only the item numbers, name and phone are sent. The
                // pickup time, address and warehouse code are left unset.
                if (!"prototype".equals(productFlag)) {
                    shippingParams.setExpectPickupTime(shipperTimeView.getText().toString());
                    shippingParams.setPickupAddr(shipperAddrView.getText().toString());
                    shippingParams.setWarehouseCode(warehouseCode);
                }
                ((ShippingTimeTaskCallback) presenter).updateSelfPickup(shippingParams);
            }
        } else {
            ToastUtil.showMessage(this, "服务器开小差了，请稍后再试。");
        }
    }

    public void showDatePicker() {
        if (deliveryInfo != null && deliveryInfo.getShippingTimeChangeDTO() != null) {
            List<TimeList> dateList = deliveryInfo.getShippingTimeChangeDTO().getDateList();
            if (!GeneralUtils.isNullOrZeroSize(dateList)) {
                // Builds two parallel lists, dates and their time lists. Null entries are skipped
                // in both, so index i in dates always matches index i in times.
                ArrayList<String> dates = new ArrayList<String>();
                ArrayList<List<String>> times = new ArrayList<List<String>>();
                for (int i = 0; i < dateList.size(); i++) {
                    TimeList timeList = dateList.get(i);
                    if (timeList != null) {
                        dates.add(timeList.getDate());
                        times.add(timeList.getTimeList());
                    }
                }
                // The picker instance is shared with showShipperTimePicker. It is refilled and
                // given a new listener only when it is not already open, so an open picker keeps
                // its items.
                if (!dateTimePicker.isPickerShowing()) {
                    ArrivalTimePickerDialog.TimeSelectListener listener = new ArrivalTimePickerDialog.TimeSelectListener() {
                        @Override
                        public void onTimeSelected(String date, String time) {
                            selectedDate = date;
                            selectedTime = time;
                            // The row shows the date and time joined by one space. Both values are
                            // kept for the next save.
                            arrivalTimeView.setText(date + " " + time);
                        }
                    };
                    dateTimePicker.setItems(dates, times);
                    dateTimePicker.setCyclic(false);
                    dateTimePicker.setListener(listener);
                    dateTimePicker.showPicker();
                }
            }
        }
    }

    public void showShipperTimePicker() {
        if (deliveryInfo != null && deliveryInfo.getSelfPickupInfo() != null) {
            // Pickup dates come from the self-pickup info and fill a single column, since the
            // second list passed is null.
            ArrayList<String> dates = (ArrayList<String>) deliveryInfo.getSelfPickupInfo().getDateList();
            if (!GeneralUtils.isNullOrZeroSize(dates)) {
                if (!dateTimePicker.isPickerShowing()) {
                    ArrivalTimePickerDialog.TimeSelectListener listener = new ArrivalTimePickerDialog.TimeSelectListener() {
                        @Override
                        public void onTimeSelected(String date, String time) {
                            // Only the date is used; the time argument is ignored. The name, phone
                            // and time views feed both the validation and the change check on
                            // save.
                            shipperTimeView.setText(date);
                        }
                    };
                    dateTimePicker.setItems(dates, null);
                    dateTimePicker.setCyclic(false);
                    dateTimePicker.setListener(listener);
                    dateTimePicker.showPicker();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void finishDelivery() {
        // Both finishDelivery and onSaveDone return 102. PSCDeliveryInfoListActivity reloads on
        // that code for request 100.
        setResult(102, new Intent());
        finish();
    }

    @Override
    public void onSaveDone() {
        setResult(102, new Intent());
        finish();
    }

    @Override
    public String getPagerStatistics(){
        return "pageid:lsysh0015_pgcate:10009_pgtitle:购物车2-配送方式_lsyshopid_roleid";
    }
}
