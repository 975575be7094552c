/*
 * Binds a horizontal RecyclerView of products for one floor; each row shows an image, name, price,
 * stock state, corner badges and a width-limited row of activity tags. setProducts copies the
 * list, records the floor code and resets exposure tracking. bindProduct then fills a row:
 * setStockStatus and setStockText decide the sale-state styling, addTagView puts each explosive
 * badge in a corner, and addTagsToLayout adds activity tags once the tag row has been measured. A
 * click is tracked with a floor-based element code and dispatched through the app's page router,
 * and positions beyond the highest one reported so far go to the exposure listener.
 */
package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.ExposureEvent;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.model.PSCHomeProductModel2;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向商品列表adapter
 */
public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Hot-patch redirect checked by the PatchProxy.proxy calls below; when a patch reports
     * isSupported, its result replaces the method's own work.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Prefix for click element codes, also sent as the floor in click tracking; set by
     * setProducts.
     */
    private String floorCode;
    private ExposureEvent exposureListener;
    private List<PSCHomeProductModel2.DataBean.RankCmmdtyListBean> products = new ArrayList<>();
    /**
     * Highest position already passed to the exposure listener; -1 means none, so position 0 is
     * reported on its first bind.
     */
    private int lastExposedPosition = -1;
    private Context context;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    public void setExposureListener(ExposureEvent exposureListener) {
        this.exposureListener = exposureListener;
    }

    public void setProducts(List<PSCHomeProductModel2.DataBean.RankCmmdtyListBean> products, String floorCode) {
        if (PatchProxy.proxy(new Object[]{products, floorCode},
                this, patchRedirect, false, 8520,
                new Class[]{List.class, String.class},
                void.class).isSupported) {
            return;
        }

        // Reset first so that rows of the new list are reported again from position 0.
        lastExposedPosition = -1;
        // The adapter keeps its own list and copies the given items into it, so later changes to
        // the caller's list do not alter the rows until setProducts is called again.
        this.products.clear();
        this.products.addAll(products);
        this.floorCode = floorCode;
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so that a patch can target createProductViewHolder; every row uses the same
        // layout whatever the viewType.
        return createProductViewHolder(parent, viewType);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{parent, viewType}, this, patchRedirect,
                        false, 8521, new Class[]{ViewGroup.class, int.class}, ProductViewHolder.class);
        if (proxyResult.isSupported) {
            return (ProductViewHolder) proxyResult.result;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsy_home_item_home_horizal_recyclerview, parent, false);
        return new ProductViewHolder(view);


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, final int position) {
        // Every holder comes from createProductViewHolder, so the cast holds.
        bindProduct((ProductViewHolder) hold, position);
    }

    /**
     * Fills one row; image, badges, tag row, price and click listener are set on each call because
     * holders are reused between products.
     */
    public void bindProduct(final ProductViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, patchRedirect, false, 8522,
                new Class[]{ProductViewHolder.class, int.class},
                void.class).isSupported) {
            return;
        }

        // A position past the current list returns early and leaves the row as it was last bound.
        if (products == null || products.size() <= position) {
            return;
        }
        final PSCHomeProductModel2.DataBean.RankCmmdtyListBean product = products.get(position);
        if (null != product) {
            String cmmdtyName = !TextUtils.isEmpty(product.getCmmdtyName()) ? product.getCmmdtyName() : "";
            holder.nameView.setText(cmmdtyName);


            int defresourceId = R.mipmap.lsy_home_def_bg;
            // Only the first image URL is used; without one, the default background is set
            // directly so that a reused row does not keep an old image.
            if (product.getImageUrlList() != null && product.getImageUrlList().size() > 0) {
                String url = ImageUrlBuilder2.buildImageUrl(product.getImageUrlList().get(0), "400", "400");
                ImageLoader2.getInstance().loadImage(context, url, holder.productImage, defresourceId);
            } else {
                holder.productImage.setImageResource(defresourceId);
            }

            // Stock styling is set before the price block; price visibility below is decided
            // separately from the stock colors.
            setStockStatus(holder.cannotSaleView, holder.nameView, holder.priceView, product);

            // The price is shown only when the network is available, the user is logged in and
            // showPrice is non-empty; otherwise it is hidden, even for saleable items.
            boolean isUserLogin = DeviceUtils2.isNetworkAvailable(context) && UserService2.isLogin();
            if (isUserLogin) {
                String price = product.getShowPrice();
                if (!TextUtils.isEmpty(price)) {
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText("¥" + CollectionUtils.formatPrice(price));
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v},
                            this, patchRedirect, false, 8528,
                            new Class[]{View.class},
                            void.class).isSupported) {
                        return;
                    }

                    // The element code is the floor code plus the 1-based position padded to two
                    // digits: position 0 gives floorCode + "01" and position 11 gives floorCode +
                    // "12"; from position 99 on it has three digits.
                    int elementId = position + 1;
                    String element = elementId < 10 ? floorCode + "0" + elementId : floorCode + elementId + "";
                    ClickTracker.trackClick(TrackConstants.PRODUCT_CLICK,
                            floorCode,
                            element,
                            product.getPartNumber(),
                            product.getSupplierCode());
                    Bundle bundles = new Bundle();
                    bundles.putString("distributorCode", product.getSupplierCode());
                    bundles.putString("cmmdtyCode", product.getPartNumber());
                    String modelCode = "1013";
                    // Dispatched with the adapter's context rather than the clicked view's.
                    AppContext.getInstance().getPageRouter().dispatch(context, modelCode, bundles);
                }
            });
            //爆款
            List<PSCHomeProductModel2.DataBean.RankCmmdtyListBean.TagVo> explosiveTagList = product.getExplosiveTagList();
            // Badges from the previous binding are removed first because the holder may be reused.
            holder.explosiveLayout.removeAllViews();
            if (CollectionUtils.isNotEmpty(explosiveTagList)) {
                holder.explosiveLayout.setVisibility(View.VISIBLE);
                for (PSCHomeProductModel2.DataBean.RankCmmdtyListBean.TagVo explosiveTag : explosiveTagList) {
                    // A badge is added only when the tag and its display style are non-empty; the
                    // style names the corner, and the tag content is loaded as the badge image.
                    if (CollectionUtils.isNotEmpty(explosiveTag) && CollectionUtils.isNotEmpty(explosiveTag.getDisplayStyle())) {
                        String tagContent = explosiveTag.getTagContent();
                        View includeView = LayoutInflater.from(context).inflate(R.layout.lsy_home_rl_attention_include_explosive_layout, holder.explosiveLayout, false);
                        ImageView explosiveImageView = (ImageView) includeView.findViewById(R.id.imageView);
                        ImageLoader2.getInstance().loadImage(context, tagContent, explosiveImageView);
                        addTagView(holder.explosiveLayout, includeView, explosiveTag.getDisplayStyle());
                    }
                }
            } else {
                holder.explosiveLayout.setVisibility(View.GONE);
            }


            //活动标签
            final List<PSCHomeProductModel2.DataBean.RankCmmdtyListBean.TagVo> actTagList = product.getActTagList();
            // How many tags fit depends on the row's width, so filling waits for a pre-draw pass
            // after layout.
            if (CollectionUtils.isNotEmpty(actTagList)) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.tagLayout.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 8529, new Class[]{}, Boolean.TYPE);
                                if (proxyResult.isSupported) {
                                    return (Boolean) proxyResult.result;
                                }

                                // Before layout the width is 0, so the listener stays registered
                                // and tries again on the next pre-draw; once it has filled the row
                                // it removes itself so the tags are not rebuilt every frame.
                                if (holder.tagLayout.getWidth() > 0) {
                                    addTagsToLayout(holder.tagLayout, holder.tagLayout.getWidth(), actTagList);
                                    if (holder.tagLayout.getViewTreeObserver().isAlive()) {
                                        holder.tagLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                    }
                                }
                                // Returning true lets the current frame draw.
                                return true;
                            }
                        });
            } else {
                // Hiding the tag row keeps a reused holder from showing another product's tags.
                holder.tagLayout.setVisibility(View.GONE);
            }

            //曝光上报
            if (exposureListener != null && position > lastExposedPosition) {
                lastExposedPosition = position;
                exposureListener.onExposure(product, position);
            }


        }
    }

    /**
     * 添加爆款角标显示
     *
     * @param relativeLayout
     * @param view
     * @param positon
     */
    private void addTagView(RelativeLayout relativeLayout, View view, String positon) {
        if (PatchProxy.proxy(new Object[]{relativeLayout, view, positon},
                this, patchRedirect, false, 8523,
                new Class[]{RelativeLayout.class, View.class, String.class},
                void.class).isSupported) {
            return;
        }

        // An empty style adds nothing, and the inflated badge view is dropped.
        if (CollectionUtils.isEmpty(positon)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // addRule with 0 clears a rule, so all four parent alignments are reset before one corner
        // is chosen.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // "1" is top-left, "2" top-right, "3" bottom-left and "4" bottom-right; any other value
        // leaves no alignment rule, so RelativeLayout places the view at its default top-left.
        switch (positon) {
            case "1":
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "2":
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "3":
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "4":
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:
                break;
        }
        view.setLayoutParams(lp);
        relativeLayout.addView(view);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, patchRedirect,
                        false, 8524, new Class[]{}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (products != null) {
            return products.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once at inflation; the adapter reads these private fields directly,
     * which Java allows inside the enclosing class.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView nameView, priceView, cannotSaleView;
        private RelativeLayout explosiveLayout;
        private LinearLayout tagLayout, itemLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.id_goods_image);
            nameView = (TextView) itemView.findViewById(R.id.id_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.id_goods_price);
            cannotSaleView = (TextView) itemView.findViewById(R.id.goods_des_cannot_sale);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ln_item_home_horizal);
            explosiveLayout = (RelativeLayout) itemView.findViewById(R.id.good_exolosive_rl);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ln_tag_name);

        }

    }

    /**
     * 设置商品可销状态
     *
     * @param cannotSaleView
     * @param product
     */
    private void setStockStatus(TextView cannotSaleView, TextView tvDesc, TextView tvPrice, PSCHomeProductModel2.DataBean.RankCmmdtyListBean product) {
        if (PatchProxy.proxy(new Object[]{cannotSaleView, tvDesc, tvPrice, product},
                this, patchRedirect, false, 8525,
                new Class[]{TextView.class, TextView.class, TextView.class, PSCHomeProductModel2.DataBean.RankCmmdtyListBean.class},
                void.class).isSupported) {
            return;
        }

        // A non-empty stock status always marks the item unsaleable, showing its message or the
        // no-price text when the message is empty; without a status, the item counts as saleable
        // only when showPrice is non-empty.
        String stockStatus = product.getStockStatus();
        if (!TextUtils.isEmpty(stockStatus)) {
            String stockStatusMsg = product.getStockStatusMsg();
            if (!TextUtils.isEmpty(stockStatusMsg)) {
                setStockText(cannotSaleView, tvDesc, tvPrice, stockStatusMsg);
            } else {
                setStockText(cannotSaleView, tvDesc, tvPrice, "暂无价格");
            }
            return;
        }
        String showPrice = product.getShowPrice();
        if (!TextUtils.isEmpty(showPrice)) {
            setStockText(cannotSaleView, tvDesc, tvPrice, null);
        } else {
            setStockText(cannotSaleView, tvDesc, tvPrice, "暂无价格");
        }
    }

    /**
     * Null or empty text means saleable, so the unsaleable label is hidden and the name is dark;
     * otherwise the label shows the text through a formatted string resource and the name is
     * greyed. The price color is the same in both cases.
     */
    private void setStockText(TextView cannotSaleView, TextView tvDesc, TextView tvPrice, String stockStatusTxt) {
        if (PatchProxy.proxy(new Object[]{cannotSaleView, tvDesc, tvPrice, stockStatusTxt},
                this, patchRedirect, false, 8526,
                new Class[]{TextView.class, TextView.class, TextView.class, String.class},
                void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(stockStatusTxt)) {
            // 可销
            cannotSaleView.setVisibility(View.GONE);
            tvDesc.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
            tvPrice.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
        } else {
            // 停售或无货
            cannotSaleView.setVisibility(View.VISIBLE);
            cannotSaleView.setText(context.getString(R.string.lsy_search_goods_list_unsale, stockStatusTxt));
            tvDesc.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
            tvPrice.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
        }
    }


    // 添加商品标签
    private void addTagsToLayout(LinearLayout mLayout, int
            productNameWidth, List<PSCHomeProductModel2.DataBean.RankCmmdtyListBean.TagVo> actCrosswall) {
        if (PatchProxy.proxy(new Object[]{mLayout, new Integer(productNameWidth), actCrosswall},
                this, patchRedirect, false, 8527,
                new Class[]{LinearLayout.class, int.class, List.class},
                void.class).isSupported) {
            return;
        }

        // Tags from an earlier fill are cleared so that repeated fills do not duplicate them.
        mLayout.removeAllViews();
        for (PSCHomeProductModel2.DataBean.RankCmmdtyListBean.TagVo activityForTagVo : actCrosswall) {
            TextView txtView = new TextView(context);
            txtView.setText(activityForTagVo.getTagContent());
            txtView.setSingleLine();
            txtView.setBackgroundResource(R.drawable.lsy_search_bg_hasletter_shape);
            txtView.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
            int tagPaddingLR = (int) context.getResources().getDimension(R.dimen.public_space_5px);
            txtView.setPadding(tagPaddingLR, 0, tagPaddingLR, 0);
            // The size is taken in raw pixels from the dimension resource, matching the
            // pixel-based padding and margin used in the width sum below.
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
            txtView.setGravity(Gravity.CENTER);
            // Width is measured from the text paint because the new view is not laid out yet; each
            // tag's share is the text width plus both paddings plus the right margin.
            int realTxtWidth = (int) txtView.getPaint().measureText(activityForTagVo.getTagContent());
            int textWidths = realTxtWidth + 2 * tagPaddingLR;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int leftRightMargin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
            params.setMargins(0, 0, leftRightMargin, 0);
            txtView.setLayoutParams(params);
            int contentWidth = textWidths + leftRightMargin;
            // Tags are added in order while they fit: with 200 px available and 60 px per tag,
            // three are added (20 px left) and the fourth ends the loop, so later tags are dropped
            // even if they are shorter.
            if (productNameWidth - contentWidth >= 0) {
                productNameWidth -= contentWidth;
                mLayout.addView(txtView);
            } else {
                break;
            }
        }
    }
}
