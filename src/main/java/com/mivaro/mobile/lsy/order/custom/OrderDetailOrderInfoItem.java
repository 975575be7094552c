/*
 * A two-label row for order information: the constructor inflates the layout and styles both
 * labels from XML attributes, and setRightText later replaces the right label's text.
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
 * 订单详情页 订单相关信息。
 *
 * @title OrderDetailOrderInfoItem
 */
public class OrderDetailOrderInfoItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView rightView;
    private TextView leftView;

    /**
     * Both shorter constructors pass down to the three-argument one with null attrs and defStyle
     * 0, so the defaults below always apply.
     */
    public OrderDetailOrderInfoItem(Context context) {
        this(context, null);
    }

    public OrderDetailOrderInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailOrderInfoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        // Same attribute set as OrderDetailOrderInfoFourItem; a missing colour falls back to gray
        // and a missing size to 24, applied in px because getDimensionPixelSize returns pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_order_OrderDetailOrderInfoItem, defStyle, 0);
        int rightTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        rightView.setTextColor(rightTextColor);
        int leftTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        leftView.setTextColor(leftTextColor);

        int rightTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_size, 24);// 默认24
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_size, 24);// 默认24
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        // A text attribute left unset gives null, and the label then shows nothing.
        String rightText = ta.getString(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_value);
        rightView.setText(rightText);
        String leftText = ta.getString(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_value);
        leftView.setText(leftText);
        // Recycled only after every value has been read from it.
        ta.recycle();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both lookups are cast to TextView, so the layout must hold TextViews under right_view
        // and left_view.
        View.inflate(getContext(), R.layout.lsy_order_view_orderdetail_order_info_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
    }

    /**
     * Overwrites whatever the XML attribute set; leftView keeps its attribute text.
     */
    public void setRightText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16174, new Class[]{String.class}, Void.TYPE).isSupported) {
            rightView.setText(text);
        }
    }

}
