/*
 * Sends one robot command to the robot-command URL from YunxinChatConfig and turns the reply into
 * a RobotServiceResult. setParams stores a RobotMsgTemplate.Command, and getRequestBody serializes
 * it with Gson into a command pair alongside the app code. onNetResponse parses the JSON reply in
 * two Gson stages: first into a RobotServiceMsgTemplate, then its template string into a
 * RobotMsgTemplate. Only a reply whose parsed template reports success yields a result. A null
 * reply, a parse failure, a failed flag or a network error yields null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description : 指令机器人网络请求
 * </p>
 */
public class RobotCommandTask extends SuningJsonTask {

    private static final String TAG = "RobotCommandTask";
    /**
     * Hot-patch hook. When PatchProxy reports isSupported, each method returns the patched result
     * in place of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Set by setParams and read only by getRequestBody and toString; it stays null until setParams
     * runs.
     */
    private RobotMsgTemplate.Command mRobotCommand;

    /**
     * The context must be non-null when getUrl runs, since getUrl calls getApplicationContext on
     * it.
     */
    public RobotCommandTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40573,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return YunxinChatConfig.
                getInstance(context.getApplicationContext()).getChatTimelyYunXinRobotCommandQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40574,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // If building either pair throws, the exception is logged and the list is returned with
        // the pairs added so far: none if the first throws, one if the second throws.
        try {
            // The whole command object is sent as one JSON string under the key command.
            nameValuePairs.add(new BasicNameValuePair("command", new Gson().toJson(mRobotCommand)));
            nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
        }
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40575,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        RobotServiceResult result = null;
        if (response != null) {
            RobotServiceMsgTemplate robotServiceMsgTemplate = null;
            try {
                // Stage one maps the full reply. Stage two parses its getTemplate string and
                // attaches the result with setTemplateObj.
                robotServiceMsgTemplate = new Gson().fromJson(response.toString(), RobotServiceMsgTemplate.class);
                final String json = robotServiceMsgTemplate.getTemplate();
                final RobotMsgTemplate template = new Gson().fromJson(json, RobotMsgTemplate.class);
                robotServiceMsgTemplate.setTemplateObj(template);
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            }
            // A reply that parsed but whose isSuccess is false yields null, the same as a null
            // reply.
            if (robotServiceMsgTemplate != null && robotServiceMsgTemplate.isSuccess()) {
                result = new RobotServiceResult(true);
                result.setRobotServiceMsg(robotServiceMsgTemplate);
            }
        } else {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40576,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Stores the reference as given. Changes made to the command before the body is built
     * therefore appear in the request.
     */
    public void setParams(@NonNull RobotMsgTemplate.Command robotCommand) {
        mRobotCommand = robotCommand;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40577,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The command is printed through its own toString.
        final StringBuilder sb = new StringBuilder("RobotCommandTask{");
        sb.append("mRobotCommand=").append(mRobotCommand);
        sb.append('}');
        return sb.toString();
    }
}
