/*
 * Shows the outcome of a questionnaire attempt, chosen by the "type" extra, and closes itself
 * after a countdown. showResult picks the text and icon for type "0", "1" or "2" and then
 * schedules countdownTask on the Timer once a second. Each tick moves to the UI thread to
 * decrement countdown and update the label, and the page finishes when the count reaches zero. The
 * close button also finishes the page, and onDestroy cancels the timer however the page ends.
 */
package com.mivaro.mobile.user.questions.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.user.R;

import java.util.Timer;
import java.util.TimerTask;

public class QuestionSuccessActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    /**
     * Hot-patch redirect used by Robust.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Widgets of page.
     */
    private ImageView closeButton, typeIcon;
    private TextView typeView, timeBackView, contentView;

    /**
     * Global value instance.
     */
    private String type;
    /**
     * Seconds left. Starting from 5 with a tick every second, the label reads 4, 3, 2, 1 and 0,
     * and the page finishes on the fifth tick, about five seconds after showResult.
     */
    private int countdown = 5;
    /**
     * One Timer for the whole life of the activity. A cancelled Timer cannot be scheduled again,
     * so showResult schedules it only once.
     */
    private Timer timer = new Timer();
    // Ticks once a second, updates the countdown text and closes the page when it reaches zero.
    TimerTask countdownTask = new TimerTask() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37714, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The Timer runs on its own thread, so the counter and the TextView are only changed
            // on the UI thread.
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37715, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    countdown--;
                    timeBackView.setText(getString(R.string.user_time_back, "" + countdown));
                    if (countdown <= 0) {
                        // Stops further ticks. onDestroy cancels again when finish() takes effect,
                        // and a second cancel is allowed.
                        timer.cancel();
                        finish();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 37709, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_question_success, false);
        // The views must be found before showResult writes to them.
        initViews();
        bindListeners();
        showResult();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = (ImageView) findViewById(R.id.iv_close);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
        typeView = (TextView) findViewById(R.id.tv_type);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeBackView = (TextView) findViewById(R.id.tv_time_back);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton.setOnClickListener(QuestionSuccessActivity.this);
    }

    private void showResult() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A type other than "0", "1" or "2" leaves the views as the layout defines them, but the
        // countdown still starts.
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            typeView.setText(getString(R.string.user_question_commit_success));
            typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.user_ic_commit_success));
            contentView.setText(getString(R.string.user_question_commit_success_content));
        } else if (type.equals("1")) {
            typeView.setText(getString(R.string.user_question_already_answer));
            typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.user_ic_commit_success));
            // Type "1" hides the content line instead of setting its text.
            contentView.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            typeView.setText(getString(R.string.user_question_commit_failed));
            typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.user_ic_commit_failed));
            contentView.setText(getString(R.string.user_question_commit_failed_content));
        }
        // The first tick comes after 1000 ms, then one every 1000 ms.
        timer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 37713, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Leaving by the close button or by Back stops the countdown.
        timer.cancel();
        super.onDestroy();
    }
}
