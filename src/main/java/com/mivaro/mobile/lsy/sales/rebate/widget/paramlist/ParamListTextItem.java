/*
 * A text parameter row that keeps its description, divider and spacing settings in fields, so they
 * can be set before or after the row's view exists. onCreateView inflates the row, keeps its child
 * views and applies the stored settings. Each setter stores its value and applies it at once when
 * the view is there.
 */
package com.mivaro.mobile.lsy.sales.rebate.widget.paramlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;

/**
 * A row of a ParamListLayout that shows a title and a value, an optional description under them and a divider below.
 */
public class ParamListTextItem extends ParamItem {
    private TextView valueView;
    private TextView descView;
    private View dividerView;
    private boolean dividerVisible = true;
    private boolean extraSpacing = true;
    private String desc;

    protected ParamListTextItem(int id, String title) {
        super(id, title);
    }

    public static ParamListTextItem create(int id, String title) {
        return new ParamListTextItem(id, title);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        // Not attached here: ParamListLayout adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_sales_param_list_text_item, parent, false);
        ((TextView) view.findViewById(R.id.lsy_sales_param_title)).setText(getTitle());
        valueView = (TextView) view.findViewById(R.id.lsy_sales_param_value);
        descView = (TextView) view.findViewById(R.id.lsy_sales_param_desc);
        dividerView = view.findViewById(R.id.lsy_sales_param_divider);
        applyDesc();
        applyDivider();
        applySpacing(view);
        return view;
    }

    /**
     * The value's text view, once the list has made the row; null before.
     */
    public TextView getValueView() {
        return valueView;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        // Before the view exists descView is null, so the value waits for onCreateView.
        applyDesc();
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        applyDivider();
    }

    /**
     * Whether the row keeps its bottom spacing (the last row of a list drops it).
     */
    public void setExtraSpacing(boolean extraSpacing) {
        this.extraSpacing = extraSpacing;
        if (getView() != null) {
            applySpacing(getView());
        }
    }

    private void applyDesc() {
        if (descView != null) {
            descView.setText(desc);
            // A null or empty description hides the line, so it takes no space.
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
    }

    private void applyDivider() {
        if (dividerView != null) {
            dividerView.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void applySpacing(View view) {
        int spacing = extraSpacing ? view.getResources().getDimensionPixelSize(R.dimen.lsy_sales_param_item_spacing) : 0;
        // Only the bottom padding changes, and it is set, not added, so repeated calls do not grow
        // the row; with spacing off it becomes 0.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), spacing);
    }
}
