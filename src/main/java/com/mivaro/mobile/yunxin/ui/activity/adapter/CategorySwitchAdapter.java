/*
 * Backs a list of category on/off rows from a caller-supplied list of CategorySwitchEntity.
 * getView inflates or reuses a row and shows the entity's name. It also shows an open or off
 * switch image chosen by isCategorySwitch, plus a hint line. The switch image is wired to report
 * its row position to the listener set through setOnSwitchClickListener. The adapter never changes
 * an entity itself, so a toggle shows only after the caller updates the entity and the list is
 * redrawn. Most methods first call PatchProxy.proxy, and when that result is supported they return
 * its value instead of running their body.
 */
package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

public class CategorySwitchAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 列表项设置集合
     */
    private List<CategorySwitchEntity> mCategorySwitchList;

    /**
     * Null until setOnSwitchClickListener is called; while null, taps on a switch do nothing.
     */
    private OnSwitchClickListener mSwitchClickListener;

    public CategorySwitchAdapter(Context context, List<CategorySwitchEntity> categorySwitchList) {
        mContext = context;
        mCategorySwitchList = categorySwitchList;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42506, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty, so the list shows no rows.
        if (mCategorySwitchList != null) {
            return mCategorySwitchList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42507, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mCategorySwitchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 42508, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. The holder is stored as the
        // view's tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_switch, null);
            viewHolder = new ViewHolder();
            viewHolder.switchView = (ImageView) convertView.findViewById(R.id.categorySwitch);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.categorySwitchName);
            viewHolder.tipView = (TextView) convertView.findViewById(R.id.categorySwitchTip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CategorySwitchEntity entity = mCategorySwitchList.get(position);
        viewHolder.nameView.setText(entity.getCategoryName());
        viewHolder.switchView.setBackgroundResource(entity.isCategorySwitch() ? R.drawable.yunxin_switch_open : R.drawable.yunxin_switch_off);
        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the position it was first built for.
        viewHolder.switchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42509, new Class[]{View.class}, Void.TYPE).isSupported && mSwitchClickListener != null) {
                    mSwitchClickListener.onClick(position);
                }
            }
        });

        // One fixed category code gets a fixed hint. Other entries show their description wrapped
        // in parentheses, e.g. "abc" becomes "(abc)".
        if (entity.getCategoryCode().equals("M001")) {
            viewHolder.tipView.setText("（包含客服消息、群聊天消息）");
        } else {
            if (!TextUtils.isEmpty(entity.getCatalogDesc())) {
                String catalogDesc = "(" + entity.getCatalogDesc() + ")";
                viewHolder.tipView.setText(catalogDesc);
            } else {
                // Clearing is needed because a recycled row may still carry the previous entry's
                // hint.
                viewHolder.tipView.setText("");
            }

        }

        return convertView;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        mSwitchClickListener = listener;
    }

    private static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView switchView;
        private TextView nameView;
        private TextView tipView;
    }


    /**
     * Receives only the adapter position; the caller looks up the entity and decides its new
     * state.
     */
    public interface OnSwitchClickListener {
        void onClick(int position);
    }
}
