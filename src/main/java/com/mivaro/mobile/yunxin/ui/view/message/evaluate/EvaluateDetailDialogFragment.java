/*
 * Full-screen input dialog for writing an evaluation, which hands the trimmed text back through
 * EvaluationEditFinishListenr. Callers set the listener and any earlier draft before showing it.
 * onCreateDialog restores that draft, wires the counter watcher and the two click listeners, then
 * opens the soft keyboard shortly after. Tapping outside the input area and tapping the send
 * button both hand over the text, with a flag telling which one was used.
 */
package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * 输入评价弹窗
 */
public class EvaluateDetailDialogFragment extends DialogFragment {

    private Context mContext;
    private TextView mCustomTVNum;
    private String memoryString;
    private EditText mPopupET;

    private EvaluationEditFinishListenr mListener;

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept as the context for inflation, color lookups and the input method
        // service used later in onCreateDialog.
        mContext = activity;
        super.onAttach(activity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater i = LayoutInflater.from(mContext);
        View v = i.inflate(R.layout.chatting_item_msg_custom_evaluate, null);
        View outArea = v.findViewById(R.id.out_area);
        mPopupET = v.findViewById(R.id.evaluate_edit);

        // Restores a draft set through setMemoryString, which takes effect only if it is set
        // before the dialog is created.
        if (!TextUtils.isEmpty(memoryString)) {
            mPopupET.setText(memoryString);
            mPopupET.setSelection(memoryString.length());//移动光标到最后
        }

        mCustomTVNum = v.findViewById(R.id.evaluate_num);
        TextView sendTV = v.findViewById(R.id.evaluate_send_btn);
        mPopupET.addTextChangedListener(customTVNumWatcher);
        outArea.setOnClickListener(outAreaClickListener);
        sendTV.setOnClickListener(sendBtnClickListener);
        // The builder's dialog is shown first and its content replaced afterwards, so the window
        // exists when it is resized to fill the screen with a translucent background.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).show();
        dialog.setContentView(v);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText bring up the soft keyboard. Clearing
        // FLAG_DIM_BEHIND leaves the window's own background as the only shade.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //自动显示软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after creation, giving the dialog time to appear before the keyboard
                // is forced open.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
        return dialog;
    }

    /**
     * 编辑框的数据监视器
     */
    private TextWatcher customTVNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //设置输入框数字颜色
            int stringLength = mPopupET.getText().toString().trim().length();
            // Counts the trimmed text, so leading and trailing spaces are not counted. The counter
            // turns red at exactly 500 and otherwise shows a count such as "120/500".
            if (stringLength == 500) {
                mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF0000));
            } else {
                mCustomTVNum.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_decs_down));
            }
            mCustomTVNum.setText(stringLength + "/500");
        }
    };

    private View.OnClickListener outAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An outside tap reports true as the second argument. Closing the dialog is left to
            // the listener.
            if (mListener != null) {
                mListener.onEditFinish(mPopupET.getText().toString().trim(), true);
            }
        }
    };

    private View.OnClickListener sendBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Send reports false, so the listener can tell it apart from an outside tap.
            if (mListener != null) {
                mListener.onEditFinish(mPopupET.getText().toString().trim(), false);
            }
        }
    };

    public void setMemoryString(String memoryString) {
        this.memoryString = memoryString;
    }

    public void setEvaluationEditFinishListenr(EvaluationEditFinishListenr listener) {
        this.mListener = listener;
    }

    /**
     * Receives the trimmed text and whether the edit ended with an outside tap (true) or with send
     * (false).
     */
    public interface EvaluationEditFinishListenr {
        void onEditFinish(String editString, boolean ifOutAreaClick);
    }
}
