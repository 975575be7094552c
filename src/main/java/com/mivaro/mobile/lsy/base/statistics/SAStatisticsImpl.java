/*
 * Forwards app analytics to the static StatisticsProcessor. init picks a server type from
 * AppConfig.env and starts the processor. The page callbacks report resume and pause only when the
 * page bean enables statistics, and pause also sends key=value pairs built from the page's
 * statistics string. Login, order, registration, search, custom-event, ad-source and location data
 * arrive as Bundles; any other object is ignored, and the Bundle keys are copied into processor
 * calls. A user event of type 0 rebuilds a login Bundle from the bridge's user info and sends it
 * through login, so both paths share the same channel check.
 */
package com.mivaro.mobile.lsy.base.statistics;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.config.channel.ChannelCredentialsSelector;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.util.ChannelUtils;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.AbstractSAStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.SendResultCallback;

/**
 * SA 统计
 */

public class SAStatisticsImpl extends AbstractSAStatistics {

    /**
     * Log tag for the error and debug logs below.
     */
    private String TAG = "SAStatisticsImpl";

    @Override
    public void init(Application application) {
        // The env is compared ignoring case: "sit" gives 0, "prexg" 2 and "pre" 3, while any other
        // value, "prd" or null included, keeps the default 1.
        int urlType = 1;
        if ("sit".equalsIgnoreCase(AppConfig.env)){
            urlType = 0;
        } else if ("pre".equalsIgnoreCase(AppConfig.env)) {
            urlType = 3;
        } else if ("prexg".equalsIgnoreCase(AppConfig.env)) {
            urlType = 2;
        }

        // The app key sent here is the app code of the "mall" channel credentials, not its app
        // key.
        ChannelCredentialsSelector selector = new ChannelCredentialsSelector("mall");
        StatisticsProcessor.init()
                .setChannel(ChannelUtils.getChannelName(application.getApplicationContext()))
                .enableLocation(true)
                .setAppKey(selector.getAppCode())
                .enableDebug(SuningLog.logEnabled)
                .setUrlsitOrprd(urlType)
                .enableH5PV(true)
                .start(application);
        StatisticsProcessor.setCellPhoneType("android");
        // Fixed location and previous-version values are set at startup; location(Object) later
        // replaces the location with values from a Bundle.
        StatisticsProcessor.setLocation("ExampleProvince", "ExampleCity", "ExampleDistrict", "ExampleStreet", "30.000000", "120.000000");
        StatisticsProcessor.setPreviousVersionName("2.5.2");

    }

    @Override
    public void pagerOnResume(Fragment fragment, IPagerStatistics pagerBean) {
        if (fragment != null) {
            // The host activity is what gets reported; a fragment that is not attached returns
            // null here, and that null is passed on as is.
            Activity activity = fragment.getActivity();
            pagerBean.getPagerStatistics();
            // pagerBean must not be null, since it is used without a check; when statistics are
            // off for the page, nothing is sent. Processor exceptions are logged and not rethrown,
            // so a reporting failure does not break the page lifecycle.
            if (pagerBean.isPagerStatisticsEnable()) {
                try {
                    StatisticsProcessor.onResume(activity);
                    SuningLog.d(this, "pagerOnResume fragment " + pagerBean.getPagerStatistics());
                } catch (Exception e) {
                    SuningLog.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerBean) {
        if (activity != null) {
            pagerBean.getPagerStatistics();
            if (pagerBean.isPagerStatisticsEnable()) {
                try {
                    StatisticsProcessor.onResume(activity);
                    SuningLog.d(this, "pagerOnResume activity " + pagerBean.getPagerStatistics());
                } catch (Exception e) {
                    SuningLog.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void pagerOnPause(Fragment fragment, IPagerStatistics pagerBean) {
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            // Pause carries the page data: the statistics string becomes "k=v;" pairs and the
            // fragment's class name names the page, while two empty strings fill the processor's
            // other slots.
            if (pagerBean.isPagerStatisticsEnable()) {
                String currentPage = pagerBean.getPagerStatistics();
                String params = formatParams(currentPage);
                try {
                    StatisticsProcessor.onPause(activity, "", "", params, fragment.getClass().getName());
                    SuningLog.d(this, "pagerOnPause fragment " + currentPage);
                } catch (Exception e) {
                    SuningLog.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerBean) {
        if (activity != null) {
            if (pagerBean.isPagerStatisticsEnable()) {
                String currentPage = pagerBean.getPagerStatistics();
                String params = formatParams(currentPage);
                try {
                    // Same as the fragment case, except that the activity's own class name is
                    // sent.
                    StatisticsProcessor.onPause(activity, "", "", params, activity.getClass().getName());
                    SuningLog.d(this, "pagerOnPause activity " + currentPage);
                } catch (Exception e) {
                    SuningLog.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void login(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            // Only a Bundle whose "application" equals the mall channel sets the login name and
            // membership number; a blank or different application is ignored.
            String application = bundle1.getString("application");
            if (EmptyUtils.isNotBlank(application) && ChannelType.mallChannel.equals(application)) {
                StatisticsProcessor.setLoginName(bundle1.getString("loginName"));
                StatisticsProcessor.setMembershipNumber(bundle1.getString("membershipNumber"));
            }
        }
    }

    @Override
    public void loginOut(Object bundle) {
        // The bundle is never read, so the sign-off path can call loginOut(null).
        StatisticsProcessor.setLogout();
    }

    @Override
    public void order(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            StatisticsProcessor.setOrder(
                    bundle1.getString("order"),
                    bundle1.getString("orderDetail"));
        }
    }

    @Override
    public void register(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            // A missing "registration" key sends null.
            StatisticsProcessor.setRegistr(bundle1.getString("registration"));
        }
    }

    @Override
    public void search(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            // Only the keyword, result and search type come from the Bundle; the last five
            // arguments are always empty strings.
            StatisticsProcessor.setSearch(
                    bundle1.getString("keyWord"),
                    bundle1.getString("result"),
                    bundle1.getString("searchType"), "", "", "", "", "");
        }
    }

    @Override
    public void customEvent(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            String event = bundle1.getString("eventname");
            String names = bundle1.getString("names");
            // The values are read from the "valus" key, so callers must put them under that exact
            // spelling.
            String param = bundle1.getString("valus");
            StatisticsProcessor.setCustomEvent(event, names, param);
            SuningLog.d(TAG, " customEvent event: " + event + " names: " + names + " values: " + param);
        }
    }

    @Override
    public void advertSource(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            // Each UTM field is copied under its own key name; a missing one is sent as null.
            StatisticsProcessor.setAdvertSource(
                    bundle1.getString("utm_source"),
                    bundle1.getString("utm_medium"),
                    bundle1.getString("utm_content"),
                    bundle1.getString("utm_campaign"),
                    bundle1.getString("utm_term"));
        }
    }

    @Override
    public void location(Object bundle) {
        if (bundle != null && bundle instanceof Bundle) {
            Bundle bundle1 = (Bundle) bundle;
            // The city is read from the "city_list" key and the other fields from keys of their
            // own name; latitude and longitude are passed as strings.
            StatisticsProcessor.setLocation(
                    bundle1.getString("province"),
                    bundle1.getString("city_list"),
                    bundle1.getString("district"),
                    bundle1.getString("street"),
                    bundle1.getString("latitude"),
                    bundle1.getString("longitude"));
        }
    }

    @Override
    public void setADType(Object adType) {
        // do nothing
    }

    @Override
    public void setTimelyCustomEvent(SendResultCallback sendResultCallback, String channel, String type, String automation, String source) {
        // do nothing
    }

    @Override
    public String getSASPName() {
        // Always returns null.
        return null;
    }

    @Override
    public void onSuningEvent(UserEvent suningEvent) {
    }

    /**
     * Overloads the UserEvent handler rather than overriding it. Type 0 sends login data taken
     * from the bridge, type 1 logs the sign-off and clears the login, and any other type does
     * nothing. The event must not be null.
     */
    public void onSuningEvent(SrcUserEvent suningEvent) {
        // 0: 登录, 1: 退出登录
        if (suningEvent.getEventType() == 0) {
            sendLoginInfo();
        } else if (1 == suningEvent.getEventType()) {
            SuningLog.d(TAG, " onSuningEvent onProfileSignOff");
            loginOut(null);
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent suningEvent) {
    }

    /**
     * 登录
     */
    private void sendLoginInfo() {
        // The account becomes the login name and the user id becomes the membership number. The
        // mall channel is put under "application" so that login's channel check passes.
        Bundle bundle1 = new Bundle();
        bundle1.putString("loginName", BridgeHub.getInstance().getServiceBridge().getUserInfo().getAccount());
        bundle1.putString("membershipNumber", BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserId());
        bundle1.putString("application", ChannelType.mallChannel);
        this.login(bundle1);
    }

    /**
     * Turns a statistics string into "key=value;" pairs by splitting it on "_" and then each part
     * on ":". A part with a value is copied, keeping only the text before a second colon, and a
     * bare key goes to appendParam. For example, "lsyshopid_page:home" with store code S01 gives
     * "lsyshopid=S01;page=home;". A blank string gives "".
     */
    private String formatParams(String params) {
        if (EmptyUtils.isBlank(params)) {
            return "";
        }

        String[] arr = params.split("_");
        if (arr == null || arr.length == 0){
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            if (EmptyUtils.isNotBlank(params)) {
                String[] keyVal = param.split(":");
                if (keyVal == null || keyVal.length <= 0) {
                    continue;
                }
                if (keyVal.length == 1) {
                    appendParam(keyVal[0], sb);
                } else {
                    sb.append(keyVal[0]).append("=").append(keyVal[1]).append(";");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Only the bare keys "lsyshopid" and "roleid" produce output; any other bare key is dropped.
     * With no current store the shop id is empty, giving "lsyshopid=;". The role code is read from
     * the bridge's user info on every call.
     */
    private void appendParam(String key, StringBuilder sb) {
        if (EmptyUtils.isNotBlank(key)) {
            if ("lsyshopid".equals(key)) {
                StoreInfo info = StoreInfoUtils.getCurrentStore();
                String shopId = "";
                if (info != null) {
                    shopId = info.getStoreCode();
                }
                sb.append("lsyshopid").append("=").append(shopId).append(";");
            }
            if ("roleid".equals(key)) {
                String roleid = BridgeHub.getInstance().getServiceBridge().getUserInfo().getRoleCode();
                sb.append("roleid").append("=").append(roleid).append(";");
            }
        }
    }
}
