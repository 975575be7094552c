package com.mivaro.mobile.yunxin.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.NewsListPageAdapter;
import com.mivaro.mobile.yunxin.activity.fragment.SessionsFragment;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.PushActCountProcessor;
import com.mivaro.mobile.yunxin.common.network.task.NoticePushInfoTask;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.DownGradeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.PushStatistics;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupConversationProcessor;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.view.dialog.RemindOpenNotifiDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 *         消息列表
 */
public class NewsListActivity extends SuningBaseActivity implements
		BackHandledInterface {

	protected static final String TAG = "NewsListActivity";
	public static final String DEFAULT_TITLE = "消息";
	private ImageView naviMenu;

	private ViewPager mViewPager;
	private NewsListPageAdapter mPageAdapter;
	private SessionsFragment mSessionsFragment;// 会话fragment
	private Context mContext;
	private SuningBaseActivity mActivity;// 当前activity
	private boolean isGoPush = false;
	private RemindOpenNotifiDialog remindOpenNotifiDialog;
	private int mCurrentTabIndex = 0;
	private String statisticsTitle = "云信消息";// push统计的交互id

	private boolean isFromPush = false;// 是否来自push
	private boolean mIsInit = false;
	private final boolean isShowTitle = true;// 是否显示标题

	// 登录结果回调：状态3时关闭页面
	private YXUserService.LoginResultListener loginListener = new YXUserService.LoginResultListener() {
		@Override
		public void onLoginResult(int status) {
			SuningLog.i(TAG, "_fun#onLoginResult : login status = " + status);
			switch (status) {
				case 3:
					if (mActivity != null) {
						mActivity.finish();
					}
					break;
				default:
					break;
			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        SuningLog.i(TAG, "_fun#onCreate");
		setContentView(R.layout.activity_news_list, isShowTitle);
		mContext = that;
		mActivity = this;
		isFromPush = false;

		try {
			handleShareToYunxinMessage(getIntent());
			doGoPushPageWhenNotify(getIntent());
		} catch (Exception e) {
            SuningLog.e(TAG, "doGoPushPageWhenNotify Exception = " + e);
		}

		initView();

		startChatService();// 启动IMService

		mIsInit = true;
		if (!isGoPush) {
			showRemindOpenNotifiDialog();
		}
	}

	/**
	 * 显示打开消息通知弹框
	 */
	private void showRemindOpenNotifiDialog() {
		SuningLog.i(TAG, "RemindOpenNotifiDialog.checkAppNofityStatus(that)="
				+ RemindOpenNotifiDialog.checkAppNofityStatus(that));
		if (RemindOpenNotifiDialog.checkAppNofityStatus(that) == 2
				|| RemindOpenNotifiDialog
						.checkAppNofityStatus(that) == 5) {
			try {
				remindOpenNotifiDialog = new RemindOpenNotifiDialog(that);
				remindOpenNotifiDialog.getWindow().setDimAmount(0.0f);
                YunXinDepend.getInstance().setClickEvent("11200003");
				remindOpenNotifiDialog.show();
			} catch (Exception e) {
                SuningLog.i(TAG, "RemindOpenNotifiDialog.Exception=" + e);
			}

		}
	}

	public void onResume() {
		super.onResume();

        SuningLog.i(TAG, "_fun#onResume");
		if (!isGoPush) {
			if (!isLogin() && null != mActivity) {
				mActivity.gotoLogin(loginListener);
                SuningLog.i(TAG, "_fun#onResume:no login");
			} else {
				if (mIsInit) {// 刷新进程切换账号时判断
					mIsInit = false;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
		doPushAckCount();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {// 设置新的intent，为了再次调用该Activiy把它传进来
		super.onNewIntent(intent);
		handleShareToYunxinMessage(intent);
		doGoPushPageWhenNotify(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			SuningLog.i(TAG,
					"onSaveInstanceState not restore fragments state");
			outState.putBoolean("UnRestoreFragmentsState", true);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 得到统计的页面的title
	 * 
	 * @return
	 */
	@Override
	public String getStatisticsTitle() {
		return statisticsTitle;
	}

	/**
	 * 初始化标题，分享，viewpager 等控件
	 */
	private void initView() {
		setPageTitle(DEFAULT_TITLE); // 设置标题

		// 导航右上角图标
		naviMenu = (ImageView) mActivity.findViewById(R.id.navi_yi);
		ImageView groupContactView = (ImageView) mActivity
				.findViewById(R.id.group_contact_iv);
		naviMenu.setVisibility(View.VISIBLE);
		groupContactView.setVisibility(View.GONE);
		groupContactView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGroupContactActivity();// 启动群联系人界面
			}
		});
		naviMenu.setImageResource(R.drawable.bg_yunxin_setting);
		groupContactView.setImageResource(R.drawable.center_groupchat);
		naviMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14300$@$1430003$@$143000300");
				startMessageSettingsActivity();// 启动消息设置界面
			}
		});

		mActivity.findViewById(R.id.btn_right).setVisibility(View.GONE);// 隐藏分享按钮
		mActivity.setBackBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isFromPush){
					ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
						@Override
						public void callBack() {
							finish();
						}
					});
				}else {
					finish();
				}
			}
		});

		// 初始化viewpager
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mSessionsFragment = new SessionsFragment(this, false);

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(mSessionsFragment);

		mPageAdapter = new NewsListPageAdapter(getFragmentManager());
		mPageAdapter.setmFragmentList(fragments);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setCurrentItem(mCurrentTabIndex);

	}

	/**
	 * 处理向云信分享消息
	 * 
	 * @param intent
	 */
	private void handleShareToYunxinMessage(Intent intent) {
		try {
			if (intent == null) {
                SuningLog.w(TAG,
						"_fun#handleShareToYunxinMessage:intent is null");
				return;
			}
			String shareToYunxinInfo = intent.getStringExtra("share_to_yunxin");
			intent.removeExtra("share_to_yunxin");// 移除该扩展
			if (TextUtils.isEmpty(shareToYunxinInfo)) {
                SuningLog.w(TAG,
						"_fun#handleShareToYunxinMessage:shareToYunxinInfo is null");
				return;
			}
			JSONObject jsonObject = new JSONObject(shareToYunxinInfo);
            SuningLog.w(TAG,
					"_fun#handleShareToYunxinMessage:shareToYunxinInfo = "
							+ shareToYunxinInfo);
			String groupId = jsonObject.optString("groupId");
			if (TextUtils.isEmpty(groupId)) {
                SuningLog.w(TAG, "_fun#handleShareToYunxinMessage:groupId is null");
				return;
			}
			ConversationEntity conversation = YXGroupChatDataBaseManager.queryGroupConversationByGroupId(that, groupId);
			if (conversation == null) {
                SuningLog.w(TAG, "_fun#handleShareToYunxinMessage:conversation is null");
				displayInnerLoadView();
				String sNo = ConnectionManager.getInstance().getSessionId();
				String receiverId = "G" + groupId;
				new QueryGroupConversationProcessor(that, new QueryGroupConversationProcessor.CallBackListener() {
					@Override
					public void onResult(GroupConversationInfoEntity groupConversationInfoEntity) {
						ConversationEntity conversation = YXGroupChatMsgHelper.handleGroupConversation(that, groupConversationInfoEntity, true);
						hideInnerLoadView();
						if (conversation != null) {
							sendShareToYunxinMessage(conversation, groupId, shareToYunxinInfo);
						} else {
							displayToast("查询不到群信息");
						}
					}
				}).get(sNo, receiverId);
			} else {
				sendShareToYunxinMessage(conversation, groupId, shareToYunxinInfo);
			}
		} catch (Throwable e) {
            SuningLog.w(TAG, "_fun#handleShareToYunxinMessage:throwable " + e);
		}
	}

	private void sendShareToYunxinMessage(ConversationEntity conversation, String groupId, String shareToYunxinInfo) {
		conversation.setHasAt("0");
		YXGroupChatDataBaseManager.updateGroupHasAtState(that, groupId, "0");
		DLIntent intent = new DLIntent();
		intent.putExtra("map",ConversationUtils.getIntentDataFromConversation(conversation));
		intent.putExtra("comeFrompage","default");
		intent.putExtra("groupId", conversation.getContactId());
		intent.putExtra("share_to_yunxin", shareToYunxinInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setPluginPackage("com.mivaro.mobile.yunxin");
		intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
		mActivity.startPluginActivity(intent);
		finish();
	}

	/**
	 * 处理push notify
	 * 
	 * @param intent
	 */
	private void doGoPushPageWhenNotify(Intent intent) {

		if (intent == null) {
            SuningLog.w(TAG, "_fun#doGoPushPageWhenNotify:intent is null");
			isGoPush = false;
			return;
		}

		/*
		 * 提取push信息：channelId（必须），userData（可选）
		 */
		String pushChannelId = intent.getStringExtra("pushChannelId");
		String pushUserData = intent.getStringExtra("userData");
		boolean isGeneralPushMessage = intent.getBooleanExtra(
				"isGeneralPushMessage", false);/*
											 * messageType 0：聊天消息 1：对话消息
											 * 2：订阅消息
											 */
		String messageType = intent.getStringExtra("messageType");/*
																 * categoryType
																 * 订阅消息类型
																 */
		String categoryType = intent.getStringExtra("categoryType");
		String msgId = intent.getStringExtra("pushLastMsgId");

		String adId = intent.getStringExtra("id");// 内部push方式
		String adTypeCode = intent.getStringExtra("type");// 内部push方式

        SuningLog.i(TAG,
				"_fun#doGoPushPageWhenNotify:pushChannelId = "
						+ pushChannelId);
        SuningLog.i(TAG,
				"_fun#doGoPushPageWhenNotify:pushUserData = " + pushUserData);
        SuningLog.i(TAG,
				"_fun#doGoPushPageWhenNotify:pushLastMsgId = " + msgId);

        SuningLog.i(TAG,
				"_fun#doGoPushPageWhenNotify:messageType = " + messageType);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:categoryType = "
				+ categoryType);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:id = " + adId);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:type = " + adTypeCode);

		if (PushUtils.isPushChannel(pushChannelId)
				|| String.valueOf(2).equals(messageType)) {
            doInnerPushPageBusiness(intent, pushChannelId, pushUserData,
					isGeneralPushMessage, messageType, categoryType);// 内部push页面处理
			return;
		}

		if (!TextUtils.isEmpty(pushUserData)) {
			doOutPushPageBusiness(pushUserData, isGeneralPushMessage);// 外部push页面处理
		} else if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(adTypeCode)) {
			isGoPush = doGoRouteChat(adId,adTypeCode);
			if (isGoPush){
				finish();
			}
		} else {
			isGoPush = false;

			if (!TextUtils.isEmpty(pushChannelId)
					&& String.valueOf(0).equals(messageType)) {
				if (mActivity != null && !mActivity.isFinishing()) {
					ConversationEntity conversation = DataBaseManager
							.queryConversationByChannelId(that, pushChannelId);
					if (conversation != null) {
						DLIntent intent1 = new DLIntent();
						intent1.putExtra( "map",ConversationUtils.getIntentDataFromConversation(conversation));
						intent1.putExtra("comeFrompage","default");
						intent1.setPluginPackage("com.mivaro.mobile.yunxin");
						intent1.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
						mActivity.startPluginActivity(intent1);
					}
				}
			}
		}
	}

	/**
	 * 是否是路由进入聊天页面
	 * @param id
	 * @param type
	 * @return
	 */
	private boolean doGoRouteChat(String id, String type) {
		boolean isRouteChat = false;
		if ("1".equals(type)){//1 进入聊天界面
			DLIntent intent = new DLIntent();
			intent.putExtra("mIsFromChannel", true);
			intent.setPluginPackage("com.mivaro.mobile.yunxin");
			intent.putExtra("gId", id);
			intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
			mActivity.startPluginActivity(intent);
			isRouteChat = true;
		}
		return isRouteChat;
	}

	/**
	 * 内部页面跳转
	 * 
	 * @param intent
	 * @param pushChannelId
	 * @param pushUserData
	 * @param isGeneralPushMessage
	 * @param messageType
	 * @param categoryType
	 */
	private void doInnerPushPageBusiness(Intent intent, String pushChannelId, String pushUserData,
			boolean isGeneralPushMessage, String messageType, String categoryType) {

		String msgId = intent.getStringExtra("pushLastMsgId");
        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:pushLastMsgId = " + msgId + ",isGeneralPushMessage = " + isGeneralPushMessage);

		if (TextUtils.isEmpty(msgId)) {
			statisticsTitle = "";
			isGoPush = true;
			if (String.valueOf(2).equals(messageType)) {
                goSubscribeMsgPager(pushChannelId, messageType, StringUtils.parseIntValue(categoryType));
			} else {
                goNoticeMsgPager(pushChannelId);// 进入通知列表
			}
			finish();
			return;
		}

		// 有userData时从中解析push消息，否则按msgId查询
		PushMsgEntity pushMsg = null;

		if (!TextUtils.isEmpty(pushUserData)) {
			pushMsg = PushUtils.getNoDisplayPushMsgFromUserData(pushUserData);
		} else {
			pushMsg = DataBaseManager.queryPushMessageByMsgId(that, msgId);
		}
		PushStatistics.getInstance().putStatistics("1", pushMsg);

        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:pushMsg = " + pushMsg);
		String skipType = PushUtils.getPushSkipType(pushMsg);
        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:skipType = " + skipType);

		boolean isSendNoticePush = true;

		if (pushMsg == null) {
			isGoPush = false;
			statisticsTitle = "云信push_云信消息";
		} else if ("2".equals(skipType)) {// 2：详情页

            SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:skip detail pager action = " + pushMsg.getMsgAction());

			statisticsTitle = "";
			isGoPush = true;
			if ("1099".equals(pushMsg.getMsgPath()) && !TextUtils.isEmpty(pushMsg.getMsgParams())) {
				if (!pushChannelId.equals(pushMsg.getMsgParams())) {
					isSendNoticePush = false;// 与当前channelId不一致时不重算未读数
				}
				if (String.valueOf(2).equals(messageType)) {
					isGoPush = false;
					statisticsTitle = "云信push_云信消息";
					return;
				}
                goNoticeMsgPager(PushUtils.prefixPushChannelId(pushMsg.getMsgParams()));
			} else if ("1".equals(pushMsg.getMsgAction()) || "2".equals(pushMsg.getMsgAction())) {
                SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:go push detail");
				ActivityJumpUtils.analysisPushDetailAction(mActivity, pushMsg, 2, true);
			} else {
                SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:go notice page");
				if (String.valueOf(2).equals(messageType)) {
                    goSubscribeMsgPager(pushChannelId, messageType, pushMsg.getCategoryType());
				} else {
                    goNoticeMsgPager(pushChannelId);// 进入通知列表
				}
			}
			// 新开线程重算未读数
			if (that != null && !PushUtils.isNoDisplay(pushMsg.getIsDisplay()) && pushMsg.getReadState() != 1
					&& isSendNoticePush) {
	            new Thread(new ReCalPushMsgUnreadNumRunnable(that.getApplicationContext(), YXUserService.getInstance(), pushMsg, messageType)).start();
			}
			finish();
		} else if ("-1".equals(skipType)) {// -1：进入首页
			ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
                @Override
                public void callBack() {
                    finish();
                }
            });
		} else {
            SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:skip notice pager");
			statisticsTitle = "";
			isGoPush = true;
			if (String.valueOf(2).equals(messageType)) {
                goSubscribeMsgPager(pushChannelId, messageType, pushMsg.getCategoryType());
			} else {
                goNoticeMsgPager(pushChannelId);// 进入通知列表
			}
			finish();
		}
	}

	/**
	 * 外部页面跳转
	 * 
	 * @param pushUserData
	 * @param isGeneralPushMessage
	 */
	private void doOutPushPageBusiness(String pushUserData, boolean isGeneralPushMessage) {
        SuningLog.i(TAG, "_fun#doOutPushPageBusiness:userData = " + pushUserData);

		try {
            JSONObject extrasObject = new JSONObject(pushUserData);
			String id = extrasObject.optString("adId");
			String type = extrasObject.optString("adTypeCode");
			String umengMsgId = extrasObject.optString("upns-id");
			String msgIdStr = extrasObject.optString("msg-id");
			String sysFrom = extrasObject.optString("sysFrom");

			if (!TextUtils.isEmpty(msgIdStr) && !DownGradeUtils.isNeedDownGrade(that)) {
                new NoticePushInfoTask(that,
						msgIdStr).execute();
			}

			PushStatistics.getInstance().putStatistics("1", umengMsgId, msgIdStr, sysFrom);
				
			if (TextUtils.isEmpty(type) ) {
				statisticsTitle = "";
				isGoPush = true;
				finish();
			} else {
				if ("1098".equals(type) || "1086".equals(type) ) {// 内部处理
					isGoPush = false;
					statisticsTitle = "云信push_云信消息";
					isFromPush = true;
				} else if ("1099".equals(type)) {// 1099 通知消息列表
					if (!TextUtils.isEmpty(id)) {
                        String[] channelAndCategory = id.split("_");// 渠道编码_订阅消息类型

                        SuningLog.i(TAG, "_fun#doOutPushPageBusiness:adId = " + id);
						if (channelAndCategory != null) {
							if (channelAndCategory.length > 0) {
								if (channelAndCategory.length == 1) {

                                    SuningLog.i(TAG, "_fun#doOutPushPageBusiness:old params = " + channelAndCategory);

									String channelCode = channelAndCategory[0];
									isGoPush = true;
									statisticsTitle = "";
									goNoticeMsgPager(PushUtils
											.prefixPushChannelId(channelCode));
								} else {

									isGoPush = true;
									statisticsTitle = "";

                                    SuningLog.i(TAG, "_fun#doOutPushPageBusiness:new params = " + channelAndCategory);

									String categoryCode = channelAndCategory[0];
									String categoryTypeStr = channelAndCategory[1];

									int categoryType = StringUtils.parseIntValue(categoryTypeStr);
									if (categoryType > 0) {// 订阅消息
                                        SuningLog.i(TAG, "_fun#doOutPushPageBusiness:categoryCode = " + categoryCode + ",categoryType="
												+ categoryTypeStr);
										goSubscribeMsgPager(
												categoryCode,
												String.valueOf(2),
												categoryType);

									} else {// 进通知列表
										goNoticeMsgPager(PushUtils.prefixPushChannelId(categoryCode));
									}
								}
								finish();
							} else {
								statisticsTitle = "";
								isGoPush = true;
								finish();
							}
						} else {
							statisticsTitle = "";
							isGoPush = true;
							finish();
						}
					} else {
						statisticsTitle = "";
						isGoPush = true;
						finish();
					}
				} else {// 外部跳转
					new Thread(new PushOutMsgBusinessRunnable(that, YXUserService.getInstance(), umengMsgId, isGeneralPushMessage)).start();
					ActivityJumpUtils.pageRouter(that, 2, type, id, null, new ActivityJumpUtils.CallBack() {
                        @Override
                        public void callBack() {
                            statisticsTitle = "";
                            isGoPush = true;
                            finish();
                        }
                    });
				}
			}
		} catch (Exception e) {
            SuningLog.w(TAG, "_fun#doOutPushPageBusiness:occurred exception " + e);

			statisticsTitle = "";
			isGoPush = true;
			finish();
		}
	}

	/**
	 * 进入通知列表
	 * 
	 * @param channelId
	 */
	private void goNoticeMsgPager(String channelId) {
		ConversationEntity conversation = new ConversationEntity();
		conversation.setChannelId(channelId);
		conversation.setConversationType(1);
		startPluginAty(conversation, isGoPush, "", 0);// 进入通知列表
	}

	/**
	 * 进入订阅消息
	 * 
	 * @param channelId
	 * @param messageType
	 * @param categoryType
	 */
	private void goSubscribeMsgPager(String channelId, String messageType, int categoryType) {
		ConversationEntity conversation = new ConversationEntity();
		conversation.setChannelId(channelId);
		conversation.setConversationType(3);
		startPluginAty(conversation, isGoPush, messageType, categoryType);
	}

	/**
	 * 启动消息设置界面
	 */
	private void startMessageSettingsActivity() {
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.MessageSettingsActivity");
        startPluginActivity(intent);
	}

	/**
	 * 启动群联系人界面
	 */
	private void startGroupContactActivity() {
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.GroupContactActivity");
        startPluginActivity(intent);
	}

	/**
	 * 进入订阅消息页或通知消息页
	 * 
	 * @param conversation
	 * @param isFromNotice
	 * @param messageType
	 * @param categoryType
	 */
	public void startPluginAty(ConversationEntity conversation, boolean isFromNotice, String messageType, int categoryType) {
		DLIntent intent;

		if (conversation != null && !TextUtils.isEmpty(conversation.getChannelId())) {
			if (String.valueOf(2).equals(messageType)) {// 订阅
				intent = new DLIntent();
				intent.putExtra("categoryType", categoryType);
				intent.putExtra("categoryCode", conversation.getChannelId());
				intent.putExtra("fromNotice", isFromNotice);
				intent.putExtra("from", "push");
				
				intent.setPluginPackage("com.mivaro.mobile.yunxin");
				intent.setPluginClass("com.mivaro.mobile.yunxin.activity.SubscribeMsgActivity");
				startPluginActivity(intent);

			} else {
				intent = new DLIntent();
				intent.putExtra("fromNotice", isFromNotice);
				intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(conversation));
				intent.putExtra("comeFrompage", "default");
				intent.setPluginPackage("com.mivaro.mobile.yunxin");
				intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PushMessageActivity");
				startPluginActivity(intent);
			}
		} else {// push信息不全
            SuningLog.w(TAG, "_fun#startPluginAty:params is empty");
		}
	}

	/**
	 * 此页面无需处理
	 * 
	 * @see com.mivaro.mobile.yunxin.ui.base.BackHandledInterface#setSelectedFragment(com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment)
	 */
	public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
	}

	/**
	 * 推送计数统计
	 */
	private void doPushAckCount() {
		if (that != null && NetworkUtil.isNetworkAvailable(that)) {
			String userId = YXUserService.getInstance().getUserId();
			String statistics = PushStatistics.getInstance().popStatistics();
            SuningLog.i(TAG, "_fun#doPushAckCount: statistics = " + statistics + ",uid = " + userId);
			if (!TextUtils.isEmpty(statistics)) {
                new PushActCountProcessor(that.getApplicationContext()).post(userId, statistics);
			}
		} else {
            SuningLog.i(TAG, "_fun#doPushAckCount: network is invalid");
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			if (isFromPush) {
				ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
					@Override
					public void callBack() {
						NewsListActivity.super.onBackPressed();
					}
				});
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
            SuningLog.i(TAG, "onBackPressed ex=" + e.getMessage());
		}
	}
	
	private static class PushOutMsgBusinessRunnable implements Runnable {

		private Context context;
		private YXUserService userService;
		private String messageId;
		private boolean isGeneralPushMessage;

		private PushOutMsgBusinessRunnable(Context context, YXUserService userService, String messageId, boolean isGeneralPushMessage) {
			this.context = context;
			this.userService = userService;
			this.messageId = messageId;
			this.isGeneralPushMessage = isGeneralPushMessage;
		}

		@Override
		public void run() {
			if (TextUtils.isEmpty(messageId)){
				return;
			}
			PushMsgEntity existMsg = DataBaseManager.queryPushMessageByMsgId(context, messageId);
            SuningLog.i(TAG, "PushOutMsgBusinessRunnable:push message is existMsg = " + existMsg + ",messageId = " + messageId);

			if (existMsg != null) {
				// 标记为已读
				DataBaseManager.updatePushMessageReadStateByMsgIdUnloginId(context, messageId, 1);

				MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));

                if (existMsg.getCategoryType() > 0) {
					DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, existMsg.getCategoryType(), -1, 1);
				}
			} else {// 本地无该消息，仅记录msgId
				DataBaseManager.insertPushMsgOnlyMsgId(context, messageId);
			}
		}
	}

	private static class ReCalPushMsgUnreadNumRunnable implements Runnable {

		private Context context;
		private YXUserService userService;
		private PushMsgEntity pushMsg;
		private String pushMsgType;

		public ReCalPushMsgUnreadNumRunnable(Context context, YXUserService userService, PushMsgEntity pushMsg, String pushMsgType) {
			this.context = context;
			this.userService = userService;
			this.pushMsg = pushMsg;
			this.pushMsgType = pushMsgType;
		}

		@Override
		public void run() {
			if (pushMsg == null){
				return;
			}
			DataBaseManager.updatePushMessageReadStateByMsgId(context, pushMsg.getMsgId(), 1);

            if (String.valueOf(2).equals(pushMsgType)) {
				DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, pushMsg.getCategoryType(), -1, 1);
			}

			if (userService != null) {
				MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
			}
		}
	}

}
