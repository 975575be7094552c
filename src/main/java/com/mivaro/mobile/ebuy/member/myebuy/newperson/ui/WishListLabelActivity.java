/*
 * Opens the wish list flow: fetches labels, shows them in a grid and lets the user check up to 6.
 * The label codes are then sent to WishListClassActivity. onCreate builds views and listeners and
 * calls requestLabels. Its success installs the adapter and starts requestWishStatus, whose result
 * is merged into labelList by label code. Checked status on each WishBrand and selectedLabels are
 * kept in step by the click handler. When the class screen reports RESULT_OK, a
 * "sp_has_save_wishlist" preference is set to true and this screen finishes.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.WishlistLabelAltAdapter;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishBrand;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishItem;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.RecommendGoodsTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.WishListTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WishListLabelActivity extends SuningBaseActivity {

    private EbuyGridView gridView;
    private Button nextButton;

    /**
     * Empty until the label request succeeds, then replaced by the returned list, which is indexed
     * by grid position on click.
     */
    private List<WishBrand> labelList = new ArrayList<>();
    /**
     * Checked labels in tap order; this order decides the order of codes sent to the class screen.
     */
    private List<WishBrand> selectedLabels = new ArrayList<>();
    /**
     * Label code mapped to a WishItem; null until the wish status request succeeds.
     */
    private Map<String, Object> statusMap;
    private WishlistLabelAltAdapter labelAdapter;

    /**
     * Matched in onActivityResult to recognise the class screen's result.
     */
    private static int requestCodeClass = 1002;

    /**
     * Static, non-final cap shared by every instance; reaching it blocks further checks with a
     * toast.
     */
    private static int maxLabelCount = 6;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_wishlist_label, true);
        setHeaderTitle(R.string.myebuy_wishlist);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);

        initViews();
        initListeners();
        requestLabels();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_wishlist_label));
    }

    private void initViews() {
        gridView = (EbuyGridView) findViewById(R.id.gv_label);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Disabled until at least one label is checked; each tap re-evaluates it.
        nextButton.setEnabled(false);
    }

    private void initListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WishBrand currentLabel = labelList.get(position);

                StatisticsTools.setClickEvent(currentLabel.getId() + "");
                StatisticsTools.setSPMClick("139",
                        "12",
                        currentLabel.getId() + "", null, null);

                // A checked label (status 1) is unchecked and removed. An unchecked one is added
                // unless 6 are already selected, in which case only a toast is shown and the count
                // stays at 6.
                if (currentLabel.getCheckStatus() == 1) {
                    currentLabel.setCheckStatus(0);
                    selectedLabels.remove(currentLabel);
                } else {
                    if(selectedLabels.size() >= maxLabelCount){
                        displayToast(getString(R.string.myebuy_wishlist_much_lable));

                    } else {
                        currentLabel.setCheckStatus(1);
                        selectedLabels.add(currentLabel);
                    }
                }
                nextButton.setEnabled(selectedLabels.size() > 0 ? true : false);
                // The adapter redraws only the grid child at this index rather than the whole
                // grid.
                View childView = gridView.getChildAt(position);
                labelAdapter.refreshStatus(position, childView);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391210");
                StatisticsTools.setSPMClick("139",
                        "12",
                        "1391210", null, null);

                // Produces codes joined by ":" with no trailing separator, for example "A:B". It
                // never runs empty, because Next is disabled at zero selections.
                StringBuilder labelBuilder = new StringBuilder();
                for (int i = 0; i < selectedLabels.size(); i++) {
                    if (i == 0) {
                        labelBuilder = new StringBuilder(selectedLabels.get(i).getLabelCode());
                    } else {
                        labelBuilder.append(":").append(selectedLabels.get(i).getLabelCode());
                    }
                }
                Intent intent = new Intent(WishListLabelActivity.this, WishListClassActivity.class);
                intent.putExtra("labels", labelBuilder.toString());
                // The class screen returns through onActivityResult with requestCodeClass.
                startActivityForResult(intent, requestCodeClass);
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    private void requestLabels() {
        // Falls back to empty strings when a service is unavailable so the request is still made.
        String custNum = getUserService() != null ? getUserService().getCustNum() : "";
        String deviceId = getDeviceInfoService() != null ? getDeviceInfoService().deviceId : "";
        // Passes an empty label argument, unlike the class screen, which passes its label codes in
        // this position.
        RecommendGoodsTask labelTask = new RecommendGoodsTask(custNum, deviceId, "", "");
        labelTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Ignores results delivered after the activity starts finishing, so views are not
                // touched.
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Wish status is fetched only after labels load; its callback merges into
                    // labelList and refreshes labelAdapter, which are set just below.
                    requestWishStatus();
                    // On failure the grid stays empty and Next stays disabled.
                    labelList = (List<WishBrand>) result.getData();
                    labelAdapter = new WishlistLabelAltAdapter(WishListLabelActivity.this, labelList);
                    gridView.setAdapter(labelAdapter);
                }
            }
        });
        labelTask.execute();
    }

    private void requestWishStatus() {
        WishListTask task = new WishListTask();
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {
                    statusMap = (Map<String, Object>) result.getData();
                    mergeWishStatus();
                    // Redraws every cell so merged pictures and hints appear.
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
        task.execute();
    }

    // Copies picture and hint of matching entries in statusMap onto the labels, keyed by label code.
    private void mergeWishStatus() {
        // Labels absent from statusMap keep their own values; matching entries are cast to
        // WishItem.
        for (int i = 0; i < labelList.size(); i++) {
            if (statusMap.containsKey(labelList.get(i).getLabelCode())) {
                WishItem labelItem = (WishItem) statusMap.get(labelList.get(i).getLabelCode());
                labelList.get(i).setPicUrl(labelItem.getPicUrl());
                labelList.get(i).setTrickPoint(labelItem.getTrickPoint());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the class screen counts; a cancel leaves this screen open.
        if (requestCode == requestCodeClass && resultCode == Activity.RESULT_OK) {
            // Stores the flag through the shared preference helper before closing, so the saved
            // state persists after this screen is gone.
            SuningSP.getInstance().putPreferencesVal("sp_has_save_wishlist", true);
            finish();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records the back click, then returns whatever the base class's back handling returns.
        StatisticsTools.setClickEvent("1391211");
        StatisticsTools.setSPMClick("139",
                "12",
                "1391211", null, null);
        return super.onBackKeyPressed();
    }

}
