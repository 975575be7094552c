/*
 * Backs an account drop-down. The list returned by getItems is the live store that callers fill,
 * and getView shows each entry in the text1 view of the item layout. getFilter returns a filter
 * that never narrows the list: it ignores the typed text and reports every stored item.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;

import java.util.ArrayList;
import java.util.List;

public class AccountChooseAdapter extends BaseAdapter implements Filterable {

    /**
     * Created empty in the constructor and replaced only by the filter's null guard, so getItems
     * hands out the same instance the adapter reads.
     */
    private List<String> items;
    private Context context;
    private AccountFilter filter;

    public AccountChooseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given. The item layout must contain a TextView with id
     * android.R.id.text1.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.login_view_accountchoose_item_b, null);
        } else {
            view = convertView;
        }

        TextView account = view.findViewById(android.R.id.text1);
        account.setText(items.get(position));

        return view;
    }

    @Override
    public Filter getFilter() {
        if (null == filter) {
            filter = new AccountFilter();
        }
        return filter;
    }

    private class AccountFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence cs) {
            FilterResults result = new FilterResults();
            if (null == items) {
                items = new ArrayList<>();
            }
            result.values = items;
            result.count = items.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence cs, FilterResults results) {
            // An empty list calls notifyDataSetInvalidated instead of notifyDataSetChanged.
            if (results.count > 0) {
                AccountChooseAdapter.this.notifyDataSetChanged();
            } else {
                AccountChooseAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
