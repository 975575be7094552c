/*
 * Base for SDK screens that share a title bar and two fragment containers. onCreate inflates
 * paysdk_activity_sdk_base, caches the support FragmentManager and wires the default back button.
 * The other methods here need that to have happened first, because mFragmentManager and every
 * title view come from it. The fragment helpers add to or replace layout_frament, or add to
 * layout_fullscreen_fragment, optionally pushing a back-stack entry, and every one commits with
 * commitAllowingStateLoss. The title-bar helpers look up title, btn_back or btn_right on each call
 * and change their text, background, visibility or listener. getTopView hands layout_base to
 * RootActivity for cleanup on destroy.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

/**
 * <p/>
 * common title bar activity
 */
public abstract class BaseActivity extends RootActivity {
	/**
	 * Given to every PatchProxy.proxy call in this class. A method returns at once, with the
	 * proxy's result where it has one, when that call reports isSupported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Null until onCreate runs. Every fragment helper dereferences it, so none may be called
	 * earlier.
	 */
	protected FragmentManager mFragmentManager;
	public void addFragment(Fragment fragment, boolean addToBackStack) {
		// The boolean is packed as a Byte, 1 for true and 0 for false, because the proxy takes its
		// arguments as an Object array.
		if (PatchProxy.proxy(new Object[]{fragment, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28254, new Class[]{Fragment.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		// Delegates with a null tag, so the fragment can't later be found by tag.
		addFragment(fragment, null, addToBackStack);
	}

	public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
		if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28255, new Class[]{Fragment.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// add keeps any fragments already in layout_frament and stacks this one over them;
		// replaceFragment removes them instead.
		transaction.add(R.id.layout_frament, fragment, tag);
		if (addToBackStack) {
			// The entry has no name, so Back pops only this one transaction.
			transaction.addToBackStack(null);
		}
		// Does not throw if state has already been saved, but the change can be lost if the
		// activity is later restored from that state.
		transaction.commitAllowingStateLoss();
	}

	public void addFullScreenFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
		if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28256, new Class[]{Fragment.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// The arguments are enter, exit, pop-enter and pop-exit. The same bottom push-in and
		// push-out pair runs whether the fragment is added or popped.
		transaction.setCustomAnimations(R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out, R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out);
		transaction.add(R.id.layout_fullscreen_fragment, fragment, tag);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	public void addFullScreenFragmentWithoutAnim(Fragment fragment, String tag, boolean addToBackStack) {
		if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28257, new Class[]{Fragment.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// Same as addFullScreenFragmentWithAnim, without custom animations.
		transaction.add(R.id.layout_fullscreen_fragment, fragment, tag);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	public void dismissHeadTitle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28258, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		((RelativeLayout) findViewById(R.id.paysdk_title)).setVisibility(View.GONE);
	}

	public void displayHeadTitle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28259, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		((RelativeLayout) findViewById(R.id.paysdk_title)).setVisibility(View.VISIBLE);
	}

	public void hideHeadRightBtn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28260, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		((Button) findViewById(R.id.btn_right)).setVisibility(View.GONE);
	}

	/**
	 * Replaces without a back-stack entry, so Back does not bring back whatever layout_frament
	 * held before.
	 */
	public void initFragment(Fragment fragment) {
		if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 28261, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
			return;
		}

		replaceFragment(fragment, null, false);
	}

	public void initFragment(Fragment fragment, String tag) {
		if (PatchProxy.proxy(new Object[]{fragment, tag}, this, changeQuickRedirect, false, 28262, new Class[]{Fragment.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		replaceFragment(fragment, tag, false);
	}

	public void removeFragment(Fragment fragment) {
		if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 28263, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// Removal adds no back-stack entry, so it cannot be undone with Back.
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		if (PatchProxy.proxy(new Object[]{fragment, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28264, new Class[]{Fragment.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		replaceFragment(fragment, null, addToBackStack);
	}

	public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
		if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addToBackStack?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 28265, new Class[]{Fragment.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// replace removes every fragment currently in layout_frament before adding this one.
		transaction.replace(R.id.layout_frament, fragment, tag);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	public void setHeadBackground(int resId) {
		if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 28266, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}

		((RelativeLayout) findViewById(R.id.paysdk_title)).setBackgroundResource(resId);
	}

	/**
	 * Shows the right button and sets its text from resId. setHeadRightImageView uses resId as the
	 * background instead.
	 */
	public void setHeadRightBtn(int resId, View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{resId, listener}, this, changeQuickRedirect, false, 28267, new Class[]{int.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}

		Button buttonRight = (Button) findViewById(R.id.btn_right);
		buttonRight.setVisibility(View.VISIBLE);
		buttonRight.setText(resId);
		buttonRight.setOnClickListener(listener);
	}

	public void setHeadTitle(int resId) {
		if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 28268, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}

		((TextView) findViewById(R.id.title)).setText(resId);
	}

	public void setHeadTitle(String title) {
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 28269, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}

		((TextView) findViewById(R.id.title)).setText(title);
	}

	public void showHeadRightBtn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28270, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
	}

	/**
	 * RootActivity.onDestroy clears this view's background and removes its direct children.
	 */
	@Override
	public View getTopView() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28271, new Class[0], View.class);
		if (result.isSupported) {
			return (View) result.result;
		}

		return findViewById(R.id.layout_base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28272, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);
		// Must come before setHeadLeftBtn below and before any title or fragment helper, because
		// all of them find views or containers in this layout.
		setContentView(R.layout.paysdk_activity_sdk_base);
		mFragmentManager = getSupportFragmentManager();
		// A null listener installs the default close behaviour shown in setHeadLeftBtn.
		setHeadLeftBtn(null);
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28273, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Only forwards to RootActivity, which logs the resume and records the current activity
		// name.
		super.onResume();
	}

	@Override
	public void onUserLeaveHint() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28274, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onUserLeaveHint();
	}

	public void setHeadLeftBtn(View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 28275, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setVisibility(View.VISIBLE);
		// The default listener hides the keyboard and then calls onBackPressed, so any subclass
		// override of onBackPressed decides what the title back button does.
		if (listener == null) {
			buttonBack.setOnClickListener(new View.OnClickListener(){
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28280, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
						return;
					}

					PayCommonUtils.hideKeyboard(BaseActivity.this);
					BaseActivity.this.onBackPressed();
				}
			});
		} else {
			buttonBack.setOnClickListener(listener);
		}
	}

	public void setHeadLeftBtn(int resId, View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{resId, listener}, this, changeQuickRedirect, false, 28276, new Class[]{int.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setVisibility(View.VISIBLE);
		// Removes the button's background so the text from resId shows in its place.
		buttonBack.setBackgroundResource(0);
		buttonBack.setText(resId);
		// The listener is attached through the one-argument overload, so null again means the
		// default back behaviour.
		setHeadLeftBtn(listener);
	}

	public void dismissHeadLeftBtn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28277, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setVisibility(View.GONE);
	}

	public void setHeadRightImageView(int resId, View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{resId, listener}, this, changeQuickRedirect, false, 28278, new Class[]{int.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}

		Button buttonRight = (Button) findViewById(R.id.btn_right);
		buttonRight.setVisibility(View.VISIBLE);
		buttonRight.setBackgroundResource(resId);
		buttonRight.setOnClickListener(listener);
	}

	@SuppressWarnings("unchecked")
	public final <T extends View> T getView(int id) {
		// The proxy is asked for a View. Both that result and findViewById's result are cast
		// unchecked to T, so asking for the wrong subtype fails with ClassCastException where the
		// caller uses the value.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 28279, new Class[]{int.class}, View.class);
		if (result.isSupported) {
			return (T) result.result;
		}

		return (T) findViewById(id);
	}
}
