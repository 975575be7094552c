package com.mivaro.mobile.lsy.cmmdty.search.list.binder;

import android.content.Context;

import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;

/**
 * What a goods row binder needs from its screen: the context, and whether the user may see prices
 * (the goods detail price right, the same right the store pages send as priceRole).
 */
public class BinderContext {

    private final Context context;
    private final boolean priceVisible;

    public BinderContext(Context context) {
        this.context = context;
        this.priceVisible = AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_goods_detail);
    }

    public Context getContext() {
        return context;
    }

    public boolean isPriceVisible() {
        return priceVisible;
    }
}
