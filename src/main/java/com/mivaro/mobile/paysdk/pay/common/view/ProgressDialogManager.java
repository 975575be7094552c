/*
 * Process-wide singleton that shows a progress message as an overlay inside one of several
 * containers in the current activity window, and removes it on dismiss. Each show method inflates
 * a fresh dialog view, looks up its container id and stores the cancelable flag and a new overlay
 * in shared fields. buildOverlay and attachOverlay then add the overlay. Only one set of fields
 * exists, so a second show before dismiss replaces the references, and dismiss removes only the
 * latest overlay. dismiss clears every field through reset, so handleKey and later dismiss calls
 * see no overlay.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class ProgressDialogManager {

	private View dialogView;
	private ViewGroup container;
	private LinearLayout overlay;
	private TextView messageText;
	/**
	 * Read at click time by the overlay listener and by handleKey. reset puts it back to false.
	 */
	private boolean cancelable = false;

	private static ProgressDialogManager instance;

	private ProgressDialogManager() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static ProgressDialogManager getInstance() {
		if (instance == null) {
			instance = new ProgressDialogManager();
		}
		return instance;
	}

	public void showProgress(Activity activity, String message) {
		// Targets the layout_base container with cancelable set to true.
		showProgressInLayout(activity, message, true);
	}

	/**
	 * 在 skd2_base_content 容器中显示等待条
	 * 
	 * @param message
	 */
	public void showProgressOnBase(Activity activity, String message) {
		// Also passes cancelable as true.
		showProgressInSkdBase(activity, message, true);
	}

	public void showProgressInLayout(Activity activity, String message,
			boolean cancelable) {
        // Does nothing when the activity is gone, so the fields from any earlier show stay as they
        // were.
        if(!ActivityUtils.isActivityGone(activity)){
            dialogView = activity.getLayoutInflater().inflate(
                    R.layout.paysdk_dialog_progress, null);
            messageText = (TextView) dialogView.findViewById(R.id.progress_txt);

            // Null when the window has no such view. The overlay is then built but never attached.
            container = (ViewGroup) activity.getWindow().findViewById(R.id.layout_base);

            this.cancelable = cancelable;
            overlay = new LinearLayout(activity);
            // A null or empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(message)) {
                messageText.setText(message);
            }
            buildOverlay();
        }
	}

	/**
	 * Same steps as showProgressInLayout, but targets the sheet_layout_base container and returns
	 * early when the activity is gone.
	 */
	public void showProgressInSheetLayout(Activity activity, String message,
			boolean cancelable) {
		if (ActivityUtils.isActivityGone(activity)) {
			return;
		}
		dialogView = activity.getLayoutInflater().inflate(
				R.layout.paysdk_dialog_progress, null);
		messageText = (TextView) dialogView.findViewById(R.id.progress_txt);

		container = (ViewGroup) activity.getWindow().findViewById(
				R.id.sheet_layout_base);

		this.cancelable = cancelable;
		overlay = new LinearLayout(activity);
		if (!TextUtils.isEmpty(message)) {
			messageText.setText(message);
		}
		buildOverlay();
	}

	/**
	 * Same steps as showProgressInLayout, targeting the sheet_pay_base_container container.
	 */
	public void showProgressInSheetContainer(Activity activity, String message,
			boolean cancelable) {
        if(!ActivityUtils.isActivityGone(activity)){
            dialogView = activity.getLayoutInflater().inflate(
                    R.layout.paysdk_dialog_progress, null);
            messageText = (TextView) dialogView.findViewById(R.id.progress_txt);

            container = (ViewGroup) activity.getWindow().findViewById(
                    R.id.sheet_pay_base_container);

            this.cancelable = cancelable;
            overlay = new LinearLayout(activity);
            if (!TextUtils.isEmpty(message)) {
                messageText.setText(message);
            }
            buildOverlay();
        }
	}
    /**
     * Same steps as showProgressInLayout, targeting the skd2_base_content container.
     */
    public void showProgressInSkdBase(Activity activity, String message,
                                      boolean cancelable) {
        if(!ActivityUtils.isActivityGone(activity)){
            dialogView = activity.getLayoutInflater().inflate(
                    R.layout.paysdk_dialog_progress, null);
            messageText = (TextView) dialogView.findViewById(R.id.progress_txt);

            container = (ViewGroup) activity.getWindow().findViewById(
                    R.id.skd2_base_content);

            this.cancelable = cancelable;
            overlay = new LinearLayout(activity);
            if (!TextUtils.isEmpty(message)) {
                messageText.setText(message);
            }
            buildOverlay();
        }
    }



	private void buildOverlay() {
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These params are replaced by the LinearLayout params that attachOverlay passes to
		// addView.
		overlay.setLayoutParams(rp);

		overlay.setBackgroundColor(ResourceUtils
				.getColor(R.color.paysdk_transparent));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Margins are raw pixels, 20 on the left and 20 on the right, with no density scaling.
		lp.setMargins(20, 0, 20, 0);
		overlay.addView(dialogView, lp);
		attachOverlay();
	}

	private void attachOverlay() {
		if (container != null) {
			container.addView(overlay, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// The listener reads the cancelable field when the tap happens, so a later show that
		// changes the flag also changes this behaviour. When the flag is false, a tap on the
		// overlay calls dismiss.
		overlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!cancelable) {
					dismiss();
				}
			}
		});
	}

	/**
	 * Repeat calls find null fields, skip the removal and only run reset again.
	 */
	public void dismiss() {
		if (container != null && overlay != null) {
			container.removeView(overlay);
		}
		reset();
	}

	/**
	 * Back with cancelable false and an overlay present calls dismiss and returns false. Back with
	 * cancelable false and nothing shown returns true. Back with cancelable true returns false,
	 * and any other key returns true. For example, KEYCODE_BACK right after dismiss finds null
	 * fields and the reset flag false, so the result is true.
	 */
	public boolean handleKey(int keyCode, KeyEvent keyEvent) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!cancelable) {
				if (container != null && dialogView != null && overlay != null) {
					dismiss();
				} else {
					result = true;
				}
			}
		} else {
			result = true;
		}
		return result;
	}
	
	private void reset(){
		cancelable = false;
		dialogView = null;
		container = null;
		overlay = null;
	}
}
