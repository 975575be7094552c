/*
 * A text parameter row on which the whole row takes the given click listener and shows its details
 * link.
 */
package com.mivaro.mobile.lsy.sales.rebate.widget.paramlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.lsy.sales.R;

/**
 * A ParamListTextItem that the user can tap, with its "details" link shown; the tap goes to the given listener.
 */
public class ClickableParamItem extends ParamListTextItem {
    private final View.OnClickListener onClickListener;

    protected ClickableParamItem(int id, String title, View.OnClickListener onClickListener) {
        super(id, title);
        this.onClickListener = onClickListener;
    }

    public static ClickableParamItem create(int id, String title, View.OnClickListener onClickListener) {
        return new ClickableParamItem(id, title, onClickListener);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        // The parent inflates and fills the row first; only then are the listener and the link
        // set. The row layout must contain tv_to_details, or the next lines throw
        // NullPointerException.
        View view = super.onCreateView(context, parent);
        view.setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_to_details).setVisibility(View.VISIBLE);
        return view;
    }
}
