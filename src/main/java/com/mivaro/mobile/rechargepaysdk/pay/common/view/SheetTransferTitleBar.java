/*
 * Builds a 48dp-high bar in code: a left image button, a centered title read from the layout's
 * android:text, and two right-side views (a text and an icon) pinned to the same right edge, so
 * initTitle and setRightIcon show at most one of them at a time. All three buttons share one click
 * handler. It maps the left button to flag 0 and either right view to flag 1, then passes the flag
 * to the registered listener unless clicks are switched off.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;

/**
 * Title bar of the recharge sheets: a left icon button (flag 0, a close mark unless initTitle names
 * another icon), the title (android:text of the layout, or initTitle's) and a right button (flag 1)
 * that shows a text or an icon. initTitle takes resource ids; any other number leaves that button
 * out.
 */
public class SheetTransferTitleBar extends RelativeLayout implements View.OnClickListener {

    public interface TitleBarListener {
        void onItemClick(int flag);
    }

    private final ImageView leftButton;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightIcon;
    /**
     * Null until setTitleBarListener is called; onClick drops any tap that comes before then.
     */
    private TitleBarListener listener;
    /**
     * Starts true, so taps pass through until setClickEnabled(false).
     */
    private boolean clickEnabled = true;

    public SheetTransferTitleBar(Context context) {
        this(context, null);
    }

    public SheetTransferTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The side of each button and the bar's height in pixels: 48dp times the screen density,
        // e.g. 48 × 3.0 = 144px on a density-3 screen.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setImageResource(R.drawable.rechargepaysdk2_back);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        // Reads only android:text from the XML attributes; the TypedArray is recycled right after,
        // as the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(0xff3377ff);
        rightText.setGravity(Gravity.CENTER);
        // A quarter of the button size on each side, 12dp, so the text does not touch the edge.
        rightText.setPadding(size / 4, 0, size / 4, 0);
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        rightIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightIcon, iconParams);

        leftButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    /** The title's text, the left button's icon and the right button's text, as resource ids. */
    public void initTitle(int titleRes, int leftIconRes, int rightTextRes) {
        // The title is set with no check, so titleRes must name a real string resource.
        titleView.setText(titleRes);
        if (isResource(leftIconRes)) {
            leftButton.setImageResource(leftIconRes);
            leftButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the left slot's space, so the title's position does
            // not change.
            leftButton.setVisibility(INVISIBLE);
        }
        if (isResource(rightTextRes)) {
            rightText.setText(rightTextRes);
            rightText.setVisibility(VISIBLE);
            // Hides the icon, which sits on the same right edge as the text.
            rightIcon.setVisibility(GONE);
        } else {
            // Only the text is hidden here; an icon set earlier by setRightIcon stays as it was.
            rightText.setVisibility(GONE);
        }
    }

    public void setRightIcon(int iconRes) {
        rightIcon.setImageResource(iconRes);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /** While false the buttons ignore taps (a payment is on its way). */
    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        if (!clickEnabled || listener == null) {
            return;
        }
        // Any view other than the left button, that is the right text or the right icon, yields
        // flag 1.
        listener.onItemClick(v == leftButton ? 0 : 1);
    }

    /**
     * Treats an id as a resource when its top byte is nonzero: 0x7f020001 >>> 24 is 0x7f, so it
     * counts, while 0 gives 0 and does not.
     */
    private static boolean isResource(int id) {
        return (id >>> 24) != 0;
    }
}
