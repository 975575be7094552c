/*
 * Routes the outcome of a group recall through IYXGroupExecuteBizHelper: a success call goes to
 * GroupMsgCancelHelper.cancelMsgSuccess and a failure call goes to cancelMsgFailed, each with its
 * arguments passed on unchanged.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;

public class YXGroupCancelBizHelper implements IYXGroupExecuteBizHelper {

    @Override
    public void executeMsgSuccess(Context context, String msgID) {
        GroupMsgCancelHelper.cancelMsgSuccess(context, msgID);
    }

    @Override
    public void executeMsgFailure(String elseMsgId, String cancelMsgId) {
        GroupMsgCancelHelper.cancelMsgFailed(elseMsgId, cancelMsgId);
    }
}
