/*
 * Runs a chat screen. It wires the bottom input tools, the message list, the smart-suggestion
 * panel, the shortcut label strip, the title bar and a local broadcast receiver, then routes
 * tool-bar taps through permission checks to album, camera, video and order pickers. Picker
 * results and typed text all funnel into sendMessage(type, text, file, name), which is empty here,
 * as are many view-contract hooks that subclasses fill. Shared state includes mMsgList behind the
 * adapter, listSelection and mCurrentUnreadMsgNum for scrolling and the new-message banner, and
 * isVoiceShow and mIsToolCancel for the bottom panel modes. The activity constructor must run
 * before initView, mConversation and mUserInfo arrive later, and onDestroyView releases the
 * receiver and presenter.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.logical.SmartAssociationProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.CameraHelper;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.activity.adapter.ChatMsgViewAdapter;
import com.mivaro.mobile.yunxin.ui.helper.ChatLabelManager;
import com.mivaro.mobile.yunxin.ui.helper.MoreChatItemViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.OrderListDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.WebViewDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.helper.text.SmartAssociationWatcher;
import com.mivaro.mobile.yunxin.ui.permission.YXMultiPermission;
import com.mivaro.mobile.yunxin.ui.permission.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.view.ChatFullScreenView;
import com.mivaro.mobile.yunxin.ui.view.dialog.AddNickNameDialog;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that serves as its presenter's view, the tools bar listener, the comment-label
 * click target, the more-panel listener and the pull-to-refresh listener of its list. Most
 * contract methods are empty or return fixed defaults here, so a subclass supplies actual sending,
 * loading and evaluation behavior.
 */
public abstract class YXBaseChatFragment extends YXBaseFragment<YXChatContract.BaseChatView, YXChatPresenter> implements YXChatContract.BaseChatView, YXChatToolsView.IChatBottomViewListener,
        YXCommentLabelView.OnCommentClickListener,
        MoreChatItemViewMgr.ChatItemShowListener, XListView.IXListViewListener {

    private static final String TAG = "YXBaseChatFragment";

    public static final int MSG_QUERY_NUMBER = 30;
    /**
     * Request codes matched in onActivityResult. They are mutable statics, so reassigning one
     * changes routing for every instance. A code matched there never reaches the camera handler,
     * so these values must stay distinct from each other.
     */
    public static int REQUEST_CODE_ORDER_SELECT = 10;
    public static int REQUEST_CODE_IMAGE_SELECT = 11;
    public static int REQUEST_CODE_AFTER_ORDER_SELECT_JUMP_CHANNEL = 12;
    public static int REQUEST_CODE_PRODUCT_SELECTED = 13;// O2O咨询招商路由到商品咨询页
    public static int REQUEST_CODE_TEMPLATE_HTML_BACK = 14;// O2O咨询H5结果返回
    public static int REQUEST_CODE_APPOINT_HTML_BACK = 15;// O2O预约H5结果返回
    /**
     * Local broadcast action handled in initReceiver; its intent carries the file path under
     * "path" and a source tag under "from".
     */
    public static final String INTENT_ACTION_RECORD_SUCCESS = "intent.action.video.record.success";

    /**
     * Logged-in user; null until getLoginInfo or a subclass sets it, and sending, ordering and
     * suggestions all stop early while it is null.
     */
    protected YXUserInfo mUserInfo;
    protected ConversationEntity mConversation;
    protected SuningBaseActivity mActivity;
    protected Activity that;
    protected XListView xListView;
    protected YXChatToolsView mBottomView;

    /**
     * Adapter over mMsgList, built by createMsgAdapter in initXListView; code here mutates
     * mMsgList and then notifies the adapter rather than handing it a new list.
     */
    protected BaseChatMsgAdapter mAdapter;
    protected List<MsgEntity> mMsgList = new ArrayList<>();
    /**
     * Labels behind the shortcut strip; showLabel refills this same list in place before notifying
     * the strip's adapter.
     */
    protected List<ChatLabelEntity> chatLabels = new ArrayList<>();
    protected OrderListDialogHelper orderListDialogHelper;
    /**
     * Channel id and flag saved by orderJump for the order dialog listener, which is created once
     * and reads these fields when an order is picked.
     */
    private String mOrderChannelId;
    private boolean mOrderUnDisplayGoodMsg;
    /**
     * Helper from the latest check*Permission call; each check replaces it, so delegated results
     * in doRequestPermissionsResult reach only the most recent request.
     */
    private YXMultiPermission mMultiPermission;
    private AddNickNameDialog addNickNameDialog;

    protected RecyclerView shortcutBtnRecyclerView;
    protected ShortcutButtonListAdapter shortcutBtnAdapter;

    /**
     * When true, goChat also writes route and order extras onto the activity intent; nothing in
     * this class sets it.
     */
    protected boolean mIsQueryChannel;
    /**
     * True while the more-tools panel is open; clickPlus chooses its open or close branch from it,
     * and changePlusState and recoveryBottomView read it.
     */
    protected boolean mIsToolCancel;
    protected TextView btnEnterShop;
    /**
     * True while the bottom bar is in voice-record mode; doVoice toggles it and it is cleared
     * whenever the tools panel or keyboard mode takes over.
     */
    protected boolean isVoiceShow;
    protected String mNavServiceCode;
    protected ListView mSAListView;
    protected View mNewMsgLayout;
    protected TextView mNewMsgNumTV;
    protected LinearLayout mSAContent;
    protected LinearLayout mBottomLL;
    protected SmartAssociationAdapter mAssociationAdapter;
    /**
     * One past the last visible list row as set in onScroll; used to decide whether the newest
     * message is visible and to key the jump-button height records.
     */
    protected int listSelection = 0;
    /**
     * Paging offset into message history kept for subclasses; deleteMessage lowers it by one to
     * match the shorter list.
     */
    protected int startIndex = 0;
    /**
     * Count behind the new-message banner; reset to zero whenever the list reaches the bottom.
     */
    protected int mCurrentUnreadMsgNum = 0;
    protected AudioManager audioManager;
    protected InputMethodManager mInputMethodManager;
    protected RelativeLayout mTitleLL;
    protected ImageView mTitleIcon;
    protected ImageView mOlderTitleIcon;
    protected TextView mTitleView;
    protected TextView mOlderTitleView;
    protected View mHeadView;
    protected View mIvJumpBottom;
    private WebViewDialogHelper mWebViewDialog;
    protected View mShortcutView;
    protected View mChatLabel;
    protected YXCommentLabelView mCommentLabelView;

    private YXCommunicationReceiver mCommunicationReceiver;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor; on that
     * path mActivity and that stay null, which is why most methods guard them.
     */
    public YXBaseChatFragment() {
    }

    @SuppressLint("ValidFragment")
    public YXBaseChatFragment(SuningBaseActivity activity) {
        super(activity);
        mActivity = activity;
        that = mActivity.that;
    }

    /**
     * The adapter is created in initXListView with whatever conversation existed then, so this
     * must be called again once mConversation is assigned or replaced.
     */
    public void setCurrentConversation() {
        if (mAdapter != null) {
            mAdapter.setCurConversation(mConversation);
        }
    }

    @Override
    public void onPause() {
        // Stops any playing voice clip so audio does not continue while the chat is off screen.
        VoicePlayManager.getInstance(mActivity).stopPlayVoice();
        super.onPause();
    }

    public void initView(View view) {
        // Order matters: services come first because initXListView hands mInputMethodManager to
        // the list; the bottom tools must exist before suggestion, list and gif setup read
        // mBottomView; and the adapter must exist before initGifViewPager gives it the gif map.
        // The receiver is registered last and removed in onDestroyView.
        initSystemManager();
        initTitleView();
        initBottomTools(view);
        initJumpToBottom(view);
        initNewMsgView(view);
        initChatLabel(view);
        initChatAssociation(view);
        initXListView(view);
        initGifViewPager();
        initReceiver();
    }

    //---初始化--InputMethod和AudioManager  start---
    private void initSystemManager() {
        // A failure is only logged and leaves either manager null; callers check for null before
        // use.
        try {
            mInputMethodManager = (InputMethodManager) mActivity.that.getSystemService(Context.INPUT_METHOD_SERVICE);
            audioManager = (AudioManager)mActivity.that.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            SuningLog.e(TAG, "initSystemManager occurred exception");
        }
    }
    //---初始化--InputMethod和AudioManager  end---

    //---初始化--新消息提醒 start-----------
    private void initNewMsgView(View view) {
        //---新消息提醒 start-----------
        mNewMsgLayout = view.findViewById(R.id.rl_new_message);
        mNewMsgNumTV = (TextView) view.findViewById(R.id.txt_new_message_num);
        // Tapping the banner jumps to the newest message without animation, which also clears the
        // unread count and marks messages read.
        mNewMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToBottom(false);
            }
        });
        //---新消息提醒 end-----------
    }
    //---初始化--新消息提醒 end-----------

    //---初始化--跳转至底部按钮 start-----------
    private void initJumpToBottom(View view) {
        mIvJumpBottom = view.findViewById(R.id.iv_jump_bottom);
        // The jump button scrolls with animation, unlike the new-message banner.
        mIvJumpBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToBottom(true);
            }
        });
    }

    //---初始化--跳转至底部按钮 end--------

    //---初始化--底部view start---------
    private void initBottomTools(View view) {
        mBottomView = (YXChatToolsView) view.findViewById(R.id.bottom_tools_view);
        mBottomLL = (LinearLayout) view.findViewById(R.id.bottom_view_ll);
        // Both init calls get the activity before listeners are attached, so the tools view is set
        // up before any callback can reach this fragment.
        mBottomView.init(mActivity);
        mBottomView.initData(mActivity);
        mBottomView.setListener(this);
        mBottomView.setOnChatItemShowListener(this);
        if (mBottomView.getContentEditText() != null) {
            // Long-press on the input closes extra panels and re-requests the soft keyboard; see
            // etcLongClick.
            mBottomView.getContentEditText().setOnLongClickListener(etcLongClick);
        }
    }
    //---初始化--底部view end---------

    //---初始化--智能联想 start---------
    private void initChatAssociation(View view) {
        // The input listener below fills this adapter with query results, and the item click sends
        // the chosen row.
        mAssociationAdapter = new SmartAssociationAdapter(mActivity.that);
        mSAContent = (LinearLayout) view.findViewById(R.id.sa_content);
        mSAListView = (ListView) view.findViewById(R.id.sa_listview);
        mBottomView.setAssociationListener(mAssociationListener);
        if (mSAListView != null) {
            mSAListView.setAdapter(mAssociationAdapter);
            mSAListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Ignores a tap when the list was emptied between display and click, or when
                    // the input is gone.
                    if (mAssociationAdapter.getCount() == 0 || mAssociationAdapter.getItem(position) == null
                            || mBottomView == null || mBottomView.getContentEditText() == null) {
                        return;
                    }
                    String text;
                    // Items are parsed as HTML so the sent text is plain; if the cast or parsing
                    // throws, the item's own toString is sent instead.
                    try {
                        text = Html.fromHtml((String) mAssociationAdapter.getItem(position)).toString();
                    } catch (Exception e) {
                        text = mAssociationAdapter.getItem(position).toString();
                    }
                    // The chosen suggestion goes out as type 0, the type used for typed text, and
                    // the input is cleared afterwards.
                    YXBaseChatFragment.this.sendMessage(0, text, null, "");
                    mBottomView.getContentEditText().setText("");
                }
            });
        }
        // 软键盘显示且输入框有焦点时才展示联想列表
        mBottomView.getContentEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (InputManagerUtils.isInputMethodShow() && mBottomView != null && mBottomView.getContentEditText() != null
                        && mBottomView.getContentEditText().isFocused()) {
                    showAssociateView(true);
                } else {
                    showAssociateView(false);
                }
            }
        });
    }

    /**
     * Called on input changes by the tools view; queries suggestions only for short input when the
     * conversation supports them.
     */
    private SmartAssociationWatcher.OnAssociationInputListener mAssociationListener = new SmartAssociationWatcher.OnAssociationInputListener() {
        @Override
        public void onTextInput(final String input) {
            if (mConversation == null || mUserInfo == null || mAssociationAdapter == null || mSAListView == null || mSAContent == null || !isSupportSmartAssociate() || mBottomView == null) {
                return;
            }
            // Input passes through StringUtils.delBlank and must then be 1 to 6 characters long: a
            // 7-character result clears and hides the list without any query, the same as empty
            // input.
            final String dealInput = StringUtils.delBlank(input);
            if (TextUtils.isEmpty(dealInput) || dealInput.length() > 6) {
                mAssociationAdapter.replaceAll(null);
                mSAContent.setVisibility(View.GONE);
                return;
            }
            // Offline, no request is sent and the current list stays as it is.
            if (NetworkUtil.isNetworkAvailable(that)) {
                new SmartAssociationProcessor(mActivity.that, new SmartAssociationProcessor.OnSmartAssosiationQueryListener() {
                    @Override
                    public void onResult(ArrayList<String> list) {
                        // The bottom margin is set to the tools view height so the panel sits just
                        // above the input bar; with a 150 px bar its bottom edge ends 150 px above
                        // the container bottom.
                        int mBottomViewHeight = mBottomView.getHeight();
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mSAContent.getLayoutParams();
                        marginLayoutParams.setMargins(0, 0, 0, mBottomViewHeight); //使用ViewGroup.MarginLayoutParams修改margin
                        mSAContent.setLayoutParams(marginLayoutParams); //刷新布局
                        // A null or empty result clears and hides the panel; changeKey receives
                        // the same normalized input that was queried.
                        if (list != null && list.size() != 0) {
                            mSAContent.setVisibility(View.VISIBLE); //注意：一定要SALayout显示之后，才能load数据，否则高度计算会有误差
                            mAssociationAdapter.changeKey(dealInput);
                            mAssociationAdapter.replaceAll(list);
                        } else {
                            mAssociationAdapter.replaceAll(null);
                            mSAContent.setVisibility(View.GONE);
                        }
                    }
                }).post(dealInput);
            }

        }
    };
    //---初始化--智能联想 end---------

    //---初始化--标签 start---------
    private void initChatLabel(View view) {
        mChatLabel = view.findViewById(R.id.chat_label);
        mShortcutView = view.findViewById(R.id.shortcut_view);
        mCommentLabelView = (YXCommentLabelView) view.findViewById(R.id.comment_label_view);
        mCommentLabelView.setOnCommentClick(this);
        // First pass runs with the still-empty label list, so the shortcut strip starts INVISIBLE
        // until showLabel supplies labels.
        canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView);
        // When isSupportChatLabel is false the strip is removed (GONE) and the recycler and its
        // adapter are never built, so shortcutBtnRecyclerView and shortcutBtnAdapter stay null.
        if (!isSupportChatLabel()) {
            mShortcutView.setVisibility(View.GONE);
        } else {
            shortcutBtnRecyclerView = (RecyclerView) view.findViewById(R.id.shortcut_button_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(that);
            shortcutBtnRecyclerView.setVisibility(View.VISIBLE);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shortcutBtnRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is given the same chatLabels list that showLabel later refills, plus the
            // presenter.
            shortcutBtnAdapter = new ShortcutButtonListAdapter(that, chatLabels, mPresenter);
            shortcutBtnRecyclerView.setAdapter(shortcutBtnAdapter);
            shortcutBtnAdapter.setItemClickListener(new ShortcutButtonListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String id, int position) {
                    // Position is checked against the current size because the list can be
                    // refilled between binding and click.
                    if (mActivity != null && chatLabels != null && position >= 0 && position < chatLabels.size()) {
                        ChatLabelManager.getInstance().clickChatLabel(mActivity, YXBaseChatFragment.this, chatLabels.get(position));
                    }
                }
            });
        }
    }

    /**
     * 满意度调查展示，标签不展示时，区域是否显示
     *
     * @param labels
     * @param commentLabelView
     */
    public boolean canNotUpdateLabelView(List<ChatLabelEntity> labels, YXCommentLabelView commentLabelView, View viewShortcut) {
        // Returns true when there are no labels, whatever the views did. With labels present but
        // chat labels unsupported it returns false yet still hides the strip. The strip becomes
        // INVISIBLE, not GONE, so it keeps its height, which clickPlus and recoveryBottomView
        // subtract when sliding the bottom area.
        boolean dataEmpty = labels == null || labels.isEmpty();
        if (commentLabelView != null) {
            mCommentLabelView.notifyUpdateLabelBackground(dataEmpty || !isSupportChatLabel());
        }
        if (viewShortcut != null) {
            viewShortcut.setVisibility((dataEmpty || !isSupportChatLabel()) ? View.INVISIBLE : View.VISIBLE);
        }
        return dataEmpty;
    }
    //---初始化--标签 end---------

    @Override
    public void onScrollToBottom() {
        if (xListView != null) {
            // Posted so the scroll runs after the list lays out pending changes rather than
            // against a stale item count.
            xListView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom(false);
                }
            });
        }
    }

    @Override
    public void onUpdateCommentLabelEnable(boolean enable) {
        if (mCommentLabelView != null)
            // 满意度调查展示情况
            mCommentLabelView.notifyUpdateEnable(enable);
    }

    @Override
    public void onUpdateCommentLabelVisibility(boolean show) {
        //---满意度调查展示情况--start-----------
        if (mCommentLabelView != null) {
            mCommentLabelView.notifyUpdateVisibility(show);
        }
        if (null != shortcutBtnRecyclerView) {
            // 71 dp of right padding keeps the last shortcut button clear of the comment label
            // while it shows; padding returns to 0 when it is hidden.
            shortcutBtnRecyclerView.setPadding(0, 0, show ? DimenUtils.dip2px(that, 71) : 0, 0);
        }
        //---满意度调查展示情况--end-----------
    }

    /**
     * Reaching the bottom this way counts as reading everything: unread count, banner and the
     * presenter's read check are reset and every message in mMsgList is marked read before
     * scrolling.
     */
    public void scrollToBottom(boolean isAnim) {
        listSelection = 0;
        mCurrentUnreadMsgNum = 0;
        hideNewMsgView();
        if (mPresenter != null) {
            mPresenter.setJudgeMsgIsRead(false);
        }
        MessageUtils.updateDataListToRead(mMsgList);
        if (isAnim && xListView != null) {
            // Animated case: a smooth scroll starts toward the last row, then after 200 ms
            // notifyToBottom snaps there, so the final position does not depend on where the
            // smooth scroll stopped.
            xListView.smoothScrollToPosition(mAdapter.getCount() - 1);
            // 平滑滚动开始后延时再定位到底部
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyToBottom();
                }
            }, 200);
        } else {
            notifyToBottom();
        }
    }

    public void notifyToBottom() {
        notifyToBottom(0);
    }

    /**
     * A screenHeight of 0 means use the device screen height. On API 21+ the last row is selected
     * with a negative top offset of that height, so the list shows the end of that row rather than
     * its top; any exception or an older API falls back to plain setSelection on the last row.
     */
    public void notifyToBottom(int screenHeight) {
        //接收到消息能配合系统键盘自动滚到底部
        if (xListView != null && mAdapter != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    // e.g. notifyToBottom() on a 1920 px tall screen becomes
                    // setSelectionFromTop(count - 1, -1920).
                    if (screenHeight == 0) {
                        screenHeight = YXSystemUIUtils.getScreenHeight(mActivity.that);
                    }
                    xListView.setSelectionFromTop(mAdapter.getCount() - 1, -screenHeight);
                } catch (Exception e) {
                    xListView.setSelection(mAdapter.getCount() - 1);
                }
            } else {
                xListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }

    //初始化--广播 start-------
    private void initReceiver() {
        // One receiver for both actions: a record-success broadcast sends the file, and any other
        // action reaching it, which under this filter is the conflict action, closes the screen
        // through back().
        mCommunicationReceiver = new YXCommunicationReceiver(new YXCommunicationReceiver.CommunicationReceiverListener() {
            @Override
            public void onReceiver(String action, Intent intent) {
                if (!TextUtils.isEmpty(action) && YXBaseChatFragment.INTENT_ACTION_RECORD_SUCCESS.equals(action)) {
                    File imageFile = new File(intent.getStringExtra("path"));
                    YunXinDepend.getInstance().setClickEvent("1430223");
                    String from = intent.getStringExtra("from");
                    YunXinDepend.getInstance().setClickEvent("1430223");
                    onActivityForResultForVideoComplete(imageFile, from);
                } else {
                    back();
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter("intent.action.message.conflict");
        intentFilter.addAction(INTENT_ACTION_RECORD_SUCCESS);
        // Registered on LocalBroadcastManager, so only broadcasts sent through it inside the app
        // arrive; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(that).registerReceiver(mCommunicationReceiver, intentFilter);
    }

    //初始化--广播 end-------
    //初始化--标题 start-------
    public void initTitleView() {
        // The title views live in the activity layout, not the fragment view, so they are looked
        // up on the activity and skipped when none is attached.
        if (mActivity == null) {
            return;
        }
        LinearLayout btnBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        mTitleLL = (RelativeLayout) mActivity.findViewById(R.id.base_view_header);
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mOlderTitleView = (TextView) mActivity.findViewById(R.id.older_title_tv);
        int displayWidth = DimenUtils.getWindowDisplayWidth(mActivity.that.getWindowManager());
        if (0 != displayWidth) {
            //避免左侧 返回按钮 与 右侧文字遮挡
            int maxTextWidth = displayWidth - DimenUtils.dip2px(mActivity.that, 220);
            mTitleView.setMaxWidth(maxTextWidth);
            mOlderTitleView.setMaxWidth(maxTextWidth);
        }

        mTitleIcon = (ImageView) mActivity.findViewById(R.id.title_middle_iv);
        mOlderTitleIcon = (ImageView) mActivity.findViewById(R.id.older_title_middle_iv);
        Button btnRight = (Button) mActivity.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);

        //进店
        btnEnterShop = (TextView) mActivity.findViewById(R.id.enter_shop);
    }
    //初始化--标题 end-------

    //显示消息 start--------
    public void showNewMsgView(int newMessageCount) {
        // Showing the banner hides the jump button, so only one bottom indicator appears at a
        // time.
        if (mNewMsgNumTV == null || mNewMsgLayout == null) {
            return;
        }
        mNewMsgLayout.setVisibility(View.VISIBLE);
        mIvJumpBottom.setVisibility(View.GONE);
        // Counts above 999 show as "...": 999 shows "999" and 1000 shows "...".
        if (newMessageCount > 999) {
            mNewMsgNumTV.setText("...");
        } else {
            mNewMsgNumTV.setText(String.valueOf(newMessageCount));
        }

    }
    //显示消息 end---------

    public void hideNewMsgView() {
        if (mNewMsgNumTV == null || mNewMsgLayout == null) {
            return;
        }
        // Reset to "0" so a stale count never flashes when the banner reappears.
        mNewMsgNumTV.setText("0");
        mNewMsgLayout.setVisibility(View.GONE);
    }

    //修改背景颜色 start-------
    public void revertNormalStatusBar() {
        // Restores the default title bar background, icon, dark title text and back arrow; a
        // failed lookup is logged instead of crashing.
        try {
            mTitleLL.setBackgroundResource(R.color.pub_title_back);
            changeStatusBarBackground(mTitleLL, false);
            mTitleIcon.setVisibility(View.VISIBLE);
            mTitleView.setTextColor(Color.parseColor("#FF222222"));
            mTitleLL.findViewById(R.id.btn_back_img).setBackgroundResource(R.drawable.btn_image_back);
        } catch (Exception e) {
            SuningLog.e(TAG, "revertNormalStatusBar occurred exception");
        }

    }
    //修改背景颜色 end-------

    /**
     * 由于View是放在ChatFullScreenView上面的， 所以View背景颜色设置都不生效，需要找到ChatFullScreenView去更改背景颜色
     */
    public void changeStatusBarBackground(View view, boolean isTransparent) {
        if (view != null) {
            ViewParent parent = mTitleLL.getParent();
            if (parent instanceof ChatFullScreenView) {
                ((ChatFullScreenView) parent).resetBackground(isTransparent);
            }
        }
    }

    /**
     * Adds the no-history tip as a list header and returns true, or returns false when a
     * precondition fails or more than one header is present. The adapter is detached and
     * reattached around the change because older ListView versions reject header changes while an
     * adapter is set. The header is inflated once and removed before re-adding, so repeated calls
     * never stack two copies.
     */
    public boolean listViewAddNoMsgTip() {
        if (that != null && xListView != null && mAdapter != null && xListView.getHeaderViewsCount() <= 1) {
            xListView.setAdapter(null);
            if (mHeadView != null) {
                xListView.removeHeaderView(mHeadView);
            } else {
                mHeadView = that.getLayoutInflater().inflate(R.layout.chat_no_hismsg_tip_layout, null);
            }
            if (mHeadView != null) {
                TextView tvHisTipTV = (TextView) mHeadView.findViewById(R.id.tv_his_tip);
                tvHisTipTV.setVisibility(View.VISIBLE);
                xListView.addHeaderView(mHeadView, null, false);
            }
            xListView.setAdapter(mAdapter);
            return true;
        } else {
            return false;
        }
    }

    //检查昵称 start------
    public void checkYunXinNickName() {
        if (mPresenter != null) {
            mPresenter.checkYunXinNickName(that, mUserInfo);
        }
    }

    //检查昵称 end------
    //功能模块--开始执行--栏  start------

    /**
     * 检测语音权限
     */
    public void checkVoicePermission() {
        // Requests RECORD_AUDIO with request code 27; only onGranted acts, and a rejection or
        // dialog answer does nothing here.
        mMultiPermission = YXPermissionHelperCreater.createMultiPermission(that);
        YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                mMultiPermission, new String[]{Manifest.permission.RECORD_AUDIO}, 27,
                new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onGranted() {
                        doVoice();
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }

                    @Override
                    public void onRejected(List<String> list) {
                    }
                });
    }

    /**
     * 切换语音输入模式
     */
    public void doVoice() {
        // Toggles between voice and keyboard mode; without the tools view, its container or the
        // more-panel manager nothing changes.
        if (mBottomView == null || mBottomLL == null || mBottomView.getMoreChatItemMgr() == null) {
            return;
        }
        isVoiceShow = !isVoiceShow;
        if (isVoiceShow) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060200");
            //语音
            YunXinDepend.getInstance().setClickEvent("1430206");
            mBottomView.controlGifInputBottomView(false, false, false);
            mBottomView.setModeVoice();
            // The slide-in plays only when neither the keyboard nor the more panel already fills
            // the bottom area; the empty branch is that already-open case.
            if (InputManagerUtils.isInputMethodShow() || mBottomView.getMoreChatItemMgr().isShow()) {
            } else {
                Animation animation = AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in);
                mBottomLL.startAnimation(animation);
            }
            mBottomView.getMoreChatItemMgr().show(false);
            // With the keyboard up, the recorder is shown only after InputManagerUtils reports the
            // keyboard hidden; onTouchDown unregisters this pending listener if the list is
            // touched first.
            if (InputManagerUtils.isInputMethodShow()) {
                InputManagerUtils.getInstance().registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                    @Override
                    public void hide() {
                        mBottomView.showRecordVoice(mActivity, mConversation);
                    }
                });
            } else {
                mBottomView.showRecordVoice(mActivity, mConversation);
            }
            // Entering voice mode also reverts the plus button if the tools panel was marked open.
            changePlusState();
        } else {
            // 键盘输入
            mBottomView.controlGifInputBottomView(false, true, false);
            mBottomView.setModeKeyboard(true);
        }
    }


    /**
     * Acts only while the tools panel is marked open: clears mIsToolCancel, resets rotation, plays
     * the reverse rotation, and at its end leaves the button at 45 degrees with the "more"
     * background, the same resting look clickPlus's close branch sets.
     */
    private void changePlusState() {
        if (mBottomView == null || mBottomView.getToolsBtn() == null) {
            return;
        }
        if (mIsToolCancel) {
            mBottomView.getToolsBtn().setRotation(0);
            mIsToolCancel = false;
            mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);
            final Animation animation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate_contrary);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    {
                        mBottomView.getToolsBtn().setRotation(45);
                        mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                    }
                }
            });
            mBottomView.getToolsBtn().startAnimation(animation);
        }
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideKeyboard() {
        // The window-token check skips the call when the input is not attached to a window.
        if (mInputMethodManager != null && mBottomView != null && mBottomView.getContentEditText() != null && null != mBottomView.getContentEditText().getWindowToken()) {
            mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
        }
    }

    /**
     * 检测文件权限
     */
    public void checkImagePermission() {
        // Same flow as checkVoicePermission for READ_EXTERNAL_STORAGE, leading to doImage once
        // granted.
        mMultiPermission = YXPermissionHelperCreater.createMultiPermission(that);
        YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                mMultiPermission, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 27,
                new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onGranted() {
                        doImage();
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }

                    @Override
                    public void onRejected(List<String> list) {
                    }
                });

    }

    /**
     * 打开文件
     */
    public void doImage() {
        YunXinDepend.getInstance().setClickEvent("1430203");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060300");
        //图片
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        // The album's result comes back through onActivityResult under REQUEST_CODE_IMAGE_SELECT.
        ActivityJumpUtils.goToAlbumActivityForResult(mActivity, REQUEST_CODE_IMAGE_SELECT);
    }

    /**
     * 检测相机权限
     */
    public void checkCameraPermission() {
        mMultiPermission = YXPermissionHelperCreater.createMultiPermission(that);
        YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                mMultiPermission, new String[]{Manifest.permission.CAMERA}, 27,
                new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onGranted() {
                        doCamera();
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }

                    @Override
                    public void onRejected(List<String> list) {
                    }
                });

    }

    /**
     * 打开相机
     */
    public void doCamera() {
        // 照相
        YunXinDepend.getInstance().setClickEvent("1430204");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060301");
        // The camera result returns through onActivityResult; any code not listed there goes to
        // onActivityResultForCamera, where SystemPhotoSelector handles it.
        SystemPhotoSelector.getInstance().selectFromCamera(SystemPhotoSelector.getTempJPGName("jpg"), that);
    }

    /**
     * 检测录制视屏权限
     */
    public void checkVideoPermission() {
        mMultiPermission = YXPermissionHelperCreater.createMultiPermission(that);
        YXPermissionHelperCreater.getInstance().startCheckPermission(that,
                mMultiPermission, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 27,
                new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onGranted() {
                        doVideo();
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }

                    @Override
                    public void onRejected(List<String> list) {
                    }
                });
    }

    /**
     * 跳转视频录制
     */
    public void doVideo() {
        // 视频
        YunXinDepend.getInstance().setClickEvent("1430207");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060302");
        // Even after the grant, camera hardware and microphone access are checked again before
        // opening the recorder; if either fails only a toast is shown.
        if (CameraHelper.checkCameraHardware(that) && CameraHelper.checkVoicePermission(that)) {
            ActivityJumpUtils.goToVideoRecord(mActivity);
        } else {
            displayToast("当您使用小视频时需要系统授权相机和麦克风访问权限");
        }
    }


    /**
     * Null or empty text is ignored. A String argument binds to the more specific String overload
     * below, which behaves the same.
     */
    public void displayToast(CharSequence info) {
        if (mActivity == null || TextUtils.isEmpty(info)) {
            return;
        }
        mActivity.displayToast(info);
    }

    @Override
    public void displayInnerLoadView() {
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
    }

    @Override
    public void hideInnerLoadView() {
        if (mActivity != null) {
            mActivity.hideInnerLoadView();
        }
    }

    /**
     * Resource-id overload; the activity resolves the string.
     */
    public void displayToast(@StringRes int string) {
        if (mActivity == null) {
            return;
        }
        mActivity.displayToast(string);
    }

    /**
     * Full refresh of all rows; deleteMessage uses notifyDataSetInvalidated instead.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMessage(int position, MsgEntity entity) {
        // An empty list or a position past the end is ignored; only the position is used, not the
        // entity.
        if (mMsgList == null || mMsgList.isEmpty() || mMsgList.size() - 1 < position) {
            return;   // 现列表为空 或者 所删除下角标不合法
        }
        // startIndex drops by one, the row is removed, the adapter invalidated and the same
        // position reselected, so the row that moved up into that slot is shown: deleting index 4
        // of 10 leaves 9 rows with the former index 5 now at 4.
        --startIndex;
        mMsgList.remove(position);
        if (mAdapter != null) {
            mAdapter.notifyDataSetInvalidated();
        }
        if (xListView != null) {
            xListView.setSelection(position);
        }
    }

    /**
     * Empty contract hooks; subclasses override those they need.
     */
    @Override
    public void updateMessage(MsgEntity entity) {

    }

    @Override
    public void sendCancelMessage(MsgEntity entity) {

    }

    @Override
    public void calculationUnReadMessage(int unReadNum) {

    }

    @Override
    public void changeToTransferOtherChannel(String channelName) {

    }

    @Override
    public void changeToTransferOtherChannel(String channelCode, boolean isSuper) {

    }

    @Override
    public void doRobotClickEvent(RobotMsgTemplate.EventObj eventObj, String serviceType) {

    }


    @Override
    public void refreshChatFragment() {
        notifyDataSetChanged();
    }

    //--GET出来的方法(类型数据)--start----
    @Override
    public String getPagerStatistics() {
        return null;
    }
    //--GET出来的方法(类型数据)--end----

    //--权限判断--start----
    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 0 to 5 each expect exactly one grant result; any other code, including the
        // 27 used by the check*Permission helpers, goes to the latest mMultiPermission.
        SuningLog.i(TAG, "#fun_onRequestPermissionsResult:requestCode is " + requestCode + ",permissions = " + permissions + ",grantResults = " + grantResults);
        if (requestCode == 0) {
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doVoice();
            } else {
                displayToast("当您使用语音时需要系统授权麦克风访问权限");
            }
        } else if (requestCode == 1) {
            //去选择图片
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doImage();
            } else {
                displayToast("当您使用图片时需要系统授权存储访问权限");
            }
        } else if (requestCode == 2) {
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doCamera();
            } else {
                displayToast("当您使用拍照时需要系统授权相机访问权限");
            }
        } else if (requestCode == 3) {
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera granted under code 3: the video flow continues at once only if
                // requestIfNeedPermission returns true for RECORD_AUDIO; otherwise its result is
                // expected under code 4, which calls doVideo on grant.
                if (RuntimeUtils.requestIfNeedPermission(that, Manifest.permission.RECORD_AUDIO, 4)) {
                    doVideo();
                }
            } else {
                displayToast("当您使用小视频时需要系统授权相机访问权限");
            }
        } else if (requestCode == 4) {
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doVideo();
            } else {
                displayToast("当您使用小视频时需要系统授权麦克风访问权限");
            }
        } else if (requestCode == 5) {
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Code 5 places the call with RuntimeUtils.REQUEST_CALL_URL once granted.
                RuntimeUtils.call(that, RuntimeUtils.REQUEST_CALL_URL);
            } else {
                displayToast("当您使用拨打电话时需要系统授权拨打电话访问权限");
            }
        } else {
            if (null != mMultiPermission) {
                mMultiPermission.handleRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
    //--权限判断--end----

    //--功能模块--开始执行--start----

    /**
     * 功能栏点击拍照
     */
    @Override
    public void camera() {
        // Tool-bar actions go through the matching permission check first; the action itself runs
        // from onGranted.
        checkCameraPermission();
    }

    @Override
    public void doSelectAppoint() {

    }

    /**
     * 功能栏点击相册
     */
    @Override
    public void gallery() {
        checkImagePermission();
    }

    /**
     * 功能栏点击视频
     */
    @Override
    public void video() {
        checkVideoPermission();
    }

    /**
     * Base value is empty; order selection passes it to goChat as the routing service code, so
     * subclasses override it.
     */
    public String getNavServiceCode() {
        return "";
    }

    /**
     * 功能栏点击订单
     *
     * @param channelItemEntity
     */
    @Override
    public void order(ChannelItemEntity channelItemEntity, boolean afterJumpUnlogin, boolean unDisplayGoodMsg) {
        // 订单
        if (channelItemEntity != null) {
            // Null or empty ids become "", so orderJump always gets non-null strings; a null
            // entity sends both as "".
            String channelId = TextUtils.isEmpty(channelItemEntity.getChannelId()) ? "" : channelItemEntity.getChannelId();
            String navServiceCode = TextUtils.isEmpty(channelItemEntity.getNavServiceCode()) ? "" : channelItemEntity.getNavServiceCode();
            orderJump(channelId, navServiceCode, afterJumpUnlogin, unDisplayGoodMsg);
        } else {
            orderJump("", "", afterJumpUnlogin, unDisplayGoodMsg);
        }
    }

    public void orderJump(final String channelId, String navServiceCode, boolean afterJumpUnlogin, final boolean
            unDisplayGoodMsg) {
        YunXinDepend.getInstance().setClickEvent("1430205");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060304");
        this.mNavServiceCode = navServiceCode;
        // The helper is built once. Its listener reads the channel id and flag stored by the
        // latest call in goChatFragment.
        mOrderChannelId = channelId;
        mOrderUnDisplayGoodMsg = unDisplayGoodMsg;
        if (orderListDialogHelper == null) {
            orderListDialogHelper = new OrderListDialogHelper(that, new OrderListDialogHelper.OrderListDialogListener() {
                @Override
                public void doHideKeyboard() {

                }

                @Override
                public void createRobotEntity(MsgEntity entity) {

                }

                @Override
                public void goChatFragment(OrderItemInfoDetailEntity entity) {
                    String navServiceCode = getNavServiceCode();
                    // The service code is read from getNavServiceCode at pick time, not from
                    // mNavServiceCode.
                    goChat(navServiceCode, mOrderChannelId, entity.getOrderId(), "", "", entity.getVendorCode(), mOrderUnDisplayGoodMsg, true);
                }

                @Override
                public void sendMsg(int type, String msg) {
                    // Text from the order dialog goes out as type 7, the type also used for order
                    // cards in onActivityResultForOrderSelect; the dialog's own type argument is
                    // not used.
                    YXBaseChatFragment.this.sendMessage(7, msg, null, "");
                }

                @Override
                public void doDisplayToast(String s) {
                    displayToast(s);
                }
            });
        }
        // 查询订单
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }
        // Orders are looked up by the user's custNum; without user info only a toast is shown,
        // although the helper was still created above.
        orderListDialogHelper.showOrders(mUserInfo.custNum, afterJumpUnlogin, mPresenter);
    }

    @Override
    public void order() {
        // Tool-bar entry without a channel entity; both flags are false.
        order(null, false, false);
    }

    /**
     * 输入框去发送
     */
    @Override
    public void sendMessage() {
        // A disabled user gets a toast and an emptied input; otherwise the text goes through
        // checkEditTextContent.
        if (ConnectionManager.getInstance().isUserDisable() && mActivity != null && mBottomView != null) {
            displayToast("您因发送违规内容，无法发送消息，如有疑问，请联系4000000000");
            mBottomView.getContentEditText().setText("");
        } else {
            checkEditTextContent();
        }

    }
    //--功能模块--开始执行--end----

    //--数据处理--初始化--start----

    /**
     * 点击语音按钮
     */
    @Override
    public void clickVoice() {
        checkVoicePermission();
    }

    /**
     * 发送语音
     *
     * @param mVoiceRecorder
     */
    @Override
    public void sendVoice(VoiceRecorder mVoiceRecorder) {
        // The recorder's file path is sent as a type 5 message; a null recorder sends nothing.
        if (mVoiceRecorder != null) {
            sendMessage(5, "", new File(mVoiceRecorder.getVoiceFilePath()), "");
        }
    }

    /**
     * 点击加号
     */
    @Override
    public void clickPlus() {
        // Every bottom part must exist or the tap is ignored. mIsToolCancel picks the branch:
        // false opens the more-tools panel, true closes it with a slide-down.
        if (mBottomView == null || mBottomLL == null || mBottomView.getToolsBtn() == null || mBottomView.getGifView() == null ||
                mBottomView.getMoreChatItemMgr() == null || mBottomView.getExpressionButton() == null) {
            return;
        }
        // Rotation is reset to 0 before either rotate animation starts.
        mBottomView.getToolsBtn().setRotation(0);
        if (!mIsToolCancel) {
            mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
            mIsToolCancel = true;
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060202");
            mBottomView.dismissRecordVoice();
            mBottomView.getGifView().hideGifView();
            // Same rule as doVoice: slide in only when nothing already fills the bottom area.
            if (InputManagerUtils.isInputMethodShow() || mBottomView.getMoreChatItemMgr().isShow()) {
            } else {
                Animation animation = AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in);
                mBottomLL.startAnimation(animation);
            }
            if (mBottomView.getMoreChatItemMgr() != null) {
                if (!mBottomView.getMoreChatItemMgr().isShow()) {
                    mBottomView.controlGifInputBottomView(false, false, true);
                } else {
                    if (that != null) {
                        // With the keyboard up, the panel is shown only after the keyboard reports
                        // hidden so the two never stack; otherwise it is shown at once and the
                        // keyboard hidden after.
                        if (InputManagerUtils.isInputMethodShow()) {
                            if (mInputMethodManager != null && mBottomView.getContentEditText() != null) {
                                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
                            }
                            InputManagerUtils.getInstance().registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                                @Override
                                public void hide() {
                                    mBottomView.getMoreChatItemMgr().show(true);
                                    if (mBottomView.getMoreChatItemMgr().getAdapter() != null) {
                                        mBottomView.getMoreChatItemMgr().getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            mBottomView.getMoreChatItemMgr().show(true);
                            if (mBottomView.getMoreChatItemMgr().getAdapter() != null) {
                                mBottomView.getMoreChatItemMgr().getAdapter().notifyDataSetChanged();
                            }
                            if (mInputMethodManager != null && mBottomView.getContentEditText() != null) {
                                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
                            }
                        }
                    }

                    // The button starts with the "more" look and switches to the close icon when
                    // the rotation finishes.
                    mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                    final Animation animation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (mBottomView != null && mBottomView.getToolsBtn() != null) {
                                mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);
                                mBottomView.getToolsBtn().clearAnimation();
                            }
                        }
                    });
                    mBottomView.getToolsBtn().startAnimation(animation);
                }
            }
            // Opening the tools panel ends voice mode so isVoiceShow stays in step with the bar.
            if (isVoiceShow) {
                mBottomView.setModeKeyboard(false);
                isVoiceShow = false;
            }
        } else {
            mIsToolCancel = false;
            // Close branch: the container slides down by its height minus the input row and the
            // shortcut strip, leaving those visible; with an 800 px container, 120 px input row
            // and 100 px strip it moves 580 px.
            int shortcutHeight = null == mShortcutView ? 0 : mShortcutView.getHeight();
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0, mBottomLL.getHeight() - mBottomView.getEditLayout().getHeight() - shortcutHeight);
            // 50 ms here against 200 ms in recoveryBottomView; fillAfter holds the shifted
            // position until onAnimationEnd clears the animation and dismisses the panels
            // underneath.
            translate.setDuration(50);
            translate.setFillAfter(true);
            translate.setInterpolator(new AccelerateDecelerateInterpolator());
            mBottomLL.startAnimation(translate);
            mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);
            final Animation animation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate_contrary);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mBottomView != null && mBottomView.getToolsBtn() != null) {
                        mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                        mBottomView.getToolsBtn().setRotation(45);
                        if (mBottomView.getExpressionButton() != null) {
                            mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
                        }
                        mBottomLL.clearAnimation();
                        mBottomLL.invalidate();

                        mBottomView.getMoreChatItemMgr().dismiss();
                        if (mBottomView.getGifView().getBottomBiaoQinLayout() != null) {
                            mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                        }
                        mBottomView.hideFromVoiceMode();
                    }
                }
            });
            mBottomView.getToolsBtn().startAnimation(animation);
            // The keyboard is hidden right away, not after the animation.
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
            }
        }

    }

    @Override
    public void controlBottomView() {
        if (mBottomView == null) {
            return;
        }
        mBottomView.controlGifInputBottomView(false, true, false);
        changePlusState();
        if (isVoiceShow) {
            mBottomView.hideVoiceMode();
            isVoiceShow = false;
        }
    }

    @Override
    public void emoji() {
        if (mBottomView == null || mBottomLL == null) {
            return;
        }
        YunXinDepend.getInstance().setClickEvent("1430202");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060201");
        // showEmoji receives the current voice flag and returns the new one, so voice state
        // follows what the tools view decided.
        isVoiceShow = mBottomView.showEmoji(isVoiceShow);
        if (InputManagerUtils.isInputMethodShow() || mBottomView.getMoreChatItemMgr().isShow()) {
        } else {
            Animation animation = AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in);
            mBottomLL.startAnimation(animation);
        }
        // The more panel is shown only when it is not already showing, with the same show(false)
        // call doVoice uses.
        if (!mBottomView.getMoreChatItemMgr().isShow()) {
            mBottomView.getMoreChatItemMgr().show(false);
        }
        changePlusState();
    }
    //--数据处理--初始化--end----

    //--服务评价--初始化--start----
    @Override
    public void evaluation() {

    }

    @Override
    public void arbitration() {

    }

    @Override
    public void doSelectProduct() {

    }

    @Override
    public void gotoCouponListPage() {

    }

    @Override
    public void sendGoodsLinkMsg(String productId) {

    }

    //--服务评价--初始化--end----

    //--消息列表--初始化--start----
    public void initXListView(View view) {
        // Pull-to-refresh is on, load-more off, and normal transcript mode makes the list follow
        // new rows only when its last row is already visible; refreshing starts immediately.
        xListView = (XListView) view.findViewById(R.id.xlistview);
        mAdapter = createMsgAdapter();
        xListView.setAdapter(mAdapter);
        xListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.pullRefreshing();
        xListView.setDividerHeight(0);
        xListView.setBottomViewAndSoftInput(mInputMethodManager, mBottomView.getExpressionButton());
        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            // Maps "rows below the last visible one" to that last child's height and bottom;
            // onScroll fills it and isExceedHalfScreen reads it.
            private SparseArray<ItemRecord> recordSp = new SparseArray<>(0);

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if (view == null) {
                            return;
                        }
                        //要判断AbsListView是否滚动到底部
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            mCurrentUnreadMsgNum = 0;
                            hideNewMsgView();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
                // listSelection is not updated while the order dialog is showing.
                if (orderListDialogHelper == null || !orderListDialogHelper.isShow()) {
                    listSelection = firstVisiblePosition + visibleItemCount;
                }
                //处理跳转至底部按钮的展示与隐藏
                View lastChildView = view.getChildAt(view.getChildCount() - 1);
                if (null != lastChildView) {
                    // Key is the number of rows below the last visible one: with 50 rows, first
                    // visible 44 and 3 visible, listSelection is 47 and the key is 3.
                    int index = totalItemCount - listSelection;
                    ItemRecord itemRecord = recordSp.get(index);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecord();
                    }
                    itemRecord.height = lastChildView.getHeight();
                    itemRecord.bottom = lastChildView.getBottom();
                    recordSp.append(index, itemRecord);
                }

                // The jump button is re-evaluated on every scroll callback.
                if (isExceedHalfScreen(view, totalItemCount)) {
                    ViewUtils.setViewVisibility(mIvJumpBottom, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(mIvJumpBottom, View.GONE);
                }
            }

            @Override
            public void onXScrolling(View view) {

            }

            // Estimates content below the visible area: sums recorded heights for keys 0 up to the
            // current key minus one, stopping once past half the screen, then adds how far the
            // current last child hangs below the list. With half screen 1000 px, key 3 and records
            // 0 to 2 at 300 px each, 900 px plus a 2100 bottom in a 1900 px list gives 1100, so
            // the button shows. Missing records add nothing and any exception yields false.
            private boolean isExceedHalfScreen(AbsListView view, int totalItemCount) {
                try {
                    int halfScreenHeight = getResources().getDisplayMetrics().heightPixels / 2;
                    int height = 0;
                    for (int i = totalItemCount; i > listSelection; i--) {
                        int index = totalItemCount - i;
                        ItemRecord item = recordSp.get(index);
                        if (null != item) {
                            height += item.height;
                            if (height > halfScreenHeight) {
                                return true;
                            }
                        }
                    }
                    int index = totalItemCount - listSelection;
                    ItemRecord itemRecord = recordSp.get(index);
                    if (null != itemRecord && itemRecord.bottom - view.getHeight() + height > halfScreenHeight) {

                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }

            // Per-key measurements taken in onScroll; zero until first recorded.
            class ItemRecord {
                int height = 0;
                int bottom = 0;
            }
        });
    }

    /**
     * Factory hook for subclasses; it reads mConversation at call time, which may still be null,
     * hence setCurrentConversation.
     */
    public BaseChatMsgAdapter createMsgAdapter() {
        return new ChatMsgViewAdapter(mActivity, mMsgList, mConversation, mPresenter);
    }

    /**
     * Returns true only when no activity is attached; otherwise false, even when a login screen
     * was just opened. Login result 1 loads user info, 3 finishes the activity, other results are
     * ignored.
     */
    public boolean checkNeedLogin() {
        if (mActivity == null) {
            return true;
        } else if (!mActivity.isLogin()) {
            mActivity.gotoLogin(new YXUserService.LoginResultListener() {
                @Override
                public void onLoginResult(int resultStatus) {
                    switch (resultStatus) {
                        case 1:
                            getLoginInfo();
                            break;
                        case 3:
                            if (mActivity != null) {
                                mActivity.finish();
                            }
                            break;
                    }
                }
            });
        }
        return false;
    }

    /**
     * Shows the loader and fetches user info; a null user or a failure hides it, while a non-null
     * user goes to onSuccessUserInfo, which must then hide it.
     */
    public void getLoginInfo() {
        if (mActivity != null) {
            displayInnerLoadView();
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo userInfo) {
                    mUserInfo = userInfo;
                    if (mUserInfo != null) {
                        onSuccessUserInfo();
                    } else {
                        hideInnerLoadView();
                    }
                }

                @Override
                public boolean fail() {
                    hideInnerLoadView();
                    return super.fail();
                }
            });

        }
    }

    /**
     * Base version only hides the loader; overrides must hide it themselves or call super.
     */
    public void onSuccessUserInfo() {
        hideInnerLoadView();
    }

    @Override
    public YXUserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public Context getThat() {
        return that;
    }

    public void showLabel() {
        //---判断是否显示满意度调查--start-----------

        if (mConversation != null && mUserInfo != null) {
            // Labels are fetched per contact type, customer number and channel.
            List<ChatLabelEntity> data = ChatLabelManager.getInstance().getChatLabel(that, mConversation.getContactType(), mUserInfo.custNum, mConversation.getChannelId());
            // A null or empty fetch keeps the previous labels instead of clearing them.
            if (chatLabels != null && data != null && !data.isEmpty()) {
                chatLabels.clear();
                chatLabels.addAll(data);
            }
        }
        // 满意度调查展示情况
        boolean judge = canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView);
        // The shortcut adapter is refreshed only when labels exist; otherwise the strip stays as
        // canNotUpdateLabelView left it.
        if (judge) {

        } else {
            SuningLog.i(TAG, "fun#showLabel:" + chatLabels);
            if (shortcutBtnAdapter != null) {
                shortcutBtnAdapter.notifyDataSetChanged();
            }
        }
        //---判断是否显示满意度调查--end-----------
    }
    //--消息列表--初始化--end----

    //--数据request--初始化--start----
    public void checkEditTextContent() {
        if (mBottomView == null || mBottomView.getContentEditText() == null) {
            return;
        }
        // Input is trimmed; the network is checked first and shows its own toast when offline,
        // leaving the text in the box.
        String content = mBottomView.getContentEditText().getText().toString().trim();
        if (checkDeviceNetwork()) {
            if (mUserInfo != null) {
                mBottomView.getContentEditText().setText("");
                if (!TextUtils.isEmpty(content)) {
                    String httpContent = content.startsWith("www.") ? "http://" + content : content;
                    sendMessage(0, httpContent, null, "");
                }
            } else {
                displayToast(getString(R.string.get_user_info_failed));
            }
        }
    }

    public boolean checkDeviceNetwork() {
        if (NetworkUtil.isNetworkAvailable(that)) {
            return true;
        } else {
            displayToast("网络连接失败，请检查网络设置");
            return false;
        }
    }

    @Override
    public void sendMessage(int type, String msg, File file, String filename) {

    }

    //--数据request--初始化--end----
    //--显示表情--初始化--start----
    public void initGifViewPager() {
        if (mBottomView == null) {
            return;
        }
        // The gif pager is built on the tools view and its resource map is passed to the message
        // adapter.
        mBottomView.initGifViewPager(that);
        if (mBottomView.getGifView() != null) {
            HashMap<String, GifResourseEntity> gifresMap = mBottomView.getGifView().getGifresMap();
            if (mAdapter != null) {
                mAdapter.setGifresMap(gifresMap);
            }
        }
    }
    //--显示表情--初始化--end----

    //--接口初始化-----start----
    @Override
    public void onRefresh() {
    }

    /**
     * 加载更多的消息
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onTouchDown() {
        // Any touch on the list cancels pending keyboard-hide callbacks from doVoice or clickPlus;
        // the bottom area collapses only when the keyboard is hidden and the more panel is
        // showing.
        InputManagerUtils.getInstance().unRegisterInputMethodListener();
        if (InputManagerUtils.isInputMethodShow() || (mBottomView != null && !mBottomView.getMoreChatItemMgr().isShow())) {

        } else {
            recoveryBottomView();
        }
    }

    //--接口初始化-----end----

    //--对话框单个点击监听--初始化--start----
    @Override
    public void showAddNickNameDialog() {
        if (mActivity == null) {
            return;
        }
        // Cancel hides the keyboard and finishes the activity; Save hides the keyboard and passes
        // the typed nickname to the presenter, leaving the dialog for dismissAddNickNameDialog to
        // close.
        addNickNameDialog = mActivity.displayAddNickNameDialog("为保护您的个人隐私，请设置昵称", "取消", new
                AddNickNameDialog.OnAddNickNameClickListener() {
                    @Override
                    public void onClick(View view, EditText editText) {
                        if (editText != null) {
                            editText.setCursorVisible(false);
                            if (mInputMethodManager != null) {
                                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                        }
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }
                }, "保存", new AddNickNameDialog.OnAddNickNameClickListener() {
                    @Override
                    public void onClick(View view, EditText editText) {
                        if (editText == null) {
                            return;
                        }
                        if (mInputMethodManager != null) {
                            mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                        editText.setCursorVisible(false);
                        if (mPresenter != null) {
                            mPresenter.addYunXinNickName(editText.getText().toString());
                        }
                    }
                });
    }

    @Override
    public void displayToast(String info) {
        if (mActivity == null || TextUtils.isEmpty(info)) {
            return;
        }
        mActivity.displayToast(info);
    }

    @Override
    public void dismissAddNickNameDialog() {
        // Skipped once the activity is finishing.
        if (addNickNameDialog != null && mActivity != null && !mActivity.isFinishing()) {
            addNickNameDialog.dismiss();
        }
    }

    @Override
    public void back() {
        if (mActivity != null) {
            // Used by the title back button and the conflict broadcast alike.
            mActivity.onBackPressed();
        }
    }
    //--对话框单个点击监听--初始化--end----

    //--跳转UI模块--初始化--start----
    @Override
    public SuningBaseActivity getSuningActivity() {
        return mActivity;
    }
    //--跳转UI模块--初始化--end----

    //--onActivityResult 处理返回--start--

    public void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {
        // Unmatched results land here; SystemPhotoSelector decides whether the result is its own
        // and calls back with the image file, sent as type 1.
        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode, resultCode, data,
                new SystemPhotoSelector.PhotoSelectCallback() {
                    @Override
                    public void handleResult(File imgFile) {
                        YunXinDepend.getInstance().setClickEvent("1430220");
                        sendMessage(1, "", imgFile, "");
                    }
                });
    }

    public void onActivityResultForImageSelect(Intent data) {
        if (data != null && Bimp.tempSelectBitmap != null) {
            YunXinDepend.getInstance().setClickEvent("1430219");
            // Each selected image goes as its own type 1 message with compression set from whether
            // originals were chosen; the selection is cleared afterwards so it is not resent.
            int size = Bimp.tempSelectBitmap.size();
            for (int i = 0; i < size; i++) {  // 图片
                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                // 压缩
                PictureUtils.setIsCompress(!Bimp.isSendOribinal());
                sendMessage(1, "", new File(imageItem.getImagePath()), "");
            }
            Bimp.tempSelectBitmap.clear();
        }
    }

    public void onActivityResultForOrderSelect(Intent data) {
        if (data != null) {
            // "datas" holds a list of string maps, one per chosen order; each non-null map that
            // converts to non-empty JSON becomes one type 7 message.
            List<Map<String, String>> orderData = (List<Map<String, String>>) data.getSerializableExtra("datas");
            if ((orderData != null) && (orderData.size() > 0)) {
                for (int i = 0; i < orderData.size(); i++) {
                    if (orderData.get(i) != null) {
                        OrderCardInfoEntity orderCardInfo = ChatUtils.getOrderCardInfo(orderData.get(i));
                        if (orderCardInfo != null) {
                            String jsonStr = MessageUtils.convertOrderEntityToJson(orderCardInfo);
                            if (!TextUtils.isEmpty(jsonStr)) {
                                YunXinDepend.getInstance().setClickEvent("1430221");
                                sendMessage(7, jsonStr, null, "");
                            }
                        }
                    }
                }
            }
        }
    }

    public void onActivityForResultForVideoComplete(File mTempRecodeFile, String mFromDir) {
        if (mTempRecodeFile == null) {
            return;
        }
        // The video goes as type 6 with null text and name, where other send calls pass "".
        sendMessage(6, null, mTempRecodeFile, null);
    }

    /**
     * The picked order's code, category, delivery type and vendor go to goChat with an empty
     * channel id, leaving the choice to getNeededChannelId.
     */
    public void onActivityForResultAfterOrderSelectJumpChannel(Intent data) {
        if (data == null || mActivity == null || mActivity.getIntent() == null) {
            return;
        }
        final String orderCode = data.getStringExtra("orderCode");
        final String commodityCategory = data.getStringExtra("commodityCategory");
        final String deliveryType = data.getStringExtra("deliveryType");
        final String vendorCode = data.getStringExtra("vendorCode");
        String navServiceCode = getNavServiceCode();
        goChat(navServiceCode, "", orderCode, commodityCategory, deliveryType, vendorCode);
    }

    public void onActivityForResultForO2OProductSelect(Intent data) {
    }

    public void onActivityForResultForO2OTemplateH5BackSelect(Intent data) {
    }

    public void onActivityForResultForO2OAppointH5BackSelect(Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Listed codes need non-null data; anything else, including a
        // listed code with null data, falls to the camera handler.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ORDER_SELECT && data != null) {
                onActivityResultForOrderSelect(data);
            } else if (requestCode == REQUEST_CODE_IMAGE_SELECT && data != null) {
                onActivityResultForImageSelect(data);
            } else if (requestCode == REQUEST_CODE_AFTER_ORDER_SELECT_JUMP_CHANNEL && data != null) {
                onActivityForResultAfterOrderSelectJumpChannel(data);
            } else if (requestCode == REQUEST_CODE_PRODUCT_SELECTED && data != null) {
                onActivityForResultForO2OProductSelect(data);
            } else if (requestCode == REQUEST_CODE_TEMPLATE_HTML_BACK && data != null) {
                onActivityForResultForO2OTemplateH5BackSelect(data);
            } else if (requestCode == REQUEST_CODE_APPOINT_HTML_BACK && data != null) {
                onActivityForResultForO2OAppointH5BackSelect(data);
            } else {
                onActivityResultForCamera(data, requestCode, resultCode);
            }
        }
    }
    //--onActivityResult 处理返回--end--

    //-WEBVIEW--start------
    @Override
    public void goWebView(String url) {
        goWebView(url, null);
    }

    @Override
    public void goWebView(String url, final BusyWebView.YunXinCallBack callBack) {
        // One WebViewDialogHelper is created lazily and reused for later URLs; empty URLs are
        // ignored.
        if (!TextUtils.isEmpty(url) && that != null) {
            if (mWebViewDialog == null) {
                mWebViewDialog = new WebViewDialogHelper(that);
            }
            mWebViewDialog.showWebView(url, callBack);
        }
    }

    @Override
    public void closeWebView() {
        if (mWebViewDialog != null) {
            mWebViewDialog.destroy();
        }
    }
    //-WEBVIEW--end------

    /**
     * 猜你想问进行提问
     *
     * @param content
     */
    @Override
    public void sendSuggestQuestion(String content) {
    }

    /**
     * 指定服务人
     *
     * @param isSupportRobot 是否支持智能客服
     */
    @Override
    public void assignServerTag(boolean isSupportRobot) {

    }

    @Override
    public void onSelectToBottom() {
        // Auto-scrolls for new content only when the last message is already visible and the list
        // is at rest, so reading older messages is not interrupted.
        if (xListView != null && lastMsgIsShow() && xListView.isScrollStop()) {
            notifyToBottom();
        }
    }

    /**
     * True when listSelection already reaches the last row; otherwise the last visible position
     * decides, and listSelection is overwritten with the first visible position. With 40 rows and
     * listSelection 38, 38 < 39, so the visible range decides.
     */
    public boolean lastMsgIsShow() {
        boolean shouldBottom = false;
        if (mAdapter != null && xListView != null) {
            //如果拉到当前最底部了,就说明看到了最下边的消息,不需要刷新数字
            if (listSelection >= mAdapter.getCount() - 1) {
                shouldBottom = true;
            } else {
                int lastItemPosition = mAdapter.getCount() - 1;
                int lastVisiblePosition = xListView.getLastVisiblePosition();
                int firstVisiblePosition = xListView.getFirstVisiblePosition();
                listSelection = firstVisiblePosition;
                SuningLog.i(TAG, "lastVisiblePosition = " + lastVisiblePosition + "--FirstVisiblePosition = " + firstVisiblePosition + " lastItemPosition = " + lastItemPosition);
                if (lastVisiblePosition >= lastItemPosition) {
                    shouldBottom = true;
                }
            }
        }
        return shouldBottom;
    }


    @Override
    public void onResendMessage(int position, MsgEntity msgEntity) {

    }

    @Override
    public void updateConversationInfo(ChannelInfoEntity channelInfo) {

    }

    @Override
    public void updateChannelInfo(ChannelBizInfoEntity channelInfo) {

    }

    public void showAssociateView(boolean isShowView) {
        // Acts only when suggestions are supported and the adapter already holds results;
        // visibility follows the same 1-to-6-character rule as the input listener.
        if (mConversation != null && mUserInfo != null && mAssociationAdapter != null && mSAListView != null && mSAContent != null && isSupportSmartAssociate() && mAssociationAdapter.getCount() != 0 && mBottomView != null && mBottomView.getContentEditText() != null) {
            String inputText = StringUtils.delBlank(mBottomView.getContentEditText().getText().toString());
            if (isShowView && !TextUtils.isEmpty(inputText) && inputText.length() <= 6) {
                mSAContent.setVisibility(View.VISIBLE);
            } else {
                mSAContent.setVisibility(View.GONE);
            }

        }
    }

    public boolean isSupportSmartAssociate() {
        // Needs the conversation's intelligence-associate flag to equal "1" and the app switch to
        // be on.
        if (mConversation != null && !TextUtils.isEmpty(mConversation.getIntelligenceAssociate()) && "1".equals(mConversation.getIntelligenceAssociate()) && YxSwitchManager.getInstance().getNeedYXAssociateSwitch(that)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Base returns true; a subclass returning false drops the shortcut strip.
     */
    public boolean isSupportChatLabel() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key events are not consumed here.
        return false;
    }

    @Override
    public void handleEvaluateResult(boolean success, EvaluationEntity content) {

    }

    @Override
    public void onSelectToPosition(int position) {
        // Reselects only the last message, and only when it is already visible and the list is at
        // rest.
        if (xListView != null && lastMsgIsShow() && xListView.isScrollStop() && mMsgList != null && mMsgList.size() > 0 && position == mMsgList.size() - 1) {
            xListView.setSelection(position);
        }
    }

    /**
     * 键盘去焦和获取焦点
     */
    @Override
    public void changeFocus(boolean isFocus) {
        // Only acts when the input holds text; gaining focus places the cursor after the last
        // character.
        if (mBottomView != null && mBottomView.getContentEditText() != null && !TextUtils.isEmpty(mBottomView.getContentEditText().getText().toString())) {
            if (isFocus) {
                mBottomView.getContentEditText().requestFocus();
                mBottomView.getContentEditText().setSelection(mBottomView.getContentEditText().getText().toString().length());
            } else {
                mBottomView.getContentEditText().clearFocus();
            }
        }
    }

    @Override
    public void updateGoodsOrderMsg(ProductsInfoEntity entity) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBottomView != null) {
            // The tools view settles its own state on stop and returns the voice flag to keep.
            isVoiceShow = mBottomView.onStop(isVoiceShow);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes initReceiver's registration and ends the presenter along with the view.
        super.onDestroyView();
        if (that != null && mCommunicationReceiver != null) {
            LocalBroadcastManager.getInstance(that).unregisterReceiver(mCommunicationReceiver);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Returns false so the long press is not consumed and the field's own long-press handling
     * still runs.
     */
    private View.OnLongClickListener etcLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            controlBottomView();
            if (mBottomView != null && mInputMethodManager != null && mInputMethodManager.isActive() && mBottomView.getContentEditText() != null) {
                mInputMethodManager.showSoftInput(mBottomView.getContentEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
            return false;
        }
    };

    public void recoveryBottomView() {
        // With the tools panel open this closes it through clickPlus's close branch; otherwise it
        // slides the bottom area down over 200 ms, counting the strip's height only when chat
        // labels are supported, and resets icons and panels when the animation ends.
        if (mIsToolCancel) {
            clickPlus();
        } else {
            if (mBottomView == null || mBottomLL == null) {
                return;
            }
            int shortcutHeight = 0;
            if (null != mShortcutView) {
                shortcutHeight = isSupportChatLabel() ? mShortcutView.getHeight() : 0;
            }
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0, mBottomLL.getHeight() - mBottomView.getEditLayout().getHeight() - shortcutHeight);
            translate.setDuration(200);
            translate.setFillAfter(true);
            translate.setInterpolator(new AccelerateDecelerateInterpolator());
            translate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mBottomView.getToolsBtn() != null) {
                        mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                    }
                    if (mBottomView.getExpressionButton() != null) {
                        mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
                    }
                    mBottomLL.clearAnimation();
                    mBottomLL.invalidate();

                    if (mBottomView.getMoreChatItemMgr() != null) {
                        mBottomView.getMoreChatItemMgr().dismiss();
                    }
                    if (mBottomView.getGifView() != null) {
                        mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                    }
                    mBottomView.hideFromVoiceMode();
                }
            });
            mBottomLL.startAnimation(translate);
            // Voice mode and input focus are dropped at once, before the animation finishes.
            isVoiceShow = false;
            if (mBottomView.getContentEditText() != null) {
                mBottomView.getContentEditText().clearFocus();
            }
        }

    }

    /**
     * Writes routing extras onto the hosting activity's own intent, then casts the activity to
     * IChatActivityHandleFragment to show the chat fragment, so the host must implement that
     * interface; bottom panels and keyboard are closed afterwards.
     */
    public void goChat(String navServiceCode, String channelId, String orderCode, String commodityCategory, String deliveryType, String vendorCode, boolean afterJumpUnlogin, boolean isFromChannel) {
        SuningLog.e(TAG, "goChat : " + navServiceCode + "," + channelId + "," + orderCode + "," + commodityCategory + "," + deliveryType + "," + vendorCode + "," + afterJumpUnlogin);
        if (mActivity == null) {
            return;
        }
        final Intent intent = mActivity.getIntent();
        if (intent != null) {

            intent.putExtra("isFromChannel", isFromChannel);

            // getNeededChannelId may replace the id, and serverInterfaceType depends on the
            // result: "2" for an empty id, "1" otherwise.
            channelId = getNeededChannelId(channelId, vendorCode);

            SuningLog.e(TAG, "gId : " + channelId);
            intent.putExtra("gId", channelId);
            // Service code and route model are added only when mIsQueryChannel; order details only
            // when an order code is present.
            if (mIsQueryChannel) {
                intent.putExtra("navServiceCode", navServiceCode);
                intent.putExtra("routeModel", "1");
                if (!TextUtils.isEmpty(orderCode)) {
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("commodityCategory", commodityCategory);
                    intent.putExtra("deliveryType", deliveryType);
                    intent.putExtra("vendorCode", vendorCode);
                }
            }
            if (afterJumpUnlogin) {
                intent.putExtra("comeFrompage", "default");
            }
            // specialService is always reset to "".
            intent.putExtra("specialService", "");
            intent.putExtra("serverInterfaceType", TextUtils.isEmpty(channelId) ? "2" : "1");
        }
        SuningLog.i(getClass().getSimpleName(), "---" + getClass().getSimpleName() + ":goChat--selectedChannelId----:" + channelId);
        ((IChatActivityHandleFragment) mActivity).showChatFragment();
        recoveryBottomView();
        hideKeyboard();
    }

    /**
     * 进入聊天详情
     */
    public void goChat(String navServiceCode, String channelId, String orderCode, String commodityCategory, String deliveryType, String vendorCode) {
        // Shorthand with afterJumpUnlogin false and isFromChannel true.
        goChat(navServiceCode, channelId, orderCode, commodityCategory, deliveryType, vendorCode, false, true);
    }

    /**
     * 是否有订单功能
     *
     * @return false：无订单渠道  true：有订单渠道
     */
    @Override
    public boolean hasOrder() {
        // Base defaults report no order features; subclasses override.
        return false;
    }

    /**
     * 是否有订单
     *
     * @return false：无订单  true：有订单
     */
    @Override
    public boolean hasOrderCode() {
        return false;
    }

    /**
     * 是否是超级客服
     */
    @Override
    public boolean isSuper() {
        return false;
    }

    public String getNeededChannelId(String channelId, String vendorCode) {

        // Base hook returns the channel id unchanged and ignores vendorCode.
        return channelId;
    }

    @Override
    public void bindCustomerManager() {

    }

    @Override
    public void appoint(TemplateMsgEntity.EventObj appoint) {

    }

    //--展示处理消息及进度--start-----------
    public void handleMsgDownloadProgress(MessageEvent event) {
        if (event != null) {
            String msgId = event.getMsgId();
            // The event must be an ImageMsgEvent, since it is cast without a check; progress is
            // written to the matching message in mMsgList and the whole list refreshed.
            ImageMsgEvent imgEvent = (ImageMsgEvent) event;
            MessageUtils.setMsgDownLoadProgress(mMsgList, msgId, imgEvent.getProgress());
            notifyDataSetChanged();
        }
    }

    public void handleMsgDownloadComplete(MessageEvent event) {
        if (event != null) {
            String msgId = event.getMsgId();
            // Marks the message with this id complete and refreshes all rows.
            MessageUtils.setMsgDownLoadComplete(mMsgList, msgId);
            notifyDataSetChanged();
        }
    }
    //--展示处理消息及进度--end-----------
}
