/*
 * Shows one row per rebate activity for a ListItemAdapter list. Each getView call inflates a fresh
 * row and fills it from the ActivityVO at that position. The title leads with the activity tag
 * drawn through FilledTagSpan, followed by the rule text, and the description goes below it. Both
 * fields keep their own references to the constructor arguments so getView can reach the context
 * and list directly.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.ListItemAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.log.FilledTagSpan;

import java.util.List;

/**
 * 规则返利列表
 */

public class RebateAdapter extends ListItemAdapter {
    /**
     * Kept alongside the superclass copy so getView can inflate rows and read colours and
     * dimensions.
     */
    private Context context2;
    private List<ActivityVO> activityList;

    public RebateAdapter(Context context, List<ActivityVO> items) {
        super(context, items);
        context2 = context;
        activityList = items;
    }

    @Override
    public View getView(int position) {
        // Position must be within the list; no bounds check is made.
        ActivityVO activityVO = activityList.get(position);
        // A new row is inflated on every call, so nothing from an earlier row is reused or needs
        // resetting.
        View convertView = LayoutInflater.from(context2).inflate(R.layout.cydl_item_rebate_layout, null, false);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_rebate_title);
        TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_rebate_detail);

        //设置标题文本特殊样式
        String ruleActivityTag = activityVO.getActivityTag();
        // For tag "满减" the final title reads "满减 规则返利·满减", with only the first two characters
        // carrying the tag span.
        String strTitle = "规则返利·" + ruleActivityTag;
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(ruleActivityTag);
        FilledTagSpan tagSpan = new FilledTagSpan(context2.getResources().getColor(R.color.pub_color_FF8A00), context2.getResources().getColor(R.color.pub_color_FFFFFF), (int) context2.getResources().getDimension(R.dimen.public_space_5px));
        // The span covers exactly the tag, so the tag must be non-null; inclusive-exclusive means
        // text typed at the tag's end stays outside the badge.
        titleBuilder.setSpan(tagSpan, 0, ruleActivityTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleBuilder.append(" ").append(strTitle);
        tvTitle.setText(titleBuilder);

        tvDesc.setText(activityVO.getActivityDesc());
        return convertView;
    }

}
