/*
 * Lets the user pick among label filters in a full-screen list and returns the labels to the
 * caller. The list arrives in the intent extra "tag_label_request" and is shown through
 * LabelFilterAdapter. On confirm, the same list instance goes back in the "tag_label_result" extra
 * with result code 1000. Reset is delegated to the adapter, and every finish plays a slide-right
 * exit animation and logs a tracking event.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.list.adapter.LabelFilterAdapter;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;

/**
 * 描述：选择更多标签界面
 *
 */

public class PSCFilterActivity extends SuningActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private View backView;
    private TextView resetText;
    private TextView sureText;
    private LabelFilterAdapter filterAdapter;
    private ArrayList<LabelListResp.LabelResultVo> labelResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psc_search_filter);
        // Stretches the window to full width and height after the content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //判断网络
        if (!isNetworkAvailable()) {
            // finish() does not return from onCreate, so when offline the intent is still read and
            // the views are still built.
            displayToast(getString(R.string.eva_net_error));
            finish();
        }
        readIntentLabels();
        initViews();
    }

    //读取intent传递过来的参数
    private void readIntentLabels() {
        Intent intent = getIntent();
        if (intent != null) {
            //标签信息
            ArrayList<LabelListResp.LabelResultVo> intentLabels = intent.getParcelableArrayListExtra("tag_label_request");
            // labelResults stays null when the extra is missing or empty, and the adapter is then
            // given null.
            if (GeneralUtils.isNotNullOrZeroSize(intentLabels)) {
                labelResults = intentLabels;
            }
        }
    }

    private void initViews() {
        backView = findViewById(R.id.v_back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        resetText = (TextView) findViewById(R.id.tv_reset);
        sureText = (TextView) findViewById(R.id.tv_sure);

        filterAdapter = new LabelFilterAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);
        // The adapter and sendResult share this one list object, so the list returned on confirm
        // is the instance shown here.
        filterAdapter.setLabelList(labelResults);

        backView.setOnClickListener(this);
        resetText.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    @Override
    public void finish() {
        // When this activity is embedded, the exit transition is overridden on the parent,
        // otherwise on this activity. The tracking event fires on every finish, including after
        // confirm or a failed network check.
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.activity_slide_right_out);
        } else {
            overridePendingTransition(0, R.anim.activity_slide_right_out);
        }
        StatisticsToolsUtil.setClickEvent(TrackingCodes.swipeBackThreeLevel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.tv_reset:
                filterAdapter.resetFilters();
                StatisticsToolsUtil.setClickEvent(TrackingCodes.clickFilterReset);
                break;
            case R.id.tv_sure:
                StatisticsToolsUtil.setClickEvent(TrackingCodes.clickFilterConfirm);
                // The result is set before finish so it reaches the caller. 1000 is a custom code
                // rather than RESULT_OK, so the caller must check for 1000.
                sendResult(1000);
                finish();
                break;
            default:
                break;
        }
    }

    private void sendResult(int resultCode) {
        Intent intent = new Intent();
        // A null or empty list leaves the extra out entirely, so the caller finds no
        // "tag_label_result" rather than an empty list.
        if (GeneralUtils.isNotNullOrZeroSize(labelResults))
            intent.putParcelableArrayListExtra("tag_label_result", labelResults);
        setResult(resultCode, intent);
    }
}
