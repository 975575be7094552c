package com.mivaro.mobile.lsy.order.custom.flowgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.lsy.base.customview.LabelFlowLayout;

/**
 * Lays out its adapter's tag views in rows, as a LabelFlowLayout does. A click on a tag toggles
 * its selection and tells the OnTagSelectListener.
 */
public class FlowGroup extends LabelFlowLayout {

    /**
     * Told when a tag is selected or unselected by a click.
     */
    public interface OnTagSelectListener {
        void onTagSelected(FlowGroup flowGroup, int position);

        void onTagUnselected(FlowGroup flowGroup, int position);
    }

    private FlowGroupAdapter adapter;
    private OnTagSelectListener onTagSelectListener;

    public FlowGroup(Context context) {
        super(context);
    }

    public FlowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowGroupAdapter getAdapter() {
        return adapter;
    }

    /**
     * Takes the adapter and shows its tags; the adapter's setData shows new ones later.
     */
    public void setAdapter(FlowGroupAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        refresh();
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public boolean hasTagViews() {
        return getChildCount() > 0;
    }

    public void clearTagViews() {
        removeAllViews();
    }

    /**
     * Makes one view a tag of the adapter, in order, and binds it.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = inflater.inflate(adapter.getItemLayoutId(i, adapter.getItemViewType(i)), this, false);
            adapter.bindLabel(i, tagView, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    if (onTagSelectListener != null) {
                        if (v.isSelected()) {
                            onTagSelectListener.onTagSelected(FlowGroup.this, position);
                        } else {
                            onTagSelectListener.onTagUnselected(FlowGroup.this, position);
                        }
                    }
                }
            });
            addView(tagView);
        }
    }
}
