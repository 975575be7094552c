/*
 * Root of the SDK's activities. It logs each lifecycle step with the concrete class name and keeps
 * PayActivityManager in step: pushActivity in onCreate, setCurrentActivityName in onResume,
 * removeActivity in finish and onActivityDestroy in onDestroy. onCreate also drops the window
 * title and resets the Resources configuration to its defaults. onKeyDown lets
 * LoadingDialogManager decide whether key presses reach normal handling. onDestroy clears the view
 * that getTopView returns, which is null here unless a subclass overrides it. fitTranslucent
 * clears the activity's requested screen orientation by reflection on newer platform levels.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

import java.lang.reflect.Field;

/**
 * <p/>
 * root activity for all activity
 */
public abstract class RootActivity extends FragmentActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Taken from the runtime class when the object is built, so the logs name the subclass, for
	 * example SingleClickPayEnteryActivity, not RootActivity.
	 */
	private String mClassName = this.getClass().getSimpleName();
	private static final String TAG = "main";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{menu}, this, changeQuickRedirect, false, 28309, new Class[]{Menu.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void finalize() throws Throwable {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28310, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		LogUtil2.debug(TAG, String.format("finalize %s", mClassName));
		super.finalize();
	}

	public View getTopView() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28311, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);
		LogUtil2.debug(TAG, String.format("onCreate %s", mClassName));
		// Must run before any content view is set. Subclasses such as BaseActivity call
		// setContentView only after super.onCreate returns, which keeps that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Resources resources = getResources();
		// A fresh Configuration reset with setToDefaults replaces the current one, so values such
		// as font scale go back to their defaults for this Resources object.
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		PayActivityManager.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28312, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onDestroy();
		// A null top view means no cleanup happens, which is the case for this base class as
		// written.
		if (getTopView() != null) {
			unbindDrawables(getTopView());
		}
		PayActivityManager.getInstance().onActivityDestroy();
		LogUtil2.info(TAG, String.format("onDestroy %s %d %d", mClassName, PayActivityManager.getInstance().getActivityCount(), PayActivityManager.getInstance().getStackCount()));
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28313, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onNewIntent(intent);
		LogUtil2.debug(TAG, String.format("onNewIntent %s", mClassName));
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28314, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onPause();
		LogUtil2.debug(TAG, String.format("onPause %s", mClassName));
	}

	@Override
	public void onRestart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28315, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onRestart();
		LogUtil2.debug(TAG, String.format("onRestart %s", mClassName));
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28316, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onResume();
		LogUtil2.debug(TAG, String.format("onResume %s", mClassName));
		// Records the class simple name, not mClassName, though both hold the same value.
		PayActivityManager.getInstance().setCurrentActivityName(getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28317, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onStart();
		LogUtil2.debug(TAG, String.format("onStart %s", mClassName));
	}

	@Override
	public void onStop() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28318, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onStop();
		LogUtil2.debug(TAG, String.format("onStop %s", mClassName));
	}

	private void unbindDrawables(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28319, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// Clears only the top view's own background and removes its direct children. It does not
		// recurse into nested views.
		if (view != null) {
			view.setBackgroundResource(0);
		}
		if (view instanceof ViewGroup) {
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 28320, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		boolean ret;
		// When LoadingDialogManager says not to pass the key on, onKeyDown returns false without
		// calling super, so the activity's default key handling, including Back, is skipped.
		if (LoadingDialogManager.getInstance().shouldPassKeyDown(keyCode, event)) {
			ret = super.onKeyDown(keyCode, event);
		} else {
			ret = false;
		}

		return ret;
	}

	@Override
	public void finish() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28321, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Deregisters from PayActivityManager before the platform finish, so the manager no longer
		// counts this activity once finish is requested.
		PayActivityManager.getInstance().removeActivity(this);
		super.finish();
	}

	/**
	 * Android 8.0及以上且targetSdkVersion大于26时重置屏幕方向
	 */
	public void fitTranslucent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28322, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Both checks must hold: device API 26 or higher, and targetSdkVersion strictly above 26.
		// For example, a device on API 28 with targetSdkVersion 26 fails the second check, and
		// nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.O) {
			changeTranslucentOrient();
		}
	}

	/**
	 * 通过反射将mActivityInfo的screenOrientation设为未指定
	 */
	private void changeTranslucentOrient() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28323, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		try {
			// mActivityInfo is a private field of Activity, so it is made accessible before it is
			// read and written.
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			((ActivityInfo) field.get(this)).screenOrientation = -1;
			field.setAccessible(false);
		} catch (Exception e) {
			// Any reflection failure is caught and printed, the orientation stays as it was, and
			// the caller sees a normal return.
			e.printStackTrace();
		}
	}
}
