/*
 * Provides a web page's title bar by inflating view_webview_title and keeping references to its
 * title text, title image, back, close, menu, logout and suggest views. The title is either text
 * with a size and color or an image loaded from a URL, and setting one hides the other.
 * applyTitleInfo picks between them from a TitleInfo and also sets the background and the light or
 * dark icon set. The close button is shown only while closeEnabled is true, and the suggest area
 * carries a red dot that can be toggled. Each method first asks PatchProxy whether a patch
 * replaces it and, if so, skips its own body.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.model.TitleInfo;

public class WebviewTitleBar extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = WebviewTitleBar.class.getSimpleName();

    private TextView titleText;
    private TextView logoutText;
    private ImageView titleImage;
    /**
     * Checked only by showCloseButton; changing it does not hide a close button that is already
     * visible.
     */
    private boolean closeEnabled = true;
    private ImageView backButton;
    public ImageView menuButton;
    private TextView closeButton;
    public View redDotView;
    public View suggestView;
    private View contentView;
    public WebviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SuningLog.d(TAG," WebviewTitleBar before");
        // Inflated without a parent, so the layout's root attributes are dropped and addView gives
        // it the default RelativeLayout parameters.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_webview_title, null);
        addView(contentView);
        // Must run after addView, because findViewById searches only this view's children.
        bindViews();
        SuningLog.d(TAG," WebviewTitleBar end");
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30627, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A font size of 0 and a null color select the default size of 18 and the default color.
        setTextTitle(title, 0, null);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = (TextView) findViewById(R.id.title);
        logoutText = (TextView) findViewById(R.id.tv_logout);
        titleImage = (ImageView) findViewById(R.id.title_img);
        backButton = (ImageView) findViewById(R.id.btn_back);
        closeButton = (TextView) findViewById(R.id.btn_close);
        menuButton = (ImageView) findViewById(R.id.btn_menu);
        suggestView = findViewById(R.id.rl_suggest);
        redDotView = findViewById(R.id.view_red_dot);
    }

    /**
     * 设置标题栏标题
     *
     * @param text      标题内容
     * @param fontSize  字体大小
     * @param fontColor 字体颜色
     */
    public void setTextTitle(String text, int fontSize, String fontColor) {
        if (PatchProxy.proxy(new Object[]{text, fontSize, fontColor}, this, changeQuickRedirect, false, 30629, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null text leaves the current title, text or image, as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
        // A non-zero size is divided by 1.83 and truncated to whole sp: 33 gives 18.03, so 18.
        // Sizes from 1 to 1 still round down to 0.
        if (fontSize != 0) {
            titleText.setTextSize((int) (fontSize / 1.83));
        } else {
            titleText.setTextSize(18);
        }
        if (!TextUtils.isEmpty(fontColor)) {
            // fontColor must be a format Color.parseColor accepts, such as "#RRGGBB"; anything
            // else falls back to the default color.
            try {
                titleText.setTextColor(Color.parseColor(fontColor));
            } catch (IllegalArgumentException e) {
                SuningLog.e(TAG, "invalid title font color: " + fontColor);
                titleText.setTextColor(getResources().getColor(R.color.pub_color_eight));
            }
        } else {
            titleText.setTextColor(getResources().getColor(R.color.pub_color_eight));
        }
    }

    /**
     * 设置标题栏标题
     *
     * @param url 标题图片
     */
    public void setImageTitle(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30631, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL leaves the current title as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        titleImage.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        // Loads with the application context rather than this view's context.
        ImageLoader2.getInstance().loadImage(SuningApplication.getInstance(), url, titleImage);
    }

    /**
     * 设置标题栏logout
     *
     * @param show logout是否隐藏
     */
    public void setLogoutVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 30632, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            logoutText.setVisibility(VISIBLE);
        } else {
            logoutText.setVisibility(GONE);
        }
    }

    /**
     * titleInfo must not be null. A text title is used only when both image fields are empty, and
     * otherwise titleImgAndroid wins over titleImg. For example, titleImg "a.png" with an empty
     * titleImgAndroid shows a.png.
     */
    public void applyTitleInfo(TitleInfo titleInfo) {
        if (PatchProxy.proxy(new Object[]{titleInfo}, this, changeQuickRedirect, false, 30633, new Class[]{TitleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(titleInfo.titleImgAndroid) && TextUtils.isEmpty(titleInfo.titleImg)) {
            setTextTitle(titleInfo.titleText, titleInfo.titleFontSize, titleInfo.titleFontColor);
        } else if (!TextUtils.isEmpty(titleInfo.titleImgAndroid)) {
            setImageTitle(titleInfo.titleImgAndroid);
        } else {
            setImageTitle(titleInfo.titleImg);
        }
        if (!TextUtils.isEmpty(titleInfo.backgroundColor)) {
            // The same Color.parseColor format rule as fontColor applies; an unsupported color
            // leaves the background. Without a color the default title background is used.
            try {
                contentView.setBackgroundColor(Color.parseColor(titleInfo.backgroundColor));
            } catch (IllegalArgumentException e) {
                SuningLog.e(TAG, "invalid title background color: " + titleInfo.backgroundColor);
            }
        } else {
            // View.setBackground exists from API 16; older versions use the earlier
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.setBackground(getResources().getDrawable(R.mipmap.bg_title_new));
            } else {
                contentView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_title_new));
            }
        }
        // Only iconStyle 1 selects white back, menu and close icons. Every other value, including
        // 0, selects the dark set.
        if (titleInfo.iconStyle != 0 && titleInfo.iconStyle == 1) {
            backButton.setImageResource(R.mipmap.btn_back_whitee);
            menuButton.setImageResource(R.drawable.androidy_white);
            closeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            backButton.setImageResource(R.mipmap.btn_back);
            menuButton.setImageResource(R.drawable.androidy);
            closeButton.setTextColor(getResources().getColor(R.color.pub_color_191919));
        }
    }

    /**
     * 设置标题栏返回按钮事件监听
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30634, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(listener);
    }

    /**
     * 设置标题栏关闭按钮事件监听
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30635, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        closeButton.setOnClickListener(listener);
    }

    /**
     * 设置标题栏菜单事件监听
     */
    public void setMenuClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30636, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        menuButton.setOnClickListener(listener);
    }

    /**
     * 设置标题栏Logout事件监听
     */
    public void setLogoutClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30637, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        logoutText.setOnClickListener(listener);
    }

    /**
     * Passing null throws a NullPointerException when it is unboxed.
     */
    public void setCloseEnabled(Boolean enabled) {
        if (PatchProxy.proxy(new Object[]{enabled}, this, changeQuickRedirect, false, 30638, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        closeEnabled = enabled.booleanValue();
    }

    /**
     * 隐藏标题栏右上角关闭按钮
     */
    public void hideCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the button whatever closeEnabled says, while showCloseButton respects it.
        closeButton.setVisibility(GONE);
    }

    /**
     * 隐藏标题栏右上角菜单按钮
     */
    public void hideMenuButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        menuButton.setVisibility(View.GONE);
    }

    public void showMenuButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题栏右上角关闭按钮
     */
    public void showCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (closeEnabled) {
            closeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏标题栏左上角后退按钮
     */
    public void hideBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setVisibility(View.GONE);
    }

    public void clearImageCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the cache through the shared ImageLoader2 instance using the application context.
        ImageLoader2.getInstance().clearCache(SuningApplication.getInstance());
    }

    /**
     * 建议按钮监听
     */
    public void setSuggestClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30645, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        suggestView.setOnClickListener(listener);
    }

    /**
     * 显示建议按钮，并设置是否显示红点
     */
    public void showSuggest(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 30646, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The suggest area is always shown; isShow controls only the red dot.
        suggestView.setVisibility(View.VISIBLE);
        if (isShow) {
            redDotView.setVisibility(VISIBLE);
        } else {
            redDotView.setVisibility(GONE);
        }
    }

    public void hideSuggest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hiding the area hides the red dot inside it as well, so showSuggest must be called again
        // to bring both back.
        suggestView.setVisibility(View.GONE);
    }
}
