/*
 * Lays out a list of IButtonTagBean entries as buttons and passes the clicked one's bean to the
 * listener. showButtons first hides all four slots, then binds entries to slots in order and keeps
 * the rest in moreTags. Each bound view carries its bean as the view's tag, which onClick reads
 * back. A click on the more layout builds a FreightBottomTagPopup from moreTags, and a choice
 * there goes to the same listener as a direct button click.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.IButtonTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The button row at the bottom of the freight order's detail: up to four buttons; from five on,
 * three buttons and a more icon whose popup lists the rest. A click hands the button's tag on.
 */
public class FreightOrderBottomTagView extends FrameLayout implements View.OnClickListener {

    /** Told which button was clicked. */
    public interface OnTagClickListener {
        void onTagClick(IButtonTagBean iButtonTagBean);
    }

    /**
     * The four button slots in layout order; showButtons fills them from the front.
     */
    private final TextView[] tagViews;
    private final View moreTagLayout;
    /**
     * Buttons that don't fit in the row; showButtons assigns a new list rather than clearing this
     * one, so a popup built earlier keeps the list it was given.
     */
    private List<IButtonTagBean> moreTags = new ArrayList<>();
    private View anchorView;
    private OnTagClickListener tagClickListener;

    public FreightOrderBottomTagView(Context context) {
        this(context, null);
    }

    public FreightOrderBottomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lsy_order_layout_order_bottom_tag, this);
        tagViews = new TextView[]{(TextView) findViewById(R.id.tv_tag_one), (TextView) findViewById(R.id.tv_tag_two),
                (TextView) findViewById(R.id.tv_tag_three), (TextView) findViewById(R.id.tv_tag_four)};
        moreTagLayout = findViewById(R.id.ll_tag_more);
        moreTagLayout.setOnClickListener(this);
        for (TextView tagView : tagViews) {
            tagView.setOnClickListener(this);
        }
        // The pay lock part of the shared layout is hidden once here and not shown again by this
        // class.
        findViewById(R.id.ll_pay_lock).setVisibility(GONE);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /** Shows the buttons; the more popup opens against the anchor. */
    public void showButtons(List<? extends IButtonTagBean> buttons, View anchor) {
        anchorView = anchor;
        moreTags = new ArrayList<>();
        for (TextView tagView : tagViews) {
            tagView.setVisibility(GONE);
        }
        // A null list counts as zero buttons: every slot stays hidden and the more icon is not
        // shown.
        int count = buttons == null ? 0 : buttons.size();
        // With more buttons than slots, only three are bound, leaving the fourth place to the more
        // icon. Example: 6 buttons give shown = 3 and moreTags holds entries 3 to 5; 4 buttons
        // give shown = 4 and an empty moreTags.
        int shown = count > tagViews.length ? 3 : count;
        for (int i = 0; i < shown; i++) {
            bind(tagViews[i], buttons.get(i));
        }
        for (int i = shown; i < count; i++) {
            moreTags.add(buttons.get(i));
        }
        moreTagLayout.setVisibility(moreTags.isEmpty() ? GONE : VISIBLE);
    }

    private void bind(TextView view, IButtonTagBean bean) {
        // A null entry leaves its slot hidden, since showButtons hid every slot first.
        if (bean == null) {
            return;
        }
        view.setVisibility(VISIBLE);
        view.setText(bean.getIButtonName());
        view.setTag(bean);
        // A gray button still shows but is disabled, so it takes no clicks.
        view.setEnabled(!bean.isGray());
        // The colour string picks the style: "red" and "orange" each get their own background and
        // text colour, while any other value, null included, gets the gray style.
        if (TextUtils.equals("red", bean.getIButtonColor())) {
            view.setBackgroundResource(R.drawable.lsy_order_btn_topay_bg);
            view.setTextColor(getResources().getColor(R.color.pub_color_FF3300));
        } else if (TextUtils.equals("orange", bean.getIButtonColor())) {
            view.setBackgroundResource(R.drawable.lsy_order_btn_tofinish_bg);
            view.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        } else {
            view.setBackgroundResource(R.drawable.lsy_order_btn_bg_gray2);
            view.setTextColor(getResources().getColor(R.color.pub_color_444444));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == moreTagLayout) {
            // A new popup is built on each click, from moreTags as it stands at that moment.
            FreightBottomTagPopup popup = new FreightBottomTagPopup(getContext(), moreTags);
            popup.setTagSelectListener(new FreightBottomTagPopup.TagSelectListener() {
                @Override
                public void onTagSelected(IButtonTagBean tag) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag);
                    }
                }
            });
            // When showButtons was given no anchor, the popup opens against this view itself.
            popup.show(anchorView == null ? this : anchorView, moreTagLayout);
        } else if (v.getTag() instanceof IButtonTagBean && tagClickListener != null) {
            tagClickListener.onTagClick((IButtonTagBean) v.getTag());
        }
    }
}
