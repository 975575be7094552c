/*
 * Shows a shop name and a QR image, loaded from picUrl through ImageLoader2, in a full-width
 * focusable popup on a translucent dark background. Touches on the content view are all consumed,
 * and a touch lifted outside the vertical span of pop_main closes the popup.
 */
package com.mivaro.mobile.psc.cshop.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;

/**
 * 二维码PopupWindow
 */
public class QrCodePopupWindow extends PopupWindow {

    private View contentView;

    public QrCodePopupWindow(Activity context, String shopName, String picUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against a throwaway RelativeLayout with attachToRoot false resolves the root's
        // layout params without attaching the view.
        contentView = inflater.inflate(R.layout.cshop_popup_qr_code, new RelativeLayout(context), false);
        ImageView ivShowQRCode = (ImageView) contentView.findViewById(R.id.iv_show_qr);
        TextView tvShopName = (TextView) contentView.findViewById(R.id.tv_show_shop_name);
        tvShopName.setText(shopName);
        // Whatever ImageLoader2.loadImage3 does with a null or bad URL decides what appears in the
        // image view.
        ImageLoader2.loadImage3(context, picUrl, ivShowQRCode);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    View pop_main = contentView.findViewById(R.id.pop_main);
                    int top = pop_main.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Both edges are checked, unlike a top-only check. For example, if
                        // pop_main spans 300 to 900, a touch lifted at y 950 or y 120 dismisses,
                        // and one at y 500 does not.
                        if (y < top || y > pop_main.getBottom()) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    // A failure is printed and ignored, and the touch is still consumed by the
                    // return below.
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

}
