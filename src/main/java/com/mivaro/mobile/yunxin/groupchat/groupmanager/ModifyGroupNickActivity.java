/*
 * Lets the current user edit their own nickname within one group: it reads the group id and
 * current nickname from the launching intent, prefills an edit box and opens the keyboard. A text
 * watcher enables the confirm button only when the trimmed text is non-empty and differs from the
 * starting nickname. Tapping it runs local format checks, then posts the change through a
 * processor. On a reported success the new name and its hump pinyin form are written to the local
 * group tables, and the name is returned to the group manager page as the plugin result before the
 * page closes.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXModifyNickNameInGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.JudgeCharUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

/**
 * 修改群内自己的昵称
 * <p>
 * 需要的参数  groupId： 当前群组的id
 * <p>
 */
public class ModifyGroupNickActivity extends SuningBaseActivity implements View.OnClickListener {
    /**
     * Robust hot-fix hook: when a patch is installed, the PatchProxy.proxy call at the top of each
     * method reports isSupported, and the patched code runs in place of the body below; the
     * anonymous classes carry their own copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 群id 在产品页getintent
     */
    public static final String GROUP_ID = "groupId";
    /**
     * 上个页面的群昵称
     */
    public static final String GROUP_MEMBER_NICKNAME = "groupMemberNickname";
    private EditText mGroupNickModify;
    private TextView titleOk;
    /**
     * Same instance as this, assigned in onCreate; toasts are shown through it, including from the
     * network callbacks.
     */
    private SuningBaseActivity mActivity;
    /**
     * The watcher compares trimmed input against this so an unchanged name cannot be submitted;
     * when the extra is absent it is null, and any non-blank text then counts as a change.
     */
    private String originalNickName;
    private View clearWord;
    /**
     * Replaced in onCreate by the intent extra, which is null if the caller did not pass one; it
     * is sent with the update request and used as the key for the local database writes.
     */
    private String groupId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42121, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_group_nick_view, true);
        mActivity = this;
        // Read before initView so that every later click handler already has the group id.
        groupId = getIntent().getStringExtra(GROUP_ID);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        titleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mGroupNickModify = (EditText) findViewById(R.id.group_nick_et);
        View back = findViewById(R.id.btn_back);
        clearWord = findViewById(R.id.clear_ll);
        ViewUtils.setViewVisibility(titleOk, View.VISIBLE);
        originalNickName = getIntent().getStringExtra(GROUP_MEMBER_NICKNAME);
        // The prefill happens before the watcher is attached below, so it does not fire
        // afterTextChanged, and confirm keeps the disabled grey state until the user edits.
        mGroupNickModify.setText(originalNickName);

        titleOk.setText("确定");
        titleOk.setTextSize(14);
        titleOk.setTextColor(Color.parseColor("#FFCCCCCC"));
        // Starts disabled so that opening the page and confirming straight away cannot save an
        // unchanged name.
        titleOk.setEnabled(false);
        title.setText("我在本群的昵称");
        titleOk.setOnClickListener(this);
        back.setOnClickListener(this);
        clearWord.setOnClickListener(this);
        mGroupNickModify.addTextChangedListener(customeTextWatcher);
        openSoftKey();
    }

    /**
     * 弹出手机键盘
     */
    public void openSoftKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGroupNickModify.requestFocus();
        // The always-visible soft input mode, together with the explicit showSoftInput request,
        // makes the keyboard appear on entry with focus in the edit box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.showSoftInput(mGroupNickModify, InputMethodManager.SHOW_IMPLICIT);
        }
        // Touches that reach the window background hide the keyboard; returning false leaves the
        // event unconsumed, so normal dispatch continues.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 42128, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                InputMethodManager imm = (InputMethodManager)
                        ModifyGroupNickActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42124, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Confirm is enabled only while the watcher sees non-blank text that differs from the
        // original.
        if (v.getId() == R.id.tx_title_calcel) {
            judgeNickName();
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.clear_ll) {
            // Clearing fires the watcher, which disables confirm and hides this clear control.
            mGroupNickModify.setText("");
        }
    }

    /**
     * 判断当前输入的是否为合理的昵称
     */
    public void judgeNickName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Validation runs on the trimmed text, the same string requestModifyNickName later sends.
        String aa = mGroupNickModify.getText().toString().trim();
        char[] cr = aa.toCharArray();
        // cr[0] relies on the trimmed text being non-empty, which the watcher's enable rule
        // provides. The checks run in order and stop at the first failure: '_ab' gets the
        // leading-character toast, and 'a' gets the length toast.
        if ('_' == cr[0] || '-' == cr[0]) {
            mActivity.displayToast("昵称不得以“-”或“_”开头，请重输");
        } else if (aa.toCharArray().length < 2) {
            mActivity.displayToast("群昵称长度不能少于2个字");
        } else if (JudgeCharUtils.isOther(aa) || JudgeCharUtils.isNumeric(aa)) {
            mActivity.displayToast("群昵称格式有误，请重输");
        } else {
            requestModifyNickName();
        }
    }

    /**
     * 修改完群昵称后，点击保存后，跳转回原来的页面，并将原先的页面数据进行调整
     */
    public void backToGroupManagerPage(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, 42126, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
        // The result carries the saved nickname under the same key this page reads its input
        // from.
        intent.putExtra(GROUP_MEMBER_NICKNAME, nickName);
        // -1 is the value of Activity.RESULT_OK; finish follows so the caller receives the saved
        // nickname.
        setPluginResult(-1, intent);
        finish();
    }

    /**
     * 进行点击保存后的进行更新
     */
    public void requestModifyNickName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When offline no request is made and only a toast is shown; the page stays open so the
        // user can retry.
        if (NetworkUtil.isNetworkAvailable(that)) {
            // Captured as final so the callback stores exactly the value that was sent, even if
            // the box is edited while the request is pending.
            final String nickName = mGroupNickModify.getText().toString().trim();
            YXModifyNickNameInGroupProcessor processor = new YXModifyNickNameInGroupProcessor(that);
            processor.setListener(new YXModifyNickNameInGroupProcessor.OnXYModifyNickNameInGroupListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void succeed(boolean modifyGroupNickSucceed) {
                    if (PatchProxy.proxy(new Object[]{new Byte(modifyGroupNickSucceed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42130, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // false here is a refusal in a normal response, distinct from failed(), which
                    // carries an error text.
                    if (modifyGroupNickSucceed) {
                        String lastNickName = nickName;
                        // Three local writes happen before leaving: the group's own-nickname
                        // record, the logged-in user's member row under this app code, and that
                        // row's hump pinyin nickname.
                        YXGroupChatDataBaseManager.updateGroupMyNickname(that, groupId, lastNickName);
                        YXGroupChatDataBaseManager.updateGroupMemberNickname(that, lastNickName, groupId, DataBaseManager.getLoginId(that), YunXinConfig.getInstance().getAppCode());
                        String nickNameHump = PinYinUtils.getHumpPinyin(lastNickName);
                        YXGroupChatDataBaseManager.updateGroupMemberHumpNickname(that, nickNameHump, groupId, DataBaseManager.getLoginId(that), YunXinConfig.getInstance().getAppCode());
                        // Called last because it finishes the activity.
                        backToGroupManagerPage(lastNickName);
                    } else {
                        mActivity.displayToast("修改失败，请稍后再试");
                    }
                }

                @Override
                public void failed(String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 42131, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null message shows no toast.
                    if (errorMessage != null && mActivity != null) {
                        mActivity.displayToast(errorMessage);
                    }
                }
            });

            // The session id is taken at send time; the outcome arrives through the listener
            // registered above.
            processor.post(ConnectionManager.getInstance().getSessionId(), groupId, nickName);
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接异常，群昵称保存失败");
            }
        }
    }

    /**
     * Keeps the confirm button's enabled state and colour, and the clear control's visibility, in
     * step with the text.
     */
    private TextWatcher customeTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 42129, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // This is the trimmed length, so whitespace-only input counts as 0.
            int wordCount = mGroupNickModify.getText().toString().trim().toCharArray().length;
            // Example with an original of 'Tom': 'Tim' enables and darkens confirm, 'Tom ' trims
            // to 'Tom' and disables it, and '' disables it.
            if (wordCount >= 1 && (originalNickName == null ||
                    !originalNickName.equals(mGroupNickModify.getText().toString().trim()))) {
                titleOk.setEnabled(true);
                titleOk.setTextColor(Color.parseColor("#FF222222"));
            } else {
                titleOk.setEnabled(false);
                titleOk.setTextColor(Color.parseColor("#FFCCCCCC"));
            }

            // The clear control shows for any non-blank text, whether or not it differs from the
            // original.
            if (wordCount > 0) {
                ViewUtils.setViewVisibility(clearWord, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(clearWord, View.GONE);
            }

        }
    };
}
