/*
 * A ViewFlipper that shows a list of strings one at a time, each in its own inflated item layout,
 * and cycles through them on a timer. Construction reads the flip interval, text size, text colour
 * and whether to animate from XML attributes into fields. setTextsAndRefresh then stores the list
 * and rebuilds the child views using those fields. The style fields are set only during
 * construction, so they apply in the same way to every rebuild.
 */
package com.mivaro.mobile.paysdk.pay.common.view.MarqueeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义文字循环滚动组件
 */
public class SdkMarqueeView extends ViewFlipper {
    /**
     * Turned on by the mere presence of mvAnimDuration in the XML, whatever its value; when it is
     * off, items switch with no in or out animation.
     */
    private boolean animationEnabled = false;
    /**
     * Milliseconds between flips; it is handed to setFlipInterval once, during construction.
     */
    private int flipInterval = 2000;
    private int animDuration = 500;
    /**
     * Held in sp, because createItemView passes it to TextView.setTextSize(float), which treats
     * the number as sp.
     */
    private int textSize = 14;
    private int textColor = Color.WHITE;
    private List<String> texts;
    private Context context;

    public SdkMarqueeView(Context context) {
        this(context, null);
    }

    public SdkMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * Called only from the two-argument constructor, with defStyle 0. Each attribute overrides its
     * field default only where the XML supplies it, and the flipper is configured after the reads.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // make sure the text list is never null
        if (texts == null) {
            texts = new ArrayList<String>();
        }

        /**
         * use TypedArray to get the attributes
         */
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PaysdkMarqueeViewStyle, defStyle, 0);
        flipInterval = typedArray.getInteger(R.styleable.PaysdkMarqueeViewStyle_mvInterval, flipInterval);
        animationEnabled = typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.PaysdkMarqueeViewStyle_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, so the value is converted back to sp. For example, 14sp
            // at a density scale of 2 reads as 28px and converts back to 14. The int cast drops
            // any fraction first.
            textSize = (int) typedArray.getDimension(R.styleable.PaysdkMarqueeViewStyle_mvTextSize, textSize);
            textSize = ResourceUtils.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.PaysdkMarqueeViewStyle_mvTextColor, textColor);
        // Recycle only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        //set up the flipper
        setFlipInterval(flipInterval);

        // Both animations are loaded in every case, but they are attached only when
        // animationEnabled is true.
        Animation animation_in = AnimationUtils.loadAnimation(this.context, R.anim.paysdk_marquee_in);
        if (animationEnabled) {
            setInAnimation(animation_in);
        }
        Animation animation_out = AnimationUtils.loadAnimation(this.context, R.anim.paysdk_marquee_out);
        if (animationEnabled) {
            setOutAnimation(animation_out);
        }

    }

    /**
     * set the texts and rebuild the rolling views
     *
     * @param texts
     */
    public void setTextsAndRefresh(List<String> texts) {
        setTexts(texts);
        refreshViews();
    }

    private void refreshViews() {
        // A null or empty list returns early, so the previous children and any flipping already
        // running are left as they were.
        if (texts == null || texts.size() == 0) {
            return;
        }

        // Clearing the old items first stops repeated refreshes from appending duplicates after
        // the existing views.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        for (String text : texts) {
            addView(createItemView(text));
        }
        //only one view,no need to roll
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    /**
     * set the String list to rolling view
     *
     */
    public void setTexts(List<String> texts) {
        // Stores the reference only; the views change only when refreshViews runs, as
        // setTextsAndRefresh does.
        this.texts = texts;
    }

    private LinearLayout createItemView(String text) {
        // The cast requires the layout's root to be a LinearLayout. With a null parent, the root's
        // own layout attributes are not applied.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sheet_salse_marquee, null);
        TextView textView = (TextView) itemLayout.findViewById(R.id.sheet_pay_marquee);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        return itemLayout;
    }
}
