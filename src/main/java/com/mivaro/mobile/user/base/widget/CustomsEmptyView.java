/*
 * Builds a centred column in code, an image above a grey padded text. The owner sets each one
 * through setEmptyImage and setEmptyText, and both start empty.
 */
package com.mivaro.mobile.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.user.R;

/**
 * What a list shows when it has nothing, or could not load: a picture above a line of text.
 */
public class CustomsEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    /**
     * For use from code; it chains to the attribute constructor with no attributes.
     */
    public CustomsEmptyView(Context context) {
        this(context, null);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text colour and padding are read from resources once, when the view is created.
        textView.setTextColor(getResources().getColor(R.color.pub_color_999999));
        // The same padding is applied to all four sides of the text.
        int padding = getResources().getDimensionPixelSize(R.dimen.public_space_10px);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setEmptyText(CharSequence text) {
        textView.setText(text);
    }
}
