/*
 * Binds one GoodsEntity into a row with image, name, price, count text, labels, stock status and a
 * cart button. The constructor inflates the layout through the superclass and looks up each child
 * view once. bindData then refills them for whichever item the adapter assigns, so a recycled
 * holder shows the new item's values. Taps on the cart button and on the whole row both go to the
 * shared ViewCallback, through different methods.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.allgood;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.util.GoodsViewHelper;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ListUtils;

public class LinearDetailHolder extends com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder<GoodsEntity> {

    private Context context;
    private RoundImageView image;
    private TextView nameView, priceView, priceFlagView, commentView, praiseView, noGoodsView;
    private LinearLayout labelLayout;
    private ImageView cartView;
    private ViewCallback listener;

    public LinearDetailHolder(ViewGroup container, Context context, ViewCallback listener) {
        super(container, R.layout.cshop_stagger_item_detail_linerlayout);
        this.context = context;
        image = (RoundImageView) itemView.findViewById(R.id.iv_icon);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        priceFlagView = (TextView) itemView.findViewById(R.id.tv_price_flag);
        commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        praiseView = (TextView) itemView.findViewById(R.id.tv_praise);
        labelLayout = (LinearLayout) itemView.findViewById(R.id.layout_goods_label);
        noGoodsView = (TextView) itemView.findViewById(R.id.tv_no_goods);
        // This holder passes its cart view to GoodsViewHelper.bindFailStatus, while the long and
        // short holders pass null there.
        cartView = (ImageView) itemView.findViewById(R.id.iv_cart);
        this.listener = listener;
    }

    /**
     * Called from AllGoodsAdapter.onBindItemHolder; goods is final so the click listeners created
     * here capture the item bound last, and the next bind replaces them.
     */
    public void bindData(final GoodsEntity goods){
        //商品图片
        ImageLoader2.loadImageWithPlaceholder(context, goods.getPimg(), image, 0);
        //是否显示缺货按钮
        GoodsViewHelper.bindFailStatus(context, noGoodsView, cartView, goods);
        //商品名称
        nameView.setText(goods.getPname());
        //商品价格
        if (!ListUtils.isNumeric(goods.getPriceTxt())) {
            // The flag shows only when ListUtils.isNumeric accepts the price text; otherwise it is
            // hidden with GONE so it takes no space.
            priceFlagView.setVisibility(View.GONE);
        } else {
            priceFlagView.setVisibility(View.VISIBLE);
        }
        GoodsViewHelper.setPriceText(priceView, goods.getPriceTxt(), 12);
        //评价数量
        SharedPreferences preferences = context.getSharedPreferences("shop_preference", Context.MODE_PRIVATE);
        // The shop type is read from the private "shop_preference" file on every bind, defaulting
        // to "0" when the key is missing. Only the exact string "12" takes the group-count branch;
        // that branch does not touch labelLayout or praiseView, which keep what they held before.
        if ("12".equals(preferences.getString("shopType", "0"))) {
            // TextUtils.isEmpty is true for null as well as an empty string, so either one shows
            // "0".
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
        //添加购物车按钮
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the getPscode value when it is non-empty and falls back to the
                    // getPcode value otherwise.
                    if (!TextUtils.isEmpty(goods.getPscode())) {
                        listener.onViewClick(v, goods.getPscode());
                    } else {
                        listener.onViewClick(v, goods.getPcode());
                    }
                }
            }
        });

        // Row taps report the whole goods object with event code 0 through onViewEvent, whereas
        // cart taps pass only a code string to onViewClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewEvent(v, 0, goods);
                }
            }
        });
    }

}
