/*
 * Shows a questionnaire's intro page and decides whether the user may start it. loadData reads the
 * questionnaireId extra and asks QuestionPresenter to check it. onCheckResult then either requests
 * the questions, whose data arrives in showQuestion, or sends the user to QuestionSuccessActivity
 * as already answered. showQuestion fills in the title and description, shows the start button and
 * keeps the data that the start click bundles for QuestionDetailActivity. onError toasts any
 * message and closes the page, while network and retry failures show the empty view instead.
 */
package com.mivaro.mobile.user.questions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.base.widget.CustomsEmptyView;
import com.mivaro.mobile.user.questions.bean.QuestionResp;
import com.mivaro.mobile.user.questions.view.QuestionView;
import com.mivaro.mobile.user.questions.presenter.QuestionPresenter;

import java.util.ArrayList;
import java.util.List;

public class QuestionStartActivity extends SuningLsyBaseActivity implements View.OnClickListener, QuestionView {
    /**
     * Hot-patch redirect used by Robust.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Widgets of page.
     */
    private ImageView closeButton;
    private Button startButton;
    private TextView titleView;
    private TextView contentView;
    /**
     * Shown on network or retry failures through showEmptyView.
     */
    private CustomsEmptyView emptyView;

    /**
     * Global value instance.
     */
    private String questionnaireId;
    /**
     * Null until showQuestion runs. showQuestion also makes the start button visible, and the
     * start click bundles whatever is stored here.
     */
    private QuestionResp.DataEntity questionData;

    public QuestionStartActivity() {
        // Empty rather than null until loadData reads the extra.
        questionnaireId = "";
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 37697, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_question_start, false);
        // initViews must run first, because bindListeners and the later presenter callbacks use
        // the widgets it finds.
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = (ImageView) findViewById(R.id.iv_close);
        startButton = (Button) findViewById(R.id.btn_start);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton.setOnClickListener(QuestionStartActivity.this);
        startButton.setOnClickListener(QuestionStartActivity.this);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the check is started here; the questions themselves are requested later, in
        // onCheckResult.
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("questionnaireId", questionnaireId));
        ((QuestionPresenter) presenter).checkAnswer(pairs);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 37701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_start) {
            // Records the click, then passes the data inside a nested Bundle under "bundle", where
            // QuestionDetailActivity.loadData looks for it. The title comes from the TextView that
            // showQuestion filled.
            StatisticsHelper.clickEventByName(TrackingIds.QUESTION_START_CLICK);
            Intent intent = new Intent(this, QuestionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", questionData);
            bundle.putString("questionnaireId", questionnaireId);
            bundle.putString("title", titleView.getText().toString());
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            // Finishing here means Back from the questions does not return to this intro page.
            finish();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0043_pgcate:10009_pgtitle:问卷页_lsyshopid_roleid";
    }

    public QuestionPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37702, new Class[0], QuestionPresenter.class);
        if (result.isSupported) {
            return (QuestionPresenter) result.result;
        }
        return new QuestionPresenter(this);
    }

    @Override
    public void showQuestion(QuestionResp.DataEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 37703, new Class[]{QuestionResp.DataEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        startButton.setVisibility(View.VISIBLE);
        titleView.setText(item.getTitle());
        // An empty or null description clears the text. Otherwise the description is parsed as
        // HTML, so its markup is rendered rather than shown as raw tags.
        if (TextUtils.isEmpty(item.getDesc())) {
            contentView.setText("");
        } else {
            contentView.setText(Html.fromHtml(item.getDesc()));
        }
        questionData = item;
    }

    @Override
    public void onCheckResult(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, quickRedirect, false, 37704, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status "0" loads the questions. Status "1", or an empty or null status, opens
        // QuestionSuccessActivity with type "1" and closes this page. Any other value does nothing
        // and leaves the page as it is.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                List<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicNameValuePair("questionnaireId", questionnaireId));
                ((QuestionPresenter) presenter).loadQuestion(pairs);
            } else if (status.equals("1")) {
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
    public void onSubmitResult(String code, String desc) {

    }

    @Override
    public void onError(String code, String desc) {
        if (PatchProxy.proxy(new Object[]{code, desc}, this, quickRedirect, false, 37706, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page finishes whether or not there was a message to show.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil2.show(desc);
        }
        finish();
    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEmptyView();
    }

    @Override
    public void onRetryError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEmptyView();
    }

    /**
     * Returns early unless the view exists and is GONE, so a view that is already VISIBLE or
     * INVISIBLE is left unchanged.
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37705, new Class[0], Void.TYPE).isSupported || emptyView == null || emptyView.getVisibility() != View.GONE) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyText(getString(R.string.user_mining_sales_search_orderlist_no_network));
        emptyView.setEmptyImage(R.drawable.user_shopping_cart_network_loadfail);
    }
}
