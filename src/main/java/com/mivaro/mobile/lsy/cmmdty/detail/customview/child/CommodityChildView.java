/*
 * Contract for commodity detail child views: a view type, binding an item by position, raw data,
 * reset and release.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;

public interface CommodityChildView {
    int getViewType();

    void bind(int position, CommodityInfoSet item);

    void setData(Object data);

    void reset();

    void release();
}
