/*
 * The popup's content is a white vertical LinearLayout. setData rebuilds its rows on each call,
 * and show places the popup at the bottom of the anchor's window. Tapping a row dismisses the
 * popup first, then passes the deal's URL to ActivityStateUtil.openUrl, which does nothing for an
 * empty URL or a finishing activity.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import java.util.List;

/**
 * The agreements of a bank card's signing, at the bottom of the page: one line an agreement, a
 * tap opens it in the cashier's web page.
 */
public class ProtocolDialog extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;

    public ProtocolDialog(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        // Focusable plus outside-touchable lets back or a tap outside close the popup. The
        // non-null background keeps the outside dismissal working on older Android releases.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(Context context, List<DealInfo> deals) {
        // Clearing first makes a repeat call replace the rows rather than add to them. A null list
        // leaves the popup empty.
        list.removeAllViews();
        if (deals == null) {
            return;
        }
        // Each row's listener captures its own deal, so it opens that deal's URL.
        for (final DealInfo deal : deals) {
            TextView line = new TextView(context);
            line.setText(deal.getDealName());
            line.setPadding(32, 24, 32, 24);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ActivityStateUtil.openUrl(activity, deal.getDealURL());
                }
            });
            list.addView(line);
        }
    }

    public void show(View anchor) {
        // The anchor only supplies the window; the popup sits at the bottom edge with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
