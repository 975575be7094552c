/*
 * Requests a verification SMS code and reports only success or failure through its nested
 * GroupResultListener. It extends SuningJsonTask directly and parses the JSON reply itself in
 * onNetResponse, wrapping a SmsCodeEntity in a CommonNetResult. The private callback then tells an
 * unusable reply apart from a failure reported by the server.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.SmsCodeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmsCodeGetProcessor extends SuningJsonTask {

    private Context context;
    protected static String TAG = "SmsCodeGetProcessor";
    private GroupResultListener mListener;

    public SmsCodeGetProcessor(Context context, GroupResultListener listener) {
        mListener = listener;
        this.context = context;
    }

    public void post() {
        setOnResultListener(onResultListener);
        execute();
    }

    /**
     * Returns the same method value as CouponGetProcessor. The other processors here keep their
     * base class's value.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getSmsCodeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // 获取验证码接口无入参
        List<NameValuePair> pairList = new ArrayList<>();
        return pairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        SuningNetResult result;
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            result = null;
        } else {
            try {
                Gson gson = new Gson();
                SmsCodeEntity rsEntity = gson.fromJson(jsonObject.toString(), SmsCodeEntity.class);
                result = new CommonNetResult<>(true, rsEntity);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
                result = null;
            }
        }
        return result;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener == null) {
                return;
            }
            // There are two levels of success. result.isSuccess reflects parsing and
            // entity.isSuccess the server's answer. Only a failure at the second level gets the
            // user-facing retry text.
            if (result != null && result.isSuccess()) {
                CommonNetResult netResult = (CommonNetResult) result;
                SmsCodeEntity entity = (SmsCodeEntity) netResult.getData();
                if (entity == null) {
                    mListener.onFail(null);
                } else {
                    if (entity.isSuccess()) {
                        mListener.onSuccess();
                    } else {
                        mListener.onFail("获取验证码失败，请稍后重试");
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
            }
        }
    };

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    public interface GroupResultListener {
        void onSuccess();

        void onFail(String text);
    }
}
