/*
 * Binds each logistics evaluation tag to one view of the lsy_order_item_evaluation_tag layout by
 * putting its label name in tv_tag; FlowGroup inflates these views in list order and toggles their
 * selected state itself.
 */
package com.mivaro.mobile.lsy.order.custom.flowgroup;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.QueryEvaluateLogisticsDetailRespBean;

import java.util.List;

/**
 * Shows the logistics evaluation's tags by their names; a selected tag is drawn selected.
 */
public class TagFlowAdapter extends FlowGroupAdapter<QueryEvaluateLogisticsDetailRespBean.EvaluationTag> {

    public TagFlowAdapter(List<QueryEvaluateLogisticsDetailRespBean.EvaluationTag> list) {
        // The base adapter copies the list, so later changes to the caller's list show only after
        // setData.
        super(list);
    }

    @Override
    public int getItemLayoutId(int position, int viewType) {
        return R.layout.lsy_order_item_evaluation_tag;
    }

    @Override
    public void bindLabel(int position, View convertView, QueryEvaluateLogisticsDetailRespBean.EvaluationTag tag) {
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(tag.getLabelName());
    }
}
