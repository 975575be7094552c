/*
 * Shows a store sales ranking table of up to four rows. Each row has the store name and three rank
 * texts, and each rank can carry an up or down arrow. bindData shows the table only when the data
 * is not marked not-to-show and has ranking data with at least one store entry. When the user is
 * logged in and the data has a home-store entry, that entry overwrites row 3 and fills the rank
 * text, and the my-store section is shown. setRankArrow turns each entry's flag into the arrow
 * drawn after the text.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCRankingModel;

/**
 * 门店销量排名楼层
 */
public class StoreRankFloorView extends BaseFloorView {

    /**
     * The four id arrays are parallel: index i in each one names a column of table row i.
     */
    private static final int[] storeNameIds = {R.id.tv_store_1, R.id.tv_store_2, R.id.tv_store_3, R.id.tv_store_4};
    private static final int[] saleIds = {R.id.tv_sale_1, R.id.tv_sale_2, R.id.tv_sale_3, R.id.tv_sale_4};
    private static final int[] profitIds = {R.id.tv_profit_1, R.id.tv_profit_2, R.id.tv_profit_3, R.id.tv_profit_4};
    private static final int[] saleNumIds = {R.id.tv_sale_num_1, R.id.tv_sale_num_2, R.id.tv_sale_num_3, R.id.tv_sale_num_4};

    private LinearLayout container;
    private LinearLayout myStoreLayout;//我的门店
    private TextView rankText;
    private TextView[] storeNameViews = new TextView[4];
    private TextView[] saleViews = new TextView[4];
    private TextView[] profitViews = new TextView[4];
    private TextView[] saleNumViews = new TextView[4];
    private SuningActivity activity;

    public StoreRankFloorView(SuningActivity activity, String floorCode) {
        this.activity = activity;
    }

    @Override
    protected int getFloorId() {
        return 33223;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_23;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        myStoreLayout = (LinearLayout) findView(R.id.lin_my_store);
        rankText = (TextView) findView(R.id.tv_rank);
        for (int i = 0; i < 4; ++i) {
            storeNameViews[i] = (TextView) findView(storeNameIds[i]);
            saleViews[i] = (TextView) findView(saleIds[i]);
            profitViews[i] = (TextView) findView(profitIds[i]);
            saleNumViews[i] = (TextView) findView(saleNumIds[i]);

        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data == null) {
            return;
        }
        boolean isEmpty = data.getNotShow();
        if (isEmpty) {
            container.setVisibility(View.GONE);
        } else {
            if (data.getmRankingData() != null) {
                container.setVisibility(View.VISIBLE);
                showRanking(data.getmRankingData());
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    private void showRanking(PSCRankingModel data) {
        PSCRankingModel.DataBean dataBean = data.getData();
        if (dataBean == null || dataBean.getStore_rank() == null || !(dataBean.getStore_rank().size() > 0)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // Row count is capped at four. For example, 6 entries fill rows 0 to 3, while 2
            // entries fill rows 0 and 1 and leave rows 2 and 3 with their earlier text.
            int count = dataBean.getStore_rank().size() <= 4 ? dataBean.getStore_rank().size() : 4;
            for (int i = 0; i < count; ++i) {
                storeNameViews[i].setText(dataBean.getStore_rank().get(i).getStoreName());
                saleViews[i].setText(dataBean.getStore_rank().get(i).getOwnXlRankT());
                profitViews[i].setText(dataBean.getStore_rank().get(i).getOwnMlRankT());
                saleNumViews[i].setText(dataBean.getStore_rank().get(i).getOwnXseRankT());
                setRankArrow(saleViews[i], dataBean.getStore_rank().get(i).getXlFlag());
                setRankArrow(profitViews[i], dataBean.getStore_rank().get(i).getMlFlag());
                setRankArrow(saleNumViews[i], dataBean.getStore_rank().get(i).getXseFlag());
            }


            // The login check runs on every bind, so logging out hides the my-store section the
            // next time data is bound.
            if (!activity.isLogin()) {
                myStoreLayout.setVisibility(View.GONE);
            } else {
                myStoreLayout.setVisibility(View.VISIBLE);
                if (data.getHomeRankingLisD() != null && data.getHomeRankingLisD().size() > 0) {
                    // The rank text shows the home store's sales rank, the same value written into
                    // row 3's sales column.
                    rankText.setText(data.getHomeRankingLisD().get(0).getOwnXlRankT());
                    // Row 3 is overwritten even when the store list already filled it, so with
                    // four or more entries the fourth listed store is replaced by the home store.
                    storeNameViews[3].setText(data.getHomeRankingLisD().get(0).getStoreName());
                    saleViews[3].setText(data.getHomeRankingLisD().get(0).getOwnXlRankT());
                    profitViews[3].setText(data.getHomeRankingLisD().get(0).getOwnMlRankT());
                    saleNumViews[3].setText(data.getHomeRankingLisD().get(0).getOwnXseRankT());

                    setRankArrow(saleViews[3], data.getHomeRankingLisD().get(0).getXlFlag());
                    setRankArrow(profitViews[3], data.getHomeRankingLisD().get(0).getMlFlag());
                    setRankArrow(saleNumViews[3], data.getHomeRankingLisD().get(0).getXseFlag());
                } else {
                    myStoreLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Flag "1" puts an up arrow after the text and "-1" a down arrow. An empty or other flag
     * returns with the existing drawable kept, so an arrow from an earlier bind stays.
     */
    private void setRankArrow(TextView textView, String flag) {
        if (TextUtils.isEmpty(flag)) {
            return;
        } else {
            if ("1".equals(flag)) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.psc_home_up);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first, or the arrow would not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            } else if ("-1".equals(flag)) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.psc_home_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

}
