/*
 * Bottom sheet listing the pay ways, each row showing an icon, a name and a description, with a
 * cross that dismisses it. Names and descriptions come from two string arrays and icons from
 * PAY_ICONS, all matched by position. onCreate sets a titleless style, onCreateView builds the
 * list, and onStart sizes the dialog window to full width and half the screen height, pinned to
 * the bottom.
 */
package com.mivaro.mobile.user.setting.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.user.R;

/**
 * The default pay way, chosen at the bottom of the settings screen: the pay ways with their icon
 * and what they take; the cross closes it. (The settings screen is a plain activity, so this is
 * the platform's dialog fragment, where psc's own settings show psc's support one.)
 */
public class PayCheckoutDialog extends DialogFragment {
    /**
     * Indexed by row position, so its order must match the entries of user_pay_checkout_names and
     * user_pay_checkout_describes, and it needs at least as many entries as those arrays.
     */
    private static final int[] PAY_ICONS = {R.drawable.alipay_icon, R.drawable.yfb_icon};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pay_checkout_dialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay_checkout, container, false);
        // Final so the anonymous adapter can read them; the list's row count comes from names, and
        // describes is read at the same index.
        final String[] names = getResources().getStringArray(R.array.user_pay_checkout_names);
        final String[] describes = getResources().getStringArray(R.array.user_pay_checkout_describes);
        ListView payWays = (ListView) root.findViewById(R.id.lv_pay_type);
        payWays.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_dialog_pay_type, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is filled in again rather than inflated anew; every field is set
                // on each call, so nothing from the row's previous position is left behind.
                View item = convertView != null ? convertView : inflater.inflate(R.layout.item_dialog_pay_type, parent, false);
                ((ImageView) item.findViewById(R.id.iv_pay_icon)).setImageResource(PAY_ICONS[position]);
                ((TextView) item.findViewById(R.id.pay_name)).setText(names[position]);
                ((TextView) item.findViewById(R.id.pay_describe)).setText(describes[position]);
                return item;
            }
        });
        root.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is sized here instead of in onCreateView, after the dialog exists;
        // tapping outside the window also closes the sheet.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half of the display height, e.g. 960 px on a 1920 px tall display; the width fills the
        // screen.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(layoutParams);
    }
}
