/*
 * Holds menu items in the order they are added and shows them in a PopupWindow that is created on
 * the first show and reused after that. Each show rebuilds the rows from the item list. Tapping a
 * row dismisses the popup and then notifies the listener. updateMsgNum finds the message-centre
 * item by its localized title and rebuilds the rows only while the popup is open.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ucwv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar's drop-down menu: one row an item, with its icon, its title and, for the message
 * centre, the unread count or a dot.
 */
public class WebViewPopupMenu {
    private final Context mContext;
    /**
     * The order of the add calls is the order of the rows.
     */
    private final List<MenuItem> mItems = new ArrayList<MenuItem>();
    private OnItemSelectedListener mListener;
    /**
     * Null until the first show; dismiss and updateMsgNum check for that.
     */
    private PopupWindow mPopupWindow;
    /**
     * Exists only after show has run, so fillRows can work only once the popup has been built.
     */
    private LinearLayout mListView;

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    public WebViewPopupMenu(Context context) {
        mContext = context;
    }

    /**
     * Ids are not checked for duplicates, and every call appends a new row.
     */
    public MenuItem add(int id) {
        MenuItem item = new MenuItem();
        item.setItemId(id);
        mItems.add(item);
        return item;
    }

    /**
     * The title is resolved to a string now, so the item keeps this text.
     */
    public MenuItem add(int id, int titleRes) {
        MenuItem item = add(id);
        item.setTitle(mContext.getString(titleRes));
        return item;
    }

    public MenuItem add(int id, int titleRes, boolean showCircle) {
        MenuItem item = add(id, titleRes);
        item.setShowCircle(showCircle);
        return item;
    }

    /**
     * A row shows the count only when showNum is true and num is not empty.
     */
    public MenuItem add(int id, int titleRes, boolean showNum, String num) {
        MenuItem item = add(id, titleRes);
        item.setShowMsgNum(showNum, num);
        return item;
    }

    public int size() {
        return mItems.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Sets the message centre's dot or count, on the open menu as well. */
    public void updateMsgNum(boolean showCircle, String msgNum) {
        // Matches on title text, so every item with the message-centre title is updated, and none
        // is updated when no item has that title.
        String msgTitle = mContext.getString(R.string.msg_center_tab);
        for (MenuItem item : mItems) {
            if (msgTitle.equals(item.getTitle())) {
                item.setShowCircle(showCircle);
                // A null or empty count turns the number off, which lets the dot show when
                // showCircle is true.
                item.setShowMsgNum(!TextUtils.isEmpty(msgNum), msgNum);
            }
        }
        // A closed popup needs no refresh here, because show refills the rows.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            fillRows();
        }
    }

    public void show(View anchor) {
        if (mPopupWindow == null) {
            mListView = new LinearLayout(mContext);
            mListView.setOrientation(LinearLayout.VERTICAL);
            mListView.setBackgroundColor(Color.parseColor("#F2333333"));
            mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is needed for outside touches to dismiss the popup on older
            // platform versions; a transparent one keeps the list's own colour.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        }
        // Rows are rebuilt on every show, so changes made while the popup was closed appear.
        fillRows();
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void fillRows() {
        // Without this, each refill would append a second set of rows.
        mListView.removeAllViews();
        // 12 dp converted to pixels, for example 36 px at density 3; the right edge gets twice
        // that, 72 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        for (final MenuItem item : mItems) {
            TextView row = new TextView(mContext);
            String title = item.getTitle() == null ? "" : item.getTitle();
            // A count takes precedence over the dot: with both set and a count of "5", the row
            // reads "Title (5)" and shows no dot.
            if (item.isShowNumText() && !TextUtils.isEmpty(item.getNumText())) {
                title = title + " (" + item.getNumText() + ")";
            } else if (item.isShowCircle()) {
                title = title + " \u2022";
            }
            row.setText(title);
            row.setTextColor(Color.WHITE);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setCompoundDrawablePadding(padding);
            if (item.getIcon() != null) {
                // Bounds must be set first, because setCompoundDrawables does not size the
                // drawable.
                item.getIcon().setBounds(0, 0, item.getIcon().getIntrinsicWidth(), item.getIcon().getIntrinsicHeight());
                row.setCompoundDrawables(item.getIcon(), null, null, null);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the popup is already closed when the listener runs.
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(item);
                    }
                }
            });
            mListView.addView(row);
        }
    }
}
