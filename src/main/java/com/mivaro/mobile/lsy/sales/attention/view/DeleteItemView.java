/*
 * A frame that inflates a single delete label and turns taps on it into DeleteListener.onDelete
 * calls; the label text can be changed with setDeleteText.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;

/**
 * <p> 删除按钮视图
 */
public class DeleteItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null or set after inflation; the click handler reads it at tap time, so a tap with no
     * listener does nothing.
     */
    private DeleteListener listener;

    private TextView deleteText;

    public DeleteItemView(Context context) {
        super(context);
        init(context);
    }

    public DeleteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so the label and its click handler exist as soon as the view
     * is built.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19252, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_layout_delete_view, this);
        deleteText = (TextView) findViewById(R.id.tv_delete);

        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19254, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }

    /**
     * Does nothing while deleteText is null.
     */
    public void setDeleteText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19253, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (deleteText != null)
            deleteText.setText(text);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner of the row; called once for each tap on the label.
     */
    public interface DeleteListener {
        void onDelete();
    }

}
