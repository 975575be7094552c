/*
 * Shows the outcome screen of a stockholder authentication flow. It picks one of three layouts
 * from the "result_type" intent extra and wires the action button to match. In the failure layout
 * the button resubmits through UpdateStockholderInfoTask. onNetResult then either opens
 * StockHolderMainActivity with the returned info or closes this screen, depending on the
 * "source_from" extra. resultType and sourceFrom are read once in initData and then used by the
 * later callbacks. An OK result coming back from the main screen, or a back press, finishes this
 * screen with RESULT_OK.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockholderInfo;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.task.UpdateStockholderInfoTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * @Description: 认证状态，成功及失败业务处理
 */
public class StockHolderResultActivity extends SuningBaseActivity {

    // 展示结果文字
    private TextView tvResult;
    // 展示结果标识
    private ImageView ivResultTag;
    // 温馨提示内容
    private TextView tvMessage;
    private TextView tvMessage1;
    // 操作按钮
    private Button btnAction;
    // 常用电话
    private TextView phoneNumber;
    // 记录入口
    private int sourceFrom;
    // 结果类型
    private int resultType;


    /**
     * Returns no title, so initData sets the page name to null while page statistics stay enabled
     * below.
     */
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
        setContentView(R.layout.myebuy_stock_result_activity, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.myebuy_stock_result);
        // Views must be bound before initData, because initData writes into them for the chosen
        // result type.
        initViews();
        initData();
    }

    private void initViews() {
        tvResult = (TextView) findViewById(R.id.tv_stock_result);
        ivResultTag = (ImageView) findViewById(R.id.iv_stock_result_tag);
        tvMessage = (TextView) findViewById(R.id.tv_stock_result_message);
        tvMessage1 = (TextView) findViewById(R.id.tv_stock_result_message1);
        btnAction = (Button) findViewById(R.id.btn_stock_result);
        phoneNumber = (TextView) findViewById(R.id.tv_stock_result_fail_phone);
    }

    private void initData() {
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        // Missing extras default to 0. A result_type outside 1 to 3 matches no case, so the views
        // keep their layout defaults and the button gets no listener.
        resultType = getIntent().getIntExtra("result_type", 0);
        // sourceFrom is only read later in onNetResult, where only the values 4 and 5 lead to any
        // action.
        sourceFrom = getIntent().getIntExtra("source_from", 0);
        switch (resultType) {
            // Case 3 is the failure layout: it shows the phone number, hides the second message
            // line and turns the button into a resubmit.
            case 3:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_result_fail));
                //提交失败状态
                Drawable drawableFail = getResources().getDrawable(R.drawable.stock_fail_tag);
                // setCompoundDrawables draws nothing until bounds are set, so the bounds are first
                // sized to the drawable's minimum width and height.
                drawableFail.setBounds(0, 0, drawableFail.getMinimumWidth(), drawableFail.getMinimumHeight());
                tvResult.setCompoundDrawables(drawableFail, null, null, null);
                tvResult.setText(R.string.myebuy_stock_sh_fail);
                ivResultTag.setImageResource(R.drawable.stock_fail);
                tvMessage.setText(R.string.myebuy_stock_fail_title);
                tvMessage1.setVisibility(View.GONE);
                btnAction.setText(R.string.myebuy_stock_fail_sub);
                phoneNumber.setVisibility(View.VISIBLE);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("130003017");
                        StatisticsTools.setSPMClick("130", "3", "130003017",
                                null, null);
                        // The outcome of the resubmission arrives asynchronously in onNetResult.
                        retryRequest();
                    }
                });
                break;
            // Case 2 is the success layout: the phone number and second message line are hidden,
            // and the button opens the home page.
            case 2:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_result_success));
                //提交成功状态
                Drawable drawableSuccess = getResources().getDrawable(R.drawable.stock_success_tag);
                drawableSuccess.setBounds(0, 0, drawableSuccess.getMinimumWidth(), drawableSuccess.getMinimumHeight());
                tvResult.setCompoundDrawables(drawableSuccess, null, null, null);
                tvResult.setText(R.string.myebuy_stock_sh_success);
                ivResultTag.setImageResource(R.drawable.stock_success);
                tvMessage.setText(R.string.myebuy_stock_success_title);
                tvMessage1.setVisibility(View.GONE);
                btnAction.setText(R.string.myebuy_stock_sh_sub);
                phoneNumber.setVisibility(View.GONE);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("130003016");
                        StatisticsTools.setSPMClick("130", "3", "130003016",
                                null, null);
                        //返回首页
                        PageNavigator pageNavigator = new PageNavigator(StockHolderResultActivity.this);
                        pageNavigator.openHomePage();
                    }
                });
                break;
            // Case 1 is the not-yet-authenticated layout. It is the only case that shows the
            // second message line. Its button reports the same click code as the success case and
            // also opens the home page.
            case 1:
                getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_stock_result_authentication));
                //未认证状态
                Drawable drawableAuthentication = getResources().getDrawable(R.drawable.stock_authentication_tag);
                drawableAuthentication.setBounds(0, 0, drawableAuthentication.getMinimumWidth(), drawableAuthentication.getMinimumHeight());
                tvResult.setCompoundDrawables(drawableAuthentication, null, null, null);
                tvResult.setText(R.string.myebuy_stock_sh);
                ivResultTag.setImageResource(R.drawable.stock_authentication);
                tvMessage.setText(R.string.myebuy_stock_sh_title);
                tvMessage1.setVisibility(View.VISIBLE);
                btnAction.setText(R.string.myebuy_stock_sh_sub);
                phoneNumber.setVisibility(View.GONE);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("130003016");
                        StatisticsTools.setSPMClick("130", "3", "130003016",
                                null, null);
                        // 跳转首页
                        PageNavigator pageNavigator = new PageNavigator(StockHolderResultActivity.this);
                        pageNavigator.openHomePage();
                    }
                });
                break;
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // retryRequest is the only place this class starts a task, so a non-null task here is
        // handled as that resubmission and its data is cast to StockholderInfo.
        if (task != null) {
            if (result.isSuccess()) {
                StockholderInfo info = (StockholderInfo) result.getData();
                Intent mIntent = new Intent();
                // From entry 4, the returned info goes to StockHolderMainActivity under request
                // code 1001, and that screen's OK result is forwarded in onActivityResult. From
                // entry 5, this screen closes with RESULT_OK and an empty intent. Any other entry
                // value leaves the screen open.
                if (sourceFrom == 4) {
                    mIntent.putExtra("stockHolderBasicInfo", info);
                    mIntent.setClass(this, StockHolderMainActivity.class);
                    startActivityForResult(mIntent, 1001);
                } else if (sourceFrom == 5) {
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            } else {
                // A failed request only shows a toast and leaves the screen open, so the user can
                // press the button again.
                displayToast(R.string.myebuy_network_error_hold_on_try);
            }
        }
    }

    /**
     * 重新提交
     */
    private void retryRequest() {
        UpdateStockholderInfoTask task = new UpdateStockholderInfoTask();
        executeNetTask(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is acted on. It passes the main screen's data intent
        // back to this screen's caller. Any other result leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }


    @Override
    public boolean onBackKeyPressed() {
        // Back reports RESULT_OK whatever the result type, and returning true marks the key as
        // handled.
        setResult(RESULT_OK);
        finish();
        return true;
    }
}
