/*
 * Lets the user edit a group's name and submit it. onCreate binds the views, then reads the group
 * id and current name from the launching intent and prefills the edit box. A text watcher caps
 * input at 20 characters and calls setConfirmButtonState, which enables the confirm text only for
 * a non-empty value that differs from the starting name. Tapping confirm runs judgeNickName's
 * checks; if they all pass, uploadGroupName posts the name through YXGroupNameChangeProcessor, and
 * on success backUpPage returns the new name as the plugin result and closes the page. groupName
 * is written only in initData, so every comparison is against the name the page opened with.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXGroupNameChangeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.JudgeCharUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 修改群名称页面
 */
public class GroupNameChangeActivity extends SuningBaseActivity implements View.OnClickListener {
    /**
     * Every method in this class first asks PatchProxy.proxy with this redirect; when the result
     * reports isSupported, the method returns at once (or returns the proxy's result) and none of
     * its own body runs. Each anonymous class below has its own field for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 用于接收传递的群ID
    private static final String GROUP_ID_KEY = "group_id";
    // 用于接收传递的群名称
    private static final String GROUP_NAME_KEY = "group_name";

    private InputMethodManager mMethodManager;
    // 群名称编辑框
    private EditText groupNameEditText;
    // 点击确定的标题
    private TextView mConfirmChange;
    // 点击清空的ImageView
    private ImageView mClearEmpty;
    // 群ID
    private String groupId;
    // 群名称
    private String groupName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42030, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name_change, true);
        setPageTitle("修改群名称");
        setBackBtnOnClickListener(null);

        // initView must run before initData, because initData writes into groupNameEditText and
        // only initView looks it up; in the other order that field would still be null.
        initView();
        initData();
    }

    // 从intent读取群ID和群名称，并显示群名称
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra(GROUP_ID_KEY);
            groupName = intent.getStringExtra(GROUP_NAME_KEY);
        }
        // If the intent is missing or carries no name, groupName stays null and the box stays
        // empty. Otherwise setText fires the watcher added in initView, and because the text
        // equals groupName the confirm button stays disabled.
        if (!TextUtils.isEmpty(groupName)) {
            groupNameEditText.setText(groupName);
            // setSelection此方法用于光标的位置移动到文字的最后
            groupNameEditText.setSelection(groupName.length());
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title bar's tx_title_calcel view is reused as the confirm button; it starts grey and
        // disabled until the text differs from the starting name.
        mConfirmChange = this.findViewById(R.id.tx_title_calcel);
        mConfirmChange.setText("确定");
        mConfirmChange.setVisibility(View.VISIBLE);
        mConfirmChange.setTextColor(Color.parseColor("#D3D3D3"));
        mConfirmChange.setEnabled(false);
        mConfirmChange.setOnClickListener(this);

        groupNameEditText = this.findViewById(R.id.et_group_name);

        mClearEmpty = this.findViewById(R.id.et_group_name_clearEmpty);
        mClearEmpty.setOnClickListener(this);
        // 监听文字改变的变化更改确定的字色
        groupNameEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 42041, new Class[]{Editable.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                String text = s.toString();
                // Text longer than 20 characters is cut to its first 20 and the caret is moved to
                // the end. That setText runs afterTextChanged again with the 20-character text,
                // which then updates the button, so this pass just returns. For example, pasting
                // 25 characters leaves the first 20.
                if (text.length() > 20) {
                    groupNameEditText.setText(text.substring(0, 20));
                    groupNameEditText.setSelection(20);
                    return;
                }
                setConfirmButtonState(text);
            }
        });
        // 弹出软键盘
        popSoftKeyBoard(groupNameEditText);
        // 点击除EditText其他区域隐藏软件盘
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 42042, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
    }

    /**
     * 编辑框获取焦点，并显示软件盘
     */
    private void popSoftKeyBoard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 42033, new Class[]{EditText.class}, Void
                .TYPE).isSupported) {
            return;
        }
        // The box takes focus before the window is set to keep the soft keyboard visible and
        // showSoftInput is called; the keyboard is requested for the view that now has focus.
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * 根据输入的名称修改按钮的状态
     */
    public void setConfirmButtonState(String nickname) {
        if (PatchProxy.proxy(new Object[]{nickname}, this, changeQuickRedirect, false, 42035, new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // This click event is recorded on every call, so it fires for each text change and for
        // each tap on the clear icon.
        StatisticsProcessor.setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14317$@$1431701$@$143170102");
        if (!TextUtils.isEmpty(nickname)) {
            // The button is enabled only when the text differs from the starting name. For
            // example, if the name was "Team A", typing "Team AB" enables it in dark text, and
            // deleting back to "Team A" disables it and turns it grey again. When groupName is
            // null, equals returns false, so any non-empty text enables it.
            boolean flag = !nickname.equals(groupName);
            mConfirmChange.setEnabled(flag);
            int textColor = flag ? Color.parseColor("#FF222222")
                    : Color.parseColor("#D3D3D3");
            mConfirmChange.setTextColor(textColor);

            // The clear icon shows only while there is text. INVISIBLE, not GONE, keeps its space
            // in the layout so the row does not shift.
            if (mClearEmpty.getVisibility() == View.INVISIBLE) {
                mClearEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mClearEmpty.getVisibility() == View.VISIBLE) {
                mClearEmpty.setVisibility(View.INVISIBLE);
            }
            mConfirmChange.setEnabled(false);
            mConfirmChange.setTextColor(Color.parseColor("#D3D3D3"));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42036, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tx_title_calcel) {
            String nickName = this.groupNameEditText.getText().toString();
            judgeNickName(nickName);
        } else if (id == R.id.et_group_name_clearEmpty) {
            if (groupNameEditText != null) {
                groupNameEditText.setText("");
                setConfirmButtonState("");
            }
        }
    }

    /**
     * 判断输入长度是否小于2
     */
    private boolean isMinNumName(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 42037, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // This counts UTF-16 characters: "A" has length 1 and is too short, while "AB" has length
        // 2 and passes. It is only called after judgeNickName has ruled out empty and null input.
        int count = name.length();
        if (count < 2) {
            return true;
        }
        return false;
    }

    /**
     * 上传群名称到后台服务器
     */
    private void uploadGroupName(String newGroupName) {
        if (PatchProxy.proxy(new Object[]{newGroupName}, this, changeQuickRedirect, false, 42038, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // When there is no network, the same failure toast is shown and no request is sent.
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(that);
        if (isNetAvailable) {
            // The loading view is shown before the request and hidden in onComplete, separately
            // from the success and failure callbacks.
            displayInnerLoadView();
            YXGroupNameChangeProcessor processors = new YXGroupNameChangeProcessor(that, new YXGroupNameChangeProcessor.GroupNameChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChangeSucess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42043, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The new name goes back only after the server reports success; a failure
                    // keeps the page open with the edited text in place.
                    backUpPage(newGroupName);
                }

                @Override
                public void onChangeFail() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42044, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    displayToast("网络连接异常，群名称保存失败");
                }

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42045, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    hideInnerLoadView();
                }
            });
            // The group id comes from the launching intent in initData.
            processors.post(groupId, newGroupName);
        } else {
            displayToast("网络连接异常，群名称保存失败");
        }

    }

    /**
     * 对输入的字符串中字符的格式判断
     */
    private void judgeNickName(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, 42039, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The checks run in order and the first one that fails shows its toast and stops. For
        // example, with "Team A" as the starting name, input "7" passes the empty and unchanged
        // checks, then fails the length check, so the format check is never reached. The first two
        // checks mostly back up the button state, which is already disabled for empty or unchanged
        // text.
        if (TextUtils.isEmpty(nickName)) {
            displayToast("群名称不能为空");
        } else if (nickName.equals(groupName)) {
            displayToast("未修改群名称");
        } else if (isMinNumName(nickName)) {
            displayToast("群名称长度不能少于2个字");
        } else if (JudgeCharUtils.isOther(nickName) || JudgeCharUtils.isNumeric(nickName)) {
            displayToast("群名称格式有误，请重输");
        } else {
            uploadGroupName(nickName);
        }
    }

    /**
     * 返回上一个页面
     */
    private void backUpPage(String newName) {
        if (PatchProxy.proxy(new Object[]{newName}, this, changeQuickRedirect, false, 42040, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new name is returned under the same key used to receive it, with RESULT_OK, and
        // finish closes the page.
        DLIntent intent = new DLIntent();
        intent.putExtra(GROUP_NAME_KEY, newName);
        setPluginResult(RESULT_OK, intent);
        finish();
    }
}
