/*
 * Shows a titled block whose rows are either the rule tags or the promotion entries of one
 * product, chosen by the position passed to bind. bind records the product codes and that position
 * as type, then bindRules or bindPromotions builds the row list, sets the title and visibility,
 * and hands the rows to fillRuleList or fillPromotionList. Those install a BaseListAdapter2 on the
 * LinearListView. Each row's text comes from setTagText, which draws the tag part with a
 * LabelSpan. initView wires clicks to the registered OnTagClickListener with the current type, but
 * bindRules replaces those listeners with ones that open the rule detail page.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagList;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.BaseListAdapter2;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.LinearListView;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LabelSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页，带标题，右上角有图标，内部有竖列文字，可用于规则，促销等
 */
public class MultiVerticalLinearView extends LinearLayout implements CommodityChildView{
    private TextView titleView;
    private LinearListView contentList;
    private ImageView rightIcon;

    /**
     * Position from the last bind (1 for rules, 2 for promotions); it is read at click time and
     * passed to the OnTagClickListener.
     */
    private int type;

    /**
     * Set through setOnTagClickListener; while it is null, clicks on the listeners set in initView
     * do nothing.
     */
    private OnTagClickListener clickListener;
    /**
     * Product codes copied from the model on each bind that has a product.
     */
    String partNumber;
    String distributorCode;

    public MultiVerticalLinearView(Context context) {
        this(context,null);
    }

    public MultiVerticalLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultiVerticalLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation happens in the constructor, so every view field is set before bind can be
        // called.
        initView(context);
    }

    public void setOnTagClickListener(OnTagClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void bind(int position, CommodityInfoSet model) {
        // A missing model or product leaves the view and its fields as they were, so the null
        // checks inside bindRules and bindPromotions are not reached through this path.
        if (model == null || model.mProductInfo == null){
            return;
        }
        partNumber = model.mProductInfo.getPartNumber();
        distributorCode = model.mProductInfo.getDistributorCode();
        type = position;
        // Position 1 shows rules and 2 shows promotions; any other value only updates type and the
        // product codes, and keeps whatever rows and visibility an earlier bind left.
        switch (position){
            case 1: // 规则
                bindRules(model);
                break;
            case 2: // 促销
                bindPromotions(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {

    }

    /**
     * 处理规则
     * @param model
     */
    private void bindRules(CommodityInfoSet model){
        if (model == null){
            setVisibility(GONE); // 没有数据就隐藏
            return;
        }
        ItemInfoBean productInfo = model.mProductInfo;
        if (productInfo == null){
            setVisibility(GONE);
            return;
        }
        TagList tagList = productInfo.getTagList();
        // Starts as an empty list, so a null tag list falls through to the hide branch below.
        List<GoodsTagResultVO> ruleTags = new ArrayList<>(); // 规则
        if (tagList!=null){
            ruleTags = tagList.getRuleTags();
        }
        // With no rule tags the whole view is hidden, instead of showing a title with no rows.
        if (!CollectionUtils.isNotEmpty(ruleTags)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The copy gives the anonymous listeners an effectively final list to capture, because
        // ruleTags is reassigned above.
        List<GoodsTagResultVO> finalRuleTags = new ArrayList<>(ruleTags);
        titleView.setText("规则");
        fillRuleList(finalRuleTags);
        // These two listeners replace the ones set in initView, since inflating with this as root
        // makes the root view this view itself; after a rules bind, clicks open the rule page and
        // never reach clickListener.
        contentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.toRuleDetailPage(getContext(), finalRuleTags);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.toRuleDetailPage(getContext(), finalRuleTags);
            }
        });
    }

    private void fillRuleList(List<GoodsTagResultVO> ruleTags){
        if (CollectionUtils.isEmpty(ruleTags)){
            return;
        }
        contentList.setAdapter(new BaseListAdapter2<GoodsTagResultVO>(getContext(),ruleTags) {
            @Override
            public View getView(int position, int itemViewType) {
                // Each row is inflated on request with a fixed height of the public_space_60px
                // dimension, so the list's height grows with the number of tags.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cydl_rule_item_layout,null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.public_space_60px)));
                TextView contentView = itemView.findViewById(R.id.tv_content);
                GoodsTagResultVO vo = ruleTags.get(position);
                setTagText(contentView,vo.getTagName(),vo.getTagContent());
                return itemView;
            }
        });
    }

    /**
     * 处理促销活动
     * @param model
     */
    private void bindPromotions(CommodityInfoSet model){
        if (model == null){
            setVisibility(GONE); // 没有数据就隐藏
            return;
        }
        ItemInfoBean productInfo = model.mProductInfo;
        if (productInfo == null){
            setVisibility(GONE);
            return;
        }
        // Built fresh on each bind, so rows from an earlier bind are not carried over.
        List<ActivityVO> promotionList = new ArrayList<>(); //所有的促销(只显示需要显示的)
        // 活动
        List<ActivityVO> list = productInfo.getActivityList();
        if (CollectionUtils.isNotEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                // Only activities whose type is in SHOWN_PROMOTION_LIST are kept; the rest are
                // dropped together with their appended messages.
                if (CommodityDetailConstants.SHOWN_PROMOTION_LIST.contains( list.get(i).getActivityType())){
                    ActivityVO vo = list.get(i);
                    promotionList.add(list.get(i));
                    List<String> appendMsg = vo.getAppendMsg(); // 追加的活动
                    if (CollectionUtils.isNotEmpty(appendMsg)){
                        // Each appended message becomes its own row right after its activity,
                        // tagged 达量返. Example: a shown activity with two appended messages,
                        // followed by an activity whose type is not in the list, gives three rows:
                        // the activity, then the two messages.
                        for (int j = 0; j < appendMsg.size(); j++) {
                            ActivityVO temp = new ActivityVO();
                            temp.setActivityDesc(appendMsg.get(j));
                            temp.setActivityTag("达量返");
                            promotionList.add(temp);
                        }
                    }
                }
            }
        }
        // The view is hidden when no activity qualifies, and also when the product has no
        // activities.
        if (CollectionUtils.isEmpty( promotionList )){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText("促销");
        fillPromotionList(promotionList);
    }

    private void fillPromotionList(List<ActivityVO> promotions){
        if (CollectionUtils.isEmpty(promotions)){
            return;
        }
        contentList.setAdapter(new BaseListAdapter2<ActivityVO>(getContext(),promotions) {
            @Override
            public View getView(int position, int itemViewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cydl_promotion_item_layout,null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.public_space_60px)));
                TextView contentView = itemView.findViewById(R.id.tv_content);
                ActivityVO vo = promotions.get(position);
                // A null tag or description becomes an empty string, because setTagText calls
                // length on the tag and appends both.
                setTagText(contentView,vo.getActivityTag() == null?"":vo.getActivityTag(),vo.getActivityDesc() == null?"":vo.getActivityDesc());
                TextView extraView = itemView.findViewById(R.id.tv_extra);
                // The extra text view of the promotion row layout is hidden for every row.
                extraView.setVisibility( GONE);
                return itemView;
            }
        });
    }

    /**
     * Builds the row text as the tag, a space, then the detail, with a LabelSpan in the
     * pub_color_FF8A00 color over the tag characters only. Example: tag "AB" and detail "xyz" give
     * "AB xyz", with the span on indices 0 to 2. tagTitle must not be null.
     */
    private void setTagText(TextView textView, String tagTitle, String detail){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tagTitle);
        LabelSpan labelSpan = new LabelSpan(getResources().getColor(R.color.pub_color_FF8A00),
                getResources().getColor(R.color.pub_color_FF8A00),
                (int) getResources().getDimension(R.dimen.public_space_5px),
                1);
        // With INCLUSIVE_EXCLUSIVE, text appended at the span's end is not included, so the space
        // and the detail stay unlabeled.
        builder.setSpan(labelSpan,0,tagTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(detail);
        textView.setText("");
        textView.setText(builder);
    }
    @Override
    public void setData(Object data) {

    }

    private void initView(Context context){
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // Passing this as root attaches the layout's children to this view and returns this view,
        // so rootView and this are the same object.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cydl_multi_vertical_linear_layout,this);
        titleView = rootView.findViewById(R.id.tv_title);
        contentList = rootView.findViewById(R.id.ll_content);
        rightIcon = rootView.findViewById(R.id.iv_right_icon);
        rootView.setClickable(true);
        // Both click targets forward to clickListener with type as it is at click time, so they
        // report the position of the latest bind.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiVerticalLinearView.this.clickListener != null){
                    MultiVerticalLinearView.this.clickListener.onClick(v,type);
                }
            }
        });
        contentList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiVerticalLinearView.this.clickListener != null){
                    MultiVerticalLinearView.this.clickListener.onClick(v,type);
                }
            }
        });
    }

    @Override
    public void release() {

    }

    /**
     * Receives the clicked view and the position last passed to bind.
     */
    public interface  OnTagClickListener{
        void onClick(View view, int type);
    }
}
