/*
 * Flattens a list of label results into one flat list of QuickSearchTitleBean entries and shows
 * each entry as a checkbox cell in a BaseAdapter. A type "0" label adds one entry per attribute, a
 * type "1" label adds one entry for the whole label, and other types add nothing. getView reuses
 * each row's holder through the view tag, and setName puts the bound bean on the checkbox tag. The
 * shared click listener reads that tag back, records the new checked state, and reports the bean
 * and its index to the OnItemClickListener given to the constructor.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.QuickSearchTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 快筛适配器
 */
public class PSCShortcutLebelsGridAdapter extends BaseAdapter {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns at once, or returns the proxy's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled only by priseItems during construction. Nothing here adds or removes entries later,
     * so positions stay fixed for the adapter's lifetime.
     */
    private List<QuickSearchTitleBean> quickSearchTitleBeans = new ArrayList<>();
    private OnItemClickListener clickListener;

    public PSCShortcutLebelsGridAdapter(Context context, List<LabelListResp.LabelResultVo> list, OnItemClickListener onItemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Parsing happens once, here. A list that CollectionUtils.isNotEmpty rejects leaves the
        // adapter with zero items.
        priseItems(list);
        clickListener = onItemClickListener;
    }

    /**
     * 解析内容
     *
     * @param labelResultVos
     */
    private void priseItems(List<LabelListResp.LabelResultVo> labelResultVos) {
        if (PatchProxy.proxy(new Object[]{labelResultVos}, this, changeQuickRedirect, false, 13562, new Class[]{List.class}, Void.TYPE).isSupported || !CollectionUtils.isNotEmpty(labelResultVos)) {
            return;
        }

        for (LabelListResp.LabelResultVo labelResultVo : labelResultVos) {
            // Entries that CollectionUtils.isNotEmpty rejects are skipped without adding anything.
            if (!CollectionUtils.isNotEmpty(labelResultVo)) {
                continue;
            }

            // A type "0" label with three attributes adds three entries, each carrying type "0". A
            // type "1" label adds exactly one entry, and a label of any other type is dropped.
            if ("0".equals(labelResultVo.getType())) {
                if (CollectionUtils.isNotEmpty(labelResultVo.getAttrList())) {

                    for (LabelListResp.LabelResultVo.LabelAttrResultVo labelAttrResultVo : labelResultVo.getAttrList()) {
                        quickSearchTitleBeans.add(new QuickSearchTitleBean(labelAttrResultVo, labelResultVo.getType()));
                    }
                }

            } else if ("1".equals(labelResultVo.getType())) {
                quickSearchTitleBeans.add(new QuickSearchTitleBean(labelResultVo));
            }
        }
    }


    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13563, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return CollectionUtils.isNotEmpty(quickSearchTitleBeans) ? quickSearchTitleBeans.size() : 0;
    }

    @Override
    public QuickSearchTitleBean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13564, new Class[]{Integer.TYPE}, QuickSearchTitleBean.class);
        if (result.isSupported) {
            return (QuickSearchTitleBean) result.result;
        }
        // A position at or past the end gives null instead of throwing.
        return quickSearchTitleBeans != null && position < quickSearchTitleBeans.size() ? quickSearchTitleBeans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 13565, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        BrandViewHolder holder;
        // The click listener is attached only when the row is first inflated. Because the bean is
        // read from the checkbox tag at click time, a recycled row reports the bean that setName
        // bound to it most recently.
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_shortcut_labels_item_brand, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_brand_name);
            holder.checkBox.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        setName(position, holder);
        return convertView;
    }

    private void setName(int position, BrandViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 13566, new Class[]{Integer.TYPE, BrandViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The checked state is always set from the bean, so a recycled checkbox does not keep the
        // previous row's state. The tag is what the click listener later reads the bean from.
        QuickSearchTitleBean bean = quickSearchTitleBeans.get(position);
        if (bean != null) {
            holder.checkBox.setText(bean.getTitle());
            if (bean.isTitleSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setTag(bean);
        } else {
            holder.checkBox.setText("");
            holder.checkBox.setChecked(false);
        }
    }

    /**
     * 点击事件
     */

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // By the time onClick runs, the checkbox has already toggled itself, so isChecked()
            // returns the new state.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13567, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            CompoundButton checkBox = (CompoundButton) v;
            QuickSearchTitleBean bean = (QuickSearchTitleBean) v.getTag();
            if (bean == null) {
                return;
            } else if ("0".equals(bean.type)) {
                if (bean.resultVo != null) {
                    bean.resultVo.setSeleted(checkBox.isChecked());
                }
            } else {
                notifyDataSetChanged();
            }

            if (clickListener != null) {
                // The position is found with indexOf, so it is the index of the first entry equal
                // to the bean.
                clickListener.onItemClick(v, bean, quickSearchTitleBeans.indexOf(bean));
            }
        }
    };

    class BrandViewHolder {
        CheckBox checkBox;
    }

    /**
     * Called after each click on a cell that has a bean, once selection has been handled.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, QuickSearchTitleBean bean, int position);

    }
}
