/*
 * Shows the page after registration succeeds. It displays a masked phone greeting, promotional
 * texts and an ad image that may come from Intent extras, plus a confirm button that opens a link
 * passed by the caller. onCreate finds the views, reads the extras and the stored customer number,
 * then sets the listeners, in that order: readIntentExtras tags confirmButton, and setListeners
 * uses the phone and the button text. With a stored customer number, CustomerInfoTask runs and
 * onResult sets resultStatus to 1 or 0; without one the status is 0 at once. Either way
 * refreshView picks one of two layouts from that status.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.task.CustomerInfoTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.net.URLDecoder;

public class RegisterSuccessBActivity extends SuningBaseActivity implements SuningNetTask.OnResultListener {
    private ImageView topImage;
    private String phone;
    private TextView phoneMesText;
    private TextView msgBelowText;
    private LinearLayout to199Layout;
    private TextView msgBelow2Text;
    private TextView buttonText;
    private Button confirmButton;
    private ImageView adImage;
    /**
     * Set to 0 when there is no customer number or the lookup fails, and to 1 when the lookup
     * succeeds; refreshView branches on it.
     */
    private int resultStatus;
    /**
     * Read from shared preferences under "logonCustnum", defaulting to ""; empty skips the lookup.
     */
    private String custNum;

    /**
     * These texts and links are filled only when the isCmsSuccess extra is true; otherwise they
     * stay null and refreshView or setListeners substitute defaults.
     */
    private String yfbText;
    private String newGiftText;
    private String newButtonText;
    private String adUrl;
    private String newButtonLink;
    private String adLink;

    /**
     * When eppUrl is present, it becomes the confirm button's target through the button's tag.
     */
    private String eppUrl, eppNewUrl, eppToken;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success_b, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(getString(R.string.login_register_success));
        setHeaderBackgroundColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.drawable.iv_login_back);
        initViews();
        readIntentExtras();
        setListeners();
        // The lookup result arrives later in onResult, which calls refreshView; the else branch
        // renders immediately.
        if (!TextUtils.isEmpty(custNum)) {
            loadCustomerInfo();
        } else {
            //没有会员号则不查询结果
            resultStatus = 0;
            refreshView();
        }
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_b_layer4_register_success));
    }

    /**
     * Back closes the page directly, with no dialog and no result set.
     */
    @Override
    public boolean onBackKeyPressed() {
        finish();
        return true;
    }

    private void loadCustomerInfo() {
        CustomerInfoTask customerInfoTask = new CustomerInfoTask(custNum);
        customerInfoTask.setOnResultListener(this);
        customerInfoTask.execute();
    }

    private void initViews() {
        topImage = (ImageView) findViewById(R.id.iv_success_top);
        phoneMesText = (TextView) findViewById(R.id.tv_phone_mes);
        msgBelowText = (TextView) findViewById(R.id.tv_msg_below);
        to199Layout = (LinearLayout) findViewById(R.id.ll_to199);
        msgBelow2Text = (TextView) findViewById(R.id.tv_msg_below2);
        buttonText = (TextView) findViewById(R.id.tv_button);
        adImage = (ImageView) findViewById(R.id.iv_ad);
        confirmButton = (Button) findViewById(R.id.btn_ok);
    }

    private void setListeners() {
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle four digits of an eleven-digit run, e.g. "12345678901" becomes
            // "123****8901"; a number with no such run is left unchanged.
            String str = getString(R.string.login_b_register_success_congra, phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            phoneMesText.setText(str);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9020101");
                StatisticsTools.setSPMClick("JFH8L", "1", "1",null,null);
                //跳转eppMall
                if (confirmButton.getTag() != null) {
                    openLink((String) confirmButton.getTag());
                } else {
                    displayToast(R.string.login_error_fwq);
                }
                finish();
            }
        });

        // Without CMS text, the button label falls back to a default string.
        if (TextUtils.isEmpty(newButtonText)) {
            newButtonText = getString(R.string.login_b_sus_newbutton_default);
        }
        buttonText.setText(newButtonText);
        // Shown here, then hidden again by refreshView when the customer lookup succeeded.
        to199Layout.setVisibility(View.VISIBLE);
        to199Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9020102");
                StatisticsTools.setSPMClick("JFH8L", "1", "2",null,null);
                // With no CMS link, the tap goes to the newPacket.html page under
                // SuningUrl.C_M_SUNING_COM.
                MemberModule.homeBtnForward(RegisterSuccessBActivity.this, TextUtils.isEmpty(newButtonLink) ? (SuningUrl.C_M_SUNING_COM + "/newPacket.html") : newButtonLink);
            }
        });
    }

    private void readIntentExtras() {
        custNum = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
        phone = getIntent().getStringExtra("phone");

        // The CMS extras are read only when this flag is true, so stale extras without the flag
        // are ignored.
        if (getIntent().getBooleanExtra("isCmsSuccess", false)) {
            yfbText = getIntent().getStringExtra("sus_yfbqian");
            newGiftText = getIntent().getStringExtra("sus_newgift");
            newButtonText = getIntent().getStringExtra("sus_newbutton");
            adUrl = getIntent().getStringExtra("sus_ad");
            newButtonLink = getIntent().getStringExtra("sus_newbutton_link");
            adLink = getIntent().getStringExtra("sus_ad_link");
        }

        eppUrl = getIntent().getStringExtra("eppUrl");
        eppNewUrl = getIntent().getStringExtra("eppNewUrl");
        eppToken = getIntent().getStringExtra("eppToken");
        if (!TextUtils.isEmpty(eppUrl)) {
            // The URL is stored decoded, so openLink receives the decoded form.
            confirmButton.setTag(URLDecoder.decode(eppUrl));
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_b_register_success_statis);
    }


    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Drops results that arrive after the page began closing, so no views are updated then.
        if (isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            resultStatus = 1;
        } else {
            resultStatus = 0;
        }
        refreshView();
    }

    private void refreshView() {
        if (TextUtils.isEmpty(yfbText)) {
            yfbText = getString(R.string.login_b_regis3_sus_yfbqian_default);
        }

        if (TextUtils.isEmpty(newGiftText)) {
            newGiftText = getString(R.string.login_b_regis3_sus_newgift_default);
        } else {
            // A supplied gift text gets a fixed suffix appended; the default text does not.
            newGiftText = newGiftText + getString(R.string.login_b_regis3_sus_newgift_end);
        }


        // Without adUrl, the image keeps its layout content and gets no click listener.
        if (!TextUtils.isEmpty(adUrl)) {
            Meteor.with(this).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + adUrl, adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("9020103");
                    StatisticsTools.setSPMClick("JFH8L", "1", "3",null,null);
                    openLink(adLink);
                }
            });
        }

        // The highlighted message is yfbText wrapped between two resource strings.
        String pater = getString(R.string.login_b_register_success_1)
                + yfbText
                + getString(R.string.login_b_register_success_2);

        Spannable spannable = null;
        try {
            // Colors two ranges at fixed offsets: yfbText starting at index 5, then everything
            // from 5 + wb + 6 to the end. With a three-character yfbText, the ranges are 5–8 and
            // 14 to the end. If the text is too short for these offsets, setSpan throws, the catch
            // clears spannable, and plain text is shown.
            int wb = yfbText.length();
            spannable = new SpannableString(pater);
            spannable.setSpan(
                    new ForegroundColorSpan(
                            getResources().getColor(R.color.act_myebuy_text_ff6600)),
                    5, 5 + wb,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(
                            getResources().getColor(R.color.act_myebuy_text_ff6600)),
                    5 + wb + 6, spannable.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            spannable = null;
            SuningLog.e(this, e);
        }


        // Status 0 shows the first image and puts the coloured text in the upper line, hiding the
        // lower one. Status 1 shows the second image and the gift text above, puts the coloured
        // text below, and hides to199Layout.
        if (resultStatus == 0) {
            topImage.setImageResource(R.drawable.login_b_register_success1);
            msgBelowText.setText(spannable != null ? spannable : pater);
            msgBelow2Text.setVisibility(View.GONE);
        } else {
            topImage.setImageResource(R.drawable.login_b_register_success2);
            msgBelowText.setText(newGiftText);
            to199Layout.setVisibility(View.GONE);
            msgBelow2Text.setVisibility(View.VISIBLE);
            msgBelow2Text.setText(spannable != null ? spannable : pater);
        }
    }

    /**
     * Null or empty links are ignored, so tapping the ad without an adLink does nothing.
     */
    private void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            MemberModule.homeBtnForward(this, link);
        }
    }
}
