/*
 * Runs the launch screen. When the manifest metadata ENV_SERVICE is "all", a picker for the
 * runtime environment is shown first. Content setup then caches the splash ad and push actions,
 * may start a hot patch, and either hands a push intent off and finishes or starts InitialService.
 * After 800 ms it sends the splash request. That network result drives the privacy agreement, then
 * the permission page, then the guide page or auto-login, with an 800 ms fallback to the guest
 * page. advertisingVo and loginHandled carry state between these asynchronous steps and the login
 * callbacks, which pick the next page.
 */
package com.mivaro.mobile.psc.base.splash.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.PatchExecutor;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.upgrade.patch.PatchApplyListener;
import com.mivaro.mobile.lsy.base.upgrade.patch.PatchLoader;
import com.mivaro.mobile.lsy.base.upgrade.util.ApkUtils;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.lsy.login.flow.LoginManager;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.guest.event.GuestEvent;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.permission.AppPermissionActivity;
import com.mivaro.mobile.psc.base.splash.task.SplashAdRequest;
import com.mivaro.mobile.psc.base.splash.bean.PSCPrivacyInfoReq;
import com.mivaro.mobile.psc.base.splash.service.InitialService;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.psc.common.utils.FileSystemManager;
import com.mivaro.mobile.psc.common.utils.FileUtil;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.protocol.ProtocolDialogUtils;
import com.mivaro.mobile.psc.protocol.prefs.PrivacyPrefKeys;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.utils.YxMessageUtils;

public class InitialActivity extends SuningLsyBaseActivity implements LoginManager.LoginListener2{
    public static String adDetailTag = "ad_detail_tag";
    public static String adDetailUrl = "ad_detail_url";

    /**
     * Filled in handlePatchAndPush from the cached splash ad content. onLoginSuccess opens the ad
     * page only when this is non-null and splash ads are enabled in settings.
     */
    private MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVo;
    /**
     * Set false by checkLogin and true by each login callback. The delayed runnable in
     * checkPermissionAndEnter reads it to decide whether to open the guest page.
     */
    private boolean loginHandled;
    /**
     * Passed to startActivityForResult in openGuest and matched again in onActivityResult.
     */
    private int guestRequestCode = 1101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null if the package lookup throws, which skips the environment picker and goes
        // straight to setupContent.
        ApplicationInfo app = null;
        try {
            app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        if (app != null && app.metaData != null) {
            final String serviceEnv = app.metaData.getString("ENV_SERVICE");
            final String clientEnv = app.metaData.getString("ENV_CLIENT");
            //服务环境为all时，弹框选择运行环境
            if ("all".equalsIgnoreCase(serviceEnv)) {
                final String[] envs = new String[]{"sit", "pre", "prexg", "prd"};
                final AlertDialog ad = new AlertDialog.Builder(this).setTitle("请选择环境")
                        .setCancelable(true)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling falls back to the first entry, so it acts the same as
                                // choosing index 0.
                                ToastUtil.showMessage("当前环境：" + envs[0]);
                                // invokeEnv and initParam run before setupContent, so the chosen
                                // environment is in place before any request starts.
                                SuningApplication.getInstance().invokeEnv(envs[0], clientEnv);
                                SuningApplication.getInstance().initParam();
                                setupContent();
                            }
                        })
                        .setSingleChoiceItems(envs, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.showMessage("当前环境：" + envs[which]);
                                SuningApplication.getInstance().invokeEnv(envs[which], clientEnv);
                                SuningApplication.getInstance().initParam();
                                setupContent();
                                dialog.dismiss();
                            }
                        }).create();
                ad.getWindow().setType(2);
                ad.show();
                return;
            }
        }
        setupContent();
    }

    private void setupContent(){
        // registerEvent here is matched by unregisterEvent in onDestroy.
        setContentView(R.layout.activity_initial);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.act_initial_title);
        SuningApplication.getInstance().registerEvent(this);
        initLayout();
        initData();
    }

    private void initData() {
        // Runs before handleLaunchIntent, so the splash ad content and push actions are cached
        // before any branch of the flow reads them.
        handlePatchAndPush();
        handleLaunchIntent();
    }

    private void clearCachedPrefs() {
        SuningSP.getInstance().removeSP("appid");
        SuningSP.getInstance().removeSP("is_show_update_dialog");
    }

    private void handleLaunchIntent() {
        // A launch carrying the boolean extra isMsgFromYunxin is handed to YunXinUtils and the
        // activity finishes. No service, splash request or login runs on that path.
        if(getIntent() != null && getIntent().getBooleanExtra("isMsgFromYunxin", false)){
            YunXinUtils.handleYunxinPush(getIntent(), this);
            finish();
            return;
        }
        startFlow();
    }

    private void startFlow() {
        // Clears "appid" and "is_show_update_dialog" on every normal start, before the service
        // starts.
        clearCachedPrefs();
        prepareStartup();
        startAutoLoginService();
    }

    private void startAutoLoginService() {
        SuningLog.e("InitialActivity", "autoLogin(InitialActivity.java:199)" + "start-autoLogin");
        Intent intentService = new Intent(SuningApplication.getInstance(), InitialService.class);
        // From Android O the platform limits starting background services, so
        // startForegroundService is used there and startService on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForegroundService(intentService);
        }else{
            startService(intentService);
        }
        // The splash request is sent 800 ms after the service starts. Its result in onNetResult
        // drives every later step.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSplashAd();
            }
        }, 800l);
    }

    private void requestSplashAd(){
        SplashAdRequest request = new SplashAdRequest();
        request.setLoadingType(0);
        executeNetTask(request);
    }

    private void checkPermissionAndEnter() {
        // The flag defaults to false, so a missing key also opens the permission page. This
        // activity then finishes and the rest of this method does not run.
        if (!SuningSP.getInstance().getPreferencesVal("app_has_checked_permission", false)) {
            //尚未检查过权限，先进入权限页
            Intent intent = new Intent();
            intent.setClass(this, AppPermissionActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The guide page opens only on first entry and only when this activity is the task root.
        // adjustImageMode runs before it.
        if (getDeviceInfoService().isFirstEnterApp() && isTaskRoot()) {
            //第一次启动进入，显示引导页
            adjustImageMode();
            openGuidePage();
        } else {
            // checkLogin resets loginHandled first. If no login callback has set it within 800 ms,
            // openGuest runs. A callback that arrives later still runs its own navigation.
            checkLogin();
            //800毫秒后登录仍未回调，进入访客页
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!loginHandled){
                        openGuest();
                    }
                }
            }, 800l);
        }
    }

    private void checkPrivacyAgreement() {
        // A missing key reads as false, so the agreement is shown until onAgree stores true.
        if (!SuningSP.getInstance().getPreferencesVal(PrivacyPrefKeys.agreedKey(), false)) {
            showPrivacyAgreement();
        }else{
            checkPermissionAndEnter();
        }
    }

    private void showPrivacyAgreement() {
        //显示隐私协议对话框
        ProtocolDialogUtils.showUpdateProtocolDialog(this, new ProtocolDialogUtils.ProtocolDialogListener() {
            @Override
            public void onAgree() {
                // The agreement is stored before going on, so the next launch skips the dialog.
                SuningSP.getInstance().putPreferencesVal(PrivacyPrefKeys.agreedKey(), true);
                checkPermissionAndEnter();
            }

            @Override
            public void onRefuse() {
                // Refusing only shows a notice. The flow does not go on, and the user stays on
                // this screen.
                displayDialog(null, "你需要同意《隐私政策》方可使用本软件", null, null, "我知道了", null);
            }
        });
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if(result.isSuccess()){
            PSCPrivacyInfoReq privacyInfo = (PSCPrivacyInfoReq) result.getData();
            if(privacyInfo != null && privacyInfo.isSuccess() && privacyInfo.getData() != null) {
                PSCPrivacyInfoReq.DataBean data = privacyInfo.getData();
                if("1".equals(data.getUpdateFlag()) && GeneralUtils.isNotNullOrZeroLenght(data.getPrivacyUrl())){
                    //有新版本隐私协议
                    SuningSP.getInstance().putPreferencesVal(PrivacyPrefKeys.privacyUrlKey(), data.getPrivacyUrl());
                    SuningSP.getInstance().putPreferencesVal(PrivacyPrefKeys.versionKey(), data.getVersion());
                    showPrivacyAgreement();
                    return;
                }else{
                    checkPrivacyAgreement();
                    return;
                }
            }
        }
        checkPrivacyAgreement();
    }

    private void checkLogin() {
        //判断是否登录，如果未登录，跳转登录页；否则，进入广告页，之后再进入首页；
        loginHandled = false;
        LoginManager.getInstance().autoLogin2(this, this);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean responseBean) {
        loginHandled = true;
        // Both branches navigate and finish, then call uploadUserInfo.
        if (SettingUtil.isSplashAdEnabled() && GeneralUtils.isNotNull(advertisingVo)) {
            openAdvertising(advertisingVo);
            uploadUserInfo();
        } else {
            //无广告，直接进首页
            openMain();
            uploadUserInfo();
        }
    }

    private void uploadUserInfo() {
        // The builder uses the current user id. Both receiver callbacks only print the outcome, so
        // a failed upload does not change navigation.
        YxAppInfo.UserInfoBuilder builder = new YxAppInfo.UserInfoBuilder(
                AppContext.getInstance().getServiceManager().getUserService().getUserId());
        GalveDorManager.gatherUserInfo(getApplication(), builder.build(), new YxGatherInfoReceiver() {

            @Override
            public void onGatherInfoSuccess(String s) {
                System.out.println("上传用户" + AppContext.getInstance().getServiceManager().getUserService().getUserId() + "采集信息" + s);

            }

            @Override
            public void onGatherInfoFailure(String s) {
                System.out.println("上传用户" + AppContext.getInstance().getServiceManager().getUserService().getUserId() + "采集信息结果失败：" + s );

            }
        });

    }

    @Override
    public void onUserNotExist() {
        // Posts GuestEvent(3), the same event as onLoginFailed, but opens the help page instead of
        // the login page.
        loginHandled = true;
        SuningApplication.getInstance().postEvent(new GuestEvent(3));
        new PscPageNavigator(this).openHelp();
        finish();
    }

    @Override
    public void onLoginFailed(Bundle bundle) {
        loginHandled = true;
        SuningApplication.getInstance().postEvent(new GuestEvent(3));
        gotoLogin();
        finish();
    }

    private void openAdvertising(MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO) {
        new PscPageNavigator(this).openAdvertising(advertisingVO);
        finish();
    }

    /**
     * Returns false for every key without calling super, so Activity's default key-down handling
     * does not run on this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void openMain() {
        // The launch intent is passed along so the home page receives what this activity was
        // started with.
        new PscPageNavigator(this).wakeupToHome(getIntent());
        finish();
    }

    private void openGuest() {
        Intent intent = new Intent(this, PSCGuestActivity.class);
        // Marks the guest page as opened from this screen. The page is started for a result that
        // onActivityResult checks.
        intent.putExtra("is_from_initial", true);
        startActivityForResult(intent, guestRequestCode);
    }

    private void openGuidePage() {
        PscPageNavigator navigator = new PscPageNavigator(this);
        Intent intent = getIntent();
        // The launch intent's data URI is forwarded, so a link that opened the app also reaches
        // the guide page.
        if (intent != null) {
            SuningLog.d(TAG, "toGuidePage " + intent.getData());
            navigator.openGuideWithUri(intent.getData());
        } else {
            navigator.openGuide();
        }
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.act_initial_title);
    }

    private void prepareStartup() {
    }

    /**
     * 网络类型为3时使用图片模式1，其余网络使用图片模式2。
     */
    private void adjustImageMode() {
        DeviceInfoService mDeviceInfoService = getDeviceInfoService();
        SuningLog.e("设置----------------------选中");
        if (SuningApplication.getInstance().getNetConnectService().getNetworkType() == 3) {
            mDeviceInfoService.setImageMode(1);
        } else {
            mDeviceInfoService.setImageMode(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningApplication.getInstance().unregisterEvent(this);
    }

    private void initLayout() {
    }

    private void handlePatchAndPush() {
        // Loaded before the patch attempt so it is set even when patch handling throws.
        advertisingVo = AdvertisingUtil.getValidAdContent(AdvertisingUtil.SPLASH_AD_CONTENT);
        try {
            // If the stored patch version is missing or not numeric, parseInt throws, the
            // exception is swallowed and no patch runs. The patch starts only when its version is
            // newer, for example 105 against an installed 104.
            int patchVersion = Integer.parseInt(FileUtil.getLocalPatchVersion(this, FileSystemManager.getHoxFixPath(this)));
            int currentVersion = ApkUtils.getVersionCode(this);
            if (currentVersion < patchVersion) {
                PatchExecutor patchExecutor = new PatchExecutor(getApplicationContext(), new PatchLoader(), new PatchApplyListener());
                patchExecutor.start();
            }
        } catch (Exception e) {
        }
        // Old actions are removed first, so a launch without a push action leaves no stale value
        // behind.
        SuningSP.getInstance().removeSP("yxOfflineAction");
        SuningSP.getInstance().removeSP("actionAdTypeCode");
        if (getIntent() != null) {
            YxMessage yxMessage = YxMessageUtils.initYxMessageFromHuaWei(this, getIntent());
            if (GeneralUtils.isNotNull(yxMessage) && GeneralUtils.isNotNullOrZeroLenght(yxMessage.getAction())) {
                SuningSP.getInstance().putPreferencesVal("yxOfflineAction", yxMessage.getAction());
            }
            // When both helpers yield an action, this second one overwrites the first under the
            // same key.
            YxMessage yxMessageOppo = YxMessageUtils.initYxMessageFromOPPO(this, getIntent());
            if (GeneralUtils.isNotNull(yxMessageOppo) && GeneralUtils.isNotNullOrZeroLenght(yxMessageOppo.getAction())) {
                SuningSP.getInstance().putPreferencesVal("yxOfflineAction", yxMessageOppo.getAction());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the guest request returning result code 1111 is handled. A logged-in user goes to
        // the home page. Otherwise the login page opens and this activity finishes.
        if (requestCode == guestRequestCode && resultCode == 1111) {
            if (isLogin()) {
                SuningLog.e("InitialActivity", "onActivityResult(InitialActivity.java:484)--toMain");
                openMain();
            } else {
                gotoLogin();
                finish();
            }

        }
    }

}
