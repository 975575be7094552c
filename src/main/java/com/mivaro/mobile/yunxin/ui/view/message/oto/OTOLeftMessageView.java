/*
 * Supplies the layout for a one-to-one chat message view and reports every such message as a
 * server message. It otherwise relies on the base class to find its views and show the message.
 */
package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.ui.R;

public class OTOLeftMessageView extends BaseOTOMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OTOLeftMessageView(Context context) {
        this(context, null);
    }

    public OTOLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_oto_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void findView() {
        // When a Robust hot patch takes over this method, the result reports isSupported and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43522, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.findView();
    }
}
