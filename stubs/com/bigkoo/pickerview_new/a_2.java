/*
 * Stand-in for a later Android-PickerView's options and time pickers and their builders (outside
 * code, not served by any registry), under the obfuscated names their callers use. The options
 * picker is a dialog of up to three linked wheels (com.bigkoo.pickerview.WheelDialog); the time
 * picker is a dialog of the caller's layout over the platform's DatePicker.
 */
package com.bigkoo.pickerview_new;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.WheelDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class a_2<T> {
    /** Selection listener: options (on confirm) or a date (when the time picker returns its data). */
    public interface b {
        default void a(int options1, int options2, int options3, View v) {
        }

        default void a(Date date, View v) {
        }
    }

    /** Options picker builder. */
    public static class a_3 {
        private final Context context;
        private final b listener;
        private final boolean[] cyclic = new boolean[3];
        private boolean outSideCancelable = true;

        public a_3(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Sets which wheels wrap around. */
        public a_3 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        /** Sets whether a touch outside (or back) cancels. */
        public a_3 a(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** Builds the picker. */
        public <T> a_2<T> a() {
            return new a_2<>(this);
        }
    }

    /** Time picker builder. */
    public static class a {
        private final Context context;
        private final b listener;
        private boolean[] type = {true, true, true, false, false, false};
        private int layoutRes;
        private com.bigkoo.pickerview_new.b.a customListener;

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public a a(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Whether the wheels wrap around; the platform's date picker always does. */
        public a a(boolean cyclic) {
            return this;
        }

        /** The caller's layout, shown above the date, and the listener that binds it. */
        public a a(int layoutRes, com.bigkoo.pickerview_new.b.a listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }

        /** Builds the picker. */
        public <T> a_2<T> a() {
            return new a_2<>(this);
        }
    }

    private WheelDialog options;
    private Dialog timeDialog;
    private DatePicker datePicker;
    private View customView;
    private b timeListener;

    private a_2(final a_3 builder) {
        options = new WheelDialog(builder.context, new WheelDialog.Listener() {
            @Override
            public void onSelect(int options1, int options2, int options3, View view) {
                builder.listener.a(options1, options2, options3, view);
            }

            @Override
            public void onCancel() {
            }
        });
        options.setCyclic(builder.cyclic[0], builder.cyclic[1], builder.cyclic[2]);
        options.setCancelable(builder.outSideCancelable);
    }

    private a_2(a builder) {
        timeListener = builder.listener;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(customView);
            if (builder.customListener != null) {
                builder.customListener.a(customView);
            }
        }
        datePicker = new DatePicker(builder.context);
        root.addView(datePicker);
        timeDialog = new Dialog(builder.context);
        timeDialog.setContentView(root);
    }

    /** Sets the options of the three linked wheels. */
    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        options.setPicker(options1, options2, options3);
    }

    /** Sets the selected positions. */
    public void a(int option1, int option2, int option3) {
        options.setSelectOptions(option1, option2, option3);
    }

    /** Shows the picker. */
    public void e() {
        if (options != null) {
            options.show();
        } else {
            timeDialog.show();
        }
    }

    /** Shows the picker (with or without its animation, which the stand-in does not draw). */
    public void a(boolean withAnimation) {
        e();
    }

    /** Hands the time picker's date, at the start of the picked day, to the listener. */
    public void a() {
        if (datePicker != null && timeListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            timeListener.a(c.getTime(), customView);
        }
    }

    /** Dismisses the picker. */
    public void g() {
        if (options != null) {
            options.dismiss();
        } else {
            timeDialog.dismiss();
        }
    }
}
