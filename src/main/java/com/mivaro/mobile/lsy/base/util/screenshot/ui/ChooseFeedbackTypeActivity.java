/*
 * Screen that offers three ways to act on a captured screenshot: sharing it to WeChat, opening an
 * online service chat, or sending it as feedback. onCreate inflates the layout, wires the back
 * button and each row to the shared onClick, and reads the screenshot path from the starting
 * intent. The WeChat and feedback rows both forward that path to SnapShotEditActivity, along with
 * a type string that decides what the editor does on confirm. A prompt line also carries a
 * tappable help-center link, routed through the app's page router.
 */
package com.mivaro.mobile.lsy.base.util.screenshot.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.util.share.helper.WeChatShareHelper;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

/**
 * 选择反馈方式的activity
 */
public class ChooseFeedbackTypeActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout headBackLayout;
    private TextView promptView;
    private RelativeLayout shareWxLayout;        //微信分享布局
    private RelativeLayout onlineServiceLayout;  //在线客服布局
    private RelativeLayout feedbackLayout;       //快照反馈布局
    private String snapShotPath;                 //截图地址
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11129, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_base_activity_choose_feedback, R.color.white);
        // initViews only wires listeners, and snapShotPath is read only when a row is tapped.
        // initData therefore has filled it in by then, even though it runs second.
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headBackLayout = findViewById(R.id.ll_head_back);
        promptView = findViewById(R.id.tv_prompt);
        shareWxLayout = findViewById(R.id.rl_share_wx);
        onlineServiceLayout = findViewById(R.id.rl_online_service);
        feedbackLayout = findViewById(R.id.rl_feedback);

        setupPrompt(promptView);

        headBackLayout.setOnClickListener(this);
        shareWxLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getStringExtra returns null when the key is missing, so snapShotPath can still be null
        // after this.
        if(getIntent() != null){
            snapShotPath = getIntent().getStringExtra("snap_shot_path_key");
        }
    }

    private void setupPrompt(TextView promptView){
        if (PatchProxy.proxy(new Object[]{promptView}, this, changeQuickRedirect, false, 11132, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returning true consumes long presses, so only taps on the link have an effect.
        promptView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The text is built in three pieces: the plain lead-in, the clickable help-center span,
        // then the trailing plain text.
        promptView.setText("如果不清楚业务规则，您可以在");
        SpannableString ss = new SpannableString("帮助中心");
        ss.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 11136, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                // Bold, a fixed colour and no underline replace the default link styling.
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.pub_color_3377FF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 11137, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConfig.HELP_CENTER_URL);
                // Opens the help-center URL through the page router. It uses the same route and
                // "url" bundle key that the edit screen uses for its feedback page.
                AppContext.getInstance().getPageRouter().dispatch(ChooseFeedbackTypeActivity.this, "1001", bundle);
            }
        }, 0, "帮助中心".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptView.append(ss);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        promptView.setMovementMethod(LinkMovementMethod.getInstance());
        promptView.append("查看操作手册哦～");
        // A transparent highlight hides the background colour that would otherwise show while the
        // link is pressed.
        promptView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11133, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();

        if (viewId == R.id.ll_head_back) {
            finish();

        } else if (viewId == R.id.rl_share_wx) {
            // Checking here stops the flow before the editor opens. With WeChat missing, a toast
            // is shown and nothing else happens.
            if (!WeChatShareHelper.getWXApi(this).isWXAppInstalled()) {
                ToastUtil2.show(this, "您的设备暂未安装微信，请安装后再分享此图片");
                return;
            }else {
                openSnapShotEdit("FROM_TYPE_BY_WX");
            }

        } else if (viewId == R.id.rl_online_service) {
            // The chat is opened by the channel id held in the static YunXin config bean.
            YunXinUtils.launchChatActivityByChannelId(this, YunXinConfig.yunXinConfigBean.getYxChannelId());

        } else if (viewId == R.id.rl_feedback) {

            openSnapShotEdit("FROM_TYPE_BY_FEEDBACK");

        }

    }

    /**
     * fromType must be one of the strings matched in SnapShotEditActivity.dispatchFromType. Any
     * other value makes confirm there do nothing.
     */
    private void openSnapShotEdit(String fromType) {
        if (PatchProxy.proxy(new Object[]{fromType}, this, changeQuickRedirect, false, 11134, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this,SnapShotEditActivity.class);
        intent.putExtra("snap_shot_path_key",snapShotPath);
        intent.putExtra("FROM_TYPE",fromType);
        startActivity(intent);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}
