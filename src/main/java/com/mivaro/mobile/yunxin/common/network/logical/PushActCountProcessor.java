/*
 * Reports push statistics for one user by sending the given contents through a PushAckCountTask.
 * No result listener is attached, so the outcome is not observed here. Null or empty contents only
 * log a warning. When DownGradeUtils says a downgrade is needed, the call is skipped silently.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.PushAckCountTask;
import com.mivaro.mobile.yunxin.common.utils.biz.DownGradeUtils;

/**
 * 推送效果统计
 */
public class PushActCountProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = PushActCountProcessor.class.getSimpleName();
    private Context context;

    public PushActCountProcessor(Context context) {
        this.context = context;
    }

    public void post(String uid, String contents) {
        // A loaded patch that handles this call skips everything below, including the log line.
        if (!PatchProxy.proxy(new Object[]{uid, contents}, this, changeQuickRedirect, false, 40215, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "_fun#post:uid = " + uid);
            // The contents check runs before the downgrade check, so empty contents log a warning
            // even while downgraded; a downgraded call logs only the uid.
            if (!TextUtils.isEmpty(contents)) {
                if (!DownGradeUtils.isNeedDownGrade(this.context)) {
                    PushAckCountTask pushAckCountTask = new PushAckCountTask(this.context);
                    pushAckCountTask.setParams(uid, contents);
                    SuningLog.i(TAG, "_fun#post:task = " + pushAckCountTask);
                    pushAckCountTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.SessiongsFragment");
                    pushAckCountTask.execute();
                }
            } else {
                SuningLog.w(TAG, "_fun#post:contents is empty");
            }
        }
    }
}
