/*
 * A bottom-anchored dialog for choosing a sex. It has male, female and cancel buttons, all routed
 * to one click listener from the caller. The two choice buttons are kept in fields so setSexLabels
 * can change their text after the dialog is built. It dismisses itself on a touch outside its
 * area.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;

public class SelectSexDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * One listener for all three buttons; it tells them apart by view id.
     */
    private View.OnClickListener clickListener;

    /**
     * These are assigned only in onCreate and stay null until the dialog has been created.
     */
    private Button maleButton;
    private Button femaleButton;

    public SelectSexDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 5545, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.myebuy_dialog_select_sex, null);
        maleButton = (Button) view.findViewById(R.id.btn_male);
        femaleButton = (Button) view.findViewById(R.id.btn_female);

        // Male and female share the cancel button's listener, so the caller's code tells all three
        // apart by id.
        maleButton.setOnClickListener(clickListener);
        femaleButton.setOnClickListener(clickListener);

        view.findViewById(R.id.btn_select_sex_cancel).setOnClickListener(clickListener);

        setContentView(view);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            // Together with bottom gravity, this sizes the dialog to its buttons at the bottom of
            // the screen.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // 点击对话框外部时关闭对话框
        this.setCanceledOnTouchOutside(true);
    }


    /**
     * Sets both choice buttons to the string resources for male and female. It has to run after
     * onCreate, because before that both button fields are null.
     */
    public void setSexLabels() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        maleButton.setText(R.string.myebuy_stock_sex_male);
        femaleButton.setText(R.string.myebuy_stock_sex_female);
    }
}
