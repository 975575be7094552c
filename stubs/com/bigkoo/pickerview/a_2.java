/*
 * Stand-in for Android-PickerView's options picker (outside code, not served by any registry),
 * under the obfuscated names its caller uses: a dialog of up to three linked option wheels.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class a_2<T> {
    /** Selection listener: a(o1, o2, o3) on confirm, a() on cancel. */
    public interface a_3 {
        void a(int options1, int options2, int options3);

        void a();
    }

    private a_3 listener;
    private final WheelDialog dialog;

    public a_2(Context context) {
        dialog = new WheelDialog(context, new WheelDialog.Listener() {
            @Override
            public void onSelect(int options1, int options2, int options3, View view) {
                if (listener != null) {
                    listener.a(options1, options2, options3);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Sets the selection listener. */
    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** Sets the options of the three wheels; the linked form is the only one shown. */
    public void a(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3,
                  boolean linkage) {
        dialog.setPicker(options1, options2, options3);
    }

    /** Sets the title. */
    public void a(String title) {
        dialog.setTitle(title);
    }

    /** Sets which wheels wrap around. */
    public void a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        dialog.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    /** Sets the selected positions. */
    public void a(int option1, int option2, int option3) {
        dialog.setSelectOptions(option1, option2, option3);
    }

    /** Shows the picker. */
    public void e() {
        dialog.show();
    }

    /** Dismisses the picker. */
    public void a() {
        dialog.dismiss();
    }
}
