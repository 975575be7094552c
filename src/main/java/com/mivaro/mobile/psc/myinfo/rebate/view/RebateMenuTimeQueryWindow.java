/*
 * Pops up a full-width list of time options taken from the MeunTimeData names, marking one row as
 * selected with a check icon and a highlight color. The constructor inflates the popup layout,
 * binds the list to an inner adapter that reads the outer menuItems and selectedPosition fields,
 * and sets the size, focus and background. Tapping a row reports its position to the
 * TitleSelectListener and closes the window, while tapping the space view only closes it. No
 * setter exists for selectedPosition, so the marked row stays as it was given at construction.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.psc.workbench.miningsales.custom.TitleSelectListener;

import java.util.List;

/**
 * @ClassName RebateMenuTimeQueryWindow
 */
public class RebateMenuTimeQueryWindow extends PopupWindow {
    private Context context;
    private List<MeunTimeData> menuItems;
    private TitleSelectListener itemClickListener;
    /**
     * Index into menuItems that is drawn as selected; a value outside the list range marks no row.
     */
    private int selectedPosition;

    public void setItemClickListener(TitleSelectListener listener) {
        itemClickListener = listener;
    }

    public RebateMenuTimeQueryWindow(Context context, List<MeunTimeData> menuItems, int selectedPosition) {
        super(context);
        this.context = context;
        this.menuItems = menuItems;
        this.selectedPosition = selectedPosition;

        View view = View.inflate(RebateMenuTimeQueryWindow.this.context, R.layout.rebate_menu_query_popup, null);
        initViews(view);

        setContentView(view);

        // 设置宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(RebateMenuTimeQueryWindow.this.context, R.color.pub_color_white_transparent_90));
        setBackgroundDrawable(dw);
    }

    private void initViews(View view) {
        ListView popupListView = (ListView) view.findViewById(R.id.dp_title_listview);
        View spaceView = view.findViewById(R.id.view_space);

        popupListView.setAdapter(new ListAdapter(context));
        // 点击监听
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the raw row position rather than the MeunTimeData item,
                // and it is called before dismiss(); with no listener set, the tap only closes the
                // window.
                if (itemClickListener != null) {
                    itemClickListener.onTitleSelected(position);
                }
                dismiss();
            }
        });

        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private class ListAdapter extends BaseAdapter {

        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both yield zero rows, so the list view does not ask
            // getView() for any row while menuItems is null.
            return menuItems != null && menuItems.size() > 0 ? menuItems.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder holder;
            // A recycled row already carries its ItemViewHolder as its tag, so only new rows are
            // inflated and looked up.
            if (view == null) {
                holder = new ItemViewHolder();
                view = View.inflate(context, R.layout.item_rebate_query_time_popup, null);
                holder.nameText = (TextView) view.findViewById(R.id.dp_title_popup_item_name);
                holder.checkedIcon = (ImageView) view.findViewById(R.id.dp_title_popup_item_selected);

                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            holder.nameText.setText(menuItems.get(i).getName());

            // Both branches set the visibility and the color every time, because a recycled row
            // may still show the previous row's state. For example, with selectedPosition 1, row 1
            // shows the check in the highlight color while rows 0 and 2 hide the check and use the
            // plain color.
            if (selectedPosition == i) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            return view;
        }
    }

    /**
     * Declared static so it holds no reference to the window; the adapter can still reach its
     * private fields because both are nested in the same enclosing class.
     */
    static class ItemViewHolder {
        private TextView nameText;
        private ImageView checkedIcon;
    }
}
