/*
 * Fetches the loan agreement and opens its page. getInstance lazily creates one shared helper that
 * holds no state of its own. requestProtocol shows a progress dialog and dispatches request code
 * 1035 with the caller's params. On reply it either opens the returned URL in WapViewActivity or
 * shows a toast.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.LoanProtocol;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanProtocolRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

public class LoanProtocolHelper {

    private static LoanProtocolHelper protocolHelper;

    /**
     * Created on the first call and returned on every later call.
     */
    public static LoanProtocolHelper getInstance() {
        if (protocolHelper == null) {
            protocolHelper = new LoanProtocolHelper();
        }
        return protocolHelper;
    }


    /**
     * 贷款协议
     */
    public void requestProtocol(final Activity activity, Bundle params) {
        ProgressDialogManager.getInstance().showProgressOnBase(activity, null);
        new LoanProtocolRequest<LoanProtocol>().dispatchRequest(params, 1035,
                new ResultCallback<NetResponse>() {
                    @Override
                    public void onResult(NetResponse netResponse) {
                        // The reply is dropped when the activity is null or gone.
                        if (activity == null || ActivityUtils.isActivityGone(activity)) {
                            return;
                        }
                        ProgressDialogManager.getInstance().dismiss();
                        // A null response shows a generic server-error toast.
                        if (netResponse == null) {
                            // 数据异常
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                        } else {
                            LoanProtocol data = (LoanProtocol) netResponse.getData();
                            // Only code "0000" opens the page; any other code shows the server
                            // message.
                            if ("0000".equals(netResponse.getCode())) {
                                //跳转协议界面
                                Intent intent = new Intent(activity, WapViewActivity.class);
                                // The URL and a protolTag flag of true are passed to
                                // WapViewActivity as extras.
                                intent.putExtra("url", data.getUrl());
                                intent.putExtra("protolTag", true);
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.showMessage(netResponse.getMessage());
                            }
                        }
                    }
                }, LoanProtocol.class);
    }


}
