/*
 * Builds a fixed row of glyph buttons and a title slot in the constructor, then exposes show, hide
 * and listener setters that callers use to switch each child on or off. The title slot is two
 * views, a text and an image, that take the same flexible space, and the title methods keep just
 * one of them visible. Showing the close button depends on a flag set through enableShowClose.
 * Colours from a TitleInfo are parsed leniently: an unreadable string is logged and replaced by a
 * default.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * The web screen's title bar: back and close on the left, the page's title (text or image) in
 * the middle, shopping cart, share and the menu with its unread mark on the right.
 */
public class WebviewTitleBar extends LinearLayout {
    private final TextView mBtnBack;
    private final TextView mBtnClose;
    private final TextView mTitleText;
    private final ImageView mTitleImage;
    private final TextView mBtnShopCart;
    private final TextView mBtnShare;
    /** The menu button; the menu drops down from it. */
    public final TextView mBtnMenu;
    private final TextView mUnreadDot;
    private final TextView mUnreadNum;
    /**
     * Gate for showClose; it starts true, so close can be shown until enableShowClose(false) is
     * called.
     */
    private boolean closeEnabled = true;

    public WebviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        mBtnBack = addButton("\u2039");
        mBtnClose = addButton("\u00d7");
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.BLACK);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTitleText.setGravity(Gravity.CENTER);
        // Children appear left to right in the order they are added. A width of 0 with weight 1
        // gives the title whatever space the visible buttons leave.
        addView(mTitleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTitleImage = new ImageView(context);
        mTitleImage.setVisibility(GONE);
        // The image has the same weight as the text, but only one of the two is visible at a time.
        // A GONE view takes no space, so the visible one gets the whole slot.
        addView(mTitleImage, new LayoutParams(0, dp(32), 1));
        mBtnShopCart = addButton("\u8d2d");
        mBtnShare = addButton("\u2197");
        mBtnMenu = addButton("\u22ef");
        mUnreadDot = addButton("\u2022");
        mUnreadDot.setTextColor(Color.RED);
        mUnreadNum = addButton("");
        mUnreadNum.setTextColor(Color.RED);
        // Close, cart and share start GONE and appear only through their show methods. The unread
        // marks start INVISIBLE rather than GONE, so they keep their width and the menu does not
        // move when they appear.
        mBtnClose.setVisibility(GONE);
        mBtnShopCart.setVisibility(GONE);
        mBtnShare.setVisibility(GONE);
        mUnreadDot.setVisibility(INVISIBLE);
        mUnreadNum.setVisibility(INVISIBLE);
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.DKGRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), 0, dp(8), 0);
        // MATCH_PARENT height makes each button's touch area as tall as the bar.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    private int dp(int value) {
        // The float result is truncated by the cast; for example, 8dp at density 1.33 is 10.64 and
        // becomes 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showTitleTxt(String title) {
        mTitleImage.setVisibility(GONE);
        mTitleText.setVisibility(VISIBLE);
        // A font size or colour applied by an earlier showTitle call stays in effect here.
        mTitleText.setText(title);
    }

    /** A page's title: its image when it gives one, else its text in its size and colour. */
    public void showTitle(TitleInfo titleInfo) {
        if (titleInfo == null) {
            return;
        }
        // Without a colour, the background stays as it was, which may be a colour from an earlier
        // title.
        if (!TextUtils.isEmpty(titleInfo.backgroundColor)) {
            setBackgroundColor(parseColor(titleInfo.backgroundColor, Color.WHITE));
        }
        // The Android-specific image takes precedence over the general one.
        String image = !TextUtils.isEmpty(titleInfo.titleImgAndroid) ? titleInfo.titleImgAndroid : titleInfo.titleImg;
        if (!TextUtils.isEmpty(image)) {
            mTitleText.setVisibility(GONE);
            mTitleImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(image).into(mTitleImage);
            // Returning here means font size and colour are ignored whenever an image is shown.
            return;
        }
        showTitleTxt(titleInfo.titleText);
        // A size of zero or less keeps the current size.
        if (titleInfo.titleFontSize > 0) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleInfo.titleFontSize);
        }
        if (!TextUtils.isEmpty(titleInfo.titleFontColor)) {
            mTitleText.setTextColor(parseColor(titleInfo.titleFontColor, Color.BLACK));
        }
    }

    private static int parseColor(String color, int fallback) {
        try {
            // A missing '#' is added, so "ff0000" and "#ff0000" both give red. A string that still
            // does not parse throws IllegalArgumentException and yields the fallback.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            SuningLog.e("WebviewTitleBar", "bad colour " + color);
            return fallback;
        }
    }

    public void setBackListener(OnClickListener listener) {
        mBtnBack.setOnClickListener(listener);
    }

    public void hideBack() {
        mBtnBack.setVisibility(GONE);
    }

    public void setCloseListener(OnClickListener listener) {
        mBtnClose.setOnClickListener(listener);
    }

    /** Whether the close button may show at all. */
    public void enableShowClose(boolean enable) {
        closeEnabled = enable;
        // Disabling hides close at once. Enabling does not show it; showClose must still be
        // called.
        if (!enable) {
            hideClose();
        }
    }

    public void showClose() {
        if (closeEnabled) {
            mBtnClose.setVisibility(VISIBLE);
        }
    }

    public void hideClose() {
        mBtnClose.setVisibility(GONE);
    }

    public void setMenuListener(OnClickListener listener) {
        mBtnMenu.setOnClickListener(listener);
    }

    /** The unread dot of the menu. */
    public void setURVisibility(int visibility) {
        mUnreadDot.setVisibility(visibility);
    }

    /** The unread count of the menu. */
    public void setURNumVisibility(int visibility, String num) {
        // The text is set before the visibility, so the count already reads correctly when it
        // appears.
        mUnreadNum.setText(num);
        mUnreadNum.setVisibility(visibility);
    }

    public void showShopCartBtn() {
        mBtnShopCart.setVisibility(VISIBLE);
    }

    public void hideShopCartBtn() {
        mBtnShopCart.setVisibility(GONE);
    }

    public void setShopCartListener(OnClickListener listener) {
        mBtnShopCart.setOnClickListener(listener);
    }

    public void showShareBtn() {
        mBtnShare.setVisibility(VISIBLE);
    }

    public void hideShareBtn() {
        mBtnShare.setVisibility(GONE);
    }

    public void setShareListener(OnClickListener listener) {
        mBtnShare.setOnClickListener(listener);
    }
}
