/*
 * Shows a confirmation screen after a cipher is submitted, with a back button in the header and
 * two actions. The ticket button passes control to the module page router and closes this screen.
 * The invite button opens MyRewardActivity on top of it and leaves this screen in the back stack.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;

/**
 * 密码提交成功界面
 */
public class CipherSubmitSuccessActivity extends SuningBaseActivity implements OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_cipher_submit_success, true);
        setHeaderTitle(getString(R.string.myebuy_redpackentry));
        setHeaderBackVisible(true);
        bindButtons();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_act_myebuy_cpacps_grs);
    }

    /**
     * 绑定界面上的按钮
     */
    private void bindButtons() {
        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id.
        findViewById(R.id.btn_grps_ticket).setOnClickListener(this);
        Button inviteBtn = (Button) findViewById(R.id.btn_grps_invite);
        inviteBtn.setText(R.string.myebuy_act_myreward_hotest);
        inviteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_grps_ticket) {
            MemberModule.pageRouter(this, 0, 1028, null);
            // Only the ticket path calls finish, so returning from the routed page does not land
            // back here, while returning from the reward screen does.
            finish();
        } else if (id == R.id.btn_grps_invite) {
            Intent intent = new Intent(CipherSubmitSuccessActivity.this, MyRewardActivity.class);
            startActivity(intent);
        }
    }
}
