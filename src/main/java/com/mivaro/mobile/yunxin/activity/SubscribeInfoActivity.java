/*
 * Shows the details of one subscription, passed as the Parcelable extra "subscribe", and offers
 * three actions on it. The history row and the subscribe button both open the SubscribeMsgActivity
 * plugin with that subscription. The navi_yi button asks for confirmation and then cancels the
 * subscription. Cancelling checks the network, shows a loading view and picks a customer number.
 * It then hands the request to CancelSubscriptionProcessor, whose reply comes back as a message to
 * handler. The handler hides the loading view and then either shows a toast or broadcasts the
 * intent.action.yunxin.activity.destory action.
 */
package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.logical.CancelSubscriptionProcessor;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

public class SubscribeInfoActivity extends SuningBaseActivity implements View.OnClickListener{
	
	protected static final String TAG = "SubscribeInfoActivity";
	
	private Context mContext;
	private SuningBaseActivity mActivity;
	/***标题***/
	private TextView mTitleView;
	/*** 订阅返回信息**/
	private SubscriptionEntity mSubscription;
	/**订阅头部信息**/
	private LinearLayout mSubHeaderLL;
	/**订阅logo图标**/
	private ImageView mSubLogoIV;
	/**订阅号名称**/
	private TextView mSubNameTV;
	/**订阅描述**/
	private TextView mSubDescTV;

	/**查看订阅历史**/
	private RelativeLayout mSubHistoryRL;

	private Button mSubBtn;

	/**
	 * Handles the two result codes of the cancel request; any other code is ignored.
	 */
	@SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

		@Override
		public void handleMessage(android.os.Message msg) {

			// 524388: 取消订阅失败, 524387: 取消订阅成功
			if(msg.what == 524388){
				hideInnerLoadView();
				if(null != mActivity ){
					mActivity.displayToast("取消订阅失败，请重试");
				}
			}else if(msg.what == 524387){
				hideInnerLoadView();
				Intent _intent = new Intent("intent.action.yunxin.activity.destory");
				// On success the activity does not finish itself here; it only hides the loading
				// view and sends the broadcast.
				LocalBroadcastManager.getInstance(that).sendBroadcast(_intent);
			}
		}
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SuningLog.i(TAG,"_fun#onCreate");
		setContentView(R.layout.activity_subscribe_info, true);

		mContext = SubscribeInfoActivity.this.that;
		mActivity = SubscribeInfoActivity.this;
		// initView must run first, because initData writes the title, logo, name and description
		// into the views that initView looks up.
		initView();
		initData();
		//开启云信Service
		startChatService();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SuningLog.i(TAG, "onResume");
	}
	
	/** 初始化数据**/
	private void initData() {
		
		Intent intent = getIntent();
		
		if(null == intent){
			SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
			displayToast(mContext.getResources().getString(R.string.search_no_data));
			finish();
			return ;
		}else{
			mSubscription = (SubscriptionEntity) intent.getParcelableExtra("subscribe");
			SuningLog.i(TAG, "_fun#getIntentData:mSubscription = "+mSubscription);
		}

		mTitleView.setText(mContext.getResources().getString(R.string.subscription_info));
		
		// With no subscription the title is still set but the header stays empty, and the history,
		// subscribe and cancel clicks all return early.
		if(null == mSubscription){
			return ;
		}
		
		//设置订阅头像
		if(null != mContext){
			Meteor.with(mContext).loadImage(mSubscription.getSubscriptionLogo(),
					mSubLogoIV, R.drawable.ic_conversation_default);
		}
		//设置订阅名称和描述
		mSubNameTV.setText(mSubscription.getSubscriptionName());
		mSubDescTV.setText(mSubscription.getSubscriptionDesc());
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		// navi_yi is the entry point for cancelling the subscription, and the right-hand title
		// button is hidden.
		ImageView naviYi = (ImageView)mActivity.findViewById(R.id.navi_yi);
		naviYi.setVisibility(View.VISIBLE);
		naviYi.setOnClickListener(this);
		mActivity.findViewById(R.id.btn_right).setVisibility(View.GONE);
		mActivity.setBackBtnOnClickListener(null);
		/***标题***/
		mTitleView = (TextView)mActivity.findViewById(R.id.title);
		mTitleView.setVisibility(View.VISIBLE);
		/**订阅头部信息**/
		mSubHeaderLL = (LinearLayout)mActivity.findViewById(R.id.subscription_header_layout);
		/**订阅logo图标**/
		mSubLogoIV = (ImageView)mActivity.findViewById(R.id.subscription_logo);
		/**订阅号名称**/
		mSubNameTV = (TextView)mActivity.findViewById(R.id.subscription_name);
		/**订阅描述**/
		mSubDescTV = (TextView)mActivity.findViewById(R.id.subscription_desc);

		//查看订阅历史
        mSubHistoryRL = (RelativeLayout)mActivity.findViewById(R.id.subscription_history_layout);
        mSubHistoryRL.setOnClickListener(this);

        //订阅
		mSubBtn = (Button)mActivity.findViewById(R.id.subscription_subscribe);
		mSubBtn.setOnClickListener(this);
	}
	
	@Override
	public void onPause() {
		SuningLog.i(TAG,"_fun#onPause");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		SuningLog.i(TAG,"_fun#onDestroy");
		// Removing queued messages means a cancel reply that arrives after destroy triggers no
		// toast or broadcast.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


	@Override
	public String getStatisticsTitle() {
		return "云信订阅号消息_详情";
	}

	@Override
	public void onClick(View v) {
        int id =v.getId();
        if(R.id.subscription_history_layout == id){
            if(null == mSubscription){
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431107");
            // This branch and the subscribe branch open the same plugin class with the same
            // subscription; they differ only in the "from" extra, "subscribeHistory" or
            // "subscribeInfo".
            DLIntent history = new DLIntent();
            history.putExtra("subscribe", mSubscription);
            history.putExtra("from","subscribeHistory");
			history.setPluginPackage("com.mivaro.mobile.yunxin");
			history.setPluginClass("com.mivaro.mobile.yunxin.activity.SubscribeMsgActivity");
            if(null != mActivity ){
                mActivity.startPluginActivity(history);
            }
        }else if(R.id.subscription_subscribe == id){
            if(null == mSubscription){
                return;
            }
            DLIntent info = new DLIntent();
            info.putExtra("subscribe", mSubscription);
            info.putExtra("from","subscribeInfo");
			info.setPluginPackage("com.mivaro.mobile.yunxin");
			info.setPluginClass("com.mivaro.mobile.yunxin.activity.SubscribeMsgActivity");
            if(null != mActivity ){
                mActivity.startPluginActivity(info);
            }
        }else if (R.id.navi_yi == id) {
			// The confirmation dialog appears only while the activity is not finishing,
			// isMyResumed() is true and a subscription is loaded.
			if (mActivity == null
					|| mActivity.isFinishing() || !isMyResumed() || mSubscription == null) {
				return;
			}
			mActivity.displayChatAlertMessage("取消订阅“"
							+ mSubscription.getSubscriptionName() + "”后将不再" + "\n接收其推送的消息",
					"取消", null, "不再订阅", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With no network, confirming only shows a toast and sends no request.
							if (!NetworkUtil.isNetworkAvailable(that)) {
								mActivity.displayToast(mContext.getResources().getString(R.string.no_network));
							} else {
								displayInnerLoadView();
								String custNum;
								// The customer number comes from the cached chat user info when it
								// exists, and from the user service otherwise.
								YXUserInfo userInfo = YunxinChatConfig.getInstance(that).getUserInfo();
								if(userInfo == null){
									custNum = getUserService().getCustNum();
								}else{
									custNum = userInfo.custNum;
								}
								// handler is passed so the reply reaches the 524387/524388
								// branches above, which hide the loading view shown just before.
								new CancelSubscriptionProcessor(that,handler).post(mSubscription,custNum);
							}

						}
					});
		}
	}
}
