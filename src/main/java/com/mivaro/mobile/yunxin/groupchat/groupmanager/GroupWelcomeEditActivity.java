/*
 * Lets the user edit a group's welcome message and save it to the server. onCreate reads the group
 * id and current message from the intent, builds the title bar and counter, then fills the editor
 * and raises the keyboard. A TextWatcher enables the save button only when the text differs from
 * the starting message, and keeps the length counter up to date. Saving asks for confirmation,
 * posts the trimmed text through ModifyGroupWelcomeProcessor, and on success stores it locally and
 * returns it with RESULT_OK. The title back button and the hardware back key both ask before
 * discarding changes, and then return RESULT_CANCELED through doBack.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.ThreadHelper;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.ModifyGroupWelcomeProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.TimerTask;

public class GroupWelcomeEditActivity extends SuningBaseActivity {
    /**
     * Hook field passed to every PatchProxy.proxy call below; each method and listener returns at
     * once when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mGroupWelcomeEV;
    private TextView mTitleOk;
    private TextView mTitleCount;
    /**
     * mGroupWelcome is read from the intent and never reassigned here, so it is the baseline for
     * every change check; it may be null, which the checks treat as empty.
     */
    private String mGroupId, mGroupWelcome;
    private boolean isUpdate = false;
    /**
     * Set to this activity in onCreate so that the listeners and the network callback can show
     * toasts and dialogs through it.
     */
    private SuningBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42071, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_welcome_edit, true);
        // Order matters: mActivity must be set before the save listener can run, intent values
        // must be read before initData copies mGroupWelcome into the editor, and initView must
        // find the views that initData uses.
        mActivity = this;
        getIntentData();
        initView();
        initData();
    }

    /**
     * 获取intent数据
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            mGroupId = getIntent().getStringExtra("groupId");
            mGroupWelcome = getIntent().getStringExtra("groupWelcome");
        }
        // A null or empty groupId shows a toast and finishes the screen, because the save request
        // needs the id.
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            this.finish();
        }
    }

    /**
     * 初始化view层
     */
    @SuppressWarnings("ConstantConditions")
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageTitle(getString(R.string.group_welcome_edit));
        mGroupWelcomeEV = (EditText) findViewById(R.id.welcome_ev);
        // The watcher is attached before initData calls setText, so that call fires it once and
        // sets the save button state and the counter for the starting text.
        mGroupWelcomeEV.addTextChangedListener(watcher);
        mTitleCount = (TextView) findViewById(R.id.welcome_count_tv);
        // The right-hand title view is reused as the save button.
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("保存");
        mTitleOk.setTextSize(14);
        ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42078, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Compares the trimmed text with the starting value; a null or empty start counts
                // as equal to an empty edit, so a start of null and a text of three spaces trims
                // to "" and leaves without asking.
                String welcom = mGroupWelcomeEV.getText().toString().trim();
                if (welcom.equals(mGroupWelcome) || (TextUtils.isEmpty(mGroupWelcome) && welcom.isEmpty())) {
                    doBack();
                } else {
                    // Choosing to keep editing reopens the soft keyboard after 800 ms, and
                    // choosing to leave calls doBack.
                    displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑?", "继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42079, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ThreadHelper.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42080, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    InputMethodManager imm = (InputMethodManager) (mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                                    imm.showSoftInput(mGroupWelcomeEV, 0);
                                }
                            }, 800);
                        }
                    }, "退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42081, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            doBack();
                        }
                    }, false);
                }
            }
        });
    }


    /**
     * 设置初始数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting the text fires the watcher, which sets the save button and the counter; the
        // counter block below then sets the same values again from mGroupWelcome.
        mGroupWelcomeEV.setText(mGroupWelcome);

        if (mTitleOk != null) {
            mTitleOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs only when PatchProxy does not take the call and the activity still
                    // exists and is not finishing, so no dialog is shown on a closing screen.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42082, new Class[]{View.class}, Void.TYPE).isSupported && mActivity != null && !mActivity.isFinishing()) {
                        // The cancel choice has an empty listener, and only the save choice goes
                        // on to modifyGroupWelcome.
                        mActivity.displayChatAlertMessage("本次编辑内容将会对新入群的成员展示，是否保存？", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, "保存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42083, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                modifyGroupWelcome();
                            }
                        });
                    }
                }
            });
        }

        // Focus is requested now, but the keyboard is asked for 800 ms later through a Handler on
        // the thread running onCreate; TimerTask is used here only as a Runnable.
        mGroupWelcomeEV.setFocusable(true);
        mGroupWelcomeEV.setFocusableInTouchMode(true);
        mGroupWelcomeEV.requestFocus();
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42084, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) (mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(mGroupWelcomeEV, 0);
            }
        }, 800);

        // The counter shows the starting length and turns orange only at exactly 100 characters: a
        // 100-character message shows "100" in #FF5500, while a 99-character one shows "99" in
        // #222222.
        if (TextUtils.isEmpty(mGroupWelcome)) {
            mTitleCount.setText("0");
            mTitleCount.setTextColor(Color.parseColor("#222222"));
        } else {
            String count = String.valueOf(mGroupWelcome.length());
            mTitleCount.setText(count);
            if ("100".equals(count)) {
                mTitleCount.setTextColor(Color.parseColor("#FF5500"));
            } else {
                mTitleCount.setTextColor(Color.parseColor("#222222"));
            }
        }
    }


    /**
     * 修改入群欢迎语
     */
    public void modifyGroupWelcome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a network no request is sent, and only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(that)) {
            // Trimmed once before posting, so "  hi  " is sent as "hi"; it is final so that the
            // listener below can read it.
            final String sentWelcome = mGroupWelcomeEV.getText().toString().trim();
            ModifyGroupWelcomeProcessor processor = new ModifyGroupWelcomeProcessor(that);
            processor.setListener(new ModifyGroupWelcomeProcessor.OnModifyGroupWelcomeListener() {
                @Override
                public void succeed(boolean isSuccess) {
                    // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array.
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42086, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isSuccess) {
                        // The trimmed text captured when the request was sent is used here.
                        // That value is both stored locally and returned to the caller.
                        String welcome = sentWelcome;
                        // The local database copy is updated before the result is returned.
                        // GroupWelcomeViewActivity reads the "groupWelcome" extra when it gets
                        // RESULT_OK.
                        YXGroupChatDataBaseManager.updateGroupWelcome(that, mGroupId, welcome);
                        mActivity.displayToast("保存成功");
                        DLIntent rIntent = new DLIntent();
                        rIntent.setPluginPackage("com.mivaro.mobile.yunxin");
                        rIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
                        rIntent.putExtra("groupWelcome", welcome);
                        setPluginResult(RESULT_OK, rIntent);
                        finish();
                    } else {
                        // On a false result the screen stays open with the edit intact, so the
                        // user can save again.
                        mActivity.displayToast("修改失败，请稍后再试");
                    }
                }

                @Override
                public void failed(String errorMsg) {
                    // A null error message ends the callback without a toast.
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 42087, new Class[]{String.class}, Void.TYPE).isSupported || errorMsg == null) {
                        return;
                    }
                    if (mActivity != null) {
                        mActivity.displayToast("修改失败，请稍后再试");
                    }
                }
            });
            // The session id comes from the shared ConnectionManager, and the outcome arrives
            // later through the listener set above.
            processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId, sentWelcome);
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接异常，入群欢迎语保存失败");
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts empty so that a missing editor is treated as no text.
        String welcome = "";
        if (mGroupWelcomeEV != null)
            welcome = mGroupWelcomeEV.getText().toString().trim();

        // Asks before leaving only when the trimmed text differs from the start. That is either a
        // null or empty start with non-empty text, or a non-empty start with different text. A
        // start of "hi" with the text " hi " trims to "hi" and leaves directly.
        if ((TextUtils.isEmpty(mGroupWelcome) && !TextUtils.isEmpty(welcome)) ||
                (!TextUtils.isEmpty(mGroupWelcome) && !mGroupWelcome.equals(welcome))) {
            displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑?", "继续编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42088, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Keeping the edit reopens the soft keyboard after 800 ms through
                    // ThreadHelper, as the title back button does.
                    ThreadHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42089, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            InputMethodManager imm = (InputMethodManager) (mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                            imm.showSoftInput(mGroupWelcomeEV, 0);
                        }
                    }, 800);
                }
            }, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42090, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    doBack();
                }
            }, false);
        } else {
            doBack();
        }
    }

    /**
     * Finishes with RESULT_CANCELED, so the calling screen leaves its shown message unchanged and
     * clears its update flag.
     */
    private void doBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent rIntent = new DLIntent();
        rIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        rIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeViewActivity");
        setPluginResult(RESULT_CANCELED, rIntent);
        finish();
    }

    /**
     * Built as a field initializer, so it already exists when initView attaches it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            if (PatchProxy.proxy(new Object[]{edit}, this, changeQuickRedirect, false, 42085, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }

            // Save is enabled only when the untrimmed text differs from the start value. Unlike
            // the back checks this does not trim, so adding a trailing space to "hi" enables save.
            // An empty start enables it for any non-empty text.
            if (TextUtils.isEmpty(mGroupWelcome)) {
                if (TextUtils.isEmpty(mGroupWelcomeEV.getText())) {
                    mTitleOk.setEnabled(false);
                    mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    mTitleOk.setEnabled(true);
                    mTitleOk.setTextColor(Color.parseColor("#FF5500"));
                }
            } else {
                if (mGroupWelcomeEV.getText().toString().equals(mGroupWelcome)) {
                    mTitleOk.setEnabled(false);
                    mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    mTitleOk.setEnabled(true);
                    mTitleOk.setTextColor(Color.parseColor("#FF5500"));
                }
            }

            // The counter shows the raw length, spaces included, taken from the Editable, and it
            // turns orange only at exactly 100 characters.
            if (mTitleCount != null) {
                mTitleCount.setText(String.valueOf(edit.length()));
                SuningLog.i("GroupWelcomeEditActivity", mTitleCount.getText().toString());
                if ("100".equals(mTitleCount.getText().toString())) {
                    SuningLog.i("GroupWelcomeEditActivity 100");
                    mTitleCount.setTextColor(Color.parseColor("#FF5500"));
                } else {
                    mTitleCount.setTextColor(Color.parseColor("#222222"));
                }
            }

        }
    };
}
