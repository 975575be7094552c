/*
 * Fetches classes for the label codes it is given and shows them in a grid where the user can
 * check up to 30. It then passes the labels and the chosen class codes on to
 * WishListBrandActivity. onCreate builds the views and listeners, reads the "labels" extra and
 * calls requestClasses. A successful class load installs the adapter and starts requestWishStatus,
 * whose result is merged into classList by class code. The item click handler keeps each
 * WishBrand's check status and selectedClasses in step. When the brand screen returns RESULT_OK,
 * this screen returns RESULT_OK too and finishes.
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
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.WishlistLabelAdapter;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishBrand;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishItem;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.RecommendGoodsTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.WishListTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WishListClassActivity extends SuningBaseActivity {

    private EbuyGridView gridView;
    private Button nextButton;

    private String labels;
    /**
     * Empty until the class request succeeds, then replaced by the returned list; the click
     * handler reads it by grid position.
     */
    private List<WishBrand> classList = new ArrayList<>();
    /**
     * Checked entries in the order they were tapped; this order sets the order of codes in the
     * "classes" extra.
     */
    private List<WishBrand> selectedClasses = new ArrayList<>();

    /**
     * Upper bound checked before each add; it is static and not final, so every instance shares
     * it.
     */
    private static int maxClassCount = 30;
    /**
     * Class code mapped to a WishItem; stays null until the wish status request succeeds.
     */
    private Map<String, Object> statusMap;
    private WishlistLabelAdapter classAdapter;
    /**
     * Matched in onActivityResult to recognise the result coming back from the brand screen.
     */
    private static int requestCodeBrand = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_wishlist_class, true);
        setHeaderTitle(R.string.myebuy_wishlist);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);

        initViews();
        initListeners();

        // Colon-joined label codes from WishListLabelActivity, or null if the extra is absent;
        // passed unchanged to the task and forwarded later.
        labels = getIntent().getStringExtra("labels");
        requestClasses(labels);

        // getStatisticsTitle returns an empty string, so the page name is empty.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_wishlist_class));

    }

    private void initViews() {
        gridView = (EbuyGridView) findViewById(R.id.gv_class);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Starts disabled, so Next cannot be pressed before anything is checked; each tap
        // re-evaluates it.
        nextButton.setEnabled(false);
    }

    private void initListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WishBrand currentClass = classList.get(position);

                StatisticsTools.setClickEvent(currentClass.getId() + "");
                StatisticsTools.setSPMClick("139",
                        "13",
                        currentClass.getId() + "", null, null);

                // Checked status 1 means selected: a tap unchecks and removes it. Otherwise the
                // class is added unless 30 are already selected, in which case only a toast
                // appears. With 30 selected, tapping a 31st leaves the size at 30 and the button
                // enabled.
                if (currentClass.getCheckStatus() == 1) {
                    currentClass.setCheckStatus(0);
                    selectedClasses.remove(currentClass);
                } else {
                    if(selectedClasses.size() >= maxClassCount){
                        displayToast(getString(R.string.myebuy_wishlist_much_class));

                    } else {
                        currentClass.setCheckStatus(1);
                        selectedClasses.add(currentClass);
                    }

                }
                nextButton.setEnabled(selectedClasses.size() > 0 ? true : false);
                // Hands the adapter the grid child at this index so only that cell is redrawn
                // instead of the whole grid.
                View childView = gridView.getChildAt(position);
                classAdapter.refreshStatus(position, childView);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391351");
                StatisticsTools.setSPMClick("139",
                        "13",
                        "1391351", null, null);

                // Joins codes with ":" and no trailing separator; codes A, B, C give "A:B:C".
                // Selection is never empty here because the button is disabled at zero.
                StringBuilder classBuilder = new StringBuilder();
                for (int i = 0; i < selectedClasses.size(); i++) {
                    if (i == 0) {
                        classBuilder = new StringBuilder(selectedClasses.get(i).getClassCode());
                    } else {
                        classBuilder.append(":").append(selectedClasses.get(i).getClassCode());
                    }
                }
                Intent intent = new Intent(WishListClassActivity.this, WishListBrandActivity.class);
                intent.putExtra("labels", labels);
                intent.putExtra("classes", classBuilder.toString());
                // The brand screen's outcome comes back through onActivityResult with
                // requestCodeBrand.
                startActivityForResult(intent, requestCodeBrand);
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    private void requestClasses(final String labels) {
        // Empty strings stand in when either service is unavailable, so the task is still built.
        String custNum = getUserService() != null ? getUserService().getCustNum() : "";
        String deviceId = getDeviceInfoService() != null ? getDeviceInfoService().deviceId : "";
        RecommendGoodsTask classesTask = new RecommendGoodsTask(custNum, deviceId, labels, "");
        classesTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Results arriving while the activity is finishing are dropped, so no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Status is requested only after a successful class load; its callback merges
                    // into classList and refreshes classAdapter, both assigned on the next lines.
                    requestWishStatus();
                    // On failure nothing is assigned, so the grid stays empty and Next stays
                    // disabled.
                    classList = (List<WishBrand>) result.getData();
                    classAdapter = new WishlistLabelAdapter(WishListClassActivity.this, classList);
                    gridView.setAdapter(classAdapter);
                }
            }
        });
        classesTask.execute();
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
                    // Redraws the whole grid so merged pictures and hints appear.
                    classAdapter.notifyDataSetChanged();
                }
            }
        });
        task.execute();
    }

    // Copies picture and hint of matching entries in statusMap onto the classes, keyed by class code.
    private void mergeWishStatus() {
        // Classes with no entry in statusMap keep their own picture and hint; matching values are
        // cast to WishItem.
        for (int i = 0; i < classList.size(); i++) {
            if (statusMap.containsKey(classList.get(i).getClassCode())) {
                WishItem labelItem = (WishItem) statusMap.get(classList.get(i).getClassCode());
                classList.get(i).setPicUrl(labelItem.getPicUrl());
                classList.get(i).setTrickPoint(labelItem.getTrickPoint());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful brand result closes this screen; any other result leaves it open with
        // the selections intact.
        if (requestCode == requestCodeBrand && resultCode == Activity.RESULT_OK) {
            // Passes success back to WishListLabelActivity, which finishes on RESULT_OK for
            // requestCodeClass.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records the back click before default handling and returns the base class's result
        // unchanged.
        StatisticsTools.setClickEvent("1391352");
        StatisticsTools.setSPMClick("139",
                "13",
                "1391352", null, null);
        return super.onBackKeyPressed();
    }
}
