/*
 * Shows a shop's new goods in a pull-up-loading list inside a lazily loaded fragment, following
 * the same flow as HotSellFragment but with its own request codes. loadData reads shop and filter
 * values from the arguments, defaulting each filter to an empty string, then fills the shared
 * SSGoodsRequest and binds a GoodsGridAdapter built from it and resultListener. A loading view
 * supplied through setLoadingView is shown or hidden as the list reports its load state. A
 * successful reply with no data shows an empty-state text, and tapping an item opens its commodity
 * detail page.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewEventAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullUpLoadListView;

public class NewGoodsFragment extends LazyLoadFragment implements View.OnClickListener {

    private PullUpLoadListView listView;
    private CShopBaseActivity shopActivity;
    private String shopId = "";
    private GoodsGridAdapter adapter = null;
    /**
     * Supplied by the host. It stays null until setLoadingView is called, and while null the
     * load-state callbacks do nothing.
     */
    private LinearLayout loadingView;

    /**
     * May be called before or after the view exists, since the callbacks read this field each time
     * they fire.
     */
    public void setLoadingView(LinearLayout loadingView) {
        this.loadingView = loadingView;
    }

    public static NewGoodsFragment newInstance(){

        return new NewGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads assign shopActivity the same way. A host that is not a
        // CShopBaseActivity makes the cast throw, and the catch leaves the field unchanged.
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
        // Registers the load-state listener as soon as the list view exists, before loadData binds
        // the adapter.
        bindScrollListener();
        return rootView;
    }

    public void bindScrollListener(){
        listView.setOnLoadStateListener(new PullUpLoadListView.OnLoadStateListener() {
            @Override
            public void onHideView() {
                // Guards against the host never having called setLoadingView.
                if (null != loadingView){
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowView() {
                if (null != loadingView){
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        // The empty-string defaults mean that missing arguments give the request empty filters. A
        // key absent from arguments that are present still yields null from Bundle.getString.
        String cityCode = "";
        String platformCode = "";
        String businessType = "";
        String purchaseMode = "";
        if (getArguments() != null){
            try {
                shopId = getArguments().getString("shopId");
                cityCode = getArguments().getString("cityCode");
                platformCode = getArguments().getString("platformCode");
                businessType = getArguments().getString("businessType");
                purchaseMode = getArguments().getString("purchaseMode");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        request.setShopId(shopId);
        // These codes, "4" and "2", are the only query settings that differ from HotSellFragment,
        // which sends "3" and "1".
        request.setDataType("4");
        request.setType("2");
        // Needs shopActivity from onAttach; if it is null this throws outside any try block.
        request.setCustNum(shopActivity.getCustNum());
        request.setCityCode(cityCode);
        request.setPlatformCode(platformCode);
        request.setBusinessType(businessType);
        request.setPurchaseMode(purchaseMode);
        // Uses the constructor without the extra boolean that HotSellFragment passes.
        adapter = new GoodsGridAdapter(shopActivity, 0, request, resultListener);
        adapter.setViewEventListener(itemClickListener);
        listView.bindAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private SSGoodsRequest request = new SSGoodsRequest();
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult result) {
            try {
                if(result.isSuccess()){
                    // Only a successful result with null data shows the new-goods empty text. A
                    // failure or non-null data leaves the list as it is.
                    if(result.getData() == null){
                        listView.showEmptyText(R.string.cshop_txt_goods_new_none);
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
            final CShopBaseActivity activity = shopActivity;
            try {
                if (activity != null){
                    @SuppressWarnings("unchecked")
                    GoodsEntity model = (GoodsEntity) data;
                    String productCode = "";
                    // Uses pscode unless it is null or empty, then pcode; for example, pscode "B2"
                    // gives "B2" whatever pcode holds. Null data opens the detail page with "",
                    // and a wrongly typed item fails the cast inside the try, so nothing opens.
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
            // Returns the inner list only when the adapter has data. A null adapter before
            // loadData throws, the exception is swallowed, and null is returned.
            if (adapter.getDataCount() > 0) {
                return listView.getListView();
            }
        } catch (Exception e){
        }
        return null;
    }

    public boolean isListEmpty() {
        // True with no adapter, with an empty adapter, or when the list sits at its top, even if
        // it holds items.
        return null == adapter || adapter.isEmpty() || listView.isAtTop();
    }
}
