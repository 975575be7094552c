/*
 * About screen. On create it shows the app version name, builds an UpgradeManager with a callback,
 * and starts an update check behind a loading view. The callback hides the loading view and then
 * either shows a toast saying the app is the newest and hides the new-version hint, or shows that
 * hint. Tapping the check row runs the check again, and tapping the phone text opens a phone
 * dialog with the number from resources.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.upgrade.manager.UpgradeManager;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.common.utils.FunctionUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

/**
 * 关于我们
 * 
 *
 */
public class VersionInfoActivity extends SuningActivity implements View.OnClickListener {

	/** 检查更新 */
	private RelativeLayout checkUpdateLayout;
	/** 版本显示 */
	private TextView versionText;
	/** 电话 */
	private TextView telText;
	/** 是否有更新的提示 */
	private TextView hasNewText;
	/** 更新检测对象 */
	private UpgradeManager updateChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version_info, true);
		// initViews must come first, since initData writes to versionText and the callback uses
		// hasNewText.
		initViews();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
		versionText = (TextView) findViewById(R.id.tv_version);
		telText = (TextView) findViewById(R.id.tv_tel);

		checkUpdateLayout.setOnClickListener(this);
		telText.setOnClickListener(this);
		hasNewText = (TextView) findViewById(R.id.tv_has_new);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		setHeaderBackVisible(true);
		setHeaderTitle(R.string.version_info);
		setSatelliteMenuVisible(false);
		// The version label is the "v" string resource followed by the version name ApkUtils reads
		// for this app.
		versionText.setText(getString(R.string.v) + ApkUtils.getVersionName(this));
		updateChecker = new UpgradeManager(this, false, new UpgradeManager.UpgradeCallback() {
			
			@Override
			public void onDownloadResult(boolean isSuccess) {
			}

			@Override
			public void onCheckResult(boolean isNeedUpgrade) {
				hideLoadingView();
				// The toast appears on every check that finds no upgrade, including the automatic
				// one when the screen opens.
				if (!isNeedUpgrade) {
					ToastUtil.showMessage(VersionInfoActivity.this, R.string.act_update_aleady_newest);
					hasNewText.setVisibility(View.GONE);
				} else {
					hasNewText.setVisibility(View.VISIBLE);
				}
			}
		});
		updateChecker.checkUpdate();
		showLoadingView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_check_update:
			// Repeats the same check as on open; each call shows the loading view until
			// onCheckResult hides it.
			updateChecker.checkUpdate();
			showLoadingView();
			break;
		case R.id.tv_tel:
			String phoneNum = getString(R.string.tel_number);
			// The number is read from resources on every tap and passed both as the shown and the
			// dialed value.
			FunctionUtil.telDialog(this, phoneNum,
					phoneNum,
					getString(R.string.app_dialog_cancel),
					getString(R.string.app_dialog_confirm),
					"askShop");
			break;
		}
	}

}
