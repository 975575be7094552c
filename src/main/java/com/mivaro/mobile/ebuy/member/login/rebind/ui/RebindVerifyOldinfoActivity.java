/*
 * Shows the profile of the account that was previously tied to a phone number, and lets the user
 * say whether that account is theirs. On creation it reads the account, a verification token and a
 * flow flag from the intent, and puts the masked account into the notice. It then queries the
 * customer info. A successful reply stores the returned SRS token and fills the profile fields.
 * When a province code is present, it also starts a second lookup that turns the region codes into
 * names. Both network tasks report to one onResult, which tells them apart by task id. "Is me"
 * hands the account to a login screen, "not me" forwards the account and the SRS token to the
 * fill-new-info screen, and back asks for confirmation before closing.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.login.rebind.model.RebindAddressInfo;
import com.mivaro.mobile.ebuy.member.login.rebind.model.RebindCustInfo;
import com.mivaro.mobile.ebuy.member.login.rebind.task.CityMapTask;
import com.mivaro.mobile.ebuy.member.login.rebind.task.QueryCustInfoTask;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Description 验证以往用户信息
 */


public class RebindVerifyOldinfoActivity extends SuningBaseActivity implements View.OnClickListener,SuningNetTask.OnResultListener {

    private CircleImageView headerImage;
    private TextView nickNameText, userNameText;
    private TextView registerDateText;
    private TextView realNameText;
    private TextView addressText;
    private TextView noticeText;
    private String account;
    private String token;
    /**
     * Set only by a successful customer-info reply. Until then it is null, and the "not me" button
     * forwards that null.
     */
    private String srsToken;
    /**
     * Region codes kept from the customer info so showAddressInfo can decide how many name levels
     * to print. It checks these codes, not the names that come back.
     */
    private String addressCity;
    private String addressDistrict;
    /**
     * Chooses LoginActivityB over LoginActivity on "is me", and is passed on unchanged on "not
     * me". It is false when the extra is missing.
     */
    private boolean fromNewFlow;

    /**
     * Ids that let onResult route each reply to its handler, so the two must differ.
     */
    private final int custInfoTaskId = 1001;
    private final int addressTaskId = 1002;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity_rebind_verify_oldinfo, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_rebind_verify_old_info);

        noticeText = (TextView) findViewById(R.id.code_sent_notice_tv);
        headerImage = (CircleImageView) findViewById(R.id.iv_old_header);
        nickNameText = (TextView) findViewById(R.id.tv_old_nick_name);
        userNameText = (TextView) findViewById(R.id.tv_old_user_name);
        registerDateText = (TextView) findViewById(R.id.tv_old_register_date);
        realNameText = (TextView) findViewById(R.id.tv_old_real_name);
        addressText = (TextView) findViewById(R.id.tv_old_address);

        //就是我
        findViewById(R.id.btn_isme_login).setOnClickListener(this);
        //不是我
        findViewById(R.id.btn_notme_register).setOnClickListener(this);

        // Intent data must be read first, because requestCustInfo returns silently when the
        // account or token is empty.
        loadIntentData();
        requestCustInfo();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_rebind_verify_info));
    }

    /**
     * 查询老用户信息
     */
    private void requestCustInfo() {
        // When either value is empty, no request is made and no profile field is ever filled.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // If SHA1PRNG is unavailable, the error is only logged and random stays null, so no
            // query is sent.
            SecureRandom random = null;
            try {
                random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                SuningLog.e(TAG + "SecureRandom getInstance error " + e);
            }

            if (random != null) {
                // Ten draws of 0 to 9, so the suffix is always ten characters and leading zeros
                // are kept.
                StringBuilder randomBuilder = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    randomBuilder.append(random.nextInt(10));
                }
                // Example: a time value of 42 and digits 0012345678 give SRS-42-0012345678.
                String srsCheck = "SRS-" + System.currentTimeMillis() + "-" + randomBuilder;

                QueryCustInfoTask custTask = new QueryCustInfoTask(srsCheck, account, token);
                custTask.setId(custInfoTaskId);
                custTask.setOnResultListener(this);
                custTask.execute();
            }

        }

    }

    private void loadIntentData() {
        account = getIntent().getStringExtra("mAccount");
        token = getIntent().getStringExtra("token");
        fromNewFlow = getIntent().getBooleanExtra("isFromNew", false);
        // Masks the middle six of eleven digits, so 13812345678 becomes 138******78. A string with
        // no run of eleven digits is left as is.
        String notice = getString(R.string.login_confirm_user_info, account.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2"));
        SpannableString spannableString = new SpannableString(notice);
        // The span covers the first account.length() characters of the formatted notice, counted
        // from its start rather than from where the account appears in it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, account.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        noticeText.setText(spannableString);
    }

    @Override
    public String getStatisticsTitle() {
        return this.getString(R.string.login_page_rebind_statistic_step2);
    }


    /**
     * Both branches start the next screen and then finish this one, so back from the next screen
     * does not return here. The login intent carries sourceFlag 1001 and the unmasked account.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        //就是我
        if (id == R.id.btn_isme_login) {
            StatisticsTools.setClickEvent("899002001");
            Intent intent = new Intent(this, fromNewFlow ? LoginActivityB.class : LoginActivity.class);
            intent.putExtra("sourceFlag", "1001");
            intent.putExtra("account", account);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_notme_register) {
            StatisticsTools.setClickEvent("899002002");
            Intent newIntent = new Intent(this, RebindFillNewInfoActivity.class);
            newIntent.putExtra("mAccount", account);
            newIntent.putExtra("token", srsToken);
            newIntent.putExtra("isFromNew", fromNewFlow);
            startActivity(newIntent);
            finish();
        }

    }

    /**
     * Uses -- for each empty value. The address is reset to -- before any lookup, so it stays --
     * when there is no province code or the lookup fails.
     */
    private void showCustInfo(RebindCustInfo data) {
        //头像
        Meteor.with(this).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + data.getHeadImgUrl(), headerImage);
        nickNameText.setText(TextUtils.isEmpty(data.getNickName()) ? "--" : data.getNickName());
        userNameText.setText(TextUtils.isEmpty(data.getUserName()) ? "--" : data.getUserName());
        registerDateText.setText(TextUtils.isEmpty(data.getRegisterDate()) ? "--" : data.getRegisterDate());
        realNameText.setText(TextUtils.isEmpty(data.getRealName()) ? "--" : data.getRealName());
        addressText.setText("--");
        String adressCode = data.getProvinceCode();
        addressCity = data.getCityCode();
        addressDistrict = data.getDistrictCode();
        if (!TextUtils.isEmpty(adressCode)) {
            requestAddressInfo(data.getProvinceCode(), data.getCityCode(), data.getDistrictCode());
        }
    }

    /**
     * 查询地址信息
     */
    private void requestAddressInfo(String pr, String city, String dis) {
        // Joins the codes with hyphens, for example 11, 22 and 33 become 11-22-33. A null code is
        // written as the text null by string concatenation.
        String param = pr + "-" + city + "-" + dis;
        CityMapTask cityMapTask = new CityMapTask(param);
        cityMapTask.setId(addressTaskId);
        cityMapTask.setOnResultListener(this);
        cityMapTask.execute();
    }

    /**
     * Uses the stored codes to choose the form. An empty province name gives --, no city code
     * gives the province only, and no district code gives province and city. Otherwise all three
     * names are shown, and each non-empty form ends with the hide-info string.
     */
    private void showAddressInfo(RebindAddressInfo addressinfo) {
        if (TextUtils.isEmpty(addressinfo.getProvinceName())) {
            addressText.setText("--");
        } else if(TextUtils.isEmpty(addressCity)){
            String address=addressinfo.getProvinceName()+ getString(R.string.login_rebind_hide_info);
            addressText.setText(address);
        }else if(TextUtils.isEmpty(addressDistrict)){
            String address=addressinfo.getProvinceName() + addressinfo.getCityName()+getString(R.string.login_rebind_hide_info);
            addressText.setText(address);
        } else {
            String address=addressinfo.getProvinceName() + addressinfo.getCityName() + addressinfo.getDistrictName()+getString(R.string.login_rebind_hide_info);
            addressText.setText(address);
        }
    }

    /**
     * Customer-info replies are dropped once the activity is finishing. Address replies are
     * applied only on success with the expected type, leaving -- otherwise.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task.getId() == custInfoTaskId) {
            if (isFinishing()) {
                return;
            }
            if (result.isSuccess()) {
                // A success whose data is not a RebindCustInfo is ignored without a toast.
                if (result.getData() instanceof RebindCustInfo) {
                    RebindCustInfo data = (RebindCustInfo) result.getData();
                    srsToken = data.getSrsToken();
                    showCustInfo(data);
                }
            } else {
                displayToast(result.getErrorMessage());
            }
        } else if (task.getId() == addressTaskId) {
            if (result.isSuccess() && result.getData() instanceof RebindAddressInfo) {
                showAddressInfo((RebindAddressInfo) result.getData());
            }
        }
    }

    /**
     * Returning true consumes the back key, so leaving goes through the exit dialog instead of
     * closing at once.
     */
    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("899002003");
        showExitDialog();
        return true;
    }

    /**
     * Confirm records a click and finishes. Cancel only records a click and keeps the user on this
     * screen.
     */
    private void showExitDialog() {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899002004");
                finish();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899002005");
            }
        };

        displayDialog(null, getText(R.string.login_rebind_email_bind_cancel),
                false,
                getText(R.string.login_rebind_email_confirm_cancel), R.color.black,
                R.color.white, confirmListener, getText(R.string.login_rebind_email_continue),
                R.color.white, R.color.login_tab_select_line, cancelListener);
    }
}
