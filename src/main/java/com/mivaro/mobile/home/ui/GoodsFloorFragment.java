/*
 * Shows one floor's goods in a grid and then fills in their prices from a network task. Floor data
 * arrives through the arguments set in newInstance, or later through updateFloorData, which also
 * rewrites those arguments. initGridView binds an adapter over tagList and starts a price request
 * with id 66049. onResult merges the prices into the same tag objects by position and refreshes
 * the adapter. pendingPriceTask marks the latest request, so results from older requests are
 * ignored.
 */
package com.mivaro.mobile.home.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.home.adapter.GoodsTwoAdapter;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCPriceModel;
import com.mivaro.mobile.home.network.ProductPriceTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro_mobile.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsFloorFragment extends BaseFragment implements SuningNetTask.OnResultListener {

    /**
     * Replaced from the arguments in onCreate and again in onCreateView.
     */
    private PSCFloorModelNew.DataBean floorData = new PSCFloorModelNew.DataBean();

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null)
            return;
        switch (task.getId()) {
            case 66049:
                if (result.isSuccess() && result.getData() != null) {
                    ArrayList<PSCPriceModel.DataBean> dataList = (ArrayList<PSCPriceModel.DataBean>) result.getData();
                    if (!dataList.isEmpty()) {
                        // Accepts only the latest task and only when the counts match, since
                        // prices are merged by index; for example, with 4 tags and 3 prices the
                        // whole result is dropped.
                        if (task == pendingPriceTask && dataList.size() == tagList.size()) {
                            bindPrices(dataList);
                            goodsAdapter.setmDataList(tagList);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies the i-th price result onto the i-th tag. A price of 0 becomes "" and 12.5 becomes
     * "12.50". The picture is replaced only when the result has at least one image URL.
     */
    private void bindPrices(ArrayList<PSCPriceModel.DataBean> dataList) {
        for (int i = 0; i < tagList.size(); i++) {
            PSCFloorModelNew.DataBean.TagBean tagBean = tagList.get(i);
            PSCPriceModel.DataBean priceBean = dataList.get(i);
            double price = priceBean.getPrice();
            if (price == 0.00) {
                tagBean.setPrice("");
            } else {
                tagBean.setPrice(String.format("%.2f", price));
            }
            tagBean.setSaleOut(priceBean.getSaleCount());
            tagBean.setCommdityName(priceBean.getCommodityName());
            tagBean.setFindSourceCode(priceBean.getFindSourceCode());
            if (priceBean.getImgUrl4appList() != null && priceBean.getImgUrl4appList().size() > 0) {
                tagBean.setPicUrl1(priceBean.getImgUrl4appList().get(0));
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the platform Fragment's private mChildFragmentManager field to null by
            // reflection; if the field is missing or cannot be written, detach fails with a
            // RuntimeException.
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
     * The floor data travels as a Parcelable under "DataBean", the key that onCreate, onCreateView
     * and updateFloorData all use.
     */
    public static GoodsFloorFragment newInstance(PSCFloorModelNew.DataBean floorData) {
        GoodsFloorFragment pageFragment = new GoodsFloorFragment();
        Bundle args = new Bundle();
        args.putParcelable("DataBean", floorData);
        pageFragment.setArguments(args);
        return pageFragment;

    }

    /**
     * Is the same list object as floorData.getTag(), so bindPrices changes the floor data's own
     * tags.
     */
    private List<PSCFloorModelNew.DataBean.TagBean> tagList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_home_act_psc_goods, container, false);
        context = getActivity();
        //1.设置参数
        floorData = getArguments().getParcelable("DataBean");
        //2.初始化数据
        initGridView(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads the arguments again; updateFloorData keeps them current, so a view
        // rebuild uses the latest data.
        floorData = getArguments().getParcelable("DataBean");

    }

    private Context context;
    private CustomGridView gridView;
    private GoodsTwoAdapter goodsAdapter;
    /**
     * Only identity is compared, against the task passed to onResult.
     */
    private Object pendingPriceTask;


    private void initGridView(View view) {
        gridView = (CustomGridView) view.findViewById(R.id.myGridView);
        // With no tags the grid is left without an adapter; updateFloorData can build it later
        // through this method once a view exists.
        if (floorData == null || floorData.getTag() == null || floorData.getTag().size() <= 0) {
            return;
        }
        tagList = floorData.getTag();
        goodsAdapter = new GoodsTwoAdapter(context, tagList);
        gridView.setAdapter(goodsAdapter);
        if(tagList.size() > 0) {
            requestPrices(floorData.getTag());
        }
    }

    /**
     * 价格请求
     */
    private void requestPrices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        // Starting a new task replaces pendingPriceTask, so a result still on its way from an
        // earlier task fails the identity check in onResult.
        if (tags == null || tags.size() <= 0) {
            return;
        }
        ProductPriceTask productPriceTask = new ProductPriceTask();
        productPriceTask.setOnResultListener(this);
        productPriceTask.setTagList(tags);
        productPriceTask.setId(66049);
        pendingPriceTask = productPriceTask;
        productPriceTask.execute();
    }

    @Override
    public void onDestroy() {
        // Clears the image loader's work for the activity before the fragment is destroyed.
        ImageLoader2.getInstance().clear(getActivity());
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    /**
     * Before a view exists, only the stored data and arguments change, and onCreateView builds
     * from them; with an adapter already set, the list is swapped and prices are requested again.
     */
    public void updateFloorData(PSCFloorModelNew.DataBean data) {
        floorData = data;
        if (getArguments() != null) {
            getArguments().putParcelable("DataBean", data);
        }
        if (floorData == null || floorData.getTag() == null || floorData.getTag().size() <= 0) {
            return;
        }
        tagList = floorData.getTag();
        if (goodsAdapter != null) {
            goodsAdapter.setmDataList(floorData.getTag());
            if(tagList.size() > 0) {
                requestPrices(floorData.getTag());
            }
        } else if (getView() != null) {
            initGridView(getView());
        }
    }
}
