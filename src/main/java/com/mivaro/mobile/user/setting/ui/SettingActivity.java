/*
 * Shows the settings screen: a header with the member's account, avatar and company, switches for
 * image mode and debug mode, and rows that open other screens, dialogs or web pages. onCreate
 * finds the views, attaches the listeners and then runs initData. initData loads the stored switch
 * states and the cache size, and when online it asks the SettingPresenter for member info; the
 * SettingView callback onMemberInfoLoaded then fills the header. Row clicks go through onClick and
 * switch changes through onCheckedChanged, which stores image mode in the device info service and
 * debug mode in the setting service. Logout and cache clearing both act only after a confirm
 * dialog, and most methods first hand over to the patch proxy when it supports a replacement.
 */
package com.mivaro.mobile.user.setting.ui;

import com.mivaro.mobile.psc.myinfo.setting.ui.MessageSettingsActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.pageguide.ui.MinecraftActivity;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.user.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.user.setting.presenter.SettingPresenter;
import com.mivaro.mobile.user.setting.view.SettingView;
import com.mivaro.mobile.user.utils.DataCleanManager;
import com.mivaro.mobile.user.utils.FunctionUtil;
import com.mivaro.mobile.user.utils.StringUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * Title: SettingActivity
 * Description 设置
 */
public class SettingActivity extends SuningLsyBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SuningNetTask.OnResultListener, SettingView {
    /**
     * Patch hook read by every PatchProxy.proxy guard in this class. When the proxy reports
     * isSupported, the guarded method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final int defaultValue = 1;

    private Button exitLoginButton;// 退出登录

    private TextView userAccountText;
    private TextView userCompanyText;
    private CircleImageView userIconView;
    private LinearLayout userInfoLayout;
    private ImageLoader imageLoader;

    private CheckBox receiveCheckBox;// 消息通知
    private CheckBox soundCheckBox;// 声音提示
    private CheckBox vibrationCheckBox;// 振动

    private CheckBox flowCheckBox;// 流量模式
    private CheckBox debugModeCheckBox;    //调试模式
    private RelativeLayout aboutLayout;
    private RelativeLayout msgLayout;
    private RelativeLayout picCacheLayout;
    private RelativeLayout debugModeLayout;
    private RelativeLayout defaultPayLayout;
    private RelativeLayout accountSafeLayout;
    private RelativeLayout utilsDownLayout;
    private RelativeLayout minecraftLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout protocolSettingLayout;

    private TextView picCacheSizeText;
    private TextView titleText;
    private TextView phoneText;

    /**
     * Times of the two title taps before the current one. Both start at 0, so the first two taps
     * after opening can never pass the 800 ms test.
     */
    private long lastClickTime;
    private long previousClickTime;

    /**
     * Set to this in onCreate before initData, which already needs it to read the cache size.
     */
    private Context context;
    private ImageView defaultPayIcon;// 默认支付方式图标
    private TextView defaultPayName;// 默认支付方式名称

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps what this returns as presenter. initData casts that field to
        // SettingPresenter, so this method must keep returning one.
        return createSettingPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 38005, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_act_psc_setting, true);
        setHeaderTitle(getResources().getString(R.string.user_myinfo_settings));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        context = this;
        // Order matters here. initListeners dereferences views that initViews looked up, and
        // initData's setChecked calls reach onCheckedChanged only because the listeners are
        // already attached.
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38006, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        exitLoginButton = (Button) findViewById(R.id.btn_exit_login);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        msgLayout = (RelativeLayout) findViewById(R.id.rl_msg);

        debugModeLayout = (RelativeLayout) findViewById(R.id.debug_mode);

        defaultPayLayout = (RelativeLayout) findViewById(R.id.rl_default_pay);

        accountSafeLayout = (RelativeLayout) findViewById(R.id.rl_account_safe);
        utilsDownLayout = (RelativeLayout) findViewById(R.id.rl_utilsdown);
        minecraftLayout = (RelativeLayout) findViewById(R.id.rl_minecraft);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);

        receiveCheckBox = (CheckBox) findViewById(R.id.ck_receive_selete);
        soundCheckBox = (CheckBox) findViewById(R.id.ck_sound_selete);
        vibrationCheckBox = (CheckBox) findViewById(R.id.ck_vibration_selete);
        flowCheckBox = (CheckBox) findViewById(R.id.ck_flow_selete);

        debugModeCheckBox = (CheckBox) findViewById(R.id.debug_mode_selete);

        picCacheLayout = (RelativeLayout) findViewById(R.id.rl_pic_cache);
        picCacheSizeText = (TextView) findViewById(R.id.tv_pic_cache_size);

        titleText = (TextView) findViewById(R.id.tv_title);

        phoneText = (TextView) findViewById(R.id.tv_phone);
        // The contact row shows a fixed localized prompt, not the number itself.
        phoneText.setText(getString(R.string.user_myinfo_click_contactus_info));
        defaultPayIcon = (ImageView) findViewById(R.id.iv_default_pay_icon);
        defaultPayName = (TextView) findViewById(R.id.tv_default_pay_name);
        userAccountText = (TextView) findViewById(R.id.tv_user_account);
        userCompanyText = (TextView) findViewById(R.id.tv_user_company);
        userIconView = (CircleImageView) findViewById(R.id.iv_user_icon);
        userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        // These two rows get their click listener here rather than in initListeners. onClick
        // handles them the same way as the others.
        userInfoLayout.setOnClickListener(this);
        protocolSettingLayout = (RelativeLayout) findViewById(R.id.rl_protocol_setting);
        protocolSettingLayout.setOnClickListener(this);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38007, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        exitLoginButton.setOnClickListener(this);

        msgLayout.setOnClickListener(this);

        aboutLayout.setOnClickListener(this);

        picCacheLayout.setOnClickListener(this);

        titleText.setOnClickListener(this);

        flowCheckBox.setOnCheckedChangeListener(this);

        debugModeCheckBox.setOnCheckedChangeListener(this);

        defaultPayLayout.setOnClickListener(this);

        accountSafeLayout.setOnClickListener(this);
        utilsDownLayout.setOnClickListener(this);
        minecraftLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38008, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        imageLoader = new ImageLoader(this);
        // 流量模式
        if (getDeviceInfoService().getImageMode() == 3) {
            flowCheckBox.setChecked(false);
        } else {
            flowCheckBox.setChecked(true);
        }

        // 图片缓存大小
        picCacheSizeText.setText(DataCleanManager.getTotalCacheSize(context));
        // 调试模式
        if ("1".equals(AppContext.getInstance().getServiceManager().getSettingInfoService().getDebugMode())) {
            debugModeCheckBox.setChecked(false);
        } else {
            debugModeCheckBox.setChecked(true);
        }
        // Member info is requested only while the network is available. When offline, a toast
        // appears and the header keeps its layout defaults.
        if (isNetworkAvailable()) {
            ((SettingPresenter) presenter).queryMemberInfo();
        } else {
            displayToast(R.string.user_network_withoutnet);
        }
    }

    public SettingPresenter createSettingPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38009, new Class[0], SettingPresenter.class);
        if (proxyResult.isSupported) {
            return (SettingPresenter) proxyResult.result;
        }

        return new SettingPresenter(this);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onMemberInfoLoaded(MemberInfoModel.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 38010, new Class[]{MemberInfoModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null data leaves the whole header as it was.
        if (data == null) {
            return;
        }

        MemberInfoModel.DataBean.UserBean userBean = data.getUserInfoVO();

        if (userBean != null) {
            // snAccount only decides whether the text changes. The shown text comes from the
            // session user's account, passed through StringUtil.setEmailSecret and then maskPhone.
            if (!TextUtils.isEmpty(userBean.getSnAccount())) {
                userAccountText.setText(maskPhone(StringUtil.setEmailSecret(AppContext.getInstance().getAppData().getUserInfo().getAccount())));
            }
            if (!TextUtils.isEmpty(userBean.getHeadUrl())) {
                // Relies on the ImageLoader created in initData before the member query was
                // issued.
                imageLoader.loadImage(userBean.getHeadUrl(), userIconView);
            }
        }

        MemberInfoModel.DataBean.CompanyBean companyBean = data.getCompany();

        if (companyBean != null) {
            // Missing or empty company data leaves the company text unchanged.
            if (!TextUtils.isEmpty(companyBean.getCompanyName())) {
                userCompanyText.setText(companyBean.getCompanyName());
            }
        }

    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page identifier reported to statistics; it does not vary with the user or shop.
        return "pageid:lsysh0045_pgcate:10009_pgtitle:个人中心-设置_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38011, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each branch matches one view id. A view that matches none of them is ignored.
        if (v.getId() == R.id.btn_exit_login) {
            showLogoutDialog();
        } else if (v.getId() == R.id.rl_about) {
            startActivity(new Intent(this, VersionInfoActivity.class));
        } else if (v.getId() == R.id.rl_msg) {
            startActivity(new Intent(this, MessageSettingsActivity.class));
        } else if (v.getId() == R.id.rl_pic_cache) {//清除缓存
            showClearCacheDialog();
        } else if (v.getId() == R.id.tv_title) {
            // 连续三次快速点击标题开启调试模式
            long currentTime = System.currentTimeMillis();
            // Worked example: taps at 1000, 1500 and 2100 ms give lastGap 500 and currentGap 600
            // on the third tap. Both fall inside the open range 0 to 800, so the debug box is
            // checked, and onCheckedChanged then stores "0" and shows debugModeLayout.
            long lastGap = previousClickTime - lastClickTime;
            long currentGap = currentTime - previousClickTime;
            if (lastGap > 0 && lastGap < 800 && currentGap > 0 && currentGap < 800) {
                debugModeCheckBox.setChecked(true);
            }
            // The window shifts on every tap, so any three taps in a row with both gaps under 800
            // ms qualify, not only the first three.
            lastClickTime = previousClickTime;
            previousClickTime = currentTime;

        } else if (v.getId() == R.id.rl_default_pay) {
            // Shows a new PayCheckoutDialog through the platform fragment manager, tagged
            // "PayCheckoutDialog".
            new PayCheckoutDialog().show(getFragmentManager(), "PayCheckoutDialog");
        } else if (v.getId() == R.id.rl_account_safe) {
            // Each tracked row records its click event before it starts navigating.
            StatisticsHelper.clickEventByName(TrackingIds.SETTING_ACCOUNT_SAFE);
            startActivity(new Intent(context, AccountSecurityActivity.class));
        } else if (v.getId() == R.id.rl_utilsdown) {
            StatisticsHelper.clickEventByName(TrackingIds.SETTING_TOOL_DOWNLOAD);
            // The tool download page address comes from a localized string resource.
            new UrlOpener(this).openWebPage(context.getString(R.string.user_myinfo_click_download_url), true);
        } else if (v.getId() == R.id.rl_minecraft) {
            StatisticsHelper.clickEventByName(TrackingIds.SETTING_MINECRAFT);
            Intent intent = new Intent();
            intent.putExtra("new_hand_form", "首页_我的");
            intent.setClass(context, MinecraftActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_phone) {
            StatisticsHelper.clickEventByName(TrackingIds.SETTING_CONTACT_PHONE);
            FunctionUtil.telDialog(context, "4000-123-456", "4000-123-456", context.getString(R.string.user_app_dialog_cancel), context.getString(R.string.user_app_dialog_confirm), "askShop");
        } else if (v.getId() == R.id.ll_user_info) {

            Intent intent = new Intent();
            intent.setClass(context, PersonCenterActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_protocol_setting) {
            // The protocol row leaves all handling to UrlOpener.toProtocolSetting.
            new UrlOpener(this).toProtocolSetting();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38012, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Checking the box stores image mode 1 when the net_connect service reports network type
        // 3, and mode 2 otherwise. Unchecking stores 3, the value initData reads back as
        // unchecked.
        if (buttonView.getId() == R.id.ck_flow_selete) {
            DeviceInfoService service = getDeviceInfoService();
            if (isChecked) {
                SuningLog.e("设置----------------------选中");
                if (((NetConnectService) getService("net_connect")).getNetworkType() == 3) {
                    service.setImageMode(1);
                } else {
                    service.setImageMode(2);
                }
            } else {
                SuningLog.e("设置----------------------未选中");
                service.setImageMode(3);
            }
        } else if (buttonView.getId() == R.id.debug_mode_selete) {
            // Checking stores "0" and shows debugModeLayout; unchecking stores "1" and hides it.
            // initData reads these same values back, with "1" meaning unchecked.
            if (isChecked) {
                getPSCSettingService().setDebugMode("0");
                debugModeLayout.setVisibility(View.VISIBLE);
            } else {
                getPSCSettingService().setDebugMode("1");
                debugModeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38013, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passed as the confirm action of the dialog below. The cancel button gets a null listener
        // and so does nothing beyond closing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38016, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The result arrives later through onLogoutResult rather than from this call.
                getUserService().logout(new UserService.LogoutCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onLogoutResult(boolean isSuccess) {
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The loading view is hidden on both success and failure.
                        hideLoadingView();
                        if (isSuccess) {
                            StatisticsHelper.clickEventByName(TrackingIds.SETTING_LOGOUT);
                            // On success, two page-router codes are dispatched, SrcUserEvent(1) is
                            // posted on the event bus, and the login page is opened, in that
                            // order.
                            AppContext.getInstance().getPageRouter().dispatch(SettingActivity.this, "1052", null);
                            AppContext.getInstance().getPageRouter().dispatch(SettingActivity.this, "1053", null);

                            EventBusProvider.postEvent(new SrcUserEvent(1));
                            new UrlOpener(SettingActivity.this).goLogin();

                        } else {
                            // On failure the user stays on this screen and sees an error toast.
                            SettingActivity.this.displayToast(SettingActivity.this.context.getString(R.string.user_cancel_error));
                        }
                    }
                });
            }
        };
        displayDialog(null, context.getString(R.string.user_setting_logon_out_or_not_prompt),
                getString(R.string.user_pub_cancel), null, getString(R.string.user_pub_confirm), onClickListener);
    }

    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38014, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38018, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // clearAllCache runs on this thread before anything is posted, so the runnable
                // below measures the size only after clearing has finished.
                showLoadingView();
                DataCleanManager.clearAllCache(SettingActivity.this);
                // new Handler() binds to the calling thread's looper, the UI thread during a
                // click. run() therefore executes after this click handler returns, then hides the
                // loading view, refreshes the size text and shows a success toast.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38019, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        hideLoadingView();
                        picCacheSizeText.setText(DataCleanManager.getTotalCacheSize(context));
                        displayToast(getString(R.string.user_setting_clear_cache_success));
                    }
                });
            }
        };
        // The dialog has no title and a clear-cache prompt; only confirm runs the listener above.
        displayDialog(null, getString(R.string.user_remove_cache_detail),
                getString(R.string.user_app_dialog_cancel), null, getString(R.string.user_app_dialog_confirm),
                onClickListener);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
    }

    private String maskPhone(String userPhone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userPhone}, this, patchRedirect, false, 38015, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Starts as the argument, which is returned unchanged when it fails isPhone or the session
        // account is 6 characters or shorter.
        String phone = userPhone;
        if (StringUtil.isPhone(userPhone)) {

            // Once userPhone passes isPhone, the output is built from the session account, not
            // from userPhone. A length above 6 ensures all four masked positions exist.
            if (AppContext.getInstance().getAppData().getUserInfo().getAccount().length() > 6) {

                StringBuilder sbPhone = new StringBuilder();
                for (int i = 0; i < AppContext.getInstance().getAppData().getUserInfo().getAccount().length(); i++) {
                    char c = AppContext.getInstance().getAppData().getUserInfo().getAccount().charAt(i);

                    // Indexes 3 through 6 are replaced, giving four stars. For example,
                    // "13812345678" becomes "138****5678", and a 7-character "abcdefg" becomes
                    // "abc****".
                    if (i >= 3 && i <= 6) {
                        sbPhone.append('*');
                    } else {
                        sbPhone.append(c);
                    }
                }

                phone = sbPhone.toString();
            }
        }

        return phone;
    }

}
