/*
 * Shows a ranking floor: a gallery of ranking pages fed by a RangkingAdapter, with three sort
 * labels above it, each with an arrow. initViews must run first. It finds the views, creates the
 * adapter and wires the listeners. Tapping a label moves the gallery to a fixed position, and the
 * gallery's selection callback then shows the arrow for that position. bindData pushes ranking,
 * price and image data into the adapter and returns the gallery to position 0. bindActivity sets
 * the gallery height from a fixed ratio.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.GalleryFlow;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.adapter.RangkingAdapter;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCRankingModel;
import com.mivaro.mobile.home.utils.ListScrollHelper;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 型号、品牌、销量排名楼层
 */
public class RankingFloor extends BaseFloor implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Its selected position, 0 to 2, is what both the label taps and the arrow display are keyed
     * on.
     */
    private GalleryFlow gallery;
    private LinearLayout sortContainer;
    private TextView modelText, brandText, salesText;// 型号、品牌、销售额排名 TextView
    private ImageView modelIcon, brandIcon, salesIcon;// 型号、品牌、销售额排名 箭头
    private RangkingAdapter adapter;
    private List<PSCRankingModel.DataBean.ModelRankBean> rankItems = new ArrayList<>();
    private List<String> rankNames = new ArrayList<>();
    /**
     * Used to build the adapter and to size the gallery; it is set once at construction.
     */
    private final SuningLsyBaseActivity hostActivity;
    private final String title;

    public RankingFloor(SuningLsyBaseActivity activity, String title) {
        this.hostActivity = activity;
        this.title = title;
    }

    @Override
    public void initViews() {
        sortContainer = (LinearLayout) findView(R.id.lin);
        modelText = (TextView) findView(R.id.tvModel);
        brandText = (TextView) findView(R.id.tvBrand);
        salesText = (TextView) findView(R.id.tvSales);
        modelIcon = (ImageView) findView(R.id.ivModel);
        brandIcon = (ImageView) findView(R.id.ivBrand);
        salesIcon = (ImageView) findView(R.id.ivSales);
        gallery = (GalleryFlow) findView(R.id.gallery);
        // All three labels share onClick, which tells them apart by view id.
        modelText.setOnClickListener(this);
        brandText.setOnClickListener(this);
        salesText.setOnClickListener(this);
        // The adapter only exists after initViews, so bindData or onClick before it would find
        // null fields.
        adapter = new RangkingAdapter(hostActivity);
        gallery.setAdapter(adapter);
        // Swipes and label taps both reach onItemSelected, so the arrows follow the gallery
        // whichever way it moves.
        gallery.setOnItemSelectedListener(this);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        // The height comes from the activity held since construction, not from the parameter.
        ListScrollHelper.setHeightByRatio(hostActivity, gallery, 0.7638889F);
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean datas) {
        if (datas == null) {
            return;
        }
        // A notShow flag hides the sort container without touching the adapter's data.
        if (datas.getNotShow()) {
            sortContainer.setVisibility(View.GONE);
        } else {
            bindRanking(datas);
        }
    }

    private void bindRanking(PSCFloorModelNew.DataBean datas) {
        // Missing ranking data hides the container too, so the floor is visible only when there is
        // something to rank.
        if (datas.getmRankingData() != null) {
            sortContainer.setVisibility(View.VISIBLE);
            adapter.setData(datas.getmRankingData().getData());
            // Each bind starts back at position 0, the sales page.
            gallery.setSelection(0);
            // Price and image data are optional and are only passed on when present; the adapter
            // is not told when they are missing.
            if (datas.getmRankingPriceData() != null) {
                adapter.setPrice(datas.getmRankingPriceData());
            }
            if (datas.getmRankingImageUrls() != null) {
                adapter.setPic(datas.getmRankingImageUrls());
            }
        } else {
            sortContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTypeId() {
        return 33222;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.MODULE_RANKING;
    }

    @Override
    public void onClick(View v) {
        // Sales maps to 0, model to 1 and brand to 2, matching the cases in showSortArrow; tapping
        // the brand label selects position 2 and shows only the brand arrow.
        int id = v.getId();
        if (id == R.id.tvSales) {
            gallery.setSelection(0);
        } else if (id == R.id.tvModel) {
            gallery.setSelection(1);
        } else if (id == R.id.tvBrand) {
            gallery.setSelection(2);
        }
    }

    private void showSortArrow(int position) {
        // Each handled position leaves exactly one arrow visible. Any other position falls to
        // default and leaves the arrows unchanged.
        switch (position) {
            case 0:
                modelIcon.setVisibility(View.GONE);
                brandIcon.setVisibility(View.GONE);
                salesIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                modelIcon.setVisibility(View.VISIBLE);
                brandIcon.setVisibility(View.GONE);
                salesIcon.setVisibility(View.GONE);
                break;
            case 2:
                modelIcon.setVisibility(View.GONE);
                brandIcon.setVisibility(View.VISIBLE);
                salesIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showSortArrow(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
