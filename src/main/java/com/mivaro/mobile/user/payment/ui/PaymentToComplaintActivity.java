/*
 * Collects the appeal text for a store's fine and hands it, with the store code and punishment id
 * from the intent, to FineComplaintPresenter, which createPresenter builds and onClick reaches
 * through the inherited presenter field. The presenter answers through the FineComplaintView
 * callbacks: success sets result 1 and finishes, failure shows a toast. The image upload callbacks
 * do nothing here.
 */
package com.mivaro.mobile.user.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.payment.bean.ComplaintCommitParams;
import com.mivaro.mobile.user.payment.bean.UploadImageRespBean;
import com.mivaro.mobile.user.payment.presenter.FineComplaintPresenter;
import com.mivaro.mobile.user.payment.view.FineComplaintView;
import com.mivaro.mobile.user.utils.ToastUtil;

/**
 * The complaint against a store's fine (the "storeCode" and "punishid" extras): the user writes
 * the appeal and commits it; a committed complaint closes the screen with result 1, so the list
 * that opened it loads again.
 */
public class PaymentToComplaintActivity extends SuningLsyBaseActivity implements FineComplaintView, View.OnClickListener {
    private EditText contentEdit;

    /**
     * The presenter is built with this activity as its view, so its callbacks land in the methods
     * below.
     */
    @Override
    public BasePresenter createPresenter() {
        return new FineComplaintPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fine_complaint, true);
        setHeaderTitle(R.string.user_fine_complaint_title);
        contentEdit = (EditText) findViewById(R.id.et_complaint_content);
        findViewById(R.id.btn_commit_complaint).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so text of only spaces counts as empty and is refused with a toast before any
        // request is sent.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMessage(this, getString(R.string.user_fine_complaint_empty));
            return;
        }
        ComplaintCommitParams params = new ComplaintCommitParams();
        params.setStoreCode(getIntent().getStringExtra("storeCode"));
        // Both ids come from the extras the opening screen set; a missing extra gives null, which
        // goes into the params as it is.
        params.setStorePunishId(getIntent().getStringExtra("punishid"));
        params.setAppealContent(content);
        ((FineComplaintPresenter) presenter).commitComplaint(params);
    }

    @Override
    public void onUploadImageSuccess(UploadImageRespBean bean) {
    }

    @Override
    public void onUploadImageFail(UploadImageRespBean bean) {
    }

    @Override
    public void onCommitComplaintSuccess() {
        setResult(1);
        finish();
    }

    @Override
    public void onCommitComplaintFail(BaseRespBean bean) {
        // A null answer or one with an empty message falls back to the generic failure text;
        // otherwise the server's own message is shown.
        String message = bean == null || TextUtils.isEmpty(bean.getMsg()) ? getString(R.string.user_fine_complaint_fail) : bean.getMsg();
        ToastUtil.showMessage(this, message);
    }
}
