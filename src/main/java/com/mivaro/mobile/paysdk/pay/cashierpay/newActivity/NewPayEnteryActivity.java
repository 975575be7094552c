/*
 * Opens the regular cashier sheet and chooses its first page from the server response in the
 * cashier bean. On a fresh start it appends an "+添加新卡" channel with pay type code "2007" to the
 * bean's channel list and sorts the list. It then dispatches to the main pay page, the
 * channel/add-card page, or the activation activity when the first account is not activated.
 * currentFragmentTag records the page last shown and is saved as "restoreTag", so a restart can
 * reopen the matching page. onNewIntent, onActivityResult and the pendingRefresh flag set by
 * markPhonePwdOpened update the bean and then refresh or replace the visible fragment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.MainPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.common.GlobalSettings;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 普通支付-免密入口
 */

public class NewPayEnteryActivity extends PayBaseSheetActivity {
    private CashierResponseInfoBean cashierBean;
    private ArrayList<PayChannelInfoBean> payChannels;
    /**
     * showChannelFragment, showAddCardFragment and onNewIntent set this to the simple class name
     * they use as the fragment tag; onCreate reads it back from "restoreTag".
     */
    private String currentFragmentTag = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android  系统强杀导致重启时 fragmentt不能保存
        if (savedInstanceState != null) {
            // payChannels is not rebuilt on this path. Only dispatchPayChannel reads it, and that
            // runs only on a fresh start.
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            currentFragmentTag = savedInstanceState.getString("restoreTag");
            if ("payFrist".equals(currentFragmentTag)) {
                startPayFirstActivity();
            } else if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) != null) {
                if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof PayChannelFragment) {
                    showAddCardFragment();
                } else if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof MainPayFragment) {
                    showChannelFragment(0);
                }
            }
        } else {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    cashierBean = getIntent().getExtras().getParcelable("cashierBean");
                    if (cashierBean != null) {
                        // The extra entry goes into the list returned by the bean, and sorting
                        // uses PayChannelInfoBean's own ordering. Positions passed to
                        // showChannelFragment therefore refer to the sorted list.
                        payChannels = cashierBean.getPayModeStamp();
                        //增加添加新卡
                        PayChannelInfoBean payInfoBean = new PayChannelInfoBean();
                        payInfoBean.setIsUsable(true);
                        payInfoBean.setName("+添加新卡");
                        if (!TextUtils.isEmpty(cashierBean.getNotice())) {
                            payInfoBean.setBankNotice(cashierBean.getNotice());
                        }
                        payInfoBean.setPayTypeCode("2007");
                        payChannels.add(payInfoBean);
                        //重新排序
                        Collections.sort(payChannels);
                        dispatchPayChannel();
                    } else {
                        PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                    }
                } else {
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            } else {
                PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            }
        }


    }

    /**
     * 根据服务端返回判断进入
     */
    private void dispatchPayChannel() {
        if (cashierBean.isNeedChooseChannel()) {
            GlobalSettings.value = 1001;
            showAddCardFragment();
        } else {
            // The activation check reads index 0 of the EPP account list, so that list must have
            // at least one entry.
            boolean isPayFirstActive = cashierBean.getEppAccountUserInfoList().get(0).isIsActivate();
            if (isPayFirstActive) {
                // Channels are tried in passes: first a usable channel marked checked, then any
                // usable channel other than code "2007". For example, a sorted list of [unusable
                // card, usable unchecked card, add-card] finds nothing in the first pass and opens
                // the main page with position 1.
                for (int i = 0; i < payChannels.size(); i++) {
                    if (payChannels.get(i).isIsChecked() && payChannels.get(i).isIsUsable()) {
                        showChannelFragment(i);
                        return;
                    }
                }
                for (int j = 0; j < payChannels.size(); j++) {
                    if (payChannels.get(j).isIsUsable() && !payChannels.get(j).getPayTypeCode().equals("2007")) {
                        showChannelFragment(j);
                        return;
                    }
                }

                // This loop is reached only when no usable channel has a code other than "2007",
                // so it matches entries such as the appended add-card entry and opens the add-card
                // page. The appended entry is marked usable, so at least one entry matches.
                for (int k = 0; k < payChannels.size(); k++) {
                    if (payChannels.get(k).isIsUsable()) {
                        GlobalSettings.value = 1001;
                        showAddCardFragment();
                    }
                }
            } else {
                //首选支付方式未开通
                GlobalSettings.value = 1001;
                //首选未开通，跳开通页面
                startPayFirstActivity();
                // The activity closes right after starting QPayFirstActivity, so the activation
                // page takes the place of this sheet.
                finish();
            }
        }


    }


    /**
     * Also used on restore when the saved tag is "payFrist"; it passes the same bean under
     * "cashierBean".
     */
    private void startPayFirstActivity() {
        Intent intent = new Intent(NewPayEnteryActivity.this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 显示支付信息界面
     *
     * @param checkPosition 默认选中项
     */
    private void showChannelFragment(int checkPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        // checkedModel is an index into the sorted channel list, and isFirst is always true from
        // this method.
        bundle.putInt("checkedModel", checkPosition);
        bundle.putBoolean("isFirst", true);
        MainPayFragment mainPayFragment = new MainPayFragment();
        mainPayFragment.setArguments(bundle);
        currentFragmentTag = MainPayFragment.class.getSimpleName();
        LogUtil2.debug("paydev", "FRAGMENTTAG" + currentFragmentTag);
        replaceFragmentWithAnim(mainPayFragment, MainPayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    /**
     * 进入添加新卡界面
     */
    private void showAddCardFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        // checkedModel carries 1001 here instead of a channel position. It matches the
        // GlobalSettings.value set before this call.
        bundle.putInt("checkedModel", 1001);
        PayChannelFragment payChannelFragment = new PayChannelFragment();
        payChannelFragment.setArguments(bundle);
        currentFragmentTag = PayChannelFragment.class.getSimpleName();
        replaceFragmentWithAnim(payChannelFragment, PayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }


    @Override
    public void onBackPressed() {
        if (!ActivityStateUtil.handleBackPressed(this)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil2.debug("paydev", "onSaveInstanceState");
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
        // When the first account is not activated, "payFrist" is saved whatever fragment is
        // visible, so a restart goes back to QPayFirstActivity.
        if (!cashierBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
            outState.putString("restoreTag", "payFrist");
        } else {
            outState.putString("restoreTag", currentFragmentTag);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The top back stack entry, if any, is removed before the channel page replaces the
        // current fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        Bundle bundle = new Bundle();
        // Fingerprint is turned off on the bean before the bean is handed to the new page.
        cashierBean.setFingerprint(false);

        bundle.putParcelable("cashierBean", cashierBean);
        // intent.getExtras() is read without a null check, so callers must send extras here.
        bundle.putInt("checkedModel", intent.getExtras().getInt("checkedModel"));
        boolean isNoPwd = intent.getExtras().getBoolean("isNoPwd", false);
        // hasVerifyPwd stays true on the SNPay instance once it is set; until then, the intent's
        // isNoPwd becomes the new global value. For example, with the global false and isNoPwd
        // true, both become true and the pay-mode tips are shown. A later intent with isNoPwd
        // false still passes hasVerifyPwd true but shows no tips.
        if (SNPay.getInstance().hasVerifyPwd) {
            bundle.putBoolean("hasVerifyPwd", true);
        } else {
            SNPay.getInstance().hasVerifyPwd = isNoPwd;
            bundle.putBoolean("hasVerifyPwd", isNoPwd);
        }

        if (bundle.getBoolean("hasVerifyPwd", false)) {
            bundle.putBoolean("isFirstVerifyPwd", true);
            if (isNoPwd) {
                PayUtils.showPayModeTips(intent.getExtras().getInt("checkedModel", 0), intent.getExtras().getString("payModeTips", ""), cashierBean.getPayModeStamp());
            }
        }

        PayChannelFragment payChannelFragment = new PayChannelFragment();
        payChannelFragment.setArguments(bundle);
        currentFragmentTag = PayChannelFragment.class.getSimpleName();
        replaceFragmentWithAnim(payChannelFragment, PayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);


    }

    /**
     * markPhonePwdOpened sets this flag, and onResume consumes it once: it pops the back stack and
     * asks the main page to switch pay method.
     */
    private boolean pendingRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            getSupportFragmentManager().popBackStack();
            // The lookup uses currentFragmentTag, so the refresh reaches the main page only when
            // MainPayFragment was the page last shown here.
            if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof MainPayFragment) {
                ((MainPayFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag)).switchPayMethod(true);
            }
        }

    }

    public void markPhonePwdOpened() {
        pendingRefresh = true;
        cashierBean.getSecurity().setIsOpenPhonePwd(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Security is updated only for a successful result with request code 11 that carries a
        // "specialSecurityInfoBean" extra while SNPay marks an account unbind. The main page is
        // then refreshed the same way as in onResume.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // 带回解绑结果，更新securityBean 刷新view
            if (data != null) {
                if (SNPay.getInstance().isUnbindAccount) {
                    if (data.getParcelableExtra("specialSecurityInfoBean") != null) {
                        SpecialSecurityInfoBean specialSecurityInfoBean = data.getParcelableExtra("specialSecurityInfoBean");
                        updateSecurity(specialSecurityInfoBean.getSecurity());
                        getSupportFragmentManager().popBackStack();
                        if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof MainPayFragment) {
                            ((MainPayFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag)).switchPayMethod(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites nine flags and values on the bean's existing security object one by one; fields
     * not listed keep their old values.
     */
    private void updateSecurity(SecurityInfoBean security) {
        cashierBean.getSecurity().setIsReqPaymentPwd(security.isIsReqPaymentPwd());
        cashierBean.getSecurity().setIsFaceFreePwd(security.isIsFaceFreePwd());
        cashierBean.getSecurity().setIsFirstSimplePwd(security.isIsFirstSimplePwd());
        cashierBean.getSecurity().setIsOpenJotPay(security.isIsOpenJotPay());
        cashierBean.getSecurity().setIsOpenPhonePwd(security.isIsOpenPhonePwd());
        cashierBean.getSecurity().setJotAmount(security.getJotAmount());
        cashierBean.getSecurity().setCerSeirlNumberList(security.getCerSeirlNumberList());
        cashierBean.getSecurity().setChannelCode(security.getChannelCode());
        cashierBean.getSecurity().setIsNeedCert(security.isNeedCert());
    }
}
