/*
 * Sends profile changes to user/modifyHeadPhoto.tk as a file task: text fields name and phone,
 * plus an optional file under the form name headPhoto. setRequest must be called first, because
 * getPostTextList and getPostFileList both read the stored MemberInfoRequest. The reply is mapped
 * to ModifyModel and counts as success only for the code "000000". Any other outcome, including an
 * error status, becomes a failure with no payload.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseFileTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.model.ModifyModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyHeadPhotoRequest extends BaseFileTask {

    /**
     * Holds the type, value and head file to send. It stays null until setRequest is called.
     */
    private MemberInfoRequest request;

    public void setRequest(MemberInfoRequest request) {
        this.request = request;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("user/modifyHeadPhoto.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getPostTextList(){

        List<NameValuePair> pairs = new ArrayList<>();
        // type must be non-null, since equals is called on it. For example, type "name" with value
        // "Ann" gives [name=Ann, phone=""], and type "tel" fills phone and blanks name instead.
        // Any other type sends no text fields.
        String type = request.getType();
        if (type.equals("name")) {
            pairs.add(new BasicNameValuePair("name", request.getValue()));
            pairs.add(new BasicNameValuePair("phone", ""));
        }else if (type.equals("tel")) {
            pairs.add(new BasicNameValuePair("name", ""));
            pairs.add(new BasicNameValuePair("phone", request.getValue()));
        }

        return pairs;
    }

    @Override
    public List<File> getPostFileList() {
        List<File> files = new ArrayList<>();
        // Without a head file the list is empty, so only the text fields are posted.
        if (request.getHeadFile() != null) {
            files.add(request.getHeadFile());
        }
        return files;
    }

    @Override
    public String getFileFormName() {
        return "headPhoto";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {

        BasicNetResult basicNetResult;
        try {
            ModifyModel modifyModel = GsonHelper.toType(result,ModifyModel.class);
            if (modifyModel != null) {
                String code = modifyModel.getCode();
                if ("000000".equals(code)) {
                    SuningLog.e("修改个人资料------------------------------true");
                    basicNetResult = new BasicNetResult(true);
                } else {
                    basicNetResult = new BasicNetResult(false);
                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            basicNetResult = new BasicNetResult(false);
            e.printStackTrace();
        }
        // This is logged on every path, after the result has been decided, including the catch
        // path.
        SuningLog.e("修改个人资料------------------------------返回");

        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(int statusCode, String content) {
        // statusCode and content are ignored, so every error maps to a plain failure.
        return new BasicNetResult(false);
    }
}
