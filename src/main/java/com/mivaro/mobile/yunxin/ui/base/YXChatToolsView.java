/*
 * Runs the chat input bar: a text box with a send button, an emoji/GIF panel, a grid of extra
 * actions and a voice input mode. Every user action is forwarded to one IChatBottomViewListener.
 * After the constructor inflates the layout, init binds the views and the text watcher, initData
 * supplies the input method manager and initGifViewPager creates the GIF panel;
 * controlGifInputBottomView does nothing until the first two have run. Opening the GIF panel or
 * the action grid hides the soft keyboard first, and if InputManagerUtils still reports it
 * showing, the panel opens only from its hide callback. A switch read at construction chooses
 * between recognized voice, which keeps the text box, and a press-to-speak recorder view.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.helper.GifExpressionViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.MoreChatItemViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.helper.text.ChatTextWatcher;
import com.mivaro.mobile.yunxin.ui.helper.text.SmartAssociationWatcher;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.view.textview.AtEditText;

/**
 * 聊天输入工具栏
 */

public class YXChatToolsView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener, YXChatRecordVoiceView.RecordListener {

    /**
     * Patch redirect checked by every PatchProxy.proxy guard below. When a guard reports the call
     * as supported, the method returns at once, with the patch's result where it has one, and its
     * own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SmartAssociationWatcher chatTextWatcher;
    /**
     * Read once in the constructor from YxSwitchManager. When true, voice mode keeps the text
     * input and only hides the cursor, instead of opening the press-to-speak recorder.
     */
    private boolean isUseRecognizeVoice = false;
    protected LinearLayout mEditSurface;
    protected ImageButton mExpressionButton;
    protected ImageButton mToolsBtn;
    protected GifExpressionViewMgr mGifExpressionView;//gif view manager;
    protected MoreChatItemViewMgr mMoreChatItemMgr;
    protected TextView mBtnSend;
    protected LinearLayout mEditLayout;
    protected InputMethodManager mInputMethodManager;
    protected LinearLayout mSendMessageLL;
    protected ImageView mVoice;
    protected LinearLayout mPressToSpeak;
    protected TextView mTvPressToSpeak;
    /**
     * Recorder view. init registers this bar as its RecordListener, so it receives tip text and
     * finished recordings from it.
     */
    private YXChatRecordVoiceView mPressToSpeakLL;
    /**
     * Receives every click, item pick, typing update and recorded voice. While it is null, clicks,
     * item picks and recordings are dropped.
     */
    private IChatBottomViewListener mHandleListener;
    private MoreChatItemViewMgr.ChatItemShowListener mChatItemShowListener;
    private AtEditText mEditTextContent;
    /**
     * Set in init and cast to the base activity type whenever an animation is loaded, so it must
     * be that activity.
     */
    private Context mContext;
    private SmartAssociationWatcher.OnAssociationInputListener mAssociationListener;
    /**
     * Handles the single delayed message posted by init. It plays chat_tools_init_rotate on the
     * tools button; when the animation ends, the show_tools background is replaced by
     * bg_chat_tools_more and the animation is cleared.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42887, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null != mContext) {
                Animation initAni = AnimationUtils.loadAnimation(((SuningBaseActivity) mContext).that, R.anim.chat_tools_init_rotate);
                initAni.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42888, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (null != mToolsBtn) {
                            mToolsBtn.setBackgroundResource(R.drawable.bg_chat_tools_more);
                            mToolsBtn.clearAnimation();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                mToolsBtn.startAnimation(initAni);
            }
        }

    };

    /**
     * Only reads the voice switch and inflates the layout into this view. init must run before any
     * other method, because every view field stays null until then.
     */
    public YXChatToolsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isUseRecognizeVoice = YxSwitchManager.getInstance().getNeedUseRecognizeVoiceSwitch(context);
        inflate(context, R.layout.item_chat_bottom_tools, this);
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42866, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        // input textView.
        mEditTextContent = (AtEditText) findViewById(R.id.et_sendmessage);
        mEditTextContent.clearFocus();
        // tool button;
        mToolsBtn = (ImageButton) findViewById(R.id.quick_ask_image);
        mToolsBtn.setOnClickListener(this);
        mToolsBtn.setBackgroundResource(R.drawable.show_tools);
        // Starts the intro animation in mHandler after 500 ms. The show_tools background set just
        // above is what the user sees during that wait.
        mHandler.sendEmptyMessageDelayed(0, 500L);
        // send Button;
        mBtnSend = (TextView) findViewById(R.id.send_btn);
        mBtnSend.setOnClickListener(this);
        // Starts disabled. Nothing in this class enables it again, which leaves that to the
        // watcher that receives the button below.
        mBtnSend.setEnabled(false);

        mEditSurface = (LinearLayout) findViewById(R.id.ll_input_surface);
        mEditLayout = (LinearLayout) findViewById(R.id.ll_anniu);
        mSendMessageLL = (LinearLayout) findViewById(R.id.ll_et_sendmessage);
        mSendMessageLL.setOnClickListener(this);

        mEditTextContent.setOnTouchListener(new OnEditTouchListener());
        // The watcher is attached to the edit text only in setAssociationListener, so typing
        // reaches sendInputingMsg only after that call.
        chatTextWatcher = new SmartAssociationWatcher(mEditLayout, mSendMessageLL, mEditTextContent, mBtnSend);
        chatTextWatcher.setInputListener(new ChatTextWatcher.OnTextInputListener() {
            @Override
            public void onTextInput(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42889, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mHandleListener != null) {
                    mHandleListener.sendInputingMsg(text);
                }
            }
        });
        // gif Button;
        mExpressionButton = (ImageButton) findViewById(R.id.expression_btn);
        mExpressionButton.setOnClickListener(this);
        //  more function hall;
        mMoreChatItemMgr = new MoreChatItemViewMgr(this);
        // The video and order-select entries of the action grid are switched on or off from config
        // before the grid is ever shown.
        mMoreChatItemMgr.setNeedVideo(YunXinSwitch.getConfigVideoVoiceSwitch(mContext));
        mMoreChatItemMgr.setNeedOrderSelect(YunXinSwitch.getConfigOrderSelectSwitch(mContext));
        mMoreChatItemMgr.setOnItemClickListener(this);
        mVoice = (ImageView) findViewById(R.id.btn_voice);
        mVoice.setOnClickListener(this);

        // The config switch that enables the video entry also decides whether the voice button is
        // shown, so both appear or vanish together.
        boolean configVideoVoiceSwitch = YunXinSwitch.getConfigVideoVoiceSwitch(mContext);
        mVoice.setVisibility(configVideoVoiceSwitch ? VISIBLE : GONE);
        mPressToSpeak = (LinearLayout) findViewById(R.id.btn_press_to_speak);
        mTvPressToSpeak = (TextView) findViewById(R.id.tv_press_to_speak);
        mPressToSpeakLL = (YXChatRecordVoiceView) findViewById(R.id.chat_tools_record_ll);
        mPressToSpeakLL.setRecordListener(YXChatToolsView.this);
    }

    /**
     * Takes the input method manager from the activity's that field. Until it is set,
     * controlGifInputBottomView returns at once, and the keyboard calls in hideKeyboard,
     * setModeKeyboard and showEmoji are skipped.
     */
    public void initData(SuningBaseActivity that) {
        if (PatchProxy.proxy(new Object[]{that}, this, changeQuickRedirect, false, 42867, new Class[]{SuningBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != that && null != that.that) {
            mInputMethodManager = (InputMethodManager) that.that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * Creates the GIF panel bound to this bar and to the edit text, so it must run after init.
     * showEmoji uses the panel without a null check, so it needs this call first; a null activity
     * leaves the panel unset.
     */
    public void initGifViewPager(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 42868, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != activity) {
            mGifExpressionView = new GifExpressionViewMgr(activity, this, mEditTextContent);
        }
    }

    /**
     * 控制输入布局
     */
    public void controlGifInputBottomView(boolean showGif, boolean isShowVoiceIcon, boolean isShowMoreOption) {
        if (PatchProxy.proxy(new Object[]{new Byte(showGif ? (byte) 1 : (byte) 0), new Byte(isShowVoiceIcon ? (byte) 1 : (byte) 0), new Byte(isShowMoreOption ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42869, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Needs init and initData to have run; until then the whole call is ignored.
        if (mInputMethodManager == null || mContext == null || mMoreChatItemMgr == null) {
            return;
        }
        // Example with showGif true and the keyboard up: the keyboard is asked to hide, and
        // because InputManagerUtils still reports it showing, showGifView waits for the hide
        // callback instead of running now.
        if (showGif) {
            mEditTextContent.requestFocus();
            mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
            // While the GIF panel is open, the expression button shows the keyboard icon; closing
            // the panel restores the emoji icon below.
            mExpressionButton.setBackgroundResource(R.drawable.bg_chat_tools_keyword);
            if (mGifExpressionView != null) {
                if (!InputManagerUtils.isInputMethodShow()) {
                    mGifExpressionView.showGifView();
                } else {
                    InputManagerUtils.getInstance().registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                        @Override
                        public void hide() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42890, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            mGifExpressionView.showGifView();
                        }
                    });
                }
            }
        } else {

            if (mGifExpressionView != null) {
                mGifExpressionView.hideGifView();
            }
            mExpressionButton.setBackgroundResource(R.drawable.bg_chat_tools_emoji);
        }
        // The action grid gets the same deferral. The tools button rotates and gets the close icon
        // at once, while the grid appears either now or after the keyboard has hidden; its adapter
        // is refreshed each time it appears.
        if (isShowMoreOption) {
            mToolsBtn.startAnimation(AnimationUtils.loadAnimation(((SuningBaseActivity) mContext).that, R.anim.chat_tools_rotate));
            mEditTextContent.requestFocus();
            if (!InputManagerUtils.isInputMethodShow()) {
                mMoreChatItemMgr.show(true);
                if (mMoreChatItemMgr.getAdapter() != null) {
                    mMoreChatItemMgr.getAdapter().notifyDataSetChanged();
                }
            } else {
                mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
                InputManagerUtils.getInstance().registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                    @Override
                    public void hide() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42891, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        mMoreChatItemMgr.show(true);
                        if (mMoreChatItemMgr.getAdapter() != null) {
                            mMoreChatItemMgr.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
            mToolsBtn.setBackgroundResource(R.drawable.close_tools);
        } else {
            mMoreChatItemMgr.toolsDismiss();
        }
        // With isShowVoiceIcon false, only the keyboard is hidden. With true,
        // hideVoiceAndUnRegisterInput closes the grid and the recorder and removes the
        // keyboard-hide listener.
        if (!isShowVoiceIcon) {
            mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
        } else {
            hideVoiceAndUnRegisterInput();
        }
    }

    /**
     * Closes the action grid and the recorder, makes the cursor visible again and unregisters the
     * listener that controlGifInputBottomView registers with InputManagerUtils.
     */
    public void hideVoiceAndUnRegisterInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMoreChatItemMgr != null) {
            mMoreChatItemMgr.dismiss();
        }
        dismissRecordVoice();
        InputManagerUtils.getInstance().unRegisterInputMethodListener();
    }

    /**
     * Toggles the GIF panel. If the panel is gone, it is opened. If it is visible, it is closed
     * and the keyboard is toggled back when the manager is active. With show true, the bar first
     * leaves voice mode without raising the keyboard, so the body returns false whether show was
     * true or false.
     */
    public boolean showEmoji(boolean show) {
        boolean isShowKeyBoard = show;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42871, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isShowKeyBoard) {
            setModeKeyboard(false);
            dismissRecordVoice();
            isShowKeyBoard = false;
        }

        if (mGifExpressionView.isGone()) {
            mEditTextContent.requestFocus();
            controlGifInputBottomView(true, false, false);
        } else if (mGifExpressionView.isVisible()) {
            controlGifInputBottomView(false, false, false);
            if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return isShowKeyBoard;
    }

    /**
     * Enters voice input after hiding the keyboard. In recognized-voice mode the text box stays
     * and press-to-speak is hidden. Otherwise the text box and send button are hidden and
     * press-to-speak is shown.
     */
    public void setModeVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideKeyboard();
        mVoice.setBackgroundResource(R.drawable.bg_chat_tools_keyword);
        if (isUseRecognizeVoice) {
            mSendMessageLL.setVisibility(VISIBLE);
            mPressToSpeak.setVisibility(GONE);
        } else {
            mSendMessageLL.setVisibility(GONE);
            mBtnSend.setVisibility(GONE);
            mPressToSpeak.setVisibility(VISIBLE);
        }
    }

    /**
     * Leaves voice input for text input without raising the keyboard, and closes the recorder
     * through dismissRecordVoice, which also makes the cursor visible again.
     */
    public void hideFromVoiceMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideKeyboard();
        mVoice.setBackgroundResource(R.drawable.bg_chat_tools_voice);
        mSendMessageLL.setVisibility(VISIBLE);

        // Trimming means text of only spaces, such as "  ", counts as empty and keeps the send
        // button hidden.
        String sendMsg = mEditTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(sendMsg)) {
            mBtnSend.setVisibility(GONE);
        } else {
            mBtnSend.setVisibility(VISIBLE);
        }
        mPressToSpeak.setVisibility(GONE);

        dismissRecordVoice();
    }

    /**
     * Same as hideFromVoiceMode, except that it closes the recorder directly and leaves cursor
     * visibility as it is.
     */
    public void hideFromVoiceModeNoCursor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideKeyboard();
        mVoice.setBackgroundResource(R.drawable.bg_chat_tools_voice);
        mSendMessageLL.setVisibility(VISIBLE);

        String sendMsg = mEditTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(sendMsg)) {
            mBtnSend.setVisibility(GONE);
        } else {
            mBtnSend.setVisibility(VISIBLE);
        }
        mPressToSpeak.setVisibility(GONE);
        mPressToSpeakLL.closeVoice();
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42875, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mInputMethodManager != null && mEditTextContent != null) {
            IBinder iBinder = mEditTextContent.getWindowToken();
            // The window token is null while the edit text is not attached to a window; the hide
            // request is skipped in that case.
            if (iBinder != null) {
                mInputMethodManager.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    /**
     * Always leaves voice mode first, through hideVoiceMode. With show true and an active manager,
     * the keyboard is toggled; in every other case, including show false, it is hidden.
     */
    public void setModeKeyboard(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42876, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        hideVoiceMode();
        if (mInputMethodManager != null) {
            if (mInputMethodManager.isActive() && show) {
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                //隐藏输入法
                mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
            }
        }
        // In recognized-voice mode the cursor goes to the end of the text: for "hello" the
        // selection becomes 5, and for empty or null text it becomes 0.
        if (isUseRecognizeVoice && show) {
            int textLength = 0;
            CharSequence text = mEditTextContent.getText();
            if (null != text) {
                textLength = text.length();
            }
            mEditTextContent.setSelection(textLength);
        }
    }

    /**
     * Returns to text mode without touching the keyboard or the recorder. The edit text becomes
     * focusable and takes focus, and the send button is shown only for non-blank text.
     */
    public void hideVoiceMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mVoice.setBackgroundResource(R.drawable.bg_chat_tools_voice);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();

        mSendMessageLL.setVisibility(VISIBLE);
        mPressToSpeak.setVisibility(GONE);

        String sendMsg = mEditTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(sendMsg)) {
            mBtnSend.setVisibility(GONE);
        } else {
            mBtnSend.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42878, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are ignored until setListener has been called.
        if (mHandleListener == null) {
            return;
        }
        // Voice button calls clickVoice, tools button calls clickPlus, send calls sendMessage, a
        // tap on the send layout calls controlBottomView, and the expression button calls emoji;
        // any other id does nothing.
        int viewId = v.getId();
        if (viewId == R.id.btn_voice) {
            mHandleListener.clickVoice();
        } else if (viewId == R.id.quick_ask_image) {
            mHandleListener.clickPlus();
        } else if (viewId == R.id.send_btn) {
            mHandleListener.sendMessage();
        } else if (viewId == R.id.ll_et_sendmessage) {
            mHandleListener.controlBottomView();
        } else if (viewId == R.id.expression_btn) {
            mHandleListener.emoji();
        }
    }

    /**
     * Also gates onClick, onItemClick, onSendVoice and the typing callback, all of which do
     * nothing while the listener is null.
     */
    public void setListener(IChatBottomViewListener onHandleListener) {
        this.mHandleListener = onHandleListener;
    }

    /**
     * With a non-null listener and after init, this hands the listener to the watcher and adds the
     * watcher to the edit text. Each such call adds the watcher again, and a null listener leaves
     * things unchanged.
     */
    public void setAssociationListener(SmartAssociationWatcher.OnAssociationInputListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 42879, new Class[]{SmartAssociationWatcher.OnAssociationInputListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mAssociationListener = listener;
        if (mAssociationListener != null && mEditTextContent != null) {
            if (null != chatTextWatcher) {
                chatTextWatcher.setAssociationListener(mAssociationListener);
                mEditTextContent.addTextChangedListener(chatTextWatcher);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 42880, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHandleListener == null) {
            return;
        }

        // Matches by the item's own id, not by its grid position: 0 gallery, 1 camera, 2 order, 3
        // arbitration, 4 evaluation, 5 video, 7 product, 8 appointment, 9 coupon list. Ids 6 and
        // above 9 do nothing.
        MoreChatItemViewMgr.Item item = (MoreChatItemViewMgr.Item) parent.getItemAtPosition(position);
        int id_ = item.getId();
        if (id_ == 0) {
            mHandleListener.gallery();
        } else if (id_ == 1) {
            mHandleListener.camera();
        } else if (id_ == 5) {
            mHandleListener.video();
        } else if (id_ == 2) {
            mHandleListener.order();
        } else if (id_ == 3) {
            mHandleListener.arbitration();
        } else if (id_ == 4) {
            // The evaluation entry fires only while its cell is enabled; taps on a disabled cell
            // are ignored.
            if (view.isEnabled()) {
                mHandleListener.evaluation();
            }
        } else if (id_ == 7) {
            mHandleListener.doSelectProduct();
        } else if (id_ == 8) {
            mHandleListener.doSelectAppoint();
        } else if (id_ == 9) {
            mHandleListener.gotoCouponListPage();
        }
    }


    /**
     * The getters return the live views and managers, so callers can change state that this class
     * also reads.
     */
    public AtEditText getContentEditText() {
        return mEditTextContent;
    }

    public GifExpressionViewMgr getGifView() {
        return mGifExpressionView;
    }

    public ImageButton getExpressionButton() {
        return mExpressionButton;
    }

    public ImageButton getToolsBtn() {
        return mToolsBtn;
    }

    public MoreChatItemViewMgr getMoreChatItemMgr() {
        return mMoreChatItemMgr;
    }

    public TextView getBtnSend() {
        return mBtnSend;
    }

    public LinearLayout getEditLayout() {
        return mEditLayout;
    }

    public LinearLayout getEditSurface() {
        return mEditSurface;
    }

    /**
     * 录音相关
     *
     * @param activity
     * @param conversationEntity
     */
    public void showRecordVoice(SuningBaseActivity activity, ConversationEntity conversationEntity) {
        if (PatchProxy.proxy(new Object[]{activity, conversationEntity}, this, changeQuickRedirect, false, 42881, new Class[]{SuningBaseActivity.class, ConversationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recognized voice needs no recorder and only hides the cursor; otherwise the
        // press-to-speak view opens a recording for the given conversation.
        if (isUseRecognizeVoice) {
            mEditTextContent.setCursorVisible(false);
        } else {
            mPressToSpeakLL.openVoice(activity, conversationEntity);
        }
    }

    /**
     * Closes the recorder and makes the cursor visible again. In recognized-voice mode this undoes
     * the hidden cursor set by showRecordVoice.
     */
    public void dismissRecordVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPressToSpeakLL.closeVoice();
        mEditTextContent.setCursorVisible(true);
    }

    /**
     * Returns hasOverride unchanged unless it is true and recognized voice is on. Example: with
     * hasOverride true and recognized voice on, the panels and recorder close, the keyboard is
     * hidden and false is returned; with recognized voice off, only a showing keyboard is hidden
     * and true is returned.
     */
    public boolean onStop(boolean hasOverride) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasOverride ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42883, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!hasOverride || !isUseRecognizeVoice) {
            if (InputManagerUtils.isInputMethodShow()) {
                hideKeyboard();
            }
        } else {
            hideVoiceAndUnRegisterInput();
            setModeKeyboard(false);

            hasOverride = false;
        }
        return hasOverride;
    }

    /*******************************录音监听回调**************************/
    @Override
    public void onShowVoiceTip(String tipStr) {
        if (PatchProxy.proxy(new Object[]{tipStr}, this, changeQuickRedirect, false, 42884, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The recorder's tip replaces the press-to-speak label, so the label follows the recording
        // state.
        mTvPressToSpeak.setText(tipStr);
    }

    @Override
    public void onSendVoice(VoiceRecorder recorder) {
        if (PatchProxy.proxy(new Object[]{recorder}, this, changeQuickRedirect, false, 42885, new Class[]{VoiceRecorder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mHandleListener) {
            return;
        }
        // Passes the finished recording to the listener, which does the sending.
        mHandleListener.sendVoice(recorder);
    }

    public ImageView getVoice() {
        return mVoice;
    }

    /**
     * The listener is stored as well as passed on, because the edit text's touch listener also
     * uses it to scroll the chat on touch-down.
     */
    public void setOnChatItemShowListener(MoreChatItemViewMgr.ChatItemShowListener onChatItemShowListener) {
        if (PatchProxy.proxy(new Object[]{onChatItemShowListener}, this, changeQuickRedirect, false, 42886, new Class[]{MoreChatItemViewMgr.ChatItemShowListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mChatItemShowListener = onChatItemShowListener;
        if (mMoreChatItemMgr != null) {
            mMoreChatItemMgr.setOnChatItemShowListener(mChatItemShowListener);
        }
    }

    /**
     * Calls onScrollToBottom when a finger goes down on the edit text and controlBottomView when
     * it lifts.
     */
    private class OnEditTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 42892, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (mChatItemShowListener != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mChatItemShowListener.onScrollToBottom();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (mHandleListener != null) {
                    mHandleListener.controlBottomView();
                }
            }
            // Returns false so the touch is not consumed and the edit text still gets its own
            // focus and cursor handling.
            return false;
        }
    }

    /**
     * Callbacks through which the bar reports user actions; the bar does not send any message
     * itself.
     */
    public interface IChatBottomViewListener {

        /**
         * Called for action grid item id 1.
         */
        void camera();

        /**
         * Called for action grid item id 0.
         */
        void gallery();

        /**
         * Called for action grid item id 5.
         */
        void video();

        /**
         * 仲裁
         */
        void arbitration();

        /**
         * 对话下单
         */
        void order();

        /**
         * 评价
         */
        void evaluation();

        /**
         * 选择商品
         */
        void doSelectProduct();

        /**
         * 选择预约内容
         */
        void doSelectAppoint();

        /**
         * Called for action grid item id 9.
         */
        void gotoCouponListPage();

        /**
         * 发送消息
         */
        void sendMessage();

        /**
         * Called when the voice button is tapped.
         */
        void clickVoice();

        /**
         * Called when the tools button is tapped.
         */
        void clickPlus();

        /**
         * Called when the send layout is tapped or a finger lifts off the edit text.
         */
        void controlBottomView();

        /**
         * Called when the expression button is tapped.
         */
        void emoji();

        /**
         * 发送输入状态消息
         */
        void sendInputingMsg(String text);

        /**
         * Called with the recorder once the press-to-speak view reports a finished recording.
         */
        void sendVoice(VoiceRecorder recorder);

    }

}
