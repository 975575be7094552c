/*
 * Shows three notification toggles: service messages, sound and vibration. Each ImageView keeps
 * its current on/off state as a Boolean tag and shows it through setSwitchStyle, and initView
 * loads these states from YunxinPreferenceUtil. Sound and vibration flip locally and are saved at
 * once on click. The service-message switch instead sends a request through ConfigPushProcessor
 * and only changes when mHandler receives the success message, which calls switchCategorySuccess.
 * mHandler also applies a category-switch query result that can correct the service-message switch
 * to the server's value.
 */
package com.mivaro.mobile.yunxin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.network.logical.ConfigPushProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetCategoryDirSwitchProcessor;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:消息提醒设置
 */
public class MessageServiceSettingsActivity extends SuningBaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MessageServiceSettingsActivity";
    private ImageView mServiceMessageSwitch;
    private ImageView mVoiceSwitch;
    private ImageView mVibrateSwitch;

    /**
     * Receives the results posted back by the processors that are given mHandler.
     */
    private Handler mHandler = new Handler() {


        public static ChangeQuickRedirect changeQuickRedirect;
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42494, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Results that arrive after the activity is gone or finishing are dropped, so no view
            // or toast is touched on a closing screen.
            if (MessageServiceSettingsActivity.this.that == null || MessageServiceSettingsActivity.this.that.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 458840: // 设置目录接收开关失败
                    // Failure only hides the loader and shows a toast; the tag, drawable and
                    // stored preference keep their old value.
                    hideInnerLoadView();
                    displayToast("设置失败哦");
                    break;
                case 458839: // 设置目录接收开关成功
                    hideInnerLoadView();
                    // msg.obj is expected to be the category code String; the switch itself flips
                    // in switchCategorySuccess.
                    switchCategorySuccess((String) msg.obj);
                    break;
                case 589831: // 查询目录接收开关成功
                    List<CategorySwitchEntity> arrayList = (List<CategorySwitchEntity>) msg.obj;
                    // Only a reply of exactly one entity with code M001 is applied, and only when
                    // it differs from the stored preference and the view exists. Example: stored
                    // true and server false, so the preference and tag become false and the off
                    // drawable is set; stored true and server true changes nothing.
                    if (arrayList != null && arrayList.size() == 1) {
                        CategorySwitchEntity switchEntity = arrayList.get(0);
                        if (switchEntity != null && "M001".equals(switchEntity.getCategoryCode())) {
                            if (YunxinPreferenceUtil.getServerMsgSwitch(MessageServiceSettingsActivity.this.that) != switchEntity
                                    .isCategorySwitch() && mServiceMessageSwitch != null) {
                                YunxinPreferenceUtil.saveServerMsgSwitch(
                                        MessageServiceSettingsActivity.this.that, switchEntity.isCategorySwitch());
                                mServiceMessageSwitch.setTag(switchEntity.isCategorySwitch());
                                setSwitchStyle(mServiceMessageSwitch, switchEntity.isCategorySwitch());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42487, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        setContentView(R.layout.activity_service_message_setting, true);
        setPageTitle("消息提醒设置");
        initView();
        initData();

    }

    /**
     * 初始化获取数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Offline, no request is made and the switches keep the values initView read from
        // preferences.
        if (!NetworkUtil.isNetworkAvailable(that)) {
            return;
        }
        List<CategorySwitchEntity> arrayList = new ArrayList<CategorySwitchEntity>();
        CategorySwitchEntity switchEntity = new CategorySwitchEntity();
        switchEntity.setCategoryCode("M001");
        arrayList.add(switchEntity);
        // The processor is handed mHandler, whose 589831 case applies a category switch result.
        new GetCategoryDirSwitchProcessor(that, mHandler);
    }

    /**
     * Static reader of the is_voice_enabled key in SuningSP; it returns true when the key has
     * never been saved and does not look at the ImageView tags.
     */
    public static boolean getVoiceSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42489, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("is_voice_enabled", true);
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setBackBtnOnClickListener(null);
        //系统消息
        mServiceMessageSwitch = (ImageView) findViewById(R.id.serviceMessageSettingSwitch);
        // Each of the three switches follows the same order: find the view, register this activity
        // as its click listener, then store the saved state as the tag and draw it, so onClick can
        // read the current state from the tag.
        mServiceMessageSwitch.setOnClickListener(this);
        boolean isServerMsgOn = YunxinPreferenceUtil.getServerMsgSwitch(that);
        mServiceMessageSwitch.setTag(isServerMsgOn);
        setSwitchStyle(mServiceMessageSwitch, isServerMsgOn);

        //声音
        mVoiceSwitch = (ImageView) findViewById(R.id.voiceSettingSwitch);
        mVoiceSwitch.setOnClickListener(this);
        boolean isVoiceOn = YunxinPreferenceUtil.getVoiceSwitch(that);
        mVoiceSwitch.setTag(isVoiceOn);
        setSwitchStyle(mVoiceSwitch, isVoiceOn);

        //震动
        mVibrateSwitch = (ImageView) findViewById(R.id.vibrateSettingSwitch);
        mVibrateSwitch.setOnClickListener(this);
        boolean isVibrateOn = YunxinPreferenceUtil.getVibrateSwitch(that);
        mVibrateSwitch.setTag(isVibrateOn);
        setSwitchStyle(mVibrateSwitch, isVibrateOn);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42491, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.voiceSettingSwitch == v.getId()) {
            YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14310$@$1431000$@$143100001");
            // A missing tag counts as off. Drawable, tag and preference are all set to the
            // inverse: a true tag becomes false and gets the off drawable.
            boolean on = v.getTag() == null ? false : (boolean) v.getTag();
            setSwitchStyle(v, !on);
            v.setTag(!on);
            YunxinPreferenceUtil.saveVoiceSwitch(that, !on);

        } else if (R.id.vibrateSettingSwitch == v.getId()) {
            YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14310$@$1431000$@$143100002");
            // Same flip as the sound switch, saved through saveVibrateSwitch.
            boolean on = v.getTag() == null ? false : (boolean) v.getTag();
            setSwitchStyle(v, !on);
            v.setTag(!on);
            YunxinPreferenceUtil.saveVibrateSwitch(that, !on);

        } else if (R.id.serviceMessageSettingSwitch == v.getId()) {
            YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14310$@$1431000$@$143100000");
            // The tag is not flipped here; the switch changes only when the server reports success
            // through mHandler.
            boolean on = v.getTag() == null ? false : (boolean) v.getTag();
            if (NetworkUtil.isNetworkAvailable(that)) {
                displayInnerLoadView();
                ConfigPushProcessor cfPushProcessor = new ConfigPushProcessor(that, mHandler);
                // The type comes from the current state: a false tag sends 4 and a true tag sends
                // 2, together with the value of getUserService().getCustNum().
                int type = !on ? 4 : 2;
                cfPushProcessor.post(getUserService().getCustNum(), type);
            } else {
                // Offline, the click only shows a toast and the switch stays as it is.
                displayToast("网络不可用,请检查网络设置");
            }
        }
    }

    private void setSwitchStyle(View v, boolean on) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{v, new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42492, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (on) {
            v.setBackgroundResource(R.drawable.yunxin_switch_open);
        } else {
            v.setBackgroundResource(R.drawable.yunxin_switch_off);
        }
    }

    /**
     * 设置目录开关成功
     */
    private void switchCategorySuccess(String categoryCode) {
        if (PatchProxy.proxy(new Object[]{categoryCode}, this, changeQuickRedirect, false, 42493, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null code is ignored, and only M001 affects a switch here.
        if (categoryCode == null) {
            return;
        } // 目录Code

        if ("M001".equals(categoryCode)) {
            // The new state is the inverse of the stored preference, not of the tag: stored false
            // gives tag true, saved true and the open drawable.
            boolean serviceMsgOn = YunxinPreferenceUtil.getServerMsgSwitch(that);
            mServiceMessageSwitch.setTag(!serviceMsgOn);
            YunxinPreferenceUtil.saveServerMsgSwitch(that, !serviceMsgOn);
            setSwitchStyle(mServiceMessageSwitch, !serviceMsgOn);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-客服设置";
    }

}
