/*
 * Builds the footer row used by PSCXListView for load more, made of a content area with a hint
 * text and a hint icon. init inflates the layout, hides the progress bar and the icon, and
 * prepares an endlessly repeating rotation. setState changes which parts are visible and whether
 * the icon spins; hide and show collapse the content height or restore it. setBottomMargin changes
 * only the content's bottom margin and ignores negative values.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 上拉加载更多引导
 */
public class XListViewFooter extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from init; not used by the other methods shown.
     */
    private Context context;

    /**
     * The view whose height and bottom margin are changed by hide, show and setBottomMargin.
     */
    private View contentView;

    private View progressBar;

    private TextView hintText;

    private ImageView hintIcon;

    private Animation rotateAnimation;
    /**
     * Shared by all footers so the rotation turns at a constant speed.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator(); // interpolator, for rotate animation

    public XListViewFooter(Context context) {
        super(context);
        init(context);
    }

    /**
     * set footer view state, includes normal/ready/loading.
     *
     * @param state
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{
                new Integer(state)
        }, this, changeQuickRedirect, false, 24534, new Class[]{
                int.class
        }, Void.TYPE).isSupported) {
            return;
        }
        // The hint text is hidden first; states 1 and 0 (or any other value) make it visible
        // again, and state 2 leaves it hidden.
        hintText.setVisibility(INVISIBLE);
        // State 1 shows both the text and the icon.
        if (state == 1) {
            hintText.setVisibility(VISIBLE);
            hintIcon.setVisibility(VISIBLE);
        } else if (state == 2) {
            // State 2 spins the icon; its visibility is not changed here.
            hintIcon.startAnimation(rotateAnimation);
        } else {
            // Any other state stops the spin but does not change the icon's visibility.
            hintText.setVisibility(VISIBLE);
            hintIcon.clearAnimation();
        }
    }

    public void setBottomMargin(int height) {
    	if (PatchProxy.proxy(new Object[] { new Integer(height) }, this, changeQuickRedirect, false, 24535, new Class[] { int.class }, Void.TYPE).isSupported) {
            return;
        }
        // Negative heights are ignored, so the margin never goes below zero.
        if (height < 0) return;
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * hide the footer content
     */
    public void hide() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        // Height 0 collapses the content, but the footer view itself stays in the list.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    /**
     * show the footer content
     */
    public void show() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView
                .getLayoutParams();
        // Restores the content height to fit its children after hide.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{
                context
        }, this, changeQuickRedirect, false, 24542, new Class[]{
                Context.class
        }, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflated with no parent and then added, so the layout params are set explicitly to full
        // width and content height.
        LinearLayout moreView = (LinearLayout) View.inflate(context,
                R.layout.lsy_transaction_xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        // The progress bar starts hidden, and none of the methods shown make it visible.
        progressBar.setVisibility(GONE);
        hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        hintIcon = (ImageView) moreView.findViewById(R.id.xlistview_footer_hint_iv);
        // The icon starts GONE; only setState(1) makes it visible.
        hintIcon.setVisibility(GONE);
        initAnimation();
    }

    private void initAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rotates from 720 to 0 degrees around the icon's centre, which is two turns against the
        // clock per cycle.
        rotateAnimation = new RotateAnimation(360 * 2, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(linearInterpolator);
        // 3000 ms per cycle with a linear interpolator gives a steady 240 degrees a second.
        rotateAnimation.setDuration(3000);
        // Repeats from the start forever until setState clears the animation.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }
}
