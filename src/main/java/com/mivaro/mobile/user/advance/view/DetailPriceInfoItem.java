/*
 * Builds a two-cell row in code. The title is read once from the layout's attributes and fills the
 * width left over; the content cell is sized to its text and filled later through setContent.
 */
package com.mivaro.mobile.user.advance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the advance detail: its title (the layout's android:text) on the left, its content on the right.
 */
public class DetailPriceInfoItem extends LinearLayout {

    private final TextView contentText;

    public DetailPriceInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only android:text is read, and the styled array is recycled at once because the title
        // has already been copied out. If the attribute is missing, the title is null and shows as
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        TextView titleText = new TextView(context);
        titleText.setText(title);
        // Width 0 with weight 1 gives the title whatever space the content leaves, so long content
        // makes the title narrower.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentText = new TextView(context);
        addView(contentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(CharSequence content) {
        contentText.setText(content);
    }
}
