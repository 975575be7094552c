/*
 * Shows the introduction to a questionnaire and decides whether the user may answer it. On
 * creation it asks QuestionPresenter for the answered state. A "0" status leads to loading the
 * questionnaire, whose title and HTML description fill the screen and reveal the start button. A
 * "1" or empty status goes straight to the already-answered result screen. The start button hands
 * the loaded questionnaire to QuestionDetailActivity and closes this screen.
 */
package com.mivaro.mobile.psc.myinfo.questions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.presenter.QuestionPresenter;
import com.mivaro.mobile.psc.myinfo.questions.view.QuestionView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;

import java.util.ArrayList;
import java.util.List;

public class QuestionStartActivity extends SuningActivity implements View.OnClickListener, QuestionView {
    private ImageView closeButton;
    private Button startButton;
    private TextView titleView;
    private TextView contentView;
    private QuestionResp.DataEntity questionnaire;
    private CustomsEmptyView emptyView;
    /**
     * Read from the launching intent and sent with both the check request and the load request.
     */
    private String questionnaireId = "";

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_start, false);
        initViews();
        bindListeners();
        loadQuestionnaire();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        startButton = (Button) findViewById(R.id.btn_start);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    private void loadQuestionnaire() {
        // Only the answered-state check is sent here; the questionnaire itself is requested later,
        // from onCheckAnswered.
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("questionnaireId", questionnaireId));
        ((QuestionPresenter) presenter).checkAnswers(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_start:
                StatisticsReporter.trackClick(StatisticsIds.QUESTION_START);
                // Packs the loaded questionnaire, its id and the shown title into a nested
                // "bundle" extra, the layout QuestionDetailActivity reads. This screen then
                // closes, so Back from the questions does not return here.
                Intent intent = new Intent(QuestionStartActivity.this, QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", questionnaire);
                bundle.putString("questionnaireId", questionnaireId);
                bundle.putString("title", titleView.getText().toString());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    public QuestionPresenter buildPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void onQuestionLoaded(QuestionResp.DataEntity dataEntity) {
        startButton.setVisibility(View.VISIBLE);
        titleView.setText(dataEntity.getTitle());
        // An empty description clears the text instead of going through Html.fromHtml; a non-empty
        // one is rendered with its HTML tags.
        if (TextUtils.isEmpty(dataEntity.getDesc())) {
            contentView.setText("");
        } else {
            contentView.setText(Html.fromHtml(dataEntity.getDesc()));
        }
        // Stored for the start button, which passes it on as the "data" parcelable.
        questionnaire = dataEntity;
    }

    @Override
    public void onCheckAnswered(String status) {
        // Status "0" loads the questionnaire. "1" and an empty or null status both open the result
        // screen as type "1". Any other value does nothing.
        if (!TextUtils.isEmpty(status)){
            if (status.equals("0")) {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("questionnaireId", questionnaireId));
                ((QuestionPresenter) presenter).loadQuestions(params);
            } else if (status.equals("1")){
                //已答说明
                Intent intent = new Intent(this, QuestionSuccessActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, QuestionSuccessActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCommitResult(String errorCode, String msg) {

    }

    @Override
    public void onError(String errorCode, String msg) {
        // Every error shows the server message when there is one and then leaves the screen.
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.showAppToast(msg);
        }
        finish();
    }

    private void showEmptyView() {
        // Only a hidden empty view is filled, so repeated calls do not reset it; it always shows
        // the no-network message and image.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
            emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
        }
    }

    /**
     * A loading signal shows the same empty view as a network error.
     */
    @Override
    public void showLoading() {
        showEmptyView();
    }

    @Override
    public void showNetworkError() {
        showEmptyView();
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0043_pgcate:10009_pgtitle:"+"问卷页"+"_lsyshopid_roleid";
    }
}
