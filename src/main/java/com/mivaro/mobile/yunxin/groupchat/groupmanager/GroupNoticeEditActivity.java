/*
 * Lets a user edit and publish the notice of the group whose ID arrives in the intent. The stored
 * notice is loaded into a text box. Each edit updates a character counter and turns the publish
 * button orange only while the text differs from the loaded one. Publishing goes through a confirm
 * dialog to a network request. On success the notice is saved locally as JSON, an event announces
 * it, and the page finishes with RESULT_OK. Leaving with unsent changes asks first and ends with
 * RESULT_CANCELED. The text watcher, the back handler and both dialogs all compare the shared
 * fields mOldNotice and mNewNotice.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.ModifyGroupNoteProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

/**
 * group notice edit activity
 */
public class GroupNoticeEditActivity extends SuningBaseActivity {

    private static final String TAG = "GroupNoticeEditActivity";

    /**
     * Passed into every PatchProxy.proxy call below; when that call reports isSupported, the
     * method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText mContentET;

    private TextView mNumTV;
    private TextView mTitleOk;
    private String mGroupId;
    /**
     * Holds the text loaded from the stored notice and stays empty when there is none, so
     * comparisons with it never meet null.
     */
    private String mOldNotice = "";
    /**
     * Holds the current editor text, refreshed by the text watcher on every edit; it starts empty
     * like mOldNotice, so an untouched page counts as unchanged.
     */
    private String mNewNotice = "";
    /**
     * Kept from openSoftKey so that the quit dialog can hide the keyboard before leaving.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42055, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_notice_edit_layout, true);
        // The group ID is read first because initData uses it for the local lookup.
        getIntentData();
        // initView must run before initData: it finds the views and registers the text watcher, so
        // when initData sets the loaded text the counter and button state update through the
        // watcher.
        initView();

        initData();
    }

    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This ID keys both the local notice query and the publish request.
        mGroupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            finish();
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageTitle("群公告");
        mContentET = (EditText) findViewById(R.id.notice_et);
        mNumTV = (TextView) findViewById(R.id.num_tv);
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("发布");
        mTitleOk.setTextSize(14.0f);
        // The button starts grey because nothing has changed yet; afterTextChanged recolors it on
        // each edit.
        mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
        mTitleOk.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42064, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
        mTitleOk.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42065, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Publishing is ignored while the text equals the loaded one, so tapping the grey
                // button does nothing even where it is still clickable.
                if (!mNewNotice.equals(mOldNotice)) {
                    showSendDialog();
                }
            }
        });
        mContentET.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 42066, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (s == null) {
                    return;
                }
                int length = s.length();
                if (mNumTV != null && that != null) {
                    // The counter turns red only at exactly 500 characters: 499 shows dark, 500
                    // shows red, and any other length shows dark.
                    if (length == 500) {
                        mNumTV.setTextColor(ContextCompat.getColor(that, R.color.color_FF0000));
                    } else {
                        mNumTV.setTextColor(ContextCompat.getColor(that, R.color.color_222222));
                    }

                    mNumTV.setText(String.valueOf(length));
                }
                // Comparing with mOldNotice means that restoring the original text disables
                // publishing again. For example, with the old text "ab", typing "abc" turns the
                // button orange, and deleting the c turns it grey again.
                mNewNotice = s.toString();
                if (mTitleOk != null) {
                    final boolean hasChanged = !mOldNotice.equals(mNewNotice);
                    mTitleOk.setClickable(hasChanged);
                    String color = hasChanged ? "#FF5500" : "#CCCCCC";
                    mTitleOk.setTextColor(Color.parseColor(color));
                }
            }
        });
        openSoftKey();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The notice is stored as an encoded string. An empty result, or one that decodes to no
        // content, leaves mOldNotice empty and the box blank.
        String notice = YXGroupChatDataBaseManager.queryGroupNotice(that, mGroupId);
        boolean hasOldNotice = false;
        GroupNoticeEntity noticeEntity = null;
        if (!TextUtils.isEmpty(notice)) {
            noticeEntity = GroupMessageUtils.decodeGroupNotice(notice);
            if (noticeEntity != null && !TextUtils.isEmpty(noticeEntity.getNoteContent())) {
                hasOldNotice = true;
            }
        }
        if (mContentET != null && hasOldNotice) {
            String content = noticeEntity.getNoteContent();
            // mOldNotice is set before setText, so the watcher that setText fires sees no change
            // and keeps the publish button grey.
            mOldNotice = content;
            ViewUtils.setViewText(mNumTV, String.valueOf(content.length()));
            mContentET.setText(content);
            // Places the cursor after the loaded text so that typing continues the old notice.
            mContentET.setSelection(content.length());
        }
    }


    /**
     * 打开软键盘
     */
    public void openSoftKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mContentET.requestFocus();
        // Asks the window to keep the keyboard visible, in addition to the explicit show request
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showSoftInput(mContentET, InputMethodManager.SHOW_IMPLICIT);
        }
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 42067, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so touching the window only hides
                // the keyboard.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Raises the plugin manager's shieldBackPressed flag on every back press, before the
        // unsaved-changes check.
        DLPluginManager.getInstance(that).shieldBackPressed = true;

        // Neither notice is ever null, so this holds exactly when the texts differ. Old "" with
        // new "x" asks, and old "x" with new "" asks. Equal texts, including both empty, leave at
        // once with RESULT_CANCELED.
        if ((TextUtils.isEmpty(mOldNotice) && !TextUtils.isEmpty(mNewNotice))
                || (!TextUtils.isEmpty(mOldNotice) && !mOldNotice.equals(mNewNotice))) {
            showQuitDialog();
        } else {
            doBack(false);
        }
    }

    private void showSendDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42061, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only the confirm button gets a listener; the cancel button passes null and simply closes
        // the dialog, leaving the text as it is.
        displayChatAlertMessage("该公告会通知全部群成员，是否发布？", "取消", null, "发布", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42068, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a network the request is not sent and the page stays open with the
                // edited text.
                boolean isOnline = NetworkUtil.isNetworkAvailable(that);
                if (isOnline) {
                    displayInnerLoadView();
                    String sessionId = ConnectionManager.getInstance().getSessionId();
                    // Captures the text at confirm time, so edits typed while the request runs do
                    // not change what is sent or stored.
                    final String notice = mNewNotice;
                    ModifyGroupNoteProcessor processor = new ModifyGroupNoteProcessor(that, new ModifyGroupNoteProcessor.CallBackListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onResult(boolean result) {
                            if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42069, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            hideInnerLoadView();
                            if (result) {
                                // Writes state 0 for this group before the stored notice itself is
                                // replaced.
                                YXGroupChatDataBaseManager.updateGroupNoticeState(that, mGroupId, 0);

                                // The local copy is rebuilt from the sent text, the current
                                // user, the app code and the stepped message time. initData later
                                // reads it back through queryGroupNotice and decodeGroupNotice.
                                GroupNoticeEntity entity = new GroupNoticeEntity();
                                entity.setNoteContent(notice);
                                entity.setUserAppCode(YunXinConfig.getInstance().getAppCode());
                                String date = DataUtils.getDate(DataUtils.getStepMessageTime());
                                entity.setPublishTime(date);
                                String userId = DataBaseManager.getLoginId(that);
                                entity.setUserId(userId);
                                Gson gson = new Gson();
                                try {
                                    String content = gson.toJson(entity);
                                    YXGroupChatDataBaseManager.updateGroupNotice(that, mGroupId, content);
                                } catch (Exception e) {
                                    SuningLog.e(TAG, "_fun#showSendDialog exception : " + e.toString());
                                }
                                displayToast("发布成功");
                                // Tells listeners that this group has a new notice, so other
                                // screens can react without reading the database themselves.
                                YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupNewNoticeEvent(GroupMsgAction.ACTION_GROUP_NEW_NOTICE, mGroupId));

                                // On failure, the else branch below keeps the page and its text
                                // open so the user can publish again.
                                doBack(true);
                            } else {
                                displayToast("发布失败");
                            }
                        }
                    });
                    // Starts the request; onResult above runs when it answers, and the loading
                    // view shown before it stays up until then.
                    processor.get(sessionId, mGroupId, notice);
                } else {
                    displayToast("网络连接异常，群公告保存失败");
                }

            }
        }, false);

    }

    private void showQuitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑？", "继续编辑", null, "退出", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42070, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hides the keyboard, if one is active, before leaving, so it does not stay on
                // screen over the previous page.
                if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                    mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                doBack(false);
            }
        }, false);
    }


    /**
     * Every exit from this page goes through here: true after a successful publish, false for any
     * back or quit.
     */
    private void doBack(boolean sendSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(sendSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42063, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        DLIntent intent = new DLIntent();
        // The result intent names the notice activity in the plugin package; only the result code
        // differs between publishing and cancelling.
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeActivity");
        if (sendSuccess) {
            setPluginResult(RESULT_OK, intent);
        } else {
            setPluginResult(RESULT_CANCELED, intent);
        }
        // finish runs after the result is set, so the caller receives the chosen code.
        finish();
    }

}
