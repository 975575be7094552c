/*
 * An ImageView that listens for its own taps and clears whatever EditText was given through
 * setOperEditText.
 */
package com.mivaro.service.ebuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The clear button of an input: a tap empties the input it operates on.
 */
public class DelImgView extends ImageView implements View.OnClickListener {

    private EditText mOperEditText;

    public DelImgView(Context context) {
        this(context, null);
    }

    public DelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors register the view as its own click listener, because the one-argument
        // constructor delegates here.
        setOnClickListener(this);
    }

    public void setOperEditText(EditText editText) {
        mOperEditText = editText;
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing until an input has been set.
        if (mOperEditText != null) {
            mOperEditText.setText("");
            // Focus returns to the emptied input so the user can type again.
            mOperEditText.requestFocus();
        }
    }
}
