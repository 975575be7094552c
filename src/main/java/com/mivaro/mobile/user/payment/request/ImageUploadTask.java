/*
 * Uploads image files in one request under the form field "images". Callers queue files with
 * addFile and then run the task. getPostFileList hands the accumulated list to the SuningFileTask
 * parent, and getPostTextList supplies no text fields. The JSON reply becomes an
 * UploadImageRespBean, returned as a successful BasicNetResult only when its code is "000000". An
 * HTTP error, a null bean or any parse exception yields BasicNetResult(false).
 */
package com.mivaro.mobile.user.payment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.payment.bean.UploadImageRespBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageUploadTask extends SuningFileTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created empty in the constructor and only grown by addFile. Nothing removes entries, so a
     * reused task sends every file added so far.
     */
    private List<File> files;

    public ImageUploadTask() {
        files = new ArrayList<>();
    }

    /**
     * 添加待上传的文件
     *
     * @param file 待上传的文件
     */
    public void addFile(File file) {
        // When the redirect handles the call, the file is not added here.
        if (PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 37318, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Duplicates and null are accepted as given, and the list keeps insertion order.
        this.files.add(file);
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37319, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer sb = new StringBuffer(UrlConfig.API_HOST);
        sb.append("uploadImage.tk");
        return sb.toString();
    }

    @Override
    public String getFileFormName() {
        // Each queued file is posted under this one field name.
        return "images";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 37320, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Starts as null, but every branch below assigns it, so a non-null result is always
        // returned.
        SuningNetResult result = null;
        try {
            UploadImageRespBean model = JsonUtils.fromJson(response, UploadImageRespBean.class);
            if (model != null) {
                // Success needs the code to be exactly "000000".
                if ("000000".equals(model.getCode())) {
                    result = new BasicNetResult(true, model);
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(int statusCode, String errorMessage) {
        // The int status code is boxed so it can travel in the Object array passed to the
        // redirect.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(statusCode), errorMessage}, this, patchRedirect, false, 37321, new Class[]{Integer.TYPE, String.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The status code and message are not kept; any HTTP error becomes a bare failure.
        return new BasicNetResult(false);
    }

    @Override
    public List<NameValuePair> getPostTextList() {
        return null;
    }

    @Override
    public List<File> getPostFileList() {
        // Returns the field's own list rather than a copy, so files added after this call change
        // what the parent sees.
        return this.files;
    }
}
