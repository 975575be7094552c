/*
 * Personal-center settings screen. onCreate finds the views, binds listeners and then seeds the
 * image-mode and debug-mode check boxes from stored settings. It also asks a MemberInfoPresenter
 * for member info, which returns through onMemberInfoLoaded to fill the account, avatar and
 * company views. Clicks go through one onClick switch to other screens, dialogs, a phone dialog
 * and logout, while check-box changes write the image mode and debug flag back. initViews must run
 * before bindListeners and initSettings, because both use the fields it assigns.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.upgrade.manager.CacheManager;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.psc.common.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.myinfo.accoutsecurity.AccountSecurityActivity;
import com.mivaro.mobile.psc.myinfo.minecraft.ui.MinecraftActivity;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.personcenter.ui.PersonCenterActivity;
import com.mivaro.mobile.psc.myinfo.setting.memberinfo.MemberInfoListener;
import com.mivaro.mobile.psc.myinfo.setting.request.MemberInfoPresenter;
import com.mivaro.mobile.psc.protocol.ui.PrivacyActivity;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 个人中心设置
 * 
 */
public class SettingActivity extends SuningActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SuningNetTask.OnResultListener, MemberInfoListener {

	private Context context;
	/** 退出登录按钮 */
	private Button exitLoginButton;
	/** 关于我们 */
	private RelativeLayout aboutLayout;
	/** 消息设置 */
	private RelativeLayout msgLayout;
	private CheckBox receiveCheckBox;
	/** 声音 */
	private CheckBox soundCheckBox;
	/** 震动 */
	private CheckBox vibrationCheckBox;
	/** 图片加载模式按流量 */
	private CheckBox flowCheckBox;
	/** 调试模式 */
	private CheckBox debugModeCheckBox;
	/** 清除图片缓存 */
	private RelativeLayout picCacheLayout;
	/** 调试模式的layout */
	private RelativeLayout debugModeLayout;
	/** 默认支付方式 */
	private RelativeLayout defaultPayLayout;
	/** 账户安全 */
	private RelativeLayout accountSafeLayout;
	/** 实用工具下载 */
	private RelativeLayout utilsDownLayout;
	private RelativeLayout minecraftLayout;
	/** 电话 */
	private RelativeLayout phoneLayout;
	/** 图片缓存大小text */
	private TextView picCacheSizeText;
	/** 标题 */
	private TextView titleText;
	/** 电话text */
	private TextView phoneText;
	/** 默认支付方式icon */
	private ImageView defaultPayIcon;
	/** 默认支付方式name */
	private TextView defaultPayNameText;
	private TextView accountText;
	private TextView companyText;
	private CircleImageView userIcon;
	private LinearLayout userInfoLayout;
	private RelativeLayout protocolLayout;
	private final int settingType = 1;
	/**
	 * Times in milliseconds of the two title taps before the current one; onClick shifts them
	 * along on each tap to spot three quick taps in a row.
	 */
	private long firstTapTime;
	private long lastTapTime;

	@Override
	public BaseActivityPresenter createPresenter() {
		// initSettings casts presenter to MemberInfoPresenter, so this must keep returning that
		// type.
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_psc_setting, true);
		setHeaderTitle(getResources().getString(R.string.myinfo_settings));
		setHeaderBackVisible(true);
		setSatelliteMenuVisible(false);
		// The activity itself, kept for the click handlers and dialog callbacks that need a
		// Context.
		this.context = SettingActivity.this;
		initViews();
		bindListeners();
		initSettings();
	}

	private void initViews() {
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
		// The phone row shows a fixed prompt string instead of a number; the number is only used
		// when the row is tapped.
		phoneText.setText(getString(R.string.myinfo_click_contactus_info));
		defaultPayIcon = (ImageView) findViewById(R.id.iv_default_pay_icon);
		defaultPayNameText = (TextView) findViewById(R.id.tv_default_pay_name);
		accountText = ((TextView) findViewById(R.id.tv_user_account));
		companyText = ((TextView) findViewById(R.id.tv_user_company));
		userIcon = ((CircleImageView) findViewById(R.id.iv_user_icon));
		userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
		// The user-info and protocol rows get their listener here rather than in bindListeners;
		// both reach the same onClick switch.
		userInfoLayout.setOnClickListener(this);
		protocolLayout = (RelativeLayout) findViewById(R.id.rl_protocol_setting);
		protocolLayout.setOnClickListener(this);

	}

	private void bindListeners() {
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

	private void initSettings() {
		// Mode 3 is what onCheckedChanged stores when the flow box is unchecked, so any other
		// stored mode shows the box as checked. Because listeners are already bound, a setChecked
		// call that changes the box's state fires onCheckedChanged. For example, checking the box
		// rewrites the stored mode to 1 or 2 from the current network type.
		if (getDeviceInfoService().getImageMode() == 3) {
			flowCheckBox.setChecked(false);
		} else {
			flowCheckBox.setChecked(true);
		}
		picCacheSizeText.setText(CacheManager.getCacheSize(context));
		// "1" means debug mode off. Any other value checks the box, and through onCheckedChanged
		// that stores "0" and makes the debug layout visible. This is how the debug row appears on
		// screen.
		if ("1".equals(BridgeHub.getInstance().getServiceBridge().getSettingService().getDebugMode()))
			debugModeCheckBox.setChecked(false);
		else
			debugModeCheckBox.setChecked(true);
		// 网络可用时加载会员信息
		if (isNetworkAvailable()) {
			((MemberInfoPresenter) presenter).loadMemberInfo();
		} else {
			// Without a network the member request is skipped, so the account, avatar and company
			// views keep their layout defaults.
			displayToast(R.string.network_withoutnet);
		}
	}

	public MemberInfoPresenter newPresenter() {
		return new MemberInfoPresenter(this);
	}

	/**
	 * Left empty: no loading or error view is shown for the member-info request.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void showNetworkError() {

	}

	@Override
	public void onMemberInfoLoaded(MemberInfoModel.DataBean dto) {
		// Each part of the reply is optional; a null bean or an empty field leaves that view as it
		// was.
		if (dto != null) {
			MemberInfoModel.DataBean.UserBean userInfoVO = dto.getUserInfoVO();
			if (userInfoVO != null) {
				// snAccount only decides whether to show an account at all. The text shown is the
				// account service's account, first masked as an email by setEmailSecret and then
				// as a phone number by maskPhone.
				if (!TextUtils.isEmpty(userInfoVO.getSnAccount())) {
					accountText
							.setText(maskPhone(StringUtil
									.setEmailSecret(BridgeHub.getInstance()
											.getServiceBridge().getAccountService().getAccount())));
				}
				if (!TextUtils.isEmpty(userInfoVO.getHeadUrl())) {
					SuningApplication.getInstance().getImageLoader()
							.loadImage(userInfoVO.getHeadUrl(), userIcon);
				}
			}
			MemberInfoModel.DataBean.CompanyBean company = dto.getCompany();
			if (company != null) {
				if (!TextUtils.isEmpty(company.getCompanyName())) {
					companyText.setText(company.getCompanyName());
				}
			}
		}
	}

	@Override
	public String getPagerStatistics() {
		return "pageid:lsysh0045_pgcate:10009_pgtitle:个人中心-设置_lsyshopid_roleid";
	}

	@Override
	public void onClick(View v) {
		// Each row or button id maps to one case; ids not listed are ignored.
		switch (v.getId()) {
		case R.id.ll_user_info:
			Intent accountSecurityIntent = new Intent();
			accountSecurityIntent.setClass(context, PersonCenterActivity.class);
			startActivity(accountSecurityIntent);
			break;
		case R.id.rl_account_safe:
			StatisticsReporter.trackClick(StatisticsIds.ACCOUNT_SAFE_CLICK);
			Intent securityIntent = new Intent(context,
					AccountSecurityActivity.class);
			startActivity(securityIntent);
			break;
		case R.id.rl_protocol_setting:
			Intent intent = new Intent();
			intent.setClass(context, PrivacyActivity.class);
			// context is this activity, so this starts the privacy screen the same way
			// startActivity would.
			context.startActivity(intent);
			break;
		case R.id.rl_utilsdown:
			StatisticsReporter.trackClick(StatisticsIds.UTILS_DOWNLOAD_CLICK);
			new AppNavigator(this).openWebViewBase(
					SettingActivity.this.context
							.getString(R.string.myinfo_click_download_url),
					"yes");
			break;
		case R.id.rl_pic_cache:
			showClearCacheDialog();
			break;
		case R.id.rl_default_pay:
			// A new dialog is built on every tap and shown under the "PayCheckoutDialog" tag.
			PayCheckoutDialog gpref = new PayCheckoutDialog();
			gpref.show(getSupportFragmentManager(), "PayCheckoutDialog");
			break;

		case R.id.rl_msg:
			Intent message = new Intent(this, MessageSettingsActivity.class);
			startActivity(message);
			break;
		case R.id.rl_minecraft:
			StatisticsReporter.trackClick(StatisticsIds.MINECRAFT_CLICK);
			Intent minecraftIntent = new Intent();
			minecraftIntent.putExtra("new_hand_form", "首页_我的");
			minecraftIntent.setClass(context, MinecraftActivity.class);
			startActivity(minecraftIntent);
			break;
		case R.id.rl_about:
			Intent aboutIntent = new Intent(this, VersionInfoActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.rl_phone:
			StatisticsReporter.trackClick(StatisticsIds.PHONE_CLICK);
			// Records the click, then opens the shared phone dialog with fixed number strings,
			// localized cancel and confirm labels, and the "askShop" tag.
			FunctionUtil.telDialog(this.context, "4000-000-000", "4000-000-000",
					this.context.getString(R.string.app_dialog_cancel),
					this.context.getString(R.string.app_dialog_confirm),
					"askShop");
			break;
		case R.id.btn_exit_login:
			showLogoutDialog();
			break;
		case R.id.tv_title:
			// 连续三次快速点击标题打开调试模式
			long curTime = System.currentTimeMillis();
			// Example: taps at 1000, 1500 and 2100 ms give d1 = 500 and d2 = 600 on the third tap,
			// both within (0, 800), so the box is checked. On the first tap both stored times are
			// 0, so d1 = 0 fails the test.
			long d1 = lastTapTime - firstTapTime;
			long d2 = curTime - lastTapTime;
			if (d1 > 0 && d1 < 800 && d2 > 0 && d2 < 800) {
				// Checking the box goes through onCheckedChanged, which stores debug mode "0" and
				// shows the debug row; this does nothing if the box is already checked.
				debugModeCheckBox.setChecked(true);
			}
			// Slide the window along so the next tap is judged against the two most recent taps.
			firstTapTime = lastTapTime;
			lastTapTime = curTime;
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ck_flow_selete:
			DeviceInfoService service = getDeviceInfoService();
			if (isChecked) {
				SuningLog.e("设置----------------------选中");
				// The stored mode depends on the network type at the moment of the change: type 3
				// stores 1, any other type stores 2. Unchecking always stores 3, which
				// initSettings reads back as unchecked.
				if (SuningApplication.getInstance()
						.getNetConnectService().getNetworkType() == 3) {
					service.setImageMode(1);
				} else {
					service.setImageMode(2);
				}
			} else {
				SuningLog.e("设置----------------------未选中");
				service.setImageMode(3);
			}
			break;
		case R.id.debug_mode_selete:
			if (isChecked) {
				// "0" is on and "1" is off, the same mapping initSettings reads; the debug row is
				// visible only while the mode is on.
				getPSCSettingService().setDebugMode("0");
				debugModeLayout.setVisibility(View.VISIBLE);
			} else {
				getPSCSettingService().setDebugMode("1");
				debugModeLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 退出登录
	 */
	private void showLogoutDialog() {
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Logout reports back through a callback. On success it records the event, clears
				// the stored account, marks the user as logged out, posts SrcUserEvent(1) and
				// opens the guest screen. On failure it shows a toast and stays on this screen.
				getUserService().logout(new UserService.LogoutCallback() {

					@Override
					public void onLogoutResult(boolean isSuccess) {
						hideLoadingView();
						if (isSuccess) {
							StatisticsReporter.trackClick(StatisticsIds.LOGOUT_SUCCESS);
							LoginSessionManager.resetAccountInfo();
							LoginSessionManager.setPscUserLogin(false);
							SuningApplication.getInstance().postEvent(
									new SrcUserEvent(1));
							new AppNavigator(context).openGuest();

						} else {
							displayToast(context
									.getString(R.string.cancel_error));
						}
					}

				});
			}
		};
		// Only the confirm button gets a listener; cancel passes null and just closes the prompt.
		displayDialog(
				null,
				context.getString(R.string.setting_logon_out_or_not_prompt),
				getString(R.string.pub_cancel), null,
				getString(R.string.pub_confirm), clickListener);
	}

	private void showClearCacheDialog() {
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingView();
				// clearCache runs on the UI thread inside the click. The Runnable posted next runs
				// on a later pass of this thread's looper, so the size shown is read again after
				// clearing.
				CacheManager.clearCache(SettingActivity.this);
				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideLoadingView();
						picCacheSizeText.setText(CacheManager
								.getCacheSize(context));
						displayToast(getString(R.string.setting_clear_cache_success));
					}
				});
			}
		};
		displayDialog(null,
				getString(R.string.remove_cache_detail),
				context.getString(R.string.app_dialog_cancel), null,
				getString(R.string.app_dialog_confirm), clickListener);
	}

	@Override
	public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
	}

	/**
	 * 对手机号加密（中间四位设为*）
	 */
	private String maskPhone(String phone) {
		// The input comes back unchanged unless it passes StringUtil.isPhone.
		String maskPhone = phone;
		if (StringUtil.isPhone(phone)) {
			// Masking only happens for accounts longer than 6 characters. The masked text is built
			// from the account service's account string, not from the phone argument.
			if (BridgeHub.getInstance().getServiceBridge().getAccountService().getAccount().length() > 6) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < BridgeHub.getInstance()
						.getServiceBridge().getAccountService().getAccount().length(); i++) {
					char c = BridgeHub.getInstance().getServiceBridge().getAccountService()
							.getAccount().charAt(i);
					// Positions 3 to 6 become '*'. For example, "13812345678" becomes
					// "138****5678", and a 7-character account "1234567" becomes "123****".
					if (i >= 3 && i <= 6) {
						sb.append('*');
					} else {
						sb.append(c);
					}
				}
				maskPhone = sb.toString();
			}
		}
		return maskPhone;
	}
}
