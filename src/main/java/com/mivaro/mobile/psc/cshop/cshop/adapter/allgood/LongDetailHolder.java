/*
 * Binds one GoodsEntity into a tall card: name, an image forced to 237 dp high, price with an
 * optional flag, stock status, count text, labels and praise rate. The constructor looks up the
 * child views once, and bindData resets them for each item the adapter assigns, since holders are
 * reused. Only a tap on the whole card is reported, through the shared ViewCallback's onViewEvent;
 * this layout has no cart button.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.allgood;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.GoodsViewHelper;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ListUtils;

public class LongDetailHolder extends com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder<GoodsEntity> {

    private Context context;
    private RoundImageView image;
    private TextView nameView,priceView,priceFlagView,commentView,praiseView, noGoodsView;
    /**
     * detailLayout is only ever made visible in this class.
     */
    private LinearLayout labelLayout, detailLayout;
    private ViewCallback listener;

    public LongDetailHolder(ViewGroup container, Context context, ViewCallback listener) {
        super(container, R.layout.cshop_stagger_item_detail_long);
        this.context = context;
        image = (RoundImageView) itemView.findViewById(R.id.iv_left_icon);
        nameView = (TextView) itemView.findViewById(R.id.tv_left_name);
        detailLayout = (LinearLayout) itemView.findViewById(R.id.lin_goods_detail);
        priceView = (TextView) itemView.findViewById(R.id.tv_left_price);
        priceFlagView = (TextView) itemView.findViewById(R.id.tv_price_flag_left);
        commentView = (TextView) itemView.findViewById(R.id.tv_comment_left_out);
        praiseView = (TextView) itemView.findViewById(R.id.tv_praise_left);
        labelLayout = (LinearLayout) itemView.findViewById(R.id.layout_goods_label_left);
        noGoodsView = (TextView) itemView.findViewById(R.id.tv_no_goods_left);
        this.listener = listener;
    }

    /**
     * Each call captures goods in a new row listener, so a reused holder always reports the item
     * bound last.
     */
    public void bindData(final GoodsEntity goods) {
        //商品名称
        nameView.setText(goods.getPname());
        //图片适配
        ViewGroup.LayoutParams leftParams = image.getLayoutParams();
        // Set on every bind and converted from dp to pixels with DensityUtils, so the image keeps
        // the same dp height on any screen density.
        leftParams.height = DensityUtils.dip2px(context, 237.0F);
        // Reassigning the params through setLayoutParams requests a new layout; changing the
        // height field alone would not be applied.
        image.setLayoutParams(leftParams);
        //商品图片
        ImageLoader2.loadImageWithPlaceholder(context, goods.getPimg(), image, 0);

        // Made visible on every bind and never hidden here. No cart view is held, so the next call
        // passes null in its place.
        detailLayout.setVisibility(View.VISIBLE);
        //是否显示缺货按钮
        GoodsViewHelper.bindFailStatus(context, noGoodsView, null, goods);
        //商品价格
        if (!ListUtils.isNumeric(goods.getPriceTxt())) {
            // Hidden with GONE when ListUtils.isNumeric rejects the price text, shown otherwise.
            priceFlagView.setVisibility(View.GONE);
        } else {
            priceFlagView.setVisibility(View.VISIBLE);
        }
        GoodsViewHelper.setPriceText(priceView, goods.getPriceTxt(), 12);
        //评价数量
        SharedPreferences preferences = context.getSharedPreferences("shop_preference", Context.MODE_PRIVATE);
        // Only the stored string "12" selects the group-count text; a missing key yields "0" and
        // takes the comment branch, which also sets labels and praise rate. Null or empty counts
        // show "0".
        if ("12".equals(preferences.getString("shopType", "0"))) {
            String number = TextUtils.isEmpty(goods.getPtuan()) ? "0" : goods.getPtuan();
            commentView.setText(String.format(context.getResources().getString(R.string.cshop_number_group), number));
        } else {
            String comment = TextUtils.isEmpty(goods.getPcnum()) ? "0" : goods.getPcnum();
            commentView.setText(String.format(context.getResources().getString(R.string.cshop_comment_with_num), comment));
            //新品等标签
            GoodsViewHelper.setTags(labelLayout, goods.getPlabel());
            //好评
            String praise = TextUtils.isEmpty(goods.getPraiseRate()) ? "0" : goods.getPraiseRate();
            praiseView.setText(String.format(context.getResources().getString(R.string.cshop_praise_with_num), praise));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Event code 0 with the whole goods object, the same call the short and linear
                    // holders make for a row tap.
                    listener.onViewEvent(v, 0, goods);
                }
            }
        });
    }

}
