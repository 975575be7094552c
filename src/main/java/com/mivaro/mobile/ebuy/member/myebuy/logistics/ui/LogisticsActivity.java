/*
 * Shows a swipeable preview of the user's packages. onCreate reads the starting position and
 * package count from the intent, builds the pager and indicator, then requests the list through
 * PkgListDetailTask. The reply arrives in onNetResult, which swaps the loading view for either the
 * filled pager or the error view, and the retry button simply repeats the request. Clicks on
 * see-more, close and a package card are recorded with statistics before routing to the list page,
 * finishing, or opening that package's detail page.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.transformer.PkgPageTransformer;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.PackageOrderModel;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.view.PageIndicator;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.adapter.PkgDetailPagerAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 【我的】-我的包裹-详情(预览)
 *
 */
public class LogisticsActivity extends SuningBaseActivity {


    // 包裹列表展示
    private ViewPager viewPager;
    // 包裹序号
    private LinearLayout indicatorLayout;
    // 预览页点击查看更多跳转包裹列表页
    private TextView seeMoreView;
    // 点击关闭此页面
    private ImageView closeView;
    // 包裹列表数据
    private List<PackageOrderModel.PackageItemModel> pkgList = new ArrayList();
    // 选中的包裹位置
    private int currentPosition;
    // 包裹数量
    private int pkgNum;
    /**
     * The adapter is built on the pkgList instance itself, so refilling that list and calling
     * notifyDataSetChanged is how loaded data reaches the pages.
     */
    private PkgDetailPagerAdapter adapter;

    /** 中间Loading*/
    private RelativeLayout loadingLayout;
    /** 异常网络请求页*/
    private ViewGroup netErrorLayout;
    /** 网络请求错误的提示语*/
    private TextView netErrorText;
    /** 重新请求按钮*/
    private Button retryButton;

    /**
     * Serves both as the indicator builder and as the pager's page-change listener, and is
     * detached from the pager in onDestroy.
     */
    private PageIndicator pageIndicator;

    @Override
    public String getStatisticsTitle() {
        return "物流详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_logistics, false);

        // Both extras have defaults when absent: position 0 and a package count of 1.
        currentPosition = getIntent().getIntExtra("currentPkgPosition", 0);
        pkgNum = getIntent().getIntExtra("pkgNum", 1);
        // Views must be bound before loadPkgList, since it immediately toggles the loading and
        // error layouts.
        initViews();
        loadPkgList();
    }


    private void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.realy_loading_content);
        netErrorLayout = (ViewGroup) findViewById(R.id.include_pkgs_net_error);
        retryButton = (Button) findViewById(R.id.btn_pkgdetail_again);
        netErrorText = (TextView) findViewById(R.id.logistic_detail_net_err);
        viewPager = (ViewPager) findViewById(R.id.logistics_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.viewpager_indicator_content);
        seeMoreView = (TextView) findViewById(R.id.tv_meb_seemore);
        closeView = (ImageView) findViewById(R.id.iv_meb_x);

        adapter = new PkgDetailPagerAdapter(this, pkgList, 0);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new PkgPageTransformer());

        // The indicator is sized from the pkgNum extra, not from the size of the list returned
        // later.
        pageIndicator = new PageIndicator(this, indicatorLayout, pkgNum, currentPosition);
        viewPager.addOnPageChangeListener(pageIndicator);

        /** 查看更多，跳转包裹列表页*/
        seeMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trackClick("775004001", "775004003");

                Bundle bundle = new Bundle();
                BaseModule.pageRouter(LogisticsActivity.this, 280001, 270002, bundle);
            }
        });

        /** 页面重新请求网络*/
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPkgList();
            }
        });

        /** 关闭页面*/
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trackClick("775004005", "775004005");
                finish();
            }
        });

        /** 单页面跳转到新页面的按钮点击跳转到包裹详情页面 */
        adapter.setOnItemClickListener(new PkgDetailPagerAdapter.ItemClickListener() {

            @Override
            public void onClick(int position) {
                trackClick("775004002", "775004002");
                // position indexes pkgList directly, so adapter positions line up with the list
                // order set in onNetResult.
                PackageOrderModel.PackageItemModel pkgItem = pkgList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("omsOrderId", pkgItem.getOmsOrderId());
                bundle.putString("orderId", pkgItem.getOrderId());
                bundle.putString("vendorCode", pkgItem.getVendorCode());
                BaseModule.pageRouter(LogisticsActivity.this, 280001, 270004, bundle);
            }
        });

    }

    /**
     * Records the click id, then an SPM click whose first two arguments are fixed and whose third
     * is link.
     */
    private void trackClick(String clickId, String link) {
        StatisticsTools.setClickEvent(clickId);
        StatisticsTools.setSPMClick("775", "004", link, null,
                null);
    }

    private void loadPkgList() {
        loadingLayout.setVisibility(View.VISIBLE);
        netErrorLayout.setVisibility(View.GONE);
        // Each load builds a new task, and id 290 is what onNetResult switches on to recognise
        // this reply.
        com.mivaro.mobile.ebuy.member.myebuy.logistics.task.PkgListDetailTask pkgListTask = new com.mivaro.mobile.ebuy.member.myebuy.logistics.task.PkgListDetailTask();
        pkgListTask.setLoadingType(1);
        pkgListTask.setId(290);
        executeNetTask(pkgListTask);

    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A null task or result, a failed result, or a success without data all fall through to
        // the error branch below.
        if (task != null && result != null && result.isSuccess() && result.getData()!= null) {
            netErrorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            switch (task.getId()) {
                case 290:
                    pkgList.clear();
                    pkgList.addAll((List<PackageOrderModel.PackageItemModel>) result.getData());
                    adapter.notifyDataSetChanged();
                    // Applied only after the data is in place, because the adapter held no pages
                    // when the pager was created.
                    viewPager.setCurrentItem(currentPosition);
                    break;
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
            // The server's errMsg from the task takes priority, and otherwise the default
            // network-error string is shown.
            if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
                netErrorText.setText(result.getErrorMessage());
            } else {
                netErrorText.setText(getText(R.string.myebuy_pkg_net_error));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the indicator so the pager no longer calls back into it after the activity is
        // gone.
        if (viewPager != null && pageIndicator != null) {
            viewPager.removeOnPageChangeListener(pageIndicator);
        }
    }

}
