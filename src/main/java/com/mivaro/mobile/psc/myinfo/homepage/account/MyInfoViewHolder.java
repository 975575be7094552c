/*
 * Inflates the personal-center page and keeps its header and list widgets in public fields for the
 * owning fragment. createView runs first. initViews then finds each widget in the inflated tree
 * and turns off both pull gestures on the list. It also sends setting-icon clicks to the fragment,
 * and message-center taps to analytics and then to the news list screen. The fields stay null
 * until initViews has run.
 */
package com.mivaro.mobile.psc.myinfo.homepage.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.CloudMessageCenterView;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

public class MyInfoViewHolder {


    public RelativeLayout searchLayout;
    public CircleImageView titleImage;
    public ImageView settingImage;
    public CloudMessageCenterView messageView;
    public TextView accountText;
    public PullToRefreshRecyclerView pullRefreshView;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;

    /**
     * Inflates without attaching, so the parent only supplies layout parameters and the caller
     * must add the view itself.
     */
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.my_center_layout, parent, false);
    }

    public void initViews(View view, final MyInfoHomeFragment context) {
        // The anonymous message listener needs a Context, and the fragment argument is used only
        // as a click listener, so the view's own context is kept in a final local.
        final Context c = view.getContext();
        pullRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.rc_myinfo);
        // Both pull-to-load and pull-to-refresh are off, so the wrapper mainly supplies the inner
        // RecyclerView read just below.
        pullRefreshView.setPullLoadEnabled(false);
        pullRefreshView.setPullRefreshEnabled(false);
        recyclerView = pullRefreshView.getRecyclerView();
        searchLayout = (RelativeLayout) view.findViewById(R.id.rel_search);
        titleImage = (CircleImageView) view.findViewById(R.id.iv_title_haed);
        settingImage = (ImageView) view.findViewById(R.id.iv_title_setting);
        messageView = (CloudMessageCenterView) view.findViewById(R.id.cv_title_message);
        accountText = (TextView) view.findViewById(R.id.tv_title_account);
        // This call compiles only because MyInfoHomeFragment is a View.OnClickListener.
        settingImage.setOnClickListener(context);
        messageView.setOnCenterClickListener(new CloudMessageCenterView.OnCenterClickListener() {
            @Override
            public void onCenterClick() {//点击消息
                StatisticsReporter.trackClick(StatisticsIds.MESSAGE_CENTER_CLICK);
                YunXinUtils.launchNewsListActivity(c);
            }
        });
        pullRefreshView.setTitleViews(new View(c), searchLayout);
        loadingLayout = (LinearLayout) view.findViewById(R.id.fl_myinfo_loading);
    }

}
