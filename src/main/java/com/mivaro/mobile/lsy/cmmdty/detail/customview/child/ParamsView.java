/*
 * Shows a product's parameters in one of two forms, chosen in bind after both have been hidden.
 * When the product has visual parameters, bind builds a VisibleParamBean for each from its first
 * value and appends a trailing more-parameters entry; showParamList then puts them in a horizontal
 * RecyclerView. Otherwise showSummary joins up to three parameter descriptions into the
 * SimpleLinearView. Clicking the more entry or the summary goes through showParamDetail to the
 * parameter detail page with the web info's HTML. Clicking any other visual parameter tracks the
 * first three positions and opens the full-screen page through openFullScreenParams, without the
 * more entry.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.VisibleParamAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyVisualParameterBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ParameterValListBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SnCmmdtyParamListBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页 - 参数
 */
public class ParamsView extends LinearLayout implements CommodityChildView{

    /**
     * Horizontal list of visual parameters; it stays hidden whenever the summary form is used.
     */
    private RecyclerView paramsRecyclerView;
    private SimpleLinearView summaryView; // 显示核心参数

    public ParamsView(Context context) {
        this(context,null);
    }

    public ParamsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ParamsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        View rootView = LayoutInflater.from(context).inflate(R.layout.cydl_cmmdty_detail_params_layout,this);
        summaryView = rootView.findViewById(R.id.slv_core_params);
        paramsRecyclerView = rootView.findViewById(R.id.rv_visible_params_list);
    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void bind(int position, CommodityInfoSet model) {
        // Both forms are hidden first, so a rebind, including one with no data, never leaves the
        // form from an earlier bind showing.
        paramsRecyclerView.setVisibility(GONE);
        summaryView.setVisibility(GONE);

        if (model == null || model.getmProductInfo() == null){
            return;
        }
        List<CmmdtyVisualParameterBean> list = model.getmProductInfo().getCmmdtyVisualParameterVOList();

        if (CollectionUtils.isNotEmpty(list)){
            ArrayList<VisibleParamBean> visibleParams = new ArrayList<>();
            for (int i = 0, size = list.size(); i < size; i++) {
                CmmdtyVisualParameterBean bean = list.get(i);
                VisibleParamBean param = new VisibleParamBean();
                // The id and small image come from the parameter itself and the rest from the
                // first entry of its value list; with no values those other fields stay unset.
                param.setParamId(bean.getParameterCode())
                        .setSmallImageUrl(bean.getParamPicUrl());
                List<ParameterValListBean> valList = bean.getParameterValList();
                if (CollectionUtils.isNotEmpty(valList)){
                    ParameterValListBean valListBean = valList.get(0);
                    param.setFullImageUrl(valListBean.getParamValPicURL())
                            .setParamName(valListBean.getParamValPicLabel())
                            .setFullImageTitle(bean.getParameterDesc()+": "+valListBean.getParameterVal())
                            .setFullImageContent(valListBean.getParamValPicText())
                            .setParamValue(valListBean.getParameterVal());
                }
                visibleParams.add(param);
            }
            // A trailing item with id idMoreVisibleParam is always added last, and both the click
            // handling and openFullScreenParams find it by that id. Example: three visual
            // parameters give four list items.
            VisibleParamBean bean = new VisibleParamBean();
            bean.setParamName("更多参数")
                    .setParamValue("MORE")
                    .setParamId("idMoreVisibleParam");
            visibleParams.add(bean);
            showParamList(visibleParams,model);
        }else {
            // Without visual parameters the summary is tried; it stays hidden if the product has
            // no plain parameter list either.
            showSummary(model);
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

    /**
     * 设置核心参数
     * @param model
     */
    private void showSummary(CommodityInfoSet model){
        ItemInfoBean itemInfo = model.getmProductInfo();
        if (itemInfo == null){
            return;
        }
        if (!CollectionUtils.isNotEmpty(itemInfo.getSnCmmdtyParamList())){
            return;
        }
        List<SnCmmdtyParamListBean> list = itemInfo.getSnCmmdtyParamList();
        // At most the first three descriptions are used. Example: five parameters with
        // descriptions A to E give "A B C".
        int size = list.size();
        size = size > 3? 3:size;
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < size; i++) {
            builder.append(list.get(i).getParamDesc()).append(" ");
        }
        // The list is non-empty here, so the builder always ends with a space, and this removes
        // it.
        builder.deleteCharAt(builder.length()-1);
        String summaryStr = builder.toString();
        // Hidden when the joined text is empty, as with a single empty description.
        if (TextUtils.isEmpty(summaryStr)){

            summaryView.setVisibility(GONE);
            return;
        }
        summaryView.setVisibility(VISIBLE);
        summaryView.getTitleView().setText("参数");
        summaryView.getContentView2().setText(summaryStr);
        summaryView.getContentView1().setVisibility(GONE);
        summaryView.setEnableClick(true);
        // Clicking the summary row opens the full parameter detail page; the sub-click does
        // nothing.
        summaryView.setListener(new SimpleLinearView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showParamDetail(model);
            }

            @Override
            public void onSubClick(View view, int position) {

            }
        });
    }

    /**
     * 显示参数
     */
    private void showParamList(ArrayList<VisibleParamBean> visibleParams,CommodityInfoSet model){

        if (!CollectionUtils.isNotEmpty(visibleParams)){
            paramsRecyclerView.setVisibility(GONE);
            return;
        }
        // A new adapter, image loader and layout manager are created on every bind.
        VisibleParamAdapter adapter = new VisibleParamAdapter(visibleParams, new ImageLoader(getContext()));

        adapter.setOnParamClickListener(new VisibleParamAdapter.VisibleParamClickListener() {
            @Override
            public void onClick(VisibleParamBean bean, int position) {
                // The more item is recognised by its id, not by its position.
                if ("idMoreVisibleParam".equals(bean.getParamId())){
                    showParamDetail(model);
                }else {
                    if (model != null && model.mProductInfo != null){
                        String[] goodsInfo = new String[]{model.mProductInfo.getPartNumber(),model.mProductInfo.getDistributorCode()};
                        // Only the first three positions have tracking events; later positions
                        // open the page without tracking.
                        if (position == 0){
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_1,goodsInfo);
                        }else if (position == 1){
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_2,goodsInfo);

                        }else if (position == 2){
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_3,goodsInfo);
                        }
                    }
                    // position can be used unchanged after the more item is removed, because that
                    // item is last and removing it does not shift earlier indices.
                    openFullScreenParams(visibleParams,position);
                }
            }
        });
        paramsRecyclerView.setVisibility(VISIBLE);
        SpaceItemDecoration2 spaceItemDecoration =new SpaceItemDecoration2(getContext());
        // The decoration is added only when the list has none yet, so repeated binds don't stack
        // extra spacing.
        if (paramsRecyclerView.getItemDecorationCount() == 0) {
            paramsRecyclerView.addItemDecoration(spaceItemDecoration);
        }
        paramsRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        paramsRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 打开图文全屏 (移除 更多参数 项)
     */
    private void openFullScreenParams(ArrayList<VisibleParamBean> params,int position){
        // Copied so that the adapter's list keeps its more item.
        ArrayList<VisibleParamBean> fullScreenParams = new ArrayList<>();
        fullScreenParams.addAll(params);
        int deletePosition = -1;
        // Only the first item with the more id is removed; null items are skipped.
        for (int i = 0,size = fullScreenParams.size(); i < size; i++) {
            VisibleParamBean bean = fullScreenParams.get(i);
            if (bean != null && "idMoreVisibleParam".equals(bean.getParamId())){
                deletePosition = i;
                break;
            }
        }
        if (deletePosition >-1){
            fullScreenParams.remove(deletePosition);
        }
        new SuningIntent(getContext()).toFullScreenParamPage(fullScreenParams,position);
    }

    /**
     * 显示全部参数 参数详情页面
     * @param model
     */
    private void showParamDetail(CommodityInfoSet model){
        if (model == null){
            return;
        }

        ItemInfoBean itemInfo = model.getmProductInfo();
        // The click is tracked before the web info check, so it is recorded even when no page
        // opens.
        DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CLICK_PARAMS,  new String[]{itemInfo.getPartNumber(), itemInfo.getDistributorCode()});
        if (model.getmWebInfo() == null){ //webinfo数据
            return;
        }
        // paramHtml stays null when the web info has no data, and the page is still launched with
        // that null.
        String paramHtml = null;
        PSCWebInfo info = model.getmWebInfo();
        if (info != null && info.getData() != null){
            PSCWebInfo.DataBean dataBean = info.getData();
            if (dataBean != null)
                paramHtml = dataBean.getParamHtml();
        }
        ActivityLauncher.toParamDetailPage(getContext(),paramHtml);

    }
}
