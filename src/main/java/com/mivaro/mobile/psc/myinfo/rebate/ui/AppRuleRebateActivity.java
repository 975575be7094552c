/*
 * Detail screen for one APP rebate rule item. It takes a title, status and soaNo from the
 * launching intent, asks AppRuleRebatePresenter for the detail, and renders the result as one
 * block of text. createPresenter supplies that presenter through buildPresenter. onCreate looks up
 * the views before starting the load, so the result and error callbacks find them. Of the view
 * callbacks, only showActivityDetail and showMessage change the screen.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.AppRuleClickListener;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.AppRuleRebatePresenter;
import com.mivaro.mobile.psc.myinfo.rebate.view.AppRuleRebateView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;

import java.util.List;

public class AppRuleRebateActivity extends SuningActivity implements AppRuleClickListener, AppRuleRebateView  {

    private TextView contentText;
    private ScrollView scrollView;
    private CustomsEmptyView emptyView;
    @Override
    public BaseActivityPresenter createPresenter (){
        return buildPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_rule_rebate_details,true);
        initViews();
        loadIntentData();
    }
    /**
     * Loads only when both the status and soaNo extras are non-empty; if either is missing nothing
     * is requested and the screen stays as laid out.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null &&
                !TextUtils.isEmpty(intent.getStringExtra("status"))) {
            String status = intent.getStringExtra("status");
            if(intent != null &&
                    !TextUtils.isEmpty(intent.getStringExtra("soaNo"))){
                String soaNo = intent.getStringExtra("soaNo");
                // presenter is checked for null and cast to AppRuleRebatePresenter, the type that
                // buildPresenter creates.
                if (presenter != null) {
                    ((AppRuleRebatePresenter) presenter).loadAppRuleRebateDetail(soaNo,status);
                }
            }
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to a running instance re-runs the same load as onCreate.
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initViews() {
        Intent intent = getIntent();
        // A non-empty title extra overrides the default detail title resource.
        if (intent != null &&
                !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            setHeaderTitle(intent.getStringExtra("title"));
        }else{
            setHeaderTitle(R.string.supplier_reback_details_title);
        }
        setSatelliteMenuVisible(false);

        contentText = (TextView) findViewById(R.id.tv_content);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    public AppRuleRebatePresenter buildPresenter() {
        return new AppRuleRebatePresenter(this);
    }

    @Override
    protected boolean onBackKeyPressed() {
        StatisticsReporter.trackClick(StatisticsIds.APP_RULE_REBATE_BACK);
        return super.onBackKeyPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(String s, String s1, String s2, String s3) {

    }

    /**
     * This and the other empty view callbacks mean that failures, network errors and rule or
     * rebate details change nothing on this screen.
     */
    @Override
    public void showFailure(String message) {

    }

    @Override
    public void showLoading() {
        // Only writes an empty log line; no loading indicator is shown.
        SuningLog.i("","");
    }

    @Override
    public void showNetworkError() {

    }
    @Override
    public void showError(String result, String errorMessage) {
    }
    @Override
    public void showRuleDetail(AppRuleRebateDetailsData.DataBean data) {
    }
    @Override
    public void showRebateDetail(RebateDetailsData.DataBean data) {
    }

    @Override
    public void showActivityDetail(APPRuleRebateActivityDetailData.DataBean data) {
        if (data!=null) {
            // The text is built as detailsUp, a blank line, one paragraph per non-null item, then
            // detailsDown; trim strips leading and trailing whitespace, such as the blank lines
            // left when detailsDown is empty.
            StringBuffer stringBf = new StringBuffer();
            String detailsUp = data.getDetailsUp();
            stringBf.append(detailsUp);
            stringBf.append("\n");
            stringBf.append("\n");
            List<APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO> detailsMiddle = data.getDetailsMiddle();
            if (GeneralUtils.isNotNullOrZeroSize(detailsMiddle)){
                // Null list entries are skipped without ending the loop.
                for (int i = 0; i < detailsMiddle.size(); i++) {
                    APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO listVO = detailsMiddle.get(i);
                    if (listVO!=null){
                        String cmmdtyName = listVO.getCmmdtyName();
                        String cmmdtyCode = listVO.getCmmdtyCode();
                        String supplierName = listVO.getSupplierName();
                        String locatName = listVO.getLocatName();
                        // Each item line is the name, two tabs and the code, then supplier and
                        // location, joined by the two product_app_rule_rebate string resources and
                        // followed by a blank line.
                        stringBf.append(cmmdtyName);
                        stringBf.append("\t");
                        stringBf.append("\t");
                        stringBf.append(cmmdtyCode);
                        stringBf.append(getString(R.string.product_app_rule_rebate_gong));
                        stringBf.append(supplierName);
                        stringBf.append(getString(R.string.product_app_rule_rebate_ji));
                        stringBf.append(locatName);
                        stringBf.append("\n");
                        stringBf.append("\n");
                    }
                }
            }
            String detailsDown = data.getDetailsDown();
            stringBf.append(detailsDown);
            String mTextString = stringBf.toString().trim();
            if (contentText!=null) {
                contentText.setText(mTextString);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The scroll view is hidden on every call, but the empty view is set up only while it is
        // still GONE, so repeat calls don't reapply the message and image.
        scrollView.setVisibility(View.GONE);
        if (emptyView != null) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                // Shows a fixed string resource, not the message argument.
                emptyView.setMessage(getString(R.string.commit_audit_pass_fail));
                emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
                emptyView.showRetry();
            }
        }
    }
}
