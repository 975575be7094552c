package com.mivaro.mobile.user.receipt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A flow of single-choice tags from a TagAdapter: each tag sits in a CheckableFrameLayout, a click
 * selects it in place of the one selected before, and the listener hears the new selection.
 */
public class TagFlowLayout extends FlowLayout {

    /** Told the selected positions after a click changed them. */
    public interface OnTagSelectListener {
        void onTagSelectionChanged(Set<Integer> selectIdSet);
    }

    private TagAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's tags in place of the old ones, with its preselected tags checked. */
    @SuppressWarnings("unchecked")
    public void setAdapter(final TagAdapter adapter) {
        this.adapter = adapter;
        selectedPositions.clear();
        BaseTagAdapter.fill(this, adapter, new BaseTagAdapter.TagWrapper() {
            @Override
            public View wrap(View content, int position) {
                CheckableFrameLayout tagView = new CheckableFrameLayout(getContext());
                content.setDuplicateParentStateEnabled(true);
                ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                MarginLayoutParams tagParams = contentParams instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) contentParams)
                        : new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setLayoutParams(tagParams);
                if (adapter.getPreCheckedList().contains(position)) {
                    tagView.setChecked(true);
                    selectedPositions.add(position);
                }
                return tagView;
            }
        }, new BaseTagAdapter.OnTagTapListener() {
            @Override
            public void onTagTap(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        if (selectedPositions.contains(position)) {
            return;
        }
        for (Integer old : selectedPositions) {
            ((CheckableFrameLayout) getChildAt(old)).setChecked(false);
        }
        selectedPositions.clear();
        selectedPositions.add(position);
        ((CheckableFrameLayout) getChildAt(position)).setChecked(true);
        if (onTagSelectListener != null) {
            onTagSelectListener.onTagSelectionChanged(getSelectedList());
        }
    }

    /** Tags inflated into this layout keep the margins that their layout gives. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** The selected tags' positions. */
    public Set<Integer> getSelectedList() {
        return Collections.unmodifiableSet(new HashSet<>(selectedPositions));
    }
}
