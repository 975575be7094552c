/*
 * Shows a robot message's product list in RecyclerView rows. When the list holds more than two
 * products, a footer row is appended that pages in more products. Product rows show image, name, a
 * struck-through old price, and either a positive current price or a not-for-sale text; tapping
 * one sends the product's event and name to the presenter. Tapping the footer raises the current
 * page, writes it into the shared product bean, and requests that page through
 * QuerySxyProductListProcessor with the query condition serialised in the constructor.
 * handleDataResult then appends the returned products and refreshes the page count, or rolls the
 * page back on failure. The footer switches between three looks: more, loading and no more. Each
 * method first calls PatchProxy.proxy and uses its result instead when the call is reported as
 * supported.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.common.network.logical.QuerySxyProductListProcessor;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :苏小云商品列表Adapter
 */
public class SxyProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SxyProductListAdapter";
    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside the anonymous
     * click and result listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //商品列表查询条件
    private String mQueryCondition = "";
    /**
     * Last page requested; compared with mCountPage to decide whether the footer offers more
     * pages.
     */
    private int mCurrentPage = 1;
    private int mCountPage = 1;
    //区分item footer类型
    private static final int ITEM_TYPE_FOOTER = 1;

    /**
     * Only ever set to true, and only by getItemCount when the list has more than two items;
     * getItemViewType reads it.
     */
    private boolean hasFooterView = false;

    private Context mContext;
    /**
     * Replaced by the constructor's list, so pages appended by handleDataResult also go into the
     * caller's list.
     */
    private List<RobotMsgTemplate.SxyProductObj> mList = new ArrayList<>();
    /**
     * Bean shared with the message; its current-page string is kept equal to mCurrentPage on every
     * page change.
     */
    private RobotMsgTemplate.SxyProductBean mSxyProductBean;
    private YXChatPresenter mPresenter;
    private SuningBaseActivity mActivity;
    private MsgEntity mMsgEntity;

    /**
     * productBean must be non-null: its query condition is serialised and its page strings are
     * parsed here without a null check.
     */
    public SxyProductListAdapter(@NonNull Context context, YXChatPresenter presenter, @NonNull List<RobotMsgTemplate.SxyProductObj> productList, @NonNull RobotMsgTemplate.SxyProductBean productBean, @NonNull MsgEntity msgEntity, @NonNull SuningBaseActivity activity) {
        this.mList = productList;
        this.mContext = context;
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.mMsgEntity = msgEntity;
        this.mSxyProductBean = productBean;
        try {
            mQueryCondition = new Gson().toJson(productBean.getQueryCondition());
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        // Page numbers arrive as strings; for example countPage "3" and currentPage "1" give a
        // footer that offers two more loads.
        mCountPage = StringUtils.parseIntValue(productBean.getCountPage());
        mCurrentPage = StringUtils.parseIntValue(productBean.getCurrentPage());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43647,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
         else {
            // A footer row is counted only beyond two products: 2 products give 2 rows, while 5
            // products give 6 rows with the footer at position 5.
            int size = mList == null ? 0 : mList.size();
            //默认只显示2条，超过2条显示加载更多
            if (size > 2) {
                hasFooterView = true;
                size++;
            }
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,43648,new Class[]{Integer.TYPE},Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else {
            // hasFooterView is read before getItemCount runs in this expression, so it relies on
            // getItemCount having been called earlier; when present, the footer is always the last
            // position.
            if (hasFooterView && position == getItemCount() - 1) {
                return ITEM_TYPE_FOOTER;
            }
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup,new Integer(i)},this,changeQuickRedirect,false,43649,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }else {
            //Foot View
            if (i == ITEM_TYPE_FOOTER) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list_footer, viewGroup, false);
                FootHolder footHolder = new FootHolder(view);
                footHolder.layoutLL = (LinearLayout) view.findViewById(R.id.layout_ll);
                footHolder.loadMoreTV = (TextView) view.findViewById(R.id.load_more_txt);
                footHolder.defaultIV = (ImageView) view.findViewById(R.id.default_iv);
                footHolder.loadingPB = (ProgressBar) view.findViewById(R.id.loading_pb);
                return footHolder;
            } else {//Normal Item View
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list, viewGroup, false);
                ItemHolder viewHolder = new ItemHolder(view);
                viewHolder.productImgIV = (ImageView) view.findViewById(R.id.product_image_iv);
                viewHolder.productNameTV = (TextView) view.findViewById(R.id.product_name_tv);
                viewHolder.productOldPriceTV = (TextView) view.findViewById(R.id.product_old_price_tv);
                viewHolder.productPriceTV = (TextView) view.findViewById(R.id.product_price_tv);
                viewHolder.firstLeftBlankV = view.findViewById(R.id.first_left_blank_v);
                return viewHolder;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(PatchProxy.proxy(new Object[]{viewHolder,new Integer(position)},this,changeQuickRedirect,false,43650,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        //页脚更多
        if (viewHolder instanceof FootHolder) {
            final FootHolder footHolder = (FootHolder) viewHolder;
            //是否显示更多
            if (mCurrentPage < mCountPage) {
                showDefaultFooterView(footHolder);
            } else {
                showNoMoreFooterView(footHolder);
            }
            //点击事件
            footHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,43656,new Class[]{View.class},Void.TYPE).isSupported){
                        return;
                    }
                    // Example: with page 1 of 3, a tap moves to page 2, stores "2" in the bean,
                    // shows the loading look and requests page 2.
                    if (mCurrentPage < mCountPage) {
                        showLoadingFooterView(footHolder);
                        // The page is raised before the request so that the request asks for the
                        // next page; handleLoadDataFailed lowers it again if nothing usable comes
                        // back.
                        mCurrentPage += 1;
                        //bean更新当前页
                        mSxyProductBean.setCurrentPage("" + mCurrentPage);
                        QuerySxyProductListProcessor querySxyProductListProcessor = new QuerySxyProductListProcessor(mContext, new QuerySxyProductListProcessor.OnSxyProductListQueryListener() {
                            @Override
                            public void onResult(RobotServiceResult result) {
                                if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,43657,new Class[]{RobotServiceResult.class},Void.TYPE).isSupported){
                                    return;
                                }
                                // handleDataResult runs first so the footer is then reset from the
                                // updated counters.
                                handleDataResult(result);
                                if (mCurrentPage < mCountPage) {
                                    //还有更多
                                    showDefaultFooterView(footHolder);
                                } else {
                                    showNoMoreFooterView(footHolder);
                                }
                            }
                        });
                        // Sends the serialised condition, the new page number and the message's
                        // chat id; the last argument is passed as a fixed string.
                        querySxyProductListProcessor.get(mQueryCondition, mCurrentPage, mMsgEntity.getChatId(), "1016");
                    } else {
                        showNoMoreFooterView(footHolder);
                    }
                }
            });
        } else {//item
            // Product positions map directly onto mList because the footer, when present, sits
            // after every product.
            final RobotMsgTemplate.SxyProductObj obj = mList.get(position);
            if (obj != null) {
                final ItemHolder itemHolder = (ItemHolder) viewHolder;
                // The image is loaded only for a non-empty URL and an existing ImageView, with a
                // default drawable passed to Meteor alongside it.
                if (!TextUtils.isEmpty(obj.getImage()) && itemHolder.productImgIV != null) {
                    Meteor.with(mContext).loadImage(obj.getImage(), itemHolder.productImgIV,
                            R.drawable.default_background_band_edge_small);
                }
                ViewUtils.setViewText(itemHolder.productNameTV, obj.getProductName());

                //处理商品原价
                if (itemHolder.productOldPriceTV != null && !TextUtils.isEmpty(obj.getOldPrice())) {
                    ViewUtils.setViewText(itemHolder.productOldPriceTV, "¥" + obj.getOldPrice());
                    itemHolder.productOldPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    ViewUtils.setViewText(itemHolder.productOldPriceTV, "");
                }
                //处理商品现价,存在商品现价并且大于0时显示
                boolean show_price = itemHolder.productPriceTV != null && !TextUtils.isEmpty(obj.getPrice()) &&
                        StringUtils.parseFloatValue(obj.getPrice()) > 0;
                // Both branches set size and colour on the price and colour on the name, so a
                // recycled row never keeps the other branch's styling: 16sp for a price, 14sp for
                // the not-for-sale text.
                if (show_price) {
                    ViewUtils.setViewText(itemHolder.productPriceTV, "¥" + obj.getPrice());
                    itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4400));
                    if (itemHolder.productNameTV != null)
                        itemHolder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_444444));
                } else {
                    if (itemHolder.productPriceTV != null) {
                        itemHolder.productPriceTV.setText("暂不销售");
                        itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                        itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_444444));
                    }
                    if (itemHolder.productNameTV != null)
                        itemHolder.productNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                //点击事件
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,43658,new Class[]{View.class},Void.TYPE).isSupported){
                            return;
                        }
                        // Product taps pass the product name as the text that goes with the event.
                        if (mPresenter != null && obj != null)
                            mPresenter.doRobotClickEvent(obj.getEvent(), obj.getProductName());
                    }
                });

                //第1个显示左侧空白View
                if(position == 0)
                    ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, View.VISIBLE);
                else
                    ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, View.GONE);
            }
        }
    }

    //加载商品数据失败
    private void handleLoadDataFailed() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43651,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Undoes the increment made by the footer tap in both the counter and the bean, so the
        // next tap retries the same page; a failed request for page 2 puts both back to page 1.
        mCurrentPage -= 1;
        mSxyProductBean.setCurrentPage("" + mCurrentPage);
        if (mActivity != null)
            mActivity.displayToast("加载失败");
    }

    private void handleDataResult(RobotServiceResult result) {
        if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,43652,new Class[]{RobotServiceResult.class},Void.TYPE).isSupported){
            return;
        }
        //网络请求成功
        if (result != null) {
            RobotServiceMsgTemplate robotServiceMsg = result.getRobotServiceMsg();
            if (robotServiceMsg == null || robotServiceMsg.getTemplateObj() == null) {
                handleLoadDataFailed();
                return;
            }
            RobotMsgTemplate robotMsgTemplate = robotServiceMsg.getTemplateObj();

            if (mList == null)
                mList = new ArrayList<>();
            //处理消息体
            RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
            if (dialog == null || dialog.getSxyProductBean() == null) {
                handleLoadDataFailed();
                return;
            }
            RobotMsgTemplate.SxyProductBean sxyProductBean = dialog.getSxyProductBean();
            if (sxyProductBean != null) {
                List<RobotMsgTemplate.SxyProductObj> productList = sxyProductBean.getSxyProductList();
                if (productList != null && productList.size() > 0) {
                    //大于0则添加
                    mList.addAll(mList.size(), productList);
                    //更新共有多少页
                    try {
                        // Only the page count is refreshed from the response; mCurrentPage keeps
                        // the value set by the footer tap.
                        mCountPage = StringUtils.parseIntValue(sxyProductBean.getCountPage());
                    } catch (Exception e) {
                        SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                    }
                    // Returning here is what keeps a successful page from reaching the failure
                    // handling below.
                    return;
                }
            }
        }
        //没有取到数据
        handleLoadDataFailed();
    }

    //未加载时
    private void showDefaultFooterView(FootHolder footHolder) {
        if(PatchProxy.proxy(new Object[]{footHolder},this,changeQuickRedirect,false,43653,new Class[]{FootHolder.class},Void.TYPE).isSupported){
            return;
        }
         // Default look: "more" text, the filter-item background, the default image shown and the
         // progress bar hidden.
         if(footHolder != null){
             ViewUtils.setViewText(footHolder.loadMoreTV,"查看更多");
             if(mContext!= null){
                 ViewUtils.setBackgroundDrawable(footHolder.layoutLL,ContextCompat.getDrawable(mContext, R.drawable.bg_chat_sxy_robot_filter_item));
             }
             ViewUtils.setViewVisibility(footHolder.defaultIV,View.VISIBLE);
             ViewUtils.setViewVisibility(footHolder.loadingPB,View.GONE);
         }
        }
    //加载中
    private void showLoadingFooterView(FootHolder footHolder) {
        if(PatchProxy.proxy(new Object[]{footHolder},this,changeQuickRedirect,false,43654,new Class[]{FootHolder.class},Void.TYPE).isSupported){
            return;
        }
        // Loading look: progress bar shown, default image hidden, plain rounded background.
        if(footHolder!= null){
            ViewUtils.setViewText(footHolder.loadMoreTV,"正在加载");
            if(mContext != null){
                ViewUtils.setBackgroundDrawable(footHolder.layoutLL,ContextCompat.getDrawable(mContext,R.drawable.bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(footHolder.defaultIV,View.GONE);
            ViewUtils.setViewVisibility(footHolder.loadingPB,View.VISIBLE);
        }
    }
//无更多
    private void showNoMoreFooterView(FootHolder footHolder) {
        if(PatchProxy.proxy(new Object[]{footHolder},this,changeQuickRedirect,false,43655,new Class[]{FootHolder.class},Void.TYPE).isSupported){
            return;
        }
        // End look: same background as loading, but with both the image and the progress bar
        // hidden.
        if(footHolder!= null){
            ViewUtils.setViewText(footHolder.loadMoreTV,"别扯了到底啦");
            if(mContext != null){
                ViewUtils.setBackgroundDrawable(footHolder.layoutLL,ContextCompat.getDrawable(mContext,R.drawable.bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(footHolder.defaultIV,View.GONE);
            ViewUtils.setViewVisibility(footHolder.loadingPB,View.GONE);
        }
    }

    /**
     * Product row views, filled in onCreateViewHolder; a field is null if the layout lacks its id,
     * which binding checks for the image, price and name views.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView productImgIV;
        TextView productNameTV;
        TextView productOldPriceTV;
        TextView productPriceTV;
        //第1个显示左侧空白view
        View firstLeftBlankV;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer views, filled in onCreateViewHolder and switched between the three looks by the show
     * methods.
     */
    private class FootHolder extends RecyclerView.ViewHolder {
        TextView loadMoreTV;
        ImageView defaultIV;
        ProgressBar loadingPB;
        LinearLayout layoutLL;

        public FootHolder(View itemView) {
            super(itemView);
        }
    }

}
