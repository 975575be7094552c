/*
 * A button that counts down in seconds on the thread whose looper its Handler took, relabelling
 * itself each second and staying disabled until the count ends. startCountdown posts a Runnable
 * that reposts itself every second and decrements remaining, and resetCountdown cancels it. The
 * integer type goes back unchanged to the CountdownListener, which is called once at 20 elapsed
 * ticks and once at the end.
 */
package com.mivaro.mobile.ebuy.member.login.custom.verificationCode;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.mivaro.mobile.ebuy.member.R;

public class RegetCodeButton extends Button {
	/**
	 * Seconds per countdown; 0 makes startCountdown replace it with 90 and keep that value for
	 * later runs.
	 */
	private int duration = 0;
	private Handler handler = new Handler();
	private int remaining;
	private CountdownListener listener;
	private int type = 1;
	private int textColorRes = 0;

	public RegetCodeButton(Context context) {
		super(context);
		init(context);
	}

	public RegetCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setTypeId(int typeId) {
		type = typeId;
	}
	
	private void init(Context context) {
	}

	/**
	 * Each tick shows the current count and then decrements it. Trace for 90: the tick one second
	 * after start shows 90; the tick at 21 s shows 70 with duration - remaining = 20 and fires
	 * onCountdownElapsed; the tick at 91 s sees 0 and restores the label. Durations of 20 or less
	 * never fire onCountdownElapsed.
	 */
	private Runnable countdownRunnable = new Runnable() {
		@SuppressWarnings("deprecation")
		@Override
		public void run() {
			if (remaining == 0) {
				// 倒计时结束
				setText(getResources().getString(R.string.login_reget_checkcode));
				setEnabled(true);
				if (textColorRes != 0) {
					setTextColor(getResources().getColorStateList(textColorRes));
				} else {
					setTextColor(getResources().getColorStateList(R.color.pub_login_color_twenty_one));
				}
				if (listener != null) {
					listener.onCountdownFinished(type);
				}
			} else {
				// 倒计时继续
				setText(Integer.toString(remaining) + getResources().getString(R.string.myebuy_app_time_second));
				if (listener != null) {
					if (duration - remaining == 20) {
						listener.onCountdownElapsed(type);
					}
				}
				remaining--;
				setEnabled(false);
				setTextColor(getResources().getColorStateList(R.color.grey_secound));
				handler.postDelayed(this, 1000);
			}
		}
	};

	/** 开始倒计时 */
	public void startCountdown() {
		if (duration == 0) {
			duration = 90;
		}
		remaining = duration;
		// Cancels a pending tick so a restart does not run two chains; until the first tick, a
		// second later, the text and enabled state stay as they were.
		handler.removeCallbacks(countdownRunnable);
		handler.postDelayed(countdownRunnable, 1000);
	}
	
	public void resetCountdown() {
		// Drops every pending post on this handler, which ends the countdown without calling the
		// listener.
		handler.removeCallbacksAndMessages(null);
		setText(getResources().getString(R.string.login_reget_checkcode));
		setEnabled(true);
		if (textColorRes != 0) {
			setTextColor(getResources().getColorStateList(textColorRes));
		} else {
			setTextColor(getResources().getColorStateList(R.color.pub_login_color_twenty_one));
		}
	}

	/** 设置倒计时时长，单位：秒 */
	public void setCountdownDuration(int seconds) {
		duration = seconds;
	}

	public void setTextColorRes(int textColorRes) {
		this.textColorRes = textColorRes;
	}
	
	/** 设置倒计时监听器 */
	public void setCountdownListener(CountdownListener listener) {
		this.listener = listener;
	}

	public interface CountdownListener {
		/** 倒计时结束的时候执行 */
		void onCountdownFinished(int typeId);
		/** 倒计时进行到第20秒时执行 */
		void onCountdownElapsed(int typeId);
	}
}
