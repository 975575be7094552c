/*
 * Splits a remaining time in milliseconds into days, hours, minutes, seconds and tenths, and
 * writes each part into its own TextView. bindViews must run before updateCountdown.
 * updateCountdown calls splitTime to fill the five int fields, then reads those fields, so they
 * only hold the values from the latest call.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;

/**
 * Description：倒计时更新组件
 */

public class CountdownTextUpdater {
    private final Context context;

    private TextView  dayView;
    private TextView  hourView;
    private TextView  minuteView;
    private TextView  secondView;
    private TextView  tenthView;
    private TextView hideView;
    private TextView titleView;
    private LinearLayout container;

    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private int tenths;

    public CountdownTextUpdater(Context ctx) {
        context = ctx;
    }

    /**
     * The title view comes first here, before the day, hour, minute, second and tenth views. Only
     * the title view and the view to hide may be null; the other views and the container are used
     * without a check.
     */
    public void bindViews(TextView tView, TextView daView, TextView hoView, TextView mView, TextView sView, TextView tiView, TextView hView, LinearLayout coView) {
        dayView = daView;
        hourView = hoView;
        minuteView = mView;
        secondView = sView;
        tenthView = tiView;
        hideView = hView;
        titleView = tView;
        container = coView;
    }

    public void updateCountdown(String title, long millis) {
        splitTime(millis);

        if (EmptyUtils.isNotNull(titleView)) {
            titleView.setText(title);
        }

        if (days >= 10) {
            dayView.setText(String.valueOf(days));
        } else {
            dayView.setText(String.valueOf(days));
        }

        // Hours, minutes and seconds below 10 get a leading zero, so 7 shows as 07. Days and
        // tenths are written unpadded.
        if (hours >= 10) {
            hourView.setText(String.valueOf(hours));
        } else {
            hourView.setText("0" + String.valueOf(hours));
        }

        if (minutes >= 10) {
            minuteView.setText(String.valueOf(minutes));
        } else {
            minuteView.setText("0" + String.valueOf(minutes));
        }

        if (seconds >= 10) {
            secondView.setText(String.valueOf(seconds));
        } else {
            secondView.setText("0" + String.valueOf(seconds));
        }

        tenthView.setText(String.valueOf(tenths));

        if (EmptyUtils.isNotNull(hideView)) {
            hideView.setVisibility(View.GONE);
        }

        container.setVisibility(View.VISIBLE);
    }

    private void splitTime(long millis) {
        // Example: 90061234 ms gives tenths 2 (900612 % 10) and total 90061 s, so seconds 1. Then
        // 1501 min gives minutes 1, and 25 h gives hours 1 and days 1.
        tenths = (int) (millis / 100) % 10;
        int total = (int) (millis / 1000);
        seconds = total % 60; // seconds

        total = total / 60;

        minutes = total % 60; // minutes
        total = total / 60;

        hours = total % 24; // hours

        days = total / 24; // days
    }

}
