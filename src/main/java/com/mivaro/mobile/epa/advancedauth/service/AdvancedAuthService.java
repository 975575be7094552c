/*
 * Wraps the three advanced-auth network calls and adds each to the shared Volley request queue.
 * Submitting ID cards sends an encrypted JSON form body and reports back through AuthCallback. The
 * liveness upload reads the captured frames from the LivenessUtil singleton and handles failure
 * with its own retry dialog. The status query passes a null body and hands replies straight to the
 * caller's listeners. Results arrive later on the listeners, not as return values.
 */
package com.mivaro.mobile.epa.advancedauth.service;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.advancedauth.View.MyHintDialog;
import com.mivaro.mobile.epa.advancedauth.View.ProgressDialog2;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.net.AdvancedAuthRequest;
import com.mivaro.mobile.epa.advancedauth.net.QueryRequest;
import com.mivaro.mobile.epa.advancedauth.net.UploadRequest;
import com.mivaro.mobile.epa.advancedauth.util.AuthApi;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.faceid.LivenessUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description      : 高级认证相关的服务.
 */
public class AdvancedAuthService {
    /**
     * 上传身份证等信息.
     */
    public void submitIdCards(final Activity activity, String authSourceNo, String frontFileId, String backFileId, final AuthCallback callback) {
        // The two file ids are the ones OSS returned in
        // AdvancedAuthActivity.uploadIdCardAndSubmit, and businessType is always advancedAuth.
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("frontFileId", frontFileId);
            paramsObject.put("backFileId", backFileId);
            paramsObject.put("authSourceNo", authSourceNo);
            paramsObject.put("businessType", "advancedAuth");
            paramsObject.put("appToken", RiskTokenUtil.getInstance().getToken());
        } catch (Exception e) {
        }

        // The whole JSON string is encrypted with EpaEncrypt.pbeLocalEncrypt and sent as one form
        // field named data, not as separate parameters.
        AdvancedAuthRequest request = new AdvancedAuthRequest(Request.Method.POST, AuthApi.getSubmitIdCardUrl(), "data=" + EpaEncrypt.pbeLocalEncrypt(paramsObject.toString()),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        // Success is delivered only while the activity is neither finishing nor
                        // destroyed, so the callback never runs against a closed screen.
                        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            // The raw result is wrapped in a plain BasicBean, and checking its
                            // response code is left to the callback.
                            callback.onSuccess(new BasicBean(response.result));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFail(VolleyErrorHelper.getMessage(error));
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * 上传活体检测的完成的图片.
     */
    public void uploadLivenessImages(final Activity activity, String authSourceNo, Response.Listener<BasicBean> listener) {
        // All four captures must be present. If any is null, the user gets a short toast and the
        // activity is finished without anything being sent.
        if (LivenessUtil.instance.getDelta() == null || LivenessUtil.instance.getImage_action1() == null || LivenessUtil.instance.getImage_env() == null || LivenessUtil.instance.getImage_best() == null) {
            Toast.makeText(activity, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        // LinkedHashMap keeps the parts in the order they are put.
        Map imagesMap = new LinkedHashMap();
        imagesMap.put("delta", LivenessUtil.instance.getDelta());
        imagesMap.put("imageAction1", LivenessUtil.instance.getImage_action1());
        // Only one action image is sent, so the second and third action keys are present but hold
        // zero-length arrays.
        imagesMap.put("imageAction2", new byte[0]);
        imagesMap.put("imageAction3", new byte[0]);
        imagesMap.put("imageEnvLive", LivenessUtil.instance.getImage_env());
        imagesMap.put("imageBestLive", LivenessUtil.instance.getImage_best());
        // authSourceNo is left out of the upload entirely when it is null, rather than sent empty.
        if (authSourceNo != null)
            imagesMap.put("authSourceNo", authSourceNo);

        // Success goes straight to the caller's listener with no lifecycle check here;
        // AdvancedAuthActivity.checkLivenessResult makes its own check.
        UploadRequest request = new UploadRequest(AuthApi.getLivenessUploadUrl(), imagesMap, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure, 放弃 closes the liveness screen and 再试一次 restarts liveness,
                        // and both dismiss the dialog first. The dialog uses the liveness
                        // activity's fragment manager, not the activity passed in.
                        MyHintDialog.showMyHintDialog(AuthApi.getErrorMessage(error), "放弃", "再试一次",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyHintDialog.dismissDialog();
                                        LivenessUtil.instance.closeLive(activity);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyHintDialog.dismissDialog();
                                        LivenessUtil.instance.retryLiveness();
                                    }
                                }, LivenessUtil.instance.getActivity().getFragmentManager(), false);
                        // The progress dialog is closed only after the hint dialog has been shown.
                        ProgressDialog2.dismissDialog();
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    public void queryAuthStatus(Response.Listener<BasicBean> responseListener, Response.ErrorListener errorListener) {
        // A null body means the query sends no parameters of its own.
        QueryRequest request = new QueryRequest(AuthApi.getQueryStatusUrl(), null, responseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Used by submitIdCards. onSuccess receives the wrapped result, and onFail receives the text
     * produced by VolleyErrorHelper.getMessage.
     */
    public interface AuthCallback {
        void onSuccess(BasicBean bean);

        void onFail(String msg);
    }
}
