/*
 * Shows a set of text tags built from GoodsTagResultVO items inside a TagsFlowLayout, with an
 * arrow icon that toggles between two states. Its child views are looked up in onFinishInflate, so
 * it needs to be inflated from XML that contains the iv_right_down and flowlayout ids; the
 * constructors only store the context, and the fields stay null otherwise. Each arrow tap flips
 * isAllShow, swaps the arrow drawable and passes the flag to the flow layout, while setTags
 * rebuilds the tag views from a list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;

import java.util.List;

public class GoodsDetailTagsView extends RelativeLayout implements View.OnClickListener {

    private TagsFlowLayout tagsFlowLayout;
    private ImageView arrowIcon;
    private boolean isAllShow;
    private Context context;

    private String [] tags = {"welcome", "文字贴", "文字贴TextView"};

    public GoodsDetailTagsView(Context context) {
        this(context,null);
    }

    public GoodsDetailTagsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GoodsDetailTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Runs after the XML children are attached, the earliest point at which findViewById here can
     * find them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        arrowIcon = (ImageView) findViewById(R.id.iv_right_down);
        tagsFlowLayout = (TagsFlowLayout) findViewById(R.id.flowlayout);
        arrowIcon.setOnClickListener(this);
    }

    /**
     * The flag starts false, so the first tap sets it true, shows the up triangle and calls
     * setSingleLine(true); the next tap reverses all three.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right_down) {
                isAllShow = !isAllShow;
                if (isAllShow) {
                    arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cydl_login_triangle_up_bg));
                }else{
                    arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cydl_login_triangle_down_bg));
                }
                tagsFlowLayout.setSingleLine(isAllShow);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden arrow takes no layout space.
     */
    public void setArrowVisible(boolean visible) {
        if (visible){
            arrowIcon.setVisibility(VISIBLE);
        }else{
            arrowIcon.setVisibility(GONE);
        }
    }

    public void setTags(List<GoodsTagResultVO> datas) {
        addTags(datas);
    }

    /**
     * When EmptyUtils reports the list empty, nothing is cleared and the old tags stay; otherwise
     * all tags are removed first and items whose content TextUtils finds null or empty are
     * skipped, so a list of only blank items leaves the layout empty.
     */
    private  void addTags(List<GoodsTagResultVO> datas) {
        if (EmptyUtils.isNotEmpty(datas)){
           tagsFlowLayout.removeAllViews();
            for (GoodsTagResultVO tagItem : datas) {
               if (TextUtils.isEmpty(tagItem.getTagContent())){
                continue;
               }
                TextView textView = new TextView(context);
                textView.setText(tagItem.getTagContent());
                textView.setTextColor(Color.WHITE);
                // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_text_size_20px));
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cydl_shape_goods_detail_tag_bg));
                ViewGroup.MarginLayoutParams layoutParams = createTagParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagsFlowLayout.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Both margins come from the same dimension and are cast to int, which drops the fraction,
     * e.g. 10.5 pixels becomes 10.
     */
    private ViewGroup.MarginLayoutParams createTagParams(int width,int height) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.public_space_10px);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.public_space_10px);
        return layoutParams;
    }

}
