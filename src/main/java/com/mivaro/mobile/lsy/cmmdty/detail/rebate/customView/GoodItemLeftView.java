/*
 * Left-hand picture column of one item in the rebate goods list. It inflates its own layout and
 * keeps references to the picture, the hot-item layout and the status text. The first two are
 * handed out through getters, so whoever binds the item loads the image and shows or hides the
 * hot-item area. Only the status text is driven from here, through setUnsaleText.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * 功    能：闪购商品列表的单个商品的左侧图片栏
 */

public class GoodItemLeftView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView unsaleText; //商品状态描述
    private ImageView picView;
    private RelativeLayout explosiveLayout;//爆款布局

    public GoodItemLeftView(Context context) {
        this(context, null);
    }

    public GoodItemLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here with null attributes and style 0, so init runs once
     * whichever constructor is used.
     */
    public GoodItemLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12655, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Passing this with attachToRoot true puts the inflated children directly inside this
        // layout, which is why findViewById on this view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.cydl_rebate_merger_goods_list_left_layout, this, true);
        picView = (ImageView) findViewById(R.id.goods_pic);
        explosiveLayout = (RelativeLayout) findViewById(R.id.good_exolosive_rl);
        unsaleText = (TextView) findViewById(R.id.goods_des_cannot_sale);
    }

    /**
     * 设置商品状态描述，比如已售完
     *
     * @param text
     */
    public void setUnsaleText(String text) {
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 12656, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Null or empty text hides the label. Otherwise the text, for example a sold-out word, is
        // inserted as the argument of the formatted string resource and the label is shown.
        if (TextUtils.isEmpty(text)) {
            unsaleText.setVisibility(GONE);
        } else {
            unsaleText.setVisibility(VISIBLE);
            unsaleText.setText(getContext().getString(R.string.cydl_rebate_goods_list_unsale, text));
        }
    }

    public ImageView getPicView() {
        return picView;
    }

    public RelativeLayout getExplosiveLayout() {
        return explosiveLayout;
    }
}
