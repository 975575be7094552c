/*
 * Shows categories as a drop-down of radio buttons in a flow layout and reports the tapped
 * category's position to a registered listener. The constructor copies the given list, builds one
 * button per usable entry and sets the window's size, focus and background. setCategoryListener
 * may be called any time before a tap, since the click handler reads the field only when it fires.
 * On API 24 and above, showAsDropDown resizes the window to fill the screen below its anchor.
 */
package com.mivaro.mobile.psc.commodity.list.view;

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

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CartNumView;

import java.util.ArrayList;

public class CategoryPopupWindow extends PopupWindow {
    private FlowLayout flowLayout;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private int selectedIndex;
    /**
     * The window's own list of the categories, so later changes to the caller's list do not alter
     * the buttons or the positions reported.
     */
    private ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> categories = new ArrayList<>();
    /**
     * Null until setCategoryListener is called; a tap then only dismisses the window.
     */
    private CartNumView listener;

    public CategoryPopupWindow(Context context, LayoutInflater inflater, ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> categories, int selected) {
        this.contentView = inflater.inflate(R.layout.pop_cate_list, null);
        this.context = context;
        this.inflater = inflater;
        this.categories.clear();
        this.categories.addAll(categories);
        // A position in the full list, not among the shown buttons; a value that matches no shown
        // entry, such as -1, leaves every button unchecked.
        this.selectedIndex = selected;
        initCategoryViews();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focus and the background set below, this lets a tap outside the window or
        // the back key close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pub_color_transparent_80)));
    }

    public void setCategoryListener(CartNumView listener) {
        this.listener = listener;
    }

    private void initCategoryViews() {
        flowLayout = (FlowLayout) this.contentView.findViewById(R.id.fl_cate_grid);
        flowLayout.removeAllViews();
        for (int size = 0, catesize = categories.size(); size < catesize; size++) {
            RadioButton child = (RadioButton) inflater.inflate(R.layout.view_tab_cate, null);
            // Null entries and entries without a name get no button, but they still count in the
            // positions, so each button maps to its index in the full list.
            if (categories.get(size) != null && !TextUtils.isEmpty(categories.get(size).getCategoryName())) {
                final PSCCategoryModel.DataBean.DownCategoryListBean bean = categories.get(size);
                child.setText(bean.getCategoryName());
                if (selectedIndex == size) {
                    child.setChecked(true);
                } else {
                    child.setChecked(false);
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // indexOf gives the first matching position in the full list, skipped
                            // entries included; if the same entry appears twice, the earlier
                            // position is reported.
                            listener.onItemSelected(categories.indexOf(bean));
                        }
                        dismiss();
                    }
                });
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                int horizontalSpace = context.getResources().getDimensionPixelSize(R.dimen.public_space_28px);
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.public_space_7px);
                // The left margin and the horizontal padding use the same size to space buttons
                // along a row; the bottom margin spaces the rows.
                params.setMargins(horizontalSpace, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.public_space_23px));
                child.setPadding(horizontalSpace, verticalPadding, horizontalSpace, verticalPadding);
                flowLayout.addView(child, params);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, limit the height to the space below the anchor
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom edge, for example
            // 1920 − 400 = 1520 pixels, and it replaces the WRAP_CONTENT set in the constructor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
