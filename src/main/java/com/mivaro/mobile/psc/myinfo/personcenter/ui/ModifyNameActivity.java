/*
 * Screen for editing one profile field, name or phone, chosen by the "type" intent extra and
 * prefilled from "value". A text watcher keeps the save button enabled only while the field holds
 * text. Pressing save checks the phone format for the "tel" type, then passes a MemberInfoRequest
 * to the MemberInfoSavePresenter built in createPresenter. The presenter answers through
 * showModifyResult, which on success returns RESULT_OK and closes the screen. initHeader must run
 * before initViews, because the input type in initViews depends on the type field that initHeader
 * sets.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.myinfo.personcenter.view.ModifyNameView;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.presenter.MemberInfoSavePresenter;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * 修改姓名或手机号
 */
public class ModifyNameActivity extends SuningActivity implements TextWatcher, View.OnClickListener, ModifyNameView {

    private EditText editText;
    private DelImgView clearView;
    private Button saveButton;
    /**
     * Read from the "type" extra. It stays null when the extra is absent, and then the header
     * falls back to the name title.
     */
    private String type;
    private Context context;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is kept separate from createPresenter, so a subclass can override it to supply a
     * different presenter.
     */
    public MemberInfoSavePresenter newPresenter(){
        return new MemberInfoSavePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.act_psc_modify_name, true);
        initHeader();
        initViews();
    }

    private void initHeader() {

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            // Any type other than "name", not only "tel", gets the cellphone title.
            if ("name".equals(type)) {
                setHeaderTitle(R.string.name);
            } else {
                setHeaderTitle(R.string.cellphone);
            }
        } else {
            setHeaderTitle(R.string.name);
        }

        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initViews() {
        editText = findViewById(R.id.et_name);
        clearView = findViewById(R.id.img_delete);
        saveButton = findViewById(R.id.btn_save);

        // The watcher is added before the prefill below, so setText runs afterTextChanged and sets
        // the button state for the initial text.
        editText.addTextChangedListener(this);
        clearView.setOperEditText(editText);
        saveButton.setOnClickListener(this);

        if (getIntent().hasExtra("value")) {
            String temp = getIntent().getStringExtra("value");

            if (!TextUtils.isEmpty(temp)) {
                editText.setText(temp);
                // Places the cursor after the last character of the prefilled text.
                editText.setSelection(temp.length());
                editText.requestFocus();
            } else {
                editText.setText("");
            }
        }

        if ("tel".equals(type)) {
            // This changes only the keyboard; the phone format is still checked when saving.
            editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        }
    }

    @Override
    public String getPagerStatistics() {
        return "修改信息---***";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Empty or null text disables save, so a submit started from the button never sees an
        // empty field.
        if (s != null) {
            if (TextUtils.isEmpty(s.toString())) {
                saveButton.setEnabled(false);
            } else {
                saveButton.setEnabled(true);
            }
        } else {
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
        }
    }

    private void submit() {

        String value = editText.getText().toString();
        // Only phone numbers are format-checked; a name is accepted as typed.
        if ("tel".equals(type) && !StringUtil.isPhone(value)) {
            displayToast(R.string.phone_format_error);
        } else {
            // The presenter cast below relies on createPresenter having built a
            // MemberInfoSavePresenter through newPresenter.
            MemberInfoRequest request = new MemberInfoRequest();
            request.setType(type);
            request.setValue(value);
            ((MemberInfoSavePresenter)presenter).saveMemberInfo(request);

        }
    }

    @Override
    public void showLoading() {
        displayToast(R.string.modify_fail);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showModifyResult(boolean success) {

        if (success) {
            displayToast(R.string.modify_success);
            // RESULT_OK is set before finish so that the screen which started this one receives
            // it.
            setResult(RESULT_OK);
            finish();
        } else {
            displayToast(R.string.modify_fail);
        }
    }
}
