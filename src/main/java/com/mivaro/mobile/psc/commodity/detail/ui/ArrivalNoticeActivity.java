/*
 * Screen that lets a user register a phone number to be told when a commodity is back in stock.
 * onCreate reads the commodity from the launching intent and closes the screen if it is absent.
 * Otherwise it shows the image, name and price and wires up the phone field. Sending merges the
 * commodity fields, the stored store location and the typed number into one request for the
 * ArrivalNoticePresenter. The presenter answers through the CommodityErrorView callbacks:
 * hideError shows a dialog whose button closes the screen, and showError shows a toast.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.commodity.detail.bean.ArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.mvp.ArrivalNoticePresenter;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityErrorView;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.common.net.ErrorToaster;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;

/**
 * 发送到货通知
 *
 */
public class ArrivalNoticeActivity extends SuningActivity implements CommodityErrorView {

    /**
     * Commodity passed in under the intent extra key_params; null means the screen has already
     * been finished and no views were wired.
     */
    private ArrivalNoticeParams params;

    private ImageLoader imageLoader;
    /**
     * Set in initViews and read again when sending; initViews only runs when params is non-null.
     */
    private EditText phoneEdit;

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_notice, true);
        setHeaderTitle("到货通知");
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        Context applicationContext = SuningApplication.getInstance().getApplication().getApplicationContext();

        imageLoader = new ImageLoader(applicationContext);
        // initData must run before the check below, because it is what assigns params and it calls
        // finish() when the extra is missing.
        initData();
        // 没有参数时界面已关闭，不再初始化控件
        if (params != null) {
            initViews();
        }

    }

    //构建Presenter
    public ArrivalNoticePresenter buildPresenter() {
        // The presenter is built with this activity as its view, so its results come back through
        // the CommodityErrorView methods below.
        return new ArrivalNoticePresenter(this);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        ImageView imgCmmdtyIcon = (ImageView) findViewById(R.id.iv_cmmdty_icon);
        final ImageView imgClearIcon = (ImageView) findViewById(R.id.iv_clear_icon);
        imgClearIcon.setVisibility(View.GONE);
        TextView tvCmmdtyName = (TextView) findViewById(R.id.tv_cmmdty_name);
        TextView tvCmmdtyPrice = (TextView) findViewById(R.id.tv_cmmdty_price);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);

        final Button btnSendArrivalNotice = (Button) findViewById(R.id.btn_confirm_send);
        imageLoader.loadImage(params.getUrl(), imgCmmdtyIcon, R.mipmap.default_backgroud);
        tvCmmdtyName.setText(params.getCmmdtyName());
        String price = params.getCmmdtyPrice();
        // An empty or null price shows placeholder text instead of being formatted into the
        // currency string.
        if (TextUtils.isEmpty(price)) {
            tvCmmdtyPrice.setText("暂无价格");
        } else {
            tvCmmdtyPrice.setText(getString(R.string.commdty_renmingmi, price));
        }
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled only at exactly 11 characters. For example, 10 typed
                // digits leave it disabled with the clear icon shown, and deleting everything
                // hides the icon again. No other check on the content is made.
                int length = editable.toString().length();
                if (length != 11) {
                    btnSendArrivalNotice.setEnabled(false);
                    if (length == 0) {
                        imgClearIcon.setVisibility(View.GONE);
                    } else {
                        imgClearIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnSendArrivalNotice.setEnabled(true);
                }

            }
        });
        imgClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with length 0, which disables the
                // button and hides this icon.
                phoneEdit.setText("");
            }
        });

        btnSendArrivalNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendArrivalNotice();
            }
        });
        // The watcher only reacts to later edits, so the initial empty state has to disable the
        // button here.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            btnSendArrivalNotice.setEnabled(false);
        }

    }

    /**
     * 发送到货通知
     */
    private void sendArrivalNotice() {

        // Fields whose source is missing, such as store info absent from AuthorityPreferences, are
        // left unset rather than failing the request.
        SendArrivalNoticeParams sendParams = new SendArrivalNoticeParams();
        if (params != null) {
            sendParams.setCmmdtyCode(params.getCmmdtyCode()).setCmmdtyName(params.getCmmdtyName())
                    .setDistributorCode(params.getDistributorCode());
        }
        StoreInfo storeInfo = AuthorityPreferences.getStoreInfo();
        if (storeInfo != null) {
            sendParams.setCityCode(storeInfo.getCityCode()).setDistrictCode(storeInfo.getDistrictCode())
                    .setProvCode(storeInfo.getProvCode()).setStoreCode(storeInfo.getStoreCode())
                    .setStoreName(storeInfo.getStoreName()).setTown(storeInfo.getTownCode());
        }
        // The number is sent exactly as typed; the only gate on it is the 11-character length that
        // enables the button.
        sendParams.setPhoneNumber(phoneEdit.getText().toString());
        if (null != presenter) {
            ((ArrivalNoticePresenter) presenter).sendArrivalNotice(sendParams);
        }
    }

    private void initData() {
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra("key_params");
            SuningLog.e(TAG, "initData: mParams = " + params);
            if (params == null) {
                SuningLog.e(TAG, "initData: mParams == null");
                // Finishing here does not stop onCreate, which is why onCreate guards initViews
                // with a null check on params.
                finish();
            }
        }

    }

    private void showNoticeDialog() {
        String title = "三个月内到货会立即通知您，请耐心等待";
        String button = "我知道了";
        // The acknowledgement button closes the whole activity, not just the dialog.
        displayAlertMessag(title, button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideError() {
        // This callback is reached from the presenter; here it shows the confirmation dialog
        // rather than hiding anything.
        showNoticeDialog();
    }

    @Override
    public void showError(ErrorBean errorBean) {
        // A null ErrorBean is only logged, so the user sees no message in that case.
        if (errorBean != null) {
            SuningLog.e(TAG, "sendArrivalNoticeFail: errorBean = " + errorBean);
            ErrorToaster.showErrorToast(errorBean.getErrorCode(), errorBean.getErrorMsg());
        } else {
            SuningLog.e(TAG, "sendArrivalNoticeFail: errorBean is null, maybe your code has some error!");
        }
    }

    @Override
    public void showNetworkError() {

    }
}
