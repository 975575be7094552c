package com.mivaro.mobile.lsy.base.customview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tag views that a tag flow layout of type P shows, one a data item; fill puts them
 * into the layout. The tag flow layouts of the commodity evaluation, the cart and the receipt
 * screen share it.
 */
public abstract class BaseTagAdapter<T, P extends ViewGroup> {

    /** Puts a tag's view into the view that the layout holds at that position. */
    public interface TagWrapper {
        View wrap(View tag, int position);
    }

    /** Told the position of a tapped tag. */
    public interface OnTagTapListener {
        void onTagTap(int position);
    }

    private final List<T> datas;

    public BaseTagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(P parent, int position, T t);

    /**
     * Shows the adapter's tags in the layout in place of its children (none for a null adapter).
     * A wrapper, where given, makes the view that is added; a tap on that view goes to the
     * listener, where given.
     */
    public static <T, P extends ViewGroup> void fill(P layout, BaseTagAdapter<T, P> adapter,
            TagWrapper wrapper, final OnTagTapListener listener) {
        layout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(layout, i, adapter.getItem(i));
            if (wrapper != null) {
                tag = wrapper.wrap(tag, i);
            }
            if (listener != null) {
                final int position = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTagTap(position);
                    }
                });
            }
            layout.addView(tag);
        }
    }
}
