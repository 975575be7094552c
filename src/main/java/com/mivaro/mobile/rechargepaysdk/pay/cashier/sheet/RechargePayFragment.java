/*
 * Shows the confirmation sheet for the channel picked from a cashier response: the amount, a
 * channel label, an optional protocol link and a pay button. onCreate takes the channel index and
 * the cashier bean from arguments or from saved state, copies the security flags and resolves
 * payChannel. Tapping pay submits at once for face-free pay or an amount within the small-amount
 * limit, tries IFAA fingerprint auth, or pushes a password fragment. Clicks stay disabled from
 * submission until onPayResult or onPayError, and isLocked reports that. Switching channel pushes
 * ChannelListFragment with the same bean and index.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.PayRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PayDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferLoadingLayout;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;

/**
 * 认证支付界面
 */
public class RechargePayFragment extends CashierSheetFragment implements View.OnClickListener {

    /**
     * 根布局VIEW
     */
    private View rootView;
    /**
     * 底部块VIEW
     */
    private SheetTransferLoadingLayout bottomView;
    /**
     * 切换通道父VIEW
     */
    private LinearLayout changeChannelLayout;
    /**
     * 金额
     */
    private TextView moneyText;
    /**
     * 通道名
     */
    private TextView channelNameText;
    /**
     * 标题
     */
    private SheetTransferTitleBar titleBar;
    /**
     * 签约协议
     */
    private TextView protocolText;

    /**
     * 成员变量
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * The entry of getPayModeStamp() at index checkedModel; the label, protocol link and every
     * submitPay call use it.
     */
    private PayChannelInfoBean payChannel;
    /**
     * Index into the pay mode list; saved on rotation and forwarded to the password and channel
     * list fragments.
     */
    private int checkedModel;
    /**
     * A new instance is built on each showPasswordPage call.
     */
    private BaseFragment2 passwordFragment;
    /**
     * 小额免密开通状态
     */
    private boolean openJotPay;
    /**
     * 极简支付开关
     */
    private boolean phonePwdOpen;
    /**
     * 免密额度
     */
    private String jotAmount;
    /**
     * 金额单位
     */
    private String rmbUnit;
    /**
     * 付款文字格式化
     */
    private String payTipFormat;
    /**
     * 尾号格式化
     */
    private String tailFormat;
    /**
     * 是否可点击
     */
    private boolean clickable = true;

    /**
     * 生物识别
     */
    private boolean faceFreePwd;

    /**
     * 支付金额
     */
    private long payMoney;

    /**
     * 页面入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The format strings are loaded before any view exists because bindPayInfo, run from
        // onCreateView, formats with them.
        rmbUnit = ResourceUtil.getString(R.string.paysdk_money_rmb);
        payTipFormat = ResourceUtil.getString(R.string.transfer_paysdk2_str_pay_tip_new);
        tailFormat = ResourceUtil.getString(R.string.transfer_paysdk2_str_format_tail_new);
        // On restore the index and bean come from the keys written by onSaveInstanceState;
        // checkedIndex and currentFragment are only set on the initArgs path.
        if (savedInstanceState != null) {
            checkedModel = savedInstanceState.getInt("checkedModel");
            cashierInfo = savedInstanceState.getParcelable("cashierBean");
            initSecurity();
        } else {
            initArgs();
        }
    }

    /**
     * 初始化参数，回调使用
     */
    private void initArgs() {
        // 接收bundle数据
        checkedModel = getArguments().getInt("checkedModel");
        cashierInfo = getArguments().getParcelable("cashierBean");
        // Mirrors the index into the inherited checkedIndex and registers this fragment as the
        // inherited currentFragment.
        checkedIndex = checkedModel;
        currentFragment = this;
        initSecurity();
    }

    /**
     * 初始化安全设置
     */
    private void initSecurity() {
        // Gives the inherited request and listener fields fresh instances on both the new and the
        // restored path.
        cashierRequest = new CashierRequest<>();
        responseListener = new CashierSheetFragment.CashierResponseListener();
        // The security flags are cached in fields; showPasswordPage(true) reads them again from
        // the same bean.
        openJotPay = cashierInfo.getSecurity().isOpenJotPay();
        phonePwdOpen = cashierInfo.getSecurity().isIsOpenPhonePwd();
        jotAmount = cashierInfo.getSecurity().getJotAmount();
        faceFreePwd = cashierInfo.getSecurity().isFaceFreePwd();
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
    }

    /**
     * 视图创建
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.sheet_recharge_pay, null);
        initRootView(rootView);
        // bindViews must run before bindListeners because the listeners attach to the views it
        // finds; it also fills the texts, so cashierInfo and payChannel must already be set by
        // onCreate.
        bindViews();
        bindListeners();
        return rootView;
    }

    /**
     * 绑定所有VIEW
     */
    private void bindViews() {
        bottomView =  (SheetTransferLoadingLayout) findView(rootView, R.id.sheet_pay_transfer_bottomview);
        changeChannelLayout =  (LinearLayout) findView(rootView, R.id.sheet_pay_transfer_changeChannel_ll);
        moneyText =  (TextView) findView(rootView, R.id.sheet_transfer_pay_money_tv);
        channelNameText =  (TextView) findView(rootView, R.id.sheet_transfer_pay_changeChannel_name_tv);
        titleBar = (SheetTransferTitleBar) findView(rootView, R.id.sheet_pay_transfer_title);
        protocolText = (TextView) findView(rootView, R.id.sheet_pay_transfer_protoltv);
        // The help icon is shown only when a help link exists; flag 1 in the title listener opens
        // that link.
        if(!TextUtils.isEmpty(cashierInfo.getHelpLink())) titleBar.setRightIcon(R.drawable.rechargepaysdk_helpcenter);
        bindPayInfo();
    }

    /**
     * 绑定支付信息
     */
    private void bindPayInfo() {
        // A quick-pay card is labelled bank name plus card type plus tail; e.g. endNum
        // "6222****1234" keeps "1234" after the last '*', and with no '*' lastIndexOf gives -1 so
        // the whole string is kept. Other channels use their plain name.
        if (payChannel.getQpayStamp() != null) {
            StringBuilder builder = new StringBuilder();
            String endNum = payChannel.getQpayStamp().getEndNum();
            builder.append(payChannel.getQpayStamp().getBankName() + payChannel.getQpayStamp().getTypecn())
                    .append(String.format(tailFormat, endNum.substring(endNum.lastIndexOf("*") + 1)));
            channelNameText.setText(String.format(payTipFormat, builder.toString()));
        } else {
            channelNameText.setText(String.format(payTipFormat, payChannel.getName()));
        }
        // If the total fee does not parse as a long, payMoney keeps its previous value, 0 on a
        // first bind, and the failure is only logged; e.g. "1000" gives 1000.
        try {
            payMoney = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            PayLogger.log("money parse error");
        }
        // The amount is formatted from its decimal string and then inserted into the rmbUnit
        // format.
        String formattedMoney = BundleUtil.formatMoney("" + payMoney);
        moneyText.setText(String.format(rmbUnit, formattedMoney));

        // With a protocol URL the link is shown and the bottom view is set to state 3; without one
        // the link is hidden and the bottom state is left as it was.
        if (!TextUtils.isEmpty(payChannel.getProtocolUrl())) {
            protocolText.setVisibility(View.VISIBLE);
            bottomView.setState(3);
        } else {
            protocolText.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定所有监听
     */
    private void bindListeners() {
        // The bottom view, the channel row and the protocol text share onClick, which dispatches
        // on view id.
        bottomView.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        titleBar.setTitleBarListener(new SheetTransferTitleBar.TitleBarListener() {

            @Override
            public void onItemClick(int flag) {
                // Flag 0 reports ABORT to the result handler, flag 1 opens the help link, and any
                // other flag is ignored.
                switch (flag) {
                    case 0: // 关闭
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
                        break;
                    case 1: // 帮助
                        ActivityStateUtil.openUrl(getActivity(), cashierInfo.getHelpLink());
                        break;
                    default:
                        break;
                }
            }
        });
        protocolText.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_pay_transfer_bottomview) {//支付按钮
            pay();
        } else if (id == R.id.sheet_pay_transfer_changeChannel_ll) {//切换通道
            openChannelList();
        } else if (id == R.id.sheet_pay_transfer_protoltv) {//弹框
            // The protocol dialog gets the channel's protocol URL and a tip string, and is shown
            // anchored to rootView.
            PayDialog payDialog = new PayDialog(hostActivity, -1, -1);//新建一个在界面弹起来的Dialog
            payDialog.setProtocol(payChannel.getProtocolUrl(), ResourceUtil.getString(R.string.paysdk2_borken_protcol_tip));
            payDialog.showAt(rootView);
        }
    }

    /**
     * 点击支付
     */
    private void pay() {
        // jot stays 0 when jotAmount is empty; e.g. jotAmount "20000" with payMoney 15000 takes
        // the direct branch, while 25000 falls through to fingerprint or password.
        long jot = 0;
        if (!KeyboardUtil.isEmpty(jotAmount)) {
            jot = Long.parseLong(jotAmount);
        }
        // 免密，或开通小额免密且支付金额不超过免密额度时直接支付
        if (faceFreePwd|| (openJotPay && payMoney <= jot)) {
            // Without a network the tap only shows a toast and nothing is locked.
            if (!KeyboardUtil.isNetworkAvailable()) {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_net_noconnection));
            } else {
                // The bottom view goes to state 1 and clicks stay off until onPayResult or
                // onPayError restores them.
                bottomView.setState(1);
                disableClicks();
                // Face-free pay takes precedence over small-amount pay; both send an empty
                // password and differ only in the second parameter.
                if(faceFreePwd){
                    setPayParams("", "3");
                }else if(openJotPay && payMoney <= jot){
                    setPayParams("","");
                }
                submitPay(cashierInfo,payChannel,payMoney);
            }
        } else {
            // The fingerprint path needs the bean flag, device support, a token status of 2 and a
            // non-empty IFAA server response; otherwise the token is cleared and the password page
            // is shown.
            if(cashierInfo.isFingerprint()) {
                if (FingerprintUtil.isSupported(1)
                        && (FingerprintUtil.checkStatus(1, cashierInfo.getFingerPrintToken()) == 2)
                        && !TextUtils.isEmpty(cashierInfo.getIfaaServerResponse())) {
                    IfaaManager.getInstance().authenticate(getActivity(), cashierInfo.getIfaaServerResponse(),
                            new IfaaManager.IfaaCallback() {
                                @Override
                                public void onResult(String message) {
                                    // An empty message falls back to the password page; a
                                    // non-empty one is kept in the inherited fingerprintData,
                                    // which onPayResult later hands to PayRequest.
                                    if (TextUtils.isEmpty(message)) {
                                        showPasswordPage(false);
                                    } else {
                                        disableClicks();
                                        // This path shows a loading dialog rather than a bottom
                                        // state; onPayResult dismisses it.
                                        LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str), false);
                                        fingerprintData = message;
                                        submitPay(cashierInfo, payChannel, payMoney);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    showPasswordPage(false);
                                }

                                @Override
                                public void onStatus(int i) {
                                }
                            });
                } else {
                    FingerprintUtil.clearToken(cashierInfo.getFingerPrintToken());
                    showPasswordPage(false);
                }
            }else{
                showPasswordPage(false);
            }
        }
    }

    /**
     * 跳转输入框页面
     * @param anim 刷新状态
     */
    public void showPasswordPage(boolean anim) {
        // With anim true the cached security flags are refreshed from cashierInfo before choosing
        // the page; with false the cached values are used.
        if (anim) {
            openJotPay = cashierInfo.getSecurity().isOpenJotPay();
            phonePwdOpen = cashierInfo.getSecurity().isIsOpenPhonePwd();
            jotAmount = cashierInfo.getSecurity().getJotAmount();
            faceFreePwd = cashierInfo.getSecurity().isFaceFreePwd();
        }
        // phonePwdOpen picks the simple password page; the argument keys below match the keys
        // RechargeSimpleFragment reads in onCreate.
        if (phonePwdOpen) {
            passwordFragment = new RechargeSimpleFragment();
        } else {
            passwordFragment = new RechargePasswordFragment();
        }
        Bundle bungle = new Bundle();
        bungle.putParcelable("cashierPrepaResponseInfoBean", cashierInfo);
        bungle.putInt("checkedModel", checkedModel);
        bungle.putLong("payMoney", payMoney);
        passwordFragment.setArguments(bungle);
        // The password fragment is added under its simple class name, so the tag differs between
        // the two page types.
        hostActivity.addFragment(passwordFragment, passwordFragment.getClass().getSimpleName(), true);
    }

    /**
     * 跳转渠道列表页面，点击换付款方式时进入
     */
    private void openChannelList() {
        // Uses the same "checkedModel" and "cashierBean" keys this fragment reads in initArgs.
        Bundle bungle = new Bundle();
        bungle.putInt("checkedModel", checkedModel);
        bungle.putParcelable("cashierBean", cashierInfo);
        bungle.putBoolean("isKeyboardShow", false);
        ChannelListFragment channelfragment = new ChannelListFragment();
        channelfragment.setArguments(bungle);
        hostActivity.addFragment(channelfragment, ChannelListFragment.class.getSimpleName(), true);
    }

    /**
     * 屏幕旋转保存
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index and bean are saved; payChannel, the security flags and payMoney are
        // rebuilt from the bean on restore.
        outState.putInt("checkedModel", checkedModel);
        outState.putParcelable("cashierBean", cashierInfo);
    }

    /**
     * 阻止点击事件
     */
    private void disableClicks() {
        // Setting clickable false is what makes isLocked return true.
        rootView.setClickable(false);
        bottomView.setClickable(false);
        changeChannelLayout.setClickable(false);
        titleBar.setClickEnabled(false);
        clickable = false;
    }

    /**
     * 恢复点击事件
     */
    private void enableClicks() {
        rootView.setClickable(true);
        bottomView.setClickable(true);
        changeChannelLayout.setClickable(true);
        titleBar.setClickEnabled(true);
        clickable = true;
    }

    /**
     * 支付结果回调，恢复状态并处理结果
     */
    @Override
    protected void onPayResult(String status, String statusDesc) {
        // The loading dialog is dismissed and clicks restored before the result is handled; an
        // empty status stops there, any other goes to PayRequest with any stored fingerprint data.
        super.onPayResult(status, statusDesc);
        LoadingDialog2.getInstance().dismiss();
        enableClicks();
        if (!status.equals("")) {
            new PayRequest(hostActivity, this, checkedModel, cashierInfo).process(status, statusDesc, fingerprintData);
        }
    }

    /**
     * 出错
     */
    @Override
    protected void onPayError() {
        super.onPayError();
        // Sets the bottom view to state 2 and unlocks the sheet so the user can tap pay again.
        bottomView.setState(2);
        enableClicks();
    }

    /**
     * 是否能够接受点击事件，false则能接受，true不能接受
     */
    @Override
    public boolean isLocked() {
        // True only between disableClicks and enableClicks, i.e. while a submission is pending.
        return !clickable;
    }

    @Override
    public void onResume() {
        // Records the page under the pay home name; onPause closes it with the same name plus this
        // class's name.
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_home));
        super.onResume();
    }

    @Override
    public void onPause() {
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_home), "RechargePayFragment");
        super.onPause();
    }
}
