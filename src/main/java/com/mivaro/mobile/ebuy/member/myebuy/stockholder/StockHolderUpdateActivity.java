/*
 * Edits one stockholder field, chosen by the "updatetype" extra and prefilled from the
 * "updatedtext" extra. The types run from 1 to 6: name, ID number, mobile, email, share count and
 * securities account. applyUpdateType sets the filters, input type, hint and header for the type.
 * The text watcher enables saving only while the field holds text. The save listener checks the
 * trimmed text by the same type and returns it with RESULT_OK. initViews must run before
 * applyUpdateType, which configures the editText that initViews binds.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.FormValidator;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.EmailValidator;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

/**
 * 股东信息修改页面
 */

public class StockHolderUpdateActivity extends SuningBaseActivity {

    // 上一级页面传入的内容
    private String originalText;
    // 类型
    private int updateType;
    // 输入框
    private EditText editText;
    // 编辑框清除按钮
    private DelImgView clearImage;
    // 保存按钮
    private Button saveButton;
    // 编辑框监听事件
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Runs after every edit, including the setText prefill in initViews, so a prefilled value
        // starts with save enabled. The check uses the untrimmed text, so a field of only spaces
        // enables the button but is then rejected by the trimmed checks on save. The null branch
        // disables the button without changing its color.
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String strEdit = s.toString();
                if (TextUtils.isEmpty(strEdit)) {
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
    private View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Checks use the trimmed text, and len counts the trimmed text as well, without
            // surrounding spaces.
            String strEdit = editText.getText().toString().trim();
            int len = strEdit.length();

            switch (updateType) {
                // Name must be 2 to 12 characters after trimming. For example, " ab " trims to
                // "ab" with len 2 and is accepted. The empty check and the length check show the
                // same toast.
                case 1:
                    if (TextUtils.isEmpty(strEdit)) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_name));
                        return;
                    }
                    if (len < 2 || len > 12) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_name));
                        return;
                    }
                    break;
                case 2:
                    // The AllCaps filter set in applyUpdateType means letters are already
                    // uppercase when they reach this check.
                    if (!FormValidator.isIdentityId(strEdit)) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_identityid));
                        return;
                    }
                    break;
                case 3:
                    if (!FormValidator.isMobile(strEdit)) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_mobile));
                        return;
                    }
                    break;
                case 4:
                    if (!EmailValidator.isValid(strEdit)) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_email));
                        return;
                    }
                    break;
                case 5:
                    // "[0-9]*" also matches an empty string, but parseInt then throws and the
                    // catch rejects it. "100000000" passes. "100000001" fails the range check.
                    // "99999999999" is all digits but overflows int, so the catch rejects it too.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    boolean isNum = pattern.matcher(strEdit).matches();
                    if (!isNum) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_stocknum));
                        return;
                    } else {
                        try {
                            if (Integer.parseInt(strEdit) < 1 || Integer.parseInt(strEdit) > 100000000) {
                                displayToast(getString(R.string.myebuy_stock_submit_empty_stocknum));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            SuningLog.e("StockHolderUpdate", e);
                            displayToast(getString(R.string.myebuy_stock_submit_empty_stocknum));
                            return;
                        }
                    }
                    break;
                case 6:
                    if (TextUtils.isEmpty(strEdit)) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_securityaccount));
                        return;
                    }
                    // A securities account must be 10 to 12 characters after trimming. The
                    // LengthFilter of 12 caps the raw input to match the upper bound.
                    if (len < 10 || len > 12) {
                        displayToast(getString(R.string.myebuy_stock_submit_empty_securityaccount));
                        return;
                    }
                    break;
            }
            Intent intent = new Intent();
            // When the trimmed text equals originalText, both branches store the same string, so
            // the caller always receives the trimmed text under "updatedtext".
            if (strEdit.equals(originalText)) {
                intent.putExtra("updatedtext", originalText);
            } else {
                intent.putExtra("updatedtext", strEdit);
            }
            // The caller reads the new value from the result intent. Validation failures return
            // early above, so they never reach this point.
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_stock_update_activity, true);
        setSatelliteMenuVisible(false);
        initViews();
        applyUpdateType();
    }

    private void applyUpdateType() {
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        // A missing extra gives 0. An unknown type matches no case here, so the header is empty
        // and no filter or hint is set. It also matches no case in the save listener, so any
        // non-empty text is returned unchecked.
        updateType = getIntent().getIntExtra("updatetype", 0);
        String statisticsTitle = "";
        switch (updateType) {
            case 1:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_name));
                // setFilters replaces any filters already on the field, so types 1, 2, 3 and 6
                // each end up with only the one filter set here.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                statisticsTitle = getResources().getString(R.string.myebuy_deliver_name_edit);
                editText.setHint(R.string.myebuy_stock_hint_update_name);
                break;
            case 2:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_identityid));
                editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                statisticsTitle = getResources().getString(R.string.myebuy_act_order_es_info_id_card_num);
                editText.setHint(R.string.myebuy_stock_hint_update_identityid);
                break;
            case 3:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_mobile));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                // The numeric input type brings up a digit keyboard, and together with the length
                // filter of 11 it limits the input before FormValidator checks it.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                statisticsTitle = getResources().getString(R.string.myebuy_act_address_manager_phone);
                editText.setHint(R.string.myebuy_stock_hint_update_mobile);
                break;
            case 4:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_email));
                statisticsTitle = getResources().getString(R.string.myebuy_stock_mail);
                editText.setHint(R.string.myebuy_stock_hint_update_email);
                break;
            case 5:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_stocknum));
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                statisticsTitle = getResources().getString(R.string.myebuy_stock_chigu);
                editText.setHint(R.string.myebuy_stock_hint_update_stocknum);
                break;
            case 6:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_update_securityaccount));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                statisticsTitle = getResources().getString(R.string.myebuy_stock_zhengquan);
                editText.setHint(R.string.myebuy_stock_hint_update_securityaccount);
                break;
        }
        // The header uses the per-type label chosen above, or the empty string when no case
        // matched.
        setHeaderTitle(statisticsTitle);
    }


    private void initViews() {
        // 输入框
        editText = (EditText) findViewById(R.id.stockholder_update_edit);
        clearImage = (DelImgView) findViewById(R.id.stockholder_update_img_delete);
        saveButton = (Button) findViewById(R.id.stockholder_update_btn_save);

        // The watcher is attached before the prefill below, so setText triggers it and sets the
        // button state. If there is no prefill, the button keeps the state from the layout.
        editText.addTextChangedListener(textWatcher);
        // clearImage is bound to editText so it can act on the field, and clearing the field fires
        // the watcher, which disables save.
        clearImage.setOperEditText(editText);

        saveButton.setOnClickListener(saveClickListener);

        // originalText is kept for the save listener's comparison. An empty or missing extra
        // leaves the field blank.
        originalText = getIntent().getStringExtra("updatedtext");
        if (!TextUtils.isEmpty(originalText)) {
            editText.setText(originalText);
        }
    }
}
