/*
 * Handles the validate-rule reply. It opens RetrievePayPwdActivity with the options the server
 * allowed, or shows the server's message as a toast. It keeps the launching activity and the order
 * details given at construction, and does nothing once that activity is finishing.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd.RetrievePayPwdActivity;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;

public class RetrievePayPwdCallback implements ResultCallback<FindPayPwdMethodBean> {
    private FragmentActivity activity = null;
    private boolean mobilePayPwd = false;
    private String payOrderId;
    private String[] merchantOrderIds; //商户自己的订单号


    public RetrievePayPwdCallback(FragmentActivity activity, boolean isMobilePayPwd, String payOrderId, String[] merchantOrderIds) {
        this.activity = activity;
        this.mobilePayPwd = isMobilePayPwd;
        this.payOrderId = payOrderId;
        this.merchantOrderIds = merchantOrderIds;
    }

    @Override
    public void onResult(FindPayPwdMethodBean result) {
        // Checked first because the reply comes back asynchronously, and the activity may be
        // finishing by then.
        if (!ActivityStateUtil.isFinishing(activity)) {
            // Only code "0000" opens the screen; any other code shows the reply's message instead.
            if ("0000".equals(result.getResponseCode())) {
                Intent intent = new Intent(activity, RetrievePayPwdActivity.class);
                if (TextUtils.isEmpty(String.valueOf(result.getIsQuickCard())) || TextUtils.isEmpty(String.valueOf(result.getIsSendSMS()))) {
                    ToastUtil.showMessage("服务器忙，请稍后再试");
                }
                intent.putExtra("payOrderId", payOrderId);
                // The card list is attached only when the reply is a quick-card one and actually
                // carries a list.
                if (result.getIsQuickCard() && result.getCardBinItemList() != null) {
                    intent.putExtra("cardList", result.getCardBinItemList());
                }
                if (null != merchantOrderIds) {
                    intent.putExtra("merchantOrderIds", merchantOrderIds);
                }
                // The flag set by PwdRetrieveHelper decides which retrieval mode the new screen
                // runs in.
                if (mobilePayPwd) {
                    intent.putExtra("findType", "MobilePayPwd");
                } else {
                    intent.putExtra("findType", "PayPwd");
                }
                intent.putExtra("isQuickCard", result.getIsQuickCard());
                intent.putExtra("isSendSMS", result.getIsSendSMS());

                // Started for a result with request code 11, so the outcome returns to this
                // activity's onActivityResult under that code.
                activity.startActivityForResult(intent, 11);
            } else {
                ToastUtil.showMessage(result.getResponseMsg());
            }
        }
    }

}
