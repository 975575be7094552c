/*
 * Lists the payment channels from cashierBean and routes a tap to one of three paths. The no-card
 * channel (pay type "2007") either opens QPayFirstActivity directly or first runs a no-card query.
 * Channels that support installments go through InstallmentController, and any other usable
 * channel returns to a new MainPayFragment with its index. Arguments read in onCreate build the
 * adapter, onCreateView looks up the views, and onActivityCreated wires them. While the query
 * runs, clickEnabled and requestFinished lock the list and the title bar; the callback's failure
 * path or a later onResume unlocks them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.actions.InstallmentController;
import com.mivaro.mobile.paysdk.pay.cashierpay.actions.NoCardPaymentController;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.common.PayConfig;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.setting.SdkPaySettingActivity;

import java.util.ArrayList;

public class PayChannelFragment extends BaseFragment {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private ListView listView;
    private SdkChannelCheckedAdapter channelAdapter;
    private CashierResponseInfoBean cashierBean;
    /**
     * The same list object that cashierBean.getPayModeStamp() returns. Adapter row positions index
     * into it directly.
     */
    private ArrayList<PayChannelInfoBean> payChannels;//新收银台支付方式
    /**
     * Position of the selected channel, 0 when there is no "checkedModel" argument. It is also
     * compared with PayConfig.NEW_LOGIN_CODE and 1001 to choose the title icon and the back
     * behaviour.
     */
    int checkedIndex;
    /**
     * Raw "mInstallments" string, passed unchanged to InstallmentController.
     */
    private String installmentsInfo;

    private boolean hasVerifyPwd;//是否校验过密码无卡
    private boolean firstVerifyPwd;//标记是否是首次校验无卡密码

    /**
     * False while the no-card query has the page locked. Item taps are ignored then, and canGoBack
     * returns its inverse.
     */
    private boolean clickEnabled = true;
    /**
     * False from the start of the no-card query until its callback arrives, so onResume does not
     * unlock the page while the request is still out.
     */
    private boolean requestFinished = true;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27787, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initArguments();
    }


    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27788, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Every argument is read only if present. cashierBean is still needed in practice, because
        // setupViews uses channelAdapter, which is built only when cashierBean is set.
        if (getArguments() != null) {
            if (getArguments().containsKey("checkedModel")) {
                checkedIndex = getArguments().getInt("checkedModel");
            }
            if (getArguments().containsKey("mInstallments")) {
                installmentsInfo = getArguments().getString("mInstallments");
            }
            if (getArguments().containsKey("cashierBean")) {
                cashierBean = getArguments().getParcelable("cashierBean");
            }
            if (getArguments().containsKey("hasVerifyPwd")) {
                hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);

            }
            if (getArguments().containsKey("isFirstVerifyPwd")) {
                firstVerifyPwd = getArguments().getBoolean("isFirstVerifyPwd", false);
            }
        }
        if (cashierBean != null) {
            payChannels = cashierBean.getPayModeStamp();
            // The adapter gets the bound-card document list and then every channel in order, so
            // its row positions match the indices of payChannels.
            channelAdapter = new SdkChannelCheckedAdapter(payActivity, cashierBean.getBindCardDocList());
            channelAdapter.addAll(payChannels);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 27789, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.sheet_pay_channel, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27790, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_channel_titlebar);
        listView = (ListView) findView(rootView, R.id.sheet_pay_channel_listView);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27791, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so titleBar and listView have already been found when
        // setupViews wires them.
        setupViews();
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27792, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The close icon replaces the back icon only when checkedIndex equals
        // PayConfig.NEW_LOGIN_CODE.
        if (PayConfig.NEW_LOGIN_CODE != checkedIndex) {
            titleBar.updateTitle(R.string.paysdk_pay_select, R.drawable.paysdk2_back, 1001);
        } else {
            titleBar.updateTitle(R.string.paysdk_pay_select, R.drawable.paysdk2_close, 1001);
        }
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int viewId) {
                if (!PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 27800, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    switch (viewId) {
                        case 0:
                            // viewId 0: when checkedIndex is 1001 the whole payment is aborted.
                            // Otherwise this sheet is popped, or the payment is aborted when the
                            // back stack is empty. viewId 1 opens the settings screen.
                            if (1001 == checkedIndex) {
                                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                            } else {
                                if (getFragmentManager().getBackStackEntryCount() > 0) {
                                    getFragmentManager().popBackStack();
                                } else {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                }
                            }
                            break;
                        case 1:
                            openSettings();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        listView.setAdapter(channelAdapter);
        LogUtil2.debug("jone", "check" + PayConfig.NEW_LOGIN_CODE + "===" + checkedIndex);
        // Highlights row checkedIndex after the adapter is attached, and passes firstVerifyPwd to
        // the adapter.
        channelAdapter.setCheckedItem(checkedIndex, firstVerifyPwd);
        listView.setOnItemClickListener(channelClickListener);
    }

    private AdapterView.OnItemClickListener channelClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every tap is dropped while clickEnabled is false, that is, while the no-card query
            // is pending.
            if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 27801, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE},
                    Void.TYPE).isSupported && clickEnabled) {
                // The "2007" channel is handled before the usability and last-row checks below, so
                // it is routed even when it sits at the last position or is marked unusable.
                if ("2007".equals(payChannels.get(position).getPayTypeCode())) {
                    // 是否来自收款、转账
                    if (SNPay.getInstance().isFromRechargeSdk() || SNPay.getInstance().isFromTransferSdk()) {
                        // Recharge and transfer callers skip the query and open QPayFirstActivity
                        // with only cashierBean. Other callers query first, and the callback
                        // passes the query result along as well.
                        Intent intent = new Intent(payActivity, QPayFirstActivity.class);
                        intent.putExtra("cashierBean", cashierBean);
                        startActivity(intent);
                    } else {
                        requestNoCardQuery();
                    }
                    return;
                }
                // The last list row is never taken as a channel: with 4 rows, positions 0 to 2
                // pass and position 3 is skipped. Channels whose isIsUsable is false are skipped
                // too.
                if (position < parent.getCount() - 1 && payChannels.get(position).isIsUsable()) {
                    checkedIndex = position;
                    PayChannelInfoBean channel = cashierBean.getPayModeStamp().get(position);
                    // Installment path: loan or credit channels that can be split, or quick-pay
                    // channels that support installments. The red dot is cleared, both as a global
                    // flag and on this row, before the controller takes over with the current
                    // index.
                    if ((PayCommonUtils.isLoanOrCreditPayment(channel.getPayTypeCode()) && channel.isCanInstallment()) || channel.isSupportQuickPayInstallment()) {
                        PayResultUtils.showRedDot = false;
                        channelAdapter.uploadRedDot(view);
                        InstallmentController controller = new InstallmentController();
                        controller.init(payActivity, PayChannelFragment.this,
                                cashierBean, checkedIndex, installmentsInfo, hasVerifyPwd);
                        if ("EPP_CREDITPAYMENT".equals(channel.getPayTypeCode())) {//点了信用卡支付，进入分期流程
                            controller.requestInstallment(true);
                        } else {
                            controller.requestInstallment(false);
                        }
                    } else {
                        // Plain channel: pops this sheet, then adds a MainPayFragment whose
                        // arguments carry the tapped position, the bean and the password flag.
                        getFragmentManager().popBackStack();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkedModel", position);
                        bundle.putParcelable("cashierBean", cashierBean);
                        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
                        MainPayFragment payFragment = new MainPayFragment();
                        payFragment.setArguments(bundle);
                        payActivity.addFragment(payFragment, MainPayFragment.class.getSimpleName(), false);
                    }
                }
            }
        }
    };

    private void openSettings() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27793, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(payActivity, SdkPaySettingActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean canGoBack() {
        // Returns the inverse of clickEnabled, so it returns true only while the no-card query has
        // the page locked.
        if (clickEnabled) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 无卡支付路由查询
     */
    private void requestNoCardQuery() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27794, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Locks the page, then marks the request as open. The query sends the order info from
        // cashierBean and answers through CashierCallback.
        openAddingStatus();
        requestFinished = false;
        new NoCardPaymentController().requestNoCardResponse(cashierBean.getOrderInfo(), new CashierCallback());
    }

    /**
     * 查询失败
     */
    private void onPayFailure(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, patchRedirect, false, 27795, new Class[]{String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A failed answer shows its message and unlocks the page; a failed request was already toasted.
        closeAddingStatus();
        if (!TextUtils.isEmpty(errorCode)) {
            // When the answer has a code but no message, the generic server-error string is shown
            // instead.
            ToastUtil.showMessage(TextUtils.isEmpty(errorMsg)
                    ? ResourceUtils.getString(R.string.paysdk2_server_wrong) : errorMsg);
        }
    }

    private void openAddingStatus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27796, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Blocks list taps, the title-bar buttons and the adapter together; closeAddingStatus
        // undoes all three.
        clickEnabled = false;
        titleBar.setButtonsClickable(false);
        channelAdapter.openAddingStatus();
    }

    private void closeAddingStatus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27797, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        clickEnabled = true;
        titleBar.setButtonsClickable(true);
        channelAdapter.closeAddingStatus();
    }

    public class CashierCallback implements ResponseCallback<CashierBean> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 27802, new Class[]{CashierBean.class},
                    Void.TYPE).isSupported) {
                // Marked finished before the gone check, so a later onResume still unlocks the
                // page even when this answer is dropped.
                requestFinished = true;
                // Drops the answer when the activity or this fragment is already gone, because the
                // UI below would no longer exist.
                if (ActivityUtils.isActivityOrFragmentGone(payActivity, PayChannelFragment.this)) {
                    return;
                }
                if (response == null) {
                    // The empty code makes onPayFailure only unlock the page; the message passed
                    // here is not displayed.
                    onPayFailure("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    // The payload is cast before the code is checked. With the "0000" code it goes
                    // to QPayFirstActivity together with the bean; any other code goes to
                    // onPayFailure with the server's code and message.
                    NoCardResponseInfoBean noCardResponseInfoBean = (NoCardResponseInfoBean) response.getResponseData();
                    if ("0000".equals(response.getResponseCode())) {
                        // The page stays locked after this launch; when the user comes back,
                        // onResume unlocks it because requestFinished is already true.
                        Intent intent = new Intent(payActivity, QPayFirstActivity.class);
                        intent.putExtra("cashierBean", cashierBean);
                        intent.putExtra("noCardResponseInfoBean", noCardResponseInfoBean);
                        startActivity(intent);
                    } else {
                        String responseCode = response.getResponseCode();
                        String errorMsg = response.getResponseMsg();
                        onPayFailure(responseCode, errorMsg);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27798, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pause reports two page names under the same label, and onResume reports the same two
        // names.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_select), "NewPayChannelFragment");
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_pay_channel), "NewPayChannelFragment");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27799, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Unlocks only when no no-card query is pending. Resuming while a query is out keeps the
        // list, title bar and adapter locked until the callback runs.
        if (requestFinished) {
            closeAddingStatus();
        }
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_select));
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_pay_channel));
    }
}
