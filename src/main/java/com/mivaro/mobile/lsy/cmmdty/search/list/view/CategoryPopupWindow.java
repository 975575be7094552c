/*
 * Popup that lists the categories of a CategoryListFacade as radio buttons in a flow layout;
 * tapping one reports its index to the IndexListener and closes the popup. The constructor
 * inflates the content, builds the buttons before setting that content, then makes the window full
 * width, focusable and dismissable by an outside tap, with a translucent background. On API 24 and
 * above, showAsDropDown caps the height to the screen area below the anchor before showing.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.FlowLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.IndexListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;

/**
 * 分类列表弹窗
 */
public class CategoryPopupWindow extends PopupWindow {

    /**
     * May be null; a tap then only dismisses the popup.
     */
    private IndexListener listener;
    private View contentView;

    private Context context;
    private LayoutInflater inflater;
    private FlowLayout flowLayout;
    private CategoryListFacade categoryFacade;
    /**
     * Facade index whose button starts checked; fixed at construction, so a new popup is needed to
     * show a different selection.
     */
    private int selectedIndex;

    public void setOnCategorySelectedListener(IndexListener listener) {
        this.listener = listener;
    }

    public CategoryPopupWindow(Context context, LayoutInflater inflater, CategoryListFacade categoryFacade, int selectedIndex) {
        // Inflated with no parent, so the popup's own width and height settings size the content.
        contentView = inflater.inflate(R.layout.lsy_search_pop_cate_list, null);
        this.context = context;
        this.inflater = inflater;
        this.categoryFacade = categoryFacade;
        this.selectedIndex = selectedIndex;
        // 步骤一：根据分类列表实例化 View
        buildCategoryButtons();
        // 步骤二：设置 contentView
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable lets the popup take touch and back events while shown, together with outside
        // touch for dismissal.
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.pub_color_transparent_80));
        this.setBackgroundDrawable(dw);
    }

    /**
     * 建立分类按钮
     */

    private void buildCategoryButtons() {
        ListLayoutConfig listLayoutConfig = new ListLayoutConfig();
        int backgroundResId = listLayoutConfig.getStyle().getCategoryTabBackground();
        flowLayout = (FlowLayout) contentView.findViewById(R.id.fl_cate_grid);
        // Clears any children the layout XML placed in the grid so only the facade's categories
        // appear.
        flowLayout.removeAllViews();
        for (int i = 0; i < categoryFacade.catSize(); i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            radioButton.setBackgroundResource(backgroundResId);
            String categoryName = categoryFacade.getCategoryName(i);
            // Categories with an empty name get no button, but i still advances, so a button
            // reports its facade position; with names "A", "", "C" two buttons appear and tapping
            // C reports index 2.
            if (!TextUtils.isEmpty(categoryName)) {
                radioButton.setText(categoryName);
                if (selectedIndex == i) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                // Final copy of the loop index for the anonymous click listener.
                final int categoryIndex = i;
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener)
                            listener.onIndexChanged(categoryIndex);
                        // Dismisses whether or not a listener is set.
                        dismiss();
                    }
                });
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.public_space_28px);
                int topBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.public_space_7px);
                // Left and bottom margins only, so buttons are spaced from their left neighbour
                // and from the row below.
                layoutParams.setMargins(
                        leftRightPadding,
                        0,
                        0,
                        context.getResources().getDimensionPixelSize(R.dimen.public_space_23px));
                radioButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                flowLayout.addView(radioButton, layoutParams);
            }
        }

    }

    @Override
    public void showAsDropDown(final View anchor) {
        // Android 7.0 及以上，手动将高度限制在锚点下方的可见区域
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Space from the anchor's visible bottom edge to the screen bottom, for example a 1920
            // px tall screen and an anchor ending at 400 px give a height of 1520 px; the height
            // stays set for later shows.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


}
