/*
 * Implements ShopcartRequester by wrapping each request in a task and handing it to the
 * RequestHost given to the constructor. Each of the seven methods tags its task with its own id: 1
 * goods list, 2 goods detail, 3 cart query, 4 quantity update, 5 add to cart, 6 line delete and 7
 * pre-check. Six tasks come from TaskFactory and are skipped when the factory returns null; only
 * the add-to-cart task is built here.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.DeleteShopcartLineParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsDetailParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QuerySmartShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.UpdateShopcartGoodsNumParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.TaskFactory;

import java.util.List;

/**
 * 购物车管理添加商品
 */

public class ShopcartRequesterImpl implements ShopcartRequester {

    /**
     * Host that runs every task; it is set once in the constructor.
     */
    private RequestHost view;


    /**
     * Binds the host to the activity before any task can run. A null host throws here, so the
     * view checks in the methods below never see a null from this constructor.
     */
    public ShopcartRequesterImpl(RequestHost host, SuningLsyBaseActivity activity) {
        view = host;
        host.setActivity(activity);
    }

    @Override
    public void addGoodsToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goodsList,
                               String provinceCode, String cityCode, String districtCode) {
        if (view != null) {
            // Built directly with setParam rather than through TaskFactory, so only the host is
            // checked before it runs.
            GoodsAddToCartTask asyncTask = new GoodsAddToCartTask();
            asyncTask.setParam(goodsList, provinceCode, cityCode, districtCode);
            asyncTask.setId(5);
            view.execute(asyncTask);
        }
    }

    @Override
    public void querySmartShopcart(QuerySmartShopcartParams params) {

        // When TaskFactory returns null for these params, nothing is sent and no error is raised;
        // the other factory-based methods below behave the same way.
        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createQuerySmartShopcartTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(3);
            view.execute(asyncTask);
        }
    }

    @Override
    public void updateGoodsNum(UpdateShopcartGoodsNumParams params) {

        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createUpdateShopcartGoodsNumTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(4);
            view.execute(asyncTask);
        }
    }

    @Override
    public void queryGoodsList(QueryRebateGoodsListParams params) {

        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createQueryRebateGoodsListTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(1);
            view.execute(asyncTask);
        }
    }

    @Override
    public void queryGoodsDetail(QueryRebateGoodsDetailParams params) {

        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createQueryRebateGoodsDetailTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(2);
            view.execute(asyncTask);
        }
    }

    @Override
    public void deleteShopcartLine(DeleteShopcartLineParams params) {

        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createDeleteShopcartLineTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(6);
            view.execute(asyncTask);
        }
    }

    @Override
    public void checkBeforeGoToShopcart(CheckBeforeGoToShopcartParams params) {

        SimpleSuningJsonTask2 asyncTask =  TaskFactory.createCheckBeforeGoToShopcartTask(params);
        if (view != null && asyncTask!=null) {
            asyncTask.setId(7);
            view.execute(asyncTask);
        }
    }
}
