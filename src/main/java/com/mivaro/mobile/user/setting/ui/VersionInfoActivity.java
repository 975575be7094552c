/*
 * Shows the app version, marks when a newer release exists, checks for updates on opening and on
 * request, and opens a privacy policy page. onCreate looks up the views before initData, which
 * sets the header and version text, builds an AppUpdateManager with a callback and starts a check.
 * Each check shows the loading view, and the callback hides it and updates the new-version label.
 * The privacy row opens a URL stored per user and falls back to a fixed page when none is stored.
 */
package com.mivaro.mobile.user.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.upgrade.manager.AppUpdateManager;
import com.mivaro.mobile.lsy.base.upgrade.util.ApkUtils;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.UrlOpener;

public class VersionInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built in initData; onClick reuses it for manual checks, so clicks depend on initData having
     * run.
     */
    private AppUpdateManager upgradeManager;
    private TextView versionText;
    private TextView hasNewText;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout privacyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 38020, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_version_info,true);
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38021, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy);
        versionText = (TextView) findViewById(R.id.tv_version);
        checkUpdateLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        hasNewText = (TextView) findViewById(R.id.tv_has_new);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38022, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setHeaderBackVisible(true);
        setHeaderTitle(R.string.user_version_info);
        setSatelliteMenuVisible(false);
        // The localized version prefix is followed by the version name that ApkUtils reads for
        // this app.
        versionText.setText(getString(R.string.user_v) + ApkUtils.getVersionName(this));
        upgradeManager = new AppUpdateManager(this, false,
                new AppUpdateManager.UpdateCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onLatestVersion(boolean isLatest) {
                        // isUpdate is the inverse of isLatest. When the app is already latest, a
                        // toast appears and the label is hidden; when a newer version exists, the
                        // label is shown without a toast.
                        boolean isUpdate = !isLatest;
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isUpdate ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        hideLoadingView();
                        if (!isUpdate) {
                            ToastUtil2.showToast(VersionInfoActivity.this, R.string.user_act_update_aleady_newest);
                            hasNewText.setVisibility(View.GONE);
                        } else {
                            hasNewText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCheckFinished(boolean success) {
                        // Hides the loading view whatever success is, and leaves the label and
                        // toasts alone.
                        hideLoadingView();
                    }
                });
        // A check starts as soon as the screen opens, and the loading view is shown right after
        // the call.
        upgradeManager.checkUpdate(false);
        showLoadingView();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38023, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (v.getId() == R.id.rl_check_update) {
            // A manual check makes the same call, and its result comes through the same callback
            // built in initData.
            upgradeManager.checkUpdate(false);
            showLoadingView();
        } else if (v.getId() == R.id.rl_privacy) {//隐私政策
            // The key is the current user id followed by "protocol_url_sp". A missing entry yields
            // "", which leads to the fallback below.
            String url = SuningSP.getInstance().getPreferencesVal(AppContext.getInstance().getAppData().getUserInfo().getUserId()
                    + "protocol_url_sp", "");
            if (CollectionUtils.isNotEmpty(url)) {
                new UrlOpener(this).openWebPage(url, true);
            } else {
                // Used only when no URL is stored for this user; it opens the same way as the
                // stored one.
                new UrlOpener(this).openWebPage("http://c.m.shop.example/tzystk.html ", true);
            }
        }
    }
}
