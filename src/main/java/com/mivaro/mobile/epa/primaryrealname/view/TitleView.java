/*
 * Builds a 50dp title bar with a back icon, a title and a right-side action that is either an
 * image or a text, and exposes setters for each part. Every setter checks its view for null.
 * Invalid input is skipped rather than applied, so a call with id 0 or an empty title leaves the
 * previous value on screen.
 */
package com.mivaro.mobile.epa.primaryrealname.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 标题自定义控件
 */
public class TitleView extends RelativeLayout {
    private TextView rightText, titleText;
    private ImageView backButton, rightImage;

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.prn_sdk_title_view_layout, null);
        // The layout is inflated without a parent, so its root's own layout params are dropped;
        // the width and the height are therefore given here, the height taken from
        // FunctionUtil.dip2px for 50.
        addView(rootView, LayoutParams.MATCH_PARENT, FunctionUtil.dip2px(getContext(), 50));
        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        titleText = (TextView) rootView.findViewById(R.id.title);
        rightImage = (ImageView) rootView.findViewById(R.id.head_right_image);
        rightText = (TextView) rootView.findViewById(R.id.btn_right_text);
    }

    /**
     * 包含右侧按钮 隐藏实例
     */
    public void hideRightViews() {
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
    }

    /** Back to the plain bar: back button shown, no right-side action. */
    public void reset() {
        hideRightViews();
        setBackVisible(true);
    }

    public void setBackVisible(boolean visible) {
        if (backButton != null) {
            if (visible) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows one right-side control at a time: image mode sets the drawable and hides the text, and
     * text mode sets the string resource and hides the image. An id of 0 or below does nothing, so
     * this cannot hide the current control; hideRightViews does that.
     */
    public void setRightButton(boolean isImageMode, int id, View.OnClickListener listener) {
        if (id > 0) {
            if (isImageMode) {
                if (rightImage != null) {
                    rightImage.setImageResource(id);
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setClickable(true);
                    rightImage.setOnClickListener(listener);
                    if (rightText != null) {
                        rightText.setVisibility(View.GONE);
                    }
                }
            } else {
                if (rightText != null) {
                    rightText.setText(id);
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setClickable(true);
                    rightText.setOnClickListener(listener);
                    if (rightImage != null) {
                        rightImage.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    public void setBackBtnListener(View.OnClickListener listener) {
        // A null listener is ignored, so an earlier back handler stays attached.
        if (backButton != null && listener != null) {
            backButton.setClickable(true);
            backButton.setOnClickListener(listener);
        }
    }

    public void setTitle(int id) {
        // Resource id 0 is skipped, and the String overload skips null or empty text, so neither
        // overload can blank the title.
        if (titleText != null && id > 0) {
            titleText.setText(id);
        }
    }

    public void setTitle(String text) {
        if (titleText != null && !TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
    }
}
