/*
 * Shows a full-width, wrap-height popup that lists stores by name and marks the one at the index
 * given to the constructor with a visible image and a highlight text colour. The constructor
 * stores the list and the index, inflates the layout, wires the list and the spacer in initView,
 * and then sets the layout as content. Tapping a row passes its position to the registered
 * MainTabChangeListener, if there is one, and dismisses the popup. Tapping the spacer view only
 * dismisses it. The adapter reads the shared list and the selected index straight from the outer
 * class, so both must hold their values before the list is drawn.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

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
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.listener.MainTabChangeListener;

import java.util.List;

/**
 * 订单多门店切换弹窗
 */
public class OrderShopNewPopWindow extends PopupWindow{

    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MainTabChangeListener mOnMainTabListChange;

    /**
     * Optional; if it is never set, a row tap only dismisses the popup.
     */
    public void setOnMainTabListChange(MainTabChangeListener mOnMainTabListChange){
        this.mOnMainTabListChange = mOnMainTabListChange;
    }

    private List<StoreInfo> mListData;
    /**
     * Compared with each row position in getView; only the constructor assigns it, so it holds the
     * selection from the time the popup was created.
     */
    private int mCurrentStoreIndex;// 当前选中的门店
    private Context mContext;

    // 构造
    public OrderShopNewPopWindow(Context mContext, List<StoreInfo> mListData,int mCurrentStoreIndex) {
        super(mContext);
        this.mContext = mContext;
        this.mListData = mListData;
        this.mCurrentStoreIndex = mCurrentStoreIndex;
        // Inflated without a parent, so the width and height set on the popup below decide its
        // size.
        View view = View.inflate(this.mContext, R.layout.lsy_sales_order_shop_new_popup, null);
        initView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, focus and the non-null background set below together let a tap outside
        // the popup or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.pub_color_transparent_80)));
    }

    // 初始化填充数据
    private void initView(View view) {
        // If a PatchProxy redirect handles the call, none of the wiring below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20095,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ListView listView = (ListView) view.findViewById(R.id.dp_title_listview);
        View spaceView = view.findViewById(R.id.view_space);
        // 适配器
        ListAdapter listAdapter = new ListAdapter(mContext);
        listView.setAdapter(listAdapter);

        // 选择监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect,
                        false, 20096, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                    // Position is the row index in mListData, so tapping the third row sends 2;
                    // the popup is dismissed whether or not a listener is set.
                    if (mOnMainTabListChange != null){
                        mOnMainTabListChange.mainListViewTabChange(position);
                    }
                dismiss();

            }
        });

        // The spacer area closes the popup without notifying the listener.
        spaceView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 20097, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }

    // 数据适配器
    private class ListAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20098,
                    new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list and an empty list both give zero rows.
            return mListData != null && mListData.size() > 0 ? mListData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, 20099, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Returns the position itself, boxed, rather than an element of mListData.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                    changeQuickRedirect, false, 20100, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ViewHolder viewHolder;
            // Row views are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder tag only when no convertView is supplied.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.lsy_sales_shop_new_popup_item, null);
                viewHolder.mName = (TextView) convertView.findViewById(R.id.dp_title_popup_item_name);
                viewHolder.imageView = (ImageView)convertView.findViewById(R.id.dp_title_popup_item_selected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An exception while reading the store name is printed, and the name text is left
            // unchanged.
            try {
                viewHolder.mName.setText(mListData.get(position).getStoreName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches set the visibility and the colour, so a recycled row never keeps the
            // mark of the row it showed before.
            if (mCurrentStoreIndex == position){
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.mName.setTextColor(ContextCompat.getColor(context,R.color.pub_color_FF8A00));
            }else{
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.mName.setTextColor(ContextCompat.getColor(context,R.color.pub_color_444444));
            }
            return convertView;
        }
    }

    /**
     * Caches the name and image views of one row so that getView can skip findViewById when the
     * row is reused.
     */
    static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView mName;
        private ImageView imageView;

    }
}
