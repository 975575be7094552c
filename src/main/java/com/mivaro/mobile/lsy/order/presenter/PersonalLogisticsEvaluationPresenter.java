/*
 * Loads one page of the personal logistics evaluation list for a fragment-hosted
 * PersonalLogisticsEvaluationView. The query passes the page number and task id 260 to a
 * MiningSalesRepository, which holds this presenter as its callback, and onJsonResult matches the
 * same id. The list is shown only for a successful call whose data is a
 * PersonalLogisticsEvaluationRespBean with code "000000" and a non-null list. Every other outcome
 * ends in showEvaluationError, and nothing is sent to statistics here.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.order.bean.PersonalLogisticsEvaluationRespBean;
import com.mivaro.mobile.lsy.order.model.MiningSalesRepository;
import com.mivaro.mobile.lsy.order.view.PersonalLogisticsEvaluationView;

/**
 * @类名：个人物流商商品评价管理-P
 */

public class PersonalLogisticsEvaluationPresenter extends BasePresenter2<PersonalLogisticsEvaluationView> {

    private MiningSalesRepository repository;

    public PersonalLogisticsEvaluationPresenter(BaseFragment baseFragment){
        repository=new MiningSalesRepository(this,baseFragment);
    }

    /**
    　* @描述: 个人物流商商品评价管理列表查询
    　* @方法名: queryPersonalLogisticsEvaluationList
    　* @参数: [pagenum]
    　* @返回值: void
    　*/
    public void queryPersonalLogisticsEvaluationList(int pagenum){

        // The task id 260 passed here must equal the case label in onJsonResult, or replies go
        // unhandled.
        repository.queryPersonalLogisticsEvaluationList(pagenum, 260);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (netResult != null && view != null) {
            switch (task.getId()) {
                case 260:
                    // The instanceof test guards the cast below. Data of any other type is treated
                    // the same as a failed call.
                    if (netResult.isSuccess() && netResult.getData() != null && netResult.getData() instanceof PersonalLogisticsEvaluationRespBean) {
                        PersonalLogisticsEvaluationRespBean respBean = (PersonalLogisticsEvaluationRespBean) netResult.getData();
                        if ("000000".equals(respBean.getCode()) && respBean.getData() != null) {
                            view.showEvaluationList(respBean.getData());
                        } else {
                            // The whole response bean is passed, so the view can read the server
                            // code and message itself.
                            view.showEvaluationError(respBean);
                        }
                    } else {
                        // The null is typed as BaseRespBean, so the call resolves to the method
                        // that takes that type.
                        view.showEvaluationError((BaseRespBean) null);
                    }
                    break;
            }
        }
    }
}
