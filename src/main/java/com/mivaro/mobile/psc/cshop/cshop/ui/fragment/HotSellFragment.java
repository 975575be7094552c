/*
 * Shows a shop's hot-selling goods in a pull-up-loading list inside a lazily loaded fragment. When
 * the base class calls loadData, the fragment copies shop and filter values from its arguments
 * into one shared SSGoodsRequest and fixes its data type and type codes. It also adds the customer
 * number from the host activity, then hands the request and resultListener to a GoodsGridAdapter
 * that is bound to the list. A successful reply with no data shows an empty-state text, and
 * tapping an item opens its commodity detail page. loadData relies on onAttach having stored the
 * host activity and on createView having found the list view.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewEventAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullUpLoadListView;

public class HotSellFragment extends LazyLoadFragment implements View.OnClickListener {

    private PullUpLoadListView listView;
    /**
     * Host activity captured in onAttach. It supplies the customer number and is the context for
     * the adapter and for navigation. It stays null if the host is not a CShopBaseActivity,
     * because the failed cast is caught.
     */
    private CShopBaseActivity shopActivity;

    /**
     * Starts empty. loadData replaces it with the "shopId" argument, which Bundle.getString
     * returns as null when the key is absent.
     */
    private String shopId = "";
    private GoodsGridAdapter adapter = null;

    public static HotSellFragment newInstance(){

        return new HotSellFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads assign shopActivity the same way, so whichever one the platform
        // calls leaves the same host.
        try {
            if (context instanceof CShopBaseActivity){
                this.shopActivity = (CShopBaseActivity) context;
            } else {
                this.shopActivity = (CShopBaseActivity) getActivity();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof CShopBaseActivity){
                this.shopActivity = (CShopBaseActivity) activity;
            } else {
                this.shopActivity = (CShopBaseActivity) getActivity();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cshop_fragment_goods_new, container, false);
        listView = (PullUpLoadListView) rootView.findViewById(R.id.lv_new_goods);
        bindScrollListener();
        return rootView;
    }

    public void bindScrollListener(){
        listView.setOnListScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        // Arguments are optional. Without them shopId stays empty and the city, business type,
        // platform and purchase mode keep whatever the request already holds.
        if (getArguments() != null){
            try {
                shopId = getArguments().getString("shopId");
                request.setCityCode(getArguments().getString("cityCode"));
                request.setBusinessType(getArguments().getString("businessType"));
                request.setPlatformCode(getArguments().getString("platformCode"));
                request.setPurchaseMode(getArguments().getString("purchaseMode"));
            } catch (Exception e){
                e.printStackTrace();
                SuningLog.i("商家编码为空！");
            }
        }
        // Set outside the arguments block so the request carries a shop id in every case.
        request.setShopId(shopId);
        request.setDataType("3");
        request.setType("1");
        request.setCustNum(shopActivity.getCustNum());
        // Unlike NewGoodsFragment, this call passes an extra true. The adapter receives the shared
        // request together with the listener that handles its replies.
        adapter = new GoodsGridAdapter(shopActivity, 0, true, request, resultListener);
        adapter.setViewEventListener(itemClickListener);
        listView.bindAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, so the request and both listeners exist before
     * loadData even though they are declared after it.
     */
    private SSGoodsRequest request = new SSGoodsRequest();
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult result) {
            try {
                // Only a successful result with null data shows the hot-sell empty text. A failure
                // or non-null data leaves the list unchanged.
                if(result.isSuccess()){
                    if(result.getData() == null){
                        listView.showEmptyText(R.string.cshop_txt_goods_hot_sell_none);
                    }

                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private ViewEventAdapter itemClickListener = new ViewEventAdapter() {
        @Override
        public <T> void onViewEvent(View view, int position, T data) {
            CShopBaseActivity activity = shopActivity;
            try {
                if (activity != null){
                    GoodsEntity model = (GoodsEntity) data;
                    String productCode = "";
                    // Prefers pscode and falls back to pcode when pscode is null or empty; for
                    // example, pscode "" with pcode "A1" gives "A1". With null data the code stays
                    // "" and the detail page still opens with it. A non-GoodsEntity item throws on
                    // the cast and is caught, so nothing opens.
                    if (data != null){
                        if (TextUtils.isEmpty((model).getPscode())){
                            productCode = model.getPcode();
                        }else {
                            productCode = ((GoodsEntity) data).getPscode();
                        }
                    }
                    ShopNavigator.openCommodityDetail(shopActivity, shopId, productCode);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public View getListView() {
        try {
            // Exposes the inner list only once the adapter holds data. Before loadData the adapter
            // is null, the exception is swallowed and null is returned.
            if (adapter.getDataCount() > 0) {
                return listView.getListView();
            }
        } catch (Exception e){
        }
        return null;
    }

    public boolean isListEmpty() {
        // True when there is no adapter, when the adapter is empty, or when the list is at its
        // top, so a filled list scrolled to the top also reports true.
        return null == adapter || adapter.isEmpty() || listView.isAtTop();
    }
}
