/*
 * Fetches installment plans for the pay channel chosen on the cashier and opens the installment
 * picker when the server offers them. setup stores the activity, the fragment, the cashier data,
 * the index of the checked channel in getPayModeStamp(), the current term choice and the password
 * flag. requestInstallments builds the request bundle from these, shows a sheet progress, and
 * dispatches one of two request codes depending on isRefresh. InstallmentDetailCallback dismisses
 * the progress and ignores replies once the page is gone. Otherwise it either fills
 * installmentItems and calls showInstallmentFragment, or toasts a message chosen from the reply
 * and isRefresh.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.InstallmentFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequestHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

import java.util.ArrayList;

/**
 * Requests installment details for the checked pay channel and, when installments are available,
 * opens InstallmentFragment. setup must run before requestInstallments.
 */
public class InstallmentLoader {

    /**
     * 分期收银台activity
     */
    private PayBaseSheetActivity activity;

    /**
     * 发起请求的cashierFragment，用于判断页面是否已销毁
     */
    private CashierFragment cashierFragment;

    /**
     * 主页返回的cashierInfo
     */
    private CashierResponseInfoBean cashierInfo;

    /**
     * 请求分期需要的订单参数
     */
    private String payOrderId;
    /**
     * Stays null unless setup finds a non-empty array; payOrderId likewise stays null unless setup
     * finds a non-blank value.
     */
    private String[] merchantOrderIds;

    /**
     * 选中模式 index code
     */
    private int checkedModel;

    /**
     * 是否需要验证密码
     */
    private boolean hasVerifyPwd;

    /**
     * The request and callback are built anew on each requestInstallments call.
     */
    protected BaseCashierRequest<InstallmentDetail> installmentRequest;
    protected ResultCallback<NetResponse> installmentCallback;
    /**
     * Reused between replies: it is created on the first reply that has instalments, and later
     * cleared and refilled rather than replaced.
     */
    protected ArrayList<InstallmentItem> installmentItems;

    /**
     * Term count to preselect; "1" is the default and also the fallback when an empty value was
     * set.
     */
    protected String selectedInstalments = "1";
    /**
     * Index of the preselected term in installmentItems. It keeps its value from the last search
     * when no item matches, so it is 0 only on first use.
     */
    protected int selectedIndex = 0;
    /**
     * 判断是否是分期更改
     */
    private boolean isRefresh;


    /**
     * Order ids are overwritten only when present, so a later setup with blank ids keeps the
     * earlier ones. data.getOrderInfo() must not be null.
     */
    public void setup(PayBaseSheetActivity activity, CashierFragment cashierFragment, CashierResponseInfoBean data,
                      int checkedModel, String selectedInstalments, boolean hasPwd) {
        this.activity = activity;
        this.cashierFragment = cashierFragment;

        cashierInfo = data;
        this.checkedModel = checkedModel;
        this.selectedInstalments = selectedInstalments;


        hasVerifyPwd = hasPwd;

        if (data.getOrderInfo().getMerchantOrderIds() != null && data.getOrderInfo().getMerchantOrderIds().length > 0) {
            merchantOrderIds = data.getOrderInfo().getMerchantOrderIds();
        }

        if (!PayCommonUtils.isBlank(data.getOrderInfo().getPayOrderId())) {
            payOrderId = data.getOrderInfo().getPayOrderId();
        }
    }

    /**
     *  构建请求参数
     */
    protected Bundle buildBundle(String[] merchantOrderIds, String payOrderId) {
        Bundle params = new Bundle();
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            params.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            params.putString("payOrderId", payOrderId);
        }

        // checkedModel is an index into getPayModeStamp() and must be in range. The channel fields
        // are sent only for channels that support quick-pay installment, and quickAuthId only when
        // the channel has a qpay stamp.
        PayChannelInfoBean channel = cashierInfo.getPayModeStamp().get(checkedModel);
        if (channel.isSupportQuickPayInstallment()) {
            params.putString("payTypeCode", channel.getPayTypeCode());
            params.putString("payChannelCode", channel.getPayChannelCode());
            params.putString("providerCode", channel.getProviderCode());
            if (channel.getQpayStamp() != null) {
                params.putString("quickAuthId", channel.getQpayStamp().getQuikAuthId());
            }
        }

        return params;
    }

    /**
     * 分期详情
     */
    public void requestInstallments(boolean isRefresh) {
        // The progress is shown before dispatch, and the callback dismisses it first thing on
        // reply.
        ProgressDialogManager.getInstance().showProgressInSheetContainer(activity, ResourceUtils.getString(R.string.paysdk_loading), false);

        // Kept so that a reply reporting no installments can use the refresh wording.
        this.isRefresh = isRefresh;

        Bundle params = buildBundle(merchantOrderIds, payOrderId);
        installmentRequest = new CashierRequestHandler<>();
        installmentCallback = new InstallmentDetailCallback();
        // The request code depends only on isRefresh; both codes use the same bundle and response
        // type.
        if (isRefresh) {
            installmentRequest.dispatchRequest(params, 1004, installmentCallback, InstallmentDetail.class);
        } else {
            installmentRequest.dispatchRequest(params, 1034, installmentCallback, InstallmentDetail.class);
        }
    }


    /**
     * 显示分期选择界面
     */
    protected void showInstallmentFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("installment", installmentItems);
        // Picks the item whose term equals selectedInstalments; for example, "6" against terms
        // "3", "6", "12" gives index 1. With no items the loop never runs.
        for (int i = 0; i < installmentItems.size(); i++) {
            // An empty selection becomes "1" before comparing.
            if (TextUtils.isEmpty(selectedInstalments)) {
                selectedInstalments = "1";
            }
            if (selectedInstalments.equals(installmentItems.get(i).getInstalments())) {
                selectedIndex = i;
                break;
            }
        }
        bundle.putInt("checkedModel", checkedModel);
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
        bundle.putInt("index", selectedIndex);

        InstallmentFragment fragment = new InstallmentFragment();
        fragment.setArguments(bundle);
        activity.addFragment(fragment, InstallmentFragment.class.getSimpleName(), true);
    }


    /**
     * 分期回调
     */
    public class InstallmentDetailCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse netResponse) {
            // Dismissed before the gone check, so the progress is cleared even when the reply is
            // dropped.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(activity, cashierFragment)) {
                return;
            }
            if (netResponse != null) {
                InstallmentDetail data = (InstallmentDetail) netResponse.getData();
                // A reply with no data shows the server message.
                if (data == null) {
                    ToastUtil.showMessage(netResponse.getMessage());
                    return;
                }
                // Installments open only when the reply is both able and can instalment; a reply
                // that is able but has no instalments shows the server message instead.
                if (data.isAble()) {
                    if (data.isCanInstalment()) {
                        if (installmentItems != null) {
                            installmentItems.clear();
                        } else {
                            installmentItems = new ArrayList<>();
                        }
                        installmentItems.addAll(data.getInstalmentInfos());
                        showInstallmentFragment();
                        return;
                    }
                    ToastUtil.showMessage(netResponse.getMessage());
                } else {
                    // When the reply is not able, a server warning is shown as given. Without one,
                    // the toast depends on isRefresh and, for a first request, on whether the
                    // channel supports quick-pay installment.
                    if (TextUtils.isEmpty(data.getWarning())) {
                        if (isRefresh) {
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_change_installment));
                        } else {
                            PayChannelInfoBean channel = cashierInfo.getPayModeStamp().get(checkedModel);
                            if (channel.isSupportQuickPayInstallment()) {
                                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_credit_change_installment));
                            } else {
                                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_loan_change_installment));
                            }
                        }
                    } else {
                        ToastUtil.showMessage(data.getWarning());
                    }
                    return;
                }
            } else {
                // A null response is only logged, with no message to the user.
                PayLogger.error("Installment", "installment detail failure");
            }
        }

    }

}
