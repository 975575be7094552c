/*
 * Feeds a list of SNReceiver entries to an Android list view, showing each as one line of full
 * address text and marking at most one row as selected. notify replaces the data and, when given a
 * default receiver, finds its row by equals so that row starts out selected; setSelectPosition
 * moves the mark later. getView reads the shared list and mSelectPosition on every row bind, so
 * both setters affect the next redraw. Each method but the constructor and getItemId first asks
 * the Robust PatchProxy whether a patch handles the call, and runs its own body only when none
 * does.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Backing list, created once and refilled in place by notify; getCount, getItem and getView
     * all read it.
     */
    List<SNReceiver> mReceiverList;
    private Context mContext;
    /**
     * -1 means no row is highlighted; notify resets it before refilling.
     */
    private int mSelectPosition = -1;//记录选择的条目号码
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddressAdapter(Context context) {
        this.mContext = context;
        mReceiverList = new ArrayList<SNReceiver>();
    }

    public void notify(List<SNReceiver> list, SNReceiver defaultReceiver) {

        if (!PatchProxy.proxy(new Object[]{list,defaultReceiver}, this, changeQuickRedirect, false, 10453, new Class[]{List.class,SNReceiver.class}, Void.TYPE).isSupported){

        // Reset first so a stale index from the previous list is never applied to the new one; a
        // null list leaves the adapter empty with nothing selected.
        mSelectPosition = -1;
        mReceiverList.clear();
        if (list != null) {
            if (defaultReceiver == null) {
                mReceiverList.addAll(list);
            } else {
                //修改界面展示选中默认地址
                int total = list.size();
                // Keeps input order and copies every entry; if several entries equal the default,
                // the last one wins, e.g. matches at 1 and 3 leave mSelectPosition at 3.
                for (int i = 0; i < total; i++) {
                    SNReceiver temp = list.get(i);
                    if (temp.equals(defaultReceiver)) {
                        mSelectPosition = i;
                    }
                    mReceiverList.add(temp);
                }
            }

        }
        // Runs on the null-list path too, so the view empties.
        notifyDataSetChanged();

        }
    }

    public void setSelectPosition(int position) {

        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10454, new Class[]{int.class}, Void.TYPE).isSupported) {
            this.mSelectPosition = position;
            // Values below zero or above the list size fall back to -1; this setter does not call
            // notifyDataSetChanged, so the highlight changes only when rows are next bound.
            if (mSelectPosition < 0 || mSelectPosition > mReceiverList.size()) {
                mSelectPosition = -1;
            }
        }

    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10455, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return mReceiverList.size();
        }
    }

    @Override
    public SNReceiver getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10456, new Class[]{Integer.TYPE}, SNReceiver.class);
        if (result.isSupported) {
            return (SNReceiver) result.result;
        } else {
            return mReceiverList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), reuseView, parent}, this, changeQuickRedirect, false, 10457, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            TextView addressTV = null;
            // The TextView is kept as the row's tag, so a recycled row skips findViewById.
            if (reuseView == null) {
                reuseView = LayoutInflater.from(mContext).inflate(R.layout.lsy_base_psc_list_item_select_address, parent, false);

                addressTV = (TextView) reuseView.findViewById(R.id.tv_address_content);
                reuseView.setTag(addressTV);
            } else {
                addressTV = (TextView) reuseView.getTag();
            }

            // Goes through getItem, so a patch on getItem also changes what rows show.
            SNReceiver receiver = getItem(position);

            //设置地址
            addressTV.setText(receiver.getTotalAddress());
            // Set on every bind because recycled rows carry old state, e.g. with mSelectPosition 2
            // only row 2 is selected and every other row is cleared.
            addressTV.setSelected(position == mSelectPosition);
            return reuseView;
        }
    }
}
