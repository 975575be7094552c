package com.mivaro.mobile.yunxin.groupchat.business.bizhelper;

import android.content.Context;

/**
 * Finishes a group change once the server has answered.
 */
public interface IYXGroupExecuteBizHelper {
    void executeMsgSuccess(Context context, String msgId);

    void executeMsgFailure(String msgId, String error);
}
