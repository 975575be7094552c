/*
 * Shows one contact's details. It reads a ContactEntity and a source tag from the launching
 * intent, fills the name, signature, source, portrait and sex views, and asks the server for
 * fresher data through GetInfoByParProcessor. The reply comes back on mHandler, which merges
 * matching fields into mContact and redraws the view. initView must run before initData, because
 * refreshContactInfoView uses the views that initView looks up. For the qingchunshequ source, the
 * page either forwards to the chat page when the user is already stored locally, or inserts a new
 * contact and fetches its data. The send button opens the chat plugin page with the current
 * contact and closes this page.
 */
package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.common.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

public class ContactDetailInfoActivity extends SuningBaseActivity implements View.OnClickListener {

	private static final String TAG = "ContactDetailInfoActivity";
	/**
	 * Intent extra keys read by initData. The INTENT_KEY_FROM_* constants below are the values
	 * compared against the "from" extra.
	 */
	public static final String INTENT_KEY_FROM = "from";// 页面跳转过来
	public static final String INTENT_KEY_VALUE = "contact";// 存放contact
	public static final String INTENT_KEY_VALUE_USER_ID = "user_id";// 存放用户id
	public static final String INTENT_KEY_VALUE_GROUP_ID = "group_id";
	public static final String INTENT_KEY_VALUE_GROUP_NAME = "group_name";

	public static final String INTENT_KEY_FROM_SEARCH = "search";// 搜索
	public static final String INTENT_KEY_FROM_RECOMMEND = "recommend";// 推荐
	public static final String INTENT_KEY_FROM_PHONE = "contactsFriends";// 手机好友
	public static final String INTENT_KEY_FROM_GROUP = "group";
	public static final String INTENT_KEY_FROM_QRCODE = "qrcode";// 扫一扫
	public static final String INTENT_KEY_FROM_QINGCHUNSHEQU = "qingchunshequ";// 青春社区

	private String pageFrom = "";

	private ImageView mOldHeadImage, mNewHeadImage;
	private TextView mDeleteContactBtn;
	private TextView mNameView, mVerifyInfoView, mEbuyNumView, mResource, mSignature;// 昵称,验证信息,账号/手机号码
	// 手机好友没有账号/手机号码,换成来源
	private RelativeLayout mFromType, mRecommendLayout;// 来源
	private Button mSendMsgBtn, mVerifyBtn, mAddBtn;// 发消息、验证、添加
	private RelativeLayout mReportLayout, mSetRemarksLayout;// 设置备注和举报
	private RelativeLayout mMyCard;//我的名片
	private ImageView mSexView;
	/**
	 * Contact being shown. It is set from the intent or built in initData, updated in place by
	 * server replies, and handed to the chat page on send.
	 */
	private ContactEntity mContact;
	private Context mContext;
	private SuningBaseActivity mActivity;
	/**
	 * Source tag from the "from" extra. It decides which lookups initData starts and whether a
	 * phone friend's empty name falls back to the phone book name.
	 */
	private String mFrom;
	private LinearLayout linearLayout_mask, lineSearch;
	private ImageView imageView_mask, imgBarcode, imgHeadUrl, imgSmallHeadUrl;
	private LinearLayout lineBarcodeMsg;
	private TextView txtName;
	private PopupWindow popWindow;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mActivity == null || mActivity.isFinishing() || that == null || that.isFinishing()) {
				SuningLog.w(TAG, "_fun:handleMessage but activity is finish");
				return;
			} else {
				SuningLog.i(TAG, "#fun=handleMessage" + msg.what);
			}
			SuningLog.i(TAG, "msg=" + msg.what);
			// Delete-success code: hides the loader, shows a toast and closes the page.
			if (msg.what == 458803) {
				hideInnerLoadView();
				mActivity.displayToast("删除联系人成功");
				finish();
			} else if (msg.what == 458804) {
				hideInnerLoadView();
				mActivity.displayToast("删除联系人失败");
			} else if (msg.what == 458793) {// 更新联系人信息成功
				hideInnerLoadView();
				if (msg.obj != null && msg.obj instanceof ContactEntity) {
					ContactEntity getContact = (ContactEntity) msg.obj;

					// The reply is merged only when it matches the shown contact by encrypted or
					// plain id. Ids already held are kept and only empty ones are filled. A
					// non-matching reply still triggers a redraw, but with unchanged data.
					if ((!TextUtils.isEmpty(mContact.getEnContactId()) && mContact.getEnContactId().equals(getContact.getEnContactId()))
						|| (!TextUtils.isEmpty(mContact.getContactId()) && mContact.getContactId().equals(getContact.getContactId()))) {

						if (TextUtils.isEmpty(mContact.getContactId())) {
							mContact.setContactId(getContact.getContactId());
						}
						if (TextUtils.isEmpty(mContact.getEnContactId())) {
							mContact.setEnContactId(getContact.getEnContactId());
						}
						mContact.setNickName(getContact.getNickName());
						mContact.setPinyinName(getContact.getPinyinName());
						mContact.setPortraitUrl(getContact.getPortraitUrl());
						mContact.setContactStatus(getContact.getContactStatus());
						mContact.setSignature(getContact.getSignature());
						mContact.setIsAutoNick(getContact.getIsAutoNick());
						mContact.setPhoneNumber(getContact.getPhoneNumber());
						mContact.setSex(getContact.getSex());
					}
					// Passing true switches to the new portrait view, which marks that server data
					// has arrived.
					refreshContactInfoView(true);
				}
			} else if (msg.what == 458800) {
				hideInnerLoadView();

			} else if (msg.what == 458808) {
				hideInnerLoadView();
				mActivity.displayToast("网络异常，请稍后再试");

			} else if (msg.what == 524320) {
				mActivity.displayToast("网络异常，请稍后再试");
			}
		}
	};

	private void sendMsgToHandler(int what, Object obj) {
		Message mg = new Message();
		mg.what = what;
		if (obj != null) {
			mg.obj = obj;
			mHandler.sendMessage(mg);
		} else {
			mHandler.sendEmptyMessage(what);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SuningLog.i(TAG, "_fun#onCreate:contact =");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detaill_info,true);
		// mContext and mActivity must be assigned before initView, which reads resources through
		// mContext and calls mActivity.
		mContext = that;
		mActivity = this;
		initView();
		initData();
		registerBackReceiver();
	}

	/**
	 * First hides the optional rows, then fills name, nickname hint, verification text, source and
	 * signature from mContact. isRemove picks which of the two portrait views is shown and loaded:
	 * false on first display from intent data, true after a server reply. Returns at once when the
	 * contact is null.
	 */
	private void refreshContactInfoView(boolean isRemove) {
		if (mContact == null) {
			return;
		}
		SuningLog.i(TAG, "#fun=refreshContactInfoView:mContact=" + mContact);
		mAddBtn.setVisibility(View.GONE);
		mVerifyBtn.setVisibility(View.GONE);
		mDeleteContactBtn.setVisibility(View.GONE);
		mReportLayout.setVisibility(View.GONE);
		mFromType.setVisibility(View.GONE);
		mSetRemarksLayout.setVisibility(View.GONE);
		mVerifyInfoView.setVisibility(View.GONE);
		mRecommendLayout.setVisibility(View.GONE);

			if (mContact != null) {
				String name = ContactUtils.getDisplayName(mContact);
				if (INTENT_KEY_FROM_PHONE.equals(mFrom) && TextUtils.isEmpty(name)) {// 来自手机好友且名称为空时显示手机联系人中的联系人姓名
					name = mContact.getPhoneName();
				}
				mNameView.setText(name);
				if (!INTENT_KEY_FROM_PHONE.equals(mFrom) && "1".equals(mContact.getIsAutoNick()) && TextUtils.isEmpty(mContact.getRemarksName())) {// 昵称显示手机号码&区分是否真实好友
					// Contacts found in the phone book (getIsInPhone() == 1) get no "no nickname"
					// hint.
					if (mContact.getIsInPhone() != 1) {
						mEbuyNumView.setVisibility(View.VISIBLE);
						mEbuyNumView.setText("(暂未设置昵称)");
					}
				}

				mVerifyInfoView.setText(mContact.getVerificationInfo());
				mResource.setText(ContactUtils.getContactAddFrom(mContact));
				// An empty signature shows placeholder text in a different color from a real
				// signature.
				if (TextUtils.isEmpty(mContact.getSignature())) {
					mSignature.setText("暂未设置");
					mSignature.setTextColor(getResources().getColor(R.color.cp_lottery_pass_uncheckable));
				} else {
					mSignature.setText(mContact.getSignature());
					mSignature.setTextColor(getResources().getColor(R.color.notice_multi_title));
				}

			}

		SuningLog.i(TAG, "isRemove=" + isRemove);
		SuningLog.i(TAG, "mContact.getPortraitUrl()=" + mContact.getPortraitUrl());
		// 普通头像和名片头像切换
		if (isRemove) {
			mNewHeadImage.setVisibility(View.VISIBLE);
			mOldHeadImage.setVisibility(View.GONE);
			if (mContext != null) {
				// The default contact head drawable is passed to the image loader alongside the
				// URL.
				Meteor.with(mContext).loadImage(mContact.getPortraitUrl(), mNewHeadImage, R.drawable.icon_default_contact_head);
			}
		} else {
			mNewHeadImage.setVisibility(View.GONE);
			mOldHeadImage.setVisibility(View.VISIBLE);
			if (mContext != null) {
				Meteor.with(mContext).loadImage(mContact.getPortraitUrl(), mOldHeadImage, R.drawable.icon_default_contact_head);
			}
		}
		//性别图标显示
		if(mContact.getSex() == 1){
			mSexView.setVisibility(View.VISIBLE);
		} else if(mContact.getSex() == 2){
			mSexView.setVisibility(View.VISIBLE);
		} else {
			mSexView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the contact and source from the intent. For most sources it draws the contact at once.
	 * The group and qingchunshequ sources skip this first draw; for qingchunshequ the contact
	 * comes from the user_id extra instead.
	 */
	private void initData() {
		SuningLog.i(TAG, "_fun#initData:initData start ");
		if (getIntent() != null) {
			mContact = getIntent().getParcelableExtra(INTENT_KEY_VALUE);
			SuningLog.i(TAG, "_fun#initData:initData start old contact =  " + mContact);
			mFrom = getIntent().getStringExtra(INTENT_KEY_FROM);
			if(!INTENT_KEY_FROM_QINGCHUNSHEQU.equals(mFrom)&&!INTENT_KEY_FROM_GROUP.equals(mFrom)){
				refreshContactInfoView(false);
			}

			SuningLog.i(TAG, "_fun#initData:mFrom = " + mFrom);
			if (INTENT_KEY_FROM_QINGCHUNSHEQU.equals(mFrom)) {
				String userId = getIntent().getStringExtra(INTENT_KEY_VALUE_USER_ID);
				SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and userId =  " + userId);
				// Without a user id there is nothing to look up, so the page closes.
				if (TextUtils.isEmpty(userId)) {
					finish();
					return;
				}
				// 查询是否有该联系人
				ContactEntity contact = DataBaseManager.queryContactById(that, userId);
				SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and the contact =  " + contact);
				// 有此联系人跳转聊天界面
				if (contact != null) {
					SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and go mesage activity");
					DLIntent intent = new DLIntent();
					intent.putExtra("comeFrompage", "contactPage");
					intent.putExtra(INTENT_KEY_VALUE, contact);
					// CLEAR_TOP brings an existing chat page to the front instead of stacking a
					// second one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setPluginPackage("com.mivaro.mobile.yunxin");
					intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PointChatActivity");
					mActivity.startPluginActivity(intent);
					finish();// 跳转完成后退出并从列表中清除
				} else {
					// 无此联系人，生成新联系人存入数据库并刷新信息
					if (contact == null) {
						SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and new conntact");
						mContact = new ContactEntity();
						mContact.setAppCode(YunXinConfig.getInstance().getAppCode());
						// The new row holds only the app code and user id. Name, portrait and the
						// rest arrive later in the server reply that mHandler merges.
						mContact.setContactId(userId);
						DataBaseManager.insertContact(that, mContact);
					} else {
						mContact = contact;
						SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and mContact 11  = " + mContact);
					}
					SuningLog.i(TAG, "_fun#initData:mFrom is qingchunshequ and go update");

					refreshContactInfoView(false);
					// false keeps the old portrait view until the reply arrives; the handler then
					// redraws with true.
					updateContactInfo(mContact, false);
				}
			}
		} else if (INTENT_KEY_FROM_RECOMMEND.equals(mFrom) || INTENT_KEY_FROM_PHONE.equals(mFrom)) {
			SuningLog.i(TAG, "_fun#initData:initData 33333 ");
			updateContactInfo(mContact, true);
		} else if (!INTENT_KEY_FROM_SEARCH.equals(mFrom) && !INTENT_KEY_FROM_QRCODE.equals(mFrom)) {
			SuningLog.i(TAG, "_fun#initData:initData 222222 ");
			updateContactInfo(mContact, false);
		}
		SuningLog.i(TAG, "_fun#initData:initData end ");
	}

	@Override
	public void onResume() {
		SuningLog.i(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		SuningLog.i(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		SuningLog.i(TAG, "onDestroy");
		super.onDestroy();
	}

	/**
	 * Looks up every view and registers this activity as click listener. onClick acts only on the
	 * send button, so taps on the other registered views do nothing here. The new portrait view
	 * starts hidden.
	 */
	private void initView() {
		mActivity.setBackBtnOnClickListener(null);
		setPageTitle(mContext.getResources().getString(R.string.person_detail_msg));
		findViewById(R.id.navi_yi).setVisibility(View.GONE);
		findViewById(R.id.btn_right).setVisibility(View.GONE);
		mOldHeadImage = (ImageView) findViewById(R.id.img_head_old);
		mOldHeadImage.setOnClickListener(this);
		mNewHeadImage = (ImageView) findViewById(R.id.img_head_new);
		mNewHeadImage.setVisibility(View.GONE);
		mNewHeadImage.setOnClickListener(this);
		mNameView = (TextView) findViewById(R.id.name);
		mVerifyInfoView = (TextView) findViewById(R.id.verifyMsg);
		mEbuyNumView = (TextView) findViewById(R.id.ebuyNumber);
		mFromType = (RelativeLayout) findViewById(R.id.rel_fromtype);
		mResource = (TextView) findViewById(R.id.contactResource);
		mSignature = (TextView) findViewById(R.id.contactSignature);
		mReportLayout = (RelativeLayout) findViewById(R.id.report);// 举报
		mSetRemarksLayout = (RelativeLayout) findViewById(R.id.setRemarks);// 设置备注
		mMyCard = (RelativeLayout)findViewById(R.id.remycard);//我的名片
		mMyCard.setOnClickListener(this);
		mSetRemarksLayout.setOnClickListener(this);
		mReportLayout.setOnClickListener(this);
		mVerifyBtn = (Button) findViewById(R.id.btn_verify);
		mVerifyBtn.setOnClickListener(this);
		mDeleteContactBtn = (TextView) findViewById(R.id.delete);
		mDeleteContactBtn.setOnClickListener(this);
		mSendMsgBtn = (Button) findViewById(R.id.btn_send);
		mSendMsgBtn.setOnClickListener(this);
		mAddBtn = (Button) findViewById(R.id.btn_add);
		mAddBtn.setOnClickListener(this);
		mRecommendLayout = (RelativeLayout) findViewById(R.id.recommend);
		mRecommendLayout.setOnClickListener(this);
		mSexView = (ImageView)findViewById(R.id.sex);
	}

	// 请求联系人最新信息
	private void updateContactInfo(ContactEntity contact, final boolean isRemove) {
		SuningLog.i(TAG, "_fun#updateContactInfo:contact = " + contact);
		if (contact == null) {
			SuningLog.w(TAG, "_fun#updateContactInfo:contact is null");
			return;
		}
		String searchKey = "";
		String searchType = "";
		if (!TextUtils.isEmpty(contact.getContactId())) {// 优先按联系人id查询
			searchKey = contact.getContactId();
			searchType = "1";
		} else if (!TextUtils.isEmpty(contact.getEnContactId())) {
			searchKey = contact.getEnContactId();
			searchType = "1";
		} else if (TextUtils.isEmpty(contact.getEbuyNumber())) {
            if (contact.getIsInPhone() == 1) {
                searchKey = contact.getPhoneSearchNumber();
                try {
                    if (StringUtils.isMobileNO(contact.getPhoneSearchNumber())) {
                        searchType = "2";
                    } else {
                        searchType = "3";

                    }
                    // If encryption throws, the exception is swallowed; searchKey keeps the plain
                    // number and the type already chosen.
                    searchKey = AESOperator.getInstance().encrypt(searchKey);
                } catch (Exception e) {
                }
            }
        } else if (!TextUtils.isEmpty(contact.getEbuyNumber())) { // 账号
			searchKey = contact.getEbuyNumber();
			try {
				if (StringUtils.isMobileNO(contact.getEbuyNumber())) {
					searchType = "2";
				} else {
					searchType = "3";

				}
				searchKey = AESOperator.getInstance().encrypt(searchKey);
			} catch (Exception e) {
			}
		}
		SuningLog.i(TAG, "_fun#updateContactInfo searchKey = " + searchKey + ",searchType = " + searchType);
		// With no network only a toast is shown and no request goes out. mHandler then gets no
		// reply, and the view keeps the intent data.
		if (!NetworkUtil.isNetworkAvailable(mContext)) {
			mActivity.displayToast(mContext.getResources().getString(R.string.no_network));
		} else {
			displayInnerLoadView();
			// The loader shown just above is hidden by mHandler when one of its reply codes
			// arrives.
			new GetInfoByParProcessor(that, mHandler).post(searchKey, searchType, ConnectionManager.getInstance().getSessionId());
		}
	}

	@Override
	public void onClick(View v) {
		// Forwards mContact to the chat plugin page with CLEAR_TOP and closes this page, the same
		// forward initData does for a known community user.
		if (v.getId() == R.id.btn_send) {
			DLIntent dlIntent = new DLIntent();
			dlIntent.putExtra("comeFrompage", "contactPage");
			SuningLog.i(TAG, "send msg mContact=" + mContact);
			dlIntent.putExtra(INTENT_KEY_VALUE, mContact);
			dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
			dlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			dlIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.PointChatActivity");
			mActivity.startPluginActivity(dlIntent);
			finish();
		}
	}

	@Override
	public String getStatisticsTitle() {
		return "云信消息-联系人详情";
	}

}
