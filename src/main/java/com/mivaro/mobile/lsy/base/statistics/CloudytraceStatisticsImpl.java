/*
 * Wires the app to the trace statistics processor. init sets its app key, channel, location, debug
 * logging, crash tracking and server environment, then starts it. The other callbacks forward page
 * resume and pause, custom data and the logged-in user id to the same static processor, so init
 * must run first. The location, logout and app-exit callbacks do nothing.
 */
package com.mivaro.mobile.lsy.base.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.config.channel.ChannelCredentialsSelector;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.util.ChannelUtils;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.AbstractCTStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

/**
 * 云迹统计
 */

public class CloudytraceStatisticsImpl extends AbstractCTStatistics {

    /**
     * Log tag, used only by onSuningEvent(UserEvent).
     */
    private String TAG = "SAStatisticsImpl";

    @Override
    public void init(Application application) {
        initStatistics(application);
    }

    private void initStatistics(Application application) {
        // The app key comes from the mall channel credentials, and the channel name is read from
        // the application by ChannelUtils.
        String appKey = new ChannelCredentialsSelector(ChannelType.mallChannel).getAppKey();
        String channel = ChannelUtils.getChannelName(application);

        // Only an env of "prd", compared ignoring case, selects 1; every other env, null included,
        // keeps 0.
        int url_sit_prd = 0;
        if ("prd".equalsIgnoreCase(AppConfig.env)){
            url_sit_prd = 1;
        }

        //设置渠道号
        CloudytraceStatisticsProcessor
                .setAppKey(appKey)
                .setChannel(channel)
                //打开定位
                .enableLocation(true)
                //打开调试log
                .enableDebug(SuningLog.logEnabled)
                //对app启动和崩溃进行统计
                .enableCrash(true)
                //设置地址环境（连接哪个环境）：传0代表sit和PRE环境地址，传1代表线上地址。
                .setUrlsitOrprd(url_sit_prd)
        .start(application);

        // The phone type is set once, after the chain above has started the processor.
        CloudytraceStatisticsProcessor.setCellPhoneType("android");
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerBean) {
        if (activity != null) {
            // For the base activity type from the dynamicload package, its that field is passed
            // instead of the activity itself; any other activity is passed as is, and a null
            // activity is ignored. Pause does the same, so resume and pause report the same
            // object.
            CloudytraceStatisticsProcessor.onResume(activity instanceof SuningDLBaseActivity ? ((SuningDLBaseActivity) activity).that : activity);
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerBean) {
        if (activity != null) {
            CloudytraceStatisticsProcessor.onPause(activity instanceof SuningDLBaseActivity ? ((SuningDLBaseActivity) activity).that : activity);
        }
    }

    @Override
    public void customData(Object bundle) {
        // Anything that is not a Bundle, null included, is ignored. "object" is read with get, so
        // a value of any type is passed through, while "type" and "key" are read as strings and
        // come back null when missing.
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            CloudytraceStatisticsProcessor.setCustomData(
                    bundle1.getString("type"),
                    bundle1.getString("key"),
                    bundle1.get("object"),true,true);
        }
    }

    @Override
    public void location(Object bundle) {
    }

    @Override
    public void login(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            String userid = null;
            // A missing or empty "userId" leaves the processor's user id unchanged, and loginOut
            // does nothing, so logging out never clears the id here.
            if (bundle1.containsKey("userId")) {
                userid = bundle1.getString("userId");
            }
            if (!TextUtils.isEmpty(userid)) {
                CloudytraceStatisticsProcessor.setUserId(userid);
            }
        }
    }

    @Override
    public void loginOut(Object bundle) {
    }

    @Override
    public void onSuningEvent(UserEvent suningEvent) {
        // Only logs the event; a null event logs an empty string.
        SuningLog.d(TAG, " onSuningEvent event: " +(suningEvent == null ? "" :suningEvent.toString()));
    }

    @Override
    public void onSuningEvent(ExitAppEvent suningEvent) {
    }
}
