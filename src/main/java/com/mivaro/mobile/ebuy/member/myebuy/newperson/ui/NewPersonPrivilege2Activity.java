/*
 * Shows the new-member privileges passed in by the caller as a grid, and opens an
 * environment-specific web page from the save-money-strategy link. onCreate chooses pageUrl,
 * builds the views, then fills the page statistics. The privilege list comes from the intent's
 * privileges extra and is rendered by RightItemAdapter.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.RightItemAdapter;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

/**
 * 新人权益页面
 */
public class NewPersonPrivilege2Activity extends SuningBaseActivity {
    private String pageUrl;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_myebuy_newperson_privilege, true);
        setHeaderTitle(R.string.myebuy_new_person_privilege);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);
        // Only prd, pre and prexg set pageUrl, compared without regard to case. In any other
        // environment it stays null, and the click passes null to openAdPage.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://sale.mivaro.com/all/noviciate/index.html";
        } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://salepre.cnsuning.com/page/noviciate/index.html";
        } else if ("prexg".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://saleprexg.cnsuning.com/pre_first/noviciate/index.html";
        }
        initViews();
        // getStatisticsTitle returns an empty string, so the page name recorded is empty.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_newperson_right));
    }

    private void initViews() {
        EbuyGridView gvPrivilege=findViewById(R.id.gv_privilege);
        TextView tvSaveMoneyStrategy=findViewById(R.id.tv_save_money_strategy);
        // A raw List read from a Serializable extra; its element type is whatever the caller put
        // in, and a missing extra gives null.
        List privileges = (List) getIntent().getSerializableExtra("privileges");
        RightItemAdapter adapter = new RightItemAdapter(this, privileges);
        gvPrivilege.setAdapter(adapter);
        tvSaveMoneyStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded twice, as a click event and as an SPM click, before the
                // page opens.
                StatisticsTools.setClickEvent("1391101");
                StatisticsTools.setSPMClick("139", "11", "1391101", null, null);
                (new PageNavigator(NewPersonPrivilege2Activity.this)).openAdPage(pageUrl);
            }
        });
    }


}
