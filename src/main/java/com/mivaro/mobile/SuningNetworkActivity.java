/*
 * Base activity that gives subclass screens shared network, dialog, login and service plumbing.
 * Every method first asks PatchProxy whether a Robust patch replaces it, and runs its own body
 * only when none does. Net tasks pass through executeNetTask, which attaches one lifecycle
 * callback to drive the loading dialog and one result listener to route responses to the
 * onNetResult overloads. From onSaveInstanceState until the next onResume, dialogs go into
 * mDialogList and are shown on resume rather than committed to the fragment manager. gotoLogin
 * parks listeners in mLoginListenerList until a UserEvent drains them, and a static flag throttles
 * the no-network toast across all instances.
 */
package com.mivaro.mobile;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.detect.service.DetectHandler;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.LoadingDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

public abstract class SuningNetworkActivity extends StatisticsActivity implements EventBusSubscriber {
    /**
     * Patch slot read by every PatchProxy.proxy call in this class. While it holds no patch for a
     * method, proxy reports unsupported and the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Milliseconds showNetworkErrorToast waits before it lets the no-network toast appear again.
     */
    private static final long TOAST_INTERVAL = 5000;

    /**
     * Static, so the throttle is shared by every instance of every subclass in the process: two
     * screens failing at once still produce one toast.
     */
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;

    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than this
     * abstract class's name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set from the "source" intent extra in onCreate and 0 when the extra is absent or unreadable.
     * The values 1, 2 and 7 make finish route to another page first. ExitAppEvent resets it to 0
     * so that routing is skipped.
     */
    protected int mSource; // 页面来源

    /**
     * 触摸事件检测
     */
    private DetectHandler handler;

    /**
     * Created by the first showLoadingView call and reused afterwards, so at most one loading
     * dialog belongs to this activity.
     */
    private LoadingDialog.Controller mLoadingController;

    /**
     * Non-null only between onSaveInstanceState and the next onResume. While it exists, showDialog
     * and showLoadingView add dialogs here instead of showing them.
     */
    private List<SuningDialogFragment> mDialogList;

    /**
     * Created on the first gotoLogin call; it holds callers waiting for a login outcome until a
     * login or cancel UserEvent empties it.
     */
    private List<LoginListener> mLoginListenerList;

    /**
     * True once onDestroy has started; isFinishing and hideLoadingView read it.
     */
    private boolean isDestroyed;

    private boolean isOnResume = false;

    /**
     * Reset on each onCreate and cleared after the first window focus change, so onPageShowed
     * fires once per creation.
     */
    private boolean isFirstScreen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles this method, PatchProxy reports it as supported and the method
        // returns at once, skipping everything below, including super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 173, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        isFirstScreen = true;
        isDestroyed = false;

        if (getIntent() != null) {
            // Any exception while reading the extra is logged and leaves mSource at 0, so creation
            // continues.
            try {
                mSource = getIntent().getIntExtra("source", 0);
            } catch (Exception e) {
                SuningLog.e("SuningActivity getIntExtra", e);
            }
        }
        // Must exist before the first touch arrives, because dispatchTouchEvent calls it without a
        // null check.
        handler = new DetectHandler(this);

        Resources resource = this.getResources();
        // setToDefaults gives a configuration with fontScale 1. Applying it to the resources
        // undoes any user font scaling for this activity. A ClassCastException from the update is
        // only logged, so onCreate still completes.
        Configuration config = new Configuration();
        config.setToDefaults();
        try {
            resource.updateConfiguration(config, resource.getDisplayMetrics());
        } catch (ClassCastException e) {
            SuningLog.e("Resources.updateConfiguration", e);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 174, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        isOnResume = true;
        if (mDialogList != null) {
            // Flushes dialogs queued while state was saved. Fragments already added are skipped so
            // the same fragment is not added twice.
            for (SuningDialogFragment suningDialogFragment : mDialogList) {
                if (!suningDialogFragment.isAdded()) {
                    suningDialogFragment.show(getFragmentManager(), suningDialogFragment.getName());
                }
            }
            // Nulling the queue makes later showDialog and showLoadingView calls show their
            // dialogs directly again.
            mDialogList.clear();
            mDialogList = null;
        }

        // Runs on every resume, not only the first, so a pending auto-login failure flag is
        // handled as soon as any screen comes back to the front.
        checkIsAutoLoginFail();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 175, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        isOnResume = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 176, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onDestroy so isFinishing already reports true to callbacks that run
        // during destruction.
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean isFinishing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 177, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Also true after onDestroy, even if the framework's own flag is false. Result delivery,
        // showDialog and showLoadingView rely on this to skip UI work on a dead activity.
        return isDestroyed || super.isFinishing();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 178, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // From here until onResume, showing a fragment dialog would commit after state was saved.
        // The fresh list makes showDialog and showLoadingView queue instead.
        mDialogList = new ArrayList<>();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 179, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Every touch event goes to the detect handler before normal dispatch. If either step
            // throws, the exception is logged and the event is reported as not consumed.
            handler.invoke(ev);
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 180, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only the first key-down of a back press is offered to onBackKeyPressed; repeats from a
        // held key go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (onBackKeyPressed())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for subclasses: return true to consume the back press. The loading dialog's back
     * listener also asks this before finishing.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    /**
     * Calls the platform finish directly, bypassing this class's finish, so a screen can close
     * without the source-based routing.
     */
    public void finishSuper() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 181, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 182, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Screens opened with source 1, 2 or 7 route to page 100001 before closing. Any other
        // value, including the default 0, just finishes.
        if (mSource == 1 || mSource == 2 || mSource == 7) {
            BaseModule.pageRouter(this, 0, 100001, null);
        }
        super.finish();
    }

    public int getSource() {
        return mSource;
    }

    @Override
    public final String getPagerStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], String.class);
        // Final, so subclasses supply the statistics page name only through getStatisticsTitle.
        return proxyResult.isSupported ? (String) proxyResult.result : getStatisticsTitle();
    }

    public void setClickEvent(String clickEvent) {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 184, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty click names are ignored rather than passed to StatisticsTools.
        if (!TextUtils.isEmpty(clickEvent)) {
            StatisticsTools.setClickEvent(clickEvent);
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent suningEvent) {
        if (PatchProxy.proxy(new Object[]{suningEvent}, this, changeQuickRedirect, false, 185, new Class[]{ExitAppEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing mSource first keeps finish from routing to another page while the app is
        // exiting.
        mSource = 0;
        finish();
    }

    /**
     * 接口请求任务管理
     */
    public final <T> void executeNetTask(SuningNetTask<T> task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 186, new Class[]{SuningNetTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no network the task is neither started nor given listeners, so none of its
        // callbacks ever run; a null task is silently ignored.
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else if (task != null) {
            // Both listeners are fields of this activity, so every result and loading change for
            // the task comes back here.
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * Drives the shared loading dialog from task state. A loading type of 0 never touches the
     * dialog, and type 2 shows it on start but leaves it up after the task finishes.
     */
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks
            = new SuningNetTask.LifecycleCallbacks() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 225, new Class[]{SuningNetTask.class}, Void.TYPE).isSupported) {
                return;
            }
            // A task marked as cancelable makes the loading dialog cancelable too.
            if (task.getLoadingType() != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 226, new Class[]{SuningNetTask.class}, Void.TYPE).isSupported) {
                return;
            }
            if (task.getLoadingType() != 0) {
                hideLoadingView();
            }
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 227, new Class[]{SuningNetTask.class}, Void.TYPE).isSupported) {
                return;
            }
            // Example: type 1 shows on start and hides on finish; type 2 shows on start and is not
            // hidden here, so something else must call hideLoadingView.
            if (task.getLoadingType() != 0
                    && task.getLoadingType() != 2) {
                hideLoadingView();
            }
        }
    };

    /**
     * 延迟加载
     */
    public final void doDelayLoad(final Runnable runnable, final Handler targetHandler) {
        if (PatchProxy.proxy(new Object[]{runnable, targetHandler}, this, changeQuickRedirect, false, 187, new Class[]{Runnable.class, Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        // The runnable reaches targetHandler only after the decor view's posted callback has run
        // on the main thread. That puts the work behind whatever is already queued for the view.
        getWindow().getDecorView().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 223, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                targetHandler.post(runnable);
            }
        });
    }

    /**
     * 无网时，触发此事件，Toast提示
     */
    public void showNetworkErrorToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: a call at 0 ms shows the toast and blocks the flag; a call at 3000 ms is
        // silent; after the 5000 ms reset, the next call shows it again.
        if (NET_NOT_CONNECT_TOAST_ENABLED) {
            SuningToaster.showMessage(getApplicationContext(), R.string.network_withoutnet);
            NET_NOT_CONNECT_TOAST_ENABLED = false;
            // The Handler binds to the calling thread's looper, so this method has to run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 224, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    NET_NOT_CONNECT_TOAST_ENABLED = true;
                }
            }, TOAST_INTERVAL);
        }
    }

    /**
     * Empty hook for subclasses; it receives results of object JSON tasks run through
     * executeNetTask.
     */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    /**
     * Empty hook for subclasses; it receives results of array JSON tasks.
     */
    public void onNetResult(SuningJsonArrayTask task, SuningNetResult result) {
    }

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the activity is finishing or destroyed are dropped, so
            // subclass handlers never see a dead screen.
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 228, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported ||
                    isFinishing())
                return;

            // Routes by the task's runtime type to the matching overload. A task of any other type
            // is delivered nowhere.
            if (task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            }

            if (task instanceof SuningJsonArrayTask) {
                onNetResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    public synchronized void gotoLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as gotoLogin with a null listener, so the caller gets no callback, but the login
        // page still opens when logged out.
        gotoLogin(null);
    }

    public synchronized void gotoLogin(LoginListener loginListener) {
        if (PatchProxy.proxy(new Object[]{loginListener}, this, changeQuickRedirect, false, 190, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        gotoLogin(loginListener, null, null);
    }

    public synchronized void gotoLogin(LoginListener loginListener, String loginId, String targetUrl) {
        if (PatchProxy.proxy(new Object[]{loginListener, loginId, targetUrl}, this, changeQuickRedirect, false, 191, new Class[]{LoginListener.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The first call only creates the list. On later calls, a listener not yet present is
        // added when logged out and the list is non-empty. The contains check below covers the
        // remaining cases, so a listener is stored at most once. A null listener can be stored,
        // and dispatch skips it.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!isLogin() && !mLoginListenerList.isEmpty() && !mLoginListenerList.contains(loginListener)) {
            mLoginListenerList.add(loginListener);
        }
        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);// 登录
            }
            Bundle bundle = new Bundle();
            // Empty or null loginId and targetUrl are left out of the bundle rather than put as
            // empty strings.
            if (!TextUtils.isEmpty(loginId)) bundle.putString("loginId", loginId);
            if (!TextUtils.isEmpty(targetUrl)) bundle.putString("targetUrl", targetUrl);
            // Every logged-out call routes to page 1052 again, even if earlier listeners are still
            // waiting.
            BaseModule.pageRouter(this, 0,
                    1052, bundle);
        } else {
            if (loginListener != null) {
                // Already logged in: the listener gets result 1 at once and is not stored.
                loginListener.onLoginResult(1);// 已登录
            }
        }
    }

    @Override
    public void onSuningEvent(UserEvent suningEvent) {
        if (PatchProxy.proxy(new Object[]{suningEvent}, this, changeQuickRedirect, false, 192, new Class[]{UserEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only login and login-cancel events drain the list; other user events leave waiting
        // listeners in place.
        if ((suningEvent.getEventType() == UserEvent.TYPE_LOGIN
                || suningEvent.getEventType() == UserEvent.TYPE_LOGIN_CANCEL)
                && (mLoginListenerList != null)
                && (!mLoginListenerList.isEmpty())) {
            // The result comes from the login state when the event arrives, not from the event
            // type: a cancel event while logged in still reports 1. Otherwise 3 is reported.
            int loginResult = isLogin() ? 1 : 3;
            for (LoginListener loginListener : mLoginListenerList) {
                if (loginListener != null) {
                    loginListener.onLoginResult(loginResult);
                }
            }
            // Cleared after dispatch, so each stored listener is called once per drain.
            mLoginListenerList.clear();
        }
    }

    public boolean isLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        final UserService userService = getUserService();
        // A missing user service counts as logged out.
        return userService != null && userService.isLogin();

    }

    public SuningService getService(String serviceName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceName}, this, changeQuickRedirect, false, 194, new Class[]{String.class}, SuningService.class);
        if (proxyResult.isSupported) {
            return (SuningService) proxyResult.result;
        }
        // Services are looked up by name on every call; nothing is cached here. The application
        // hands them out when it is an SNApplication, otherwise the module manager does.
        if (getApplication() instanceof SNApplication) {
            return ((SNApplication) getApplication()).getService(serviceName);
        }
        return BaseModule.getService(serviceName);
    }

    public UserService getUserService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195, new Class[0], UserService.class);
        // The service-name strings passed to getService have to match the names the application or
        // module registered.
        return proxyResult.isSupported ? (UserService) proxyResult.result : (UserService) getService("user");
    }


    public TransactionService getShopcartService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0], TransactionService.class);
        return proxyResult.isSupported ? (TransactionService) proxyResult.result : (TransactionService) getService("shop_cart");
    }

    public DeviceInfoService getDeviceInfoService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 197, new Class[0], DeviceInfoService.class);
        return proxyResult.isSupported ? (DeviceInfoService) proxyResult.result : (DeviceInfoService) getService("device_info");
    }

    public LocationService getLocationService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], LocationService.class);
        return proxyResult.isSupported ? (LocationService) proxyResult.result : (LocationService) getService("location");
    }

    public SaleService getSaleService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], SaleService.class);
        return proxyResult.isSupported ? (SaleService) proxyResult.result : (SaleService) getService("SALE");
    }

    public int getScreenWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200, new Class[0], Integer.TYPE);
        // Both screen size getters go through the device info service each call and cast it
        // without a null check.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getDeviceInfoService().getScreenWidth(this);
    }

    public int getScreenHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getDeviceInfoService().getScreenHeight(this);
    }

    public String getCityId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 202, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getLocationService().getCityB2CCode();
    }

    public boolean isNetworkAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 203, new Class[0], Boolean.TYPE);
        // Looked up fresh each call by the "net_connect" name; executeNetTask relies on this to
        // decide whether to start a task.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoadingView(true);
    }

    public void showLoadingView(boolean cancelable) {
        // Primitive arguments are boxed for PatchProxy, with the boolean passed as a byte of 1 or
        // 0.
        if (PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 205, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showLoadingView(cancelable, new LoadingDialog.OnBackPressedListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackPressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 229, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Back on the loading dialog first offers the press to onBackKeyPressed and
                // finishes the activity only if that returns false.
                if (!onBackKeyPressed())
                    finish();
            }
        });
    }

    public void showLoadingView(boolean cancelable, LoadingDialog.OnBackPressedListener onBackPressedListener) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0), onBackPressedListener}, this, changeQuickRedirect, false, 206, new Class[]{Boolean.TYPE, LoadingDialog.OnBackPressedListener.class}, Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        // The back listener is attached only when the controller is first created; a listener
        // passed on later calls is not used.
        if (mLoadingController == null) {
            mLoadingController = new LoadingDialog.Controller();
            mLoadingController.setOnBackPressedListener(onBackPressedListener);
        }
        // Cancelability is updated on every call, so the most recent caller decides it for the
        // shared dialog.
        mLoadingController.getLoadingDialg().setCancelable(cancelable);
        if (isFinishing()) {
            SuningLog.e("activity isFinishing, showLoadingView canceled");
            return;
        }
        // While state is saved, the loading dialog is queued once for onResume instead of shown.
        if (mDialogList == null) {
            mLoadingController.show(getFragmentManager());
        } else if (!mDialogList.contains(mLoadingController.getLoadingDialg())) {
            mDialogList.add(mLoadingController.getLoadingDialg());
        }
    }

    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After onDestroy nothing is dismissed. Before any show, the controller is null, so hiding
        // is a no-op.
        if (!isDestroyed && mLoadingController != null) {
            mLoadingController.dismiss();
        }
    }

    public void displayAlertMessag(int textResinresources) {
        if (PatchProxy.proxy(new Object[]{new Integer(textResinresources)}, this, changeQuickRedirect, false, 208, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resolves the resource text with getText, so styled spans are kept before building the
        // one-button alert.
        displayAlertMessag(getText(textResinresources));
    }

    public void displayAlertMessag(CharSequence contentText) {
        if (PatchProxy.proxy(new Object[]{contentText}, this, changeQuickRedirect, false, 209, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // A single right button labelled with the confirm string and no click listener; the dialog
        // cannot be cancelled, so that button is the only way out.
        showDialog(new CustomDialog.Builder()
                .setMessage(contentText)
                .setRightButton(getString(R.string.pub_confirm), null)
                .setCancelable(false)
                .create());
    }

    public void displayAlertMessag(CharSequence contentTxt, CharSequence ButtonTxt) {
        if (PatchProxy.proxy(new Object[]{contentTxt, ButtonTxt}, this, changeQuickRedirect, false, 210, new Class[]{CharSequence.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialog(new CustomDialog.Builder()
                .setMessage(contentTxt)
                .setRightButton(ButtonTxt, null)
                .setCancelable(false)
                .create());
    }

    public void displayAlertMessag(CharSequence contentTxt, CharSequence ButtonTxt, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{contentTxt, ButtonTxt, onClickListener}, this, changeQuickRedirect, false, 211, new Class[]{CharSequence.class, CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialog(new CustomDialog.Builder()
                .setMessage(contentTxt)
                .setRightButton(ButtonTxt, onClickListener)
                .setCancelable(false)
                .create());
    }

    public void displayDialog(CharSequence titleResinresources, CharSequence msgResinresources, CharSequence leftButtonTxtResinresources, View.OnClickListener leftButtonListeninresources, CharSequence rightButtonTxtResinresources, View.OnClickListener rightButtonListeninresources) {
        if (PatchProxy.proxy(new Object[]{titleResinresources, msgResinresources, leftButtonTxtResinresources, leftButtonListeninresources, rightButtonTxtResinresources, rightButtonListeninresources}, this, changeQuickRedirect, false, 212, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, View.OnClickListener.class, CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Convenience form that makes the two-button dialog not cancellable.
        displayDialog(titleResinresources, msgResinresources, false,
                leftButtonTxtResinresources,
                leftButtonListeninresources,
                rightButtonTxtResinresources,
                rightButtonListeninresources);
    }

    public void displayDialog(CharSequence titleResinresources, CharSequence msgResinresources, boolean cancelable, CharSequence leftButtonTxtResinresources, View.OnClickListener leftButtonListeninresources, CharSequence rightButtonTxtResinresources, View.OnClickListener rightButtonListeninresources) {
        if (PatchProxy.proxy(new Object[]{titleResinresources, msgResinresources, new Byte(cancelable ? (byte) 1 : (byte) 0), leftButtonTxtResinresources, leftButtonListeninresources, rightButtonTxtResinresources, rightButtonListeninresources}, this, changeQuickRedirect, false, 213, new Class[]{CharSequence.class, CharSequence.class, Boolean.TYPE, CharSequence.class, View.OnClickListener.class, CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialog(new CustomDialog.Builder()
                .setTitle(titleResinresources)
                .setMessage(msgResinresources)
                .setLeftButton(leftButtonTxtResinresources, leftButtonListeninresources)
                .setRightButton(rightButtonTxtResinresources, rightButtonListeninresources)
                .setCancelable(cancelable)
                .create());
    }

    /**
     * Same as the seven-argument form, but also passes each button's text colour and background
     * values through to the builder.
     */
    public void displayDialog(CharSequence titleResinresources, CharSequence msgResinresources, boolean cancelable, CharSequence leftButtonTxtResinresources, int leftButtonTxtColorInresources, int leftButtonBackgroundInresources, View.OnClickListener leftButtonListeninresources, CharSequence rightButtonTxtResinresources, int rightButtonTxtColorInresources, int rightButtonBackgroundInresources, View.OnClickListener rightButtonListeninresources) {
        if (PatchProxy.proxy(new Object[]{titleResinresources, msgResinresources, new Byte(cancelable ? (byte) 1 : (byte) 0), leftButtonTxtResinresources, new Integer(leftButtonTxtColorInresources), new Integer(leftButtonBackgroundInresources), leftButtonListeninresources, rightButtonTxtResinresources, new Integer(rightButtonTxtColorInresources), new Integer(rightButtonBackgroundInresources), rightButtonListeninresources}, this, changeQuickRedirect, false, 214, new Class[]{CharSequence.class, CharSequence.class, Boolean.TYPE, CharSequence.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, CharSequence.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialog(new CustomDialog.Builder()
                .setTitle(titleResinresources)
                .setMessage(msgResinresources)
                .setLeftButton(leftButtonTxtResinresources, leftButtonTxtColorInresources, leftButtonBackgroundInresources, leftButtonListeninresources)
                .setRightButton(rightButtonTxtResinresources, rightButtonTxtColorInresources, rightButtonBackgroundInresources, rightButtonListeninresources)
                .setCancelable(cancelable)
                .create());
    }

    public void showDialog(SuningDialogFragment dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 215, new Class[]{SuningDialogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dialogs requested while finishing are dropped rather than queued.
        if (isFinishing())
            return;
        // While state is saved the dialog waits in mDialogList and onResume shows it under its own
        // name.
        if (null != mDialogList) {
            mDialogList.add(dialog);
        } else {
            dialog.show(getFragmentManager(), dialog.getName());
        }
    }

    public void displayToast(int textResinresources) {
        if (PatchProxy.proxy(new Object[]{new Integer(textResinresources)}, this, changeQuickRedirect, false, 216, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        displayToast(getText(textResinresources));
    }

    public void displayToast(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 217, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        SuningToaster.showMessage(getApplicationContext(), text);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 218, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // getResources is called only for its side effect of resetting a non-default font scale
        // before the framework handles the change.
        if (config.fontScale != 1) {
            // getResources() 会把字体缩放重置为默认值
            getResources();
        }
        super.onConfigurationChanged(config);
    }

    @Override
    public Resources getResources() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 219, new Class[0], Resources.class);
        if (proxyResult.isSupported) {
            return (Resources) proxyResult.result;
        }
        // Every resource lookup through this activity checks fontScale. Example: with a system
        // scale of 1.3, the configuration is replaced with defaults and later reads see fontScale
        // 1, so text ignores the system font size.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//限制字体

            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void checkIsAutoLoginFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //取出本地库认证标识
        int sucureType = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
        if (sucureType != 0) {
            showErrorDialog(SuningSP.getInstance().getPreferencesVal("sucureUrl", ""), sucureType);
            SuningSP.getInstance().putPreferencesVal("sucureType", 0);
            SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
            return;
        }
    }

    private void showErrorDialog(final String url, int securetype) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(securetype)}, this, changeQuickRedirect, false, 221, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 and type 2 pick different resource texts. Any other non-zero type leaves the
        // message and both button labels empty.
        CharSequence rightButtonTxtResinresources = "";
        CharSequence leftButtonTxtResinresources = "";
        CharSequence msgResinresources = "";
        if (securetype == 1) {
            rightButtonTxtResinresources = getText(R.string.secure_check_dialog_confirm);
            leftButtonTxtResinresources = getText(R.string.secure_check_dialog_cancel);
            msgResinresources = getText(R.string.dialog_msg_go2secure_check);
        } else if (securetype == 2) {
            rightButtonTxtResinresources = getText(R.string.logon_fail_dialog_confirmbtn_hint);
            leftButtonTxtResinresources = getText(R.string.app_dialog_cancel);
            msgResinresources = getText(R.string.logon_fail_dialog_content_hint);
        }
        // The left button's listener does nothing, and the dialog is not cancellable.
        displayDialog(null, msgResinresources,
                leftButtonTxtResinresources,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, rightButtonTxtResinresources, new View.OnClickListener() {
                    public static ChangeQuickRedirect instance;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, instance, false, 230, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The stored URL travels to page 110001 under the "background" key.
                        Bundle bundle = new Bundle();
                        bundle.putString("background", url);
                        BaseModule.pageRouter(SuningNetworkActivity.this, 0,
                                110001, bundle);
                    }
                });
    }

    /**
     * Subclasses name their page for statistics; getPagerStatistics returns this value.
     */
    public abstract String getStatisticsTitle();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 222, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Fires on the first focus change after creation, whether focus was gained or lost.
        if (isFirstScreen) {
            onPageShowed();
            isFirstScreen = false;
        }
    }

    /**
     * Empty hook for subclasses, called once after the window's first focus change.
     */
    public void onPageShowed() {
    }
}
