/*
 * A TextView that shows text parsed from HTML and redraws itself whenever any drawable asks to be
 * redrawn. The nested LocalLinkMovementMethod is a single shared movement method. It times each
 * press from down to up: long presses go to plain Touch handling, and shorter ones get the usual
 * link handling.
 */
package com.mivaro.mobile.yunxin.ui.view.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EmojiTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmojiTextView(Context c, AttributeSet aSet, int defStyle) {
        super(c, aSet, defStyle);
    }

    public EmojiTextView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context) {
        super(context);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // When PatchProxy reports the call as supported, the patched code has handled it and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 43818, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.invalidateDrawable(drawable);
        // super only redraws for drawables the view itself verifies, so this full invalidate also
        // redraws for drawables held elsewhere, such as in text spans.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43819, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.onTouchEvent(event);
    }

    public void setTextViewHTML(String html) {
        if (PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 43820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Spanned text = Html.fromHtml(html);
        // Wrapping the parsed result in a SpannableStringBuilder gives the view mutable, spannable
        // text.
        setText(new SpannableStringBuilder(text));
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * Created on the first getInstance call and then reused, so start and end below are shared
         * by every widget that uses it.
         */
        static LocalLinkMovementMethod sInstance;
        private long start = 0;
        private long end = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

        public static LocalLinkMovementMethod getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43821, new Class[0], LocalLinkMovementMethod.class);
            if (result.isSupported) {
                return (LocalLinkMovementMethod) result.result;
            } else if (sInstance != null) {
                return sInstance;
            } else {
                sInstance = new LocalLinkMovementMethod();
                return sInstance;
            }
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 43822, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }

            // Example: down at 1000 ms and up at 1600 ms gives 600, over 500, so the press is a
            // long press. Up at 1300 ms gives 300, which falls through to the link handling below.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

                case MotionEvent.ACTION_UP:
                    end = System.currentTimeMillis();
                    Long times = end - start;
                    // 长按时交给 Touch 处理，不触发链接点击
                    if (times > 500)
                        return Touch.onTouchEvent(widget, buffer, event);
            }
            // Down, move, other actions and short presses all reach LinkMovementMethod.
            return super.onTouchEvent(widget, buffer, event);
        }
    }


}
