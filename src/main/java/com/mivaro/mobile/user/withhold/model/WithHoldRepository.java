/*
 * Implements the data source by building one request object per operation and handing it to a
 * single shared RequestHost. Before execute is called, each request gets its own numeric id from 1
 * to 6 and loading type 0. The constructor binds the host to an activity before any request can
 * run. No method returns a result, so responses must reach callers through whatever the host does
 * with them.
 */
package com.mivaro.mobile.user.withhold.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.user.homepage.request.RescissionInfoRequest;
import com.mivaro.mobile.user.withhold.request.QuerySettingRequest;
import com.mivaro.mobile.user.withhold.request.SelectListRequest;
import com.mivaro.mobile.user.withhold.request.SetWithHoldRequest;
import com.mivaro.mobile.user.withhold.request.SignInfoRequest;
import com.mivaro.mobile.user.withhold.request.WithHoldActionRequest;

public class WithHoldRepository implements WithHoldDataSource {
    /**
     * Single host used by all six methods, set once in the constructor.
     */
    private RequestHost pscNetTask;


    public WithHoldRepository(RequestHost task, SuningLsyBaseActivity activity) {
        this.pscNetTask = task;
        // The activity is attached here, before any request method can call execute on the host.
        this.pscNetTask.setActivity(activity);
    }

    @Override
    public void getWithHoldSetting() {
        QuerySettingRequest querySettingRequest = new QuerySettingRequest();
        // Ids 1 to 6 are each used by exactly one method in this class; keep any new id distinct
        // from these.
        querySettingRequest.setId(1);
        querySettingRequest.setLoadingType(0);
        pscNetTask.execute(querySettingRequest);
    }

    @Override
    public void getWithHoldSelect(String code, String identity) {
        SelectListRequest selectListRequest = new SelectListRequest(code, identity);
        selectListRequest.setId(2);
        selectListRequest.setLoadingType(0);
        pscNetTask.execute(selectListRequest);
    }

    @Override
    public void commitWithHoldSelect(String code, String selectedCodes) {
        SetWithHoldRequest setWithHoldRequest = new SetWithHoldRequest(code, selectedCodes);
        setWithHoldRequest.setId(3);
        setWithHoldRequest.setLoadingType(0);
        pscNetTask.execute(setWithHoldRequest);
    }

    @Override
    public void getWithHoldSignInfo() {
        SignInfoRequest signInfoRequest = new SignInfoRequest();
        signInfoRequest.setId(4);
        signInfoRequest.setLoadingType(0);
        pscNetTask.execute(signInfoRequest);
    }

    @Override
    public void getWithHoldRescissionInfo() {
        WithHoldActionRequest withHoldActionRequest = new WithHoldActionRequest();
        withHoldActionRequest.setId(5);
        withHoldActionRequest.setLoadingType(0);
        pscNetTask.execute(withHoldActionRequest);
    }

    @Override
    public void getEnterpriseRescissionInfo() {
        RescissionInfoRequest enterpriseRescissionRequest = new RescissionInfoRequest();
        enterpriseRescissionRequest.setId(6);
        enterpriseRescissionRequest.setLoadingType(0);
        pscNetTask.execute(enterpriseRescissionRequest);
    }
}
