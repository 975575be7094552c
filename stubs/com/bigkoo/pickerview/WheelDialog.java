/*
 * Part of the stand-in for Android-PickerView (outside code, not served by any registry): a dialog
 * of up to three linked wheels (the second lists options2[first], the third options3[first][second])
 * with a confirm and a cancel button. Both stand-in pickers show their options through it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class WheelDialog {
    public interface Listener {
        void onSelect(int options1, int options2, int options3, View view);

        void onCancel();
    }

    private final Context context;
    private final Listener listener;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private final int[] selected = new int[3];
    private final boolean[] cyclic = new boolean[3];
    private String title;
    private boolean cancelable = true;
    private AlertDialog dialog;

    public WheelDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public int[] getSelectOptions() {
        return selected.clone();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] wheels = {new NumberPicker(context), new NumberPicker(context), new NumberPicker(context)};
        for (NumberPicker wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels, 0);
        for (int i = 0; i < 2; i++) {
            final int column = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    for (int next = column + 1; next < 3; next++) {
                        selected[next] = 0;
                    }
                    fill(wheels, column + 1);
                }
            });
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(row).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        for (int i = 0; i < 3; i++) {
                            selected[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
                        }
                        listener.onSelect(selected[0], selected[1], selected[2], wheels[0]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                }).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Fills the wheels from column on with the options that the columns before it select. */
    private void fill(NumberPicker[] wheels, int from) {
        for (int column = from; column < 3; column++) {
            List<?> items = column == 0 ? options1 : column == 1 ? at(options2, selected[0]) : at(at(options3, selected[0]), selected[1]);
            NumberPicker wheel = wheels[column];
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            wheel.setVisibility(View.VISIBLE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(cyclic[column]);
            selected[column] = Math.max(0, Math.min(selected[column], texts.length - 1));
            wheel.setValue(selected[column]);
        }
    }

    private static <E> E at(List<? extends E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
