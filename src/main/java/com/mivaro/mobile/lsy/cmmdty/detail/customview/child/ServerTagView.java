/*
 * Renders each service tag name of the product as its own TextView in a FlowLayout, and rebuilds
 * the tags from scratch on every bind.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ServiceTagListBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;

import java.util.List;

public class ServerTagView extends LinearLayout implements CommodityChildView {

    /**
     * Container found in the inflated layout; bind creates and owns all of its children.
     */
    private FlowLayout tagLayout;
    public ServerTagView(Context context) {
        this(context,null);
    }

    public ServerTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ServerTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookup below searches this view's children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cydl_server_tag_layout,this);
        tagLayout = rootView.findViewById(R.id.cmmdty_deliver_flowlayout);
    }
    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void bind(int position, CommodityInfoSet model) {
        // Cleared first, before the early return, so a rebind neither appends a second copy of
        // the tags nor keeps an earlier bind's tags when there are none.
        tagLayout.removeAllViews();
        if (model == null ||
                model.mProductInfo == null ||
                !CollectionUtils.isNotEmpty(model.mProductInfo.getServiceTagListVO())){
            return;
        }
        List<ServiceTagListBean> list = model.mProductInfo.getServiceTagListVO();
        // One view per tag, added in list order.
        for (int i = 0; i < list.size(); i++) {
            // Inflated with tagLayout as parent so its layout params are generated from it, but
            // not attached, because addView below attaches it; attaching here as well would return
            // the parent instead of the TextView and make the cast fail.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cydl_item_deliver, tagLayout, false);
            textView.setText(list.get(i).getServiceTagName());
            tagLayout.addView(textView);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void release() {

    }
}
