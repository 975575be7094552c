/*
 * Stand-in for a later Android-PickerView's options picker and its builder (outside code, not
 * served by any registry), under the obfuscated names its caller uses: a dialog of up to three
 * linked option wheels (see com.bigkoo.pickerview.WheelDialog).
 */
package com.bigkoo.pickerview_new;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.WheelDialog;

import java.util.List;

public class a_2<T> {
    /** Selection listener, called on confirm. */
    public interface b {
        void a(int options1, int options2, int options3, View v);
    }

    /** Builder. */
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

    private final WheelDialog dialog;

    private a_2(final a_3 builder) {
        dialog = new WheelDialog(builder.context, new WheelDialog.Listener() {
            @Override
            public void onSelect(int options1, int options2, int options3, View view) {
                builder.listener.a(options1, options2, options3, view);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setCyclic(builder.cyclic[0], builder.cyclic[1], builder.cyclic[2]);
        dialog.setCancelable(builder.outSideCancelable);
    }

    /** Sets the options of the three linked wheels. */
    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        dialog.setPicker(options1, options2, options3);
    }

    /** Sets the selected positions. */
    public void a(int option1, int option2, int option3) {
        dialog.setSelectOptions(option1, option2, option3);
    }

    /** Shows the picker. */
    public void e() {
        dialog.show();
    }
}
