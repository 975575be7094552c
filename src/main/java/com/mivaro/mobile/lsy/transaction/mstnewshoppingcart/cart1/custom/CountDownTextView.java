/*
 * A TextView that counts down from a number of seconds, showing the remaining time as HH:MM:SS
 * between a prefix and a suffix. Callers set the template with setTimeText and the start value
 * with setStartSeconds, then call start. A java.util.Timer ticks once a second on its own thread,
 * updating remainingSeconds, formattedTime and displayText, and sends an empty message to handler,
 * which copies displayText into the view. When the count has reached zero, the timer is stopped
 * and finishListener, if set, is called through View.post.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 购物车页面倒计时TextView
 */
public class CountDownTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = CountDownTextView.class.getSimpleName();
    private String timeText;
    private String startSeconds;
    private String prefixText;
    private String suffixText;
    private long remainingSeconds;
    private CharSequence displayText;
    private String formattedTime;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Placeholder inside timeText that marks where the formatted time goes; String.split treats it
     * as a regular expression.
     */
    private String delimiter = "HHMMSS";
    private OnFinishListener finishListener;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22998, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            updateText();
        }
    };


    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // start does nothing for a null or empty start value, an unparsable one (logged, leaving
        // 0) or zero. A negative value passes, and the first tick then stops the timer and
        // notifies finish.
        if (TextUtils.isEmpty(startSeconds)) {
            return;
        }
        remainingSeconds = 0;
        try {
            remainingSeconds = Long.parseLong(startSeconds);
        } catch (NumberFormatException e) {
            SuningLog.e(TAG, "start: " + e);
        }
        if (remainingSeconds == 0) {
            return;
        }
        // timeText must be set before start and must contain the placeholder once with text after
        // it. "Ends in HHMMSS today" gives prefix "Ends in " and suffix " today". "Ends in HHMMSS"
        // splits into one part, because split drops trailing empty strings, so start returns.
        String[] strings = timeText.split(delimiter);
        if (strings.length != 2) {
            return;
        }
        // stop cancels any running countdown and nulls timerTask and timer, so the checks below
        // always create a fresh task and Timer; a cancelled TimerTask or Timer cannot be scheduled
        // again.
        stop();
        prefixText = strings[0];
        suffixText = strings[1];
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22996, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The first tick runs with no delay and decrements before displaying. A start
                    // value of 90 therefore first shows 00:01:29, and 1 shows 00:00:00; the tick
                    // after the value reaches 0 takes the else branch.
                    if (remainingSeconds > 0) {
                        remainingSeconds--;
                        formattedTime = formatTime(remainingSeconds);
                        displayText = buildDisplayText();
                        handler.sendEmptyMessage(0);
                    } else {
                        stop();
                        if (finishListener != null) {
                            notifyFinish();
                        }
                    }
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 0, 1000);
    }

    private void notifyFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22997, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finishListener.onFinish();
            }
        });
    }

    private CharSequence buildDisplayText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22992, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        return prefixText + formattedTime + suffixText;
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. 3725 gives 62 minutes and 5
     * seconds, then 1 hour and 2 minutes, so "01:02:05". Hours are padded to two digits but not
     * capped, so 360000 gives "100:00:00".
     */
    private String formatTime(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 22993, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String secondPart;
        String minutePart;
        String hourPart;
        if (time >= 60) {
            long mTemp = time / 60;
            if (time % 60 > 9) {
                secondPart = "" + time % 60;
            } else {
                secondPart = "0" + time % 60;
            }
            if (mTemp >= 60) {
                long sTemp = mTemp / 60;
                if (mTemp % 60 > 9) {
                    minutePart = mTemp % 60 + "";
                } else {
                    minutePart = "0" + mTemp % 60;
                }
                if (sTemp > 9) {
                    hourPart = sTemp + "";
                } else {
                    hourPart = "0" + sTemp;
                }
            } else {
                if (mTemp > 9) {
                    minutePart = mTemp + "";
                } else {
                    minutePart = "0" + mTemp;
                }
                hourPart = "00";
            }
        } else {
            if (time > 9) {
                secondPart = time + "";
            } else {
                secondPart = "0" + time;
            }
            minutePart = "00";
            hourPart = "00";
        }
        return hourPart + ":" + minutePart + ":" + secondPart;
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops update messages already queued, so no stale text is set after stopping.
        handler.removeCallbacksAndMessages(null);
    }

    private void updateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setText(displayText);
    }

    public CountDownTextView setTimeText(String timeText) {
        this.timeText = timeText;
        return this;
    }

    public CountDownTextView setStartSeconds(String startSeconds) {
        this.startSeconds = startSeconds;
        return this;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
