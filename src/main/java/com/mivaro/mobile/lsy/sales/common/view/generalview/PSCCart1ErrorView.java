/*
 * Frame view placed on the cart page that shows an image, a message and a button for empty or
 * failed states and hides them in every other state. init inflates the layout into the frame and
 * wires the button, which hands the last status passed to setStatus to the OnLoadRetryListener.
 * setStatus picks the panel content: no data gets the empty-cart text and image, load failure and
 * network error share one error text and image, and any other value, STATUS_NORMAL included, hides
 * the panel. When the default config is turned off, setStatus only changes visibility, and the
 * caller supplies the text and image through the public setters.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;

/**
 * 购物车页面异常情况显示 view（Cart1)
 */
public class PSCCart1ErrorView extends FrameLayout {
    /**
     * Static hook checked by each PatchProxy.proxy call here; a supported redirect skips the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status codes passed to setStatus and echoed back to the retry listener; any value other than
     * 2, 3 or 4 hides the panel.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_NO_DATA = 2;
    public static final int STATUS_LOAD_FAIL = 3;
    public static final int STATUS_NETWORK_ERROR = 4;

    private LinearLayout loadFailLayout;
    public TextView retryButton;
    private TextView errorContent;

    private ImageView errorImage;
    /**
     * Last value given to setStatus; it is zero until the first call, and a tap made before then
     * sends that zero.
     */
    private int status;
    /**
     * Read by showDefaultNoDataView and showDefaultErrorView; false stops them from overwriting
     * text and images the caller has set.
     */
    private boolean isUseDefalutConfig = true; //是否使用默认配置,默认使用

    private OnLoadRetryListener loadRetryListener;

    public PSCCart1ErrorView(Context context) {
        super(context);
        init(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20101,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this frame as the root attaches the layout to it, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_layout_cart1_error, this);
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        retryButton = (TextView) loadFailLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) loadFailLayout.findViewById(R.id.error_img);
        errorContent = (TextView) loadFailLayout.findViewById(R.id.error_content);
        // Each tap reports the current status field, so the listener can tell a no-data tap (2)
        // from a load-fail tap (3) and react to each in its own way.
        retryButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20111,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loadRetryListener != null) {
                    loadRetryListener.onLoadRetry(status);
                }
            }
        });
    }

    /**
     * 设置是否使用默认显示情况
     */
    public void setDefaultConfigEnable(boolean enable) {
        // Takes effect on the next setStatus call; content already on screen is not reset.
        isUseDefalutConfig = enable;
    }

    /**
     * 设置当前状态。并根据状态启动相应的 view。状态包括：正常显示(STATUS_NORMAL);无数据(STATUS_NO_DATA);加载失败(STATUS_LOAD_FAIL);网络问题(STATUS_NETWORK_ERROR)
     *
     * @param status
     */
    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 20102,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before any branch, so a retry tap reports this value even while the panel is
        // hidden.
        this.status = status;
        if (status == STATUS_NO_DATA) {
            showView(loadFailLayout);
            showDefaultNoDataView();
        } else if (status == STATUS_LOAD_FAIL || status == STATUS_NETWORK_ERROR) {
            showView(loadFailLayout);
            showDefaultErrorView();
        } else {
            hideView(loadFailLayout);
        }
    }

    /**
     * 显示默认的无数据状态时界面
     */
    private void showDefaultNoDataView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20103,
                new Class[0], Void.TYPE).isSupported || !isUseDefalutConfig) {
            return;
        }
        setErrorContent(getContext().getString(R.string.lsy_sales_psc_act_cart1_no_product));
        setRetryButton(getContext().getString(R.string.lsy_sales_psc_act_cart1_go_to_browse));
        setErrorImage(R.drawable.lsy_sales_psc_bg_cart_empty);
    }

    /**
     * 显示默认的加载失败或网络问题情况时界面
     */
    private void showDefaultErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20104,
                new Class[0], Void.TYPE).isSupported || !isUseDefalutConfig) {
            return;
        }
        setErrorContent(getContext().getString(R.string.lsy_sales_act_cart1_load_fail));
        setRetryButton(getContext().getString(R.string.lsy_sales_act_cart1_load_retry));
        setErrorImage(R.drawable.lsy_sales_psc_load_error);
    }

    /**
     * 设置异常提示文字
     */

    public void setErrorContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 20105,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errorContent != null) {
            errorContent.setText(content);
        }
    }

    /**
     * 设置异常图片
     */

    public void setErrorImage(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 20106,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errorImage != null) {
            // Sets the background rather than the image source, so the drawable is stretched to
            // the view's bounds.
            errorImage.setBackgroundResource(resId);
        }
    }

    /**
     * 设置重试按钮
     */

    public void setRetryButton(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 20107,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            retryButton.setText(content);
        }
    }

    /**
     * 隐藏相关 view
     */
    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20108,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls setVisibility only when the view is not already gone; the view must not be null.
        if (view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    /**
     * 显示相关 view
     */
    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20109,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置点击 retry listener
     */
    public void setOnLoadRetryListener(OnLoadRetryListener listener) {
        this.loadRetryListener = listener;
    }

    /**
     * 隐藏重试按钮
     */
    public void hideButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20110,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Neither setStatus nor the default views undo this, so the button stays gone until the
        // caller shows it again, for example with showView(retryButton).
        retryButton.setVisibility(GONE);
    }


    /**
     * Receives the status in force at the moment of the tap; the view itself does not change state
     * on a retry.
     */
    public interface OnLoadRetryListener {
        void onLoadRetry(int status);
    }
}
