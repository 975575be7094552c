/*
 * Base fragment that subscribes to the application event bus from onCreate to onDestroy and, when
 * createPresenter returns one, attaches itself to a presenter as its view. Loading views, toasts,
 * dialogs, login and network errors are handed to the host activity, and become no-ops when there
 * is no such host. Network work goes through executeNetTask, which checks connectivity and
 * attaches listeners built in the constructor. Those listeners show and hide the loading view and
 * pass JSON results to onJsonResult only while the fragment is attached. Subclasses override
 * createPresenter, refreshData, onJsonResult, onTitleBack and the event handlers. refreshData runs
 * on every resume and every MessageEvent.
 */
package com.mivaro.mobile.psc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.event.AuditStatusEvent;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

public class BaseFragment<V extends BaseFragmentPresenter, T extends BaseView> extends StatisticsFragment implements EventBusSubscriber {
    /**
     * Uses the runtime class name, so log lines show the concrete subclass rather than this base
     * class.
     */
    protected final String tag = this.getClass().getSimpleName();
    private Context context;
    private Activity activity;
    protected V presenter;
    protected final int requestCodeOne = 161;
    protected final int requestCodeTwo = 162;
    protected final int requestCodeThree = 163;
    private HeaderView titleBar;
    private ImageView titleImage;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
        this.context = getActivity();
        SuningLog.i(tag, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment only between
        // those two callbacks.
        SuningApplication.getInstance().registerEvent(this);
        SuningLog.i(tag, "onCreate");

        // With the default null presenter, setView is skipped. A subclass that returns a presenter
        // must also implement BaseView, or this cast throws ClassCastException.
        presenter = createPresenter();
        if(presenter != null){
            presenter.setView((BaseView) this);
        }
    }

    /**
     * Override to supply a presenter; it is called once per onCreate, and the result is detached
     * again in onDestroy.
     */
    public V createPresenter(){
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SuningLog.i(tag, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        SuningLog.i(tag, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.d(tag, "onResume");
        // Each resume first asks the host activity to check for a failed auto-login, then runs the
        // subclass's refreshData.
        if (getSuningActivity() != null)
            getSuningActivity().checkIsAutoLoginFail();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.d(tag, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SuningLog.i(tag, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SuningLog.i(tag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        // Event-bus removal and presenter detach come before super.onDestroy, so neither events
        // nor presenter callbacks target a fragment that is being destroyed.
        SuningApplication.getInstance().unregisterEvent(this);
        if(presenter != null){
            presenter.detachView((BaseView) this);
        }
        super.onDestroy();
        SuningLog.i(tag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SuningLog.i(tag, "onDetach");
    }

    /**
     * 封装标题栏，并返回一个普通的View作为fragment的contentView
     */
    @SuppressLint("InflateParams")
    protected View buildContentView(View view) {
        // The layout is inflated with no parent and cast, so its root must be a LinearLayout. The
        // title bar is added first at a fixed dimension height, and the caller's view fills the
        // rest below it.
        LinearLayout contentView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.activity_title_container, null);

        // titleBar is set only here, so setTitle and setTitleBarVisible do nothing until a
        // subclass has called buildContentView.
        titleBar = new HeaderView(getActivity());
        bindTitleBar(titleBar);

        contentView.addView(titleBar.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.public_space_96px)));
        contentView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    /**
     * 绑定标题栏相关事件
     */
    protected void bindTitleBar(HeaderView titleBar) {
        // The back button does nothing unless the subclass overrides onTitleBack.
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBack();
            }
        });
    }

    /**
     * title的返回方法
     */
    protected void onTitleBack(){}

    /**
     * 是否显示标题栏
     */
    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            titleBar.setTitleBarVisibility(visibility);
        }
    }

    public void setTitle(int title) {
        // Resolves the string resource through getText and reuses the CharSequence overload,
        // keeping the same null guard.
        setTitle(getText(title));
    }

    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleImageVisible(boolean visible) {
        if (titleImage != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            titleImage.setVisibility(visibility);
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {

    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {

    }

    /**
     * 显示网络不可用异常
     */
    public void showNetworkError() {
        // A null host (fragment not attached, or host of another activity type) means the error is
        // silently not shown.
        SuningActivity activity = getSuningActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {

    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        this.showLoadingView(true);
    }

    /**
     * 显示加载框，是否可以被取消
     */
    public void showLoadingView(boolean cancelable) {
        // The loader appears only while the fragment is resumed, so a task started in the
        // background shows none. hideLoadingView has no such check, so it can still clear a loader
        // that is already showing.
        if (isResumed()) {
            SuningActivity parent = getSuningActivity();
            if (parent != null) {
                parent.showLoadingView(cancelable);
            }
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingView() {
        SuningActivity parent = getSuningActivity();
        if (parent != null) {
            parent.hideLoadingView();
        }
    }

    public void gotoLogin() {
        gotoLogin(null);
    }

    /**
     * 未登录时跳转到登录页面
     */
    public void gotoLogin(LoginListener loginListener) {
        // With no suitable host, the listener is answered straight away with result code 2, so the
        // caller is not left waiting.
        SuningActivity parent = getSuningActivity();
        if (parent != null) {
            parent.gotoLogin(loginListener);
        } else if (loginListener != null) {
            loginListener.onLoginResult(2);
        }
    }

    /**
     * 获取本fragment所属的activity，如果fragment不属于activity或者都没有添加完毕，则返回null
     */
    public final SuningActivity getSuningActivity() {
        // instanceof is false for null, which covers both a detached fragment and a host of
        // another type.
        Activity activity = getActivity();
        if (activity instanceof SuningActivity) {
            return (SuningActivity) activity;
        }
        return null;
    }


    /**
     * 通过服务id获得对应服务
     */
    public SuningService getService(String serviceId) {
        // Services come from the application's registry by string id; the getters below use the
        // ids user, device_info and net_connect.
        return SuningApplication.getInstance().getService(serviceId);
    }

    public boolean isLoggedIn() {
        return LoginSessionManager.isLoggedInPscUser();
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    /**
     * Lsy services come through the BridgeHub service bridge rather than the application registry.
     */
    public AddressManager getLocationService() {
        return BridgeHub.getInstance().getServiceBridge().getLocationService();
    }

    public ServiceListener getLsyService(String serviceId) {
        return BridgeHub.getInstance().getServiceBridge().getService(serviceId);
    }

    public UserService2 getLsyAccountInfo() {
        return (UserService2) getLsyService("lsy_account_info");
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    public boolean isNetworkAvailable() {
        // The net_connect service is looked up again on every call rather than cached.
        NetConnectService nets = (NetConnectService) getService("net_connect");
        return nets.isNetworkAvailable();
    }

    public void showDialog(CharSequence title, CharSequence message, CharSequence positiveButton, View.OnClickListener positiveListener, CharSequence negativeButton, View.OnClickListener negativeListener) {
        SuningActivity activity = getSuningActivity();
        if (activity != null)
            activity.displayDialog(title, message, positiveButton, positiveListener, negativeButton, negativeListener);
    }

    public void showToast(int textResId) {
        SuningActivity activity = getSuningActivity();
        if (activity != null)
            activity.displayToast(textResId);
    }

    public void showToast(CharSequence text) {
        SuningActivity activity = getSuningActivity();
        if (activity != null)
            activity.displayToast(text);
    }

    public void refreshData() {

    }

    /**
     * On a message event, the fragment refreshes first, then stores the user service's unread
     * count in shared preferences under unread_msg_total and logs it.
     */
    public void onSuningEvent(MessageEvent event) {
        refreshData();
        SuningSP.getInstance().putPreferencesVal("unread_msg_total",getUserService().unreadMsgNum);
        SuningLog.i("---MessageEvent frg---",getUserService().unreadMsgNum + "");
    }

    public void onSuningEvent(AuditStatusEvent event) {

    }

    public void onSuningEvent(MainAccountMobileEvent event) {

    }

    /**
     * Listeners are attached at execution time, so only tasks started through this method drive
     * this fragment's loading view and onJsonResult.
     */
    public final void executeNetTask(SuningJsonTask task) {
        // When offline the task is never executed; a null task is ignored.
        if (!isNetworkAvailable()) {
            showNetworkError();
        } else if (task != null) {
            task.setOnResultListener(resultListener);
            task.setLifecycleCallbacks(lifecycleCallbacks);
            task.execute();
        }
    }

    public BaseFragment(){
        // Both listeners are built once per fragment instance and reused by every task passed to
        // executeNetTask.
        lifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
            @Override
            public <T> void onStart(SuningNetTask<T> task) {
                // loading type 0 shows no loading view
                if (task.getLoadingType() != 0)
                    showLoadingView(task.isLoadingCancelable());
            }

            @Override
            public <T> void onCanceled(SuningNetTask<T> task) {
                // Cancelling always hides the loader, whatever the task's loading type.
                hideLoadingView();
            }

            @Override
            public <T> void onFinished(SuningNetTask<T> task) {
                // loading type 2 keeps the loading view after the task ends
                if (task.getLoadingType() != 2)
                    hideLoadingView();
            }
        };
        resultListener = new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A result that arrives after the fragment has been removed or detached, or that
                // comes from a non-JSON task, is dropped instead of reaching onJsonResult.
                if (isAdded() && !isDetached() && task instanceof SuningJsonTask) {
                    onJsonResult((SuningJsonTask) task, result);
                }
            }
        };
    }

    /**
     * Declared after the constructor but assigned inside it; they have no initializers, so that
     * order has no effect.
     */
    private SuningNetTask.LifecycleCallbacks lifecycleCallbacks;
    private SuningNetTask.OnResultListener resultListener;
}
