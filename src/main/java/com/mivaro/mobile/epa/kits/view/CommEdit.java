package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.kits.R;

/**
 * An input line of the epa forms: the text field and, at its end, the delete icon that clears it.
 * The screen decides when the icon shows (it starts hidden).
 */
public class CommEdit extends LinearLayout {
    private final EditText editText;
    private final ImageView editDelImg;

    public CommEdit(Context context) {
        this(context, null);
    }

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editDelImg = new ImageView(context);
        editDelImg.setImageResource(R.drawable.kits_comm_edit_delete);
        editDelImg.setVisibility(View.GONE);
        editDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        addView(editDelImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getEditDelImg() {
        return editDelImg;
    }
}
