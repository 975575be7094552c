/*
 * A modal date picker with three wheels for year, month and day, for choosing a birthday. Any year
 * from 1950 up to the current year can be chosen, and no future date can be reached. When the year
 * changes, the month range is rebuilt and then the day range; when the month changes, only the day
 * range is rebuilt. Each rebuild clamps the stored value into the new range. The stored year,
 * month and day are shared by the wheel listener, the range updaters and the title. On confirm
 * they go to the registered OnDateSelectedListener, then the dialog closes.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.view.wheel.NumericWheelAdapter;
import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.WheelView;

import java.util.Calendar;

public class BirthdayDialog extends Dialog {
    /**
     * Static hook that every PatchProxy.proxy call in this class checks first. When the returned
     * result reports isSupported, the method returns early and its own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The current selection. Month and day are 1-based, while wheel positions are 0-based, so each
     * wheel index is the value minus 1.
     */
    private int day = 1;
    private int month = 1;
    private int year = 2016;
    private TextView titleView;
    private Calendar calendar;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private OnDateSelectedListener listener;

    /**
     * A single listener serves both buttons and tells them apart by view id. Cancel only
     * dismisses, and never calls the date listener.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5552, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (v.getId() == R.id.time_confirm) {
                    if (listener != null) {
                        // Runs before dismiss(), with the clamped 1-based values. With no listener
                        // set, confirm just closes the dialog.
                        listener.onDateSelected(year, month, day);
                    }
                    dismiss();
                } else if (v.getId() == R.id.time_cancel) {
                    dismiss();
                }
            }
        }
    };

    public BirthdayDialog(Context context, int year, int month, int day) {
        super(context, R.style.customdialog);
        // A non-positive argument leaves the field default in place, so a caller can pass 0 for an
        // unknown part.
        if (year > 0) {
            this.year = year;
        }
        if (month > 0) {
            this.month = month;
        }
        if (day > 0) {
            this.day = day;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 5547, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_act_myebuy_birthday_dailog);
        titleView = (TextView) findViewById(R.id.alertTitle);
        // The calendar is read once here, so every "current year/month/day" limit in the updaters
        // uses the moment the dialog was created.
        calendar = Calendar.getInstance();
        yearWheel = (WheelView) findViewById(R.id.wheel_year);// 年
        monthWheel = (WheelView) findViewById(R.id.wheel_month);// 月
        dayWheel = (WheelView) findViewById(R.id.wheel_day);// 日

        // All three wheels share one listener, which tells them apart by wheel id.
        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);

        // The order matters: the month range depends on the year, and the day range depends on
        // both year and month. Each step may clamp the field the next step reads.
        initYearWheel();// 1950到今年为年份范围
        updateMonthWheel(year);// 1,12 初始范围
        updateDayWheel(year, month);// 1,31 初始范围
        Button confirmBtn = (Button) findViewById(R.id.time_confirm);
        Button cancelBtn = (Button) findViewById(R.id.time_cancel);
        confirmBtn.setOnClickListener(confirmClickListener);
        cancelBtn.setOnClickListener(confirmClickListener);
        if(getWindow() != null){
            Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
            // The window width becomes 90% of the display width, truncated; a 1080 px display
            // gives 972 px.
            p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            getWindow().setAttributes(p); // 设置生效
        }

    }

    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!PatchProxy.proxy(new Object[]{wheel, new Integer(oldValue), new Integer(newValue)}, this, patchRedirect, false, 5553, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                int id = wheel.getId();
                if (id == R.id.wheel_year) {
                    // Turns a wheel index back into a year using the same 1950 base as
                    // initYearWheel; index 40 gives 1990.
                    year = newValue + 1950;
                    // Month is updated before day because updateMonthWheel may lower this.month,
                    // and updateDayWheel then needs that clamped value.
                    updateMonthWheel(year);// 判断今年的月份，将月份计算正确；1.判断今年；2.判断今月；
                    updateDayWheel(year, month);// 判断天数
                    updateTitle();
                } else if (id == R.id.wheel_month) {
                    // A month change keeps the year, so only the number of days can change.
                    month = newValue + 1;
                    updateDayWheel(year, month);
                    updateTitle();
                } else if (id == R.id.wheel_day) {
                    day = newValue + 1;
                    updateTitle();
                }
            }
        }
    };

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The format is unpadded year-month-day joined by hyphens; 1990, 5 and 7 give "1990-5-7".
        String title = String.valueOf(year) + "-" + month + "-" + day;
        titleView.setText(title);
    }

    /**
     * 初始化年份，范围为1950到今年
     */
    private void initYearWheel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter covers 1950 through the current year inclusive. The selected item is the
        // year minus 1950, so 2016 maps to index 66.
        yearWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1950, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(this.year - 1950);
    }

    /**
     * 更新月份：选择今年时最大月份为当月，否则为12
     *
     * @param year
     */
    private void updateMonthWheel(int year) {
        if (PatchProxy.proxy(new Object[]{new Integer(year)}, this, patchRedirect, false, 5550, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxMonth = 12;

        // Only the current year is shortened. If the current month is 3, the wheel offers 1 to 3,
        // and a stored month of 7 is lowered to 3 below.
        if (year == calendar.get(Calendar.YEAR)) {// 同一年的时候
            maxMonth = calendar.get(Calendar.MONTH) + 1;
        }

        monthWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, maxMonth));// 1到最大月份
        if (this.month > maxMonth) {
            this.month = maxMonth;
        }
        // Moves the wheel to the clamped month so the wheel and the field stay in step.
        monthWheel.setCurrentItem(this.month - 1);// 设置初始值,跟随用户变化
    }

    /**
     * 决定日的范围：大月   大月31天
     * 若 小月   小月30天
     * 平年二月   二月28天
     * 闰年二月   二月29天
     */
    private void updateDayWheel(int y, int m) {
        if (PatchProxy.proxy(new Object[]{new Integer(y), new Integer(m)}, this, patchRedirect, false, 5551, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxDay = 31;

        // April, June, September and November get 30 days. Every other month except February keeps
        // the default of 31.
        if (m == 4 || m == 6 || m == 9 || m == 11) {// 小月
            maxDay = 30;
        } else if (m == 2) {// 2月
            // Gregorian leap rule: 2000 is divisible by 400 and gets 29 days, 1900 is a century
            // not divisible by 400 and gets 28, and 1996 gets 29.
            if ((y % 400 == 0) || (y % 100 != 0 && y % 4 == 0)) {// 判断闰年2月
                maxDay = 29;
            } else {
                maxDay = 28;
            }
        }
        // 大月【保留31】

        if (y == calendar.get(Calendar.YEAR) && m == calendar.get(Calendar.MONTH) + 1) { // 选择今年 且选则当月时
            // For the current year and month, the last selectable day is today, which keeps future
            // dates out of reach.
            maxDay = calendar.get(Calendar.DAY_OF_MONTH);// DAY_OF_MONTH;准确
        }

        dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, maxDay));// 1到最大天数，滚轮位置从0开始，天从1开始
        // A stored 31 moving to February of 1997 is lowered to 28, so setCurrentItem always gets
        // an index inside the new adapter.
        if (this.day > maxDay) {
            this.day = maxDay;
        }
        dayWheel.setCurrentItem(this.day - 1);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Can be called before or after the dialog is shown. The listener is read only when confirm is
     * clicked, and null is allowed.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
