/*
 * Adds @-mentions to an EditText. addAtSpan inserts "@name " at the cursor and tags it with an
 * AtTextSpan that carries the user id. The spans in the text are the only record of who is
 * mentioned: getAtMembers reads them back into an id-to-name map, and removeAtSpan deletes
 * mentions by id. onTextChanged removes the rest of a mention when a single backspace cuts into
 * its end, and reports that id to the one registered AtMembersChangeListener.
 */
package com.mivaro.mobile.yunxin.ui.view.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class AtEditText extends EditText {
    /**
     * Passed to the PatchProxy checks at the top of the methods below, which decide whether a
     * patch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one listener at a time; a later addAtMemberChangeListener call replaces it, and null
     * means no one is told about removed mentions.
     */
    private AtMembersChangeListener membeChangeListener;

    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标所在位置插入@成员，设置span并且记录下来@成员
     *
     * @param showText
     * @param userId
     */
    @SuppressLint("ResourceAsColor")
    public void addAtSpan(String showText, String userId) {
        // When PatchProxy reports the call as supported, the patched code has handled it and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{showText, userId}, this, changeQuickRedirect, false, 43812, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("@").append(showText).append(" ");
        // With a plain cursor, the insert moves the cursor past the new text, so getSelectionEnd()
        // below marks the end of the mention.
        getText().insert(getSelectionStart(), sb.toString());
        // The span is set on this copy, and the copy is then put back with setText.
        SpannableString spanableInfo = new SpannableString(getText());
        // 未加@之前的SpanText
        UnSpanText unSpanText = new UnSpanText(getSelectionEnd() - sb.toString().length() - (TextUtils.isEmpty("@") ? 1 : 0), getSelectionEnd(), sb.toString());
        // Example: with "hi " and the cursor at 3, showText "Tom" inserts "@Tom " (5 chars), the
        // cursor ends at 8, and the mention range is 3 to 8.
        int index = getSelectionEnd();
        makeSpan(spanableInfo, unSpanText, userId);
        // setText moves the cursor, so the saved position puts it back just after the mention.
        setText(spanableInfo);
        setSelection(index);
    }


    /**
     * Covers the mention range with an AtTextSpan. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at
     * either edge out of the span, so the span spans only the mention.
     */
    private void makeSpan(Spannable spannable, UnSpanText unSpanText, String atId) {
        if (PatchProxy.proxy(new Object[]{spannable, unSpanText, atId}, this, changeQuickRedirect, false, 43813, new Class[]{Spannable.class, UnSpanText.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        spannable.setSpan(new AtTextSpan(unSpanText.returnText, atId), unSpanText.start, unSpanText.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 获取当前输入框内@的人的集合（key -> userId , value -> 输入框中显示的@用户名）
     *
     * @return
     */
    public Map<String, String> getAtMembers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43814, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Keyed by user id, so a user mentioned twice gives one entry, and the span that getSpans
        // returns later wins. A span showing "@Tom " maps to "Tom".
        Map<String, String> atMap = new HashMap();
        for (AtTextSpan span : getText().getSpans(0, getText().length(), AtTextSpan.class)) {
            if (span.getShowText().startsWith("@") && span.getShowText().endsWith(" ")) {
                atMap.put(span.getUserId(), span.getShowText().substring(1, span.getShowText().length() - 1));
            }
        }
        return atMap;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 43815, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only single-character deletions, such as one backspace, are checked.
        if (lengthBefore == 1 && lengthAfter == 0) {
            for (AtTextSpan span : getText().getSpans(0, getText().length(), AtTextSpan.class)) {
                // Backspace on a mention's trailing space leaves its span ending at start: "hi
                // @Tom " becomes "hi @Tom" with start 7, and the remaining "@Tom" is deleted. If
                // the span still holds the full mention, the removed character came after it
                // and the mention is kept.
                if (getText().getSpanEnd(span) == start && !getText().toString().substring(getText().getSpanStart(span), start).equals(span.getShowText())) {
                    getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                    if (membeChangeListener != null) {
                        membeChangeListener.onChange(span.getUserId());
                    }
                    // At most one mention is removed per deletion.
                    break;
                }
            }
        }
    }

    /**
     * 删除指定@
     *
     * @param id
     */
    public void removeAtSpan(String id) {
        // A null or empty id deletes nothing.
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 43816, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(id)) {
            return;
        }
        // Deletes every mention with this id; unlike the backspace path, the listener is not
        // called.
        for (AtTextSpan span : getText().getSpans(0, getText().length(), AtTextSpan.class)) {
            if (id.equals(span.userId)) {
                getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
            }
        }
    }

    /**
     * at人的监听器
     *
     * @param listener
     */
    public void addAtMemberChangeListener(AtMembersChangeListener listener) {
        this.membeChangeListener = listener;
    }

    @Override
    public boolean performLongClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43817, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Focus is taken first, so a long press on an unfocused field still focuses it before the
        // default long-click handling.
        requestFocus();
        return super.performLongClick();
    }

    /**
     * Its draw and measure hooks are empty, so it leaves the text's look unchanged. It only marks
     * the mention and carries its text and user id.
     */
    private class AtTextSpan extends MetricAffectingSpan {
        private String showText;
        private String userId;
        public static ChangeQuickRedirect changeQuickRedirect;

        public AtTextSpan(String showText, String userId) {
            this.showText = showText;
            this.userId = userId;
        }

        public String getShowText() {
            return showText;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public void updateMeasureState(TextPaint p) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Called with the user id of a mention that onTextChanged deleted.
     */
    public interface AtMembersChangeListener {
        void onChange(String id);
    }

    /**
     * Carries the range and text of a new mention from addAtSpan to makeSpan.
     */
    private class UnSpanText {
        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }
}
