/*
 * Lets the user toggle push receipt, sound and vibration for messages. Initial states come from
 * NotificationPrefs, every switch reports back to this activity, and handleSwitchChange routes
 * each change by view id. Sound and vibration are saved locally at once. A push change is first
 * sent through GalveDorManager.appPushSwitch and is only committed to the prefs when the server
 * callback reports success. settingsLayout is shown only while push is on.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.setting.common.SwitchView;
import com.mivaro.mobile.psc.myinfo.setting.preference.NotificationPrefs;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.inter.GalveDorSwitchResult;

// 消息提醒设置页面
public class MessageSettingsActivity extends SuningActivity implements SwitchView.SwitchChangeListener {

    private SwitchView soundSwitch;
    private SwitchView vibrationSwitch;
    private SwitchView pushSwitch;
    /**
     * The background of loadingView must be an AnimationDrawable, because handleSwitchChange casts
     * it to start and stop the spinner.
     */
    private ImageView loadingView;
    private LinearLayout settingsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings, true);
        setHeaderTitle(getResources().getString(R.string.myinfo_msg_settings));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        initSwitchStates();
    }

    // 初始化控件引用
    private void initViews() {
        pushSwitch = (SwitchView) findViewById(R.id.sv_push_able);
        loadingView = (ImageView) findViewById(R.id.iv_load_push);
        soundSwitch = (SwitchView) findViewById(R.id.ck_sound_selete);
        vibrationSwitch = (SwitchView) findViewById(R.id.ck_vibration_selete);
        settingsLayout = (LinearLayout) findViewById(R.id.ll_msg_settings);
    }

    // 初始化开关状态
    private void initSwitchStates() {
        // The three flags are read only once, here. After that, handleSwitchChange keeps each
        // switch in step and nothing re-reads the flags.
        boolean pushEnabled = NotificationPrefs.isReceiveEnabled();
        boolean soundEnabled = NotificationPrefs.isSoundEnabled();
        boolean vibrationEnabled = NotificationPrefs.isVibrationEnabled();

        pushSwitch.setOpened(pushEnabled);
        pushSwitch.setSwitchChangeListener(this);
        soundSwitch.setSwitchChangeListener(this);
        vibrationSwitch.setSwitchChangeListener(this);
        soundSwitch.setOpened(soundEnabled);
        vibrationSwitch.setOpened(vibrationEnabled);
        setSettingsVisible(pushEnabled);
    }

    // 设置第二层界面是否可见
    private void setSettingsVisible(boolean receiveMessage) {
        // Visibility changes only on a GONE-to-VISIBLE or VISIBLE-to-GONE step, so a layout that
        // is INVISIBLE is left as it is.
        if (receiveMessage) {
            if (View.GONE == settingsLayout.getVisibility()) {
                settingsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (settingsLayout.getVisibility() == View.VISIBLE) {
                settingsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSwitchChecked(SwitchView switchView) {
        handleSwitchChange(switchView, true);
    }

    @Override
    public void onSwitchUnchecked(SwitchView switchView) {
        handleSwitchChange(switchView, false);
    }

    // 统一处理开关状态变化
    private void handleSwitchChange(SwitchView switchView, final boolean isOpen) {
        // isOpen is the state the user just chose: true from onSwitchChecked, false from
        // onSwitchUnchecked. It is final so the anonymous callbacks below can capture it.
        switch (switchView.getId()) {
            case R.id.sv_push_able:
                loadingView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingView.getBackground()).start();
                // The push choice is sent as "1" for on and "0" for off, together with the app
                // code and current token. The spinner stays visible until one of the two callbacks
                // stops it.
                GalveDorManager.appPushSwitch(getApplicationContext(), YunXinConfig.getInstance().getAppCode(),
                        GalveDorManager.getCurrentToken(this), isOpen ? "1" : "0", new GalveDorSwitchResult() {

                            @Override
                            public void onSwitchSuccess(String result) {
                                // The pref is saved before any UI work is posted, so it already
                                // holds the server-accepted state when the UI update runs.
                                NotificationPrefs.setReceiveEnabled(isOpen);
                                // UI changes are posted with runOnUiThread so they run on the main
                                // thread, whatever thread delivers the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setSettingsVisible(isOpen);
                                        pushSwitch.updateSwitchState(isOpen);
                                        ((AnimationDrawable) (loadingView.getBackground())).stop();
                                        loadingView.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onSwitchFailure(String result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure, the switch and panel roll back to the
                                        // opposite of the requested state; for example, a failed
                                        // turn-on puts the switch back off. The saved pref is left
                                        // untouched and a toast reports the error.
                                        boolean isOpen1 = !isOpen;
                                        setSettingsVisible(isOpen1);
                                        pushSwitch.updateSwitchState(isOpen1);
                                        ((AnimationDrawable) (loadingView.getBackground())).stop();
                                        loadingView.setVisibility(View.GONE);
                                        ToastUtil.showMessage(getString(R.string.server_side_exception_try_later));
                                    }
                                });
                            }
                        });
                break;
            case R.id.ck_sound_selete:
                // Sound and vibration need no server call, so the pref and the switch are updated
                // together, in either order.
                NotificationPrefs.setSoundEnabled(isOpen);
                soundSwitch.updateSwitchState(isOpen);
                break;
            case R.id.ck_vibration_selete:
                vibrationSwitch.updateSwitchState(isOpen);
                NotificationPrefs.setVibrationEnabled(isOpen);
                break;
            default:
                break;
        }
    }
}
