/*
 * Provides a clear button for an EditText. Once bound, it shows itself only while the field has
 * text, and tapping it empties the field. Its visibility before the first edit comes from the
 * layout, because nothing changes it until the text changes.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 编辑EditText时需要清空时的删除ImageView
 */
public class DelImgView extends ImageView {

    public DelImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DelImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelImgView(Context context) {
        super(context);
    }

    /**
     * Registers a text watcher and a click listener on the given field. Calling this again with
     * another field adds another watcher, but the click then clears only the newest field.
     */
    public void bindEditText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats null and "" alike, so any clearing of the field hides
                // this view.
                if (TextUtils.isEmpty(s)) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }

            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires afterTextChanged, which hides this button, and focus then
                // returns to the field for retyping.
                editText.setText("");
                editText.requestFocus();
            }
        });
    }

}
