package com.mivaro.mobile.psc.base.home.customview.shopselectview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;

import java.util.List;

/**
 * The home title's store: the name of the current store of the user's stores; a tap asks the
 * listener for the store pop-up, when the user has more than one store to choose from.
 */
public class PSCShopSelectTitleView extends TextView implements View.OnClickListener {

    public interface OnShopSelectListener {
        void showShopPopup();
    }

    private OnShopSelectListener listener;
    private List<StoreInfo> storeList;

    public PSCShopSelectTitleView(Context context) {
        this(context, null);
    }

    public PSCShopSelectTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    public void setOnShopSelectListener(OnShopSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the current store of the list; when none is chosen yet, the store manager chooses the user's default
     * (StoreManager.reportCurrentLocation), which the store's requests then send.
     */
    public void setStoreList(List<StoreInfo> stores) {
        this.storeList = stores;
        StoreManager.reportCurrentLocation();
        StoreInfo current = StoreManager.getCurrentStore();
        if ((current == null || stores == null || !stores.contains(current)) && stores != null && !stores.isEmpty()) {
            current = stores.get(0);
        }
        setText(current == null ? "" : current.getStoreName());
    }

    @Override
    public void onClick(View v) {
        if (listener != null && storeList != null && storeList.size() > 1) {
            listener.showShopPopup();
        }
    }
}
