/*
 * Collects a payment password, region, detailed address and occupation, then submits them with
 * values passed in the fragment arguments to activate an account. onCreateView inflates the layout
 * and binds the views and listeners, then creates the presenter and gives it ActivateCallback as
 * its callback. The shared params map is seeded from the arguments, updated by the city and
 * occupation pickers, and completed with the password and detailed address when the next button is
 * pressed. ActivateCallback dismisses the loading dialog and, depending on the response code,
 * updates the SNRechargePay singleton and notifies RechargeResultHandler.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.a_2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.activation.presenter.ActivationPresenter;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.UserPreferences;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.AssetReader;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkCity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkProvience;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkProvinceBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.WeelC;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.WeelS;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.OccupationPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is the click listener for the location row, the occupation row and the password
 * switch; the next button has its own anonymous listener.
 */
public class EppSetPasswordFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Used as the fragment's tag, the same way this code looks up SmsCheckFragment by its TAG.
     */
    public static final String TAG = EppSetPasswordFragment.class.getSimpleName();
    /** 省市区三级联动 */
    private a_2 cityPicker;
    /** 职业弹窗 */
    private OccupationPicker occupationPicker;
    private View rootView;
    /**
     * Read once in bindViews. initCityPicker and initParams call getString on it directly, so the
     * fragment must be created with arguments.
     */
    private Bundle arguments;
    /** 参数 */
    private Map<String, Object> params;
    /** 账号 */
    private TextView accountText;
    /** 密码 */
    private EditText passwordInput;
    /** 密码状态 */
    private boolean passwordVisible = true;
    /** 密码开关 */
    private ImageView passwordSwitch;
    /** 地区点击区域 */
    private LinearLayout locationLayout;
    /** 密码提示 */
    private TextView passwordTipsText;
    /** 地址 */
    private TextView addressText;

    /** 详细地址 */
    private EditText detailAddressInput;

    private LinearLayout occupationLayout;
    private TextView occupationText;

    /**
     * Kept as a field so the presenter's callback stays reachable for the fragment's lifetime.
     */
    private ActivateCallback activateCallback;
    private ActivationPresenter activationPresenter;
    private Button nextButton;

    /** 省 */
    private ArrayList<SdkProvinceBean> provinces = new ArrayList<>();
    /** 市 */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /** 区 */
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_eppsetpassword_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_pay_password_setting));
        initTitleView(rootView);
        bindViews(rootView);
        // The presenter is created after the views are bound, which is safe because it is only
        // used when the next button is clicked.
        initPresenter();
        return rootView;
    }

    private void initPresenter() {
        activationPresenter = new ActivationPresenter();
        activateCallback = new ActivateCallback();
        activationPresenter.setCallback(activateCallback);
    }

    private void bindViews(View view) {
        // This has to come first: the account label, the params map and the success handling all
        // read from this bundle.
        arguments = getArguments();
        passwordInput = (EditText) view.findViewById(R.id.transpaysdk_epp_password);
        accountText = (TextView) view.findViewById(R.id.transpaysdk_epp_account);
        passwordTipsText = (TextView) view.findViewById(R.id.transpaysdk_epp_password_tips);

        addressText = (TextView) view.findViewById(R.id.transpaysdk_epp_address);
        detailAddressInput = (EditText) view.findViewById(R.id.transpaysdk_epp_detail_address);
        locationLayout = (LinearLayout) view.findViewById(R.id.transpaysdk_location_ll);

        occupationText = (TextView) view.findViewById(R.id.transpaysdk_epp_occupation);
        occupationLayout = (LinearLayout) view.findViewById(R.id.transpaysdk_occupation_ll);

        nextButton = (Button) view.findViewById(R.id.transpaysdk_next);

        passwordSwitch = (ImageView) view.findViewById(R.id.transpaysdk_epp_switch);


        // The picker is created before initCityPicker, which fills it and registers its selection
        // listener.
        cityPicker = new a_2<>(getActivity());
        initCityPicker();

        // params is created here, after the picker listeners are registered but before any
        // selection can write to it.
        initParams();

        occupationLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password fails validation, the message depends on the cause. With no
                // illegal characters and every character in the allowed charset, the length and
                // character-mix rule is shown. Otherwise the illegal-symbol message is shown. In
                // both cases the field is cleared and refocused.
                boolean isPasswordValid = InputValidator.isValidPassword(passwordInput.getText().toString());
                if (!isPasswordValid) {
                    if(!InputValidator.containsIllegalChar(passwordInput.getText().toString()) && InputValidator.matchesPasswordCharset(passwordInput.getText().toString())){
                        ToastUtil.showMessage("密码为6-20个字符，由大小写字母，数字和符号两种及以上组成");
                    } else {
                        ToastUtil.showMessage("存在不合法的符号，请重新设置");
                    }
                    passwordInput.getText().clear();
                    passwordInput.requestFocus();
                } else {
                    // The request is only sent when arguments exist. The loading dialog shown here
                    // is dismissed in ActivateCallback.onResponse.
                    if (arguments != null) {
                        String passwordStr = passwordInput.getText().toString().trim();
                        LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
                        // The password is trimmed only when it is stored; validation above ran on
                        // the untrimmed text.
                        params.put("payPwd", passwordStr);
                        // The "address" key holds only the free-text detail. Province, city and
                        // district are stored under separate keys by the city picker.
                        params.put("address", detailAddressInput.getText().toString().trim());
                        activationPresenter.activateAccount(params);
                    }
                }
            }
        });

        passwordInput.setOnFocusChangeListener(new PasswordFocusListener());
        // The same watcher is on all four fields, so any edit re-checks whether the next button
        // can be enabled. The two TextViews change only when a picker calls setText.
        passwordInput.addTextChangedListener(inputWatcher);
        addressText.addTextChangedListener(inputWatcher);
        detailAddressInput.addTextChangedListener(inputWatcher);
        occupationText.addTextChangedListener(inputWatcher);
    }
    /**
     * @function初始化省市区选择弹窗
     */
    private void initCityPicker() {
        // The user name from the arguments is formatted before it is put into the account label.
        String account = InputValidator.formatAccount(arguments.getString("userName"));
        accountText.setText(ResourceUtil.formatString(R.string.paysdk_epp_account, new Object[]{account}));
        //解析本地城市操作
        try {
            // Parses the city JSON asset into three parallel lists: provinces[i] is the province
            // with id i, cities[i] holds its city names, and districts[i][j] holds the district
            // names of city j. For example, a province with two cities where the second has no
            // district list gives cities[i] = [c0, c1] and districts[i] = [[...], []]. An
            // exception stops the loop and keeps whatever entries were already added.
            String cityJson = AssetReader.readCityData(CashierApplication.getInstance());
            SdkProvience p = JSON.parseObject(cityJson, SdkProvience.class);
            ArrayList<SdkCity> citylist = p.getCitylist();
            for (int i = 0; i < citylist.size(); i++) {//更新省份
                SdkCity bs = citylist.get(i);
                provinces.add(new SdkProvinceBean(i, bs.getP(), "", ""));
                ArrayList<String> cs = new ArrayList<>();
                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                for (int j = 0; j < bs.getC().size(); j++) {//更新城市
                    WeelC weelC = bs.getC().get(j);
                    cs.add(weelC.getN());
                    ArrayList<String> aq = new ArrayList<>();
                    // A city with no district list adds an empty entry, so areas stays aligned with cs.
                    // District lookups by city index are still wrapped in a try at selection
                    // time.
                    if (weelC.getA() != null) {
                        for (int k = 0; k < weelC.getA().size(); k++) {//更新区县
                            WeelS weelS = weelC.getA().get(k);
                            aq.add(weelS.getS());
                        }
                    }
                    areas.add(aq);
                }
                cities.add(cs);
                districts.add(areas);
            }
        } catch (Exception e) {
        }

        // On selection the display text is built as province + city + district. Choosing a city
        // with an empty district list makes get(options3) throw, so the text is only province +
        // city and "district" is removed. This keeps a district from an earlier choice from
        // staying in params.
        cityPicker.a(new a_2.a_3() {
            @Override
            public void a(int options1, int options2, int options3) {
                cityPicker.a();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(provinces.get(options1).getPickerViewText() + cities.get(options1).get(options2));
                try {
                    stringBuffer.append(districts.get(options1).get(options2).get(options3));
                    params.put("district", districts.get(options1).get(options2).get(options3));
                } catch (Exception e) {
                    params.remove("district");

                }
                // Province and city are written on every selection, whether or not a district was
                // found.
                params.put("province", provinces.get(options1).getPickerViewText());
                params.put("city", cities.get(options1).get(options2));

                addressText.setText(stringBuffer.toString());
            }

            @Override
            public void a() {
                cityPicker.a();
            }
        });
        // The three lists are passed together; their indices must stay aligned, because the
        // selection callback indexes all three with the same options1 and options2.
        cityPicker.a(provinces, cities, districts, true);
        cityPicker.a("选择城市");
        cityPicker.a(false, false, false);
        cityPicker.a(0, 1, 0);
        /**
         * @function 初始化职业选择对话框
         */
        occupationPicker = new OccupationPicker(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A selection updates both params and occupationText; the setText call fires inputWatcher.
        occupationPicker.setOccupationListener(new OccupationPicker.OccupationListener() {
            @Override
            public void onOccupationSelected(String occupation) {
                params.put("occupation", occupation);
                occupationText.setText(occupation);
            }
        });
    }
    /**
     * @function 初始化提交参数
     */
    private void initParams(){
        // Builds a new map from the arguments: phoneNo comes from "activateMobileNo" and smsCode
        // from "code". quickAuthId is added only when it is non-empty, so otherwise the key is
        // absent from the request.
        params = new HashMap<>();
        params.put("phoneNo", arguments.getString("activateMobileNo"));
        params.put("smsCode", BundleUtil.getString(arguments, "code", ""));
        if(!TextUtils.isEmpty(arguments.getString("quickAuthId"))){
            params.put("quickAuthId", arguments.getString("quickAuthId"));
        }
    }

    @Override
    public void onClick(View v) {
        // The views are told apart by id. For both picker rows the soft keyboard is hidden first,
        // before the picker is shown.
        int id = v.getId();
        if (id == R.id.transpaysdk_location_ll) {
            KeyboardUtil.hideSoftInput(getActivity(), locationLayout);
            cityPicker.e();
        } else if (id == R.id.transpaysdk_occupation_ll) {
            KeyboardUtil.hideSoftInput(getActivity(), occupationLayout);
            occupationPicker.show(rootView);
        } else if (id == R.id.transpaysdk_epp_switch) {
            // When the flag is true, the text is masked and the "off" icon is shown. When it is
            // false, HideReturnsTransformationMethod shows the text in plain form with the "on"
            // icon.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                passwordSwitch.setImageResource(R.drawable.rechargeoff);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordSwitch.setImageResource(R.drawable.rechargeon);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }
    /**
     * @function 密码获取焦点监听器
     */
    private class PasswordFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only losing focus is checked. An empty field shows the null-password message, and an
            // invalid one shows the style-error message and is cleared. Clearing fires
            // inputWatcher, which disables the next button. A valid password is left unchanged.
            EditText editText = (EditText) v;
            if (!hasFocus) {
                if (editText.getText().length() == 0) {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_epp_password_null));
                    passwordInput.getText().clear();
                } else if (!InputValidator.isValidPassword(editText.getText().toString())) {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_epp_password_style_error));
                    passwordInput.getText().clear();
                }
            }
        }
    }


    /**
     * @function 输入监听器
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when all four fields are non-empty. Whether the password
            // is valid is checked separately, in the click handler.
            if (passwordInput.getText().toString().length() == 0 || occupationText.getText().toString().length() == 0
                    || addressText.getText().toString().length() == 0 || detailAddressInput.getText().toString().length() == 0){
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onResume() {
        // Replaces the title that onCreateView set each time the fragment resumes.
        setHeadTitle("补全资料");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When this view is torn down while SmsCheckFragment is still registered under its tag,
        // the header goes back to the SMS title.
        if (getFragmentManager().findFragmentByTag(SmsCheckFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_phone_sms));
        }
    }

    /**
     * @function 开户响应回调
     */
    private class ActivateCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResponse(CashierBean response) {
            // The dialog is dismissed before the fragment-state check, so it is closed even when
            // the fragment is already destroyed and nothing else runs.
            LoadingDialog2.getInstance().dismiss();
            if (!ActivityStateUtil.isFragmentDestroyed(getActivity(), EppSetPasswordFragment.this)) {
                // For "0000" the activate-success message is shown and the singleton is marked
                // activated. The mobile number, certificate number and holder name are copied into
                // it from the arguments, and SUCCESS is sent to RechargeResultHandler.
                if ("0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_activate_success));
                    SNRechargePay.getInstance().setActivated(true);
                    SNRechargePay.getInstance().setBindingCellPhone(arguments.getString("mobileNo"));
                    SNRechargePay.getInstance().setIdCardNum(arguments.getString("certNo"));
                    SNRechargePay.getInstance().setUserName(arguments.getString("cardHolderName"));
                    RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                } else if ("0041".equals(response.getResponseCode())
                        || "0042".equals(response.getResponseCode())
                        || "0043".equals(response.getResponseCode())
                        || "0044".equals(response.getResponseCode())
                        || "0045".equals(response.getResponseCode())){
                    // For codes 0041 through 0045 a dialog shows the server message with a confirm
                    // button. Confirming closes it and also sends SUCCESS.
                    Bundle bundle = new Bundle();
                    UserPreferences.setRightBtnTextRes(bundle, R.string.paysdk_confrim);
                    UserPreferences.setContent(bundle, response.getResponseMsg());
                    UserPreferences.setRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserPreferences.dismiss();
                            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                        }
                    });
                    UserPreferences.show(getFragmentManager(), bundle);
                } else {
                    // Any other code only shows the server message in a toast. The form stays
                    // filled in, so the user can submit again.
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }

    }
}
