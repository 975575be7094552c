/*
 * Hosts the activation flow: on creation it reads the launch extras, fills in activateMobileNo and
 * an empty code, and picks the first screen. Accounts whose userName contains "@" and that carry
 * neither the isBindPhone nor the isNeedBankPhone flag start with BindPhoneFragment, and all
 * others go straight to PasswordSetFragment. A back press is offered first to a
 * PasswordSetFragment if one is found; when none is found, or it does not handle the press, an
 * abandon dialog is shown.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

/**
 * “立即开通”页面
 */
public class EppActivateActivity extends BaseActivity {

    /**
     * Created in onCreate and, in this class, only used to cancel its requests in onDestroy.
     */
    private PaySuccessPresenter qpayFirstManager;

    /**
     * The launch extras, changed here and then handed as arguments to whichever fragment is shown
     * first.
     */
    private Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        intentExtras = getIntent().getExtras();

        // The extras must contain userName, since contains would throw on null.
        String userName = intentExtras.getString("userName");
        String mobileNo = intentExtras.getString("mobileNo");
        // A userName without "@" is itself used as the mobile number; e.g. "a@b" falls back to
        // mobileNo.
        if(!userName.contains("@")){
            intentExtras.putString("activateMobileNo", userName);
        }else{
        	intentExtras.putString("activateMobileNo", mobileNo);
        }
        // Stays empty until BindPhoneFragment puts the verified code under the same key.
        intentExtras.putString("code","");
        if(userName.contains("@") && (!intentExtras.getBoolean("isBindPhone")) && 
        		(!intentExtras.getBoolean("isNeedBankPhone")))
          showBindPhoneFragment();
        else        
          showActivateFragment();

        qpayFirstManager = new PaySuccessPresenter();
        dismissHeadLeftBtn();
    }
    

    /**
     * 输入密码的进入页面
     */
    private void showActivateFragment() {
        PasswordSetFragment fragment = new PasswordSetFragment();
        fragment.setArguments(intentExtras);
        replaceFragment(fragment, PasswordSetFragment.TAG,true);
    }

    /**
     * 绑手机进入页面
     */
    private void showBindPhoneFragment() {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(intentExtras);
        initFragment(fragment);
    }


    @Override
    public void onBackPressed() {
        // Looked up by the class's simple name; when none is found, e.g. while BindPhoneFragment
        // is showing, back always opens the abandon dialog.
        PasswordSetFragment passwordSetFragment = (PasswordSetFragment) mFragmentManager
                .findFragmentByTag(PasswordSetFragment.class.getSimpleName());
        if (passwordSetFragment != null) {
            // A false return means the fragment did not handle the press itself.
            if (!passwordSetFragment.onBackPressed()) {
                showAbandonDialog();
            }
        } else {
            showAbandonDialog();
        }
    }


    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that pending requests stop together with the
        // activity.
        if (qpayFirstManager!= null){
            qpayFirstManager.cancelRequests();
        }
        super.onDestroy();
    }

    private void showAbandonDialog(){
        Bundle params = new Bundle();
        params.putString("content", "尚未设置完成，是否放弃当前操作?");
        params.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        params.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonText(params,ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightButtonText(params,ResourceUtils.getString(R.string.paysdk_yes));
        // The "no" button only closes the dialog and leaves the user on the current screen.
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), params);
    }
}
