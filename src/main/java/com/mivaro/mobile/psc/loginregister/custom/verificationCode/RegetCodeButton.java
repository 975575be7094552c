/*
 * Button that counts down after a code request. startCountdown schedules tickRunnable on a Handler
 * once a second; each tick shows the remaining seconds and keeps the button disabled. At zero the
 * tick restores the idle text, re-enables the button and notifies the listener. stopCountdown can
 * cut this short at any time by cancelling every pending tick.
 */
package com.mivaro.mobile.psc.loginregister.custom.verificationCode;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.mivaro.mobile.psc.R;

/**
 * 重获短信验证码按钮
 */
@SuppressWarnings("unused")
public class RegetCodeButton extends Button {
    /**
     * Seconds left, shown by each tick before being decremented.
     */
    public int countdown;
    /**
     * Zero means unset, in which case startCountdown falls back to 90.
     */
    private int totalSeconds = 0;
    private String idleText;
    public int idleTextEnabled = 0;  // 0:关闭 恢复验证码文示  1:开启
    private Handler handler = new Handler();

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

    private void init(Context context) {
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        if (totalSeconds == 0) {
            totalSeconds = 90;
        }

        countdown = totalSeconds;
        // Removing any earlier tick first keeps a restart from running two chains that would each
        // decrement once per second.
        handler.removeCallbacks(tickRunnable);
        // The first tick comes after one second and shows the full count; with 90 seconds the
        // button shows 90 down to 1 and re-enables about 91 seconds after the start.
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * 停止倒计时，按钮状态设置为可用状态
     */
    public void stopCountdown() {
        // A null token removes every pending callback and message on this handler, including
        // tickRunnable; the listener's onFinish is not called on this path.
        handler.removeCallbacksAndMessages(null);
        setEnabled(true);
        if (idleTextEnabled == 1) {
            setText(idleText);
        } else {
            setText(getResources().getString(R.string.reget_checkcode));
            // Only this path resets the text colour; the idle-text path and the finish branch of
            // the tick leave the colour as it is.
            setTextColor(getResources().getColorStateList(R.color.pub_color_5A4B41));
        }
    }

    /**
     * 设置倒计时秒数
     */
    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setIdleText(String text) {
        this.idleTextEnabled = 1;
        this.idleText = text;
    }

    private CountdownListener listener;

    /**
     * 每秒执行一次的Runnable
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown == 0) {
                if (idleTextEnabled == 1) {
                    setText(idleText);
                } else {
                    setText(getResources().getString(R.string.reget_checkcode));
                }
                setEnabled(true);
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                setText(Integer.toString(countdown) + getResources().getString(R.string.app_time_second));
                if (listener != null) {
                    // The reminder fires once, on the tick twenty seconds in; with 90 seconds that
                    // is the tick showing 70. With 20 seconds or fewer the count is already 0
                    // then, so no reminder fires.
                    if (totalSeconds - countdown == 20) {
                        listener.onRemind();
                    }
                }
                // Decrementing after display makes 1 the last number shown before the idle text
                // returns.
                countdown--;
                setEnabled(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 事件回调
     */
    public interface CountdownListener {

        /**
         * 给出提醒
         */
        void onRemind();

        /**
         * 完成
         */
        void onFinish();
    }
}
