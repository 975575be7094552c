/*
 * Keeps a chat input bar in step with what the user types: after each edit it caps the trimmed
 * text at 500 characters, shows or hides the send button, and resizes two containers to match the
 * input's line count. The constructor registers two one-shot layout listeners that record base
 * heights and derive taller heights for two, three, and four or more lines. Each edit then queues
 * another one-shot listener that applies those heights once the new text is laid out. Changes go
 * to an optional OnTextInputListener at most once every five seconds, except that emptied text is
 * reported at once.
 */
package com.mivaro.mobile.yunxin.ui.helper.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;

public class ChatTextWatcher implements TextWatcher {
    /**
     * Each method first asks PatchProxy, by its numeric id, whether a patch handles the call; if
     * so, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean lenTips = true;
    private int MAX_LENGTH = 100;
    private LinearLayout mEditLayout;
    private LinearLayout mllsendmessage;
    private EditText mEditTextContent;
    private TextView mBtnSend;
    /**
     * Base heights taken at first layout: mHeight comes from the edit layout and mHeight2 from the
     * input. Both stay 0 until they are measured, which holds off any resizing.
     */
    private int mHeight;
    private int mHeight2;
    private int middleHeight, middle2Height, maxHeight;
    private int middleHeight2, middle2Height2, maxHeight2;

    /**
     * These record the last content given to the listener and when it was given. The content
     * starts empty, so empty text alone never fires, and a time of 0 means nothing has fired yet.
     */
    private String mLastContent = "";
    private long mLastContentTime = 0;
    private OnTextInputListener inputListener;

    public ChatTextWatcher(final LinearLayout editLayout, final LinearLayout llsendmessage, final EditText input, final TextView sendBtn) {
        mEditLayout = editLayout;
        mllsendmessage = llsendmessage;
        mEditTextContent = input;
        mBtnSend = sendBtn;

        // This runs once after the first layout pass and then removes itself. Example: a 50 px
        // input gives 80, 110 and 140 px for the second container at two, three, and four or more
        // lines, using integer math.
        mEditTextContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43073, new Class[0], Void.TYPE).isSupported)
                    return;
                mEditTextContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight2 = mEditTextContent.getHeight();
                middleHeight2 = mHeight2 * 8 / 5;
                middle2Height2 = mHeight2 * 22 / 10;
                maxHeight2 = mHeight2 * 28 / 10;
            }
        });

        // Measures the edit layout once; each taller step adds 17, 19 and then 21 dp, converted to
        // pixels through DimenUtils.
        mEditLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43074, new Class[0], Void.TYPE).isSupported)
                    return;
                mEditLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = mEditLayout.getHeight();
                // layout heights for two, three and four or more lines
                middleHeight = mHeight + DimenUtils.dip2px(mEditTextContent
                        .getContext(), 17f);
                middle2Height = middleHeight + DimenUtils.dip2px(mEditTextContent
                        .getContext(), 19f);
                maxHeight = middle2Height + DimenUtils.dip2px(mEditTextContent
                                .getContext(),21f);

            }
        });
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 43072, new Class[]{Editable.class}, Void.TYPE).isSupported)
            return;
        if (null == editable) {
            return;
        }
        String content = editable.toString().trim();
        int len = content.length();
        // Above 500 characters, the input is replaced by the first 500, trimmed again, and the
        // cursor moves to the end. The setText call runs this watcher again with the shorter text.
        if (len > 500) {
            String newStr = content.subSequence(0, 500).toString().trim();
            mEditTextContent.setText(newStr);
            mEditTextContent.setSelection(newStr.length());
        }
        // The length is of the trimmed text, so input made only of whitespace disables and hides
        // the send button.
        if (len <= 0) {
            mBtnSend.setEnabled(false);
            mBtnSend.setVisibility(View.GONE);
        } else {
            mBtnSend.setEnabled(true);
            mBtnSend.setVisibility(View.VISIBLE);
        }

        // A new one-shot listener is added per edit because the line count is only current after
        // the edited text has been laid out.
        mEditTextContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43075, new Class[0], Void.TYPE).isSupported)
                    return;
                mEditTextContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int linecount = mEditTextContent.getLineCount();
                // These casts need the edit layout inside a RelativeLayout and the send-message
                // row inside a LinearLayout; otherwise they throw ClassCastException.
                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mEditLayout.getLayoutParams();
                LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) mllsendmessage.getLayoutParams();
                // Skipped until both base heights are measured; a line count of 0 or 1 restores
                // the base heights.
                if (mHeight > 0 && mHeight2 > 0) {
                    if (linecount <= 1) {
                        para.height = mHeight;
                        para2.height = mHeight2;
                        mEditLayout.setLayoutParams(para);
                        mllsendmessage.setLayoutParams(para2);
                    } else if (linecount == 2) {
                        para.height = middleHeight;
                        para2.height = middleHeight2;
                        mEditLayout.setLayoutParams(para);
                        mllsendmessage.setLayoutParams(para2);
                    } else if (linecount == 3) {
                        para.height = middle2Height;
                        para2.height = middle2Height2;
                        mEditLayout.setLayoutParams(para);
                        mllsendmessage.setLayoutParams(para2);
                    } else {
                        para.height = maxHeight;
                        para2.height = maxHeight2;
                        mEditLayout.setLayoutParams(para);
                        mllsendmessage.setLayoutParams(para2);
                    }
                }
            }
        });
        // Fires when the content differs from the last fired value and either nothing has fired
        // yet, more than 5000 ms have passed, or the text is now empty. Example: "a" at 0 s fires,
        // "ab" at 2 s does not, "abc" at 6 s fires, and clearing the text fires at once.
        if (mLastContent != null && !mLastContent.equals(content) && (mLastContentTime == 0 || (System.currentTimeMillis() - mLastContentTime > 5000) || TextUtils
                .isEmpty(content))) {
            mLastContent = content;
            mLastContentTime = System.currentTimeMillis();
            if (null != inputListener) {
                inputListener.onTextInput(content);
            }
        }
    }

    public OnTextInputListener getInputListener() {
        return inputListener;
    }

    public void setInputListener(OnTextInputListener listener) {
        inputListener = listener;
    }

    public interface OnTextInputListener {
        void onTextInput(String input);
    }
}
