/*
 * Makes a ViewPager loop by wrapping the given adapter in LoopPagerAdapter. That wrapper adds an
 * extra page before the first real page, built from the last real page, and one after the last,
 * built from the first. When a scroll settles on either padded end, the pager jumps without
 * animation to the real page that end mirrors. Callers work in real indexes: setCurrentItem adds
 * one through offsetIndex, and getCurrentItem and the listener callbacks convert back through
 * wrapIndex. The internal listener is added straight to the base pager, while outside listeners
 * live in a separate list and are fed by the dispatch methods.
 */
package com.mivaro.mobile.psc.commodity.category.customview.bannerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends ViewPager {
    private LoopPagerAdapter loopAdapter;
    /**
     * Registered directly on the base ViewPager by the constructor. It receives padded indexes,
     * converts them to real ones and forwards them to the outside listeners, and it also performs
     * the silent jump from a padded end page to its real twin.
     */
    private OnPageChangeListener internalPageListener =
            new ViewPager.OnPageChangeListener() {
                // Held as a float but compared with int positions. It starts at -1, so the first
                // selection is always forwarded, and selecting the same real page again (as the
                // jump from a padded end to its twin does) is not re-sent.
                private float lastSelectedPage = -1;

                @Override
                public void onPageSelected(int position) {
                    // Example with 3 real pages: padded indexes 0..4 map to real 2, 0, 1, 2, 0.
                    position = loopAdapter.toRealPosition(position);
                    if (lastSelectedPage != position) {
                        lastSelectedPage = position;
                        dispatchPageSelected(position);
                    }
                }

                // Offset from the previous scroll callback; this path jumps only after two
                // consecutive zero offsets, that is once the pager has come to rest.
                private float previousOffset = -1;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (loopAdapter != null) {
                        int realPosition = loopAdapter.toRealPosition(position);
                        int lastPage = loopAdapter.getCount() - 1;
                        // lastPage != 0 excludes a single page, where index 0 is both ends and
                        // already real. With 3 real pages, resting on index 4 gives realPosition
                        // 0, so setCurrentItem(0) moves to index 1; resting on index 0 moves to
                        // index 3.
                        if (positionOffset == 0
                                && previousOffset == 0
                                && (lastPage != 0 && (position == 0 || position == lastPage))) {
                            setCurrentItem(realPosition, false);
                        }
                        previousOffset = positionOffset;
                        // Offsets are forwarded only while the real page is not the last one. On
                        // the last real page the offset is withheld, and the reported page flips
                        // to 0 once the drag passes halfway, so listeners never see a fraction
                        // running past the last real index.
                        if (realPosition != loopAdapter.getRealCount() - 1) {
                            dispatchPageScrolled(
                                    realPosition,
                                    positionOffset,
                                    positionOffsetPixels);
                        } else {
                            if (positionOffset > .5) {
                                dispatchPageScrolled(0, 0f, 0);
                            } else {
                                dispatchPageScrolled(realPosition, 0f, 0);
                            }
                        }
                    } else {
                        // Without an adapter the raw position is reported, collapsed to 0 past
                        // halfway and with no offset.
                        previousOffset = positionOffset;
                        if (positionOffset > .5) {
                            dispatchPageScrolled(0, 0f, 0);
                        } else {
                            dispatchPageScrolled(position, 0f, 0);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (loopAdapter != null) {
                        // super.getCurrentItem is needed because the override returns the real
                        // index, while the end check needs the padded one.
                        int position = LoopViewPager.super.getCurrentItem();
                        // On coming to rest on index 0 or the last padded index, the pager moves
                        // to the mirrored real page before listeners are told the state changed,
                        // so they see it already on the real page.
                        if (state == ViewPager.SCROLL_STATE_IDLE
                                && (position == 0
                                || position == loopAdapter.getCount() - 1)) {
                            setCurrentItem(loopAdapter.toRealPosition(position), false);
                        }
                    }
                    dispatchPageScrollStateChanged(state);
                }
            };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    /**
     * The internal listener goes through super because this class overrides
     * addOnPageChangeListener to store listeners in its own list; going through the override would
     * never reach the base pager.
     */
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置监听
        super.addOnPageChangeListener(internalPageListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a dimension's spec size equals WRAP_CONTENT's value or is 0, the first child is
        // measured with the incoming specs and its measured size replaces that spec as EXACTLY.
        // With no children the specs pass through unchanged.
        if (getChildCount() > 0) {
            int widthMode = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getSize(heightMeasureSpec);
            View firstView = getChildAt(0);
            firstView.measure(widthMeasureSpec, heightMeasureSpec);

            if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT
                    || widthMode == 0) {
                widthMeasureSpec = MeasureSpec
                        .makeMeasureSpec(firstView.getMeasuredWidth(),
                                MeasureSpec.EXACTLY);
            }

            if (heightMode == ViewGroup.LayoutParams.WRAP_CONTENT
                    || heightMode == 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        firstView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The wrapper is rebuilt on every call. A null adapter clears it, after which getAdapter
        // returns null and getCurrentItem returns 0.
        loopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        // Starts on real page 0, which is padded index 1.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the adapter the caller set, not the padded wrapper, so its getCount is the real
        // page count.
        return loopAdapter != null ? loopAdapter.delegate : null;
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when no adapter is set.
        return loopAdapter != null ? loopAdapter.toRealPosition(
                super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Real index in, padded index out: real 0 becomes 1.
        super.setCurrentItem(offsetIndex(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // This overload always passes true for smoothScroll.
        super.setCurrentItem(offsetIndex(item), true);
    }

    /**
     * Outside listeners, created on first add and fed real indexes by the dispatch methods; null
     * entries are skipped when dispatching.
     */
    List<ViewPager.OnPageChangeListener> listeners;

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Removing first keeps the same listener from being registered twice; any other listeners
        // already added stay registered.
        removeOnPageChangeListener(listener);
        addOnPageChangeListener(listener);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        // Clears only the outside list; the internal listener stays attached to the base pager, so
        // looping keeps working.
        if (listeners != null) {
            listeners.clear();
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listeners != null) {
            // Size is read once, so a listener added during this pass is not called until the next
            // event.
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnPageChangeListener onPageChangeListener = listeners.get(i);
                if (onPageChangeListener != null)
                    onPageChangeListener
                            .onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    private void dispatchPageSelected(int position) {
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnPageChangeListener onPageChangeListener = listeners.get(i);
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(position);
            }
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnPageChangeListener onPageChangeListener = listeners.get(i);
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Maps a padded index to a real one with (position - 1 + count) % count. With count 3, index 0
     * gives 2 and index 4 gives 0; a count of 0 or 1 always gives 0.
     */
    static int wrapIndex(int position, int count) {
        return count <= 1 ? 0 : (position - 1 + count) % count;
    }

    /**
     * Maps real indexes 0..count-1 to padded 1..count.
     */
    static int offsetIndex(int position) {
        return position + 1;
    }

    // Adds one extra page at each end of the wrapped adapter so that paging can loop around.
    private static class LoopPagerAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        /**
         * Items held back by destroyItem, keyed by padded index; a later instantiateItem at that
         * same index returns the held item instead of asking the delegate.
         */
        private SparseArray<Object> recycledItems = new SparseArray<>();

        LoopPagerAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Forwards the delegate's data changes to this wrapper, which is the adapter ViewPager
            // itself observes.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LoopPagerAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void notifyDataSetChanged() {
            // Held items are dropped on any data change, so pages built for old data are not
            // handed back.
            recycledItems = new SparseArray<>();
            super.notifyDataSetChanged();
        }

        int toRealPosition(int position) {
            return wrapIndex(position, getRealCount());
        }

        int getRealCount() {
            return delegate.getCount();
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            // Three real pages report 5; 0 or 1 pages get no padding, so a single page does not
            // loop.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = toRealPosition(position);
            // The cache lookup uses the padded index, while a new item is built from the real
            // index.
            Object item = recycledItems.get(position);
            if (item != null) {
                recycledItems.remove(position);
            } else {
                item = delegate.instantiateItem(container, realPosition);
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Padded indexes 1 and realCount hold the first and last real pages and are parked
            // rather than destroyed; every other index is destroyed in the delegate at its real
            // index.
            int realCount = getRealCount();
            // The first and last real pages are kept so they can be reused by their duplicates.
            if (position == 1 || position == realCount) {
                recycledItems.put(position, object);
            } else {
                delegate.destroyItem(container, toRealPosition(position), object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            delegate.restoreState(bundle, classLoader);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The padded index is passed through unconverted.
            delegate.setPrimaryItem(container, position, object);
        }
    }
}
