/*
 * Base adapter for a paged list that always ends with one footer row holding a loading indicator
 * and a retry button. Subclasses supply rows through the getSP* methods and getSPView, and fetch
 * pages in loadPageData. loadPage starts a fetch for the current page number, and the subclass
 * reports back through onLoadCompleted, which stores the result and advances the page.
 * notifyDataSetChanged then appends the stored items to mDataList and tells observers. cancelLoad
 * drops all data and makes results ignored until the next loadPage.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.view.orderview.PullUploadListViewOrder;

import java.util.ArrayList;
import java.util.List;

public abstract class SubpageAdatper<T> implements SpinnerAdapter, SubListAdapter {

    /**
     * View type 0 is reserved for the footer row. TYPE_ITEM (1) also serves as the number of
     * footer rows that getCount and getViewTypeCount add.
     */
    private static final int TYPE_LOAD_RETRY = 0;
    private static final int TYPE_ITEM = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final List<T> mDataList;
    /**
     * Page number that loading restarts from; resetLoadPage sets mLoadPageNum back to it.
     */
    private final int mFirstPageNum;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private PullUploadListViewOrder.OnLoadCompletedListener mOnLoadCompletedListener;
    private View mLoadRetryLayout;
    private View mRetryView;
    private View mLoadingView;
    /**
     * Items from the last onLoadCompleted that are not merged yet. notifyDataSetChanged moves them
     * into mDataList and drops the reference.
     */
    private List<T> mUpdateList;
    /**
     * Next page to request. It advances only when a successful load returns a non-empty list.
     */
    private int mLoadPageNum;
    /**
     * Set by cancelLoad and cleared by loadPage. While it is true, onLoadCompleted ignores
     * results.
     */
    private boolean mCancel;

    public SubpageAdatper(Context context, int firstPageNum) {
        mFirstPageNum = firstPageNum;
        mLoadPageNum = mFirstPageNum;
        mDataList = new ArrayList<T>();
        // The footer is inflated once without a parent, and this same view instance is returned
        // for the footer position on every call.
        mLoadRetryLayout = LayoutInflater.from(context).inflate(R.layout.view_pullupload_footer, null, false);
        mRetryView = mLoadRetryLayout.findViewById(R.id.btn_pul_load);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39338, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Retry starts the load for the current page, then switches the footer from
                    // the retry button to the loading indicator.
                    loadPage();
                    showLoadingView();
                }
            }
        });
        mLoadingView = mLoadRetryLayout.findViewById(R.id.ll_pul_load);
    }

    public SubpageAdatper(Context context) {
        // The default first page number is 1.
        this(context, 1);
    }

    /**
     * Called by the subclass once loadPageData has a result. The list passed in is kept by
     * reference and later cleared by notifyDataSetChanged or cancelLoad, so the caller must not
     * keep using it.
     */
    public void onLoadCompleted(boolean isSuccess, List<T> updateList) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), updateList}, this, changeQuickRedirect, false, 39318, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported && !isCancelLoad()) {
            mUpdateList = updateList;
            // A failure or an empty page leaves the page number unchanged, so the next loadPage
            // requests the same page again. Example: first page 1 returns 20 items, so the next
            // request is page 2; if page 2 then returns an empty list, it stays at 2.
            if (isSuccess && mUpdateList != null && !mUpdateList.isEmpty()) {
                ++mLoadPageNum;
            }
            if (mOnLoadCompletedListener != null) {
                // The listener receives this adapter, the outcome, the page number after any
                // increment, and the subclass's hasMore().
                mOnLoadCompletedListener.onLoadCompleted(this, isSuccess, mLoadPageNum, hasMore());
            }
        }
    }

    @Override
    public void setOnLoadCompletedListener(PullUploadListViewOrder.OnLoadCompletedListener onLoadCompletedListener) {
        mOnLoadCompletedListener = onLoadCompletedListener;
    }

    @Override
    public final boolean isRetryLoadInvisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39319, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when both the retry button and the loading indicator are GONE.
        return mRetryView.getVisibility() == View.GONE && mLoadingView.getVisibility() == View.GONE;
    }

    @Override
    public final void hideLoadRetryView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39320, new Class[0], Void.TYPE).isSupported) {
            if (mLoadingView.getVisibility() != View.GONE) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mRetryView.getVisibility() != View.GONE) {
                mRetryView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showRetryView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39321, new Class[0], Void.TYPE).isSupported) {
            if (mLoadingView.getVisibility() != View.GONE) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mRetryView.getVisibility() != View.VISIBLE) {
                mRetryView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void showLoadingView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39322, new Class[0], Void.TYPE).isSupported) {
            if (mRetryView.getVisibility() != View.GONE) {
                mRetryView.setVisibility(View.GONE);
            }
            if (mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getLoadPageNum() {
        return mLoadPageNum;
    }

    /**
     * Only the page counter is reset; items already loaded stay in mDataList.
     */
    public final void resetLoadPage() {
        mLoadPageNum = mFirstPageNum;
    }

    @Override
    public final int getFirstPageNum() {
        return mFirstPageNum;
    }

    @Override
    public void cancelLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39323, new Class[0], Void.TYPE).isSupported) {
            // Clears loaded and pending items but keeps the page number and notifies no one, so
            // observers see the smaller count only after notifyDataSetChanged.
            mCancel = true;
            mDataList.clear();
            if (mUpdateList != null) {
                mUpdateList.clear();
                mUpdateList = null;
            }
        }
    }

    @Override
    public boolean isCancelLoad() {
        return mCancel;
    }

    @Override
    public final void loadPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39324, new Class[0], Void.TYPE).isSupported) {
            // Clearing the cancel flag first lets this load's result through onLoadCompleted.
            mCancel = false;
            loadPageData(mLoadPageNum);
        }
    }

    @Override
    public abstract boolean hasMore();

    /**
     * Must start fetching page loadPage and then report the outcome through onLoadCompleted, or
     * the list never grows.
     */
    public abstract void loadPageData(int loadPage);

    /**
     * Number of real items, excluding the footer; getCount adds one to it.
     */
    public int getSPCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39325, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mDataList.size();
    }

    public Object getSPItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39326, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mDataList.get(position);
    }

    public long getSPItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39327, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Subclass view types plus one for the footer. Types from getSPItemViewType must stay
        // within 1..getSPViewTypeCount() so they neither collide with footer type 0 nor reach this
        // total.
        return getSPViewTypeCount() + TYPE_ITEM;
    }

    public int getSPViewTypeCount() {
        return TYPE_ITEM;
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39328, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The last position is always the footer, and with no items getCount is 1, so position 0
        // is the footer. Example: 3 items give a count of 4; positions 0-2 use subclass types and
        // position 3 uses TYPE_LOAD_RETRY.
        return getCount() > 1 && position < getCount() - 1 ? getSPItemViewType(position) : TYPE_LOAD_RETRY;
    }

    public int getSPItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39329, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSPCount() + TYPE_ITEM;
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39330, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The footer has no data item and yields null; other positions map one-to-one onto
        // mDataList.
        return getItemViewType(position) == TYPE_LOAD_RETRY ? null : getSPItem(position);
    }

    @Override
    public final long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39331, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return getItemViewType(position) == TYPE_LOAD_RETRY ? position : getSPItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39332, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled view that is the footer is replaced by null, so the subclass never binds data
        // into the shared footer layout.
        return getItemViewType(position) == TYPE_LOAD_RETRY ? mLoadRetryLayout : getSPView(position, convertView == mLoadRetryLayout ? null : convertView, parent);
    }

    /**
     * Builds the view for a data position; convertView is null or a view this method returned
     * earlier.
     */
    public abstract View getSPView(int position, View convertView, ViewGroup parent);

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (!PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 39333, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
            mDataSetObservable.registerObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (!PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 39334, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
            mDataSetObservable.unregisterObserver(observer);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39335, new Class[0], Void.TYPE).isSupported) {
            // Pending items are appended here rather than in onLoadCompleted, so mDataList grows
            // only when observers are about to be told. The pending list is then cleared and
            // released.
            if (mUpdateList != null && !mUpdateList.isEmpty()) {
                mDataList.addAll(mUpdateList);
                mUpdateList.clear();
                mUpdateList = null;
            }
            mDataSetObservable.notifyChanged();
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List getDataList() {
        return mDataList;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable.
        return false;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39336, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With the default getSPCount this is never zero, because the footer row is always
        // counted.
        return getCount() == 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39337, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        // Drop-down rows are built by the same getView, footer included.
        return result.isSupported ? (View) result.result : getView(position, convertView, parent);
    }

}
