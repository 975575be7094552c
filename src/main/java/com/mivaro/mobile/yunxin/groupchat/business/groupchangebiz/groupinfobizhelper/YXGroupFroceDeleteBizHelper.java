/*
 * Routes the outcome of a forced deletion through IYXGroupExecuteBizHelper: success goes to
 * GroupMsgForceDeleteHelper.deleteMsgSuccess, which only clears the pending entry, and failure
 * goes to deleteMsgFailed, which also posts a failed event.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;

public class YXGroupFroceDeleteBizHelper implements IYXGroupExecuteBizHelper {

    @Override
    public void executeMsgSuccess(Context context, String msgID) {
        GroupMsgForceDeleteHelper.deleteMsgSuccess(context,msgID);
    }

    @Override
    public void executeMsgFailure(String elseMsgId, String cancelMsgId) {
        GroupMsgForceDeleteHelper.deleteMsgFailed(elseMsgId, cancelMsgId);
    }

}
