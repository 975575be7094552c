/*
 * Shows the screen after a new account registers. It masks the registered account in a success
 * line, may check for a newcomer gift, and may jump at once to an external page passed in the
 * intent. onCreate runs showRegisterInfo and handleJumpAfterRegister, then starts a PromotionTask
 * whose reply fills the promotion image row and sets the text and link of the red-packet button
 * and the exit text. Links are kept in each view's tag, so onClick follows a tag when one is
 * present and otherwise falls back to RegisterSuccessActivity or pageRouter. Server switches
 * decide several of these branches.
 */
package com.mivaro.mobile.ebuy.member.login.common.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.task.CustomerInfoTask;
import com.mivaro.mobile.ebuy.member.login.common.task.PromotionTask;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public class RegisterLoginActivity extends SuningBaseActivity implements View.OnClickListener, SuningNetTask.OnResultListener {

    private TextView successInfoText;
    private Button redPacketButton;
    private TextView exitText;

    /**
     * URL, newer URL and token read from the launching intent in handleJumpAfterRegister; eppUrl
     * and eppToken are passed on to RegisterSuccessActivity.
     */
    private String eppUrl;
    private String eppNewUrl;
    private String eppToken;
    /**
     * Shown only when the customer info request answered in onResult succeeds, hidden otherwise.
     */
    private TextView giftLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register_logon, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_register_success);
        initViews();
        // These two run before the promotion request, so a registerButton link arriving later
        // overwrites the eppUrl tag set on the red-packet button. If handleJumpAfterRegister
        // finishes the activity, the rest of onCreate still runs, because finish only schedules
        // the close.
        showRegisterInfo();
        handleJumpAfterRegister();

        PromotionTask task = new PromotionTask();
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    // The data is a map from slot name to a list of items, and each slot is
                    // optional. For the button and exit slots only the first item is used, and an
                    // empty text or link leaves the current label or tag in place.
                    HashMap<String, Object> data = (HashMap<String, Object>) result.getData();
                    if (data.containsKey("registerAd")) {
                        List<PassportModule.Item> promotionItems = (List<PassportModule.Item>) data.get("registerAd");
                        showPromotions(promotionItems);
                    }
                    if (data.containsKey("registerLink")) {
                        List<PassportModule.Item> promotionItems = (List<PassportModule.Item>) data.get("registerLink");
                        if (promotionItems != null && !promotionItems.isEmpty()) {
                            PassportModule.Item item = promotionItems.get(0);
                            if (!TextUtils.isEmpty(item.getText())) {
                                exitText.setText(item.getText());
                            }
                            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                                exitText.setTag(item.getLinkUrl());
                            }
                        }
                    }

                    if (data.containsKey("registerButton")) {
                        List<PassportModule.Item> promotionItems = (List<PassportModule.Item>) data.get("registerButton");
                        if (promotionItems != null && !promotionItems.isEmpty()) {
                            PassportModule.Item item = promotionItems.get(0);
                            if (!TextUtils.isEmpty(item.getText())) {
                                redPacketButton.setText(item.getText());
                            }
                            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                                redPacketButton.setTag(item.getLinkUrl());
                            }
                        }
                    }

                    SuningLog.i("promotions size " + data.size());
                }
            }
        });
        task.execute();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_register_success));
    }

    private void initViews() {
        successInfoText = (TextView) findViewById(R.id.tv_register_success_info);
        redPacketButton = (Button) findViewById(R.id.btn_register_success_get_red_packet);
        exitText = (TextView) findViewById(R.id.tv_register_success_exit);
        giftLayout = (TextView) findViewById(R.id.giftpacks_layout);

        redPacketButton.setOnClickListener(this);
        exitText.setOnClickListener(this);
    }

    /**
     * 显示手机号码
     */
    private void showRegisterInfo() {
        String registerAccount = getUserService().getRegisterAccount();
        if (!TextUtils.isEmpty(registerAccount) && registerAccount.length() > 9) {
            // Keeps the first three characters, replaces characters 3 to 8 with six asterisks and
            // keeps the rest from index 9; for example "12345678901" becomes "123******01". An
            // account of nine characters or fewer leaves the line at its layout default.
            registerAccount = registerAccount.substring(0, 3) + "******" + registerAccount.substring(9, registerAccount.length());
            successInfoText.setText(getString(R.string.login_register_success_info, registerAccount));
        }
        // The gift check needs both a stored customer number and the "FreshmanGift" switch at "1";
        // otherwise the gift view is hidden right away.
        String custnum = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
        if (!TextUtils.isEmpty(custnum)
                && "1".equals(SwitchManager.getInstance(LoginManager.getInstance()
                .getApplication()).getSwitchValue("FreshmanGift",
                "0"))) {
            requestFreshGift(custnum);
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否是新用户，并请求返回的结果中是否有新用户礼包
     */
    private void requestFreshGift(String custnum) {
        CustomerInfoTask task = new CustomerInfoTask(custnum);
        // The activity itself receives the reply through onResult.
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register_success_get_red_packet) {
            StatisticsTools.setClickEvent("1030221");
            StatisticsTools.setSPMClick("103", "2", "1030221", null, null);
            // A tag set from eppUrl or from the registerButton promotion wins; without one the
            // gift page opens. Either way this page closes.
            if (redPacketButton.getTag() != null) {
                forwardToUrl((String) redPacketButton.getTag());
            } else {
                openRegisterSuccess();
            }
            finish();
        } else if (v.getId() == R.id.tv_register_success_exit) {
            StatisticsTools.setClickEvent("1030222");
            StatisticsTools.setSPMClick("103", "2", "1030222", null, null);
            // With the "RegisterAd" switch at "1", the exit text opens the gift page and this page
            // stays open beneath it. Otherwise it follows the exit link, or calls pageRouter with
            // 1001, and closes.
            if ("1".equals(SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("RegisterAd", "0"))) {
                openRegisterSuccess();
            } else {
                if (exitText.getTag() != null) {
                    forwardToUrl((String) exitText.getTag());
                } else {
                    MemberModule.pageRouter(this, 0, 1001, null);
                }
                finish();
            }
        }
    }

    private void showPromotions(List<PassportModule.Item> promotions) {
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_show_promotion);
        if (promotions == null || promotions.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            container.removeAllViews();
            Resources resources = LoginManager.getInstance().getApplication().getResources();
            int height = resources.getDimensionPixelSize(R.dimen.android_public_space_70dp);
            // Up to two items use the 70dp height; three or more use the 188px dimension instead.
            if (promotions.size() > 2) {
                height = resources.getDimensionPixelSize(R.dimen.ios_public_space_188px);
            }

            for (int i = 0; i < promotions.size(); i++) {
                final PassportModule.Item item = promotions.get(i);
                ImageView itemView = new ImageView(this);
                final int index = i;

                // Width 0 with weight 1 splits the row evenly among the images, while the 10px
                // dividers between neighbours keep a fixed width. Three items therefore give five
                // children: image, divider, image, divider, image.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height);
                params.weight = 1;
                itemView.setLayoutParams(params);
                Meteor.with(this).loadImage(item.getImageUrl(), itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click codes count up from 1391301 by position, so the third image
                        // reports 1391303.
                        StatisticsTools.setClickEvent(Integer.toString(1391301 + index));
                        StatisticsTools.setSPMClick("139", "13",
                                Integer.toString(1391301 + index), null, null);
                        String url = item.getLinkUrl();
                        forwardToUrl(url);
                    }
                });
                container.addView(itemView);
                if (i < promotions.size() - 1) {
                    View divide = new View(this);
                    LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(10, height);
                    divide.setLayoutParams(dp);
                    container.addView(divide);
                }
            }
            container.setVisibility(View.VISIBLE);
        }
    }

    private void handleJumpAfterRegister() {
        eppUrl = getIntent().getStringExtra("eppUrl");
        eppNewUrl = getIntent().getStringExtra("eppNewUrl");
        eppToken = getIntent().getStringExtra("eppToken");

        // Defaults to "1" here, unlike in showRegisterInfo, and stays 1 if the stored value is not
        // a number, so a missing or bad customer number counts as odd.
        String result = SuningSP.getInstance().getPreferencesVal("logonCustnum", "1");
        long number = 1;
        try {
            number = Long.parseLong(result);
        } catch (NumberFormatException e) {
            SuningLog.e(TAG, e);
        }

        if (!TextUtils.isEmpty(eppUrl)) {
            // The URL arrives encoded and is decoded before it becomes the red-packet button
            // target.
            redPacketButton.setTag(URLDecoder.decode(eppUrl));
        }

        String ifA = SwitchManager.getInstance(LoginManager.getInstance().getApplication())
                .getSwitchValue("newregsucjump",
                        "0");
        String ifB = SwitchManager.getInstance(LoginManager.getInstance().getApplication())
                .getSwitchValue("newregsucjumpab",
                        "0");
        // With "newregsucjump" at "1", the customer number's parity splits users: an even number
        // with a non-empty eppNewUrl jumps, so 1000 jumps while 1001 stays. Otherwise the jump
        // happens whenever eppNewUrl is present and "newregsucjumpab" is "0". Each path records an
        // event saying whether the user went to the external page or stayed.
        if ("1".equals(ifA)) {
            if ((number % 2) == 0 && !TextUtils.isEmpty(eppNewUrl)) {
                openEppUrl(URLDecoder.decode(eppNewUrl));
                StatisticsTools.customEvent("regsuccessjump", "pgtype$@$memberId", "eppsuc$@$" + SuningSP.getInstance().getPreferencesVal("logonCustnum", ""));
                finish();
            } else {
                StatisticsTools.customEvent("regsuccessjump", "pgtype$@$memberId", "b2csuc$@$" + SuningSP.getInstance().getPreferencesVal("logonCustnum", ""));
            }
        } else {
            if (!TextUtils.isEmpty(eppNewUrl)
                    && "0".equals(ifB)) {
                openEppUrl(URLDecoder.decode(eppNewUrl));
                StatisticsTools.customEvent("regsuccessjump", "pgtype$@$memberId", "eppsuc$@$" + SuningSP.getInstance().getPreferencesVal("logonCustnum", ""));
                finish();
            } else {
                StatisticsTools.customEvent("regsuccessjump", "pgtype$@$memberId", "b2csuc$@$" + SuningSP.getInstance().getPreferencesVal("logonCustnum", ""));
            }
        }
    }

    private void openRegisterSuccess() {
        Intent intent = new Intent(this, RegisterSuccessActivity.class);
        intent.putExtra("eppUrl", eppUrl);
        intent.putExtra("eppToken", eppToken);
        startActivity(intent);
    }

    private void forwardToUrl(String url) {
        // An empty or null URL is ignored, so clicking an item without a link does nothing.
        if (!TextUtils.isEmpty(url)) {
            MemberModule.homeBtnForward(this, url);
        }
    }

    private void openEppUrl(String url) {
        PageNavigator navigator = new PageNavigator(this);
        navigator.openAdPage(url);
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_reg_success_static);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back closes the page without setting a result.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A reply that arrives after the page began closing is dropped, so views of a finishing
        // activity are not changed.
        if (isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            giftLayout.setVisibility(View.VISIBLE);
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }
}
