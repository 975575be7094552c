package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * The header menu that opens from the top: a first row of the top entries (share, refresh) over
 * the ordinary entries.
 */
public class TopPopupMenu extends PopupMenu {

    private final List<MenuItem> mTopItems = new ArrayList<MenuItem>();

    public TopPopupMenu(Context context) {
        super(context);
    }

    public void addTop(int itemId, int titleRes, int iconRes) {
        mTopItems.add(new MenuItem(itemId, mContext.getString(titleRes), mContext.getResources().getDrawable(iconRes)));
    }

    public void addTop(int itemId, String title, String iconUrl) {
        MenuItem item = new MenuItem(itemId, title, null);
        item.setIconUrl(iconUrl);
        mTopItems.add(item);
    }

    @Override
    public void removeAllMenuItems() {
        super.removeAllMenuItems();
        mTopItems.clear();
    }

    @Override
    protected LinearLayout createContent() {
        LinearLayout content = super.createContent();
        if (!mTopItems.isEmpty()) {
            LinearLayout topRow = new LinearLayout(mContext);
            topRow.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mTopItems.size(); i++) {
                topRow.addView(createItemView(mTopItems.get(i), -1 - i));
            }
            content.addView(topRow, 0);
        }
        return content;
    }
}
