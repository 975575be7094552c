/*
 * Fills a four-row store ranking table. Rows 0 to 2 come from data.store_rank, and row 3, the
 * user's own store, comes from the first entry of homeRankingLisD. initViews must run first to
 * fill the parallel view arrays from the id arrays. bindData hides the container on notShow or
 * missing ranking data; otherwise bindRankData fills the rows. setArrowIcon then puts an up or
 * down drawable beside each value according to its flag.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCRankingModel;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 店铺销量、销售额、利润、销售数 楼层
 */
public class StoreRankFloor extends BaseFloor {

    private LinearLayout container, myStoreContainer;
    /**
     * Parallel arrays: index i in each is row i, and index 3 is the own-store row.
     */
    private TextView[] storeNameViews = new TextView[4],
                    salesViews = new TextView[4],
                    profitViews = new TextView[4],
                    saleNumViews = new TextView[4];

    /**
     * The four id arrays list rows in the same order, so initViews can fill all arrays in one loop
     * over i.
     */
    private static final int[] storeIds = {R.id.tv_store_1, R.id.tv_store_2, R.id.tv_store_3, R.id.tv_store_4};
    private static final int[] saleIds = {R.id.tv_sale_1, R.id.tv_sale_2, R.id.tv_sale_3, R.id.tv_sale_4};
    private static final int[] profitIds = {R.id.tv_profit_1, R.id.tv_profit_2, R.id.tv_profit_3, R.id.tv_profit_4};
    private static final int[] saleNumIds = {R.id.tv_sale_num_1, R.id.tv_sale_num_2, R.id.tv_sale_num_3, R.id.tv_sale_num_4};

    private TextView rankText;
    /**
     * Used for the login check and to load the arrow drawables.
     */
    private SuningLsyBaseActivity hostActivity;

    public StoreRankFloor(SuningLsyBaseActivity activity, String title) {
        this.hostActivity = activity;
    }

    @Override
    public void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        myStoreContainer = (LinearLayout) findView(R.id.lin_my_store);
        rankText = (TextView) findView(R.id.tv_rank);
        for (int i = 0; i < 4; i++) {
            storeNameViews[i] = (TextView) findView(storeIds[i]);
            salesViews[i] = (TextView) findView(saleIds[i]);
            profitViews[i] = (TextView) findView(profitIds[i]);
            saleNumViews[i] = (TextView) findView(saleNumIds[i]);
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean datas) {
        if (datas == null) {
            return;
        }
        // notShow takes priority over any ranking data that is present.
        if (datas.getNotShow()) {
            container.setVisibility(View.GONE);
        } else if (datas.getmRankingData() != null) {
            container.setVisibility(View.VISIBLE);
            bindRankData(datas.getmRankingData());
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private void bindRankData(PSCRankingModel rankingData) {
        PSCRankingModel.DataBean data = rankingData.getData();
        // A null data bean, a null list or an empty list all hide the container, even after
        // bindData made it visible.
        if (data == null || data.getStore_rank() == null || data.getStore_rank().size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            int count;
            // At most three rows are filled, since row 3 belongs to the user's own store. For example,
            // 6 entries fill rows 0 to 2, and 2 entries fill rows 0 and 1. Rows beyond the count are
            // not cleared and keep the text from an earlier bind.
            if (data.getStore_rank().size() <= 3){
                count = data.getStore_rank().size();
            } else {
                count = 3;
            }
            for (int i = 0; i < count; i++) {
                storeNameViews[i].setText(data.getStore_rank().get(i).getStoreName());
                // Each row shows three values: OwnXlRankT, OwnMlRankT and OwnXseRankT. Each value
                // gets the arrow from its own flag: XlFlag, MlFlag and XseFlag.
                salesViews[i].setText(data.getStore_rank().get(i).getOwnXlRankT());
                profitViews[i].setText(data.getStore_rank().get(i).getOwnMlRankT());
                saleNumViews[i].setText(data.getStore_rank().get(i).getOwnXseRankT());
                setArrowIcon(salesViews[i],data.getStore_rank().get(i).getXlFlag());
                setArrowIcon(profitViews[i],data.getStore_rank().get(i).getMlFlag());
                setArrowIcon(saleNumViews[i],data.getStore_rank().get(i).getXseFlag());
            }

            // 如果用户没有登录
            if (!hostActivity.isLogin()) {
                // Login is checked on every bind, so the own-store row follows the current login
                // state.
                myStoreContainer.setVisibility(View.GONE);
            } else {
                // 我的店铺
                myStoreContainer.setVisibility(View.VISIBLE);
                // 根据销量排名展示
                if (rankingData.getHomeRankingLisD() != null && rankingData.getHomeRankingLisD().size() > 0) {
                    // rankText repeats the same OwnXlRankT value shown in salesViews[3], which is
                    // why the own-store rank follows sales.
                    rankText.setText(rankingData.getHomeRankingLisD().get(0).getOwnXlRankT());
                    storeNameViews[3].setText(rankingData.getHomeRankingLisD().get(0).getStoreName());
                    salesViews[3].setText(rankingData.getHomeRankingLisD().get(0).getOwnXlRankT());
                    profitViews[3].setText(rankingData.getHomeRankingLisD().get(0).getOwnMlRankT());
                    saleNumViews[3].setText(rankingData.getHomeRankingLisD().get(0).getOwnXseRankT());
                    setArrowIcon(salesViews[3],rankingData.getHomeRankingLisD().get(0).getXlFlag());
                    setArrowIcon(profitViews[3],rankingData.getHomeRankingLisD().get(0).getMlFlag());
                    setArrowIcon(saleNumViews[3],rankingData.getHomeRankingLisD().get(0).getXseFlag());
                } else {
                    // Logged in but with no own-store entry also hides the row.
                    myStoreContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty flag, or any value other than "1" or "-1", returns without touching the view, so an
     * arrow from an earlier bind stays. For example, "1" puts the up drawable on the right, "-1"
     * the down one, and "0" changes nothing.
     */
    private void setArrowIcon(TextView tv,String flag){
        // 1.上升 -1.下降
        if (TextUtils.isEmpty(flag)){
            return;
        }
        if ("1".equals(flag)){
            Drawable img = hostActivity.getResources().getDrawable(R.drawable.lsy_home_psc_home_up);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set first.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, img, null);
        }else if ("-1".equals(flag)){
            Drawable img = hostActivity.getResources().getDrawable(R.drawable.lsy_home_psc_home_down);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, img, null);
        }
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.MODULE_STORE_RANK;
    }

    @Override
    public int getTypeId() {
        return 33223;
    }

}
