/*
 * Builds and shows bottom-anchored tip dialogs, with three static methods that share one recipe.
 * Each method inflates the same layout and wires its close icon to dismiss the dialog. It then
 * adds a grey tip TextView into the rv_content RelativeLayout. The two link variants also add a
 * second TextView placed below the tip by a BELOW rule, and tapping it opens
 * UrlConfig.CLOUD_WAREHOUSE_URL through CartNavigator.openCourse. Every dialog is then sized to
 * the full screen width and half the screen height before show is called. Each method and each
 * listener first asks PatchProxy and returns at once if the call is reported as supported.
 */
package com.mivaro.mobile.lsy.transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.util.ScreenUtil;

/**
 * Holds no instance state: changeQuickRedirect is the only field, and all three static methods
 * pass it to their PatchProxy checks.
 */
public class StoreTipDialogs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showStoreTipTextOnly(final Context context) {
        // If PatchProxy reports the call as supported, the method returns before any dialog is
        // built, so nothing is shown.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22846, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is final so that the anonymous close listener can capture it and dismiss it.
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        // The layout is inflated without a parent and is only attached to the dialog later by
        // setContentView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_dialog_show_store_tip, (ViewGroup) null);
        RelativeLayout content = (RelativeLayout) dialogView.findViewById(R.id.rv_content);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22850, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView tipText = new TextView(context);
        // In the link variants, the BELOW rule refers to this id. Here no other view refers to it.
        tipText.setId(1);
        // getDimension already returns pixels, so the size is not scaled a second time.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_28px));
        // parseColor reads the #RRGGBB form, so 666666 gives equal red, green and blue parts, a
        // mid grey.
        tipText.setTextColor(Color.parseColor("#666666"));
        tipText.setText("选择暂存云仓完成支付后，商品会暂存在星海仓库；\n当开单销售并完成运费支付后，由星海仓库直接发货给顾客；\n云仓商品支持调拨到门店销售；\n具体详情请到零售云管家学院模块查看～\n");
        content.addView(tipText);
        // Besides the close icon, the back key and a touch outside the window also close the
        // dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // Full screen width, half screen height, anchored at the bottom
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Index 0 of getScreenSize is used as the width and index 1 as the height, and the height
        // is halved with integer division. A result of {1080, 1921} gives a window of 1080 by 960
        // pixels.
        attributes.width = ScreenUtil.getScreenSize(context)[0];
        attributes.height = ScreenUtil.getScreenSize(context)[1] / 2;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Writing the edited params back with setAttributes is what makes the window take the new
        // width and height.
        window.setAttributes(attributes);
        // show comes last, after the content, gravity, animation and size are all set.
        dialog.show();
    }

    /**
     * Shows the same dialog as showStoreTipTextOnly with a different tip text. It also adds a blue
     * link under the text that opens UrlConfig.CLOUD_WAREHOUSE_URL.
     */
    public static void showStoreTipWithLink(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22845, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_dialog_show_store_tip, (ViewGroup) null);
        RelativeLayout content = (RelativeLayout) dialogView.findViewById(R.id.rv_content);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22848, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView tipText = new TextView(context);
        tipText.setId(1);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_28px));
        tipText.setTextColor(Color.parseColor("#666666"));
        tipText.setText("云仓商品是门店采购后暂存星海仓库的商品，开单后星海仓库直接发货给顾客，同时支持使用管家调拨功能调拨到门店销售。\n别忘了联系老板在商城支付运费哦～\n");
        content.addView(tipText);
        TextView detailLink = new TextView(context);
        // The link uses the 30px dimension, slightly larger than the 28px tip text, and is
        // converted to pixels the same way.
        detailLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_30px));
        detailLink.setTextColor(Color.parseColor("#3C75F0"));
        detailLink.setText("查看云仓详细内容>>");
        // A gone link takes no space. Its listener is still attached but cannot be tapped.
        if ("com.mivaro.mobile.psc".equals(context.getPackageName())) {
            // Only an exact match of the package name hides the link. Every other host package
            // shows it.
            detailLink.setVisibility(View.GONE);
        }
        detailLink.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22849, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each tap builds a new CartNavigator from the captured context and opens the page
                // through it.
                new CartNavigator(context).openCourse(UrlConfig.CLOUD_WAREHOUSE_URL);
            }
        });
        // With WRAP_CONTENT in both directions, the link is only as large as its text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // BELOW needs the id set on the tip text above. Without that id, both views stack at the
        // top.
        layoutParams.addRule(RelativeLayout.BELOW, tipText.getId());
        // The cast drops any fraction of the pixel value, so 4.5 becomes a 4-pixel gap above the
        // link.
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.public_space_4px);
        // The link is added with these params so that the BELOW rule and margin apply. It goes in
        // after tipText, whose id the rule refers to.
        content.addView(detailLink, layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenSize(context)[0];
        attributes.height = ScreenUtil.getScreenSize(context)[1] / 2;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Differs from showStoreTipWithLink only in its tip text and link colour, and in having no
     * package check, so the link is always visible.
     */
    public static void showStoreTipWithLinkAlt(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22847, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_dialog_show_store_tip, (ViewGroup) null);
        RelativeLayout content = (RelativeLayout) dialogView.findViewById(R.id.rv_content);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22851, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        TextView tipText = new TextView(context);
        tipText.setId(1);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_28px));
        tipText.setTextColor(Color.parseColor("#666666"));
        tipText.setText("选择暂存云仓完成支付后，商品会暂存在星海仓库，当开单销售并完成运费支付后，由星海仓库直接发货给顾客，云仓商品支持调拨到门店销售。\n");
        content.addView(tipText);
        TextView detailLink = new TextView(context);
        detailLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_30px));
        detailLink.setTextColor(Color.parseColor("#3377FF"));
        detailLink.setText("查看云仓详细内容>>");
        detailLink.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22852, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                new CartNavigator(context).openCourse(UrlConfig.CLOUD_WAREHOUSE_URL);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same anchor as in showStoreTipWithLink, so tipText must keep id 1 for the link to sit
        // below it.
        layoutParams.addRule(RelativeLayout.BELOW, tipText.getId());
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.public_space_4px);
        content.addView(detailLink, layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenSize(context)[0];
        attributes.height = ScreenUtil.getScreenSize(context)[1] / 2;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setAttributes(attributes);
        dialog.show();
    }
}
