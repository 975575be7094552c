/*
 * A ListView that sizes its own height to fit at most five rows, so longer lists scroll inside
 * that height. Overriding setAdapter means the height is computed as soon as an adapter is
 * attached. adjustListHeight measures only the first row and treats every row as that tall. Data
 * that changes later does not resize the view unless adjustListHeight is called again.
 */
package com.mivaro.mobile.lsy.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PSCShopSelectListView extends ListView {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cap on the number of rows the height is sized for; any rows past this scroll.
     */
    private int maxVisibleItems = 5;

    public PSCShopSelectListView(Context context) {
        super(context);

    }

    public PSCShopSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PSCShopSelectListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, patchRedirect, false, 18658, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        // Runs after super.setAdapter, so getAdapter inside adjustListHeight returns the new
        // adapter.
        adjustListHeight(this);
    }

    //adjust listview height
    public void adjustListHeight(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, patchRedirect, false, 18659, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Takes the smaller of the row count and the cap. For example, 8 rows gives 5 and 3 rows
        // gives 3; an empty adapter returns without changing the height.
        int count = adapter.getCount() > maxVisibleItems ? maxVisibleItems : adapter.getCount();
        View childView = count == 0 ? null : adapter.getView(0, null, listView);
        if (count == 0 || childView == null)
            return;
        try {
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so the row reports its natural
            // height. For example, with 5 rows 60px tall and a 2px divider, the height is 5*60 +
            // 2*4 = 308px; only the gaps between rows count, not one below the last.
            childView.measure(0, 0);
            layoutParams.height = childView.getMeasuredHeight() * count + listView.getDividerHeight() * (count - 1);
            listView.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

}
