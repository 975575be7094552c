/*
 * Shows a group red-pack screen whose message is built from intent extras and whose two buttons
 * share or route onward. onCreate binds views before fillInfo, which needs infoText to be set.
 * fillInfo also stores shareUrl from the intent so that openShare can read it later. The share
 * button launches ShareActivity with that URL, and the retrieve button calls the module page
 * router and then finishes this screen.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;

import java.text.MessageFormat;

/**
 * 集团红包页面
 */
public class GroupRedPackActivity extends SuningBaseActivity {

    private TextView infoText;    // 红包填充界面改变的部分

    /**
     * Starts empty and is replaced in fillInfo; if the intent has no shareUrl extra,
     * getStringExtra returns null and that null is what openShare passes on.
     */
    private String shareUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_group_redpack, true);
        setHeaderTitle(R.string.myebuy_act_myebuy_groupredpack_title);
        bindViews();  // 绑定视图
        fillInfo(); // 填充容变的文字信息
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.myebuy_group_redpack_title_statistic);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        infoText = (TextView) findViewById(R.id.txt_group_redpack_info);
        TextView shareBtn = (TextView) findViewById(R.id.txt_group_redpack_share);
        TextView retrieveBtn = (TextView) findViewById(R.id.txt_group_redpack_retrieve);
        shareBtn.setOnClickListener(clickListener);
        retrieveBtn.setOnClickListener(clickListener);
    }

    /**
     * 填充红包页面信息
     */
    private void fillInfo() {
        String formatText = getString(R.string.myebuy_act_myebuy_groupredpack_info);
        String normalTicketVal = getIntent().getStringExtra("normalTicketVal");
        String groupTicketVal = getIntent().getStringExtra("groupTicketVal");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // Both lengths are read directly, so the normalTicketVal and groupTicketVal extras must be
        // present when the screen opens.
        int normalTicketLength = normalTicketVal.length();
        int groupTicketLength = groupTicketVal.length();
        // MessageFormat puts the normal value in placeholder 0 and the group value in placeholder
        // 1 of the format string.
        SpannableString span = SpannableString.valueOf(MessageFormat.format(formatText, normalTicketVal, groupTicketVal));
        // Each value gets a 1.4x size span and a red color span over the same range. The ranges
        // come from the value lengths plus fixed offsets. With lengths 2 and 3, the first span
        // covers [7, 9) and the second covers [21, 24), with exclusive ends.
        span.setSpan(new RelativeSizeSpan(1.4f), 7, normalTicketLength + 6 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 7, normalTicketLength + 6 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.4f), normalTicketLength + 6 + 12 + 1, normalTicketLength + 6 + 12 + groupTicketLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), normalTicketLength + 6 + 12 + 1, normalTicketLength + 6 + 12 + groupTicketLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.setText(span);
    }

    /**
     * 点击事件监听
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.txt_group_redpack_share) {  // 分享红包
                openShare();
            } else if (id == R.id.txt_group_redpack_retrieve) { // 去领券
                MemberModule.pageRouter(GroupRedPackActivity.this, 0, 1028, null);
                finish();
            }
        }
    };

    /**
     * 打开分享界面
     */
    private void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", getString(R.string.myebuy_group_redpack_share_title));
        intent.putExtra("content", getString(R.string.myebuy_group_redpack_share_content));
        intent.putExtra("webpageUrl", shareUrl);
        intent.putExtra("shareWays", "1,2");
        // localUrl carries a drawable resource id as an int extra, not a URL string.
        intent.putExtra("localUrl", R.drawable.group_redpack_in_tickets);
        startActivityForResult(intent, 203);
    }
}
