/*
 * Reads and saves the postal address used for mailing invoices for a supplier and usage type. Both
 * calls go through the activity-bound repository, and replies return via onTaskResult: id 7
 * carries the stored address and id 8 the save outcome. Every failure path on both ids reports the
 * task to statistics before calling the view. A failed query always reaches onRequestError, while
 * a failed save splits into onSaveError for server codes and onNetworkError for transport.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.MailingInvoicesView;

public class MailingInvoicesPresenter extends BasePresenter<MailingInvoicesView> {
    private SupplierRebateRepository repository;

    public MailingInvoicesPresenter(SuningLsyBaseActivity activity) {
        // Passing this makes both the query and the save report back through onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 获取 邮寄发票
     */
    public void loadMailingInvoices(String supplierCode, String usageType) {
        repository.getMailingInvoices(supplierCode, usageType);
    }

    /**
     * 保存 邮寄发票
     */
    public void saveMailingInvoices(String supplierCode, String usageType, String address, String addressee, String telePhone) {
        // Address, addressee and phone are forwarded as given; the presenter does no checking of
        // its own on them.
        repository.saveMailingInvoices(supplierCode, usageType, address, addressee, telePhone);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            MailingInvoicesQueryData data;
            switch (task.getId()) {
                case 7:    //发票邮寄地址查询
                    if (result.isSuccess() && null != result.getData()) {
                        data = (MailingInvoicesQueryData) result.getData();
                        // Only code "000000" yields onDataLoaded; any other code is reported and
                        // passed on with the server's code and message.
                        if (null != data && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onDataLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onRequestError(data.getCode(), data.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // Empty code and message in the same callback mark a transport failure
                        // rather than a server rejection.
                        view.onRequestError("", "");
                    }
                    break;
                case 8:    //发票邮寄地址保存
                    if (result.isSuccess() && null != result.getData()) {
                        // The save reply is read as a separate response type from the query reply.
                        MailingInvoicesSaveData saveResult = (MailingInvoicesSaveData) result.getData();
                        // A save counts as done only on code "000000"; the inner data is handed to
                        // onSaveSuccess as is.
                        if (null != saveResult && !TextUtils.isEmpty(saveResult.getCode()) && "000000".equals(saveResult.getCode())) {
                            view.onSaveSuccess(saveResult.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onSaveError(saveResult.getCode(), saveResult.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // A failed save request goes to onNetworkError, not onRequestError as a
                        // failed query does.
                        view.onNetworkError();
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
