/*
 * Shows a bottom-sheet dialog that picks one of three fragments from a recommendation bean stored
 * under the key "recommendInfo". onCreate takes the bundle from the saved state when the activity
 * is recreated, otherwise from the launching intent. dispatchRecommend then chooses the
 * credit-pays, promotion or secondary fragment by the bean's type and label code.
 * onSaveInstanceState writes the chosen bean back under the same key, so a recreated activity
 * dispatches the same way. Every method first passes its arguments to PatchProxy.proxy and returns
 * early, with the proxy's result if there is one, when it reports isSupported.
 */
package com.mivaro.mobile.paysdk.pay.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.pay.PaySdkQueryManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.CreditPaysFragment;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.PayPDPPromotionFragment;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.SecondaryRecommendFragment;

/**
 * 拼购活动 分层弹框界面
 */
public class PayPDPChooseActivity extends PayBaseSheetActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only one of these two is assigned per dispatch, and whichever is non-null is what
     * onSaveInstanceState saves.
     */
    private PayModesPDPResponseBean pdpResponse;
    private PayModesPDPSecResponseBean pdpSecResponse;

    private Bundle extras;
    /**
     * Holds the pixel value dpToPx returns for 5 dp; each show method uses it as the left, right
     * and bottom container padding, with a top padding of 0.
     */
    int margin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29044, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A null state means a fresh launch, so the intent extras carry the bean; after recreation
        // the saved bundle holds it under the same key.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        // margin must be set before dispatchRecommend, because every show method reads it.
        margin = DeviceInfoUtil2.dpToPx(5.0F);
        dispatchRecommend();
    }

    private void dispatchRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Parcelable parcelable = extras.getParcelable("recommendInfo");
        // A PayModesPDPResponseBean goes to the credit-pays or promotion page. Any other value is
        // cast to the secondary bean, including a missing entry, which leaves pdpSecResponse null.
        if (parcelable instanceof PayModesPDPResponseBean) {
            pdpResponse = (PayModesPDPResponseBean) parcelable;
            if (isCreditPays(pdpResponse)) {
                showCreditPays();
            } else {
                showPromotion();
            }
        } else {
            pdpSecResponse = (PayModesPDPSecResponseBean) parcelable;
            showSecondary();
        }
    }

    private boolean isCreditPays(PayModesPDPResponseBean bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 29046, new Class[]{PayModesPDPResponseBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Putting the constant first keeps a null label code from throwing; it simply returns
        // false, which routes the bean to the promotion page.
        return "EPP_CREDITPAYS".equals(bean.getPayLabelCode());
    }

    private void showPromotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayPDPPromotionFragment promotionFragment = new PayPDPPromotionFragment();
        setContainerPadding(margin, 0, margin, margin);
        replaceFragmentWithAnim(promotionFragment, PayPDPPromotionFragment.class.getSimpleName()
                , false, R.anim.paysdk_down_up);
    }

    private void showCreditPays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CreditPaysFragment creditFragment = new CreditPaysFragment();
        setContainerPadding(margin, 0, margin, margin);
        replaceFragmentWithAnim(creditFragment, CreditPaysFragment.class.getSimpleName()
                , false, R.anim.paysdk_down_up);
    }

    private void showSecondary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SecondaryRecommendFragment secondaryFragment = new SecondaryRecommendFragment();
        setContainerPadding(margin, 0, margin, margin);
        replaceFragmentWithAnim(secondaryFragment, SecondaryRecommendFragment.class.getSimpleName()
                , false, R.anim.paysdk_down_up);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first unwinds fragment back-stack entries; only with an empty stack does it report
        // ABORT, and super is never called here.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 29051, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled result for request code 1 is only forwarded to super, skipping the UPDATE
        // check below.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Result code 1, the value of Activity.RESULT_FIRST_USER, triggers an UPDATE notification
        // before the default handling runs.
        if (resultCode == 1) {
            PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 29052, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (pdpResponse != null) {
            outState.putParcelable("recommendInfo", pdpResponse);
        }
        if (pdpSecResponse != null) {
            outState.putParcelable("recommendInfo", pdpSecResponse);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The query manager singleton is released only after super.onDestroy has run.
        PaySdkQueryManager.getInstance().release();
    }
}
