package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One title of the evaluation tabs: its name and count texts, the underline of the selected tab,
 * the unread mark of the video tab and the click code the tab reports. The evaluation list shows
 * the same titles again as its tags.
 */
public class TabTitleHolder {
    public TextView title;
    public TextView count;
    public ImageView bottomLine;
    public ImageView unreadVideo;
    public String statisticsCode;
}
