/*
 * Sends one image file as a multipart upload with no text fields. A caller makes the task with a
 * handler and then calls upload, which swaps the file list and runs the task. The answer is turned
 * into a success flag, and the result listener set in the constructor maps that flag to one empty
 * handler message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.task;

import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the member's new head image. The page hears of the outcome through its handler:
 * message 1701 when the member service took the image, 1702 when it did not.
 */
public class HeadImageUploadTask extends SuningFileTask {

    public static final int MSG_UPLOAD_SUCCESS = 1701;
    public static final int MSG_UPLOAD_FAIL = 1702;

    private final Handler handler;
    private final List<File> files = new ArrayList<File>();

    public HeadImageUploadTask(Handler handler) {
        this.handler = handler;
        setOnResultListener(new OnResultListener() {
            @Override
            public void onResult(SuningFileTask task, SuningNetResult result) {
                // The handler gets only the message id; the server's code and message are not
                // passed on.
                HeadImageUploadTask.this.handler.sendEmptyMessage(result.isSuccess() ? MSG_UPLOAD_SUCCESS : MSG_UPLOAD_FAIL);
            }
        });
    }

    public void upload(File imageFile) {
        // Clearing first means a task used again sends only the newest image.
        files.clear();
        files.add(imageFile);
        execute();
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/uploadCustHead.do";
    }

    @Override
    public List<NameValuePair> getPostTextList() {
        // A new empty list each call, so the upload carries only the file part.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public List<File> getPostFileList() {
        return files;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // A null answer counts as failure; for example, code "1" gives success and code "0" gives
        // failure.
        return new BasicNetResult(response != null && "1".equals(response.optString("code")));
    }

    @Override
    public SuningNetResult onNetErrorResponse(int code, String message) {
        return new BasicNetResult(code, message);
    }
}
