/*
 * Base page for the chat plugin's activities. It adds a full-screen loading overlay above the
 * content, listens on local broadcasts for login and page-close requests, turns pop messages off
 * while visible, fills page statistics, and resolves the current user's info. onCreate inflates
 * the overlay view, and setContentView(int, boolean) must then attach it before any
 * displayInnerLoadView call can make it visible. User info is looked up in this order: the cached
 * config value, the user service's map, a remote query through the service, and finally a row in
 * the local t_userInfo table, with every result written back to the shared config cache.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.activity.PopMessageActivity;
import com.mivaro.mobile.yunxin.ui.service.runnable.ChatTransferRunnable;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.view.common.LoadingView;
import com.mivaro.mobile.yunxin.ui.view.dialog.AddNickNameDialog;
import com.mivaro.mobile.yunxin.ui.view.dialog.ChatMessageDialog;
import com.mivaro.mobile.yunxin.ui.view.dialog.ListItemsDialog;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.HashMap;

/**
 * Subclasses change behaviour by overriding getStatisticsTitle, handleMessage, getBackReceiver and
 * the is* flag methods, which all default to inert values here.
 */
public class SuningBaseActivity extends SuningDLBaseActivity {
    private static final String TAG = "SuningBaseActivity";
    private View mLoadView;
    /**
     * True only between onResume and onPause; onDestroy also resets it to false.
     */
    private boolean isMyResumed;//主要用于本类使用，代表是否可见，默认不可见
    public View titleLayout = null;
    private TextView titleView;
    /**
     * Guards addInnerLoadView so the overlay is attached at most once; mLoadView can have only one
     * parent, so adding it to a second container would throw.
     */
    private boolean isAddInnerLoadView = false;//控制加入mLoadView状态
    /**
     * Set once onCreate has registered mLoginReciver, so onDestroy unregisters it only after that
     * registration happened.
     */
    private boolean isLoginRegisted = false;
    /**
     * Set only by registerBackReceiver; pages that never call it skip the unregister in onDestroy.
     */
    private boolean isDestoryRegisted = false;
    /**
     * Holds the last ChatTransferRunnable posted by displayInnerLoadView(String, int); each call
     * replaces it.
     */
    ChatTransferRunnable loadingRunnable;

    //登录的广播
    public static final String INTENT_ACTION_YUNXIN_LOGIN = "intent.action.suning.yunxin.login";

    /**
     * Registered in onCreate for the whole life of the page; a matching broadcast calls the
     * no-argument gotoLogin.
     */
    private BroadcastReceiver mLoginReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (!TextUtils.isEmpty(intent.getAction())
                    && SuningBaseActivity.INTENT_ACTION_YUNXIN_LOGIN.equals(intent.getAction())) {
                gotoLogin();
            }
        }
    };

    //页面销毁广播监听接收
    private BroadcastReceiver mBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!TextUtils.isEmpty(intent.getAction())
                    && "intent.action.yunxin.activity.destory".equals(intent.getAction())) {
                finish();
            }
        }
    };
    protected Activity mThat;
    /**
     * Created with the thread's own Looper when the activity is built, so runnables posted to it
     * run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * The page's own handler: what is sent to it goes to handleMessage.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SuningBaseActivity.this.handleMessage(msg);
        }
    };

    public void gotoLogin(YXUserService.LoginResultListener listener) {
        YXUserService.getInstance().goToLogin(this, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Inflated without a parent so addInnerLoadView can place it in its own container;
        // creating it here keeps it non-null for the show and hide methods after onCreate.
        mLoadView = getLayoutInflater().inflate(R.layout.innerloading, null);
        // 加载层拦截所有触摸事件
        mLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // that comes from the plugin base class; mThat exposes the same object to subclasses.
        mThat = that;
        IntentFilter loginFilter = new IntentFilter(INTENT_ACTION_YUNXIN_LOGIN);
        // A LocalBroadcastManager receiver only gets intents sent through LocalBroadcastManager
        // inside this process.
        LocalBroadcastManager.getInstance(that).registerReceiver(mLoginReciver, loginFilter);
        isLoginRegisted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        isMyResumed = true;
        // Pop messages stay off while any page built on this class is in front; onPause turns them
        // back on.
        YunxinChatConfig.getInstance(this).setShowPopMessage(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.i(TAG, "onPause");
        isMyResumed = false;
        // An exact class comparison, so only PopMessageActivity itself leaves the flag off when it
        // pauses.
        if (getClass() != PopMessageActivity.class) {
            // pageName不为popMessage时
            // 退出应用或界面切换时popMessage提示
            YunxinChatConfig.getInstance(this).setShowPopMessage(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isMyResumed = false;
        // Runs only if onCreate reached the registration, as tracked by isLoginRegisted.
        if (mLoginReciver != null && that != null && isLoginRegisted) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(mLoginReciver);
        }
        // Unregisters whatever the overridable getBackReceiver returns, the same call
        // registerBackReceiver used to register it.
        BroadcastReceiver backReceiver = getBackReceiver();
        if (backReceiver != null && mBackReceiver != null && that != null
                && isDestoryRegisted) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(
                    backReceiver);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Example: "云信消息-会话_列表" becomes "云信消息/会话/列表" in layer 4, since "_" is replaced first and
        // then the prefix's "-". An empty name still sets the page name and layers 1 and 3 but
        // leaves layer 4 unset.
        String pageName = getStatisticsTitle();
        if (pageName != null) {
            StatisticsData pageStatisticsData = super.getPageStatisticsData();
            pageStatisticsData.setPageName(pageName);
            pageStatisticsData.setLayer1("10009");
            pageStatisticsData.setLayer3("100044/null");
            if (!TextUtils.isEmpty(pageName)) {
                pageName = pageName.replace("_", "/").replace("云信消息-", "云信消息/");
                pageStatisticsData.setLayer4(pageName);
            }
            return pageStatisticsData;
        }
        return super.getPageStatisticsData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public boolean isMyResumed() {
        return isMyResumed;
    }

    /**
     * With isLegecy true, the layout is inflated into the content_container frame of
     * yx_activity_main; otherwise it becomes the whole content view.
     */
    public void setContentView(int layoutResID, boolean isLegecy) {
        // 是否增加传统的title和引擎container的布局。
        if (isLegecy) {
            setContentView(generateContentView(layoutResID));
        } else {
            setContentView(getLayoutInflater().inflate(layoutResID, null));
        }

        // Must come after setContentView, because addContentView stacks the overlay on top of the
        // content that is already there; later calls return early.
        addInnerLoadView();

    }

    /**
     * Wraps mLoadView in a full-size RelativeLayout, centres it, and adds that container as a
     * second content view so it is drawn above the page and stays hidden until a display call.
     */
    public synchronized void addInnerLoadView() {
        if (isAddInnerLoadView) {
            return;
        }
        // 保证在中间
        RelativeLayout relContainer = new RelativeLayout(that);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relContainer.addView(mLoadView, relParams);

        // 添加容器布局
        LinearLayout.LayoutParams layoutparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relContainer.setLayoutParams(layoutparms);

        SuningLog.i(TAG, "addInnerLoadView");
        // addContentView adds the container next to the existing content rather than replacing it,
        // so the overlay covers the page.
        addContentView(relContainer, layoutparms);

        // 默认不显示
        mLoadView.setVisibility(View.GONE);

        isAddInnerLoadView = true;
    }

    /**
     * Passes a null time, so the LoadingView's no-argument show() is used.
     */
    public synchronized void displayInnerLoadView() {
        displayInnerLoadView(null);
    }

    //显示蒙层
    public synchronized void displayInnerLoadView(String time, String fromThree) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
        } else {
            displayInnerLoadView(time);
            if (!TextUtils.isEmpty(fromThree)) {
                mLoadView.setTag(fromThree);
            }
        }
    }

    /**
     * Starts the chat service through the plugin manager, passing isForceConnect as the String "1"
     * and isStartFlag as the int 1. It does nothing when the page is gone or finishing, and any
     * exception is only logged.
     */
    public void startChatService() {

        if (that == null || that.isFinishing()) {
            return;
        }
        try {
            DLPluginManager manager = DLPluginManager.getInstance(that);
            DLIntent intent = new DLIntent();
            intent.setPluginPackage("com.mivaro.mobile.yunxin");
            intent.setPluginClass("com.mivaro.mobile.yunxin.service.ChatService");
            intent.putExtra("isForceConnect", "1");
            intent.putExtra("isStartFlag", 1);
            manager.startPluginService(that, intent);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#startChatService: has exception");
        }
    }

    /**
     * Makes the overlay visible, then calls show() for a null or empty time and show(time) for any
     * other value.
     */
    public synchronized void displayInnerLoadView(String time) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
        } else {
            LoadingView innerloadinghint = (LoadingView) mLoadView.findViewById(R.id.view_loading);
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is loadingView = " + innerloadinghint);
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is mLoadView.isShown() = " + mLoadView.isShown());
            if (!mLoadView.isShown()) {
                mLoadView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(time)) {
                innerloadinghint.show();
            } else {
                innerloadinghint.show(time);
            }
        }
    }

    /**
     * Unlike the other variant, an empty time leaves the overlay visible without showing the
     * LoadingView. Otherwise a ChatTransferRunnable built with the time and delayTime is posted at
     * once on handler.
     */
    public synchronized void displayInnerLoadView(String time, int delayTime) {
        if (mLoadView == null) {
            SuningLog.i(TAG, "_fun#displayInnerLoadView: is null");
        } else {
            LoadingView innerloadinghint = (LoadingView) mLoadView.findViewById(R.id.view_loading);
            if (!mLoadView.isShown()) {
                mLoadView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(time)) {
                loadingRunnable = new ChatTransferRunnable(handler, innerloadinghint, time, delayTime);
                handler.post(loadingRunnable);
            }
        }
    }

    /**
     * Resets the tag to "" rather than null, so after a hide getTag() returns an empty string
     * instead of the last fromThree value.
     */
    public synchronized void hideInnerLoadView() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
            if (mLoadView.getTag() != null) {
                mLoadView.setTag("");
            }
        }
    }

    /**
     * Looks up R.id.title on each call and does nothing when the current layout has no such view.
     */
    public void setPageTitle(CharSequence title) {
        titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the back button, if the layout has one. A null listener installs a default that calls
     * backRecycle and then finish.
     */
    public void setBackBtnOnClickListener(android.view.View.OnClickListener listener) {
        LinearLayout btnBack = (LinearLayout) findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setVisibility(View.VISIBLE);
            if (listener != null) {
                btnBack.setOnClickListener(listener);
            } else {
                btnBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        backRecycle();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Two-button variant that is always cancelable; it delegates with isCancelable set to true.
     */
    public void displayChatAlertMessage(CharSequence message,
                                        CharSequence leftLabel,
                                        android.view.View.OnClickListener leftListener,
                                        CharSequence rightLabel,
                                        android.view.View.OnClickListener rightListener) {
        displayChatAlertMessage(message, leftLabel, leftListener,
                rightLabel, rightListener, true);
    }

    public void displayChatAlertMessage(CharSequence message,
                                        CharSequence leftLabel,
                                        android.view.View.OnClickListener leftListener,
                                        CharSequence rightLabel,
                                        android.view.View.OnClickListener rightListener,
                                        boolean isCancelable) {
        new ChatMessageDialog.Builder().setMessage(message)
                .setLeftButton(leftLabel, leftListener)
                .setRightButton(rightLabel, rightListener)
                .setCancelable(isCancelable)
                .show(getFragmentManager());
    }

    /**
     * Returns the shown dialog so the caller can keep and dismiss it.
     */
    public AddNickNameDialog displayAddNickNameDialog(CharSequence message,
                                                      CharSequence leftLabel,
                                                      AddNickNameDialog.OnAddNickNameClickListener leftListener,
                                                      CharSequence rightLabel,
                                                      AddNickNameDialog.OnAddNickNameClickListener rightListener) {
        return new AddNickNameDialog.Builder().setMessage(message)
                .setLeftButton(leftLabel, leftListener)
                .setRightButton(rightLabel, rightListener)
                .show(getFragmentManager());
    }

    /**
     * Each entry in itemsValue becomes one row, and clicks go to the given listener.
     */
    public ListItemsDialog displayListOpDialog(String[] itemsValue,
                                               AdapterView.OnItemClickListener listener) {
        return new ListItemsDialog.Builder().setOnItemClickListener(listener)
                .setItems(itemsValue)
                .show(getFragmentManager());
    }


    /**
     * Opt-in: after this call the destroy broadcast finishes the page, and isDestoryRegisted makes
     * onDestroy unregister the receiver.
     */
    public void registerBackReceiver() {
        BroadcastReceiver backReceiver = getBackReceiver();
        if (backReceiver != null) {
            IntentFilter logoutFilter = new IntentFilter(
                    "intent.action.yunxin.activity.destory");
            LocalBroadcastManager.getInstance(that).registerReceiver(
                    backReceiver, logoutFilter);
            isDestoryRegisted = true;
        }
    }

    /**
     * Passes -1 as the request code and true to request the transition animation.
     */
    public int startPluginActivityWithAnim(DLIntent intent) {
        return startPluginActivityForResult(intent, -1, true);
    }

    /**
     * Inflating with content as the parent attaches the page layout inside the frame, so the
     * returned root already holds it.
     */
    private View generateContentView(int layoutResID) {
        View rootLayout = getLayoutInflater().inflate(R.layout.yx_activity_main, null);

        // 添加内容布局
        FrameLayout content = (FrameLayout) rootLayout.findViewById(R.id.content_container);
        getLayoutInflater().inflate(layoutResID, content);
        return rootLayout;
    }

    /**
     * These flag methods return false here; chat-specific subclasses override the ones they need.
     */
    public boolean isChatFragment() {
        return false;
    }

    public boolean isGroupChatFragment() {
        return false;
    }

    /**
     * Single-button variant that sets only the right button.
     */
    public void displayChatAlertMessage(CharSequence message, CharSequence rightLabel, View.OnClickListener rightListener, boolean isCancelable) {
        new ChatMessageDialog.Builder().setMessage(message)
                .setRightButton(rightLabel, rightListener)
                .setCancelable(isCancelable)
                .show(getFragmentManager());
    }

    public boolean isPointChatActivity() {
        return false;
    }

    public boolean isShowReadState() {
        return false;
    }

    public boolean isLogin() {
        return YXUserService.getInstance().isLogin();
    }

    /**
     * Each path ends in listener.sucess or listener.fail, except the remote query, which calls
     * back through the service's listener. A null listener returns at once without any lookup.
     */
    public void getUserInfo(PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#getUserInfo");
        if (listener == null) {
            SuningLog.w(TAG, "_fun#getUserInfo : listener is empty");
            return;
        }
        // Cached info from the local table has isLocal set, so it is skipped here and a fresher
        // source is tried instead.
        if (YunxinChatConfig.getInstance(that).getUserInfo() != null && YunxinChatConfig.getInstance(that).getUserInfo().isEffective() && !YunxinChatConfig.getInstance(that).getUserInfo().isLocal) {
            listener.sucess(YunxinChatConfig.getInstance(that).getUserInfo());
            return;
        }
        HashMap map = YXUserService.getInstance().getUserInfo();
        if (map != null) {
            // An empty user_id in the service's map is filled from getUserId before the map is
            // copied into a YXUserInfo and cached.
            if (TextUtils.isEmpty((String) map.get("user_id"))) {
                SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                map.put("user_id", YXUserService.getInstance().getUserId());
            }
            YXUserInfo yxUserInfo = new YXUserInfo();
            yxUserInfo.copyFromMapUserInfo(map);
            SuningLog.i(TAG, "_fun#getUserInfo : userInfo is " + map);
            SuningLog.i(TAG, "_fun#getUserInfo : yxUserInfo is " + yxUserInfo);
            YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
            listener.sucess(yxUserInfo);
        } else {
            if (YXUserService.getInstance().isLogin()) {
                queryUserInfo(listener);
            } else {
                SuningLog.w(TAG, "_fun#getUserInfo : get user info failed with unLogin");
                YXUserInfo userInfo = getUserInfoFromLocalByCustNum();
                notifyUserInfoWhenQueryFailed(listener, userInfo);
            }
        }
    }

    /**
     * On success the result is handled as in getUserInfo. A null map or a failure falls back to
     * the local table, and the null-map case also records a statistics failure.
     */
    private void queryUserInfo(final PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#queryUserInfo");
        YXUserService.getInstance().queryUserInfo(new YXUserService.GetUserInfoResultListener() {
            @Override
            public void onSuccess(HashMap<String, String> userInfo) {
                SuningLog.i(TAG, "_fun#queryUserInfo : success,user info = " + userInfo);
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.get("user_id"))) {
                        SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                        userInfo.put("user_id", YXUserService.getInstance().getUserId());
                    }
                    YXUserInfo yxUserInfo = new YXUserInfo();
                    yxUserInfo.copyFromMapUserInfo(userInfo);
                    YunxinChatConfig.getInstance(that).setUserInfo(yxUserInfo);
                    listener.sucess(yxUserInfo);
                } else {
                    LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "云信登录", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "用户信息为空", this.getClass());

                    YXUserInfo localUserInfo = getUserInfoFromLocalByCustNum();
                    notifyUserInfoWhenQueryFailed(listener, localUserInfo);
                }
            }

            @Override
            public void onFailed(int errno, String s) {
                SuningLog.w(TAG, "_fun#queryUserInfo : failed , s = " + s);
                YXUserInfo localUserInfo = getUserInfoFromLocalByCustNum();
                notifyUserInfoWhenQueryFailed(listener, localUserInfo);
            }
        });
    }

    public BroadcastReceiver getBackReceiver() {
        return mBackReceiver;
    }

    /**
     * A non-null fallback is cached even when listener is null; a null userInfo leads to
     * listener.fail().
     */
    private void notifyUserInfoWhenQueryFailed(PluginUserInvokeListener listener, YXUserInfo userInfo) {
        if (userInfo != null) {
            YunxinChatConfig.getInstance(that).setUserInfo(userInfo);
        }
        if (listener != null) {
            if (userInfo != null) {
                listener.sucess(userInfo);
            } else {
                listener.fail();
            }
        }
    }

    /**
     * Returns null when the base class's user service is missing or its cust num is empty;
     * otherwise it reads the local row for that cust num.
     */
    private YXUserInfo getUserInfoFromLocalByCustNum() {
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum");
        if (getUserService() == null || TextUtils.isEmpty(getUserService().getCustNum())) {
            return null;
        }
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum cust num = " + getUserService().getCustNum());
        YXUserInfo userInfo = queryUserInfoByCustNum(that, getUserService().getCustNum());
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum : userInfo= " + userInfo);
        return userInfo;

    }

    /**
     * Reads only the first matching row and marks it isLocal. It returns null when there are no
     * rows or any exception occurs, and the finally block closes the cursor on every path.
     */
    public static YXUserInfo queryUserInfoByCustNum(Context context, String cust_num) {
        YXUserInfo userInfo = null;
        String sql = "select * from t_userInfo where user_id = ?";
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, new String[]{cust_num});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                userInfo = new YXUserInfo();
                userInfo.custNum = cust_num;
                userInfo.yxNickName = cursor.getString(cursor.getColumnIndex("nickname"));
                userInfo.headImageUrl = cursor.getString(cursor.getColumnIndex("portrait_url"));
                userInfo.gender = cursor.getString(cursor.getColumnIndex("sex"));
                userInfo.isLocal = true;
                SuningLog.i(TAG, "_fun#queryUserInfoByCustNum:userInfo = " + userInfo);
            }
        } catch (Exception e) {
            userInfo = null;
            SuningLog.e(TAG, "_fun#queryUserInfoByCustNum:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userInfo;
    }

    /**
     * 展示dialog
     *
     * @param dialogFragment
     */
    public void showDialog(DialogFragment dialogFragment) {
        // Skips the show when the page is finishing, the dialog is null or it is already added, so
        // one fragment is never shown twice; the class name is used as the fragment tag.
        if (!isFinishing() && dialogFragment != null && !dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
        }
    }

    /**
     * A message sent to mHandler; a page that sends some handles them here.
     */
    public void handleMessage(Message msg) {
    }

    /**
     * Closes the page, and with withAnim it slides out.
     */
    public void finish(boolean withAnim) {
        super.finish();
        // overridePendingTransition has to come right after finish to apply; the next page fades
        // in while this one slides out to the right.
        if (withAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    /**
     * Opens a product's detail page (productCode, shopCode, ... in the bundle) through the page
     * router, as the chat's product links do.
     */
    public void startCargoDetailActivity(Bundle bundle) {
        ActivityJumpUtils.pageRouter(this, 0, "252013", "", bundle);
    }
}
