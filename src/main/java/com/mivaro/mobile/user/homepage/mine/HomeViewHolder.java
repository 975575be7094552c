package com.mivaro.mobile.user.homepage.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.common.custom.view.CloudMessageCenterView;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

/**
 * The views of the account tab: the title bar (head picture, account, settings, message centre), the pulled
 * recycler with the entries and the loading view. Every field stays null until bindViews has run.
 */
public class HomeViewHolder {

    public ImageView headerImage;
    public TextView accountText;
    public ImageView settingImage;
    public CloudMessageCenterView messageView;
    public PullToRefreshRecyclerView refreshLayout;
    public RecyclerView recyclerView;
    public View loadingView;

    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.user_fragment_account, parent, false);
    }

    /**
     * The head picture and settings go to the fragment's click handler; the message centre opens the message list.
     */
    public void bindViews(View view, View.OnClickListener fragment) {
        final Context context = view.getContext();
        headerImage = (ImageView) view.findViewById(R.id.ri_myinfo_icon);
        accountText = (TextView) view.findViewById(R.id.tv_myinfo_title_account);
        settingImage = (ImageView) view.findViewById(R.id.iv_title_setting);
        messageView = (CloudMessageCenterView) view.findViewById(R.id.cv_title_message);
        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.rc_myinfo);
        recyclerView = refreshLayout.getRecyclerView();
        loadingView = view.findViewById(R.id.fl_myinfo_loading);
        headerImage.setOnClickListener(fragment);
        settingImage.setOnClickListener(fragment);
        messageView.setOnCenterClickListener(new CloudMessageCenterView.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                YunXinUtils.launchNewsListActivity(context);
            }
        });
    }
}
