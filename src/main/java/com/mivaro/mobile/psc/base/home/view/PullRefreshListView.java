/*
 * Puts a FloorListView inside the pull container and answers its two readiness checks. A pull
 * refresh may start only at the list's top, and a load only when the last item's bottom is fully
 * on screen. PullHeaderLayout is the header, its height becomes the refresh trigger, and no footer
 * is created.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

public class PullRefreshListView extends PullBaseView {

    protected ListView listView;

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        listView = new FloorListView(context, attrs);
        return listView;
    }

    @Override
    protected boolean isReadyForRefresh() {
        return isListAtTop();
    }

    @Override
    protected boolean isReadyForLoad() {
        if (listView != null) {
            int count = listView.getChildCount();
            // Returns false at once when nothing is laid out or the last adapter position is not
            // visible.
            if (count == 0 || listView.getLastVisiblePosition() < listView.getCount() - 1) {
                return false;
            }

            final View lastChild = listView.getChildAt(count - 1);
            // With a list height of 800, no bottom padding and a last child at top 700 with height
            // 100, 800 >= 800 passes and bottom 800 <= 800 returns true. A bottom of 810 fails the
            // second test.
            final boolean lastItemVisible = (lastChild.getTop() + lastChild.getHeight() + listView.getPaddingBottom()) >= listView.getHeight();
            if (lastItemVisible) {
                final int bottomEdge = lastChild.getBottom();
                final int listBottomEdge = listView.getHeight() - listView.getPaddingBottom();
                return bottomEdge <= listBottomEdge;
            }
        }
        return false;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new PullHeaderLayout(context);
    }

    @Override
    protected int getRefreshTrigger() {
        // Falls back to the base trigger when the header is missing or of another type.
        LoadingLayout header = getHeaderLoadingLayout();
        if (header != null && header instanceof PullHeaderLayout) {
            return ((PullHeaderLayout) header).getHeaderHeight();
        }
        return super.getRefreshTrigger();
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return null;
    }

    // An empty or missing list counts as being at the top
    private boolean isListAtTop() {
        if (listView != null && listView.getChildCount() != 0) {
            int pos = listView.getFirstVisiblePosition();
            View childView = listView.getChildAt(0);
            // With paddingTop 10 and a first child top of 5, top is -5, so the list counts as
            // scrolled and refresh waits.
            int top = childView.getTop() - listView.getPaddingTop();
            if (top < 0 || pos != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Passes null rather than the given state, so the saved state is not forwarded.
        super.onRestoreInstanceState(null);
    }
}
