package com.mivaro.mobile.psc.myinfo.collection.customerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose adapter is wrapped in a {@link HeaderFooterAdapter}, so that footer views follow the items.
 * The footers show once the list has no more pages.
 */
public class WrapRecyclerView extends RecyclerView {
    private HeaderFooterAdapter wrapAdapter;
    private boolean noMore;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter instanceof HeaderFooterAdapter ? (HeaderFooterAdapter) adapter : new HeaderFooterAdapter(adapter);
        if (wrapAdapter != adapter) {
            // the wrapped adapter's changes (its rows set, appended or removed) reach the list through the wrapper
            final HeaderFooterAdapter wrapper = wrapAdapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    wrapper.notifyDataSetChanged();
                }
            });
        }
        super.setAdapter(wrapAdapter);
        wrapAdapter.setupGridLayout(this);
        wrapAdapter.setFootersVisible(noMore);
    }

    /**
     * Marks whether the last page is loaded: the footers show only then.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        if (wrapAdapter != null) {
            wrapAdapter.setFootersVisible(noMore);
        }
    }
}
