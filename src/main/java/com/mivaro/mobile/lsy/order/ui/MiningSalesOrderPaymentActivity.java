/*
 * Drives a repayment confirmation screen for a bulk-purchase order. It loads the order's pending
 * repayments and receiver details through OrderRepayPresenter and shows them in an editable
 * contact form and a RecyclerView. Changing the region or the detail address clears the chosen
 * delivery times and asks the presenter for new time ranges, which showTimeRanges attaches to
 * matching rows. Submitting checks the form, builds one OrderRepayCmmdty per selected row plus a
 * receiver, and sends them. The result then opens a web cashier page or a retry dialog. Every
 * method first calls PatchProxy.proxy and returns early when an installed patch takes over the
 * call.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.OrderRepayAdapter;
import com.mivaro.mobile.lsy.order.bean.OrderRepayCmmdty;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderRepaySubmitRes;
import com.mivaro.mobile.lsy.order.bean.OrderRepayTimeRange;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimeWheelDialog;
import com.mivaro.mobile.lsy.order.presenter.OrderRepayPresenter;
import com.mivaro.mobile.lsy.order.view.PaymentView;
import com.mivaro.mobile.lsy.order.view.SpaceItemDecoration2;
import com.mivaro.mobile.lsy.pageguide.GuideBuilder;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideCallback;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 集采订单还款
 */
public class MiningSalesOrderPaymentActivity extends SuningLsyBaseActivity implements PaymentView {
    /**
     * Shared by every PatchProxy.proxy call in this class and its anonymous listeners; it is how a
     * loaded patch intercepts them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private OrderRepayAdapter repayAdapter;
    private EditText nameInput;
    private EditText mobileInput;
    private ImageView clearMobileButton;
    private TextView areaText;
    private EditText addressInput;
    private TextView confirmButton;
    private CustomsEmptyView emptyView;
    private RelativeLayout addressLayout;
    /**
     * Last value handed to showRepayInfo; it is assigned before the null check there, so it can be
     * null.
     */
    private OrderRepayInfo orderRepayInfo;
    /**
     * Read from the launching intent in initData; also passed to queryRepayArea when the area
     * picker needs location data.
     */
    private String orderNo;
    private String orderItemNo;
    /**
     * Region currently chosen for delivery. It is seeded from the server's receiver info and
     * replaced by the area picker. buildReceiver and requestDeliveryTime read its codes.
     */
    private PSCAddress pscAddress;
    /**
     * Stays null until onLocalAddressLoaded runs, so the first tap on the area text loads it
     * before the picker can open.
     */
    private LocalAddress localAddress;
    /**
     * Detail address that the current delivery times were requested for; checkAddressChanged
     * compares the field against it. Starts empty and is reset from the receiver info.
     */
    private String addressDetail = "";


    @Override
    public BasePresenter createPresenter() {
        // The presenter casts elsewhere in this class depend on this always returning an
        // OrderRepayPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18036, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales_payment, true);
        // Views must exist before initData, because the query's callbacks write into them.
        initViews();
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are passed to the presenter unchecked, so a missing extra reaches
            // queryRepayInfo as null.
            orderNo = intent.getStringExtra("PARAM_ORDER_NO");
            orderItemNo = intent.getStringExtra("PARAM_ORDER_ITEM_NO");
            ((OrderRepayPresenter) presenter).queryRepayInfo(orderNo, orderItemNo);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle("确认还款");
        setHeaderBackVisible(true);
        setHeaderActionVisible(false);

        nameInput = findViewById(R.id.tv_linker_name);
        mobileInput = findViewById(R.id.tv_linker_mobile);
        clearMobileButton = findViewById(R.id.img_mobile_clear);
        areaText = findViewById(R.id.tv_linker_area);
        addressInput = findViewById(R.id.tv_linker_addr);
        recyclerView = findViewById(R.id.recycler);
        confirmButton = findViewById(R.id.tv_payment_confirm);
        addressLayout = findViewById(R.id.rl_address_detail);
        emptyView = findViewById(R.id.orderDetail_empty_view);
        // Retry re-runs initData, which reads the intent again and repeats the whole repay-info
        // query.
        emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18067, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                initData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration2 itemDecoration = new SpaceItemDecoration2();
        // Vertical gap value passed to SpaceItemDecoration2 between repayment rows.
        itemDecoration.setSpace(20);
        recyclerView.addItemDecoration(itemDecoration);
        repayAdapter = new OrderRepayAdapter(this);
        recyclerView.setAdapter(repayAdapter);
        // The adapter reports row selection and delivery-time taps here. This callback is the only
        // place that enables the confirm button.
        repayAdapter.setRepayActionListener(new OrderRepayAdapter.RepayActionListener() {
            @Override
            public void onSelectionChanged(boolean repayActive) {
                if (PatchProxy.proxy(new Object[]{repayActive ? (byte) 1 : 0}, this, changeQuickRedirect, false, 18068, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                confirmButton.setEnabled(repayActive);
            }

            @Override
            public void onPreTimeClick(OrderRepayInfo.WaitRepay waitRepay, TextView timeText) {
                if (PatchProxy.proxy(new Object[]{waitRepay, timeText}, this, changeQuickRedirect, false, 18069, new Class[]{OrderRepayInfo.WaitRepay.class, TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the click before opening the time wheel for that row.
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SHIPPING_TIME);
                showTimePicker(waitRepay, timeText);
            }
        });
        clearMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18070, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mobileInput.setText("");
            }
        });
        // 软键盘弹出/收起时切换清除按钮，收起时检查详细地址是否变化
        SoftKeyboardWatcher.watch(findViewById(R.id.root_view), new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 18072, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The clear button shows only when the mobile field has focus, not for every
                // keyboard opening.
                if (mobileInput.hasFocus()) {
                    clearMobileButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 18071, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Hiding the keyboard can leave the address field focused, so its focus listener
                // never fires. Checking here still catches edits made before the keyboard closed.
                clearMobileButton.setVisibility(View.GONE);
                if (addressInput.hasFocus()) {
                    checkAddressChanged();
                }
            }
        });
        nameInput.setOnFocusChangeListener(focusListener);
        mobileInput.setOnFocusChangeListener(focusListener);
        addressInput.setOnFocusChangeListener(focusListener);
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18073, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LINKER_AREA);
                // On the first tap, the presenter loads location data and onLocalAddressLoaded
                // opens the picker. Later taps open it directly with the current region.
                if (localAddress == null) {
                    ((OrderRepayPresenter) presenter).queryRepayArea(orderNo);
                } else {
                    showAddressPicker(pscAddress);
                }
            }
        });
        // Starts disabled; it is enabled only once the adapter reports an active selection.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18074, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CONFIRM_REPAY);
                submitPayment();
            }
        });

    }

    /**
     * One listener is shared by the name, mobile and address fields, which are told apart by
     * reference comparison with v.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (PatchProxy.proxy(new Object[]{v, hasFocus ? (byte) 1 : 0}, this, changeQuickRedirect, false, 18062, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (v == mobileInput) {
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LINKER_MOBILE);
                    clearMobileButton.setVisibility(View.VISIBLE);
                } else {
                    clearMobileButton.setVisibility(View.GONE);
                }
            } else if (v == addressInput) {
                // Losing focus on the address field is when a changed detail address triggers a
                // new delivery-time query.
                if (!hasFocus) {
                    checkAddressChanged();
                } else {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LINKER_ADDR);
                }
            } else if (v == nameInput) {
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LINKER_NAME);
                }
            }
        }
    };


    /**
     * 收集选择项，提交还款
     */
    private void submitPayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fields are checked in on-screen order, and the first failure shows its toast and stops
        // the submission.
        if (CollectionUtils.isEmpty(nameInput.getText().toString())) {
            displayToast("请输入收货人姓名");
            return;
        }
        // A value shorter than 11 characters fails, for example a 10-digit entry; the check looks
        // at length only.
        if (CollectionUtils.isEmpty(mobileInput.getText().toString()) || mobileInput.getText().toString().length() < 11) {
            displayToast("请输入正确的手机号码");
            return;
        }
        if (CollectionUtils.isEmpty(areaText.getText().toString())) {
            displayToast("请选择所在地区");
            return;
        }
        if (CollectionUtils.isEmpty(addressInput.getText().toString())) {
            displayToast("请输入收货人详细地址");
            return;
        }

        Set<OrderRepayInfo.WaitRepay> selectedRepays = repayAdapter.getSelectedRepays();
        // An empty selection returns silently, since the confirm button should be disabled in that
        // state.
        if (selectedRepays.isEmpty()) {
            return;
        }
        List<OrderRepayCmmdty> repayCmmdties = new ArrayList<>();
        for (OrderRepayInfo.WaitRepay waitRepay : selectedRepays) {
            // Rows lacking a chosen day, a chosen duration or item info are skipped, so the
            // request may carry fewer items than were selected.
            if (waitRepay == null || waitRepay.selectPreTime == null || waitRepay.selectPreTime.selectDuration == null
                    || waitRepay.getCmmdtyItemInfo() == null) {
                continue;
            }
            OrderRepayCmmdty repayCmmdty = new OrderRepayCmmdty();
            repayCmmdty.receiverModifyFlag = waitRepay.getCmmdtyItemInfo().receiverModifyFlag;
            // Sent as the day name and the duration name joined by one space, the same text shown
            // on the row's time label.
            repayCmmdty.setShippingDate(waitRepay.selectPreTime.getName() + " " + waitRepay.selectPreTime.selectDuration.getName());
            repayCmmdty.setPickDate(waitRepay.selectPreTime.selectDuration.getPickDate());
            repayCmmdty.setSuningInstallFlag(waitRepay.getCmmdtyItemInfo().suningInstallFlag);
            if (waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList() != null) {
                // editCount caps how many item numbers are sent. With five numbers and editCount
                // 3, the first three go as a subList view of the original list; with editCount 5
                // or more, the whole list goes.
                if (waitRepay.editCount < waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList().size()) {
                    repayCmmdty.setB2bOrderItemNoList(waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList().subList(0, waitRepay.editCount));
                } else {
                    repayCmmdty.setB2bOrderItemNoList(waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList());
                }
            }
            repayCmmdties.add(repayCmmdty);
        }
        ((OrderRepayPresenter) presenter).submitRepay(buildReceiver(), repayCmmdties);
    }

    /**
     * 构造收货人信息
     *
     * @return OrderRepayInfo.Receiver
     */
    private OrderRepayInfo.Receiver buildReceiver() {
        // Copies the form text and pscAddress's codes and names into a new Receiver. pscAddress
        // must already be set, either from the server receiver info or from the area picker.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18040, new Class[0], OrderRepayInfo.Receiver.class);
        if (result.isSupported) {
            return (OrderRepayInfo.Receiver) result.result;
        }
        OrderRepayInfo.Receiver receiver = new OrderRepayInfo.Receiver();
        receiver.setLinkerName(nameInput.getText().toString());
        receiver.setLinkerMobile(mobileInput.getText().toString());
        receiver.provCode = pscAddress.getProvCode();
        receiver.setProvName(pscAddress.getProvinceName());
        receiver.cityCode = pscAddress.getCityCode();
        receiver.setCityName(pscAddress.getCityName());
        receiver.distCode = pscAddress.getDistrictCode();
        receiver.setDistName(pscAddress.getDistrictName());
        receiver.townCode = pscAddress.getTownCode();
        receiver.setTownName(pscAddress.getTownName());
        // The detail address comes from the field at submit time, not from addressDetail, so it
        // includes edits that never triggered a time query.
        receiver.setAddrDetail(addressInput.getText().toString());
        return receiver;
    }


    /**
     * Opens a wheel dialog over the row's time list, with its current selection preselected, and
     * writes the pick back into the row.
     */
    private void showTimePicker(OrderRepayInfo.WaitRepay waitRepay, final TextView timeText) {
        if (PatchProxy.proxy(new Object[]{waitRepay, timeText}, this, changeQuickRedirect, false, 18041, new Class[]{OrderRepayInfo.WaitRepay.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (waitRepay == null) {
            return;
        }
        TimeWheelDialog timeWheel = new TimeWheelDialog(this);
        timeWheel.setCancelable(false);
        timeWheel.setData(waitRepay.getTimeList(), waitRepay.selectPreTime);
        timeWheel.setOnTimeSelectListener(new TimeWheelDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(OrderRepayInfo.PreTime selectedTime) {
                if (PatchProxy.proxy(new Object[]{selectedTime}, this, changeQuickRedirect, false, 18075, new Class[]{OrderRepayInfo.PreTime.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The selection is stored even when it is null or has no duration. The label
                // changes only when both parts are present, so it can keep showing an earlier
                // choice.
                waitRepay.selectPreTime = selectedTime;
                if (selectedTime != null && selectedTime.selectDuration != null) {
                    timeText.setText(selectedTime.getName() + " " + selectedTime.selectDuration.getName());
                    timeText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                }
                // Tells the adapter the row's selection changed after the pick.
                repayAdapter.notifySelectionChanged();
            }
        });
        timeWheel.show();
    }

    /**
     * Called through createPresenter when the base activity builds its presenter.
     */
    public OrderRepayPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18042, new Class[0], OrderRepayPresenter.class);
        if (result.isSupported) {
            return (OrderRepayPresenter) result.result;
        }
        return new OrderRepayPresenter(this);
    }

    private void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only acts when the empty view is hidden, so a repeated failure while it is showing
        // leaves it as it is.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            emptyView.showRetryButton();
        }
    }

    @Override
    public void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the no-data state without a retry button, whatever the view's current visibility.
        if (emptyView != null) {
            emptyView.hideRetryButton();
            emptyView.setEmptyText("没有待还款数据");
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showRepayInfo(final OrderRepayInfo repayInfo) {
        if (PatchProxy.proxy(new Object[]{repayInfo}, this, changeQuickRedirect, false, 18046, new Class[]{OrderRepayInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // The guide check runs before the null check below, so it happens even when no repay info
        // arrived.
        GuideBuilder.checkShowGuide(this, new GuideBuilder.OnGuideListener() {
            @Override
            public void onGuideVisible(boolean visible) {
                if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : 0}, this, changeQuickRedirect, false, 18076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (visible) {
                    // Both guide pages highlight the same address layout and differ only in their
                    // overlay layout.
                    new GuideBuilder.Builder()
                            .with(MiningSalesOrderPaymentActivity.this)
                            .withDefaults()
                            .addGuidePage(addressLayout, R.layout.lsy_order_mining_sales_payment_guide_first, new PageGuideCallback.HighlightListener() {
                                @Override
                                public void onHighlight(float v, float v1, RectF rectF, PageGuideHighlight.HighlightOffset highlightOffset) {
                                    if (PatchProxy.proxy(new Object[]{new Float(v), new Float(v1), rectF, highlightOffset}, this, changeQuickRedirect, false, 18078, new Class[]{Float.TYPE, Float.TYPE, RectF.class, PageGuideHighlight.HighlightOffset.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Places the guide content at the bottom edge of the
                                    // highlighted area. For example, top 300 and height 120 give
                                    // offsetY 420, at unscaled size.
                                    highlightOffset.offsetY = rectF.top + rectF.height();
                                    highlightOffset.scale = 1;
                                }
                            }, null)
                            .addGuidePage(addressLayout, R.layout.lsy_order_mining_sales_payment_guide_second, new PageGuideCallback.HighlightListener() {
                                @Override
                                public void onHighlight(float v, float v1, RectF rectF, PageGuideHighlight.HighlightOffset highlightOffset) {
                                    if (PatchProxy.proxy(new Object[]{new Float(v), new Float(v1), rectF, highlightOffset}, this, changeQuickRedirect, false, 18077, new Class[]{Float.TYPE, Float.TYPE, RectF.class, PageGuideHighlight.HighlightOffset.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    highlightOffset.offsetY = rectF.top + rectF.height();
                                    highlightOffset.scale = 1;
                                }
                            }, null)
                            .build()
                            .show();
                }
            }
        });

        this.orderRepayInfo = repayInfo;
        // On null there is no list, receiver or lock state; the empty view is left as it was.
        if (repayInfo == null) {
            return;
        }
        if (repayInfo.getReceiverInfo() != null) {
            nameInput.setText(repayInfo.getReceiverInfo().getLinkerName());
            mobileInput.setText(repayInfo.getReceiverInfo().getLinkerMobile());
            // Town is optional and becomes empty when null; the other three names are concatenated
            // as given.
            areaText.setText(repayInfo.getReceiverInfo().getProvName()
                    + repayInfo.getReceiverInfo().getCityName()
                    + repayInfo.getReceiverInfo().getDistName()
                    + (repayInfo.getReceiverInfo().getTownName() == null ? "" : repayInfo.getReceiverInfo().getTownName()));
            addressInput.setText(repayInfo.getReceiverInfo().getAddrDetail());
            // Becomes the baseline, so restoring the server address does not count as a change.
            addressDetail = repayInfo.getReceiverInfo().getAddrDetail();

            // Rebuilt from the server codes so that a submit without opening the picker still has
            // a region for buildReceiver.
            pscAddress = new PSCAddress();
            pscAddress.setProvCode(repayInfo.getReceiverInfo().provCode);
            pscAddress.setProvinceName(repayInfo.getReceiverInfo().getProvName());
            pscAddress.setCityCode(repayInfo.getReceiverInfo().cityCode);
            pscAddress.setCityName(repayInfo.getReceiverInfo().getCityName());
            pscAddress.setDistrictCode(repayInfo.getReceiverInfo().distCode);
            pscAddress.setDistrictName(repayInfo.getReceiverInfo().getDistName());
            pscAddress.setTownCode(repayInfo.getReceiverInfo().townCode);
            pscAddress.setTownName(repayInfo.getReceiverInfo().getTownName());
        }
        repayAdapter.setRepayList(repayInfo.getWaitRepayList());
        // The empty view is hidden only after the list is set, so a successful reload after a
        // failure removes it.
        hideEmptyView();
        // A flag of "1" locks the address: the field is not focusable, area taps are dropped and
        // the text turns grey. Nothing in this class unlocks it again.
        if ("1".equals(repayInfo.addressModifyFlag)) {
            addressInput.setFocusable(false);
            areaText.setOnClickListener(null);
            addressInput.setTextColor(getResources().getColor(R.color.pub_color_999999));
            areaText.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
        // Locking the mobile field also drops the clear button's click handler, but the button can
        // still appear on focus changes.
        if ("1".equals(repayInfo.mobileModifyFlag)) {
            mobileInput.setFocusable(false);
            clearMobileButton.setOnClickListener(null);
            mobileInput.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }
        if ("1".equals(repayInfo.nameModifyFlag)) {
            nameInput.setFocusable(false);
            nameInput.setTextColor(getResources().getColor(R.color.pub_color_999999));
        }

    }

    @Override
    public void showSubmitResult(OrderRepaySubmitRes.RepaySubmit submit) {
        if (PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 18047, new Class[]{OrderRepaySubmitRes.RepaySubmit.class}, Void.TYPE).isSupported) {
            return;
        }
        if (submit == null) {
            return;
        }
        //提交成功
        if ("0".equals(submit.getModifyFlag())) {
            openPaymentPage(submit.getB2cOrderNo(), submit.getB2cOrderItemNoList());
        } else {//提交失败
            showSubmitFailDialog(submit.getB2cOrderNo(), submit.getB2cOrderItemNoList());
        }
    }

    @Override
    public void showSubmitError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18048, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A submit error closes the page after the toast instead of leaving the form for another
        // attempt.
        displayToast(message);
        finish();
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18049, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        displayToast(message);
    }

    @Override
    public void showTimeRanges(List<OrderRepayTimeRange> repayTimeRanges) {
        // A null list is ignored and leaves any existing time lists in place.
        if (PatchProxy.proxy(new Object[]{repayTimeRanges}, this, changeQuickRedirect, false, 18050, new Class[]{List.class}, Void.TYPE).isSupported
                || repayTimeRanges == null) {
            return;
        }

        // Ranges are matched to rows by the first b2b item number of each row, the same key
        // collectB2bOrderItemNos sends. For example, a range for "A" updates the first row whose
        // list starts with "A", then stops.
        List<OrderRepayInfo.WaitRepay> repayList = repayAdapter.getRepayList();
        for (OrderRepayTimeRange timeRange : repayTimeRanges) {
            // Ranges without an item number cannot be matched and are skipped.
            if (TextUtils.isEmpty(timeRange.b2bOrderItemNo)) {
                continue;
            }
            for (OrderRepayInfo.WaitRepay waitRepay : repayList) {
                // Rows with no item info or an empty item list have no key to match and never
                // receive a time list.
                if (waitRepay.getCmmdtyItemInfo() == null || !CollectionUtils.isNotEmpty(waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList())) {
                    continue;
                }
                String b2bOrderItemNo = waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList().get(0);
                if (timeRange.b2bOrderItemNo.equals(b2bOrderItemNo)) {
                    waitRepay.setTimeList(timeRange.timeList);
                    break;
                }
            }
        }
    }

    @Override
    public void showTimeRangeError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18051, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        displayToast(message);
    }

    @Override
    public void onLocalAddressLoaded(LocalAddress local) {
        if (PatchProxy.proxy(new Object[]{local}, this, changeQuickRedirect, false, 18052, new Class[]{LocalAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the location data so that later area taps skip the query, then opens the picker
        // with the current region.
        this.localAddress = local;
        showAddressPicker(pscAddress);
    }

    private void showSubmitFailDialog(final String b2cOrderNo, final List<String> b2cItemNoList) {
        if (PatchProxy.proxy(new Object[]{b2cOrderNo, b2cItemNoList}, this, changeQuickRedirect, false, 18054, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // "立即重试" runs submitPayment again with the current form. "先还款" goes to payment with the
        // order and item numbers from the failed response.
        CustomAlertDialog dialog = new CustomAlertDialog(this).initViews()
                .setMessage("您的订单配送信息部分提交失败，为了不影响您的商品配送/自提，请稍后重试")
                .setNegativeButton("立即重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18064, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        submitPayment();
                    }
                })
                .setPositiveButton("先还款", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18063, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        openPaymentPage(b2cOrderNo, b2cItemNoList);
                    }
                });
        // The dialog cannot be cancelled, so one of its two buttons must be used to leave it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openPaymentPage(String merchantOrderNo, List<String> b2cItemNoList) {
        if (PatchProxy.proxy(new Object[]{merchantOrderNo, b2cItemNoList}, this, changeQuickRedirect, false, 18055, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cashier URL and its query are URL-encoded together as one string and appended to the
        // prefix, so their '&' and '=' reach the web page escaped.
        String url = UrlConfig.REPAY_WEB_PREFIX;
        StringBuilder param = new StringBuilder();
        param.append(UrlConfig.REPAY_CASHIER_URL)
                .append("merchantOrderNo=")
                .append(merchantOrderNo)
                .append("&outOrderNo=")
                .append(CollectionUtils.join(b2cItemNoList))
                .append("&returnUrl=")
                .append("https://return.example");
        try {
            // URLEncoder with "utf-8" and the navigation share the try block. The page finishes
            // only after navigation is started; on an exception it is logged and the screen stays
            // open.
            url = url + URLEncoder.encode(param.toString(), "utf-8");
            OrderNavigator navigator = new OrderNavigator(this);
            navigator.openWebPageWithTitle(url);
            finish();
        } catch (Exception e) {
            Log.e("OrderPaymentActivity", e.getMessage());
        }
    }


    private void showAddressPicker(PSCAddress pscAddress) {
        if (PatchProxy.proxy(new Object[]{pscAddress}, this, changeQuickRedirect, false, 18058, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is seeded with the current region and the loaded location data.
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(pscAddress);
        builder.setLocalAddress(localAddress);

        // These picker settings are passed as given to SelectAreaDialog.Builder.
        builder.setAreaType(3);
        builder.setTitleRadioEnableFrom(2);
        builder.setSelectFromStart(false);

        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            @Override
            public void onAddressSelected(PSCAddress pscAddress) {
                if (PatchProxy.proxy(new Object[]{pscAddress}, this, changeQuickRedirect, false, 18066, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null pick is ignored and leaves the region and the time selections unchanged.
                if (pscAddress == null) {
                    return;
                }
                MiningSalesOrderPaymentActivity.this.pscAddress = pscAddress;
                areaText.setText(pscAddress.getProvinceName() + pscAddress.getCityName()
                        + pscAddress.getDistrictName() + pscAddress.getTownName());
                // A new region invalidates the chosen delivery times, so they are cleared and
                // requested again.
                requestDeliveryTime();
            }

        });

        builder.show(getFragmentManager());
    }

    /**
     * 详细地址有变化时重新查询配送时间
     */
    private void checkAddressChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fires when the old and new text differ and at least one of them is non-empty. For
        // example, "" to "" does nothing, while "A" to "" or "" to "B" triggers a query.
        String newAddress = addressInput.getText().toString();
        if ((CollectionUtils.isNotEmpty(addressDetail) && !addressDetail.equals(newAddress))
                || (CollectionUtils.isNotEmpty(newAddress) && !newAddress.equals(addressDetail))) {
            // Updated before the query, so the same text does not trigger another request on the
            // next focus or keyboard change.
            addressDetail = addressInput.getText().toString();
            requestDeliveryTime();
        }
    }

    private void requestDeliveryTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Old selections are disabled and cleared first, so times chosen for a previous address
        // cannot be submitted. With no region set, it stops after clearing.
        confirmButton.setEnabled(false);
        repayAdapter.clearPreTimes();
        if (pscAddress == null) {
            return;
        }
        ((OrderRepayPresenter) presenter).queryRepayTimeRange(collectB2bOrderItemNos(), pscAddress.getCityCode(),
                pscAddress.getDistrictCode(), pscAddress.getTownCode(), addressInput.getText().toString());
    }

    /**
     * Returns the first b2b item number of each row that has one, in list order; rows without item
     * info are left out, and a null list gives an empty result.
     */
    private List<String> collectB2bOrderItemNos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18061, new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> b2bOrderItemNoList = new ArrayList<>();
        List<OrderRepayInfo.WaitRepay> repayList = repayAdapter.getRepayList();
        if (repayList != null) {
            for (OrderRepayInfo.WaitRepay waitRepay : repayList) {
                if (waitRepay.getCmmdtyItemInfo() != null && CollectionUtils.isNotEmpty(waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList())) {
                    b2bOrderItemNoList.add(waitRepay.getCmmdtyItemInfo().getB2bOrderItemNoList().get(0));
                }
            }
        }
        return b2bOrderItemNoList;
    }

    /**
     * Fixed page identifier passed to the statistics layer.
     */
    @Override
    public String getStatisticsTitle() {
        return "pageid:aG8tJfAAAa_pgcate:10009_pgtitle:确认还款_lsyshopid_roleid";
    }
}
