/*
 * Shows a full-screen newcomer gift page after registration, with a close icon and two buttons.
 * initViews wires the buttons, colors part of the gift text, and starts a PromotionTask. Its reply
 * may replace each button's label and store a target link in the button's tag. On click, each
 * button records a click event, follows its tag if set or a built-in fallback otherwise, and
 * closes the page.
 */
package com.mivaro.mobile.ebuy.member.login.common.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.task.PromotionTask;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.HashMap;
import java.util.List;

public class RegisterSuccessActivity extends SuningBaseActivity {

    private Button getGiftButton;
    private Button hangoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register_success, false);
        setSatelliteMenuVisible(false);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initViews();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_register_gift));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_register_success_gift);
    }

    private void initViews() {
        ImageView closeView = (ImageView) findViewById(R.id.iv_gift_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391402");
                StatisticsTools.setSPMClick("139", "14", "1391402", null, null);
                finish();
            }
        });

        hangoutButton = (Button) findViewById(R.id.btn_gift_hangout);
        hangoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030229");
                StatisticsTools.setSPMClick("103", "2", "1030229", null, null);
                // The left button follows the freshLeftButton link when the promotion reply
                // supplied one; otherwise it calls pageRouter with 1001.
                if (hangoutButton.getTag() != null) {
                    MemberModule.homeBtnForward(RegisterSuccessActivity.this, (String) hangoutButton.getTag());
                } else {
                    MemberModule.pageRouter(RegisterSuccessActivity.this, 0, 1001, null);
                }
                finish();
            }
        });

        getGiftButton = (Button) findViewById(R.id.btn_get_gift);
        getGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391401");
                StatisticsTools.setSPMClick("139", "14", "1391401", null, null);
                // Without a freshRightButton link, the right button opens a fixed page under the
                // site base URL.
                if (getGiftButton.getTag() != null) {
                    openUrl((String) getGiftButton.getTag());
                } else {
                    String giftUrl = SuningUrl.C_M_SUNING_COM + "xrhb0718.html";
                    openUrl(giftUrl);
                }
                finish();
            }
        });

        TextView giftInfoText = (TextView) findViewById(R.id.tv_success_gift);
        Spannable spannable = new SpannableString(getString(R.string.login_register_gift_bag));
        // Colors characters 7 to 9 of the gift text red; the string resource must have at least 10
        // characters, or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(0xffff0000), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftInfoText.setText(spannable);

        PromotionTask task = new PromotionTask();
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Only the first item of each optional slot is used; an empty text or link leaves
                // the layout label or the absent tag in place, so the click falls back.
                if (result != null && result.isSuccess()) {
                    HashMap<String, Object> data = (HashMap<String, Object>) result.getData();
                    if (data.containsKey("freshLeftButton")) {
                        List<PassportModule.Item> promotionItems = (List<PassportModule.Item>) data.get("freshLeftButton");
                        if (promotionItems != null && !promotionItems.isEmpty()) {
                            PassportModule.Item item = promotionItems.get(0);
                            if (!TextUtils.isEmpty(item.getText())) {
                                hangoutButton.setText(item.getText());
                            }
                            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                                hangoutButton.setTag(item.getLinkUrl());
                            }
                        }
                    }
                    if (data.containsKey("freshRightButton")) {
                        List<PassportModule.Item> promotionItems = (List<PassportModule.Item>) data.get("freshRightButton");
                        if (promotionItems != null && !promotionItems.isEmpty()) {
                            PassportModule.Item item = promotionItems.get(0);
                            if (!TextUtils.isEmpty(item.getText())) {
                                getGiftButton.setText(item.getText());
                            }
                            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                                getGiftButton.setTag(item.getLinkUrl());
                            }
                        }
                    }

                    SuningLog.i("promotions size " + data.size());
                }
            }
        });
        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the URL through PageNavigator's ad page route, unlike the left button, which uses
     * homeBtnForward.
     */
    private void openUrl(String url) {
        PageNavigator navigator = new PageNavigator(this);
        navigator.openAdPage(url);
    }
}
