/*
 * Shows a screen offering three actions for a captured screenshot whose file path arrives as the
 * "snap_shot_path_key" extra. onCreate inflates the layout, registers this activity as the single
 * click listener for the back, share, online-service and feedback views, then reads the path.
 * onClick routes each tap. Back finishes the screen. Share and feedback both open
 * SnapShotEditActivity with the path plus a FROM_TYPE tag that decides what that screen does on
 * confirm. Online service opens a chat by a configured channel id. The prompt line mixes plain
 * text with one clickable span that opens the help-center web page.
 */
package com.mivaro.screenshot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.share.utils.ShareUtil;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

public class ChooseFeedbackTypeActivity extends SuningActivity implements View.OnClickListener {

    private LinearLayout headBackLayout;
    private TextView promptView;
    private RelativeLayout shareWxLayout;
    private RelativeLayout onlineServiceLayout;
    private RelativeLayout feedbackLayout;
    /**
     * Stays null if the intent lacks the extra; it is forwarded unchanged to the edit screen.
     */
    private String snapShotPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_feedback);
        initViews();
        // Called after initViews, which is harmless here because snapShotPath is read only later,
        // when a row is tapped.
        loadSnapShotPath();
    }

    private void initViews() {
        headBackLayout = (LinearLayout)findViewById(R.id.ll_head_back);
        promptView = (TextView)findViewById(R.id.tv_prompt);
        shareWxLayout = (RelativeLayout)findViewById(R.id.rl_share_wx);
        onlineServiceLayout = (RelativeLayout)findViewById(R.id.rl_online_service);
        feedbackLayout = (RelativeLayout)findViewById(R.id.rl_feedback);

        setupPromptText(promptView);

        headBackLayout.setOnClickListener(this);
        shareWxLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }

    private void loadSnapShotPath() {
        if(getIntent() != null) {
            snapShotPath = getIntent().getStringExtra("snap_shot_path_key");
        }
    }

    private void setupPromptText(TextView promptView) {
        // Consume long clicks so the prompt text shows no selection menu
        promptView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The prompt is built in three pieces: setText resets the text, then the span string and
        // the trailing text are appended, so the link covers only the middle piece.
        promptView.setText("如果不清楚业务规则，您可以在");
        SpannableString helpCenterTextSS = new SpannableString("帮助中心");
        // The range 0 to the length of its own string covers the whole middle piece.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        helpCenterTextSS.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Bold, link-coloured and not underlined, replacing the default ClickableSpan
                // look.
                textPaint.setFakeBoldText(true);
                textPaint.setColor(getResources().getColor(R.color.pub_color_3377FF));
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                new AppNavigator(ChooseFeedbackTypeActivity.this)
                        .openWebViewBase(AppConfig.HELP_CENTER_URL, "yes");
                StatisticsReporter.trackClick(StatisticsIds.CLICK_HELP_CENTER);
            }
        }, 0, "帮助中心".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptView.append(helpCenterTextSS);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan; it
        // applies to the whole text, so its place among the appends does not matter.
        promptView.setMovementMethod(LinkMovementMethod.getInstance());
        promptView.append("查看操作手册哦～");
        // A transparent highlight hides the coloured box the movement method draws over a pressed
        // link.
        promptView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_back :
                finish();
                break;
            case R.id.rl_share_wx :
                // When the WX app is absent, only a toast is shown: no edit screen opens and no
                // click is tracked.
                if(!ShareUtil.getWXapi(this).isWXAppInstalled()) {
                    ToastUtil.showMessage(this, "您的设备暂未安装微信，请安装后再分享此图片");
                } else {
                    openSnapShotEdit("FROM_TYPE_BY_WX");
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SHARE_WX);
                }
                break;
            case R.id.rl_online_service :
                YunXinUtils.launchChatActivityByChannelId(this, AppConfig.ONLINE_SERVICE_CHANNEL_ID);
                StatisticsReporter.trackClick(StatisticsIds.CLICK_ONLINE_SERVICE);
                break;
            case R.id.rl_feedback :
                openSnapShotEdit("FROM_TYPE_BY_FEEDBACK");
                StatisticsReporter.trackClick(StatisticsIds.CLICK_FEEDBACK);
                break;
            default :
                break;
        }
    }

    /**
     * FROM_TYPE must match one of the exact strings that SnapShotEditActivity.handleShareType
     * switches on, or confirming there does nothing.
     */
    private void openSnapShotEdit(String fromType) {
        Intent intent = new Intent(ChooseFeedbackTypeActivity.this, SnapShotEditActivity.class);
        intent.putExtra("snap_shot_path_key", snapShotPath);
        intent.putExtra("FROM_TYPE", fromType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        return "求助反馈_999";
    }

}
