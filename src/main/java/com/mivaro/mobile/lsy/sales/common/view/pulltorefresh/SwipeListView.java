/*
 * Extends ListView so a row's content can be dragged left to uncover a strip on its right, up to
 * mRightViewWidth pixels (300 by default). onInterceptTouchEvent records where each gesture starts
 * and which row it hit, and moves the earlier row into mPreItemView. onTouchEvent decides the drag
 * direction, scrolls the row with the finger and, on release, snaps it open or shut. MoveHandler
 * performs the snaps by scrolling the row in timed steps, and mIsShown tracks an open row so that
 * a later touch closes it. Header and footer rows cannot be swiped unless enabled through the
 * setters.
 */
package com.mivaro.mobile.lsy.sales.common.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;

/**
 * 带划动效果的listview
 */
public class SwipeListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, a gesture that starts on a header row is consumed by onTouchEvent and never
     * reaches ListView.
     */
    private boolean mIsHeaderCanSwipe;
    /**
     * When false, a gesture that starts on a footer row is consumed by onTouchEvent and never
     * reaches ListView.
     */
    private boolean mIsFooterCanSwipe;
    /**
     * Cleared when a down closes an open row; the next release is then swallowed once and the flag
     * is set back to true.
     */
    private boolean mIsCanScrolling = true;
    /**
     * Set true by showRight and false by hiddenRight, at the start of the animation rather than at
     * its end.
     */
    private boolean mIsShown;
    /**
     * Row that was current before the latest down, i.e. the row the previous gesture touched; taps
     * that close an open row hide this one.
     */
    View mPreItemView;
    View mCurrentItemView;
    private float mFirstX;
    private float mFirstY;
    /**
     * Null until a gesture's movement is decided, then true for horizontal or false for vertical;
     * reset to null on each down.
     */
    private Boolean mIsHorizontal;
    /**
     * Pixel width of the revealed strip. It bounds the drag, sets the snap threshold and the hit
     * test, and is the open scroll offset.
     */
    private int mRightViewWidth;

    public SwipeListView(Context context) {
        super(context);
        mRightViewWidth = 300;
        this.mIsFooterCanSwipe = false;
        this.mIsHeaderCanSwipe = false;
        setSelector(R.drawable.lsy_sales_list_item_bg);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRightViewWidth = 300;
        setSelector(R.drawable.lsy_sales_list_item_bg);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRightViewWidth = 300;
        setSelector(R.drawable.lsy_sales_list_item_bg);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20465, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mIsHorizontal != null && mIsHorizontal == true || mIsShown) {
            // While a row is being swiped horizontally or is open, the parent is asked not to
            // intercept, so it cannot take over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                if (Math.abs(dx) >= 5.0f && Math.abs(dy) >= 5.0f) {
                    // Returning false here skips ListView's own intercept check for this move.
                    return false;
                }
                // 移动距离较小时清除按下状态
                clearPressedState();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a row open, a release on a different row than the previous one, or left of
                // the strip (x < 1080 - 300 = 780 on a 1080 px list), closes the previous row. The
                // event is intercepted, so the touched child gets no click.
                if (mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(x))) {
                    hiddenRight(mPreItemView);
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mIsHorizontal = null;
                mFirstX = x;
                mFirstY = y;
                // pointToPosition gives -1 when the touch misses every row, and then both row
                // fields keep their old values. Otherwise the adapter position minus the first
                // visible position gives the child index, e.g. 12 - 10 = child 2.
                int motionPosition = pointToPosition((int)mFirstX, (int)mFirstY);
                if(motionPosition >= 0){
                    View currentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
                    mPreItemView = mCurrentItemView;
                    mCurrentItemView = currentItemView;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    //判断点击位置是否在右侧view的左边
    private boolean isHitCurItemLeft(float x) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, 20466, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Strictly left of the strip, which starts mRightViewWidth pixels in from the list's right
        // edge.
        if(x < getWidth() - mRightViewWidth){
            return true;
        }
        return false;
    }

    //判断竖直方向还是水平方向
    private boolean judgeScrollDirection(float dx, float dy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 20467, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Needs more than 30 px along one axis and more than twice the movement on the other. dx =
        // -40, dy = 10 counts as horizontal; dx = -40, dy = 25 decides nothing, and the next move
        // tries again. The decision is stored only in mIsHorizontal.
        if(Math.abs(dx)> 30 && Math.abs(dx) > Math.abs(dy) * 2){
            mIsHorizontal = true;
        } else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx)*2){
            mIsHorizontal = false;
        }
        return false;
    }

    private boolean judgeFooterView(float x,float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 20468, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (false == this.mIsFooterCanSwipe) {
            int pos = this.pointToPosition((int) x, (int) y);
            // getCount includes headers and footers. With 23 entries and 2 footers, positions 21
            // and 22 are footers, while -1 from an empty spot passes.
            if (pos >= (this.getCount() - this.getFooterViewsCount())) {
                return false;
            }
        }
        return true;
    }

    private boolean judgeHeaderView(float x,float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 20469, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (false == this.mIsHeaderCanSwipe) {
            int pos = this.pointToPosition((int) x, (int) y);
            // Positions from 0 up to the header count are headers; -1, which touches no row,
            // passes.
            if (pos < this.getHeaderViewsCount() && false == (pos < 0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20470, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        float x = ev.getX();
        float y = ev.getY();
        // Both checks use the down position recorded by onInterceptTouchEvent, so a gesture that
        // started on a blocked header or footer is consumed whole.
        if (!judgeFooterView(this.mFirstX, this.mFirstY)) {
            return true;
        }
        if (!judgeHeaderView(this.mFirstX, this.mFirstY)) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIsShown) {
                    //表示右侧view是显示的，点表的右侧view就隐藏，隐藏之后，listview可以滑动
                    mIsCanScrolling = false;
                    hiddenRight(mPreItemView);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                if (mIsHorizontal == null) {
                    // The direction is decided once per gesture; later moves keep that mode.
                    judgeScrollDirection(dx, dy);
                }
                if (mIsHorizontal != null && mIsHorizontal == true && mCurrentItemView != null) {
                    //行随手指左移，最多露出右侧view
                    int scrollX = (int) Math.max(0, Math.min(mRightViewWidth, -dx));
                    mCurrentItemView.scrollTo(scrollX, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clearPressedState();
                //什么都没点，点在了空白处，源preitem
                if(mIsShown){
                    hiddenRight(mPreItemView);
                }
                //之前是移动状态，就抬起改就改变状态
                if(mIsHorizontal != null && mIsHorizontal == true){
                    //如果当前滑动距离大于右侧view的一半，则显示右侧view
                    if (mFirstX - x > (mRightViewWidth / 2)) {
                        // With the default width, more than 150 px of leftward travel since the
                        // down opens the row; any less springs it back.
                        showRight(mCurrentItemView);
                    }else{
                        hiddenRight(mCurrentItemView);
                    }
                    // ListView receives a cancel copy of this event, so the horizontal swipe does
                    // not end as a press or item click.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    return true;
                }
                // Swallows the release of the tap that closed an open row on down, so it does not
                // also count as a click.
                if(!mIsCanScrolling){
                    mIsCanScrolling = true;
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    private void clearPressedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mCurrentItemView != null) {
            mCurrentItemView.setPressed(false);
        }
        this.setPressed(false);
        this.refreshDrawableState();
    }

    /**
     * Animates one view's horizontal scroll from arg1 to arg2 in steps 10 ms apart, on the looper
     * of the thread that created it. stepX of 0 marks the handler idle: the first message supplies
     * the view and both ends, and later self-sent empty messages just advance. showRight and
     * hiddenRight each create a new handler, so mIsInAnimation guards only that one instance.
     */
    class MoveHandler extends Handler{
        public static ChangeQuickRedirect changeQuickRedirect;
        private int stepX = 0;
        private int fromX;
        private int toX;
        View view;
        private final int mDuration = 100;
        private final int  mDurationStep = 10;
        private boolean mIsInAnimation = false;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20475, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if(stepX == 0){
                if(mIsInAnimation){
                    return;
                }
                mIsInAnimation = true;
                view = (View) msg.obj;
                fromX = msg.arg1;
                toX = msg.arg2;
                // Each tick moves a tenth of the distance (10 / 100), e.g. 0 to 300 moves 30 px
                // every 10 ms. Distances of 10 or more always give a non-zero step, and shorter
                // ones jump straight to the target just below.
                stepX = (int)((toX - fromX)*mDurationStep*1.0/mDuration);
                if(stepX < 0 && stepX > -1){
                    stepX = -1;
                }else if(stepX > 0 && stepX < 1){
                    stepX = 1;
                }
                if(Math.abs(toX - fromX) < 10){
                    view.scrollTo(toX, 0);
                    animatioOver();
                    return;
                }
            }
            boolean isLastStep = false;
            fromX += stepX;
            // Overshoot marks the last step and is clamped: 0 to 305 runs 30, 60, ... 300, then
            // 330 is clamped to 305. Landing exactly on toX is not overshoot, so 0 to 300 takes
            // one more tick that clamps back to 300.
            if((stepX > 0 && fromX > toX) || (stepX < 0 && fromX < toX)){
                isLastStep = true;
            }
            if(isLastStep){
                fromX = toX;
            }
            view.scrollTo(fromX, 0);
            // Calls the enclosing list's invalidate so it redraws.
            invalidate();
            if(!isLastStep){
                this.sendEmptyMessageDelayed(0, mDurationStep);
            }else{
                animatioOver();
            }
        }

        private void animatioOver() {
            mIsInAnimation = false;
            stepX = 0;
        }
    }

    //显示右侧view
    private void showRight(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20472, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens from the row's current scroll to mRightViewWidth; mIsShown turns true immediately,
        // before the animation finishes.
        Message msg = new MoveHandler().obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = mRightViewWidth;
        msg.sendToTarget();
        mIsShown = true;
    }

    //隐藏右侧view
    private void hiddenRight(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20473, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // If either row is missing, nothing moves and mIsShown keeps its value.
        if(mCurrentItemView == null || view == null){
            return;
        }
        Message msg = new MoveHandler().obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = 0;
        msg.sendToTarget();
        mIsShown = false;
    }

    public void resetItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides mPreItemView, the row touched by the gesture before the latest down.
        hiddenRight(mPreItemView);
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    public void setRightViewWidth(int mRightViewWidth) {
        this.mRightViewWidth = mRightViewWidth;
    }

    public void setFooterViewCanSwipe(boolean canSwipe) {
        this.mIsFooterCanSwipe = canSwipe;
    }

    public void setHeaderViewCanSwipe(boolean canSwipe) {
        this.mIsHeaderCanSwipe = canSwipe;
    }

    public void setFooterAndHeaderCanSwipe(boolean isFooterCanSwipe,boolean isHeaderCanSwipe) {
        this.mIsHeaderCanSwipe = isHeaderCanSwipe;
        this.mIsFooterCanSwipe = isFooterCanSwipe;
    }


}
