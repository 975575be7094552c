/*
 * Shows the outcome of a questionnaire and closes itself after a short countdown. The launching
 * intent's "type" extra picks the message: "0" is commit success, "1" already answered and "2"
 * commit failed. A Timer thread ticks once a second and posts each tick to the UI thread. There
 * the counter is decremented and shown, and the screen finishes when it reaches zero.
 */
package com.mivaro.mobile.psc.myinfo.questions.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

import java.util.Timer;
import java.util.TimerTask;

public class QuestionSuccessActivity extends SuningActivity implements View.OnClickListener {
    private ImageView closeButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView countdownView;
    private String resultType;
    /**
     * Seconds left. The first tick shows 4, and the fifth shows 0 and closes the screen, about
     * five seconds after showResult.
     */
    private int countdown = 5;
    private Timer timer = new Timer();
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Timer runs its task on a background thread, so the view update and finish go through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    countdownView.setText(getString(R.string.time_back, countdown + ""));
                    if (countdown <= 0) {
                        // Cancelling stops further ticks before the screen finishes.
                        timer.cancel();
                        finish();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_success, false);
        initViews();
        bindListeners();
        showResult();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        iconView = (ImageView) findViewById(R.id.iv_type);
        titleView = (TextView) findViewById(R.id.tv_type);
        contentView = (TextView) findViewById(R.id.tv_content);
        countdownView = (TextView) findViewById(R.id.tv_time_back);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    private void showResult() {
        resultType = getIntent().getStringExtra("type");
        if (resultType.equals("0")) {
            titleView.setText(getString(R.string.question_commit_success));
            iconView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_commit_success));
            contentView.setText(getString(R.string.question_commit_success_content));
        } else if (resultType.equals("1")) {
            titleView.setText(getString(R.string.question_already_answer));
            iconView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_commit_success));
            // The already-answered view has no body text, so the content view is hidden.
            contentView.setVisibility(View.GONE);
        } else if (resultType.equals("2")){
            titleView.setText(getString(R.string.question_commit_failed));
            iconView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_commit_failed));
            contentView.setText(getString(R.string.question_commit_failed_content));
        }
        // First run comes after 1000 ms, then every 1000 ms, whatever the type.
        timer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving by the close button or by Back stops the countdown.
        timer.cancel();
        super.onDestroy();
    }
}
