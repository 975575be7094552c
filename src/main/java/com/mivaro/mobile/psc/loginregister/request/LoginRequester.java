/*
 * Wraps the login and account requests. Each method builds one task, gives it a numeric id, and
 * hands it to a net helper that runs it. The chosen constructor decides which helper exists: the
 * fragment form sets only requestSender, used by requestUserInfo and requestAuth, and the activity
 * form sets only requestManager, used by the other methods. Calling a method whose helper was
 * never set throws NullPointerException. Callers tell the responses apart by the ids.
 */
package com.mivaro.mobile.psc.loginregister.request;

import android.text.TextUtils;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.request.BindSnCustNumRequest;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.loginregister.request2.AccountVerifyTask;
import com.mivaro.mobile.psc.loginregister.request2.CheckShowTask;
import com.mivaro.mobile.psc.loginregister.request2.NeedVerifyCodeTask;
import com.mivaro.mobile.psc.loginregister.request2.SendCodeTask;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;

/**
 * Login module requester
 *
 */
public class LoginRequester {
    private FragmentNetHelper requestSender;
    private ActivityNetHelper requestManager;

    /**
     * Binds the helper to the activity before any task runs.
     */
    public LoginRequester(ActivityNetHelper manager,SuningActivity suningActivity) {        this.requestManager = manager;
        requestManager.setActivity(suningActivity);
    }

    public LoginRequester(FragmentNetHelper sender,BaseFragment baseFragment) {
        this.requestSender = sender;
        requestSender.setFragment(baseFragment);
    }


    public void requestUserInfo(String loginID){
        NeedVerifyCodeTask requestTask=new NeedVerifyCodeTask(loginID);
        // Id 1000 marks this result; the other methods use 1001, 1006, 1008, 1009, 10010 and 102.
        requestTask.setId(1000);
        requestTask.setLoadingType(0);
        requestSender.executeTask(requestTask);
    }

    public void requestAuth(String loginID, String psw, String gps) {
        SnAccountLoginTask snAccountAuth = new SnAccountLoginTask(loginID,psw,gps,"0");
        snAccountAuth.setId(1001);
        requestSender.executeTask(snAccountAuth);
    }
    public void requestLogout() {
        CheckShowTask checkShowTask = new CheckShowTask();
        checkShowTask.setId(1006);
        requestManager.executeTask(checkShowTask);
    }
    /**
     * isAdd is a boxed Boolean, so passing null throws NullPointerException on unboxing. When
     * isAdd is true, scene and type are added to the task; when false, only the mobile, the email
     * and the flag are sent.
     */
    public void requestSubmitForm(Boolean isAdd, String bindMobile, String emailAddress, boolean isPraise, String scene, String type) {
        SendCodeTask sendCodeTask;
        if(isAdd) {
             sendCodeTask= new SendCodeTask(bindMobile,emailAddress,isPraise,scene,type);
        }else {
             sendCodeTask=new SendCodeTask(bindMobile,emailAddress,isPraise);
        }
        sendCodeTask.setId(1008);
        requestManager.executeTask(sendCodeTask);
    }

    public void requestSubmitVerify(String SNI, String emailAddress, boolean isPraise, String scene, String type) {
        SendCodeTask sendCodeTask;
        // Scene and type are sent only when both are non-empty; if either is null or "", the
        // shorter constructor is used.
        if(TextUtils.isEmpty(scene) || TextUtils.isEmpty(type)) {
             sendCodeTask= new SendCodeTask(SNI,emailAddress,isPraise);
        }else {
             sendCodeTask=new SendCodeTask(SNI,emailAddress,isPraise,scene,type);
        }
        sendCodeTask.setId(1009);
        requestManager.executeTask(sendCodeTask);

    }

    public void requestAccountBind(String userId, String userName, String bindMobile, String authCode, String scene, String type) {
        AccountVerifyTask accountVerifyTask;
        // requestAccountBind follows the same rule. For example, scene "s" with type "" falls back
        // to the four-argument form.
        if(!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(type)){
            accountVerifyTask= new AccountVerifyTask(userId, userName, bindMobile, authCode, scene, type);
        }else{
            accountVerifyTask=new AccountVerifyTask(userId, userName, bindMobile, authCode);
        }
        accountVerifyTask.setId(10010);
        requestManager.executeTask(accountVerifyTask);
    }
    public void requestUnbind(String custNum){
        BindSnCustNumRequest bindSnCosNumRequest = new BindSnCustNumRequest("2");
        bindSnCosNumRequest.setId(102);
        requestManager.executeTask(bindSnCosNumRequest);
    }


}
