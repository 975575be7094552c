/*
 * Shows a full review screen: on creation it reads a product and its general info from the
 * launching Intent, closes at once if no product arrived, and otherwise asks a presenter for the
 * review view and adds it under the root layout. createActionView must run before the product
 * check, since it is the only place product and generalInfo are set.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.presenter.EvaluatePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.view.EvaluateTabView;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;

public class EvaDetailActivity extends SuningLsyBaseActivity {

    private EvaluateTabView view;
    private EvaluatePresenter viewFactory;
    private EvaluateProduct product;
    private EveluateGeneralInfo generalInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView2(R.layout.cydl_eva_detail_layout, true);
        setHeaderTitle("全部评价");
        setHeaderActionVisible(false);
        LinearLayout mRootView = (LinearLayout) findViewById(R.id.eva_detail_root);
        createActionView();
        // A missing product extra or a null Intent leaves product null, so the screen finishes
        // without building any view.
        if(product == null){
            finish();
        }else {
            if (null == view) {
                // The presenter is built only when absent; generalInfo may be null and is passed
                // through unchanged.
                if(viewFactory == null){
                    viewFactory = new EvaluatePresenter(this, product, generalInfo);
                }
                view = viewFactory.getEvaluateView();
            }
            mRootView.addView(view);

        }
    }

    private void createActionView() {
        Intent intent = getIntent();
        if(intent != null){
            // An absent key yields null; an extra of another type makes the cast throw.
            product = (EvaluateProduct) intent.getSerializableExtra("EvaluateProduct");
            generalInfo = (EveluateGeneralInfo) intent.getSerializableExtra("EveluateGeneralInfo");
        }
    }
}
