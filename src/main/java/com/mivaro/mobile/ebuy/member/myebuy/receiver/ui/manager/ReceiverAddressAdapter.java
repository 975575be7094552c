/*
 * Backs a list view with the member's addresses and reuses row views: getView inflates a row only
 * when none is passed in to reuse, then bind fills all four of its views from one receiver. bind
 * is static and needs only a view and a receiver.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

/**
 * The member's receiving addresses: name, phone and the whole address of each, the default one
 * marked.
 */
public class ReceiverAddressAdapter extends BaseAdapter {

    /** The prefer flag of the default address. */
    static final String DEFAULT_FLAG = "100000000010";

    private final Context context;
    private final List<SNReceiver> receivers;

    public ReceiverAddressAdapter(Context context, List<SNReceiver> receivers) {
        this.context = context;
        this.receivers = receivers;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return receivers == null ? 0 : receivers.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        return receivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an address's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_receiver_address_item, parent, false);
        }
        bind(convertView, getItem(position));
        return convertView;
    }

    static void bind(View view, SNReceiver receiver) {
        ((TextView) view.findViewById(R.id.myebuy_address_name)).setText(receiver.getReceiverName());
        ((TextView) view.findViewById(R.id.myebuy_address_phone)).setText(receiver.getReceiverPhone());
        ((TextView) view.findViewById(R.id.myebuy_address_detail)).setText(receiver.getTotalAddress());
        // The tag shows only when the prefer flag equals DEFAULT_FLAG exactly. It is set on every
        // bind, so a reused row never keeps the tag of the address it showed before.
        view.findViewById(R.id.myebuy_address_default_tag)
                .setVisibility(DEFAULT_FLAG.equals(receiver.getPreferFlag()) ? View.VISIBLE : View.GONE);
    }
}
