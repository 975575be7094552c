/*
 * Builds the whole row in code rather than from a layout: a vertical stack of a grey spacer, a top
 * line, the white text row, an inset inner line and a bottom line. Each piece is added to the
 * stack the moment it is created, so the order of the constructor's calls is the order on screen.
 * The four setters only toggle visibility, setStatusText fills the right-hand text, and the title
 * is set once from android:text.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * One row of a my-ebuy menu: its title (the layout's android:text), a status text on the right
 * and an arrow. The spacing above it and its top, inner and bottom dividers show when set to 1
 * and hide when set to 0, so that a group of rows draws one frame.
 */
public class CommonMenuOptionView extends LinearLayout {

    private final View topSpacing;
    private final View topDivider;
    private final TextView titleText;
    private final TextView statusText;
    private final View innerDivider;
    private final View bottomDivider;

    public CommonMenuOptionView(Context context) {
        this(context, null);
    }

    public CommonMenuOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // line() adds the view to this layout as well as returning it, so moving these calls moves
        // the lines on screen.
        topSpacing = line(DimenUtils.dip2px(context, 10), Color.rgb(0xF2, 0xF2, 0xF2), 0);
        topDivider = line(1, Color.rgb(0xE5, 0xE5, 0xE5), 0);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = DimenUtils.dip2px(context, 12);
        row.setPadding(padding, 0, padding, 0);
        titleText = text(context, Color.rgb(0x22, 0x22, 0x22));
        statusText = text(context, Color.rgb(0x99, 0x99, 0x99));
        TextView arrow = text(context, Color.rgb(0x99, 0x99, 0x99));
        arrow.setText(">");
        arrow.setPadding(padding / 2, 0, 0, 0);
        // Zero width with weight 1 lets the title take the space left over, pushing the status
        // text and the arrow to the right edge.
        row.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(statusText);
        row.addView(arrow);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 48)));

        // The inner line is indented by the row padding (12dp) and starts hidden, unlike the other
        // pieces, which show until a setter hides them.
        innerDivider = line(1, Color.rgb(0xE5, 0xE5, 0xE5), padding);
        bottomDivider = line(1, Color.rgb(0xE5, 0xE5, 0xE5), 0);
        innerDivider.setVisibility(GONE);

        if (attrs != null) {
            // Only android:text is read, and the array is recycled right after. A layout without
            // the attribute leaves the title empty.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleText.setText(array.getText(0));
            array.recycle();
        }
    }

    private View line(int height, int color, int leftMargin) {
        View line = new View(getContext());
        line.setBackgroundColor(color);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.leftMargin = leftMargin;
        addView(line, params);
        return line;
    }

    private static TextView text(Context context, int color) {
        TextView text = new TextView(context);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return text;
    }

    public void setStatusText(CharSequence text) {
        statusText.setText(text);
    }

    /**
     * Only 1 shows the piece; 0 and every other value hide it as GONE, so its space closes up as
     * well.
     */
    public void setTopSpacing(int shown) {
        topSpacing.setVisibility(shown == 1 ? VISIBLE : GONE);
    }

    public void setTopDivider(int shown) {
        topDivider.setVisibility(shown == 1 ? VISIBLE : GONE);
    }

    public void setInnerDivider(int shown) {
        innerDivider.setVisibility(shown == 1 ? VISIBLE : GONE);
    }

    public void setBottomDivider(int shown) {
        bottomDivider.setVisibility(shown == 1 ? VISIBLE : GONE);
    }
}
