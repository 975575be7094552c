/*
 * Queries a pay order's instalment plans and then opens a sheet for picking one. init must run
 * first, since createArguments and the callback read the order info and the checked pay mode that
 * it stores. requestInstallment shows a loading dialog, builds the request bundle with
 * createArguments, and sends it under a request code chosen by quickPay. InstallmentDetailCallback
 * closes the dialog and then either shows a toast explaining why instalments are unavailable, or
 * refills the shared installments list and calls showInstallmentFragment. That method works out
 * which row to preselect from instalmentNum and selectedIndex, and adds an InstallmentFragment to
 * the activity.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.actions;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.InstallmentFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

import java.util.ArrayList;

/**
 * 分期请求入口
 */
public class InstallmentController {

    /**
     * Every PatchProxy.proxy check in this class is passed this field; when a check reports
     * isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PayBaseSheetActivity activity;
    private BaseFragment cashierSheetHost;
    private CashierResponseInfoBean cashierResponseInfo;
    /**
     * Position in cashierResponseInfo.getPayModeStamp() of the chosen pay mode; createArguments
     * and the callback both read that entry, so it must be a valid position.
     */
    private int checkedModelIndex;
    /**
     * Starts as "1", but init replaces it with whatever the caller passes, including null or
     * empty; showInstallmentFragment only restores "1" when the returned list is non-empty.
     */
    protected String instalmentNum = "1";
    private boolean hasVerifyPwd;
    /**
     * Stays null when the order has no merchant ids, so createArguments then leaves the key out.
     */
    private String[] merchantOrderIds;
    private String payOrderId;
    protected BaseCashierRequest<InstallmentDetail> installmentRequest;
    protected ResponseCallback<CashierBean> detailCallback;
    /**
     * Created on the first successful query, then cleared and refilled in place on later queries.
     */
    protected ArrayList<InstallmentItem> installments;
    /**
     * This is not reset between queries. If no returned item matches instalmentNum, the index
     * picked by the previous query is passed on while it still lies within the new list, else 0.
     */
    protected int selectedIndex = 0;
    /**
     * Saved by requestInstallment so the callback can choose its fallback toast text for the same
     * query.
     */
    private boolean quickPay;

    /**
     * Expects cashierResponseInfo and its getOrderInfo() to be non-null, since both are
     * dereferenced right away.
     */
    public void init(PayBaseSheetActivity activity, BaseFragment cashierSheetHost,
                     CashierResponseInfoBean cashierResponseInfo, int checkedModelIndex,
                     String instalmentNum, boolean hasVerifyPwd) {
        if (PatchProxy.proxy(new Object[]{activity, cashierSheetHost, cashierResponseInfo, new Integer(checkedModelIndex), instalmentNum, new Byte(hasVerifyPwd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28230, new Class[]{PayBaseSheetActivity.class, BaseFragment.class, CashierResponseInfoBean.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        this.cashierSheetHost = cashierSheetHost;
        this.cashierResponseInfo = cashierResponseInfo;
        this.checkedModelIndex = checkedModelIndex;
        this.instalmentNum = instalmentNum;
        this.hasVerifyPwd = hasVerifyPwd;
        // An empty or null id array is ignored and does not clear the field, so on a reused
        // controller an earlier value survives.
        if (cashierResponseInfo.getOrderInfo().getMerchantOrderIds() != null && cashierResponseInfo.getOrderInfo().getMerchantOrderIds().length > 0) {
            this.merchantOrderIds = cashierResponseInfo.getOrderInfo().getMerchantOrderIds();
        }

        // As with the ids, payOrderId is only overwritten when PayCommonUtils.isBlank does not
        // report the new value as blank.
        if (!PayCommonUtils.isBlank(cashierResponseInfo.getOrderInfo().getPayOrderId())) {
            this.payOrderId = cashierResponseInfo.getOrderInfo().getPayOrderId();
        }
    }


    /**
     * @return bundle参数说明：
     * 传入参数：merchantOrderIds, payOrderId
     * 支持快捷分期时的额外参数：payTypeCode，payChannelCode，providerCode，quickAuthId，quickAuthType
     */
    public Bundle createArguments(String[] merchantOrderIds, String payOrderId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{merchantOrderIds, payOrderId}, this, changeQuickRedirect, false, 28231, new Class[]{String[].class, String.class}, Bundle.class);
        if (proxyResult.isSupported) {
            return (Bundle) proxyResult.result;
        }
        Bundle args = new Bundle();
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            args.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            args.putString("payOrderId", payOrderId);
        }
        // The order ids come from the parameters, but the pay mode comes from fields set in init.
        PayChannelInfoBean checkedModelBean = cashierResponseInfo.getPayModeStamp().get(checkedModelIndex);
        // The quick-pay keys are added only for a mode that supports quick-pay instalments, and
        // the two auth keys also need a non-null qpay stamp.
        if (checkedModelBean.isSupportQuickPayInstallment()) {
            args.putString("payTypeCode", (checkedModelBean).getPayTypeCode());
            args.putString("payChannelCode", (checkedModelBean).getPayChannelCode());
            args.putString("providerCode", (checkedModelBean).getProviderCode());

            if (checkedModelBean.getQpayStamp() != null) {
                args.putString("quickAuthId", (checkedModelBean).getQpayStamp().getQuikAuthId());
                args.putString("quickAuthType", (checkedModelBean).getQpayStamp().getQuickAuthType());
            }
        }
        return args;
    }


    /**
     * 分期详情查询入口
     */
    public void requestInstallment(boolean quickPay) {
        if (PatchProxy.proxy(new Object[]{new Byte(quickPay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28232, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This dialog is dismissed at the start of InstallmentDetailCallback.onResult.
        LoadingDialogManager.getInstance().show(activity, ResourceUtils.getString(R.string.paysdk_loading), false);
        this.quickPay = quickPay;
        Bundle args = createArguments(merchantOrderIds, payOrderId);
        // Each query builds a new request and callback and replaces the earlier ones in these
        // fields.
        installmentRequest = new CashierPayRequest<>();
        detailCallback = new InstallmentDetailCallback();
        // The only difference between the two paths is the request code: 1004 when quickPay is
        // true, 1034 otherwise.
        if (quickPay) {
            installmentRequest.sendRequest(args, 1004, detailCallback, InstallmentDetail.class);
        } else {
            installmentRequest.sendRequest(args, 1034, detailCallback, InstallmentDetail.class);
        }
    }


    /**
     * An inner (non-static) class, so onResult reads and writes the controller's fields, such as
     * installments, quickPay and checkedModelIndex.
     */
    public class InstallmentDetailCallback implements ResponseCallback<CashierBean> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 28234, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The dialog is dismissed before the activity check, so it is closed even when the
            // result is then dropped.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityInvalid(activity, cashierSheetHost)) {
                return;
            }
            if (cashierBean != null) {
                // The cast relies on sendRequest having been given InstallmentDetail.class as the
                // response type.
                InstallmentDetail result = (InstallmentDetail) cashierBean.getResponseData();
                if (!result.isAble()) {
                    // 分期不支持，可能返回提示文案
                    if (TextUtils.isEmpty(result.getWarning())) {
                        // With no server warning, the fallback text depends on the path. A
                        // quick-pay query uses the generic message. Otherwise, a mode that
                        // supports quick-pay instalments gets the credit message, and any other
                        // mode gets the loan message.
                        if (quickPay) {
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_change_installment));
                        } else if (cashierResponseInfo.getPayModeStamp().get(checkedModelIndex).isSupportQuickPayInstallment()) {
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_credit_change_installment));
                        } else {
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_loan_change_installment));
                        }
                    } else {
                        ToastUtil.showMessage(result.getWarning());
                    }
                } else {
                    // When the result is able but instalments are not allowed, only the server
                    // message is shown, and the previous list stays untouched.
                    if (result.isCanInstalment()) {    //支持分期才更新列表
                        if (installments != null) {
                            installments.clear();
                        } else {
                            installments = new ArrayList<>();
                        }
                        installments.addAll(result.getInstalmentInfos());
                        // A null or empty disclaimer is passed on as "" so that the fragment
                        // always receives a string.
                        showInstallmentFragment(TextUtils.isEmpty(result.getDisclaimer()) ? "" : result.getDisclaimer());
                    } else {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }
            } else {
                // A null bean is only logged and no toast is shown; the loading dialog has already
                // been closed.
                LogUtil2.debug("Installment", "installment detail failure");
            }
        }
    }

    /**
     * Needs installments to be non-null, because it is read without a check; in this class it is
     * only filled by a successful callback.
     */
    public void showInstallmentFragment(String disclaimer) {
        if (PatchProxy.proxy(new Object[]{disclaimer}, this, changeQuickRedirect, false, 28233, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("installment", installments);
        // Preselects the row whose getInstalments() equals instalmentNum. For example, "3" against
        // terms "1","3","6" gives index 1. An empty list skips the loop, so instalmentNum is not
        // defaulted and selectedIndex falls back to 0.
        for (int j = 0; j < installments.size(); j++) {
            if (TextUtils.isEmpty(instalmentNum)) {
                instalmentNum = "1";
            }
            if (instalmentNum.equals(installments.get(j).getInstalments())) {
                selectedIndex = j;
                break;
            }
        }
        // Guards against a stale index from an earlier, longer list. For example, a saved index of
        // 4 against a new list of three items is reset to 0.
        if (selectedIndex >= installments.size()) {
            selectedIndex = 0;
        }
        // The fragment gets the pay mode, the full cashier info and the password-verified flag
        // alongside the list, the preselected index and the disclaimer.
        args.putInt("checkedModel", checkedModelIndex);
        args.putParcelable("cashierBean", cashierResponseInfo);
        args.putBoolean("hasVerifyPwd", hasVerifyPwd);
        args.putInt("index", selectedIndex);
        args.putString("disclaimer", disclaimer);
        InstallmentFragment installmentFragment = new InstallmentFragment();
        installmentFragment.setArguments(args);
        activity.addFragment(installmentFragment, InstallmentFragment.class.getSimpleName(), true);
    }


}
