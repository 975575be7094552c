/*
 * Makes a stretch of chat text a tappable link: updateDrawState underlines it and colors it by
 * whether the message came from the server, and onClick either routes the URL through
 * ActivityJumpUtils or, for a phone number, asks before dialing. mActivity only hosts the
 * confirmation dialog, while that is the context used for routing and for placing the call. While
 * isClick is false a click only logs, and setUrl changes the target of later clicks.
 */
package com.mivaro.mobile.yunxin.ui.utils.style;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

public class ChatUrlClickSpan extends ClickableSpan {

    private static final String TAG = "ChatUrlClickSpan";
    private SuningBaseActivity mActivity;
    private Activity that;
    private Boolean isClick = true;
    private String url;
    private boolean isTel;
    private boolean isFromServer = false;

    public ChatUrlClickSpan(SuningBaseActivity activity, Activity theThis, Boolean isClick, String url, boolean tel, boolean isFromServer) {
        this.mActivity = activity;
        this.that = theThis;
        this.isClick = isClick;
        this.url = url;
        this.isTel = tel;
        this.isFromServer = isFromServer;
    }

    public void setIsClick(Boolean isClick) {
        this.isClick = isClick;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // If a PatchProxy patch is installed for this method it runs instead and the styling below
        // is skipped; onClick and the dialog code start with the same check.
        if(PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43208, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }

        // Server-sent links use opaque orange text and all others opaque white; both are
        // underlined.
        if (isFromServer) {
            ds.setColor(0xFFFF5500);
        } else {
            ds.setColor(0xFFFFFFFF);
        }
        ds.setUnderlineText(true);

    }

    @Override
    public void onClick(View v) {

        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43209, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isClick) {
            // Routing or dialing errors are caught and logged here, so they do not escape the
            // click handler.
            try {

                SuningLog.w(TAG, "url = " + url);
                if (isTel) {
                    SuningLog.w(TAG, "my tel = " + url);
                    showTelPhoneDialog();
                } else {
                    ActivityJumpUtils.jumpPageRouter(that, url);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "fun#onClick :" + e);
            }
        } else {
            SuningLog.w(TAG, "url span-----------------FALSE");
        }
    }

    /**
     * 拨打电话确认提示框
     */
    private void showTelPhoneDialog() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43210, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Without a host activity no dialog is shown, so a phone-number click has no effect.
        if (mActivity != null) {
            View.OnClickListener callListener = new View.OnClickListener() {
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43211, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The number is written to a shared static field just before the call is
                    // placed through that.
                    RuntimeUtils.REQUEST_CALL_URL = url;
                    RuntimeUtils.call(that, url);
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                public void onClick(View v) {

                }
            };
            // The prompt puts the raw url before the question, and the cancel button gets a
            // listener that does nothing itself.
            mActivity.displayChatAlertMessage(url + "可能是一个电话号码，是否拨打", "取消", cancelListener, "拨打", callListener, false);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
