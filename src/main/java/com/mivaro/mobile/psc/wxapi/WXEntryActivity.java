/*
 * Receives the WeChat open SDK's callbacks after an auth or share request. onCreate and
 * onNewIntent pass the launching intent to the IWXAPI, which calls back onResp. Two static fields,
 * set by callers before the request, choose the mode. With a Handler registered, a successful
 * response is read as an authorization and its code is posted to that Handler. Otherwise the
 * response is read as a share result: a toast is shown and the optional listener hears success or
 * failure. The Handler is cleared after each response, and the activity finishes once a non-null
 * response is handled.
 */
package com.mivaro.mobile.psc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.share.wechat.WeChatShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Static so it can be registered before this activity exists; being non-null selects auth
     * mode, and it is used for only one response.
     */
    private static Handler mhandler;
    /**
     * Unlike the Handler, the listener is never cleared here, so it stays set across later share
     * responses.
     */
    private static WXShareLisener lisener;
    public static interface WXShareLisener{
        void onWXShareFailed();
        void onWXshareSuccess();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WeChatShareHelper.createApi(this
                .getApplicationContext());
        try {
            // Any exception from dispatching is dropped; finish() is called only from onResp.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {

        }


    }

    /**
     *
     * @param mh  回调用的Handler
     */
    public static void setHandler(Handler mh) {
        // Must be set again before each auth request, because onResp nulls it after any response.
        mhandler = mh;
    }

    /**
     *
     * @param llisener 可设置监听器
     */
    public static void setLisener(WXShareLisener llisener){
        lisener = llisener;
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp != null) {
            String msg = "";
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (mhandler != null) {
                        // The posted Message carries only the auth code in obj, with the default
                        // what value.
                        String authCode = ((SendAuth.Resp) baseResp).code;
                        Message mm = mhandler.obtainMessage();
                        mm.obj = authCode;
                        mhandler.sendMessage(mm);
                    } else {
                        msg = getString(R.string.act_share_send_success);
                        if (lisener != null) {
                            lisener.onWXshareSuccess();
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // In auth mode a cancel, a denial or any other error posts nothing, so the
                    // Handler's owner gets no message for these cases.
                    if (mhandler != null) {

                    } else {
                        msg = getString(R.string.act_share_send_cancel);
                        if (lisener != null) {
                            lisener.onWXShareFailed();
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (mhandler != null) {

                    } else {
                        msg = getString(R.string.act_share_send_reject);
                        if (lisener != null) {
                            lisener.onWXShareFailed();
                        }
                    }
                    break;
                // Any other error code is shown to the user with the same text as a cancel.
                default:
                    if (mhandler != null) {

                    } else {
                        msg = getString(R.string.act_share_send_cancel);
                        if (lisener != null) {
                            lisener.onWXShareFailed();
                        }
                    }
                    break;
            }
            // Share mode only. For example, a cancelled share with a listener set calls
            // onWXShareFailed, clears the share callback and shows the cancel toast.
            if (mhandler == null) {
                if (lisener != null) {
                    WeChatShareHelper.setShareCallback((WeChatShareHelper.ShareCallback) null);
                }
                Toast.makeText(this, msg,
                        Toast.LENGTH_SHORT).show();
            }
            // Clearing here means the next response is treated as a share result unless a Handler
            // is registered again.
            if(mhandler!=null){
                mhandler = null;
            }
            finish();
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent() so it returns the newest intent when this activity is reused rather
        // than recreated.
        setIntent(intent);
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {

        }

    }
}
