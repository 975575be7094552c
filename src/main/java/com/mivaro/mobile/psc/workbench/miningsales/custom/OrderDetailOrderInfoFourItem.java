/*
 * Builds a row with a left and a right label from view_orderdetail_order_info_four_item, styled
 * from XML attributes, plus an icon toggled by showReduction and hideReduction. The public reduced
 * flag follows those two calls, and ellipsizeRight cuts the right text to one line.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class OrderDetailOrderInfoFourItem extends RelativeLayout {
    private TextView rightView;
    private TextView leftView;
    private ImageView reductionIcon;
    /**
     * Starts false, becomes true on showReduction and false again on hideReduction.
     */
    public boolean reduced = false;


    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and attribute
     * reading happen on every path.
     */
    public OrderDetailOrderInfoFourItem(Context context) {
        this(context, null);
    }

    public OrderDetailOrderInfoFourItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailOrderInfoFourItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        // Reads the OrderDetailOrderInfoItem styleable, the same set OrderDetailOrderInfoItem
        // uses. The indexes follow that styleable's order: 0 and 1 are the right and left text
        // sizes, 2 and 3 the right and left colors, 4 and 5 the right and left texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderDetailOrderInfoItem, defStyleAttr, 0);
        int rightTextColor = typedArray.getColor(2,
                getResources().getColor(R.color.pub_color_999999));
        rightView.setTextColor(rightTextColor);
        int leftTextColor = typedArray.getColor(3,
                getResources().getColor(R.color.pub_color_999999));
        leftView.setTextColor(leftTextColor);
        // A missing size falls back to 24 and is applied in raw pixels, so no density scaling is
        // added; missing colors fall back to pub_color_999999.
        int rightTextSize = typedArray.getDimensionPixelSize(0, 24);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = typedArray.getDimensionPixelSize(1, 24);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        String rightText = typedArray.getString(4);
        rightView.setText(rightText);
        String leftText = typedArray.getString(5);
        leftView.setText(leftText);
        // Recycling comes after every read, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle();
    }

    private void initView() {
        // Inflation must run before the attributes are read, since the attribute values are
        // written into the views found here.
        View.inflate(getContext(), R.layout.view_orderdetail_order_info_four_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
        reductionIcon = (ImageView) findViewById(R.id.iv_reduction);
    }

    public void showReduction() {
        reduced = true;
        reductionIcon.setVisibility(VISIBLE);
    }

    public void hideReduction() {
        reduced = false;
        reductionIcon.setVisibility(GONE);
    }

    /**
     * Keeps long right text on one line and ends it with an ellipsis instead of wrapping.
     */
    public void ellipsizeRight() {
        rightView.setSingleLine(true);
        rightView.setMaxLines(1);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }
}
