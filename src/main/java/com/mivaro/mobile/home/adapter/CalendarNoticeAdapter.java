/*
 * Shows a RecyclerView list of calendar entries, one row per tag passed to setData, each row
 * holding the tag name, a date and an action button. Each tag's product-special flag is split on
 * ';', and its first two parts decide the row type. A current-day row's button leads to the shop.
 * A later-day row's button offers a reminder, or shows that one already exists, according to the
 * stored subscription records. The button label set during binding is read back on click to choose
 * between the shop and remind listeners, so both listeners should be set before rows can be
 * clicked.
 */
package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.model.PSCCalendarNoticeModel;
import com.mivaro.mobile.home.utils.CalendarUtils2;
import com.mivaro.mobile.home.utils.SubscribeUtils;
import com.mivaro_mobile.R;

import java.util.List;

public class CalendarNoticeAdapter extends RecyclerView.Adapter {
    /**
     * Hot-patch redirect checked by the PatchProxy.proxy calls below; when a loaded patch reports
     * isSupported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Rows to show; null until setData is called, and getItemCount then reports zero.
     */
    private List<PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean> tagList;
    /**
     * Parent entry whose model full code is handed to the shop listener on each to-shop click.
     */
    private PSCCalendarNoticeModel.DataBean.ActivityEnterBean enterBean;
    public ShopClickListener shopClickListener;
    RemindListener remindListener;


    /**
     * Replaces both the parent entry and the row list, then redraws all rows; the list reference
     * is kept as given, so its size and order define the rows.
     */
    public void setData(PSCCalendarNoticeModel.DataBean.ActivityEnterBean enterBean, List<PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean> tagList) {
        if (PatchProxy.proxy(new Object[]{enterBean, tagList},
                this, patchRedirect, false, 8501,
                new Class[]{PSCCalendarNoticeModel.DataBean.ActivityEnterBean.class, List.class},
                void.class).isSupported) {
            return;
        }

        this.tagList = tagList;
        this.enterBean = enterBean;
        notifyDataSetChanged();

    }

    public CalendarNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{parent, viewType}, this, patchRedirect,
                        false, 8502, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lsy_home_item_home_calendar_notice, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, patchRedirect, false, 8503,
                new Class[]{RecyclerView.ViewHolder.class, int.class},
                void.class).isSupported) {
            return;
        }
        if (holder instanceof CalendarViewHolder) {
            final CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
            // Position indexes tagList directly; a null tag skips binding entirely, including
            // setting the click listener.
            final PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tag = tagList.get(position);
            if (null != tag) {
                calendarHolder.nameView.setText(tag.getElementName());
                String dataStr = tag.getProductSpecialFlag();
                // Stays empty unless a later-day row finds pageCode in its link URL; it is then
                // captured as finalUrl for the remind listener.
                String pageCode = "";
                final String[] data = dataStr.split(";");
                // The flag must have at least two ';'-separated parts; with fewer, the raw flag is
                // shown as the date and the button is left as it was.
                if (data.length >= 2) {
                    // 0:日期
                    if (CalendarUtils2.isCurrentDay(data[0], data[1])) {
                        // Current day: the button reads the to-shop label, is enabled and
                        // selected, and the clock icon is hidden.
                        calendarHolder.dateView.setText(context.getResources().getString(R.string.lsy_home_calendar_current_day));
                        calendarHolder.goView.setText(context.getResources().getString(R.string.lsy_home_calendar_to_shop));
                        calendarHolder.goLayout.setEnabled(true);
                        calendarHolder.goLayout.setSelected(true);
                        calendarHolder.clockImage.setVisibility(View.GONE);
                    } else {
                        String str = data[0];
                        // Expects a yyyy-MM-dd style prefix: characters 5-6 are the month and 8-9
                        // the day, so a value shaped YYYY-MM-DD is shown as MM月DD日; shorter
                        // strings are shown unchanged.
                        if (str.length() >= 10) {
                            String month = str.substring(5, 7);
                            String day = str.substring(8, 10);
                            dataStr = month + "月" + day + "日";
                        } else {
                            dataStr = str;
                        }
                        calendarHolder.dateView.setText(dataStr);
                        // Later days show the clock icon, and the button depends on whether a
                        // reminder was already recorded.
                        calendarHolder.clockImage.setVisibility(View.VISIBLE);
                        // The ';'-separated subscription records are searched for the whole
                        // record pageCode + data[0] + data[1].
                        String remindDate = SubscribeUtils.getSubscribeRecords(context);
                        String linkUrl = tag.getLinkUrl().trim();
                        // pageCode is the text after the first 'pageCode=' up to the next '&', or
                        // to the end if there is none: ...pageCode=abc&x=1 and ...pageCode=abc
                        // both give abc.
                        if (linkUrl.contains("pageCode")) {
                            String[] hh = linkUrl.split("pageCode=");
                            if (hh.length > 1) {
                                int index = hh[1].indexOf("&");
                                if (index != -1) {
                                    pageCode = hh[1].substring(0, index);
                                } else {
                                    pageCode = hh[1].substring(0);
                                }
                            }
                        }
                        // An empty pageCode never matches a record, so such rows always offer the
                        // remind action.
                        if (!TextUtils.isEmpty(pageCode) && SubscribeUtils.hasRecord(remindDate, pageCode + data[0] + data[1])) {
                            // Already subscribed: the label changes and the layout is disabled and
                            // unselected, and the click handler takes neither branch for this
                            // label.
                            calendarHolder.goView.setText(context.getResources().getString(R.string.lsy_home_calendar_already_subscribe));
                            calendarHolder.goLayout.setEnabled(false);
                            calendarHolder.goLayout.setSelected(false);
                        } else {
                            calendarHolder.goView.setText(context.getResources().getString(R.string.lsy_home_calendar_remind_me));
                            calendarHolder.goLayout.setEnabled(true);
                            calendarHolder.goLayout.setSelected(true);
                        }
                    }
                } else {
                    calendarHolder.dateView.setText(dataStr);
                }

                // Copied into an effectively final local so the anonymous click listener can
                // capture it.
                final String finalUrl = pageCode;
                calendarHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v},
                                this, patchRedirect, false, 8505,
                                new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }

                        // The current label is the row's state: to-shop calls the shop listener,
                        // remind-me calls the remind listener, and any other label does nothing.
                        // The equals check works because the label was set from the same string
                        // resources.
                        if (calendarHolder.goView.getText().equals(context.getResources().getString(R.string.lsy_home_calendar_to_shop))) {
                            shopClickListener.onClick(calendarHolder.goView,tag,enterBean.getModelFullCode());
                            ClickTracker.trackClick(TrackConstants.CALENDAR_TO_SHOP,
                                    tag.getElementName());
                        } else if (calendarHolder.goView.getText().equals(context.getResources().getString(R.string.lsy_home_calendar_remind_me))) {
                            // The listener gets goView and goLayout so it can change the label and
                            // enabled state itself after subscribing, plus pageCode and the split
                            // flag parts that form the record key.
                            remindListener.onRemind(calendarHolder.goView,calendarHolder.goLayout,finalUrl,data,tag);
                            ClickTracker.trackClick(TrackConstants.CALENDAR_REMIND_ME,
                                    tag.getElementName());
                        }


                    }
                });
            }
        }
    }

    public void setShopClickListener(ShopClickListener listener) {
        this.shopClickListener = listener;
    }

    public void setRemindListener(RemindListener listener) {
        this.remindListener = listener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, patchRedirect,
                        false, 8504, new Class[]{}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Null until setData, so an adapter with no data shows no rows.
        if (tagList != null) return tagList.size();
        return 0;
    }

    /**
     * Looks up the row's views once at inflation so binding does not search the hierarchy again.
     */
    private static class CalendarViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView, nameView, goView;
        private LinearLayout itemLayout, goLayout;
        private ImageView clockImage;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            goView = (TextView) itemView.findViewById(R.id.tv_go);
            goLayout = (LinearLayout) itemView.findViewById(R.id.rl_go);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_list_view);
            clockImage = (ImageView) itemView.findViewById(R.id.img_clock);

        }

    }

    /**
     * Called when a later-day row showing the remind-me label is clicked.
     */
    public interface RemindListener {
         void onRemind(TextView textView, LinearLayout layout, String pageCode, String[] data,PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tag);
    }

    /**
     * Called when a current-day row showing the to-shop label is clicked, with the parent entry's
     * model full code.
     */
    public interface ShopClickListener {
        void onClick(View view, PSCCalendarNoticeModel.DataBean.ActivityEnterBean.TagBean tag,String modelCode);
    }

}
