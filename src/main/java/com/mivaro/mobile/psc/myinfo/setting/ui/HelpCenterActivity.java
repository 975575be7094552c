/*
 * Shows a help-center menu of nine text rows and opens each row as a web page. onCreate inflates
 * the layout, looks up every row, and registers the activity itself as the only click listener.
 * onClick maps the tapped row's id to a URL constant from UrlConstants. It then starts
 * HelpWebviewActivity with that URL under the "help_html_url" extra, which that activity reads
 * back to load the page.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.constants.UrlConstants;

public class HelpCenterActivity extends SuningActivity implements View.OnClickListener {

    /**
     * There is one field per help row. initViews fills them and only bindClickListeners reads
     * them, so they stay null until onCreate has run both.
     */
    private TextView orderTrackView;
    private TextView cancelOrderView;
    private TextView deliveryQueryView;
    private TextView deliveryCommitmentView;
    private TextView policyView;
    private TextView inspectionView;
    private TextView paymentMethodView;
    private TextView recoverPasswordView;
    private TextView modifyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center, true);
        // initViews must run before bindClickListeners, because binding dereferences every view
        // field and would throw a NullPointerException on a field still null.
        initViews();
        bindClickListeners();
        setHeaderBackVisible(true);
        setHeaderTitle(R.string.help_center);
        setSatelliteMenuVisible(false);

    }

    // 初始化控件引用
    private void initViews() {
        orderTrackView = (TextView) findViewById(R.id.tv_order_track);
        cancelOrderView = (TextView) findViewById(R.id.tv_cancel_order);
        deliveryQueryView = (TextView) findViewById(R.id.tv_delivery_query);
        deliveryCommitmentView = (TextView) findViewById(R.id.tv_delivery_commitment);
        policyView = (TextView) findViewById(R.id.tv_policy);
        inspectionView = (TextView) findViewById(R.id.tv_inspection);
        paymentMethodView = (TextView) findViewById(R.id.tv_payment_method);
        recoverPasswordView = (TextView) findViewById(R.id.tv_recover_password);
        modifyView = (TextView) findViewById(R.id.tv_modify);
    }

    // 绑定点击事件的独立方法
    private void bindClickListeners() {
        // All nine rows share this activity as their listener, so onClick has to tell them apart
        // by view id.
        orderTrackView.setOnClickListener(this);
        cancelOrderView.setOnClickListener(this);
        deliveryQueryView.setOnClickListener(this);
        deliveryCommitmentView.setOnClickListener(this);
        policyView.setOnClickListener(this);
        inspectionView.setOnClickListener(this);
        paymentMethodView.setOnClickListener(this);
        recoverPasswordView.setOnClickListener(this);
        modifyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built up front on every click and only the switch picks the URL. A view id
        // with no matching case leaves the intent unstarted.
        Intent intent = new Intent(HelpCenterActivity.this, HelpWebviewActivity.class);
        switch (v.getId()) {
            case R.id.tv_order_track:
                // This extra key must stay identical to the one HelpWebviewActivity reads, or the
                // web page receives no URL.
                intent.putExtra("help_html_url", UrlConstants.queryPage);
                startActivity(intent);
                break;
            case R.id.tv_cancel_order:
                intent.putExtra("help_html_url", UrlConstants.cancelPage);
                startActivity(intent);
                break;
            case R.id.tv_delivery_query:
                intent.putExtra("help_html_url", UrlConstants.expressStatus);
                startActivity(intent);
                break;
            case R.id.tv_delivery_commitment:
                intent.putExtra("help_html_url", UrlConstants.expressPromise);
                startActivity(intent);
                break;
            case R.id.tv_policy:
                // The policy row opens the expressFee URL, so the row's id and its constant do not
                // share a name.
                intent.putExtra("help_html_url", UrlConstants.expressFee);
                startActivity(intent);
                break;
            case R.id.tv_inspection:
                intent.putExtra("help_html_url", UrlConstants.inspectionPage);
                startActivity(intent);
                break;
            case R.id.tv_payment_method:
                intent.putExtra("help_html_url", UrlConstants.paymentPage);
                startActivity(intent);
                break;
            case R.id.tv_recover_password:
                intent.putExtra("help_html_url", UrlConstants.passwordPage);
                startActivity(intent);
                break;
            case R.id.tv_modify:
                intent.putExtra("help_html_url", UrlConstants.modifyAccountPage);
                startActivity(intent);
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        // Returns a fixed page tag to the base activity's statistics hook. The ids and title
        // inside it are literal text, with nothing substituted.
        return "pageid:lsysh0056_pgcate:10009_pgtitle:个人中心-帮助中心_lsyshopid_roleid";
    }
}
