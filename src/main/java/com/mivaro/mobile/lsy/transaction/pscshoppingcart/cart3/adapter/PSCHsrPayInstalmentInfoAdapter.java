/*
 * Lists PayType rows and other row objects from its own copy of the caller's list, all in one
 * layout. The checked state lives in each PayType's isChecked string, so getSelectedItem scans for
 * the first "1" and changeSelectStatus writes "0" into all of them.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PayType;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.custom.PayTypeListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank pay types of the instalment pay page and of the bank picker (rows from
 * PayTypeListHelper): view type 1 is a pay type, shown with its icon, name and note and checked
 * when isChecked is "1"; view type 0 is the closing action row.
 */
public class PSCHsrPayInstalmentInfoAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private final List<Object> rows = new ArrayList<>();

    public PSCHsrPayInstalmentInfoAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    /**
     * Copies the rows in; a null list leaves the adapter empty.
     */
    public void notifyData(List<Object> displayRows) {
        rows.clear();
        if (displayRows != null) {
            rows.addAll(displayRows);
        }
        notifyDataSetChanged();
    }

    /** The checked pay type, or null. */
    public PayType getSelectedItem() {
        // Returns the first checked pay type in row order; if several carry "1", the later ones
        // are ignored.
        for (Object row : rows) {
            if (row instanceof PayType && "1".equals(((PayType) row).getIsChecked())) {
                return (PayType) row;
            }
        }
        return null;
    }

    /** Unchecks every pay type. */
    public void changeSelectStatus() {
        // Only the data changes here; the list is not redrawn until something calls
        // notifyDataSetChanged.
        for (Object row : rows) {
            if (row instanceof PayType) {
                ((PayType) row).setIsChecked("0");
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types because getItemViewType returns only 0 or 1; both types inflate the same
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof PayType ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_hsr_pay_type, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_pay_type_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_pay_type_name);
        TextView note = (TextView) convertView.findViewById(R.id.tv_pay_type_note);
        ImageView check = (ImageView) convertView.findViewById(R.id.iv_pay_type_check);
        Object row = rows.get(position);
        if (row instanceof PayType) {
            PayType payType = (PayType) row;
            icon.setVisibility(View.VISIBLE);
            imageLoader.loadImage(payType.getPayTypeIconUrl(), icon);
            name.setText(payType.getPayName());
            // Only a canUse of exactly "0" disables the row; null or any other value counts as
            // usable.
            boolean usable = !"0".equals(payType.getCanUse());
            // Usable rows show desc and unusable ones noUseReason; a null or empty text hides the
            // note, so canUse "0" with no reason shows only the disabled name.
            String text = usable ? payType.getDesc() : payType.getNoUseReason();
            note.setText(text);
            note.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            name.setEnabled(usable);
            // Checked rows show the tick; the others use INVISIBLE rather than GONE, so its space
            // stays reserved.
            check.setVisibility("1".equals(payType.getIsChecked()) ? View.VISIBLE : View.INVISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
            // ROW_ADD_CARD shows the add-card text and any other non-pay row the other-bank text;
            // the icon, note and tick are hidden because a recycled view may still show a pay
            // type's.
            name.setText(PayTypeListHelper.ROW_ADD_CARD.equals(row)
                    ? R.string.lsy_transaction_cart3_add_bank_card : R.string.lsy_transaction_cart3_other_bank);
            name.setEnabled(true);
            note.setVisibility(View.GONE);
            check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
