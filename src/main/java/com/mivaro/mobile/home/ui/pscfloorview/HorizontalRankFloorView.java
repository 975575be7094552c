/*
 * Shows a horizontally scrolling rank list of products and reports each product's exposure.
 * initViews builds the RecyclerView with a horizontal layout manager, installs a
 * ProductListAdapter and registers an exposure callback. bindData then stores the floor code and
 * the first tag's tracking values and hands the rank list to the adapter. The callback reads
 * trickPoint, elementName and modelFullCode from fields when it fires, so exposures reported while
 * trickPoint is still empty are dropped.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mivaro.mobile.home.adapter.ProductListAdapter;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCHomeProductModel2;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.ExposureEvent;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.utils.DataUtils2;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * Horizontally scrolling product rank floor.
 */
public class HorizontalRankFloorView extends BaseFloor implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    private final SuningLsyBaseActivity activity;
    private ProductListAdapter rankAdapter;
    private ImageView emptyImage;
    /**
     * Tracking value from the first tag; exposure reporting is skipped while it is empty.
     */
    private String trickPoint;
    private String elementName;
    private String modelFullCode;
    private final int initialIndex = 0;
    private int pageNumber = 1;

    public HorizontalRankFloorView(SuningLsyBaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void initViews() {
        RecyclerView rankList = (RecyclerView) findView(R.id.rl_share_method);
        emptyImage = (ImageView) findView(R.id.img_empty);
        // Vertical scrolling is refused so the list only moves sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankList.setLayoutManager(layoutManager);
        rankAdapter = new ProductListAdapter(activity);
        rankList.setAdapter(rankAdapter);
        rankAdapter.setExposureListener(new ExposureEvent<PSCHomeProductModel2.DataBean.RankCmmdtyListBean>() {
            @Override
            public void onExposure(PSCHomeProductModel2.DataBean.RankCmmdtyListBean data, int position) {
                if (data == null || TextUtils.isEmpty(trickPoint)){
                    return;
                }
                // Floor code followed by the rank, padded to two digits.
                String code;
                int rank = position + 1;
                if (rank < 10){
                    // Position 3 gives rank 4 and code modelFullCode + "04"; position 11 gives
                    // rank 12 and code modelFullCode + "12".
                    code = modelFullCode + "0" + rank;
                }else {
                    code = modelFullCode + rank;
                }
                ClickTracker.trackExposure(TrackConstants.RANK_EXPOSURE, trickPoint, code, data.getPartNumber(), data.getSupplierCode(), elementName);
            }
        });
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        if (data == null) {
            return;
        }
        modelFullCode = data.getModelFullCode();
        // The tracking fields are only overwritten when the first tag exists, so an empty tag list
        // keeps the values from an earlier bind.
        if (DataUtils2.isNotEmpty(data.getTag()) && data.getTag().get(0) != null) {
            trickPoint = data.getTag().get(0).getTrickPoint();
            elementName = data.getTag().get(0).getElementName();
        }
        if (data.getDataBeanHeng() != null) {
            // The empty image is hidden once rank data arrives and nothing here shows it again;
            // without rank data the adapter keeps its earlier products.
            emptyImage.setVisibility(View.GONE);
            rankAdapter.setProducts(data.getDataBeanHeng().getRankCmmdtyList(),trickPoint);
        }

    }

    @Override
    public int getTypeId() {
        return 33230;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.HORIZONTAL_RANK_FLOOR;
    }

    /**
     * These listener methods are empty, so clicks and selections on this floor do nothing here.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
