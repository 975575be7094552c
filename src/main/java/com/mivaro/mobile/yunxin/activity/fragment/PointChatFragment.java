/*
 * Runs a one-to-one chat screen with a single contact. onCreateView reads the contact and
 * conversation from the launching intent, restores any draft and requests user info.
 * onSuccessUserInfo then loads stored messages in pages of 30. Outgoing text, media, template and
 * robot-text messages go out through ChatManager. EventNotifier events and network processor
 * results are reposted to mHandler, so list updates all happen in handleMessage. startIndex counts
 * messages already in mMsgList and is the offset for the next history page, so every local append
 * also increments it. Most methods first offer the call to the Robust redirect and return early
 * when it handles the call.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.BindCustomerManagerProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.ExistsCustomerManagerProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryStoreTipProcessor;
import com.mivaro.mobile.yunxin.common.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.runnable.ReadedMsgVersionRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 类名：PointChatFragment
 * 用途：聊天
 */
public class PointChatFragment extends YXBaseChatFragment implements XListView.IXListViewListener {

    /**
     * Static hook that PatchProxy.proxy consults in every guarded method here, including those in
     * the inner and anonymous classes. A guarded method skips its own body only when the returned
     * result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * TAG
     */
    private static final String TAG = "PointChatFragment";

    /**
     * 预约成功消息类型
     */
    private static final String APPOINT_SUCCESS_TYPE = "12";

    /**
     * 预约取消消息类型
     */
    private static final String APPOINT_CANCEL_TYPE = "13";

    /**
     * 联系人
     */
    private ContactEntity mContact;
    /**
     * 来源于SNMD
     */
    private boolean isFromSNMD = false;
    /**
     * 来源于SNFC
     */
    private boolean isFromSNFC = false;
    /**
     * 是否有草稿
     */
    private boolean haveDraft;


    /**
     * 消息事件监听
     */
    private MessageEventListener mEventListener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent event) {
            // Each recognised action is mapped to a what code and reposted to mHandler, so the
            // list is touched only in handleMessage and not on whatever thread the notifier uses.
            // Actions not listed here are dropped. The five actions match the set registered in
            // onCreateView.
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39566, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (event.getAction() == MsgAction.ACTION_IN_NEW_MSG) {
                sendMsgToHandler(524288, event);
            } else if (event.getAction() == MsgAction.ACTION_OUT_MSG_STATUS_CHANGED) {
                sendMsgToHandler(524291, event);
            } else if (event.getAction() == MsgAction.ACTION_OUT_IMAGE_PROGRESS) {
                sendMsgToHandler(524293, event);
            } else if (event.getAction() == MsgAction.ACTION_DOWNLOAD_PROGRESS) {
                sendMsgToHandler(589861, event);
            } else if (event.getAction() == MsgAction.ACTION_DOWNLOAD_COMPLETE) {
                sendMsgToHandler(589862, event);
            }

        }
    };

    /**
     * Shared by the event listener, the network processors built in this class, updateTemplateInfo
     * and the delayed refresh. The what codes sent here are the ones handleMessage switches on.
     */
    private Handler mHandler = new YunxinBaseFragment.MyHandler(this);

    /**
     * 发送消息到Handler中去处理
     *
     * @param isWhat  what
     * @param isVLaue value
     */
    private void sendMsgToHandler(int isWhat, Object isVLaue) {
        if (PatchProxy.proxy(new Object[]{isWhat, isVLaue}, this, changeQuickRedirect, false, 39548, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null value is sent as an empty message carrying only the what code. The handleMessage
        // branches that cast obj then receive null, and the handlers they call check for null
        // before reading it.
        Message msg = new Message();
        msg.what = isWhat;
        if (isVLaue != null) {
            msg.obj = isVLaue;
            mHandler.sendMessage(msg);
        } else {
            mHandler.sendEmptyMessage(isWhat);
        }
    }

    /**
     * 构造函数
     */
    public PointChatFragment() {

    }


    @SuppressLint("ValidFragment")
    public PointChatFragment(SuningBaseActivity activity) {
        super(activity);
    }

    /**
     * 消息处理函数
     *
     * @param msg msg
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39518, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleMessage(msg);
        // Runs after super so the base class still sees every message. No list, toast or database
        // work is then done once either activity is finishing.
        if (mActivity == null || that == null || mActivity.isFinishing() || that.isFinishing()) {
            SuningLog.w(TAG, "_fun#handleMessage:current activity is finish!");
            return;
        }
        // Event codes come from mEventListener. 589845 and 589846 come from updateTemplateInfo.
        // The remaining codes are results of network processors built with mHandler.
        if (msg.what == 524288) {
            handleNewMessageEvent((ReceiveMsgEvent) msg.obj);
        } else if (msg.what == 524291) {    //处理发送消息之后的状态
            handleMsgStatusEvent((MessageEvent) msg.obj);
        } else if (msg.what == 524293) {    //处理聊天界面点击图片，图片上传的进度
            handleImageProgressEvent((MessageEvent) msg.obj);
        } else if (msg.what == 589845) {  //发送模板消息
            // 589845 sends local type 10, which sendMessage turns into an unlisted "143" message.
            // 589846 below sends type 9, a "142" message that is also appended to the list. An
            // empty string sends nothing.
            if (msg.obj != null && msg.obj instanceof String) {
                String mesStr = (String) msg.obj;
                if (!TextUtils.isEmpty(mesStr)) {
                    sendMessage(10, mesStr, null, "");
                }
            }
        } else if (msg.what == 589846) {   //选择了，发送模板消息
            if (msg.obj != null && msg.obj instanceof String) {
                String mesStr = (String) msg.obj;
                if (!TextUtils.isEmpty(mesStr)) {
                    sendMessage(9, mesStr, null, "");
                }
            }
        } else if (msg.what == 589856) {  //点击了设置客户经理
            if (msg.obj != null && msg.obj instanceof String) {
                String mesStr = (String) msg.obj;
                // The robot JSON pairs the given text plus the suffix "点击设置" with the hint
                // "click". addBindCustomerManagerMsg stores it as a "2303" message, whose click
                // later calls bindCustomerManager.
                String sendMsg = MessageUtils.createRobotSentTextJson(mesStr + "点击设置", "click");

                addBindCustomerManagerMsg(sendMsg);
            }
        } else if (msg.what == 589857) { //设置客服经理成功
            // On a successful bind, a "2303" message found in the list is rewritten with the same
            // text and the hint "clicked", persisted and shown. Then, if the result map has both
            // "template" and "sawpTemplate", they become a robot-text message sent as type 12
            // ("2304"). A missing map or either key skips the send.
            MsgEntity robotEntity = MessageUtils.getMsgByMsgType(mMsgList, "2303");
            if (robotEntity != null) {
                RobotSendText robotSendText = MessageUtils.decodeRobotSendTextFromJson(robotEntity.getMsgContent());
                if (robotSendText != null) {
                    String clickText = robotSendText.getText();
                    String clickedJson = MessageUtils.createRobotSentTextJson(clickText, "clicked");
                    robotEntity.setMsgContent(clickedJson);
                    DataBaseManager.updatePointMessage(that, robotEntity);
                    jumpToBottom(true);
                }
            }

            Object obj = msg.obj;
            if (obj != null && obj instanceof Map<?, ?>) {
                Map<String, String> jsonMap = (Map<String, String>) obj;
                String toastText = jsonMap.get("template");
                String send = jsonMap.get("sawpTemplate");
                if (!TextUtils.isEmpty(toastText) && !TextUtils.isEmpty(send)) {
                    String sendMsg = MessageUtils.createRobotSentTextJson(toastText, send);
                    if (!TextUtils.isEmpty(sendMsg)) {
                        sendMessage(12, sendMsg, null, null);
                    }
                }
            }

        } else if (msg.what == 589858) {   //设置客户经理失败
            // Shows the server's "template" text when present. In every other case, including a
            // non-map or null obj, it falls back to the fixed failure text.
            Object obj = msg.obj;
            if (obj != null && obj instanceof Map<?, ?>) {
                Map<String, String> jsonMap = (Map<String, String>) obj;
                String message = jsonMap.get("template");
                if (!TextUtils.isEmpty(message)) {
                    displayToast(message);
                } else {
                    displayToast("设置客户经理失败");
                }
            } else {
                displayToast("设置客户经理失败");
            }
        } else if (msg.what == 458801) {   //更新联系人信息
            // The save time is stored under a key built from the user, the contact and
            // "last_get_contact_time". updateContactInfo reads that same key to decide whether a
            // new fetch is due. Five profile fields are copied into mContact. The fetched entity
            // is saved, and updateConversationInfo then refreshes the conversation and the title.
            if (msg.obj != null && msg.obj instanceof ContactEntity) {
                ContactEntity entity = (ContactEntity) msg.obj;
                if (entity != null) {
                    String key = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, entity.getContactId(), "last_get_contact_time");
                    YunxinPreferenceUtil.saveLastPointChatContactInfoTime(that, key);
                    mContact.setNickName(entity.getNickName());
                    mContact.setPinyinName(entity.getPinyinName());
                    mContact.setPortraitUrl(entity.getPortraitUrl());
                    mContact.setPhoneNumber(entity.getPhoneNumber());
                    mContact.setSex(entity.getSex());
                    DataBaseManager.updateContact(that, entity);
                    updateConversationInfo(entity);
                } else {
                    displayToast("没有查询到联系人信息");
                    mActivity.finish();
                }
            } else {
                displayToast("没有查询到联系人信息");
                mActivity.finish();
            }
        } else if (msg.what == 458802) {  //获取失败
            // Without contact info the screen cannot show who it is talking to, so a failed fetch
            // closes the activity.
            displayToast("没有查询到联系人信息");
            mActivity.finish();
        } else if (msg.what == 589861) {    //更新下载进度
            handleMsgDownloadProgress((MessageEvent) msg.obj);
        } else if (msg.what == 589862) { //下载完成
            handleMsgDownloadComplete((MessageEvent) msg.obj);
        }

    }

    /**
     * 重新发送消息
     *
     * @param position 重新发送
     * @param entity   实体
     */
    @Override
    public void onResendMessage(int position, MsgEntity entity) {
        if (PatchProxy.proxy(new Object[]{position, entity}, this, changeQuickRedirect, false, 39519, new Class[]{int.class, MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Works on the list entry at position. An index outside 0..size-1 does nothing.
        if (position < 0 || position > mMsgList.size() - 1) {
            return;
        }
        // A video ("122") or voice ("121") message is not resent while the video/voice switch is
        // off. A toast is shown instead and the list is left unchanged.
        MsgEntity resendMsg = mMsgList.get(position);
        //判断视频、语音业务开关
        if ("122".equals(resendMsg.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need video disable");
            if (mActivity != null) {
                mActivity.displayToast("小视频业务暂时关闭,无法发送");
            }
            return;
        } else if ("121".equals(resendMsg.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need voice disable");
            if (mActivity != null) {
                mActivity.displayToast("语音业务暂时关闭,无法发送");
            }
            return;
        }

        // The message gets a fresh time, is rebound to the current contact and has its progress
        // reset to 0. Remove-then-add moves it to the end of the list so it shows as the newest
        // entry.
        resendMsg.setMsgTime(DataUtils.getStepMessageTime());
        resendMsg.setChatType("3");
        resendMsg.setTo(mContact.getContactId());
        resendMsg.setAppCode(mContact.getAppCode());
        resendMsg.setContactNo(mContact.getContactId());
        resendMsg.setProgress(0);   //重新设置进度
        mMsgList.remove(resendMsg);
        mMsgList.add(resendMsg);    //把消息添加到末尾
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Status 1 is the same status sendMessage gives a new outgoing message, so the entry goes
        // back to its sending state before the resend starts.
        MessageUtils.setMsgStatus(mMsgList, resendMsg.getMsgId(), 1, 0L);
        mAdapter.notifyDataSetChanged();
        // Text-like types are resent as text and media types through the image path. Any other
        // type, such as "143", is only moved and re-marked and is not sent again.
        if ("100".equals(resendMsg.getMsgType()) || "120".equals(resendMsg.getMsgType()) || "2304".equals(resendMsg.getMsgType()) || "142".equals(resendMsg.getMsgType())) {
            ChatManager.getInstance().resendTextMessage(mConversation, mContact, resendMsg);
        } else if ("101".equals(resendMsg.getMsgType()) || "121".equals(resendMsg.getMsgType()) || "122".equals(resendMsg.getMsgType())) {
            ChatManager.getInstance().resendImageMessage(mConversation, mContact, resendMsg);
        }

    }

    /**
     * 重新计算未读的消息
     *
     * @param position 重新计算
     */
    @Override
    public void calculationUnReadMessage(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 39520, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.e(TAG, "_fun#calculationUnReadMessage:unReadMsgNum = " + mCurrentUnreadMsgNum);
        // Only a transition from unread (0) to read lowers the counter, so tapping the same entry
        // twice counts once. The count is clamped at 0. Example: a count of 1 with an unread entry
        // at position gives 0, and changeUnReadMessageNum(0) hides the new-message banner.
        if (position >= 0 && position <= mMsgList.size() - 1) {
            int readState = mMsgList.get(position).getReadState();
            mMsgList.get(position).setReadState(1);
            if (readState == 0) {
                mCurrentUnreadMsgNum--;
                if (mCurrentUnreadMsgNum < 0) {
                    mCurrentUnreadMsgNum = 0;
                }
                changeUnReadMessageNum(mCurrentUnreadMsgNum);

            }
        }


    }

    /**
     * 更换渠道
     */
    @Override
    public void changeToSelectChannel() {

    }

    /**
     * onCreate方法中的逻辑，开启聊天服务
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39521, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The analytics event and the chat service start share one try block. An exception is
        // logged and fragment creation goes on without the service.
        try {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14300$@$1430002$@$143000203");
            startChatService();
        } catch (Exception e) {
            SuningLog.e(TAG, "onCreate start chat service has exception");
        }
    }

    /**
     * onCreateView
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return 渲染View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 39522, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // When mActivity is null the host activity is finished, but the rest of setup still
            // runs on this view.
            View view = inflater.inflate(R.layout.activity_chat, container, false);
            if (mActivity == null) {
                SuningLog.i(TAG, "mActivity is null");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            // The listener is registered before the intent is read and is removed in onDestroy.
            // Its action list must match the actions that mEventListener maps to what codes.
            EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_IN_NEW_MSG, MsgAction.ACTION_OUT_MSG_STATUS_CHANGED,
                    MsgAction.ACTION_OUT_IMAGE_PROGRESS, MsgAction.ACTION_DOWNLOAD_PROGRESS, MsgAction.ACTION_DOWNLOAD_COMPLETE}, mEventListener);
            // Order matters here. initView creates mBottomView and mTitleView. getIntentData sets
            // mConversation, mContact and the source flags. initViewInfo reads all of these.
            // Message loading itself waits for onSuccessUserInfo.
            initView(view);
            getIntentData();    //获取传递参数
            initViewInfo();
            initReceiver();
            if (!checkNeedLogin()) {
                getLoginInfo();
            }

            return view;
        }
    }

    /**
     * 创建Presenter
     *
     * @return 创建
     */
    @Override
    public YXChatPresenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39523, new Class[0], YXChatPresenter.class);
        if (result.isSupported) {
            return (YXChatPresenter) result.result;
        } else {
            return new YXChatPresenter(this);
        }
    }

    /**
     * onPause 执行逻辑
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39524, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // The read-state update runs as a TaskManager task, so leaving the screen does not wait
        // for the database writes.
        SuningLog.i(TAG, "onPause11");
        TaskManager.execute(new UpdatePointMsgReadedRunnable(that, mContact));
    }

    /**
     * onResume方法中的逻辑
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39525, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // Clears any notification for this contact while its chat is in front.
        if (mConversation != null && !TextUtils.isEmpty(mConversation.getContactId())) {
            NoticeUtil.cancelNotice(that, mConversation.getContactId());
        }
        SuningLog.i(TAG, "onResume");
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39526, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        SuningLog.i(TAG, "onDestroy");
        // Pairs with the registration in onCreateView, so events stop reaching this fragment after
        // it is destroyed.
        EventNotifier.getInstance().unregisterMessageEventListener(mEventListener);
    }


    /**
     * 初始化控件
     *
     * @param vParent 界面
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View vParent) {
        if (PatchProxy.proxy(new Object[]{vParent}, this, changeQuickRedirect, false, 39527, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        super.initView(vParent);
        if (mBottomView.getContentEditText() != null) {
            // Clears the input hint set up by the base initView, so super must run first.
            mBottomView.getContentEditText().setHint("");
        }
    }


    /**
     * 初始化广播
     */
    private void initReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39528, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (that == null) {
            return;
        }
        // A local broadcast sent once per view creation. It is skipped when no host activity is
        // attached.
        LocalBroadcastManager.getInstance(that).sendBroadcast(new Intent("intent.action.yunxin.activity.destory"));
    }

    /**
     * 获取Intent 传递的数据
     */
    @SuppressWarnings("unchecked")
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39529, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Three sources are handled. "SNMD" and this app's own code carry the contact id in
        // extras. Any other value expects a serialized "map". The source flags are reset first, so
        // an earlier launch cannot leave a stale flag.
        Intent intent = that.getIntent();
        if (intent == null) {
            SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
            return;
        }
        isFromSNMD = false;
        isFromSNFC = false;
        String from = that.getIntent().getStringExtra("comeFrompage");
        SuningLog.i(TAG, "_fun#getIntentData:from = " + from);
        if ("SNMD".equals(from)) {
            isFromSNMD = true;
            //来自SNMD
            String contactId = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_ID");
            String niceName = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_NAME");
            String portraitUrl = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_AVATAR");
            String contactFrom = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_STORE_NAME");
            // A launch without a contact id cannot open a chat, so the activity is finished.
            if (TextUtils.isEmpty(contactId)) {
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }
            mConversation = DataBaseManager.queryPointConversationByContactId(that, contactId);
            mContact = DataBaseManager.queryContactById(that, contactId);
            // An unknown contact is built from the extras and inserted. Its nickname joins store
            // name and name with a space. Example: store "A", name "B" gives "A B"; only "A" gives
            // "A"; only "B" gives "B"; neither gives "".
            if (mContact == null) {
                mContact = new ContactEntity();
                mContact.setContactId(contactId);
                mContact.setEnContactId(contactId);
                String contactDisplay = "";
                if (TextUtils.isEmpty(contactFrom)) {
                    if (TextUtils.isEmpty(niceName)) {
                        contactDisplay = "";
                    } else {
                        contactDisplay = niceName;
                    }
                } else if (TextUtils.isEmpty(niceName)) {
                    contactDisplay = contactFrom;
                } else {
                    contactDisplay = contactFrom + " " + niceName;
                }
                mContact.setNickName(contactDisplay);
                mContact.setContactName(niceName);
                mContact.setContactFrom(contactFrom);
                mContact.setRelationShip(0);
                mContact.setAppCode(from);
                mContact.setPortraitUrl(portraitUrl);
                mContact.setIsMute(0);
                DataBaseManager.insertContact(that, mContact);
            }
            // The new conversation exists only in memory. saveDraftText inserts it if it is still
            // absent from the database when a changed draft is saved.
            if (mConversation == null) {
                mConversation = new ConversationEntity();
                mConversation.setContactName(ContactUtils.getDisplayName(mContact));
                mConversation.setContactId(mContact.getContactId());
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactUrl(mContact.getPortraitUrl());
                mConversation.setContactNo(mContact.getContactId());
                mConversation.setChartType("3");
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactNo(mContact.getContactId());
            }
        } else if (YunXinConfig.getInstance().getAppCode().equals(from)) {
            isFromSNFC = true;
            //来自本应用
            String contactId = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_ID");
            String contactRole = "";
            if (intent.hasExtra("SNYX_ONLINESERVICE_CONTACT_ROLE")) {
                contactRole = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_ROLE");
            }
            if (TextUtils.isEmpty(contactId)) {
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }
            mConversation = DataBaseManager.queryPointConversationByContactId(that, contactId);
            mContact = DataBaseManager.queryContactById(that, contactId);
            // A newly inserted contact forces a profile fetch. A known contact is refetched only
            // when its last fetch is old enough.
            if (mContact == null) {
                mContact = new ContactEntity();
                mContact.setContactId(contactId);
                mContact.setEnContactId(contactId);
                mContact.setAppCode(from);
                mContact.setRelationShip(0);
                mContact.setIsMute(0);
                DataBaseManager.insertContact(that, mContact);
                updateContactInfo(contactId, true);
            } else {
                updateContactInfo(contactId, false);
            }
            // This runs after insertContact, so only the in-memory contact and the conversation
            // built from it use "SNTZ". The stored row keeps the launch code.
            if ("1".equals(contactRole)) {
                mContact.setAppCode("SNTZ");
            }
            if (mConversation == null) {
                mConversation = new ConversationEntity();
                mConversation.setContactName(ContactUtils.getDisplayName(mContact));
                mConversation.setContactId(mContact.getContactId());
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactUrl(mContact.getPortraitUrl());
                mConversation.setContactNo(mContact.getContactId());
                mConversation.setChartType("3");
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactNo(mContact.getContactId());
            }
        } else {
            // Each missing map key becomes "", and "top" becomes 0. A non-numeric "top" value
            // makes Integer.parseInt throw. The "chartType" and "chatType" keys both set the same
            // field, and "chatType" is applied last, so it wins.
            HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("map");
            if (map != null) {
                mConversation = new ConversationEntity();
                mConversation.setContactName(map.get("contactName") == null ? "" : map.get("contactName").toString());
                mConversation.setContactNikeName(map.get("contactNikeName") == null ? "" : map.get("contactNikeName").toString());
                mConversation.setContactType(map.get("contactType") == null ? "" : map.get("contactType").toString());
                mConversation.setContactUrl(map.get("contactUrl") == null ? "" : map.get("contactUrl").toString());
                mConversation.setContactNo(map.get("contactNo") == null ? "" : map.get("contactNo").toString());
                mConversation.setChartType(map.get("chartType") == null ? "" : map.get("chartType").toString());
                mConversation.setContactId(map.get("contactId") == null ? "" : map.get("contactId").toString());
                mConversation.setDraftContent(map.get("draft") == null ? "" : map.get("draft").toString());
                mConversation.setAppcode(map.get("appcode") == null ? "" : map.get("appcode").toString());
                mConversation.setChartType(map.get("chatType") == null ? "" : map.get("chatType").toString());
                mConversation.setIsTop(map.get("top") == null ? 0 : Integer.parseInt(map.get("top").toString()));
                // A stored contact's app code overrides the one from the map. Otherwise a contact
                // is built in memory from the conversation and is not inserted.
                mContact = DataBaseManager.queryContactById(that, mConversation.getContactId());
                if (mContact == null) {
                    mContact = new ContactEntity();
                    mContact.setContactId(mConversation.getContactId());
                    mContact.setNickName(mConversation.getContactName());
                    mContact.setRelationShip(0);
                    mContact.setAppCode(mConversation.getAppcode());
                    mContact.setPortraitUrl(mConversation.getContactUrl());
                } else {
                    mConversation.setAppcode(mContact.getAppCode());
                }
                // The source flags are derived from the app code. "SNYG" also starts a profile
                // refresh that runs only when the last fetch is old enough.
                if ("SNMD".equals(mConversation.getAppcode())) {
                    isFromSNMD = true;
                } else if ("SNYG".equals(mConversation.getAppcode())) {
                    isFromSNFC = true;
                    updateContactInfo(mContact.getContactId(), false);//更新联系人信息
                }
            }
        }

        SuningLog.i(TAG, "_fun#getIntentData: contact :" + mContact);
        SuningLog.i(TAG, "_fun#getIntentData: conversation :" + mConversation);
        // setCurrentConversation runs even when no conversation was resolved, for example when the
        // "map" extra is missing. In that case the activity is then finished.
        setCurrentConversation();
        if (mConversation == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
    }


    /**
     * 更新头像，用户呢称等信息
     */
    private void initViewInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39530, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mConversation == null) {
            return;
        }
        // The SNMD flag is set before initData so the more-items panel is built for the right
        // source.
        mBottomView.getMoreChatItemMgr().setFromSNMD(isFromSNMD);
        mBottomView.getMoreChatItemMgr().initData(that, "4");
        // An empty contact name shows "未知". A non-empty draft is restored into the input, focused,
        // and the send button is enabled and shown.
        mTitleView.setText(TextUtils.isEmpty(mConversation.getContactName()) ? "未知" : mConversation.getContactName());
        if (!TextUtils.isEmpty(mConversation.getDraftContent())) {
            mBottomView.getContentEditText().setText(mConversation.getDraftContent());
            mBottomView.getContentEditText().setFocusable(true);
            mBottomView.getContentEditText().setFocusableInTouchMode(true);
            mBottomView.getContentEditText().requestFocus();
            mBottomView.getBtnSend().setEnabled(true);
            mBottomView.getBtnSend().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户信息成功，更新联系人资料并加载消息
     */
    @Override
    public void onSuccessUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39531, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Profile fields are copied only when the contact is the user themself, that is when the
        // contact id equals the user's customer number. The first page is then always loaded as
        // the initial, non-history load.
        hideInnerLoadView();
        if (mUserInfo != null && mContact != null && !TextUtils.isEmpty(mUserInfo.custNum) && mUserInfo.custNum.equals(mContact.getContactId())) {
            mContact.setPortraitUrl(mUserInfo.headImageUrl);
            mContact.setNickName(mUserInfo.nickName);
            mContact.setPinyinName(PinYinUtils.getPingYin(mUserInfo.nickName));
            mContact.setEbuyNumber(mUserInfo.logonId);
            mContact.setRelationShip(0);
            mContact.setSex(ContactUtils.getSexFromGender(mUserInfo.gender));
        }
        getMsgDataList(false);  //获取数据
    }

    /**
     * 处理发送图片，图片状态改变
     *
     * @param msgEvent 消息事件
     */
    private void handleImageProgressEvent(MessageEvent msgEvent) {
        if (PatchProxy.proxy(new Object[]{msgEvent}, this, changeQuickRedirect, false, 39532, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only image events carry progress. The matching list entry's progress is updated and the
        // list redrawn.
        if (msgEvent != null && msgEvent instanceof ImageMsgEvent) {
            String msgId = msgEvent.getMsgId();
            ImageMsgEvent sendMsgEvent = (ImageMsgEvent) msgEvent;
            SuningLog.i(TAG, "_fun#handleImageProgressEvent:image Progress = " + sendMsgEvent.getProgress());
            MessageUtils.setMsgProgress(mMsgList, msgId, sendMsgEvent.getProgress());
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 处理发送消息的状态（发送消息之后的 ）
     *
     * @param msgEvent 消息事件
     */
    private void handleMsgStatusEvent(MessageEvent msgEvent) {
        if (PatchProxy.proxy(new Object[]{msgEvent}, this, changeQuickRedirect, false, 39533, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only send events carry a status and a server time. Both are written onto the entry with
        // the same message id.
        if (msgEvent != null && msgEvent instanceof SendMsgEvent) {
            String msgId = msgEvent.getMsgId();
            SendMsgEvent sendMsgEvent = (SendMsgEvent) msgEvent;
            MessageUtils.setMsgStatus(mMsgList, msgId, sendMsgEvent.getMsgStatus(), sendMsgEvent.getMsgTime());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理接受到新的消息事件
     *
     * @param msgEvent 消息事件
     */
    private void handleNewMessageEvent(ReceiveMsgEvent msgEvent) {
        if (PatchProxy.proxy(new Object[]{msgEvent}, this, changeQuickRedirect, false, 39534, new Class[]{ReceiveMsgEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (msgEvent != null) {
            MsgEntity msgEntity = msgEvent.getMsgEntity();
            SuningLog.i(TAG, "fun#handleNewMessageEvent:receive new msg = " + msgEntity);
            // Messages for other contacts and types not listed are ignored. A "143" message
            // updates existing "142" template entries instead of being added. Every other listed
            // type is appended and confirmed as read through ChatManager.
            if (msgEntity != null && !TextUtils.isEmpty(msgEntity.getMsgType())) {
                MsgEntity msg = msgEvent.getMsgEntity();
                if (mContact != null && mContact.getContactId().equals(msg.getContactNo())) {
                    if ("100".equals(msgEntity.getMsgType()) || "110".equals(msgEntity.getMsgType())
                            || "105".equals(msgEntity.getMsgType()) || "120".equals(msgEntity.getMsgType())
                            || "101".equals(msgEntity.getMsgType()) || "121".equals(msgEntity.getMsgType())
                            || "122".equals(msgEntity.getMsgType()) || "142".equals(msgEntity.getMsgType())
                            || "143".equals(msgEntity.getMsgType()) || "2304".equals(msgEntity.getMsgType())
                            || "302".equals(msgEntity.getMsgType())) {
                        if ("143".equals(msgEntity.getMsgType())) {
                            updateLocalTemplateMsg(msgEntity);
                        } else {
                            addServerMsg(msgEntity);
                            ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加服务器新的消息
     *
     * @param msgEntity 实体
     */
    private void addServerMsg(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39535, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every append raises startIndex so the next history page starts past the messages already
        // shown. The list scrolls only if the last message is visible; otherwise
        // jumpToBottom(false) raises the unread banner count.
        startIndex++;
        mMsgList.add(msgEntity);
        jumpToBottom(lastMsgIsShow());

    }

    /**
     * 分页查询联系人的消息
     *
     * @return 查询消息
     */
    @SuppressWarnings("unchecked")
    public List<MsgEntity> queryPointMsgList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39536, new Class[0], List.class);
        if (result.isSupported) {
            return (List<MsgEntity>) result.result;
        } else {
            // Without a contact the method returns null, and getMsgDataList treats that like a
            // failed load. Pages are 30 messages starting at startIndex, and each page is reversed
            // in place before it is returned.
            if (mContact == null) {
                SuningLog.w(TAG, "_fun#queryPointMsgList:mContact is null!");
                return null;
            }
            SuningLog.i(TAG, "_fun#queryPointMsgList:startIndex = " + startIndex);
            SuningLog.i(TAG, "_fun#queryPointMsgList:new startIndex = " + startIndex);
            List<MsgEntity> msgList = DataBaseManager.queryPointMessage(that, mContact.getContactId(), startIndex, 30);
            if (msgList != null) {
                Collections.reverse(msgList);
            }
            return msgList;
        }
    }

    /**
     * 获取数据
     */
    private int getMsgDataList(boolean isAddHisMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAddHisMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39537, new Class[]{Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            SuningLog.i(TAG, "getMsgDataList isAddHisMsg = " + isAddHisMsg);
            // Returns -1 when no page could be read, 0 for an empty page, and otherwise the page
            // size. Example: a history page of 18 is prepended and startIndex grows by 18. The
            // selection index is 18 because 18-30<0, and 18 is returned. A full page of 30 selects
            // 30.
            int index = 0;
            List<MsgEntity> msgList = queryPointMsgList();
            if (mMsgList == null || msgList == null) {
                requestGreeting();
                return -1;
            }
            SuningLog.i(TAG, "getMsgDataList startIndex=" + startIndex);
            startIndex += msgList.size();
            if (msgList.size() > 0) {
                if (isAddHisMsg) {
                    mMsgList.addAll(0, msgList);
                    mAdapter.notifyDataSetChanged();
                    index = msgList.size();
                    if (index - 30 < 0) {
                        index = msgList.size();
                    } else {
                        index = 30;
                    }
                    xListView.setSelection(index);
                    xListView.setSelected(true);
                } else {
                    // On the initial load the list jumps to the bottom, a greeting may be
                    // requested, and a thread reports the read message version for this
                    // conversation.
                    mMsgList.addAll(msgList);
                    jumpToBottom(true);
                    requestGreeting();
                    //发送已读消息版本
                    new Thread(new ReadedMsgVersionRunnable(that, mConversation, 0, YunxinChatConfig.getInstance(that).getUserInfo())).start();
                }
                index = msgList.size();
            } else {
                // An empty history page shows the no-more-messages tip. An empty initial load may
                // still request a greeting.
                if (isAddHisMsg) {
                    listViewAddNoMsgTip();
                } else {
                    requestGreeting();
                }
                mAdapter.notifyDataSetChanged();
            }

            return index;
        }
    }

    /**
     * 来自SNMD时请求问候语
     */
    private void requestGreeting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39538, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only SNMD chats with a known contact get a greeting.
        if (!isFromSNMD) {
            return;
        }
        if (mContact == null) {
            return;
        }
        //没有消息 或 最后一条消息不是今天的
        if (mMsgList.size() == 0 || !MessageUtils.isTodayMsg(mMsgList.get(mMsgList.size() - 1))) {
            new QueryStoreTipProcessor(that, new QueryStoreTipProcessor.OnStoreTipListener() {
                @Override
                public void onResult(String content) {
                    if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 39567, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    addGreeting(content);
                }
            }).get(mContact.getContactFrom(), mContact.getContactName());
        }
    }

    private void addGreeting(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 39539, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty tip adds nothing. The greeting is an incoming ("direct 1") text message with
        // type "100". It is stored, set as the conversation's last message, and then announced
        // through EventNotifier. It therefore reaches the list through this fragment's own
        // listener and handleNewMessageEvent, not by being added directly.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MsgEntity entity = new MsgEntity();
        entity.setMsgType("100");
        entity.setMsgDirect(1);
        entity.setChatType("3");
        entity.setMsgContent(content);
        if (mContact != null) {
            entity.setContactNo(mContact.getContactId());
        }
        entity.setMsgTime(DataUtils.getStepMessageTime());
        DataBaseManager.insertPointMessage(that, entity);
        DataBaseManager.updatePointConversationLastMsg(that, entity);
        ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG, entity.getMsgId());
        event.setMsgEntity(entity);
        event.setChatType(entity.getChatType());
        EventNotifier.getInstance().notifyEvent(event);
        // After a greeting, and only with a network connection, the server is asked whether a
        // customer manager already exists. The result comes back through mHandler.
        if (mContact != null && NetworkUtil.isNetworkAvailable(that)) {
            new ExistsCustomerManagerProcessor(that, mHandler).post(getUserInfo().custNum, mContact.getContactId());
        }
    }

    private void addBindCustomerManagerMsg(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 39540, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The "2303" entry gets a random UUID id and is stored locally. It is added with
        // addServerMsg instead of through the notifier, so it is not confirmed as read with the
        // server.
        MsgEntity entity = new MsgEntity();
        entity.setMsgType("2303");
        entity.setMsgDirect(1);
        entity.setChatType("3");
        entity.setMsgId(UUID.randomUUID().toString());
        entity.setMsgContent(json);
        if (mContact != null) {
            entity.setContactNo(mContact.getContactId());
        }
        entity.setMsgTime(DataUtils.getStepMessageTime());
        DataBaseManager.insertPointMessage(that, entity);
        DataBaseManager.updatePointConversationLastMsg(that, entity);
        addServerMsg(entity);
    }

    private void jumpToBottom(boolean isJump) {
        if (PatchProxy.proxy(new Object[]{new Byte(isJump ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.e(TAG, "fun#jumpToBottom: is Jump To Bottom : " + isJump);
        // True clears reading mode, marks the last entry read, scrolls to the bottom and resets
        // listSelection. False raises the unread count and records the last visible position only
        // when none is saved yet, so the banner position stays at the first unseen message.
        if (isJump) {
            if (mPresenter != null) {
                mPresenter.setJudgeMsgIsRead(false);
            }
            if (mMsgList.size() > 0) {
                mMsgList.get(mMsgList.size() - 1).setReadState(1);
            }
            mAdapter.notifyDataSetChanged();
            notifyToBottom();
            xListView.setSelected(true);
            xListView.invalidate();
            listSelection = 0;
        } else {
            mCurrentUnreadMsgNum++;
            changeUnReadMessageNum(mCurrentUnreadMsgNum);
            if (listSelection == 0) {
                listSelection = xListView.getLastVisiblePosition();
            }
            mAdapter.notifyDataSetChanged();
            xListView.invalidate();
        }
    }

    /**
     * 保存草稿
     */
    public void saveDraftText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39542, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The draft is trimmed and written only when it differs from the conversation's current
        // draft. A conversation not yet stored is inserted with the draft; its last-message time
        // is 0 for an empty draft and now otherwise. A stored conversation gets only its draft
        // updated.
        String drafMsg = "";
        if (mBottomView.getContentEditText().getText() != null) {
            drafMsg = mBottomView.getContentEditText().getText().toString().trim();
        }
        if (mContact != null && !drafMsg.equals(mConversation.getDraftContent())) {
            SuningLog.i(TAG, "_fun#saveDraftText:drafMsg = " + drafMsg);
            ConversationEntity tempConversation = DataBaseManager.queryPointConversationByContactId(that, mConversation.getContactId());
            if (tempConversation == null) {
                mConversation.setDraftContent(drafMsg);
                mConversation.setLastMsgTime(TextUtils.isEmpty(drafMsg) ? 0L : DataUtils.getStepMessageTime());
                DataBaseManager.insertPointConversation(that, mConversation);
            } else {
                DataBaseManager.updatePointConversationDraftMsg(that, mContact.getContactId(), mContact.getAppCode(), drafMsg);
            }

        }
    }

    /**
     * BackPressed
     *
     * @return 返回参数
     */
    @Override
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39543, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            SuningLog.i(TAG, "onBackPressed");
            // Returning false leaves the back press unconsumed after the draft is saved and the
            // keyboard hidden.
            saveDraftText();
            hideKeyboard();
            return false;
        }
    }

    private void changeUnReadMessageNum(int unReadMessageNum) {
        if (PatchProxy.proxy(new Object[]{unReadMessageNum}, this, changeQuickRedirect, false, 39544, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.i(TAG, "fun#changeUnReadMessageNum:num = " + unReadMessageNum);
        // A count of 0 or less leaves reading mode, forgets the saved position and hides the
        // banner. A positive count switches the presenter into reading mode and shows the count.
        if (unReadMessageNum <= 0) {
            if (mPresenter != null) {
                mPresenter.setJudgeMsgIsRead(false);
            }
            listSelection = 0;
            hideNewMsgView();
            mAdapter.notifyDataSetChanged();
        } else {
            if (mPresenter != null) {
                mPresenter.setJudgeMsgIsRead(true);
            }
            showNewMsgView(unReadMessageNum);
        }
    }


    /**
     * 发送消息
     *
     * @param msgType    消息类型
     * @param content    消息内容
     * @param path       消息图片
     * @param extraFiles 扩展字段
     */
    @Override
    public void sendMessage(int msgType, String content, File path, String extraFiles) {
        if (PatchProxy.proxy(new Object[]{msgType, content, path, extraFiles}, this, changeQuickRedirect, false, 39545, new Class[]{Integer.TYPE, String.class, File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without user info nothing is sent and a toast is shown. Image (1), voice (5) and video
        // (6) sends need a file, and a null path returns silently.
        if (mUserInfo == null) {
            mActivity.displayToast(getString(R.string.get_user_info_failed));
            return;
        }

        if ((1 == msgType && path == null) || (6 == msgType && path == null) || (5 == msgType && path == null)) {
            return;
        }

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(0);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setChatType("3");
        msgEntity.setFrom(mUserInfo.custNum);
        msgEntity.setTo(mConversation.getContactId());
        msgEntity.setContactNo(mConversation.getContactId());
        msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
        // Every outgoing message is tagged with app code "SNTZ" and status 1 before its type is
        // known.
        msgEntity.setAppCode("SNTZ");
        msgEntity.setMsgStatus(1);
        // Mapping: 0 gives text "100", 1 gives image "101", 5 gives voice "121", 6 gives video
        // "122", 9 gives template "142", 10 gives template "143", 12 gives robot text "2304". Any
        // other value builds the entity but sends nothing.
        if (0 == msgType) {
            msgEntity.setMsgType("100");
            msgEntity.setMsgContent(content);
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        } else if (1 == msgType || 5 == msgType || 6 == msgType) {
            String path2 = path.getAbsolutePath();
            if (1 == msgType) {
                msgEntity.setMsgType("101");
                msgEntity.setMsgContent(path2);
            } else if (5 == msgType) {
                msgEntity.setMsgType("121");
                String voiceMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "121", path);
                SuningLog.i(TAG, "voiceMsgContent = " + voiceMsgContent);
                // Voice and video need content built from the file. When MessageUtils returns
                // empty content the send is dropped before anything is added to the list.
                if (TextUtils.isEmpty(voiceMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(voiceMsgContent);
                SuningLog.i(TAG, "==voiceMsgContent==" + voiceMsgContent);
            } else if (6 == msgType) {
                msgEntity.setMsgType("122");
                String videoMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "122", path);
                if (TextUtils.isEmpty(videoMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(videoMsgContent);
            }
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendImageMessage(mConversation, mContact, msgEntity);
        } else if (9 == msgType) {
            msgEntity.setMsgType("142");
            msgEntity.setMsgContent(content);
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        } else if (10 == msgType) {
            // Type 10 is sent with the extra false flag and is never added to mMsgList, so
            // startIndex is not raised for it.
            msgEntity.setMsgType("143");
            msgEntity.setMsgContent(content);

            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity, false);
        } else if (12 == msgType) {
            // The robot text keeps the JSON as content and its decoded form as the second content.
            // Unlike the other types, it leaves the conversation draft untouched.
            msgEntity.setMsgType("2304");
            msgEntity.setMsgContent(content);
            msgEntity.setMsgContent1(MessageUtils.decodeRobotSentTextJson(content));
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true);
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        }

        SuningLog.w(TAG, "sendMessage : " + msgEntity.toString());
        if (haveDraft) {
            haveDraft = false;
        }
    }

    /**
     * 上啦刷新
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39546, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The history page loads 1000 ms after the pull. The pull-to-refresh indicator is stopped
        // only after getMsgDataList returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39568, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                getMsgDataList(true);
                xListView.stopRefresh();
            }
        }, 1000);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {


    }

    /**
     * 触摸屏幕
     */
    @Override
    public void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39547, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onTouchDown();

    }

    /**
     * 选择商品
     */
    @Override
    public void doSelectProduct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39549, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //选择商品事件
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060305");
        // The store plugin APK is prepared and loaded before the plugin activity is started for
        // REQUEST_CODE_PRODUCT_SELECTED.
        String pluginId = "libcom_suning_ebuy_store.apk";//插件Id
        String apkPath = DLPluginManager.getInstance(that).soToApk(that, pluginId);
        DLPluginManager.getInstance(that).loadApk(apkPath);
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.ebuy.store");//插件的包名
        intent.setPluginClass("com.mivaro.mobile.ebuy.store.ui.MyGoodActivity");//插件Activity的类名，
        mActivity.startPluginActivityForResult(intent, REQUEST_CODE_PRODUCT_SELECTED);

    }

    /**
     * 发送正在输入
     *
     * @param text 消息
     */
    @Override
    public void sendInputingMsg(String text) {

    }

    /**
     * 获取更新模板地址
     *
     * @param id    id
     * @param type  类型
     * @param value value
     */
    private void updateTemplateInfo(String id, String type, String value) {
        if (PatchProxy.proxy(new Object[]{id, type, value}, this, changeQuickRedirect, false, 39550, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs on a TaskManager thread. An empty shop id stops the update. A built JSON is posted
        // to mHandler so the send happens in handleMessage: type "1" becomes 589846 (shown "142"),
        // type "0" becomes 589845 (hidden "143"), and any other type is dropped.
        String shopId = "";
        if (mContact != null) {
            shopId = mContact.getContactId();
        }
        if (TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        String json = TemplateMsgHelper.createUpdateTemplateInfo(shopId, id, type, value, that, mMsgList);

        if (!TextUtils.isEmpty(json)) {
            Message msg = mHandler.obtainMessage();
            msg.obj = json;

            if ("1".equals(type)) {
                msg.what = 589846;
                mHandler.sendMessage(msg);
            } else if ("0".equals(type)) {
                msg.what = 589845;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 更新本地模板消息,确保历史消息也能正确更新状态
     *
     * @param msgEntity MsgEntity
     */
    private void updateLocalTemplateMsg(MsgEntity msgEntity) {

        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39551, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        if (!"143".equals(msgEntity.getMsgType())) {
            return;
        }

        // The incoming "143" message's template id is matched against every "142" entry in the
        // list. Each match has its content replaced by the incoming content. Only the in-memory
        // list is updated, not the database.
        TemplateMsgEntity serverTemplateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(msgEntity);
        if (serverTemplateMsgEntity == null) {
            return;
        }

        String serverId = serverTemplateMsgEntity.getId();
        String prefix = msgEntity.getMsgContent();
        if (!TextUtils.isEmpty(serverId) && mMsgList != null && mMsgList.size() > 0) {
            TemplateMsgEntity localTemplateMsgEntity;
            for (MsgEntity msg : mMsgList) {
                if (msg != null && "142".equals(msg.getMsgType())) {
                    localTemplateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(msg);
                    if (localTemplateMsgEntity != null && serverId.equals(localTemplateMsgEntity.getId())) {

                        msg.setMsgContent(prefix);
                    }
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择商品页面回调
     */
    @Override
    public void onActivityForResultForO2OProductSelect(Intent data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39552, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null) {
            return;
        }

        String pcode = data.getStringExtra("partnumber");
        String bid = data.getStringExtra("shopId");
        String pname = data.getStringExtra("productName");
        String pinfo = data.getStringExtra("favoritePrice");
        String pimage = data.getStringExtra("imgUrl");
        // A missing "type" extra reads as 0 and the result is ignored. Otherwise both part number
        // and product name are required. The product template is built with status "0" and sent as
        // type 9.
        int requestCode1 = data.getIntExtra("type", 0);
        String connectId = mContact == null ? "" : mContact.getContactId();
        if (TextUtils.isEmpty(connectId)) {
            connectId = "";
        }

        if (requestCode1 != 0) {
            if (!TextUtils.isEmpty(pcode) && !TextUtils.isEmpty(pname)) {
                SuningLog.i(TAG, "_fun#onActivityResult select product : " + pcode + ", " + pname + ", " + pinfo + ", " + pimage);
                String fromCustId = "";
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.custNum)) {
                    fromCustId = mUserInfo.custNum;
                } else {
                    SuningLog.i(TAG, "_fun#onActivityResult mUserInfo.customerNum : " + fromCustId);
                }
                String content = TemplateMsgHelper.createProductMsgContent(pcode, bid, fromCustId, connectId, pimage, pname, pinfo, "0");
                SuningLog.i(TAG, "_fun#onActivityResult createProductMsgContent : " + content);
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(9, content, null, "");
                }
            } else {
                displayToast("获取商品信息失败");
            }
        }

    }

    /**
     * 模板H5页面回调，参数为id,type,value
     */
    @Override
    public void onActivityForResultForO2OTemplateH5BackSelect(final Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39553, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null) {
            return;
        }

        final String id = data.getStringExtra("id");
        final String type = data.getStringExtra("type");
        final String value = data.getStringExtra("value");
        // A type "0" result goes on only when its value is "0". Both id and type must be
        // non-empty. updateTemplateInfo then runs on a TaskManager task.
        if ("0".equals(type) && !"0".equals(value)) {
            return;
        }
        SuningLog.i(TAG, "_fun#onActivityResult web page: id=" + id + ",type=" + type + ",value=" + value);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return;
        }

        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39569, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                updateTemplateInfo(id, type, value);
            }
        });
    }

    /**
     * 预约H5页面回调
     */
    @Override
    public void onActivityForResultForO2OAppointH5BackSelect(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39554, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null) {
            return;
        }
        String id = data.getStringExtra("id");
        String type = data.getStringExtra("type");
        String value = data.getStringExtra("value");
        if (APPOINT_SUCCESS_TYPE.equals(type) && !TextUtils.isEmpty(value)) {
            // value must hold at least three parts separated by "|", as appointId|time|storeName.
            // With fewer parts, nothing is sent.
            String[] temp = value.split("\\|");
            if (temp.length < 3) {
                SuningLog.w(TAG, "_fun#onActivityResult appoint value has too few parts");
                return;
            }
            // Example: value "A1|T|S" gives appointment id "A1", time "T" and store name "S". The
            // shop id is the contact id, and the customer number is "" when no user info is
            // loaded.
            String appointId = temp[0];
            String time = temp[1];
            String storeName = temp[2];
            String shopId = mContact == null ? "" : mContact.getContactId();
            if (TextUtils.isEmpty(shopId)) {
                shopId = "";
            }
            String customerNo = "";
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.custNum)) {
                customerNo = mUserInfo.custNum;
            } else {
                SuningLog.i(TAG, "_fun#onActivityResult mUserInfo.customerNum : " + customerNo);
            }
            String content = TemplateMsgHelper.createAppointMsgContent(that, appointId, time, customerNo, shopId, storeName);
            sendMessage(9, content, null, "");
        } else if (APPOINT_CANCEL_TYPE.equals(type) && !TextUtils.isEmpty(value)) {
            // On cancel, the value is inserted into both the shown text and the hint, and the
            // result is sent as a robot-text ("2304") message.
            String text = "您已取消" + value + "的预约";
            String hint = "用户已取消" + value + "的预约";
            String json = MessageUtils.createRobotSentTextJson(text, hint);
            if (!TextUtils.isEmpty(json)) {
                sendMessage(12, json, null, null);
            }
        }
    }

    /**
     * 获得统计表
     */
    @Override
    public String getStatisticsTitle() {
        return "云信消息-好友聊天";
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 39555, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Delete removes a whole expression when the text from the last "[" before the cursor
            // to the cursor is one. Example: "hi[smile]" with the cursor at 9 checks "[smile]" at
            // 2..9. Back routes to onBackPressed. The volume keys adjust the music stream with its
            // UI shown. Every key returns true.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mBottomView.getContentEditText() != null) {
                    int cursorPosition = mBottomView.getContentEditText().getSelectionStart();
                    if (cursorPosition > 0) {
                        String content = mBottomView.getContentEditText().getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            String leftStr = content.substring(0, cursorPosition);
                            int leftStart = leftStr.lastIndexOf("[");
                            if (leftStart != -1) {
                                String endChar = leftStr.subSequence(leftStart, cursorPosition).toString();
                                if (ChatUtils.isGifExpression(endChar)) {
                                    mBottomView.getContentEditText().getEditableText().delete(leftStart, cursorPosition);
                                    return true;
                                }
                            }

                        }
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
            }

            return true;
        }
    }

    @Override
    public void doSelectAppoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39556, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //预约门店事件
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060306");
        // Passing null makes appoint use the configured appointment URL.
        appoint(null);
    }


    @Override
    public boolean isSupportChatLabel() {
        return false;
    }


    @Override
    public boolean isSupportSmartAssociate() {
        return false;
    }

    @Override
    public void bindCustomerManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39557, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Bind is skipped without a contact, context or handler. The processor reports back
        // through mHandler, and without a network only a toast is shown.
        if (mContact == null || that == null || mHandler == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(that)) {
            new BindCustomerManagerProcessor(that, mHandler).post(getUserInfo().custNum, mContact.getContactId());
        } else {
            displayToast("网络连接失败，请检查网络设置");
        }
    }

    /**
     * 云信预约模板跳转H5
     */
    @Override
    public void appoint(final TemplateMsgEntity.EventObj eventObj) {
        if (PatchProxy.proxy(new Object[]{eventObj}, this, changeQuickRedirect, false, 39558, new Class[]{TemplateMsgEntity.EventObj.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mActivity == null || mActivity.that == null) {
            SuningLog.i(TAG, "_fun#Activity is empty");
            return;
        }

        // Analytics fire only when the event has type, keys and values. The key gets
        // "$@$pointTime" appended and the value gets the current date, or "" if none.
        if (eventObj != null && !TextUtils.isEmpty(eventObj.getBpType()) && !TextUtils.isEmpty(eventObj.getBpKeys()) && !TextUtils.isEmpty(eventObj.getBpValues())) {
            String key = eventObj.getBpKeys() + "$@$pointTime";
            String value = eventObj.getBpValues();
            String pointTime = DataUtils.getDate(DataUtils.getStepMessageTime());
            pointTime = TextUtils.isEmpty(pointTime) ? "" : pointTime;
            value = value + "$@$" + pointTime;
            YunXinDepend.getInstance().setCustomEvent(eventObj.getBpType(), key, value);
        }
        String url;
        if (eventObj != null && !TextUtils.isEmpty(eventObj.getUrl())) {
            url = eventObj.getUrl();
        } else {
            // The default URL is the configured SNMD appointment URL plus "?guideId=" with the
            // contact id and "&isYunxin=1&channel=33". This path reads mContact.
            YunxinChatConfig config = YunxinChatConfig.getInstance(mActivity.that);
            String appointUrl = config.getSNMDAppointUrl();
            StringBuilder builder = new StringBuilder(appointUrl);
            builder.append("?guideId=").append(mContact.getContactId());
            builder.append("&isYunxin=1&channel=33");
            url = builder.toString();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", REQUEST_CODE_APPOINT_HTML_BACK);
        // The page is opened through the router with REQUEST_CODE_APPOINT_HTML_BACK in the bundle.
        bundle.putString("background", url);
        ActivityJumpUtils.pageRouter(mActivity.that, 0, "1002", "", bundle);
    }

    @Override
    public ConversationEntity getCurConversation() {
        return null;
    }

    private void updateContactInfo(String contactId, boolean isUpdate) {
        if (PatchProxy.proxy(new Object[]{contactId, new Byte(isUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39559, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.i(TAG, "_fun#updateContactInfo: mUserInfo=" + mUserInfo);
        // Only user info already assigned when getUserInfo returns is used here. If mUserInfo is
        // still null afterwards, the activity is finished.
        if (mUserInfo == null) {
            if (mActivity == null) {
                return;
            }
            //初始化用户信息
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo userInfo) {
                    if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 39570, new Class[]{YXUserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    mUserInfo = userInfo;
                }

                @Override
                public boolean fail() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39571, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else {
                        return super.fail();
                    }
                }
            });
            SuningLog.i(TAG, "_fun#getUserInfo: mUserInfo=" + mUserInfo);
        }
        if (mUserInfo == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        String key = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, contactId, "last_get_contact_time");
        long lastGetTime = YunxinPreferenceUtil.getLastPointChatContactInfoTime(that, key);
        // A fetch runs when forced, when no fetch time is saved (0), or when DataUtils reports the
        // saved time as 24 hours old. The 458801 branch of handleMessage saves the time this check
        // reads.
        if (isUpdate || lastGetTime == 0 || DataUtils.isMsgTime24HoursLater(that, lastGetTime)) {
            GetInfoByParProcessor getInfoProcessor = new GetInfoByParProcessor(that, mHandler);
            try {
                // The contact id is encrypted before posting. Any exception from encryption or
                // posting skips this fetch and is logged.
                String contactAddressDecod = AESOperator.encryByPubKey(contactId, that);
                // The contact id is encrypted before posting, together with "2" and the current
                // session id.
                getInfoProcessor.post(contactAddressDecod, "2", ConnectionManager.getInstance().getSessionId());
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#updateContactInfo: get contact info failed: " + e);
            }
        }


    }

    private void updateConversationInfo(ContactEntity contactEntity) {
        if (PatchProxy.proxy(new Object[]{contactEntity}, this, changeQuickRedirect, false, 39560, new Class[]{ContactEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.i(TAG, "_fun#updateConversationInfo: contactEntity=" + contactEntity);
        // The name comes from the fetched entity, and the id, code and portrait come from
        // mContact, which handleMessage has just updated. initViewInfo then redraws the title.
        mConversation.setContactName(contactEntity.getNickName());
        mConversation.setContactId(mContact.getContactId());
        mConversation.setAppcode(mContact.getAppCode());
        mConversation.setContactUrl(mContact.getPortraitUrl());
        mConversation.setContactNo(mContact.getContactId());
        mConversation.setChartType("3");
        mConversation.setAppcode(mContact.getAppCode());
        mConversation.setContactNo(mContact.getContactId());
        initViewInfo();
    }

    /**
     * 打开表情界面
     */
    @Override
    public void emoji() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39561, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each tool button logs a click and a custom event before the base class opens the tool.
        YunXinDepend.getInstance().setClickEvent("1430202");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060201");
        super.emoji();
    }

    /**
     * 点击图库按钮
     */
    @Override
    public void doImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39562, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logs the gallery click and event, then defers to the base image picker.
        YunXinDepend.getInstance().setClickEvent("1430203");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060300");
        super.doImage();
    }

    /**
     * 点击摄像头
     */
    @Override
    public void doCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39563, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logs the camera click and event, then defers to the base camera flow.
        YunXinDepend.getInstance().setClickEvent("1430204");

        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060301");
        super.doCamera();
    }

    /**
     * 点击语音
     */
    @Override
    public void doVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39564, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only a custom event is logged for voice before the base handler runs.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060200");
        super.doVoice();
    }

    /**
     * 点击视频
     */
    @Override
    public void doVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logs the video click and event, then defers to the base video flow.
        YunXinDepend.getInstance().setClickEvent("1430207");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060302");
        super.doVideo();
    }

    /**
     * 将联系人的消息标记为已读并通知未读数更新
     */
    private class UpdatePointMsgReadedRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The context and contact are captured when the task is built in onPause, so the task
         * works on those values even if the fragment's fields change later.
         */
        private Context context;
        private ContactEntity targetContact;

        public UpdatePointMsgReadedRunnable(Context context, ContactEntity targetContact) {
            this.context = context;
            this.targetContact = targetContact;
        }

        @Override
        public void run() {
            // With a contact, the conversation's unread count is set to 0 and its messages are
            // marked read before the unread update is sent. A null contact does nothing.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39572, new Class[0], Void.TYPE).isSupported && targetContact != null) {
                DataBaseManager.updatePointConversationUnreadMsgCount(context, targetContact.getContactId(), 0);

                DataBaseManager.updatePointMessageReadState(context, 1, targetContact.getContactId());

                MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(context));
            }
        }
    }
}
