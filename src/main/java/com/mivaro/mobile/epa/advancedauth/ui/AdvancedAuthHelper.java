/*
 * Entry point that starts the advanced real-name flow. doAdvancedRealName checks its arguments,
 * stores the configuration in AuthConfig, may copy the caller's cookies, keeps the back-press text
 * and starts AdvancedAuthActivity. clear closes the flow's screens by local broadcast. The single
 * shared instance carries dialogStr to AdvancedAuthActivity.onBackPressed.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.apache.http.client.CookieStore;

public class AdvancedAuthHelper {
    /**
     * Created eagerly, and the private constructor keeps this the only instance.
     */
    public static AdvancedAuthHelper instance = new AdvancedAuthHelper();

    /**
     * Overwritten on each start and read by AdvancedAuthActivity when Back is pressed.
     */
    protected String dialogStr;

    private AdvancedAuthHelper() {
    }

    /**
     * @param context         页面context
     * @param appId           APP_ID
     * @param sourceType      入口来源
     * @param userId          用户标识
     * @param authSourceNo    认证来源编号
     * @param rejectDialog    点击返回时的提示框
     * @param cookies         cookies
     * @param updateListeners 验证结果监听
     */
    public void doAdvancedRealName(Context context, String appId, SourceConfig.SourceType sourceType, String userId, String authSourceNo, String rejectDialog, final CookieStore cookies, final AuthResultListener updateListeners) {
        LogUtils.d("AdvancedAuthHelper", "doAdvancedRealName");
        // A missing context, source type or user id reports FAILURE at once if a listener was
        // given, and nothing is started. appId and authSourceNo are not checked.
        if (context == null || sourceType == null || TextUtils.isEmpty(userId)) {
            if (updateListeners != null)
                updateListeners.update(IAdvancedAuth.AuthResult.FAILURE);
            return;
        }

        String sourceTag = AuthConfig.getSourceTag(context);

        // This runs before startActivity because the activity reads AuthConfig values as soon as
        // it is created.
        AuthConfig.init(appId, userId, sourceTag, authSourceNo, sourceType, updateListeners);
        // Cookies are copied into the shared store only when the host app's package is not
        // com.mivaro.mobile.epa.
        if (!"com.mivaro.mobile.epa".equals(context.getPackageName()))
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookies);
        // Reset first, then both branches set it to rejectDialog, which may itself be null.
        dialogStr = "";
        if (context instanceof Activity) {
            dialogStr = rejectDialog;
            Intent intent = new Intent(context, AdvancedAuthActivity.class);
            intent.putExtra("authSourceNo", authSourceNo);
            context.startActivity(intent);
        } else {
            dialogStr = rejectDialog;
            Intent intent = new Intent(context, AdvancedAuthActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // screen is also kept out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("authSourceNo", authSourceNo);
            context.startActivity(intent);
        }
    }

    public void clear(Context context) {
        // Sends four local finish broadcasts in turn. The last one is the action
        // AdvancedAuthBaseActivity registers for, so an open AdvancedAuthActivity finishes and
        // reports its current result code.
        Intent intent = new Intent("com.mivaro.mobile.faceid.LivenessActivity.finish");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        intent = new Intent("com.mivaro.mobile.faceid.IDCardScanActivity.finish");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        intent = new Intent("com.mivaro.mobile.epa.advancedauth.ui.LatestAdvancedAuthActivity.finish");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        intent = new Intent("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * update is called with the result chosen in AdvancedAuthActivity.finish, or with FAILURE when
     * doAdvancedRealName rejects its arguments.
     */
    public interface AuthResultListener {
        void update(final IAdvancedAuth.AuthResult result);
    }
}
