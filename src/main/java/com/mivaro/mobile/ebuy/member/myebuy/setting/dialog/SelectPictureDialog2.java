/*
 * A bottom-anchored dialog offering three choices: take a picture with the camera, pick one from
 * storage, or cancel. All three buttons go to the one click listener the caller supplies, which
 * must tell them apart by view id. The dialog dismisses itself only on a touch outside its area.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;

public class SelectPictureDialog2 extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept so onCreate can inflate the layout with the constructor's context.
     */
    private Context context;
    /**
     * Shared by all three buttons. It may need to call dismiss() itself, because no button here
     * closes the dialog.
     */
    private View.OnClickListener clickListener;

    public SelectPictureDialog2(Context context, View.OnClickListener clickListener) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 5544, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The view is inflated and wired before setContentView, so the buttons are found on the
        // inflated view and not through the dialog.
        View view = View.inflate(context, R.layout.myebuy_dialog_select_picture, null);
        view.findViewById(R.id.btn_picture_selectfrom_camera).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_picture_selectfrom_storage).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_picture_select_cancel).setOnClickListener(clickListener);
        setContentView(view);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Bottom gravity plus content height makes the sheet sit at the screen's bottom edge,
            // only as tall as its buttons.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // 点击对话框外部时关闭对话框
        this.setCanceledOnTouchOutside(true);
    }

}
