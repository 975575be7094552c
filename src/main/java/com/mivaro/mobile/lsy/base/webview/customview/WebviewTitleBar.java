/*
 * A RelativeLayout title bar for web pages. It inflates its own layout and offers setters for the
 * title text or image, the background, button icons, visibility, and click listeners. The
 * constructor looks up every child view once, and every other method uses those references.
 * setTitleBarConfig applies a whole TitleBarConfig in one pass through setTitleWithStyle and
 * setTitleImage. The text title and the image title exclude each other, because each setter hides
 * the other view. showClose reads the closeEnabled flag that setCloseEnabled sets. Each method
 * other than the constructor first offers its call to PatchProxy and returns early when that is
 * supported.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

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
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.webview.model.TitleBarConfig;

/**
 * Webview title
 */
public class WebviewTitleBar extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = WebviewTitleBar.class.getSimpleName();

    private ImageView backButton;
    private TextView closeButton;
    private TextView titleText;
    private TextView logoutText;
    private ImageView titleImage;
    /**
     * Public so that callers can change the menu icon or position popups against it directly.
     */
    public ImageView menuButton;
    public View suggestView;
    /**
     * Shown only together with the suggest view, and only when showSuggest is passed true.
     */
    public View redDot;
    private RelativeLayout headerLayout;
    private View contentView;
    private boolean isSearchStyle;
    /**
     * Starts true, so showClose works until setCloseEnabled turns it off.
     */
    private boolean closeEnabled = true;

    public WebviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SuningLog.d(TAG, " WebviewTitleBar before");
        // Inflated with a null parent and then added, so the root's layout params come from
        // addView rather than from the layout file.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lsy_base_view_webview_title, null);
        addView(contentView);
        // Must run after addView, because findViewById searches this view's children.
        initViews();
        SuningLog.d(TAG, " WebviewTitleBar end");
    }

    /**
     * 设置title
     *
     * @param title title
     */
    public void setTitle(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 11336, new Class[] { String.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Style 0 and a null color give the default 18sp size and the default color.
        setTitleWithStyle(title, 0, null);
    }

    private void initViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11337, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        titleText = (TextView) findViewById(R.id.title);
        logoutText = (TextView) findViewById(R.id.tv_logout);
        titleImage = (ImageView) findViewById(R.id.title_img);
        backButton = (ImageView) findViewById(R.id.btn_back);
        closeButton = (TextView) findViewById(R.id.btn_close);
        menuButton = (ImageView) findViewById(R.id.btn_menu);
        suggestView = findViewById(R.id.rl_suggest);
        redDot = findViewById(R.id.view_red_dot);
        headerLayout = (RelativeLayout) findViewById(R.id.serviceheader);
    }

    public void applyLightStyle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11338, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Switches to a light header with the search back icon and dark title text. A later
        // setTitleWithStyle call with a non-empty title overwrites this text color with its own or
        // the default.
        headerLayout.setBackgroundColor(getResources().getColor(R.color.pub_color_FAFAFA));
        backButton.setImageResource(R.mipmap.lsy_base_icon_back_search);
        titleText.setTextColor(getResources().getColor(R.color.pub_color_333333));
        isSearchStyle = true;
    }

    public void setTitleWithStyle(String title, int style, String color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { title, style, color }, this, changeQuickRedirect, false, 11339, new Class[] { String.class, int.class, String.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // An empty or null title changes nothing: the text, the image, the size and the color all
        // stay as they were.
        if (!TextUtils.isEmpty(title)) {
            titleImage.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
            if (style != 0) {
                // A non-zero style is divided by 1.83 and truncated to get the size in sp. For
                // example, 33 gives 18.03, which becomes 18, and 1 gives 0.
                titleText.setTextSize((int) (style / 1.83));
            } else {
                titleText.setTextSize(18);
            }

            if (!TextUtils.isEmpty(color)) {
                // parseColor accepts #RRGGBB, #AARRGGBB or a named color; anything else falls
                // back to the default color.
                try {
                    titleText.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    SuningLog.e(TAG, "invalid title font color: " + color);
                    titleText.setTextColor(getResources().getColor(R.color.pub_color_eight));
                }
            } else {
                titleText.setTextColor(getResources().getColor(R.color.pub_color_eight));
            }
        }
    }

    /**
     * 设置titleimage
     *
     * @param imageUrl imageUrl
     */
    public void setTitleImage(String imageUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { imageUrl }, this, changeQuickRedirect, false, 11341, new Class[] { String.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // An empty URL does nothing and leaves whichever title is showing.
        if (!TextUtils.isEmpty(imageUrl)) {
            titleImage.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            // Loaded with the application context from AppContext rather than with this view's
            // context.
            ImageLoader2.getInstance().loadImage(AppContext.getInstance().getContext(), imageUrl, titleImage);
        }
    }

    public void setLogoutVisible(boolean flagVisible) {
        // the boolean argument is handed to the patch as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Byte(flagVisible ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 11342, new Class[] { boolean.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (flagVisible) {
            logoutText.setVisibility(VISIBLE);
        } else {
            logoutText.setVisibility(GONE);
        }
    }

    public void setTitleBarConfig(TitleBarConfig titleBarConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { titleBarConfig }, this, changeQuickRedirect, false, 11343, new Class[] { TitleBarConfig.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Order of choice: a text title when both URLs are empty, otherwise titleImageUrl,
        // otherwise imageUrl. For example, an empty titleImageUrl with imageUrl set loads
        // imageUrl. The config itself must not be null.
        if (TextUtils.isEmpty(titleBarConfig.titleImageUrl) && TextUtils.isEmpty(titleBarConfig.imageUrl)) {
            setTitleWithStyle(titleBarConfig.title, titleBarConfig.titleSize, titleBarConfig.titleColor);
        } else if (!TextUtils.isEmpty(titleBarConfig.titleImageUrl)) {
            setTitleImage(titleBarConfig.titleImageUrl);
        } else {
            setTitleImage(titleBarConfig.imageUrl);
        }

        // A color string sets a plain background. Without one, the default title background image
        // is used.
        if (!TextUtils.isEmpty(titleBarConfig.backgroundColor)) {
            // Same parseColor rules as the title color; an unknown string leaves the background.
            try {
                contentView.setBackgroundColor(Color.parseColor(titleBarConfig.backgroundColor));
            } catch (IllegalArgumentException e) {
                SuningLog.e(TAG, "invalid title background color: " + titleBarConfig.backgroundColor);
            }
        } else {
            // setBackground exists from API 16 (JELLY_BEAN) on. Older devices use
            // setBackgroundDrawable for the same image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.setBackground(getResources().getDrawable(R.mipmap.lsy_base_bg_title_new));
            } else {
                contentView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.lsy_base_bg_title_new));
            }
        }

        // Style 1 uses white back and menu icons with white close text. Style 0 and any other
        // value use the dark icons and dark close text.
        if (titleBarConfig.style == 0) {
            backButton.setImageResource(R.mipmap.lsy_base_btn_back);
            menuButton.setImageResource(R.drawable.lsy_base_androidy);
            closeButton.setTextColor(getResources().getColor(R.color.pub_color_191919));
        } else if (titleBarConfig.style == 1) {
            backButton.setImageResource(R.mipmap.lsy_base_btn_back_whitee);
            menuButton.setImageResource(R.drawable.lsy_base_androidy_white);
            closeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            backButton.setImageResource(R.mipmap.lsy_base_btn_back);
            menuButton.setImageResource(R.drawable.lsy_base_androidy);
            closeButton.setTextColor(getResources().getColor(R.color.pub_color_191919));
        }
    }

    public void setSuggestClickListener(OnClickListener l) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { l }, this, changeQuickRedirect, false, 11344, new Class[] { OnClickListener.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Only the suggest view gets the listener. The red dot inside it has no handler of its own
        // set here.
        suggestView.setOnClickListener(l);
    }

    public void showSuggest(boolean isSwitchOnTab) {
        // the boolean argument is handed to the patch as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Byte(isSwitchOnTab ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 11345, new Class[] { boolean.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Always makes the suggest view visible. The flag controls only the red dot.
        suggestView.setVisibility(VISIBLE);
        if (isSwitchOnTab) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    public void hideSuggest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11346, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        suggestView.setVisibility(GONE);
    }

    public void setBackClickListener(OnClickListener l) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { l }, this, changeQuickRedirect, false, 11347, new Class[] { OnClickListener.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        backButton.setOnClickListener(l);
    }

    public void setCloseClickListener(OnClickListener l) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { l }, this, changeQuickRedirect, false, 11348, new Class[] { OnClickListener.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        closeButton.setOnClickListener(l);
    }

    public void setMenuClickListener(OnClickListener l) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { l }, this, changeQuickRedirect, false, 11349, new Class[] { OnClickListener.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        menuButton.setOnClickListener(l);
    }

    public void setLogoutClickListener(OnClickListener l) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { l }, this, changeQuickRedirect, false, 11350, new Class[] { OnClickListener.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        logoutText.setOnClickListener(l);
    }

    /**
     * Affects only later showClose calls. A close button that is already visible stays visible
     * until hideClose is called.
     */
    public void setCloseEnabled(Boolean enabled) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { enabled }, this, changeQuickRedirect, false, 11351, new Class[] { Boolean.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        closeEnabled = enabled;

    }

    public void hideClose() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11352, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        closeButton.setVisibility(GONE);

    }

    public void hideMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11353, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        menuButton.setVisibility(GONE);
    }

    public void showMenu() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11354, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        menuButton.setVisibility(VISIBLE);
    }

    public void showClose() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11355, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // When close is disabled, showClose leaves the button's visibility exactly as it is.
        if (closeEnabled) {
            closeButton.setVisibility(VISIBLE);

        }
    }

    public void hideBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        backButton.setVisibility(GONE);
    }

    public void clearTitleImage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Calls clearCache on ImageLoader2 with the application context. The titleImage view and
        // its visibility are not touched here.
        ImageLoader2.getInstance().clearCache(AppContext.getInstance().getContext());
    }
}
