/*
 * Shows a sales ranking as a swipeable gallery with three header tabs, each with its own arrow.
 * Tapping a tab selects a fixed gallery position. The gallery's selection callback then shows only
 * the arrow for that position, so tabs and arrows stay in step whether the user taps or swipes.
 * bindData hides the floor when the data is marked not-to-show or has no ranking data. Otherwise
 * it loads ranking, price and image data into the adapter and resets to the first position.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.GalleryFlow;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.adapter.RangkingAdapter;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCRankingModel;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesRankingFloorView extends BaseFloorView implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private final SuningActivity activity;
    private final String floorCode;

    private LinearLayout container;
    private RangkingAdapter adapter;
    private GalleryFlow galleryFlow;
    private List<PSCRankingModel.DataBean.ModelRankBean> rankModels = new ArrayList<PSCRankingModel.DataBean.ModelRankBean>();
    private TextView modelText;
    private TextView brandText;
    private TextView salesText;
    private ImageView modelArrow;
    private ImageView brandArrow;
    private ImageView salesArrow;
    private List<String> rankNames = new ArrayList<>();

    public SalesRankingFloorView(SuningActivity activity, String floorCode) {
        this.activity = activity;
        this.floorCode = floorCode;
    }

    @Override
    protected int getFloorId() {
        return 33222;
    }

    @Override
    protected void initViews() {

        container = (LinearLayout) findView(R.id.lin);
        modelText = (TextView) findView(R.id.tvModel);
        brandText = (TextView) findView(R.id.tvBrand);
        salesText = (TextView) findView(R.id.tvSales);
        modelArrow = (ImageView) findView(R.id.ivModel);
        brandArrow = (ImageView) findView(R.id.ivBrand);
        salesArrow = (ImageView) findView(R.id.ivSales);
        galleryFlow = (GalleryFlow) findView(R.id.gallery);
        modelText.setOnClickListener(this);
        brandText.setOnClickListener(this);
        salesText.setOnClickListener(this);

        // The adapter and listeners are attached once here, and later binds only push new data
        // into the same adapter.
        adapter = new RangkingAdapter(activity, imageLoader);
        galleryFlow.setAdapter(adapter);
        galleryFlow.setOnItemSelectedListener(this);
    }

    @Override
    protected void onAttach(SuningActivity activity) {

        // Resizes the gallery by a fixed ratio through the activity stored in the field, not the
        // one passed to this method.
        SuningFunctionUtils.initWidgetDimens(this.activity, galleryFlow, 0.7638889f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_22;
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data == null) {
            return;
        }
        // The floor's not-show flag hides the whole container without touching adapter data.
        boolean isEmpty = data.getNotShow();
        if (isEmpty) {
            container.setVisibility(View.GONE);
        } else {
            showRanking(data);
        }
    }

    private void showRanking(PSCFloorModelNew.DataBean data) {
        if (data.getmRankingData() != null) {
            container.setVisibility(View.VISIBLE);
            // Ranking rows go in first. Selecting position 0 then returns the gallery, and through
            // onItemSelected the arrows, to the sales tab on every bind.
            adapter.setData(data.getmRankingData().getData());
            galleryFlow.setSelection(0);
            // Price and picture data are pushed only when present, so a null value leaves the
            // adapter's previous price or image data in place.
            if (data.getmRankingPriceData() != null) {
                adapter.setPrice(data.getmRankingPriceData());
            }
            if (data.getmRankingImageUrls() != null) {
                adapter.setPic(data.getmRankingImageUrls());
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab-to-position mapping: sales is 0, model is 1, brand is 2. This must match
        // updateSortArrows. For example, tapping brand selects 2, and the selection event shows
        // only the brand arrow.
        switch (v.getId()) {
            case R.id.tvModel:
                galleryFlow.setSelection(1);
                break;
            case R.id.tvBrand:
                galleryFlow.setSelection(2);
                break;
            case R.id.tvSales:
                galleryFlow.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one arrow is visible for positions 0 to 2. Any other position leaves the arrows as
     * they were.
     */
    private void updateSortArrows(int position) {
        switch (position) {
            case 0:
                modelArrow.setVisibility(View.GONE);
                brandArrow.setVisibility(View.GONE);
                salesArrow.setVisibility(View.VISIBLE);
                break;
            case 1:
                modelArrow.setVisibility(View.VISIBLE);
                brandArrow.setVisibility(View.GONE);
                salesArrow.setVisibility(View.GONE);
                break;
            case 2:
                modelArrow.setVisibility(View.GONE);
                brandArrow.setVisibility(View.VISIBLE);
                salesArrow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateSortArrows(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
