package com.mivaro.mobile.yunxin.groupchat.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.body.ConfirmMsgVersionBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shared helpers for group business classes: user id lookup, body field access and message version
 * confirmation.
 */
public class BaseYXGroupPlusBusiness {
    public static final int MSG_NOTIFY_GROUP_UNREAD_COUNT = 1003;
    private static final String TAG = "BaseYXGroupPlusBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * new Handler() binds to the looper of the constructing thread. Instances must therefore be
     * created on a thread that has a Looper.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_NOTIFY_GROUP_UNREAD_COUNT is handled, and msg.obj must be a MsgEntity.
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41535, new Class[]{Message.class}, Void.TYPE).isSupported && 1003 == msg.what) {
                MsgEntity msgEntity = (MsgEntity) msg.obj;
                if (msgEntity != null) {
                    boolean extra = false;
                    // A type "123" message whose atTo names the current user id as a whole token
                    // forces a notification even for a muted group.
                    if ("123".equals(msgEntity.getMsgType()) && !TextUtils.isEmpty(msgEntity.getAtTo()) && containsId(msgEntity.getAtTo(), getUserId())) {
                        extra = true;
                    }
                    String curGroupId = msgEntity.getGroupId();
                    boolean isSystemMsg = "400".equals(msgEntity.getMsgType());
                    // Otherwise a notification needs mute state 0 and a type other than "400".
                    // Nothing is posted if the unread notice list is empty.
                    if ((YXGroupChatDataBaseManager.queryGroupMuteState(context, curGroupId) == 0 && !isSystemMsg) || extra) {
                        List<NoticeMsgEntity> list = DataBaseManager.queryGroupNoticeUnReadMsg(context, curGroupId);
                        if (list != null && !list.isEmpty()) {
                            NoticeUtil.notifyicationGroupMessage(context, list, curGroupId);
                        }
                    }
                }
            }
        }
    };
    protected Context context;
    protected YXUserService userService;

    private static boolean containsId(String text, String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        int from = 0;
        int index;
        while ((index = text.indexOf(id, from)) >= 0) {
            int end = index + id.length();
            if ((index == 0 || !Character.isLetterOrDigit(text.charAt(index - 1)))
                    && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
                return true;
            }
            from = index + 1;
        }
        return false;
    }

    public BaseYXGroupPlusBusiness(Context context, YXUserService userService) {
        this.context = context;
        this.userService = userService;
    }

    /**
     * Strips everything from the first '@': "abc@x" gives "abc". A leading '@' (index 0), no '@',
     * null or empty input returns the argument unchanged.
     */
    public String getCustomerUserId(String curUserId) {
        int index;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{curUserId}, this, changeQuickRedirect, false, 41529, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(curUserId) && (index = curUserId.indexOf("@")) > 0) {
            return curUserId.substring(0, index);
        }
        return curUserId;
    }

    /**
     * Returns null for a null body or a missing key. The cast is unchecked, so a wrong type fails
     * at the caller's assignment, not here.
     */
    public <T> T getValue(Map<String, ?> body, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body, key}, this, changeQuickRedirect, false, 41530, new Class[]{Map.class, String.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (body == null || !body.containsKey(key)) {
            return null;
        }
        return (T) body.get(key);
    }

    /**
     * Prefers the live service's custNum. If the service or user info is absent, or custNum is
     * empty, it reads "user_id" from the "yunxin_info" preferences. It returns "" rather than null
     * when nothing is found.
     */
    public String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41531, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String userId = "";
        if (YXBaseChatService.getInstance() != null) {
            YXUserInfo userInfo = YXBaseChatService.getInstance().getUserInfo();
            if (userInfo == null) {
                userId = "";
            } else {
                userId = userInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            SharedPreferences preferences = getPreferences("yunxin_info");
            if (preferences == null) {
                return "";
            }
            return preferences.getString("user_id", "");
        }
        return userId;
    }

    public SharedPreferences getPreferences(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 41532, new Class[]{String.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        } else if (this.context != null) {
            return this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    public YXUserInfo getUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41533, new Class[0], YXUserInfo.class);
        if (proxyResult.isSupported) {
            return (YXUserInfo) proxyResult.result;
        } else if (YXBaseChatService.getInstance() != null) {
            return YXBaseChatService.getInstance().getUserInfo();
        } else {
            return null;
        }
    }

    /**
     * Sends a biz "0031" packet confirming a message version. Nothing is sent when no user id can
     * be found.
     */
    public void sendConfirmMsgVersion(String msgVersion, String chatType, String chatID, String consumMsg) {
        if (!PatchProxy.proxy(new Object[]{msgVersion, chatType, chatID, consumMsg}, this, changeQuickRedirect, false, 41534, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "_fun#sendConfirmMsgVersion:msgVersion = " + msgVersion + ",chatType = " + chatType + ",chatId = " + chatID + ",consume = " + consumMsg);
            String userId = getUserId();
            if (TextUtils.isEmpty(userId)) {
                SuningLog.w(TAG, "_fun#sendConfirmMsgVersion:user id is null!");
                return;
            }
            Header header = new Header();
            header.setAppVer(RuntimeUtils.getAppVersion());
            header.setBiz("0031");
            header.setId(UUID.randomUUID().toString());
            header.setType("1");
            header.setFrom(userId);
            header.setPriority("third");
            header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            ConfirmMsgVersionBody body = new ConfirmMsgVersionBody();
            // The body's msgID reuses the header id, so both carry the same random UUID.
            body.setMsgID(header.getId());
            body.setChatID(chatID);
            body.setMsgVersion(msgVersion);
            body.setChatType(chatType);
            body.setConsumMsg(consumMsg);
            ChatManager.getInstance().sendPacket(new Packet(header, body), null);
        }
    }
}
