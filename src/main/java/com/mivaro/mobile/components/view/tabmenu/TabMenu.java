/*
 * Shows a horizontal, scrollable row of tabs built from a list of MenuItem. setData builds one
 * MenuItemView per entry through an ItemStyleFactory, routes each view's click back into select,
 * and starts with the first tab selected. select restyles every child, then posts a message to a
 * Handler that scrolls the HorizontalScrollView so the chosen tab's left edge sits at the start.
 * setStyle and setItemStyleFactory take effect only on the next setData call.
 */
package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabMenu extends LinearLayout{

    private OnItemClickListener mOnItemClickListener;

    HorizontalScrollView mHorizontalScrollView;
    LinearLayout mLinearLayout;

    private static final int MSG_SCROLL_TITLE_TWO = 1002;
    private int mItemStyle;
    /**
     * Created in initView; it reaches this view only through a WeakReference.
     */
    private MyHandler mHandler;
    private ItemStyleFactory mFactory;

    public TabMenu(Context context) {
        super(context);
        initView();
    }

    public TabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        addView(View.inflate(getContext(),R.layout.cpt_common_menu_title_all,null),layoutParams);
        mHorizontalScrollView = (HorizontalScrollView)this.findViewById(R.id.common_title_scroll_tab);
        mLinearLayout = (LinearLayout)this.findViewById(R.id.common_title_menu_layout);
        mHandler = new MyHandler(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setStyle(int itemStyle){
        this.mItemStyle = itemStyle;
    }

    public void setItemStyleFactory(ItemStyleFactory itemStyleFactory){
        this.mFactory = itemStyleFactory;
    }

    /**
     * A null or empty list returns early and leaves the current tabs in place; otherwise all old
     * tabs are removed and rebuilt.
     */
    public void setData(List<MenuItem> menuItemList){
        if (null==menuItemList){
            return;
        }

        int size = menuItemList.size();
        if (size < 1){
            return;
        }

        if (mLinearLayout != null){
            mLinearLayout.removeAllViews();
        }

        for (int i = 0; i < size; i++) {
            MenuItem menuItem = menuItemList.get(i);
            // Falls back to a default factory when none was set, and keeps it for later calls.
            if (mFactory==null){
                mFactory = new ItemStyleFactory();
            }
            MenuItemView menuItemView = mFactory.buildMenuView(getContext(),mItemStyle);
            menuItemView.setIndex(i);
            menuItemView.setMenuItem(menuItem);
            menuItemView.buildView();
            // A click first restyles and scrolls the menu, then notifies the outside listener with
            // the same index and view.
            menuItemView.setmOnMenuTabClick(new OnMenuItemClick() {
                public void selectTab(int index,MenuItemView menuItemView) {
                    select(index);
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.selectTab(index,menuItemView);
                    }
                }
            });
            mLinearLayout.addView(menuItemView,i);
        }

        // Each new data set opens with the first tab selected.
        select(0);

    }


    /**
     * Marks position as selected and every other child as unselected, so at most one tab is
     * highlighted; position should lie within the tabs added by setData.
     */
    public void select(int position){
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            MenuItemView menuItemView = (MenuItemView)mLinearLayout.getChildAt(i);
            if (position == i){
                menuItemView.onSelectChanged(true);
            }else{
                menuItemView.onSelectChanged(false);
            }
        }
        scrollViewToIndex(position);
    }


    /**
     * Returns the x offset of a tab's left edge as the summed widths of the tabs before it; for
     * example, widths 80, 100 and 120 with position 2 give 80 + 100 = 180. Views that have not
     * been laid out yet report a width of 0.
     */
    private int getChildWidthTwo(int position) {

        int offSet = 0;
        for (int i = 0; i < position; i++) {
            MenuItemView childAt = (MenuItemView)mLinearLayout.getChildAt(i);
            offSet  += childAt.getWidth();
        }
        return offSet;
    }

    /**
     * Posts the scroll instead of running it now, so it happens on a later pass of the handler's
     * looper, after the current call has returned.
     */
    private void scrollViewToIndex(int index) {

        Message message = new Message();
        message.obj = index;
        message.what = MSG_SCROLL_TITLE_TWO;
        mHandler.sendMessage(message);
    }

    private static class MyHandler extends Handler{

        WeakReference<TabMenu>mActivity;

        MyHandler(TabMenu menu){
            mActivity = new WeakReference<TabMenu>(menu);
        }

        @Override
        public void handleMessage(Message msg) {
            TabMenu tabMenu = mActivity.get();
            switch (msg.what){
                case MSG_SCROLL_TITLE_TWO:
                    int index = (Integer) msg.obj;
                    int childWidthTwo = tabMenu.getChildWidthTwo(index);
                    if (tabMenu.mHorizontalScrollView != null) {
                        tabMenu.mHorizontalScrollView.smoothScrollTo(childWidthTwo, 0);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
