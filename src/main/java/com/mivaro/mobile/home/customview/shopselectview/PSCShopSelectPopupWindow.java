/*
 * Shows store names in a single-choice ListView inside a full-width popup and sends each tap
 * through choose. choose first saves the store when saveChoice is set, then reports the tapped
 * position. The names are copied once in the constructor, so later changes to the passed list do
 * not reach the rows on screen.
 */
package com.mivaro.mobile.home.customview.shopselectview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's stores in a popup from the bottom, the current one checked. Picking one tells the listener its
 * index; made with saveChoice, the picked store also becomes the user's store.
 */
public class PSCShopSelectPopupWindow extends PopupWindow {

    public interface OnShopChangeListener {
        void shopChange(int index);
    }

    private final List<StoreInfo> stores;
    private final boolean saveChoice;
    private OnShopChangeListener onShopChangeListener;

    public PSCShopSelectPopupWindow(Context context, List<StoreInfo> stores, int currentIndex, boolean saveChoice) {
        super(context);
        // A null list becomes an empty one, so the popup shows no rows and choose is never
        // reached.
        this.stores = stores == null ? new ArrayList<StoreInfo>() : stores;
        this.saveChoice = saveChoice;
        List<String> names = new ArrayList<>();
        for (StoreInfo store : this.stores) {
            // A null store keeps its row, shown blank, so row positions stay equal to indexes into
            // stores.
            names.add(store == null ? "" : store.getStoreName());
        }
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // An out-of-range index, such as -1, leaves every row unchecked.
        if (currentIndex >= 0 && currentIndex < names.size()) {
            listView.setItemChecked(currentIndex, true);
        }
        listView.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FFFFFF));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background set lets a touch outside the
        // list dismiss the popup. The zero color is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnShopChangeListener(OnShopChangeListener listener) {
        this.onShopChangeListener = listener;
    }

    void choose(int index) {
        // Saving happens before the callback, so the listener already finds the new store saved. A
        // null store is not saved, but its index is still reported. choose itself leaves the popup
        // showing.
        if (saveChoice && stores.get(index) != null) {
            UserService2.saveStoreInfo(stores.get(index));
        }
        if (onShopChangeListener != null) {
            onShopChangeListener.shopChange(index);
        }
    }
}
