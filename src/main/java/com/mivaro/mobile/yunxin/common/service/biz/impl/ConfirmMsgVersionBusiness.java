/*
 * Handles 0031 responses by reading retCode, chatType, msgVersion and chatID from the body. On
 * retCode 10002 with chat type 1 or 3, it stores msgVersion through DataBaseManager.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.Map;

public class ConfirmMsgVersionBusiness extends AbstractBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ConfirmMsgVersionBusiness";

    public ConfirmMsgVersionBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0031";
    }

    @Override
    public void response(Packet<Map<String, ?>> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40718, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }

        Map<String, ?> body = response.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response: body is null!");
            return;
        }

        // Each value is cast to String; chatID is only used in the log line below.
        String retCode = (String) getValue(body, "retCode");
        String chatType = (String) getValue(body, "chatType");
        String msgVersion = (String) getValue(body, "msgVersion");
        String fromId = (String) getValue(body, "chatID");
        SuningLog.i(TAG, "_fun#response: retCode = " + retCode
                + ",chatType = " + chatType
                + ",msgVersion = " + msgVersion
                + ",chatID = " + fromId);

        // A missing retCode ends handling after the log, and any code other than 10002 leads to no
        // further work either.
        if (null == retCode) {
            return;
        }

        if ("10002".equals(retCode)) {
            // Type 2 is turned away explicitly, and types other than 1, 2 or 3 also reach no
            // update.
            if ("2".equals(chatType)) {
                return;
            }

            // msgVersion is passed on as read, even when it is null.
            if ("1".equals(chatType) || "3".equals(chatType)) {
                // 更新版本号
                DataBaseManager.updateUserInfoMsgVersion(context, msgVersion);
            }
        }
    }

}
