/*
 * Shows the sale products from a robot chat message as rows. When more than two products are
 * listed, it adds one footer row that fetches further pages on click. The constructor turns the
 * bean's query condition into JSON and reads the current and total page counts from the bean. A
 * footer click advances mCurrentPage, writes it back into the bean and asks
 * QuerySxyProductListProcessor for that page. handleDataResult then appends the returned products
 * and refreshes mCountPage, or handleLoadDataFailed steps the page back. mCurrentPage against
 * mCountPage decides which footer state shows, and getItemViewType relies on hasFooterView, which
 * only getItemCount sets.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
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

public class SaleProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type of the footer row; getItemViewType and onCreateViewHolder use the literal 1 for
     * this value, and product rows use type 0.
     */
    private static final int ITEM_TYPE_FOOTER = 1;
    private Context mContext;
    private YXChatPresenter mPresenter;
    private SuningBaseActivity mActivity;
    private List<RobotMsgTemplate.SaleProductObj> mList;
    /**
     * JSON form of the bean's query condition, sent unchanged with every page request; it stays
     * empty if serialization throws.
     */
    private String mQueryCondition = "";
    /**
     * Page last requested; it is raised before a request and lowered again by
     * handleLoadDataFailed, so while a request is in flight it already names the new page.
     */
    private int mCurrentPage = 1;
    /**
     * Total page count; the footer offers more only while mCurrentPage is below it, and each
     * successful response overwrites it.
     */
    private int mCountPage = 1;
    private static final String TAG = "SaleProductListAdapter";
    private MsgEntity mMsgEntity;
    /**
     * Set once getItemCount finds more than two products and never cleared here, so
     * getItemViewType sees it only after a count has been taken.
     */
    private boolean hasFooterView = false;
    private RobotMsgTemplate.SaleProductBean mSaleProductBean;

    public SaleProductListAdapter(@NonNull Context context, YXChatPresenter presenter, @NonNull List<RobotMsgTemplate.SaleProductObj> list,
                                  @NonNull RobotMsgTemplate.SaleProductBean saleProductBean, @NonNull MsgEntity msgEntity, @NonNull SuningBaseActivity activity) {
        mList = new ArrayList<>();
        // The caller's list is kept by reference, so products appended by handleDataResult also
        // land in that list.
        mList = list;
        mContext = context;
        mActivity = activity;
        mPresenter = presenter;
        mMsgEntity = msgEntity;
        mSaleProductBean = saleProductBean;
        // Serialization errors are logged and swallowed so the adapter can still be built, with an
        // empty query condition.
        try {
            mQueryCondition = new Gson().toJson(mSaleProductBean.getQueryCondition());
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        // Page counts arrive as strings in the bean and are converted with
        // StringUtils.parseIntValue.
        mCountPage = StringUtils.parseIntValue(mSaleProductBean.getCountPage());
        mCurrentPage = StringUtils.parseIntValue(mSaleProductBean.getCurrentPage());
    }

    @Override
    public int getItemCount() {
        // Same redirect pattern as every method here: a supported proxy result replaces the
        // computed count.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43627, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null list counts as zero rows.
        int size = mList == null ? 0 : mList.size();
        // A footer row is appended only when more than two products are shown.
        if (size > 2) {
            hasFooterView = true;
            return size + 1;
        } else {
            return size;
        }
    }

    @Override
    public int getItemViewType(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43628, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The footer is the last position: with 3 products the count is 4, so index 3 gets type 1
        // and indices 0 to 2 get type 0.
        return (hasFooterView && i == getItemCount() + (-1)) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 43629, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Type 1 builds the footer from its own layout; any other type builds a product row.
        if (i == 1) {
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_product_list_footer, viewGroup, false);
            FootHolder footHolder = new FootHolder(footerView);
            footHolder.layoutLL = (LinearLayout) footerView.findViewById(R.id.layout_ll);
            footHolder.loadMoreTV = (TextView) footerView.findViewById(R.id.load_more_txt);
            footHolder.defaultIV = (ImageView) footerView.findViewById(R.id.default_iv);
            footHolder.loadingPB = (ProgressBar) footerView.findViewById(R.id.loading_pb);
            return footHolder;
        }
        View productView = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_sale_product_list, viewGroup, false);
        ItemHolder itemHolder = new ItemHolder(productView);
        itemHolder.productImgIV = (ImageView) productView.findViewById(R.id.product_image_iv);
        itemHolder.productNameTV = (TextView) productView.findViewById(R.id.product_name_tv);
        itemHolder.productPriceAreaTV = (TextView) productView.findViewById(R.id.product_price_area_tv);
        itemHolder.productPriceTV = (TextView) productView.findViewById(R.id.product_price_tv);
        itemHolder.firstLeftBlankV = productView.findViewById(R.id.first_left_blank_v);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 43630, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The footer is handled before mList.get(i), since its position is one past the last
        // product.
        if (viewHolder instanceof FootHolder) {
            final FootHolder footHolder = (FootHolder) viewHolder;
            // The footer state is recomputed on every bind from the page counters, so a rebound
            // footer reflects the latest paging.
            if (mCurrentPage < mCountPage) {
                showDefaultFooterView(footHolder);
            } else {
                showNoMoreFooterView(footHolder);
            }
            // The listener captures this footHolder, so the loading and result states are drawn on
            // the row that was clicked.
            footHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43636, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Example: with current page 1 and 3 pages, a click shows loading, sets the
                    // page to 2 and requests page 2; once the page reaches 3, later clicks only
                    // show the end state.
                    if (mCurrentPage < mCountPage) {
                        showLoadingFooterView(footHolder);
                        mCurrentPage++;
                        // The bean keeps its own string copy of the page, kept in step with
                        // mCurrentPage here and in handleLoadDataFailed.
                        mSaleProductBean.setCurrentPage("" + mCurrentPage);
                        new QuerySxyProductListProcessor(mContext, new QuerySxyProductListProcessor.OnSxyProductListQueryListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(RobotServiceResult robotServiceResult) {
                                if (!PatchProxy.proxy(new Object[]{robotServiceResult}, this, changeQuickRedirect, false, 43637, new Class[]{RobotServiceResult.class}, Void.TYPE).isSupported) {
                                    // On failure handleDataResult has already stepped mCurrentPage
                                    // back, so the check below shows the default footer again and
                                    // the same page can be requested again.
                                    handleDataResult(robotServiceResult);
                                    if (mCurrentPage < mCountPage) {
                                        showDefaultFooterView(footHolder);
                                    } else {
                                        showNoMoreFooterView(footHolder);
                                    }
                                }
                            }
                        }).get(mQueryCondition, mCurrentPage, mMsgEntity.getChatId(), "1017");
                    } else {
                        showNoMoreFooterView(footHolder);
                    }
                }
            });
            return;
        }
        // Past the footer check, i indexes a product, because the footer is the only extra row.
        final RobotMsgTemplate.SaleProductObj saleProductObj = this.mList.get(i);
        if (saleProductObj != null) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // An image is loaded only when the product has a URL and the row has an image view.
            if (!TextUtils.isEmpty(saleProductObj.getImage()) && itemHolder.productImgIV != null) {
                Meteor.with(this.mContext).loadImage(saleProductObj.getImage(), itemHolder.productImgIV, R.drawable.default_background_band_edge_small);
            }
            ViewUtils.setViewText(itemHolder.productNameTV, saleProductObj.getProductName());
            String maxPrice = saleProductObj.getMaxPrice();
            String minPrice = saleProductObj.getMinPrice();
            // The price range line shows only when both bounds exist; for example, min "99" and
            // max "129" give "近30天 ¥99~129", and a missing bound clears the line.
            if (TextUtils.isEmpty(maxPrice) || TextUtils.isEmpty(minPrice) || itemHolder.productPriceAreaTV == null) {
                ViewUtils.setViewText(itemHolder.productPriceAreaTV, "");
            } else {
                ViewUtils.setViewText(itemHolder.productPriceAreaTV, "近30天 ¥" + minPrice + "~" + maxPrice);
            }
            // A product counts as priced only if its price text parses to more than zero; "0" or
            // an empty price goes to the not-for-sale branch.
            boolean hasPrice = itemHolder.productPriceTV != null && !TextUtils.isEmpty(saleProductObj.getPrice()) && StringUtils.parseFloatValue(saleProductObj.getPrice()).floatValue() > 0.0f;
            if (hasPrice) {
                ViewUtils.setViewText(itemHolder.productPriceTV, "¥" + saleProductObj.getPrice());
                // Sizes are in sp, so they scale with the user's font setting.
                itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_FF4400));
                if (itemHolder.productNameTV != null) {
                    itemHolder.productNameTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_444444));
                }
            } else {
                if (itemHolder.productPriceTV != null) {
                    itemHolder.productPriceTV.setText("暂不销售");
                    itemHolder.productPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    itemHolder.productPriceTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_444444));
                }
                if (itemHolder.productNameTV != null) {
                    itemHolder.productNameTV.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_999999));
                }
            }
            // Tapping a product forwards its event and name to the presenter's robot click
            // handling.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43638, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (mPresenter != null && saleProductObj != null) {
                            mPresenter.doRobotClickEvent(saleProductObj.getEvent(), saleProductObj.getProductName());
                        }
                    }
                }
            });
            // Only the first row shows the leading blank view; 0 and 8 are View.VISIBLE and
            // View.GONE.
            if (i == 0) {
                ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, 0);
            } else {
                ViewUtils.setViewVisibility(itemHolder.firstLeftBlankV, 8);
            }
        }
    }

    /**
     * Holds the product row's views, which onCreateViewHolder fills after inflation rather than
     * the constructor.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        View firstLeftBlankV;
        ImageView productImgIV;
        TextView productNameTV;
        TextView productPriceAreaTV;
        TextView productPriceTV;

        public ItemHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the footer's views; the three show*FooterView methods switch these same views between
     * states.
     */
    private class FootHolder extends RecyclerView.ViewHolder {
        ImageView defaultIV;
        LinearLayout layoutLL;
        TextView loadMoreTV;
        ProgressBar loadingPB;

        FootHolder(View view) {
            super(view);
        }
    }

    /**
     * Undoes the page increment made before the request, so the next footer click asks for the
     * same page again; for example, a failed request for page 2 leaves mCurrentPage at 1. It also
     * shows the toast "加载失败" (load failed) when an activity is present.
     */
    private void handleLoadDataFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43631, new Class[0], Void.TYPE).isSupported) {
            mCurrentPage--;
            mSaleProductBean.setCurrentPage("" + mCurrentPage);
            if (mActivity != null) {
                mActivity.displayToast("加载失败");
            }
        }
    }

    private void handleDataResult(RobotServiceResult robotServiceResult) {
        if (PatchProxy.proxy(new Object[]{robotServiceResult}, this, changeQuickRedirect, false, 43632, new Class[]{RobotServiceResult.class}, Void.TYPE).isSupported) {
            return;
        }

        RobotServiceMsgTemplate robotServiceMsgTemplate;
        // A missing result, service message or template object counts as a failed load.
        if (robotServiceResult == null || (robotServiceMsgTemplate = robotServiceResult.getRobotServiceMsg()) == null || robotServiceMsgTemplate.getTemplateObj() == null) {
            handleLoadDataFailed();
            return;
        }
        RobotMsgTemplate templateObj = robotServiceMsgTemplate.getTemplateObj();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        RobotMsgTemplate.Dialog dialog = templateObj.getDialog();
        // The sale product bean is reached through the dialog; if either is missing, the load has
        // failed.
        if (dialog == null || dialog.getSaleProductBean() == null) {
            handleLoadDataFailed();
            return;
        }
        RobotMsgTemplate.SaleProductBean saleProductBean = dialog.getSaleProductBean();
        if (saleProductBean == null) {
            handleLoadDataFailed();
            return;
        }
        List<RobotMsgTemplate.SaleProductObj> saleProductList = saleProductBean.getSaleProductList();

        // An empty page also counts as a failure, which rolls the page number back.
        if (saleProductList == null || saleProductList.size() <= 0) {
            handleLoadDataFailed();
            return;
        }
        // New products go after the existing ones, so earlier pages keep their order.
        mList.addAll(mList.size(), saleProductList);
        try {
            // The response's page total replaces the stored one; if parsing throws, the error is
            // logged and the earlier total stays.
            mCountPage = StringUtils.parseIntValue(saleProductBean.getCountPage());
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
        }
    }

    /**
     * Default state: "查看更多" (view more), with the default image shown and the progress bar hidden,
     * on the filter-item background.
     */
    private void showDefaultFooterView(FootHolder footHolder) {
        if (!PatchProxy.proxy(new Object[]{footHolder}, this, changeQuickRedirect, false, 43633, new Class[]{FootHolder.class}, Void.TYPE).isSupported && footHolder != null) {
            ViewUtils.setViewText(footHolder.loadMoreTV, "查看更多");
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(footHolder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.bg_chat_sxy_robot_filter_item));
            }
            ViewUtils.setViewVisibility(footHolder.defaultIV, 0);
            ViewUtils.setViewVisibility(footHolder.loadingPB, 8);
        }
    }

    /**
     * Loading state: "正在加载" (loading), with the progress bar shown and the default image hidden.
     */
    private void showLoadingFooterView(FootHolder footHolder) {
        if (!PatchProxy.proxy(new Object[]{footHolder}, this, changeQuickRedirect, false, 43634, new Class[]{FootHolder.class}, Void.TYPE).isSupported && footHolder != null) {
            ViewUtils.setViewText(footHolder.loadMoreTV, "正在加载");
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(footHolder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(footHolder.defaultIV, 8);
            ViewUtils.setViewVisibility(footHolder.loadingPB, 0);
        }
    }

    /**
     * End state: "别扯了到底啦" (reached the bottom), with both the default image and the progress bar
     * hidden.
     */
    private void showNoMoreFooterView(FootHolder footHolder) {
        if (!PatchProxy.proxy(new Object[]{footHolder}, this, changeQuickRedirect, false, 43635, new Class[]{FootHolder.class}, Void.TYPE).isSupported && footHolder != null) {
            ViewUtils.setViewText(footHolder.loadMoreTV, "别扯了到底啦");
            if (mContext != null) {
                ViewUtils.setBackgroundDrawable(footHolder.layoutLL, ContextCompat.getDrawable(mContext, R.drawable.bg_btn_white_round_corner));
            }
            ViewUtils.setViewVisibility(footHolder.defaultIV, 8);
            ViewUtils.setViewVisibility(footHolder.loadingPB, 8);
        }
    }

}
