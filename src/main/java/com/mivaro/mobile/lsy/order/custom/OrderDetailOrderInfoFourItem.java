/*
 * A left-and-right label row with a reduction icon and a highlight state for the right label. The
 * constructor inflates the layout, then styles both labels from the same attribute set that
 * OrderDetailOrderInfoItem reads. showReduction and hideReduction keep reductionActive in step
 * with the icon's visibility. setHighlightStyle and setNormalStyle keep canShowDetail in step with
 * the right label's colour, so callers can read either flag instead of the views.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;

/**
 * 订单详情页 订单相关信息四项。
 *
 * @title OrderDetailOrderInfoFourItem
 */
public class OrderDetailOrderInfoFourItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true by showReduction and false by hideReduction, alongside the icon's visibility.
     */
    public boolean reductionActive = false;
    /** Whether a tap on the row opens its detail: set with the highlight style. */
    public boolean canShowDetail = false;
    private TextView rightView;
    private TextView leftView;
    private ImageView reductionIcon;

    public OrderDetailOrderInfoFourItem(Context context) {
        this(context, null);
    }

    public OrderDetailOrderInfoFourItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads lsy_order_OrderDetailOrderInfoItem, the attribute set OrderDetailOrderInfoItem also
     * uses, so both take the same XML attribute names; an unset colour falls back to gray and an
     * unset size to 24 px, applied as pixels.
     */
    public OrderDetailOrderInfoFourItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the attributes are read, because the setters below need the looked-up
        // labels.
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_order_OrderDetailOrderInfoItem, defStyle, 0);
        int rightTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        rightView.setTextColor(rightTextColor);
        int leftTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        leftView.setTextColor(leftTextColor);

        int rightTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_size, 24);// 默认24
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_size, 24);// 默认24
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        // A missing text attribute yields null, which leaves that label empty.
        String rightText = ta.getString(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_right_text_value);
        rightView.setText(rightText);
        String leftText = ta.getString(R.styleable.lsy_order_OrderDetailOrderInfoItem_lsy_order_left_text_value);
        leftView.setText(leftText);
        ta.recycle();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.inflate(getContext(), R.layout.lsy_order_view_orderdetail_order_info_four_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
        reductionIcon = (ImageView) findViewById(R.id.iv_reduction);
    }

    /**
     * The flag is set before the icon is shown, so the two stay paired whichever one a caller
     * checks.
     */
    public void showReduction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reductionActive = true;
        reductionIcon.setVisibility(VISIBLE);
    }

    public void hideReduction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reductionActive = false;
        reductionIcon.setVisibility(GONE);
    }

    /**
     * Keeps the right label to one line and cuts longer text with an ellipsis at its end; it holds
     * for text set before or after this call.
     */
    public void ellipsizeRightText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rightView.setSingleLine(true);
        rightView.setMaxLines(1);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Changes only the text, not the colour chosen by the style methods.
     */
    public void setRightText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16171, new Class[]{String.class}, Void.TYPE).isSupported) {
            rightView.setText(text);
        }
    }

    /** Empties the right text and gives it the normal style. */
    public void resetStyle() {
        // Clears the text and then resets the colour; unlike the guarded methods above, this one
        // and the two style methods below have no PatchProxy guard, so their bodies always run.
        rightView.setText("");
        setNormalStyle();
    }

    /** The right text in the warning colour; the row opens its detail on a tap. */
    public void setHighlightStyle() {
        canShowDetail = true;
        // The same colour the red tag buttons use in OrderBottomTagView.
        rightView.setTextColor(getResources().getColor(R.color.pub_color_FF3300));
    }

    /** The right text in the plain colour; the row opens nothing. */
    public void setNormalStyle() {
        canShowDetail = false;
        // The same text colour the gray tag buttons use in OrderBottomTagView.
        rightView.setTextColor(getResources().getColor(R.color.pub_color_444444));
    }
}
