/*
 * Static helpers that fill a goods list item: price text with a resized decimal part, up to two
 * tag labels, and a failure status that takes the place of the add button.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;

import java.util.List;

public class GoodsViewHelper {

    /**
     * The span runs from the first "." to the end and uses dip units (the true argument). For
     * example, "12.50" at size 10 draws ".50" at 10dp and "12" at the view's own size. Text
     * without a dot, or empty text, is set unchanged.
     */
    public static void setPriceText(TextView textView, String priceText, int textSizePx) {
        if (!TextUtils.isEmpty(priceText) && priceText.contains(".")) {
            int index = priceText.indexOf(".");
            SpannableString spannableString = new SpannableString(priceText);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSizePx, true);

            spannableString.setSpan(absoluteSizeSpan, index, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(priceText);
        }
    }

    public static void setTags(ViewGroup viewGroup, List<String> tags) {
        // Clearing first stops tags from piling up when a view is bound again; a null or empty
        // list leaves the group empty.
        viewGroup.removeAllViews();
        if (tags != null && !tags.isEmpty()) {
            // At most two tags are shown: with three tags, the first two are added and the method
            // returns.
            int maxTagSize = 2;
            int currentTagSize = 0;
            int leftMargin = 8;
            // One LayoutParams object is shared by every tag view. The 8 margin and the 6 padding
            // are raw pixels, while the maximum width below is converted from 80dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = leftMargin;

            for (String tag : tags) {
                TextView textView = new TextView(viewGroup.getContext());
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setPadding(6, 0,  6, 0);
                textView.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.white));
                // setTextSize with one argument uses sp.
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.cshop_bg_shape_ff6600);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                int maxWidth = DensityUtils.dip2px(viewGroup.getContext(), 80);
                textView.setMaxWidth(maxWidth);
                textView.setText(tag);
                viewGroup.addView(textView);
                currentTagSize++;
                if (currentTagSize >= maxTagSize) {
                    return;
                }
            }
        }
    }

    /**
     * Codes "01", "10" and "9999" all map to the same unsale text.
     */
    private static final String CODE_NO_COMMODITY = "01";
    private static final String CODE_STORE_NOT_EXIST = "02";
    private static final String CODE_STOCK_SHORT = "03";
    private static final String CODE_PURCHASE_LIMITED = "04";
    private static final String CODE_STORE_NOT_IN_SCOPE = "10";
    private static final String CODE_COMMODITY_NOT_EXIST = "9999";

    public static void bindFailStatus(Context context, TextView tvFailStatus, ImageView imgAdd, GoodsEntity commodity) {
        String failCode = commodity.getFailCode();

        // Any non-empty code shows the status and hides the add button. The no-price text is set
        // first when the price is empty, and a code matched in the switch then overrides it.
        if (!TextUtils.isEmpty(failCode)) {
            tvFailStatus.setVisibility(View.VISIBLE);
            // imgAdd may be null for layouts that have no add button.
            if (imgAdd != null) {
                imgAdd.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(commodity.getPriceTxt())) {
                tvFailStatus.setText(context.getString(R.string.cshop_goods_list_no_price));
            }

            // The switch compares strings with equals; null cannot reach it because of the isEmpty
            // check above.
            switch (failCode) {
                case CODE_NO_COMMODITY:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_unsale));
                    break;
                case CODE_STORE_NOT_EXIST:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_no_goods));
                    break;
                case CODE_STOCK_SHORT:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_short));
                    break;
                case CODE_PURCHASE_LIMITED:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_obtained));
                    break;
                case CODE_STORE_NOT_IN_SCOPE:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_unsale));
                    break;
                case CODE_COMMODITY_NOT_EXIST:
                    tvFailStatus.setText(context.getString(R.string.cshop_goods_list_unsale));
                default:
                    break;
            }
        } else {
            // Without a fail code, the price decides: an empty price shows the no-price status and
            // hides the add button, otherwise the status is hidden and the add button shown.
            if (TextUtils.isEmpty(commodity.getPriceTxt())) {
                tvFailStatus.setVisibility(View.VISIBLE);
                tvFailStatus.setText(context.getString(R.string.cshop_goods_list_no_price));
                if (imgAdd != null) {
                    imgAdd.setVisibility(View.GONE);
                }
            } else {
                tvFailStatus.setVisibility(View.GONE);
                if (imgAdd != null) {
                    imgAdd.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
