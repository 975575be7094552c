package com.mivaro.mobile.lsy.sales.rebate.widget.paramlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a ParamListLayout, with its id and title. The row's view is made when the list takes the item; until
 * then show and hide do nothing.
 */
public abstract class ParamItem {
    private final int id;
    private final String title;
    private View view;

    protected ParamItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    protected abstract View onCreateView(Context context, ViewGroup parent);

    final View createView(Context context, ViewGroup parent) {
        view = onCreateView(context, parent);
        return view;
    }

    protected View getView() {
        return view;
    }

    /**
     * A view of the row by id (a TextView where the caller assigns one); null before the row is made.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
