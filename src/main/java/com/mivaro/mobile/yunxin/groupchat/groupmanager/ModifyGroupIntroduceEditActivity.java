/*
 * Lets the user edit a group's introduction, starting from the text passed in the intent, with a
 * live character count. The save action is enabled only while the text differs from that starting
 * text. Saving goes through a confirmation dialog and then a network check;
 * YXModifyGroupIntroduceProcessor posts the trimmed text. On success the same text is written to
 * the local group database, and doBack returns RESULT_OK. The text watcher keeps isChange current,
 * and onBackPressed uses it to choose between finishing at once and asking before unsaved edits
 * are dropped.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXModifyGroupIntroduceProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

public class ModifyGroupIntroduceEditActivity extends SuningBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This has the same value as ModifyGroupIntroduceActivity.GROUP_ID, which the opening screen
     * uses to put the id.
     */
    public static final String GROUP_ID = "groupId";
    private EditText mGroupIntroduce;
    private InputMethodManager mInputMethodManager;
    private SuningBaseActivity mActivity;
    private String groupId = "";
    /**
     * Holds the starting text; it is the baseline the watcher compares against for isChange, and
     * doBack uses it to pick the result target.
     */
    private String mIntroduce;
    /**
     * This is written only by the text watcher and read by onBackPressed.
     */
    boolean isChange = false;
    private TextView titleOk;
    private TextView mWordNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42105, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_group_introduce, true);
        mActivity = this;
        groupId = getIntent().getStringExtra(GROUP_ID);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        this.titleOk = (TextView) findViewById(R.id.tx_title_calcel);
        this.mGroupIntroduce = (EditText) findViewById(R.id.group_introduce_et);
        View mBtnLeft = findViewById(R.id.btn_back);
        mWordNum = (TextView) findViewById(R.id.word_num_tv);
        ViewUtils.setViewVisibility(titleOk, View.VISIBLE);
        mIntroduce = getIntent().getStringExtra(ModifyGroupIntroduceActivity.GROUP_INTRODUCE);
        if (!TextUtils.isEmpty(mIntroduce)) {
            // The count is UTF-16 code units, not characters: "群介绍" gives 3, and a character
            // outside the Basic Multilingual Plane counts as 2. For null or empty text the counter
            // keeps its layout text.
            int length = mIntroduce.toCharArray().length;
            mWordNum.setText(length + "");
            // The initial colour turns red at 100 or more, while the watcher turns it red only at
            // exactly 100.
            if (length >= 100) {
                mWordNum.setTextColor(ContextCompat.getColor(that, R.color.color_FF0000));
            }
        }
        titleOk.setText("保存");
        // The watcher is added only later (customeTextWatcher below), so this setText does not
        // fire it; isChange stays false and save starts disabled.
        mGroupIntroduce.setText(mIntroduce);
        titleOk.setTextSize(14);
        titleOk.setTextColor(Color.parseColor("#CCCCCC"));

        title.setText("群介绍");
        titleOk.setOnClickListener(this);
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable again in Android.
        titleOk.setClickable(false);
        mBtnLeft.setOnClickListener(this);
        mGroupIntroduce.addTextChangedListener(customeTextWatcher);
        openSoftKey();
    }

    public void openSoftKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGroupIntroduce.requestFocus();
        // The always-visible soft-input mode and the explicit showSoftInput together open the
        // keyboard on the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // 弹出软键盘
            mInputMethodManager.showSoftInput(mGroupIntroduce, InputMethodManager.SHOW_IMPLICIT);
        }
        // Any touch that reaches the decor view hides the keyboard; returning false leaves the
        // event unconsumed, so normal touch handling still runs.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 42115, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42108, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.tx_title_calcel) {
            judgeSaveDialog();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void judgeEditDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only reached from onBackPressed when isChange is true; the listener passed after the
        // exit label finishes the screen without setting a plugin result.
        displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑?", "继续编辑", null, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42117, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                finish();
            }
        }, false);
    }

    private void judgeSaveDialog() {
        // The method also does nothing when that is null, so no dialog is shown then.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42110, new Class[0], Void.TYPE).isSupported || that == null) {
            return;
        }
        displayChatAlertMessage("本次编辑内容将会在群资料区域和加入群聊页面展示，是否保存?", "取消", null, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42118, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                requestModifyGroupIntroduce();
            }
        }, false);
    }

    public void requestModifyGroupIntroduce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When offline, the screen shows a toast and hides the keyboard; nothing is posted and the
        // screen stays open.
        if (NetworkUtil.isNetworkAvailable(that)) {
            // The text is trimmed before posting, so "  hi " is sent as "hi"; because isChange
            // compares untrimmed text, adding only spaces enables save but posts the same trimmed
            // value.
            final String introduce = mGroupIntroduce.getText().toString().trim();
            YXModifyGroupIntroduceProcessor modifyGroupIntroduceProcessor = new YXModifyGroupIntroduceProcessor(that, new YXModifyGroupIntroduceProcessor.OnModifyGroupIntroduceListener() {
                @Override
                public void succeed(boolean isSuccess) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42119, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isSuccess) {
                        // The stored value is the same trimmed text that was posted.
                        String text = introduce;
                        // The local database is updated only after the server reports success; the
                        // opening screen reads this value when it gets RESULT_OK.
                        YXGroupChatDataBaseManager.updateGroupIntroduce(that, groupId, text);
                        displayToast("保存成功");
                        doBack();
                    } else {
                        // On a false result only a toast is shown and the user stays on the edit
                        // screen.
                        mActivity.displayToast("保存失败");
                    }
                }

                @Override
                public void failed(String error) {
                    // A null error message is ignored, so no toast appears.
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42120, new Class[]{String.class}, Void.TYPE).isSupported || error == null) {
                        return;
                    }
                    if (mActivity != null) {
                        mActivity.displayToast(error);
                    }
                }
            });
            modifyGroupIntroduceProcessor.post(groupId, introduce);
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接异常，群介绍保存失败");
            }
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This replaces the always-visible mode set in openSoftKey.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // mInputMethodManager is assigned only in openSoftKey, and a null window token (view not
        // attached) skips the hide call.
        if (mInputMethodManager != null && mGroupIntroduce != null) {
            // 收起软键盘
            IBinder iBinder = mGroupIntroduce.getWindowToken();
            if (iBinder != null)
                mInputMethodManager.hideSoftInputFromWindow(iBinder, 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLPluginManager manager = DLPluginManager.getInstance(that);
        // The flag is set on the shared plugin manager on every back press, whether or not the
        // dialog is then shown.
        manager.shieldBackPressed = true;
        if (isChange) {
            judgeEditDialog();
        } else {
            // With no change, the screen finishes without setting any plugin result.
            finish();
        }

    }

    private void doBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        {
            DLIntent intent = new DLIntent();
            intent.setPluginPackage("com.mivaro.mobile.yunxin");
            // The result is always RESULT_OK. The plugin class depends only on the starting text:
            // an empty one targets GroupManagerActivity, and a non-empty one names this class. The
            // result carries no introduction text.
            if (TextUtils.isEmpty(mIntroduce)) {
                intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
            } else {
                intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.ModifyGroupIntroduceEditActivity");
            }
            DLIntent resultIntent = intent;
            setPluginResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    private TextWatcher customeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 42116, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The text is read from the EditText instead of s; both hold the same content after
            // the change.
            String text = mGroupIntroduce.getText().toString();
            int length = text.toCharArray().length;
            // 达到100字时字数显示为红色
            if (length == 100) {
                mWordNum.setTextColor(ContextCompat.getColor(that, R.color.color_FF0000));
            } else {
                mWordNum.setTextColor(ContextCompat.getColor(that, R.color.color_222222));
            }
            mWordNum.setText(length + "");
            if (titleOk != null) {
                // If mIntroduce is null, equals is always false. For example, an intent without
                // the extra, where the user types and then deletes everything, still leaves
                // isChange true and save enabled.
                isChange = !text.equals(mIntroduce);
                titleOk.setClickable(isChange);
                // Orange marks an enabled save and grey a disabled one, matching the grey set in
                // initView.
                String colorId = isChange ? "#FF5500" : "#CCCCCC";
                titleOk.setTextColor(Color.parseColor(colorId));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
