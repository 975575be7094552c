/*
 * Drives a group chat screen: it loads the group's stored messages into mMsgList by version range,
 * keeps them in step with pushed events, and sends text, media, card, recall and force-delete
 * messages. Events from two notifiers reach one listener, which only tags each with an integer
 * code and posts it to the fragment's handler, so that handleMessage applies the change to the
 * list and views. Startup runs through onCreateView (initView, then getIntentData, then
 * initViewInfo and listener registration); once onSuccessUserInfo is called, member loading ends
 * in updateChatView, which fills the first screen and the unread banner. State shared across the
 * methods includes mGroupId, mConversation, the groupMembers and atMembers maps keyed by friend
 * id, mFirstMsgEntity and mLastMsgEntity, and loadType, which tells the history-result handlers
 * whether a pull-to-refresh, an unread-banner click or neither started the pending load.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SensitiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.ThreadHelper;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.YXGroupSendMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.GroupMsgCancelHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.GroupMsgForceDeleteHelper;
import com.mivaro.mobile.yunxin.groupchat.event.ConversationUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupChatUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatForbiddenEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatGroupInfoEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatHistoryMsgEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatMemberNicknameEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupPersonForbiddenChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.IBaseGroupChatView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQueryAllGroupMemberProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.MsgUnreadHelper;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.textview.AtEditText;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group chat fragment built on the shared chat base class; it is also the click listener for the
 * title's more button, the unread banner and the notice close button, and implements the group
 * view callbacks such as at, forceDelete, sendCancelMessage, jumpGroupMemberDetailView and
 * gotoCouponListPage.
 */
public class GroupChatFragment extends YXBaseChatFragment implements
        View.OnClickListener, IBaseGroupChatView {

    private static final String TAG = "GroupChatFragment";

    /**
     * Group id read from the launching intent's "groupId" extra in getIntentData; almost every
     * event handler compares the event's group id against it, and it is read before the listeners
     * are registered in onCreateView.
     */
    private String mGroupId;
    private TextView mGroupTitleView;
    private TextView mGroupNumberView;

    /**
     * Banner showing how many unread messages lie above the first loaded one; clicking it calls
     * checkUnreadMsg.
     */
    private TextView mUnreadCountView;
    private ImageView mCheckMoreView;

    /**
     * Count of unread messages older than the first shown one, computed in showUnreadCount and
     * lowered as older pages are prepended; updateUnreadCoutView resets it to 0 whenever it hides
     * the banner.
     */
    private int mUnReadCount;

    /**
     * Which flow started the pending history load; handleNetComeMsgByType and loadHistorysByType
     * branch on loadType and set it back to LOAD_TYPE_DEFAULT after handling a result.
     */
    private static final int LOAD_TYPE_DEFAULT = 0;
    private static final int LOAD_TYPE_PULL = 1;
    private static final int LOAD_TYPE_CLICK_UNREAD = 2;

    /**
     * Used by getHistoryMsgList only to cap the list position selected after prepending a page: 35
     * prepended rows select row 20, while 7 prepended rows select row 7.
     */
    private static final int GROUP_MSG_QUERY_NUMBER = 20;  // 拉去群会话消息条数

    /**
     * Delay in milliseconds passed to sendMessageDelayed; if no history or range result cancels it
     * first, handleMessage shows a failure toast after 10 seconds.
     */
    private static final int LOAD_HISTORY_TIME_OUT = 10 * 1000;

    /**
     * Handler what code for that timeout; it has to differ from every other code dispatched in
     * handleMessage.
     */
    private static final int LOAD_HISTORY_TIME_OUT_ACTION = 0x00010001;

    /**
     * Request codes checked in onActivityResult; each activity started for a result from this
     * fragment passes one of them.
     */
    private static final int AT_CHOOSE_PERSON = 10001;  // 选择@成员

    private static final int REQUEST_START_GROUP_MANAGER_VIEW = 10002;  // 群管理页面

    private static final int OPEN_GROUP_COUPON_PAGE = 10003;    // 打开群优惠券页面

    private boolean haveDraft;

    /**
     * Notice banner views: showGroupNoticeView fills and shows them, closeGroupNoticeView hides
     * them and stores the closed state, and tapping the banner opens the notice viewer or editor.
     */
    protected RelativeLayout mGroupNoticeView;

    protected RelativeLayout mGroupNoticeCloseView;

    protected TextView mGroupNoticeContentView;

    /**
     * Starts as LOAD_TYPE_DEFAULT, so range results that arrive without a pending pull or unread
     * click are appended as new messages.
     */
    private int loadType = LOAD_TYPE_DEFAULT;

    /**
     * Also the start of every history request; when it is not above the group's minimum version,
     * checkUnreadCount and updateUnreadCoutView hide the unread banner.
     */
    private long mSessionFirstVersion; // 会话首条消息中记录的群消息版本

    /**
     * The logged-in user's own member record; while it is null, changeInputType treats the user as
     * a non-manager and locks the input in a muted group.
     */
    private GroupMemberEntity mCurrentMember;

    /**
     * Oldest message on screen (mMsgList index 0), refreshed after each prepend; its version feeds
     * showUnreadCount and the delete-version check in handleGroupMsgList, and its time bounds the
     * before-join query.
     */
    private MsgEntity mFirstMsgEntity;

    /**
     * Newest message of the first screen, set only in the first-screen path of getHistoryMsgList;
     * calculationUnReadMessage counts only messages with a higher version as new arrivals.
     */
    private MsgEntity mLastMsgEntity;

    /**
     * All event work goes through this handler into handleMessage; it also carries the history
     * timeout, the delayed pull refresh and the delayed backToPrevious.
     */
    private YunxinBaseFragment.MyHandler handler = new YunxinBaseFragment.MyHandler(this);

    /**
     * Installed on the input box in onSuccessUserInfo; typing a lone "@" opens the member picker.
     */
    private InputFilter mAtInputFilter = new AtInputFilter();

    private AtEditText.AtMembersChangeListener mAtMemberChangeListener = new GroupAtMembersChangeListener();

    /**
     * Members mentioned in the current draft, keyed by friend id, each value holding the name at
     * index 0 and the app code at index 1; getAtMemberIds turns it into the JSON sent with a text
     * message, and checkEditTextContent clears it on every send.
     */
    private Map<String, String[]> atMembers = new HashMap<>();

    /**
     * Group members keyed by createMemberKey(friendId), which is the friend id itself;
     * obtainLocalMember rebuilds it, member-change, nickname, update and role events patch it, and
     * it is handed to the adapter through putExtraInfo.
     */
    private Map<String, GroupMemberEntity> groupMembers = new HashMap<>();

    // 底层推送的事件，转为 handler 消息处理
    private MessageEventListener listener = new MessageEventListener() {

        // Does no UI work itself: base actions are matched by getAction and group actions by
        // getGroupMsgAction, each is tagged with a what code and posted to the handler, and an
        // event matching no branch is dropped.
        @Override
        public void onEvent(MessageEvent obj) {
            // A fresh Message per event; the drawable ids and fixed integers below serve only as
            // distinct what codes, and each must match the branch in handleMessage that casts obj
            // back to the right event type.
            Message message = new Message();
            if (obj.getAction() == MsgAction.ACTION_OUT_MSG_STATUS_CHANGED) {  // 消息发出状态
                message.what = 524291;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_OUT_IMAGE_PROGRESS) {   // 图片消息发送进度
                message.what = 524293;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_DOWNLOAD_PROGRESS) {   // 下载进度
                message.what = 589861;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_DOWNLOAD_COMPLETE) {   // 下载完成
                message.what = 589862;
                message.obj = obj;
                handler.sendMessage(message);
            } else if(obj.getAction() == MsgAction.ACTION_SENSITIVE){
                // Only the sensitive event posts a Runnable rather than a coded message. The
                // Message built above is then dropped.
                final SensitiveMsgEvent event = (SensitiveMsgEvent)obj;
                if(event !=null){
                    // Only sensitive events for this group's channel are applied; the Runnable
                    // replaces that message's content with the tip text by message id and
                    // refreshes the list.
                    if(event.getChannelId()!= null && event.getChannelId().equals(mGroupId)){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MessageUtils.setMsgContent(mMsgList, event.getMsgId(), event.getTips());
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }else if (obj instanceof YXGroupMessageEvent) {
                YXGroupMessageEvent event = (YXGroupMessageEvent) obj;
                if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_CONVERSATION_UPDATE) {
                    // 群聊会话更新事件
                    message.what = android.R.drawable.alert_light_frame;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE) {
                    // 删除消息事件
                    message.what = android.R.drawable.arrow_down_float;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MSG_CANCEL) {
                    // 撤销消息事件
                    message.what = android.R.drawable.arrow_up_float;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG) {
                    // 新消息获取事件
                    message.what = android.R.drawable.btn_default;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_HISTOURY_MSG) {
                    // 历史消息拉取事件
                    message.what = android.R.drawable.btn_default_small;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE) {
                    // 群禁言通知
                    message.what = android.R.drawable.btn_dropdown;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE) {
                    // 群成员变动消息
                    message.what = android.R.drawable.btn_minus;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_NEW_NOTICE) {
                    // 群公告事件
                    message.what = android.R.drawable.btn_plus;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME) {
                    // 群成员昵称改变消息
                    message.what = android.R.drawable.btn_radio;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_INFO) {
                    // 群信息改变消息
                    message.what = android.R.drawable.checkbox_on_background;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE) {
                    // 个人禁言事件
                    message.what = android.R.drawable.dialog_frame;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE) {
                    // 群成员信息变更
                    message.what = android.R.drawable.divider_horizontal_bright;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE) {
                    // 群成员角色变更
                    message.what = android.R.drawable.divider_horizontal_textfield;
                    message.obj = obj;
                    handler.sendMessage(message);
                }
            }
        }
    };

    // 返回并打开消息列表页
    private Runnable backToPrevious = new Runnable() {

        @Override
        public void run() {
            // onBackPressed runs first, so the read packet, last message and draft are saved and
            // both listeners removed before the message list activity opens; groupUnavailableBack
            // schedules this Runnable 3000 ms after the group becomes unusable.
            onBackPressed();
            DLIntent intent = new DLIntent();
            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.NewsListActivity");
            mActivity.startPluginActivity(intent);
        }
    };

    /**
     * Empty constructor kept beside the activity constructor; when mActivity turns out to be null,
     * onCreateView finishes the host activity and returns the bare layout.
     */
    public GroupChatFragment() {

    }

    @SuppressLint("ValidFragment")
    public GroupChatFragment(SuningBaseActivity activity) {
        super(activity);
    }

    /**
     * 调用父类的 handleMessage((MyHandler handler)
     * @param msg message
     */
    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first; then each code casts obj to the event type its listener
        // branch posted, so a code and its cast have to change together.
        super.handleMessage(msg);
        if (msg.what == 524291) {
            handleMsgStatus((MessageEvent) msg.obj);
        } else if (msg.what == 524293) {
            handleImageMsgProgress((MessageEvent) msg.obj);
        } else if (msg.what == android.R.drawable.alert_light_frame) {
            handleGroupConversationUpdate((ConversationUpdateEvent) msg.obj);
        } else if (msg.what == android.R.drawable.arrow_down_float) {
            handleGroupMsgForceDelete((YXGroupMsgDeleteAndCancelEvent) msg.obj);
        } else if (msg.what == android.R.drawable.arrow_up_float) {
            handleGroupMsgCancel((YXGroupMsgDeleteAndCancelEvent) msg.obj);
        } else if (msg.what == android.R.drawable.btn_default) {
            handleGroupNewMsg((GroupChatUpdateEvent) msg.obj);
        } else if (msg.what == android.R.drawable.btn_default_small) {
            handleGroupHistoryMsg((YXGroupChatHistoryMsgEvent) msg.obj);
        } else if (msg.what == LOAD_HISTORY_TIME_OUT_ACTION){
            // After a timeout loadType goes back to default, so the next range result is appended
            // as new messages rather than treated as the abandoned pull.
            loadType = LOAD_TYPE_DEFAULT;
            displayToast("拉取历史消息失败");
            if(xListView.getPullRefreshing()){
                xListView.stopRefresh();
            }
        } else if (msg.what == android.R.drawable.btn_dropdown) {
            YXGroupChatForbiddenEvent event = (YXGroupChatForbiddenEvent) msg.obj;
            // Group-wide mute: changeInputType locks the input unless the current member is a
            // manager.
            if (mGroupId.equals(event.getGroupId())) {
                changeInputType(((YXGroupChatForbiddenEvent) msg.obj).isForbidden());
            }
        } else if (msg.what == android.R.drawable.btn_minus) {
            handleGroupMemberChange((YXGroupMemberChangeEvent) msg.obj);
        } else if (msg.what == android.R.drawable.btn_plus) {
            YXGroupNewNoticeEvent event = (YXGroupNewNoticeEvent) msg.obj;
            // Re-reads the stored notice instead of using the event's content, so the banner shows
            // exactly what is saved for the group.
            if (event != null && !TextUtils.isEmpty(event.getGroupId())
                    && event.getGroupId().equals(mGroupId)) {
                showGroupNoticeView();
            }
        } else if (msg.what == android.R.drawable.btn_radio) {
            YXGroupChatMemberNicknameEvent event = (YXGroupChatMemberNicknameEvent) msg.obj;
            // Renames only members already cached, using setName (the group nickname), which
            // differs from the setUserName used by member updates; an unknown member causes no
            // refresh.
            if (event.getGroupId().equals(mGroupId)) {
                String nickName = event.getMemberNickname();
                String memberId = event.getFriendId();
                event.getAppCode();
                String memberKey = createMemberKey(memberId);
                GroupMemberEntity member = groupMembers.get(memberKey);

                if (member != null) {
                    member.setName(nickName);
                    notifyDataSetChanged();
                }
            }
        } else if (msg.what == android.R.drawable.checkbox_on_background) {
            YXGroupChatGroupInfoEvent event = (YXGroupChatGroupInfoEvent) msg.obj;
            if (event.getGroupId().equals(mGroupId)) {
                String groupName = event.getGroupName();
                if (!TextUtils.isEmpty(groupName)) {
                    mGroupTitleView.setText(groupName);
                }
            }
        } else if (msg.what == android.R.drawable.dialog_frame) {
            YXGroupPersonForbiddenChangeEvent event = (YXGroupPersonForbiddenChangeEvent) msg.obj;
            if (event.getGroupId().equals(mGroupId)) {
                // The personal mute state is re-read from the database rather than taken from the
                // event, so the input matches what is stored for this user.
                changeInputType(YXGroupChatDataBaseManager.querySelfIsForbidden(that, mGroupId));
            }
        } else if (msg.what == 589861) {
            handleMsgDownloadProgress((MessageEvent) msg.obj);
        } else if (msg.what == 589862) {
            handleMsgDownloadComplete((MessageEvent) msg.obj);
        } else if (msg.what == android.R.drawable.divider_horizontal_bright) {
            handleGroupMemberUpdate((YXGroupMemberUpdateEvent) msg.obj);
        } else if (msg.what == android.R.drawable.divider_horizontal_textfield) {
            handleGroupMemberRoleChange((YXGroupMemberRoleChangeEvent) msg.obj);
        }
    }

    /**
     * Applies role changes to cached members, looking ids up directly because member keys are the
     * raw friend ids; empty role strings leave a member unchanged, and the adapter refreshes once
     * after the loop, only for a non-empty list.
     */
    private void handleGroupMemberRoleChange(YXGroupMemberRoleChangeEvent event) {
        if (event == null) {
            return;
        }
        if (!mGroupId.equals(event.getGroupId())) {
            return;
        }

        List<GroupConversationInfoEntity.UserRole> userRoles = event.getUserRoles();
        if (userRoles != null && userRoles.size() > 0) {
            for (GroupConversationInfoEntity.UserRole userRole : userRoles) {
                GroupMemberEntity member = groupMembers.get(userRole.getUserId());
                if (member != null && !TextUtils.isEmpty(userRole.getUserRole())) {
                    member.setGroupMemberRole(userRole.getUserRole());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Patches a cached member's user name, avatar and group nickname, each only when the event
     * carries a non-empty value; an unknown user id changes nothing and skips the refresh.
     */
    private void handleGroupMemberUpdate(YXGroupMemberUpdateEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        String userNickName = event.getUserName();

        String USER_NICKNAME = event.getNickName();

        String userAvatar = event.getAvatar();

        String userId = event.getUserId();

        GroupMemberEntity member = groupMembers.get(userId);
        if (member != null) {
            if (!TextUtils.isEmpty(userNickName)) {
                member.setUserName(userNickName);
            }

            if (!TextUtils.isEmpty(userAvatar)) {
                member.setGroupMemberPortraitUrl(userAvatar);
            }

            if (!TextUtils.isEmpty(USER_NICKNAME)) {
                member.setName(USER_NICKNAME);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    // 群成员变动
    @SuppressWarnings("MissingPermission")
    private void handleGroupMemberChange(YXGroupMemberChangeEvent event) {
        if (!event.getGroupId().equals(mGroupId)) {
            return;
        }
        // The change notice is appended and the list jumps to the bottom so it is seen straight
        // away.
        if (event.getMsgEntity() != null) {
            // 显示成员变动消息
            mMsgList.add(event.getMsgEntity());
            jumpToBottom(true);
        }

        if (!TextUtils.isEmpty(event.getMemberNum())) {
            updateGroupNumberView(event.getMemberNum());
        }
        // Reloads the changed member by user id and app code, so the cache gets the database's
        // current record rather than the event's fields.
        GroupMemberEntity entity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(that, mGroupId, event.getUserId(), event.getAppCode());
        SuningLog.i(TAG, "fun#ChangeMember = " + entity);
        SuningLog.i(TAG, "fun#ChangeMemberEvent:userId = " + event.getUserId() + ",appCode = " + event.getAppCode());
        if (entity != null) {
            // Change type 1 matters only when it names the logged-in user; any other change type
            // caches the member again under its friend id.
            if (event.getChangeType() == 1) {
                if (entity.getFriendId().
                        equals(DataBaseManager.getLoginId(that))) {
                    updateGroupNumberView("0");
                    // Quit state "2" makes hasQuitGroup true, which blocks sendMessage and picks
                    // the removal text in groupUnavailableBack.
                    mConversation.setGroupQuitState("2");
                    mCheckMoreView.setVisibility(View.GONE);
                    groupUnavailableBack();
                }
            } else {
                String memberKey = createMemberKey(entity.getFriendId());
                groupMembers.put(memberKey, entity);
            }
        }

    }


    private void handleGroupHistoryMsg(YXGroupChatHistoryMsgEvent event) {

        // A null event comes from noticeLoadHistory when mSessionFirstVersion is 0 or less, since
        // that message carries no obj; it queries the range 0 to 0, ends the refresh and resets
        // loadType.
        if (event == null) {
            getHistoryMsgList(false, 0, 0, 0);
            xListView.stopRefresh();
            loadType = LOAD_TYPE_DEFAULT;
        } else {
            long startMsgVersion = event.getStartMsgVersion();
            long endMsgVersion = event.getEndMsgVersion();
            cancelLoadHistoryTimeOutEvent();
            // The next history request starts from this version, so each page reaches further back
            // than the last.
            mSessionFirstVersion = startMsgVersion;
            loadHistorysByType(startMsgVersion, endMsgVersion, event.getType());
        }
    }

    private void handleGroupNewMsg(GroupChatUpdateEvent event) {
        // Type "6" carries one pushed message and type "7" a version range already stored locally;
        // other types and other groups are ignored.
        if (mGroupId.equals(event.getGroupId())) {
            if ("6".equals(event.getType())) {
                handleGroupSingleMsg(event);
            } else if ("7".equals(event.getType())) {
                handleGroupMsgList(event);
            }
        }
    }

    private void handleGroupMsgList(GroupChatUpdateEvent event) {
        long startMsgVersion = event.getStartMsgVersion();
        long endMsgVersion = event.getEndMsgVersion();
        cancelLoadHistoryTimeOutEvent();
        // When something was deleted above the first shown version, a range loads only if it lies
        // wholly at or below the first shown message or wholly at or above the delete version.
        // Example: first shown 50, delete version 60: range 30–45 loads and moves
        // mSessionFirstVersion to 30, 60–70 loads, and 55–65 is dropped with the refresh stopped.
        if (mMsgList != null && !mMsgList.isEmpty() && mFirstMsgEntity != null) {
            long firstMsgVersion = mFirstMsgEntity.getMsgVersion();
            long deleteVersion = YXGroupChatDataBaseManager.getGroupMsgLastContainDeleteVersion(that, mGroupId);
            if (deleteVersion > firstMsgVersion) {
                if (endMsgVersion <= firstMsgVersion) {
                    mSessionFirstVersion = startMsgVersion;
                    handleNetComeMsgByType(startMsgVersion,
                            endMsgVersion, LOAD_TYPE_DEFAULT);
                } else if (startMsgVersion >= deleteVersion) {
                    handleNetComeMsgByType(startMsgVersion,
                            endMsgVersion, LOAD_TYPE_DEFAULT);
                } else {
                    // 数据不做处理
                    xListView.stopRefresh();
                }
            } else {
                handleNetComeMsgByType(startMsgVersion,
                        endMsgVersion, LOAD_TYPE_DEFAULT);
            }
        } else {
            handleNetComeMsgByType(startMsgVersion,
                    endMsgVersion, LOAD_TYPE_DEFAULT);
        }
    }

    private void handleGroupSingleMsg(GroupChatUpdateEvent event) {
        MsgEntity msgEntity = event.getMessage();
        // Added when its type is one the list renders (every code sendMessage produces, plus "400"
        // and "403") or when it is flagged to show a tip; any other pushed message is dropped, and
        // each added one has its version passed to updateSection.
        if ("100".equals(msgEntity.getMsgType())
                || "101".equals(msgEntity.getMsgType())
                || "121".equals(msgEntity.getMsgType())
                || "122".equals(msgEntity.getMsgType())
                || "400".equals(msgEntity.getMsgType())
                || "403".equals(msgEntity.getMsgType())
                || "123".equals(msgEntity.getMsgType())
                || "401".equals(msgEntity.getMsgType())
                || "405".equals(msgEntity.getMsgType())
                || "408".equals(msgEntity.getMsgType())
                || "407".equals(msgEntity.getMsgType())
        ) {
            addServerMsg(msgEntity);
            YXGroupChatMsgHelper.getInstance().updateSection(mActivity, msgEntity.getMsgVersion(), mGroupId);
        } else if (1 == msgEntity.getIsShowTip()) {
            // 需要显示提示的其他消息
            addServerMsg(msgEntity);
            YXGroupChatMsgHelper.getInstance().updateSection(mActivity, msgEntity.getMsgVersion(), mGroupId);
        }
    }

    // 接受撤销事件的及时事件
    private void handleGroupMsgCancel(YXGroupMsgDeleteAndCancelEvent event) {
        // Result of this user's recall request: on success the local copy takes type "10009", the
        // type sendCancelMessage uses, and the list refreshes; on failure an alert with a no-op
        // confirm button is shown.
        hideInnerLoadView();
        String cancelMsgId = event.getDeleteMsgId();
        if (event.isSuccess()) {
            // 撤销成功
            MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, cancelMsgId);
            if (msgEntity != null) {
                msgEntity.setMsgType("10009");
                notifyDataSetChanged();
            }
        } else {
            // 撤销失败
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            String msg = that.getResources().getString(R.string.chat_cancel_not_error);
            String btnText = that.getResources().getString(com.mivaro.mobile.yunxin.ui.R.string.chat_dialog_confirm);
            mActivity.displayChatAlertMessage(msg, btnText, listener, true);
        }
    }

    // 接受强制删除事件的及时事件
    private void handleGroupMsgForceDelete(YXGroupMsgDeleteAndCancelEvent event) {
        // Result of a force delete: on success the local copy takes type "10008", the type
        // forceDelete uses; on failure the event's error text is shown as a toast.
        hideInnerLoadView();
        String cancelMsgId = event.getDeleteMsgId();
        if (event.isSuccess()) {
            // 强制删除成功
            MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, cancelMsgId);
            if (msgEntity != null) {
                msgEntity.setMsgType("10008");
                notifyDataSetChanged();
            }
        } else {
            displayToast(event.getError());
        }
    }

    private void handleGroupConversationUpdate(ConversationUpdateEvent event) {
        if (mGroupId.equals(event.getGroupId())) {
            // Type "5" marks the conversation as quit and starts the leave sequence; type "4"
            // marks it dismissed with state "1" and hides the count and more button but keeps the
            // screen open, and groupDismiss then blocks sendMessage.
            if ("5".equals(event.getType())) {
                // 刷新当前群会话为退出状态
                if (mGroupId.equals(event.getGroupId())) {
                    updateGroupNumberView("0");
                    mConversation.setGroupQuitState("2");
                    mCheckMoreView.setVisibility(View.GONE);
                    groupUnavailableBack();
                }
            } else if ("4".equals(event.getType())) {
                // 刷新当前群会话解散状态
                if (mGroupId.equals(event.getGroupId())) {
                    updateGroupNumberView("0");
                    mConversation.setGroupDismissState("1");
                    mCheckMoreView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void handleNetComeMsgByType(long startMsgVersion,
                                        long endMsgVersion, int loadType) {
        // The branch is chosen by the loadType field, not the parameter, which is only forwarded:
        // a pull prepends the range as history, an unread click prepends it and scrolls to the
        // unread rows, and otherwise the range is appended as new messages and the list jumps to
        // the bottom.
        if (this.loadType == LOAD_TYPE_PULL) {
            // 拉取历史消息流程
            getHistoryMsgList(false, startMsgVersion, endMsgVersion, loadType);
            xListView.stopRefresh();
            this.loadType = LOAD_TYPE_DEFAULT;
        } else if (this.loadType == LOAD_TYPE_CLICK_UNREAD) {
            // 点击显示x条新消息流程
            int pullMsgSize = handleUnreadMsg(startMsgVersion, endMsgVersion);
            SuningLog.i(TAG, "#fun:loadHistorysByType:pullMsgSize = " + pullMsgSize);
            xListView.stopRefresh();
            this.loadType = LOAD_TYPE_DEFAULT;
        } else {
            // 事件消息流程
            List<MsgEntity> groupMsgList = queryPullHistoryMsg(that,
                    startMsgVersion, endMsgVersion, mGroupId);
            if (groupMsgList != null && !groupMsgList.isEmpty()) {
                mMsgList.addAll(groupMsgList);
                jumpToBottom(true);
            }
        }
    }

    private void loadHistorysByType(long startMsgVersion, long endMsgVersion,
                                    int type) {
        // A pull passes the result type on, so type 2 selects the before-join query in
        // getHistoryMsgList; every other state prepends the range through handleUnreadMsg. Each
        // branch stops the refresh and resets loadType.
        if (this.loadType == LOAD_TYPE_PULL) {
            getHistoryMsgList(false, startMsgVersion, endMsgVersion, type);
            xListView.stopRefresh();
            this.loadType = LOAD_TYPE_DEFAULT;
        } else if (this.loadType == LOAD_TYPE_CLICK_UNREAD) {
            int pullMsgSize = handleUnreadMsg(startMsgVersion, endMsgVersion);
            SuningLog.i(TAG, "#fun:loadHistorysByType:pullMsgSize = " + pullMsgSize);
            xListView.stopRefresh();
            this.loadType = LOAD_TYPE_DEFAULT;
        } else {
            int pullMsgSize = handleUnreadMsg(startMsgVersion, endMsgVersion);
            SuningLog.i(TAG, "#fun:loadHistorysByType:pullMsgSize = " + pullMsgSize);
            xListView.stopRefresh();
            this.loadType = LOAD_TYPE_DEFAULT;
        }
        if (xListView.getPullRefreshing()) {
            xListView.stopRefresh();
        }
    }

    @Override
    public void onResume() {
        // Starts a login when the host activity reports none, before the base resume runs.
        if (mActivity != null) {
            if (!mActivity.isLogin()) {
                // 判断是否已经登录，若未登录则主动触发登录操作
                YunXinDepend.getInstance().loginAfterNetworkavailable();
            }
        }
        super.onResume();
    }

    /**
     * @param msgEntity 消息实体
     */
    @SuppressWarnings("MissingPermission")
    private void addServerMsg(MsgEntity msgEntity) {
        mMsgList.add(msgEntity);
        // A message not yet marked read (state other than 1) scrolls the list only when
        // lastMsgIsShow() returns true; otherwise jumpToBottom(false) counts it in the new-message
        // banner.
        if (msgEntity.getReadState() != 1) {
            jumpToBottom(lastMsgIsShow());
        } else {
            jumpToBottom(true);
        }
    }

    /**
     * @param isJump 是否跳转到底部
     */
    @SuppressWarnings("MissingPermission")
    private void jumpToBottom(boolean isJump) {
        SuningLog.i(TAG, "fun#jumpToBottom--is Jump To Bottom : " + isJump);
        // Jumping marks the last message read, clears the new-message count and hides its banner,
        // scrolls to the end, and resets listSelection to 0 afterwards. Without a jump the count
        // grows by one, the banner shows it, and listSelection records the last visible row only
        // when it is still 0.
        if (isJump) {
            listSelection = mAdapter.getCount();
            if (null != mPresenter) {
                mPresenter.setJudgeMsgIsRead(false);
            }
            int index = this.mMsgList.size();
            if (index > 0 && null != this.mMsgList.get(index - 1)) {
                this.mMsgList.get(index - 1).setReadState(1);
            }
            mCurrentUnreadMsgNum = 0;
            hideNewMsgView();

            notifyDataSetChanged();
            notifyToBottom();
            //设置xlistview被选中
            xListView.setSelected(true);
            // 重绘列表
            xListView.invalidate();
            listSelection = 0;
        } else {
            mCurrentUnreadMsgNum++;
            changeUnReadMessageNum(mCurrentUnreadMsgNum);
            if (listSelection == 0) {
                listSelection = xListView.getLastVisiblePosition();
            }
            notifyDataSetChanged();
            // 重绘列表
            xListView.invalidate();
        }
    }

    /**
     *
     * @param num 新消息未读条数
     */
    private void changeUnReadMessageNum(int num) {
        SuningLog.i(TAG, "fun#changeUnReadMessageNum--num = " + num);
        // Zero or below hides the banner and calls setJudgeMsgIsRead(false); a positive count
        // calls setJudgeMsgIsRead(true) and shows the number.
        if (num <= 0) {
            if (mPresenter != null) {
                mPresenter.setJudgeMsgIsRead(false);
            }
            listSelection = 0;
            hideNewMsgView();
            notifyDataSetChanged();
        } else {
            if (mPresenter != null) {
                mPresenter.setJudgeMsgIsRead(true);
            }
            showNewMsgView(num);
        }
    }

    /**
     * 消息发送状态回调消息处理
     */
    private void handleMsgStatus(MessageEvent event) {
        // The cast holds because only ACTION_OUT_MSG_STATUS_CHANGED is mapped to this code; status
        // and time are matched by message id.
        SendMsgEvent sendEvent = (SendMsgEvent) event;
        MessageUtils.setMsgStatus(mMsgList, event.getMsgId(),
                sendEvent.getMsgStatus(), sendEvent.getMsgTime());
        // A non-empty version string replaces the version sendMessage assigned; Long.parseLong
        // throws on a non-numeric value.
        if (!TextUtils.isEmpty(sendEvent.getMsgVersion())) {
            MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, event.getMsgId());
            if (msgEntity != null) {
                msgEntity.setMsgVersion(Long.parseLong(sendEvent.getMsgVersion()));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 大图片消息发送进度处理
     */
    private void handleImageMsgProgress(MessageEvent event) {
        String msgId = event.getMsgId();
        ImageMsgEvent imageEvent = (ImageMsgEvent) event;
        // Progress is matched to the list entry by message id before the refresh.
        MessageUtils.setMsgProgress(mMsgList, msgId, imageEvent.getProgress());
        notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 下面是启动服务
        try {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14300$@$1430002$@$143000203");
            startChatService();
        } catch (Exception e) {
            SuningLog.e(TAG, "onCreate start chat service has exception");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. initView must run before getIntentData, which uses mBottomView.
        // initViewInfo needs the conversation read by getIntentData. The same listener object is
        // registered with both notifiers and removed from both in backOperation and onDestroyView.
        View view = inflater.inflate(R.layout.activity_chat, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return view;
        }
        initView(view);
        getIntentData(savedInstanceState);
        initViewInfo();

        // 底层事件
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]
                {MsgAction.ACTION_OUT_MSG_STATUS_CHANGED,
                        MsgAction.ACTION_OUT_IMAGE_PROGRESS,
                        MsgAction.ACTION_DOWNLOAD_PROGRESS,
                        MsgAction.ACTION_DOWNLOAD_COMPLETE,
                        MsgAction.ACTION_SENSITIVE}, listener);

        YXGroupEventNotifier.getInstance().registerMessageEventListener(new GroupMsgAction[]
                {GroupMsgAction.ACTION_GROUP_CONVERSATION_UPDATE,
                        GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE,
                        GroupMsgAction.ACTION_GROUP_MSG_CANCEL,
                        GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG,
                        GroupMsgAction.ACTION_GROUP_HISTOURY_MSG,
                        GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE,
                        GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE,
                        GroupMsgAction.ACTION_GROUP_NEW_NOTICE,
                        GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME,
                        GroupMsgAction.ACTION_GROUP_INFO,
                        GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE,
                        GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE,
                        GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE}, listener);
        if (!checkNeedLogin()) {
            getLoginInfo();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        YXGroupEventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroyView();
    }

    /**
     * 创建MsgAdapter
     *
     * @return 返回msgAdapter
     */
    @Override
    public BaseChatMsgAdapter createMsgAdapter() {
        return new GroupChatMsgViewAdapter(mActivity,
                mMsgList, mConversation, mPresenter);
    }

    private void getIntentData(Bundle savedInstanceState) {
        // Missing id or missing conversation shows a toast and finishes the activity, returning
        // before mConversation is used; mBottomView must already exist, which is why initView runs
        // first.
        Intent intent = that.getIntent();
        if (intent == null) {
            SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
            return;
        } else {
            mGroupId = intent.getStringExtra("groupId");
            if (TextUtils.isEmpty(mGroupId) && mActivity != null) {
                displayToast("群id不存在");
                mActivity.finish();
                return;
            }
            mConversation = YXGroupChatDataBaseManager.queryGroupConversationByGroupId(that, mGroupId);
            if (null == mConversation && mActivity != null) {
                displayToast("群会话不存在");
                mActivity.finish();
                return;
            }
            // The more-items panel is set up with "8" and the conversation's manager flag.
            if (mBottomView.getMoreChatItemMgr() != null) {
                mBottomView.getMoreChatItemMgr()
                        .initData(that, "8", mConversation.isManager());
            }
            SuningLog.i(TAG, "_fun#getIntentData: conversation :" + mConversation);
            setCurrentConversation();
            // Uploads the group entry at most once a day, based on the stored entry time.
            statisticsEntryGroupChat();
        }
    }

    // 保存草稿消息
    public void saveDraftText() {
        // Writes the trimmed input as the draft only when it differs from the stored draft, so an
        // unchanged draft costs no database write, while an emptied box writes "" and clears the
        // stored draft.
        String draftText = "";
        if (mBottomView.getContentEditText().getText() != null) {
            draftText = mBottomView.getContentEditText().getText().toString().trim();
        }
        if (!draftText.equals(mConversation.getDraftContent())) {
            SuningLog.i(TAG, "_fun#saveDraftText:drafMsg = " + draftText);
            YXGroupChatDataBaseManager.updateGroupConversationDraftMsg(that,
                    mConversation.getContactId(), draftText);
        }
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        mGroupTitleView = (TextView) mActivity.findViewById(R.id.group_title);
        // The title's maximum width is the window width minus 120 dp; for example 1080 px at 3x
        // density gives 1080 − 360 = 720 px. A reported width of 0 leaves the title uncapped.
        int windowWidth = DimenUtils.getWindowDisplayWidth(mActivity.that.getWindowManager());
        if (windowWidth != 0) {
            int titleMaxWidth = windowWidth - DimenUtils.dip2px(mActivity.that, 120.0F);
            mGroupTitleView.setMaxWidth(titleMaxWidth);
        }
        //隐藏单人会话标题页
        RelativeLayout titleLayout = (RelativeLayout) mActivity.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.GONE);
        //使用群会话标题页
        LinearLayout groupTitleLayout = (LinearLayout) mActivity.findViewById(R.id.group_title_layout);
        groupTitleLayout.setVisibility(View.VISIBLE);
    }

    //进入会话
    private void initViewInfo() {
        // Needs mConversation from getIntentData; an empty group name shows "未知", and a stored
        // draft is restored with focus and an enabled, visible send button.
        if (mConversation != null) {
            mGroupTitleView.setText(TextUtils.isEmpty(mConversation
                    .getContactName()) ? "未知" : mConversation.getContactName());
            if (!TextUtils.isEmpty(mConversation.getDraftContent())) {
                mBottomView.getContentEditText().setText(mConversation.getDraftContent());
                mBottomView.getContentEditText().setFocusable(true);
                mBottomView.getContentEditText().setFocusableInTouchMode(true);
                mBottomView.getContentEditText().requestFocus();
                mBottomView.getBtnSend().setEnabled(true);
                mBottomView.getBtnSend().setVisibility(View.VISIBLE);
            }
        }
        // 显示当前群公告内容
        showGroupNoticeView();
    }

    @Override
    public void onSuccessUserInfo() {
        // Member loading ends in updateChatView, which loads the messages; setFilters replaces any
        // filters the input box already had.
        queryGroupMembers();
        mCurrentMember = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode
                (that, mGroupId,
                DataBaseManager.getLoginId(that),
                YunXinConfig.getInstance().getAppCode());
        mBottomView.getContentEditText().setFilters(new InputFilter[]{mAtInputFilter});
        checkYunXinNickName();
    }

    // 更新群聊界面
    private void updateChatView() {
        // Runs once members are loaded; the displayed count prefers the database value and falls
        // back to the conversation's user count, and a quit or dismissed group shows "0" and hides
        // the more button.
        if (mConversation == null) {
            return;
        }
        // 判断自己是否禁言
        changeInputType(YXGroupChatDataBaseManager.querySelfIsForbidden(that, mGroupId));
        String groupNum = YXGroupChatDataBaseManager.queryGroupNum(that, mGroupId);
        SuningLog.i(TAG, "fun#updateChatView:groupNum = " + groupNum);
        if (TextUtils.isEmpty(groupNum)) {
            updateGroupNumberView(String.valueOf(mConversation.getGroupUserNum()));
        } else {
            updateGroupNumberView(groupNum);
        }
        if (hasQuitGroup(mConversation) || groupDismiss(mConversation)) {
            updateGroupNumberView("0");
            mCheckMoreView.setVisibility(View.GONE);
        }
        // Only a quit group leaves the screen; a dismissed group stays readable.
        if (hasQuitGroup(mConversation)) {
            groupUnavailableBack();
        }
        SuningLog.i(TAG, "fun#updateChatView:mConversation.getGroupQuitState() = " + mConversation.getGroupQuitState());
        SuningLog.i(TAG, "fun#updateChatView:mConversation.getGroupDismissState() = " + mConversation.getGroupDismissState());
        //查询会话数据库中信息并显示界面
        loadFirstScreenMsgs();
        handleObtainNewMsgError();
        //显示未读消息条数
        showUnreadCount();
    }

    private void groupUnavailableBack() {
        // Shows the edit surface, turns off pull refresh and closes the notice, then shows a toast
        // and runs backToPrevious after 3000 ms.
        if (mBottomView != null && mBottomView.getEditSurface() != null && xListView != null) {
            mBottomView.getEditSurface().setVisibility(View.VISIBLE);
            xListView.setPullRefreshEnable(false);
            closeGroupNoticeView();
        }
        displayToast(hasQuitGroup(mConversation) ? "你已被移出此群" : "");
        handler.postDelayed(backToPrevious, 3000);
    }

    // 判断是否退出当前群会话
    private boolean hasQuitGroup(ConversationEntity conversationEntity) {
        if (conversationEntity == null) {
            return false;
        }
        // Quit state "2" is the only value treated as quit; a null conversation counts as not
        // quit.
        return "2".equals(conversationEntity.getGroupQuitState());
    }

    // 判断群是否解散
    private boolean groupDismiss(ConversationEntity conversationEntity) {
        if (conversationEntity == null) {
            return false;
        }
        // Dismiss states "1" and "2" both count as dismissed; a null conversation does not.
        return "1".equals(conversationEntity.getGroupDismissState())
                || "2".equals(conversationEntity.getGroupDismissState());
    }

    private void loadFirstScreenMsgs() {
        // Takes the highest stored version, lets the helper choose the first version for the
        // screen, and loads from there to max + 1; for example a stored max of 120 and a returned
        // 101 query the range 101 to 121.
        long dbMaxVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
        mSessionFirstVersion =
                YXGroupChatMsgHelper.getInstance().handleMsgIntoGroupChatUI(
                        that, mGroupId, dbMaxVersion);
        int getHistoryMsgListSize = getHistoryMsgList(true, mSessionFirstVersion, dbMaxVersion + 1, 0);
        SuningLog.i(TAG, "#fun:loadFirstScreenMsgs:getHistoryMsgListSize = " + getHistoryMsgListSize);
        // A pending share is sent only after the first screen is loaded, so it lands below the
        // existing messages.
        sendShareMessage(that.getIntent());
    }

    /**
     *
     * @param intent intent
     * void
     */
    private void sendShareMessage(Intent intent) {
        String  shareToYunxinInfo = intent.getStringExtra("share_to_yunxin");
        if (TextUtils.isEmpty(shareToYunxinInfo)) {
            SuningLog.w(TAG, "_fun#handleCommodityCardMessage:shareToYunxinInfo is null");
            return;
        }
        // The extra is removed before sending, so the same share is not sent again if this runs on
        // the same intent later.
        intent.removeExtra("share_to_yunxin");
        sendShareMessage(shareToYunxinInfo);
    }

    private String sendShareMessage(String response) {
        try {

            // Rebuilds the share JSON into content, XDEvent and TZEvent objects and sends it as
            // card type 14, 15 or 16 for shareType "1", "2" or "3"; optString yields "" for
            // missing keys.
            JSONObject recommendInfo = new JSONObject(response);

            String shareType = recommendInfo.optString("shareType");

            String shareHeadUrl = recommendInfo.optString("shareHeadUrl");
            String shareHeadTitle = recommendInfo.optString("shareHeadTitle");
            String shareProductUrl = recommendInfo.optString("shareProductUrl");
            String shareProductDesc = recommendInfo.optString("shareProductDesc");
            String shareProductPrice = recommendInfo.optString("shareProductPrice");
            String shareProductType = recommendInfo.optString("shareProductType");
            String shareProductHot = recommendInfo.optString("shareProductHot");
            String xdEventType = recommendInfo.optString("xdEventType");
            String xdEventUrl = recommendInfo.optString("xdEventUrl");
            String tzEventType = recommendInfo.optString("tzEventType");
            String tzEventUrl = recommendInfo.optString("tzEventUrl");

            JSONObject jsonObject = new JSONObject();
            JSONObject contentObject = new JSONObject();
            JSONObject XDEventObject = new JSONObject();
            JSONObject TZEventObject = new JSONObject();

            contentObject.put("headUrl", shareHeadUrl);
            contentObject.put("headTitle", shareHeadTitle);
            contentObject.put("productUrl", shareProductUrl);
            contentObject.put("productDesc", shareProductDesc);
            contentObject.put("productPrice", shareProductPrice);
            contentObject.put("productType", shareProductType);
            contentObject.put("productHot", shareProductHot);

            XDEventObject.put("type", xdEventType);
            XDEventObject.put("url", xdEventUrl);

            TZEventObject.put("type", tzEventType);
            TZEventObject.put("url", tzEventUrl);

            jsonObject.put("content", contentObject);
            jsonObject.put("XDEvent", XDEventObject);
            jsonObject.put("TZEvent", TZEventObject);

            String bodyStr = jsonObject.toString();

            if ("1".equals(shareType)) {
                sendMessage(14, bodyStr,
                        null, "");
            } else if ("2".equals(shareType)) {
                sendMessage(15, bodyStr,
                        null, "");
            } else if ("3".equals(shareType)) {
                sendMessage(16, bodyStr,
                        null, "");
            }
        } catch (Throwable th) {
        }
        return "";
    }


    /**
     * @param isFirstScreen 是否为第一次拉取数据
     * @param sessionFirstVersion 会话固定首条消息版本
     * @param endVersion 结束版本
     * @param loadType 加载类型，2 表示查询入群前的消息
     * @return 查到的消息条数，查询失败返回 -1
     */
    @SuppressWarnings("MissingPermission")
    private int getHistoryMsgList(boolean isFirstScreen, long sessionFirstVersion,
                                  long endVersion, int loadType) {

        List<MsgEntity> msgEntitys;

        // Type 2 ignores the version range and queries by the first shown message's time, or 0
        // when nothing is shown.
        if (loadType == 2) {
            long startMsgTime = mFirstMsgEntity == null ? 0 : mFirstMsgEntity.getMsgTime();
            msgEntitys = YXGroupChatDataBaseManager
                    .queryBeforeJoinGroupMsg(that, startMsgTime, mGroupId);
        } else {
            msgEntitys = YXGroupChatDataBaseManager.queryGroupChatMessagesBySection
                    (that, sessionFirstVersion, endVersion, mGroupId);
        }

        if (msgEntitys != null) {
            if (msgEntitys.size() > 0) {
                if (!isFirstScreen) {
                    // An older page is prepended and the view selects row min(page size, 20),
                    // keeping the reader near where the old top now sits.
                    mMsgList.addAll(0, msgEntitys);
                    mFirstMsgEntity = getFirstMsg();
                    mAdapter.notifyDataSetChanged();
                    int currentPos;
                    if (msgEntitys.size() - GROUP_MSG_QUERY_NUMBER >= 0) {
                        currentPos = GROUP_MSG_QUERY_NUMBER;
                    } else {
                        currentPos = msgEntitys.size();
                    }
                    xListView.setSelection(currentPos);
                    //设置xlistview被选中
                    xListView.setSelected(true);

                    // The page size comes off the unread count: 30 unread and a 20-message page
                    // leaves 10, and a count of 0 or less makes updateUnreadCoutView hide the
                    // banner.
                    if (mUnReadCount > 0) {
                        mUnReadCount -= msgEntitys.size();
                        updateUnreadCoutView(mUnReadCount);
                    }
                } else {
                    // The first screen is appended instead, fixing both the first and last
                    // messages before jumping to the bottom.
                    mMsgList.addAll(msgEntitys);
                    mFirstMsgEntity = getFirstMsg();
                    mLastMsgEntity = getLastMsg();
                    jumpToBottom(true);
                }
            } else {
                // An empty result adds the no-more tip only for history loads, and
                // checkUnreadCount hides the banner once mSessionFirstVersion has reached the
                // group's minimum version.
                if (!isFirstScreen) {
                    listViewAddNoMsgTip();
                }
                checkUnreadCount();
                mAdapter.notifyDataSetChanged();
            }
            return msgEntitys.size();
        } else {
            if (!isFirstScreen) {
                listViewAddNoMsgTip();
            }
            checkUnreadCount();
            mAdapter.notifyDataSetChanged();
            // -1 marks a null query result, telling it apart from an empty page.
            return -1;
        }
    }

    /**
     * @param number 会话人员数量
     */
    @SuppressWarnings("MissingPermission")
    private void updateGroupNumberView(String number) {
        if (mGroupNumberView != null) {
            // Shown in parentheses, for example "(12)"; "0" is passed for quit or dismissed
            // groups.
            mGroupNumberView.setText("(" + number + ")");
        }
    }

    @SuppressWarnings("MissingPermission")
    private void checkUnreadCount() {
        // Once the loaded range reaches the group's minimum version nothing older remains, so the
        // unread count is zeroed and the banner hidden.
        if (mSessionFirstVersion <= YXGroupChatMsgHelper.getInstance()
                .getGroupMinVersion(that, mGroupId)) {
            mUnReadCount = 0;
            mUnreadCountView.setVisibility(View.GONE);
        }
    }

    // 准备开始拉取历史记录
    @SuppressWarnings("MissingPermission")
    private void noticeLoadHistory() {
        // Without a known first version this posts the history code with no obj, so
        // handleGroupHistoryMsg runs its null path right away; otherwise the helper is asked for
        // history from mSessionFirstVersion and the 10-second timeout is armed, to be cancelled by
        // the result.
        if (mSessionFirstVersion <= 0) {
            SuningLog.i(TAG, "fun#loadHistoryMsgs:mFirstMsgEntity = null");
            Message msg = handler.obtainMessage();
            msg.what = android.R.drawable.btn_default_small;
            handler.sendMessage(msg);
        } else {
            long startMsgVersion = mSessionFirstVersion;
            SuningLog.i(TAG, "fun#loadHistoryMsgs:startMsgVersion = " + startMsgVersion);
            YXGroupChatMsgHelper.getInstance().handleHistoryMsg(that,
                    mGroupId, startMsgVersion, 0);
            startLoadHistoryTimeOutEvent();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLoadHistoryTimeOutEvent() {
        Message msg = handler.obtainMessage();
        msg.what = LOAD_HISTORY_TIME_OUT_ACTION;
        handler.sendMessageDelayed(msg, LOAD_HISTORY_TIME_OUT);
    }

    private void cancelLoadHistoryTimeOutEvent() {
        // removeMessages drops a pending timeout and does nothing when none is queued.
        handler.removeMessages(LOAD_HISTORY_TIME_OUT_ACTION);
    }

    @SuppressWarnings("MissingPermission")
    private int handleUnreadMsg(long startMsgVersion, long endMsgVersion) {
        // Prepends the stored range. When unread messages remain beyond this page the list scrolls
        // to the top; otherwise it selects the oldest unread row, so 25 fetched rows with 10
        // unread select row 15. Returns the row count, 0 for empty, or -1 for a null query.
        List<MsgEntity> unreadEntitys = queryPullHistoryMsg(that, startMsgVersion,
                endMsgVersion, mGroupId);
        if (unreadEntitys != null) {
            if (unreadEntitys.size() > 0) {
                mMsgList.addAll(0, unreadEntitys);
                mFirstMsgEntity = getFirstMsg();
                if (mUnReadCount - unreadEntitys.size() > 0) {
                    xListView.smoothScrollToPosition(0);// 滚动到顶部
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    xListView.requestFocusFromTouch();
                    xListView.setSelection(unreadEntitys.size() - mUnReadCount);
                }
                //设置xlistview被选中
                xListView.setSelected(true);
                if (mUnReadCount > 0) {
                    mUnReadCount -= unreadEntitys.size();
                    updateUnreadCoutView(mUnReadCount);
                }
                return unreadEntitys.size();
            } else {
                checkUnreadCount();
                return 0;
            }
        } else {
            checkUnreadCount();
            return -1;
        }
    }

    /**
     * @param activity  场景
     * @param startVersion  起始版本
     * @param endVersion    结束版本
     * @param groupId       群组id
     * @return  返回集合
     */
    @SuppressWarnings("MissingPermission")
    public List<MsgEntity> queryPullHistoryMsg(Activity activity,
                                               long startVersion, long endVersion, String groupId) {
        // Public wrapper that passes the range straight to the database section query.
        List<MsgEntity> querys = YXGroupChatDataBaseManager
                .queryGroupChatMessagesBySection(activity, startVersion, endVersion, groupId);
        return querys;
    }

    @Override
    public void initView(View view) {
        // Runs before getIntentData, so mGroupId is still unset here and the notice click reads it
        // only at click time; the more button and member count are looked up in the activity's
        // layout rather than the fragment view, and the input starts unmuted.
        super.initView(view);
        mUnreadCountView = (TextView) view.findViewById(R.id.unread_msg_count_view);
        mUnreadCountView.setOnClickListener(this);
        mChatLabel.setVisibility(View.GONE);
        mCheckMoreView = (ImageView) mActivity.findViewById(R.id.navi_yi);
        mCheckMoreView.setVisibility(View.VISIBLE);
        mCheckMoreView.setOnClickListener(this);
        mGroupNumberView = (TextView) mActivity.findViewById(R.id.chat_number);
        mGroupNumberView.setVisibility(View.VISIBLE);
        if (mBottomView.getContentEditText() != null) {
            mBottomView.getContentEditText().setHint("");
            mBottomView.getContentEditText().addAtMemberChangeListener(mAtMemberChangeListener);
        }
        mGroupNoticeView = (RelativeLayout) view.findViewById(R.id.group_notice_area_rl);
        mGroupNoticeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(mGroupId)) {
                    DLIntent intent = new DLIntent();
                    // 插件包名
                    intent.setPluginPackage("com.mivaro.mobile.yunxin");
                    intent.putExtra("groupId", mGroupId);
                    String queryGroupNotice = YXGroupChatDataBaseManager.queryGroupNotice(that, mGroupId);
                    String role = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
                    SuningLog.d(TAG, "_fun#onClick：notice = " + queryGroupNotice + ", role = " + role);

                    // Role "1" or "2" with an empty notice opens the editor; every other case
                    // opens the viewer.
                    if (GroupMessageUtils.isGroupNoticeEmpty(that, mGroupId)
                            && ("1".equals(role) || "2".equals(role))) {
                        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeEditActivity");
                    } else {
                        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeActivity");
                    }
                    mActivity.startPluginActivity(intent);
                }
            }
        });
        mGroupNoticeCloseView = (RelativeLayout) view.findViewById(R.id.group_notice_area_close_rl);
        mGroupNoticeContentView = (TextView) view.findViewById(R.id.group_notice_area_content_tv);
        mGroupNoticeCloseView.setOnClickListener(this);

        changeInputType(false);
    }

    public void forceOpenSoftKeyboard() {
        // toggleSoftInput toggles, so it hides the keyboard if it is already showing.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onBackPressed() {
        // Order: purge an expired dismissed group, then, unless quit, send the read packet up to
        // the stored max version and save the last message, then update the stored unread count
        // and clear the unread helper's map, and finally backOperation saves the draft, removes
        // listeners and returns false.
        SuningLog.e(TAG, "onBackPressed chatFragment");
        // 群解散超过保留时长后删除群会话及消息
        if (groupDismiss(mConversation)) {
            long currentTime = DataUtils.getStepMessageTime();
            long leaveDuringDay = currentTime - mConversation.getLastUpdateTime();
            // The retention limit is the longer value only when ENVIRONMENT is "prd"; age is
            // measured from the conversation's last update time.
            long leaveLimittime = "prd".equals(SuningUrl.ENVIRONMENT) ? 2592000000L : 1800000L;
            if (leaveDuringDay >= leaveLimittime) {
                YXGroupChatMsgHelper.deleteGroupConversationByGroupId(that, mGroupId);
                YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(that, mGroupId);
            }
        }
        if (!hasQuitGroup(mConversation)) {
            long dbMaxVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
            SuningLog.i(TAG, "#fun:onBackPressed:getGroupMsgLastContainDeleteVersion = " + dbMaxVersion);
            // The cast relies on createPresenter returning a YXGroupChatPresenter.
            if (mUserInfo != null) {
                ((YXGroupChatPresenter) mPresenter)
                        .sendMsgReadPacket(mUserInfo.custNum, dbMaxVersion, mGroupId);
            }
            saveLastMsg2Conversation();
        }
        YXGroupChatDataBaseManager.updateGroupConversationUnreadMsgCount(mActivity, mGroupId);
        MsgUnreadHelper.getInstance().clearMap(mGroupId);
        return backOperation();
    }

    /**
     * 更新会话
     * 1,更新本地会话数据
     * 2,会话消息显示在session页面（首页）
     */
    private void saveLastMsg2Conversation() {
        // 获取最新消息
        MsgEntity msgEntity = getLastMsg();
        // For a renderable message from someone else, the sender's cached group nickname is copied
        // onto it; the last message is then saved to the conversation and the has-@ state set to
        // "0".
        SuningLog.i(TAG, "fun#saveLastMsg2Conversation" + ":MsgEntity" + msgEntity);
        // 若不是自己发的消息则更新群聊消息昵称
        if (msgEntity != null
                && getUserInfo() != null
                && !TextUtils.isEmpty(getUserInfo().custNum)
                && ("123".equals(msgEntity.getMsgType())
                || "100".equals(msgEntity.getMsgType())
                || "122".equals(msgEntity.getMsgType())
                || "121".equals(msgEntity.getMsgType())
                || "401".equals(msgEntity.getMsgType())
                || "405".equals(msgEntity.getMsgType())
                || "407".equals(msgEntity.getMsgType())
                || "408".equals(msgEntity.getMsgType())
                || "101".equals(msgEntity.getMsgType()))
                && !getUserInfo().custNum.equals(msgEntity.getFrom())) {
            String memberKey = createMemberKey(msgEntity.getFrom());
            GroupMemberEntity member = groupMembers.get(memberKey);
            if (member != null) {
                msgEntity.setNickName(member.getName());
            }
        }
        YXGroupChatDataBaseManager.updateGroupConversationLastMsg(that, getLastMsg(), mGroupId);
        YXGroupChatDataBaseManager.updateGroupHasAtState(that, mGroupId, "0");
    }

    private boolean backOperation() {
        // Shared exit steps used by onBackPressed and by the manager page's quit result; the
        // listeners are removed here as well as in onDestroyView.
        saveDraftText();
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        YXGroupEventNotifier.getInstance().unregisterMessageEventListener(listener);
        hideKeyboard();
        return false;
    }

    @Override
    public boolean isSupportChatLabel() {
        return false;
    }

    @Override
    public ConversationEntity getCurConversation() {
        return mConversation;
    }

    @Override
    public void changeToSelectChannel() {

    }

    @Override
    public void sendInputingMsg(String msg) {

    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onClick(View view) {
        // Each click records a statistic before acting.
        if (view == mCheckMoreView) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431101$@$143110101");
            checkDetail();
        } else if (view == mUnreadCountView) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110205");
            checkUnreadMsg();
        } else if (view == mGroupNoticeCloseView) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110207");
            closeGroupNoticeView();
        }

    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void at(GroupMemberEntity groupMemberEntity) {
        // Adds a mention chosen elsewhere in the screen: stored under the friend id and inserted
        // as a span labelled with the member's name; a second call for the same member replaces
        // the map entry.
        if (groupMemberEntity == null) {
            return;
        }
        String memberKey = createMemberKey(groupMemberEntity.getFriendId());
        atMembers.put(memberKey, new String[]{groupMemberEntity.getName(),
                groupMemberEntity.getAppCode()});
        mBottomView.getContentEditText().addAtSpan(groupMemberEntity.getName(), memberKey);
    }

    /**
     * Keys are the friend id unchanged; some lookups use raw ids directly, so a new key format
     * would need those lookups changed too.
     */
    private String createMemberKey(String friendId) {
        return friendId;
    }

    @Override
    public void forceDelete(MsgEntity msgEntity) {
        // 强制删除事件
        if (msgEntity == null) {
            return;
        }
        MsgEntity deleteMsg = new MsgEntity();
        // 消息id需要重新生成
        String messageId = deleteMsg.getMsgId();
        deleteMsg.copyMsgEntity(msgEntity);
        deleteMsg.setMsgId(messageId);
        deleteMsg.setGroupId(msgEntity.getGroupId());
        deleteMsg.setMsgContent(createCancelAndDeleteContent(msgEntity));
        deleteMsg.setChatType("2");
        deleteMsg.setMsgType("10008");
        deleteMsg.setSendMsgBizType("0402");

        GroupMsgForceDeleteHelper.sendForceDeletePacket(deleteMsg, msgEntity);
    }

    public void checkUnreadMsg() {
        // loadType is set before the request so the range result is handled as an unread-click
        // load.
        loadType = LOAD_TYPE_CLICK_UNREAD;
        noticeLoadHistory();
    }

    public void checkDetail() {
        // Opened for a result; onActivityResult handles its "quit_group" and "isClearRecord"
        // extras.
        DLIntent intent = new DLIntent();
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
        intent.putExtra("groupId", mGroupId);
        mActivity.startPluginActivityForResult(intent, REQUEST_START_GROUP_MANAGER_VIEW);
    }

    public void showGroupNoticeView() {
        // The banner shows only when the stored state is 0 and the decoded notice has text; every
        // other case goes to closeGroupNoticeView, which also stores state 1.
        int state = YXGroupChatDataBaseManager.queryGroupNoticeState(mActivity, mGroupId);
        String notice = YXGroupChatDataBaseManager.queryGroupNotice(mActivity, mGroupId);
        SuningLog.d(TAG, "_fun#showGroupNoticeView：state = " + state + ", notice = " + notice);
        if (state == 0 && !TextUtils.isEmpty(notice)) {
            GroupNoticeEntity groupNoticeEntity = GroupMessageUtils.decodeGroupNotice(notice);
            if (groupNoticeEntity != null && !TextUtils.isEmpty(groupNoticeEntity.getNoteContent())) {
                ViewUtils.setViewVisibility(mGroupNoticeView, View.VISIBLE);
                changeUnreadViewMargin(true);
                ViewUtils.setViewText(mGroupNoticeContentView, groupNoticeEntity.getNoteContent());
                return;
            }
        }
        closeGroupNoticeView();
    }

    private void changeUnreadViewMargin(boolean change) {
        // Top margin is 12 dp with the notice shown and 25 dp without; the cast expects the
        // banner's parent to be a RelativeLayout.
        if (mUnreadCountView != null) {
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams )
                    mUnreadCountView.getLayoutParams();
            if (change) {
                linearLayoutParams.topMargin = DimenUtils.dip2px(that, 12.0F);
                mUnreadCountView.setLayoutParams(linearLayoutParams);
            } else {
                linearLayoutParams.topMargin = DimenUtils.dip2px(that, 25.0F);
                mUnreadCountView.setLayoutParams(linearLayoutParams);
            }
        }
    }

    public void closeGroupNoticeView() {
        ViewUtils.setViewVisibility(mGroupNoticeView, View.GONE);
        changeUnreadViewMargin(false);
        YXGroupChatDataBaseManager.updateGroupNoticeState(mActivity, mGroupId, 1);
    }

    @Override
    public void sendCancelMessage(MsgEntity msgEntity) {
        // Same build as forceDelete but with type "10009" and mGroupId as the group; the id is
        // saved and restored around copyMsgEntity so the control message keeps its own id.
        if (msgEntity == null) {
            return;
        }
        MsgEntity cancelMsg = new MsgEntity();
        // 消息id需要重新生成
        String messageId = cancelMsg.getMsgId();
        cancelMsg.copyMsgEntity(msgEntity);
        cancelMsg.setMsgId(messageId);
        cancelMsg.setGroupId(mGroupId);
        cancelMsg.setMsgContent(createCancelAndDeleteContent(msgEntity));
        cancelMsg.setChatType("2");
        cancelMsg.setMsgType("10009");
        cancelMsg.setSendMsgBizType("0402");

        GroupMsgCancelHelper.sendCancelPacket(cancelMsg, msgEntity);
    }

    private String createCancelAndDeleteContent(MsgEntity msgEntity) {
        // Builds JSON with msgID, msgSeq and userId; a version of 0 in memory is replaced by the
        // one stored for that id. A null message yields "".
        if (msgEntity == null) {
            return "";
        }
        String msgId = msgEntity.getMsgId();
        long msgSeq = msgEntity.getMsgVersion();

        // 当前消息版本号为0时取数据库中的版本号
        if (msgSeq == 0) {
            msgSeq = YXGroupChatDataBaseManager.queryMsgVersionById(that, msgId);
        }
        String userId = msgEntity.getFrom();

        // For example id "a1", version 57 and sender "u9" give
        // {"msgID":"a1","msgSeq":"57","userId":"u9"}, with the keys in no fixed order.
        Map param = new HashMap();
        param.put("msgID", msgId);
        param.put("msgSeq", String.valueOf(msgSeq));
        param.put("userId", userId);

        JSONObject packetJSON = new JSONObject(param);

        if (packetJSON != null) {
            SuningLog.e("packet",packetJSON.toString());
            return packetJSON.toString();
        }
        return "";
    }

    @Override
    public void deleteMessage(int deletePosition, MsgEntity msgEntity) {
        // Only delegates to the base deletion.
        super.deleteMessage(deletePosition , msgEntity);
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: members no longer chosen are removed along with their spans, the
        // character before the cursor (the "@" that opened the picker) is deleted, new members are
        // added as spans, and the keyboard is toggled.
        if (requestCode == AT_CHOOSE_PERSON && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                HashMap<String, String[]> resultMap = (HashMap<String, String[]>)data.getSerializableExtra(
                        "CHOOSED_AT_MEMBERS");
                if (resultMap != null) {
                    handleRemoveAtMembers(resultMap);
                    // 去掉@字符
                    int selectionStart = mBottomView.getContentEditText().getSelectionStart();
                    mBottomView.getContentEditText().getText().delete(selectionStart - 1, selectionStart);

                    Set<String> keys = resultMap.keySet();
                    for (String key : keys) {
                        if (!atMembers.containsKey(key)) {
                            atMembers.put(key, resultMap.get(key));
                            String name = resultMap.get(key)[0];
                            mBottomView.getContentEditText().addAtSpan(name, key);
                        }
                    }
                    forceOpenSoftKeyboard();
                }
            }
        } else if (requestCode == REQUEST_START_GROUP_MANAGER_VIEW
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getBooleanExtra("quit_group", false)) {
                    backOperation();
                    that.finish();
                }
                if (data.getBooleanExtra("isClearRecord", false)) {
                    mMsgList.clear();
                    mFirstMsgEntity = null;
                    notifyDataSetChanged();
                    mUnReadCount = 0;
                    updateUnreadCoutView(mUnReadCount);
                }
            }
        } else if (requestCode == OPEN_GROUP_COUPON_PAGE
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String act_info = data.getStringExtra("act_info");
                sendMessage(13, act_info,
                        null, "");
            }
        }
    }

    @Override
    public void checkEditTextContent() {
        // Without network nothing is done; without user info a toast is shown. Stale mentions are
        // dropped and the @ JSON built before the box and the map are cleared, since both read the
        // current text.
        if (mBottomView != null && mBottomView.getContentEditText() != null) {
            String content = mBottomView.getContentEditText().getText().toString().trim();
            if (checkDeviceNetwork()) {
                if (mUserInfo == null) {
                    displayToast(getString(com.mivaro.mobile.yunxin.ui.R.string.get_user_info_failed));
                    return;
                }
                screenAtMembers();
                String atMemberIds = getAtMemberIds();
                mBottomView.getContentEditText().setText("");
                atMembers.clear();
                if (!TextUtils.isEmpty(content)) {
                    if (content.startsWith("www.")){
                        content = "http://" + content;
                    }
                    sendMessage(0, content, null, atMemberIds);
                }
            }
        }
    }

    private void handleRemoveAtMembers(Map<String, String[]> resultMap) {
        // Keeps only members present in the picker's result; removal goes through the iterator so
        // the map can shrink while it is walked.
        Iterator<String> iterator = atMembers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Set<String> keys = resultMap.keySet();
            boolean isExist = false;
            for (String key1 : keys) {
                if (key1.equals(key)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                iterator.remove();
                mBottomView.getContentEditText().removeAtSpan(key);
            }
        }
    }

    private void screenAtMembers() {
        // A member stays only while its name appears anywhere in the text, so a name inside other
        // text, such as "Li" in "Lily", keeps it.
        Iterator<String> iterator = atMembers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String name = atMembers.get(key)[0];
            String content = mBottomView.getContentEditText().getText().toString();
            if (!content.contains(name)) {
                iterator.remove();
            }
        }
    }

    private String getAtMemberIds() {
        // Entries without a name or app code are skipped; with none left the result is "[]", which
        // has no "userId", so sendMessage uses plain type "100".
        JSONArray jsonArray = new JSONArray();
        Set<String> keys = atMembers.keySet();
        for (String key : keys) {
            String name = atMembers.get(key)[0];
            String appCode = atMembers.get(key)[1];
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(appCode)) {
                continue;
            }
            Map<String, String> memberMap = new HashMap<>();
            memberMap.put("userId", key);
            memberMap.put("userAppCode", appCode);

            JSONObject jsonObject = new JSONObject(memberMap);
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    @Override
    public void onRefresh() {
        // Waits one second before marking the load as a pull and requesting history.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadType = LOAD_TYPE_PULL;
                noticeLoadHistory();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * @param type 发送类型：0 文字，1 图片，5 语音，6 小视频，13~16 卡片
     * @param content 消息内容
     * @param file 图片、语音或视频文件
     * @param atIds 被@成员的 JSON 数组
     */
    @SuppressWarnings("MissingPermission")
    @Override
    public void sendMessage(int type, String content, File file, String atIds) {
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }

        // File-based types need a file; without one the call does nothing.
        if (((1 == type && null == file)
                || (6 == type && null == file)
                || (5 == type && null == file))) {
            return;
        }

        // Quit and dismissed groups refuse to send, each with its own toast.
        if (hasQuitGroup(mConversation)) {
            displayToast("您已被管理员移出该群,无法发送消息");
            return;
        }

        if (groupDismiss(mConversation)) {
            displayToast("本群已解散,无法发送消息");
            return;
        }
        SuningLog.i(TAG, "#fun_sendMessage:GroupQuitState = " + mConversation.getGroupQuitState());

        // The outgoing entity is built with direction 0, status 1 and chat type "2"; its version
        // is the current local max, which handleMsgStatus replaces if the send event carries one.
        MsgEntity msgEntity = new MsgEntity();
        long msgTime = DataUtils.getStepMessageTime();
        msgEntity.setMsgDirect(0);
        msgEntity.setMsgTime(msgTime);
        msgEntity.setMsgStatus(1);
        msgEntity.setChatType("2");
        msgEntity.setFrom(mUserInfo.custNum);
        msgEntity.setChatId(mConversation.getChatId());
        msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
        msgEntity.setGroupId(mGroupId);

        // 发送前重新计算当前群消息最大版本
        long maxMsgVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
        msgEntity.setMsgVersion(maxMsgVersion);
        msgEntity.setCompanyId(mConversation.getCompanyID());
        msgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
        msgEntity.setSendMsgBizType("0400");

        String absolutePath;
        // Text becomes "123" with atIds attached when atIds contains "userId", otherwise "100";
        // each kind is listed and shown at the bottom before being handed to the send helper.
        if (0 == type) {
            msgEntity.setMsgContent(content);
            if (!TextUtils.isEmpty(atIds) && atIds.contains("userId")) {
                msgEntity.setMsgType("123");
                msgEntity.setAtTo(atIds);
            } else {
                msgEntity.setMsgType("100");
            }
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, msgEntity);
        } else if (1 == type
                || 6 == type
                || 5 == type) {
            // Image "101" keeps the file path as content; voice "121" and video "122" use
            // generated card JSON, and empty JSON returns before the message is listed.
            absolutePath = file.getAbsolutePath();
            if (1 == type) {
                msgEntity.setMsgType("101");
                msgEntity.setMsgContent(absolutePath);
            } else if (5 == type) {
                msgEntity.setMsgType("121");
                String voiceCardJson = MessageUtils.getMediaMsgContentByMsgType(that, "121", file);
                if (TextUtils.isEmpty(voiceCardJson)) {
                    return;
                } else {
                    msgEntity.setMsgContent(voiceCardJson);
                }
            } else if (6 == type) {
                msgEntity.setMsgType("122");
                String videoCardJson = MessageUtils.getMediaMsgContentByMsgType(that, "122", file);
                if (TextUtils.isEmpty(videoCardJson)) {
                    return;
                } else {
                    msgEntity.setMsgContent(videoCardJson);
                }
            }
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendImageMessage(that, mConversation, msgEntity);
        } else if (13 == type) {
            msgEntity.setMsgContent(content);
            msgEntity.setMsgType("401");
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, msgEntity);
        } else if (14 == type) {
            msgEntity.setMsgContent(content);
            msgEntity.setMsgType("405");
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, msgEntity);
        } else if (15 == type) {
            msgEntity.setMsgContent(content);
            msgEntity.setMsgType("407");
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, msgEntity);
        } else if (16 == type) {
            msgEntity.setMsgContent(content);
            msgEntity.setMsgType("408");
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, msgEntity);
        }
        if (haveDraft) {
            haveDraft = false;
        }
        if (mPresenter != null) {
            mPresenter.saveConversationInfoAndWelcomeMessage(mConversation, null, null);
        }
    }

    private MsgEntity getLastMsg() {
        // Null when the list is empty, as is getFirstMsg below.
        if (mMsgList != null && !mMsgList.isEmpty()) {
            return mMsgList.get(mMsgList.size() - 1);
        }
        return null;
    }

    private MsgEntity getFirstMsg() {
        if (mMsgList != null && !mMsgList.isEmpty()) {
            return mMsgList.get(0);
        }
        return null;
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onResendMessage(int position, MsgEntity msgEntity) {
        // 重新发送消息
        if (position >= 0 && position <= mMsgList.size() - 1) {
            MsgEntity resendMsgEntity = mMsgList.get(position);

            // Video and voice are refused while the video-voice switch is off.
            if ("122".equals(resendMsgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
                SuningLog.i(TAG, "_fun#resendMessage:is need video disable");
                displayToast("小视频业务暂时关闭,无法发送");
                return;
            }

            if ("121".equals(resendMsgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
                SuningLog.i(TAG, "_fun#resendMessage:is need voice disable");
                displayToast("语音业务暂时关闭,无法发送");
                return;
            }
            long msgTime = DataUtils.getStepMessageTime();
            resendMsgEntity.setMsgTime(msgTime);
            resendMsgEntity.setChatType("2");
            resendMsgEntity.setAppCode(mConversation.getAppcode());
            resendMsgEntity.setProgress(0);
            // Removing then adding moves the message to the end of the list with its new time,
            // before its status is set back to 1.
            mMsgList.remove(resendMsgEntity);
            mMsgList.add(resendMsgEntity);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            MessageUtils.setMsgStatus(mMsgList,
                    resendMsgEntity.getMsgId(), 1, 0L);
            mAdapter.notifyDataSetChanged();
            // Text and card types go to the text resend helper, media types to the image resend
            // helper.
            if ("100".equals(resendMsgEntity.getMsgType())
                    || "123".equals(resendMsgEntity.getMsgType())
                    || "401".equals(resendMsgEntity.getMsgType())
                    || "405".equals(resendMsgEntity.getMsgType())
                    || "408".equals(resendMsgEntity.getMsgType())
                    || "407".equals(resendMsgEntity.getMsgType())) {
                // 发送文字消息
                YXGroupSendMsgHelper.resendTextMessage(that, mConversation, resendMsgEntity);
            } else if ("101".equals(resendMsgEntity.getMsgType())
                    || "122".equals(resendMsgEntity.getMsgType())
                    || "121".equals(resendMsgEntity.getMsgType())) {
                // 发送图片消息
                YXGroupSendMsgHelper.resendImageMessage(that, mConversation, resendMsgEntity);
            }
        }
    }

    @Override
    public YXChatPresenter createPresenter() {
        return new YXGroupChatPresenter(this);
    }

    public void queryGroupMembers() {
        // An empty or "0" stored group version triggers a full member fetch; the insert is handed
        // to ThreadHelper.syncTask with obtainLocalMember as the follow-up Runnable, and the
        // returned version is saved only when the insert succeeds.
        if (mConversation == null) {
            return;
        }
        String version = YXGroupChatDataBaseManager.queryGroupVersion(that, mGroupId);
        if (TextUtils.isEmpty(version)) {
            version = "0";
        }

        if ("0".equals(version)) {
            YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener queryListener =
                    new YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener() {

                        @Override
                        public void succeed(GroupManagerInfoEntity body) {
                            if (body == null) {
                                obtainLocalMember();
                                return;
                            }
                            final String groupVersion = body.getGroupVersion();
                            final List<GroupMemberEntity> memberEntityList = body
                                    .getGroupMemberEntities();
                            if (memberEntityList != null && memberEntityList.size() > 0) {
                                ThreadHelper.syncTask(new ThreadHelper.ThreadTask() {
                                    @Override
                                    public void start() {
                                        if (insertGroupMember(memberEntityList)) {
                                            YXGroupChatDataBaseManager.updateGroupVersion(
                                                    that, mGroupId, groupVersion);
                                        }
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        obtainLocalMember();
                                    }
                                });
                            } else {
                                obtainLocalMember();
                            }
                        }

                        @Override
                        public void failed(String error) {
                            // Every path, including failure or an empty body, ends in
                            // obtainLocalMember, which runs updateChatView, so the screen loads
                            // even when the fetch fails.
                            obtainLocalMember();
                        }
                    };
            displayInnerLoadView();
            YXQueryAllGroupMemberProcessor queryInstance = new YXQueryAllGroupMemberProcessor(that);
            queryInstance.setListener(queryListener);
            queryInstance.post(mGroupId, version);
        } else {
            obtainLocalMember();
        }
    }

    /**
     * 获取本地
     * void
     */
    @SuppressWarnings("MissingPermission")
    private void obtainLocalMember() {
        // Includes quit members, so senders who left are still in groupMembers; the map is rebuilt
        // only when both the query result and adapter are non-null, and mCurrentMember is filled
        // only if still null.
        List<GroupMemberEntity> groupMemberList = YXGroupChatDataBaseManager
                .queryAllGroupMembersContainQuit(that, mGroupId);
        if (groupMemberList != null && mAdapter != null) {
            groupMembers.clear();
            for (GroupMemberEntity groupMemberEntity : groupMemberList) {
                String memberKey = createMemberKey(groupMemberEntity.getFriendId());
                groupMembers.put(memberKey, groupMemberEntity);
            }
            mAdapter.putExtraInfo(groupMembers);
            if (mCurrentMember == null) {
                String loginKey = createMemberKey(DataBaseManager.getLoginId(that));
                mCurrentMember = groupMembers.get(loginKey);
            }
            mAdapter.putExtraInfo(mCurrentMember);
            notifyDataSetChanged();
        }
        // Runs in every case, so updateChatView follows each member load.
        handleMemberObtainedEnd();
    }

    @SuppressWarnings("MissingPermission")
    private void handleMemberObtainedEnd() {
        // Hides the loading view and then loads the chat content.
        hideInnerLoadView();
        // 初始化历史会话数据
        updateChatView();
    }

    @SuppressWarnings("MissingPermission")
    private boolean insertGroupMember(List<GroupMemberEntity> memberEntityList) {
        // Sets hump pinyin from each non-empty name before storing; the returned database result
        // decides whether the group version is saved.
        for (int i = 0; i < memberEntityList.size(); i++) {
            String userName = memberEntityList.get(i).getName();
            if (!TextUtils.isEmpty(userName)) {
                memberEntityList.get(i).setHumpPinYin(PinYinUtils.getHumpPinyin(userName));
            }
        }

        return YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, memberEntityList);
    }

    @SuppressWarnings("MissingPermission")
    public void showUnreadCount() {
        if (mConversation == null) {
            mUnReadCount = 0;
        } else {
            if (mFirstMsgEntity == null || hasQuitGroup(mConversation) ||
                    groupDismiss(mConversation)
                    ) {
                //当群消息为空时候
                return;
            }
            long hasReadVersion = YXGroupChatDataBaseManager.queryGroupMsgReadVersion(that, mGroupId);
            SuningLog.i(TAG, "#fun:showUnreadCount : hasReadVersion :" + hasReadVersion);
            String minVersionStr = YXGroupChatDataBaseManager
                    .queryMinGroupSectionVisiableMsgVersion(that, mGroupId);
            long minVersion = Long.parseLong(TextUtils.isEmpty(minVersionStr) ? "0" : minVersionStr);
            if (minVersion > hasReadVersion) {
                hasReadVersion = minVersion;
            }

            mUnReadCount = (int) (mFirstMsgEntity.getMsgVersion() - 1 - hasReadVersion);
            mUnReadCount = mUnReadCount - MsgUnreadHelper.getInstance().getUnreadCount(mGroupId);
            // The helper's count is cleared once used, so it is not subtracted twice.
            MsgUnreadHelper.getInstance().clearMap(mGroupId);
            SuningLog.i(TAG, "#fun:showUnreadCount : hasReadVersion :" + hasReadVersion);
            SuningLog.i(TAG, "#fun:showUnreadCount : minVersion :" + minVersion);
            SuningLog.i(TAG, "#fun:showUnreadCount : mUnReadCount :" + mUnReadCount);
            updateUnreadCoutView(mUnReadCount);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void updateUnreadCoutView(int unreadCount) {
        // Shows the banner only for a positive count while older versions remain, with "99+" above
        // 99; otherwise zeroes mUnReadCount and hides it.
        if (unreadCount > 0 && mSessionFirstVersion
                > YXGroupChatMsgHelper.getInstance().getGroupMinVersion(that, mGroupId)) {
            mUnreadCountView.setVisibility(View.VISIBLE);
            String unreadText = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            unreadText = that.getString(R.string.group_msg_unread_num, unreadText);
            mUnreadCountView.setText(unreadText);
        } else {
            mUnReadCount = 0;
            mUnreadCountView.setVisibility(View.GONE);
        }
    }

    public void uploadEntryGroup() {
        ((YXGroupChatPresenter) mPresenter).uploadOpenGroup(that, mGroupId);
    }

    private void changeInputType(boolean isForbidden) {
        // Muted non-managers get the bottom panel collapsed, a "禁言中" hint, the edit surface shown,
        // the text cleared and the cursor hidden; managers are left as they are, and unmuting
        // clears the hint and hides the surface.
        if (mBottomView.getContentEditText() != null
                && mBottomView.getEditSurface() != null) {
            if (isForbidden) {
                if (mCurrentMember != null
                        && GroupMemberCheckHelper.userIsManager(mCurrentMember)) {
                    // 如果是管理员不做任何处理，允许发送消息
                } else {
                    recoveryBottomView();
                    mBottomView.getContentEditText().setHint("禁言中");
                    mBottomView.getEditSurface().setVisibility(View.VISIBLE);
                    mBottomView.getContentEditText().setText("");
                    mBottomView.getContentEditText().setCursorVisible(false);
                }
            } else {
                mBottomView.getContentEditText().setHint("");
                mBottomView.getEditSurface().setVisibility(View.GONE);
            }
        }
    }

    private void goAtChooseActivity() {
        DLIntent intent = new DLIntent();
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmember.GroupAtMemberActivity");
        intent.putExtra("groupId", mGroupId);
        // Stale mentions are pruned first so the picker receives only members still in the text;
        // the cast works because atMembers is a HashMap.
        screenAtMembers();
        intent.putExtra("hasAts", (HashMap) atMembers);
        mActivity.startPluginActivityForResult(intent, AT_CHOOSE_PERSON);
    }

    @Override
    public void gotoCouponListPage() {
        // The selected coupon comes back through onActivityResult and is sent as card type 13.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110208");
        DLIntent intent = new DLIntent();
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui.GroupCouponListActivity");
        intent.putExtra("group_id", mGroupId);
        mActivity.startPluginActivityForResult(intent, OPEN_GROUP_COUPON_PAGE);
    }

    @Override
    public void calculationUnReadMessage(int position) {
        SuningLog.i(TAG, "mCurrentUnreadMsgNum = " + mCurrentUnreadMsgNum);
        int readState;
        // Only messages newer than the first screen's last message count; such a message is marked
        // read, and if it was still unread (state 0) the new-message count drops by one, floored
        // at 0, and the banner updates, so 3 new messages with one scrolled into view leave 2.
        if (position >= 0 && position <= mMsgList.size() - 1) {
            readState = mMsgList.get(position).getReadState();

            MsgEntity msgEntity = mMsgList.get(position);
            // 只处理首屏最后一条之后到达的新消息
            if (mLastMsgEntity != null && msgEntity.getMsgVersion() > mLastMsgEntity.getMsgVersion()) {
                // 标记该消息已读
                msgEntity.setReadState(1);
                // 将未读消息数量减1
                if (readState == 0) {
                    mCurrentUnreadMsgNum--;
                    if (mCurrentUnreadMsgNum < 0) {
                        mCurrentUnreadMsgNum = 0;
                    }
                    // 改变未读消息提示
                    changeUnReadMessageNum(mCurrentUnreadMsgNum);
                }
            }
        }
    }

    private void statisticsEntryGroupChat() {
        long entryGroupChatTime = YXGroupChatMsgHelper.getInstance().getEntryGroupChatTime(that, mGroupId);
        // Uploads the entry only when the stored entry time is not within the same day.
        if (!DataUtils.isInOneDay(entryGroupChatTime)) {
            uploadEntryGroup();
        }

    }

    /**
     * This and the following overrides record a click statistic and then run the base behaviour
     * unchanged.
     */
    @SuppressWarnings("MissingPermission")
    @Override
    public void doCamera() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110402");
        super.doCamera();
    }

    @Override
    public void doImage() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110401");
        super.doImage();
    }

    @Override
    public void clickPlus() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110302");
        super.clickPlus();
    }

    @Override
    public void emoji() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110301");
        super.emoji();
    }

    @Override
    public void doVoice() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110303");
        super.doVoice();
    }

    @Override
    public void doVideo() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110404");
        super.doVideo();
    }

    @Override
    public void scrollToBottom(boolean isChange) {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110206");
        super.scrollToBottom(isChange);
    }

    // 处理拉取最新消息事件
    private void handleObtainNewMsgError() {

        // When the server sequence stored for the group is positive and above the local max
        // version, the helper fetches messages up to it.
        long local = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
        long server = StringUtils.parseLongValue(
                YXGroupChatDataBaseManager
                        .queryCurrentMessageSeq(that, mGroupId));
        if (server > local && server > 0) {
            // 获取服务器最新消息
            YXGroupChatMsgHelper.getInstance().handleNewestMsg(that, mGroupId, server);
        }
    }

    @Override
    public void recoveryBottomView() {
        // When mIsToolCancel is set it goes through clickPlus instead.
        if (mIsToolCancel) {
            clickPlus();
        } else {
            if (mBottomView == null || mBottomLL == null) {
                return;
            }
            // Shortcut height stays 0 here because isSupportChatLabel returns false, so the panel
            // slides down by its height minus the edit row, for example 600 − 120 = 480 px, over
            // 200 ms.
            int shortcutHeight = 0;
            if (mShortcutView != null) {
                if (isSupportChatLabel()) {
                    shortcutHeight = mShortcutView.getHeight();

                }
            }
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                    (mBottomLL.getHeight() - mBottomView.getEditLayout().getHeight() - shortcutHeight));
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {

                @SuppressWarnings("MissingPermission")
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @SuppressWarnings("MissingPermission")
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @SuppressWarnings("MissingPermission")
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // At the end of the slide the tool icons are reset and the more, emoji and
                    // voice panels closed; fillAfter keeps the panel in place until
                    // clearAnimation.
                    if (mBottomView.getToolsBtn() != null) {
                        mBottomView.getToolsBtn().setBackgroundResource(com.mivaro.mobile.yunxin.ui.R.drawable.bg_chat_tools_more);
                    }
                    if (mBottomView.getExpressionButton() != null) {
                        mBottomView.getExpressionButton().setBackgroundResource(com.mivaro.mobile.yunxin.ui.R.drawable.bg_chat_tools_emoji);
                    }
                    mBottomLL.clearAnimation();
                    mBottomLL.invalidate();
                    if (mBottomView.getMoreChatItemMgr() != null) {
                        mBottomView.getMoreChatItemMgr().dismiss();
                    }
                    if (mBottomView.getGifView() != null) {
                        mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                    }
                    mBottomView.hideFromVoiceModeNoCursor();

                }
            });
            mBottomLL.startAnimation(animation);
            isVoiceShow = false;
            if (mBottomView.getContentEditText() != null) {
                mBottomView.getContentEditText().clearFocus();
            }
        }

    }

    @Override
    public void jumpGroupMemberDetailView(GroupMemberEntity groupMember) {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130101");
        // The statistic is recorded even when the member or activity is null.
        if (groupMember == null || mActivity == null) {
            return;
        }
        DLIntent intent = new DLIntent();
        intent.putExtra("memberUserId", groupMember.getFriendId());
        intent.putExtra("headUrl", groupMember.getGroupMemberPortraitUrl());
        intent.putExtra("groupNick", groupMember.getName());
        intent.putExtra("nick", groupMember.getUserName());
        intent.putExtra("role", groupMember.getGroupMemberRole());
        intent.putExtra("groupId", groupMember.getGroupId());
        intent.putExtra("appCode", groupMember.getAppCode());
        // 插件包名
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo.YXGroupMemberInfoActivity");
        mActivity.startPluginActivity(intent);
    }

    @Override
    public void onActivityForResultForVideoComplete(File file, String activityName) {
        // Only results whose activity name matches the host activity's simple class name are
        // passed on.
        if (mActivity != null && mActivity.getClass().getSimpleName().equals(activityName)) {
            super.onActivityForResultForVideoComplete(file, activityName);
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Statistics title with the group id passed through handleGroupId.
        return "云信消息中心/群聊会话页" + GroupMessageUtils.handleGroupId(mGroupId);
    }

    private class AtInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            // Opens the picker when the inserted text is exactly "@", so a paste of "a@b" does
            // not; returning source accepts the input unchanged.
            if (source.toString().equalsIgnoreCase("@")) {
                SuningLog.i(TAG, "intput @->" + source.toString());
                GroupChatFragment.this.goAtChooseActivity();
            }
            return source;
        }

    }

    private class GroupAtMembersChangeListener implements AtEditText.AtMembersChangeListener {

        @SuppressWarnings("MissingPermission")
        @Override
        public void onChange(String deleteName) {
            // deleteName is compared with the map keys, which are the member keys passed to
            // addAtSpan; matching entries are removed through the iterator.
            if (atMembers != null && !atMembers.isEmpty()) {
                Iterator<Map.Entry<String, String[]>> iterator = atMembers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String[]> entry = iterator.next();
                    if (deleteName.equals(entry.getKey())) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
