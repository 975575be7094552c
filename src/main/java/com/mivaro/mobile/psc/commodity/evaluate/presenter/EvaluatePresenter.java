/*
 * Fills the review section of the goods detail page and handles taps on it. The constructor builds
 * the review query object from the product info and hides the section. showEvaluateInfo then shows
 * the good-review rate and a shortened review count, hides the section again when there are no
 * reviews, and starts a task to load the first reviews. The task reports back through onResult,
 * which shows up to three reviews or hides the list. getLabelView builds the tag view and reuses
 * one instance across calls.
 */
package com.mivaro.mobile.psc.commodity.evaluate.presenter;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.psc.commodity.detail.views.GoodsDetailViewHolder;
import com.mivaro.mobile.psc.commodity.evaluate.adapter.EvaThreeItemAdapter;
import com.mivaro.mobile.psc.commodity.evaluate.task.EvaluateListTask;
import com.mivaro.mobile.psc.commodity.evaluate.view.EvaluateLabelView;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价Presenter
 */
public class EvaluatePresenter implements View.OnClickListener, SuningNetTask.OnResultListener {

    CommodityInfoSet productInfoSet;
    /**
     * Built once from the product info in the constructor and reused for every review request and
     * for the tag view.
     */
    public final EvaluateProduct product;
    EvaluateLabelView labelView;
    private SuningActivity activity;
    private final GoodsDetailViewHolder detailHolder;
    /**
     * The single task instance created in the constructor is reused by each request.
     */
    private EvaluateListTask evaluateTask;

    public EvaluatePresenter(SuningActivity activity, GoodsDetailViewHolder viewHolder, CommodityInfoSet productInfoSet) {
        this.activity = activity;
        detailHolder = viewHolder;
        this.productInfoSet = productInfoSet;
        this.product = buildProduct(productInfoSet);
        evaluateTask = new EvaluateListTask();
        // Stays hidden until showEvaluateInfo runs.
        detailHolder.icdLayout.setVisibility(View.GONE);
    }

    public void showEvaluateInfo(EveluateInfo evaluateInfo) {

        detailHolder.icdLayout.setVisibility(View.VISIBLE);
        // Integer percent of good reviews: 97 good out of 120 gives 9700 / 120 = 80. With no
        // reviews at all it shows 100.
        String percent = MessageFormat.format(activity.getResources().getString(R.string.eva_percent),
                evaluateInfo.getTotalCount() == 0 ? 100 : (evaluateInfo.getGoodCount() * 100) / evaluateInfo.getTotalCount());

        detailHolder.evaluateRate.setText(activity.getString(R.string.act_goods_detail_good_rate) + percent);

        String evaluateCount = "";

        // Counts above 1000 are rounded down and given a "+". 2500 gives base 1000 and next 2, so
        // "2000+". 45678 gives next 45, then base 10000 and next 4, so "40000+". 10999 stops at
        // next 10 and gives "10000+". Counts of 1000 or less are shown unchanged.
        int count = evaluateInfo.getTotalCount();
        int base = 0;
        int next = count;
        // 评价数超过1000时约简为 base * next + "+" 的形式
        do {
            if (next == count) {
                base = 1000;
                next = next > 1000 ? count / 1000 : count;
            } else {
                base *= 10;
                next /= 10;
            }
        } while (count > 1000 && next > 10);
        evaluateCount = count <= 1000 ? ("" + next) : (base * next + "+");

        detailHolder.evaluateCount.setText(activity.getString(R.string.left)
                + evaluateCount + activity.getString(R.string.right));

        // A zero count hides the whole section again, even though it was just made visible.
        if (count == 0) {
            detailHolder.icdLayout.setVisibility(View.GONE);
        }
        detailHolder.evaluateRelayLayout.setOnClickListener(this);
        detailHolder.allEvaluate.setOnClickListener(this);
        requestEvaluateList(evaluateInfo);
    }

    private void requestEvaluateList(EveluateInfo evaluateInfo) {
        // No request is made when there are no good reviews, so the list keeps its current state.
        if (evaluateInfo == null || evaluateInfo.getGoodCount() == 0) {
            return;
        }
        final int SHOW_COUNT_MAX = 3;
        //这里传入第一排的个数为三个
        int showCount = evaluateInfo.getGoodCount() > SHOW_COUNT_MAX ? SHOW_COUNT_MAX : evaluateInfo.getGoodCount();
        // Asks for min(good count, 3) reviews, e.g. one good review asks for one. The result
        // arrives in onResult.
        evaluateTask.setParams(product, showCount);
        evaluateTask.setOnResultListener(this);
        evaluateTask.execute();
    }

    private void bindTopItems(List<EvaListItemInfo> evaListItemInfos) {
        // Copies at most the first three reviews and binds a new adapter each time, replacing the
        // previous rows.
        final List<EvaListItemInfo> list = new ArrayList<>();
        final int SHOW_COUNT_MAX = 3;
        int count = evaListItemInfos.size() > 3 ? SHOW_COUNT_MAX : evaListItemInfos.size();
        for (int i = 0; i < count; i++) {
            list.add(evaListItemInfos.get(i));
        }
        EvaThreeItemAdapter mEvaThreeItemAdapter = new EvaThreeItemAdapter(activity, list);
        detailHolder.evaluateList.setAdapter(mEvaThreeItemAdapter);
    }

    /**
     * 建立商品评价标签View
     *
     * @return
     */
    public EvaluateLabelView getLabelView() {
        // Created on the first call and reused afterwards; the data is set again on every call.
        if (null == labelView) {
            labelView = new EvaluateLabelView(activity, this);
        }

        if (null != labelView) {
            if (productInfoSet.mProductInfo.mEveluateGeneralInfo != null) {
                final List<EveLuateToplabel> toplabels = productInfoSet.mProductInfo.mEveluateGeneralInfo.getmLabelList();
                ArrayList<EveLuateToplabel> list = new ArrayList<>();
                if (toplabels != null) {
                    list.addAll(toplabels);
                    // Drops a leading "01" tag, then a leading "02" tag, in that order. Flags [01,
                    // 02, 05] leave [05], but [02, 01] leave [01] because the "01" check runs
                    // first.
                    if (list.size() > 0 && "01".equals(list.get(0).getFlag())) {
                        list.remove(0);
                    }

                    if (list.size() > 0 && "02".equals(list.get(0).getFlag())) {
                        list.remove(0);
                    }
                }
                labelView.setData(product, list,
                        productInfoSet.mProductInfo.mEveluateGeneralInfo.getGoodRate(),
                        0, productInfoSet.mProductInfo.mEveluateGeneralInfo.getEvaListItemInfo());
            } else {
                // Without general review info the view still gets the product, but with empty
                // tags, rate and items.
                labelView.setData(product, null, 0.0, 0, null);
            }
        }

        return labelView;
    }

    /**
     * 建立商品评价对象
     *
     * @param info
     * @return
     */
    private EvaluateProduct buildProduct(CommodityInfoSet info) {
        final EvaluateProduct result = new EvaluateProduct();
        result.productCode = info.mProductInfo.getPartNumber();
        // A null or empty supplier code is replaced by a fixed default shop id.
        if (info.mProductInfo.getSupplierCode() == null || "".equals(info.mProductInfo.getSupplierCode())) {
            result.shopId = "0000000000";
        } else {
            result.shopId = info.mProductInfo.getSupplierCode();
        }

        String commdytType = info.mProductInfo.getCommdytType();
        SuningLog.d("evaluate : " + commdytType + " : " + info.mProductInfo.getPassCode());

        // Type "1", null or empty queries by part number as "general". Type "2" with a non-empty
        // pass code queries by that code as "style". Anything else, including "2" without a pass
        // code, falls back to "general".
        if (commdytType == null || "".equals(commdytType) ||
                "1".equals(commdytType)) {
            result.prdType = "general";
            result.prdTypeVal = info.mProductInfo.getPartNumber();
        } else if ("2".equals(commdytType) && info.mProductInfo.getPassCode() != null
                && !"".equals(info.mProductInfo.getPassCode())) {
            result.prdType = "style";
            result.prdTypeVal = info.mProductInfo.getPassCode();
        } else {
            result.prdType = "general";
            result.prdTypeVal = info.mProductInfo.getPartNumber();
        }

        // Carries the previously chosen tag index into the query object.
        result.selectPosition = info.mProductInfo.selectedEvaluateLablenum;
        return result;
    }

    @Override
    public void onClick(View v) {
        // Each target logs its own click event, then switches the main pager to page index 2.
        switch (v.getId()) {
            case R.id.rl_goodsdetail_evaluate_relay:
                StatisticsTools.setClickEvent("14000015");
                detailHolder.mainViewPager.setCurrentItem(2);
                break;
            case R.id.tv_eve_all_evel:
                StatisticsTools.setClickEvent("14000108");
                detailHolder.mainViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Only results from the review list task are handled; others are ignored.
        if (task instanceof EvaluateListTask) {
            if (result.isSuccess()) {
                // The data is cast without a check, so the task must deliver a list of review
                // items.
                List<EvaListItemInfo> evaListItemInfos = (List<EvaListItemInfo>) result.getData();
                if (evaListItemInfos != null) {
                    // An empty list, a null list and a failed request all hide the review list.
                    if (evaListItemInfos.size() > 0) {
                        detailHolder.evaluateList.setVisibility(View.VISIBLE);
                        bindTopItems(evaListItemInfos);
                    } else {
                        detailHolder.evaluateList.setVisibility(View.GONE);
                    }
                } else {
                    detailHolder.evaluateList.setVisibility(View.GONE);
                }
            } else {
                detailHolder.evaluateList.setVisibility(View.GONE);
            }
        }
    }
}
