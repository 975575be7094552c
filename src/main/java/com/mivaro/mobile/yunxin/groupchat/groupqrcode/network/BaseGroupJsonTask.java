/*
 * Base for the group QR and join requests: subclasses supply the URL, the form fields and the
 * entity class, and this class turns the raw JSON reply into that entity. onNetResponse reads the
 * body field, decodes it with Gson into getModuleClass() and wraps it in a CommonNetResult. A
 * missing, empty or undecodable reply yields null, and so does every network error; the
 * subclasses' result listeners treat null as failure.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

import org.json.JSONObject;

/**
 * 所有群相关的业务基础类
 */

public abstract class BaseGroupJsonTask<T extends BaseGroupEntity> extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all instances share one value; each constructor overwrites it with the simple
     * name of the runtime subclass.
     */
    protected static String TAG = BaseGroupJsonTask.class.getSimpleName();


    public BaseGroupJsonTask() {
        TAG = getClass().getSimpleName();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 42373, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // 业务数据在 body 字段中
            String optString = jsonObject.optString("body");
            // optString gives "" for an absent key, so a missing or empty body stops here before
            // Gson, and subclasses see null rather than an entity with no fields.
            if (TextUtils.isEmpty(optString)) {
                return null;
            }
            // getModuleClass picks the target type; for example, GroupJoinProcessor returns
            // JoinGroupEntity.class, so the body's keys fill that entity's fields by name.
            T entity = new Gson().fromJson(optString, getModuleClass());
            return new CommonNetResult(true, entity);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 42374, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public abstract Class<T> getModuleClass();
}
