/*
 * Decides whether a downgrade window is active right now by comparing a start and end time read
 * from preferences with the current time; if PatchProxy reports that a patch handles the call, the
 * patch's answer is returned instead.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

public class DownGradeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNeedDownGrade(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41083, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            long startTime = YunxinPreferenceUtil.getDowngradeStartTime(context);
            long endTime = YunxinPreferenceUtil.getDowngradeEndTime(context);
            long currentTime = DataUtils.getStepMessageTime();
            // The window counts as active only when start < current < end, all strict; e.g. start
            // 100, end 200, current 150 gives true, while current 200, or an end that is not after
            // the start, gives false.
            if (endTime <= startTime || endTime <= currentTime || startTime >= currentTime) {
                return false;
            }
            return true;
        }
    }
}
