/*
 * Turns a parsed DialogInfo into UI: a toast for style 1, a one-button dialog for style 2 and a
 * two-button dialog for style 3. Button clicks pass the button's event string to handleEvent. The
 * "advanceRealauth" event starts advanced authentication, and "updateMobile" opens the
 * mobile-number screen by class name. Every path that touches the activity first checks that it
 * has not been destroyed.
 */
package com.mivaro.mobile.epa.primaryrealname.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

/**
 * 用于显示服务返回的dialog
 */

public class DialogHelper {

    /**
     * 显示dialog
     */
    public static void showDialog(final Activity activity, final DialogInfo dialogInfo){
        // An empty errMsg hides everything, even a style 2 or 3 dialog whose buttons are valid.
        if(ActivityLifeCycleUtil.isActivityDestory(activity) || dialogInfo == null || TextUtils.isEmpty(dialogInfo.errMsg)){
            return;
        }
        // Style 0, and any value outside 1 to 3, matches no case, so nothing is shown.
        switch (dialogInfo.showStyle){
            case 1:
                //toast
                ToastUtil.showMessage(activity, dialogInfo.errMsg);
                break;
            case 2:
                //单按钮弹窗
                CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), dialogInfo.errMsg, dialogInfo.leftBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleEvent(activity,dialogInfo.leftBtnEvent);
                    }
                },false);
                break;
            case 3:
                //双按钮弹窗
                CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), dialogInfo.errMsg, dialogInfo.leftBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Events are read from the same DialogInfo at click time: the left button
                        // sends leftBtnEvent and the right button sends rightBtnEvent.
                        handleEvent(activity,dialogInfo.leftBtnEvent);
                    }
                }, dialogInfo.rightBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleEvent(activity,dialogInfo.rightBtnEvent);
                    }
                },false);
                break;
        }
    }

    /**
     * 处理event事件
     */
    private static void handleEvent(Activity activity, String event){
        // The literal is on the left, so a null event matches no branch and throws no exception.
        if ("cancel".equals(event)) {
            //关闭弹窗
        } else if ("realauth".equals(event)) {
            //实名
        } else if ("advanceRealauth".equals(event)) {
            //高级认证
            startAdvancedAuth(activity);
        } else if ("updateMobile".equals(event)) {
            //修改/授权手机号
            openMobileChange(activity);
        }
    }

    private static void startAdvancedAuth(Activity activity) {
        // Checked again because a click can arrive after the activity has been destroyed.
        if(ActivityLifeCycleUtil.isActivityDestory(activity)){
            return;
        }
        // Source and scene come from RealNameUtil, and the cookie store comes from
        // VolleyRequestController. The listener ignores the result.
        AdvancedAuthHelper.instance.doAdvancedRealName(activity, null, RealNameUtil.getAuthSource(),
                RealNameUtil.getAuthScene(), null, null, VolleyRequestController.getInstance().getCookieStore(), new AdvancedAuthHelper.AuthResultListener() {
                    @Override
                    public void update(IAdvancedAuth.AuthResult authResult) {
                    }
                });
    }

    private static void openMobileChange(Activity activity) {
        if(ActivityLifeCycleUtil.isActivityDestory(activity)){
            return;
        }
        Intent intent = new Intent();
        // The target is named by a string, so a wrong name fails only at startActivity, which
        // throws ActivityNotFoundException.
        intent.setClassName(activity,"com.mivaro.mobile.epa.account.mobilechange.MobileInfoActivity");
        activity.startActivity(intent);
    }
}
