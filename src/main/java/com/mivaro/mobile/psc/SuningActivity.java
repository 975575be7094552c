/*
 * Serves as the shared base for the app's screens, tying a presenter to the activity as its view
 * and adding an optional header bar, loading dialog, network-error overlay and dialog helpers.
 * onCreate builds the presenter through createPresenter and attaches this activity to it, and
 * onDestroy detaches it again. Network tasks pass through executeNetTask, which checks
 * connectivity and then drives the loading dialog from each task's loading type before handing
 * results to onNetResult. Dialogs requested after onSaveInstanceState are held in mDialogList and
 * shown on the next onResume. Login requests collect listeners until a user event resolves them,
 * and app-wide events finish the screen, refresh the unread-message mark or force a new login.
 */
package com.mivaro.mobile.psc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.detect.service.DetectHandler;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.event.AuthStoreFTEvent;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.setting.SettingService;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.EnvUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.lsy.base.customview.DebugInfoDialog;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.common.custom.view.AlertDialogHelper;
import com.mivaro.mobile.psc.common.custom.view.CommonDialog;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.lsy.components.view.LoadingDialogController;
import com.mivaro.mobile.psc.common.event.AuditStatusEvent;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.psc.common.receivers.NetConnectionReceiver;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.SecretCodeUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.screenshot.bitmap.ScreenshotHelper;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.ICTStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.ISAStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/*
 * Activity base class.
 */
public abstract class SuningActivity<V extends BaseActivityPresenter, T extends BaseView> extends FragmentActivity implements EventBusSubscriber,IPagerStatistics {
	/**
	 * Length in milliseconds of the window in which the no-network toast may appear only once.
	 */
	private static final long TOAST_INTERVAL = 5000;
	/**
	 * Static, so the throttle is shared by every screen built on this class: a toast shown by one
	 * screen suppresses the toast on another until the delay re-arms it.
	 */
	private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    /**
     * Simple name of the runtime subclass, not of this base class; the loading dialog's back
     * handler compares it with the simple name of the task's top activity.
     */
    protected final String TAG = getClass().getSimpleName();
    private boolean needShowCouponDialog = false;
    /**
     * Times of the two most recent title taps, used by the triple-tap check in
     * addHeaderDebugClickEvent; both start at 0.
     */
    private long mFirstClickTime;
    private long mSecondClickTime;
    /**
     * Set only when setContentView is called with a title bar, so every header setter below does
     * nothing for screens built without one.
     */
    private HeaderView mHeaderBuilder;
    private View mStatelliteMenu;
    private LoadingDialogController.Controller mLoadingController;
    /**
     * Non-null only between onSaveInstanceState and the next onResume; while it exists, showDialog
     * queues dialogs here instead of showing them.
     */
    private List<CommonDialog> mDialogList;
    protected V presenter;
    /**
     * True on API 19 or later when the device model contains "Nexus" or "HUAWEI"; exposed to
     * subclasses through isShouldDealKITKAT.
     */
    private boolean shouldDealKITKAT = false;

    /**
     * Allows one authorization dialog at a time; cleared when the dialog is shown and set again
     * only by its confirm button.
     */
    private boolean isShowFTDialog = true;
    
    /**
     * Receives every touch event before normal dispatch; created in onCreate, so
     * dispatchTouchEvent relies on onCreate having run.
     */
    private DetectHandler handler;

    protected NetConnectionReceiver mNetConnectionReceiver;
    
    /**
     * Default gives no presenter; subclasses override it, and onCreate calls it once.
     */
    public V createPresenter(){
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(SuningApplication.getInstance().isInitComp()){
            EnvUtils.addStoreWatermark(this);

            if("debug_all".equals("release")){
                EnvUtils.addEnvView(this, AppConfig.envTag);
            }
        }
        handler = new DetectHandler(this);
        Resources res = getResources();
        // A fresh Configuration reset to defaults replaces the current one, so this activity's
        // resources use default values such as a font scale of 1 instead of the system settings.
        Configuration conf = new Configuration();
        conf.setToDefaults();
        res.updateConfiguration(conf, res.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= 19 && (Build.MODEL.contains("Nexus") || Build.MODEL.contains("HUAWEI"))) {
            shouldDealKITKAT = true;
        }

        //返回一个presenter
        presenter = this.createPresenter();
        // The cast needs the subclass to implement BaseView, or a ClassCastException is thrown
        // here; the same cast is repeated in onDestroy.
        if (presenter != null) {
            presenter.setView((BaseView) this);
        }
    }


    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown by the touch detector or by normal dispatch is logged and the event
        // is reported as not handled instead of crashing the screen.
        boolean retv;
        try {
            handler.invoke(ev);
            retv = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e.getMessage());
            retv = false;
        }
        return retv;
    }
    
    /**
	 * 设置Activity布局文件，是否显示默认title构造器
	 * 
	 * @param layoutResID
	 *            the new content view
	 * @param hasTitleBuilder
	 *            是否显示默认title构造器
	 */
	public void setContentView(int layoutResID, boolean hasTitleBuilder) {
		// With a title bar, the layout is inflated without a parent and wrapped by
		// getTitleContentView; without one, mHeaderBuilder stays null.
		if (hasTitleBuilder) {
			View contentView = getLayoutInflater().inflate(layoutResID, null);
			setContentView(getTitleContentView(contentView));
		} else {
			setContentView(layoutResID);
		}
	}

	/**
	 * Builds a vertical container with the header at the height of the public_space_96px dimension
	 * and the content filling the rest; onCreateHeader runs before the header is added, so
	 * subclasses can customize it first.
	 */
	@SuppressLint("InflateParams")
	private View getTitleContentView(View contentView) {
		LinearLayout titleContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_title_container, null);

		mHeaderBuilder = new HeaderView(this);
		onCreateHeader(mHeaderBuilder);
		titleContainer.addView(mHeaderBuilder.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.public_space_96px)));
		titleContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return titleContainer;
	}
    
    /**
     * Makes three quick taps on the header title open a debug dialog; does nothing when the screen
     * has no header or no title view.
     */
    protected void addHeaderDebugClickEvent(final ArrayList<String> debugList){
    	if(mHeaderBuilder == null){
    		return;
    	}
    	View headerView = mHeaderBuilder.getView();
    	if(headerView == null){
    		return;
    	}
    	TextView headerLabel = (TextView) headerView.findViewById(R.id.tv_title);
    	if(headerLabel != null){
    		headerLabel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {		    		
		    		long clickTime = System.currentTimeMillis();
		    		
		    		// Example: taps at 0, 500 and 1000 ms give c_f = 500 and n_s = 500 on the
		    		// third tap, both inside the open range from 0 to 800, so the dialog opens;
		    		// with fields at 0 the first taps give c_f = 0 and fail.
		    		long c_f = mSecondClickTime - mFirstClickTime;
		    		long n_s = clickTime - mSecondClickTime;
		    		
		    		if(c_f > 0 && c_f < 800 && n_s > 0 && n_s < 800){
		    			// The dialog opens only when the setting service reports the debug mode as
		    			// the string "0".
		    			if("0".equals(getPSCSettingService().getDebugMode())){
			    			showDebugDialog(debugList);
				    		// Clearing both times means the shift below leaves mFirstClickTime at
				    		// 0, so a fourth tap cannot reuse the old ones and two more quick taps
				    		// are needed to reopen it.
				    		mFirstClickTime = mSecondClickTime = 0;
		    			}
		    		}
		    		
		    		mFirstClickTime = mSecondClickTime;
		    		mSecondClickTime = clickTime;
		    		
				}
			});
    	}
    }
    
    public void showDebugDialog(ArrayList<String> debugList){
		DebugInfoDialog.Builder debugdialog = new DebugInfoDialog.Builder();
		debugdialog.setDebugInfo(debugList);
		debugdialog.show(getFragmentManager());
    }

	/**
	 * Default header: the back button first offers the tap to onBackKeyPressed and finishes only
	 * if it is not consumed, then the satellite menu is added; overrides that skip super lose
	 * both.
	 */
	protected void onCreateHeader(HeaderView builder) {
		builder.setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!onBackKeyPressed()) {
					finish();
				}
			}
		});
		
		mStatelliteMenu = createSatelliteMenu();
		builder.addMenuView(mStatelliteMenu);
	}
	
	/**
	 * The menu entry starts with its mark hidden; updatePopupMenu later shows it when unread
	 * messages exist.
	 */
	private View createSatelliteMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View actionEntryView = inflater.inflate(R.layout.view_header_action_view, null);
		ImageView actionIconView = (ImageView) actionEntryView.findViewById(R.id.iv_action_icon);
		actionIconView.setImageResource(R.drawable.androidy);
		actionEntryView.findViewById(R.id.iv_action_mark).setVisibility(View.GONE);
		return actionEntryView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is offered to onBackKeyPressed; repeat events from a held
		// key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SuningLog.d(TAG, " onKeyDown 1");
			if (onBackKeyPressed())
				return true;
		}
		SuningLog.d(TAG, " onKeyDown 2");
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 用于子类重写，覆盖默认的back key事件.
	 * 
	 * @return 返回true 表示已处理Back Key事件
	 */
	protected boolean onBackKeyPressed() {
		// Shared hook for the hardware back key, the header back button and back on the loading
		// dialog; returning true stops the default finish in each path.
		return false;
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Not assigned in this class; subclasses set it to mark the page they were opened from.
	 */
	protected int mSource;

	/**
	 * 获取来源页面标记
	 */
	public int getSource() {
		return this.mSource;
	}

	/*
	 * 设置 头部条包了一层方法，方便需要时进行扩展
	 */

	public void setHeaderBackgroundColor(int color) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackgroundColor(color);
		}
	}

	public void setHeaderBackgroundResource(int resid) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackgroundResource(resid);
		}
	}

	public void setHeaderBackActionBitmap(Bitmap bitmap) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackActionBitmap(bitmap);
		}
	}

	public void setHeaderBackActionDrawable(Drawable drawable) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackActionDrawable(drawable);
		}
	}

	public void setHeaderBackActionImageResource(int resId) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackActionImageResource(resId);
		}
	}

	public void setHeaderBackClickListener(OnClickListener listener) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setBackClickListener(listener);
		}
	}

	public void setHeaderBackVisible(boolean visible) {
		if (mHeaderBuilder != null) {
			// Hidden means GONE, so the back button gives up its space in the header.
			int visibility = visible ? View.VISIBLE : View.GONE;
			mHeaderBuilder.setBackVisibility(visibility);
		}
	}

	public void setHeaderTitle(int resId) {
		setHeaderTitle(getText(resId));
	}

	public void setHeaderTitle(CharSequence title) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setTitle(title);
		}
	}

	public void setHeaderActionTitle(int gravity, CharSequence title, OnClickListener listener) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setActionTitle(gravity, title, listener);
		}
	}

	public void setHeaderTitleTextColor(int textColor) {
		if (mHeaderBuilder != null) {
			mHeaderBuilder.setTitleTextColor(textColor);
		}
	}

	public void setHeaderTitleVisible(boolean visible) {
		if (mHeaderBuilder != null) {
			int visibility = visible ? View.VISIBLE : View.GONE;
			mHeaderBuilder.setTitleVisibility(visibility);
		}
	}

	public void setSatelliteMenuVisible(boolean visible) {
		if (mStatelliteMenu != null) {
			int visibility = visible ? View.VISIBLE : View.GONE;
			mStatelliteMenu.setVisibility(visibility);
		}
	}
	
	/**
	 * Needs the satellite menu from onCreateHeader; without a header this does nothing.
	 */
	protected void setSatelliteMenuMarkVisible(boolean visible) {
		if (mStatelliteMenu != null) {
			View mark = mStatelliteMenu.findViewById(R.id.iv_action_mark);
			int visibility = visible ? View.VISIBLE : View.GONE;
			mark.setVisibility(visibility);
		}
	}
	
	private boolean isSatelliteMenuMarkVisible(){
		if(mStatelliteMenu != null){
			View mark = mStatelliteMenu.findViewById(R.id.iv_action_mark);
			return mark.getVisibility() == View.VISIBLE;
		}
		return false;
	}

	@Override
	public void onSuningEvent(ExitAppEvent event) {
		finish();
	}

	/**
	 * Offline, the toast is shown and the task is never executed, so no loading dialog or result
	 * callback follows; a null task is ignored.
	 */
	public final void executeNetTask(SuningJsonTask task) {
		if (!isNetworkAvailable()) {
			showNetworkErrorToast();
		} else if (task != null) {
			task.setOnResultListener(mNetResultLitener);
			task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
			task.execute();
		}
	}
	/**
	 * Example: a call at 0 ms shows the toast, one at 3000 ms is suppressed, and one after 5000 ms
	 * shows it again because the delayed task has re-enabled the flag.
	 */
	public void showNetworkErrorToast(){
		if (NET_NOT_CONNECT_TOAST_ENABLED) {
			SuningToast.showMessage(this, R.string.network_withoutnet);
			NET_NOT_CONNECT_TOAST_ENABLED = false;
			/** 每 TOAST_INTERVAL 时间内 断网toast提示限制显示一次 **/
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					NET_NOT_CONNECT_TOAST_ENABLED = true;
				}
			}, TOAST_INTERVAL);
		}
	}

	/**
	 * Loading type 0 shows no dialog at start, type 2 keeps the dialog open after the task
	 * finishes, and any other value shows it at start and hides it at finish; cancel always hides
	 * it.
	 */
	private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

		@Override
		public <T> void onStart(SuningNetTask<T> task) {
			if (task.getLoadingType() != 0) {
				showLoadingView(task.isLoadingCancelable());
			}
		}

		@Override
		public <T> void onCanceled(SuningNetTask<T> task) {
			hideLoadingView();
		}

		@Override
		public <T> void onFinished(SuningNetTask<T> task) {
			if (task.getLoadingType() != 2) {
				hideLoadingView();
			}
		}

	};

	/**
	 * Results reach onNetResult only for JSON tasks and only while the activity is not finishing,
	 * so a closing screen never handles late responses.
	 */
	private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {

		@Override
		public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
			if (!isFinishing() && (task instanceof SuningJsonTask)) {
				onNetResult((SuningJsonTask) task, result);
			}
		}

	};

	/**
	 * Empty by default; subclasses override it to handle results of tasks started with
	 * executeNetTask.
	 */
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {
	}

	public void showLoadingView() {
		showLoadingView(true);
	}

	/** The views' loading and no-network calls (psc's BaseView), as the fragments' base answers them. */
	public void showLoading() {
		showLoadingView(true);
	}

	public void showNetworkError() {
		showNetworkErrorToast();
	}
	
	/**
	 * The loading controller is created once and reused by every later call and by
	 * showMomentLoadingView.
	 */
	public void showLoadingView(boolean cancelable) {
		if (isFinishing()) {
			return;
		}

		if (mLoadingController == null) { 
			mLoadingController = new LoadingDialogController.Controller();
			mLoadingController.setOnBackPressedListener(new LoadingDialogController.OnBackPressedListener() {

				@Override
				public void onBackPressed() {
					SuningLog.d(TAG, "showLoadingView() onBackPressed");

					hideLoadingView();

					// Back on the dialog finishes the screen only if onBackKeyPressed does not
					// consume it and this screen's simple class name matches the task's top
					// activity.
					if (!onBackKeyPressed() && TAG.equals(getRunningActivity())) {
						finish();
					}

				}

			});
		}
		
		// Cancelability is set on each call, even when the dialog is then not shown.
		mLoadingController.getDialog().setCancelable(cancelable);

		// Not shown while queued dialogs are pending after a saved state; failures from showing
		// are printed and swallowed.
		if(!GeneralUtils.isNotNullOrZeroSize(mDialogList) && !isFinishing()){
			try {
				mLoadingController.show(getFragmentManager());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	public void hideLoadingView() {
		if (mLoadingController != null) {
			mLoadingController.dismiss();
		}
	}

	/**
	 * 显示一段时间的等待框
	 * @param milisecond
	 */
	public void showMomentLoadingView(long milisecond) {
		// Same lazy creation and back handling as showLoadingView, but the dialog is always
		// cancelable and closes itself after the given delay.
		if (mLoadingController == null) {
			mLoadingController = new LoadingDialogController.Controller();
			mLoadingController.setOnBackPressedListener(new LoadingDialogController.OnBackPressedListener() {

				@Override
				public void onBackPressed() {
					SuningLog.d(TAG, "showLoadingView() onBackPressed");

					hideLoadingView();

					if (!onBackKeyPressed() && TAG.equals(getRunningActivity())) {
						finish();
					}

				}

			});
		}

		mLoadingController.getDialog().setCancelable(true);

		if(!GeneralUtils.isNotNullOrZeroSize(mDialogList) && !isFinishing()){
			mLoadingController.show(getFragmentManager());
		}
		//显示milisecond时间后消失
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The delayed dismiss works on the shared controller, so a loading dialog opened
				// by a task in the meantime is closed as well.
				if (mLoadingController != null) {
					mLoadingController.dismiss();
				}
			}
		},milisecond);
	}

	public synchronized void gotoLogin() {
		gotoLogin(null);
	}

	/**
	 * With forgetPassword, a preference flag is stored and a toast is shown before the normal
	 * login flow starts.
	 */
	public synchronized void gotoLogin(LoginListener ll, boolean forgetPassword) {
		if(forgetPassword) {
			SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login",true);
			displayToast("\u5bc6\u7801\u91cd\u7f6e\u6210\u529f\uff0c\u8bf7\u4f7f\u7528\u65b0\u5bc6\u7801\u767b\u5f55");
		}
		gotoLogin(ll);
	}

	public synchronized void gotoLogin(LoginListener ll) {
		gotoLogin(ll, null);
	}

	/**
	 * Listeners waiting for the outcome of an open login screen; a non-empty list means the login
	 * screen is already open.
	 */
	private List<LoginListener> mLoginListenerList;

	/**
	 * The first call creates the list and falls through; later calls with pending listeners only
	 * add the listener once, without opening a second login screen.
	 */
	public synchronized void gotoLogin(LoginListener listener, String userName) {
		if (mLoginListenerList == null) {
			mLoginListenerList = new ArrayList<LoginListener>();
		} else if (!mLoginListenerList.isEmpty()) {
			if (!mLoginListenerList.contains(listener)) {
				mLoginListenerList.add(listener);
			}
			return;
		}

		// Already logged in: the listener is told result 1 at once and is not stored.
		if (!isLogin()) {
			mLoginListenerList.add(listener);

            Intent intent = new Intent(this, PscLoginActivity.class);
			// The login screen receives the user name under "loginId" only when it is non-empty.
			if(!TextUtils.isEmpty(userName)) {
				intent.putExtra("loginId",userName);
			}
			startActivity(intent);
            overridePendingTransition(R.anim.anim_bottom_in,
                    R.anim.anim_bottom_out);
		} else {
			if (listener != null) {
				listener.onLoginResult(1);
			}
		}
	}

	@Override
	public void onSuningEvent(UserEvent event) {
	}

	/**
	 * Types 0 and 2 settle pending login requests: each stored listener gets 1 when logged in or 3
	 * otherwise, and clearing the list lets the next gotoLogin open the screen again.
	 */
	public void onSuningEvent(SrcUserEvent event) {
		if (event.getEventType() == 0 || event.getEventType() == 2) {
			if (mLoginListenerList == null || mLoginListenerList.isEmpty()) {
				return;
			}

			int result = 3;
			if (isLogin()) {
				result = 1;
			}

			for (LoginListener listener : mLoginListenerList) {
				if (listener != null) {
					listener.onLoginResult(result);
				}
			}
			mLoginListenerList.clear();
		}
		// Type 7 marks the user as logged out, posts a type 1 user event and opens the login
		// screen.
		if (event.getEventType() == 7) {
			SuningApplication.getInstance().getUserService().setLoginState(false);
			LoginSessionManager.setPscUserLogin(false);
			SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
			gotoLogin();
		}
	}

	/**
	 * Shows one non-cancelable dialog with the event's message; its confirm button clears the
	 * account, posts a logged-out event, opens the login screen and finishes this activity.
	 */
	public void onSuningEvent(AuthStoreFTEvent event) {
		if(event != null){
			if(isShowFTDialog){
				OnClickListener clickListener = new OnClickListener() {
					@Override
					public void onClick(View view) {
						LoginSessionManager.resetAccountInfo();//清除用户信息
						LoginSessionManager.setPscUserLogin(false);
						SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
						AppNavigator appNavigator=new AppNavigator(SuningActivity.this);
						appNavigator.openPscLogin();
						SuningActivity.this.finish();
						isShowFTDialog = true;
					}
				};

				displayDialog(null, event.getMsg(), null, null, getString(R.string.register_confirm), clickListener);
				isShowFTDialog = false;
			}
		}
	}
	
	public boolean isLogin() {
		return LoginSessionManager.isLoggedInPscUser();
	}
	
	public boolean isMainUser() {
		// The stored flag defaults to "-1", so an unset value reads as not the main user; only "0"
		// counts.
		return SuningSP.getInstance().getPreferencesVal("mainFlag", "-1").equals("0");
	}
	
	public boolean isShowPrice(){
		return AuthorityManager.checkAuthority(this, EmFunctionType.f_shop_goods_detail);
	}

	/**
	 * Services come from the application by name; the typed getters below cast the result and fail
	 * with ClassCastException if another type is registered.
	 */
	public SuningService getService(String serviceName) {
		return SuningApplication.getInstance().getService(serviceName);
	}
	
	public UserService getUserService(){
		return (UserService)getService("user");
	}
	
	public DeviceInfoService getDeviceInfoService(){
		return (DeviceInfoService)getService("device_info");
	}
	
	public AddressManager getLocationService(){
		return BridgeHub.getInstance().getServiceBridge().getLocationService();
	}

	public SaleService getSaleService(){
		return (SaleService) getService("SALE");
	}

	public ServiceListener getLSYService(String serviceName) {
		return BridgeHub.getInstance().getServiceBridge().getService(serviceName);
	}

	public SettingService getPSCSettingService() {
		return (SettingService)getLSYService("lsy_setting_info");
	}

	public UserService2 getPSCUserService() {
		return (UserService2)getLSYService("lsy_account_info");
	}

	public int getScreenWidth(){
        return getDeviceInfoService().getScreenWidth(this);
	}
	
	public int getScreenHeight(){
		return getDeviceInfoService().getScreenHeight(this);
	}
	
	public String getCityId(){
		return getLocationService().getCityId();
	}

	public boolean isNetworkAvailable(){
		// Depends on the "net_connect" service being registered; executeNetTask uses this check
		// before each task.
		return ((NetConnectService)getService("net_connect")).isNetworkAvailable();
	}
	
	public void displayAlertMessag(int resId) {
		displayAlertMessag(getText(resId));
	}

	/**
	 * Alert dialogs here are not cancelable and pass through showDialog, so they are queued if the
	 * state has already been saved.
	 */
	public void displayAlertMessag(CharSequence message) {
		AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder();
		builder.setMessage(message).setPositiveButton(getString(R.string.app_dialog_confirm), null).setCancelable(false);

		AlertDialogHelper dialog = builder.build();
		showDialog(dialog);
	}

	public void displayAlertMessag(CharSequence message, CharSequence positive) {
		AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder();
		builder.setMessage(message).setPositiveButton(positive, null).setCancelable(false);
		showDialog(builder.build());
	}

	public void displayAlertMessag(CharSequence message, CharSequence positive, OnClickListener listener) {
		AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder();
		builder.setMessage(message).setPositiveButton(positive, listener).setCancelable(false);

		showDialog(builder.build());
	}

	public void displayDialog(CharSequence title, CharSequence message, CharSequence negativeText, OnClickListener negativeListener, CharSequence positiveText, OnClickListener positiveListener) {
		// This six-argument form builds a dialog that cannot be cancelled.
		displayDialog(title, message, false, negativeText, negativeListener, positiveText, positiveListener);
	}
	
	public void displayCancelableDialog(CharSequence title, CharSequence message, boolean cancelable, CharSequence negativeText, OnClickListener negativeListener, CharSequence positiveText, OnClickListener positiveListener) {
		displayDialog(title, message, cancelable, negativeText, negativeListener, positiveText, positiveListener);
	}

	public void displayDialog(CharSequence title, CharSequence message, boolean cancelable, CharSequence negativeText, OnClickListener negativeListener, CharSequence positiveText, OnClickListener positiveListener) {

		AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder();
		builder.setTitle(title).setMessage(message).setNegativeButton(negativeText, negativeListener).setPositiveButton(positiveText, positiveListener).setCancelable(cancelable);

		showDialog(builder.build());
	}

	public void displayDialog(CharSequence title, CharSequence message, boolean cancelable, CharSequence negativeText, OnClickListener negativeListener, CharSequence positiveText, OnClickListener positiveListener,int titleColor,int messageColor,String titlecolor,int buttoncolor,String messagecolor) {
	    // Title and message are wrapped in font tags with the given color strings and parsed as
	    // HTML, in addition to the integer colors set on the builder.
	    title= Html.fromHtml("<font color='"+titlecolor+"'>"+title+"</font>");
		message= Html.fromHtml("<font color='"+messagecolor+"'>"+message+"</font>");

		AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder();
		builder.setTitle(title).setMessage(message).setTitleColor(titleColor).setMessageColor(messageColor).setButtonColor(buttoncolor).setNegativeButton(negativeText, negativeListener).setPositiveButton(positiveText, positiveListener).setCancelable(cancelable);

		showDialog(builder.build());
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// Dialogs queued after onSaveInstanceState are shown now, and nulling the list makes later
		// showDialog calls show at once.
		if (mDialogList != null) {
			for (CommonDialog dialog : mDialogList) {
				dialog.show(getFragmentManager(), dialog.getDialogTag());
			}
			mDialogList.clear();
			mDialogList = null;
		}
		
        // The remaining steps run only after the application reports its components initialized,
        // the same check used in onCreate and onPause.
        if(SuningApplication.getInstance().isInitComp()){
        	checkIsAutoLoginFail();
            updatePopupMenu();
            SecretCodeUtil.checkHasSecretCode(this);

            // True only between this point and onPause.
            needShowCouponDialog = true;

            // Started with the screen size on each resume and stopped in onPause.
            ScreenshotHelper.start(this,getScreenWidth(),getScreenHeight());
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one for screens reused by
		// a new launch.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(SuningApplication.getInstance().isInitComp()){
            needShowCouponDialog = false;

			ScreenshotHelper.stop();
        }


	}

	/**
	 * Destroy and release resources.
	 * @see BaseActivityPresenter#detachView(BaseView)
	 */
	@Override
	protected void onDestroy() {
		// Detaching here ends the pairing made in onCreate, so the presenter stops reaching a
		// destroyed view.
		super.onDestroy();

		//解绑和view的绑定关系
		if(presenter != null){
			presenter.detachView((BaseView) this);
		}
	}

	protected void checkIsAutoLoginFail() {
		// A non-zero stored type means a failed automatic login is waiting to be reported; both
		// keys are reset after showing, so the dialog appears once.
		int loginType = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
		if (loginType != 0) {
			String url = SuningSP.getInstance().getPreferencesVal("sucureUrl", "");
			showErrorDialog(url, loginType);
			SuningSP.getInstance().putPreferencesVal("sucureType", 0);
			SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
		}
	}

	private void showErrorDialog(final String url, int loginType) {
		CharSequence msg = "";
		CharSequence right = "";
		CharSequence left = "";
		// Type 1 and type 2 choose their own texts; any other type leaves message and buttons as
		// empty strings.
		if (loginType == 1) {
			right = getText(R.string.secure_check_dialog_confirm);
			left = getText(R.string.secure_check_dialog_cancel);
			msg = getText(R.string.dialog_msg_go2secure_check);
		} else if (loginType == 2) {
			right = getText(R.string.logon_fail_dialog_confirmbtn_hint);
			left = getText(R.string.app_dialog_cancel);
			msg = getText(R.string.logon_fail_dialog_content_hint);
		}

		// The cancel button runs no code of its own.
		View.OnClickListener negativeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		};
		View.OnClickListener positiveListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				(new AppNavigator(SuningActivity.this)).openWebViewWithStatistics(url);
			}
		};
		displayDialog(null, msg, left, negativeListener, right, positiveListener);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Showing a dialog fragment after the state is saved throws IllegalStateException, so from
		// here until onResume showDialog queues dialogs instead.
		mDialogList = new ArrayList<CommonDialog>();
	}
	
	public void showDialog(CommonDialog dialog) {
		// Requests made while the screen is finishing are dropped and never shown.
		if(isFinishing()){
			return;
		}
		
		if (mDialogList != null) {
			mDialogList.add(dialog);
		} else {
			dialog.show(getFragmentManager(), dialog.getDialogTag());
		}
	}

	public void displayToast(int msgId) {
		displayToast(getText(msgId));
	}

	public void displayToast(CharSequence message) {
		SuningToast.showMessage(this, message);
	}

    /**
     * 启动插件的Activity
     * @param intent 在此intent内包装好需要启动的Activity的className
     * @param apkName 插件的名字
     */
    public void launchPlugin(DLIntent intent, String apkName){
        // Hands the plugin launch to the plugin manager with this activity as host.
        DLPluginManager.getInstance(this).launchPlugin(this,intent,apkName);
    }
	
	public void onSuningEvent(MessageEvent event) {
		// Refreshes the satellite mark on each message event.
		updatePopupMenu();
		SuningLog.i("---MessageEvent act---", "" + getUserService().unreadMsgNum);
	}

	public void onSuningEvent(AuditStatusEvent event) {}

	public void onSuningEvent(MainAccountMobileEvent event) {}

	private void updatePopupMenu() {
		// A count of -1 means not loaded yet, so the stored "unread_msg_total" is read, defaulting
		// to 0.
		if (getUserService().unreadMsgNum == -1) {
			getUserService().unreadMsgNum = SuningSP.getInstance().getPreferencesVal("unread_msg_total", 0);
		}
		// Example: a stored count of 3 shows the mark only for a logged-in user; a count of 0 or a
		// logged-out user hides it.
		setSatelliteMenuMarkVisible(getUserService().unreadMsgNum > 0 && LoginSessionManager.isLoggedInPscUser());
		SuningLog.i("---msg num updatePopupMenu activity---", "" + getUserService().unreadMsgNum);
	}
	
	/**
	 * 切换键盘的显示/隐藏状态
	 */
	protected void toggleKeyboard() {
		// Toggles the keyboard: flag 0 when opening it, HIDE_NOT_ALWAYS when closing it.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard2() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		int state = getWindow().getAttributes().softInputMode;
		// Skipped when the window's soft input mode is STATE_HIDDEN, and needs a focused view to
		// supply the window token.
		if (state != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			View v = getCurrentFocus();
			if (v != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 隐藏指定view的虚拟键盘
	 * 
	 * @param v
	 */
	protected void hideKeyboard(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 延时打开虚拟键盘
	 * 
	 * @param v
	 */
	protected void delayShowKeyboad(EditText v) {
		// The task runs on the UI thread after 500 ms. The call toggles, so a keyboard
		// that is already open gets closed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toggleKeyboard();
			}
		}, 500);
	}

	/**
	 * 显示虚拟键盘
	 * 
	 * @param v
	 */
	protected void showKeyboard(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	protected void synPayCookie() {
		// Copies only each cookie's name and value into an Apache cookie store; domain, path and
		// expiry are not carried over.
		List<HttpCookie> cookies = SuningCaller.getInstance().getCookies();
		BasicCookieStore cookiestore=new BasicCookieStore();
		for (HttpCookie cookie : cookies) {
			BasicClientCookie basicCookie=new BasicClientCookie(cookie.getName(),cookie.getValue());
			cookiestore.addCookie(basicCookie);
		}
        // The same store object is handed to all three cashier modules, so they share one set of
        // cookies.
        CashierApplication.setCookies(cookiestore);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setCookies(cookiestore);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setCookies(cookiestore);
	}

	/**
	 * Listens for connectivity broadcasts and shows or hides the offline overlay; call
	 * unRegNetConnectionReceiver before the screen goes away.
	 */
	protected void regNetConnectionReceiver(){
		mNetConnectionReceiver = new NetConnectionReceiver();
		registerReceiver(mNetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		mNetConnectionReceiver.setNetConnectionListener(new NetConnectionReceiver.NetConnectionListener() {
			@Override
			public void onNetworkConnected() {
				SuningLog.d(TAG, "NetConnectionReceiver---hideNetWorkView");
				hideNetWorkView();
			}

			@Override
			public void onNetworkDisconnected() {
				SuningLog.d(TAG, "NetConnectionReceiver---addNetWorkView");
				addNetWorkView();
			}
		});
	}

	protected View mNetWorkView;
	/**
	 * The overlay is inflated and added over the content once; later calls only make it visible
	 * again.
	 */
	public void addNetWorkView(){
		if(mNetWorkView != null){
			mNetWorkView.setVisibility(View.VISIBLE);
		}else {
			mNetWorkView = getLayoutInflater().inflate(R.layout.overlayview_network_fail, null);
			((RelativeLayout)mNetWorkView.findViewById(R.id.content_rel)).setOnTouchListener(new View.OnTouchListener() {

				// Consuming every touch keeps taps from reaching the screen beneath the overlay.
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			((RelativeLayout) mNetWorkView.findViewById(R.id.loading_bg_title)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openNetSetting();
				}
			});
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			addContentView(mNetWorkView, layoutParams);
		}

	}
	private void openNetSetting(){
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}

	public void hideNetWorkView(){
		if(mNetWorkView != null){
			mNetWorkView.setVisibility(View.GONE);
		}
	}

	protected void unRegNetConnectionReceiver(){
		if(mNetConnectionReceiver != null){
			unregisterReceiver(mNetConnectionReceiver);
			// Nulling the field makes repeated calls harmless, since only a registered receiver is
			// unregistered.
			mNetConnectionReceiver = null;
		}
	}
	public void showViewByAnimation(final View view){
		SuningLog.d(TAG, "showViewByAnimation() ");

		// The view becomes visible at alpha 0 first, so the 1500 ms fade to full opacity is seen.
		view.setAlpha(0);
		view.setVisibility(View.VISIBLE);

		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
		animator.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		animator.setDuration(1500);
		animator.start();
	}

	public void hideViewByAnimation(final View view){
		
		SuningLog.d(TAG, "hideViewByAnimation() ");
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
		animator.addListener(new AnimatorListenerAdapter(){
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// GONE is set only after the fade ends, so the view stays in the layout while it
				// fades out.
				view.setVisibility(View.GONE);
			}
		});
		animator.setDuration(1500);
		animator.start();
	}
	public boolean isShouldDealKITKAT() {

		return shouldDealKITKAT;
	}

	/**
	 * 启动插件的Activity
	 * @param intent 在此intent内包装好需要启动的Activity的className
	 * @param apkName 插件的名字
	 * @param reqCode 请求码
	 */
	public void jumpPluginPageforResult(DLIntent intent, String apkName,
			int reqCode){
		// The plugin package is loaded before the activity is started for a result with the given
		// request code.
		loadPlugin(apkName);
		DLPluginManager.getInstance(this).startPluginActivityForResult(this,intent,reqCode);
	}

	private String getRunningActivity(){
		ActivityManager am = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Takes the single top task; get(0) throws if the system returns an empty list.
		ActivityManager.RunningTaskInfo runningTaskInfo=am.getRunningTasks(1).get(0);

		String className=runningTaskInfo.topActivity.getClassName();
		// Keeps the part after the last dot, so "a.b.FooActivity" becomes "FooActivity" for
		// comparison with TAG.
		className=className.substring(className.lastIndexOf(".")+1,className.length());

		return className;
	}

	/**
	 * 加载插件
	 * @param pluginName 插件的名字
	 */
	public void loadPlugin(String pluginName){
		DLPluginManager pluginManager = DLPluginManager.getInstance(this);
		// The plugin manager turns the plugin name into a package path, then loads that package.
		pluginManager.loadApk(getPluginApk(pluginName));
	}

	/**
	 * 获取插件apk的路径
	 * @param pluginName 插件的名字
	 */
	public String getPluginApk(String pluginName){
		DLPluginManager pluginManager = DLPluginManager.getInstance(this);
		return pluginManager.soToApk(this, pluginName);
	}

	@Override
	public boolean isPagerStatisticsEnable() {
		// Statistics stay enabled with an empty page name and no page data unless a subclass
		// overrides these.
		return true;
	}

	@Override
	public String getPagerStatistics() {
		return "";
	}

	@Override
	public StatisticsData getPageStatisticsData() {
		return null;
	}

	@Override
	public void pagerStatisticsOnResume() {
		// Forwards the resume to both trackers, each checked for null on its own so one missing
		// tracker does not stop the other.
		StatisticsManager manager = StatisticsManager.getInstance();
		/**sa的统计埋点**/
		if (manager != null){
			ISAStatistics iSaStatistics = manager.getSAStatistics();
			if (iSaStatistics != null){
				iSaStatistics.pagerOnResume(this, this);
			}

			/**CT的统计埋点**/
			ICTStatistics ictStatistics = manager.getCTStatistics();
			if (ictStatistics != null){
				ictStatistics.pagerOnResume(this, this);
			}
		}

	}

	@Override
	public void pagerStatisticsOnPause() {
		// Mirrors pagerStatisticsOnResume for the pause event, with the same null checks.
		StatisticsManager manager = StatisticsManager.getInstance();
		/**sa的统计埋点**/
		if (manager != null){
			ISAStatistics iSaStatistics = manager.getSAStatistics();
			if (iSaStatistics != null){
				iSaStatistics.pagerOnPause(this, this);
			}

			/**CT的统计埋点**/
			ICTStatistics ictStatistics = manager.getCTStatistics();
			if (ictStatistics != null){
				ictStatistics.pagerOnPause(this, this);
			}
		}
	}
}
