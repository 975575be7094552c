/*
 * A full-width popup that lists stores, highlights the current one and reports a choice only when
 * its close view is tapped. Tapping a row only moves mCurrentStoreIndex and redraws the list
 * through notifyDataSetChanged. The close handler then saves that store through
 * UserService2.updateCurrentStore when isUpdataChooceStore is set, passes the index to
 * shopChangeListener and dismisses. The adapter reads mListData and mCurrentStoreIndex straight
 * from the enclosing popup, so the rows and the close handler share that state.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;

import java.util.List;

public class PSCShopSelectPopupWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, closing the popup also saves the highlighted store through UserService2.
     */
    boolean isUpdataChooceStore;
    private Context mContext;
    /**
     * Index into mListData of the highlighted row; it is set by the constructor and by row taps,
     * and read by getView and the close handler.
     */
    private int mCurrentStoreIndex;
    private List<StoreInfo> mListData;
    private shopChangeListener mShopChangeListener;

    /**
     * 切换店铺回调
     */
    public void setOnShopChange(shopChangeListener mShopChangeListener) {
        // May be left null, in which case the close handler skips the callback.
        this.mShopChangeListener = mShopChangeListener;
    }


    /**
     * currentShopIndex must be a valid index into listData whenever isupdata is true, because the
     * close handler calls get with it.
     */
    public PSCShopSelectPopupWindow(Context context, List<StoreInfo> listData, int currentShopIndex, boolean isupdata) {
        super(context);
        mContext = context;
        mListData = listData;
        mCurrentStoreIndex = currentShopIndex;
        isUpdataChooceStore = isupdata;
        View view = View.inflate(this.mContext, R.layout.lsy_sales_shop_select_popup, null);
        initView(view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, a touch outside the popup dismisses it; that path does
        // not run the close handler, so no choice is reported.
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.pub_color_white_transparent_90)));
        this.setAnimationStyle(R.style.lsy_sales_PopAnimBottom);
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20116, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // setAdapter here also fixes the list height, and setMaxLine is never called, so at most 5
        // rows show before the list scrolls.
        PSCShopSelectListView mShopSelectListview = (PSCShopSelectListView) view.findViewById(R.id.lv_shop_select);
        ListAdapter adapter = new ListAdapter(mContext);
        mShopSelectListview.setAdapter(adapter);
        TextView mShopSelectClose = (TextView) view.findViewById(R.id.tv_shop_select_close);
        mShopSelectClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20117, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //更新当前选中的门店信息
                if(isUpdataChooceStore) {
                    UserService2.updateCurrentStore(mListData.get(mCurrentStoreIndex));
                }
                if (mShopChangeListener != null) {
                    // The listener gets the index, not the StoreInfo, and runs before the popup is
                    // dismissed.
                    mShopChangeListener.shopChange(mCurrentStoreIndex);
                }
                PSCShopSelectPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Holds one row's child views on the row view's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView imageView;
        private View mDivider;
        private TextView mShopSelectAddr;
        private RelativeLayout mShopSelectArea;
        private TextView mShopSelectName;
    }

    /**
     * Reads mListData and mCurrentStoreIndex from the popup; its own context is used only to
     * inflate rows and resolve colours.
     */
    private class ListAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20118, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int size = 0;
            // A null list counts as empty, so no rows are shown.
            if (mListData != null && mListData.size() > 0) {
                size = mListData.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20119, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Returns the position itself rather than the StoreInfo, matching getItemId.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 20120, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ViewHolder holder = null;
            // A new row is inflated and its holder stored as the tag; a recycled row gets its
            // holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.lsy_sales_item_shop_select_popup, null);
                holder.mShopSelectArea = (RelativeLayout) convertView.findViewById(R.id.rl_shop_select_area);
                holder.mShopSelectName = (TextView) convertView.findViewById(R.id.tv_home_select_popup_homename);
                holder.mShopSelectAddr = (TextView) convertView.findViewById(R.id.tv_home_select_popup_homeaddr);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_home_select_popup_item_selected);
                holder.mDivider = convertView.findViewById(R.id.home_select_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null entry keeps whatever name and address the recycled row last showed, while the
            // colours, tick and divider below are still reset.
            StoreInfo storeInfo = mListData.get(position);
            if (null != storeInfo) {
                holder.mShopSelectName.setText(storeInfo.getStoreName());
                // The address is written only when the province name is non-empty and cleared
                // otherwise; the parts are joined with no separator.
                if(!TextUtils.isEmpty(storeInfo.getProvName())){
                    holder.mShopSelectAddr.setText(storeInfo.getProvName()+storeInfo.getCityName()+storeInfo.getDistrictName()+storeInfo.getTownName()+storeInfo.getDetailAddress());
                } else {
                    holder.mShopSelectAddr.setText("");
                }
            }

            // Only the current row shows the tick and the FF8A00 text colour; every other row
            // hides the tick and uses 444444, so a recycled row never keeps a stale highlight.
            if (mCurrentStoreIndex == position) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.mShopSelectName.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
                holder.mShopSelectAddr.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.mShopSelectName.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
                holder.mShopSelectAddr.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            // The divider is hidden only under the last row.
            if (position == getCount() - 1) {
                holder.mDivider.setVisibility(View.GONE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind so that it captures this row's position.
            holder.mShopSelectArea.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20121, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tapping the current row does nothing; tapping another row moves the
                    // highlight and redraws the list, without telling the listener or closing the
                    // popup.
                    if (mCurrentStoreIndex != position) {
                        mCurrentStoreIndex = position;
                        notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Receives the chosen index into the list passed to the constructor.
     */
    public interface shopChangeListener {
        void shopChange(int shopIndex);
    }
}
