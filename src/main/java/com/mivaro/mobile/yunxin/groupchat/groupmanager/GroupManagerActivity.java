/*
 * Shows and edits one group's settings page. It reads the group id from the launching intent and
 * fills the page from the local database first. It then asks the server for fresh group info and
 * members, saves them and redraws the page. The member role read from the database decides which
 * controls appear and which become clickable. Clicks either open other plugin pages, whose results
 * return through onActivityResult, or send mute, ban, quit and icon-upload requests whose
 * listeners update the database and the switches. An event listener and a Handler reload the page
 * on group-manager change events, and each method opens with a PatchProxy guard that returns early
 * when the call is reported as supported.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.NewUploadFileProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.UploadFileProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXForbiddenTalkGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXGroupImageChangeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXModifyGroupDisturbProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXQueryGroupInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXQuitGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.OpenCameraUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.PermissionUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmember.YXNumComparator;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for the page views and for the icon pop-up buttons, and as the
 * picture-result listener of OpenCameraUtils, so camera and album pictures arrive in showPiture or
 * onPitureFail.
 */
public class GroupManagerActivity extends SuningBaseActivity implements View.OnClickListener, IPitureResultContract.PitureResultListener {

    private static final String TAG = "GroupManagerActivity";
    /**
     * Boolean extra that requstExitGroup sets to true in the plugin result after the server
     * confirms the quit.
     */
    public static final String QUIT_GROUP = "quit_group";
    /**
     * Extra that carries isClearRecord back in the result set by onBackPressed.
     */
    public static final String IS_CLEAR_RECORD = "isClearRecord";
    /**
     * Request code for the group-name page; onActivityResult reads the new name from the
     * GROUP_NAME_KEY extra of its result.
     */
    private static final int ACTIVITY_REQUEST_ID = 10011;
    /**
     * GROUP_ID_KEY and GROUP_NAME_KEY are the extra keys given to the name-change page and the QR
     * code page.
     */
    private static final String GROUP_ID_KEY = "group_id";
    private static final String GROUP_IMAGE_RUL_KEY = "group_image_url";
    private static final String GROUP_NAME_KEY = "group_name";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives group events for the ACTION_GROUP_MANAGER_CHANGE subscription made at the end of
     * onCreate, and turns them into a reload message for handler.
     */
    private MessageEventListener listener = new MessageEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(MessageEvent event) {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42019, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            Message message = new Message();
            // The event is cast to YXGroupMessageEvent without an instanceof check, so every event
            // delivered here must be of that type. Any other action is ignored.
            if (((YXGroupMessageEvent) event).getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE) {
                message.what = 524368;
                // The reload is posted to handler instead of being run here, so the database reads
                // and view updates run on the handler's thread rather than on the caller's.
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Built by a field initializer with the no-argument constructor, so it binds to the looper of
     * the thread that constructs the activity, the main thread. Messages from the event listener
     * and from the member-saving worker thread are handled there.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42009, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // What 524368 reloads members and then group info from the database. Any other what,
            // such as the empty message 0 sent after members are saved, only hides the loading
            // view.
            if (msg.what == 524368) {
                getGroupMemberFromDatabase();
                getGroupInfoFromDatabase();
            } else {
                hideInnerLoadView();
            }
        }
    };

    private TextView mGroupChatName;
    private ImageView mGroupChatIcon;
    private View mGroupManagerBack;
    private TextView mGroupMemberNum;
    private RecyclerView mGroupMemberRV;
    private GroupManagerAdapter mGroupManagerAdapter;
    private View mGroupMemberNickname;
    private TextView mMyGroupNick;
    private View mGroupChatQRCode;
    private OpenCameraUtils mOpenCameraUtils;
    private ImageView mMsgNotDisturb;
    private View mClearMsgRecord;
    private ImageView mGroupBanned;
    private View mGroupBannedLL;
    private TextView mExitGroup;
    private RelativeLayout mGroupNoticeRL;
    private TextView mGroupNoticeContentTV;
    private TextView mGroupIntroduce;
    private LinearLayout mGroupChatNameLL;
    private RelativeLayout mGroupWelcomeRL;
    private TextView mGroupWelcomeContentTV;
    /**
     * Rebuilt as a new list on every getGroupMemberFromDatabase call, holding role "2" members,
     * then "1", then "0". The adapter receives a subList view of it.
     */
    private List<GroupMemberEntity> mMemberEntityList;
    public static final String IVP_CHANGE_GROUP_ICON = "AES_IV_PLACEHOLDER";
    public static final String KEY_CHANGE_GROUP_ICON = "AES_KEY_PLACEHOLDER";
    /**
     * according screen width to calculate the icon num
     */
    private int mIconNum;
    /**
     * Set to the uploaded URL when an icon upload succeeds, and reset to empty when the
     * icon-change request in resultListener does not succeed.
     */
    private String newGroupIconUrl;
    private ImageView mGroupNameEditIV;
    private String oldGroupNameStr = "";
    /**
     * Current group name, taken from database or server info and replaced by the name returned
     * from the name-change page. It is passed back to that page on the next open.
     */
    private String groupName = "";
    private String groupId = "";
    /**
     * Set to true once the clear-history dialog is confirmed. It is sent to the caller under
     * IS_CLEAR_RECORD when the page is left with back.
     */
    private boolean isClearRecord = false;
    /**
     * Pop-up content, inflated on the first showPopWindow call and reused on later calls.
     */
    private View popWindowLayout = null;

    /**
     * Assigned this in onCreate; the network and dialog listeners use it for toasts.
     */
    private SuningBaseActivity mActivity;
    /**
     * Group introduction last read from database or server. When it is empty, a click opens the
     * edit page, and when it is not empty, the view page.
     */
    private String mIntroduce;
    private String groupImageUrl = "";
    /**
     * Recreated on every showPopWindow call; closePopWindow only sees the latest instance.
     */
    private PopupWindow popupWindowm;
    /**
     * These request codes must stay distinct from each other, from ACTIVITY_REQUEST_ID and from
     * the literal 1, because onActivityResult sends every code it does not match to
     * mOpenCameraUtils.
     */
    private static final int REQUEST_START_GROUP_NOTICE_EDIT = 10000;
    private static final int REQUEST_START_GROUP_INFO_CHANGE = 10001;
    private static final int REQUEST_START_GROUP_INTRODUCE = 10002;
    private static final int REQUEST_START_GROUP_WELCOME_EDIT = 10003;
    private static final int REQUEST_PERMISSION = 10009;
    /**
     * Role string read in getGroupMemberRoleFromDatabase. "0" hides the management controls, only
     * "1" shows the welcome row, and only "1" or "2" may open the notice editor when there is no
     * notice.
     */
    private String mGroupMemberRole;
    /**
     * Latest group info, replaced by each database read and each successful server query. It is
     * null until one of them yields a value, and the welcome click handles that null case.
     */
    private GroupInfoEntity mGroupInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41977, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate start");
        setContentView(R.layout.group_manager_layout, true);
        this.mActivity = this;
        // The group id must be read before initView and initData, since every query and request
        // below is keyed on it.
        getIntentData();
        initView();
        // initData writes into the views that initView has just bound, so the order of these two
        // calls matters.
        initData();
        // Registered after the first load, so events sent before this point are not received. Only
        // ACTION_GROUP_MANAGER_CHANGE is subscribed.
        YXGroupEventNotifier.getInstance().registerMessageEventListener(new GroupMsgAction[]{GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE}, listener);
    }

    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra leaves groupId null. updatePageFromUrl then skips the server request
        // because of its isEmpty check.
        groupId = getIntent().getStringExtra("groupId");
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGroupManagerBack = findViewById(R.id.btn_back);
        mGroupChatIcon = (ImageView) findViewById(R.id.group_chat_icon_im);
        mGroupChatName = (TextView) findViewById(R.id.group_chat_name_tv);
        mGroupNameEditIV = (ImageView) findViewById(R.id.group_name_edit_iv);
        mGroupMemberNum = (TextView) findViewById(R.id.group_member_num_tv);
        mGroupMemberRV = (RecyclerView) findViewById(R.id.group_member_rv);
        mGroupMemberNickname = findViewById(R.id.group_member_nickname_ll);
        mMyGroupNick = (TextView) findViewById(R.id.my_group_nick_tv);
        mGroupChatQRCode = findViewById(R.id.group_chat_qrcode_ll);
        mMsgNotDisturb = (ImageView) findViewById(R.id.item_msg_not_disturb_Switch);
        mClearMsgRecord = findViewById(R.id.clear_msg_record_ll);
        mGroupBanned = (ImageView) findViewById(R.id.item_group_banned);
        mGroupBannedLL = findViewById(R.id.group_banned_ll);
        mExitGroup = (TextView) findViewById(R.id.exit_group_tv);
        mGroupNoticeRL = (RelativeLayout) findViewById(R.id.group_notice_rl);
        mGroupNoticeContentTV = (TextView) findViewById(R.id.group_notice_content_tv);
        mGroupIntroduce = (TextView) findViewById(R.id.group_introduce);
        mGroupChatNameLL = (LinearLayout) findViewById(R.id.group_chat_name_ll);
        mGroupWelcomeRL = (RelativeLayout) findViewById(R.id.group_welcome_rl);
        mGroupWelcomeRL.setOnClickListener(this);
        mGroupWelcomeContentTV = (TextView) findViewById(R.id.group_welcome_content_tv);
        View gotoGroupMember = findViewById(R.id.group_member_rl);
        mGroupWelcomeRL = (RelativeLayout) this.findViewById(R.id.group_welcome_rl);
        mGroupWelcomeRL.setOnClickListener(this);
        mGroupWelcomeContentTV = (TextView) this.findViewById(R.id.group_welcome_content_tv);
        // The icon, introduction and name row are not wired here. They get listeners only in
        // getGroupMemberRoleFromDatabase, and only for roles other than "0".
        gotoGroupMember.setOnClickListener(this);
        mGroupMemberNickname.setOnClickListener(this);
        mGroupManagerBack.setOnClickListener(this);
        mGroupChatQRCode.setOnClickListener(this);
        mClearMsgRecord.setOnClickListener(this);
        mMsgNotDisturb.setOnClickListener(this);
        mGroupBanned.setOnClickListener(this);
        mExitGroup.setOnClickListener(this);
        mGroupNoticeRL.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The role is loaded first because updateGroupManagerView, called from
        // getGroupInfoFromDatabase, uses it to decide how an empty introduction is shown.
        getGroupMemberRoleFromDatabase();
        // The local data fills the page at once. updatePageFromUrl then overwrites it with server
        // data when it sends a request.
        getGroupInfoFromDatabase();
        getGroupMemberFromDatabase();
        updatePageFromUrl();
        // OpenCameraUtils is created after the loads. Camera, album and permission paths are
        // reached only from the pop-up, which a click opens later.
        mOpenCameraUtils = new OpenCameraUtils(that);
        mOpenCameraUtils.setPitureResultListener(this);
    }

    private void getGroupMemberRoleFromDatabase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any value other than "0", null included, takes the else branch below and shows the
        // management controls.
        mGroupMemberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, groupId);
        if ("0".equals(mGroupMemberRole)) {
            ViewUtils.setViewVisibility(mGroupBannedLL, View.GONE);
            ViewUtils.setViewVisibility(mExitGroup, View.VISIBLE);
            ViewUtils.setViewVisibility(mGroupChatQRCode, View.GONE);
            ViewUtils.setViewVisibility(mGroupNameEditIV, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mGroupBannedLL, View.VISIBLE);
            ViewUtils.setViewVisibility(mExitGroup, View.GONE);
            ViewUtils.setViewVisibility(mGroupChatQRCode, View.VISIBLE);
            ViewUtils.setViewVisibility(mGroupNameEditIV, View.VISIBLE);
            // Only this branch makes the icon, introduction and name row clickable, so role "0"
            // cannot open the icon pop-up, the introduction pages or the name page.
            mGroupChatIcon.setOnClickListener(this);
            mGroupIntroduce.setOnClickListener(this);
            mGroupChatNameLL.setOnClickListener(this);
        }
        // 群欢迎语是否显示
        if ("1".equals(mGroupMemberRole)) {
            ViewUtils.setViewVisibility(mGroupWelcomeRL, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mGroupWelcomeRL, View.GONE);
        }
        if ("1".equals(mGroupMemberRole)) {
            ViewUtils.setViewVisibility(mGroupWelcomeRL, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mGroupWelcomeRL, View.GONE);
        }
    }

    /**
     * 从数据库获取群信息并刷新界面【此方法只刷新群基本信息】
     */
    private void getGroupInfoFromDatabase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the query gives null, mGroupInfo becomes null and the views keep what they showed
        // before.
        mGroupInfo = YXGroupChatDataBaseManager.queryGroupInfoForGroupManager(that, groupId);
        if (mGroupInfo != null) {
            updateGroupManagerView(mGroupInfo);
        }
    }

    private void updateGroupManagerView(GroupInfoEntity groupInfoEntity) {
        if (PatchProxy.proxy(new Object[]{groupInfoEntity}, this, changeQuickRedirect, false, 41983, new Class[]{GroupInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // groupImageUrl keeps the portrait URL, and Meteor loads it into the icon with the default
        // contact head drawable passed as the fallback image.
        groupImageUrl = groupInfoEntity.getGroupPortraitUrl();
        Meteor.with(that).loadImage(groupImageUrl, mGroupChatIcon, R.drawable.icon_default_contact_head);
        groupName = groupInfoEntity.getGroupNickName();
        mGroupChatName.setText(groupName);
        mMyGroupNick.setText(groupInfoEntity.getGroupMyNickName());
        mIntroduce = groupInfoEntity.getGroupIntro();
        // An empty introduction is hidden for role "0". For other roles it is shown as a prompt to
        // set one, and their row is clickable.
        if (TextUtils.isEmpty(mIntroduce)) {
            if ("0".equals(mGroupMemberRole)) {
                ViewUtils.setViewVisibility(mGroupIntroduce, View.GONE);
            } else {
                ViewUtils.setViewVisibility(mGroupIntroduce, View.VISIBLE);
                mGroupIntroduce.setText("暂无群介绍,点击设置");
            }
        } else {
            ViewUtils.setViewVisibility(mGroupIntroduce, View.VISIBLE);
            mGroupIntroduce.setText(mIntroduce);
        }
        // Mute is an int in which 1 means on, while forbidden-talk is a string in which only "1"
        // means on. Any other value shows the off switch.
        mMsgNotDisturb.setBackgroundResource(groupInfoEntity.getGroupMute() == 1 ? R.drawable.yunxin_switch_open : R.drawable.yunxin_switch_off);
        mGroupBanned.setBackgroundResource("1".equals(groupInfoEntity.getIsForbiddenTalk()) ? R.drawable.yunxin_switch_open : R.drawable.yunxin_switch_off);
        // A null member count clears the text; plain concatenation would otherwise show "null人".
        if (groupInfoEntity.getGroupUserNum() == null) {
            mGroupMemberNum.setText("");
        } else {
            mGroupMemberNum.setText(groupInfoEntity.getGroupUserNum() + "人");
        }
        if (groupInfoEntity != null) {
            showGroupNotice(groupInfoEntity.getGroupNotice());
            showGroupWelcome(groupInfoEntity.getGroupWelcome());
        }
    }

    /**
     * 显示群公告
     *
     * @param noticeContent 群公告原始内容
     */
    private void showGroupNotice(String noticeContent) {
        if (PatchProxy.proxy(new Object[]{noticeContent}, this, changeQuickRedirect, false, 41984, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty input, a decode that yields null, and a decoded notice with empty content all
        // end in the same "暂无公告" placeholder.
        String note = "";
        if (TextUtils.isEmpty(noticeContent)) {
            note = "暂无公告";
        } else {
            GroupNoticeEntity noticeEntity = GroupMessageUtils.decodeGroupNotice(noticeContent);
            if (noticeEntity != null && !TextUtils.isEmpty(noticeEntity.getNoteContent())) {
                note = noticeEntity.getNoteContent();
            } else {
                note = "暂无公告";
            }
        }
        ViewUtils.setViewText(mGroupNoticeContentTV, note);
    }

    private void showGroupWelcome(String groupWelcomeStr) {
        if (PatchProxy.proxy(new Object[]{groupWelcomeStr}, this, changeQuickRedirect, false, 41985, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty welcome falls back to the group_welcome_no string resource.
        String welcomeStr = TextUtils.isEmpty(groupWelcomeStr) ? getString(R.string.group_welcome_no) : groupWelcomeStr;
        ViewUtils.setViewText(mGroupWelcomeContentTV, welcomeStr);
    }

    /**
     * 从数据库获取群成员并刷新界面
     */
    private void getGroupMemberFromDatabase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new list is made on each call, so a subList the adapter got from an earlier call still
        // points at the earlier list.
        mMemberEntityList = new ArrayList<>();
        // The three queries append role "2", then "1", then "0" members, and that order is the
        // order of icons on the strip.
        List<GroupMemberEntity> listMaster = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "2", true, false);
        if (listMaster != null && listMaster.size() > 0) {
            mMemberEntityList.addAll(listMaster);
        }
        List<GroupMemberEntity> listManager = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "1", true, false);
        if (listManager != null && listManager.size() > 0) {
            mMemberEntityList.addAll(listManager);
        }
        List<GroupMemberEntity> listNormal = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "0", true, false);
        if (listNormal != null && listNormal.size() > 0) {
            mMemberEntityList.addAll(listNormal);
        }
        // Integer arithmetic on the screen width in dp. For example, a 360 dp wide screen gives
        // (360 - 12) / 58 = 348 / 58 = 6 icons.
        mIconNum = (DimenUtils.px2dip(this, YXSystemUIUtils.getRealWidth(this)) - 12) / 58;
        // mIconNum is capped at the list size, so subList stays in range. With 4 members and room
        // for 6, subList(0, 4) is shown. An empty result leaves the strip as it was.
        if (mMemberEntityList != null && mMemberEntityList.size() > 0) {
            if (mMemberEntityList.size() < mIconNum) {
                mIconNum = mMemberEntityList.size();
            }
            updateGroupMemberView(mMemberEntityList.subList(0, mIconNum));
        }
    }

    private void updateGroupMemberView(List<GroupMemberEntity> groupMemberEntities) {
        if (PatchProxy.proxy(new Object[]{groupMemberEntities}, this, changeQuickRedirect, false, 41987, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter and a horizontal layout manager are built only once. Later calls swap the
        // data and notify the adapter.
        if (mGroupManagerAdapter == null) {
            mGroupManagerAdapter = new GroupManagerAdapter(that, groupMemberEntities);
            LinearLayoutManager layoutManager = new LinearLayoutManager(that, LinearLayoutManager.HORIZONTAL, false) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mGroupMemberRV.setLayoutManager(layoutManager);
            mGroupMemberRV.setAdapter(mGroupManagerAdapter);
        } else {
            mGroupManagerAdapter.setData(groupMemberEntities);
            mGroupManagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求群数据更新页面
     */
    private void updatePageFromUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "updatePageFromUrl start");
        // The whole method does nothing, with no loading view and no toast, when groupId is empty
        // or NotRepeatRequestHelper does not report isConnectSucessed for it.
        if (!TextUtils.isEmpty(groupId) && NotRepeatRequestHelper.getInstance().isConnectSucessed(groupId)) {
            if (NetworkUtil.isNetworkAvailable(that)) {
                // The loading view shown here is hidden on every outcome: a null entity, an empty
                // member list, a failure, or the empty message the worker thread sends after
                // saving members.
                displayInnerLoadView();
                YXQueryGroupInfoProcessor processor = new YXQueryGroupInfoProcessor(that);
                processor.setListener(new YXQueryGroupInfoProcessor.OnXYQueryGroupInfoListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void succeed(GroupManagerInfoEntity groupManagerInfoEntity) {
                        if (PatchProxy.proxy(new Object[]{groupManagerInfoEntity}, this, changeQuickRedirect, false, 42020, new Class[]{GroupManagerInfoEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This is called before the null check, so even a null answer marks the
                        // group in NotRepeatRequestHelper.
                        NotRepeatRequestHelper.getInstance().setGroupManagerMap(groupId);
                        if (groupManagerInfoEntity == null) {
                            hideInnerLoadView();
                            return;
                        }
                        //更新群信息数据
                        mGroupInfo = groupManagerInfoEntity.getGroupInfoEntity();
                        if (mGroupInfo != null) {
                            updateGroupManagerView(mGroupInfo);
                            String noticeContent = mGroupInfo.getGroupNotice();
                            String oldNotice = YXGroupChatDataBaseManager.queryGroupNotice(that, mGroupInfo.getGroupId());
                            // The stored notice is read before addOrUpdateGroupInfoInGroupManager
                            // writes the new info below. A non-empty notice that differs from it
                            // and has fewer than 5000 characters resets the notice state to 0 and
                            // raises ACTION_GROUP_NEW_NOTICE. Empty, unchanged or longer notices
                            // do neither.
                            if (!TextUtils.isEmpty(noticeContent) && !noticeContent.equals(oldNotice) && noticeContent.length() < 5000) {
                                YXGroupChatDataBaseManager.updateGroupNoticeState(that, mGroupInfo.getGroupId(), 0);
                                YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupNewNoticeEvent(
                                        GroupMsgAction.ACTION_GROUP_NEW_NOTICE, groupId));
                            }
                            YXGroupChatDataBaseManager.addOrUpdateGroupInfoInGroupManager(that, mGroupInfo);
                        }
                        //更新群成员数据
                        final List<GroupMemberEntity> groupMemberEntities = groupManagerInfoEntity.getGroupMemberEntities();
                        if (groupMemberEntities != null && groupMemberEntities.size() > 0) {
                            // The list is sorted in place with YXNumComparator before it is shown.
                            // The worker thread then reads the same, already sorted list.
                            Collections.sort(groupMemberEntities, new YXNumComparator());
                            updateGroupMemberView(groupMemberEntities);
                            // The list object given to the adapter is also passed to this worker.
                            // The worker sets each element's hump pinyin from its name and saves
                            // them all in one addOrUpdateGroupMember call.
                            new Thread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42022, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    //计算群成员的拼音后存入数据库
                                    for (int i = 0; i < groupMemberEntities.size(); i++) {
                                        groupMemberEntities.get(i).setHumpPinYin(PinYinUtils.getHumpPinyin(groupMemberEntities.get(i).getName()));
                                    }
                                    YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, groupMemberEntities);
                                    // The empty message 0 reaches the else branch of handleMessage
                                    // and hides the loading view on the main thread.
                                    handler.sendEmptyMessage(0);
                                }
                            }).start();
                        } else {
                            hideInnerLoadView();
                        }
                    }

                    @Override
                    public void failed(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42021, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null errorMsg gives no toast, but the loading view is still hidden.
                        if (errorMsg != null && mActivity != null) {
                            mActivity.displayToast(errorMsg);
                        }
                        hideInnerLoadView();
                    }
                });
                // The request carries the connection manager's session id and the group id. Its
                // answer arrives in succeed or failed above.
                processor.post(ConnectionManager.getInstance().getSessionId(), groupId);
            } else {
                // Without a network, the loading view is hidden and a toast is shown; no request
                // is sent.
                hideInnerLoadView();
                if (mActivity != null) {
                    mActivity.displayToast("网络连接失败，请检查网络设置");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41989, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every branch compares the clicked view's id. This one method serves the page rows and
        // switches as well as the three pop-up buttons and the pop-up root wired in showPopWindow.
        if (v.getId() == R.id.group_member_rl) {//群成员跳转
            // The click is recorded through YunXinDepend before the member page opens. That page
            // is started without waiting for a result.
            YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120102");
            DLIntent intent1 = new DLIntent();
            intent1.setPluginPackage("com.mivaro.mobile.yunxin");
            intent1.putExtra("groupId", groupId);
            intent1.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberActivity");
            startPluginActivity(intent1);
        } else if (v.getId() == R.id.group_member_nickname_ll) {
            //跳设置我的群昵称页面
            YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120105");
            DLIntent intent = new DLIntent();
            intent.setPluginPackage("com.mivaro.mobile.yunxin");
            intent.putExtra("groupMemberNickname", mMyGroupNick.getText());
            intent.putExtra("groupId", groupId);
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.ModifyGroupNickActivity");
            // Request code 1 brings the new nickname back in the groupMemberNickname extra, which
            // case 1 of onActivityResult handles.
            startPluginActivityForResult(intent, 1);
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.group_chat_qrcode_ll) {
            //跳转到二维码页面
            gotoGroupQRPage();
        } else if (v.getId() == R.id.clear_msg_record_ll) {
            //清空群聊天记录
            showClearMsgRecordDialog();
        } else if (v.getId() == R.id.item_msg_not_disturb_Switch) {
            //开启关闭消息免打扰
            requestModifyGroupDisturb();
        } else if (v.getId() == R.id.item_group_banned) {
            //开启关闭群禁言信息
            showGroupBannedDialog();
        } else if (v.getId() == R.id.exit_group_tv) {
            //退出群
            showExitGroupDialog();
        } else if (v.getId() == R.id.group_notice_rl) {
            //群公告
            DLIntent intentNotice = new DLIntent();
            intentNotice.setPluginPackage("com.mivaro.mobile.yunxin");
            intentNotice.putExtra("groupId", groupId);
            SuningLog.d(TAG, "_fun#onClick：notice = " + YXGroupChatDataBaseManager.queryGroupNotice(that, groupId) + ", role = " + mGroupMemberRole);
            // The edit page opens only when no notice exists and the role is "1" or "2". Everyone
            // else, including those roles once a notice exists, gets the view page. Both pages
            // return through REQUEST_START_GROUP_NOTICE_EDIT.
            if (GroupMessageUtils.isGroupNoticeEmpty(that, groupId) && ("1".equals(mGroupMemberRole)
                    || "2".equals(mGroupMemberRole))) {
                //群公告为空并且为群主或管理员
                intentNotice.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeEditActivity");
            } else {
                //其他情况查看群公告
                intentNotice.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeActivity");
            }
            startPluginActivityForResult(intentNotice, REQUEST_START_GROUP_NOTICE_EDIT);
        } else if (v.getId() == R.id.group_introduce) {
            //群介绍
            modifyGroupIntroduce();
        } else if (v.getId() == R.id.group_chat_name_ll) {//跳转修改群名称页面
            jumpToGroupNameActivity();
        } else if (v.getId() == R.id.group_chat_icon_im) {
            showPopWindow();
        } else if (v.getId() == R.id.pop_group_info_change_open_camera) {
            // The permission check may open the camera at once or ask for permissions. In both
            // cases the pop-up is closed right after.
            checkCameraPermission();
            closePopWindow();
        } else if (v.getId() == R.id.pop_group_info_change_open_album) {
            // The album result comes back through the default branch of onActivityResult, and only
            // when the result code is RESULT_OK.
            mOpenCameraUtils.openSystemPhotoAlbum();
            closePopWindow();
        } else if (v.getId() == R.id.pop_group_info_change_cancel) {
            closePopWindow();
        } else if (v.getId() == R.id.group_welcome_rl) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14317$@$1431701$@$143170104");
            DLIntent intentWelcome = new DLIntent();
            intentWelcome.setPluginPackage("com.mivaro.mobile.yunxin");
            intentWelcome.putExtra("groupId", groupId);
            // When mGroupInfo is not loaded, the welcome counts as empty. An empty welcome opens
            // the edit page; otherwise the view page opens.
            String groupWelcome = mGroupInfo == null ? null : mGroupInfo.getGroupWelcome();
            intentWelcome.putExtra("groupWelcome", groupWelcome);
            if (TextUtils.isEmpty(groupWelcome)) {
                intentWelcome.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeEditActivity");
            } else {
                intentWelcome.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeViewActivity");
            }
            startPluginActivityForResult(intentWelcome, REQUEST_START_GROUP_WELCOME_EDIT);
        } else if (v.getId() == R.id.group_welcome_rl) {
            DLIntent intentWelcome = new DLIntent();
            intentWelcome.setPluginPackage("com.mivaro.mobile.yunxin");
            intentWelcome.putExtra("groupId", groupId);
            intentWelcome.putExtra("groupWelcome", mGroupInfo.getGroupWelcome());
            if (TextUtils.isEmpty(mGroupInfo.getGroupWelcome())) {
                intentWelcome.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeEditActivity");
            } else {
                intentWelcome.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeViewActivity");
            }
            startPluginActivityForResult(intentWelcome, REQUEST_START_GROUP_WELCOME_EDIT);
        } else if (v.getId() == R.id.ll_popwindow_group_info_change_layout) {
            closePopWindow();
        }
    }

    private void jumpToGroupNameActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent intent = new DLIntent();
        // Passes groupId and the current groupName under GROUP_ID_KEY and GROUP_NAME_KEY.
        // ACTIVITY_REQUEST_ID routes the answer back to onActivityResult.
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNameChangeActivity");
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        startPluginActivityForResult(intent, ACTIVITY_REQUEST_ID);
    }

    private void showPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The content view is inflated and its three buttons and root are wired only on the first
        // call. Later calls reuse the same view.
        if (null == popWindowLayout) {
            popWindowLayout = LayoutInflater.from(this).inflate(R.layout.popwindow_group_info_change, null, false);
            TextView openCamera = (TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_open_camera);
            openCamera.setOnClickListener(this);
            TextView openAlbum = (TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_open_album);
            openAlbum.setOnClickListener(this);
            TextView cancel = (TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_cancel);
            cancel.setOnClickListener(this);
            popWindowLayout.setOnClickListener(this);
        }
        // A new full-screen, focusable window is created on every call and stored in popupWindowm,
        // which replaces the reference to any earlier window.
        popupWindowm = new PopupWindow(popWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowm.setOutsideTouchable(false);
        popupWindowm.setBackgroundDrawable(null);
        popupWindowm.setFocusable(true);
        // The icon view is only the parent that supplies the window token. NO_GRAVITY with offsets
        // 0, 0 places the window at the screen origin.
        popupWindowm.showAtLocation(mGroupChatIcon, Gravity.NO_GRAVITY, 0, 0);
    }

    private void closePopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the window created by the latest showPopWindow call is dismissed, and only while it
        // is showing.
        if (popupWindowm.isShowing()) {
            popupWindowm.dismiss();
        }
    }

    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list means nothing is missing, so the camera opens at once. Otherwise
        // the missing permissions are requested, and onRequestPermissionsResult opens the camera
        // if all of them are granted.
        List<String> lackedPermission = PermissionUtils.checkPermission(that);
        if (lackedPermission == null || lackedPermission.size() <= 0) {
            mOpenCameraUtils.doCamera();
            return;
        }
        ActivityCompat.requestPermissions(that, lackedPermission.toArray(new String[lackedPermission.size()]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 41994, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // A single denied entry makes the whole result a failure. An empty permissions array
            // leaves permissionGranted true and opens the camera.
            boolean permissionGranted = true;

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                }
            }
            if (permissionGranted) {
                displayToast("相机授权成功！");
                mOpenCameraUtils.doCamera();
            } else {
                displayToast("打开相机或者读写内存卡授权失败！");
            }
        }
    }

    private void modifyGroupIntroduce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.putExtra("groupId", groupId);
        // An empty introduction opens the edit page without text. A non-empty one is passed as
        // group_introduce to the view page. Both return through REQUEST_START_GROUP_INTRODUCE.
        if (TextUtils.isEmpty(mIntroduce)) {
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.ModifyGroupIntroduceEditActivity");
        } else {
            intent.putExtra("group_introduce", mIntroduce);
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.ModifyGroupIntroduceActivity");
        }
        startPluginActivityForResult(intent, REQUEST_START_GROUP_INTRODUCE);
    }

    private void showClearMsgRecordDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (that == null) {
            return;
        }
        String title = "是否清空该群的聊天记录?";
        String leftText = "取消";
        String rightText = "确认";
        View.OnClickListener onLeftClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        };
        View.OnClickListener onRightClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42023, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120107");

                // maxVersion is computed before the deletions further down in this listener. It is
                // then sent with the login id and the group id in the read packet.
                long maxVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, groupId);
                //更新最大消息版本号给接口发送已读消息包
                YXGroupChatMsgHelper.getInstance().sendMsgReadPacket(DataBaseManager.getLoginId(that), maxVersion, groupId);
                //更新群最小版本号
                GroupMessageUtils.updateGroupMinVersion(that, groupId);
                //删除群聊天信息
                YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(that, groupId);
                //更新最后一条消息
                YXGroupChatDataBaseManager.updateGroupConversationLastMsg(that, null, groupId);
                // Only the flag is set here. The caller learns of the clearing through
                // IS_CLEAR_RECORD when the page is left with back.
                isClearRecord = true;
            }
        };
        this.displayChatAlertMessage(title, leftText, onLeftClickListener, rightText, onRightClickListener, false);
    }

    public void requestModifyGroupDisturb() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //设置消息免打扰的开关
        YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120106");
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            // The current state is read from the database, not from the switch image, and 1 means
            // on. For example, state 1 gives flag true and isMute 0, so mute is turned off and the
            // switch shows off on success. Any other state sends 1 and shows on.
            int muteState = YXGroupChatDataBaseManager.queryGroupMuteState(that, groupId);
            SuningLog.d(TAG, "_fun#requestModifyGroupDisturb:muteState = " + muteState);
            final boolean flag = (muteState == 1);
            final int isMute;
            if (flag) {
                isMute = 0;
            } else {
                isMute = 1;
            }
            YXModifyGroupDisturbProcessor processor = new YXModifyGroupDisturbProcessor(that);
            processor.setListener(new YXModifyGroupDisturbProcessor.OnXYModifyGroupDisturbListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void succeed(boolean succeedFlag) {
                    if (PatchProxy.proxy(new Object[]{new Byte(succeedFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42024, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideInnerLoadView();
                    if (succeedFlag) {
                        // Both the group record and its conversation entry get the new state
                        // before the switch image changes. A false succeedFlag leaves both records
                        // and the switch as they were.
                        YXGroupChatDataBaseManager.updateGroupMuteState(that, isMute, groupId);
                        YXGroupChatDataBaseManager.updateGroupMuteStateInPointConversation(that, isMute, groupId);
                        mMsgNotDisturb.setBackgroundResource(flag ? R.drawable.yunxin_switch_off : R.drawable.yunxin_switch_open);
                    } else {
                        mActivity.displayToast("操作失败，请稍后再试");
                    }
                }

                @Override
                public void failed(String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42025, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (errorMsg != null && mActivity != null) {
                        mActivity.displayToast(errorMsg);
                    }
                    hideInnerLoadView();
                }
            });
            // isMute is sent as the string "0" or "1".
            processor.post(ConnectionManager.getInstance().getSessionId(), groupId, isMute + "");
        } else if (mActivity != null) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
        }
    }

    private void showGroupBannedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is chosen from the stored forbidden-talk value. "0" asks to ban all members,
        // and any other value, null included, asks to lift the ban.
        final String isForbidden = YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that, groupId);
        SuningLog.d(TAG, "_fun#showGroupBannedDialog:isForbidden = " + isForbidden);
        if ("0".equals(isForbidden)) {
            String title = "确认将全体成员禁言吗?";
            String leftText = "取消";
            String rightText = "确认";
            View.OnClickListener onLeftClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                }
            };
            View.OnClickListener onRightClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42026, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (NetworkUtil.isNetworkAvailable(that)) {
                        // Both confirm buttons pass the stored value to requstForbiddenTalkGroup,
                        // which flips it. Only the lift dialog's confirm records a click event.
                        requstForbiddenTalkGroup(isForbidden);
                    } else if (mActivity != null) {
                        mActivity.displayToast("网络连接失败，请检查网络设置");
                    }
                }
            };
            this.displayChatAlertMessage(title, leftText, onLeftClickListener, rightText, onRightClickListener, false);
        } else {
            String title = "确认解除全体成员禁言吗?";
            String leftText = "取消";
            String rightText = "确认";
            View.OnClickListener onLeftClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                }
            };
            View.OnClickListener onRightClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42010, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //设置群禁言的开关
                    YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120108");
                    if (NetworkUtil.isNetworkAvailable(that)) {
                        requstForbiddenTalkGroup(isForbidden);
                    } else if (mActivity != null) {
                        mActivity.displayToast("网络连接失败，请检查网络设置");
                    }
                }
            };
            this.displayChatAlertMessage(title, leftText, onLeftClickListener, rightText, onRightClickListener, false);
        }
    }

    private void showExitGroupDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = "退出群后不会通知其他成员，并不再接收此群的任何消息。";
        String leftText = "取消";
        String rightText = "确认";
        View.OnClickListener onLeftClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        };
        View.OnClickListener onRightClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42011, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //确认退出群
                YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14312$@$1431201$@$143120109");
                // The network is checked when the user confirms, not when the dialog opens.
                if (NetworkUtil.isNetworkAvailable(that)) {
                    requstExitGroup();
                } else if (mActivity != null) {
                    mActivity.displayToast("网络连接失败，请检查网络设置");
                }
            }
        };
        this.displayChatAlertMessage(title, leftText, onLeftClickListener, rightText, onRightClickListener, false);
    }

    /**
     * 退出群
     */
    public void requstExitGroup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        YXQuitGroupProcessor processor = new YXQuitGroupProcessor(that);
        processor.setListener(new YXQuitGroupProcessor.OnYXQuitGroupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void succeed(boolean succeedFlag) {
                if (PatchProxy.proxy(new Object[]{new Byte(succeedFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42012, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A false succeedFlag does nothing: there is no toast and the page stays open. On
                // success, the helper entry and all local records for the group are removed, and
                // ACTION_GROUP_QUIT is sent before the page closes.
                if (succeedFlag) {
                    NotRepeatRequestHelper.getInstance().removeGroupId(groupId);
                    YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(that, groupId);
                    YXGroupChatDataBaseManager.deleteGroupMembersByGroupId(that, groupId);
                    YXGroupChatDataBaseManager.deleteGroupInfoByGroupId(that, groupId);
                    YXGroupChatDataBaseManager.deleteGroupConversitionByGroupId(that, groupId);
                    YXGroupChatMsgHelper.setGroupMinVersion(that, groupId, -1L);
                    YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMessageEvent(GroupMsgAction.ACTION_GROUP_QUIT, groupId));

                    DLIntent intent = new DLIntent();
                    intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.GroupChatActivity");
                    intent.putExtra(QUIT_GROUP, true);
                    // The result tells the caller through QUIT_GROUP that the user left. finish
                    // closes the page without running onBackPressed, so IS_CLEAR_RECORD is not
                    // sent on this path.
                    GroupManagerActivity.this.setPluginResult(RESULT_OK, intent);
                    GroupManagerActivity.this.finish();
                }
            }

            @Override
            public void failed(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42013, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (errorMsg != null && mActivity != null) {
                    mActivity.displayToast(errorMsg);
                }
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), groupId);
    }

    /**
     * 跳转到群二维码页面
     */
    private void gotoGroupQRPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent intent = new DLIntent();
        intent.putExtra(GROUP_ID_KEY, groupId);
        // Uses the name as it is currently shown, which includes a name returned from the name
        // page. The group_avatar extra is left out while mGroupInfo is null.
        intent.putExtra(GROUP_NAME_KEY, mGroupChatName.getText().toString());
        if (mGroupInfo != null) {
            intent.putExtra("group_avatar", mGroupInfo.getGroupPortraitUrl());
        }
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupqrcode.GroupQRCodeActivity");
        startPluginActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result always carries IS_CLEAR_RECORD, which is false unless the clear dialog was
        // confirmed during this visit.
        DLIntent intent = new DLIntent();
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.GroupChatActivity");
        intent.putExtra(IS_CLEAR_RECORD, isClearRecord);
        GroupManagerActivity.this.setPluginResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    public void requstForbiddenTalkGroup(final String isForbiddenTalk) {
        if (PatchProxy.proxy(new Object[]{isForbiddenTalk}, this, changeQuickRedirect, false, 42003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isForbiddenTalk == null) {
            return;
        }
        // Works as a toggle. A stored "1" sends action "0", and any other non-null value sends
        // "1". A null value returns before any request is made.
        final boolean isGroupBannedOpen = "1".equals(isForbiddenTalk);
        final String action;
        if (isGroupBannedOpen) {
            action = "0";
        } else {
            action = "1";
        }

        YXForbiddenTalkGroupProcessor processor = new YXForbiddenTalkGroupProcessor(that);
        processor.setListener(new YXForbiddenTalkGroupProcessor.OnYXForbiddenTalkGroupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void succeed(boolean succeedFlag) {
                if (PatchProxy.proxy(new Object[]{new Byte(succeedFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42014, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (succeedFlag) {
                    // The new value action is written to the database. The switch shows on when
                    // the ban was off before, which is when action is "1".
                    YXGroupChatDataBaseManager.updateGroupForbiddenTalk(that, groupId, action);
                    mGroupBanned.setBackgroundResource(!isGroupBannedOpen ? R.drawable.yunxin_switch_open : R.drawable.yunxin_switch_off);
                } else {
                    mActivity.displayToast("操作失败，请稍后再试");
                }
            }

            @Override
            public void failed(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42015, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (errorMsg != null && mActivity != null) {
                    mActivity.displayToast(errorMsg);
                }
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), groupId, action);
    }

    /**
     * 处理子页面及相机、相册返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 42004, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.i(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        // A cancelled or failed result returns before the switch, so camera and album results
        // without RESULT_OK never reach mOpenCameraUtils either.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_START_GROUP_NOTICE_EDIT:
                // The notice is read again from the database instead of from data, then shown
                // through the same decode path as on load.
                showGroupNotice(YXGroupChatDataBaseManager.queryGroupNotice(that, groupId));
                return;
            case REQUEST_START_GROUP_INTRODUCE:
                // mIntroduce is refreshed as well, so the next click chooses the edit or view page
                // from the new value.
                mIntroduce = YXGroupChatDataBaseManager.queryGroupIntroduce(that, groupId);
                if (TextUtils.isEmpty(mIntroduce)) {
                    mGroupIntroduce.setText("暂无群介绍，点击设置");
                } else {
                    mGroupIntroduce.setText(mIntroduce);
                }
                return;
            case REQUEST_START_GROUP_WELCOME_EDIT:
                // The welcome text comes from the returned intent, not from the database. It is
                // also written into mGroupInfo so that the next welcome click sees it.
                if (data != null) {
                    String welcomeStr = data.getStringExtra("groupWelcome");
                    if (mGroupInfo != null) {
                        mGroupInfo.setGroupWelcome(welcomeStr);
                    }
                    showGroupWelcome(welcomeStr);
                }
                return;
            case ACTIVITY_REQUEST_ID:
                if (data == null) return;
                // groupName is overwritten even when the extra is missing or empty, but the title
                // only changes for a non-empty name.
                groupName = data.getStringExtra(GROUP_NAME_KEY);
                if (!TextUtils.isEmpty(groupName)) {
                    setGroupNameView(groupName);
                }
                return;

            case 1:
                if (data != null) {
                    String nickname = data.getStringExtra("groupMemberNickname");
                    if (nickname != null) {
                        mMyGroupNick.setText(nickname);
                    }
                    // The logged-in user's entry on the strip is renamed in place. Only the first
                    // entry whose friend id equals the login id is changed, and the loop stops
                    // after notifying the adapter.
                    List<GroupMemberEntity> groupMemberList = mGroupManagerAdapter == null ? null : mGroupManagerAdapter.getData();
                    if (groupMemberList != null && groupMemberList.size() > 0) {
                        for (int i = 0, size = groupMemberList.size(); i < size; i++) {
                            if (DataBaseManager.getLoginId(that).equals(groupMemberList.get(i).getFriendId())) {
                                groupMemberList.get(i).setName(nickname);
                                mGroupManagerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                return;
            default:
                // Any request code not matched above is handed to OpenCameraUtils as a camera or
                // album result, which reaches showPiture or onPitureFail.
                mOpenCameraUtils.onPitureResultForActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    private void setGroupNameView(String groupName) {
        if (PatchProxy.proxy(new Object[]{groupName}, this, changeQuickRedirect, false, 42005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupName)) return;
        mGroupChatName.setText(groupName);
    }

    @Override
    public void onPitureFail() {
    }

    /**
     * 主要流程：先更新本地Bitmap，再上传图片到服务器生成新的URL，
     * 再调用接口通知服务器更新头像
     */
    @Override
    public void showPiture(Bitmap bitmap, String imagePaht) {
        if (PatchProxy.proxy(new Object[]{bitmap, imagePaht}, this, changeQuickRedirect, false, 42006, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != bitmap) {
            // The chosen bitmap is shown in the icon before the upload begins. The file at
            // imagePaht is then uploaded.
            mGroupChatIcon.setImageBitmap(bitmap);
            SuningLog.d(TAG, "imagePaht:" + imagePaht);
            uploadGroupImage(imagePaht);
        } else {
            displayToast("图片操作异常");
        }
    }

    private void uploadGroupImage(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 42007, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path shows a toast and returns before the network check, so no loading view is
        // shown.
        if (TextUtils.isEmpty(filePath)) {
            SuningLog.d(TAG, "群图标图片地址为 空 ");
            displayToast("修改群头像失败！");
            return;
        }
        if (NetworkUtil.isNetworkAvailable(that)) {
            // The loading view is hidden by showUploadFailed when the upload fails, or by
            // resultListener once the icon-change request answers.
            displayInnerLoadView();
            NewUploadFileProcessor fileProcessor = new NewUploadFileProcessor(that, new UploadFileProcessor.UploadFileListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String onlineUrl) {
                    if (PatchProxy.proxy(new Object[]{onlineUrl}, this, changeQuickRedirect, false, 42017, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        newGroupIconUrl = onlineUrl;
                        String encryptUrl = "";
                        try {
                            // AESOperator encrypts the uploaded URL with KEY_CHANGE_GROUP_ICON as
                            // the key and IVP_CHANGE_GROUP_ICON as the IV before it is sent.
                            encryptUrl = AESOperator.Encrypt(onlineUrl, KEY_CHANGE_GROUP_ICON, IVP_CHANGE_GROUP_ICON);
                            SuningLog.d("encryptUrl:" + encryptUrl);
                        } catch (Exception ex) {
                            SuningLog.d("encryptUrl:" + ex.getMessage());
                        }

                        // The encrypted URL is posted with groupId, and the answer arrives in
                        // resultListener.
                        new YXGroupImageChangeProcessor(that, resultListener).post(groupId, encryptUrl);
                    } else {
                        SuningLog.d(TAG, "uploadGroupImage  onlineUrl is null");
                        showUploadFailed();
                    }
                }

                @Override
                public void onProgress(int percent) {
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42018, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.w("uploadGroupImage  is Failed");
                    showUploadFailed();
                }
            }, YunxinChatConfig.getInstance(that.getApplicationContext()).getChatTimelyOnLineUploadImgUrl());
            fileProcessor.upload(filePath);
        } else {
            displayToast("网络链接失败！");
        }
    }

    // The uploader calls back on its own thread, so the page is told on the main thread.
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideInnerLoadView();
                displayToast("修改群头像失败！");
            }
        });
    }

    /**
     * Handles the answer to the icon-change request. The loading view is hidden first in every
     * case.
     */
    private final SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42016, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            hideInnerLoadView();
            boolean resultFlag = true;
            // The change counts as saved only when the result is non-null and successful, its data
            // is a BaseGroupEntity, and that entity reports success. Every other path clears
            // newGroupIconUrl and shows a toast.
            if (result != null && result.isSuccess()) {
                Object data = result.getData();
                if (data != null && data instanceof BaseGroupEntity) {
                    BaseGroupEntity baseEntity = (BaseGroupEntity) data;
                    if (baseEntity.isSuccess()) {
                    } else {
                        resultFlag = false;
                    }
                } else {
                    resultFlag = false;
                }
            } else {
                resultFlag = false;
            }
            if (!resultFlag) {
                newGroupIconUrl = "";
                displayToast("网络连接异常，群头像保存失败");
            }
        }
    };

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42008, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A fixed statistics path to which the group id, as formatted by
        // GroupMessageUtils.handleGroupId, is appended.
        return "云信消息中心/群聊会话页/" + "群聊管理页" + GroupMessageUtils.handleGroupId(groupId);
    }
}
