/*
 * An activity that edits the user's nickname and submits it with NickNameModifyTask. The save
 * click checks, in order: the text is not blank after trimming; its weighted length is 4 to 20,
 * where a non-ASCII character counts as 2; it is not all digits; it uses only word characters,
 * hyphens and CJK ideographs; and it differs from the original. An unchanged name closes the page
 * without a request. onNetResult shows the server message, and on success sets a preference flag
 * and finishes. A text watcher enables the save button only while the field is not empty.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.setting.task.NickNameModifyTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称Activity
 */
public class ModifyNickNameActivity extends SuningBaseActivity {
    /**
     * Static hook checked first by each PatchProxy.proxy call in this class. A supported result
     * replaces the method's own body, including its return value.
     */
    public static ChangeQuickRedirect patchRedirect;
    private EditText nicknameEdit;
    private Button saveButton;
    /**
     * The nickname passed in through the intent extra "nickName"; a save with the same text
     * finishes without a request.
     */
    private String originalNickName;
    // 是否需要点击后清除文字
    private boolean clearOnFocus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 5581, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_act_modify_nickname, true);
        setHeaderTitle(R.string.myebuy_act_myebuy_nickname_title);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        // The page name comes from getStatisticsTitle, so both share the same title string.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_nickname));
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5582, new Class[0], String.class);
        return result.isSupported ? (String) result.result : getResources().getString(R.string.myebuy_modify_nickname_title_statistic);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        nicknameEdit = (EditText) findViewById(R.id.edt_nickname);
        DelImgView imgDelete = (DelImgView) findViewById(R.id.img_delete);
        saveButton = (Button) findViewById(R.id.btn_save);

        // The watcher is added before setText below, so filling in the original nickname already
        // sets the save button's initial enabled state and color.
        nicknameEdit.addTextChangedListener(textWatcher);
        imgDelete.setOperEditText(nicknameEdit);

        saveButton.setOnClickListener(saveClickListener);

        originalNickName = getIntent().getStringExtra("nickName");
        nicknameEdit.setText(originalNickName);

        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This fires on both gaining and losing focus, but clearOnFocus is reset on the
                // first clear, so the field is emptied at most once per setting of the flag.
                if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 5586, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && clearOnFocus) {
                    nicknameEdit.setText("");
                    clearOnFocus = false;
                }
            }
        });
        nicknameEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5587, new Class[]{View.class}, Void.TYPE).isSupported && clearOnFocus) {
                    nicknameEdit.setText("");
                    clearOnFocus = false;
                }
            }
        });

    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A null result is ignored, so the page stays open with no message.
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 5584, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported || result == null) {
            return;
        }
        if (result.isSuccess()) {
            // On success, the preference "sp_show_is_reflush" is set to true before the page
            // finishes, where later screens can read it.
            SuningSP.getInstance().putPreferencesVal("sp_show_is_reflush", true);
            displayToast((String) result.getData());
            finish();
        } else {
            displayToast(result.getErrorMessage());
        }
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5588, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            String nickName = nicknameEdit.getText().toString();
            // The trim is used only for this emptiness test. The later checks measure and match
            // the untrimmed text, so leading or trailing spaces fail the format pattern.
            if ("".equals(nickName.trim())) {// 通过trim区分空格和空字符串
                displayToast(getString(R.string.myebuy_act_myebuy_nickname_vali_null));
                return;
            }

            int length = calcNicknameLength(nickName);
            // Length is weighted, not counted in chars: "ab" gives 2 and fails, "张三" gives 4 and
            // passes, and 11 CJK characters give 22 and fail. Each failure is reported with its
            // own error code before the shared toast.
            if (length < 4 || length > 20) {
                if (length > 20) {
                    ErrorReporter.reportError(getClass().getName(), R.string.myebuy_new_bps_eb_modifynick, R.string.myebuy_new_bps_eb_modifynick_errcode1, R.string.myebuy_bps_errmes_nickname20);
                } else if (length < 4) {
                    ErrorReporter.reportError(getClass().getName(), R.string.myebuy_new_bps_eb_modifynick, R.string.myebuy_new_bps_eb_modifynick_errcode2, R.string.myebuy_bps_errmes_nickname4);
                }
                displayToast(getString(R.string.myebuy_act_myebuy_nickname_vali_length));
                return;
            }
            Pattern pattern = Pattern.compile("^[\\w\\-\\u4e00-\\u9fa5]+$");
            Matcher matcher = pattern.matcher(nickName);
            // "[0-9]*" also matches an empty string, but blank input has already returned above,
            // so here it only rejects names made entirely of digits, such as "12345".
            Pattern pattern0 = Pattern.compile("[0-9]*");
            Matcher matcher0 = pattern0.matcher(nickName);
            // The pure-digit check comes first, because digits alone also satisfy the format
            // pattern and would otherwise pass.
            if (matcher0.matches()) {
                displayToast(getString(R.string.myebuy_act_myebuy_nickname_vali_pure_number));
                return;
            } else if (!matcher.matches()) {
                ErrorReporter.reportError(getClass().getName(), R.string.myebuy_new_bps_eb_modifynick, R.string.myebuy_new_bps_eb_modifynick_errcode3, R.string.myebuy_new_bps_eb_modifynick_errmes3);
                displayToast(getString(R.string.myebuy_act_myebuy_nickname_vali_format));
                return;
            }
            // Compared with the untrimmed text, so adding only whitespace counts as a change, and
            // the format check has already rejected it.
            if (nickName.equals(originalNickName)) {
                finish();
                return;
            }
            // The result comes back asynchronously through onNetResult.
            NickNameModifyTask nickNameModifyTask = new NickNameModifyTask(1, nickName);
            executeNetTask(nickNameModifyTask);
        }

    };

    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 5589, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Empty text disables save and grays it, and non-empty text enables it in white. A
            // null Editable only disables it and leaves the color unchanged.
            if (s != null) {
                if (TextUtils.isEmpty(s.toString())) {
                    saveButton.setEnabled(false);
                    saveButton.setTextColor(getResources().getColor(R.color.process_text_color_gray));
                } else {
                    saveButton.setEnabled(true);
                    saveButton.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                saveButton.setEnabled(false);
            }
        }
    };

    /**
     * 计算昵称长度， 一个汉字长度为2，一个字母长度为1
     */
    private static int calcNicknameLength(String nickName) {
        // The proxy call passes a null target and true because this method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nickName}, null, patchRedirect, true, 5585, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (nickName == null) {
            return 0;
        }
        int charCount = 0;
        char[] chars = nickName.toCharArray();
        // Each char adds 1, and a non-ASCII char adds 1 more. "ab中" gives 1 + 1 + 2 = 4. Input is
        // counted per UTF-16 char, so a character outside the BMP adds 4.
        for (char c : chars) {
            charCount++;
            if (!isAscii(c)) {
                charCount++;
            }
        }
        return charCount;
    }

    /**
     * 判断是否是ASCII字符
     */
    private static boolean isAscii(char ch) {
        // char is unsigned, so integer division by 128 is 0 exactly for values 0 to 127.
        return ch / 128 == 0;
    }

}
