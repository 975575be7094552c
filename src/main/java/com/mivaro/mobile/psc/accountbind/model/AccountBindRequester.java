/*
 * Builds each account-binding or login request, tags it with a numeric id and hands it to the net
 * helper, which runs it. The presenter that owns the helper later switches on that id in its
 * result callback to tell the replies apart. Each presenter creates its own requester and passes
 * itself as the helper, so ids only need to be distinct within one presenter.
 */
package com.mivaro.mobile.psc.accountbind.model;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.request.BindSnCustNumRequest;
import com.mivaro.mobile.psc.accountbind.request.CheckAccountValidRequest;
import com.mivaro.mobile.psc.accountbind.request.CheckUserExistRequest;
import com.mivaro.mobile.psc.accountbind.request.SendSmsCodeRequest;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;

public class AccountBindRequester {

    private ActivityNetHelper presenter;

    public AccountBindRequester(ActivityNetHelper presenter, SuningActivity activity) {
        this.presenter = presenter;
        // Binds the helper to the activity before any request runs; every executeTask call below
        // relies on this.
        presenter.setActivity(activity);
    }

    /**
     * 验证账户的有效性
     *
     * @param phoneNum 手机号
     */
    public void checkAccountValid(String phoneNum) {
        CheckAccountValidRequest request = new CheckAccountValidRequest(phoneNum);
        request.setId(100);
        presenter.executeTask(request);
    }

    /**
     * 发送短信
     *
     * @param phoneNum 手机号
     */
    public void sendSmsCode(String phoneNum) {
        SendSmsCodeRequest request = new SendSmsCodeRequest(phoneNum);
        request.setId(101);
        presenter.executeTask(request);
    }

    /**
     * 绑定手机号
     *
     * @param phone            手机号
     * @param verificationCode 短信验证码
     */
    public void bindPhone(String phone, String verificationCode) {
        // Type "1" makes the request send the phone and code; any other type sends the stored
        // customer number instead.
        BindSnCustNumRequest request = new BindSnCustNumRequest("1", phone, verificationCode);
        request.setId(102);
        presenter.executeTask(request);
    }

    /**
     * 检查绑定状态
     */
    public void checkUserExist() {
        CheckUserExistRequest request = new CheckUserExistRequest();
        request.setId(103);
        presenter.executeTask(request);
    }

    /**
     * 登录
     *
     * @param username  用户名 手机号
     * @param password  密码
     * @param authToken 验证码
     */
    public void login(String username, String password, String authToken) {
        SnAccountLoginTask task = new SnAccountLoginTask(username, password, authToken,
                "0");
        task.setId(1001);
        presenter.executeTask(task);
    }
}
