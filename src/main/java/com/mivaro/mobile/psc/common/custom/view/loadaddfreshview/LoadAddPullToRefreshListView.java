/*
 * Extends the refresh list with a ProgressHeaderLayout header, a FooterLoadingLayout footer and
 * pull loading turned on. The base only ever gets the internal refresh listener. When a refresh
 * fires and the header reports its action ready, it calls headerActionListener instead of the
 * caller's listener, and the smooth scroll back becomes instant. Scroll changes that cross the top
 * edge are reported to scrollEdgeListener.
 */
package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.RefreshListeners;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;

public class LoadAddPullToRefreshListView extends LoadAddPullRefreshListView {
	//Backup For Old SetOnRefreshListener
	private OnRefreshListener<ListView> refreshListener;
	//Headers
	private ProgressHeaderLayout headerLayout;
	/**
	 * Routes every base refresh. The header action goes first when the header is ready and a
	 * listener is present; otherwise the stored refresh listener runs, receiving this view's list
	 * rather than the passed view.
	 */
	private RefreshListeners.OnRefreshListener<ListView> internalRefreshListener = new RefreshListeners.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(ListView refreshView) {
			handlePullRefresh(refreshView);
		}

		public void handlePullRefresh(ListView refreshView) {
			if(headerLayout!=null && headerLayout.isHeaderActionReady() && headerActionListener!=null){
				headerActionListener.onHeaderAction();
			}else if (refreshListener != null) {
				refreshListener.onRefresh(listView);
			}
		}
	};
	//Scroll Edge Listener
	private ScrollEdgeListener scrollEdgeListener;
	//Header Action Listener
	private HeaderActionListener headerActionListener;


	@Override
	protected View createContentView(final Context context, final AttributeSet attrs){
		return createListView(context, attrs);
	}

	public LoadAddPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnabled(true);
		// Registered through super because this class's setOnRefreshListener only stores the
		// caller's listener.
		super.setOnRefreshListener(internalRefreshListener);
	}

	@Override
	protected ListView createListView(final Context context, final AttributeSet attrs){
		listView = new FloorListView(context, attrs);
		return listView;
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(final Context context, final AttributeSet attrs){
		headerLayout = new ProgressHeaderLayout(context);
		return headerLayout;
	}

	@Override
	protected boolean isReadyForLoad(){
		boolean isReadyForPullUp = false;
		if (null != listView){
			int childCount = listView.getChildCount();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			if ((childCount != 0) && (lastVisiblePosition >= listView.getCount() - 1)){
				final View viewLast = listView.getChildAt(childCount - 1);
				isReadyForPullUp = (viewLast.getTop() + viewLast.getHeight() + listView.getPaddingTop() >= listView.getHeight());
				if (isReadyForPullUp){
					isReadyForPullUp &= viewLast.getBottom() + listView.getPaddingBottom() <= listView.getHeight();
				}
			}
		}
		return isReadyForPullUp;
	}


	@Override
	protected LoadingLayout createFooterLoadingLayout(final Context context, final AttributeSet attrs){
		return new FooterLoadingLayout(context);
	}

	@Override
	protected int getRefreshTrigger() {
		return (headerLayout != null) ? headerLayout.getTriggerHeight() : super.getRefreshTrigger();
	}

	//该函数用于处理刷新的时候是否要回弹动画
	@Override
	protected long getSmoothScrollDuration() {
		// A zero duration makes the snap back immediate while the header action is ready.
		return (headerLayout != null && headerLayout.isHeaderActionReady()) ? 0 : super.getSmoothScrollDuration();
	}

	@Override
	public void setOnRefreshListener(OnRefreshListener listener) {
		// Stored only; it runs from the internal listener when no header action takes the refresh.
		this.refreshListener = listener;
	}


	//--------------------------------Additional Functions-----------------------------------

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollEdgeListener!=null){
			// A negative t means the view is scrolled above its top, as while the header is
			// pulled. Moving from 0 to -20 reports 2, returning from -20 to 0 reports 1, and moves
			// between negative values report nothing.
			if(oldt == 0 && t < 0) {
				scrollEdgeListener.onEdgeScrolled(2);
			}else if(t == 0 && oldt < 0){
				scrollEdgeListener.onEdgeScrolled(1);
			}
		}
	}

	//--------------------------------Additional Interfaces-----------------------------------

	public static interface ScrollEdgeListener {
		public void onEdgeScrolled(int edgeD);
	}

	public static interface HeaderActionListener {
		public void onHeaderAction();
	}

}
