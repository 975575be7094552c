/*
 * Wraps an Android Dialog that is inflated from dialog_view_order and drawn at 80% of the screen
 * width. The constructor only stores the context and the default display. build() must run next:
 * it inflates the layout, hides the title, message, result field, content group and both buttons,
 * and creates the Dialog that addContentView, setCancelable and show rely on. The boolean flags
 * record which parts were requested. show() applies them through refreshViews() just before
 * displaying, so visibility is decided at show time rather than when a part is added.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * 自定义数据来源的Dialog
 */
public class OrderDialog {
    private Context context;// 上下文
    private Dialog dialog;// dialog
    private LinearLayout bgLayout;// 对话框布局
    private TextView titleView, messageView;// 标题和信息内容
    private EditText resultEdit;// 结果
    private Display display;// 宽、高度信息
    /**
     * Read only by refreshViews(). A flag left false keeps its view in the GONE state that build()
     * gave it.
     */
    private boolean titleShown = false, messageShown = false, resultShown = false, contentAdded = false,
            hasPositive = false, hasNegative = false;// 标题、信息、结果、内容布局、正反面按钮是否显示

    private LinearLayout groupLayout;// 内容布局
    /**
     * Bottom spacer that refreshViews() hides once custom content has been added.
     */
    private ImageView bottomMarginImage;
    private TextView positiveButton, negativeButton;//正反面按钮
    private View buttonDivider;//按钮分隔线

    public OrderDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so that build() can size the dialog background from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public OrderDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_view_order, null);
        // 获取自定义Dialog布局中的控件
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        resultEdit = (EditText) view.findViewById(R.id.edittxt_result);
        resultEdit.setVisibility(View.GONE);
        groupLayout = (LinearLayout) view.findViewById(R.id.dialog_Group);
        groupLayout.setVisibility(View.GONE);

        bottomMarginImage = (ImageView) view.findViewById(R.id.dialog_marBottom);

        negativeButton = (TextView) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        buttonDivider = view.findViewById(R.id.view_cdialog_btn_divider);

        // The bottom divider and the bottom button area are hidden here, and nothing else in this
        // class shows them again.
        view.findViewById(R.id.view_botttom_devide).setVisibility(View.GONE);
        view.findViewById(R.id.view_botttom_btn).setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Touches outside the dialog never close it, while the back key still follows
        // setCancelable().
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.80), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The width is 80% of the display width, e.g. 1080 px gives 864 px. The 50 top and bottom
        // margins are raw pixels, not density-scaled units.
        params.setMargins(0, 50, 0, 50);
        bgLayout.setLayoutParams(params);

        return this;
    }

    /**
     * This must run after build(), because groupLayout is created there. A null view resets
     * contentAdded, so the group stays hidden. Each non-null view is appended to the group filling
     * its width and height, so calling this twice stacks both views.
     */
    public OrderDialog addContentView(View view) {
        contentAdded = true;
        if (view == null) {
            contentAdded = false;
        } else {
            groupLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    /**
     * Needs the Dialog that build() creates, so it must follow build().
     */
    public OrderDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * With neither a title nor a message requested, the title gets the default prompt text and
     * stays hidden. When no button was requested, the positive button becomes a default confirm
     * button whose click only dismisses, so the dialog still has a way to close. The divider is
     * shown only when both buttons are present.
     */
    private void refreshViews() {
        if (!titleShown && !messageShown) {
            titleView.setText("提示");
            titleView.setVisibility(View.GONE);
        }
        if (titleShown) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (resultShown) {
            resultEdit.setVisibility(View.VISIBLE);
        }
        if (messageShown) {
            messageView.setVisibility(View.VISIBLE);
        }
        // Custom content takes the place of the bottom spacer.
        if (contentAdded) {
            groupLayout.setVisibility(View.VISIBLE);
            bottomMarginImage.setVisibility(View.GONE);
        }
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (hasPositive && hasNegative) {//双按钮
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
        }
        if(hasPositive && !hasNegative){//设置正面按钮
            positiveButton.setVisibility(View.VISIBLE);
        }
        if(!hasPositive && hasNegative){//设置反面按钮
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * refreshViews() must run first so that flags set after build() take effect; without a prior
     * build() the dialog field is null.
     */
    public void show() {
        refreshViews();
        dialog.show();
    }

    /**
     * Unlike show(), both this method and isShowing() check for null, so they can be called before
     * build() without throwing.
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

}
