/*
 * Shows a three-column grid of upcoming activity tags and lets the user set a calendar reminder
 * for one of them. onCreate takes the page URL from the "url" extra, builds the grid, and starts
 * CalendarNoticeTask; onResult filters the returned tags and hands them to the adapter. A remind
 * tap stores its arguments in fields, may show a one-time permission notice, then checks the
 * calendar permission. If the permission is held, subscribeCalendar runs at once; otherwise it
 * runs from onRequestPermissionsResult once the user grants it. When PatchProxy reports a call as
 * handled, each method skips its own body.
 */
package com.mivaro.mobile.home.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.home.adapter.CalendarNoticeAdapter;
import com.mivaro.mobile.home.model.PSCCalendarNoticeModel;
import com.mivaro.mobile.home.network.CalendarNoticeTask;
import com.mivaro.mobile.home.utils.AppSettingsUtils;
import com.mivaro.mobile.home.utils.CalendarUtils;
import com.mivaro.mobile.home.utils.ExpiryUtils;
import com.mivaro.mobile.home.utils.SubscribeUtils;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro_mobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * @类名 CalendarNoticeActivity
 * @描述 提醒列表
 */
public class CalendarNoticeActivity extends SuningLsyBaseActivity implements
        View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Static Robust hook that PatchProxy reads on every method entry; while it routes a call, the
     * local body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    //请求任务id
    private final int taskId = 0;
    private RecyclerView recyclerView;
    //日历相关设定
    private CalendarUtils calendarUtils;
    /**
     * Replaced by the server's tag list in onResult and then filtered in place, so it holds only
     * tags that passed the flag and expiry checks.
     */
    private List<PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean> tagList = new ArrayList<>();
    /**
     * These fields hold the arguments of the most recent remind tap so the later, argument-free
     * permission steps can pass them to subscribeCalendar; a newer tap overwrites them.
     */
    private TextView subscribeText;
    LinearLayout subscribeLayout;
    String eventPrefix;
    String[] timeSlots;
    PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean selectedTag;
    private String pageUrl;
    private CalendarNoticeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 8747, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Layout must be set before initRecyclerView, which looks up the RecyclerView by id.
            this.setContentView(R.layout.lsy_home_activity_home_calendar_notice, true);
            // pageUrl must be set before requestNoticeData, which passes it to the network task.
            pageUrl = extractOriginUrl(getIntent().getStringExtra("url"));
            //设置title
            setHeaderTitle(getResources().getString(R.string.lsy_home_calendar_notice_title));
            setHeaderBackVisible(true);
            setSatelliteMenuVisible(false);
            //初始化RecyclerView
            initRecyclerView();
            requestNoticeData();

        }
    }

    private String extractOriginUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 8748, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A url without "&originUrl=" is returned unchanged, and an input rejected by
        // CollectionUtils.isNotEmpty yields an empty string.
        if (CollectionUtils.isNotEmpty(url)) {
            if (!url.contains("&originUrl=")) {
                return url;
            }
            // Cuts from the first "originUrl=" to the end, then keeps what follows its first '=';
            // for "a?b=1&originUrl=x?y=2" the result is "x?y=2", query and all.
            String substring = url.substring(url.indexOf("originUrl="), url.length());
            return substring.substring(substring.indexOf("=") + 1, substring.length());
        }
        return "";
    }

    private void initRecyclerView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8749, new Class[0], Void.TYPE).isSupported) {
            recyclerView = (RecyclerView) findViewById(R.id.rl_home_calendar);
            adapter = new CalendarNoticeAdapter(this);
            // Three cells per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            //点击条目进行跳转
            adapter.setShopClickListener(new CalendarNoticeAdapter.ShopClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tagBean, String shopName) {
                    if (!PatchProxy.proxy(new Object[]{view, tagBean, shopName}, this, patchRedirect, false, 8756, new Class[]{View.class, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean.class, String.class}, Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        // The router receives the tag's link and element name under these bundle
                        // keys.
                        bundle.putString("key_page_route_url", tagBean.getLinkUrl());
                        bundle.putString("key_page_route_elementName", tagBean.getElementName());
                        AppContext.getInstance().getPageRouter().dispatch(CalendarNoticeActivity.this, "1021", bundle);
                    }
                }
            });
            adapter.setRemindListener(new CalendarNoticeAdapter.RemindListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onRemind(TextView subscribe, LinearLayout subscribeLayout, String eventPrefix, String[] timeSlots, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tagBean) {
                    if (!PatchProxy.proxy(new Object[]{subscribe, subscribeLayout, eventPrefix, timeSlots, tagBean}, this, patchRedirect, false, 8757, new Class[]{TextView.class, LinearLayout.class, String.class, String[].class, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean.class}, Void.TYPE).isSupported) {
                        //点击提醒时会传值
                        subscribeText = subscribe;
                        // Outer fields are set through CalendarNoticeActivity.this because the
                        // parameters shadow them.
                        CalendarNoticeActivity.this.subscribeLayout = subscribeLayout;
                        CalendarNoticeActivity.this.eventPrefix = eventPrefix;
                        CalendarNoticeActivity.this.timeSlots = timeSlots;
                        selectedTag = tagBean;
                        // 判断是否已确认过日历权限说明
                        if (!SuningSP.getInstance().getPreferencesVal("calendarnoticeactivity_write_calendar", false)) {
                            // "退出" has no listener, so the notice shows again on the next tap
                            // until the user confirms.
                            displayDialog(null, "零售云需要如下权限以进行活动开始提醒\n\n" +
                                            "·使用日历权限\n\n" +
                                            "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理",
                                    false, "退出", null, "确认",
                                    new View.OnClickListener() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 8758, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                checkCalendarPermission();
                                                // The preference is written only on confirm, so
                                                // later taps skip straight to
                                                // checkCalendarPermission.
                                                SuningSP.getInstance().putPreferencesVal("calendarnoticeactivity_write_calendar", true);
                                            }
                                        }
                                    }, 3);
                        } else {
                            checkCalendarPermission();
                        }
                    }
                }
            });
        }
    }

    private void checkCalendarPermission() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8750, new Class[0], Void.TYPE).isSupported) {
            // Only WRITE_CALENDAR is checked here, though both calendar permissions are requested
            // below.
            if (ContextCompat.checkSelfPermission(CalendarNoticeActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                subscribeCalendar(subscribeText, subscribeLayout, eventPrefix, timeSlots, selectedTag);
            } else {
                //动态申请日历权限
                ActivityCompat.requestPermissions(CalendarNoticeActivity.this, new String[]{Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR}, 1);
            }
        }
    }

    public void requestNoticeData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8751, new Class[0], Void.TYPE).isSupported) {
            // The task id is taskId (0), which is the case onResult matches, and the result
            // arrives through this activity's OnResultListener.
            CalendarNoticeTask noticeTask = new CalendarNoticeTask(pageUrl);
            noticeTask.setId(taskId);
            noticeTask.setOnResultListener(this);
            noticeTask.execute();
        }
    }


    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 8752, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }


    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        PSCCalendarNoticeModel.DataBean.ActivityEnterBean activityEnterBean;
        // A null task or result is ignored, and only a successful result whose data is a
        // PSCCalendarNoticeModel is used.
        if (!PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 8753, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported && task != null && result != null) {
            switch (task.getId()) {
                case taskId:
                    if (result.isSuccess() && result.getData() != null
                            && result.getData() instanceof PSCCalendarNoticeModel) {
                        PSCCalendarNoticeModel model = (PSCCalendarNoticeModel) result.getData();
                        PSCCalendarNoticeModel.DataBean dataBean;
                        if (model != null && model.getData() != null && model.getData().getActivity_enter() != null) {
                            dataBean = model.getData();
                            activityEnterBean = model.getData().getActivity_enter();
                            tagList = dataBean.getActivity_enter().getTag();
                            if (tagList != null) {
                                for (Iterator<PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean> iterator = tagList.iterator(); iterator.hasNext(); ) {
                                    PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tagBean = iterator.next();
                                    // A null entry ends the method at once, so adapter.setData is
                                    // not reached for this result.
                                    if (tagBean == null) {
                                        return;
                                    }
                                    String productSpecialFlag = tagBean.getProductSpecialFlag();
                                    // Tags with an empty flag are dropped; the rest must split on
                                    // ';' into at least two parts, e.g. "p;q" tests "q" with
                                    // ExpiryUtils.isExpired and drops the tag if it has passed.
                                    if (TextUtils.isEmpty(productSpecialFlag)) {
                                        iterator.remove();
                                    } else {

                                        String[] subTimeSlots = productSpecialFlag.split(";");
                                        if (subTimeSlots.length >= 2) {
                                            if (ExpiryUtils.isExpired(subTimeSlots[1])) {
                                                iterator.remove();
                                            }
                                        } else {
                                            iterator.remove();
                                        }
                                    }
                                }

                            }
                            // Runs after filtering, so the adapter only receives the surviving
                            // tags; a null tag list is passed as is.
                            adapter.setData(activityEnterBean, tagList);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void subscribeCalendar(TextView subscribe, LinearLayout subscribeLayout, final String eventPrefix, final String[] timeSlots, final PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean selectedTag) {
        if (!PatchProxy.proxy(new Object[]{subscribe, subscribeLayout, eventPrefix, timeSlots, selectedTag}, this, patchRedirect, false, 8754, new Class[]{TextView.class, LinearLayout.class, String.class, String[].class, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean.class}, Void.TYPE).isSupported) {
            // Reads timeSlots[1], so at least two entries are needed here. The record is saved
            // only after the calendar event has been added.
            calendarUtils = new CalendarUtils();
            if (timeSlots.length >= 1) {
                String time = null;
                try {
                    time = timeSlots[0];
                    // timeSlots[0] must match "yyyy-MM-dd HH:mm:ss"; a parse failure lands in the
                    // catch, leaving the button text and state untouched.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date;
                    date = sdf.parse(time);
                    // The event is titled with the tag's element name, has an empty description,
                    // and starts at the parsed time in epoch milliseconds.
                    calendarUtils.addCalendarEvent(CalendarNoticeActivity.this, selectedTag.getElementName(),
                            "", date.getTime());
                    // The record key joins the prefix with the first two time slots, with no
                    // separator.
                    SubscribeUtils.saveSubscribeRecord(CalendarNoticeActivity.this, eventPrefix + timeSlots[0] + timeSlots[1]);
                    subscribe.setText(getResources().getString(R.string.lsy_home_calendar_already_subscribe));
                    // Disabling the layout stops a second subscription from the same cell.
                    subscribeLayout.setEnabled(false);
                    subscribeLayout.setSelected(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 动态权限处理日历权限
     *
     * @param requestCode  请求码，与申请权限时的传入的一致即可
     * @param permissions  请求的权限组，与申请权限时的传入的一致即可
     * @param grantResults 请求权限组返回的结果组 PackageManager.PERMISSION_GRANTED(已允许) or
     *                     PackageManager.PERMISSION_DENIED(被禁止)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 8755, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            // grantResults[0] matches WRITE_CALENDAR, the first permission requested; an empty
            // array, as on a cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                subscribeCalendar(subscribeText, subscribeLayout, eventPrefix, timeSlots, selectedTag);
            } else {
                // On denial the user is offered the app settings screen, since the system dialog
                // may no longer appear.
                displayDialog(null,
                        "请打开日历权限", "退出", null, "去设置",
                        new View.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 8759, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // 跳转进设置界面
                                    AppSettingsUtils.openAppSettings(CalendarNoticeActivity.this);
                                }
                            }
                        });
            }
        }
    }


    @Override
    public String getStatisticsTitle() {
        // Fixed page identifier reported for statistics.
        return "pageid:lsysh0068_pgcate:10009_pgtitle:活动预告页_lsyshopid_roleid";
    }
}
