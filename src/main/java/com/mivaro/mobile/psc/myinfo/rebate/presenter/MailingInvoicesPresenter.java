/*
 * Reads and saves invoice mailing details for one material id and ticket rebate serial number.
 * loadMailingInvoices and saveMailingInvoices forward their strings to the rebate repository, and
 * onJsonResult handles the query response (task id 7) and the save response (task id 8). In both,
 * success needs a successful network result with data and a payload code of "000000", and every
 * failure is reported to statistics. The two tasks differ in how failures reach the view: the
 * query always goes through showError, while the save uses showFailure for a bad code and
 * showLoading when the call failed.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.MailingInvoicesView;

public class MailingInvoicesPresenter extends BaseActivityPresenter<MailingInvoicesView> {

    private SupplierRebateRepository repository;

    public MailingInvoicesPresenter(SuningActivity activity) {
        // The repository is built with this presenter and the activity.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 查询开票信息
     */
    public void loadMailingInvoices(String mMaterialId, String mTicketRebateSerialNo) {
        repository.getMailingInvoices(mMaterialId, mTicketRebateSerialNo);
    }

    /**
     * 保存开票信息
     */
    public void saveMailingInvoices(String mMaterialId, String mTicketRebateSerialNo, String mContacts, String mReceivingAddress, String mHandsetContacts) {
        // Contact, address and handset values are forwarded as given; nothing here checks them.
        repository.saveMailingInvoices(mMaterialId, mTicketRebateSerialNo, mContacts, mReceivingAddress, mHandsetContacts);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or a detached view ends handling.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {

            case 7:
                if (result.isSuccess() && result.getData() != null) {

                    MailingInvoicesQueryData mMailingInvoicesQueryData = (MailingInvoicesQueryData) result.getData();
                    if (mMailingInvoicesQueryData != null && !TextUtils.isEmpty(mMailingInvoicesQueryData.getCode())
                            && "000000".equals(mMailingInvoicesQueryData.getCode())) {
                        view.showQueryResult(mMailingInvoicesQueryData.getData());
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(mMailingInvoicesQueryData.getCode(), mMailingInvoicesQueryData.getMsg());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    // A failed query still goes through showError, with an empty code and message,
                    // rather than showLoading as the save does.
                    view.showError("", "");
                }

                break;
            case 8:
                if (result.isSuccess() && result.getData() != null) {
                    MailingInvoicesSaveData mMailingInvoicesSaveData = (MailingInvoicesSaveData) result.getData();
                    if (mMailingInvoicesSaveData != null && !TextUtils.isEmpty(mMailingInvoicesSaveData.getCode())
                            && "000000".equals(mMailingInvoicesSaveData.getCode())) {
                        // Only a code of "000000" counts as saved; any other code falls to the
                        // failure branch below.
                        view.showSaveResult(mMailingInvoicesSaveData.getData());
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        // A rejected save is reported to statistics, and its code and message go
                        // to showFailure.
                        view.showFailure(mMailingInvoicesSaveData.getCode(), mMailingInvoicesSaveData.getMsg());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array responses are left to the base class.
        super.onJsonArrayResult(task, result);
    }


}
