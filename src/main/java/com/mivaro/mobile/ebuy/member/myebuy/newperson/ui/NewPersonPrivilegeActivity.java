/*
 * Shows the new-member privilege grid from the intent's privileges extra, rendered by
 * FloorItemAdapter. Tapping the save-money-strategy text opens an environment-specific web page.
 * onCreate picks pageUrl, builds the views, then fills the page statistics; apart from the
 * adapter, the flow matches NewPersonPrivilege2Activity.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.FloorItemAdapter;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

/**
 * 新人权益页面
 */
public class NewPersonPrivilegeActivity extends SuningBaseActivity {
    /**
     * Read when the link is clicked, not when the listener is set up.
     */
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
        // pageUrl is set only for prd, pre and prexg, compared without regard to case. Elsewhere
        // it remains null, and that null is what the click hands to openAdPage.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://sale.mivaro.com/all/noviciate/index.html";
        } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://salepre.cnsuning.com/page/noviciate/index.html";
        } else if ("prexg".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            pageUrl = "https://saleprexg.cnsuning.com/pre_first/noviciate/index.html";
        }
        initViews();
        // The page name comes from getStatisticsTitle, which is empty here.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_newperson_right));
    }

    private void initViews() {
        EbuyGridView gvPrivilege=findViewById(R.id.gv_privilege);
        TextView tvSaveMoneyStrategy=findViewById(R.id.tv_save_money_strategy);
        // A missing privileges extra yields null, which is handed to the adapter as is.
        List privileges = (List) getIntent().getSerializableExtra("privileges");
        FloorItemAdapter adapter = new FloorItemAdapter(this, privileges);
        gvPrivilege.setAdapter(adapter);
        tvSaveMoneyStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statistics calls use the same click code, and both run before the
                // navigation.
                StatisticsTools.setClickEvent("1391101");
                StatisticsTools.setSPMClick("139", "11", "1391101", null, null);
                (new PageNavigator(NewPersonPrivilegeActivity.this)).openAdPage(pageUrl);
            }
        });
    }


}
