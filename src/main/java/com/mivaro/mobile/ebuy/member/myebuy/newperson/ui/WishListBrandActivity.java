/*
 * Lets a new member choose brands for the wish list after labels and categories were picked
 * earlier. onCreate reads the labels and classes extras and calls loadBrands, which asks
 * RecommendGoodsTask for brands and shows those that have a name in the grid. Taps toggle a brand
 * in selectedBrands, up to maxBrandCount. Next saves the colon-joined brand codes and Skip saves
 * an empty string, both through saveWishList. A successful save returns RESULT_OK and closes the
 * page; a failed one leaves it open.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.WishlistBrandAdapter;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishBrand;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.RecommendGoodsTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.c.SaveWishListTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿品牌信息
 */
public class WishListBrandActivity extends SuningBaseActivity {


    private EbuyGridView brandGrid;
    private Button nextButton;
    private Button skipButton;


    private WishlistBrandAdapter adapter;
    private String labels;
    private String categories;
    /**
     * brandList is the raw server list. displayedBrands is the named subset and the same list
     * object the adapter shows, so grid positions index it. selectedBrands holds the checked
     * entries in tap order.
     */
    private List<WishBrand> brandList = new ArrayList<>();
    private List<WishBrand> displayedBrands = new ArrayList<>();
    private List<WishBrand> selectedBrands = new ArrayList<>();

    /**
     * Upper limit on selectedBrands; it is static, so one value is shared by all instances.
     */
    private static int maxBrandCount = 150;

    @Override
    public String getStatisticsTitle() {
        return "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_wishlist_brand, true);
        setHeaderTitle(R.string.myebuy_wishlist);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);
        initViews();
        bindListeners();
        // Read after bindListeners but before loadBrands, which needs them; saveWishList reads the
        // same fields later.
        labels = getIntent().getStringExtra("labels");
        categories = getIntent().getStringExtra("classes");
        loadBrands(labels, categories);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_wishlist_brand));
    }

    private void initViews() {
        brandGrid=findViewById(R.id.gv_brand);
        nextButton=findViewById(R.id.btn_next);
        skipButton=findViewById(R.id.btn_skip);
    }

    private void bindListeners() {
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes displayedBrands because the adapter was built over that same
                // list.
                WishBrand info = displayedBrands.get(position);
                // A check status of 1 marks a selected brand. Unchecking is always allowed. With
                // 150 brands already selected, tapping an unchecked brand only shows the limit
                // toast.
                if (info.getCheckStatus() == 1) {
                    info.setCheckStatus(0);
                    selectedBrands.remove(info);
                } else if (selectedBrands.size() >= maxBrandCount) {
                    displayToast(getString(R.string.myebuy_wishlist_much_brand));
                } else {
                    info.setCheckStatus(1);
                    selectedBrands.add(info);
                }
                // Redraws the grid so the changed check status becomes visible.
                adapter.notifyDataSetChanged();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391402");
                StatisticsTools.setSPMClick("139", "14", "1391402", null, null);
                // An empty selection only shows a toast; saving with no brands happens through
                // Skip.
                if (selectedBrands.size() == 0) {
                    displayToast(R.string.myebuy_wishlist_unselected_brand);
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Joins the codes in tap order with colons and no trailing separator: codes A,
                    // B, C give A:B:C, and a single code A gives A.
                    for (int i = 0; i < selectedBrands.size(); i++) {
                        if (i == 0) {
                            builder = new StringBuilder(selectedBrands.get(i).getBrandCode());
                        } else {
                            builder.append(":").append(selectedBrands.get(i).getBrandCode());
                        }
                    }
                    saveWishList(builder.toString());
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391403");
                StatisticsTools.setSPMClick("139", "14", "1391403", null, null);
                saveWishList("");
            }
        });
    }

    private void loadBrands(String parameter, String homeFloorNumber) {
        String custNum = "";
        // Without a user or device service the request still goes out, with empty u or c values.
        if (getUserService() != null) {
            custNum = getUserService().getCustNum();
        }
        String deviceId = "";
        if (getDeviceInfoService() != null) {
            deviceId = getDeviceInfoService().deviceId;
        }
        // labels is sent as parameter and categories as homeFloorNumber.
        RecommendGoodsTask task = new RecommendGoodsTask(custNum, deviceId,
                parameter, homeFloorNumber);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Results that arrive once the activity is finishing are ignored, so no grid or
                // toast is touched on a closing page.
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {
                    brandList = (List<WishBrand>) result.getData();
                    // Brands without a name are dropped. If none are left, the adapter is still
                    // created, over an empty list.
                    if (brandList != null && brandList.size() > 0) {
                        for (int i = 0; i < brandList.size(); i++) {
                            if (!TextUtils.isEmpty(brandList.get(i).getBrandName())) {
                                displayedBrands.add(brandList.get(i));
                            }
                        }
                        adapter = new WishlistBrandAdapter(WishListBrandActivity.this, displayedBrands);
                        brandGrid.setAdapter(adapter);
                    }
                } else {
                    // Any failure, whether a network error or an unaccepted reply, shows a toast
                    // and leaves the grid without an adapter.
                    displayToast(R.string.login_rebind_verify_code_R0099);
                }
            }

        });
        task.execute();
    }

    /** 新人权益-保存许愿品类信息
     * @param brandCode   选中的品牌编码
     */
    private void saveWishList(String brandCode) {
        // labels and categories are sent unchanged as venueCode and categoryCode, alongside the
        // joined brand codes.
        SaveWishListTask task = new SaveWishListTask(labels, categories, brandCode);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (isFinishing()) {
                    return;
                }
                if (result.isSuccess()) {
                    displayToast(R.string.myebuy_wishlist_save_success);
                    // RESULT_OK tells the caller that the wish list was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the page stays open with the selections intact, so the user can
                    // press Next or Skip again.
                    displayToast(R.string.myebuy_wishlist_save_failed);
                }
            }
        });
        task.execute();
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records the back press for statistics before the default back handling runs.
        StatisticsTools.setClickEvent("1391401");
        StatisticsTools.setSPMClick("139", "14", "1391401", null, null);
        return super.onBackKeyPressed();
    }



}
