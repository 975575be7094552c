/*
 * Handles the server's acknowledgement for a group-change request the client sent. response reads
 * "retCode", picks a helper by "msgType", and reports success or failure to that helper for the
 * message whose id arrives in the header. Only "1000" counts as success. A failure is also
 * recorded through LogStatisticsUtils together with the returned code.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IResponse;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.YXGroupCancelBizHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.YXGroupFroceDeleteBizHelper;

import java.util.Map;

public class YXGroupInfoChangeReceiptBusiness extends BaseYXGroupPlusBusiness implements IResponse {
    private static final String TAG = "YXGroupInfoChangeReceip";
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXGroupInfoChangeReceiptBusiness(Context context) {
        super(context, null);
    }

    /**
     * 1. 查找helper
     * 2. 执行成功或执行失败
     */
    @Override
    public void response(Header header, Map<String, ?> requestMap) {
        if (PatchProxy.proxy(new Object[]{header, requestMap}, this, changeQuickRedirect, false, 41588,
                new Class[]{Header.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // This header id is the key the helpers use to find the message being acknowledged.
        String id = header.getId();
        String retCode = (String) requestMap.get("retCode");
        String chatType = (String) requestMap.get("chatType");
        SuningLog.i(TAG, "_fun#response:retCode = " + retCode);
        SuningLog.i(TAG, "_fun#response:chatType = " + chatType);
        // The helper is chosen before the outcome is checked; createHelper never returns null, so
        // both branches can call it.
        IYXGroupExecuteBizHelper helper = createHelper((String) requestMap.get("msgType"));
        // Any other value, including a missing retCode, takes the failure path.
        if ("1000".equals(retCode)) {
            SuningLog.i(TAG, "_fun#response:send message success");
            helper.executeMsgSuccess(context, id);
        } else {
            SuningLog.i(TAG, "_fun#response:send message failed");
            helper.executeMsgFailure(id, "消息发送失败");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100011"), "响应状态码错误 code = " + retCode);
        }
    }

    private IYXGroupExecuteBizHelper createHelper(String msgType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgType}, this, changeQuickRedirect, false, 41589, new Class[]{String.class}, IYXGroupExecuteBizHelper.class);
        if (proxyResult.isSupported) {
            return (IYXGroupExecuteBizHelper) proxyResult.result;
        }
        // Only "10009" selects YXGroupCancelBizHelper; every other value, including null, gets
        // YXGroupFroceDeleteBizHelper.
        return "10009".equals(msgType) ? new YXGroupCancelBizHelper() : new YXGroupFroceDeleteBizHelper();
    }

}
