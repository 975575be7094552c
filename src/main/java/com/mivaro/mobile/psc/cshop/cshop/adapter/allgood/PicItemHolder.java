/*
 * Shows only the goods' active image at a fixed 210 dp height. Tapping the image, not the whole
 * row, passes the active URL type and URL to the ViewCallback's onViewSelect. Name, price and
 * counts are not shown here.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.allgood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;

public class PicItemHolder extends com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder<GoodsEntity> {

    private Context context;
    private RoundImageView image;
    private ViewCallback listener;

    public PicItemHolder(ViewGroup container, Context context, ViewCallback listener) {
        super(container, R.layout.cshop_stagger_item_just_pic);
        this.context = context;
        image = (RoundImageView) itemView.findViewById(R.id.iv_left_icon);
        this.listener = listener;
    }

    public void bindData(final GoodsEntity goods) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Set on each bind and applied through setLayoutParams so the new height is laid out.
        params.height = DensityUtils.dip2px(context, 210.0F);
        image.setLayoutParams(params);

        ImageLoader2.loadImageWithPlaceholder(context, goods.getActiveImg(), image, 0);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing.
                if (listener != null) {
                    listener.onViewSelect(v, goods.getActiveUrlType(), goods.getActiveUrl());
                }
            }
        });
    }

}
