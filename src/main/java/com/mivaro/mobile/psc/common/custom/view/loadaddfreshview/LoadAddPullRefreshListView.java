/*
 * Pull-to-refresh list built on PullBaseView: the content is a FloorListView, the header is a
 * LionHeaderLayout, and no footer layout is supplied. Refresh is offered only when the list is at
 * its top, and loading more only when its last item is fully in view. The refresh trigger comes
 * from the lion header's height, and restore hands null instead of the saved state to the base.
 */
package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * 继承自PullBaseView
 * 对ListView的业务进行逻辑设计
 */
public class LoadAddPullRefreshListView extends PullBaseView {
		/**
		 * Assigned only in createListView, hence the null checks in the readiness tests.
		 */
		protected ListView listView;
	    
	    @Override
	    protected View createContentView(final Context context, final AttributeSet attrs){
	    	return createListView(context, attrs);
	    }

	    public LoadAddPullRefreshListView(final Context context, final AttributeSet attrs){
	        super(context, attrs);
	    }

	    protected ListView createListView(final Context context, final AttributeSet attrs){
	        listView = new FloorListView(context, attrs);
	        return listView;
	    }

	    @Override
	    protected boolean isReadyForRefresh(){
	        return isListAtTop();
	    }

	    @Override
	    protected boolean isReadyForLoad(){
	        boolean isReadyForPullUp = false;
	        if (null != this.listView){
	            int childCount = this.listView.getChildCount();
	            int lastVisiblePosition = this.listView.getLastVisiblePosition();
	            // Requires the last adapter item to be on screen and, through the two height
	            // checks, its bottom to fall exactly within the list. With height 1000 and no
	            // padding, a last child at top 900 and height 100 gives 1000 >= 1000 and 1000 <=
	            // 1000, so the list is ready. An empty list, or content shorter than the list, is
	            // never ready.
	            if ((childCount != 0) && (lastVisiblePosition >= this.listView.getCount() - 1)){
	                final View viewLast = this.listView.getChildAt(childCount - 1);
	                isReadyForPullUp = (viewLast.getTop() + viewLast.getHeight() + this.listView.getPaddingTop() >= this.listView.getHeight());
	                if (isReadyForPullUp){
	                    isReadyForPullUp &= viewLast.getBottom() + this.listView.getPaddingBottom() <= this.listView.getHeight();
	                }
	            }
	        }
	        return isReadyForPullUp;
	    }

	    @Override
	    protected LoadingLayout createHeaderLoadingLayout(final Context context, final AttributeSet attrs){
	        return new LionHeaderLayout(context);
	    }

	    @Override
	    protected int getRefreshTrigger(){
	        int trigger = 0;
	        final LoadingLayout headerLayout = getHeaderLoadingLayout();
	        // The instanceof test also excludes null; any other header uses the base trigger.
	        if (headerLayout != null && headerLayout instanceof LionHeaderLayout){
	            LionHeaderLayout headerLoadingLayout = (LionHeaderLayout) headerLayout;
	            trigger = headerLoadingLayout.getTriggerHeight();
	        } else {
	            trigger = super.getRefreshTrigger();
	        }
	        return trigger;
	    }

	    @Override
	    protected LoadingLayout createFooterLoadingLayout(final Context context, final AttributeSet attrs){
	        return null;
	    }

	    /**
	     * 查看列表是否滑动到顶部
	     * @return
	     */
	    private boolean isListAtTop(){
			// An empty or absent list counts as at top. Otherwise the first item must be visible,
			// with its top not above the top padding; for example, top 10 with padding 10 passes.
			boolean isListAtTop = true;
			if (null != listView){
				if (listView.getChildCount() == 0){
					isListAtTop = true;
				} else {
					int top = listView.getChildAt(0).getTop();
					int pTop = listView.getPaddingTop();
					int firstPositioin = listView.getFirstVisiblePosition();
					isListAtTop = ((top - pTop) >= 0) && (firstPositioin == 0);
				}
			}
	        return isListAtTop;
	    }

		@Override
	    public void onRestoreInstanceState(Parcelable state)
	    {
	        //不恢复保存的状态
	        super.onRestoreInstanceState(null);
	    }
}
