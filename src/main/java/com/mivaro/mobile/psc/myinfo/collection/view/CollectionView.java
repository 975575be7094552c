package com.mivaro.mobile.psc.myinfo.collection.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;

/**
 * Screen contract for collections: toggles a loading indicator and shows one store entry taken
 * from a CollectionStoreBean.
 */
public interface CollectionView extends BaseView {

    void showLoading(boolean show);

    void showStore(CollectionStoreBean.DataBean store);

}
