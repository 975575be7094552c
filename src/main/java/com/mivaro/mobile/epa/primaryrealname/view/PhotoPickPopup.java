/*
 * Configures the shared bottom popup as a two-choice picker, camera first and album second, plus a
 * cancel button, with all three texts in one accent color and the row icons hidden.
 */
package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 拍照拿相册 弹窗
 */

public class PhotoPickPopup extends BottomPopupWindow {

    private Context context;


    public PhotoPickPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
        this.context = context;
        // Runs after super() because context is only assigned on the line above; the third and
        // fourth rows keep their layout defaults.
        setupItems();
    }


    private void setupItems() {
        // Gravity.BOTTOM stacks the rows at the bottom edge of the list container.
        contentLayout.setGravity(Gravity.BOTTOM);
        firstText.setText(context.getResources().getString(R.string.prn_sdk_with_camera));
        firstImage.setVisibility(View.GONE);
        firstText.setTextColor(context.getResources().getColor(R.color.prn_sdk_color_228FFF));
        secondText.setText(context.getResources().getString(R.string.prn_sdk_with_album));
        secondImage.setVisibility(View.GONE);
        secondText.setTextColor(context.getResources().getColor(R.color.prn_sdk_color_228FFF));
        cancelButton.setText(context.getResources().getString(R.string.prn_sdk_cancel));
        cancelButton.setTextColor(context.getResources().getColor(R.color.prn_sdk_color_228FFF));
    }

    @Override
    public void onViewCreated() {
    }
}
