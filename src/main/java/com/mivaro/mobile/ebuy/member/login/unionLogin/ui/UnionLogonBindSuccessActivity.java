package com.mivaro.mobile.ebuy.member.login.unionLogin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;

/**
 * The end of a third-party login's phone binding: shows the bound phone number; "done" answers
 * RESULT_OK, on which the binding page hands the access token back to the login.
 */
public class UnionLogonBindSuccessActivity extends SuningBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_unionlogon_bind_success, true);
        setHeaderTitle(R.string.login_unionlogon_bind_success);
        String account = getIntent().getStringExtra("account");
        TextView accountText = (TextView) findViewById(R.id.tv_unionlogon_bind_account);
        accountText.setText(getString(R.string.login_unionlogon_bind_account, account == null ? "" : account));
        Button doneButton = (Button) findViewById(R.id.btn_unionlogon_bind_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_unionlogon_bind_success);
    }
}
