/*
 * A relative layout with a left icon button, a centred title and two right-hand views, a text and
 * an icon, that share the right edge. Both right views start hidden, and setup and setRightIcon
 * each leave at most one of them visible. Clicks on any of the three buttons reach one listener,
 * as index 0 for the left button and 1 for either right view.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the transfer SDK's sheets: a left icon button (index 0), the title, and a right
 * button (index 1) that shows a text or an icon.
 */
public class SheetTransferTitleBar extends RelativeLayout implements View.OnClickListener {

    public interface TitleBarListener {
        void onTitleClick(int index);
    }

    private final ImageView leftButton;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightIcon;
    private TitleBarListener listener;

    public SheetTransferTitleBar(Context context) {
        this(context, null);
    }

    public SheetTransferTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp turned into pixels, for example 144 px at density 3; it sizes both icon buttons
        // and sets the height of the title and the right text.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftButton = new ImageView(context);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftButton, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        titleParams.addRule(CENTER_HORIZONTAL);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(0xff3377ff);
        rightText.setGravity(Gravity.CENTER);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        // Sits at the same right edge as rightText, so the methods below keep only one of the two
        // shown.
        addView(rightIcon, iconParams);

        leftButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        // Neither right view shows until setup or setRightIcon picks one.
        rightText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
    }

    /**
     * The title, the left button's icon and the right button's text; an icon or text that is no
     * resource (such as 0 or a small code) leaves that button hidden.
     */
    public void setup(int titleRes, int leftIconRes, int rightTextRes) {
        titleView.setText(titleRes);
        if (isResource(leftIconRes)) {
            leftButton.setImageResource(leftIconRes);
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(GONE);
        }
        if (isResource(rightTextRes)) {
            rightText.setText(rightTextRes);
            rightText.setVisibility(VISIBLE);
            // Showing the text hides the icon, since both take the same spot.
            rightIcon.setVisibility(GONE);
        } else {
            // Only the text is hidden here; the icon keeps whatever visibility setRightIcon gave
            // it.
            rightText.setVisibility(GONE);
        }
    }

    public void setRightIcon(int iconRes) {
        rightIcon.setImageResource(iconRes);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setOnTitleClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Only the three buttons are toggled; the title has no click listener.
     */
    public void setButtonsEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
        rightText.setEnabled(enabled);
        rightIcon.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than leftButton, that is either right view, reports index 1.
            listener.onTitleClick(v == leftButton ? 0 : 1);
        }
    }

    private static boolean isResource(int id) {
        // Counts an id as a resource only when its top byte is nonzero: 0x7f020001 shifts to 0x7f
        // and passes, while 0 or 5 shift to 0 and fail.
        return (id >>> 24) != 0;
    }
}
