/*
 * A price row with two labels and a tappable left image. The constructor inflates the layout,
 * which also wires the image's click to leftImageListener, and then styles both labels from XML
 * attributes. setRightText and setLeftText replace either label's text, and getRightView hands the
 * right label itself to callers that need more than its text.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;

/**
 * 订单详情页 价格信息项。
 *
 */
public class OrderDetailPriceInfoItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView rightView;
    private TextView leftView;
    private View leftImage;
    /**
     * Reported to when the left image is tapped; while null, taps do nothing.
     */
    private OnLeftImageClickListener leftImageListener;

    public OrderDetailPriceInfoItem(Context context) {
        this(context, null);
    }

    public OrderDetailPriceInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailPriceInfoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run first, because the attribute setters below need both labels found.
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_order_OrderDetailPriceInfoItem, defStyle, 0);
        int rightTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_right_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        rightView.setTextColor(rightTextColor);
        int leftTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_left_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        leftView.setTextColor(leftTextColor);

        // Sizes come back in pixels and are applied as px; the fallback is 24 px.
        int rightTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_right_text_size, 24);// 默认24
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_left_text_size, 24);// 默认24
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        // An unset text attribute gives null, which shows as an empty label.
        String rightText = ta.getString(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_right_text_value);
        rightView.setText(rightText);
        String leftText = ta.getString(R.styleable.lsy_order_OrderDetailPriceInfoItem_lsy_order_left_text_value);
        leftView.setText(leftText);
        ta.recycle();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.inflate(getContext(), R.layout.lsy_order_view_orderdetail_price_info_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
        leftImage = findViewById(R.id.left_image);
        // The handler reads leftImageListener at tap time, so a listener assigned after inflation
        // still receives taps.
        leftImage.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16182, new Class[]{View.class}, Void.TYPE).isSupported && leftImageListener != null) {
                    leftImageListener.onClick();
                }
            }
        });
    }

    public void setRightText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16178, new Class[]{String.class}, Void.TYPE).isSupported) {
            rightView.setText(text);
        }
    }

    public void setLeftText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16179, new Class[]{String.class}, Void.TYPE).isSupported) {
            leftView.setText(text);
        }
    }

    /**
     * Returns the live right label, not a copy, so changes made to it show in the row.
     */
    public TextView getRightView() {
        return rightView;
    }

    /**
     * Called with no arguments, so a listener shared by several rows cannot tell which row was
     * tapped.
     */
    public interface OnLeftImageClickListener {
        void onClick();
    }

}
