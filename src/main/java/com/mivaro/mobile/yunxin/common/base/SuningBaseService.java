/*
 * Works out the current user's profile for plugin callers and hands it to a
 * PluginUserInvokeListener. getUserInfo tries four sources in turn: the profile cached in
 * YunxinChatConfig, the user service's in-memory map, an asynchronous query when logged in, and
 * the local database keyed by the user service's cust num. A profile built from a map, or found in
 * the database, is written back into YunxinChatConfig before the listener hears sucess. The
 * listener hears fail only when the local database also has nothing. The class also passes on the
 * device and location services when the application is an SNApplication.
 */
package com.mivaro.mobile.yunxin.common.base;

import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseService;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.HashMap;

/**
 * 服务的基类，提供用户登录状态与用户信息的获取
 */
public class SuningBaseService extends SuningDLBaseService {

    /**
     * Tag shared by every log line in this class.
     */
    private static final String TAG = "SuningBaseService";

    /**
     * 获取用户登录状态
     *
     * @return isLogin login true, otherwise false
     */
    public boolean isLogin() {
        // The login flag is read once for the log and again for the return value.
        SuningLog.i(TAG, "isLogin:" + YXUserService.getInstance().isLogin());
        return YXUserService.getInstance().isLogin();
    }

    /**
     * 获取用户信息，结果通过回调返回
     *
     * @param listener 获取用户信息回调onSuccess或者onFail
     */
    public void getUserInfo(final PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#getUserInfo");

        // A null listener stops here, so nothing is fetched or cached for it.
        if (null == listener) {
            SuningLog.w(TAG, "_fun#getUserInfo : listener is empty");
            return;
        }
        // 已缓存的用户信息有效且不是本地数据时，直接回调给调用方；否则重新获取并设置云信配置
        if (null != YunxinChatConfig.getInstance(that).getUserInfo() && YunxinChatConfig.getInstance(that).getUserInfo().isEffective() && !YunxinChatConfig.getInstance(that).getUserInfo().isLocal) {
            // A cached profile is passed on as it is, and the config is not written again.
            listener.sucess(YunxinChatConfig.getInstance(that).getUserInfo());
        } else {
            // A null map means the user service holds no profile in memory, and control falls
            // through to the query or database path.
            HashMap<String, String> userInfo = YXUserService.getInstance().getUserInfo();
            if (null != userInfo) {
                // user_id为空时，用用户服务中的userId补全
                if (TextUtils.isEmpty(userInfo.get("user_id"))) {
                    SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                    SuningLog.i(TAG, "userId:" + YXUserService.getInstance().getUserId());
                    // Example: a map holding "user_id" = "" gets the user service's getUserId
                    // value written into that key before it is copied.
                    userInfo.put("user_id", YXUserService.getInstance().getUserId());
                }
                // The copied profile is stored in the config before the callback, so a later call
                // can take the cached branch if the profile counts as effective and not local.
                YXUserInfo actYXUserInfo = new YXUserInfo();
                actYXUserInfo.copyFromMapUserInfo(userInfo);
                YunxinChatConfig.getInstance(that).setUserInfo(actYXUserInfo);
                listener.sucess(actYXUserInfo);
            } else {
                // 未取到用户信息：已登录则重新查询，否则读取本地数据库
                if (YXUserService.getInstance().isLogin()) {
                    // Asynchronous: the listener is answered later from inside the query callback,
                    // not before this method returns.
                    queryUserInfo(listener);
                } else {
                    SuningLog.w(TAG, "_fun#getUserInfo : get user info failed with unLogin");
                    // When not logged in, the local database is read by cust num; the listener
                    // hears fail if no record turns up.
                    notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
                }
            }
        }
    }

    /**
     * 通过云信用户服务获取用户信息
     *
     * @param listener 接入方设置的获取用户信息状态监听
     */
    private void queryUserInfo(final PluginUserInvokeListener listener) {
        // 重新请求用户信息
        YXUserService.getInstance().queryUserInfo(new YXUserService.GetUserInfoResultListener() {
            @Override
            public void onSuccess(HashMap<String, String> hashMap) {
                SuningLog.i(TAG, "_fun#queryUserInfo : success,user info = " + hashMap);
                // A successful query that returns a null map counts as a failure: a statistic is
                // logged and the local database is used instead.
                if (null != hashMap) {
                    // Fills in an empty user_id the same way getUserInfo does, so both paths store
                    // a profile with an id.
                    if (TextUtils.isEmpty(hashMap.get("user_id"))) {
                        SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                        String custNum = YXUserService.getInstance().getUserId();
                        SuningLog.i(TAG, "custNum:" + YXUserService.getInstance().getUserId());
                        hashMap.put("user_id", custNum);
                    }
                    YXUserInfo actYXUserInfo = new YXUserInfo();
                    actYXUserInfo.copyFromMapUserInfo(hashMap);
                    YunxinChatConfig.getInstance(that).setUserInfo(actYXUserInfo);
                    listener.sucess(actYXUserInfo);
                } else {
                    // Logs under code 2102 of appyxuser, the same code onFailed uses, with a
                    // different message text.
                    LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "云信登录", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "用户信息为空", this.getClass());
                    notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // The error code and message are not used; every failure takes the same local
                // database fallback.
                SuningLog.w(TAG, "_fun#queryUserInfo : failed");
                LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "云信登录", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "YX-0004_用户信息获取错误", this.getClass());
                notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
            }
        });
    }

    /**
     * 用户信息查询失败，读取本地数据库信息供给配置读取
     *
     * @param listener  接入方设置的获取用户信息状态监听（注，需判空）
     * @param yxUserInfo 本地数据库查询到的用户信息
     */
    private void notifyUserInfoWhenQueryFailed(PluginUserInvokeListener listener, YXUserInfo yxUserInfo) {
        // Only a found record replaces the config's profile, so a null result leaves any earlier
        // cached profile in place.
        if (null != yxUserInfo) {
            YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
        }

        // The listener is checked here as well as in getUserInfo, since this method is also
        // reached from the async callback.
        if (null != listener) {
            if (null != yxUserInfo) {
                listener.sucess(yxUserInfo);
            } else {
                listener.fail();
            }
        }
    }

    /**
     * 通过用户服务中的会员编号查询本地数据库，获取用户信息
     *
     * @return userInfo 返回从数据库查询到的用户信息，查询不到时为null
     */
    private YXUserInfo getUserInfoFromLocalByCustNum() {
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum");
        YXUserInfo yxUserInfo = null;
        // Skips the database when getUserService returns null or its cust num is empty, and the
        // method then returns null.
        if (null != getUserService() && !TextUtils.isEmpty(getUserService().getCustNum())) {
            yxUserInfo = DataBaseManager.queryUserInfoByCustNum(that, getUserService().getCustNum());
        }
        return yxUserInfo;
    }

    /**
     * The app's device information, or null when the application hands out none.
     */
    public DeviceInfoService getDeviceInfoService() {
        // Any application that is not an SNApplication yields null, so callers must check the
        // result.
        return getApplication() instanceof SNApplication ? ((SNApplication) getApplication()).getDeviceInfoService() : null;
    }

    /**
     * The app's location, or null when the application hands out none.
     */
    public LocationService getLocationService() {
        // Same instanceof rule as getDeviceInfoService: null outside an SNApplication.
        return getApplication() instanceof SNApplication ? ((SNApplication) getApplication()).getLocationService() : null;
    }
}
