/*
 * Inflates the picture-source layout when the dialog is first created, gives its camera, gallery
 * and cancel buttons one shared listener, and turns the window into a full-width strip at the
 * bottom of the screen.
 */
package com.mivaro.mobile.ucwv.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.ucwv.R;

/**
 * Bottom sheet with camera, gallery and cancel buttons. All three report to the caller's listener,
 * which tells them apart by view id and dismisses the dialog itself.
 */
public class SelectPictureDialog extends Dialog {
    /**
     * The listener is attached to the buttons only in onCreate, the first time the dialog is
     * shown. Since the field is final, the constructor's argument is the only listener the buttons
     * ever get.
     */
    private final View.OnClickListener clickListener;

    public SelectPictureDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.ucwv_dialog_select_picture, null);
        view.findViewById(R.id.btn_picture_selectfrom_camera).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_picture_selectfrom_storage).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_picture_select_cancel).setOnClickListener(clickListener);
        setContentView(view);
        // The window attributes are changed only when a window exists; without one, the dialog
        // keeps its default size and placement.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);
        }
        // A tap on the area outside the sheet cancels the dialog without calling the buttons'
        // listener.
        setCanceledOnTouchOutside(true);
    }
}
