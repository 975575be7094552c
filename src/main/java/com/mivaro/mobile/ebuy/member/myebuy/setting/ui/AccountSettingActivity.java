package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.ui.AssociatedAccountActivity;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager.ReceiveAddrListNewActivity;

/**
 * The member's account settings: the ways into the personal data, the receiving addresses and
 * the associated accounts.
 */
public class AccountSettingActivity extends SuningBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_account_setting, true);
        setHeaderTitle(R.string.myebuy_account_setting);
        setHeaderBackVisible(true);
        findViewById(R.id.myebuy_setting_person).setOnClickListener(this);
        findViewById(R.id.myebuy_setting_address).setOnClickListener(this);
        findViewById(R.id.myebuy_setting_associated).setOnClickListener(this);
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_account_setting);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.myebuy_setting_person) {
            startActivity(new Intent(this, PersonActivity.class));
        } else if (id == R.id.myebuy_setting_address) {
            startActivity(new Intent(this, ReceiveAddrListNewActivity.class));
        } else if (id == R.id.myebuy_setting_associated) {
            startActivity(new Intent(this, AssociatedAccountActivity.class));
        }
    }
}
