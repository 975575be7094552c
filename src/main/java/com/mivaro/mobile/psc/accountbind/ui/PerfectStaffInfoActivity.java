/*
 * Collects a staff name for the staff account passed as BindKeys.phoneNumKey and, on OK, builds
 * the payload for the store-binding QR code. The plain string joins the name, the staff account
 * and the stored logonCustnum preference with underscores. It is encoded with
 * SecurityUtils.encode2Str and the AddIdSecretKey key, then placed after addId= in a query-style
 * string. That string, the name, the account and the password extra go to BindStoreActivity, which
 * draws the QR code and polls for it to be scanned.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.common.secret.AddIdSecretKey;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.common.utils.SecurityUtils;
import com.mivaro.mobile.psc.loginregister.custom.EditTextItemView;
import com.mivaro.mobile.psc.loginregister.custom.SimpleTextWatcher;

public class PerfectStaffInfoActivity extends SuningActivity implements View.OnClickListener {

    private EditTextItemView customNameEdit;
    private TextView mStaffNumTv;
    private Button mOKBtn;
    /**
     * Read from the BindKeys.phoneNumKey extra. With no intent it stays null, and string
     * formatting and concatenation then render it as "null".
     */
    private String staffNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_staff_info, true);
        setHeaderTitle(getString(R.string.complete_info));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        listener();
        showAccount();

    }

    private void initViews() {
        customNameEdit = (EditTextItemView) findViewById(R.id.custom_name);
        mStaffNumTv = (TextView) findViewById(R.id.tv_yg_account);
        mOKBtn = (Button) findViewById(R.id.btn_ok);
    }

    private void showAccount() {
        if (getIntent() != null) {
            staffNum = getIntent().getStringExtra(BindKeys.phoneNumKey);
        }
        mStaffNumTv.setText(getString(R.string.my_yg_account, staffNum));
    }

    private void listener() {
        mOKBtn.setOnClickListener(this);
        // Any non-empty name enables OK, including one made only of spaces.
        customNameEdit.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mOKBtn.setEnabled(false);
                } else {
                    mOKBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // 下一页
                String mStaffNameStr = customNameEdit.getText();
                // Example: name abc, account 13800000000 and an empty logonCustnum preference give
                // "abc_13800000000_" before encoding.
                String zxing_str = mStaffNameStr + "_" + staffNum
                    + "_"
                    + SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
                String zxing;
                try {
                    String secStore = SecurityUtils.encode2Str(zxing_str,
                        AddIdSecretKey.getAddIdKey());

                    zxing = "snstoreTypeCode=1029" + "&addId=" + secStore;
                } catch (Exception e) {
                    StatisticsReporter.reportSecurityError(zxing_str);
                    SuningLog.e(TAG, "toWhereByRouter: " + e);
                    break;
                }
                Intent activity = new Intent(PerfectStaffInfoActivity.this,
                    BindStoreActivity.class);
                activity.putExtra("name", mStaffNameStr);
                activity.putExtra("zxing_str", zxing);
                // The account and password are read again from this activity's intent, not from
                // staffNum.
                activity.putExtra(BindKeys.phoneNumKey,
                    getIntent().getStringExtra(BindKeys.phoneNumKey));
                //传递密码
                activity.putExtra(BindKeys.passwordKey,
                    getIntent().getStringExtra(
                        BindKeys.passwordKey));
                startActivity(activity);
                break;
            default:
                break;
        }
    }

}
