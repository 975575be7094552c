/*
 * Supplies the quick-reply labels shown in a chat, acts on taps on them, and refreshes the stored
 * set from the robot first-load request. getChatLabel reads the labels saved for a user and
 * channel from the database. When none are stored and isSNYG is on, it falls back to built-in
 * lists chosen by shop type. The doQueryRobotLabels overloads clear a channel's stored labels,
 * insert the new ones on a TaskManager task, and then post a RefreshChatLabelEvent through
 * notifyChat. clickChatLabel branches on the label attribute: it routes a page, opens a web view,
 * or hands a robot event to the chat fragment. One shared instance comes from getInstance, and it
 * keeps the built-in lists once they are built.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.logical.RobotFirstLoadProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.RefreshChatLabelEvent;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatLabelManager {
    /**
     * Hook read by every PatchProxy.proxy call below. Each method first offers its arguments to
     * PatchProxy; when the returned result isSupported, that result is returned and the method's
     * own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "ChatLabelManager";
    /**
     * Lazily created shared instance, assigned only inside getInstance's locked block.
     */
    private static ChatLabelManager instance = null;

    /*自营标签*/
    private List<ChatLabelEntity> zyLabels;
    /*商户标签*/
    private List<ChatLabelEntity> shLabels;

    /**
     * Returns the shared manager and creates it on the first call. The second null check inside
     * the lock stops two threads that both saw null from each building an instance.
     */
    public static ChatLabelManager getInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42906,
                new Class[0], ChatLabelManager.class);
        if (patchResult.isSupported) {
            return (ChatLabelManager) patchResult.result;
        }
        if (instance == null) {
            synchronized (ChatLabelManager.class) {
                if (instance == null) {
                    instance = new ChatLabelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the labels to show for a chat. It uses the database rows for userId and channelId if
     * any exist, otherwise the built-in list for shopType when isSNYG is on, otherwise null. A
     * null context also yields null, so callers must handle null as well as a list.
     */
    public List<ChatLabelEntity> getChatLabel(Context context, String shopType, String userId, String channelId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, shopType, userId, channelId}, this, changeQuickRedirect, false, 42907, new Class[]{Context.class, String.class, String.class, String.class}, List.class);
        if (patchResult.isSupported) {
            return (List<ChatLabelEntity>) patchResult.result;
        }
        if (context == null) {
            return null;
        }
        List<ChatLabelEntity> labels = DataBaseManager.queryChatLabel(context, userId, channelId);
        SuningLog.w(TAG, "fun#getChatLabel :" + labels);
        // An empty result is handled the same as no result, so a channel whose stored labels were
        // all deleted falls through to the built-in list or to null.
        if (labels == null || labels.size() <= 0) {
            if (!YunXinSwitch.isSNYG()) {
                labels = null;
            } else {
                //苏宁云购或者自营的标签
                labels = getLocalLabel(context, shopType, userId, channelId);
            }
        }
        return labels;
    }

    /**
     * Builds the built-in label list for a shop type and keeps it for later calls: type "2" gets
     * shLabels and any other type, null included, gets zyLabels. Each list is built once per
     * manager, so the userId, channelId and config URLs seen on the first call stay in the entries
     * returned to every later call.
     */
    private List<ChatLabelEntity> getLocalLabel(Context context, String shopType, String userId, String channelId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, shopType, userId, channelId}, this, changeQuickRedirect, false, 42908, new Class[]{Context.class, String.class, String.class, String.class}, List.class);
        if (patchResult.isSupported) {
            return (List<ChatLabelEntity>) patchResult.result;
        }
        SuningLog.w(TAG, "fun#getLocalLabel type:" + shopType);
        if (!isCShop(shopType)) {
            //自营
            if (zyLabels == null) {
                // Five entries in fixed order; three of them take URLs read from YunxinChatConfig
                // at build time.
                zyLabels = new ArrayList<ChatLabelEntity>();
                ChatLabelEntity label = new ChatLabelEntity(userId, channelId, "贵就赔", "", "", YunxinChatConfig.getInstance(context).getGjpUrl(), "", 0);
                zyLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "修改订单", "", "1034", "", "", 0);
                zyLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "物流查询", "", "1034", "", "", 0);
                zyLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0);
                zyLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0);
                zyLabels.add(label);
            }
            return zyLabels;
        } else {
            //商户
            if (shLabels == null) {
                // Compared with the list above, this one drops the first entry and adds a final
                // one that takes getJyjfUrl.
                shLabels = new ArrayList<ChatLabelEntity>();
                ChatLabelEntity label = new ChatLabelEntity(userId, channelId, "修改订单", "", "1034", "", "", 0);
                shLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "物流查询", "", "1034", "", "", 0);
                shLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0);
                shLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0);
                shLabels.add(label);
                label = new ChatLabelEntity(userId, channelId, "交易纠纷", "", "", YunxinChatConfig.getInstance(context).getJyjfUrl(), "", 0);
                shLabels.add(label);
            }
            return shLabels;
        }
    }

    /**
     * Builds the same two lists as getLocalLabel, but as new lists with new entries on every call.
     * Each entry therefore carries this call's userId, channelId and current config URLs, and the
     * cached lists are left untouched.
     */
    public List<ChatLabelEntity> getLocalLabelForH5Dialog(Context context, String shopType, String userId, String channelId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, shopType, userId, channelId}, this, changeQuickRedirect, false, 42909, new Class[]{Context.class, String.class, String.class, String.class}, List.class);
        if (patchResult.isSupported) {
            return (List<ChatLabelEntity>) patchResult.result;
        }
        SuningLog.w(TAG, "fun#getLocalLabel type:" + shopType);
        List<ChatLabelEntity> labels;
        if (!isCShop(shopType)) {
            labels = new ArrayList<ChatLabelEntity>();
            ChatLabelEntity label = new ChatLabelEntity(userId, channelId, "贵就赔", "", "", YunxinChatConfig.getInstance(context).getGjpUrl(), "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "修改订单", "", "1034", "", "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "物流查询", "", "1034", "", "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0);
            labels.add(label);
        } else {
            labels = new ArrayList<ChatLabelEntity>();
            ChatLabelEntity label = new ChatLabelEntity(userId, channelId, "修改订单", "", "1034", "", "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "物流查询", "", "1034", "", "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0);
            labels.add(label);
            label = new ChatLabelEntity(userId, channelId, "交易纠纷", "", "", YunxinChatConfig.getInstance(context).getJyjfUrl(), "", 0);
            labels.add(label);
        }
        return labels;
    }

    /**
     * Acts on a tapped label according to getLabelAttr. Attribute 0 routes a page and records a
     * click event chosen by label text. Attribute 2 records the label's own event value and
     * dispatches by action type. Any other value parses getRobotEvent as JSON and passes it to the
     * chat fragment. Nothing happens when the activity or the label is null.
     */
    public void clickChatLabel(SuningBaseActivity mActivity, YXBaseChatFragment chatFragment, ChatLabelEntity labelEntity) {
        if (PatchProxy.proxy(new Object[]{mActivity, chatFragment, labelEntity}, this, changeQuickRedirect, false, 42910, new Class[]{SuningBaseActivity.class, YXBaseChatFragment.class, ChatLabelEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null || labelEntity == null) {
            return;
        }
        if (labelEntity.getLabelAttr() == 0) {
            // Params starting with "http" win over the action code and are routed with code "1002"
            // as the target. Otherwise the action code alone is routed with empty params, and a
            // label with neither shows a toast.
            if (!TextUtils.isEmpty(labelEntity.getActionParams()) && labelEntity.getActionParams().startsWith("http")) {
                ActivityJumpUtils.pageRouter(mActivity.that, 0, "1002", labelEntity.getActionParams(), null);
            } else {
                if (!TextUtils.isEmpty(labelEntity.getActionCode())) {
                    ActivityJumpUtils.pageRouter(mActivity.that, 0, labelEntity.getActionCode(), "", null);
                } else {
                    mActivity.displayToast("跳转页面路由失败");
                }
            }
            // The event is picked by exact label text, so a label matching none of the six names
            // is still routed but records no event. The third argument holds one value per key in
            // the second, joined by the same $@$ separator.
            if ("贵就赔".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060501");
            } else if ("修改订单".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060502");
            } else if ("物流查询".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060503");
            } else if ("退换货".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060504");
            } else if ("维修安装".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060505");
            } else if ("交易纠纷".equals(labelEntity.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430605$@$143060506");
            }
        } else if (labelEntity.getLabelAttr() == 2) {
            // Attribute 2 labels carry their own event value, which is recorded before the action
            // and only when it is present.
            if (!TextUtils.isEmpty(labelEntity.getBuryPointValue())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", labelEntity.getBuryPointValue());
            }
            String actionType = labelEntity.getActionType();
            String actionCode = labelEntity.getActionCode();
            // Both type and code must be set. Type "0" routes code "1002" with the action code as
            // target. Type "1" opens the action code in the fragment's web view. Type "3" routes
            // the action code as page code with the label's params. Any other type does nothing.
            if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(actionCode)) {
                if ("0".equals(actionType)) {
                    // Each branch is skipped when its target, the activity context or the
                    // fragment, is null.
                    if (mActivity.that != null) {
                        ActivityJumpUtils.pageRouter(mActivity.that, 0, "1002", actionCode, null);
                    }
                } else if ("1".equals(actionType)) {
                    if (chatFragment != null) {
                        chatFragment.goWebView(actionCode);
                    }
                } else if ("2".equals(actionType)) {
                } else if ("3".equals(actionType)) {
                    if (mActivity.that != null) {
                        ActivityJumpUtils.pageRouter(mActivity.that, 0, actionCode, labelEntity.getActionParams(), null);
                    }
                }
            }
        } else {
            // Any exception here, including malformed JSON in getRobotEvent, is caught and only
            // logged, so the chat is left as it was.
            try {
                Gson gson = new Gson();
                RobotMsgTemplate.EventObj eventObject = gson.fromJson(labelEntity.getRobotEvent(), RobotMsgTemplate.EventObj.class);
                chatFragment.doRobotClickEvent(eventObject, labelEntity.getLabels());
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#clickChatLabel fromJson() exception");
            }
        }
    }

    /**
     * Entry point for refreshing a chat's labels. After the null checks it only logs the chat flag
     * and defers to doQueryRobotLabels.
     */
    public void pullChatLabel(final Context context, final ConversationInfoEntity chatInfo, String shopType) {
        if (PatchProxy.proxy(new Object[]{context, chatInfo, shopType}, this, changeQuickRedirect, false, 42911, new Class[]{Context.class, ConversationInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || chatInfo == null) {
            return;
        }
        SuningLog.e(TAG, "fun#pullChatLabel flag :" + chatInfo.getChatFlag());
        doQueryRobotLabels(context, chatInfo, shopType);
    }

    /**
     * Asks the robot first-load request for the channel's labels and replaces the stored set with
     * the reply. No request is sent when the context or chat info is null, the channel id is
     * empty, or the new-robot switch is closed.
     */
    public void doQueryRobotLabels(final Context context, final ConversationInfoEntity chatInfo, String shopType) {
        if (PatchProxy.proxy(new Object[]{context, chatInfo, shopType}, this, changeQuickRedirect, false, 42912, new Class[]{Context.class, ConversationInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || chatInfo == null || TextUtils.isEmpty(chatInfo.getChannelId()) || YxSwitchManager.getInstance().isNewRobotSwitchClosed(context)) {
            SuningLog.w(TAG, "_class#QueryChannelInfoRunnable:invalid params");
            return;
        }
        // Maps shop type to the request flag. "2" gives "1" and "3" gives "2"; empty, "1" or any
        // other value gives "0". For example, shopType "3" posts flag "2".
        String flag;
        if (TextUtils.isEmpty(shopType)) {
            flag = "0";
        } else if ("1".equals(shopType)) {
            flag = "0";
        } else if ("2".equals(shopType)) {
            flag = "1";
        } else if ("3".equals(shopType)) {
            flag = "2";
        } else {
            flag = "0";
        }

        RobotFirstLoadProcessor firstLoadProcessor = new RobotFirstLoadProcessor(context, new RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
            @Override
            public void onResult(RobotFirstLoadResult loadResult, boolean needConnect, MsgEntity msgEntity) {
                if (PatchProxy.proxy(new Object[]{loadResult, new Byte(needConnect ? (byte) 1 : (byte) 0), msgEntity}, this, changeQuickRedirect, false, 42916, new Class[]{RobotFirstLoadResult.class, boolean.class, MsgEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The channel's stored labels are deleted on every reply, before the result is
                // checked. A null or empty reply therefore leaves no stored labels, and
                // getChatLabel then falls back to the built-in list or null.
                DataBaseManager.deleteChatLabel(context, chatInfo.getChannelId());
                if (loadResult == null || loadResult.getLabelEntityList() == null || loadResult.getLabelEntityList().isEmpty()) {
                    // The refresh is posted even with nothing to insert, so the cleared state is
                    // announced too.
                    notifyChat();
                    return;
                }
                // Inserts run on a TaskManager task, and the refresh from this path is posted only
                // after the last row is written. An exception while inserting ends the loop early
                // and skips the refresh.
                TaskManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42917, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            List<ChatLabelEntity> ary = loadResult.getLabelEntityList();
                            SuningLog.w(TAG, "_class#getLabelEntityList:" + ary);
                            for (ChatLabelEntity item : ary) {
                                // Each row is saved with the chat's customer number in the user-id
                                // position, the same position the other overload fills with
                                // userId.
                                DataBaseManager.insertChatLabel(context, chatInfo.getCustNo(), item);
                            }
                            notifyChat();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        // Sends the channel id, customer number, company id and the mapped flag; the reply comes
        // back through the listener above.
        firstLoadProcessor.post("", chatInfo.getChannelId(), chatInfo.getCustNo(), chatInfo.getCompanyId(), flag);
    }

    /**
     * Replaces a channel's stored labels with a list already in hand. Deletion by channelId
     * happens on the calling thread, and each entry is then inserted under userId on a TaskManager
     * task before the refresh is posted. A null or empty list only clears the labels and posts the
     * refresh.
     */
    public void doQueryRobotLabels(final Context context, final String userId, final String channelId, final List<ChatLabelEntity> labelList) {
        if (PatchProxy.proxy(new Object[]{context, userId, channelId, labelList}, this, changeQuickRedirect, false, 42913, new Class[]{Context.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        DataBaseManager.deleteChatLabel(context, channelId);
        if (labelList == null || labelList.isEmpty()) {
            notifyChat();
            return;
        }
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42918, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    for (ChatLabelEntity item : labelList) {
                        DataBaseManager.insertChatLabel(context, userId, item);
                    }
                    notifyChat();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts an ACTION_REFRESH_CHAT_LABEL event with chat type "1" through EventNotifier. The event
     * carries no labels itself, so receivers read the stored set again.
     */
    private void notifyChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RefreshChatLabelEvent refresh = new RefreshChatLabelEvent(MsgAction.ACTION_REFRESH_CHAT_LABEL, "");
        refresh.setChatType("1");
        EventNotifier.getInstance().notifyEvent(refresh);
    }

    /**
     * True only for shop type "2". Null and every other value count as the other kind, so both
     * label builders give unknown types the non-"2" list.
     */
    private boolean isCShop(String type) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 42915, new Class[]{String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return "2".equals(type);
    }
}
