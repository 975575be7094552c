/*
 * Hosts the notice screen: two header tabs, each with an underline view, above a container that
 * holds a PlatformNoticeFragment. onCreate inflates the layout, binds the tabs through initViews
 * and loads the platform notices. A tab click first switches which underline is visible, then
 * replaces the container's fragment. Each show method builds a new fragment and replaces whatever
 * sits in fl_main_layout, so switching tabs discards the previous list and its paging state.
 * initViews must run before onClick or the tab helpers, since they use the bound fields.
 */
package com.mivaro.mobile.psc.base.notice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

public class NoticeListActivity extends SuningActivity implements View.OnClickListener {
    /**
     * These public view fields are null until initViews assigns them.
     */
    public RelativeLayout platformMenu;
    public RelativeLayout newStoreMenu;

    /**
     * supplierLine marks the platform tab and retailCloudLine the new-store tab, as paired in
     * onClick.
     */
    public View supplierLine;
    public View retailCloudLine;

    public TextView platformMenuText;
    public TextView newStoreMenuText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list,true);
        initViews();
        // The first tab's content loads here while underline visibility stays as the layout
        // defines it.
        showPlatformNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showPlatformNotice() {
        PlatformNoticeFragment fragment = PlatformNoticeFragment.newInstance(null);
        // commit schedules the replacement rather than running it at once; the new fragment sends
        // its first page request when its view is created.
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout, fragment).commit();
    }

    public void showNewStoreNotice() {
        PlatformNoticeFragment fragment = PlatformNoticeFragment.newInstance(null);
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout, fragment).commit();
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        setHeaderTitle(R.string.my_notice_title);
        setSatelliteMenuVisible(false);

        supplierLine = findViewById(R.id.view_line_supplier);
        retailCloudLine = findViewById(R.id.view_line_retail_cloud);

        platformMenuText = (TextView) findViewById(R.id.tv_menu_platform);
        newStoreMenuText = (TextView) findViewById(R.id.tv_menu_new_store);

        platformMenu = (RelativeLayout) findViewById(R.id.rl_menu_platform);
        newStoreMenu = (RelativeLayout) findViewById(R.id.rl_menu_new_store);

        platformMenu.setOnClickListener(this);
        newStoreMenu.setOnClickListener(this);
    }

    /**
     * Exactly one underline is visible after each helper; GONE also removes the hidden one from
     * layout.
     */
    private void showSupplierTab() {
        supplierLine.setVisibility(View.VISIBLE);
        retailCloudLine.setVisibility(View.GONE);
    }

    private void showRetailCloudTab() {
        supplierLine.setVisibility(View.GONE);
        retailCloudLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab containers register this listener; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.rl_menu_platform:
                showSupplierTab();
                showPlatformNotice();
                break;
            case R.id.rl_menu_new_store:
                showRetailCloudTab();
                showNewStoreNotice();
                break;
            default:
                break;
        }
    }
}
