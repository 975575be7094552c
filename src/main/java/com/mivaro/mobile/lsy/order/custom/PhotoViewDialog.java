/*
 * Full-screen dialog that hosts a single zoomable PhotoView for viewing an image at large size.
 * The constructor inflates the layout and stretches the window, so the object is ready to use once
 * built, and callers then fetch the PhotoView through getPhotoView to load an image into it.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

/**
 * Function: 查看大图.
 */

public class PhotoViewDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhotoView photoView;
    private View contentView;

    /**
     * Content and window setup both run during construction, so the dialog can be shown as soon as
     * it exists.
     */
    public PhotoViewDialog(@NonNull Context context) {
        super(context, R.style.lsy_order_image_select_dialog);

        initView();
        initWindow();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lsy_order_dialog_photo_view, null);
        setContentView(contentView);
        photoView = (PhotoView) contentView.findViewById(R.id.lsy_order_photo_view);
    }

    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Width and height are both set to MATCH_PARENT so the window covers the whole screen.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setWindowAnimations(R.style.lsy_order_dialog_style);
        // Outside taps cannot dismiss it; with a full-screen window, the dialog is closed by the
        // back key or by code.
        setCanceledOnTouchOutside(false);
    }

    public PhotoView getPhotoView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], PhotoView.class);
        if (proxyResult.isSupported) {
            return (PhotoView) proxyResult.result;
        }
        // Looks the view up again in the inflated content if the field is still null, then keeps
        // it for later calls.
        if (photoView == null) {
            photoView = (PhotoView) contentView.findViewById(R.id.lsy_order_photo_view);
        }
        return photoView;
    }
}
