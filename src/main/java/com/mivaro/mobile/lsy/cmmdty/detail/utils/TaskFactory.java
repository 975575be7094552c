/*
 * Maps each rebate request's params bean to its task class in com.mivaro.mobile.lsy.cydl.gen and
 * returns it as a SimpleSuningJsonTask2, so that callers depend only on the base type and the
 * params. Each method only constructs the task; running it, and handling its answer, is left to
 * the caller.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.DeleteShopcartLineParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsDetailParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QuerySmartShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.UpdateShopcartGoodsNumParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;
import com.mivaro.mobile.lsy.cydl.gen.CheckBeforeGoToShopcartSPJTaskImpl;
import com.mivaro.mobile.lsy.cydl.gen.DeleteShopcartLineSPJTaskImpl;
import com.mivaro.mobile.lsy.cydl.gen.QueryRebateGoodsDetailSPJTaskImpl;
import com.mivaro.mobile.lsy.cydl.gen.QueryRebateGoodsListSPJTaskImpl;
import com.mivaro.mobile.lsy.cydl.gen.QuerySmartShopcartSPJTaskImpl;
import com.mivaro.mobile.lsy.cydl.gen.UpdateSmartShopcartNumberSPJTaskImpl;

/**
 * The rebate pages' requests: each params bean gets the task written from its SimpleParamsTask
 * annotation (com.mivaro.mobile.lsy.cydl.gen).
 */
public class TaskFactory {
    /**
     * Private, since the class only offers static factory methods.
     */
    private TaskFactory() {
    }

    public static SimpleSuningJsonTask2 createQuerySmartShopcartTask(QuerySmartShopcartParams params) {
        return new QuerySmartShopcartSPJTaskImpl(params);
    }

    /**
     * Updating a goods number maps to the task named UpdateSmartShopcartNumber, not to one named
     * after the params.
     */
    public static SimpleSuningJsonTask2 createUpdateShopcartGoodsNumTask(UpdateShopcartGoodsNumParams params) {
        return new UpdateSmartShopcartNumberSPJTaskImpl(params);
    }

    public static SimpleSuningJsonTask2 createQueryRebateGoodsListTask(QueryRebateGoodsListParams params) {
        return new QueryRebateGoodsListSPJTaskImpl(params);
    }

    public static SimpleSuningJsonTask2 createQueryRebateGoodsDetailTask(QueryRebateGoodsDetailParams params) {
        return new QueryRebateGoodsDetailSPJTaskImpl(params);
    }

    /**
     * Deleting a shopping cart line takes its own params bean; the task is built here but not
     * sent.
     */
    public static SimpleSuningJsonTask2 createDeleteShopcartLineTask(DeleteShopcartLineParams params) {
        return new DeleteShopcartLineSPJTaskImpl(params);
    }

    /**
     * The check before going to the shopping cart is only built here, like the other tasks, and no
     * request is made until the caller runs it.
     */
    public static SimpleSuningJsonTask2 createCheckBeforeGoToShopcartTask(CheckBeforeGoToShopcartParams params) {
        return new CheckBeforeGoToShopcartSPJTaskImpl(params);
    }
}
