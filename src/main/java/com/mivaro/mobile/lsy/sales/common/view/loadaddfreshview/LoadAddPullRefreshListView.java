/*
 * A pull-to-refresh container whose content is a FloorListView and whose header is a
 * RefreshLoadingLayout, with no footer. It answers the base class's readiness checks by looking at
 * the list's laid-out children. Refresh is allowed when the first item sits at the top, and
 * loading when the last item's bottom is flush with the list bottom. The refresh trigger distance
 * comes from the header when it is a RefreshLoadingLayout. Automatic pull-up loading is reported
 * as off, whatever is requested.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

public class LoadAddPullRefreshListView extends
    PullBaseView<ListView> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by createContentView and read by the readiness checks and setOnScrollListener; it stays
   * null until that method runs.
   */
  protected ListView mListView;

  public LoadAddPullRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public ListView createContentView(Context context, AttributeSet attrs) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20132,
        new Class[]{Context.class, AttributeSet.class}, ListView.class);
    if (result.isSupported) {
      return (ListView) result.result;
    }
    // The list is a FloorListView, so it carries that class's horizontal swipe detection.
    mListView = new FloorListView(context, attrs);
    return mListView;
  }

  @Override
  public boolean isReadyForRefresh() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20133,
        new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // Pull-down is ready only while the list is at its very top.
    return isFirstItemVisible();
  }

  @Override
  public boolean isReadyForLoad() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20134,
        new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    boolean isReadyLoad = false;
    if (null != mListView) {
      int size = mListView.getChildCount();
      // 没有子item时不能加载
      if (size == 0) {
        return isReadyLoad;
      }
      // The check only goes on once the adapter's final item, at position getCount() - 1, is laid
      // out as a visible child.
      if (mListView.getLastVisiblePosition() >= mListView.getCount() - 1) {
        // The last child must end at or below the list height after adding top padding, and at or
        // above it after adding bottom padding. With height 1000 and no padding, only a bottom of
        // exactly 1000 passes: 950 fails the first test and 1050 fails the second.
        final View child = mListView.getChildAt(size - 1);
        // 最后一个item已到达列表底部
        if (child.getTop() + child.getHeight() + mListView.getPaddingTop() >= mListView.getHeight()
            && child.getBottom() + mListView.getPaddingBottom() <= mListView.getHeight()) {
          isReadyLoad = true;
        }
      }
    }
    return isReadyLoad;
  }

  @Override
  public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20135,
        new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
    if (result.isSupported) {
      return (LoadingLayout) result.result;
    }
    return new RefreshLoadingLayout(context);
  }

  @Override
  public LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
    // No footer layout is supplied here.
    return null;
  }

  @Override
  public int getRefreshTrigger() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20136,
        new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    LoadingLayout headerLayout = getHeaderLoadingLayout();
    // Falls back to the base class value when the header is missing or of another type.
    if (headerLayout != null && headerLayout instanceof RefreshLoadingLayout) {
      return ((RefreshLoadingLayout) headerLayout).getRefreshTrigger();
    }
    return super.getRefreshTrigger();
  }

  /**
   * The argument is ignored, so auto-loading cannot be turned on through this class.
   */
  public void setPullAutoLoadEnabled(boolean enable) {
    // 不需要自动上拉
    return;
  }

  /**
   * Always false, matching the setter that discards its argument.
   */
  public boolean isPullAutoLoadEnabled() {
    // 不需要自动上拉
    return false;
  }
  public void setOnScrollListener(AbsListView.OnScrollListener l){
    if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 20137, new Class[]{AbsListView.OnScrollListener.class}, Void.TYPE).isSupported) {
        return;
        }
        // Forwards to the inner list, so createContentView must already have set mListView.
        mListView.setOnScrollListener(l);
  }

  private boolean isFirstItemVisible() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20138, new Class[0],
        Boolean.TYPE);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // A missing or empty list counts as being at the top, so pull-down refresh stays available.
    if (mListView == null) {
      return true;
    }
    if (0 == mListView.getChildCount()) {
      return true;
    }
    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int first = mListView.getChildAt(0).getTop();
    int padding = mListView.getPaddingTop();
    // Both conditions are needed, because position 0 alone holds even when the first row is partly
    // scrolled up. With paddingTop 20, a row top of 20 passes and a row top of 5 fails.
    if (first - padding >= 0 && (firstVisiblePosition == 0)) {
      return true;
    }
    return false;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 20139, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
      return;
    }
    // Calls the base restore with null instead of the given state, so any saved state is not
    // passed on.
    super.onRestoreInstanceState(null);
  }
}
