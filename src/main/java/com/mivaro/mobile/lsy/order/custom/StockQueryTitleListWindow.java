/*
 * A full-width drop-down PopupWindow that lists store names, marks one as selected, and reports
 * the tapped row's position. The constructor stores the list and the selected index, inflates the
 * layout and wires the ListView in bindList. It then sets the size, focus and a translucent white
 * background. The inner adapter reads storeList and selectedIndex from the enclosing window while
 * binding rows. A tap only reports the position and dismisses the window; it does not change
 * selectedIndex.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.order.R;

import java.util.List;

/**
 * 库存查询标题选择下拉列表
 */
public class StockQueryTitleListWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; the row whose position equals it gets the check icon and
     * highlight colour, and an index outside the list marks no row.
     */
    private int selectedIndex;
    private Context context;
    private OnIndexChangedListener titleSelectListener;
    /**
     * Stored by reference; rows read store names from it while being bound.
     */
    private List<StoreInfo> storeList;

    /**
     * 设置当下拉某一项的时候触发的回调函数
     */
    public void setTitleSelectListener(OnIndexChangedListener stockLocalPopupListener) {
        // The listener is read when a row is tapped, so it can be set any time before that; with
        // null, a tap only dismisses.
        titleSelectListener = stockLocalPopupListener;
    }

    /**
     * @param selected  选中的下标
     */
    public StockQueryTitleListWindow(Context context, List<StoreInfo> storeList, int selected) {
        super(context);
        this.context = context;
        this.storeList = storeList;
        selectedIndex = selected;
        // Inflated with no parent, so the popup's own width and height settings below decide its
        // size.
        View view = View.inflate(this.context, R.layout.lsy_order_stock_query_title_popup, null);
        bindList(view);
        setContentView(view);
        // Full width of the area the popup is shown in; the height follows the list's content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Because the window is focusable and has a background, touches outside it and the back
        // key dismiss it.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.pub_color_white_transparent_90)));
    }

    private void bindList(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 16240, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final ListView listView = (ListView) root.findViewById(R.id.dp_title_listview);
        // The adapter is created once; rows show storeList as it is when they are bound.
        listView.setAdapter(new ListAdapter(context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16241, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (titleSelectListener != null) {
                    // The position is the row's index in storeList, since getView binds row n to
                    // storeList.get(n).
                    titleSelectListener.onIndexChanged(position);
                }
                // Dismissed after the callback, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Caches a row's two child views in the row's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        //文字
        private TextView nameView;
        //右侧标识
        private ImageView checkedIconView;
    }

    /**
     * Inner (non-static) class, so it can read the window's storeList and selectedIndex directly.
     */
    private class ListAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16242, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // A null or empty list gives zero rows, so getView is never called and needs no null
            // check of its own.
            if (storeList == null || storeList.size() <= 0) {
                return 0;
            }
            return storeList.size();
        }

        public Object getItem(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16243, new Class[]{Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            // Returns the boxed position, not the StoreInfo at that position.
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 16244, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            ViewHolder viewHolder;
            // A null view means a new row; otherwise the view is a recycled row whose tag holds
            // its ViewHolder.
            if (view == null) {
                ViewHolder viewHolder2 = new ViewHolder();
                View inflate = View.inflate(context, R.layout.lsy_order_item_stock_query_title_popup, null);
                viewHolder2.nameView = (TextView) inflate.findViewById(R.id.dp_title_popup_item_name);
                viewHolder2.checkedIconView = (ImageView) inflate.findViewById(R.id.dp_title_popup_item_selected);
                inflate.setTag(viewHolder2);
                viewHolder = viewHolder2;
                view = inflate;
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameView.setText(storeList.get(position).getStoreName());

            // Both branches set visibility and colour, because a recycled row may still show the
            // other state.
            if (selectedIndex == position) {
                viewHolder.checkedIconView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FFB300));
            } else {
                viewHolder.checkedIconView.setVisibility(View.GONE);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            return view;
        }
    }

}
