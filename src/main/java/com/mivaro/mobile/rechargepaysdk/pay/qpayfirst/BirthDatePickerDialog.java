/*
 * Reuses the framework date dialog with the Holo light dialog theme, then looks up the platform's
 * "day" view by its name and hides it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * A card's validity date: month and year on spinners, the day hidden.
 */
public class BirthDatePickerDialog extends DatePickerDialog {

    public BirthDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, dayOfMonth);
        View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // The lookup can find nothing, and then the day stays visible.
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
