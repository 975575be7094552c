/*
 * Starts the two network requests of the logistics chooser through ActivityNetHelper: the full
 * list and a search by name. The constructor binds the helper to the activity before any request
 * can run.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.chooseexpress.request.ExpressListRequest;
import com.mivaro.mobile.psc.myinfo.chooseexpress.request.ExpressSearchRequest;

/**
 * 功能描述：初始化presenter
 */
public class ExpressPresenter {

    private ActivityNetHelper view;

    public ExpressPresenter(ActivityNetHelper view, SuningActivity activity) {
        this.view = view;
        this.view.setActivity(activity);
    }

    /**
     * 加载物流数据列表
     */
    public void requestExpressList() {
        ExpressListRequest request = new ExpressListRequest();
        // The list request carries id 1 and the search carries id 2, keeping the two apart.
        request.setId(1);
        view.executeTask(request);
    }

    /**
     * 通过物流名称模糊查询物流信息
     */
    public void requestExpressByName(String newText) {
        ExpressSearchRequest expressSearchRequest = new ExpressSearchRequest(newText);
        expressSearchRequest.setId(2);
        expressSearchRequest.setLoadingType(0);
        view.executeTask(expressSearchRequest);
    }

}
