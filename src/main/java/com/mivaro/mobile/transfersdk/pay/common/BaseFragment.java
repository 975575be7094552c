/*
 * Abstract fragment base that logs each lifecycle callback, tagged "BaseFragment", together with
 * the concrete subclass's simple name, and offers helpers that forward title-bar changes to the
 * host activity. Every lifecycle override calls super first and then logs. The title-bar helpers
 * act only when getActivity is a BaseActivity; when the fragment is detached or hosted elsewhere
 * they do nothing.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Set once in the constructor; getClass returns the runtime subclass, so a subclass named
	 * PayFragment logs "onCreate PayFragment".
	 */
	private String className;

	public BaseFragment() {
		className = getClass().getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EpaLog.infoTagged("BaseFragment",
				String.format("onCreate %s", className));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		EpaLog.infoTagged("BaseFragment",
				String.format("onCreateView %s", className));
		// Only logs and delegates; subclasses override this to supply their own layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EpaLog.infoTagged("BaseFragment",
				String.format("onActivityCreated %s", className));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EpaLog.infoTagged("BaseFragment",
				String.format("onViewCreated %s", className));
	}

	@Override
	public void onStart() {
		super.onStart();
		EpaLog.infoTagged("BaseFragment",
				String.format("onStart %s", className));
	}

	@Override
	public void onResume() {
		super.onResume();
		EpaLog.infoTagged("BaseFragment",
				String.format("onResume %s", className));
	}

	@Override
	public void onPause() {
		super.onPause();
		EpaLog.infoTagged("BaseFragment",
				String.format("onPause %s", className));

	}

	@Override
	public void onStop() {
		super.onStop();
		EpaLog.infoTagged("BaseFragment",
				String.format("onStop %s", className));

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EpaLog.infoTagged("BaseFragment",
				String.format("onDestroyView %s", className));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EpaLog.infoTagged("BaseFragment",
				String.format("onDestroy %s", className));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		EpaLog.infoTagged("BaseFragment",
				String.format("onAttach %s", className));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EpaLog.infoTagged("BaseFragment",
				String.format("onDetach %s", className));
	}

	/**
	 * Setting a listener also makes the view clickable, so touches on it are consumed here and do
	 * not reach views beneath it; any listener already set is replaced.
	 */
	public void interceptClicks(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EpaLog.debug("onClick intercepted");
			}
		});
	}


	public void setHeadTitle4(String title) {
		FragmentActivity activity = this.getActivity();
		// instanceof is false for null, which also covers a fragment that is not attached.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setHeadTitle(title);
		}
	}

	public void setHeadLeftListener(View.OnClickListener listener) {
		FragmentActivity activity = this.getActivity();
		if(activity instanceof BaseActivity) {
			((BaseActivity) activity).setHeadLeftBtn(listener);
		}
	}

	public void dismissLeftButton() {
		FragmentActivity activity = this.getActivity();
		if(activity instanceof  BaseActivity) {
			((BaseActivity) activity).dismissHeadLeftBtn();

		}

	}
}
