/*
 * Shows a screen of five system permissions: location, camera, contacts, photo album and
 * microphone. Each permission is an inflated row whose click opens the app's system settings page.
 * Each row's description carries a clickable span that opens a bundled HTML page in a web view.
 * onCreate builds the rows once and tags each status label with a fixed string. onResume finds
 * those labels by the same tags and rewrites their text from the current permission checks, so the
 * statuses are refreshed when the user comes back from settings.
 */
package com.mivaro.mobile.psc.protocol.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.protocol.PermissionChecker2;
import com.mivaro.mobile.home.utils.AppSettingsUtils;

public class PrivacyActivity extends SuningActivity {

    /**
     * Holds every permission row; onResume searches it by tag, so it must be filled in onCreate
     * before the first onResume.
     */
    LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy, true);
        setHeaderTitle(R.string.gs_protocol_system_authority);
        // The header action icon is hidden only when the layout actually contains it, since
        // findViewById returns null otherwise.
        View v = findViewById(R.id.iv_action_icon);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // The tag lets onResume find this row's status label later; the span covers characters 0
        // up to but not including 6 of the shared detail string, and tapping those characters
        // opens this permission's asset page.
        View item = createPrivacyItem("location", getString(R.string.gs_protocol_system_authority_location), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsUtils.openAppSettings(PrivacyActivity.this);
            }
        }, createLinkSpan(getString(R.string.gs_protocol_system_authority_detail), 0, 6, new LinkSpan() {
            @Override
            void onClick() {
                new AppNavigator(PrivacyActivity.this).openWebViewBase("file:///android_asset/protocol/weizhi.html", "yes");
            }
        }));
        contentLayout.addView(item);


        item = createPrivacyItem("camera", getString(R.string.gs_protocol_system_authority_camera), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsUtils.openAppSettings(PrivacyActivity.this);
            }
        }, createLinkSpan(getString(R.string.gs_protocol_system_authority_detail), 0, 6, new LinkSpan() {
            @Override
            void onClick() {
                new AppNavigator(PrivacyActivity.this).openWebViewBase("file:///android_asset/protocol/xiangji.html", "yes");
            }
        }));
        contentLayout.addView(item);

        item = createPrivacyItem("account", getString(R.string.gs_protocol_system_authority_contact), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsUtils.openAppSettings(PrivacyActivity.this);
            }
        }, createLinkSpan(getString(R.string.gs_protocol_system_authority_detail), 0, 6, new LinkSpan() {
            @Override
            void onClick() {
                new AppNavigator(PrivacyActivity.this).openWebViewBase("file:///android_asset/protocol/tongxunlu.html", "yes");
            }
        }));
        contentLayout.addView(item);

        item = createPrivacyItem("photoalbum", getString(R.string.gs_protocol_system_authority_album), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsUtils.openAppSettings(PrivacyActivity.this);
            }
        }, createLinkSpan(getString(R.string.gs_protocol_system_authority_detail), 0, 6, new LinkSpan() {
            @Override
            void onClick() {
                new AppNavigator(PrivacyActivity.this).openWebViewBase("file:///android_asset/protocol/xiangce.html", "yes");
            }
        }));
        contentLayout.addView(item);

        // This tag's capitalisation must match the onResume lookup exactly, because
        // findViewWithTag compares with equals.
        item = createPrivacyItem("Recordaudio", getString(R.string.gs_protocol_system_authority_microphone), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettingsUtils.openAppSettings(PrivacyActivity.this);
            }
        }, createLinkSpan(getString(R.string.gs_protocol_system_authority_detail), 0, 6, new LinkSpan() {
            @Override
            void onClick() {
                new AppNavigator(PrivacyActivity.this).openWebViewBase("file:///android_asset/protocol/maikefeng.html", "yes");
            }
        }));
        contentLayout.addView(item);

    }

    /**
     * Turns ClickableSpan's onClick(View) into a no-argument onClick, so each row only supplies
     * its own action; it is an inner class so updateDrawState can read the activity's resources.
     */
    abstract class LinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            onClick();
        }

        abstract void onClick();

        //自定义UI
        @Override
        public void updateDrawState(TextPaint ds) {
            // No call to super here, so the default link styling is replaced: the link gets only
            // this color and no underline.
            ds.setColor(getResources().getColor(R.color.pub_color_twenty));
        }

    }

    /**
     * start is inclusive and end exclusive; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
     * outside the link. Both indices must lie inside content, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString createLinkSpan(String content, int start, int end, LinkSpan linkSpan) {
        SpannableString spannableString = new SpannableString(content); //生命一个SpannbleString对象
        spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private View createPrivacyItem(String tag, String title, View.OnClickListener l, SpannableString content) {
        // Inflated without a parent, so the caller must add the row to contentLayout itself.
        View item = View.inflate(this, R.layout.privacy_item, null);
        TextView tv = item.findViewById(R.id.tv_privacy);
        tv.setText(title);
        tv = item.findViewById(R.id.tv_set);
        // The tag goes on the tv_set label, which is the view onResume rewrites, while the click
        // listener goes on the whole row.
        tv.setTag(tag);
        item.setOnClickListener(l);
        tv = item.findViewById(R.id.tv_instruction);
        tv.setText(content);
        //超链接点击响应控件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return item;
    }

    /**
     * Also runs after the user returns from the settings screen, so each label reflects the
     * current grants; every tag looked up here must exist in contentLayout, or the lookup yields
     * null.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView tv = (TextView) contentLayout.findViewWithTag("location");
        tv.setText(PermissionChecker2.hasLocationPermission(this) ? "已开启" : "去设置");
        tv = (TextView) contentLayout.findViewWithTag("camera");
        tv.setText(PermissionChecker2.hasCameraPermission(this) ? "已开启" : "去设置");
        tv = (TextView) contentLayout.findViewWithTag("Recordaudio");
        tv.setText(PermissionChecker2.hasRecordAudioPermission(this) ? "已开启" : "去设置");
        tv = (TextView) contentLayout.findViewWithTag("account");
        tv.setText(PermissionChecker2.hasContactsPermission(this) ? "已开启" : "去设置");
        tv = (TextView) contentLayout.findViewWithTag("photoalbum");
        tv.setText(PermissionChecker2.hasStoragePermission(this) ? "已开启" : "去设置");
    }
}
