/*
 * A placeholder that shows an image, a message and a retry button for one of several empty or
 * error states, or hides itself for NORMAL. Callers choose the state with setState, which records
 * it, makes the view visible and fills the message, button text and image from string and drawable
 * resources. A tap on the retry button hands the recorded state back through EmptyOrErrorListener,
 * so one listener can react differently per state.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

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
 * <p> 空数据/错误页面
 */
public class EmptyOrErrorView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * State codes passed to setState; NORMAL and any value outside 2 to 7 hide the whole view.
     */
    public static final int NORMAL = 1; // 正常
    public static final int ERROR_NO_GOODS = 2; // 无商品数据
    public static final int ERROR_NO_RESULT = 3; // 无搜索结果
    public static final int ERROR_NO_STORE = 4; // 无门店数据
    public static final int ERROR_LOAD_FAILED = 5; // 加载失败
    public static final int ERROR_NO_ARRIVAL = 6; // 无到货通知数据
    public static final int ERROR_EMPTY_DATA = 7; // 无数据

    private View rootView;
    private LinearLayout errorLayout;
    /**
     * Public so owners can reach the button directly; hideRetry sets it GONE.
     */
    public TextView retryButton;
    private ImageView errorImage;
    private TextView errorText;

    private EmptyOrErrorListener listener;

    /**
     * Gate for the per-state helpers: when false, setState still shows or hides the view but
     * leaves text, button and image untouched.
     */
    private boolean tipsEnabled = true;

    /**
     * Last value given to setState, passed to onRetry so the listener knows which state was
     * showing.
     */
    private int state;

    public EmptyOrErrorView(Context context) {
        super(context);
        init(context);
    }

    public EmptyOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyOrErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19255, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as parent attaches the layout and returns the parent itself, so
        // rootView is this view and showView/hideView toggle the entire component.
        rootView = LayoutInflater.from(context).inflate(R.layout.lsy_sales_layout_attention_empty_or_error, this);
        errorLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        // The three child views are looked up inside errorLayout, so they must sit within it in
        // the layout.
        retryButton = (TextView) errorLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) errorLayout.findViewById(R.id.error_img);
        errorText = (TextView) errorLayout.findViewById(R.id.error_content);

        // The handler reads state and listener when tapped, so a later setState or setListener
        // changes what the retry reports.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19269, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onRetry(state);
                }
            }
        });
    }

    /**
     * Example: setState(ERROR_NO_STORE) stores 4, makes the view visible and shows the store-list
     * message with the collection image; setState(NORMAL) stores 1 and hides the view, keeping
     * whatever text was last set.
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 19256, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.state = state;

        if (state == ERROR_NO_GOODS) {
            showView(rootView);
            showNoGoods();
        } else if (state == ERROR_NO_RESULT) {
            showView(rootView);
            showNoSearchResult();
        } else if (state == ERROR_NO_STORE) {
            showView(rootView);
            showNoStore();
        } else if (state == ERROR_NO_ARRIVAL) {
            showView(rootView);
            showNoArrival();
        } else if (state == ERROR_LOAD_FAILED) {
            showView(rootView);
            showLoadFail();
        } else if (state == ERROR_EMPTY_DATA) {
            showView(rootView);
            showError();
        } else {
            hideView(rootView);
        }
    }

    // 无商品数据
    private void showNoGoods() {
        // Each of these helpers writes message, button text and image together so text from a
        // previous state does not linger.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsEnabled) {
            setErrorText(getContext().getString(R.string.lsy_sales_collection_goods_list_no_data));
            setButtonText(getContext().getString(R.string.lsy_sales_btn_to_browse));
            setErrorImage(R.drawable.lsy_sales_no_consider);
        }
    }

    // 无搜索商品数据
    private void showNoSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsEnabled) {
            setErrorText(getContext().getString(R.string.lsy_sales_collection_search_goods_list_no_data));
            setButtonText(getContext().getString(R.string.lsy_sales_btn_to_browse));
            setErrorImage(R.drawable.lsy_sales_no_consider);
        }
    }

    // 无门店数据
    private void showNoStore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsEnabled) {
            setErrorText(getContext().getString(R.string.lsy_sales_collection_store_list_no_data));
            setButtonText(getContext().getString(R.string.lsy_sales_btn_to_browse));
            setErrorImage(R.drawable.lsy_sales_collection_no);
        }
    }

    // 无到货通知数据
    private void showNoArrival() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsEnabled) {
            setErrorText(getContext().getString(R.string.lsy_sales_arrival_notice_list_no_data));
            setButtonText(getContext().getString(R.string.lsy_sales_btn_to_browse));
            setErrorImage(R.drawable.lsy_sales_collection_no);
        }
    }

    // 加载失败
    private void showLoadFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Load failure keeps the retry button and gives it a label, unlike ERROR_EMPTY_DATA.
        if (tipsEnabled) {
            setErrorText(getContext().getString(R.string.lsy_sales_attention_load_fail));
            setButtonText(getContext().getString(R.string.lsy_sales_btn_to_browse));
            setErrorImage(R.drawable.lsy_sales_psc_load_error);
        }
    }

    // 加载失败
    private void showError() {
        // Used for ERROR_EMPTY_DATA: same message and image as a load failure, but the retry
        // button is hidden and its text left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsEnabled) {
            hideRetry();
            setErrorText(getContext().getString(R.string.lsy_sales_attention_load_fail));
            setErrorImage(R.drawable.lsy_sales_psc_load_error);
        }
    }

    // 设置错误文案
    public void setErrorText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19263, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The setters check for null so they do nothing if the child view was not found.
        if (errorText != null) {
            errorText.setText(text);
        }
    }

    // 设置错误图片
    public void setErrorImage(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 19264, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (errorImage != null) {
            // Sets the drawable as the ImageView background rather than its source image.
            errorImage.setBackgroundResource(resId);
        }
    }

    // 设置重新加载按钮文案
    public void setButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19265, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            retryButton.setText(text);
        }
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19266, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility is written only when it differs, avoiding a redundant setVisibility call on
        // every setState.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19267, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null clears the listener; retry taps are then ignored.
     */
    public void setListener(EmptyOrErrorListener listener) {
        this.listener = listener;
    }

    public void hideRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the button only; the message and image stay as set.
        retryButton.setVisibility(View.GONE);
    }

    // 重新加载监听
    public interface EmptyOrErrorListener {

        // state: 当前显示的状态
        void onRetry(int state);
    }

}
