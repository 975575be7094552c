/*
 * Builds and shows the home-page advertisement popup in one static call. It inflates the layout,
 * picks a locally cached image or a bundled fallback, wires the close and tap handlers, and sizes
 * the window to the screen width. It returns the shown dialog so the caller can keep it or dismiss
 * it.
 */
package com.mivaro.mobile.psc.base.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;

/**
 * 功能描述:首页广告弹框
 */
public class HomeAdDialog {

    public static Dialog showAdDialog(final Context context,
                                      final MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_home_page_advertisement, null);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close_home_ad);
        ImageView ad = (ImageView) view.findViewById(R.id.iv_ad_img);
        //设置ImageView图片
        if (EmptyUtils.isNotNull(AdvertisingUtil.getLocalBitmap(advertisingVO.getLocalImagePath()))) {
            ad.setImageBitmap(AdvertisingUtil.getLocalBitmap(advertisingVO.getLocalImagePath()));
        } else {
            ad.setImageResource(R.drawable.home_page_ad_img);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the detail screen starts. Any exception from building
                // or starting that intent is printed and swallowed, so the only visible effect is
                // the closed dialog.
                dialog.dismiss();
                //跳转到详情
                try {
                    context.startActivity(AdvertisingUtil.toAdvertDetail(context, advertisingVO.getLinkUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is set to the full screen width in pixels and takes effect through setAttributes
        // below.
        params.width = getScreenWidth(context);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * The context must be an Activity, because it is cast to one to reach the window manager; any
     * other context throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }
}
