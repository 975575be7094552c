/*
 * Binds each rule rebate summary bean to one row of a single layout. Each row shows the rule name,
 * the expected amount (defaulting to "0.00"), the expected date and the activity id. The month
 * line appears only for rule code "5". The title area forwards clicks, with the row's position and
 * bean, to the list item click listener.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRespBean;

/**
 * 规则返利列表适配器
 */

public class RuleRebateListAdapter extends CommonListAdapter<RuleRebateListRespBean.RuleExpectedRebateListVO> {
    public RuleRebateListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResID(int position, int itemType) {
        // Every row uses the same layout, matching the single type 0 below.
        return R.layout.lsy_sales_item_rule_rebate;
    }

    @Override
    public int getItemLayoutType(int position) {
        return 0;
    }

    @Override
    public void updateItemView(ViewHolder viewHolder, final int position, final RuleRebateListRespBean.RuleExpectedRebateListVO dataBean) {

        //规则名称
        if (!TextUtils.isEmpty(dataBean.getRebateRuleName())) {
            viewHolder.setText(R.id.tv_rule_rebate_name, dataBean.getRebateRuleName());
        } else {
            viewHolder.setText(R.id.tv_rule_rebate_name, "");
        }

        //预期返利
        if (!TextUtils.isEmpty(dataBean.getExpectRebateAmount())) {
            viewHolder.setText(R.id.tv_rule_rebate_price, appContext.getResources().getString(R.string.lsy_sales_rebate_rule_rebate_price, dataBean.getExpectRebateAmount()));
        } else {
            viewHolder.setText(R.id.tv_rule_rebate_price, appContext.getResources().getString(R.string.lsy_sales_rebate_rule_rebate_price, "0.00"));
        }

        //返利月份
        if (!TextUtils.isEmpty(dataBean.getRebateMonthParam()) && "5".equals(dataBean.getRebateRuleCode())) {
            viewHolder.showView(R.id.ll_month);
            viewHolder.setText(R.id.tv_rule_rebate_month_value, dataBean.getRebateMonthParam());
        } else {
            viewHolder.hideView(R.id.ll_month);
        }
        //预计发放时间
        if (!TextUtils.isEmpty(dataBean.getExpectRebateDate())) {
            viewHolder.setText(R.id.tv_rule_rebate_date_value, dataBean.getExpectRebateDate());
        } else {
            viewHolder.setText(R.id.tv_rule_rebate_date_value, "");
        }

        //活动编号
        if (!TextUtils.isEmpty(dataBean.getActivityId())) {
            viewHolder.setText(R.id.tv_rule_rebate_code_value, dataBean.getActivityId());
        } else {
            viewHolder.setText(R.id.tv_rule_rebate_code_value, "");
        }

        // 列表项点击事件
        if (isListItemClickListenerNotNull()) {

            viewHolder.setOnClickListener(R.id.ll_rule_rebate_title, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position and dataBean captured at bind time are passed on, along with
                    // the title view's id.
                    listItemClickListener.onItemClick(R.id.ll_rule_rebate_title, position, dataBean);
                }
            });
        }
    }
}
