/*
 * Collects the user's name and ID number for real-name authentication, sends them to the server,
 * and routes to the next page by result code. The fields are prefilled from the shared user info,
 * with the ID number shown masked. For that reason loadUserInfo takes the real ID number from the
 * user info when it has one and falls back to the typed text only otherwise. Each edit or
 * agreement toggle reruns checkInput to enable or disable the next button. Extras are an OCR scan
 * whose result fills the fields through onActivityResult, a one-time scan guide, and a change-info
 * link whose visibility comes from a server query.
 */
package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.IdCardValidator;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.AgreementActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.BaseActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnInfoChangeGuideActivity;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.request.RealAuthRequest;
import com.mivaro.mobile.epa.primaryrealname.request.UserIdentityModifier;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;

public class IdentificationFragment extends BaseFragment {
    private EditText nameEdit;
    private EditText idNoEdit;
    private Button nextButton;
    private Button scanButton;
    private CheckBox agreementCheck;
    private TextView changeInfoView;

    private String userName;
    private String idNo;

    /**
     * These flags are set from fillText in onCreateView. When a flag is true, the next edit of its
     * field clears the field and the flag, and for the name, loadUserInfo reads from user info
     * instead of the edit.
     */
    private boolean nameFromUserInfo;
    private boolean idNoFromUserInfo;

    private View rootView;
    /**
     * The host activity is cached in onCreateView and used for the guide dialog, hiding the soft
     * input and the case-2 fragment add.
     */
    private Activity activity;
    private RealAuthRequest presenter;

    private SafeKeyboardPopup keyboard;

    private RealAuthRequest.RealAuthCallback identificationCallback = new RealAuthRequest.RealAuthCallback() {

        @Override
        public void onResult(int resultCode, Bundle data) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdentificationFragment.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // Result codes 1 and 3 both replace this page with IdNameFragment carrying the
                // entered name. Code 2 adds IdAuthFragment with the server's data bundle, and code
                // 4 replaces this page with AccountOutNumFiveFragment. Any other code only
                // dismisses the progress dialog.
                switch (resultCode) {
                    case 1:
                        IdNameFragment newFragment = new IdNameFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", userName);
                        newFragment.setArguments(bundle);
                        ((BaseActivity) getActivity()).
                                replaceFragment(newFragment, IdNameFragment.pageName, true);
                        break;
                    case 2:
                        // Only case 2 checks the host type and uses the cached activity; the other
                        // cases cast getActivity() directly.
                        if (activity instanceof BaseActivity) {
                            IdAuthFragment idAuthFragment = new IdAuthFragment();
                            idAuthFragment.setArguments(data);
                            ((BaseActivity) activity).addFragment(idAuthFragment, IdAuthFragment.pageName, true);
                        }
                        break;
                    case 4:
                        AccountOutNumFiveFragment accountFragment = new AccountOutNumFiveFragment();
                        ((BaseActivity) getActivity()).
                                replaceFragment(accountFragment, AccountOutNumFiveFragment.pageName, true);
                        break;
                    case 3:
                        IdNameFragment idNameFragment = new IdNameFragment();
                        Bundle nameArgs = new Bundle();
                        nameArgs.putString("name", userName);
                        idNameFragment.setArguments(nameArgs);
                        ((BaseActivity) getActivity()).
                                replaceFragment(idNameFragment, IdNameFragment.pageName, true);
                        break;
                }
            }
        }

        @Override
        public void onError(String errMsg) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdentificationFragment.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(getActivity(), errMsg);
            }
        }
    };

    /**
     * Shows the change-info link only when the modify query returns flag "1"; any other flag or an
     * error hides it with INVISIBLE, which keeps its layout space.
     */
    private UserIdentityModifier.ModifyCallback modifyCallback = new UserIdentityModifier.ModifyCallback() {
        @Override
        public void onError() {
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdentificationFragment.this)) {
                changeInfoView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onSuccess(String modifyFlag) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdentificationFragment.this)) {
                if ("1".equals(modifyFlag)) {
                    changeInfoView.setVisibility(View.VISIBLE);
                } else {
                    changeInfoView.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    private String getTrimmedText(EditText target) {
        // Removes inner spaces as well as trimming the ends, so " 110 105 " becomes "110105".
        return target.getText().toString().trim().replace(" ", "");
    }

    // Masks every digit that lies between the first and the last character
    private String maskIdNo(String idNo) {
        // For example, "123456" becomes "1****6" and "12345X" becomes "1****X". The lookarounds
        // test the original string, so each masked digit only needs a digit before it and a letter
        // or digit after it.
        return idNo.replaceAll("(?<=\\d{1})\\d(?=\\w{1})", "*");
    }

    private void showScanGuide(LayoutInflater inflater) {
        // A full-screen dialog whose OK button is the only control here that dismisses it.
        final Dialog dialog = new Dialog(activity, R.style.prn_sdk_dialog_full_screen);
        View view = inflater.inflate(R.layout.prn_sdk_scan_idcard_guide, null);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        dialog.setContentView(view);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private boolean checkInput() {
        // This runs on each edit and agreement toggle, so the toasts below can appear while the
        // user is still typing.
        boolean agree = agreementCheck.isChecked();
        loadUserInfo();
        // A missing agreement, an empty ID number or fewer than 18 characters fail silently, so
        // the validator toast only appears for IDs of 18 or more characters.
        if (!agree || TextUtils.isEmpty(idNo) || idNo.length() < 18) {
            return false;
        }
        if (!IdCardValidator.getInstance().validateIdCardNo(idNo)) {
            ToastUtil.showMessage("身份证无效，不是合法的身份证号码，请重新确认并输入身份证号");
            return false;
        }

        // An empty name fails silently, while a non-empty name that fails isChineseName shows a
        // toast.
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (!EditInputRuleUtil.isChineseName(userName)) {
            ToastUtil.showMessage("请输入正确的姓名");
            return false;
        }
        return true;
    }

    private boolean fillText(EditText editText, String txt) {
        // Always returns false, so each flag assigned from it starts out false.
        editText.setText(txt);
        return false;
    }

    private void updateNextButton() {
        if (nextButton != null) {
            if (checkInput()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            // The text color is set to white whether the button ends up enabled or disabled.
            nextButton.setTextColor(ResUtil.getColor(getActivity(), R.color.prn_sdk_white));
        }
    }

    private void loadUserInfo() {
        // Without shared user info, userName and idNo keep their previous values.
        if (RealNameUtil.getUserInfo() != null) {
            userName = nameFromUserInfo ? RealNameUtil.getUserInfo().getUserName() : getTrimmedText(nameEdit);
            // The ID field may hold the masked number, so a stored ID number takes priority over
            // the typed text.
            idNo = TextUtils.isEmpty(RealNameUtil.getUserInfo().getIdNo()) ?
                    getTrimmedText(idNoEdit) : RealNameUtil.getUserInfo().getIdNo();
        }
    }

    private void hideKeyboard() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    private boolean shouldShowInstruction() {
        // Reads the flag with a default of true and writes false on the first true read. It
        // therefore returns true once per stored preferences and false on later calls.
        boolean shouldShow = PreferencesUtils.getBoolean(getActivity(), "showRealNameIdInstruction", true);
        if (shouldShow) {
            PreferencesUtils.putBoolean(getActivity(), "showRealNameIdInstruction", false);
        }
        return shouldShow;
    }

    @Override
    public void setupClickIntercept(View view) {
        // The root's listener consumes clicks on empty areas of the page and only logs them.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the OCR scan started from the scan button. Setting the texts
        // fires the watchers, which reevaluate the next button.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            String name = data.getStringExtra("ocr_name");
            String idno = data.getStringExtra("ocr_result");

            if (!TextUtils.isEmpty(name)) {
                nameEdit.setText(name);
            }
            if (!TextUtils.isEmpty(idno)) {
                idNoEdit.setText(idno);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.prn_sdk_fragment_identification, container, false);
        // Without shared user info the activity is finished and a bare layout is returned, so no
        // field, listener or request object is set up. hideKeyboard tolerates the null keyboard
        // that is left in that case.
        if (RealNameUtil.getUserInfo() == null) {
            LogUtils.d("IdentificationFragment", "getUserInfo is null");
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                getActivity().finish();
            }
            return rootView;
        }

        presenter = new RealAuthRequest(getActivity());
        ((BaseActivity) getActivity()).titleView.setTitle(R.string.prn_sdk_title_name);
        activity = getActivity();
        idNoEdit = (EditText) rootView.findViewById(R.id.et_identification_id);
        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (keyboard != null)
                        keyboard.showKeyboard(nameEdit);
                }
                return true;
            }
        });
        // The name is prefilled from user info. The ID field is filled only when user info has an
        // ID number, and that number is shown masked.
        nameFromUserInfo = fillText(nameEdit, RealNameUtil.getUserInfo().getUserName());
        if (!TextUtils.isEmpty(RealNameUtil.getUserInfo().getIdNo())) {
            idNoFromUserInfo = fillText(idNoEdit, maskIdNo(RealNameUtil.getUserInfo().getIdNo()));
        }
        // Attaches the secure keyboard popup to the ID field; hideKeyboard and the name field's
        // Next action use it.
        keyboard = new SafeKeyboardPopup(getActivity(), idNoEdit, 1);
        idNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the whole field on the first edit of a prefilled value makes the user
                // retype the number instead of editing a masked one. The delete re-enters this
                // watcher, where the flag is already false.
                if (idNoFromUserInfo) {
                    s.delete(0, s.length());
                    idNoFromUserInfo = false;
                }
                updateNextButton();
            }
        });
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The progress dialog is shown before the request and is dismissed by either
                // callback method.
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // Refreshes userName and idNo so the request uses the current field values, or the
                // stored ID number when one exists.
                loadUserInfo();
                FunctionUtil.hideSoftInputFromWindow(activity);
                // Exceptions thrown while sending are logged and not rethrown.
                try {
                    if (presenter != null) {
                        presenter.sendRealAuth(idNo, userName, identificationCallback);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
        agreementCheck = (CheckBox) rootView.findViewById(R.id.cb_agreement);
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                updateNextButton();
            }
        });

        rootView.findViewById(R.id.tv_protocol).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        Intent intent = new Intent(getActivity(),
                                AgreementActivity.class);
                        intent.putExtra("agreement_url", UrlConfig.getInstance().getRealNameConfirmUrl());
                        startActivity(intent);
                    }
                });
        nameEdit.addTextChangedListener(new

                TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (nameFromUserInfo) {
                            s.delete(0, s.length());
                            nameFromUserInfo = false;
                        }
                        updateNextButton();
                    }
                });
        scanButton = (Button) rootView.findViewById(R.id.btn_scan);

        // The scan button appears only in a host whose package name matches and only if the OCR
        // transfer activity class can be loaded; otherwise it is hidden with GONE.
        if (TextUtils.equals("com.mivaro.mobile.epa", getActivity().getPackageName())) {
            try {
                Class.forName("com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
                scanButton.setVisibility(View.VISIBLE);
                scanButton.setClickable(true);
                scanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.sc("clickno", ResUtil.getString(getActivity(), R.string.prn_sdk_statistics_ocr_identification_camera));
                        hideKeyboard();
                        Intent intent = new Intent();
                        intent.setClassName(getActivity(), "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
                        // Launched with request code 1, which onActivityResult checks; "isCCR" is
                        // passed as false.
                        intent.putExtra("isCCR", false);
                        startActivityForResult(intent, 1);
                    }
                });
            } catch (ClassNotFoundException e) {
                scanButton.setVisibility(View.GONE);
            }
        } else {
            scanButton.setVisibility(View.GONE);
        }

        // With full user info and plicFlag "4", both fields are locked. Otherwise they are
        // editable, and the scan guide may show, at most once per stored preferences.
        if (RealNameUtil.getUserInfo().isUserInfoFull() && TextUtils.equals("4", RealNameUtil.getUserInfo().getPlicFlag())) {
            nameEdit.setEnabled(false);
            idNoEdit.setEnabled(false);
        } else {
            nameEdit.setEnabled(true);
            idNoEdit.setEnabled(true);
            if (shouldShowInstruction()) {
                showScanGuide(LayoutInflater.from(getActivity()));
            }
        }
        // Sets the button's initial state from the prefilled values.
        updateNextButton();


        String existCCRSource = RealNameUtil.getSourceType();
        // Only these two source types query whether the identity info may be modified.
        if (existCCRSource.equals(PrimaryRealNameProxy.SourceType.EPP_ANDROID.toString())
                || existCCRSource.equals(PrimaryRealNameProxy.SourceType.SN_ANDROID.toString())) {
            UserIdentityModifier modifier = new UserIdentityModifier(getActivity());
            modifier.query("modifyUserIdentityInfo", modifyCallback);
        }
        // modifyCallback decides this link's visibility, and tapping the link opens the change
        // guide.
        changeInfoView = (TextView) rootView.findViewById(R.id.prn_sdk_change_info);
        changeInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrnInfoChangeGuideActivity.class));
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Hides the secure keyboard before the page pauses so the popup is not left showing.
        hideKeyboard();
        StatisticsProcessorUtil.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Page statistics are keyed by the ID card info string resource.
        StatisticsProcessorUtil.onResume(this, ResUtil.getString(getActivity(), R.string.prn_sdk_identification_info_id_card));
        super.onResume();
    }
}
