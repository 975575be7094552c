/*
 * Builds a StateListDrawable from up to four drawable resource ids, where -1 leaves that state
 * with no drawable.
 */
package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <br/>(Selector utils.)
 */

public class SelectorUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * StateListDrawable uses the first entry whose states are all present on the view, so the
     * order below decides the result: an enabled view that is pressed shows pressed even when it
     * is also focused.
     */
    public static StateListDrawable newSelector(final Context context, final int idNormal,
                                                final int idPressed, final int idFocused, final int idUnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(idNormal), new Integer(idPressed), new Integer(idFocused), new Integer(idUnable)}, null, changeQuickRedirect, true, 43179, new Class[]{Context.class, int.class, int.class, int.class, int.class}, StateListDrawable.class);
        if (result.isSupported) {
            return (StateListDrawable) result.result;
        }

        final StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : ContextCompat.getDrawable(context, idNormal);
        Drawable pressed = idPressed == -1 ? null : ContextCompat.getDrawable(context, idPressed);
        Drawable focused = idFocused == -1 ? null : ContextCompat.getDrawable(context, idFocused);
        Drawable unable = idUnable == -1 ? null : ContextCompat.getDrawable(context, idUnable);

        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        // Reached only by views that are not enabled, because the plain enabled entry above
        // catches every enabled view. A disabled view with focus shows focused, a disabled view in
        // a focused window shows unable, and anything else falls through to the empty set and
        // shows normal.
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }
}
