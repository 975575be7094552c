package com.mivaro.mobile.yunxin.groupchat.business;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.Map;

/**
 * Base for group-chat socket businesses. Each incoming packet goes to an injected
 * IRequest/IResponse if one is set, otherwise to the overridable request(Map)/response(Map) hooks.
 */
public abstract class BaseYXGroupBusiness extends AbstractBusiness {
    private static final String TAG = "BaseYXGroupBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IRequest mRequest;
    protected IResponse mResponse;

    public BaseYXGroupBusiness(Context context) {
        super(context);
    }

    /**
     * Either argument may be null. A null handler makes that direction fall back to the subclass
     * hook.
     */
    public void addRequestAndResponse(IRequest request, IResponse response) {
        mRequest = request;
        mResponse = response;
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        // When PatchProxy reports the call as supported, the body below is skipped entirely.
        if (!PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 41527, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            SuningLog.w(TAG, "_fun#response: packet = " + packet);
            // The group-chat switch is checked before the null checks. While it is off, even null
            // packets are dropped without any statistics record.
            if (!YxSwitchManager.getInstance().getGroupChatSwitch(context)) {
                return;
            }
            if (packet == null) {
                SuningLog.w(TAG, "_fun#response: packet is null");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode("appsocket", "2100022"), "\u6d88\u606f\u62a5\u6587\u4e3a\u7a7a");
                return;
            }
            Header header = packet.getHead();
            Map<String, ?> body = packet.getBody();
            // A packet missing its header or body is recorded as a failure and is not passed on.
            if (header == null || body == null) {
                SuningLog.w(TAG, "_fun#response: header or body is null");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode("appsocket", "2100022"), "\u6d88\u606f\u62a5\u6587\u4e3a\u7a7a");
            } else if (mRequest != null) {
                mRequest.request(header, body);
            } else {
                // This fallback passes only the body, so subclass hooks never see the header.
                request(body);
            }
        }
    }

    public void request(Map<String, ?> body) {
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {
        // Unlike request, a null packet here is only logged and gets no failure statistics.
        if (!PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 41528, new Class[]{Packet.class}, Void.TYPE).isSupported && YxSwitchManager.getInstance().getGroupChatSwitch(context)) {
            if (packet == null) {
                SuningLog.w(TAG, "_fun#response: packet is null!");
                return;
            }
            Header header = packet.getHead();
            Map<String, ?> body = packet.getBody();
            if (body == null || header == null) {
                SuningLog.w(TAG, "_fun#response: body or header is null!");
            } else if (mResponse != null) {
                mResponse.response(header, body);
            } else {
                response(body);
            }
        }
    }

    public void response(Map<String, ?> bodyMap) {
    }
}
