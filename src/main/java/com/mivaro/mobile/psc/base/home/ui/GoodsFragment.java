/*
 * Shows a grid of tag items from a floor bean passed in the fragment arguments, then fills in
 * their prices. Once the view is built, initViews creates the adapter over the bean's tag list,
 * and loadPrices sends one request for all tags. onResult copies the returned entries onto those
 * same tag beans by position and hands the list back to the adapter. setData can swap in a new
 * bean later, but it refreshes the adapter and prices only when the adapter already exists.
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

public class GoodsFragment extends BaseEntranceFragment implements SuningNetTask.OnResultListener {

    private ImageLoader imageLoader;
    private CustomGridView gridView;
    private Context context;
    /**
     * Overwritten from the arguments in onCreate and again in onCreateView.
     */
    private PSCFloorModelNew.DataBean dataBean = new PSCFloorModelNew.DataBean();
    private GoodsTwoAdapter adapter;
    private List<PSCFloorModelNew.DataBean.TagBean> tagList = new ArrayList<>();
    /**
     * Holds the latest price request; onResult compares against it, so a response to an earlier
     * request is dropped once setData has sent a newer one.
     */
    private FloorPriceRequest priceRequest;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task != null && result != null) {
            switch (task.getId()) {
                case 66049:// 获取价格信息
                    if (task == priceRequest && result.isSuccess() && result.getData() != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<PSCPriceModel.DataBean> promotionList = (ArrayList<PSCPriceModel.DataBean>) result.getData();
                        // The size check matters because updateTagPrices pairs entries by index:
                        // with three tags and three entries, entry 0 updates tag 0 and so on. A
                        // list of any other length is ignored, and the tags keep their old values.
                        if (promotionList != null && !promotionList.isEmpty() && promotionList.size() == tagList.size()) {
                            updateTagPrices(promotionList);
                            adapter.setmDataList(tagList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 獲取tag里的價格
     *
     * @param promotions PSCPriceModel.DataBean
     */
    private void updateTagPrices(ArrayList<PSCPriceModel.DataBean> promotions) {

        // Writes each price entry into the tag bean at the same index, changing the beans the
        // adapter already holds; the caller has checked that both lists are the same size.
        for (int i = 0; i < tagList.size(); i++) {
            PSCFloorModelNew.DataBean.TagBean tagBean = tagList.get(i);
            PSCPriceModel.DataBean dataBean = promotions.get(i);
            double displayPrice = dataBean.getPrice();

            // A price of exactly 0 clears the price text; any other value is formatted to two
            // decimals, for example 12.5 becomes "12.50".
            if (displayPrice == 0) {
                tagBean.setPrice("");
            } else {
                String displayPriceString = String.format("%.2f", displayPrice);
                tagBean.setPrice(displayPriceString);
            }
            tagBean.setSaleOut(dataBean.getSaleCount());
            tagBean.setCommdityName(dataBean.getCommodityName());
            tagBean.setFindSourceCode(dataBean.getFindSourceCode());
            // Only the first image is used; when the list is missing or empty, the tag keeps its
            // current picture URL.
            if (dataBean.getImgUrl4appList() != null && dataBean.getImgUrl4appList().size() > 0) {
                tagBean.setPicUrl1(dataBean.getImgUrl4appList().get(0));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the platform detach, the child fragment manager field of android.app.Fragment is
        // cleared through reflection, so a later attach of this instance does not reuse the old
        // manager; if the field is missing or not writable, the error is rethrown unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The bean travels as a Parcelable under the key "DataBean", which onCreate and onCreateView
     * read back.
     */
    public static GoodsFragment newInstance(PSCFloorModelNew.DataBean dataBean) {
        GoodsFragment fragment = new GoodsFragment();

        Bundle args = new Bundle();
        args.putParcelable("DataBean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.act_psc_goods, container, false);

        imageLoader = new ImageLoader(getActivity());
        context = getActivity();
        dataBean = getArguments().getParcelable("DataBean");
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBean = getArguments().getParcelable("DataBean");
    }

    private void initViews(View view) {
        gridView = (CustomGridView) view.findViewById(R.id.myGridView);
        // With no tags, the grid gets no adapter and adapter stays null, which also makes later
        // setData calls only store the bean.
        if (dataBean != null && dataBean.getTag() != null && dataBean.getTag().size() > 0) {
            tagList = dataBean.getTag();
            adapter = new GoodsTwoAdapter(context, imageLoader, tagList);
            gridView.setAdapter(adapter);
            if (tagList.size() > 0) {
                loadPrices(dataBean.getTag());
            }
        }
    }

    /**
     * 获取价格信息
     *
     * @param DataList List<PSCFloorModelNew.DataBean.TagBean>
     */

    private void loadPrices(List<PSCFloorModelNew.DataBean.TagBean> DataList) {

        if (DataList != null && DataList.size() > 0) {
            FloorPriceRequest request = new FloorPriceRequest();
            // priceRequest is set before execute, so it already names this request when the result
            // arrives; ID 66049 routes the result to the price branch of onResult.
            priceRequest = request;
            request.setOnResultListener(this);
            request.setTagList(DataList);
            request.setId(66049);
            request.execute();
        }
    }

    @Override
    public void onDestroy() {
        // The ImageLoader exists only after onCreateView has run, hence the null check.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    /**
     * Before the view is built, adapter is null, so only dataBean and tagList change here;
     * afterwards the adapter gets the new tags at once and prices are requested again.
     */
    public void setData(PSCFloorModelNew.DataBean data) {
        this.dataBean = data;
        if (dataBean != null && dataBean.getTag() != null && dataBean.getTag().size() > 0) {
            tagList = dataBean.getTag();
            if (adapter != null) {
                adapter.setmDataList(dataBean.getTag());
                if (tagList.size() > 0) {
                    loadPrices(dataBean.getTag());
                }
            }
        }
    }
}
