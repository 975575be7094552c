/*
 * Runs the message-notification settings screen. It shows switches for new-message alerts,
 * pop-ups, sound, vibration, per-category reminders and a night do-not-disturb period, and it
 * offers to clear all chat history. The pop-up, sound and vibration switches are saved through
 * NoticeUtil at once. The new-message, category and do-not-disturb switches go through network
 * processors that report back to mHandler, and the screen flips them only when a success message
 * arrives. initView finds and wires the views, then initData restores stored values and, when new
 * messages are on, fetches the category list.
 */
package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.logical.ConfigPushProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetCategoryDirProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.PushSwitchProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.SetNightDisturbTimeProcessor;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.CategorySwitchAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.loopview.YXLoopView;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知设置
 */
public class MessageSettingsActivity extends SuningBaseActivity {
    /**
     * Robust patch hook used by the methods below. Each method first calls PatchProxy.proxy and
     * returns at once when a loaded patch reports isSupported, so the body after that guard is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MessageSettingsActivity";
    /**
     * Category code whose reminder state is also saved through NoticeUtil as the chat-message
     * reminder switch. This happens both when the list is loaded and when a toggle of this code
     * succeeds.
     */
    public static final String CHAT_MESSAGE_SWITCH_CATEGORY = "M001";
    //清空消息完毕
    private static final int CLEAR_MESSAGE_COMPLETED = 1;
    // 新消息通知开关
    private ImageView newMessageRemindSwitch;
    // 消息弹窗开关
    private ImageView mPopSwitchView;
    // 声音提示开关
    private ImageView mVoiceSwitchView;
    // 震动提示开关
    private ImageView mVibrateSwitchView;
    // 碧猫消息类型提醒
    private ListView mCategoryListView;
    private CategorySwitchAdapter mCategorySwitchAdapter;
    private List<CategorySwitchEntity> mCategorySwitchList;
    private ImageView mNightDisturbSwitchView;
    /**
     * On-screen state of the do-not-disturb switch. It is flipped only when the server confirms
     * the FC0001 change, and it decides which status value the next click sends.
     */
    private boolean isNightDisturbSwitchOpen;
    private RelativeLayout mNightDisturbTimeLayout;
    private TextView mNightDisturbTimeTV;
    private LinearLayout mNightDisturbLL;
    private View mContentView;
    private Animation mCloseAnim;
    private Animation mShowAnim;
    /**
     * Working start and end of the do-not-disturb period in HH:mm form. The dialog wheels
     * overwrite them as the user scrolls, and only the success message writes them to the label
     * and to NoticeUtil.
     */
    private String mNightDisturbStartTime = "23:00";
    private String mNightDisturbEndTime = "07:00";

    // 清空消息按钮
    private Button mClearChatMessageBtn;

    /**
     * Created during field initialization, so the no-argument constructor binds it to the thread
     * that builds the activity, and its callbacks run there. The network processors and the
     * clearing task report back here by message code.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has started finishing are dropped, so late
            // network replies never touch the views of a closing screen.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39029, new Class[]{Message.class}, Void.TYPE).isSupported || that == null || that.isFinishing()) {
                return;
            }
            int what = msg.what;
            // A successful load delivers the new list in msg.obj, which replaces the category
            // list. The next branch handles a failed load by hiding the list instead.
            if (589831 == what) {
                hideInnerLoadView();
                List<CategorySwitchEntity> is = (List<CategorySwitchEntity>) msg.obj;
                refreshCategoryListSwitch(is);
            } else if (589832 == what) {
                hideInnerLoadView();
                ViewUtils.setViewVisibility(mCategoryListView, View.GONE);
            } else if (589833 == what) {
                // These two branches handle the success and failure of the push-switch request
                // posted from the new-message switch's click listener.
                setNewMessageSwitchSuccess();
            } else if (589840 == what) {
                setNewMessageSwitchFailed();
            } else if (458839 == what) {
                // Category results carry the category code in msg.obj. This also covers the FC0001
                // do-not-disturb switch, because both are posted through ConfigPushProcessor.
                setCategorySwitchSuccess((String) msg.obj);
            } else if (458840 == what) {
                setCategorySwitchFailed((String) msg.obj);
            } else if (CLEAR_MESSAGE_COMPLETED == what) {
                displayToast("清理完成");
            } else if (589878 == what) {
                // arg1 carries a status flag passed through unchanged. A missing or wrongly typed
                // obj is passed on as null, so the method falls back to cached values.
                if (msg.obj != null && msg.obj instanceof NightDisturbEntity) {
                    showNightDisturbTimeSelectView((NightDisturbEntity) msg.obj, msg.arg1);
                } else {
                    showNightDisturbTimeSelectView(null, msg.arg1);
                }
            } else if (589879 == what) {
                // The time request succeeded, so the working times the dialog already holds become
                // the shown label and the stored values. For example, 23:00 and 07:00 show as
                // 23:00至07:00.
                hideInnerLoadView();
                mNightDisturbTimeTV.setText(mNightDisturbStartTime + "至" + mNightDisturbEndTime);
                NoticeUtil.setNightDisturbStartTime(mNightDisturbStartTime);
                NoticeUtil.setNightDisturbEndTime(mNightDisturbEndTime);
            } else if (589880 == what) {
                hideInnerLoadView();
                displayToast("设置失败，请稍后重试");
            }
        }
    };

    /**
     * 新消息开关设置成功
     */
    private void setNewMessageSwitchSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tag still holds the state from before the request, so the confirmed new state is its
        // negation; a tag of true yields false.
        boolean isOpen = !((Boolean) newMessageRemindSwitch.getTag()).booleanValue();
        setNewMessageRemindSwitch(isOpen);
    }

    /**
     * 设置新消息开关
     */
    private void setNewMessageRemindSwitch(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39005, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tag is the only record of this switch's state that the click listener and the
        // success handler read, so it must be kept in step with the style.
        newMessageRemindSwitch.setTag(isOpen);
        setSwitchStyle(newMessageRemindSwitch, isOpen);
        // The state is saved locally first. On true the category list is shown and fetched again;
        // on false any loading view is hidden along with the list.
        NoticeUtil.setNewMessageRemindSwitch(that, isOpen);
        // 是否显示碧猫消息提醒列表
        if (isOpen) {
            ViewUtils.setViewVisibility(mCategoryListView, View.VISIBLE);
            requestCategorySwitchState();
        } else {
            hideInnerLoadView();
            ViewUtils.setViewVisibility(mCategoryListView, View.GONE);
        }
    }

    /**
     * 设置开关样式
     */
    private void setSwitchStyle(View switchView, boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{switchView, isOpen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39006, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported || switchView == null) {
            return;
        }
        // An exposure event is logged on every styling call, including the initial styling of each
        // switch during initData.
        StatisticsProcessor.setCustomEvent("exposure", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090002");
        if (isOpen) {
            switchView.setBackgroundResource(R.drawable.yunxin_switch_open);
        } else {
            switchView.setBackgroundResource(R.drawable.yunxin_switch_off);
        }
    }

    /**
     * 新消息开关设置失败
     */
    private void setNewMessageSwitchFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideInnerLoadView();
        displayToast("网络连接失败，请检查网络设置");
    }

    /**
     * 碧猫消息提示设置成功
     */
    private void setCategorySwitchSuccess(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 39008, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading view is hidden before the null check, so a reply without a code still ends
        // the spinner.
        hideInnerLoadView();
        if (code == null) {
            return;
        }
        // FC0001 is the code sent by the do-not-disturb click listener. Success inverts the local
        // state, and the time row follows the new state.
        if ("FC0001".equals(code) && mNightDisturbSwitchView != null) {
            // 勿扰开关
            isNightDisturbSwitchOpen = !isNightDisturbSwitchOpen;
            setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
            // 设置勿扰时间显示隐藏
            if (isNightDisturbSwitchOpen) {
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.GONE);
            }
            NoticeUtil.setNightDisturbSwitch(isNightDisturbSwitchOpen);
        } else {
            // 碧猫
            for (CategorySwitchEntity item : mCategorySwitchList) {
                if (code.equals(item.getCategoryCode())) {
                    boolean is = item.isCategorySwitch();
                    item.setCategorySwitch(!is);
                    if (CHAT_MESSAGE_SWITCH_CATEGORY.equals(code)) {
                        NoticeUtil.setChatMessageRemindSwitch(!is);
                    }
                    break;
                }
            }
            if (mCategorySwitchAdapter != null) {
                mCategorySwitchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 碧猫消息提示设置失败
     */
    private void setCategorySwitchFailed(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 39009, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure leaves every switch as it was; only the loading view is closed and a toast is
        // shown.
        hideInnerLoadView();
        displayToast("设置失败哦");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39010, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting, true);
        setPageTitle("消息提醒设置");
        StatisticsProcessor.setCustomEvent("exposure", "pageid$@$modid$@$eleid", "14300$@$1430003$@$143000300");
        // The views must exist before initData, because it styles them and may start the category
        // request.
        initView();
        initData();
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-设置";
    }

    /**
     * 初始化界面
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39011, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 操作栏
        setBackBtnOnClickListener(null);

        // 新消息提醒开关
        newMessageRemindSwitch = (ImageView) findViewById(R.id.new_message_switch);
        newMessageRemindSwitch.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39038, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090001");
                // A missing tag counts as off. The request sends "0" while the switch is on and
                // "1" while it is off. The tag itself is flipped only later, in
                // setNewMessageSwitchSuccess.
                boolean isOpen = v.getTag() != null && (Boolean) v.getTag();
                if (NetworkUtil.isNetworkAvailable(that)) {
                    displayInnerLoadView();
                    String token = YunXinConfig.getInstance().getPushToken();
                    new PushSwitchProcessor(that, mHandler).post(token, isOpen ? "0" : "1");
                } else {
                    displayToast("网络不可用，请检查网络设置");
                }
            }
        });

        // 碧猫消息
        mCategoryListView = (ListView) findViewById(R.id.categoryListView);

        // 弹窗开关
        mPopSwitchView = (ImageView) findViewById(R.id.pop_switch);
        mPopSwitchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39039, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090004");
                // The pop-up, sound and vibration switches are handled locally. The new state is
                // the negation of the tag, and passing true makes the setter save it at once
                // without a server round trip.
                Object object = v.getTag();
                boolean isOpen = object != null && ((Boolean) object);
                setPopSwitch(!isOpen, true);
            }
        });

        // 声音提示开关
        mVoiceSwitchView = (ImageView) findViewById(R.id.voice_switch);
        mVoiceSwitchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39040, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14310$@$1431000$@$143100001");
                Object object = v.getTag();
                boolean isOpen = object != null && ((Boolean) object);
                setVoiceSwitch(!isOpen, true);
            }
        });

        // 震动提示
        mVibrateSwitchView = (ImageView) findViewById(R.id.vibrate_switch);
        mVibrateSwitchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39041, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14310$@$1431000$@$143100002");
                Object object = v.getTag();
                boolean isOpen = object != null && ((Boolean) object);
                setVibrateSwitch(!isOpen, true);
            }
        });


        // 清空消息记录按钮
        mClearChatMessageBtn = (Button) findViewById(R.id.clear_chat_message_btn);
        mClearChatMessageBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39042, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090005");
                // Clearing runs only from the confirm button of the alert. The cancel button gets
                // a null listener.
                View.OnClickListener onClickRightListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39043, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cleanup is handed to TaskManager.execute instead of running in the
                        // click. Completion comes back through mHandler, so the toast is shown on
                        // the handler's thread.
                        TaskManager.execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39044, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Order: chart-type 1 conversations, then type 3, then type 2. The
                                // completion message is sent only after all three calls return.
                                deleteChatConversation();
                                deletePointConversation();
                                deleteGroupConversation();
                                mHandler.sendEmptyMessage(CLEAR_MESSAGE_COMPLETED);
                            }
                        });
                    }
                };
                displayChatAlertMessage("清空聊天消息后，消息内容将无法恢复，是否清空？", "取消", null, "确认", onClickRightListener, true);
            }
        });

        // 勿扰时段
        mNightDisturbLL = (LinearLayout) findViewById(R.id.night_disturb_layout);
        mNightDisturbSwitchView = (ImageView) findViewById(R.id.night_disturb_switch);
        mNightDisturbSwitchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39045, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090002");
                if (NetworkUtil.isNetworkAvailable(that)) {
                    displayInnerLoadView();
                    // The request sends 4 while the switch is on and 2 while it is off. This
                    // matches showNightDisturbTimeSelectView, where status 2 means on and 4 means
                    // off. The switch flips only in setCategorySwitchSuccess.
                    new ConfigPushProcessor(that, mHandler).post("FC0001", isNightDisturbSwitchOpen ? 4 : 2);
                } else {
                    displayToast("网络连接失败，请检查网络设置");
                }
            }
        });
        // This row opens the picker dialog. It is visible only while the do-not-disturb switch is
        // on.
        mNightDisturbTimeLayout = (RelativeLayout) findViewById(R.id.night_disturb_time_setting_layout);
        mNightDisturbTimeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39046, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090003");
                // 设置勿扰时段
                showNightDisturbTimeSelectPW();
            }
        });
        mNightDisturbTimeTV = (TextView) findViewById(R.id.night_disturb_time_setting_tv);
    }

    /**
     * 聊天工具类记录删除
     */
    private void deleteChatConversation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each conversation with a non-empty channel id and chart type "1" loses its database row,
        // its chat label, three preference caches, its last-update mark and its notification. Null
        // entries and other types are skipped, and a null list does nothing.
        List<ConversationEntity> conList = DataBaseManager.queryConversationList(that);
        if (conList != null) {
            for (ConversationEntity item : conList) {
                if (item != null) {
                    String channelId = item.getChannelId();
                    if (!TextUtils.isEmpty(channelId) && "1".equals(item.getChartType())) {
                        DataBaseManager.deleteConversation(that, channelId);
                        DataBaseManager.deleteChatLabel(that, channelId);
                        // The customer number is read once per matching conversation. The three
                        // preference keys are built from it and the channel id, so only this
                        // user's caches for that channel are cleared.
                        String userId = getUserService().getCustNum();
                        String queue_key = YunxinPreferenceUtil.getMsgKey(userId, channelId, "queue");
                        String msg_key = YunxinPreferenceUtil.getMsgKey(userId, channelId, "nosave");
                        String loadmore_key = YunxinPreferenceUtil.getQueueMsgKey(userId, channelId, "chat_lineup");
                        YunxinPreferenceUtil.clearQueueMsg(that, queue_key, loadmore_key);
                        YunxinPreferenceUtil.clearMsg(that, msg_key);
                        YunxinPreferenceUtil.clearLastupdate(that, channelId);
                        NoticeUtil.cancelNotice(that, channelId);
                    }
                }
            }
        }
    }

    /**
     * 群聊记录删除
     */
    private void deleteGroupConversation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Group cleanup is skipped entirely while the group chat switch is off, which leaves group
        // conversations untouched.
        if (!YxSwitchManager.getInstance().getGroupChatSwitch(that)) {
            return;
        }
        List<ConversationEntity> conList = YXGroupChatDataBaseManager.queryGroupConversationList(that);
        if (conList != null) {
            for (ConversationEntity item : conList) {
                if (item != null) {
                    String contact_id = item.getContactId();
                    // Group rows are matched by a non-empty contact id and chart type "2". The
                    // rest of the deletion is left to YXGroupChatMsgHelper.
                    if (!TextUtils.isEmpty(contact_id) && "2".equals(item.getChartType())) {
                        YXGroupChatMsgHelper.deleteGroupConversation(that, contact_id);
                    }
                }
            }
        }
    }

    /**
     * 专业点播记录删除
     */
    private void deletePointConversation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ConversationEntity> conList = DataBaseManager.queryPointConversationList(that);
        if (conList != null) {
            for (ConversationEntity item : conList) {
                if (item != null) {
                    String contactId = item.getContactId();
                    // These rows need a non-empty contact id and chart type "3". Database rows are
                    // removed by contact id, while the last-update mark and the notification use
                    // the channel id of the same entry.
                    if (!TextUtils.isEmpty(contactId) && "3".equals(item.getChartType())) {
                        DataBaseManager.deletePointConversation(that, contactId);
                        DataBaseManager.deleteContact(that, contactId);
                        DataBaseManager.deletePointMessage(that, contactId);
                        YunxinPreferenceUtil.clearLastupdate(that, item.getChannelId());
                        NoticeUtil.cancelNotice(that, item.getChannelId());
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Pop-up messages are switched back on each time the screen returns to the foreground.
        YunxinChatConfig.getInstance(this).setShowPopMessage(true);

    }

    /**
     * 设置弹窗开关
     */
    private void setPopSwitch(boolean isOpen, boolean isNeedCloudSync) {
        if (PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0, isNeedCloudSync ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39016, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // initData passes false, because it restores a value that NoticeUtil already returned;
        // clicks pass true so the new state is saved.
        mPopSwitchView.setTag(isOpen);
        setSwitchStyle(mPopSwitchView, isOpen);
        if (isNeedCloudSync) {
            NoticeUtil.setPopRemindSwitch(isOpen);
        }
    }

    /**
     * 设置声音提示开关
     */
    private void setVoiceSwitch(boolean isOpen, boolean isNeedCloudSync) {
        if (PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0, isNeedCloudSync ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39017, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mVoiceSwitchView.setTag(isOpen);
        setSwitchStyle(mVoiceSwitchView, isOpen);
        if (isNeedCloudSync) {
            NoticeUtil.setVoiceRemindSwitch(isOpen);
        }
    }

    /**
     * 设置震动提示开关
     */
    private void setVibrateSwitch(boolean isOpen, boolean isNeedCloudSync) {
        if (PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0, isNeedCloudSync ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39018, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mVibrateSwitchView.setTag(isOpen);
        setSwitchStyle(mVibrateSwitchView, isOpen);
        if (isNeedCloudSync) {
            NoticeUtil.setVibrateRemindSwitch(isOpen);
        }
    }

    /**
     * 初始化开关状态 新消息开关 声音 震动 弹窗
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The new-message switch is restored first, because it decides whether the category list
        // is shown and loaded. The other three switches are then restyled from stored values
        // without saving them again.
        boolean newMsgOpen = NoticeUtil.getNewMessageRemindSwitch(that);
        setNewMessageRemindSwitch(newMsgOpen);
        setPopSwitch(NoticeUtil.getPopRemindSwitch(), false);
        setVoiceSwitch(NoticeUtil.getVoiceRemindSwitch(), false);
        setVibrateSwitch(NoticeUtil.getVibrateRemindSwitch(), false);
        if (newMsgOpen) { // 新消息开关打开，初始化消息类型开关
            requestCategorySwitchState();
        }
    }

    /**
     * 查询消息类型开关
     */
    private void requestCategorySwitchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no network the request is skipped silently, and the list keeps whatever visibility
        // it already has. Without a user service the customer number falls back to an empty
        // string.
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            new GetCategoryDirProcessor(that, mHandler).post(getUserService() != null ? getUserService().getCustNum() : "", ConnectionManager.getInstance().getSessionId());
        }
    }

    /**
     * 刷新碧猫消息提示 设置
     */
    private void refreshCategoryListSwitch(List<CategorySwitchEntity> is) {
        if (PatchProxy.proxy(new Object[]{is}, this, changeQuickRedirect, false, 39021, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d(TAG, "_fun#refreshCategoryListSwitch: is=" + is);
        // A null or empty result hides the list. Otherwise the list and adapter are rebuilt, so
        // later taps index into the same list the adapter draws.
        if (is == null || is.isEmpty()) {
            mCategoryListView.setVisibility(View.GONE);
        } else {
            ViewUtils.setViewVisibility(mCategoryListView, View.VISIBLE);
            mCategorySwitchList = is;
            mCategorySwitchAdapter = new CategorySwitchAdapter(that, mCategorySwitchList);
            mCategoryListView.setAdapter(mCategorySwitchAdapter);
            mCategorySwitchAdapter.setOnSwitchClickListener(new CategorySwitchAdapter.OnSwitchClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(int position) {
                    // Positions outside the list are ignored. For example, position 5 on a list of
                    // 5 items returns before get is called.
                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 39047, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || position < 0 || position >= mCategorySwitchList.size()) {
                        return;
                    }
                    switchCategory(mCategorySwitchList.get(position));
                }
            });
            mCategorySwitchAdapter.notifyDataSetChanged();
            // 记录消息提醒开关
            CategorySwitchEntity item = is.get(is.size() - 1);
            if (item.getCategoryCode().equals(CHAT_MESSAGE_SWITCH_CATEGORY))
                NoticeUtil.setChatMessageRemindSwitch(item.isCategorySwitch());
        }
    }

    /**
     * 设置消息类型开关
     */
    private void switchCategory(CategorySwitchEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 39022, new Class[]{CategorySwitchEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            ConfigPushProcessor processor = new ConfigPushProcessor(that, mHandler);
            // The request sends 4 while the item is off and 2 while it is on. The item's flag is
            // flipped only when the success message comes back with its code.
            int receiveStatus = !item.isCategorySwitch() ? 4 : 2;
            processor.post(item.getCategoryCode(), receiveStatus);
        } else {
            displayToast("网络不可用,请检查网络设置");
        }
    }

    /**
     * 展示勿扰时段
     */
    private void showNightDisturbTimeSelectView(NightDisturbEntity is, int switch_status) {
        if (PatchProxy.proxy(new Object[]{is, switch_status}, this, changeQuickRedirect, false, 39023, new Class[]{NightDisturbEntity.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity means no server data. An entity is rebuilt from cached values only when
        // the cached main switch says so; otherwise it stays null. A successful answer
        // (switch_status 1) sets the main switch by whether it holds an entity; a failure keeps
        // the cache.
        if (switch_status == 1) {
            NoticeUtil.setNightDisturbMainSwitch(is != null);
        }
        if (is == null) {
            // 服务器请求失败时，查看是否有缓存
            if (NoticeUtil.getNightDisturbMainSwitch()) {
                is = new NightDisturbEntity();
                is.setStatus(NoticeUtil.getNightDisturbSwitch() ? "2" : "4");
                is.setStartTime(NoticeUtil.getNightDisturbStartTime());
                is.setEndTime(NoticeUtil.getNightDisturbEndTime());
            }
        } else {
            // 数据更新
            if (!TextUtils.isEmpty(is.getStatus())) {
                // The server sent a status here, and it is cached as a boolean where "2" means on.
                // Each empty field below is instead filled from the cache, so the entity and
                // NoticeUtil agree after this block.
                NoticeUtil.setNightDisturbSwitch(("2").equals(is.getStatus()));
            } else {
                is.setStatus(NoticeUtil.getNightDisturbSwitch() ? "2" : "4");
            }
            if (!TextUtils.isEmpty(is.getStartTime())) {
                NoticeUtil.setNightDisturbStartTime(is.getStartTime());
            } else {
                is.setStartTime(NoticeUtil.getNightDisturbStartTime());
            }
            if (!TextUtils.isEmpty(is.getEndTime())) {
                NoticeUtil.setNightDisturbEndTime(is.getEndTime());
            } else {
                is.setEndTime(NoticeUtil.getNightDisturbEndTime());
            }
        }
        // The whole do-not-disturb block stays hidden when there is no entity or no status. The
        // time label changes only when both times are present; for example, 22:30 and 06:00 give
        // 22:30至06:00 and also become the working times.
        if (is == null || TextUtils.isEmpty(is.getStatus())) {
            ViewUtils.setViewVisibility(mNightDisturbLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mNightDisturbLL, View.VISIBLE);
            // 勿扰时段
            if (!TextUtils.isEmpty(is.getStartTime()) && !TextUtils.isEmpty(is.getEndTime())) {
                mNightDisturbStartTime = is.getStartTime();
                mNightDisturbEndTime = is.getEndTime();
                String timeStr = is.getStartTime() + "至" + is.getEndTime();
                ViewUtils.setViewText(mNightDisturbTimeTV, timeStr);
            }
            // A status other than "4" or "2" shows the block but leaves the switch style,
            // isNightDisturbSwitchOpen and the time row as they were.
            if (("4").equals(is.getStatus())) {
                isNightDisturbSwitchOpen = false;
                setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.GONE);
            } else if (("2").equals(is.getStatus())) {
                isNightDisturbSwitchOpen = true;
                setSwitchStyle(mNightDisturbSwitchView, isNightDisturbSwitchOpen);
                ViewUtils.setViewVisibility(mNightDisturbTimeLayout, View.VISIBLE);
                StatisticsProcessor.setCustomEvent("exposure", "pageid$@$modid$@$eleid", "14309$@$1430900$@$143090003");
            }
        }
    }

    /**
     * 勿扰时段选择dialog
     */
    private TextView mLeftTimeTV, mRightTimeTV;
    /**
     * The wheels, dialog and state below are created on the first showNightDisturbTimeSelectPW
     * call and reused afterwards.
     */
    private YXLoopView mHourPicker, mMinutePicker;
    private AlertDialog mNightDisturbTimeSelectPW;
    /**
     * Hour wheel items "00" to "23" (24 entries). Their indexes equal the wheel positions, so
     * indexOf of a time part gives the position to show.
     */
    private List<String> mHours = new ArrayList<>();
    /**
     * The last values picked on the two wheels. showSelectedTime joins them into HH:mm for
     * whichever side isLeft selects.
     */
    private String mHourPickerStr = "00";
    /**
     * Minute wheel items "00" to "59" (60 entries), filled in the same pass as the hours.
     */
    private List<String> mMinutes = new ArrayList<>();
    private String mMinutePickerStr = "00";
    /**
     * True while the start time is being edited and false for the end time. It keeps its value
     * between openings and decides which time the wheels show when the dialog reopens.
     */
    private boolean isLeft = true;

    /**
     * Builds the dialog on first use and only shows it again afterwards. Each opening reloads both
     * working times from the label text, so edits left unconfirmed in an earlier opening are
     * replaced by the shown times.
     */
    private void showNightDisturbTimeSelectPW() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39024, new Class[0], Void.TYPE).isSupported
                || that == null || isFinishing()) {
            return;
        }
        if (mNightDisturbTimeSelectPW == null) {
            mContentView = LayoutInflater.from(that).inflate(R.layout.pw_setting_night_disturb_time_select, null);
            mLeftTimeTV = (TextView) mContentView.findViewById(R.id.leftTime);
            mLeftTimeTV.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39030, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tapping the side already being edited does nothing. Switching sides loads
                    // that side's working time into the wheels and restyles both labels.
                    if (!isLeft) {
                        isLeft = true;
                        showPickerTime(mNightDisturbStartTime);
                        showSelectedTimeView();
                    }
                }
            });
            mRightTimeTV = (TextView) mContentView.findViewById(R.id.rightTime);
            mRightTimeTV.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39031, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isLeft) {
                        isLeft = false;
                        showPickerTime(mNightDisturbEndTime);
                        showSelectedTimeView();
                    }
                }
            });
            // The lists are cleared before the fill pass, so they never gain duplicate items.
            mHours.clear();
            mMinutes.clear();
            // One pass fills both lists. Values below 10 are zero-padded into both, e.g. 7 gives
            // "07". From 10 on every minute is added but hours stop at 23, so 15 lands in both
            // lists and 30 only in minutes.
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    mHours.add("0" + i);
                    mMinutes.add("0" + i);
                } else {
                    mMinutes.add(i + "");
                    if (i < 24) {
                        mHours.add(i + "");
                    }

                }
            }
            mHourPicker = (YXLoopView) mContentView.findViewById(R.id.loopViewLeft);
            mHourPicker.setListener(new YXLoopView.YXOnItemSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onItemSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 39032, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An index outside the hour list falls back to "00". Every selection at once
                    // rewrites the working time of the side being edited.
                    if (index >= 0 && index < mHours.size()) {
                        mHourPickerStr = mHours.get(index);
                    } else {
                        mHourPickerStr = "00";
                    }
                    showSelectedTime();
                }
            });
            mHourPicker.setItems(mHours);
            mMinutePicker = (YXLoopView) mContentView.findViewById(R.id.loopViewRight);
            mMinutePicker.setListener(new YXLoopView.YXOnItemSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 39033, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same rule as the hour wheel: out-of-range indexes give "00".
                    if (index >= 0 && index < mMinutes.size()) {
                        mMinutePickerStr = mMinutes.get(index);
                    } else {
                        mMinutePickerStr = "00";
                    }
                    showSelectedTime();
                }
            });
            mMinutePicker.setItems(mMinutes);

            // The slide-in animation runs here on first build and in the else branch on every
            // later opening. The slide-out animation is kept for hideNightDisturbTimeSelectPW.
            mShowAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
            mContentView.startAnimation(mShowAnim);
            //关闭的动画
            mCloseAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
            View.OnClickListener onCloseListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39034, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideNightDisturbTimeSelectPW();
                }
            };
            //点击消失
            mContentView.findViewById(R.id.out_area).setOnClickListener(onCloseListener);
            mContentView.findViewById(R.id.cancelTV).setOnClickListener(onCloseListener);
            mContentView.findViewById(R.id.okTV).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39035, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With equal times, e.g. 23:00 and 23:00, a toast is shown and the dialog
                    // stays open. Otherwise the pair is posted when online, the dialog closes
                    // either way, and the label changes only on the success message.
                    if (mNightDisturbTimeTV != null && !TextUtils.isEmpty(mNightDisturbStartTime) && !TextUtils.isEmpty(mNightDisturbEndTime)) {
                        if (mNightDisturbStartTime.equals(mNightDisturbEndTime)) {
                            displayToast("时间不可一致");
                            return;
                        }
                        if (NetworkUtil.isNetworkAvailable(that)) {
                            displayInnerLoadView();
                            String custNum = getUserService() != null ? getUserService().getCustNum() : "";
                            new SetNightDisturbTimeProcessor(that, mHandler).post(custNum, mNightDisturbStartTime, mNightDisturbEndTime);
                        } else {
                            displayToast("网络不可用,请检查网络设置");
                        }
                    }
                    hideNightDisturbTimeSelectPW();
                }
            });
            // show is called before setContentView, so the custom layout replaces the dialog's
            // content once the dialog is created. The window is then made full screen with its own
            // translucent background, and the default dimming is cleared.
            mNightDisturbTimeSelectPW = new AlertDialog.Builder(that).create();
            mNightDisturbTimeSelectPW.show();
            mNightDisturbTimeSelectPW.setContentView(mContentView);
            //弹出的时候显示全屏
            if (mNightDisturbTimeSelectPW.getWindow() != null && mNightDisturbTimeSelectPW.getWindow().getDecorView() != null) {
                mNightDisturbTimeSelectPW.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
            mNightDisturbTimeSelectPW.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            mNightDisturbTimeSelectPW.getWindow().setLayout(width, height);

            //去掉窗口背后的暗化
            mNightDisturbTimeSelectPW.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContentView.startAnimation(mShowAnim);
            //显示窗口
            mNightDisturbTimeSelectPW.show();
        }

        // Splitting the label on 至 recovers both times, e.g. 23:00至07:00 gives start 23:00 and end
        // 07:00. The wheels are then set to the side isLeft selects. An empty label or one without
        // 至 keeps the current working times.
        if (mNightDisturbTimeTV != null) {
            // 得到设置的勿扰时间
            String timestr = mNightDisturbTimeTV.getText().toString();
            if (!TextUtils.isEmpty(timestr)) {
                String[] times = timestr.split("至");
                if (times.length > 1) {
                    mNightDisturbStartTime = times[0];
                    mNightDisturbEndTime = times[1];
                    ViewUtils.setViewText(mLeftTimeTV, "从" + times[0]);
                    ViewUtils.setViewText(mRightTimeTV, "至" + times[1]);
                    String string = isLeft ? times[0] : times[1];
                    showPickerTime(string);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void hideNightDisturbTimeSelectPW() {
        // There is nothing to hide until the dialog has been built, because the close animation
        // and content view are created along with it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39025, new Class[0], Void.TYPE).isSupported
                || mNightDisturbTimeSelectPW == null || mCloseAnim == null || mContentView == null) {
            return;
        }
        mContentView.startAnimation(mCloseAnim);
        // cancel is posted from the end callback, so the window closes only after the slide-out
        // has played. The dialog object is kept, so the next opening can show it again, and
        // clearAnimation resets the view for that show.
        mCloseAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39036, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                mContentView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39037, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        mNightDisturbTimeSelectPW.cancel();
                        mContentView.clearAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 展示选择的时间
     */
    private void showSelectedTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLeft) {
            // Joins the wheel values into the time of the side being edited, e.g. hour "22" and
            // minute "30" give 22:30, and updates that side's label with its 从 or 至 prefix.
            mNightDisturbStartTime = mHourPickerStr + ":" + mMinutePickerStr;
            ViewUtils.setViewText(mLeftTimeTV, "从" + mNightDisturbStartTime);
        } else {
            mNightDisturbEndTime = mHourPickerStr + ":" + mMinutePickerStr;
            ViewUtils.setViewText(mRightTimeTV, "至" + mNightDisturbEndTime);
        }
    }

    /**
     * 展示选择的时间View
     */
    private void showSelectedTimeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39027, new Class[0], Void.TYPE).isSupported
                || mLeftTimeTV == null || mRightTimeTV == null) {
            return;
        }
        // The edited side gets white text on a selected background, and the other side gets the
        // normal background with colored text.
        if (isLeft) {
            mLeftTimeTV.setTextColor(getResources().getColor(R.color.white));
            mLeftTimeTV.setBackgroundResource(R.drawable.bg_left_btn_selected);
            mRightTimeTV.setTextColor(getResources().getColor(R.color.color_FF5500));
            mRightTimeTV.setBackgroundResource(R.drawable.bg_right_btn_normal);
        } else {
            mLeftTimeTV.setTextColor(getResources().getColor(R.color.color_FF5500));
            mLeftTimeTV.setBackgroundResource(R.drawable.bg_left_btn_normal);
            mRightTimeTV.setTextColor(getResources().getColor(R.color.white));
            mRightTimeTV.setBackgroundResource(R.drawable.bg_right_btn_selected);
        }
    }

    private void showPickerTime(String leftTime) {
        if (PatchProxy.proxy(new Object[]{leftTime}, this, changeQuickRedirect, false, 39028, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only strings containing a colon are applied. For example, 07:00 gives hour "07" and
        // minute "00", whose list indexes 7 and 0 become the wheel positions.
        if (!TextUtils.isEmpty(leftTime) && leftTime.contains(":")) {
            String[] times = leftTime.split(":");
            mHourPickerStr = times[0];
            mMinutePickerStr = times[1];
            mHourPicker.setCurrentPosition(mHours.indexOf(mHourPickerStr));
            mMinutePicker.setCurrentPosition(mMinutes.indexOf(mMinutePickerStr));
        }
    }

}
