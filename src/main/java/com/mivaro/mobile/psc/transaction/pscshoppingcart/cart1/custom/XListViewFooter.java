/*
 * Footer view for a load-more list: it inflates xlistview_footer, hides its progress bar and
 * arrow, and prepares an endless rotation for the arrow. setState switches between the hint text
 * and the spinning arrow. setBottomMargin, hideContent and showContent change the inner content
 * view's layout params so the footer can be raised or collapsed.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * 类描述 自定义footer
 */
public class XListViewFooter extends LinearLayout {
    private Context context;

    private View contentView;
    private View progressBar;
    private TextView hintText;
    private ImageView hintArrow;
    private Animation rotateAnimation;
    /**
     * Static, so every footer shares one linear interpolator.
     */
    static final Interpolator rotateInterpolator = new LinearInterpolator();

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    // 1: ready, 2: loading, otherwise normal
    public void setState(int state) {
        // The hint is hidden first and shown again only outside state 2, so while loading it stays
        // hidden as the arrow spins.
        hintText.setVisibility(INVISIBLE);
        if (state == 1) {
            hintText.setVisibility(VISIBLE);
            hintArrow.setVisibility(VISIBLE);
        } else if (state == 2) {
            // Arrow visibility is not changed here; the arrow shows only if an earlier state 1
            // made it visible.
            hintArrow.startAnimation(rotateAnimation);
        } else {
            hintText.setVisibility(VISIBLE);
            // The animation is cleared, but the arrow keeps whatever visibility it had.
            hintArrow.clearAnimation();
        }
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, and the previous margin stays.
        if (height < 0)
            return;
        // The cast needs contentView's parent to supply LinearLayout params; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public void hideContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // Zero height collapses the content while the footer itself stays attached.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void showContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) View.inflate(this.context, R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        progressBar.setVisibility(View.GONE);
        hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        hintArrow = (ImageView) moreView.findViewById(R.id.xlistview_footer_hint_iv);
        hintArrow.setVisibility(View.GONE);
        initAnimation();


    }

    private void initAnimation(){
        // Turns from 720 to 0 degrees around the view's center, which is two reverse turns per
        // 3000 ms cycle or 240 degrees a second at constant speed. It restarts until setState
        // clears it.
        rotateAnimation = new RotateAnimation(720.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(rotateInterpolator);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

}
