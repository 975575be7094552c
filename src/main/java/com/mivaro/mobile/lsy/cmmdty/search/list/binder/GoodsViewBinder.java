/*
 * Fills the views of one search goods row from raw product values. Each bind method either fills
 * and shows its view or sets it to GONE, so a reused row never keeps the previous product's text.
 * The price and gross-profit methods depend on the price right that BinderContext reads once when
 * it is constructed. Tag containers are emptied before they are refilled. bindReserved and
 * bindStockStatus both set the visibility of the same standard entry, so whichever of them runs
 * last decides it.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.binder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.GoodItemLeftView;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsFixedHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.List;

/**
 * 搜索商品列表项的数据绑定: 标题、价格、销量、供货商、毛利率、卖点、好评、各类标签、库存状态与图片.
 */
public class GoodsViewBinder {

    private final BinderContext binderContext;
    /**
     * Taken from the BinderContext once; it is used for strings, colours, dimensions and Glide
     * loads.
     */
    private final Context context;

    public GoodsViewBinder(BinderContext binderContext) {
        this.binderContext = binderContext;
        this.context = binderContext.getContext();
    }

    /**
     * 标题: 商品名称 (为空时用商品标题), 后接核心参数的值
     */
    public void bindTitle(TextView nameView, String supplierCode, String name, String title, List<PSCGoodsModel.KernelVo> coreParams) {
        // The name falls back to the title, and then to an empty string. For example, with name ""
        // and title "TV", the text starts as "TV".
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(name) ? (title == null ? "" : title) : name);
        if (CollectionUtils.isNotEmpty(coreParams)) {
            for (PSCGoodsModel.KernelVo param : coreParams) {
                if (param != null && !TextUtils.isEmpty(param.getValue())) {
                    // Each non-empty value is appended after a space. For example, "Fridge" with
                    // values "500L" and "Silver" gives "Fridge 500L Silver". Null parameters and
                    // parameters with empty values are skipped.
                    text.append(' ').append(param.getValue());
                }
            }
        }
        // The text goes through Html.fromHtml, so markup in the name or in the values is rendered
        // instead of being shown literally.
        nameView.setText(Html.fromHtml(text.toString()));
    }

    /**
     * 价格: 没有看价权限或没有价格时隐藏
     */
    public void bindPrice(TextView priceView, String price) {
        // Both conditions must hold. A user without the right never sees a price, even one the
        // server sent.
        if (binderContext.isPriceVisible() && !TextUtils.isEmpty(price)) {
            // The raw price passes through CollectionUtils.formatPrice before it is put into the
            // format string.
            priceView.setText(context.getString(R.string.lsy_search_price_format, CollectionUtils.formatPrice(price)));
            priceView.setVisibility(View.VISIBLE);
            // The watermark cover layer is added only on the branch that shows the price.
            WatermarkUtils.addPriceCoverLayer(priceView);
        } else {
            priceView.setVisibility(View.GONE);
        }
    }

    /**
     * 销量: 为空或为 0 时隐藏
     */
    public void bindSaleCount(TextView saleView, String saleCount) {
        // The trim means " 0 " also hides the view. "12" is shown through the sale-count format.
        if (!TextUtils.isEmpty(saleCount) && !"0".equals(saleCount.trim())) {
            saleView.setText(context.getString(R.string.lsy_search_sale_count_format, saleCount));
            saleView.setVisibility(View.VISIBLE);
        } else {
            saleView.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when the supplier name is null or empty.
     */
    public void bindSupplier(TextView supplierView, String supplierName) {
        setTextOrHide(supplierView, supplierName);
    }

    /**
     * 毛利率: 有看价权限时显示
     */
    public void bindProfit(TextView profitView, String grossProfit) {
        if (binderContext.isPriceVisible() && !TextUtils.isEmpty(grossProfit)) {
            // The formatted string is parsed with Html.fromHtml, so the format resource can carry
            // markup around the value.
            profitView.setText(Html.fromHtml(context.getString(R.string.lsy_search_profit_format, grossProfit)));
            profitView.setVisibility(View.VISIBLE);
        } else {
            profitView.setVisibility(View.GONE);
        }
    }

    /**
     * 卖点以 " | " 相连
     */
    public void bindSellingPoints(TextView pointsView, List<String> points) {
        // For example, ["A", "B"] becomes "A | B". A null or empty list passes null, which hides
        // the view.
        setTextOrHide(pointsView, CollectionUtils.isNotEmpty(points) ? TextUtils.join(" | ", points) : null);
    }

    /**
     * 好评: 评价数与好评率, 没有评价时隐藏
     */
    public void bindPraise(TextView praiseView, String praiseCount, String praiseRate) {
        // A missing count and a zero count are treated the same way.
        if (TextUtils.isEmpty(praiseCount) || "0".equals(praiseCount.trim())) {
            praiseView.setVisibility(View.GONE);
        } else {
            // An empty rate is replaced by "", so the format always gets its second argument.
            praiseView.setText(context.getString(R.string.lsy_search_praise_format, praiseCount,
                    TextUtils.isEmpty(praiseRate) ? "" : praiseRate));
            praiseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 可售的商品标题两行、正常颜色; 不可售的一行、灰色
     */
    public void updateTitleLayout(boolean onSale, TextView nameView, TextView priceView) {
        nameView.setMaxLines(onSale ? 2 : 1);
        // The off-sale grey is shared by the name and the price. On sale, the price gets its own
        // ff3300 colour resource.
        int color = ContextCompat.getColor(context, onSale ? R.color.pub_color_333333 : R.color.pub_color_999999);
        nameView.setTextColor(color);
        priceView.setTextColor(onSale ? ContextCompat.getColor(context, R.color.pub_color_ff3300) : color);
    }

    /**
     * Goods tags and activity tags differ only in the colour resource passed to bindTextTags.
     */
    public void bindGoodsTags(TagsFixedHorizonLayout layout, List<PSCGoodsModel.TagVo> tags) {
        bindTextTags(layout, tags, R.color.pub_color_ff8a00);
    }

    public void bindActivityTags(TagsFixedHorizonLayout layout, List<PSCGoodsModel.TagVo> tags) {
        bindTextTags(layout, tags, R.color.pub_color_ff3300);
    }

    /**
     * 核心参数: "名称 值" 一个一格
     */
    public void bindCoreParamTags(TagsFixedHorizonLayout layout, List<PSCGoodsModel.KernelVo> params) {
        // Old views are cleared first because the layout belongs to a reused row.
        layout.removeAllViews();
        if (CollectionUtils.isEmpty(params)) {
            layout.setVisibility(View.GONE);
            return;
        }
        for (PSCGoodsModel.KernelVo param : params) {
            if (param != null) {
                // Each cell reads "key value". For example, key "Capacity" and value "500L" give
                // "Capacity 500L". A null key leaves just "500L", and a null value leaves
                // "Capacity ". A list holding only null entries leaves the layout visible but
                // empty.
                layout.addView(newTag((param.getKey() == null ? "" : param.getKey() + " ") + (param.getValue() == null ? "" : param.getValue()),
                        R.color.pub_color_666666));
            }
        }
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * 预留型商品没有规格入口
     */
    public void bindReserved(boolean reserved, View standardContainer) {
        // Reserved goods hide the standard entry, and all other goods show it. bindStockStatus may
        // override this if it runs later.
        standardContainer.setVisibility(reserved ? View.GONE : View.VISIBLE);
    }

    /**
     * 库存状态: 服务端给出状态说明 (如"已售完") 时盖在图片上, 并收起规格入口; 没有价格的也不能选规格
     */
    public void bindStockStatus(GoodItemLeftView leftView, View standardContainer, String stockStatus, String stockStatusMsg, String showPrice) {
        // The tag is set first, because hasTag reads the tag's visibility. Calling it in the other
        // order would check the previous row's state.
        leftView.setStockTag(stockStatusMsg);
        // The entry is hidden when a stock message is shown or when there is no price.
        if (leftView.hasTag() || TextUtils.isEmpty(showPrice)) {
            standardContainer.setVisibility(View.GONE);
        } else {
            standardContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第一张图, 按 400x400 取图; 没有图时放占位图
     */
    public void bindImages(ImageView imageView, List<String> imageUrls) {
        // Only the first URL is used. A null or empty list, or an empty first URL, falls to the
        // placeholder.
        if (CollectionUtils.isNotEmpty(imageUrls) && !TextUtils.isEmpty(imageUrls.get(0))) {
            // The URL is rebuilt through ImageUrlBuilder2 with 400 by 400. The same drawable
            // serves as both the placeholder and the error image.
            Glide.with(context).load(ImageUrlBuilder2.buildImageUrl(imageUrls.get(0), "400", "400"))
                    .apply(new RequestOptions().placeholder(R.drawable.default_background).error(R.drawable.default_background))
                    .into(imageView);
        } else {
            // The placeholder is set directly so the view does not keep another row's picture.
            imageView.setImageResource(R.drawable.default_background);
        }
    }

    /**
     * 爆款标签: 标签内容是图片地址, displayStyle 1-4 依次放在左上、右上、左下、右下
     */
    public void bindExplosiveTags(GoodItemLeftView leftView, List<PSCGoodsModel.TagVo> tags) {
        RelativeLayout layout = leftView.getExplosiveLayout();
        // Cleared on every bind. An empty list leaves the layer empty rather than hidden.
        layout.removeAllViews();
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        // Every tag image is a square of the public_space_60px size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.public_space_60px);
        for (PSCGoodsModel.TagVo tag : tags) {
            if (tag == null || TextUtils.isEmpty(tag.getTagContent())) {
                continue;
            }
            ImageView image = new ImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            int style = tag.getDisplayStyle();
            // Styles 2 and 4 align right, and every other value aligns left.
            params.addRule(style == 2 || style == 4 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            // Styles 3 and 4 align bottom, and every other value aligns top. So 1 is top-left and
            // 4 is bottom-right, and any value outside 1–4 lands top-left.
            params.addRule(style == 3 || style == 4 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            layout.addView(image, params);
            // The tag content is loaded as an image URL.
            Glide.with(context).load(tag.getTagContent()).into(image);
        }
    }

    /**
     * 出样: 显示出样数量, 未出样的商品可点"出样"
     */
    public void bindSampleStat(TextView statView, final ProductClickListener listener, TextView numberView, TextView outSampleView,
                               final PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        int inventory = product.getProtoInventory();
        // Only a positive inventory counts as sampled. Zero or a negative value shows the "none"
        // text and the sample button.
        boolean sampled = inventory > 0;
        statView.setText(context.getString(sampled ? R.string.lsy_search_sample_done : R.string.lsy_search_sample_none));
        // The number is set even when it is hidden.
        numberView.setText(context.getString(R.string.lsy_search_sample_number, inventory));
        numberView.setVisibility(sampled ? View.VISIBLE : View.GONE);
        outSampleView.setVisibility(sampled ? View.GONE : View.VISIBLE);
        // A new listener replaces the old one on each bind, so a click reports the product from
        // the latest bind. A null listener makes the click do nothing.
        outSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSampleOutClick(product);
                }
            }
        });
    }

    /**
     * Entries that are null or have empty content are skipped. A non-empty list whose entries are
     * all skipped still leaves the layout visible.
     */
    private void bindTextTags(TagsFixedHorizonLayout layout, List<PSCGoodsModel.TagVo> tags, int colorRes) {
        layout.removeAllViews();
        if (CollectionUtils.isEmpty(tags)) {
            layout.setVisibility(View.GONE);
            return;
        }
        for (PSCGoodsModel.TagVo tag : tags) {
            if (tag != null && !TextUtils.isEmpty(tag.getTagContent())) {
                layout.addView(newTag(tag.getTagContent(), colorRes));
            }
        }
        layout.setVisibility(View.VISIBLE);
    }

    private TextView newTag(String text, int colorRes) {
        TextView tag = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.public_space_3px);
        // The horizontal padding is twice the vertical padding, both based on public_space_3px.
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setTextColor(ContextCompat.getColor(context, colorRes));
        // The size is 11 in the default unit of setTextSize, which is sp.
        tag.setTextSize(11);
        tag.setText(text);
        tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tag;
    }

    /**
     * Null or empty text hides the view. Any other text is set and the view is shown.
     */
    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
