/*
 * Keeps a six-value sort code and shows it with three arrow icons, one per column. init inflates
 * the layout into this view, binds the three column layouts and their arrows, then registers this
 * view as their click listener. Each click toggles the code within the tapped column and passes it
 * to updateSortArrows, which redraws all three arrows and notifies the listener. setSortState
 * feeds the same path from code, so the listener also hears programmatic changes.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 原型筛选控件,由三个按钮组成，点击后切换排序方式并通知监听
 *
 */

public class ProtoFilterSortView extends LinearLayout implements View.OnClickListener {
    private LinearLayout rootLayout;
    public LinearLayout quantityLayout;
    public ImageView quantityArrow;
    public LinearLayout moneyLayout;
    public ImageView moneyArrow;
    public LinearLayout profitRateLayout;
    public ImageView profitRateArrow;
    /**
     * Codes pair by column: 1/2 for quantity, 3/4 for money, 5/6 for profit rate. The odd code
     * shows a down arrow and the even code an up arrow. The value starts at "1", but the arrows
     * are set only on the first click or setSortState call.
     */
    private String sortType = "1";
    private OnSortChangedListener listener;
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoFilterSortView(Context context) {
        super(context);
        init(context);
    }

    public ProtoFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProtoFilterSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13662, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // inflate with a root and attachToRoot true returns that root, so rootLayout is this view
        // itself and the cast to LinearLayout holds.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lsy_search_layout_filter_sort_view, this);
        // bindViews must run first, because bindClickListeners dereferences the layouts it finds.
        bindViews();
        bindClickListeners();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantityLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_month_sale_quantity);
        moneyLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_month_sale_money);
        profitRateLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_gross_profit_rate);
        quantityArrow = (ImageView) rootLayout.findViewById(R.id.iv_month_sale_quantity);
        moneyArrow = (ImageView) rootLayout.findViewById(R.id.iv_month_sale_money);
        profitRateArrow = (ImageView) rootLayout.findViewById(R.id.iv_gross_profit_rate);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantityLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        profitRateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13666, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the active column flips its direction; tapping another column starts that column
        // at its odd (down) code. Example: from "2", tapping money gives "3", tapping money again
        // gives "4", and a third tap gives "3".
        if (v.getId() == R.id.ll_month_sale_quantity) {
            if ("1".equals(sortType)) {
                sortType = "2";
            } else {
                sortType = "1";
            }
        } else if (v.getId() == R.id.ll_month_sale_money) {
            if ("3".equals(sortType)) {
                sortType = "4";
            } else {
                sortType = "3";
            }
        } else if (v.getId() == R.id.ll_gross_profit_rate) {
            if ("5".equals(sortType)) {
                sortType = "6";
            } else {
                sortType = "5";
            }
        }
        // Also runs when the id matches no column; the code stays the same, but the listener is
        // still notified.
        updateSortArrows(sortType);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setSortChangeListener(OnSortChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given sort code ("1" to "6") as the active column and direction.
     */
    public void setSortState(String sortType) {
        // sortType must not be null, because a switch on a null String throws
        // NullPointerException. Codes outside 1 to 6 are stored and reported but leave the arrows
        // unchanged.
        this.sortType = sortType;
        updateSortArrows(sortType);
    }

    public interface OnSortChangedListener {
        void onSortChanged(String sortType);
    }

    private void updateSortArrows(String sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 13667, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each case sets all three arrows, so the column that was active before goes back to the
        // neutral icon.
        switch (sortType) {
            case "1": {
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_down);
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
            case "2": {
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_up);
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
            case "3": {
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_down);
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
            case "4": {
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_up);
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
            case "5": {
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_down);
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
            case "6": {
                profitRateArrow.setImageResource(R.mipmap.lsy_search_proto_sort_up);
                quantityArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                moneyArrow.setImageResource(R.mipmap.lsy_search_proto_sort_normal);
                break;
            }
        }
        // The listener is notified on every update, from a tap or from setSortState, and only
        // after the arrows are redrawn.
        if (listener != null) {
            listener.onSortChanged(sortType);
        }
    }
}
