/*
 * Builds a list of the occupation strings inside a focusable popup, once, in the constructor. show
 * raises the popup at the bottom of the anchor's window. A tap on a row closes the popup first and
 * then hands that row's string to the listener given to setOccupationListener.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.mobile.rechargepaysdk.pay.R;

/**
 * The occupations an account can be opened with (array recharge_sdk_occupations), raised from the
 * bottom of a page; the one tapped goes to the listener and the list closes.
 */
public class OccupationPicker {

    public interface OccupationListener {
        void onOccupationSelected(String occupation);
    }

    private final Activity activity;
    private final PopupWindow popup;
    private OccupationListener listener;

    /** width and height as a popup takes them (ViewGroup.LayoutParams.MATCH_PARENT is -1). */
    public OccupationPicker(Activity activity, int width, int height) {
        this.activity = activity;
        // The array is final so the click handler can index it by row position. The adapter shows
        // the same array, so positions match one to one.
        final String[] occupations = activity.getResources().getStringArray(R.array.recharge_sdk_occupations);
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xffffffff);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, occupations));
        popup = new PopupWindow(list, width, height, true);
        // A background drawable together with outside touch lets a tap outside the list close the
        // popup. The transparent color leaves only the list's white showing.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onOccupationSelected(occupations[position]);
                }
            }
        });
    }

    public void setOccupationListener(OccupationListener listener) {
        this.listener = listener;
    }

    /**
     * Skipped while the activity is finishing, because Android can refuse to add a window for a
     * finishing activity.
     */
    public void show(View anchor) {
        if (!activity.isFinishing()) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
