/*
 * Binds a list of T to a RecyclerView with one inflated row layout per item. An optional single
 * footer row follows the data and wraps all footer views in one LinearLayout. Holders of type K
 * are built by reflection from the subclass's type arguments. Binding a row calls convert,
 * attaches the click listener, and calls the load-more listener's a() on the last data row while
 * load-more is on. In a grid the footer spans the full width.
 */
package com.mivaro.mobile.lsy.components.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T whose rows are inflated from one layout and held by K,
 * the subclass's holder (made through its (View) constructor). Rows are filled by convert; item
 * clicks, a span lookup for grids, footer views and load-more on reaching the last row are handled
 * here.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the footer row; data rows use 0, so this value only has to differ from 0.
     */
    private static final int FOOTER_VIEW = 0x00000333;

    /**
     * The constructor and setNewData both replace null with an empty list.
     */
    protected List<T> mData;
    private final int mLayoutResId;
    /**
     * Holds every footer view. The first addFooterView creates it, and it counts as one row only
     * while it has children.
     */
    private LinearLayout mFooterLayout;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private SpanSizeLookup mSpanSizeLookup;
    private e mLoadMoreListener;
    private boolean mLoadMoreEnable;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // The given list is kept directly rather than copied, so later changes to it show once the
        // adapter is notified.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(@NonNull K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Positions out of range, including the footer row, give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a non-empty footer give 11 rows; with an empty or absent
        // footer, 10.
        return mData.size() + (getFooterLayoutCount());
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer, and there is at most one such position.
        return position >= mData.size() ? FOOTER_VIEW : 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            // The footer layout is a single view reused by every footer holder, so it is detached
            // from its old parent before a new holder wraps it; a view can have only one parent.
            if (mFooterLayout.getParent() != null) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return createBaseViewHolder(mFooterLayout);
        }
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Stops at the first parameterised superclass and takes its second type argument. For
        // class A extends BaseQuickAdapter<Goods, GoodsHolder>, that gives GoodsHolder.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type holderType = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (holderType instanceof Class) {
                try {
                    // K needs a constructor taking a single View, and setAccessible allows a
                    // non-public one. A non-static inner holder class has no such constructor, so
                    // its failure is rethrown as IllegalStateException.
                    Constructor<?> constructor = ((Class<?>) holderType).getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(view);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot create holder " + holderType, ex);
                }
            }
        }
        // Reached when no parameterised superclass is found or the second argument is not a class,
        // such as a type variable.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        // The footer row is not bound, because its content is the footer layout itself.
        if (getItemViewType(position) == FOOTER_VIEW) {
            return;
        }
        // Here position is below mData.size(), since every larger position is the footer.
        convert(holder, mData.get(position));
        if (mOnItemClickListener != null) {
            // A new listener is set on each bind. It reads the holder's position at click time, so
            // clicks stay correct after items move, and it ignores clicks while the holder has no
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, adapterPosition);
                    }
                }
            });
        }
        // Fires on every bind of the last data row while load-more is on: with 20 items, on
        // binding position 19. Rebinding that row fires it again, and an empty list never fires
        // it.
        if (mLoadMoreEnable && mLoadMoreListener != null && position == mData.size() - 1) {
            mLoadMoreListener.a();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == FOOTER_VIEW) {
                        // The footer takes every span, for example both spans of a 2-column grid.
                        // A data row takes 1 span unless a SpanSizeLookup gives another count.
                        return gridManager.getSpanCount();
                    }
                    return mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(gridManager, position) : 1;
                }
            });
        }
    }

    /** The list this adapter was bound to (bindToRecyclerView), or null before that. */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Skips setAdapter when this adapter is already attached, so the list is not reset.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(e listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        // Setting a listener also turns load-more on. The recyclerView argument is used only when
        // no list is bound yet.
        mLoadMoreEnable = true;
        if (mRecyclerView == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    /** Turns load-more off once the rows laid out so far fit on the screen: there is no next page to reach by scrolling. */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null) {
            return;
        }
        // Posted so the check runs after the list has laid out its rows.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                    setEnableLoadMore(false);
                }
            }
        });
    }

    /** Adds a footer below the others, the footers stacked vertically. */
    public void addFooterView(View footer) {
        addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /** Adds a footer at index of the footer container, laid out in orientation (LinearLayout's values). */
    public void addFooterView(View footer, int index, int orientation) {
        // The first call fixes the container's orientation and size; the orientation passed to
        // later calls is ignored.
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(orientation);
            mFooterLayout.setLayoutParams(orientation == LinearLayout.VERTICAL
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An index below 0 or past the end appends: -1 with 2 footers gives index 2.
        index = index < 0 || index > mFooterLayout.getChildCount() ? mFooterLayout.getChildCount() : index;
        mFooterLayout.addView(footer, index);
        // The whole list is notified because adding the first footer adds a row.
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        // The empty container stays, so getFooterLayoutCount gives 0 and the footer row
        // disappears.
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position read at click time.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        /**
         * Asked only for data rows; the answer is how many grid spans that row takes.
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /** The load-more listener: a() asks for the next page. */
    public interface e {
        void a();
    }
}
