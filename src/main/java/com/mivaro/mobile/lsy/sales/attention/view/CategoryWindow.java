/*
 * A category filter panel: the caller supplies a list with setCategories, calls refreshList to
 * show it in a three-column grid, and receives the choice through CategoryListener. Tapping a grid
 * cell moves the selected flag onto that category, refreshes the changed cells, hides the panel
 * and reports the category's name and code. Tapping either framing view hides the panel and
 * reports only the dismissal. The selected flags live on the DataBean objects themselves, so the
 * caller's list reflects the selection too.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.adapter.CategoryAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 分类筛选
 */
public class CategoryWindow extends RelativeLayout implements View.OnClickListener, CategoryAdapter.CategoryClickListener {
    /**
     * Robust hot-fix hook: each method here first asks PatchProxy whether a patch handles the
     * call, and returns at once if it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private View topView;
    private View bottomView;
    private RelativeLayout listContainer;
    private RecyclerView categoryList;
    private EmptyOrErrorView emptyView;

    private CategoryListener listener;
    private CategoryAdapter adapter;
    /**
     * The list object the adapter renders; setCategories only swaps this reference, so the grid
     * changes only after refreshList.
     */
    private List<GoodsCategoryBean.DataBean> categories;
    /**
     * When set, a tap on the category that is already selected is still reported instead of
     * ignored; it is cleared when a different, unselected category is picked.
     */
    private boolean selectionPending;

    public CategoryWindow(Context context) {
        super(context);
        init(context);
    }

    public CategoryWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All constructors route here; views are inflated before listeners are attached because
     * setListeners dereferences topView and bottomView.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19245, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;

        initViews();
        setListeners();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19246, new Class[0], Void.TYPE).isSupported || context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_attention_category_pop, this);

        topView = findViewById(R.id.v_top);
        bottomView = findViewById(R.id.v_bottom);
        listContainer = (RelativeLayout) findViewById(R.id.rl_list);
        categoryList = (RecyclerView) findViewById(R.id.rv_category);
        emptyView = (EmptyOrErrorView) findViewById(R.id.ev);
    }

    public void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
    }

    /**
     * Can be called repeatedly: the layout manager and adapter are created once, and later calls
     * only push the current list through setData. A null list becomes an empty one, and an empty
     * list hides the grid and shows the empty state.
     */
    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19248, new Class[0], Void.TYPE).isSupported || context == null || categoryList == null) {
            return;
        }
        if (categories == null) {
            categories = new ArrayList();
        }
        if (categoryList.getLayoutManager() == null) {
            categoryList.setLayoutManager(new GridLayoutManager(context, 3));
        }
        if (adapter == null) {
            adapter = new CategoryAdapter(context, categories, this);
        }
        if (categoryList.getAdapter() == null) {
            categoryList.setAdapter(adapter);
        } else {
            adapter.setData(categories);
        }
        if (GeneralUtils.isNullOrZeroSize(categories)) {
            categoryList.setVisibility(GONE);
            emptyView.setState(EmptyOrErrorView.ERROR_EMPTY_DATA);
        } else {
            categoryList.setVisibility(VISIBLE);
            emptyView.setState(EmptyOrErrorView.NORMAL);
        }
    }

    public void setCategories(List<GoodsCategoryBean.DataBean> categories) {
        this.categories = categories;
    }


    /**
     * Ignores clicks when the list is null or empty or the position is out of range. Example: with
     * A selected in [A, B, C], tapping C clears A (deselectIndex 0), selects C, refreshes cells 2
     * and 0 and reports C. Tapping A again while selectionPending is clear matches no branch, so
     * nothing changes and the panel stays open.
     */
    @Override
    public void onCategoryClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19249, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                || !GeneralUtils.isNotNullOrZeroSize(categories) || position < 0 || position >= categories.size()) {
            return;
        }
        // 被点击并处于选中状态的分类
        GoodsCategoryBean.DataBean chosen = null;
        GoodsCategoryBean.DataBean select;
        int deselectIndex = -1;
        // Set when this click selected an item that was not selected before.
        boolean newlySelected = false;
        for (int i = 0; i < categories.size(); i++) {
            select = categories.get(i);
            // Null entries are skipped, so they are never selected or cleared.
            if (select == null) {
                continue;
            }
            if (position == i && select.isSelected() && selectionPending) {
                select.setSelected(true);
                chosen = select;
            } else if (position == i && !select.isSelected()) {
                select.setSelected(true);
                selectionPending = false;
                newlySelected = true;
                chosen = select;
            } else if (position != i && select.isSelected()) {
                select.setSelected(false);
                deselectIndex = i;
            }
        }
        // Relies on refreshList having created the adapter before any click arrives.
        if (deselectIndex > -1) {
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(deselectIndex);
            notifySelected(chosen);
        } else if (newlySelected) {
            adapter.notifyItemChanged(position);
            notifySelected(chosen);
        } else if (selectionPending) {
            selectionPending = false;
            notifySelected(chosen);
        }
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the panel first, then reports the chosen name and code before onDismiss, so the
     * listener sees the choice before the dismissal; a null category yields only onDismiss.
     */
    public void notifySelected(GoodsCategoryBean.DataBean category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 19250, new Class[]{GoodsCategoryBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        if (category != null && listener != null) {
            listener.onCategoryChosen(category.getBunName(), category.getBuCode());
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19251, new Class[]{View.class}, Void.TYPE).isSupported || v == null) {
            return;
        }
        // Only the two framing views close the panel here, and no category is reported.
        if (v.getId() == R.id.v_bottom || v.getId() == R.id.v_top) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    // 分类选择监听
    public interface CategoryListener {
        // 分类选择回调
        void onCategoryChosen(String categoryName, String categoryCode);

        // 分类面板收起
        void onDismiss();
    }

}
