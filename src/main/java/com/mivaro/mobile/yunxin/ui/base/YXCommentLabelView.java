/*
 * A clickable comment label row that reports taps anywhere on the layout to one registered
 * listener, and lets callers toggle its visibility, enabled state and one of two background
 * styles. onFinishInflate finds the divider and label children and makes the layout its own click
 * listener. notifyUpdateEnable and notifyUpdateLabelBackground act on those cached children, and
 * skip that work while the fields are still null. Most methods first ask PatchProxy whether a
 * replacement handles the call, and return early if it does.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;

public class YXCommentLabelView extends LinearLayout implements View.OnClickListener {
    /**
     * Static hook passed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mLabelDivider;
    private TextView mCommentLabel;
    private OnCommentClickListener mListener;

    /**
     * Fired from onClick. The view holds at most one such callback at a time.
     */
    public interface OnCommentClickListener {
        void evaluation();
    }

    public YXCommentLabelView(Context context) {
        super(context);
    }

    public YXCommentLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YXCommentLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        mLabelDivider = findViewById(R.id.label_divider);
        mCommentLabel = (TextView) findViewById(R.id.comment_label);
        // Registering the layout itself means taps on any part of it, not only the label, reach
        // onClick.
        this.setOnClickListener(this);
    }

    /**
     * 通知更新 显示、隐藏状态
     */
    public void notifyUpdateVisibility(boolean isShow) {
        // The boolean goes into the argument array as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 42894,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden label takes no layout space.
        this.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 通知更新 enable状态
     */
    public void notifyUpdateEnable(boolean isEnabled) {
        // This also returns while the view is GONE, so an enable change made while hidden is
        // dropped and is not applied later.
        if (PatchProxy.proxy(new Object[]{isEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 42895,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.getVisibility() == GONE) {
            return;
        }
        this.setEnabled(isEnabled);
        // Null until onFinishInflate has run; in that case only the layout itself changes state.
        if (mCommentLabel != null) {
            mCommentLabel.setEnabled(isEnabled);
        }
    }

    /**
     * 通知更新标签背景样式
     *
     * @param leftRoundShow 是否显示左侧圆角
     */
    public void notifyUpdateLabelBackground(boolean leftRoundShow) {
        if (PatchProxy.proxy(new Object[]{leftRoundShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 42896, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        // Both children must have been found during inflation. Otherwise nothing changes, not even
        // the background.
        if (mLabelDivider == null || mCommentLabel == null) {
            return;
        }
        // When true, the divider is hidden, the "without" background is used and the label height
        // is 39dp. When false, the divider is shown, the other background is used and the height
        // is 41dp, converted through DimenUtils.dip2px.
        if (leftRoundShow) {
            mLabelDivider.setVisibility(GONE);
            this.setBackgroundResource(R.drawable.selector_bg_comment_label_without);
            // The existing LayoutParams are edited and then set again, so the label is laid out
            // with the new height.
            ViewGroup.LayoutParams lp2 = mCommentLabel.getLayoutParams();
            lp2.height = DimenUtils.dip2px(getContext(), 39);
            mCommentLabel.setLayoutParams(lp2);
        } else {
            mLabelDivider.setVisibility(VISIBLE);
            this.setBackgroundResource(R.drawable.selector_bg_comment_label);
            ViewGroup.LayoutParams lp2 = mCommentLabel.getLayoutParams();
            lp2.height = DimenUtils.dip2px(getContext(), 41);
            mCommentLabel.setLayoutParams(lp2);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42897, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks made before setOnCommentClick, or after it is given null, are ignored.
        if (mListener != null) {
            mListener.evaluation();
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns the callback off.
     */
    public void setOnCommentClick(OnCommentClickListener listener) {
        mListener = listener;
    }
}
