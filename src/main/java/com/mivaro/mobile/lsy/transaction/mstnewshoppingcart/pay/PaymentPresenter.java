/*
 * Runs a multi-step checkout for an order: each payment item gets a pre-pay validation request
 * through the injected validator, and the asynchronous callbacks on this presenter decide the next
 * step. While items remain queued, the next one is validated. After that, either a single pay type
 * "6" item goes straight to the overall payment validation, or the first item is handed to an
 * external pay app or SDK through PayRouter, whose outcome returns via onActivityResult. The
 * overall validation pairs each pre-pay result with the payment at the same index. Success opens
 * the result page and posts an event, and failure offers a retry. registerListener must run before
 * any validation for callbacks to arrive, and release detaches the presenter and drops its view
 * references.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.ui.MSTNewPaySuccessActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.api.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.event.PayEvent;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.PaymentItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayValidatePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.SafePayValidatePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.base.PayBasePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

public class PaymentPresenter implements PayApi.ValidateCallback, PayService.PayResultListener, PayBasePresenter {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call, which decides whether a
     * method body is replaced.
     */
    public static ChangeQuickRedirect redirect;
    private static final String TAG = PaymentPresenter.class.getSimpleName();

    /**
     * Filled in arrival order by onPayResult, and index i is later paired with payments.get(i), so
     * results must arrive in the same order as payments.
     */
    private List<PrePayValidateResult.PrePayResultBean> results;
    private SuningLsyBaseActivity activity;
    /**
     * When set, this fragment takes precedence over the activity for loading views and for
     * launching pay screens.
     */
    private BaseFragment loadingController;
    private PayApi.Validator payValidator;
    /**
     * Work queue consumed from the front, one item per pre-pay callback.
     */
    private List<PaymentItem> pendingPayments;
    private String orderId;
    private List<PaymentItem> payments;
    /**
     * Forwarded unchanged to both PayRouter launch calls.
     */
    private int payIndex;
    private CashierParamsHolder storeInfo;

    /**
     * Copies only the builder's three fields; every other field keeps its default value.
     */
    private PaymentPresenter(PresenterBuilder builder) {
        payValidator = builder.validator;
        activity = builder.activity;
        loadingController = builder.loadingController;
    }

    private void hideLoading() {
        // When a redirect handles the call, isSupported is true and the original body is skipped;
        // the same guard opens every non-empty method below.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 23957,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If both the fragment and the activity are null, nothing is hidden.
        if (loadingController != null) {
            loadingController.hideLoadingView();
        } else if (activity != null) {
            activity.hideLoadingView();
        }
    }

    private void submitPrePayValidate(PaymentItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 23958, new Class[]{PaymentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each request carries the current order id, the terminal id for this activity and the
        // logged-in member id.
        PrePayValidateParams params = new PrePayValidateParams();
        params.setOrderId(orderId)
                .setTerminalId(PayRouter.getTerminalId(activity))
                .setMemberId(AppContext.getInstance().getUserService().getUserInfo().getMemberId())
                .setPayType(item.getPayType());
        // Only pay type "6" also sends the item's pay code.
        if ("6".equals(item.getPayType())) {
            params.setPayCode(item.getPayCode());
        }
        // The answer comes back asynchronously through onPayResult or onPreValidationFail.
        payValidator.validatePrePay(params);
    }


    @Override
    public void onPreValidationFail(int errorCode, String errorMsg) {
        // The guard is inverted here: the body runs only when no redirect handles the call.
        if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, redirect, false, 23959, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            SuningLog.e(TAG, "onPreValidationFail(支付失败): " + errorMsg);
            hideLoading();
            // Error code 23 shows the server message as is, and every other code shows the generic
            // failure string, so (23, "x") displays "x".
            String message = errorCode != 23 ? activity.getString(R.string.lsy_transaction_payment_fail) : errorMsg;
            PayHelper.showMessage(activity, message);
        }
    }

    @Override
    public void onPayResult(PrePayValidateResult.PrePayResultBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, redirect, false, 23960, new Class[]{PrePayValidateResult.PrePayResultBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (results == null) {
            results = new ArrayList<>();
        }
        // Trace for payments [A, B] with B pending: A's result is stored and B is submitted; on
        // B's result the queue is empty and there are two payments, so A is dispatched.
        results.add(result);
        if (pendingPayments.size() > 0) {
            submitPrePayValidate(pendingPayments.remove(0));
            return;
        } else if (payments.size() == 1 && "6".equals(payments.get(0).getPayType())) {
            submitPaymentValidate();
            return;
        } else {
            // Only the first payment is dispatched, whatever the number of payments.
            dispatchPayment(payments.get(0));
        }
    }

    private void dispatchPayment(@NonNull PaymentItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 23961, new Class[]{PaymentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps pay types to actions: "4" opens the pay app, "2" and "5" open the pay SDK, "3" does
        // nothing, and any other value is only logged. The string switch needs a non-null pay
        // type.
        String action = item.getPayType();
        int type = -1;
        switch (action) {
            case "4":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "5":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                launchPayApp(item);
                break;
            case 1:
            case 2:
                launchPaySdk(item);
                break;
            case 3:
                break;
            default:
                SuningLog.e(TAG, "" + item.getPayType());
                break;
        }
    }

    private void launchPaySdk(PaymentItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 23962, new Class[]{PaymentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingController != null) {
            // The fragment overload is used whenever a fragment is present, so its
            // onActivityResult receives the result.
            PayRouter.startPaySdk(loadingController, item.getAmount(), payIndex);
        } else {
            PayRouter.startPaySdk(activity, item.getAmount(), payIndex);
        }
    }

    private void launchPayApp(PaymentItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 23963, new Class[]{PaymentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingController != null) {
            PayRouter.startPayApp(loadingController, item.getAmount(), payIndex);
        } else {
            PayRouter.startPayApp(activity, item.getAmount(), payIndex);
        }
    }

    /**
     * The host must forward its activity results here so that PayRouter can report the outcome
     * back to this presenter.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, redirect, false, 23964, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        PayRouter.handleActivityResult(this, requestCode, resultCode, intent);
    }

    // 支付总体校验
    private void submitPaymentValidate() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 23967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without any pre-pay result, an abnormal-payment message is shown and no request is sent.
        if (results == null || results.size() <= 0) {
            SuningLog.e(TAG, "");
            PayHelper.showMessage(activity,  activity.getString(R.string.lsy_transaction_pay_abnormal));
            return;
        }
        PaymentValidateParams params = new PaymentValidateParams();
        String cashierCode = AppContext.getInstance().getUserService().getUserInfo().getMemberId();
        List<PaymentValidateParams.PayInfoBean> list = new ArrayList<>();
        double sum = 0;
        // Iterates over the results, so payments must hold at least as many entries as results.
        for (int i = 0; i < results.size(); i++) {
            PrePayValidateResult.PrePayResultBean bean = results.get(i);
            PaymentItem item = payments.get(i);
            list.add(buildPayInfo(bean, item));
            // Amounts are parsed as doubles, so "10.5" and "4.5" give 15.0, sent as "15.0". A
            // non-numeric amount throws NumberFormatException.
            sum += Double.valueOf(item.getAmount());
        }

        params.setMemberId(cashierCode)
                .setOrderId(orderId)
                .setTotalAmount(sum + "")
                .setChannelCode(CartUtils.getChannelCode())
                .setPayInfoList(list);
        // The outcome arrives through onPaymentSuccess or onPaymentFail.
        payValidator.validatePayment(params);
    }

    private PaymentValidateParams.PayInfoBean buildPayInfo(PrePayValidateResult.PrePayResultBean result, PaymentItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, item}, this, redirect, false, 23968, new Class[]{PrePayValidateResult.PrePayResultBean.class, PaymentItem.class}, PaymentValidateParams.PayInfoBean.class);
        if (proxyResult.isSupported) {
            return (PaymentValidateParams.PayInfoBean) proxyResult.result;
        }
        PaymentValidateParams.PayInfoBean payInfo = new PaymentValidateParams.PayInfoBean();
        // The same "1" fills both the OS type and the source type.
        String os = "1";
        String memberId = AppContext.getInstance().getUserService().getUserInfo().getMemberId();
        String payMoney = CartUtils.formatAmount(item.getAmount());
        String payType = item.getPayType();
        String cashierPayMoney = payMoney;
        String collectionType = "0";
        payInfo.setMemberId(memberId)
                .setPayAmount(cashierPayMoney)
                .setPayOrderId(result.getPayOrderId())
                .setOsType(os)
                .setSourceType(os)
                .setCollectionType(collectionType)
                .setPayType(payType)
                .setPosId(storeInfo == null ? CartUtils.getPosId() : storeInfo.getPosId())
                .setTerminalId(PayRouter.getTerminalId(activity));

        // Types "4", "2" and "5" read storeInfo directly, so it must be set for them. "4" also
        // adds operator fields, and "2"/"5" use the channel account number.
        if ("4".equals(payType)) {
            payInfo.setAccountNo(storeInfo.getAccountNo()).setMerchantNo(storeInfo.getMerchantNo())
                    .setStoreCode(storeInfo.getStoreCode())
                    .setOperatorId(storeInfo.getOperatorId())
                    .setOperatorName(storeInfo.getOperatorName());
        } else if ("2".equals(payType) || "5".equals(payType)) {
            payInfo.setAccountNo(storeInfo.getChannelAccountNo())
                    .setStoreCode(storeInfo.getStoreCode())
                    .setMerchantNo(storeInfo.getMerchantNo());
        } else if ("6".equals(payType)) {
            // Type "6" takes its account number from the pre-pay result rather than from store
            // info.
            payInfo.setAccountNo(result.getAccountNo())
                    .setMerchantNo(PayHelper.getMerchantNo())
                    .setPayCode(item.getPayCode());
        }
        return payInfo;
    }

    /**
     * Lifecycle hook with no work to do.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }


    /**
     * 注册支付验签各阶段结果监听回调
     */
    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 23972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only these two validator types can take a listener; with any other validator no callback
        // reaches this presenter.
        if (payValidator instanceof PayValidatePresenter) {
            ((PayValidatePresenter) payValidator).addListener(this);
        } else if (payValidator instanceof SafePayValidatePresenter) {
            ((SafePayValidatePresenter) payValidator).addListener(this);
        }
    }

    /**
     * 释放相关资源
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 23973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (payValidator instanceof PayValidatePresenter) {
            ((PayValidatePresenter) payValidator).removeListener(this);
        } else if (payValidator instanceof SafePayValidatePresenter) {
            ((SafePayValidatePresenter) payValidator).removeListener(this);
        }
        // Dropping the view references after detaching means any later callback that reads
        // activity would fail.
        activity = null;
        loadingController = null;
    }

    @Override
    public void onPaymentSuccess(PaymentValidateResult.ResultDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, redirect, false, 23969, new Class[]{PaymentValidateResult.ResultDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // The toast is shown before the result page opens. The page receives the validation bean
        // and the current store name.
        ToastUtil2.show(activity.getString(R.string.lsy_transaction_pay_success));
        // 跳转到支付结果页
        Intent intent = new Intent(activity, MSTNewPaySuccessActivity.class);
        intent.putExtra("pay_result", bean);
        intent.putExtra("store_name", CartUtils.getStoreInfo().getStoreName());
        activity.startActivity(intent);
        // Posts PayEvent 1114 after the result page has been started.
        EventBusProvider.postEvent(new PayEvent(1114));
    }

    @Override
    public void onPaymentFail(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, redirect, false, 23970, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // Retry reruns the overall validation with the same stored results and payments, and
        // cancel does nothing.
        PayHelper.showPayErrorDialog(activity, "", errorCode, errorMsg, new PayHelper.PayActionCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, redirect, false, 23974, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                submitPaymentValidate();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * There is no setter for loadingController here, so presenters built this way use the activity
     * branches for loading and launching.
     */
    public static final class PresenterBuilder {
        public static ChangeQuickRedirect redirect;
        private PayApi.Validator validator;
        private SuningLsyBaseActivity activity;
        private BaseFragment loadingController;

        public PresenterBuilder setValidator(PayApi.Validator validator) {
            this.validator = validator;
            return this;
        }

        public PresenterBuilder setActivity(SuningLsyBaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public PaymentPresenter build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 23976, new Class[0], PaymentPresenter.class);
            if (proxyResult.isSupported) {
                return (PaymentPresenter) proxyResult.result;
            }
            // Any field left unset stays null in the new presenter.
            return new PaymentPresenter(this);
        }
    }
}
