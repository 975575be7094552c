/*
 * Gives JSON tasks a shared session check: doSessionAuth logs the result code and, when the code
 * is "999", sends a reconnect event through the event notifier.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;

/**
 * Nothing here runs the check on its own; subclasses must call doSessionAuth themselves.
 */
public abstract class BaseSessionAuthTask extends SuningJsonTask{
    protected static final String ERROR_CODE_SESSION_INVALID = "999"; // 鉴权失效

    //统一校验session是否失效方法
    public  void doSessionAuth(String tag, Context context, String resultCode){
        SuningLog.i(tag, "_fun#doSessionAuth:resultCode = " + resultCode);
        if(ERROR_CODE_SESSION_INVALID.equals(resultCode)) {//session失效
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_RECONNECT, "session auth expired");
        }
    }


}
