/*
 * A fragment that reads one floor's data bean from its arguments, hands that bean's tag list to a
 * grid adapter and sends one price request for those tags. When the reply arrives, onResult checks
 * it and applyPriceData copies it into the same tag objects by index, then the adapter is given
 * the list again. The path runs newInstance, onCreate/onCreateView, initViews, loadPrices,
 * onResult, applyPriceData, and updateData re-enters it with a new bean once the adapter exists.
 * pendingPriceTask links loadPrices to onResult.
 */
package com.mivaro.mobile.psc.base.home.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.base.home.adapter.GoodsTwoAdapter;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCPriceModel;
import com.mivaro.mobile.psc.base.home.request.FloorPriceRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one floor's tags in a grid that does not scroll. A single FloorPriceRequest result fills in each
 * tag's price, sales, name and picture.
 */
public class FloorGoodsFragment extends BaseEntranceFragment implements SuningNetTask.OnResultListener {
    private CustomGridView gridView;
    private GoodsTwoAdapter adapter;
    private Context mContext;
    private ImageLoader imageLoader;
    private PSCFloorModelNew.DataBean dataBean = new PSCFloorModelNew.DataBean();
    /**
     * After initViews this is the same list the adapter holds, so applyPriceData changes the
     * adapter's rows in place.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> tagList = new ArrayList<>();
    // The most recent price request. Replies from earlier requests are ignored.
    private Object pendingPriceTask;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            // Matches the id that loadPrices sets on each FloorPriceRequest.
            case 66049:
                if(task==pendingPriceTask&&result.isSuccess()&&result.getData()!=null){
                    ArrayList<PSCPriceModel.DataBean> priceModels = (ArrayList<PSCPriceModel.DataBean>) result.getData();
                    // Prices are paired with tags by position, so a reply of another length is
                    // dropped whole. For example, 3 tags and 2 prices apply nothing. An empty
                    // reply is also ignored.
                    if(!priceModels.isEmpty()&&priceModels.size()==tagList.size()) {
                        applyPriceData(priceModels);
                        // adapter is not null here, because loadPrices only runs after initViews
                        // built it or after updateData checked it.
                        adapter.setmDataList(tagList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry i of the reply fills tag i. onResult has already checked that both lists have the same
     * size.
     */
    private void applyPriceData(ArrayList<PSCPriceModel.DataBean> priceModels) {
        for(int i=0;i<tagList.size();i++){
            PSCFloorModelNew.DataBean.TagBean model = tagList.get(i);
            PSCPriceModel.DataBean tempPrice = priceModels.get(i);

            double price = tempPrice.getPrice();
            // A price of exactly 0 is shown as an empty string. Any other value keeps two
            // decimals, for example 12.5 gives "12.50", using the default locale's decimal
            // separator.
            if(price == 0 ){
                model.setPrice("");
            }else{
                model.setPrice(String.format("%.2f",price));
            }

            model.setSaleOut(tempPrice.getSaleCount());
            model.setCommdityName(tempPrice.getCommodityName());
            model.setFindSourceCode(tempPrice.getFindSourceCode());
            // The picture changes only when the reply lists at least one image URL. Otherwise the
            // tag keeps its previous picUrl1.
            if(tempPrice.getImgUrl4appList()!=null&&tempPrice.getImgUrl4appList().size()>0) {
                model.setPicUrl1(tempPrice.getImgUrl4appList().get(0));
            }
        }
    }

    //通过反射清空mChildFragmentManager
    @Override
    public void onDetach() {

        super.onDetach();
        try {
            // Clearing the framework Fragment's child manager makes a later re-attach build a new
            // one. The field name must match the framework's Fragment class. If it is absent, the
            // exception is rethrown and the app crashes.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * The "DataBean" key must match the keys read in onCreate and onCreateView.
     */
    public static FloorGoodsFragment newInstance(PSCFloorModelNew.DataBean dataBean) {
        FloorGoodsFragment fragment = new FloorGoodsFragment();
        Bundle args = new Bundle();
        args.putParcelable("DataBean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.act_psc_goods, container, false);
        imageLoader =new ImageLoader(getActivity());
        mContext = getActivity();
        // The bean is read from the arguments again, which replaces any bean given to updateData
        // before the view was created.
        dataBean = getArguments().getParcelable("DataBean");
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBean = getArguments().getParcelable("DataBean");

    }

    private void initViews(View rootView) {
        gridView = (CustomGridView) rootView.findViewById(R.id.myGridView);
        // With a null or empty tag list no adapter is created. updateData then only stores the new
        // bean and never refreshes the grid or loads prices.
        if (dataBean!=null&&dataBean.getTag()!=null&&dataBean.getTag().size()>0){
            tagList = dataBean.getTag();
            adapter = new GoodsTwoAdapter(mContext,imageLoader,tagList);
            gridView.setAdapter(adapter);
            if(tagList.size()>0) {
                loadPrices(dataBean.getTag());
            }
        }
    }


    //商品单品接口请求
    private void loadPrices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        if (tags != null && tags.size() > 0) {
            FloorPriceRequest priceTask = new FloorPriceRequest();
            // This is stored before execute, so any reply that arrives can be checked against the
            // latest request.
            pendingPriceTask = priceTask;

            priceTask.setOnResultListener(this);

            priceTask.setTagList(tags);
            priceTask.setId(66049);
            priceTask.execute();

        }
    }



    @Override
    public void onDestroy() {

        // imageLoader is created only in onCreateView, so it is null if no view was ever built.
        if (null != imageLoader) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    /**
     * Before onCreateView runs, adapter is null, so this only replaces dataBean and tagList and
     * sends no request.
     */
    public void updateData(PSCFloorModelNew.DataBean dataBean) {
        this.dataBean = dataBean;
        if (this.dataBean != null&&this.dataBean.getTag() != null&&this.dataBean.getTag().size()>0) {
            tagList = this.dataBean.getTag();
            if (adapter != null) {
                adapter.setmDataList(this.dataBean.getTag());
                if(tagList.size()>0) {
                    loadPrices(this.dataBean.getTag());
                }

            }

        }

    }
}
